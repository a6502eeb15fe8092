/*
 * Shows a list of orders as header rows, each holding a nested RecyclerView of its items, built
 * with OrderItemAdapter. The nested list starts collapsed on every bind; tapping the header area
 * or the detail text toggles it. Tapping the arrow shows a help tooltip in help mode and otherwise
 * forwards the order to the OrderClickListener set through setDetailListener. bindTotals runs last
 * in each bind and fills the amount fields with the company's currency code. Text and card colours
 * come from the optional Company.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;

import app.listeners.OrderClickListener;
import app.listeners.OrderItemListener;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> implements OrderItemListener {

	/**
	 * Not read or written anywhere in this class.
	 */
	private int expandedPosition = -1;
	private SettlementListener listener;
	private OrderClickListener detailListener;
	private final List<Order> orders;

	/**
	 * A single flag shared by all rows, so it reflects only the most recent toggle, not which rows
	 * are open.
	 */
	boolean expanded = false;
	/**
	 * Overwritten on each bind, so it holds only the last row's layout manager.
	 */
	private LinearLayoutManager layoutManager;
	private OrderItemAdapter itemAdapter;
	private Context context;
	private Company company;
	private AppPrefs preferences;
	private MainActivity activity;
	private ArrayList<LanguageLabels> labels;


	public OrderAdapter(Context context, List<Order> orders, Company company, MainActivity activity, ArrayList<LanguageLabels> labels) {
		this.orders = orders;
		this.context = context;
		this.company = company;
		this.activity = activity;
		this.labels = labels;
		preferences = new AppPrefs(context);
	}

	/**
	 * Returns the company's secondary text colour when one is set, otherwise the fixed fallback
	 * colour.
	 */
	private int secondaryTextColor() {
		int fallbackColor = Color.parseColor("#919191");
		if (company != null && company.getSecondaryTextColour().length() > 0) {
			return Color.parseColor(company.getSecondaryTextColour());
		}
		return fallbackColor;
	}

	private void styleCard(CardView cardView) {
		if (company != null && company.getButtonsBackgroundColour().length() > 0) {
			cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
		}
	}

	private void stylePrimaryText(TextView textView) {
		if (company != null && company.getPrimaryTextColour().length() > 0) {
			textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
		}
	}


	@Override
	public int getItemCount() {
		// A null order list is treated as empty.
		if (orders != null) {
			return orders.size();
		}
		return 0;
	}

	@Override
	public void onOrderItemClick(OrderItem orderItem) {
		Toast.makeText(context, "OrderItemClicked", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBindViewHolder(OrderHolder holder, int position) {
		final Order order = orders.get(position);
		holder.customerName.setText(order.getCustomer().getName());
		holder.orderNo.setText(String.valueOf(order.getIdOrMId()));
		// Replaced by bindTotals at the end of this method, which appends the currency code.
		holder.subtotal.setText(String.valueOf(order.getOrder_total_amount_after_tax()));
		// A new manager per bind, because a LayoutManager may be attached to only one RecyclerView
		// and holders are recycled.
		layoutManager = new LinearLayoutManager(context);
		holder.itemList.setLayoutManager(layoutManager);
		holder.itemList.setHasFixedSize(true);
		holder.itemList.setItemAnimator(new DefaultItemAnimator());
		// An order with no items clears the adapter, so a recycled row does not show the previous
		// order's items.
		if (order.getOrderItems().size() > 0) {
			itemAdapter = new OrderItemAdapter(order.getOrderItems(), this);
			holder.itemList.setAdapter(itemAdapter);
		} else {
			holder.itemList.setAdapter(null);
		}


		// Collapses on every bind, so a recycled row never inherits another order's expanded
		// state.
		holder.itemList.setVisibility(View.GONE);
		// The header and the detail text carry the same toggle, so either one opens or closes the
		// nested list.
		holder.headerDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.itemList.getVisibility() == View.VISIBLE) {
					holder.itemList.setVisibility(View.GONE);
					expanded = false;
				} else {
					expanded = true;
					holder.itemList.setVisibility(View.VISIBLE);
				}
			}
		});
		holder.detailText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.itemList.getVisibility() == View.VISIBLE) {
					holder.itemList.setVisibility(View.GONE);
					expanded = false;
				} else {
					expanded = true;
					holder.itemList.setVisibility(View.VISIBLE);
				}
			}
		});
		holder.arrowIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(preferences.isHelpStatus(context)){
					activity.showTooltip(holder.arrowIcon, ReceiptUtil.translateHint("Detail", labels));
				}else {
					if (detailListener != null) {
						// Passes the order, its adapter position and a fixed 0 to the detail
						// listener; nothing happens if no listener is set.
						detailListener.onOrderClick(order, position, 0);
					}
				}
			}
		});
		holder.bindTotals(context, order);
	}

	@Override
	public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.routesettlement_header_item_layout, parent, false);
		return new OrderHolder(v);
	}

	/**
	 * Non-static, so the constructor and bindTotals can use the adapter's company and style
	 * helpers.
	 */
	public class OrderHolder extends RecyclerView.ViewHolder {
		public TextView orderNo;
		public TextView customerName;
		public TextView subtotal;
		public RecyclerView itemList;
		public RelativeLayout detailLayout;
		public ImageView arrowIcon;
		public LinearLayout itemRecycler;
		public LinearLayout headerDetail;
		public TextView detailText;
		public TextView paymentTypeTitle;
		public TextView dueCashTitle;
		public TextView dueCreditTitle;
		public TextView taxTitle;
		public TextView subTotalTitle;
		public TextView paymentTypeValue;
		public TextView receivedValue;
		public TextView dueCreditValue;
		public TextView taxValue;
		public TextView subValue;

		public CardView headerCard;

		public OrderHolder(View itemView) {
			super(itemView);
			orderNo = (TextView) itemView.findViewById(R.id.order_no_value);
			customerName = (TextView) itemView.findViewById(R.id.customer_name_value);
			subtotal = (TextView) itemView.findViewById(R.id.subtotal_amout);
			itemList = (RecyclerView) itemView.findViewById(R.id.order_item_list);
			detailLayout = (RelativeLayout) itemView.findViewById(R.id.detail_layout);
			arrowIcon = (ImageView) itemView.findViewById(R.id.arrow_icon);
			itemRecycler = (LinearLayout) itemView.findViewById(R.id.item_recyler);
			headerDetail = (LinearLayout) itemView.findViewById(R.id.ll_header_detail);
			detailText = (TextView) itemView.findViewById(R.id.txt_detail);
			paymentTypeTitle = itemView.findViewById(R.id.payment_type_title);
			dueCashTitle = itemView.findViewById(R.id.due_cash_title);
			dueCreditTitle = itemView.findViewById(R.id.due_credit_title);
			taxTitle = itemView.findViewById(R.id.tax_title);
			subTotalTitle = itemView.findViewById(R.id.sub_total_title);
			paymentTypeValue = itemView.findViewById(R.id.payment_type_value);
			receivedValue = itemView.findViewById(R.id.received_value);
			dueCreditValue = itemView.findViewById(R.id.due_credit_value);
			taxValue = itemView.findViewById(R.id.tax_value);
			subValue = itemView.findViewById(R.id.sub_value);
			headerCard = itemView.findViewById(R.id.cvHeader);

			// Titles take the primary company colour, and values use styleHintText.
			stylePrimaryText(paymentTypeTitle);
			stylePrimaryText(dueCashTitle);
			stylePrimaryText(dueCreditTitle);
			stylePrimaryText(taxTitle);
			stylePrimaryText(subTotalTitle);
			styleHintText(paymentTypeValue);
			styleHintText(receivedValue);
			styleHintText(dueCreditValue);
			styleHintText(taxValue);
			styleHintText(subValue);
			styleCard(headerCard);

		}

		/**
		 * A null order leaves the fields unchanged. Amounts get the company's currency code, or
		 * the default code when the company has no currency; the received amount and payment type
		 * are shown without one.
		 */
		public void bindTotals(Context context, Order order) {
			if (order != null) {
				String currencySymbol = "AED";
				if (company.getCompany_currency() != null) {
					currencySymbol = company.getCompany_currency().getCurrencyCode();
				}
				subtotal.setText(order.getOrder_total_amount_after_tax() + " " + currencySymbol);
				subValue.setText(order.getOrder_total_amount_after_tax() + " " + currencySymbol);
				taxValue.setText(order.getOrder_total_amount_tax() + " " + currencySymbol);
				receivedValue.setText(order.getReceivedPayment()+"");

				// The payment type is turned into display text by
				// ReceiptUtil.customerCategoryName.
				paymentTypeValue.setText(ReceiptUtil.customerCategoryName(order.getPayment_type()));

			}
		}

	}

	/**
	 * Stores the settlement listener; nothing in this class calls it.
	 */
	public void setListener(SettlementListener listener) {
		this.listener = listener;
	}

	public void setDetailListener(OrderClickListener detailListener) {
		this.detailListener = detailListener;
	}

	/**
	 * Callback for settling a single order.
	 */
	public interface SettlementListener {
		void onOrderSettlement(Order order);
	}

	/**
	 * Text uses the company's secondary colour or the fallback, while the hint colour is always
	 * the fallback.
	 */
	public void styleHintText(TextView textView) {
		int fallbackColor = Color.parseColor("#919191");
		textView.setTextColor(secondaryTextColor());
		textView.setHintTextColor(fallbackColor);

	}


}

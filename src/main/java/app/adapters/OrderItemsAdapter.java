/*
 * Shows an order's items in a RecyclerView with one header row always at position 0, so item rows
 * are shifted by one. A null or empty list still yields the header alone. onCreateViewHolder loads
 * the typeface that header binding then applies, and each item row shows product name, unit price,
 * quantity, final price, tax and after-tax total. Tapping an item row passes its OrderItem to the
 * listener when one is set.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OrderItemListener;

import com.milenow.aurel.R;
import com.bellevan.app.models.OrderItem;

import java.util.List;

public class OrderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final List<OrderItem> items;
	private final OrderItemListener listener;
	/**
	 * Set in onCreateViewHolder before any holder exists, so it is already loaded whenever a
	 * header is bound.
	 */
	private Typeface typeface;

	public OrderItemsAdapter(List<OrderItem> items, OrderItemListener listener) {
		this.items = items;
		this.listener = listener;
	}

	/**
	 * Adds one row for the header: 3 items give 4 rows, and a null or empty list gives 1, the
	 * header alone.
	 */
	@Override
	public int getItemCount() {
		if (this.items == null) {
			return 1;
		}
		return this.items.size() == 0 ? 1 : this.items.size() + 1;
	}

	/**
	 * The header, and every row when the list is null, gets -1; item rows map position p to item p
	 * - 1.
	 */
	@Override
	public long getItemId(int position) {
		if (this.items == null) return -1;
		if (position == 0) return -1;
		return this.items.get(position - 1).getId();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Item rows sit at positions 1 and up, so position - 1 is the index into items: position 1
		// binds items[0].
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder mHolder = (ItemViewHolder) holder;
			mHolder.item = items.get(position - 1);
			if (this.items.get(position - 1 ).getProduct() != null)
			mHolder.productName.setText(this.items.get(position - 1 ).getProduct().getName());
			else
			mHolder.productName.setText("");
			mHolder.totalPrice.setText(String.valueOf(this.items.get(position - 1).getFinalPrice()));
			mHolder.quantity.setText(String.valueOf(this.items.get(position - 1).getQuantity()));
			mHolder.price.setText(String.valueOf(this.items.get(position - 1).getUnitPrice()));

			// A tax of zero or less shows "--" instead of a number; the after-tax total below
			// follows the same rule.
			if (this.items.get(position - 1).getTax()  <= 0.0) {
				mHolder.taxPrice.setText("--");// Tax
			} else {
				mHolder.taxPrice.setText(String.valueOf(this.items.get(position - 1).getTax()));// Tax
			}

			if (this.items.get(position - 1).getAfterTax() <= 0.0) {
				mHolder.totalWithTax.setText("--");// new Total (after tax)
			} else {
				mHolder.totalWithTax.setText(String.valueOf(this.items.get(position - 1).getAfterTax()));// new Total (after tax)
			}

			// The listener captures the position from this bind, so a tap reports the item that
			// was at that index when the row was bound.
			mHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onOrderItemClick(items.get(position - 1));
					}
				}
			});
		} else if (holder instanceof HeaderViewHolder) {
			((HeaderViewHolder) holder).productName.setTypeface(this.typeface);
			((HeaderViewHolder) holder).price.setTypeface(this.typeface);
			((HeaderViewHolder) holder).quantity.setTypeface(this.typeface);
			((HeaderViewHolder) holder).taxPrice.setTypeface(this.typeface);
			((HeaderViewHolder) holder).totalPrice.setTypeface(this.typeface);
			((HeaderViewHolder) holder).totalTax.setTypeface(this.typeface);
			((HeaderViewHolder) holder).statusText.setTypeface(this.typeface);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View view;
		// The asset font is loaded on every holder creation and stored for header binding.
		this.typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "FredokaOne-Regular.ttf");
		// Type 1 comes only from position 0, so exactly one header row is created; all other types
		// get item rows.
		if (viewType == 1) {
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.new_order_item_header, parent, false);
			return new HeaderViewHolder(view);
		} else {
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.new_order_item_layout, parent, false);
			return new ItemViewHolder(view);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header type, and every later position is an item type.
		if (position == 0) return 1;
		return 2;
	}

	public class HeaderViewHolder extends RecyclerView.ViewHolder {

		public final View itemView;
		public final TextView statusText;
		public final TextView productName;
		public final TextView quantity;
		public final TextView price;
		public final TextView taxPrice;
		public final TextView totalPrice;
		public final TextView totalTax;

		public HeaderViewHolder(View view) {
			super(view);
			itemView = view;
			this.productName = (TextView) view.findViewById(R.id.oih_product_name);
			this.price = (TextView) view.findViewById(R.id.oih_price);
			this.quantity = (TextView) view.findViewById(R.id.oih_qty);
			this.taxPrice = (TextView) view.findViewById(R.id.oih_tax_price);
			this.totalPrice = (TextView) view.findViewById(R.id.oih_total_price);
			this.totalTax = (TextView) view.findViewById(R.id.oih_total_tax);
			this.statusText = (TextView) view.findViewById(R.id.txt_status);
		}

		@Override
		public String toString() {
			return super.toString() + " 'Header'";
		}
	}
	public class ItemViewHolder extends RecyclerView.ViewHolder {

		public final View itemView;
		public final TextView productName;
		public final TextView quantity;
		public final TextView price;
		public final TextView taxPrice;
		public final TextView totalPrice;
		public final TextView totalWithTax; // with tax

		/**
		 * The item bound most recently to this row.
		 */
		public OrderItem item;

		public ItemViewHolder(View view) {
			super(view);
			itemView = view;
			this.productName = (TextView) view.findViewById(R.id.oi_product_name);
			this.price = (TextView) view.findViewById(R.id.oi_price);
			this.quantity = (TextView) view.findViewById(R.id.oi_qty);
			this.totalPrice = (TextView) view.findViewById(R.id.oi_total_price);
			this.taxPrice = (TextView) view.findViewById(R.id.oi_tax_price);
			this.totalWithTax = (TextView) view.findViewById(R.id.oi_total_with_tax);
		}

		@Override
		public String toString() {
			return super.toString() + " '" + this.productName.getText() + "'";
		}
	}

}

/*
 * Shows a mixed list of load entries (products, coupon books and assets) as catalog rows, each
 * with a quantity control and accept/reject buttons. onBindViewHolder picks one of three branches
 * by the entry's runtime type and fills the same row views with type-specific labels, amounts and
 * images. Button clicks write the row's quantity back into the bound entry, then pass it to
 * LoadoutActionListener with true for accept or false for reject. When help mode is on in
 * AppPrefs, the buttons show a tooltip through MainActivity instead. Row colours come from the
 * optional Company, applied once when each holder is created.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Assets;
import com.bellevan.app.models.AssetsBarCode;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.LoadParent;
import com.bellevan.app.models.LoadoutItem;

import app.listeners.LoadoutActionListener;
import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class LoadoutAdapter extends RecyclerView.Adapter<LoadoutAdapter.ItemHolder> {
	/**
	 * Kept by reference, not copied, so changes the caller makes to this list show up here once
	 * the adapter is notified.
	 */
	private final List<LoadParent> loadParents;
	private final LoadoutActionListener actionListener;
	private RecyclerView recyclerView;

    /**
     * Per-asset unit prices, looked up by id when an Assets row is bound.
     */
    private List<AssetsBarCode> assetBarCodes;

    private Company company;
	private Context context;
	private MainActivity activity;
	private ArrayList<LanguageLabels> labels;
	private AppPrefs preferences;


	public LoadoutAdapter( Context context, MainActivity activity, List<LoadParent> loadParents, LoadoutActionListener listener, RecyclerView recyclerView,
						   List<AssetsBarCode> assetBarCodesData, Company company, ArrayList<LanguageLabels> labels) {
		this.loadParents = loadParents;
		this.actionListener = listener;
		this.recyclerView = recyclerView;
		// Copied into a fresh list, so a null or empty argument just leaves this empty and the
		// lookup falls back to a zero price.
		this.assetBarCodes = new ArrayList<>();
		this.company = company;
        this.context = context;
		this.activity = activity;
		this.labels = labels;
		preferences = new AppPrefs(context);
		if (assetBarCodesData != null && assetBarCodesData.size()>0){
			this.assetBarCodes.addAll(assetBarCodesData);
		}
	}

	/**
	 * Each style helper does nothing when there is no company or its colour string is empty.
	 * Color.parseColor throws IllegalArgumentException for any other string it cannot parse.
	 */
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

	private void styleSecondaryText(TextView textView) {
		if (company != null && company.getSecondaryTextColour().length() > 0) {
			textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
		}
	}


	@Override
	public int getItemCount() {
		return loadParents.size();
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, int position) {
		// Click listeners read holder.item rather than a captured local, so after recycling they
		// act on whatever entry was bound most recently.
		holder.item = loadParents.get(position);
		holder.quantityView.setTag(position);

		// Get the selected language from preferences
		String language = preferences.getAppLanguage(context);

		// item instanceof LoadoutItem
		if (loadParents.get(position) instanceof LoadoutItem) {
			LoadoutItem loadoutItem = (LoadoutItem) loadParents.get(position);
			// A LoadoutItem with no product leaves the row's views exactly as the previous binding
			// set them.
			if (loadoutItem.getProduct() != null) {
				holder.productName.setText(String.valueOf(loadoutItem.getProduct().getName()));
				// Translate labels if necessary
				holder.labelOne.setText(ReceiptUtil.translateLabelFromList(loadoutItem.getProduct().getId()==1l ? "Bottles":"Cartons", labels));
				holder.labelTwo.setText(ReceiptUtil.translateLabelFromList("Unit Cost", labels));
				holder.labelThree.setText(ReceiptUtil.translateLabelFromList("Sub Total", labels));
				// Default currency code, used when there is no company or the company has no
				// currency.
				String currencySymbol = "AED";
				if (company != null
						&& company.getCompany_currency() != null) {
					currencySymbol = company.getCompany_currency().getCurrencyCode();
				}

				// Set quantity and amounts, formatted for the selected language
				holder.leftLabel.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(loadoutItem.getQuantity()), language));
				holder.unitTotal.setText(ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble(loadoutItem.getProduct().getPrice()), language)+" "+currencySymbol);
				// Subtotal is quantity times product price, e.g. 3 at 4.5 gives 13.5, followed by
				// the currency code.
				holder.subTotal.setText(ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble(loadoutItem.getQuantity() * loadoutItem.getProduct().getPrice()), language)+" "+currencySymbol);

				holder.skuText.setText("SKU: " + ReceiptUtil.toAsciiIfArabic(String.valueOf(loadoutItem.getProduct().getSkuCode()), language));
				holder.quantityView.setQuantity(loadoutItem.getQuantity());
				holder.quantityView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
					@Override
					public void onQuantityChanged(double newQuantity) {
						recyclerView.invalidateItemDecorations();
					}
				});

                // The fallback branch shows the loading image when there is no company.
                if(loadoutItem.getProduct()!=null && loadoutItem.getProduct().getImage_url()!=null ) {
					ImageLoader.load(loadoutItem.getProduct().getImage_url(), R.drawable.default_image_loading, holder.productImage);
                } else {
                    if (company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
						ImageLoader.load(R.drawable.default_image_loading, holder.productImage);
                    } else {
						ImageLoader.load(R.drawable.demo_5gallon_bottle_1, holder.productImage);
                    }
                }

				holder.acceptButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// In help mode a tap only explains the button and changes nothing;
						// otherwise the quantity is applied and the listener notified.
						if(preferences.isHelpStatus(context)){
							activity.showTooltip(holder.acceptButton, ReceiptUtil.translateHint("Accept Icon", labels));
						}else {
							if (actionListener != null) {
								((LoadoutItem) holder.item).getProduct().setInStock((long) holder.quantityView.getQuantity());
								((LoadoutItem) holder.item).setQuantity((long) holder.quantityView.getQuantity());
								actionListener.onLoadActionClicked(holder.item, true);
							}
						}
					}
				});
				holder.rejectButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(preferences.isHelpStatus(context)){
							activity.showTooltip(holder.rejectButton, ReceiptUtil.translateHint("Reject Icon", labels));
						}else {
							if (actionListener != null) {
								((LoadoutItem) holder.item).getProduct().setInStock((long) holder.quantityView.getQuantity());
								((LoadoutItem) holder.item).setQuantity((long) holder.quantityView.getQuantity());
								actionListener.onLoadActionClicked(holder.item, false);
							}
						}
					}
				});
				holder.quantityView.setVisibility(View.VISIBLE);
				holder.skuText.setVisibility(View.VISIBLE);
			}
		}
		// item instanceof CouponBook
		else if (loadParents.get(position) instanceof CouponBook) {
			CouponBook loadoutCoupan = (CouponBook) loadParents.get(position);
			holder.productName.setText(loadoutCoupan.getName());
			// Translate labels if necessary
			holder.labelOne.setText(ReceiptUtil.translateLabelFromList("Total leaflets", labels));
			holder.labelTwo.setText(ReceiptUtil.translateLabelFromList("Leaf Cost", labels));
			holder.labelThree.setText(ReceiptUtil.translateLabelFromList("Book Cost", labels));

			// Set numerical values with appropriate language formatting
			holder.leftLabel.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(loadoutCoupan.getCount()), language));

			// The leaf cost divides the book price by the leaflet count, e.g. 50 over 10 leaflets
			// shows 5. A count of zero or less shows the book price itself, so there is never a
			// division by zero.
			if (loadoutCoupan.getCount()<=0){
				holder.unitTotal.setText(ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble(loadoutCoupan.getUnitPrice()), language));
			}else{
				holder.unitTotal.setText(ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble((loadoutCoupan.getUnitPrice()/loadoutCoupan.getCount())), language));
			}
			holder.subTotal.setText(ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble(loadoutCoupan.getUnitPrice()), language));

			// Cleared before setting, because a recycled control may still hold another row's
			// value.
			holder.quantityView.resetQuantity();
			holder.quantityView.setQuantity(loadoutCoupan.getCount());
			holder.quantityView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
				@Override
				public void onQuantityChanged(double newQuantity) {
					recyclerView.invalidateItemDecorations();
				}
			});

			// The quantity control is hidden for coupon books, yet the buttons below still read
			// their count back from it.
			holder.quantityView.setVisibility(View.GONE);
			holder.acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(preferences.isHelpStatus(context)){
						activity.showTooltip(holder.acceptButton, ReceiptUtil.translateHint("Accept Icon", labels));
					}else {
						if (actionListener != null) {
							((CouponBook) holder.item).setCount((long) holder.quantityView.getQuantity());
							actionListener.onLoadActionClicked(holder.item, true);
						}
					}
				}
			});
			holder.rejectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(preferences.isHelpStatus(context)){
						activity.showTooltip(holder.rejectButton, ReceiptUtil.translateHint("Reject Icon", labels));
					}else {
						if (actionListener != null) {
							((CouponBook) holder.item).setCount((long) holder.quantityView.getQuantity());
							actionListener.onLoadActionClicked(holder.item, false);
						}
					}
				}
			});
			holder.productImage.setImageResource(R.drawable.coupan_book_icon);
			holder.skuText.setVisibility(View.GONE);
		}
		// item instanceof Assets
		else if (loadParents.get(position) instanceof Assets) {
			Assets loadoutAssets = (Assets) loadParents.get(position);
			holder.productName.setText(loadoutAssets.getName());

			double assetUnitPrice = 0.0;

			// Linear search over the bar-code prices; the first entry whose id equals the asset
			// id, compared as int, wins. With no match the price stays 0.0, so the unit cost and
			// subtotal both show zero.
			for (int i = 0; i < assetBarCodes.size(); i++) {
				if (loadoutAssets.getId().intValue() == assetBarCodes.get(i).getId()) {
					assetUnitPrice = assetBarCodes.get(i).getUnitPrice();
					break;
				}
			}

			// Translate labels if necessary
			holder.labelOne.setText(ReceiptUtil.translateLabelFromList("Count", labels));
			holder.labelTwo.setText(ReceiptUtil.translateLabelFromList("Unit Cost", labels));
			holder.labelThree.setText(ReceiptUtil.translateLabelFromList("Sub Total", labels));

			// For assets the left value shows the count.
			holder.leftLabel.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(loadoutAssets.getQuantity()), language));
			// Asset amounts go through String.valueOf rather than formatDouble, so they show
			// Java's plain double text.
			holder.unitTotal.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(assetUnitPrice), language));
			// The subtotal is formatted for the selected language. For example, 4 units at 2.5
			// give "10.0".
			holder.subTotal.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(loadoutAssets.getQuantity() * assetUnitPrice), language));

			holder.quantityView.setVisibility(View.VISIBLE);
			holder.quantityView.resetQuantity();
			holder.quantityView.setQuantity(loadoutAssets.getQuantity());
			holder.quantityView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
				@Override
				public void onQuantityChanged(double newQuantity) {
					recyclerView.invalidateItemDecorations();
				}
			});

			holder.acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(preferences.isHelpStatus(context)){
						activity.showTooltip(holder.acceptButton, ReceiptUtil.translateHint("Accept Icon", labels));
					}else {
						if (actionListener != null) {
							((Assets) holder.item).setQuantity((int) holder.quantityView.getQuantity());

							actionListener.onLoadActionClicked(holder.item, true);
						}
					}
				}
			});
			holder.rejectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(preferences.isHelpStatus(context)){
						activity.showTooltip(holder.rejectButton, ReceiptUtil.translateHint("Reject Icon", labels));
					}else {
						if (actionListener != null) {
							((Assets) holder.item).setQuantity((int) holder.quantityView.getQuantity());

							actionListener.onLoadActionClicked(holder.item, false);
						}
					}
				}
			});
			holder.skuText.setVisibility(View.GONE);
			// Names are matched case-insensitively and exactly, in this order. Only then is a
			// case-sensitive "Empt" substring tried, and anything else gets the loading image.
			if(loadoutAssets.getName().equalsIgnoreCase("5Gln Bottle")){
				holder.productImage.setImageResource(R.drawable.demo_5gallon_bottle_1);
			}
			else if(loadoutAssets.getName().equalsIgnoreCase("Cooler Dispenser")){
				holder.productImage.setImageResource(R.drawable.cooler_dispenser_1);
			}
			else if(loadoutAssets.getName().equalsIgnoreCase("Cup Holder")){
				holder.productImage.setImageResource(R.drawable.ic_cup_holder);
			}
			else if(loadoutAssets.getName().equalsIgnoreCase("Plastic Dispenser")){
				holder.productImage.setImageResource(R.drawable.ic_plastic_dispenser);
			}
			else if(loadoutAssets.getName().equalsIgnoreCase("Stand")){
				holder.productImage.setImageResource(R.drawable.ic_stand);
			}
			else if(loadoutAssets.getName().contains("Empt")){
				holder.productImage.setImageResource(R.drawable.empty_icon);
			}
			else{
				holder.productImage.setImageResource(R.drawable.default_image_loading);
			}

		}
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every position uses the same catalog_item layout; viewType is not used.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_item, null,
				false);
		return new ItemHolder(v);
	}

	/**
	 * Non-static, so its constructor can reach the adapter's company-based style helpers.
	 */
	public class ItemHolder extends RecyclerView.ViewHolder {
		/**
		 * The entry currently bound to this row, set on every bind.
		 */
		public LoadParent item;
		public final TextView productName;
		public final TextView leftLabel;
		public final TextView unitTotal;
		public final TextView subTotal;
		public final View itemView;
		public final QuantityView quantityView;
		public final ImageView acceptButton;
		public final ImageView rejectButton;
		public final TextView skuText;
		public final TextView labelOne,labelTwo,labelThree;


		public final ImageView productImage;

		public ItemHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			productName = (TextView) itemView.findViewById(R.id.cat_product_name);
			leftLabel = (TextView) itemView.findViewById(R.id.cat_left_label);
			unitTotal = (TextView) itemView.findViewById(R.id.cat_unit_total);
			subTotal = (TextView) itemView.findViewById(R.id.cat_sub_total);
			quantityView = (QuantityView) itemView.findViewById(R.id.cat_quantity);
			acceptButton = (ImageView) itemView.findViewById(R.id.btn_accept_load);
			rejectButton = (ImageView) itemView.findViewById(R.id.btn_reject_load);
			productImage = (ImageView) itemView.findViewById(R.id.cat_img_product);
			skuText = (TextView) itemView.findViewById(R.id.cat_item_sku);

            labelOne = (TextView) itemView.findViewById(R.id.cat_llabel);
            labelTwo = (TextView) itemView.findViewById(R.id.cat_mlabel);
            labelThree = (TextView) itemView.findViewById(R.id.cat_rlabel);

			CardView acceptCardView = (CardView) itemView.findViewById(R.id.cvAcceptLoad);
			CardView rejectCardView = (CardView) itemView.findViewById(R.id.cvRejectLoad);
			CardView cardOne = itemView.findViewById(R.id.cvOne);
			CardView cardTwo = itemView.findViewById(R.id.cvTwo);
			CardView cardThree = itemView.findViewById(R.id.cvThree);

			// Colours are applied once per holder here, not on each bind, since the company does
			// not change after construction.
			styleSecondaryText(productName);
			styleSecondaryText(skuText);
			stylePrimaryText(labelOne);
			stylePrimaryText(leftLabel);
			stylePrimaryText(labelTwo);
			stylePrimaryText(unitTotal);
			stylePrimaryText(labelThree);
			stylePrimaryText(subTotal);
			styleCard(cardOne);
			styleCard(cardTwo);
			styleCard(cardThree);
			styleCard(acceptCardView);
			styleCard(rejectCardView);
		}
	}
}

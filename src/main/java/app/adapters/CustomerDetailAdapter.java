/*
 * Lists a customer's account history under a header row: delivered orders and payments, deposited
 * assets, and coupon leaflets, each drawn from one shared item layout. Position 0 is always the
 * header, so list elements sit one index lower than their adapter positions and the count is the
 * list size plus one. Delivered-order rows expand into a per-product list whose edit buttons open
 * a return dialog, which builds a ReturnOrder and hands it to the order listener. When the help
 * setting in AppPrefs is on, the edit and detail buttons show translated tooltips through
 * MainActivity instead of acting. Company colours from the Company model tint headers, backgrounds
 * and buttons.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.RQuantityView;
import app.data.DatabaseManager;
import app.location.AppPrefs;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ReturnOrderItem;
import com.bellevan.app.models.local.CustomerAsset;
import com.bellevan.app.models.local.CustomerCouponCode;
import com.bellevan.app.models.local.InvoicesTransaction;
import com.bellevan.app.models.local.OrderItemDetail;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;
import app.listeners.OrderActionListener3;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May hold different OrderItemDetail subtypes; onBindViewHolder decides how to draw each row
     * by its runtime type.
     */
    private final List<OrderItemDetail> items;
    private final OrderActionListener3 orderListener;
    /**
     * Shared by every row's re-order button; the row's transaction is attached as the view tag so
     * the listener can tell which one was tapped.
     */
    private View.OnClickListener reOrderClickListener;
    private Company company;
    private MainActivity activity;
    private AppPrefs localStore;
    private Context context;
    /**
     * Supplies product names by id and signature image URLs by order id.
     */
    private DatabaseManager catalog;
    /**
     * Labels used to translate the tooltip texts shown in help mode.
     */
    private ArrayList<LanguageLabels> labels;

    /**
     * Builds its own AppPrefs from the given context to read the help setting when buttons are
     * tapped.
     */
    public CustomerDetailAdapter(Context context, MainActivity activity,List<OrderItemDetail> items, DatabaseManager catalog, Company company, OrderActionListener3 orderListener, ArrayList<LanguageLabels> labels, View.OnClickListener reOrderClickListener) {
        this.items = items;
        this.catalog = catalog;
        this.orderListener = orderListener;
        this.reOrderClickListener = reOrderClickListener;
        this.activity = activity;
        this.company = company;
        this.context = context;
        this.labels=labels;
        localStore = new AppPrefs(context);
    }

    /**
     * Builds a non-cancelable dialog for returning part of one delivered product line. The
     * quantity picker is capped at the delivered quantity, the counter shows what would remain,
     * and the confirm card sends a ReturnOrder with a single item to the listener before closing.
     */
    private void showReturnDialog(Context context, InvoicesTransaction.ItemsDetails item) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("");
        View view = LayoutInflater.from(context).inflate(R.layout.alert_item_return, null);

        ImageView img_close = view.findViewById(R.id.img_cancel);
        TextView tv_name = view.findViewById(R.id.tv_product_name);
        TextView tv_total_qty = view.findViewById(R.id.tv_total_qty);
        TextView tv_qty_count = view.findViewById(R.id.tv_qty_count);
        // Starts the remaining-quantity counter at the full delivered quantity, before any units
        // are chosen.
        tv_qty_count.setText(""+item.getProduct_quantity());

        applyPrimaryTextColor(tv_total_qty);
        applyPrimaryTextColor(tv_qty_count);

        tv_name.setText(catalog.getProductName(item.getProduct_id()));
        LinearLayout ll_main = view.findViewById(R.id.ll_items);
        // The price breakdown block is hidden, so its labels are only recoloured and never filled
        // in.
        ll_main.setVisibility(View.GONE);

        TextView text_title_qty = view.findViewById(R.id.txt_title_quantity);
        TextView text_title_unit_price = view.findViewById(R.id.txt_title_unit_price);
        TextView text_total_price = view.findViewById(R.id.txt_total_price);
        TextView text_w_vat = view.findViewById(R.id.txt_w_vat_total);


        TextView text_qty_value = view.findViewById(R.id.txt_quantity);
        TextView text_unit_value = view.findViewById(R.id.txt_unit_price);
        TextView text_total_value = view.findViewById(R.id.txt_price);
        TextView text_w_vat_value = view.findViewById(R.id.txt_w_vat);


        applyPrimaryTextColor(text_title_qty);
        applyPrimaryTextColor(text_title_unit_price);
        applyPrimaryTextColor(text_total_price);
        applyPrimaryTextColor(text_w_vat);

        applyPrimaryTextColor(text_qty_value);
        applyPrimaryTextColor(text_unit_value);
        applyPrimaryTextColor(text_total_value);
        applyPrimaryTextColor(text_w_vat_value);

        CardView cv_edit_order = view.findViewById(R.id.cvEditOrder);
        CardView cv_camera = view.findViewById(R.id.cvCamera);
        // The camera card is hidden but still tinted, so it matches the other buttons if shown.
        cv_camera.setVisibility(View.GONE);
        applyButtonBackground(cv_camera);
        applyButtonBackground(cv_edit_order);

        // The listener reads the picker's current value rather than the old value it is passed.
        final RQuantityView quantityView = (RQuantityView) view.findViewById(R.id.item_quantity);
        quantityView.setOnChangeListener(new RQuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(int oldQuantity) {
                int newQuantity = quantityView.getQuantity();
                int tempQty = (int) item.getProduct_quantity();
                // Remaining is delivered minus chosen; with 5 delivered and 2 chosen, the counter
                // shows 3.
                int balanceQty = tempQty - newQuantity;
                tv_qty_count.setText("" + balanceQty);
            }
        });
        // Caps the picker at the delivered amount so the remaining count cannot drop below zero.
        quantityView.setMaxQuantity(Integer.valueOf(String.valueOf(item.getProduct_quantity())));

        builder.setView(view);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // Shown before the click handlers are attached; both handlers close this same dialog
        // instance.
        dialog.show();

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cv_edit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A quantity of zero sends nothing, but the dialog still closes.
                int quantity = quantityView.getQuantity();
                if (quantity != 0) {
                    ReturnOrder retOrder = new ReturnOrder();
                    retOrder.setmOrderId(item.getOrderId());
                    ReturnOrderItem returnOrderItem = new ReturnOrderItem();
                    returnOrderItem.setProduct_id(item.getProduct_id());
                    returnOrderItem.setQuantity(quantity);

                    retOrder.getOrderItems().add(returnOrderItem);
                    // Always passes 0 as the second argument for returns started from this dialog.
                    if (orderListener != null) {
                        orderListener.onReturnOrder(retOrder, 0);
                    }

                }
                dialog.dismiss();

            }
        });

    }

    /**
     * Color.parseColor throws IllegalArgumentException for a non-empty value it cannot parse; the
     * same check applies to the two helpers below.
     */
    private void applyPrimaryBackground(View v) {
        if (company != null && company.getColorPrimary().length() > 0) {
            v.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }

    }

    private void applyButtonBackground(CardView v) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            v.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyPrimaryTextColor(TextView tv) {
        if (company != null && company.getColorPrimary().length() > 0) {
            tv.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }


    /**
     * Never returns less than 1, because the header row is shown even with no items; with 3 items
     * the count is 4.
     */
    @Override
    public int getItemCount() {
        if (items == null)
            return 1;
        else if (items.size() == 0)
            return 1;
        else
            return items.size() + 1;
    }

    /**
     * Ids are the adapter positions themselves, with the header and a null list mapped to -1.
     */
    @Override
    public long getItemId(int position) {
        if (items == null)
            return -1;
        else if (position == 0)
            return -1;
        else
            return position;
    }

    /**
     * Only item rows are bound; the header holder keeps the static labels from its layout and is
     * only recoloured.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Position 0 is the header row, so list items are shifted by one.
            if (items.get(position - 1) instanceof InvoicesTransaction) {
                // Transaction rows cover both deliveries (type 1) and payments (any other type).
                final InvoicesTransaction transaction = ((InvoicesTransaction) items.get(position - 1));

                // Empty unless a cheque number exists, in which case it becomes a second
                // description line such as "Chq# 1234".
                String cheqNo = "";
                // The cheque block is hidden in both branches; the cheque number reaches the user
                // only through the description text.
                if (!TextUtils.isEmpty(transaction.getCheque_no())) {
                    itemHolder.llCheque.setVisibility(View.GONE);
                    itemHolder.chequeValue.setText(transaction.getCheque_no() + "");
                    cheqNo = "\nChq# " + transaction.getCheque_no() + "";
                } else {

                    itemHolder.llCheque.setVisibility(View.GONE);
                }

                // The date is formatted by ReceiptUtil.dayMonthSlashDate.
                itemHolder.createDate.setText(ReceiptUtil.dayMonthSlashDate(transaction.getCreatedDate()));
                itemHolder.invoiceId.setText(transaction.getInvoice_id() + "");
                itemHolder.description.setText((transaction.getTransactiontype() == 1 ? "Order Delivered" : "Payment Received") + cheqNo);
                // Falls back to the pre-tax amount when the after-tax value is exactly 0.0; an
                // amount of 100 with after-tax 0.0 shows 100, while after-tax 105 shows 105.
                if (transaction.getAmountAfterTax() == 0.0) {
                    itemHolder.amount.setText(String.valueOf(transaction.getAmount()));

                } else {
                    itemHolder.amount.setText(String.valueOf(transaction.getAmountAfterTax()));

                }
                itemHolder.tax.setText(String.valueOf(transaction.getAmountTax()));
                itemHolder.balance.setText(String.valueOf(transaction.getBalance()));
                itemHolder.cpnBalance.setText(String.valueOf(transaction.getCoupon_book_balance()));

                // Only deliveries get a product list, signature and expand button; payments hide
                // the detail controls.
                if (transaction.getTransactiontype() == 1) {

                    // Holders are recycled, so product rows from the previously bound transaction
                    // must be cleared before adding this one's.
                    itemHolder.detailContainer.removeAllViews();
                    List<InvoicesTransaction.ItemsDetails> listOfItems = transaction.getListOfItems();
                    // Stays false for an empty item list, which hides the expand button below.
                    boolean hasItem = false;
                    for (final InvoicesTransaction.ItemsDetails item : listOfItems) {
                        // Each product line is inflated with no parent and added to the container
                        // afterwards.
                        View view = LayoutInflater.from(itemHolder.parent.getContext()).inflate(R.layout.order_item_detail, null, false);
                        TextView title = view.findViewById(R.id.productName);
                        TextView qty = view.findViewById(R.id.qty);
                        LinearLayout ll_edit = view.findViewById(R.id.ll_edit);
                        title.setText(catalog.getProductName(item.getProduct_id()));

                        qty.setText(String.valueOf(item.getProduct_quantity()));
                        ll_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In help mode the edit icon shows a translated hint instead of
                                // opening the return dialog.
                                if (localStore.isHelpStatus(context)) {
                                    activity.showTooltip(ll_edit, ReceiptUtil.translateHint("Edit Icon", labels));
                                } else {
                                    showReturnDialog(itemHolder.parent.getContext(), item);
                                }
                            }
                        });

                        itemHolder.detailContainer.addView(view);
                        hasItem = true;
                    }
                    // The signature image is looked up by the transaction's order id; an empty
                    // path hides the image view.
                    String imagePath=catalog.getOrderSignatureUrl(transaction.getOrderid());
                    if (imagePath.isEmpty()) {
                        itemHolder.signature.setVisibility(View.GONE);
                    } else if(!imagePath.isEmpty()){
                        itemHolder.signature.setVisibility(View.VISIBLE);
                        ImageLoader.load(imagePath, 0,itemHolder.signature);
                    }
                    if (hasItem) {
                        itemHolder.detailButton.setVisibility(View.VISIBLE);
                        // The re-order button is wired only when the delivery has products, and
                        // carries the transaction as its tag for the shared listener.
                        itemHolder.reOrder.setOnClickListener(reOrderClickListener);
                        itemHolder.reOrder.setTag(transaction);
                        itemHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (localStore.isHelpStatus(context)) {
                                    activity.showTooltip(itemHolder.detailButton, ReceiptUtil.translateHint("Re-Order icon", labels));
                                } else {
                                    // Toggles the product list open or closed on each tap outside
                                    // help mode.
                                    itemHolder.detailView.setVisibility(itemHolder.detailView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE keeps the button's space so rows stay
                        // aligned.
                        itemHolder.detailButton.setVisibility(View.INVISIBLE);
                        itemHolder.detailView.setVisibility(View.GONE);
                    }
                } else {
                    // Payments never show the product list, even if a recycled holder had it open.
                    itemHolder.detailButton.setVisibility(View.INVISIBLE);
                    itemHolder.detailView.setVisibility(View.GONE);
                }

            } else if (items.get(position - 1) instanceof CustomerAsset) {
                // Asset rows reuse the columns: quantity goes in the amount column and the
                // after-tax deposit in the balance column.
                final CustomerAsset asset = ((CustomerAsset) items.get(position - 1));
                itemHolder.createDate.setText(ReceiptUtil.shortDateTime(asset.getDeliverOn().getDate()));
                itemHolder.invoiceId.setText("");
                itemHolder.description.setText(asset.getName());
                itemHolder.amount.setText(String.valueOf(asset.getQuantity()));
                itemHolder.balance.setText(String.valueOf(asset.getDepositAmountAfterTax()));


            } else if (items.get(position - 1) instanceof CustomerCouponCode) {
                // Coupon rows show the book name and leaflet code, with no date or balance.
                final CustomerCouponCode coupon = ((CustomerCouponCode) items.get(position - 1));
                itemHolder.createDate.setText("");
                itemHolder.description.setText("Book:" + coupon.getBookName() + " Leaf# " + coupon.getLeafletCode());
                // An isRedeamed value of 0 shows "Avl"; any other value shows "Rdm".
                itemHolder.amount.setText(coupon.getIsRedeamed() == 0 ? "Avl" : "Rdm");
                itemHolder.balance.setText("");
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for position 0 only, so exactly one header holder
        // is created per list.
        if (viewType == 1) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_detail_header, parent, false);
            return new HeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_detail_layout, parent, false);
            return new ItemViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else return 2;
    }

    /**
     * Holds every view a row type might fill; each row type sets only the fields it uses.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView createDate;
        public TextView invoiceId;
        public TextView description;
        public TextView amount;
        public TextView balance;
        public TextView cpnBalance;
        public TextView tax;
        public ViewGroup parent, detailContainer, detailView;
        public Button reOrder;
        public ImageView detailButton,signature;
        public CardView reorderCard;
        public LinearLayout llParent,llCheque;
        public TextView chequeValue,chequeLabel;

        /**
         * Tints the re-order card and row background once at creation, so colours follow the
         * company given to the adapter.
         */
        public ItemViewHolder(View view) {
            super(view);
            itemView = view;
            llParent = view.findViewById(R.id.llParent);
            llCheque=view.findViewById(R.id.ll_cheque);
            createDate = itemView.findViewById(R.id.createDateTxt);
            invoiceId = itemView.findViewById(R.id.invoice_idtext);
            description = itemView.findViewById(R.id.descTxt);
            amount = itemView.findViewById(R.id.amountTxt);
            balance = itemView.findViewById(R.id.balanceTxt);
            cpnBalance = itemView.findViewById(R.id.cpnBalanceTxt);
            tax = itemView.findViewById(R.id.taxTxt);
            parent = itemView.findViewById(R.id.parent);
            detailContainer = itemView.findViewById(R.id.detailContainer);
            detailView = itemView.findViewById(R.id.detailView);
            reOrder = itemView.findViewById(R.id.reOrder);
            detailButton = itemView.findViewById(R.id.detailButton);
            signature = itemView.findViewById(R.id.ivSignature);
            reorderCard = view.findViewById(R.id.cvReorder);
            chequeLabel=view.findViewById(R.id.txt_label_cheque);
            chequeValue=view.findViewById(R.id.txt_value_cheque);
            applyButtonBackground(reorderCard);
            applyPrimaryBackground(llParent);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + createDate.getText() + "'";
        }
    }

    /**
     * Has no data binding; its fields are looked up only so their text can be tinted with the
     * primary colour.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView createDate;
        public TextView invoiceId;
        public TextView description;
        public TextView amount;
        public TextView balance;
        public TextView totalTax;
        public TextView totalPrice;
        public TextView openOrder;

        public HeaderViewHolder(View view) {
            super(view);
            itemView = view;
            createDate = itemView.findViewById(R.id.createdate);
            invoiceId = itemView.findViewById(R.id.invoice_id);
            description = itemView.findViewById(R.id.description);
            amount = itemView.findViewById(R.id.amount);
            totalTax = itemView.findViewById(R.id.cdh_total_tax);
            totalPrice = itemView.findViewById(R.id.cdh_total_price);
            balance = itemView.findViewById(R.id.h_cpn_Balance);
            openOrder = itemView.findViewById(R.id.openOrder);

            applyPrimaryTextColor(createDate);
            applyPrimaryTextColor(invoiceId);
            applyPrimaryTextColor(description);
            applyPrimaryTextColor(amount);
            applyPrimaryTextColor(totalTax);
            applyPrimaryTextColor(totalPrice);
            applyPrimaryTextColor(balance);
            applyPrimaryTextColor(openOrder);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }
}

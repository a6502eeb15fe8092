/*
 * Lists an order's items in a RecyclerView below a single header row, and lets the user edit or
 * delete an item through dialogs. Row 0 is always the header, and every later position p shows
 * orderItems at p - 1, so counting, ids and binding all shift by one. Colours come from the
 * Company when it supplies them, otherwise from the app's own colour resource. The item list is
 * shared with the caller: the edit and delete dialogs change it in place, call
 * notifyDataSetChanged, and hand the list to the CouponBookListener with a code (2 on cancel, 1
 * after update or delete, 0 while binding rows with a positive after-tax total).
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.PQuantityView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CouponBookListener;
import app.listeners.DialogListener;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

public class OrderItemAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference as passed in, so the edit and delete handlers below change the caller's
     * own list.
     */
    private final List<OrderItem> orderItems;
    private final DialogListener selectionListener;
    /**
     * When true, item rows show their edit control and every price column, and the header shows
     * its status column. Nothing is redrawn until the next bind, because setEditMode does not
     * notify.
     */
    private boolean editMode = false;
    /**
     * May be null; every colour, currency and company-type lookup checks it first.
     */
    private Company company;
    /**
     * Outside edit mode, decides whether the price, tax, total and with-tax columns and their
     * dividers are shown, in both the header and the item rows.
     */
    private boolean showTotals;
    private AppPrefs prefs;

    Context context;

    private ArrayList<LanguageLabels> labels;

    /**
     * May be null; each call site checks it before calling onOrderItemsChanged.
     */
    final CouponBookListener changeListener;

    public class OrderHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView productName, price, qty,taxPrice,totalPrice,totalTax,status;

        public OrderHeaderViewHolder(View view) {
            super(view);

            productName = (TextView) view.findViewById(R.id.oih_product_name);
            price = (TextView) view.findViewById(R.id.oih_price);
            qty = (TextView) view.findViewById(R.id.oih_qty);
            taxPrice = (TextView) view.findViewById(R.id.oih_tax_price);
            totalPrice = (TextView) view.findViewById(R.id.oih_total_price);
            totalTax = (TextView) view.findViewById(R.id.oih_total_tax);
            status = (TextView) view.findViewById(R.id.txt_status);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Inner (non-static) holder, so it can use the adapter's colour helpers and company while the
     * row view is being built.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView productName, price, qty,totalPrice,taxPrice,totalWithTax;
        public LinearLayout editLayout;
        public View priceDivider,qtyDivider,taxPriceDivider,totalPriceDivider,totalWithTaxDivider,actionDivider,itemView;

        public OrderItemViewHolder(View view) {
            super(view);
            itemView = view;

            productName = (TextView) view.findViewById(R.id.oi_product_name);

            price = (TextView) view.findViewById(R.id.oi_price);
            qty = (TextView) view.findViewById(R.id.oi_qty);
            totalPrice = (TextView) view.findViewById(R.id.oi_total_price);
            taxPrice = (TextView) view.findViewById(R.id.oi_tax_price);
            totalWithTax = (TextView) view.findViewById(R.id.oi_total_with_tax);
            editLayout = (LinearLayout) view.findViewById(R.id.ll_edit);

            priceDivider = (View) view.findViewById(R.id.vPrice);
            qtyDivider = (View) view.findViewById(R.id.vQty);
            taxPriceDivider = (View) view.findViewById(R.id.vTaxPrice);
            totalPriceDivider = (View) view.findViewById(R.id.vTotalPrice);
            totalWithTaxDivider = (View) view.findViewById(R.id.vTotalWithTax);
            actionDivider = (View) view.findViewById(R.id.vAction);

            // Colours are applied once, when the holder is created, not on each bind. Text views
            // get the secondary text colour and the divider views get the button colour.
            applyTextColour(productName);
            applyButtonColour(priceDivider);
            applyTextColour(price);
            applyButtonColour(qtyDivider);
            applyTextColour(qty);
            applyButtonColour(taxPriceDivider);
            applyTextColour(taxPrice);
            applyButtonColour(totalPriceDivider);
            applyTextColour(totalPrice);
            applyButtonColour(totalWithTaxDivider);
            applyTextColour(totalWithTax);
            applyButtonColour(actionDivider);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText() + "'";
        }
    }


    /**
     * The context serves three purposes: it builds the AppPrefs used for the language lookups, it
     * inflates the edit dialog, and it supplies fallback colours. For that reason it must be
     * usable for dialogs, not only for reading resources.
     */
    public OrderItemAdapter2(Context context,List<OrderItem> orderItems, DialogListener listener,CouponBookListener changeListener,boolean showTotals,Company company,ArrayList<LanguageLabels> labels) {
        this.orderItems = orderItems;

        this.selectionListener = listener;

        this.changeListener = changeListener;

        this.showTotals=showTotals;

        this.context = context;

        this.company = company;

        this.labels = labels;

        prefs = new AppPrefs(this.context);

    }
    /**
     * Builds and shows the edit dialog for list[pos]. The quantity stepper only previews new
     * totals. Update writes them into the item, Delete asks for confirmation first, and the cancel
     * image closes the dialog. Every path that closes it through these handlers also notifies
     * changeListener, except a declined delete, which leaves the dialog open.
     */
    private void showEditDialog(final List<OrderItem> list, final int pos) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        // With cancel disabled, a back press or an outside tap does not close the dialog. Only the
        // cancel image, Update, or a confirmed delete dismisses it.
        builder.setCancelable(false);
        builder.setTitle("");
        String currentLang = prefs.getAppLanguage(this.context);
        View editLayout = LayoutInflater.from(this.context).inflate(R.layout.alert_item_edit,null);
        ImageView cancelImg;


        cancelImg = (ImageView)editLayout.findViewById(R.id.img_cancel);

        final TextView customerName = (TextView)editLayout.findViewById(R.id.or_customer_name);
        final TextView tvTitle = (TextView)editLayout.findViewById(R.id.tv_title);
        final TextView tvQty = (TextView)editLayout.findViewById(R.id.tv_quantity_title);
        final TextView txtDel = (TextView)editLayout.findViewById(R.id.txt_del_order);
        final TextView txtFinalOrder = (TextView)editLayout.findViewById(R.id.txt_final_order);
        final TextView txtProductName = (TextView)editLayout.findViewById(R.id.tv_product_name);
        // The product name is read without a null check, so the item at pos needs a product; the
        // preview and Update handlers read its tax percent the same way.
        txtProductName.setText(list.get(pos).getProduct().getName());
        final TextView txtTitleQuantity = (TextView)editLayout.findViewById(R.id.txt_title_quantity);
        final TextView txtTitleUnitPrice = (TextView)editLayout.findViewById(R.id.txt_title_unit_price);
        final TextView txtTotalPrice = (TextView)editLayout.findViewById(R.id.txt_total_price);
        final TextView txtTax = (TextView)editLayout.findViewById(R.id.txt_w_vat_total);
        final TextView txtQuantity = (TextView)editLayout.findViewById(R.id.txt_quantity);
        final TextView txtUnitPrice = (TextView)editLayout.findViewById(R.id.txt_unit_price);
        final TextView txtTotalPriceValue = (TextView)editLayout.findViewById(R.id.txt_price);
        final TextView txtTaxValue = (TextView)editLayout.findViewById(R.id.txt_w_vat);

        // The dialog first shows the item's stored quantity, unit price, final price and after-tax
        // value, not freshly computed ones.
        txtQuantity.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(list.get(pos).getQuantity())));
        txtUnitPrice.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(list.get(pos).getUnitPrice())));
        txtTotalPriceValue.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(list.get(pos).getFinalPrice())));
        txtTaxValue.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(list.get(pos).getAfterTax())));

        applyTextColour(txtTitleQuantity);
        applyTextColour(txtTitleUnitPrice);
        applyTextColour(txtTotalPrice);
        applyTextColour(txtTax);
        applyTextColour(txtQuantity);
        applyTextColour(txtUnitPrice);
        applyTextColour(txtTotalPriceValue);
        applyTextColour(txtTaxValue);

        final CardView editCardView = (CardView) editLayout.findViewById(R.id.cvEditOrder);
        applyCardColour(editCardView);

        final CardView deleteCardView = (CardView) editLayout.findViewById(R.id.cvDeleteItem);
        applyCardColour(deleteCardView);
        // Labels are swapped for translations only when an app language is set and it is not
        // English, matched ignoring case. Otherwise the layout's own texts stay.
        if (!currentLang.isEmpty() && !currentLang.equalsIgnoreCase("English")) {
            customerName.setText(ReceiptUtil.translateLabelFromList("Edit Item", labels));
            tvTitle.setText(ReceiptUtil.translateLabelFromList("Item Name", labels));
            tvQty.setText(ReceiptUtil.translateLabelFromList("Qty", labels));
            txtDel.setText(ReceiptUtil.translateLabelFromList("Delete", labels));
            txtFinalOrder.setText(ReceiptUtil.translateLabelFromList("Update", labels));
            txtTitleQuantity.setText(ReceiptUtil.translateLabelFromList("Qty", labels));
            txtTitleUnitPrice.setText(ReceiptUtil.translateLabelFromList("Price", labels));
            txtTotalPrice.setText(ReceiptUtil.translateLabelFromList("Total", labels));
            txtTax.setText(ReceiptUtil.translateLabelFromList("w Tax", labels));
        }
        PQuantityView productQuantity = (PQuantityView)editLayout.findViewById(R.id.product_quantity);
        // The stepper starts at the stored quantity, cut to an int.
        productQuantity.setQuantity((int)list.get(pos).getQuantity());
        // The preview recomputes the totals from the stepper and the stored unit price, but never
        // writes them to the item. For example, quantity 3 at 20 with a 10 percent product tax
        // shows 60 and 66.
        productQuantity.setOnChangeListener(new PQuantityView.OnChangeListener() {
            @Override
            public void onChange(double value) {
                int qty = (int)productQuantity.getQuantity();
                double price = list.get(pos).getUnitPrice();
                double finalPrice = computeSubtotal(qty,price);
                double afterTax = 0.0;
                // Tax is computed only for a non-zero subtotal, so quantity 0 shows an after-tax
                // value of 0.0.
                if (finalPrice != 0.0) {
                    double taxPercet = list.get(pos).getProduct().getTaxPercent();
                    afterTax = computeTotalWithTax(finalPrice,taxPercet);
                }
                txtQuantity.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(qty)));
                txtUnitPrice.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(price)));
                txtTotalPriceValue.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(finalPrice)));
                txtTaxValue.setText(""+ReceiptUtil.toAsciiDigits(String.valueOf(afterTax)));
            }
        });

        builder.setView(editLayout);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();




        // Closes without touching the item and reports code 2 with the list as it stands.
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                if (changeListener != null) {
                    changeListener.onOrderItemsChanged(list,2);
                }

            }
        });
        // Writes the new values into the item: quantity cut to int, tax amount, final and total
        // price (both set to the subtotal), and after-tax total. For example, quantity 4 at 25
        // with 5 percent tax gives subtotal 100, tax 5 and after-tax 105. It then redraws every
        // row and reports code 1.
        editCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double qty = (double) productQuantity.getQuantity();
                double price = list.get(pos).getUnitPrice();
                double taxPercet = list.get(pos).getProduct().getTaxPercent();
                double finalPrice = computeSubtotal(qty,price);
                double taxAmount = 0.0;
                double afterTax = 0.0;
                if (finalPrice != 0.0) {
                    taxAmount = computeTaxAmount(finalPrice,taxPercet);
                    afterTax = computeTotalWithTax(finalPrice,taxPercet);
                }
                list.get(pos).setQuantity((int)qty);
                list.get(pos).setTax(taxAmount);
                list.get(pos).setFinalPrice(finalPrice);
                list.get(pos).setTotalPrice(finalPrice);
                list.get(pos).setAfterTax(afterTax);
                notifyDataSetChanged();
                if (changeListener != null) {
                    changeListener.onOrderItemsChanged(list,1);
                }

                alertDialog.dismiss();

            }
        });
        // The delete handler receives the same list, index and edit dialog so that, once the
        // delete is confirmed, it can remove the item and close this dialog.
        deleteCardView.setOnClickListener(new DeleteItemListener(this, list, pos, alertDialog));
    }

    /**
     * The company colour is used only when its string is non-empty; otherwise the app colour
     * resource is used. Color.parseColor throws IllegalArgumentException for a string it cannot
     * read, such as one without a leading '#'.
     */
    private void applyButtonColour(View btn) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            btn.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        } else {
            btn.setBackgroundColor(this.context.getResources().getColor(R.color.mile_color));
        }
    }
    /**
     * Same rule as applyButtonColour, but applied as a CardView background, which needs
     * setCardBackgroundColor rather than setBackgroundColor.
     */
    private void applyCardColour(CardView btn) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            btn.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        } else {
            btn.setCardBackgroundColor(this.context.getResources().getColor(R.color.mile_color));
        }
    }
    /**
     * Uses the company's secondary text colour, which is a different field from the button colour,
     * and falls back to the same app colour resource.
     */
    private void applyTextColour(TextView txt) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            txt.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        } else {
            txt.setTextColor(this.context.getResources().getColor(R.color.mile_color));
        }
    }

    /**
     * Always at least 1, because the header row is shown even with a null or empty list. For
     * example, 3 items give 4 rows.
     */
    @Override
    public int getItemCount() {

        if (orderItems == null)
            return 1;
        if (orderItems.size() == 0)
            return 1;

        // one extra row for the header
        return orderItems.size()+1;
    }

    /**
     * Returns -1 for the header and whenever the list is null; otherwise returns the id of the
     * item at position - 1.
     */
    @Override
    public long getItemId(int position) {

        if (orderItems == null)
            return -1;

        if (position == 0)
            return -1;

        return orderItems.get(position - 1).getId();
    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
    }

    /**
     * Item rows read orderItems at position - 1 because position 0 is the header; the header needs
     * no item data.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OrderItemViewHolder) {

            final OrderItemViewHolder holderV = (OrderItemViewHolder) holder;

            // An item without a product shows a blank name instead of failing.
            if (this.orderItems.get(position - 1).getProduct() != null) {
                holderV.productName.setText(this.orderItems.get(position - 1).getProduct().getName());
            } else {
                holderV.productName.setText("");
            }

            String item_price = String.valueOf(this.orderItems.get(position - 1).getFinalPrice());
            String qty = String.valueOf(this.orderItems.get(position - 1).getQuantity());
            String unitPrice = String.valueOf(this.orderItems.get(position - 1).getUnitPrice());

            // The app language is looked up again for each of the three values and passed to
            // ReceiptUtil.toAsciiIfArabic.
            holderV.totalPrice.setText(ReceiptUtil.toAsciiIfArabic(item_price,prefs.getAppLanguage(this.context)));
            holderV.qty.setText(ReceiptUtil.toAsciiIfArabic(qty,prefs.getAppLanguage(this.context)));
            holderV.price.setText(ReceiptUtil.toAsciiIfArabic(unitPrice,prefs.getAppLanguage(this.context)));

            // A stored tax of zero or less shows "--" whatever the company type.
            if (this.orderItems.get(position - 1).getTax() <= 0) {
                holderV.taxPrice.setText("--");
            } else {

                // For a "Water" company type, matched ignoring case, the stored tax is shown as
                // is. Other types recompute it from the final price and the product's tax
                // percentage. For example, final price 200 with a 5 percent product tax shows
                // 10.
                if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                    String text = String.valueOf(this.orderItems.get(position - 1).getTax());
                    holderV.taxPrice.setText(ReceiptUtil.toAsciiDigits(text));
                } else {
                    double tax = computeTaxAmount(this.orderItems.get(position - 1).getFinalPrice(), taxPercentOf(this.orderItems.get(position - 1)));
                    String taxStr = ReceiptUtil.formatDouble(tax);
                    holderV.taxPrice.setText(ReceiptUtil.toAsciiDigits(taxStr));
                }
            }

            // The with-tax column follows the same rules as the tax column. Outside the "Water"
            // type it is recomputed, so a final price of 200 with a 5 percent tax shows 210.
            if (this.orderItems.get(position - 1).getAfterTax() <= 0) {
                holderV.totalWithTax.setText("--");
            } else {

                if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                    String text = String.valueOf(this.orderItems.get(position - 1).getAfterTax());
                    holderV.totalWithTax.setText(ReceiptUtil.toAsciiDigits(text));
                } else {
                    double taxed = computeTotalWithTax(this.orderItems.get(position - 1).getFinalPrice(), taxPercentOf(this.orderItems.get(position - 1)));
                    String taxedStr = ReceiptUtil.formatDouble(taxed);
                    holderV.totalWithTax.setText(ReceiptUtil.toAsciiDigits(taxedStr));
                }

                // Code 0 is sent on every bind of a row with a positive after-tax total. That
                // includes scrolling and the rebinds that follow each notifyDataSetChanged, so the
                // listener can run many times for one change.
                if (changeListener != null) {
                    changeListener.onOrderItemsChanged(orderItems, 0);
                }

            }

            // The row consumes taps but does nothing with them; editing starts only from
            // editLayout.
            holderV.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            if (editMode) {
                holderV.editLayout.setVisibility(View.VISIBLE);
            } else {
                holderV.editLayout.setVisibility(View.GONE);
            }
            // The handler captures the position from bind time. notifyDataSetChanged rebinds every
            // row after an update or delete, so the captured position is refreshed before the next
            // tap. The item's edit flag is set before the dialog opens.
            holderV.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    orderItems.get(position - 1).setEdit(true);
                    showEditDialog(orderItems, position - 1);
                }
            });

            // Edit mode shows all four value columns and their dividers whatever showTotals says;
            // otherwise showTotals decides.
            if (editMode) {

                holderV.price.setVisibility(View.VISIBLE);
                holderV.taxPrice.setVisibility(View.VISIBLE);
                holderV.totalPrice.setVisibility(View.VISIBLE);
                holderV.totalWithTax.setVisibility(View.VISIBLE);

                holderV.priceDivider.setVisibility(View.VISIBLE);
                holderV.taxPriceDivider.setVisibility(View.VISIBLE);
                holderV.totalPriceDivider.setVisibility(View.VISIBLE);
                holderV.totalWithTaxDivider.setVisibility(View.VISIBLE);

            } else {

                holderV.price.setVisibility((showTotals ? View.VISIBLE: View.GONE));
                holderV.taxPrice.setVisibility((showTotals ? View.VISIBLE: View.GONE));
                holderV.totalPrice.setVisibility((showTotals ? View.VISIBLE: View.GONE));
                holderV.totalWithTax.setVisibility((showTotals ? View.VISIBLE: View.GONE));

                holderV.priceDivider.setVisibility((showTotals ? View.VISIBLE: View.GONE));
                holderV.taxPriceDivider.setVisibility((showTotals ? View.VISIBLE: View.GONE));
                holderV.totalPriceDivider.setVisibility((showTotals ? View.VISIBLE: View.GONE));
                holderV.totalWithTaxDivider.setVisibility((showTotals ? View.VISIBLE: View.GONE));

            }
        }else if (holder instanceof OrderHeaderViewHolder) {

            // The header follows showTotals first; edit mode below then forces the same columns
            // visible again.
            OrderHeaderViewHolder headerV = (OrderHeaderViewHolder) holder;

            headerV.price.setVisibility((showTotals ? View.VISIBLE: View.GONE));
            headerV.taxPrice.setVisibility((showTotals ? View.VISIBLE: View.GONE));
            headerV.totalPrice.setVisibility((showTotals ? View.VISIBLE: View.GONE));
            headerV.totalTax.setVisibility((showTotals ? View.VISIBLE: View.GONE));

            // The default currency code is kept unless the company has a currency object.
            String currency = "AED";

            if(company != null && company.getCompany_currency() != null){

                currency = company.getCompany_currency().getCurrencyCode();
            }

            // This text is replaced a few lines below by the translated "Total" label with the
            // same currency.
            headerV.totalPrice.setText("Total \n" + currency);


            // The status column appears only in edit mode; the other columns stay as showTotals
            // left them outside edit mode.
            if (editMode) {

                headerV.status.setVisibility(View.VISIBLE);
                headerV.price.setVisibility(View.VISIBLE);
                headerV.taxPrice.setVisibility(View.VISIBLE);
                headerV.totalPrice.setVisibility(View.VISIBLE);
                headerV.totalTax.setVisibility(View.VISIBLE);


            } else {

                headerV.status.setVisibility(View.GONE);

            }

            // Header labels are always passed through translateLabelFromList, unlike the edit
            // dialog, which translates only for non-English languages.
            headerV.productName.setText(ReceiptUtil.translateLabelFromList("Items", this.labels));
            headerV.totalPrice.setText(ReceiptUtil.translateLabelFromList("Total", this.labels) + "\n" + currency);
            headerV.totalTax.setText(ReceiptUtil.translateLabelFromList("w Tax", this.labels));
            headerV.qty.setText(ReceiptUtil.translateLabelFromList("Qty", this.labels));
            headerV.taxPrice.setText(ReceiptUtil.translateLabelFromList("Tax", this.labels));
            headerV.price.setText(ReceiptUtil.translateLabelFromList("Price", this.labels));
            headerV.status.setText(ReceiptUtil.translateLabelFromList("Edit", this.labels));




        }
    }
    /**
     * Asks for confirmation in a second dialog before deleting. It holds the list, the item's
     * index and the edit dialog so that a confirmed delete can remove the item and close the edit
     * dialog as well.
     */
    class DeleteItemListener implements View.OnClickListener {

        final OrderItemAdapter2 adapter;

        final List items;

        final int position;

        final androidx.appcompat.app.AlertDialog dialog;

        DeleteItemListener(final OrderItemAdapter2 adapter, final List items, final int position, final androidx.appcompat.app.AlertDialog dialog) {
            this.adapter = adapter;
            this.items = items;
            this.position = position;
            this.dialog = dialog;
        }

        public void onClick(final View view) {
            final CancelDeleteListener cancelDeleteListener = new CancelDeleteListener(this);
            final ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(this);
            // The confirmation uses the platform AlertDialog with the MyAlertDialog style. Its
            // positive button goes to ConfirmDeleteListener and its negative button to
            // CancelDeleteListener.
            new AlertDialog.Builder(DeleteItemListener.this.adapter.context, R.style.MyAlertDialog).setMessage(DeleteItemListener.this.adapter.context.getString(R.string.delete_order)).setTitle("Alert!").setPositiveButton(DeleteItemListener.this.adapter.context.getString(R.string.yes), confirmDeleteListener).setNegativeButton(DeleteItemListener.this.adapter.context.getString(R.string.no), cancelDeleteListener).create().show();
        }

        /**
         * Closes only the confirmation; the edit dialog stays open, so the user can still update
         * or cancel.
         */
        class CancelDeleteListener implements android.content.DialogInterface.OnClickListener
        {
            final DeleteItemListener deleteItemListener;

            CancelDeleteListener(final DeleteItemListener deleteItemListener) {
                this.deleteItemListener = deleteItemListener;
            }

            public void onClick(final DialogInterface dialogInterface, final int which) {
                dialogInterface.dismiss();
            }
        }

        /**
         * Removes the item, redraws the list, closes the edit dialog and reports code 1.
         */
        class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener
        {
            final DeleteItemListener deleteItemListener;

            ConfirmDeleteListener(final DeleteItemListener deleteItemListener) {
                this.deleteItemListener = deleteItemListener;
            }

            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Deletes only when the list is non-empty. The index removed is the one captured
                // when the edit dialog was opened.
                if (DeleteItemListener.this.items.size() > 0)
                {
                    DeleteItemListener.this.items.remove(DeleteItemListener.this.position);
                    DeleteItemListener.this.adapter.notifyDataSetChanged();
                    DeleteItemListener.this.dialog.dismiss();
                    if (DeleteItemListener.this.adapter.changeListener != null)
                    {
                        DeleteItemListener.this.adapter.changeListener.onOrderItemsChanged(DeleteItemListener.this.items, 1);
                    }
                }
            }
        }
    }


    /**
     * View type 1 (position 0) inflates the header layout; any other type inflates an item row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        if (viewType == 1) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_order_item_header, parent, false);
            return new OrderHeaderViewHolder(v);

        } else {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_order_item_layout, parent, false);

            return new OrderItemViewHolder(v);
        }

    }

    /**
     * Works in double, so the quantity from the stepper and the unit price are multiplied without
     * rounding.
     */
    private double computeSubtotal(double quantity,double unitPrice) {
        return quantity * unitPrice;
    }

    /**
     * Gives only the tax part: a subtotal of 60 at 5 percent gives 3.
     */
    private double computeTaxAmount(double subTotal,double taxPercent) {
        return subTotal * taxPercent / 100.0;
    }

    /**
     * Gives the subtotal plus its tax: a subtotal of 60 at 5 percent gives 63.
     */
    private double computeTotalWithTax(double subTotal,double taxPercent) {
        return subTotal + (subTotal * taxPercent / 100.0);
    }

    /**
     * Uses the product's tax percentage. When the item has no product, it falls back to the item's
     * stored tax value and treats that as the percentage.
     */
    private double taxPercentOf(OrderItem item) {
        return item.getProduct() != null ? item.getProduct().getTaxPercent() : item.getTax();
    }


    // 1 = header row, 2 = order item row
    @Override

    public int getItemViewType(int position) {

        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * A day-end row holder. No row of this adapter uses it; AssetsAdapter tests for it.
     */
    public static class DayEndHolder extends RecyclerView.ViewHolder {
        public DayEndHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a list of order lines in a table, with row 0 as a column header and each later row bound
 * to one OrderItem, and lets the user edit a line through a return dialog. Column labels and
 * colours come from the language labels and the Company settings, and the company type and user
 * role decide which columns are visible. On the edit button, onBindViewHolder picks either
 * showReturnDialog or showTaskReturnDialog. The first writes the new quantity and prices back into
 * the item and asks the screen chosen by mode to recompute totals. The second records a single
 * quantity with a serial number, which setSerialNumber can fill in from outside.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.milenow.aurel.R;
import com.bellevan.app.base.ui.views.RQuantityView;
import com.bellevan.app.fragments.OrdersFragment;
import app.journey.JourneyPlanFragment;
import app.journey.OrderDetailFragment;
import app.journey.JourneyPlanFragment2;
import app.listeners.DialogListener;
import app.location.AppPrefs;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.User;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderItemsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the calling screen: the dialogs change these items in place, and the same list
     * is passed to the totals methods, so the caller sees every edit.
     */
    private final List<OrderItem> orderItems;
    private final DialogListener itemActionListener;
    private boolean readOnly;
    /**
     * Picks which screen's totals method runs after a return is confirmed: 1, 2, 3 or 4; any other
     * value skips the totals step.
     */
    private int mode = 0;
    /**
     * Set only through setInputAmount and passed as text to the totals methods for modes 2 to 4,
     * so set it before the user confirms a return.
     */
    private double inputAmount = 0.0;
    /**
     * Read on every bind to show or hide the edit column in both the header and the item rows;
     * after changing it through setEditEnabled the list needs a redraw.
     */
    private boolean editEnabled = false;
    private Company company;
    private Context context;
    /**
     * Used only by getProductStock to look up available stock when loadout is enabled; it may be
     * null or empty, and then each line shows 0.
     */
    private final List<Product> products;
    /**
     * Loaded once in the constructor, so a user saved later is not seen; its role id decides the
     * task layout for "Field Services" companies.
     */
    private User currentUser;
    private AppPrefs prefs;
    private ArrayList<LanguageLabels> languageLabels;
    /**
     * Holds the serial number field of the most recently opened task dialog; it stays null until
     * showTaskReturnDialog first runs.
     */
    private EditText serialNumberInput;

    /**
     * Stores the shared list and settings as given, without copying them; the user and the app
     * preferences are read here, once per adapter.
     */
    public OrderItemsAdapter2(Context context, List<OrderItem> items, DialogListener dialogListener,
                              boolean readOnly, Company company, int mode,
                              List<Product> products, ArrayList<LanguageLabels> labels) {
        this.orderItems = items;
        this.itemActionListener = dialogListener;
        this.readOnly = readOnly;
        this.context = context;
        this.company = company;
        this.products = products;
        this.mode = mode;
        this.languageLabels = labels;
        this.currentUser = PreferenceStore.getObject("user_pref", User.class);
        this.prefs = new AppPrefs(context);
    }

    /**
     * Builds a modal return dialog for one line. The dialog can't be closed by tapping outside;
     * only the cancel icon or the confirm button dismiss it. The picker is capped at the line's
     * original quantity, and each change shows the line price, the price with tax and the quantity
     * that remains.
     */
    private void showReturnDialog(List<OrderItem> items, int position) {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomAlertDialog);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("");
        String appLanguage = prefs.getAppLanguage(context);

        final View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_item_return, null);
        ImageView imgCancel = dialogView.findViewById(R.id.img_cancel);
        TextView tvReturnTitle = dialogView.findViewById(R.id.return_title);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        final TextView tvItemName = dialogView.findViewById(R.id.tv_product_name);
        if (items.get(position).getProduct() != null) {
            tvItemName.setText(items.get(position).getProduct().getName());
        }
        TextView tvTotalTitle = dialogView.findViewById(R.id.tv_quantity_title);
        TextView tvTotal = dialogView.findViewById(R.id.tv_total_qty);
        TextView tvQuantity = dialogView.findViewById(R.id.tv_qty_count);
        // Seeds the remaining-quantity label with the line's current quantity; the picker listener
        // replaces it with original quantity minus the amount selected.
        tvQuantity.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(items.get(position).getQuantity()), appLanguage));
        applySecondaryTextColor(tvTotal);
        applySecondaryTextColor(tvQuantity);

        TextView tvScan = dialogView.findViewById(R.id.tvScan);
        TextView tvReturn = dialogView.findViewById(R.id.txt_return);
        TextView tvMeterScan = dialogView.findViewById(R.id.txt_title_quantity);
        TextView tvPrice = dialogView.findViewById(R.id.txt_title_unit_price);
        TextView tvTotalPrice = dialogView.findViewById(R.id.txt_total_price);
        TextView tvTaxPrice = dialogView.findViewById(R.id.txt_w_vat_total);
        TextView tvAddQuantity = dialogView.findViewById(R.id.txt_quantity);
        TextView tvAddPrice = dialogView.findViewById(R.id.txt_unit_price);
        TextView tvPriceValue = dialogView.findViewById(R.id.txt_price);
        TextView tvTotalWithVat = dialogView.findViewById(R.id.txt_w_vat);
        applySecondaryTextColor(tvMeterScan);
        applySecondaryTextColor(tvPrice);
        applySecondaryTextColor(tvTotalPrice);
        applySecondaryTextColor(tvTaxPrice);
        applySecondaryTextColor(tvAddQuantity);
        applySecondaryTextColor(tvAddPrice);
        applySecondaryTextColor(tvPriceValue);
        applySecondaryTextColor(tvTotalWithVat);
        FrameLayout llEdit = dialogView.findViewById(R.id.cvEditOrder);
        CardView cvCamera = dialogView.findViewById(R.id.cvCamera);
        CardView cvEdit = dialogView.findViewById(R.id.cvEditOrder);

        applyButtonColor(cvCamera);
        applyButtonColor(cvEdit);

        tvReturnTitle.setText(ReceiptUtil.translateLabelFromList("Return Item", languageLabels));
        tvScan.setText(ReceiptUtil.translateLabelFromList("Scan", languageLabels));
        tvTitle.setText(ReceiptUtil.translateLabelFromList("Item Name", languageLabels));
        tvTotal.setText(ReceiptUtil.translateLabelFromList("Total Quantity", languageLabels));
        tvTotalTitle.setText(ReceiptUtil.translateLabelFromList("Return Quantity", languageLabels));
        tvReturn.setText(ReceiptUtil.translateLabelFromList("Return", languageLabels));
        tvMeterScan.setText(ReceiptUtil.translateLabelFromList("Qty", languageLabels));
        tvPrice.setText(ReceiptUtil.translateLabelFromList("Price", languageLabels));
        tvTotalPrice.setText(ReceiptUtil.translateLabelFromList("Total", languageLabels));
        tvTaxPrice.setText(ReceiptUtil.translateLabelFromList("w TAX", languageLabels));

        final RQuantityView rQuantityView = dialogView.findViewById(R.id.item_quantity);
        rQuantityView.setOnChangeListener(new RQuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(int quantity) {
                int selectedQuantity = rQuantityView.getQuantity();
                int currentQuantity = (int) items.get(position).getOriginal_quantity();
                double price = items.get(position).getUnitPrice();
                double tax = items.get(position).getTax();
                // Tax is a percentage added on top of the line price. For example, 3 units at 10.0
                // with tax 15 give 30.0, plus 4.5 tax, for 34.5. A zero line price leaves the
                // total at 0 and skips the tax step.
                double totalPrice = calculateLineTotal(selectedQuantity, price);
                double total = 0;
                if (totalPrice != 0) {
                    double totalTax = (totalPrice * tax) / 100;
                    total = totalPrice + totalTax;
                }
                tvAddQuantity.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(selectedQuantity), appLanguage));
                tvAddPrice.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(price), appLanguage));
                tvPriceValue.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(totalPrice), appLanguage));
                tvTotalWithVat.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(total), appLanguage));
                // Overwrites the starting quantity with the quantity left after the return.
                tvQuantity.setText("" + ReceiptUtil.toAsciiIfArabic(String.valueOf(currentQuantity - selectedQuantity), appLanguage));
            }

        });
        // Caps the picker at the original quantity, not the current one, so a line that was
        // already edited can still return up to its first amount.
        rQuantityView.setMaxQuantity(Integer.valueOf(String.valueOf(items.get(position).getOriginal_quantity())));

        dialogBuilder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageViewCompat.setImageTintList(imgCancel, ColorStateList.valueOf(getButtonColor()));
        // A selection of 0 closes the dialog without touching the item. Any other value replaces
        // the item's quantity, final price and after-tax total with the values for the selected
        // amount, using the same tax formula as the picker listener.
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = rQuantityView.getQuantity();
                if (quantity == 0) {
                    dialog.dismiss();
                } else {
                    int availableQty = Integer.valueOf(String.valueOf(items.get(position).getOriginal_quantity()));
                    double price = items.get(position).getUnitPrice();
                    double tax = items.get(position).getTax();
                    double totalPrice = calculateLineTotal(quantity, price);
                    double total = 0;
                    if (totalPrice != 0) {
                        double totalTax = (totalPrice * tax) / 100;
                        total = totalPrice + totalTax;
                    }
                    items.get(position).setQuantity(quantity);
                    items.get(position).setFinalPrice(totalPrice);
                    items.get(position).setAfterTax(total);
                    // Only one screen's static totals method runs, chosen by mode. Mode 1 always
                    // passes "0", while modes 2 to 4 pass inputAmount as text, for example 12.5
                    // becomes "12.5".
                    if (mode == 1) {
                        OrdersFragment.updateTotals(items, "0");
                    } else if (mode == 2) {
                        JourneyPlanFragment2.computeAmountWithItems(items, inputAmount + "");
                    } else if (mode == 3) {
                        OrderDetailFragment.computeOrderTotal(items, inputAmount + "");
                    } else if (mode == 4) {
                        JourneyPlanFragment.updateTotals(items, inputAmount + "");
                    }
                    // Redraws every row, so the edited line shows its new quantity and prices as
                    // soon as the dialog closes.
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Builds the task variant of the return dialog. Instead of computing prices, it ties a
     * quantity to a serial number. The serial field is saved in serialNumberInput so that
     * setSerialNumber can fill it while this dialog is open. Confirming always sets the item's
     * quantity to 1.
     */
    private void showTaskReturnDialog(List<OrderItem> items, int position, DialogListener itemActionListener) {
        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomAlertDialog);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("");
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_task_return, null);
        ImageView imgCancel = dialogView.findViewById(R.id.img_cancel);
        TextView tvReturnTitle = dialogView.findViewById(R.id.return_title);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);

        final TextView tvItemName = dialogView.findViewById(R.id.tv_product_name);
        if (items.get(position).getProduct() != null) {
            tvItemName.setText(items.get(position).getProduct().getName());
        }
        TextView tvTotalTitle = dialogView.findViewById(R.id.tv_quantity_title);
        TextView tvTotal = dialogView.findViewById(R.id.tv_total_qty);
        TextView tvQuantity = dialogView.findViewById(R.id.tv_qty_count);
        // Shows the raw current quantity; unlike the other return dialog, it does not pass the
        // value through the language conversion.
        tvQuantity.setText("" + Integer.valueOf(String.valueOf(items.get(position).getQuantity())));
        applySecondaryTextColor(tvTotal);
        applySecondaryTextColor(tvQuantity);

        TextView tvScan = dialogView.findViewById(R.id.tvScan);
        TextView tvReturn = dialogView.findViewById(R.id.txt_return);
        TextView tvMeterScan = dialogView.findViewById(R.id.txt_meter_scan);
        TextView tvAddItem = dialogView.findViewById(R.id.txt_add_item);
        TextView tvPrice = dialogView.findViewById(R.id.txt_title_quantity);
        TextView tvAddQuantity = dialogView.findViewById(R.id.txt_title_unit_price);
        TextView tvAddPrice = dialogView.findViewById(R.id.txt_quantity);
        TextView tvPriceValue = dialogView.findViewById(R.id.txt_unit_price);
        // Replaced on each dialog open, so setSerialNumber always writes into the latest task
        // dialog, even after an older one was dismissed.
        serialNumberInput = dialogView.findViewById(R.id.ed_number);

        TextInputLayout tilSerialNumber = dialogView.findViewById(R.id.til_removal_number);
        applySecondaryTextColor(tvPrice);
        applySecondaryTextColor(tvAddQuantity);
        applySecondaryTextColor(tvAddPrice);
        applySecondaryTextColor(tvPriceValue);

        CardView cvEdit = dialogView.findViewById(R.id.cvEditOrder);
        CardView cvCamera = dialogView.findViewById(R.id.cvCamera);
        CardView cvRemovalNumber = dialogView.findViewById(R.id.cvRemovalNumber);
        CardView cvMeterScan = dialogView.findViewById(R.id.cvMeterScan);
        CardView cvAddItem = dialogView.findViewById(R.id.cvAddItem);

        applyButtonColor(cvCamera);
        applyButtonColor(cvRemovalNumber);
        applyButtonColor(cvMeterScan);
        applyButtonColor(cvEdit);
        applyButtonColor(cvAddItem);

        final RQuantityView rQuantityView = dialogView.findViewById(R.id.item_quantity);
        rQuantityView.setOnChangeListener(new RQuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(int quantity) {
                // quantity can only be picked once a serial number has been entered
                if (!serialNumberInput.getText().toString().isEmpty()) {
                    int selectedQuantity = rQuantityView.getQuantity();
                    int currentQuantity = (int) items.get(position).getOriginal_quantity();
                    tvAddPrice.setText("" + selectedQuantity);
                    tvPriceValue.setText("" + serialNumberInput.getText());
                    tvQuantity.setText("" + (currentQuantity - selectedQuantity));
                } else {
                    rQuantityView.setQuantity(0);
                }
            }

        });
        rQuantityView.setMaxQuantity(Integer.valueOf(String.valueOf(items.get(position).getOriginal_quantity())));

        dialogBuilder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Hands the item to the listener with code 1 and leaves the dialog open, so a serial
        // number can be filled in later through setSerialNumber.
        cvMeterScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onOrderItemChanged(items.get(position), 1);
                }
            }
        });
        // Shows a quantity of 1 and copies the typed serial into the display label; with no serial
        // typed, it shows a long toast and changes nothing.
        cvAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!serialNumberInput.getText().toString().isEmpty()) {
                    tvAddPrice.setText("1");
                    tvPriceValue.setText("" + serialNumberInput.getText());
                } else {
                    Toast.makeText(context, "Please enter serial no.", Toast.LENGTH_LONG).show();
                }
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageViewCompat.setImageTintList(imgCancel, ColorStateList.valueOf(getButtonColor()));
        // Sets the item's quantity to 1 and redraws, without any totals call. The saved serial is
        // taken from the display label, not from the input field, so it is whatever the picker or
        // the add button last copied there.
        cvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int availableQty = Integer.valueOf(String.valueOf(items.get(position).getOriginal_quantity()));
                double price = items.get(position).getUnitPrice();
                double tax = items.get(position).getTax();
                double quantity = 1;
                double totalPrice = calculateLineTotal(quantity, price);
                items.get(position).setQuantity(1L);
                items.get(position).setSerial_no(tvPriceValue.getText().toString());
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /**
     * Linear search by product id through the products list; it returns that product's stock, or 0
     * when the list is null or empty or no id matches. For example, id 7 with no matching product
     * shows 0.
     */
    private long getProductStock(long productId) {
        if (products != null && products.size() > 0) {
            for (int p = 0; p < products.size(); p++) {
                if (productId == products.get(p).getId()) {
                    return products.get(p).getInStock();
                }
            }
        }
        return 0;
    }

    /**
     * Falls back to black when there is no company or the colour text is empty; Color.parseColor
     * throws IllegalArgumentException on text it can't parse.
     */
    private int getButtonColor() {
        int viewColor = Color.parseColor("#000000");
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            viewColor = Color.parseColor(company.getButtonsBackgroundColour());
        }
        return viewColor;
    }

    /**
     * Leaves the card's layout colour as it is when the company has no button colour, unlike
     * getButtonColor, which falls back to black.
     */
    private void applyButtonColor(CardView view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Changes text colour only when a secondary colour is set; otherwise the layout's colour
     * stays.
     */
    private void applySecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Positions shift by one for the header, so position p binds to orderItems.get(p - 1). For
     * example, 5 items give a count of 6, while a null or empty list still gives 1, so the header
     * stays visible.
     */
    @Override
    public int getItemCount() {
        // one extra row for the header
        if (orderItems == null) {
            return 1;

        } else if (orderItems.size() == 0) {
            return 1;

        } else {
            return orderItems.size() + 1;
        }
    }

    /**
     * Type 1 is the header at position 0, and type 2 is every other position; onCreateViewHolder
     * inflates a layout to match each type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_order_item_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.alert_order_item_layout, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * For item rows, the order item is always at position - 1. The courier block sets visibility
     * both ways, while the later "Field Services" block only hides columns, so its GONE settings
     * win for role id 10.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderOuter, final int position) {
        if (holderOuter instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) holderOuter;
            String language = prefs.getAppLanguage(context);
            if (orderItems.get(position - 1).getProduct() != null) {
                holder.productNameView.setText(orderItems.get(position - 1).getProduct().getName());
            } else {
                holder.productNameView.setText("");
            }
            holder.totalPriceView.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orderItems.get(position - 1).getFinalPrice()), language));
            holder.qtyView.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orderItems.get(position - 1).getQuantity()), language));
            // With loadout enabled, the price column shows available stock from getProductStock
            // instead of the unit price; the header switches its label to "Avl Qty" under the same
            // test.
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                if (orderItems.get(position - 1).getProduct() != null) {
                    holder.priceView.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(getProductStock(orderItems.get(position - 1).getProduct().getId())), language));
                } else {
                    holder.priceView.setText(ReceiptUtil.toAsciiIfArabic("0", language));
                }
            } else {
                holder.priceView.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orderItems.get(position - 1).getUnitPrice()), language));
            }
            // A non-positive after-tax value, such as the 0 left when the line price was 0, is
            // shown as "--" rather than a number.
            if (orderItems.get(position - 1).getAfterTax() <= 0) {
                holder.totalWithTaxView.setText("--");
            } else {
                holder.totalWithTaxView.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orderItems.get(position - 1).getAfterTax()), language));
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // For the three courier-style company types, the additional charge column is shown,
            // and the tax-price column is reused for weight, item size and dimensions.
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {

                holder.addChargeView.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orderItems.get(position - 1).getAdditional_charges()), language));

                holder.addChargeView.setVisibility(View.VISIBLE);
                holder.addChargeDivider.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceDivider.setVisibility(View.VISIBLE);
                // String.valueOf turns a null value into the text "null", which the checks below
                // replace with "0", or with "0.0 x 0.0" for dimensions.
                String weight = String.valueOf(orderItems.get(position - 1).getItemWeight());
                String height = String.valueOf(orderItems.get(position - 1).getItemSize());
                // Removes trailing ".0" before each colon or at the end, so "10.0:20.0:5.0"
                // becomes "10:20:5", which is then shown as "10 x 20 x 5".
                String size = String.valueOf(orderItems.get(position - 1).getOrder_item_size()).replaceAll("\\.0+(?=:|$)", "");
                if (weight.isEmpty() || weight.equalsIgnoreCase("null")) {
                    weight = "0";
                }
                if (height.isEmpty() || height.equalsIgnoreCase("null")) {
                    height = "0";
                }
                if (size.isEmpty() || size.equalsIgnoreCase("null")) {
                    size = "0.0 x 0.0";
                }
                weight = ReceiptUtil.toAsciiIfArabic(weight, language);
                height = ReceiptUtil.toAsciiIfArabic(height, language);
                size = ReceiptUtil.toAsciiIfArabic(size, language);
                // Puts weight and item size on the first line and dimensions on the second, for
                // example "2 x 3" then "10 x 20 x 5".
                holder.taxPriceView.setText(weight + " x " + height + "\n" + size.replace(":", " x "));
                holder.taxPriceView.setVisibility(View.VISIBLE);
                holder.taxPriceDivider.setVisibility(View.VISIBLE);
            } else {
                holder.addChargeView.setVisibility(View.GONE);
                holder.addChargeDivider.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceDivider.setVisibility(View.VISIBLE);
                holder.taxPriceView.setText("-");
                holder.taxPriceView.setVisibility(View.GONE);
                holder.taxPriceDivider.setVisibility(View.GONE);
            }

            // Visibility is set both ways on every bind, so a recycled row doesn't keep the last
            // row's edit state.
            if (editEnabled) {
                holder.editLayout.setVisibility(View.VISIBLE);
            } else {
                holder.editLayout.setVisibility(View.GONE);
            }

            // Marks the item as edited before opening a dialog. Task dialogs are used only for
            // "Field Services" companies whose user has role id 10; everything else gets the
            // priced return dialog. This branch reads company and currentUser without a null
            // check.
            holder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderItems.get(position - 1).setEdit(true);
                    if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                        if(currentUser.getUser_role().getId() == 10L){
                            showTaskReturnDialog(orderItems, position - 1, itemActionListener);
                        }else{
                            showReturnDialog(orderItems, position - 1);
                        }

                    } else {
                        showReturnDialog(orderItems, position - 1);
                    }

                }
            });
            // Runs after the visibility block above, so for role id 10 these price and total
            // columns stay hidden even where that block made them visible.
            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")){
                if(currentUser.getUser_role().getId() == 10L){
                    holder.totalWithTaxView.setVisibility(View.GONE);
                    holder.totalPriceView.setVisibility(View.GONE);
                    holder.priceView.setVisibility(View.GONE);
                    holder.totalPriceDivider.setVisibility(View.GONE);
                    holder.taxPriceDivider.setVisibility(View.GONE);
                    holder.totalWithTaxDivider.setVisibility(View.GONE);
                }
            }


        } else if (holderOuter instanceof HeaderViewHolder) {

            // The header mirrors the item row's column rules, so each label lines up with the same
            // column in the rows below.
            HeaderViewHolder holder = (HeaderViewHolder) holderOuter;

            if (editEnabled) {
                holder.headerEditView.setVisibility(View.VISIBLE);
            } else {
                holder.headerEditView.setVisibility(View.GONE);
            }

            holder.productNameView.setText(ReceiptUtil.translateLabelFromList("Items", languageLabels));
            // The later company-type block sets priceView and taxPriceView again, so from this
            // step only the total and total-tax headers stay hidden. The "Task Name" label here is
            // not translated.
            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services") ) {
                if(currentUser.getUser_role().getId() == 10L){
                    holder.productNameView.setText("Task Name");
                    holder.taxPriceView.setVisibility(View.GONE);
                    holder.totalPriceView.setVisibility(View.GONE);
                    holder.totalTaxView.setVisibility(View.GONE);
                    holder.priceView.setVisibility(View.GONE);
                }
            }
            if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                holder.addChargeView.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.taxPriceView.setVisibility(View.VISIBLE);

            } else {
                holder.addChargeView.setVisibility(View.GONE);
                holder.priceView.setVisibility(View.VISIBLE);
                holder.taxPriceView.setVisibility(View.GONE);
            }

            holder.totalPriceView.setText(ReceiptUtil.translateLabelFromList("Total", languageLabels));

            Log.d("Language", "----------------------: " + prefs.getAppLanguage(context));
            // English uses short label keys and other languages use longer ones; both go through
            // the same translation list, so each key needs an entry there.
            if (prefs.getAppLanguage(context).equalsIgnoreCase("English")) {
                holder.totalTaxView.setText(ReceiptUtil.translateLabelFromList("wTAX", languageLabels));
                holder.addChargeView.setText(ReceiptUtil.translateLabelFromList("Add Pr", languageLabels));
                holder.qtyView.setText(ReceiptUtil.translateLabelFromList("Qty", languageLabels));
                holder.taxPriceView.setText(ReceiptUtil.translateLabelFromList("Wt:Lg:Wd:Ht ", languageLabels));
            } else {
                holder.totalTaxView.setText(ReceiptUtil.translateLabelFromList("with TAX", languageLabels));
                holder.addChargeView.setText(ReceiptUtil.translateLabelFromList("additional price", languageLabels));
                holder.qtyView.setText(ReceiptUtil.translateLabelFromList("quantity", languageLabels));
                holder.taxPriceView.setText(ReceiptUtil.translateLabelFromList("weight:length:width:height ", languageLabels));
            }


            // Same loadout test as in item rows, so the header says "Avl Qty" whenever the rows
            // show stock instead of unit price.
            if (company != null && company.getIsLoadoutEnabled() == 1) {
                holder.priceView.setText(ReceiptUtil.translateLabelFromList("Avl Qty", languageLabels));
            } else {
                holder.priceView.setText(ReceiptUtil.translateLabelFromList("Price", languageLabels));
            }
            holder.headerEditView.setText(ReceiptUtil.translateLabelFromList("Edit", languageLabels));
        }
    }

    /**
     * Returns -1 for the header and for a null list; every other row uses the id of the item at
     * position - 1.
     */
    @Override
    public long getItemId(int position) {
        if (orderItems == null) {
            return -1;
        } else if (position == 0) {
            return -1;
        } else {
            return orderItems.get(position - 1).getId();
        }
    }

    /**
     * Null, empty or "0.00" text stores 0; anything else goes to Double.parseDouble, for example
     * "12.50" becomes 12.5, and non-numeric text throws NumberFormatException.
     */
    public void setInputAmount(String inputAmount) {
        if (inputAmount != null && !TextUtils.isEmpty(inputAmount) && !inputAmount.equalsIgnoreCase("0.00")) {
            this.inputAmount = Double.parseDouble(inputAmount);
        } else {
            this.inputAmount = Double.parseDouble("0");
        }
    }

    /**
     * Only stores the flag; rows change on their next bind, so the caller must trigger a redraw to
     * see it.
     */
    public void setEditEnabled(boolean edit) {
        editEnabled = edit;
    }

    /**
     * Needs a task dialog to have been opened first, since serialNumberInput is only assigned
     * there. Setting the text doesn't update the quantity labels until the picker changes.
     */
    public void setSerialNumber(String barcode) {
        this.serialNumberInput.setText(barcode);
    }

    /**
     * Plain product with no rounding, for example 2 × 7.5 gives 15.0; the tax is added by the
     * callers.
     */
    private double calculateLineTotal(double quantity, double price) {
        double total = quantity * price;
        return total;
    }

    /**
     * Looks up each cell and divider view once per inflated row; the secondary colour is applied
     * here at creation, so a recycled row keeps it across binds.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public LinearLayout editLayout;
        public TextView productNameView;
        public TextView priceView;
        public TextView qtyView;
        public TextView addChargeView;
        public TextView taxPriceView;
        public TextView totalPriceView;
        public TextView totalWithTaxView;
        public View priceDivider;
        public View qtyDivider;
        public View addChargeDivider;
        public View taxPriceDivider;
        public View totalPriceDivider;
        public View totalWithTaxDivider;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view;
            editLayout = view.findViewById(R.id.ll_edit);
            productNameView = view.findViewById(R.id.oi_product_name);
            qtyView = view.findViewById(R.id.oi_qty);
            taxPriceView = view.findViewById(R.id.oi_tax_price);
            totalPriceView = view.findViewById(R.id.oi_total_price);
            totalWithTaxView = view.findViewById(R.id.oi_total_with_tax);
            addChargeView = view.findViewById(R.id.oi_add_charg);
            priceView = view.findViewById(R.id.oi_price);
            priceDivider = view.findViewById(R.id.vPrice);
            qtyDivider = view.findViewById(R.id.vQty);
            addChargeDivider = view.findViewById(R.id.vAddCharg);
            totalPriceDivider = view.findViewById(R.id.vTotalPrice);
            taxPriceDivider = view.findViewById(R.id.vTaxPrice);
            totalWithTaxDivider = view.findViewById(R.id.vTotalWithTax);
            applySecondaryTextColor(productNameView);
            applySecondaryTextColor(priceView);
            applySecondaryTextColor(qtyView);
            applySecondaryTextColor(addChargeView);
            applySecondaryTextColor(taxPriceView);
            applySecondaryTextColor(totalPriceView);
            applySecondaryTextColor(totalWithTaxView);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + productNameView.getText() + "'";
        }
    }

    /**
     * Holds the header cells. headerEditView is private because only the enclosing adapter reads
     * it, to show or hide the edit column header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameView;
        public TextView qtyView;
        public TextView priceView;
        public TextView taxPriceView;
        public TextView totalPriceView;
        public TextView totalTaxView;
        public TextView addChargeView;
        private TextView headerEditView;

        public HeaderViewHolder(View view) {
            super(view);
            headerEditView = view.findViewById(R.id.header_edit);
            productNameView = view.findViewById(R.id.oih_product_name);
            qtyView = view.findViewById(R.id.oih_qty);
            taxPriceView = view.findViewById(R.id.oih_tax_price);
            totalPriceView = view.findViewById(R.id.oih_total_price);
            totalTaxView = view.findViewById(R.id.oih_total_tax);
            addChargeView = view.findViewById(R.id.oih_add_charg);
            priceView = view.findViewById(R.id.oih_price);
            applySecondaryTextColor(productNameView);
            applySecondaryTextColor(qtyView);
            applySecondaryTextColor(taxPriceView);
            applySecondaryTextColor(totalPriceView);
            applySecondaryTextColor(totalTaxView);
            applySecondaryTextColor(addChargeView);
            applySecondaryTextColor(priceView);
            applySecondaryTextColor(headerEditView);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }
}

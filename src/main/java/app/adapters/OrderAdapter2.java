/*
 * Lists orders in a table with a header row at position 0 and one row per order after it, so every
 * order position is shifted by one. For each order, binding works out the shown number, a pickup
 * or deliver status, a payment type and an amount. For courier and eCommerce companies, the amount
 * comes from the payee code, the redelivery flag, item after-tax totals, a cash-on-delivery value
 * and the first item's destination charges. Labels are translated through the label list. On
 * pickup rows the edit control unlocks the received amount, and a second tap reports the typed
 * text to the OrderActionListener2.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.location.AppPrefs;
import app.receipt.ReceiptUtil;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import app.listeners.OrderActionListener2;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; the header row is still shown.
     */
    private final List<Order> orders;
    private Context context;
    /**
     * Its type name chooses how amounts are computed, its edit flag gates editing on cash rows,
     * and its colour strings style every holder.
     */
    private Company company;
    /**
     * May be null; finished edits are then not reported.
     */
    private OrderActionListener2 editListener;
    /**
     * Used to translate every shown label, including the ones the click handler compares against.
     */
    private ArrayList<LanguageLabels> labels;
    /**
     * Gives the app language, which decides whether the number and amount are converted to ASCII
     * digits.
     */
    private AppPrefs prefs;

    /**
     * Inner class so its constructor can apply the company colours through the adapter's helpers.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public View vOrderNum, vStatus, vCusType, vOrderAmount, vAction;
        public TextView order_num;
        public TextView status;
        public TextView customer_type;
        public TextView order_amount;
        public EditText collect_amount;
        public LinearLayout ll_edit;
        public ImageView img_order_edit;

        public OrderViewHolder(View v) {
            super(v);
            mView = v;
            vOrderNum = v.findViewById(R.id.vOrderNum);
            vStatus = v.findViewById(R.id.vStatus);
            vCusType = v.findViewById(R.id.vCusType);
            vOrderAmount = v.findViewById(R.id.vOrderAmount);
            vAction = v.findViewById(R.id.vAction);

            // Column backgrounds are set once per holder, since they are the same on every row.
            applyButtonColour(vOrderNum);
            applyButtonColour(vStatus);
            applyButtonColour(vCusType);
            applyButtonColour(vOrderAmount);
            applyButtonColour(vAction);

            order_num = (TextView) v.findViewById(R.id.order_num);
            status = (TextView) v.findViewById(R.id.status);
            customer_type = (TextView) v.findViewById(R.id.customer_type);
            order_amount = (TextView) v.findViewById(R.id.order_amount);
            collect_amount = (EditText) v.findViewById(R.id.collect_amount);
            // The received amount starts read-only; only the edit toggle enables it.
            collect_amount.setClickable(false);
            collect_amount.setEnabled(false);
            ll_edit = v.findViewById(R.id.ll_edit);
            img_order_edit = v.findViewById(R.id.img_order_edit);
            // The tag holds the toggle state: "edit" means read-only, "done" means the field is
            // being edited.
            img_order_edit.setTag("edit");


            applyTextColour(order_num);
            applyTextColour(status);
            applyTextColour(customer_type);
            applyTextColour(order_amount);
            applyTextColour(collect_amount);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + order_num.getText() + "'";
        }
    }

    /**
     * Texts are left to onBindViewHolder, which translates them each time the header is bound.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView hOrderNum, hStatus, hCustomerType, hOrderAmount, hCollectAmount, hEdit;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            hOrderNum = itemView.findViewById(R.id.h_order_num);
            hStatus = itemView.findViewById(R.id.h_status);
            hCustomerType = itemView.findViewById(R.id.h_customer_type);
            hOrderAmount = itemView.findViewById(R.id.h_order_amount);
            hCollectAmount = itemView.findViewById(R.id.h_collect_amount);
            hEdit = itemView.findViewById(R.id.h_edit);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    public OrderAdapter2(Context context, List<Order> orders, OrderActionListener2 editListener, Company company, ArrayList<LanguageLabels> labels) {
        this.orders = orders;
        this.context = context;
        this.company = company;
        this.editListener = editListener;
        this.labels = labels;
        // Built here so that each bind can read the app language.
        prefs=new AppPrefs(context);
    }

    /**
     * Adds the after-tax amount of each item to the parsed collectable; a null or empty
     * collectable counts as 0. Example: items of 10 and 5.5 with collectable "4" give 19.5. If the
     * collectable does not parse, the exception is caught and 0 is returned, not the item total.
     * orderItems must not be null, since its size is read without a check.
     */
    public static double sumAmount(List<OrderItem> orderItems, String collectable) {
        double collected = 0, itemsTotal = 0;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                orderItems.get(i).getFinalPrice();
                itemsTotal += orderItems.get(i).getAfterTax();
            }
            if (collectable != null && !collectable.isEmpty()) {
                collected = Double.parseDouble(collectable);
            }
            collected += itemsTotal;
            return collected;
        } catch (NumberFormatException e) {
            e.getLocalizedMessage();
        }
        return collected;
    }

    /**
     * Gives the same total as sumAmount: item after-tax amounts plus the collectable, or 0 when
     * the collectable does not parse. The callers add destination charges to the formatted result
     * themselves.
     */
    public double sumAmountWithCharge(List<OrderItem> orderItems, String collectable, double charges) {
        double collected = 0, itemsTotal = 0;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                orderItems.get(i).getFinalPrice();
                itemsTotal += orderItems.get(i).getAfterTax();
            }
            if (collectable != null && !collectable.isEmpty()) {
                collected = Double.parseDouble(collectable);
            }
            collected += itemsTotal;
            return collected;
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return collected;
    }

    /**
     * Header rows get translated column titles. Order rows read orders.get(position - 1) and set
     * every view again, because holders are reused across orders.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            // Row 0 is the header, so order rows are shifted by one
            final Order order = this.orders.get(position - 1);

            // Payment type is "Cash" by default, then the payment term's name when it has one.
            // Otherwise it is the customer's category name, unless that name reads "null" in any
            // case. Example: a term with no name and category "Retail" gives "Retail"; category
            // "NULL" keeps "Cash".
            String payTermName = "Cash";
            if (order.getPayment_term() != null) {
                if (order.getPayment_term().getPayment_name() != null) {
                    payTermName = order.getPayment_term().getPayment_name();
                } else if (order.getCustomer().getCustomerCategory() != null && !order.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                    payTermName = order.getCustomer().getCustomerCategory().getName();
                }
            }
            else if (order.getCustomer().getCustomerCategory() != null && !order.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                payTermName = order.getCustomer().getCustomerCategory().getName();
            }


            final String typeLabel;
            String paymentTerm = payTermName;
            String paymentAmount;

            if (paymentTerm == null)
                paymentTerm = "Cash";

            double destination_charges = 0.0;
            // Destination charges come from the first item only. The literal text "null" is
            // treated as no charge. Digits go through toAsciiDigits so that locale digits parse. A
            // value that still fails to parse is also treated as no charge.
            if (order.getOrderItems().size() != 0 && order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {

                // Example: items whose charges are "5" and "7" give 5, the first item's value.
                try {
                    destination_charges = Double.parseDouble(ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges()));
                } catch (NumberFormatException e) {
                    destination_charges = 0.0;
                }

            }

            String orderNum;

            // Courier, Global Courier and eCommerce companies, compared ignoring case, show the
            // tracking number and an amount from the payee and redelivery rules below. Every other
            // company shows the order id and the order's own after-tax amount.
            if ((company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                orderNum = order.getTracking_no();
                // Starts empty, so the amount column stays blank in three cases: a payee other
                // than S or R, a redelivery value other than 0, 1 or 2, or a parse failure before
                // the first assignment.
                paymentAmount = "";

                try {
                    // A payee that is null, empty or the text "null" goes to the no-payee rules in
                    // the else branch.
                    if (order.getPayee() != null  &&!TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null") ) {
                        if (order.getIs_redeliver() == 0) {

                            // Payee S on a first delivery pays the item total plus a positive
                            // payment amount, then the destination charges. Example: items of 20,
                            // payment amount "3,5" and charges 5 give 20 + 3.5 + 5, shown as
                            // "28.50".
                            if (order.getPayee().equalsIgnoreCase("S")) {

                                double paymentAmount1 = 0;
                                if (order.getPayment_amount()!= null && !order.getPayment_amount().isEmpty()
                                        && !order.getPayment_amount().equalsIgnoreCase("null")) {
                                    // Commas become dots before parsing; a value that still fails
                                    // to parse jumps to the catch below, and the amount stays
                                    // blank.
                                    paymentAmount1 = Double.parseDouble(order.getPayment_amount().replace(",", "."));
                                }
                                if (paymentAmount1>0){
                                    paymentAmount =
                                            ReceiptUtil.formatDouble(sumAmount(order.getOrderItems(), paymentAmount1 + ""));
                                }
                                else {
                                    paymentAmount = ReceiptUtil.formatDouble(sumAmount(order.getOrderItems(), "0"));
                                }
                                // The formatted total is turned back into ASCII digits so it can
                                // be parsed again before the charges are added.
                                paymentAmount = ReceiptUtil.toAsciiDigits(paymentAmount);
                                double paythtamount=Double.parseDouble(paymentAmount);
                                double fnlamt=paythtamount +destination_charges;
                                paymentAmount=String.format("%.2f",fnlamt);
                            }

                            else if (order.getPayee().equalsIgnoreCase("R")) {

                                // Payee R on a first delivery pays the cash-on-delivery value plus
                                // the item total plus destination charges, with a missing value
                                // counted as 0.
                                if (order.getTo_be_received_cod() != null  && !order.getTo_be_received_cod().equalsIgnoreCase("null")  && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                    paymentAmount =
                                            ReceiptUtil.formatDouble(sumAmountWithCharge(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."),destination_charges));
                                }else{
                                    paymentAmount = ReceiptUtil.formatDouble(sumAmountWithCharge(order.getOrderItems(), "0",destination_charges));
                                }
                                paymentAmount = ReceiptUtil.toAsciiDigits(paymentAmount);
                                double paythtamount=Double.parseDouble(paymentAmount);
                                double fnlamt=paythtamount +destination_charges;
                                paymentAmount=String.format("%.2f",fnlamt);
                            }

                        } else if (order.getIs_redeliver() == 1) {
                            // With redelivery 1, payee S pays the item total plus charges and
                            // payee R shows 0.
                            if (order.getPayee().equalsIgnoreCase("S")) {
                                paymentAmount = ReceiptUtil.formatDouble(sumAmountWithCharge(order.getOrderItems(), "0",destination_charges));
                                paymentAmount = ReceiptUtil.toAsciiDigits(paymentAmount);
                                double paythtamount=Double.parseDouble(paymentAmount);
                                double fnlamt=paythtamount + destination_charges;
                                paymentAmount=String.format("%.2f",fnlamt);
                            } else if (order.getPayee().equalsIgnoreCase("R")) {
                                paymentAmount = "0";
                            }

                        } else if (order.getIs_redeliver() == 2) {
                            // With redelivery 2, payee S shows the cash-on-delivery text as given,
                            // with commas made dots; payee R adds it to the item total and
                            // charges.
                            if (order.getPayee().equalsIgnoreCase("S")) {
                                if (order.getTo_be_received_cod() != null  && !order.getTo_be_received_cod().equalsIgnoreCase("null")  && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                    paymentAmount = order.getTo_be_received_cod().replace(",", ".");
                                }else {
                                    paymentAmount = "0";
                                }
                            } else if (order.getPayee().equalsIgnoreCase("R")) {
                                if (order.getTo_be_received_cod() != null  && !order.getTo_be_received_cod().equalsIgnoreCase("null")  && !TextUtils.isEmpty(order.getTo_be_received_cod())) {

                                    paymentAmount = ReceiptUtil.formatDouble(sumAmountWithCharge(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."),destination_charges));
                                }
                                else {
                                    paymentAmount = ReceiptUtil.formatDouble(sumAmountWithCharge(order.getOrderItems(), "0",destination_charges));
                                }
                                paymentAmount = ReceiptUtil.toAsciiDigits(paymentAmount);
                                double paythtamount=Double.parseDouble(paymentAmount);
                                double fnlamt=paythtamount + destination_charges;
                                paymentAmount=String.format("%.2f",fnlamt);
                            }
                        }
                    } else {
                        // With no payee, redelivery 0 and 1 both give the item total plus charges,
                        // and redelivery 2 shows the cash-on-delivery text or 0.
                        if (order.getIs_redeliver() == 0) {
                            paymentAmount = ReceiptUtil.formatDouble(sumAmount(order.getOrderItems(), "0"));
                            paymentAmount = ReceiptUtil.toAsciiDigits(paymentAmount);
                            double paythtamount=Double.parseDouble(paymentAmount);
                            double fnlamt=paythtamount +destination_charges;
                            paymentAmount=String.format("%.2f",fnlamt);
                        } else if (order.getIs_redeliver() == 1) {
                            paymentAmount = ReceiptUtil.formatDouble(sumAmountWithCharge(order.getOrderItems(), "0",destination_charges));
                            paymentAmount = ReceiptUtil.toAsciiDigits(paymentAmount);
                            double paythtamount=Double.parseDouble(paymentAmount);
                            double fnlamt=paythtamount + destination_charges;
                            paymentAmount=String.format("%.2f",fnlamt);
                        } else if (order.getIs_redeliver() == 2) {
                            if (order.getTo_be_received_cod() != null  && !order.getTo_be_received_cod().equalsIgnoreCase("null")  && !TextUtils.isEmpty(order.getTo_be_received_cod()) ) {

                                paymentAmount = order.getTo_be_received_cod().replace(",", ".");
                            }else {
                                paymentAmount = "0";
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // The amount keeps whatever was assigned before the failure, often the empty
                    // start value.
                    Log.d("Exception",  "----------------------------: " + e.getLocalizedMessage());
                }

            } else {
                // Both values are shown as their plain string form, without the two-decimal
                // formatting used above.
                orderNum = order.getId() + "";
                paymentAmount = order.getAfterTax() + "";
            }

            // Redelivery 1 marks a pickup, the only status whose edit icon is visible; every other
            // value is shown as a delivery.
            if (order.getIs_redeliver() == 1) {
                ((OrderViewHolder) holder).img_order_edit.setVisibility(View.VISIBLE);
                typeLabel = "Order Pickup";
            } else {
                ((OrderViewHolder) holder).img_order_edit.setVisibility(View.INVISIBLE);
                typeLabel = "Deliver";
            }
            // The click handler compares the untranslated type label with "Order Pickup", and
            // compares the type text with the translated "Cash" and "Company Credit" labels.
            String translatedTypeLabel = ReceiptUtil.translateLabelFromList(typeLabel, labels);
            paymentTerm = ReceiptUtil.translateLabelFromList(paymentTerm, labels);
           // The same text fills both the amount and the received-amount columns, so the received
           // amount starts equal to the computed one. The toggle tag, icon and locked field are
           // then reset on every bind, since a reused holder may still be in the "done" state from
           // another order.
           String displayedAmount = ReceiptUtil.toAsciiIfArabic(paymentAmount, prefs.getAppLanguage(context));
            orderNum = ReceiptUtil.toAsciiIfArabic(orderNum, prefs.getAppLanguage(context));
            ((OrderViewHolder) holder).order_num.setText(orderNum);
            ((OrderViewHolder) holder).status.setText(translatedTypeLabel);
            ((OrderViewHolder) holder).customer_type.setText(paymentTerm);
            ((OrderViewHolder) holder).order_amount.setText(displayedAmount);

            ((OrderViewHolder) holder).collect_amount.setText(displayedAmount);
            ((OrderViewHolder) holder).img_order_edit.setTag("edit");
            ((OrderViewHolder) holder).img_order_edit.setImageResource(R.drawable.ic_mode_edit_black_24dp);
            ((OrderViewHolder) holder).collect_amount.setClickable(false);
            ((OrderViewHolder) holder).collect_amount.setEnabled(false);

            ((OrderViewHolder) holder).ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Editing only works on pickup rows, and only for orders with items. Cash rows
                    // also need the company's getPer_journey_plan_edit value to be 1; Company
                    // Credit rows do not. The type text is matched against translated labels
                    // because that is what the row shows.
                    if (typeLabel.equalsIgnoreCase("Order Pickup")) {
                        if (((OrderViewHolder) holder).customer_type.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Cash", labels)) &&company.getPer_journey_plan_edit() == 1) {
                            if (order.getOrderItems().size() > 0) {
                                // The first tap unlocks the field and shows a check; the second
                                // tap locks it again and reports the entry.
                                if (((OrderViewHolder) holder).img_order_edit.getTag().equals("edit")) {
                                    ((OrderViewHolder) holder).img_order_edit.setTag("done");
                                    ((OrderViewHolder) holder).img_order_edit.setImageResource(R.drawable.ic_check_24dp);
                                    ((OrderViewHolder) holder).collect_amount.setClickable(true);
                                    ((OrderViewHolder) holder).collect_amount.setEnabled(true);
                                } else if (((OrderViewHolder) holder).img_order_edit.getTag().equals("done")) {
                                    ((OrderViewHolder) holder).img_order_edit.setTag("edit");
                                    ((OrderViewHolder) holder).img_order_edit.setImageResource(R.drawable.ic_mode_edit_black_24dp);
                                    ((OrderViewHolder) holder).collect_amount.setClickable(false);
                                    ((OrderViewHolder) holder).collect_amount.setEnabled(false);
                                    // Only finishing an edit is reported; starting one is not.
                                    if (editListener != null) {
                                        // Apart from the digit conversion, the typed text is sent
                                        // as it stands; it is not parsed or checked here.
                                        String amt = ReceiptUtil.toAsciiDigits(((OrderViewHolder) holder).collect_amount.getText().toString());
                                        editListener.onReceivedPaymentChanged(order.getId(), amt);
                                    }
                                }
                            }
                        } else if (((OrderViewHolder) holder).customer_type.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Company Credit", labels))) {
                            // Works the same way as the cash toggle, but without the company edit
                            // flag.
                            if (order.getOrderItems().size() > 0) {
                                if (((OrderViewHolder) holder).img_order_edit.getTag().equals("edit")) {
                                    ((OrderViewHolder) holder).img_order_edit.setTag("done");
                                    ((OrderViewHolder) holder).img_order_edit.setImageResource(R.drawable.ic_check_24dp);
                                    ((OrderViewHolder) holder).collect_amount.setClickable(true);
                                    ((OrderViewHolder) holder).collect_amount.setEnabled(true);
                                } else if (((OrderViewHolder) holder).img_order_edit.getTag().equals("done")) {
                                    ((OrderViewHolder) holder).img_order_edit.setTag("edit");
                                    ((OrderViewHolder) holder).img_order_edit.setImageResource(R.drawable.ic_mode_edit_black_24dp);
                                    ((OrderViewHolder) holder).collect_amount.setClickable(false);
                                    ((OrderViewHolder) holder).collect_amount.setEnabled(false);
                                    if (editListener != null) {
                                        String amt = ReceiptUtil.toAsciiDigits(((OrderViewHolder) holder).collect_amount.getText().toString());
                                        editListener.onReceivedPaymentChanged(order.getId(), amt);
                                    }
                                }
                            }
                        }
                    } else {
                        ((OrderViewHolder) holder).img_order_edit.setImageResource(R.drawable.ic_check_24dp);
                    }
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).hOrderNum.setText(ReceiptUtil.translateLabelFromList("Order #",labels));
            ((HeaderViewHolder) holder).hStatus.setText(ReceiptUtil.translateLabelFromList("Status",labels));
            ((HeaderViewHolder) holder).hCustomerType.setText(ReceiptUtil.translateLabelFromList("Type",labels));
            ((HeaderViewHolder) holder).hOrderAmount.setText(ReceiptUtil.translateLabelFromList("Amount",labels));
            ((HeaderViewHolder) holder).hCollectAmount.setText(ReceiptUtil.translateLabelFromList("Received Amount",labels));
            ((HeaderViewHolder) holder).hEdit.setText(ReceiptUtil.translateLabelFromList("Edit",labels));
        }
    }

    @Override
    public int getItemCount() {
        // There is always at least 1 row, for the header. Example: 3 orders give 4 rows; a null or
        // empty list gives only the header.
        if (orders == null) {
            return 1;
        }
        if (this.orders.size() == 0) {
            return 1;
        }
        return this.orders.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for the header and for a null list; otherwise the id of the order one
        // position back.
        if (orders == null) {
            return -1L;
        }
        if (position == 0) {
            return -1L;
        }
        return this.orders.get(position - 1).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header at position 0 and type 2 is every order row; onCreateViewHolder
        // chooses the layout by these values.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View h = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_order_item_header, parent, false);

            return new HeaderViewHolder(h);
        }
        View normal = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_order_item_layout, parent, false);
        return new OrderViewHolder(normal);
    }

    /**
     * Uses the company's button colour when it is non-empty; Color.parseColor throws
     * IllegalArgumentException for text it cannot read. With no company or an empty value, the app
     * colour is used.
     */
    private void applyButtonColour(View v) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            int color = Color.parseColor(company.getButtonsBackgroundColour());
            v.setBackgroundColor(color);
        } else {
            v.setBackgroundColor(context.getResources().getColor(R.color.mile_color));
        }
    }

    /**
     * Applies the same rule to the text colour, using the company's secondary text colour and the
     * same app colour as fallback.
     */
    private void applyTextColour(TextView v) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            int color = Color.parseColor(company.getSecondaryTextColour());
            v.setTextColor(color);
        } else {
            v.setTextColor(context.getResources().getColor(R.color.mile_color));
        }
    }
}

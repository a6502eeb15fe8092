/*
 * Binds a list of orders to day-end driver cards in a RecyclerView, one card per order and one
 * layout for all of them. onBindViewHolder fills each card from its Order: id, tracking and
 * reference numbers, a bar code image, pickup and receiver blocks, order and received amounts, and
 * the customer's phone. Labels are translated through ReceiptUtil and languageLabels when the app
 * language is not English. The amount and address blocks are built according to the company type
 * name and whether the order has items. Company colours are applied once per holder in
 * OrderViewHolder, and a tap on the phone layout hands the order to OrderClickListener.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OrderItemListener;
import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter3 extends RecyclerView.Adapter<OrderAdapter3.OrderViewHolder> implements OrderItemListener {

    private Context context;
    private Company company;
    private final List<Order> orders;
    private OrderClickListener clickListener;
    private ArrayList<LanguageLabels> languageLabels;
    private AppPrefs prefs;
    public OrderAdapter3(Context context, Company company, List<Order> orders, ArrayList<LanguageLabels> languageLabels, OrderClickListener clickListener) {

        this.orders = orders;
        this.context = context;
        this.company = company;
        this.languageLabels=languageLabels;
        this.clickListener = clickListener;
        prefs = new AppPrefs(context);
    }
    /**
     * Parses the company icon colour, or returns 0 when company is null or the colour string is
     * empty. As an ARGB int, 0 is fully transparent; the result tints the user, address and phone
     * icons.
     */
    private int resolveIconColor() {
        return (company != null && company.getIconColour().length() > 0) ? Color.parseColor(company.getIconColour()) : 0;
    }
    /**
     * Adds tax only when it is positive: price 100 with tax 5 gives 105, while tax 0 or -2 gives
     * 100.
     */
    private double orderTotal(Order item) {
        return (item.getTotalTax() > 0.0d) ? item.getTotalPrice() + item.getTotalTax() : item.getTotalPrice();
    }
    /**
     * Sets the date card background from the company button colour; a null company or an empty
     * colour leaves the card as laid out.
     */
    private void applyCardColor(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    /**
     * Sets text to the company secondary text colour under the same null and empty checks.
     */
    private void applySecondaryTextColor(TextView textView) {
        if (this.company != null && this.company.getSecondaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(this.company.getSecondaryTextColour()));
    }

    public int getItemCount() {
        return this.orders.size();
    }
    /**
     * Part of OrderItemListener; it only shows a short toast and does not reach clickListener.
     */
    @Override
    public void onOrderItemClick(OrderItem orderItem) {
        Toast.makeText(context, "OrderItemClicked", Toast.LENGTH_SHORT).show();
    }


    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        // item is final so the phone click listener below can capture this row's order. The app
        // language is read from prefs on every bind, so a change takes effect on the next bind.
        final Order item = orders.get(position);
        String language= prefs.getAppLanguage(context);
        String num = "" + orders.get(position).getId();
        holder.orderNumberText.setText(num);
        if (orders.get(position).getTracking_no() != null) {
            // Tracking and reference numbers go on two lines. With no tracking number the text is
            // cleared, so a recycled holder does not keep the previous order's value.
            holder.trackingNoText.setText(orders.get(position).getTracking_no() + "\n" + orders.get(position).getReference_id());
        } else {
            holder.trackingNoText.setText("");
        }
        // The image is shown only for a non-null bar code string containing "http", loaded with a
        // loading placeholder; otherwise it is hidden. Setting visibility both ways keeps recycled
        // holders correct.
        if (orders.get(position).getTracking_bar_code() != null && orders.get(position).getTracking_bar_code().contains("http")) {
            holder.barCodeImage.setVisibility(View.VISIBLE);
            ImageLoader.load(orders.get(position).getTracking_bar_code(), R.drawable.default_img_loading, holder.barCodeImage);
        }else{
            holder.barCodeImage.setVisibility(View.GONE);
        }

        holder.customerNameText.setText(orders.get(position).getCustomer().getName());
        holder.customerAddressText.setText(orders.get(position).getCreate_address());
        String pickup_loc_name = orders.get(position).getPickup_locality();
        String pickup_addr = orders.get(position).getPickup_address();
        String cust_name = orders.get(position).getCustomer().getName();
        // A missing locality, or the literal text "null", becomes empty so it is not printed in
        // the pickup block; the receiver locality below gets the same rule.
        if (pickup_loc_name == null || pickup_loc_name.equalsIgnoreCase("null")) {
            pickup_loc_name = "";
        }
        String receiver_locality_name = orders.get(position).getReceiver_locality();
        String receiver_addr = orders.get(position).getReceiver_address();
        String receiver_name = orders.get(position).getReceiver_name();
        if (receiver_locality_name == null || receiver_locality_name.equalsIgnoreCase("null")) {
            receiver_locality_name = "";
        }

        // The English defaults stand when the app language is English (case-insensitive); any
        // other language looks up both labels in languageLabels.
        String orderAmountLabel = "Order Amt";
        String received = "Received";
        if (!language.equalsIgnoreCase("English")) {
            orderAmountLabel =  ReceiptUtil.translateLabelFromList("Order Amt", languageLabels);
            received= ReceiptUtil.translateLabelFromList("Received", languageLabels);
        }
        String text;
        // Placeholder for a missing delivery date: a fixed Arabic text when the language name
        // contains "Arabic", otherwise empty.
        if (language.contains("Arabic")) {
            text= "لم يتم العثور على";
        }
        else {
            text= "";
        }
        ReceiptUtil.translateLabelFromList("", languageLabels);
        // The pickup date is shown as the date object's toString, with "" when it is absent.
        String pickup_date = "";
        if (orders.get(position).getPickup_date() != null) {
            if (orders.get(position).getPickup_date() != null) {
                pickup_date = orders.get(position).getPickup_date().toString();
            }
        }
        String receiver_date = "";
        // If getDeliverOn() is present but has no date, orderDateText gets the same placeholder.
        if (orders.get(position).getDeliverOn() != null) {
            if (orders.get(position).getDeliverOn().getDate() != null) {
                // The delivery date is converted by ReceiptUtil.convertExpiryDate and kept in
                // receiver_date for the receiver block. It is then shown in the date field after
                // toEnglishIfArabic.
                receiver_date = ReceiptUtil.convertExpiryDate(orders.get(position).getDeliverOn().getDate().toString());
                holder.orderDateText.setText(ReceiptUtil.toEnglishIfArabic(receiver_date,language));
            } else {
                holder.orderDateText.setText(text);
            }
        }
        else {
            holder.orderDateText.setText(text);
        }
        String payment_type;
        // The received label uses the trimmed, translated payment term name. Without a term or a
        // name it falls back to the customer's category name, so the customer and its category
        // must be non-null in that case.
        if (orders.get(position).getPayment_term() != null && orders.get(position).getPayment_term().getPayment_name() != null) {
            payment_type = ReceiptUtil.translateLabelFromList(orders.get(position).getPayment_term().getPayment_name().trim(),languageLabels);
        } else {
            payment_type = ReceiptUtil.translateLabelFromList(orders.get(position).getCustomer().getCustomerCategory().getName(),languageLabels);
        }

        // Fullfillment and Restaurant companies, matched case-insensitively, get blocks without
        // the customer and receiver names, an amount taken from getAfterTax, and the currency
        // code. The company, its type and its currency must be non-null here, unlike in the colour
        // helpers.
        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Restaurant")) {
            holder.paymentTermText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(pickup_date,language) + "<br/>"  + pickup_addr + "<br/>" + pickup_loc_name+ "</small>"));
            holder.receiverText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(receiver_date,language) + "<br/>"  + receiver_addr + "<br/>" + receiver_locality_name+ "</small>"));
            holder.orderAmountText.setText(Html.fromHtml("<small>" + orderAmountLabel + "</small>" + "<br/>" + "<b>" + ReceiptUtil.formatDouble(orders.get(position).getAfterTax()) + "</b><small> " + company.getCompany_currency().getCurrencyCode() + "</small>"));
            // The payment amount is a string. The literal "null" shows 0.00; otherwise
            // Double.parseDouble reads it, e.g. "12.5" is shown through formatDouble, and
            // non-numeric text throws NumberFormatException.
            if (orders.get(position).getPayment_amount().equalsIgnoreCase("null")) {
                holder.customerAmountText.setText(Html.fromHtml("<small>" + received +" " + payment_type + "</small>" + "<br/>" + "<b>" + ReceiptUtil.toAsciiDigits("0.00") + "</b><small> " + company.getCompany_currency().getCurrencyCode() + "</small>"));
            } else {
                holder.customerAmountText.setText(Html.fromHtml("<small>" + received +" " + payment_type + "</small>" + "<br/>" + "<b>" + ReceiptUtil.formatDouble(Double.parseDouble(orders.get(position).getPayment_amount())) + "</b><small> " + company.getCompany_currency().getCurrencyCode() + "</small>"));
            }
        }
        else {
            // Other company types with at least one order item add the names to both blocks and
            // show orderTotal without a currency. The received amount shown is the coupon payment
            // with tax, not the payment amount.
            if (orders.get(position).getOrderItems().size() > 0) {
                holder.paymentTermText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(pickup_date,language) + "<br/>" + cust_name + "<br/>" + pickup_addr + "<br/>" + pickup_loc_name + "</small>"));
                holder.receiverText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(receiver_date,language) + "<br/>" + receiver_name + "<br/>" + receiver_addr + "<br/>" + receiver_locality_name + "</small>"));
                holder.orderAmountText.setText(Html.fromHtml( orderAmountLabel + "<br/>" + "<b>" + ReceiptUtil.formatDouble(orderTotal(orders.get(position))) + "</b>"));
                holder.customerAmountText.setText(Html.fromHtml("<small>" + " Amount " + "</small><br/>" + "<b>" +received + " <br/>" + "<b>" + ReceiptUtil.formatDouble(orders.get(position).getOrder_coupon_payment_with_tax()) + "</b>"));
            } else {
                // Orders with no items show orderTotal with the currency code and take the
                // received amount from the payment amount string.
                holder.orderAmountText.setText(Html.fromHtml("<small>" + orderAmountLabel + "</small>" + "<br/>" + "<b>" + ReceiptUtil.formatDouble(orderTotal(orders.get(position))) + "</b><small> " + company.getCompany_currency().getCurrencyCode() + "</small>"));
                holder.paymentTermText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(pickup_date,language) + "<br/>" + cust_name + "<br/>" + pickup_addr + "<br/>" + pickup_loc_name+ "</small>"));
                holder.receiverText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(receiver_date,language) + "<br/>" + receiver_name + "<br/>" + receiver_addr + "<br/>" + receiver_locality_name + "</small>"));
                // An order sent without a payment amount holds "" and shows 0.00 like "null".
                if (orders.get(position).getPayment_amount().equalsIgnoreCase("null") || orders.get(position).getPayment_amount().isEmpty()) {
                    holder.customerAmountText.setText(Html.fromHtml("<small>" + received +" " + payment_type + "</small>" + "<br/>" + "<b>" + ReceiptUtil.toAsciiDigits("0.00") + "</b><small> " + company.getCompany_currency().getCurrencyCode() + "</small>"));
                } else {
                    holder.customerAmountText.setText(Html.fromHtml("<small>" + received +" " + payment_type +"</small>" + "<br/>" + "<b>" + ReceiptUtil.formatDouble(Double.parseDouble(orders.get(position).getPayment_amount())) + "</b><small> " + company.getCompany_currency().getCurrencyCode() + "</small>"));
                }
            }
        }
        // The number is shown only when it is present and non-empty; otherwise the field is
        // cleared for recycled holders.
        if (orders.get(position).getCustomer().getMobileNumber() !=null && !orders.get(position).getCustomer().getMobileNumber().isEmpty()){
            holder.customerNoText.setText(""+orders.get(position).getCustomer().getMobileNumber());
        } else {
            holder.customerNoText.setText("");
        }
        // A new listener is set on every bind, replacing the one from the holder's previous order;
        // with no clickListener the tap does nothing.
        holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (OrderAdapter3.this.clickListener != null)
                    OrderAdapter3.this.clickListener.onOrderSelected(item);
            }
        });
        // Amounts are visible only when is_price_visible is exactly 1; any other value hides the
        // whole amount layout.
        if (orders.get(position).getIs_price_visible() == 1) {
            holder.amountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.amountLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Every position uses the same day-end driver item layout, and viewType is ignored.
     */
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dayend_driver_item_layout, parent, false));
    }

    /**
     * Looks up each view once and applies company colours at creation, so the colours follow the
     * company given to the adapter and nothing read during binding.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ImageView barCodeImage;
        public TextView customerAddressText;
        public TextView customerAmountText;
        public TextView customerNameText;
        public TextView customerNoText;
        public TextView orderDateText;
        private TextView orderNumberText;
        public TextView paymentTermText;
        private TextView trackingNoText;
        public TextView orderAmountText;
        public TextView receiverText;
        public CardView dateCard;
        public LinearLayout phoneLayout;
        public LinearLayout amountLayout;
        public ImageView userIcon;
        public ImageView addressIcon;
        public ImageView phoneIcon;

        public OrderViewHolder(View v) {
            super(v);

            this.barCodeImage = (ImageView) v.findViewById(R.id.img_bar_code);
            this.trackingNoText = (TextView) v.findViewById(R.id.txt_bar_code);
            this.orderNumberText = (TextView) v.findViewById(R.id.txt_order_number);
            this.customerNameText = (TextView) v.findViewById(R.id.customer_name);
            this.orderDateText = (TextView) v.findViewById(R.id.order_date);
            this.customerAddressText = (TextView) v.findViewById(R.id.customer_address);
            this.paymentTermText = (TextView) v.findViewById(R.id.customer_payment_trm);
            this.receiverText = (TextView) v.findViewById(R.id.txt_receiver);

            this.customerAmountText = (TextView) v.findViewById(R.id.customer_amount);
            this.orderAmountText = (TextView) v.findViewById(R.id.order_amount);
            this.customerNoText = (TextView) v.findViewById(R.id.txt_customer_no);
            this.amountLayout = (LinearLayout) v.findViewById(R.id.ll_amount);
            this.dateCard = (CardView) v.findViewById(R.id.cvDate);
            this.phoneLayout = (LinearLayout) v.findViewById(R.id.cvPhone);
            this.userIcon = (ImageView) v.findViewById(R.id.img_user);
            this.addressIcon = (ImageView) v.findViewById(R.id.img_address);
            this.phoneIcon = (ImageView) v.findViewById(R.id.img_phone);
            OrderAdapter3.this.applyCardColor(this.dateCard);
            ImageViewCompat.setImageTintList(this.userIcon, ColorStateList.valueOf(OrderAdapter3.this.resolveIconColor()));
            ImageViewCompat.setImageTintList(this.addressIcon, ColorStateList.valueOf(OrderAdapter3.this.resolveIconColor()));
            ImageViewCompat.setImageTintList(this.phoneIcon, ColorStateList.valueOf(OrderAdapter3.this.resolveIconColor()));
            OrderAdapter3.this.applySecondaryTextColor(this.orderDateText);
            OrderAdapter3.this.applySecondaryTextColor(this.customerNameText);
            OrderAdapter3.this.applySecondaryTextColor(this.customerAddressText);
            OrderAdapter3.this.applySecondaryTextColor(this.paymentTermText);
            OrderAdapter3.this.applySecondaryTextColor(this.receiverText);
            OrderAdapter3.this.applySecondaryTextColor(this.customerAmountText);
            OrderAdapter3.this.applySecondaryTextColor(this.orderAmountText);
        }
    }

    /**
     * Receives the order bound to a card when that card's phone layout is tapped.
     */
    public  interface OrderClickListener {
        void onOrderSelected(Order order);
    }
}

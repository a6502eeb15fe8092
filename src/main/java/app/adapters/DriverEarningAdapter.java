/*
 * Binds a list of orders into recycler rows that show the driver's earning for each order,
 * alongside tracking, pickup, receiver and amount details. Row views are found once in the view
 * holder, where company theme colours are applied. Each bind then fills them from one order,
 * choosing labels by app language and the block layout by company type. Tapping the phone area
 * hands the order to the optional click listener. The theme helpers read the company fields on
 * every call and parse a colour only when its string is non-empty.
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
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;

import app.location.AppPrefs;
import app.listeners.OrderItemListener;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverEarningAdapter extends RecyclerView.Adapter<DriverEarningAdapter.DriverEarningViewHolder> implements OrderItemListener {
    /**
     * Held directly from the constructor; getItemCount and onBindViewHolder both read it, so it
     * must be non-null.
     */
    private final List<Order> orders;
    private Context context;
    private Company company;
    private ArrayList<LanguageLabels> languageLabels;
    private OnOrderClickListener clickListener;
    private AppPrefs prefs;

    public DriverEarningAdapter(Context context, Company company, List<Order> ordersList, ArrayList<LanguageLabels> labels, OnOrderClickListener listener){
        orders = ordersList;
        this.context = context;
        this.company = company;
        this.languageLabels = labels;
        this.clickListener = listener;
        // The preferences are read on every bind, so a change of app language shows on the next
        // bind.
        this.prefs = new AppPrefs(context);
    }
    /**
     * Returns the parsed icon colour, or 0 (fully transparent) when there is no company or its
     * icon colour string is empty. The holder tints its icons with this value as is.
     */
    private int iconColor() {
        return (company != null && company.getIconColour().length() > 0) ?
                Color.parseColor(company.getIconColour()) : 0;
    }
    /**
     * Tax is added only when positive: price 100.0 with tax 15.0 gives 115.0, while a tax of 0 or
     * below leaves 100.0.
     */
    private double priceWithTax(Order order) {
        return order.getTotalTax() > 0 ? order.getTotalPrice() + order.getTotalTax() : order.getTotalPrice();
    }
    /**
     * Leaves the card's existing background when there is no company or its button colour string
     * is empty.
     */
    private void applyCardColor(CardView card) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            card.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
    /**
     * Follows the same rule for the secondary text colour; a non-empty value must be a string
     * Color.parseColor accepts.
     */
    private void applySecondaryTextColor(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * An item click only shows a short toast.
     */
    @Override
    public void onOrderItemClick(OrderItem orderItem) {
        Toast.makeText(context,"OrderItemClicked", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindViewHolder(DriverEarningViewHolder holder, int position) {
        final Order order = orders.get(position);
        // This string must be non-null for the "English" and "Arabic" checks below.
        String appLanguage = prefs.getAppLanguage(context);

        // Joining with "" turns the numeric id into text, so setText does not treat it as a
        // resource id.
        holder.orderNumberText.setText("" + order.getId());

        // Tracking and reference text is shown only when a tracking number exists.
        if (order.getTracking_no() != null) {
            holder.trackingNoText.setText(order.getTracking_no() + "\n" + order.getReference_id());
        } else {
            holder.trackingNoText.setText("");
        }
        // Only a value containing "http" is loaded as an image. Any other value hides the image,
        // so a recycled row never shows a previous order's barcode.
        if(order.getTracking_bar_code() != null && order.getTracking_bar_code().contains("http")) {
            holder.barCodeImage.setVisibility(View.VISIBLE);
            ImageLoader.load(order.getTracking_bar_code(), R.drawable.default_img_loading,
                    holder.barCodeImage);
        } else {
            holder.barCodeImage.setVisibility(View.GONE);
        }

        // The customer must be non-null, and its name is reused below as the pickup name.
        holder.customerNameText.setText(order.getCustomer().getName());
        holder.customerAddressText.setText(order.getCreate_address());

        // A missing locality may arrive as the literal text "null".
        String pickupLocality = order.getPickup_locality();
        String pickupAddress = order.getPickup_address();
        String pickupName = order.getCustomer().getName();
        if (pickupLocality == null || pickupLocality.equalsIgnoreCase("null")) pickupLocality = "";

        String receiverLocality = order.getReceiver_locality();
        String receiverAddress = order.getReceiver_address();
        String receiverName = order.getReceiver_name();
        if (receiverLocality == null || receiverLocality.equalsIgnoreCase("null")) receiverLocality = "";

        // For English the labels are fixed strings; for any other language they are looked up in
        // the language label list.
        final boolean isEnglish = appLanguage.equalsIgnoreCase("English");
        String amountLabel = isEnglish
                ? "Amount"
                : ReceiptUtil.translateLabelFromList("Amount", languageLabels);
        String receivedLabel = isEnglish
                ? "Received"
                : ReceiptUtil.translateLabelFromList("Received", languageLabels);
        if (!isEnglish) {
            // Looked up like the other labels, but not shown.
            ReceiptUtil.translateLabelFromList("Earning", languageLabels);
        }

        // "Not found" in Arabic, shown only for the Arabic language.
        final String notFound = appLanguage.contains("Arabic")? "لم يتم العثور على":"";
        ReceiptUtil.translateLabelFromList("", languageLabels);

        // Stays empty without a pickup date, so the pickup block then begins with a blank line
        // before the address.
        String pickupDateLabel = "";
        if (order.getPickup_date() != null && order.getPickup_date() != null) {
            pickupDateLabel = order.getPickup_date().toString();
        }
        String deliverOnLabel="";

        // deliverOnLabel feeds both the date view and the receiver block below, so it stays empty
        // when there is no deliver-on date. A deliver-on with a null date also shows the
        // not-found text.
        if(order.getDeliverOn()!= null){
            if(order.getDeliverOn().getDate() != null){
                // The deliver-on date is reformatted by convertExpiryDate, then passed through
                // toEnglishIfArabic for the current app language.
                deliverOnLabel = ReceiptUtil.convertExpiryDate(order.getDeliverOn().getDate().toString());
                holder.orderDateText.setText(ReceiptUtil.toEnglishIfArabic(deliverOnLabel, appLanguage));
            } else {
                holder.orderDateText.setText(notFound);
            }
        }else{
            holder.orderDateText.setText(notFound);
        }

       // The company and its type must be non-null here. A type name matching "Fullfillment" (case
       // ignored) gets address-only pickup and receiver blocks; other companies also show the
       // pickup and receiver names.
       if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fullfillment")) {
            holder.paymentTermText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(pickupDateLabel, appLanguage)+"<br/>"+pickupAddress+"<br/>"+ pickupLocality +"</small>"));
            holder.receiverText.setText(Html.fromHtml("<small>" +  ReceiptUtil.toEnglishIfArabic(deliverOnLabel, appLanguage)+"<br/>"+receiverAddress +"<br/>" +receiverLocality+"</small>"  ));
            // In this branch the amount label is shown in small text above the bold total, which
            // includes tax.
            holder.orderAmountText.setText(Html.fromHtml("<small>" + amountLabel + "</small><br/>" + "<b>"+ ReceiptUtil.formatDouble(priceWithTax(order)) + "</b>"));

            // A payment amount equal to the text "null" shows 0.00 as received. Otherwise the
            // received value is the coupon payment with tax, which must parse as a double.
            if (order.getPayment_amount().equalsIgnoreCase("null")) {
                holder.customerAmountText.setText(Html.fromHtml("<small>" + receivedLabel + "</small><br/>" + "<b>"+ ReceiptUtil.toAsciiIfArabic("0.00", appLanguage) + "</b>" ));
            } else {
                holder.customerAmountText.setText(Html.fromHtml("<small>" + receivedLabel + "</small><br/>" + "<b>"+ ReceiptUtil.formatDouble(Double.valueOf(order.getOrder_coupon_payment_with_tax())) + "</b>"));
            }
        } else {

            // Orders with items show the amount label unstyled, and a received cell that puts a
            // fixed "Amount" caption above the received label and value.
            if (order.getOrderItems().size() > 0) {
                holder.paymentTermText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(pickupDateLabel, appLanguage)+"<br/>"+pickupName+"<br/>"+pickupAddress+"<br/>"+ pickupLocality +"</small>"));
                holder.receiverText.setText(Html.fromHtml("<small>" +  ReceiptUtil.toEnglishIfArabic(deliverOnLabel, appLanguage)+"<br/>"+receiverName + "<br/>"+receiverAddress +"<br/>" +receiverLocality+"</small>"  ));
                holder.orderAmountText.setText(Html.fromHtml(amountLabel + "<br/>" + "<b>"+ ReceiptUtil.formatDouble(priceWithTax(order)) + "</b>"));
                holder.customerAmountText.setText(Html.fromHtml("<small> Amount "+ "</small><br/>" + "<b>"+receivedLabel+" <br/>" + "<b>"+ ReceiptUtil.formatDouble(Double.valueOf(order.getOrder_coupon_payment_with_tax())) + "</b>"));
            } else {

                // Orders without items use the same amount and received rules as the fulfilment
                // branch, but keep the names in the pickup and receiver blocks.
                holder.orderAmountText.setText(Html.fromHtml("<small>" + amountLabel + "</small><br/>" + "<b>"+ ReceiptUtil.formatDouble(priceWithTax(order)) + "</b>"));
                holder.paymentTermText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(pickupDateLabel, appLanguage)+"<br/>"+pickupName+"<br/>"+pickupAddress+"<br/>"+ pickupLocality +"</small>"));
                holder.receiverText.setText(Html.fromHtml("<small>" + ReceiptUtil.toEnglishIfArabic(deliverOnLabel, appLanguage)+"<br/>"+receiverName+"<br/>"+receiverAddress+"<br/>"+receiverLocality+"</small>"));

                if (order.getPayment_amount().equalsIgnoreCase("null")) {
                    holder.customerAmountText.setText(Html.fromHtml("<small>" + receivedLabel + "</small><br/>" + "<b>"+ ReceiptUtil.toAsciiIfArabic("0.00", appLanguage) + "</b>"));
                } else {
                    holder.customerAmountText.setText(Html.fromHtml("<small>" + receivedLabel + "</small><br/>" + "<b>"+ ReceiptUtil.formatDouble(Double.valueOf(order.getOrder_coupon_payment_with_tax())) + "</b>"));
                }
            }
        }

        // The earning is turned into text, passed through toAsciiIfArabic for the app language,
        // then rendered as HTML.
        holder.driverEarningText.setText(Html.fromHtml(ReceiptUtil.toAsciiIfArabic(""+order.getDriver_earning(), appLanguage)));
        if(order.getDisbursed_amount() != null && order.getDisbursed_amount().length()> 0 &&
                order.getDisbursement_date() != null && order.getDisbursement_date().length() > 0) {
            // The company card colour is applied on each bind, and the earning text is set to the
            // white colour resource.
            applyCardColor(holder.earningCard);
            holder.driverEarningText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            applyCardColor(holder.earningCard);
            holder.driverEarningText.setTextColor(context.getResources().getColor(R.color.white));
        }

        // A new listener is set on every bind and captures this row's order, so a recycled row
        // reports the order it currently shows.
        holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null ) {
                    clickListener.onOrderClick(order);
                }
            }
        });

        // A flag equal to 1 shows the section and any other value hides it. Both states are set
        // explicitly so recycled rows keep no old visibility.
        if (order.getIs_contact_visible() == 1) {
            holder.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            holder.phoneLayout.setVisibility(View.GONE);
        }
        if(order.getIs_price_visible() == 1){
            holder.amountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.amountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public DriverEarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_earning_item_layout, parent, false);
        DriverEarningViewHolder holder = new DriverEarningViewHolder(view);
        return holder;
    }


    /**
     * Declared as an inner class so its constructor can call the adapter's colour helpers with the
     * adapter's company.
     */
    public class DriverEarningViewHolder extends RecyclerView.ViewHolder {
        public TextView customerNameText, orderDateText,customerAddressText, paymentTermText, receiverText, customerAmountText, driverEarningText, orderAmountText;
        public LinearLayout amountLayout;
        public ImageView userImage, addressImage, phoneImage;
        public CardView dateCard,earningCard;
        public LinearLayout phoneLayout;
        private ImageView barCodeImage;
        private TextView trackingNoText,orderNumberText;
        public DriverEarningViewHolder(View itemView) {
            super(itemView);
            barCodeImage =  itemView.findViewById(R.id.img_bar_code);
            trackingNoText = itemView.findViewById(R.id.txt_bar_code);
            orderNumberText = itemView.findViewById(R.id.txt_order_number);

            customerNameText = (TextView) itemView.findViewById(R.id.customer_name);
            orderDateText = (TextView) itemView.findViewById(R.id.order_date);
            customerAddressText = (TextView) itemView.findViewById(R.id.customer_address);
            paymentTermText = (TextView) itemView.findViewById(R.id.customer_payment_trm);
            receiverText = (TextView) itemView.findViewById(R.id.txt_receiver);
            customerAmountText = (TextView) itemView.findViewById(R.id.customer_amount);
            driverEarningText = (TextView) itemView.findViewById(R.id.driver_earning);
            orderAmountText = (TextView) itemView.findViewById(R.id.order_amount);
            amountLayout = itemView.findViewById(R.id.ll_amount);

            userImage = (ImageView) itemView.findViewById(R.id.img_user);
            addressImage = (ImageView) itemView.findViewById(R.id.img_address);
            phoneImage = (ImageView) itemView.findViewById(R.id.img_phone);
            dateCard = (CardView) itemView.findViewById(R.id.cvDate);
            earningCard = (CardView) itemView.findViewById(R.id.cvEarning);
            phoneLayout = itemView.findViewById(R.id.cvPhone);
            // Theme colours are applied once per holder, not on each bind.
            applyCardColor(dateCard);
            // Each icon is tinted with iconColor(), which is 0 when no icon colour is set.
            androidx.core.widget.ImageViewCompat.setImageTintList(userImage,
                    ColorStateList.valueOf(iconColor()));
            androidx.core.widget.ImageViewCompat.setImageTintList(addressImage,
                    ColorStateList.valueOf(iconColor()));
            androidx.core.widget.ImageViewCompat.setImageTintList(phoneImage,
                    ColorStateList.valueOf(iconColor()));
            applySecondaryTextColor(orderDateText);
            applySecondaryTextColor(customerNameText);
            applySecondaryTextColor(customerAddressText);
            applySecondaryTextColor(paymentTermText);
            applySecondaryTextColor(receiverText);
            applySecondaryTextColor(customerAmountText);
            applySecondaryTextColor(driverEarningText);
            applySecondaryTextColor(orderAmountText);
        }
    }

    /**
     * Called with the order whose phone area was tapped.
     */
    public interface OnOrderClickListener {
        void onOrderClick(Order order);
    }
}

/*
 * Shows ongoing orders under one header row: position 0 is the header and position n shows order
 * n-1, while a null or empty list shows only the header. onCreateViewHolder loads the fonts and
 * inflates a header or item layout by view type, and the holder constructors style their text from
 * those fonts and from the primary colour of OrdersFragment.company. onBindViewHolder fills the
 * header with translated captions and each item with the order's id, accept time and remaining
 * minutes, passed through ReceiptUtil.toAsciiIfArabic for the app language.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.fragments.OrdersFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderDistanceTime;

import app.listeners.OrderItemListener;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class AcceptOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount treats as an empty list, leaving only the header.
     */
    private final List<OrderDistanceTime> orders;
    private final OrderItemListener listener;
    /**
     * Set in onCreateViewHolder before each holder is built, since the holder constructors apply
     * regularTypeface.
     */
    private Typeface regularTypeface, boldTypeface;
    private Context context;
    private ArrayList<LanguageLabels> labels;
    private AppPrefs prefs;
    /**
     * Read only when binding the header, to choose the order number caption.
     */
    private Company company;

    public AcceptOrderAdapter(Context context, List<OrderDistanceTime> orders, ArrayList<LanguageLabels>labels, OrderItemListener listener, Company company) {
        this.orders = orders;
        this.listener = listener;
        this.context = context;
        this.labels = labels;
        prefs = new AppPrefs(context);
        this.company = company;
    }

    /**
     * Reads the static OrdersFragment.company rather than this adapter's company; with no company
     * or an empty colour string the layout colour stays. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private void applyPrimaryColor(TextView textView) {
        if(OrdersFragment.company != null && OrdersFragment.company.getColorPrimary().length() >0){
            textView.setTextColor(Color.parseColor(OrdersFragment.company.getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        if (orders == null)
            return 1;

        if (orders.size() == 0)
            return 1;

        // One extra row for the header: 3 orders give 4 rows, with positions 1 to 3 mapping to
        // indexes 0 to 2.
        return orders.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, so item rows read orders.get(position - 1).
        if (holder instanceof AcceptOrderItemHolder) {
            AcceptOrderItemHolder itemHolder = (AcceptOrderItemHolder) holder;
            // Each value is turned into a string and converted using the app language, which is
            // read from prefs on every bind.
            itemHolder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orders.get(position - 1).getmOrderID()), prefs.getAppLanguage(context)));
            itemHolder.endTimeText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orders.get(position - 1).getmAcceptTime()), prefs.getAppLanguage(context)));
            itemHolder.minsText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(orders.get(position - 1).getmRemainingMinuts()), prefs.getAppLanguage(context)));

            // The pickup flag chooses only the caption; both branches set the same drawable.
            if (orders.get(position - 1).ismIsPickup()) {
                itemHolder.typeText.setText(ReceiptUtil.translateLabelFromList("On the Way", labels));
                itemHolder.thumbImage.setImageResource(R.drawable.ic_order_pickup_image);
            } else {
                itemHolder.typeText.setText(ReceiptUtil.translateLabelFromList("Pickup", labels));
                itemHolder.thumbImage.setImageResource(R.drawable.ic_order_pickup_image);
            }
        }else if(holder instanceof AcceptOrderHeaderHolder){
            AcceptOrderHeaderHolder itemHolder = (AcceptOrderHeaderHolder) holder;
            itemHolder.titleText.setText(ReceiptUtil.translateLabelFromList("On Going Orders", labels));
            // A missing company or company type falls back to the Order # caption.
            if (company != null && company.getCompany_type() != null) {
                // Names are matched against three types, ignoring case, and any of them selects
                // the Tracking # caption.
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                        company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                    itemHolder.orderIdText.setText(ReceiptUtil.translateLabelFromList("Tracking #", labels));
                } else {
                    itemHolder.orderIdText.setText(ReceiptUtil.translateLabelFromList("Order #", labels));
                }
            }else {
                itemHolder.orderIdText.setText(ReceiptUtil.translateLabelFromList("Order #", labels));
            }

            itemHolder.endTimeText.setText(ReceiptUtil.translateLabelFromList("Area", labels));
            itemHolder.minsText.setText(ReceiptUtil.translateLabelFromList("HH:MM", labels));
            itemHolder.statusText.setText(ReceiptUtil.translateLabelFromList("Status", labels));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Both fonts are reloaded from assets on every call and must be assigned before the
        // holders below are constructed.
        regularTypeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Bold.ttf");

        // getItemViewType gives type 1 only for position 0; every other position gets the item
        // layout.
        if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accept_order_header_layout, parent, false);
            vh = new AcceptOrderHeaderHolder(view);
        }else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accept_order_item_layout, parent, false);

            vh = new AcceptOrderItemHolder(view);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        else
            return 2;
    }

    /**
     * An inner class, so its constructor can read regularTypeface and call applyPrimaryColor;
     * styling happens once per holder, and binding changes only the text.
     */
    public class AcceptOrderHeaderHolder extends RecyclerView.ViewHolder {

        public TextView orderIdText, endTimeText, minsText, statusText, titleText;

        public AcceptOrderHeaderHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            orderIdText = itemView.findViewById(R.id.txt_order_id);
            endTimeText = itemView.findViewById(R.id.txt_end_time);
            minsText = itemView.findViewById(R.id.txt_mins);
            statusText = itemView.findViewById(R.id.txt_order_status);

            titleText.setTypeface(regularTypeface);
            orderIdText.setTypeface(regularTypeface);
            endTimeText.setTypeface(regularTypeface);
            minsText.setTypeface(regularTypeface);
            statusText.setTypeface(regularTypeface);
            applyPrimaryColor(orderIdText);
            applyPrimaryColor(endTimeText);
            applyPrimaryColor(minsText);
            applyPrimaryColor(statusText);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

    /**
     * Styled once at creation, like the header holder; onBindViewHolder changes only the text and
     * thumbnail of a recycled holder.
     */
    public class AcceptOrderItemHolder extends RecyclerView.ViewHolder {

        public TextView orderIdText, endTimeText, minsText, typeText;
        public ImageView thumbImage;

        public AcceptOrderItemHolder(View itemView) {
            super(itemView);
            orderIdText = itemView.findViewById(R.id.txt_order_id);
            endTimeText = itemView.findViewById(R.id.txt_end_time);
            minsText = itemView.findViewById(R.id.txt_mins);
            typeText = itemView.findViewById(R.id.txt_order_type);
            thumbImage = itemView.findViewById(R.id.img_thumb);

            orderIdText.setTypeface(regularTypeface);
            endTimeText.setTypeface(regularTypeface);
            minsText.setTypeface(regularTypeface);
            typeText.setTypeface(regularTypeface);

            applyPrimaryColor(orderIdText);
            applyPrimaryColor(endTimeText);
            applyPrimaryColor(minsText);
            applyPrimaryColor(typeText);

        }

        @Override
        public String toString() {
            // The debug text appends the id view's own toString, not the text it displays.
            return super.toString() + " '" + orderIdText + "'";
        }
    }
}

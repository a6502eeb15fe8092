/*
 * Binds a list of scan orders to card rows in a RecyclerView, one row per order in list order.
 * Each row shows a status, a tracking id and the order's address. The status is a server message
 * translated through ReceiptUtil and the language labels, or a default that depends on the app
 * language, and the tracking id is passed through ReceiptUtil with that language. The order's
 * verify flag chooses the colours, the scan icon, and whether the arrow or the delete icon is
 * visible. Tapping delete reports the order and its position to the click listener. Company
 * colours are applied once per holder, when it is created.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ScanOrder;

import app.listeners.ScanOrderClickListener;
import app.location.AppPrefs;
import app.printing.AppActivity;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanOrderAdapter extends RecyclerView.Adapter<ScanOrderAdapter.ScanOrderViewHolder> {

    private final List<ScanOrder> scanOrders;
    /**
     * These shared typefaces are assigned in onCreateViewHolder and read in onBindViewHolder; a
     * holder is always created before it is bound, so they are set before use.
     */
    private Typeface regularFont;
    private Typeface mediumFont;
    private Typeface boldFont;
    /**
     * May be null, in which case delete taps have no effect.
     */
    private final ScanOrderClickListener listener;
    private Company company;
    private Context context;
    private MainActivity activity;
    private AppActivity helper;
    /**
     * Built from the context in the constructor and asked for the app language on every bind.
     */
    private AppPrefs languagePrefs;
    /**
     * Lookup list that ReceiptUtil.translateLabelFromList uses to translate the order's response
     * message.
     */
    private ArrayList<LanguageLabels> labels;

    public ScanOrderAdapter(Context context, MainActivity activity, AppActivity helper, List<ScanOrder> scanOrders, Company company, ScanOrderClickListener listener, ArrayList<LanguageLabels> labels) {
        this.scanOrders = scanOrders;
        this.company = company;
        this.context = context;
        this.activity = activity;
        this.listener=listener;
        this.helper=helper;
        this.labels = labels;
        languagePrefs = new AppPrefs(context);
    }

    @Override
    public ScanOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each typeface is loaded from the named asset file through the parent's resources.
        regularFont = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
        mediumFont = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Medium.ttf");
        boldFont = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Bold.ttf");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scan_order_list, parent, false);
        ScanOrderViewHolder holder = new ScanOrderViewHolder(view);
        return holder;
    }

    /**
     * Uses the company's secondary text colour when company is set and the colour string is
     * non-empty; otherwise the layout colour stays.
     */
    private void tintSecondaryText(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0){
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Tints the icon with a colour filter built from the company's button background colour, under
     * the same null and empty checks.
     */
    private void tintButton(ImageView imageView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0){
            imageView.setColorFilter(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
    @Override
    public void onBindViewHolder(ScanOrderViewHolder holder, int position) {
        // The order is stored on the holder so that the delete click handler can read it.
        holder.order = scanOrders.get(position);

        // A non-empty response message is translated and shown. Otherwise an exact
        // case-insensitive match on "Arabic" is tested first, then any language name containing
        // "Arabic" with matching case, and every other language shows "New".
        if (!TextUtils.isEmpty(holder.order.getResponse_msg())) {
            holder.statusView.setText(ReceiptUtil.translateLabelFromList(holder.order.getResponse_msg(), labels));
        } else {
            String appLang = languagePrefs.getAppLanguage(context);

            if (appLang.equalsIgnoreCase("Arabic")) {
                holder.statusView.setText(" : طازج / جديد");
            } else if (appLang.contains("Arabic")) {
                holder.statusView.setText("الحالة: جديد / جديد");
            } else {
                holder.statusView.setText("New");
            }
        }

        holder.trackingView.setText(ReceiptUtil.toAsciiIfArabic(holder.order.getTracking_id(), languagePrefs.getAppLanguage(context)));

        holder.orderIdView.setText(holder.order.getAddress());

        holder.statusView.setTypeface(mediumFont);
        holder.trackingView.setTypeface(mediumFont);
        holder.orderIdView.setTypeface(regularFont);

        // A verify value of 0 means not verified: primary colour, the not-verified icon, delete
        // shown and arrow hidden. Any other value uses the accept colour, the verified icon, the
        // arrow shown and delete hidden. Both branches set both visibilities because a recycled
        // holder keeps the state of the row it showed before.
        if (holder.order.getVerify() == 0) {
            holder.verifyCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.scanView.setImageDrawable(context.getResources().getDrawable(R.drawable.scan_not_verify));

            holder.arrowView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.verifyCard.setCardBackgroundColor(context.getResources().getColor(R.color.accept));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.accept));
            holder.scanView.setImageDrawable(context.getResources().getDrawable(R.drawable.scan_verify));

            holder.arrowView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
        }

        // This runs after the regular typeface set above, so the address text is finally shown in
        // bold.
        holder.orderIdView.setTypeface(boldFont);

        // The listener receives the bound order, the position captured at bind time, and 0 as its
        // third argument.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onOrderRemoved(holder.order, position,0);
                }
            }
        });

        holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return scanOrders.size();
    }

    /**
     * Holder for one card row; the order field is filled in on each bind.
     */
    public class ScanOrderViewHolder extends RecyclerView.ViewHolder {
        public ScanOrder order;
        public TextView orderIdView;
        public TextView statusView;
        public TextView trackingView;

        public ImageView arrowView;
        public ImageView scanView;
        public ImageView deleteView;
        public CardView verifyCard;
        public CardView mainCard;

        public ScanOrderViewHolder(View view) {
            super(view);
            trackingView = view.findViewById(R.id.txt_tracking);
            orderIdView = view.findViewById(R.id.txt_order_id);
            statusView = view.findViewById(R.id.txt_status);

            arrowView = view.findViewById(R.id.image_arrow);
            scanView = view.findViewById(R.id.image_scan);
            deleteView = view.findViewById(R.id.image_delete);
            mainCard = view.findViewById(R.id.cvMain);
            verifyCard = view.findViewById(R.id.cvVerify);

            // The tints are applied once, when the holder is created. The status colour set in
            // onBindViewHolder replaces this tint on every bind.
            tintSecondaryText(orderIdView);
            tintSecondaryText(statusView);
            tintSecondaryText(trackingView);
            tintButton(arrowView);
            tintButton(deleteView);
        }
    }
}

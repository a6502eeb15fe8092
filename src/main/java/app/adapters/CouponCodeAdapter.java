/*
 * Lists scanned coupon codes in a RecyclerView, one card per CouponCodeResponse, showing a
 * translated status line, the leaflet code, and a verified or not-verified look chosen from the
 * response's success value. Company colours are applied once per card, when CouponCodeViewHolder
 * is built, through colourText and tintButton; onBindViewHolder then sets the per-coupon text,
 * colours and icons. The delete icon passes the bound position to the nested CouponActionListener,
 * this file's own interface, which is a different type from the app.listeners one imported by
 * CouponBookAdapter2.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.local.CouponCodeResponse;

import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponCodeAdapter extends RecyclerView.Adapter<CouponCodeAdapter.CouponCodeViewHolder> {
    private final List<CouponCodeResponse> coupons;
    private Context context;
    private final CouponActionListener listener;
    private AppPrefs prefs;
    private ArrayList<LanguageLabels> languageLabels;
    private Company company;
    public CouponCodeAdapter(Context context, List<CouponCodeResponse> items, Company company,
                             CouponActionListener listener, ArrayList<LanguageLabels> languageLabels) {
        this.coupons = items;
        this.company = company;
        this.context = context;
        this.listener = listener;
        this.languageLabels = languageLabels;
        prefs = new AppPrefs(context);
    }

    private void tintButton(ImageView tintView) {
        // Skipped when there is no company or its buttons colour is empty; Color.parseColor throws
        // on any other string it cannot parse.
        if(company == null || company.getButtonsBackgroundColour().length() <= 0) return;
        tintView.setColorFilter(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    private void colourText(TextView txtView) {
        // Same guard, using the secondary text colour for text views.
        if(company == null || company.getSecondaryTextColour().length() <= 0) return;
        txtView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    @Override
    public void onBindViewHolder(final CouponCodeViewHolder holder, final int position) {
        holder.coupon = coupons.get(position);
        // A non-empty message is translated and shown after the translated "Status" label; with no
        // message, the text depends on the app language.
        if (!TextUtils.isEmpty(holder.coupon.getMsg())) {
            holder.statusView.setText(ReceiptUtil.translateLabelFromList( "Status", languageLabels) + " : " + ReceiptUtil.translateLabelFromList(holder.coupon.getMsg(), languageLabels));
        } else {
            // A language equal to "Arabic" (case ignored) gets the translated label followed by
            // fixed Arabic text; a language that only contains "Arabic" gets a line that is fixed
            // Arabic in full; any other language gets the English default.
            if (prefs.getAppLanguage(context).equalsIgnoreCase("Arabic")) {
                holder.statusView.setText(ReceiptUtil.translateLabelFromList("Status", languageLabels) + " : طازج / جديد");
            } else if (prefs.getAppLanguage(context).contains("Arabic")) {
                holder.statusView.setText("الحالة: جديد / جديد");
            } else {
                holder.statusView.setText("Status : Fresh / New");
            }
        }
        // The leaflet code passes through ReceiptUtil.toAsciiIfArabic with the current app
        // language before it is shown.
        holder.trackingView.setText(ReceiptUtil.translateLabelFromList("Coupon:", languageLabels) + " " + ReceiptUtil.toAsciiIfArabic(holder.coupon.getLeafletCode(),prefs.getAppLanguage(context) ));
        // The order id line is hidden for every coupon.
        holder.orderIdView.setVisibility(View.GONE);
        // A success value of 0 marks a coupon as not verified: the card and status text take the
        // primary colour and the not-verified scan icon is shown. Any other value gives the accept
        // colour and the verified icon.
        if (holder.coupon.getSuccess() == 0) {
            holder.verifyCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.scanIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.scan_not_verify));
            holder.arrowView.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.verifyCard.setCardBackgroundColor(context.getResources().getColor(R.color.accept));
            // A successful response still shows its status in the primary colour when its message
            // equals this route text, compared with case ignored.
            if ("This customer is not in your route".equalsIgnoreCase(holder.coupon.getMsg())) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.accept));
            }
            holder.scanIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.scan_verify));
            // Both branches hide the arrow and show the delete icon, so these two settings do not
            // depend on success.
            holder.arrowView.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The listener gets the position captured when this row was bound.
                    listener.onDeleteClicked(position);
                }
            }
        });

        // Taps on the card itself do nothing.
        holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public CouponCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scan_order_list, parent, false);
        return new CouponCodeViewHolder(view);
    }

    /**
     * Callback for delete taps; the adapter only reports the position and does not change coupons
     * itself.
     */
    public interface CouponActionListener {
        void onDeleteClicked(int position);
    }

    public class CouponCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView trackingView;
        public TextView orderIdView;
        public TextView statusView;
        public ImageView arrowView;
        public ImageView scanIcon;
        public ImageView deleteIcon;
        public CouponCodeResponse coupon;
        public CardView mainCard;
        public CardView verifyCard;


        public CouponCodeViewHolder(View view) {
            super(view);
            trackingView = (TextView) view.findViewById(R.id.txt_tracking);
            orderIdView = (TextView) view.findViewById(R.id.txt_order_id);
            statusView = (TextView) view.findViewById(R.id.txt_status);
            arrowView = (ImageView) view.findViewById(R.id.image_arrow);
            scanIcon = (ImageView) view.findViewById(R.id.image_scan);
            deleteIcon = (ImageView) view.findViewById(R.id.image_delete);
            mainCard = (CardView) view.findViewById(R.id.cvMain);
            verifyCard = (CardView) view.findViewById(R.id.cvVerify);
            // Company colours are applied once, when the holder is created; the setTextColor calls
            // in onBindViewHolder then replace the status colour on every bind.
            colourText(orderIdView); colourText(statusView); colourText(trackingView);
            tintButton(arrowView); tintButton(deleteIcon);
        }
    }
}

/*
 * Shows a list of AdminRating records as rows of admin_rate_item_layout in a RecyclerView. Each
 * row gets the admin's name, the comment, a labelled rule name, the rating text and a formatted
 * date. An order line appears only when the rating is tied to an order. Labels are looked up
 * through ReceiptUtil from the supplied LanguageLabels list, and the rating value picks one of
 * five colour resources for the marker and the star. The Company's secondary text colour, when
 * set, is applied once as each holder is built, not on every bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.AdminRating;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import app.receipt.ReceiptUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AdminRatingAdapter extends
        RecyclerView.Adapter<AdminRatingAdapter.AdminRatingViewHolder> {
    /**
     * Kept by reference from the constructor; every bind and getItemCount read this same list, so
     * the caller must notify the adapter after changing it.
     */
    private final List<AdminRating> ratings;
    /**
     * Replaced by the parent's context in onCreateViewHolder, then used in onBindViewHolder to
     * resolve the rating colour resources.
     */
    private Context context;
    private Company company;
    private ArrayList<LanguageLabels> labels;

    public AdminRatingAdapter(Context context, List<AdminRating> ratings, ArrayList<LanguageLabels> languageList, Company company) {
        this.ratings = ratings;
        this.context = context;
        this.company = company;
        this.labels = languageList;
    }

    @Override
    public void onBindViewHolder(AdminRatingViewHolder holder, final int position) {
        AdminRating rating_item = ratings.get(position);
        holder.txt_name.setText(rating_item.getAdmin_name());
        holder.txt_comment.setText(rating_item.getComments());
        holder.txt_rule_name.setText(ReceiptUtil.translateLabelFromList("Rule", labels) + ": " + rating_item.getRule().getName());
        holder.txt_rate.setText(rating_item.getRating());
        // The pattern gives day-month-year, then 24-hour time with seconds. A new formatter is
        // built on each bind, and it uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        holder.txt_date.setText(formatter.format(rating_item.getDate().getDate()));

        // An order id of 0 or below hides the order line with GONE, so it takes no space. A
        // positive id shows the translated order and customer labels around the id and the
        // customer's name.
        if (rating_item.getOrder_id() > 0) {
            holder.txt_order_details.setVisibility(View.VISIBLE);
            holder.txt_order_details.setText(ReceiptUtil.translateLabelFromList("Order #", labels) + " " + rating_item.getOrder_id() + " " + ReceiptUtil.translateLabelFromList("Customer", labels) + ": " + rating_item.getCustomer().getName());
        } else {
            holder.txt_order_details.setVisibility(View.GONE);
        }

        // The rating is compared as a string, so each of "1" to "5" picks its own colour for both
        // the marker background and the star tint. Any other value sets neither, so both views
        // keep whatever colours the reused row already had.
        if (rating_item.getRating().equals("1")) {
            holder.img_priority.setBackgroundColor(context.getResources().getColor(R.color.rate_one));
            holder.rating_star.setColorFilter(context.getResources().getColor(R.color.rate_one));
        } else if (rating_item.getRating().equals("2")) {
            holder.img_priority.setBackgroundColor(context.getResources().getColor(R.color.rate_two));
            holder.rating_star.setColorFilter(context.getResources().getColor(R.color.rate_two));
        } else if (rating_item.getRating().equals("3")) {
            holder.img_priority.setBackgroundColor(context.getResources().getColor(R.color.rate_three));
            holder.rating_star.setColorFilter(context.getResources().getColor(R.color.rate_three));
        } else if (rating_item.getRating().equals("4")) {
            holder.img_priority.setBackgroundColor(context.getResources().getColor(R.color.rate_four));
            holder.rating_star.setColorFilter(context.getResources().getColor(R.color.rate_four));
        } else if (rating_item.getRating().equals("5")) {
            holder.img_priority.setBackgroundColor(context.getResources().getColor(R.color.rate_five));
            holder.rating_star.setColorFilter(context.getResources().getColor(R.color.rate_five));
        }
    }

    @Override
    public AdminRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.admin_rate_item_layout, parent, false);
        return new AdminRatingViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    public class AdminRatingViewHolder extends RecyclerView.ViewHolder {
        ImageView img_priority, rating_star;
        TextView txt_name, txt_comment, txt_order_details, txt_rule_name, txt_rate, txt_date;

        /**
         * The views are looked up once here so that binds reuse them. The text colour set here
         * stays for the whole life of the holder.
         */
        public AdminRatingViewHolder(View v) {
            super(v);
            img_priority = (ImageView) v.findViewById(R.id.img_priority);
            rating_star = (ImageView) v.findViewById(R.id.rating_star);
            txt_name = (TextView) v.findViewById(R.id.txt_admin_name);
            txt_comment = (TextView) v.findViewById(R.id.txt_admin_comment);
            txt_order_details = (TextView) v.findViewById(R.id.txt_order_details);
            txt_rule_name = (TextView) v.findViewById(R.id.txt_rule);
            txt_rate = (TextView) v.findViewById(R.id.txt_rate);
            txt_date = (TextView) v.findViewById(R.id.txt_date);

            applySecondaryColour(txt_name);
            applySecondaryColour(txt_comment);
            applySecondaryColour(txt_order_details);
            applySecondaryColour(txt_rule_name);
            applySecondaryColour(txt_rate);
            applySecondaryColour(txt_date);
        }
    }

    /**
     * Applies only when a Company is present and its colour string is non-empty. The string goes
     * through Color.parseColor, which throws IllegalArgumentException for a value it cannot parse.
     */
    private void applySecondaryColour(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }
}

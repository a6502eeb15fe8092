/*
 * Lists customer ratings of orders, one row per rating with no header, so each position maps
 * straight to a list index. Each row shows the customer name, comment, rating and formatted date,
 * an optional order line with translated captions, and a colour for rating values 1 to 5. Text is
 * tinted once per holder with the company's secondary text colour. onCreateViewHolder replaces the
 * stored context with the parent's, which onBindViewHolder then uses to resolve colours.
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
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderRating;

import app.receipt.ReceiptUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingHolder> {

    private Context context;
    private final List<OrderRating> ratings;
    private Company company;
    /**
     * Translation table for the Order # and Merchant: captions.
     */
    private ArrayList<LanguageLabels> labels;

    public RatingAdapter(Context context, List<OrderRating> ratings, ArrayList<LanguageLabels> labels, Company company) {
        this.ratings = ratings;
        this.context = context;
        this.company = company;
        this.labels = labels;
    }

    /**
     * Uses the secondary text colour and leaves the layout colour when there is no company or the
     * string is empty.
     */
    private void applyTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    @Override
    public void onBindViewHolder(RatingHolder holder, int position) {

        OrderRating orderRating = ratings.get(position);

        // Without a customer the name is cleared.
        if (orderRating.getCustomer() != null) {
            holder.adminName.setText(orderRating.getCustomer().getName());
        } else {
            holder.adminName.setText("");
        }
        holder.adminComment.setText(orderRating.getComments());
        // The rating is a string, so it is set directly here and compared as text below.
        holder.rateText.setText(orderRating.getRating());

        // Day, month and four-digit year followed by a 24-hour time; a new formatter is built for
        // each bind and uses the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        holder.dateText.setText(dateFormat.format(orderRating.getDate().getDate()));

        // Only a positive order id shows the order line; zero or a negative id hides it with GONE,
        // so it takes no space.
        if (orderRating.getOrder_id() > 0) {
            holder.orderDetails.setVisibility(View.VISIBLE);
            String order = ReceiptUtil.translateLabelFromList("Order #", labels) + " " + orderRating.getOrder_id();
            String merchant = "";
            // The merchant part is added only when both the merchant and its name exist, giving
            // for example Order # 42 Merchant: Name with the captions translated.
            if (orderRating.getMerchant()!= null && orderRating.getMerchant().getName() != null)
                merchant = " " + ReceiptUtil.translateLabelFromList("Merchant:", labels) + " " + orderRating.getMerchant().getName();
            holder.orderDetails.setText(order + merchant);
        } else
            holder.orderDetails.setVisibility(View.GONE);


        // Only the exact strings 1 to 5 set a colour, on both the priority image background and
        // the star's colour filter; any other value changes neither view.
        if (orderRating.getRating().equals("1")) {
            holder.priorityImage.setBackgroundColor(context.getResources().getColor(R.color.rate_one));
            holder.ratingStar.setColorFilter(context.getResources().getColor(R.color.rate_one));
        } else if (orderRating.getRating().equals("2")) {
            holder.priorityImage.setBackgroundColor(context.getResources().getColor(R.color.rate_two));
            holder.ratingStar.setColorFilter(context.getResources().getColor(R.color.rate_two));
        } else if (orderRating.getRating().equals("3")) {
            holder.priorityImage.setBackgroundColor(context.getResources().getColor(R.color.rate_three));
            holder.ratingStar.setColorFilter(context.getResources().getColor(R.color.rate_three));
        } else if (orderRating.getRating().equals("4")) {
            holder.priorityImage.setBackgroundColor(context.getResources().getColor(R.color.rate_four));
            holder.ratingStar.setColorFilter(context.getResources().getColor(R.color.rate_four));
        } else if (orderRating.getRating().equals("5")) {
            holder.priorityImage.setBackgroundColor(context.getResources().getColor(R.color.rate_five));
            holder.ratingStar.setColorFilter(context.getResources().getColor(R.color.rate_five));
        }
    }

    @Override
    public RatingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one given to the constructor, and onBindViewHolder
        // uses it for colour resources.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.order_rate_item_layout, parent, false);
        return new RatingHolder(view);
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    /**
     * Text colour is applied once at creation; binding sets only text, visibility and the rating
     * colours.
     */
    public class RatingHolder extends RecyclerView.ViewHolder {
        TextView adminName, adminComment, rateText, orderDetails, dateText;
        ImageView priorityImage, ratingStar;

        public RatingHolder(View itemView) {
            super(itemView);

            priorityImage = itemView.findViewById(R.id.img_priority);
            ratingStar = itemView.findViewById(R.id.rating_star);

            adminName = itemView.findViewById(R.id.txt_admin_name);
            adminComment = itemView.findViewById(R.id.txt_admin_comment);
            orderDetails = itemView.findViewById(R.id.txt_order_details);
            rateText = itemView.findViewById(R.id.txt_rate);
            dateText = itemView.findViewById(R.id.txt_date);

            applyTextColor(adminName);
            applyTextColor(adminComment);
            applyTextColor(orderDetails);
            applyTextColor(rateText);
            applyTextColor(dateText);
        }

    }
}

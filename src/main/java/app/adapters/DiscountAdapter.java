/*
 * Shows a list of discounts in a RecyclerView, one card per entry, and reports the one the user
 * picks. The caller passes the list and a DiscountActionListener. onCreateViewHolder inflates a
 * card, and DiscountViewHolder looks up its views once. onBindViewHolder fills those views from
 * the discount at that position and wires the apply button to the listener. The list is kept by
 * reference, not copied, so the owner must notify the adapter after changing it.
 */
package app.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DiscountActionListener;

import com.milenow.aurel.R;
import com.bellevan.app.models.DiscountDynamic;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder> {
    private SparseBooleanArray selected = new SparseBooleanArray();

    /**
     * getItemCount and onBindViewHolder read this list live, so row count and contents follow
     * whatever the owner does to it.
     */
    private final List<DiscountDynamic> discounts;
    private Context context;
    DiscountActionListener listener;

    public DiscountAdapter(Context context, List<DiscountDynamic> discounts, DiscountActionListener listener) {
        this.discounts = discounts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final DiscountViewHolder holder, int position) {

        final DiscountDynamic discount = discounts.get(position);

        // Marks the holder as not recyclable, so RecyclerView keeps it out of the pool instead of
        // rebinding it to another position.
        holder.setIsRecyclable(false);

        // The discount name goes into three views: this one, the item label and the heading.
        holder.promotionValueView.setText(discount.getName());
        holder.discountValueView.setText(discount.getDiscount());
        holder.promotionCodeView.setText(discount.getPromotionCode());
        holder.itemValueView.setText(discount.getName());
        // A discount without a route shows an empty string instead of calling getName on null.
        holder.routeValueView.setText((discount.getRoute() != null) ? discount.getRoute().getName() : "");
        holder.vanValueView.setText(discount.getVan());
        holder.applicableValueView.setText(discount.getApplicable());
        holder.termsView.setText(discount.getTermsAndConditions());
        holder.headingView.setText(discount.getName());


        // A fresh listener is set on every bind and captures this position's discount, so a tap
        // reports the entry last bound to this card.
        holder.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDiscountSelected(discount);
            }
        });

    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and the inflater then uses that
        // context for the card.
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still gives the card the parent's layout params.
        return new DiscountViewHolder(LayoutInflater.from(context).inflate(R.layout.discount_item_layout, parent, false));
    }


    @Override
    public int getItemCount() {
        return discounts.size();
    }


    public static class DiscountViewHolder extends RecyclerView.ViewHolder {
        public TextView promotionValueView;
        public TextView discountValueView;
        public TextView promotionCodeView;
        public TextView itemValueView;
        public TextView routeValueView;
        public TextView vanValueView;
        public TextView applicableValueView;
        public TextView termsView;
        Button applyButton;

        View itemView;

        private final TextView headingView;

        /**
         * Every view is looked up once here so binding never searches the tree again; an id
         * missing from the item layout leaves its field null.
         */
        public DiscountViewHolder(View view) {
            super(view);
            itemView = view;

            this.promotionValueView = (TextView) itemView.findViewById(R.id.promotion_value);
            this.discountValueView = (TextView) itemView.findViewById(R.id.discount_value);
            this.promotionCodeView = (TextView) itemView.findViewById(R.id.promotion_code_value);
            this.itemValueView = (TextView) itemView.findViewById(R.id.item_value);
            this.routeValueView = (TextView) itemView.findViewById(R.id.route_value);
            this.vanValueView = (TextView) itemView.findViewById(R.id.van_value);
            this.applicableValueView = (TextView) itemView.findViewById(R.id.applicable_value);
            this.termsView = (TextView) itemView.findViewById(R.id.terms_and_condition_value);
            this.applyButton = (Button) itemView.findViewById(R.id.btn_apply_promotion);
            headingView = (TextView) itemView.findViewById(R.id.txt_discount_heading);
        }


    }
}

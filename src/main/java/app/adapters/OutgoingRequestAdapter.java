/*
 * Binds SubmitRequest records into outgoing_item rows, and the request type's numeric id decides
 * what each row shows. Ids 14 to 17 show the issued asset's name, status, deposit, quantity and
 * id, and the asset's type string drives an approve card. Id 5 shows a one-line product summary,
 * and any other id shows only a name and the request id. The type's name is translated separately
 * into a heading. Tapping the approve card passes the issued asset's id to the
 * RequestActionListener, and the Company's colours are applied once as each holder is built.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.SubmitRequest;
import app.listeners.OrderItemListener;
import app.listeners.RequestActionListener;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class OutgoingRequestAdapter extends RecyclerView.Adapter<OutgoingRequestAdapter.OutgoingRequestViewHolder> implements OrderItemListener {
    /**
     * Read by position on every bind and sized by getItemCount, so changes to it must be followed
     * by a notify call on the adapter.
     */
    private final List<SubmitRequest> requests;
    /**
     * Fixed at construction; each holder builds its nested list's layout manager from it.
     */
    private final Context context;
    /**
     * May be null, and the approve-card tap then does nothing.
     */
    private final RequestActionListener actionListener;
    private String title = "";
    private Company company;
    private ArrayList<LanguageLabels> labels;

    public OutgoingRequestAdapter(Context context, List<SubmitRequest> requests, Company company, ArrayList<LanguageLabels> labels, String title, RequestActionListener actionListener) {
        this.requests = requests;
        this.context = context;
        this.actionListener = actionListener;
        this.company = company;
        this.labels = labels;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public void onBindViewHolder(OutgoingRequestViewHolder holder, final int position) {
        // Stored on the holder so that the approve-card listener reads whichever request the row
        // holds when it is tapped.
        holder.request = requests.get(position);
        // Cleared first, so a row that fails below shows no recycled request's name or id.
        holder.nameText.setText("");
        holder.requestIdText.setText("");
        // Any exception in this block is caught, including from a null nested object. Fields set
        // before the failure keep their new text and the detail layouts are hidden.
        try {
            // Type names are matched case-insensitively, and each is translated by its own name as
            // the key. An unmatched name clears the text.
            if (holder.request.getRequestType().getName().equalsIgnoreCase("ISSUE_ASSET_REQUEST")) {
                holder.requestNameText.setText(ReceiptUtil.translateLabelFromList("ISSUE_ASSET_REQUEST", labels));
            } else if (holder.request.getRequestType().getName().equalsIgnoreCase("FREE_PRODUCT_REQUEST")) {
                holder.requestNameText.setText(ReceiptUtil.translateLabelFromList("FREE_PRODUCT_REQUEST", labels));
            } else if (holder.request.getRequestType().getName().equalsIgnoreCase("DAMAGE_PRODUCT_REQUEST")) {
                holder.requestNameText.setText(ReceiptUtil.translateLabelFromList("DAMAGE_PRODUCT_REQUEST", labels));
            } else if (holder.request.getRequestType().getName().equalsIgnoreCase("UPDATE_CUSTOMER_REQUEST")) {
                holder.requestNameText.setText(ReceiptUtil.translateLabelFromList("UPDATE_CUSTOMER_REQUEST", labels));
            } else if (holder.request.getRequestType().getName().equalsIgnoreCase("CUSTOMER REQUEST")) {
                holder.requestNameText.setText(ReceiptUtil.translateLabelFromList("CUSTOMER REQUEST", labels));
            } else if (holder.request.getRequestType().getName().equalsIgnoreCase("PRODUCTS_REQUEST")) {
                holder.requestNameText.setText(ReceiptUtil.translateLabelFromList("PRODUCTS_REQUEST", labels));
            } else {
                holder.requestNameText.setText("");
            }

            // Ids 14, 15, 16 and 17 inclusive are the asset requests. The same range is checked
            // again below to set the approve card, so both checks must cover the same ids. For
            // example, id 15 takes this branch and id 13 falls to the else.
            if (holder.request.getRequestType().getId() >= 14 && holder.request.getRequestType().getId() <= 17) {
                holder.nameText.setText(holder.request.getCustomer().getName());
                holder.productRequestLayout.setVisibility(View.GONE);
                holder.assetLayout.setVisibility(View.VISIBLE);
                holder.quantityLayout.setVisibility(View.VISIBLE);
                holder.amountLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.VISIBLE);

                // The asset's name goes in the type field and the asset's status in the reason
                // field.
                holder.typeText.setText(holder.request.getRequestIssuedAsset().getName());
                holder.reasonText.setText(holder.request.getRequestIssuedAsset().getStatus());

                holder.amountText.setText(String.valueOf(holder.request.getRequestIssuedAsset().getDepositAmount()));
                holder.qtyText.setText(String.valueOf(holder.request.getRequestIssuedAsset().getQuantity()));
                // For these types the id shown is the issued asset's id, not the request's own id
                // as in the other branches; the approve card sends this same id.
                holder.requestIdText.setText(String.valueOf(holder.request.getRequestIssuedAsset().getId()));

            } else {
                // Type 5 is the only type that shows the product summary layout, and all four
                // asset-detail layouts are hidden for it.
                if (holder.request.getRequestType().getId() == 5) {
                    int requestTypeId = holder.request.getRequestType().getId();
                    if (requestTypeId == 2 || requestTypeId == 6 || requestTypeId == 10 || requestTypeId == 11 || requestTypeId == 13) {
                        if (holder.request.getCustomer() != null)
                            holder.nameText.setText(holder.request.getCustomer().getName());
                    } else
                        holder.nameText.setText(holder.request.getCreatedBy().getName());
                    holder.requestIdText.setText(String.valueOf(holder.request.getId()));
                    holder.productRequestLayout.setVisibility(View.VISIBLE);
                    holder.assetLayout.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.GONE);
                    holder.amountLayout.setVisibility(View.GONE);
                    holder.statusLayout.setVisibility(View.GONE);

                    // Only the first item's product name is shown, next to the request's total
                    // price and total quantity. With no items, these fields are
                    // cleared.
                    if (holder.request.getItems().size() > 0) {
                        holder.productNameText.setText(holder.request.getItems().get(0).getProduct().getName());
                        // Price and quantity are the request-level totals, not the first item's
                        // values. Each is turned into text by string concatenation.
                        holder.productPriceText.setText("" + holder.request.getTotalPrice());
                        holder.productQtyText.setText("" + holder.request.getTotal_quantity());
                    } else {
                        holder.productNameText.setText("");
                        holder.productPriceText.setText("");
                        holder.productQtyText.setText("");
                    }
                } else {
                    int requestTypeId = holder.request.getRequestType().getId();
                    // Types 2, 6, 10, 11 and 13 show the customer's name. Every other type shows
                    // the creator's name. A null customer clears the name.
                    if (requestTypeId == 2 || requestTypeId == 6 || requestTypeId == 10 || requestTypeId == 11 || requestTypeId == 13) {
                        if (holder.request.getCustomer() != null)
                            holder.nameText.setText(holder.request.getCustomer().getName());
                        else
                            holder.nameText.setText("");
                    }
                    else
                        holder.nameText.setText(holder.request.getCreatedBy().getName());
                    // All other types hide every detail layout, which leaves only the heading, the
                    // name and the request id.
                    holder.requestIdText.setText(String.valueOf(holder.request.getId()));
                    holder.productRequestLayout.setVisibility(View.GONE);
                    holder.assetLayout.setVisibility(View.GONE);
                    holder.quantityLayout.setVisibility(View.GONE);
                    holder.amountLayout.setVisibility(View.GONE);
                    holder.statusLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception exception) {
            holder.productRequestLayout.setVisibility(View.GONE);
            holder.assetLayout.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.GONE);
            holder.amountLayout.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind. It reads holder.request at tap time
        // and sends its issued asset's id.
        holder.approvedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.submitRequest(holder.request.getRequestIssuedAsset().getId());
                }
            }
        });

        // Only asset types can show the approve card. Every other type hides the pending, approve
        // and reject views in the else branch.
        if (holder.request.getRequestType().getId() >= 14 && holder.request.getRequestType().getId() <= 17) {
            try {
                // Only "Approved" makes the approve card visible, while "Pending" and "Rejected"
                // hide all three views. A null type is caught, logged and hides the approve card,
                // and any other value also hides all three views.
                switch (holder.request.getRequestIssuedAsset().getType()) {
                    case "Pending":
                        holder.pendingText.setVisibility(View.GONE);
                        holder.approvedCard.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                        break;
                    case "Approved":
                        holder.pendingText.setVisibility(View.GONE);
                        holder.approvedCard.setVisibility(View.VISIBLE);
                        holder.rejectText.setVisibility(View.GONE);
                        break;
                    case "Rejected":
                        holder.pendingText.setVisibility(View.GONE);
                        holder.approvedCard.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                        break;
                    default:
                        holder.pendingText.setVisibility(View.GONE);
                        holder.approvedCard.setVisibility(View.GONE);
                        holder.rejectText.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception ex) {
                holder.approvedCard.setVisibility(View.GONE);
                Log.d("Exception", "-----------OutGoRequestAdapter: " + ex.getMessage());
            }
        } else {
            holder.pendingText.setVisibility(View.GONE);
            holder.approvedCard.setVisibility(View.GONE);
            holder.rejectText.setVisibility(View.GONE);
        }
    }

    @Override
    public OutgoingRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the other adapters here, the context field is not replaced with the parent's
        // context.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.outgoing_item, parent, false);
        return new OutgoingRequestViewHolder(v);
    }

    @Override
    public void onOrderItemClick(OrderItem orderItem) {

    }

    /**
     * An inner class rather than a static one, so its constructor reaches the adapter's context
     * and Company through the outer instance.
     */
    public class OutgoingRequestViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView reasonText;
        private final TextView typeText;
        public final TextView rejectText;
        public final TextView pendingText;
        public final TextView amountText;
        public final TextView requestIdText;
        public final TextView qtyText;
        public final TextView requestNameText;
        final LinearLayout assetLayout;
        final LinearLayout quantityLayout;
        final LinearLayout statusLayout;
        final LinearLayout amountLayout;
        public final TextView totalText;
        final LinearLayout productRequestLayout;
        final LinearLayout productsLayout;
        final LinearLayout requestLayout;
        final RecyclerView itemsList;
        /**
         * Set on each bind and read by the approve-card listener. It is null until the first bind.
         */
        public SubmitRequest request;
        private CardView parentCard;
        private CardView approvedCard;
        private TextView deliveredText;
        private TextView headNameText;
        private TextView headQtyText;
        private TextView headPriceText;
        private TextView productNameText;
        private TextView productQtyText;
        private TextView productPriceText;
        private TextView labelNameText;
        private TextView labelQtyText;
        private TextView labelAmountText;
        private TextView labelStatusText;

        public OutgoingRequestViewHolder(View itemView) {
            super(itemView);
            parentCard = itemView.findViewById(R.id.cvParent);
            approvedCard = itemView.findViewById(R.id.cvApproved);
            nameText = itemView.findViewById(R.id.og_name);
            reasonText = itemView.findViewById(R.id.og_reason);
            typeText = itemView.findViewById(R.id.og_type);
            rejectText = itemView.findViewById(R.id.og_reject);
            pendingText = itemView.findViewById(R.id.og_pending);
            amountText = itemView.findViewById(R.id.og_amount);
            requestIdText = itemView.findViewById(R.id.og_req_id);
            qtyText = itemView.findViewById(R.id.og_qty);
            requestNameText = itemView.findViewById(R.id.request_name);
            assetLayout = itemView.findViewById(R.id.assset_ll);
            quantityLayout = itemView.findViewById(R.id.quantity_ll);
            statusLayout = itemView.findViewById(R.id.status_ll);
            amountLayout = itemView.findViewById(R.id.amount_ll);
            deliveredText = itemView.findViewById(R.id.txt_delivered);
            headNameText = itemView.findViewById(R.id.txt_head_name);
            headQtyText = itemView.findViewById(R.id.txt_head_qty);
            headPriceText = itemView.findViewById(R.id.txt_head_price);
            productNameText = itemView.findViewById(R.id.txt_product_name);
            productQtyText = itemView.findViewById(R.id.txt_product_qty);
            productPriceText = itemView.findViewById(R.id.txt_product_price);
            totalText = itemView.findViewById(R.id.og_total);
            productRequestLayout = itemView.findViewById(R.id.ll_product_request);
            productsLayout = itemView.findViewById(R.id.ll_products);
            requestLayout = itemView.findViewById(R.id.ll_request);
            itemsList = itemView.findViewById(R.id.og_items_list);
            // The layout manager is built from the adapter's constructor context and has the
            // default vertical orientation.
            itemsList.setLayoutManager(new LinearLayoutManager(context));
            itemsList.setVisibility(View.VISIBLE);
            labelNameText = itemView.findViewById(R.id.label_name);
            labelQtyText = itemView.findViewById(R.id.label_qty);
            labelAmountText = itemView.findViewById(R.id.label_amount);
            labelStatusText = itemView.findViewById(R.id.label_status);

            // Colours are set once per holder, so a Company changed later affects only holders
            // created after the change. The outer card takes the buttons colour, and the listed
            // text fields take the primary text colour.
            applyButtonColour(parentCard);

            applyPrimaryTextColour(nameText);
            applyPrimaryTextColour(reasonText);
            applyPrimaryTextColour(typeText);
            applyPrimaryTextColour(rejectText);
            applyPrimaryTextColour(amountText);
            applyPrimaryTextColour(requestIdText);
            applyPrimaryTextColour(qtyText);
            applyPrimaryTextColour(requestNameText);
            applyPrimaryTextColour(totalText);
        }

        @Override
        public String toString() {
            // Appends the reason field's current text, in single quotes, to the default ViewHolder
            // description.
            return super.toString() + " '" + reasonText.getText() + "'";
        }
    }

    /**
     * Does nothing when Company is null or its buttons colour is empty. Otherwise the string goes
     * through Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
     */
    private void applyButtonColour(final CardView bt) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            bt.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }

    /**
     * Same rule as applyButtonColour, using the primary text colour.
     */
    private void applyPrimaryTextColour(TextView view) {
        if (company != null && company.getPrimaryTextColour().length() > 0)
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
    }

}

/*
 * Shows submitted requests as cards whose layout depends on the request type id. Ids 14 to 17 show
 * issued-asset details, id 5 shows a product summary, and every other id shows only a name and a
 * request id. The title comes from the type name, translated through ReceiptUtil with the given
 * labels. All binding runs inside one try block, so a row whose data throws is shown with its
 * detail layouts hidden and does not end the bind. The reject, approved and pending views are
 * hidden on every bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OrderItemListener;
import app.listeners.RequestActionListener;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.SubmitRequest;

import java.util.ArrayList;
import java.util.List;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder>  implements OrderItemListener   {
    private final List<SubmitRequest> requests;
    private final RequestActionListener listener;
    private final Context context;
    /**
     * Lookup list for the translated titles; each type name is its own key.
     */
    private ArrayList<LanguageLabels> labels;
    private Company company;
    private String keyword = "";

    public RequestAdapter(Context context, List<SubmitRequest> items, Company company, ArrayList<LanguageLabels> labels,String keyword, RequestActionListener listener){
        this.requests = items;
        this.listener = listener;
        this.context  = context;
        this.company = company;
        this.labels = labels;
        this.keyword = keyword;
    }
    /**
     * Fills the card with the company's button colour. An empty value keeps the layout colour, and
     * text that Color.parseColor cannot read throws IllegalArgumentException. The helpers run in
     * the holder constructor, outside the bind's try block.
     */
    private void applyButtonColour(CardView view){
        if(company != null && company.getButtonsBackgroundColour().length()>0){
            view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Same rule as applyButtonColour, using the primary text colour.
     */
    private void applyPrimaryTextColour(TextView tv){
        if(company != null && company.getPrimaryTextColour().length()>0){
            tv.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.outgoing_item, parent, false);
        return new RequestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RequestViewHolder holder, final int position) {
        // Kept on the holder so the bound request can be reached from the row.
        holder.request = requests.get(position);
        // Cleared first, so a row that fails below shows no recycled request's name or id.
        holder.nameView.setText("");
        holder.requestIdView.setText("");
        // Any exception thrown while filling the row is caught. Fields set before the failure keep
        // their new text, the detail layouts are hidden, and the status views below are still
        // hidden.
        try{
            // The type name is matched case-insensitively and is also the translation key. Names
            // outside this list clear the title.
            if(holder.request.getRequestType().getName().equalsIgnoreCase("ISSUE_ASSET_REQUEST")){
                 holder.requestNameView.setText(ReceiptUtil.translateLabelFromList("ISSUE_ASSET_REQUEST",labels));
            }else if(holder.request.getRequestType().getName().equalsIgnoreCase("FREE_PRODUCT_REQUEST")){
                holder.requestNameView.setText(ReceiptUtil.translateLabelFromList("FREE_PRODUCT_REQUEST",labels));
            }else if(holder.request.getRequestType().getName().equalsIgnoreCase("DAMAGE_PRODUCT_REQUEST")){
                holder.requestNameView.setText(ReceiptUtil.translateLabelFromList("DAMAGE_PRODUCT_REQUEST",labels));
            }else if(holder.request.getRequestType().getName().equalsIgnoreCase("UPDATE_CUSTOMER_REQUEST")){
                holder.requestNameView.setText(ReceiptUtil.translateLabelFromList("UPDATE_CUSTOMER_REQUEST",labels));
            }else if(holder.request.getRequestType().getName().equalsIgnoreCase("CUSTOMER REQUEST")){
                holder.requestNameView.setText(ReceiptUtil.translateLabelFromList("CUSTOMER REQUEST",labels));
            }else if(holder.request.getRequestType().getName().equalsIgnoreCase("PRODUCTS_REQUEST")){
                holder.requestNameView.setText(ReceiptUtil.translateLabelFromList("PRODUCTS_REQUEST",labels));
            }else{
                holder.requestNameView.setText("");
            }
            // Ids 14 to 17 inclusive take this branch; for example, 15 does and 18 does not. The
            // customer and the issued asset must be present, or the catch hides the details. Here
            // the id field shows the issued asset's id, not the request's.
            if(holder.request.getRequestType().getId() >=14 && holder.request.getRequestType().getId() <=17) {

                holder.nameView.setText(holder.request.getCustomer().getName());
                holder.productRequestLayout.setVisibility(View.GONE);
                holder.assetLayout.setVisibility(View.VISIBLE);
                holder.quantityLayout.setVisibility(View.VISIBLE);
                holder.amountLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                // The type field shows the asset's name, and the reason field shows its status.
                holder.typeView.setText(holder.request.getRequestIssuedAsset().getName());
                holder.reasonView.setText(holder.request.getRequestIssuedAsset().getStatus());
                holder.amountView.setText(String.valueOf(holder.request.getRequestIssuedAsset().getDepositAmount()));
                holder.quantityView.setText(String.valueOf(holder.request.getRequestIssuedAsset().getQuantity()));
                holder.requestIdView.setText(String.valueOf(holder.request.getRequestIssuedAsset().getId()));
            }else if( holder.request.getRequestType().getId() == 5){


                // In this branch the type id is 5, so none of these ids match and the creator's
                // name is shown.
                if(holder.request.getRequestType().getId() == 2 || holder.request.getRequestType().getId() == 6 || holder.request.getRequestType().getId() == 10 || holder.request.getRequestType().getId() == 11 || holder.request.getRequestType().getId() == 13){
                    if(holder.request.getCustomer() != null) {
                        holder.nameView.setText(holder.request.getCustomer().getName());
                    }
                }else{
                    holder.nameView.setText(holder.request.getCreatedBy().getName());
                }
                holder.requestIdView.setText(String.valueOf(holder.request.getId()));

                // Only the product summary is visible. Hiding the asset, quantity, amount and
                // status rows also resets a row recycled from an asset request.
                holder.productRequestLayout.setVisibility(View.VISIBLE);
                holder.assetLayout.setVisibility(View.GONE);
                holder.quantityLayout.setVisibility(View.GONE);
                holder.amountLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                // Only the first item's product name is shown, next to the request-level total
                // price and quantity. With no items, these fields are cleared.
                if(holder.request.getItems().size()>0){
                    holder.productNameView.setText(holder.request.getItems().get(0).getProduct().getName());
                    holder.productPriceView.setText(String.valueOf(holder.request.getTotalPrice()));
                    holder.productQtyView.setText(String.valueOf(holder.request.getTotal_quantity()));
                }else{
                    holder.productNameView.setText("");
                    holder.productPriceView.setText("");
                    holder.productQtyView.setText("");
                }

            }else{

                // Types 2, 6, 10, 11 and 13 show the customer's name, and a null customer leaves
                // the name empty. Every other type shows the creator's name, which needs
                // getCreatedBy() to be non-null.
                if(holder.request.getRequestType().getId() == 2 || holder.request.getRequestType().getId() == 6 || holder.request.getRequestType().getId() == 10 || holder.request.getRequestType().getId() == 11 || holder.request.getRequestType().getId() == 13){
                    if(holder.request.getCustomer() != null) {
                        holder.nameView.setText(holder.request.getCustomer().getName());
                    }
                }else{
                    holder.nameView.setText(holder.request.getCreatedBy().getName());
                }


                // The request's own id, unlike the asset branch, which shows the asset's id.
                holder.requestIdView.setText(String.valueOf(holder.request.getId()));


                // All detail layouts are hidden, so this kind of request shows only its title,
                // name and id.
                holder.productRequestLayout.setVisibility(View.GONE);
                holder.assetLayout.setVisibility(View.GONE);
                holder.quantityLayout.setVisibility(View.GONE);
                holder.amountLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);

            }


        }catch (Exception ex){
            // Every detail layout is hidden on failure, whichever branch was running when the
            // exception was thrown.
            holder.productRequestLayout.setVisibility(View.GONE);
            holder.assetLayout.setVisibility(View.GONE);
            holder.quantityLayout.setVisibility(View.GONE);
            holder.amountLayout.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.GONE);
        }

        // Runs after the try on every bind, so these status views are hidden after any bind,
        // whatever the request holds.
        holder.rejectView.setVisibility(View.GONE);
        holder.approvedCard.setVisibility(View.GONE);
        holder.pendingView.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Required by OrderItemListener; order item clicks have no effect here.
     */
    @Override
    public void onOrderItemClick(OrderItem item) {

    }


    /**
     * An inner class, so its constructor can use the adapter's context for the nested list and its
     * colour helpers.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder {
        public SubmitRequest request;

        public final View rootView;
        public final TextView nameView;
        public final TextView reasonView;
        private final TextView typeView;
        public final TextView rejectView;
        public final TextView pendingView;
        public final TextView amountView;
        public final TextView requestIdView;
        public final TextView quantityView;
        public final TextView requestNameView;
        public final TextView totalView;
        final RecyclerView itemsList;
        final LinearLayout productRequestLayout, requestLayout,assetLayout,quantityLayout,statusLayout,amountLayout ;
        private final RelativeLayout requestStatusLayout;
        private TextView headNameView,headQtyView, headPriceView, productNameView, productQtyView, productPriceView, deliveredView;
        private TextView labelNameView,labelQtyView, labelAmountView, labelStatusView;
        private CardView card, approvedCard;

        public RequestViewHolder(View v) {
            super(v);
            this.rootView = v;
            card = (CardView) v.findViewById(R.id.cvParent);
            approvedCard = (CardView) v.findViewById(R.id.cvApproved);
            nameView = (TextView) v.findViewById(R.id.og_name);
            reasonView = (TextView) v.findViewById(R.id.og_reason);
            typeView = (TextView) v.findViewById(R.id.og_type);
            rejectView = (TextView) v.findViewById(R.id.og_reject);
            pendingView = (TextView) v.findViewById(R.id.og_pending);
            amountView = (TextView) v.findViewById(R.id.og_amount);
            requestIdView = (TextView) v.findViewById(R.id.og_req_id);
            quantityView = (TextView) v.findViewById(R.id.og_qty);
           assetLayout = (LinearLayout) v.findViewById(R.id.assset_ll);
           quantityLayout = (LinearLayout) v.findViewById(R.id.quantity_ll);
           statusLayout = (LinearLayout) v.findViewById(R.id.status_ll);
           amountLayout = (LinearLayout) v.findViewById(R.id.amount_ll);

            requestNameView = (TextView) v.findViewById(R.id.request_name);
            headNameView = (TextView) v.findViewById(R.id.txt_head_name);
            headQtyView = (TextView) v.findViewById(R.id.txt_head_qty);
            headPriceView = (TextView) v.findViewById(R.id.txt_head_price);
            productNameView = (TextView) v.findViewById(R.id.txt_product_name);
            productQtyView = (TextView) v.findViewById(R.id.txt_product_qty);
            productPriceView = (TextView) v.findViewById(R.id.txt_product_price);
            deliveredView = (TextView) v.findViewById(R.id.txt_delivered);
            requestStatusLayout = (RelativeLayout) v.findViewById(R.id.request_status);
            totalView = (TextView) v.findViewById(R.id.og_total);
            productRequestLayout = (LinearLayout) v.findViewById(R.id.ll_product_request);
            requestLayout = (LinearLayout) v.findViewById(R.id.ll_request);
            itemsList = (RecyclerView) v.findViewById(R.id.og_items_list);
            // A fixed size with nested scrolling turned off leaves all scrolling to the outer
            // list.
            itemsList.setHasFixedSize(true);

            labelNameView = (TextView) v.findViewById(R.id.label_name);
            labelQtyView = (TextView) v.findViewById(R.id.label_qty);
            labelAmountView = (TextView) v.findViewById(R.id.label_amount);
            labelStatusView = (TextView) v.findViewById(R.id.label_status);


            itemsList.setLayoutManager(new LinearLayoutManager(context));
            itemsList.setNestedScrollingEnabled(false);
            itemsList.setVisibility(View.VISIBLE);


            // Colours are applied once per holder, using the company held by the adapter when the
            // holder is created.
            applyButtonColour(card);
            applyPrimaryTextColour(nameView);
            applyPrimaryTextColour(reasonView);
            applyPrimaryTextColour(typeView);
            applyPrimaryTextColour(rejectView);
            applyPrimaryTextColour(amountView);
            applyPrimaryTextColour(requestIdView);
            applyPrimaryTextColour(quantityView);
            applyPrimaryTextColour(requestNameView);
            applyPrimaryTextColour(totalView);

        }



        @Override
        public String toString() {
            // Adds the reason text to the default description.
            return super.toString() + " '" + reasonView.getText() + "'";
        }
    }
}

/*
 * Lists customers in cards, each with a name, an address and an optional VAT line, and below them
 * the coupons that belong to that customer. Binding a row filters the shared coupon list by
 * customer id, gives the matches to a nested NewRedeemAdapter, and adds up their worth and tax
 * into summary fields. Card and text colours come from the company settings and are set once, when
 * a holder is created. Labels are translated through ReceiptUtil with the given label list. Taps
 * leave through two listeners: the phone card reports a customer action, and the print button
 * hands over the customer's first coupon.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddressListener;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.local.CouponCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {
    /**
     * Shared by all rows; each bind scans the whole list for the coupons of one customer.
     */
    private final List<CouponCodeResponse> coupons;
    private final List<Customer> customers;
    private Company company;
    private Context context;
    private OnCustomerActionListener listener;
    private AddressListener couponListener;
    /**
     * Read at bind time, so a change affects only rows bound afterwards; nothing here rebinds rows
     * that are already showing.
     */
    private boolean showPrintButton = false;
    private ArrayList<LanguageLabels> labels;


    public CustomerAdapter(Context context, List<CouponCodeResponse> coupons, List<Customer> customers, Company company, OnCustomerActionListener listener, AddressListener couponListener, ArrayList<LanguageLabels> labels){
        this.coupons = coupons;
        this.customers = customers;
        this.company = company;
        this.context = context;
        this.listener = listener;
        this.couponListener =  couponListener;
        this.labels = labels;
    }

    /**
     * An empty colour string keeps the card's layout colour. Any other value goes through
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
     */
    private void applyCardColour(CardView cv){
        if(company != null && company.getColorPrimary().length()>0){
            cv.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }



    /**
     * Same rule as applyCardColour, using the secondary text colour.
     */
    private void applyTextColour(TextView tv){
        if(company != null && company.getSecondaryTextColour().length()>0){
            tv.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }



    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, because RecyclerView adds the row view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_radeem_layout, parent, false);
        return new CustomerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CustomerViewHolder holder, final int position) {
        final Customer customer = customers.get(position);
        if (customer != null) {
            // The label text itself, such as "Address:", is the lookup key in the label list.
            String addressLabel = ReceiptUtil.translateLabelFromList("Address:", labels);
            String address = addressLabel +" "+customer.getAddress();
            holder.nameView.setText(customer.getName() + "\n" +address);
            // An empty VAT id hides the VAT line. The else branch is needed because a recycled row
            // may still be showing another customer's VAT line.
            if(!customer.getVatId().equalsIgnoreCase("")) {
                holder.vatView.setVisibility(View.VISIBLE);
                String vatLabel = ReceiptUtil.translateLabelFromList("VAT ID:",labels);
                holder.vatView.setText(vatLabel + " " + customer.getVatId());
            }else {
                holder.vatView.setVisibility(View.GONE);
            }
            // Sends action 0 with the position captured when this row was bound.
            holder.phoneCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCustomerAction(position, 0);
                    }
                }
            });
            // With no coupons at all, the detail block is hidden and the nested list keeps
            // whatever adapter it had before.
            if (coupons.size() > 0) {
                final ArrayList<CouponCodeResponse> tempCoupons = new ArrayList<>();
                // A coupon belongs to this customer when its customer id equals the customer's id.
                // For example, three such coupons make a three-item nested list and a bottle count
                // of 3.
                for (int i = 0; i < coupons.size(); i++) {
                    final CouponCodeResponse coupon = coupons.get(i);
                    if (coupon.getCustomerId() == customer.getId()) {
                        tempCoupons.add(coupon);
                    }
                }
                NewRedeemAdapter adapter = new NewRedeemAdapter(context, tempCoupons, company, couponListener,labels);
                adapter.setHideActions(showPrintButton);
                holder.itemsList.setAdapter(adapter);

                if (tempCoupons.size() > 0) {
                    holder.detailLayout.setVisibility(View.VISIBLE);
                    String assetsLabel = ReceiptUtil.translateLabelFromList("Assets:",labels);
                    // Asset quantity, loadout stock and route come from the first matching coupon
                    // only; the bottle count is the number of matching coupons.
                    String assets = assetsLabel+" "+ String.valueOf(tempCoupons.get(0).getAvlAssetCustQty());
                    String loadoutStockLabel = ReceiptUtil.translateLabelFromList("Loadout Stock:",labels);
                    String loadoutStock = loadoutStockLabel +" "+String.valueOf(tempCoupons.get(0).getInStock());
                    String bottleCountLabel = ReceiptUtil.translateLabelFromList("No of Bottles:",labels);
                    String bottleCount = bottleCountLabel +" "+ String.valueOf(tempCoupons.size());

                    holder.assetDetailView.setText( Html.fromHtml("<small>" + assets + "<br/>" + loadoutStock + "<br/>" + bottleCount + "</small>"));
                    String routeLabel = ReceiptUtil.translateLabelFromList("Route:",labels);
                    String route = routeLabel +" " +tempCoupons.get(0).getRouteName();
                    holder.routeView.setText(route);

                    // Sums over the matching coupons. Worth arrives as text, so spaces and commas
                    // are removed before parsing: "1,250.50" and " 49.50" add up to 1300.0. Text
                    // that is still not a number throws NumberFormatException out of the bind. Tax
                    // and after-tax values are already numbers and are added unchanged.
                    double totalWorth = 0.0;
                    double vatTotal = 0.0;
                    double afterTax = 0.0;

                    for (CouponCodeResponse resp : tempCoupons) {
                        String worth = resp.getLeafWorthOff().replace(" ","").replace(",","");
                        totalWorth = totalWorth + Double.parseDouble(worth);
                        vatTotal = vatTotal + resp.getLeafWorthOff_tax();
                        afterTax = afterTax + resp.getLeafWorthOffAftertax();
                    }
                    String totalLabel = ReceiptUtil.translateLabelFromList("Total:",labels);
                    // Each figure is shown as a small label above the bold amount, formatted by
                    // ReceiptUtil.formatDouble.
                    holder.totalView.setText( Html.fromHtml("<small>" + totalLabel + "</small>" + "<br/>" + "<b>" +ReceiptUtil.formatDouble(totalWorth) + "</b>"));
                    String taxLabel = ReceiptUtil.translateLabelFromList("Total TAX:",labels);
                    holder.totalVatView.setText( Html.fromHtml("<small>"+ taxLabel +"</small>" + "<br/>" + "<b>" +ReceiptUtil.formatDouble(vatTotal) + "</b>"));
                    String afterTaxLabel = ReceiptUtil.translateLabelFromList("After TAX:",labels);
                    holder.afterVatView.setText( Html.fromHtml("<small>" +afterTaxLabel +"</small>" + "<br/>" + "<b>" +ReceiptUtil.formatDouble(afterTax) + "</b>"));

                    // The same flag was passed to the nested adapter through setHideActions, so
                    // the row button and the nested actions follow one setting.
                    if(showPrintButton){
                        holder.printButton.setVisibility(View.VISIBLE);
                    }else{
                        holder.printButton.setVisibility(View.GONE);
                    }

                    // Hands the first matching coupon to the coupon listener; the listener is
                    // skipped when none was given.
                    holder.printButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (couponListener != null) {
                                couponListener.showCustomerDetails(tempCoupons.get(0));
                            }
                        }
                    });

                }else{
                    holder.detailLayout.setVisibility(View.GONE);
                }
            }else{
                holder.detailLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public long getItemId(int position) {
        // Customer ids serve as row ids; -1 is returned only when there is no customer list.
        if(customers == null){
            return -1;
        }
        return customers.get(position).getId();
    }

    public void setShowPrintButton(boolean showPrintButton){
        this.showPrintButton = showPrintButton;
    }

    /**
     * An inner class, so its constructor can use the adapter's context and colour helpers. The
     * colours therefore reflect the company at the moment the holder is created, not at bind time.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        CardView card, phoneCard;
        TextView nameView, vatView, routeView, totalView, totalVatView, afterVatView, assetDetailView;
        RecyclerView itemsList;
        LinearLayout detailLayout;
        ImageView printButton;

        public CustomerViewHolder(View v) {
            super(v);
            card = (CardView) v.findViewById(R.id.cv);
            phoneCard = (CardView) v.findViewById(R.id.cvPhone);
            detailLayout = (LinearLayout) v.findViewById(R.id.layout_detail);
            nameView = (TextView) v.findViewById(R.id.customer_name);
            routeView = (TextView) v.findViewById(R.id.customer_route);
            vatView = (TextView) v.findViewById(R.id.customer_vat);
            assetDetailView = (TextView) v.findViewById(R.id.asset_detail);
            totalView = (TextView) v.findViewById(R.id.txt_total);
            totalVatView = (TextView) v.findViewById(R.id.txt_total_vat);
            afterVatView = (TextView) v.findViewById(R.id.txt_after_vat);
            printButton = (ImageView) v.findViewById(R.id.bi_print);
            itemsList = (RecyclerView) v.findViewById(R.id.recyclerView);
            // Each holder's nested coupon list gets its own vertical layout manager, built from
            // the adapter's context.
            itemsList.setLayoutManager(new LinearLayoutManager(context));


            applyCardColour(card);
            applyCardColour(phoneCard);
            applyTextColour(nameView);
            applyTextColour(routeView);
            applyTextColour(vatView);
            applyTextColour(assetDetailView);
            applyTextColour(totalView);
            applyTextColour(totalVatView);
            applyTextColour(afterVatView);



        }


        @Override
        public String toString() {
            // Adds the shown name text to the default description.
            return super.toString() + " '" + nameView.getText() + "'";
        }
    }

    /**
     * Callback for row actions; this adapter only sends action type 0, from the phone card.
     */
    public interface OnCustomerActionListener {

        void onCustomerAction(int position, int actionType);

    }
}

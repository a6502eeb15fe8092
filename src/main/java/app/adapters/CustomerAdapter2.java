/*
 * Shows customers in a RecyclerView as cards with name, contact and category, address, remarks,
 * last payment, balance and an approval icon. Company colors are applied once, when each holder is
 * created. onBindViewHolder fills the holder from the list entry and wires three tap targets: the
 * card opens details, the map pin opens the edit screen on the fragment, and the call icon goes to
 * CustomerActionListener. While AppPrefs reports help status, each tap shows a translated tooltip
 * through MainActivity instead of the action. Amounts are followed by the company currency code,
 * with a fixed fallback code.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;

import java.util.ArrayList;
import java.util.List;

import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

public class CustomerAdapter2 extends RecyclerView.Adapter<CustomerAdapter2.CustomerViewHolder> {

    /**
     * getItemCount calls size() with no null check, so this list must not be null.
     */
    private final List<Customer> customers;
    private final CustomersFragment fragment;
    private final CustomerActionListener listener;
    private Company company;
    private Context context;
    private MainActivity activity;
    private AppPrefs session;
    private ArrayList<LanguageLabels> labels;

    /**
     * The AppPrefs session is created once, here; context is kept for color lookups during binding
     * and for the help-status check on taps.
     */
    public CustomerAdapter2(Context context, MainActivity activity, List<Customer> customers, Company company
            , CustomersFragment fragment, CustomerActionListener listener, ArrayList<LanguageLabels> labels) {
        this.customers = customers;
        this.fragment = fragment;
        this.listener = listener;
        this.company = company;
        this.context = context;
        this.activity = activity;
        this.labels = labels;
        session = new AppPrefs(context);
    }

    /**
     * SRC_IN keeps the icon's shape and replaces its pixels with the button color; a null company
     * or an empty color leaves the icon as it is.
     */
    private void applyButtonTint(ImageView imageView) {
        if (this.company != null && this.company.getButtonsBackgroundColour().length() > 0) {
            int color = Color.parseColor(this.company.getButtonsBackgroundColour());
            imageView.setImageTintMode(PorterDuff.Mode.SRC_IN);
            imageView.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (this.company != null && this.company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(this.company.getColorPrimary()));
        }
    }

    /**
     * Detail texts use the same primary color as the name, not a separate detail color.
     */
    private void applyDetailTextColor(TextView textView) {
        if (this.company != null && this.company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(this.company.getColorPrimary()));
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public void onBindViewHolder(final CustomerViewHolder holder, final int position) {

        // Keeping the customer on the holder lets the tap listeners read whichever customer the
        // holder currently shows.
        holder.customer = customers.get(position);

        holder.nameText.setText(holder.customer.getName());

        // The fallback code is used when the company or its currency is null.
        String country_code = "AED";
        if (company != null && company.getCompany_currency() != null)
            country_code = company.getCompany_currency().getCurrencyCode();

        // For example, a last purchase of 12.5 with no company currency gives "Last Paid: 12.5
        // AED".
        holder.qtyText.setText("Last Paid: " + String.valueOf(holder.customer.getLastPurchaseAmount()) + " " + country_code);

        // TextUtils.isEmpty also returns true for null; empty remarks are hidden so a recycled
        // card does not keep old remarks.
        if (holder.customer.getRemarks() != null && !TextUtils.isEmpty(holder.customer.getRemarks())) {

            holder.remarksText.setText(holder.customer.getRemarks());
            holder.remarksText.setVisibility(View.VISIBLE);
        } else holder.remarksText.setVisibility(View.GONE);


        holder.addressText.setText(holder.customer.getAddress());
        // Visibility is reset first because a recycled holder may have hidden this view. With
        // contact "X" and category "Retail" the text is "X (Retail)". With no contact it is just
        // "Retail". With neither, the view is hidden.
        holder.contactText.setVisibility(View.VISIBLE);
        if (holder.customer.getContactPerson() != null)
            holder.contactText.setText(holder.customer.getContactPerson()
                    + (holder.customer.getCustomerCategory() != null ? " (" + holder.customer.getCustomerCategory().getName() + ")" : ""));
        else {
            if (holder.customer.getCustomerCategory() != null) {
                holder.contactText.setText((holder.customer.getCustomerCategory().getName()));
            } else holder.contactText.setVisibility(View.GONE);
        }

        // Only the value 1 counts as approved; any other value shows the reject icon and the
        // reject color.
        if (holder.customer.getIs_approved() == 1) {
            holder.approveIcon.setImageResource(R.drawable.ic_user_icon);
            holder.approveIcon.setColorFilter(ContextCompat.getColor(context, R.color.accept), PorterDuff.Mode.SRC_IN);

        } else {
            holder.approveIcon.setImageResource(R.drawable.ic_user_reject);
            holder.approveIcon.setColorFilter(ContextCompat.getColor(context, R.color.reject), PorterDuff.Mode.SRC_IN);
        }


        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help status is read on every tap, so switching help mode on or off takes effect
                // without rebinding.
                if (session.isHelpStatus(context)) {
                    activity.showTooltip(holder.root, ReceiptUtil.translateHint("Right Arrow", labels));
                } else {
                    // With no fragment, a tap outside help mode does nothing.
                    if (fragment != null) {
                        fragment.showCustomerDetails(holder.customer);
                    }
                }
            }
        });

        holder.mapPinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isHelpStatus(context)) {
                    activity.showTooltip(holder.mapPinImage, ReceiptUtil.translateHint("Customer Map", labels));
                } else {
                    if (fragment != null) {
                        fragment.showEditCustomer(holder.customer);
                    }
                }
            }
        });

        holder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isHelpStatus(context)) {
                    activity.showTooltip(holder.mapPinImage, ReceiptUtil.translateHint("Customer Map", labels));
                } else {
                    if (listener != null) {
                        listener.onCustomerAction(holder.customer);
                    }
                }
            }
        });

        // Uses the same amount and currency format as the last-paid line.
        holder.balanceText.setText("Balance: " + String.valueOf(holder.customer.getBalance()) + " " + country_code);

        // The label stays hidden in both branches; its text is filled only when a category exists.
        if (holder.customer.getCustomerCategory() != null) {
            holder.paymentTypeText.setText(holder.customer.getCustomerCategory().getName());
            holder.paymentTypeText.setVisibility(View.GONE);

        } else {
            holder.paymentTypeText.setVisibility(View.GONE);
        }

    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_item, parent, false);
        return new CustomerViewHolder(view);
    }


    /**
     * Called from the call icon when a tap happens outside help mode.
     */
    public interface CustomerActionListener {
        void onCustomerAction(Customer customer);
    }

    /**
     * Colors are applied in the constructor, once per inflated view, so a company color change
     * does not reach holders that already exist.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        public Customer customer;
        private TextView contactText;
        private TextView addressText;
        private TextView remarksText;
        private TextView nameText;
        private TextView qtyText;
        public int position = 0;
        private TextView balanceText;
        private TextView paymentTypeText;

        public ImageView mapPinImage;
        public ImageView callIcon;
        public ImageView approveIcon;
        public LinearLayout bottomBar;
        public CardView cardParent;
        private View root;

        public CustomerViewHolder(final View root) {
            super(root);
            this.root = root;
            mapPinImage = root.findViewById(R.id.mapPinImage);
            callIcon = root.findViewById(R.id.ic_call);
            approveIcon = root.findViewById(R.id.iv_approve_src);
            bottomBar = root.findViewById(R.id.ll_bottom);
            cardParent = root.findViewById(R.id.card_parent);

            nameText = root.findViewById(R.id.cu_customer_name);
            applyPrimaryTextColor(nameText);

            contactText = root.findViewById(R.id.cu_contact_person);
            addressText = root.findViewById(R.id.tvAddress);
            remarksText = root.findViewById(R.id.tvRemarks);
            qtyText = root.findViewById(R.id.cu_total_qty);
            balanceText = root.findViewById(R.id.balanceTxt);
            paymentTypeText = root.findViewById(R.id.paymentTypeTxt);

            applyDetailTextColor(contactText);
            applyDetailTextColor(addressText);
            applyDetailTextColor(remarksText);
            applyDetailTextColor(qtyText);
            applyDetailTextColor(balanceText);
            applyDetailTextColor(paymentTypeText);

            applyButtonTint(callIcon);
            applyButtonTint(mapPinImage);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + contactText.getText() + "'";
        }
    }
}

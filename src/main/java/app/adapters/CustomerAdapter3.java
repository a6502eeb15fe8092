/*
 * Backs a customer autocomplete dropdown. The filter searches the full customer list once at least
 * three characters are typed, then swaps the result in as the shown list on the UI thread. Each
 * row shows the customer's name, id and address, plus whichever of phone and mobile are set.
 * Tapping a row passes that customer to the select listener and empties the shown list, and every
 * new filter pass first tells the listener the selection is cleared. getCount reads the shown
 * list, not the array given to the superclass, so only the shown list decides how many rows
 * appear.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.data.DatabaseManager;
import app.order.CreateOrderFragment2;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter3 extends ArrayAdapter<Customer> {

    private final LayoutInflater inflater;
    private final CreateOrderFragment2.CustomerSelectListener selectListener;
    /**
     * Customers currently shown in the dropdown; each filter result replaces it wholesale, and a
     * pick empties it.
     */
    private List<Customer> filteredItems;
    /**
     * The list searched on every filter pass; it is never reassigned after construction.
     */
    private List<Customer> allCustomers;
    private Activity activity;
    private Company company;

    /**
     * Filtering replaces filteredItems with a search of allCustomers and a pick clears filteredItems,
     * so the two fields must be separate lists for allCustomers to keep its contents after a clear.
     */
    public CustomerAdapter3(Activity activity, DatabaseManager databaseManager, Company company, CreateOrderFragment2.CustomerSelectListener customerSelectListener) {
        super(activity, R.layout.auto_complete_item, databaseManager.getCustomers());
        filteredItems = databaseManager.getCustomers();
        allCustomers = databaseManager.getCustomers();
        this.inflater = LayoutInflater.from(activity);
        this.selectListener = customerSelectListener;
        this.activity = activity;
        this.company = company;
    }

    /**
     * Returns the address, or an empty string when the customer or its address is null, so the
     * info line never shows the text null.
     */
    private String addressText(Customer customer) {
        String text = "";
        if (customer != null) {
            if (customer.getAddress() != null) {
                text += customer.getAddress();
            }

        }
        return text;
    }

    /**
     * Sets the company's primary colour only when a company is set and its button background
     * colour string is non-empty; otherwise the layout's own background stays.
     */
    private void tintBackground(View mView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0)
                mView.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void tintCard(CardView mView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0)
                mView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Counts the shown list rather than the superclass's array, so the dropdown size follows
     * filter results and drops to zero after a pick.
     */
    @Override
    public int getCount() {
        return this.filteredItems.size();
    }

    /**
     * Each call returns a new filter object, and every one of them writes to this adapter's shared
     * lists.
     */
    @Override
    public Filter getFilter() {
        return new CustomerFilter();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Every call inflates a fresh row; the recycled view argument is not reused.
        View currentView = inflater.inflate(R.layout.auto_complete_item, null);
        // A position past the end of the shown list, which can happen if the list shrank after the
        // widget asked for a row, gets a blank row with no click handling.
        if (this.filteredItems.size() > position) {
            currentView.setClickable(true);
            tintCard(currentView.findViewById(R.id.cvTextViews));
            tintBackground(currentView.findViewById(R.id.llTextViews));
            TextView id = currentView.findViewById(R.id.drop_down_id);
            TextView name = currentView.findViewById(R.id.drop_down_text);
            TextView info = currentView.findViewById(R.id.drop_down_textinfo);

            LinearLayout phoneLinearLayout = currentView.findViewById(R.id.ll_phone);
            LinearLayout mobileLinearLayout = currentView.findViewById(R.id.ll_mobile);
            TextView phoneTV = currentView.findViewById(R.id.drop_down_text_phone);
                // A null or empty phone number hides the whole phone row so no blank label is
                // left; the mobile row below follows the same rule.
                if (filteredItems.get(position).getPhoneNumber() != null && !filteredItems.get(position).getPhoneNumber().isEmpty()) {
                    phoneTV.setText(filteredItems.get(position).getPhoneNumber());
                    phoneLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    phoneLinearLayout.setVisibility(View.GONE);
                }
            TextView mobileTV = currentView.findViewById(R.id.drop_down_text_mobile);
            if (filteredItems.get(position).getMobileNumber() != null && !filteredItems.get(position).getMobileNumber().isEmpty()) {
                mobileTV.setText(filteredItems.get(position).getMobileNumber());
                mobileLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mobileLinearLayout.setVisibility(View.GONE);
            }

            name.setText(filteredItems.get(position) != null ? filteredItems.get(position).getName() : "");
            id.setText(String.valueOf(filteredItems.get(position) != null ? filteredItems.get(position).getId() : ""));
            info.setText(filteredItems.get(position) != null ? addressText(filteredItems.get(position)) : "");

            // The position is stored as the tag and read back on click, so the handler uses
            // whichever customer sits at that index when the tap happens.
            currentView.setTag(position);
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = (int) v.getTag();
                    // The shown list may have been replaced or emptied since the row was drawn; an
                    // index past its end shows a retry message instead of throwing.
                    if (pos < filteredItems.size()) {
                        selectListener.onCustomerSelected(filteredItems.get(pos));
                        // Emptying the shown list makes getCount zero, so the notify call below
                        // leaves no suggestions to show.
                        filteredItems.clear();
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        return currentView;
    }

    private class CustomerFilter extends Filter {

        /**
         * Runs on a worker thread, as Filter does. Every text change first tells the listener the
         * selection is cleared, so a chosen customer is dropped as soon as the text is edited.
         */
        protected FilterResults performFiltering(CharSequence filterString) {
            selectListener.onCustomerCleared();
            List<Customer> found = new ArrayList<>();
            // Null text or fewer than three characters yields an empty result: typing "ab" gives
            // count 0, and the publish step then invalidates the data.
            if (filterString != null && filterString.toString().length() >= 3)
                found.addAll(ReceiptUtil.searchCustomers(allCustomers, filterString.toString()));

            final FilterResults results = new FilterResults();
            // The result holds a new list. publishResults makes it the filteredItems list on the UI
            // thread.
            results.values = found;
            results.count = found.size();
            return results;
        }

        protected void publishResults(CharSequence contraint, final FilterResults results) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The result list is installed directly, so a later pick clears this fresh
                    // list and leaves allCustomers untouched.
                    filteredItems = (List<Customer>) results.values;
                    // A non-empty result refreshes the rows; an empty one marks the data invalid
                    // instead of merely changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            });

        }
    }
}

/*
 * Backs a customer autocomplete dropdown whose info line joins contact person, mobile, phone and
 * address. Once three or more characters are typed, the filter searches the full list and installs
 * the hits as the shown list on the UI thread. Tapping a row gives that customer to the selection
 * listener and empties the shown list. Each new filter pass first reports the selection as
 * cleared. getCount reads the shown list, so filter results and picks alone decide how many rows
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.data.DatabaseManager;
import app.order.OrderFormFragment;
import app.receipt.ReceiptUtil;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoAdapter extends ArrayAdapter<Customer> {

    private final LayoutInflater inflater;
    private final OrderFormFragment.CustomerSelectionListener selectListener;
    /**
     * Rows currently shown; each filter result replaces it, and a pick empties it.
     */
    private List<Customer> filteredItems;
    /**
     * Searched on every filter pass and never reassigned after construction.
     */
    private List<Customer> allCustomers;
    private Activity activity;
    private Company company;

    /**
     * Filtering searches allCustomers and replaces filteredItems, and a pick clears filteredItems,
     * so the two fields must be separate lists.
     */
    public CustomerInfoAdapter(Activity activity, DatabaseManager databaseManager, Company company, OrderFormFragment.CustomerSelectionListener customerSelectListener) {
        super(activity, R.layout.auto_complete_item, databaseManager.getCustomers());
        filteredItems = databaseManager.getCustomers();
        allCustomers = databaseManager.getCustomers();
        this.inflater = LayoutInflater.from(activity);
        this.selectListener = customerSelectListener;
        this.activity = activity;
        this.company = company;
    }

    /**
     * Appends each present part followed by ", ", with the address last and unseparated; with only
     * a contact person and a mobile set, the result is contact, ", ", mobile, ", ". Empty phone
     * numbers are skipped, but a non-null empty contact still adds a separator.
     */
    private String customerInfo(Customer customer) {
        String text = "";
        if (customer != null) {
            if (customer.getContactPerson() != null) {
                text += customer.getContactPerson();
                text += ", ";
            }
            if (customer.getMobileNumber() != null && !customer.getMobileNumber().isEmpty()) {
                text += customer.getMobileNumber();
                text += ", ";
            }
            if (customer.getPhoneNumber() != null && !customer.getPhoneNumber().isEmpty()) {
                text += customer.getPhoneNumber();
                text += ", ";
            }
            if (customer.getAddress() != null) {
                text += customer.getAddress();
            }

        }
        return text;
    }

    /**
     * Applies the primary colour only when a company is set and its button background colour
     * string is non-empty.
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
     * Counts the shown list instead of the superclass array, so a pick that empties it closes the
     * suggestions.
     */
    @Override
    public int getCount() {
        return this.filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new CustomerFilter();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new row is inflated on every call; the recycled view argument is ignored.
        View currentView = inflater.inflate(R.layout.auto_complete_item, null);
        // Positions beyond the shown list, possible after it shrank, return a blank row without a
        // click handler.
        if (this.filteredItems.size() > position) {
            currentView.setClickable(true);
            tintCard(currentView.findViewById(R.id.cvTextViews));
            tintBackground(currentView.findViewById(R.id.llTextViews));
            TextView id = currentView.findViewById(R.id.drop_down_id);
            TextView name = currentView.findViewById(R.id.drop_down_text);
            TextView info = currentView.findViewById(R.id.drop_down_textinfo);

            name.setText(filteredItems.get(position) != null ? filteredItems.get(position).getName() : "");
            id.setText(String.valueOf(filteredItems.get(position) != null ? filteredItems.get(position).getId() : ""));
            info.setText(filteredItems.get(position) != null ? customerInfo(filteredItems.get(position)) : "");

            // The handler reads the index back from the tag and looks it up in the shown list as
            // it stands at tap time.
            currentView.setTag(position);
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = (int) v.getTag();
                    // Guards against a list replaced or cleared since the row was drawn; a stale
                    // index shows a retry message.
                    if (pos < filteredItems.size()) {
                        selectListener.onCustomerSelected(filteredItems.get(pos));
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
         * Runs on a worker thread; the selection is reported as cleared before every search, so
         * editing the text drops a chosen customer.
         */
        protected FilterResults performFiltering(CharSequence filterString) {
            selectListener.onSelectionCleared();
            final List<Customer> found = new ArrayList<>();
            // Null text or fewer than three characters gives an empty result, which is published
            // with count 0.
            if (filterString != null && filterString.toString().length() >= 3)
                found.addAll(ReceiptUtil.searchCustomers(allCustomers, filterString.toString()));

            final FilterResults results = new FilterResults();
            // The result holds a new list. publishResults installs it as filteredItems.
            results.values = found;
            results.count = found.size();
            return results;
        }

        /**
         * The hits become the shown list; an empty result invalidates the data instead of just
         * refreshing it.
         */
        protected void publishResults(CharSequence contraint, final FilterResults results) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    //noinspection unchecked
                    filteredItems = (List<Customer>) results.values;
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

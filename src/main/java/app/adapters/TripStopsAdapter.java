/*
 * Shows the stops of a trip as a vertical timeline in a RecyclerView and forwards taps to an
 * OnStopActionListener. Each row is bound from the TripOrder at its position: a numbered heading,
 * the address, an optional customer block and an optional delivery block with truck details. The
 * connector views above and below each row are hidden at the ends, so the line starts at the first
 * stop and stops at the last. Taps on the row and on the call card reach the same listener and are
 * told apart by an int action code.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.location.AppPrefs;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.TripOrder;
import com.bellevan.app.models.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class TripStopsAdapter extends
        RecyclerView.Adapter<TripStopsAdapter.TripStopViewHolder> {

    /**
     * Read live by onBindViewHolder and getItemCount, so changes to this list need a notify call
     * on the adapter.
     */
    private List<TripOrder> trips;
    private Activity activity;
    private Company company;
    private ArrayList<LanguageLabels> languageLabels;
    private AppPrefs prefs;

    private OnStopActionListener listener;

    public TripStopsAdapter(List<TripOrder> trips, Activity activity, Company mCompany, ArrayList<LanguageLabels> mlabels, OnStopActionListener listener) {
        this.trips = trips;
        this.activity = activity;
        this.company = mCompany;
        this.languageLabels = mlabels;
        this.prefs = new AppPrefs(activity);
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public TripStopsAdapter.TripStopViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_stops_item_row, parent, false);

        TripStopViewHolder vh = new TripStopViewHolder(view);
        return vh;
    }

    class TripStopViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public View topConnector;
        public View bottomConnector;
        public TextView headingView;
        public TextView statusView;
        public TextView phoneView;
        public TextView customerView;
        public TextView driverView;
        public ImageView statusIcon;
        public CardView callButton;
        public TripOrder order;

        public TripStopViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.main_layout);
            topConnector = view.findViewById(R.id.view_above);
            bottomConnector = view.findViewById(R.id.view_below);
            headingView = (TextView) view.findViewById(R.id.txt_head);
            statusView = (TextView) view.findViewById(R.id.txt_status);
            phoneView = (TextView) view.findViewById(R.id.txt_customer_phone);
            customerView = (TextView) view.findViewById(R.id.txt_customer);
            driverView = (TextView) view.findViewById(R.id.txt_driver);
            statusIcon = (ImageView) view.findViewById(R.id.img_status);
            callButton = view.findViewById(R.id.cvCustomerCall);

            // Only the heading and status follow the company's secondary colour, set once per
            // holder.
            applySecondaryColour(headingView);
            applySecondaryColour(statusView);

        }
    }

    private void applySecondaryColour(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final TripStopViewHolder holder, final int position) {
        // Stored on the holder so the click listeners send the order bound last, not the one
        // present when the holder was created.
        holder.order = trips.get(position);

        // With a single stop both connectors are hidden, since position 0 is also size - 1;
        // INVISIBLE rather than GONE keeps the space they take in the row.
        holder.topConnector.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.bottomConnector.setVisibility(position == trips.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Stops are numbered from 1: position 0 reads "Stop 1 - " followed by the order id.
        holder.headingView.setText("Stop " + (position + 1) + " - " + holder.order.getId());
        holder.statusView.setText(holder.order.getCreate_address());

        // Both branches write the customer views, because a recycled holder would otherwise keep
        // the previous stop's name or phone.
        if (holder.order.getCustomer() != null) {
            holder.customerView.setVisibility(View.VISIBLE);
            holder.customerView.setText(holder.order.getCustomer().getName() + "\n" + holder.order.getCustomer().getAddress());
            holder.phoneView.setText(holder.order.getCustomer().getMobileNumber());
        } else {
            holder.customerView.setVisibility(View.GONE);
            holder.phoneView.setText("");
        }

        if (holder.order.getDeliver_by() != null) {
            holder.driverView.setVisibility(View.VISIBLE);
            if (holder.order.getDeliver_by().getSalesmanName() != null)
                holder.order.getDeliver_by().getSalesmanName();
            Vehicle truck = holder.order.getDeliver_by().getTruck();
            // Without a truck the text reads "Truck: NA", "Number: 0" and "Capacity: 0"; with one,
            // the capacity becomes text by concatenation with an empty string.
            String truckNo = "0";
            String truckName;
            String capacity;
            if (truck != null) {
                truckName = holder.order.getDeliver_by().getTruck().getName();
                truckNo = holder.order.getDeliver_by().getTruck().getNumber();
                capacity = holder.order.getDeliver_by().getTruck().getCapacity() + "";
            } else {
                truckName = "NA";
                capacity = "0";
            }

            holder.driverView.setText("Truck: " + truckName + "\nNumber: " + truckNo + "\nCapacity: " + capacity);
        } else {
            // With no delivery assignment the truck block is hidden; its old text is overwritten
            // the next time a bind shows it.
            holder.driverView.setVisibility(View.GONE);
        }


        // Action code 1 means the row itself was tapped; the call card below sends code 2.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case taps do nothing.
                if (listener != null) {
                    listener.onStopAction(holder.order, 1);
                }
            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStopAction(holder.order, 2);
                }
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return trips.size();
    }


    /**
     * Receives the tapped stop and an action code: 1 for the row, 2 for the call card.
     */
    public interface OnStopActionListener{
        void onStopAction(TripOrder trip, int action);

    }

}

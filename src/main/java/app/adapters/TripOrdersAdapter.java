/*
 * Shows one RecyclerView card per trip, with its id, trip type, the first and last stop addresses
 * of the outbound leg, a stop count and order counts. Trips typed Round Trip also show the return
 * leg's first and last addresses and its order count; other trips hide that section. Taps on the
 * stops card and on either orders card reach TripActionListener with type 1 or 2. Company colours,
 * when set, are applied to cards, texts and the trip icon once, when each holder is built.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.location.AppPrefs;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.TripsOrder;

import java.util.ArrayList;
import java.util.List;

public class TripOrdersAdapter extends RecyclerView.Adapter<TripOrdersAdapter.TripViewHolder> {

    /**
     * Used as given; each position shows trips.get(position).
     */
    private final List<TripsOrder> trips;
    private Context context;
    private Company company;
    private AppPrefs appPrefs;
    private ArrayList<LanguageLabels> languageLabels;
    /**
     * May be null; each click handler checks it before calling.
     */
    private TripActionListener listener;


    public interface TripActionListener {
        void onTripAction(TripsOrder tripOrder, int type); // 1 stop , 2 orders
    }

    public TripOrdersAdapter(Context context, Company company, List<TripsOrder> trips, ArrayList<LanguageLabels> labels, TripActionListener listener) {

        this.trips = trips;
        this.context = context;
        this.company = company;
        this.languageLabels = labels;
        this.listener = listener;
        appPrefs = new AppPrefs(context);
    }

    /**
     * Returns 0 when no button colour is set. That value is transparent, so the trip icon is only
     * tinted when a colour is set.
     */
    private int getButtonsColor() {
        int color = 0;
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            color = Color.parseColor(company.getButtonsBackgroundColour());
        }
        return color;
    }

    /**
     * Each colour helper does nothing without a company or with an empty colour string.
     */
    private void applyButtonsCardBackground(CardView cardview) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardview.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void applyPrimaryTextColor(TextView view) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    private void applySecondaryTextColor(TextView view) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TripViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final TripsOrder delivery = trips.get(position);
        appPrefs.getAppLanguage(context);
        // The title is "Trip # " followed by the trip id, for example "Trip # 42".
        holder.titleText.setText("Trip # " + delivery.getId());
        holder.typeText.setText(delivery.getTrip_type());
        // The trip type is matched against Round Trip ignoring case, so it must not be null.
        if (delivery.getTrip_type().equalsIgnoreCase("Round Trip")) {
            holder.returnLayout.setVisibility(View.VISIBLE);
            // Origin is the first stop's address and destination the last. Stops A, B, C show A
            // and C. A null or empty leg clears its two texts.
            if (delivery.getOut_bound_trip() != null && delivery.getOut_bound_trip().size() > 0) {
                holder.originText.setText(delivery.getOut_bound_trip().get(0).getCreate_address());
                holder.destinationText.setText(delivery.getOut_bound_trip().get(delivery.getOut_bound_trip().size() - 1).getCreate_address());
            } else {
                holder.originText.setText("");
                holder.destinationText.setText("");
            }
            if (delivery.getReturn_trip() != null && delivery.getReturn_trip().size() > 0) {
                holder.returnOriginText.setText(delivery.getReturn_trip().get(0).getCreate_address());
                holder.returnDestinationText.setText(delivery.getReturn_trip().get(delivery.getReturn_trip().size() - 1).getCreate_address());
            } else {
                holder.returnOriginText.setText("");
                holder.returnDestinationText.setText("");
            }
            // Stops count both legs: 3 outbound and 2 return stops give "5 Stops", origin orders
            // "3" and return orders "2". Both lists are read here without null checks, so both
            // must be non-null.
            int stops = delivery.getOut_bound_trip().size() + delivery.getReturn_trip().size();
            holder.stopsText.setText(stops + " Stops");
            holder.originOrderText.setText(delivery.getOut_bound_trip().size() + "");
            holder.returnOrderText.setText(delivery.getReturn_trip().size() + "");
        } else {
            holder.returnLayout.setVisibility(View.GONE);
            if (delivery.getOut_bound_trip() != null && delivery.getOut_bound_trip().size() > 0) {
                holder.originText.setText(delivery.getOut_bound_trip().get(0).getCreate_address());
                holder.destinationText.setText(delivery.getOut_bound_trip().get(delivery.getOut_bound_trip().size() - 1).getCreate_address());
            } else {
                holder.originText.setText("");
                holder.destinationText.setText("");
            }
            // Other trips still add the return leg's size, so that list must be non-null too; the
            // return order text is left unset here.
            int stops = delivery.getOut_bound_trip().size() + delivery.getReturn_trip().size();
            holder.stopsText.setText(stops + " Stops");
            holder.originOrderText.setText(delivery.getOut_bound_trip().size() + "");
        }

        // Handlers are set again on every bind so the captured trip matches the row now shown.
        holder.stopCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTripAction(delivery, 1);
                }
            }
        });
        // Both orders cards send type 2, so the listener cannot tell the outbound card from the
        // return card.
        holder.ordersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTripAction(delivery, 2);
                }
            }
        });

        holder.returnOrdersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTripAction(delivery, 2);
                }
            }
        });
    }

    @NonNull
    @Override
    public TripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate your layout and do not attach it to the parent view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_orders_item_layout, parent, false);
        return new TripViewHolder(v);
    }

    public class TripViewHolder extends RecyclerView.ViewHolder {
        /**
         * ordersText and returnOrdersText are only coloured in this holder; binding never sets
         * their text.
         */
        public TextView titleText, typeText, originText, destinationText, stopsText, originOrderText, returnOrderText,
                ordersText, returnOrdersText, returnOriginText, returnDestinationText;
        public CardView typeCard, stopCard, ordersCard, returnOrdersCard;
        public ImageView tripImage;
        public LinearLayout returnLayout;

        public TripViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.trip_name);
            typeText = itemView.findViewById(R.id.trip_type);
            originText = itemView.findViewById(R.id.trip_origin);
            destinationText = itemView.findViewById(R.id.trip_destination);
            stopsText = itemView.findViewById(R.id.trip_stops);
            originOrderText = itemView.findViewById(R.id.trip_origin_order);
            returnOrderText = itemView.findViewById(R.id.trip_return_order);
            ordersText = itemView.findViewById(R.id.trip_orders);
            returnOrdersText = itemView.findViewById(R.id.trip_return_orders);
            typeCard = itemView.findViewById(R.id.cvTripType);
            stopCard = itemView.findViewById(R.id.cvTripStop);
            ordersCard = itemView.findViewById(R.id.cvTripOrders);
            returnOrdersCard = itemView.findViewById(R.id.cvTripReturnOrders);
            tripImage = itemView.findViewById(R.id.img_trip);
            returnLayout = itemView.findViewById(R.id.return_layout);
            returnOriginText = itemView.findViewById(R.id.trip_return_origin);
            returnDestinationText = itemView.findViewById(R.id.trip_return_destination);

            if (company != null && company.getButtonsBackgroundColour().length() > 0) {
                ImageViewCompat.setImageTintList(tripImage, ColorStateList.valueOf(getButtonsColor()));
            }
            // Only the type and stop cards get the button colour; the orders cards keep their
            // layout colour.
            applyButtonsCardBackground(typeCard);
            applyButtonsCardBackground(stopCard);

            applyPrimaryTextColor(stopsText);
            applyPrimaryTextColor(typeText);

            applySecondaryTextColor(returnOrdersText);
            applySecondaryTextColor(returnOrderText);
            applySecondaryTextColor(ordersText);
            applySecondaryTextColor(originOrderText);
            applySecondaryTextColor(titleText);
            applySecondaryTextColor(originText);
            applySecondaryTextColor(destinationText);
        }
    }
}

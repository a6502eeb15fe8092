/*
 * Displays vehicle types as cards with image, name and volume, supports filtering by name and
 * reports taps through OnVehicleClickListener. vehicles holds the full list and filteredVehicles
 * holds what is shown. getFilter swaps filteredVehicles and rebinds. The highlighted card is
 * chosen by the static selectedPosition, which this class only reads, and it gets the company's
 * primary colour. The volume line uses a label translated from languageLabels and the app language
 * from AppPrefs.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.VehicleType;

import java.util.ArrayList;
import java.util.List;

import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;

public class VehicleTypeAdapter extends RecyclerView.Adapter<VehicleTypeAdapter.VehicleViewHolder> implements Filterable {

    private final OnVehicleClickListener listener;
    /**
     * Public and static, so every instance shares one value; it is compared with bind positions,
     * which index the filtered list, and -1 highlights no card.
     */
    public static int selectedPosition = -1;
    private List<VehicleType> vehicles;
    private List<VehicleType> filteredVehicles;
    private Context context;
    private Company company;
    private ArrayList<LanguageLabels> languageLabels;
    private AppPrefs preferences;

    public VehicleTypeAdapter(Context context, List<VehicleType> vehicles, Company company, ArrayList<LanguageLabels> languageLabels, OnVehicleClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.vehicles = vehicles;
        // Both fields start as the same list, so until a filter runs the full list is shown.
        this.filteredVehicles = vehicles;
        this.company = company;
        this.languageLabels = languageLabels;
        preferences = new AppPrefs(context);
    }

    /**
     * Both primary-colour helpers do nothing for a null company or an empty colour; otherwise
     * parseColor converts it and throws IllegalArgumentException on an unparsable string.
     */
    private void applyPrimaryBackground(RelativeLayout relativeLayout) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                relativeLayout.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }

    private void applyPrimaryCardBackground(CardView cardView) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            //Automatic on background thread
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the full list unchanged; any other query keeps names
                // containing it, ignoring case, so "tru" keeps "Truck" and "Dump Truck".
                String queryString = charSequence.toString();
                List<VehicleType> result;
                if (queryString.isEmpty()) {
                    result = vehicles;
                } else {
                    List<VehicleType> filteredList = new ArrayList<>();
                    for (VehicleType item : vehicles) {
                        if (item.getName().toLowerCase().contains(queryString.toLowerCase())) {
                            filteredList.add(item);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            //Automatic on UI Thread
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after filtering: swaps the shown list and rebinds every
                // row.
                filteredVehicles = (ArrayList<VehicleType>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // The count follows the filtered list, not the full one.
        return filteredVehicles.size();
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        VehicleType vehicle = filteredVehicles.get(position);

        // Only an image string containing "http" is loaded remotely; a null vehicle, a null image
        // or any other string shows the loading drawable.
        if (vehicle != null) {
            if (vehicle.getImage() != null) {
                if (vehicle.getImage().contains("http")) {
                    ImageLoader.load(vehicle.getImage(), R.drawable.default_image_loading, holder.imageView);
                } else {
                    ImageLoader.load(R.drawable.default_image_loading, holder.imageView);
                }
            } else {
                ImageLoader.load(R.drawable.default_image_loading, holder.imageView);
            }
        } else {
            ImageLoader.load(R.drawable.default_image_loading, holder.imageView);
        }


        // Both branches set the border colour, because recycled holders may still carry the
        // highlight.
        if (selectedPosition == position) {
            applyPrimaryCardBackground(holder.borderCard);
        } else {
            holder.borderCard.setCardBackgroundColor(context.getResources().getColor(R.color.bg_grey));
        }

        // The name and the volume line are joined by a newline; the "Vol :" label goes through the
        // language list, and the volume digits pass through toAsciiIfArabic with the current app
        // language.
        String appLang = preferences.getAppLanguage(context);
        String vehicleName = vehicle.getName();
        String volLabel = ReceiptUtil.translateLabelFromList("Vol :", languageLabels);
        String volumeText = ReceiptUtil.toAsciiIfArabic(String.valueOf(vehicle.getVolume()), appLang);
        holder.nameView.setText(vehicleName + "\n" + volLabel + " " + volumeText);

        // The bottom bar is recoloured on every bind, not once per holder.
        applyPrimaryBackground(holder.bottomBar);
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cover_flow_item_row, parent, false);
        return new VehicleViewHolder(view);
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RelativeLayout bottomBar;
        public CardView mainCard;
        public CardView borderCard;
        public ImageView imageView;

        public VehicleViewHolder(View view) {
            super(view);
            bottomBar = view.findViewById(R.id.bottom_bar);
            mainCard = view.findViewById(R.id.cvMain);
            borderCard = view.findViewById(R.id.cvBorder);
            nameView = view.findViewById(R.id.item_name);
            imageView = view.findViewById(R.id.item_image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at click time, so it reflects the current layout;
                    // NO_POSITION is skipped, and the vehicle comes from filteredVehicles to match
                    // what is shown.
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick2(filteredVehicles.get(pos), pos);
                    }

                }
            });
        }
    }

    /**
     * Receives the tapped vehicle and its position within the filtered list.
     */
    public interface OnVehicleClickListener {
        void onItemClick2(VehicleType vehicle, int pos);
    }

}

/*
 * Lists an order's packing units in a RecyclerView, showing each unit's name and quantity. On each
 * bind, getPackingUnitName finds the name by matching the unit's id against the company's packing
 * unit catalogue.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.InventoryPackingUnit;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.PackingUnit;

import java.util.ArrayList;
import java.util.List;

public class PackingUnitAdapter extends RecyclerView.Adapter<PackingUnitAdapter.PackingUnitViewHolder> {

    private Context context;
    private Company company;
    private final List<PackingUnit> packingUnits;
    private ArrayList<LanguageLabels> languageLabels;

    public PackingUnitAdapter(Context context, List<PackingUnit> packingUnits, ArrayList<LanguageLabels> languageLabels, Company company) {

        this.packingUnits = packingUnits;
        this.context = context;
        this.company = company;
        this.languageLabels=languageLabels;
    }

    /**
     * Copies the company's packing units, scans them in order and returns the name of the first
     * unit whose id equals id. A null company or no match returns "", so an id of 7 absent from
     * the catalogue shows a blank name. company.getPacking_units() must be non-null, since addAll
     * on null throws NullPointerException.
     */
    public String getPackingUnitName(long id) {
        if (company != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(company.getPacking_units());
            for (int i = 0; i < arrayList.size(); i++) {
                if (((InventoryPackingUnit) arrayList.get(i)).getId() == id)
                    return ((InventoryPackingUnit) arrayList.get(i)).getName();
            }
        }
        return "";
    }


    public void onBindViewHolder(final PackingUnitViewHolder holder, final int position) {
        final PackingUnit item = packingUnits.get(position);

        holder.loadNameText.setText(getPackingUnitName(item.getId()));
        // The quantity is shown as its string form by concatenating it with "".
        holder.loadQtyText.setText(""+item.getQty());
    }

    public PackingUnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is replaced by the parent's context each time a holder is created.
        context = parent.getContext();
        return new PackingUnitViewHolder(LayoutInflater.from(context).inflate(R.layout.order_packing_unit, parent, false));
    }

    public int getItemCount() {
        return packingUnits.size();
    }


    public class PackingUnitViewHolder extends RecyclerView.ViewHolder {
        public TextView loadNameText;
        public TextView loadQtyText;



        public PackingUnitViewHolder(View v) {
            super(v);

            this.loadNameText = (TextView) v.findViewById(R.id.load_name);
            this.loadQtyText = (TextView) v.findViewById(R.id.load_qty);

        }
    }
}

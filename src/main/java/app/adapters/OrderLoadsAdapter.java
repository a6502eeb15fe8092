/*
 * Shows order loads in a RecyclerView with a header at position 0. Each load row has a nested
 * three-column grid of packing units. Data rows are offset by one, as in the item count, IDs and
 * binding. When binding, a load that has packing units hands them to a new PackingUnitAdapter. A
 * load with none gets a single packing unit built from its own packing_unit and qty. The company
 * and language labels are passed unchanged into every PackingUnitAdapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PackingUnit;
import app.receipt.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderLoadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<OrderLoad> loads;
    /**
     * This is used for each PackingUnitAdapter, and also by LoadViewHolder's constructor, which as
     * an inner class reads this field to build its GridLayoutManager.
     */
    private Context context;

    /**
     * The company and the labels are only stored here and forwarded to the nested packing-unit
     * adapters.
     */
    private Company company;
    private ArrayList<LanguageLabels> languageLabels;

    public OrderLoadsAdapter(Context context, List<OrderLoad> loads,Company company, ArrayList<LanguageLabels> languageLabels) {
        this.loads = loads;
        this.context = context;
        this.company = company;
        this.languageLabels = languageLabels;
    }



    @Override
    public int getItemCount() {
        // The header is always counted: a null or empty list gives 1 row, and 4 loads give 5.
        if (loads == null) {
            return 1;
        } else if (loads.size() == 0) {
            return 1;
        }
        return loads.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The header position and a null list report -1; otherwise this is the id of the load at
        // position - 1.
        if (loads == null) {
            return -1;
        } else if (position == 0) {
            return -1;
        }
        return loads.get(position - 1).getId();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Load rows are shifted by the header, so position 1 binds loads.get(0).
        if (holder instanceof LoadViewHolder) {
            LoadViewHolder h = (LoadViewHolder) holder;

            h.nameText.setText(loads.get(position - 1).getName());
            h.descriptionText.setText(loads.get(position - 1).getDescription());

            // Concatenating with "" turns the quantity into text before it is passed to setText.
            h.qtyText.setText("" + loads.get(position - 1).getQty());
            // Both a null list and an empty list fall through to the single built unit below.
            if(loads.get(position - 1).getAllPackingUnits()!=null  &&  loads.get(position - 1).getAllPackingUnits().size() > 0 )
            {
                // A new adapter is set on every bind, which replaces the one left by whatever load
                // the recycled row showed before.
                PackingUnitAdapter packingUnitAdapter = new PackingUnitAdapter(context,loads.get(position - 1).getAllPackingUnits(),languageLabels,company);
                h.packingUnitList.setAdapter(packingUnitAdapter);
            }
            else
            {
                // No packing units listed: show a single unit built from the load itself
                ArrayList<PackingUnit> packingUnitList = new ArrayList<>();
                // For example, a load with packing_unit 7 and qty 4 yields one PackingUnit with id
                // 7 and qty 4.
                PackingUnit packingUnit = new PackingUnit();
                packingUnit.setId(loads.get(position - 1).getPacking_unit());
                packingUnit.setQty(loads.get(position - 1).getQty());
                packingUnitList.add(packingUnit);
                PackingUnitAdapter packingUnitAdapter = new PackingUnitAdapter(context,packingUnitList,languageLabels,company);
                h.packingUnitList.setAdapter(packingUnitAdapter);
            }



        }
        else if (holder instanceof LoadHeaderViewHolder) {
            // The header holder finds its text views but gets no data here.
            LoadHeaderViewHolder h = (LoadHeaderViewHolder) holder;

        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 comes from getItemViewType for position 0 only.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_load_header_layout, viewGroup, false);

            LoadHeaderViewHolder vh = new LoadHeaderViewHolder(view);
            return vh;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_load_item_layout, viewGroup, false);

            LoadViewHolder vh = new LoadViewHolder(view);
            return vh;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 1); every load row gets type 2.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * This is a non-static inner class because its constructor needs the adapter's context for the
     * grid.
     */
    public class LoadViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameText;
        public TextView descriptionText;
        public TextView qtyText;
        public RecyclerView packingUnitList;

        public LoadViewHolder(View view) {
            super(view);
            itemView = view;
            nameText = view.findViewById(R.id.load_name);
            descriptionText = view.findViewById(R.id.load_description);
            qtyText = view.findViewById(R.id.load_qty);
            packingUnitList = (RecyclerView) view.findViewById(R.id.packing_unit);
            // The nested list is a 3-column grid, and its spacing decoration is added only here,
            // so rebinding a recycled row does not stack decorations.
            packingUnitList.setLayoutManager(new GridLayoutManager(context, 3));
            packingUnitList.addItemDecoration(new GridSpacingDecoration(3, 3, false));
            // Turning off nested scrolling keeps the inner grid from scrolling on its own inside
            // the outer list.
            packingUnitList.setNestedScrollingEnabled(false);
        }
    }


    /**
     * Finds the header's three text views, though onBindViewHolder does not set them.
     */
    public class LoadHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView descriptionText;
        public TextView qtyText;

        public LoadHeaderViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.head_load_name);
            descriptionText = view.findViewById(R.id.head_load_description);
            qtyText = view.findViewById(R.id.head_load_qty);

        }
    }
}

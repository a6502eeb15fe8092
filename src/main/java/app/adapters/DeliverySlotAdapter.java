/*
 * Supplies delivery time slots to an Android spinner, showing each slot's delivery time text in
 * the closed spinner row and in its drop-down rows. Both row builders reuse recycled views through
 * a holder kept as the view tag, and both read items through getItem, so invalid positions show
 * empty text. getView loads the font into a shared field that getDropDownView applies to newly
 * built drop-down rows, so those rows get it only after getView has run. The company's button
 * colour, when set, fills the background of new drop-down rows.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DeliveryTimeSlots;

import java.util.ArrayList;
import java.util.List;

public class DeliverySlotAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty default with the caller's list, used as given without
     * copying.
     */
    private List<DeliveryTimeSlots> slots = new ArrayList<>();
    private Context context;
    private Company company;
    /**
     * Written by getView and read by getDropDownView; null until the first getView call.
     */
    private Typeface typeface;

    public DeliverySlotAdapter(Context context, List<DeliveryTimeSlots> slots, Company company) {
        this.slots = slots;
        this.context = context;
        this.company = company;
    }

    private void applyButtonsBackground(View view) {
        // Only a set company with a non-empty colour string changes the background; otherwise the
        // layout's own background stays.
        if (this.company != null && this.company.getButtonsBackgroundColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(this.company.getButtonsBackgroundColour()));
        }
    }

    @Nullable
    @Override
    public DeliveryTimeSlots getItem(int position) {
        // Positions outside 0..size-1 give null instead of throwing, and both row builders turn
        // null into empty text.
        try {
            if (position >= 0 && position < slots.size()) {
                return slots.get(position);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        DeliverySlotViewHolder holder;
        if (view == null) {
            holder = new DeliverySlotViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_dropdown_item, null);
            holder.container = view.findViewById(R.id.ll_spinner);
            holder.nameText = view.findViewById(R.id.spinner_name);
            // Applied only when the row is first inflated, so recycled rows keep the typeface they
            // were built with.
            holder.nameText.setTypeface(typeface);

            view.setTag(holder);
            applyButtonsBackground(holder.container);
        } else {
            holder = (DeliverySlotViewHolder) view.getTag();
        }
        holder.nameText.setText(getItem(i) != null ? getItem(i).getDeliver_time() : "");
        return view;
    }

    @Override
    public long getItemId(int i) {
        // Any failure, such as a position past the end of the list, yields id 0.
        try {
            return slots.get(i).getId();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            DeliverySlotViewHolder holder;
            // The font is reloaded from assets on every call and also stored for later drop-down
            // rows.
            typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
            if (convertView == null) {
                holder = new DeliverySlotViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, null);

                holder.container = convertView.findViewById(R.id.ll_spinner);
                holder.nameText = convertView.findViewById(R.id.spinner_name);
                holder.nameText.setTypeface(typeface);
                // A plain float size is in scaled pixels, so this is 12sp.
                holder.nameText.setTextSize(12);
                convertView.setTag(holder);
            } else {
                holder = (DeliverySlotViewHolder) convertView.getTag();
            }

            holder.nameText.setText(getItem(position) != null ? getItem(position).getDeliver_time() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private static class DeliverySlotViewHolder {
        LinearLayout container;
        TextView nameText;
    }
}

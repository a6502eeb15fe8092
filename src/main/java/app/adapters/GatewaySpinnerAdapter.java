/*
 * Supplies payment gateway entries to an Android spinner, showing each gateway's name in the
 * closed row and in drop-down rows. Rows are reused through a holder kept as the view tag, and
 * names are read through getItem, so invalid positions show empty text. getView loads the font
 * into a shared field that getDropDownView applies to newly built drop-down rows, so those rows
 * get it only once getView has run. Company colours, when set, colour the name text in both row
 * kinds and the background of drop-down rows.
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
import com.bellevan.app.models.Gateway;

import java.util.ArrayList;
import java.util.List;

public class GatewaySpinnerAdapter extends BaseAdapter {

    private List<Gateway> gateways = new ArrayList<>();
    /**
     * Built once from the constructor's context and used to inflate both row layouts.
     */
    private LayoutInflater inflater;
    private Company company;
    /**
     * Written by getView and read by getDropDownView; null until the first getView call.
     */
    private Typeface typeface;

    public GatewaySpinnerAdapter(Context context, List<Gateway> gateways, Company company) {
        this.gateways = gateways;
        this.company = company;
        this.inflater = LayoutInflater.from(context);
    }

    private void applyButtonsBackground(View view) {
        if (this.company != null && this.company.getButtonsBackgroundColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(this.company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Leaves the layout's own text colour when there is no company or the colour string is empty.
     */
    private void applyPrimaryTextColor(TextView view) {
        if (this.company != null && this.company.getPrimaryTextColour().length() > 0) {
            view.setTextColor(Color.parseColor(this.company.getPrimaryTextColour()));
        }
    }

    @Nullable
    @Override
    public Gateway getItem(int position) {
        // Out-of-range positions give null rather than throwing.
        try {
            if (position >= 0 && position < gateways.size()) {
                return gateways.get(position);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position passed in.
        return i;
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        GatewayViewHolder holder;
        if (view == null) {
            holder = new GatewayViewHolder();
            view = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder.container = view.findViewById(R.id.ll_spinner);
            holder.nameText = view.findViewById(R.id.spinner_name);
            // Font and colours are applied only at inflation; recycled rows keep what they were
            // built with.
            holder.nameText.setTypeface(typeface);

            applyPrimaryTextColor(holder.nameText);

            view.setTag(holder);
            applyButtonsBackground(holder.container);
        } else {
            holder = (GatewayViewHolder) view.getTag();
        }
        holder.nameText.setText(getItem(i) != null ? getItem(i).getGateway_name() : "");
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GatewayViewHolder holder;
        // Reloaded from assets on every call and kept for later drop-down rows.
        typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
        if (convertView == null) {
            holder = new GatewayViewHolder();
            convertView = inflater.inflate(R.layout.spinner_item, null);
            // Closed rows look up only the name view, so their holder's container stays null.
            holder.nameText = convertView.findViewById(R.id.spinner_name);
            holder.nameText.setTypeface(typeface);

            applyPrimaryTextColor(holder.nameText);

            convertView.setTag(holder);
        } else {
            holder = (GatewayViewHolder) convertView.getTag();
        }
        // Only the text update is guarded; an exception here is printed and the row is still
        // returned.
        try {
            holder.nameText.setText(getItem(position) != null ? getItem(position).getGateway_name() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private static class GatewayViewHolder {
        LinearLayout container;
        TextView nameText;
    }
}

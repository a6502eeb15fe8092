/*
 * Feeds ArriveTime entries to a spinner-style view and shows each entry's delivery time text in
 * both the closed view and the drop-down rows. getView reloads the Poppins typeface from assets on
 * every call and keeps it in a shared field. getDropDownView applies that field to the rows it
 * inflates, so getView must run first for drop-down rows to get the font. Only drop-down rows get
 * the company colour as background, and both kinds of row use white text.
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

import com.milenow.aurel.R;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotAdapter extends BaseAdapter {
    private List<ArriveTime> items = new ArrayList<>();
    /**
     * Modes 1 and 2 both display getDelivery_time; any other value leaves the text empty.
     */
    private int mode = 0;
    private Context context;
    private Company company;

    public TimeSlotAdapter(Context context, List<ArriveTime> items, Company company, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.company = company;
    }

    private static class SpinnerViewHolder {
        TextView nameText;
        LinearLayout container;
    }

    private Typeface typeface;

    /**
     * Falls back to the white resource colour when there is no company or its primary colour is
     * empty. A malformed colour string makes Color.parseColor throw.
     */
    private void applyBackground(View view) {
        int defaultColor = context.getResources().getColor(R.color.white);
        int primaryColor = defaultColor;
        if (company != null && company.getColorPrimary().length() > 0) {
            primaryColor = Color.parseColor(company.getColorPrimary());
        }
        view.setBackgroundColor(primaryColor);
    }


    private void setTextWhite(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
    }

    private void setDropDownTextWhite(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public ArriveTime getItem(int position) {
        try {
            if (position >= 0 && position < items.size()) {
                final ArriveTime spinnerDisplayItem = items.get(position);
                return spinnerDisplayItem;
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        try {
            return items.get(position).getId();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
            holder.nameText.setTypeface(typeface);
            setTextWhite(holder.nameText);
            convertView.setTag(holder);
            applyBackground(holder.container);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        String timeSlotText = "";
        if (mode == 1) {
            timeSlotText = getItem(position).getDelivery_time();

        } else if (mode == 2) {
            timeSlotText = getItem(position).getDelivery_time();
        }

        final String displayText = getItem(position) != null ? timeSlotText : "";
        holder.nameText.setText(displayText);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {

            typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(),
                    "Poppins-Regular.ttf");

            SpinnerViewHolder holder;
            if (convertView == null) {
                holder = new SpinnerViewHolder();

                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, null);
                holder.container = (LinearLayout) convertView.findViewById(R.id.ll_spinner);
                holder.nameText = (TextView) convertView.findViewById(R.id.spinner_name);
                holder.nameText.setTypeface(typeface);
                setDropDownTextWhite(holder.nameText);
                holder.nameText.setTextSize(13);

                convertView.setTag(holder);

            } else {
                holder = (SpinnerViewHolder) convertView.getTag();
            }

            String timeSlotText = "";
            if (mode == 1) {
                timeSlotText = getItem(position).getDelivery_time();

            } else if (mode == 2) {
                timeSlotText = getItem(position).getDelivery_time();
            }

            final String displayText = getItem(position) != null ? timeSlotText : "";
            holder.nameText.setText(displayText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}

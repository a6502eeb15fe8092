/*
 * Lists shifts with their name, 12-hour start and end times and a coloured status block. Action
 * icons are shown or hidden depending on three things: whether the shift starts today, whether it
 * has a driver with a name, and a driver-status preference. The four icons report the bound shift
 * and a fixed action number (1 expand, 2 cancel, 3 break, 4 opt-in) to OnShiftActionListener.
 * Company colours are applied once per holder, in its constructor. onBindViewHolder uses the
 * context that onCreateViewHolder last stored.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import app.location.AppPrefs;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Shifts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShiftsAdapter extends RecyclerView.Adapter<ShiftsAdapter.ShiftViewHolder> {
    private final List<Shifts> shifts;
    /**
     * This may be null, and every click handler checks for that before calling it.
     */
    private OnShiftActionListener actionListener;
    private Company company;
    /**
     * This is first set from the constructor, then replaced with the parent's context each time a
     * holder is created; binding uses it for colours and for the preference check.
     */
    private Context context;
    /**
     * Built once from the constructor's context; onBindViewHolder reads the driver status from it
     * on every bind.
     */
    private AppPrefs prefs;
    public ShiftsAdapter(Context context,List<Shifts> items,Company company, OnShiftActionListener listener) {
        shifts = items;
        actionListener = listener;
        this.context = context;
        this.company = company;
        prefs = new AppPrefs(context);
    }

    /**
     * The colour is applied only with a company and a non-empty colour string; otherwise the
     * layout's colour stays. A string that Color.parseColor rejects makes it throw
     * IllegalArgumentException.
     */
    private void applySecondaryTextColour(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Tints the icon with the company's button colour under the same conditions as the text
     * colour.
     */
    private void applyButtonTint(ImageView imageView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            imageView.setColorFilter(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    @Override
    public ShiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.shifts_item_layout, parent, false);
        return new ShiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShiftViewHolder holder, int position) {
        final Shifts shift = shifts.get(position);

        holder.labelText.setText(shift.getName());
        // "hh:mm a" gives 12-hour times, so a 14:05 start shows as 02:05 followed by the locale's
        // PM marker.
        SimpleDateFormat mTwelveHColon = new SimpleDateFormat("hh:mm a");
        holder.startTimeText.setText(mTwelveHColon.format(shift.getStartTime().getDate()));
        holder.endTimeText.setText(mTwelveHColon.format(shift.getEndTime().getDate()));
        // A rebound row starts without the status colour of the shift it showed before.
        holder.statusIcon.setBackgroundColor(Color.TRANSPARENT);
        // The match ignores case, so "Assigned" and "ASSIGNED" also get the rate_three colour; the
        // branches below may still override it.
        if(shift.getStatus().equalsIgnoreCase("assigned")){
            holder.statusIcon.setBackgroundColor(context.getResources().getColor(R.color.rate_three));
        }
        // Comparing dd-MM-yyyy strings compares calendar days only, in the default time zone: a
        // shift starting at 23:30 today matches at 08:00 today.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        // Today's shift with an assigned driver: show break/actions only when the driver status is set
        if(format.format(shift.getStartTime().getDate()).equals(format.format(new Date())) && shift.getDriver()!=null && shift.getDriver().getName()!=null){
            // With the driver status set, today's shift is coloured rate_five and shows the break
            // icon and the actions; opt-in is hidden in both cases.
            if(prefs.isDriverStatus(context)){
                holder.statusIcon.setBackgroundColor(context.getResources().getColor(R.color.rate_five));
                holder.breakIcon.setVisibility(View.VISIBLE);
                holder.optInIcon.setVisibility(View.GONE);
                holder.actionsLayout.setVisibility(View.VISIBLE);
            }else{
                holder.breakIcon.setVisibility(View.GONE);
                holder.actionsLayout.setVisibility(View.GONE);
                holder.optInIcon.setVisibility(View.GONE);
            }

        }else{
            // This branch covers shifts not starting today and shifts with no driver. A driver
            // object without a name gets rate_three and the opt-in icon; a null driver, or a named
            // driver on another day, hides opt-in.
            if(shift.getDriver()!=null && shift.getDriver().getName()==null){
                holder.statusIcon.setBackgroundColor(context.getResources().getColor(R.color.rate_three));
                holder.optInIcon.setVisibility(View.VISIBLE);

            }else{
                holder.optInIcon.setVisibility(View.GONE);
            }
            // The break icon and actions show only in the today-with-named-driver case with the
            // driver status set.
            holder.breakIcon.setVisibility(View.GONE);
            holder.actionsLayout.setVisibility(View.GONE);


        }
        // All four listeners are set again on each bind, so they capture the shift now bound
        // rather than one from an earlier use of the row.
        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != actionListener) {
                    actionListener.onShiftAction(shift, 1);
                }
            }
        });

        holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    actionListener.onShiftAction(shift, 2);
                }

            }
        });
        holder.breakIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != actionListener) {
                    actionListener.onShiftAction(shift, 3);
                }
            }
        });

        holder.optInIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != actionListener) {
                    actionListener.onShiftAction(shift, 4);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shifts.size();
    }

    /**
     * The int names the icon tapped: 1 expand, 2 cancel, 3 break, 4 opt-in.
     */
    public interface OnShiftActionListener {
        void onShiftAction(Shifts shift, int id);
    }

    /**
     * The fields are package-private and are read directly by onBindViewHolder.
     */
    public class ShiftViewHolder extends RecyclerView.ViewHolder {
        ImageView optInIcon;
        ImageView statusIcon;
        ImageView expandIcon;
        ImageView cancelIcon;
        ImageView breakIcon;
        TextView labelText;
        TextView startTimeText;
        TextView endTimeText;
        LinearLayout actionsLayout;

        public ShiftViewHolder(View view) {
            super(view);

            statusIcon = (ImageView) view.findViewById(R.id.img_status);
            expandIcon = (ImageView) view.findViewById(R.id.img_extand);
            cancelIcon = (ImageView) view.findViewById(R.id.img_cancel);
            breakIcon=(ImageView) view.findViewById(R.id.img_break);
            optInIcon=(ImageView) view.findViewById(R.id.img_opt_in);
            labelText = (TextView) view.findViewById(R.id.tv_label_shift);
            startTimeText = (TextView) view.findViewById(R.id.tv_start_time);
            endTimeText = (TextView) view.findViewById(R.id.tv_end_time);
            actionsLayout = (LinearLayout) view.findViewById(R.id.shift_actions);

            // Colours are applied once when the holder is created, not on each bind, so they hold
            // for every shift the row later shows.
            applySecondaryTextColour(labelText);
            applySecondaryTextColour(startTimeText);
            applySecondaryTextColour(endTimeText);
            applyButtonTint(cancelIcon);
            applyButtonTint(expandIcon);
            applyButtonTint(breakIcon);
            applyButtonTint(optInIcon);
        }
    }
}

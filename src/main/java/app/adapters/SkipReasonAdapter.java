/*
 * Feeds a spinner with skip reasons, showing each reason's description. getView builds the
 * closed-spinner view and getDropDownView builds the drop-down rows. Both inflate a layout only
 * when given no view to reuse, style it once, and keep a holder in the view's tag. The typeface
 * field is loaded from assets by getView and reused by getDropDownView. The company's secondary
 * text colour is applied to both kinds of view, and a colour that cannot be parsed is ignored.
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
import com.bellevan.app.models.Company;
import com.bellevan.app.models.SkipReason;

import java.util.ArrayList;
import java.util.List;

public class SkipReasonAdapter extends BaseAdapter {
    private List<SkipReason> reasons;
    private Context context;
    private Typeface typeface ;
    private Company company;

    /**
     * The adapter reads the caller's list directly, not a copy.
     */
    public SkipReasonAdapter(Context context, List<SkipReason> reasons, Company company){
        this.reasons = new ArrayList<>();
        this.reasons = reasons;
        this.context = context;
        this.company = company;
    }

    /**
     * This applies only with a company and a non-empty colour string.
     */
    private void applySecondaryTextColour(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            try {
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            } catch (IllegalArgumentException e) {
                // Unparseable colour: keep the layout's default text colour.
            }
        }
    }

    /**
     * Uses the white colour resource; getDropDownView calls this only when it inflates a new row.
     */
    private void applyWhiteBackground(View view) {
        view.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * A position outside the list returns null instead of throwing: position 5 in a 3-item list
     * gives null. Any exception raised while reading also gives null.
     */
    @Override
    public SkipReason getItem(int position) {
        try{
            if (position >= 0 && position < reasons.size()) {
                return reasons.get(position);
            }
        }catch (Exception e){
        }
        return null;
    }
    @Override
    public int getCount() {
        return reasons.size();
    }
    @Override
    public long getItemId(int position) {
        // Any exception, such as an out-of-range index or a null element, makes this return 0.
        try{
            return reasons.get(position).getId();
        }catch (Exception e){
        }
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Any exception raised while building the view is printed and then rethrown wrapped in a
        // RuntimeException.
        try {
            SpinnerViewHolder holder;
            // The font is read from assets on every call and kept in the field that
            // getDropDownView uses.
            typeface=Typeface.createFromAsset(viewGroup.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
            // Only a newly inflated view is styled and tagged; a reused view gets its holder back
            // from the tag and keeps its styling.
            if (view == null) {
                holder = new SpinnerViewHolder();
                LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
                view = mInflater.inflate(R.layout.spinner_item, null);

                holder.container = (LinearLayout) view.findViewById(R.id.ll_spinner);

                holder.nameText = (TextView) view.findViewById(R.id.spinner_name);

                holder.nameText.setTypeface(typeface);
                applySecondaryTextColour(holder.nameText);

                // setTextSize(float) is in sp, so the closed view uses 13sp, while drop-down rows
                // keep their layout's size.
                holder.nameText.setTextSize(13);
                view.setTag(holder);

            } else {

                holder = (SpinnerViewHolder) view.getTag();
            }
            // A null item, for example from an out-of-range position, shows empty text.
            holder.nameText.setText(getItem(i) != null ? getItem(i).getDescription() : "");
        }catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return view;
    }
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // This follows the same reuse pattern as getView, but it has no try/catch wrapper and does
        // not load the typeface itself.
        SpinnerViewHolder holder;
        if (view == null) {
            holder = new SpinnerViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
            view = mInflater.inflate(R.layout.spinner_dropdown_item, null);

            holder.container = (LinearLayout) view.findViewById(R.id.ll_spinner);

            holder.nameText = (TextView) view.findViewById(R.id.spinner_name);
            holder.nameText.setTypeface(typeface);
            applySecondaryTextColour(holder.nameText);

            view.setTag(holder);
            // The white background goes on the row container, and only when the row is first
            // inflated.
            applyWhiteBackground(holder.container);
        } else {

            holder = (SpinnerViewHolder) view.getTag();
        }
        holder.nameText.setText(getItem(i) != null ? getItem(i).getDescription() : "");
        return view;
    }

    /**
     * This is static because it holds just the two views and needs nothing from the adapter.
     */
    private static class SpinnerViewHolder {
        LinearLayout container;
        TextView nameText;
    }
}

package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The day-end rows' holder. OffloadAdapter and OrderItemAdapter test their other rows for it.
 */
public class DayEndAdapter {

    public static class DayEndHolder extends RecyclerView.ViewHolder {
        public DayEndHolder(View itemView) {
            super(itemView);
        }
    }
}

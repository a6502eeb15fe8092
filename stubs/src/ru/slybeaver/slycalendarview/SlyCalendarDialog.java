// Stand-in for ru.slybeaver.slycalendarview.SlyCalendarDialog (SlyCalendarView): SlyCalendarView is published on JitPack only, not on Maven Central
package ru.slybeaver.slycalendarview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A dialog to pick a date, or a range of two dates unless single, and a time. The first tap
 * starts a range and the next later tap ends it. Save hands the choice to the callback
 * (second date null for a single date) and closes; Cancel closes.
 */
public class SlyCalendarDialog extends DialogFragment {
    private boolean single;
    private boolean firstMonday = true;
    private Date startDate;
    private Date endDate;
    private Integer backgroundColor;
    private Integer headerColor;
    private Integer headerTextColor;
    private Integer selectedColor;
    private Integer selectedTextColor;
    private Callback callback;
    private TextView headerView;

    public SlyCalendarDialog() {
    }

    public SlyCalendarDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public SlyCalendarDialog setFirstMonday(boolean firstMonday) {
        this.firstMonday = firstMonday;
        return this;
    }

    public SlyCalendarDialog setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public SlyCalendarDialog setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public SlyCalendarDialog setBackgroundColor(Integer color) {
        this.backgroundColor = color;
        return this;
    }

    public SlyCalendarDialog setHeaderColor(Integer color) {
        this.headerColor = color;
        return this;
    }

    public SlyCalendarDialog setHeaderTextColor(Integer color) {
        this.headerTextColor = color;
        return this;
    }

    public SlyCalendarDialog setSelectedColor(Integer color) {
        this.selectedColor = color;
        return this;
    }

    public SlyCalendarDialog setSelectedTextColor(Integer color) {
        this.selectedTextColor = color;
        return this;
    }

    public SlyCalendarDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor != null ? backgroundColor : Color.WHITE);

        headerView = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        headerView.setPadding(pad, pad, pad, pad);
        headerView.setBackgroundColor(headerColor != null ? headerColor : Color.rgb(0x3F, 0x51, 0xB5));
        headerView.setTextColor(headerTextColor != null ? headerTextColor : Color.WHITE);
        root.addView(headerView);

        CalendarView calendarView = new CalendarView(getContext());
        calendarView.setFirstDayOfWeek(firstMonday ? Calendar.MONDAY : Calendar.SUNDAY);
        if (startDate != null) {
            calendarView.setDate(startDate.getTime());
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                pick(picked.getTime());
            }
        });
        root.addView(calendarView);

        final TimePicker timePicker = new TimePicker(getContext());
        root.addView(timePicker);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button save = new Button(getContext());
        save.setText("Save");
        if (selectedColor != null) {
            save.setBackgroundColor(selectedColor);
        }
        if (selectedTextColor != null) {
            save.setTextColor(selectedTextColor);
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && startDate != null) {
                    callback.onDataSelected(calendarOf(startDate), endDate == null ? null : calendarOf(endDate),
                            timePicker.getHour(), timePicker.getMinute());
                }
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(save);
        root.addView(buttons);
        showSelection();
        return root;
    }

    private void pick(Date date) {
        if (single || startDate == null || endDate != null || date.before(startDate)) {
            startDate = date;
            endDate = null;
        } else {
            endDate = date;
        }
        showSelection();
    }

    private void showSelection() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String text = startDate == null ? "" : format.format(startDate);
        if (!single && endDate != null) {
            text += " - " + format.format(endDate);
        }
        headerView.setText(text);
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * This stub's Callback has only onDataSelected, unlike SlyCalendarView, whose Callback also
     * has onCancelled. Here Cancel just dismisses, so a caller is never told that the dialog was
     * cancelled.
     */
    public interface Callback {
        void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes);
    }
}

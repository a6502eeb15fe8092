// Stand-in for com.shrikanthravi.collapsiblecalendarview.widget.CollapsibleCalendar (Collapsible-Calendar-View): Collapsible-Calendar-View is published on JitPack only, not on Maven Central
package com.shrikanthravi.collapsiblecalendarview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shrikanthravi.collapsiblecalendarview.data.Day;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar: a header with the month and buttons to the previous and next month, and a
 * grid of days. Today is selected at first; tapping a day selects it and tells the listener
 * (onItemClick, then onDaySelect); changing the month calls onMonthChange.
 */
public class CollapsibleCalendar extends LinearLayout {
    private final Calendar shownMonth = Calendar.getInstance();
    private final LinearLayout header;
    private final TextView monthTitle;
    private final LinearLayout grid;
    private Day selectedDay;
    private CalendarListener listener;
    private int primaryColor = Color.rgb(0x3F, 0x51, 0xB5);
    private int selectedItemTextColor = Color.rgb(0x3F, 0x51, 0xB5);

    public CollapsibleCalendar(Context context) {
        this(context, null);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        Calendar today = Calendar.getInstance();
        selectedDay = new Day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);

        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerText(context, "<");
        monthTitle = headerText(context, "");
        TextView next = headerText(context, ">");
        header.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        redraw();
    }

    private TextView headerText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public Day getSelectedDay() {
        return selectedDay;
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        redraw();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        redraw();
    }

    private void changeMonth(int months) {
        shownMonth.add(Calendar.MONTH, months);
        redraw();
        if (listener != null) {
            listener.onMonthChange();
        }
    }

    private void redraw() {
        header.setBackgroundColor(primaryColor);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shownMonth.getTime()));
        grid.removeAllViews();
        Context context = getContext();
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH);
        int lead = (shownMonth.get(Calendar.DAY_OF_WEEK) - shownMonth.getFirstDayOfWeek() + 7) % 7;
        int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < lead + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                for (int i = 0; i < 7; i++) {
                    row.addView(new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                }
            }
            if (cell < lead) {
                continue;
            }
            final Day day = new Day(year, month, cell - lead + 1);
            TextView dayView = (TextView) row.getChildAt(cell % 7);
            dayView.setText(String.valueOf(day.getDay()));
            dayView.setGravity(Gravity.CENTER);
            int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
            dayView.setPadding(pad, pad, pad, pad);
            boolean selected = day.getYear() == selectedDay.getYear() && day.getMonth() == selectedDay.getMonth()
                    && day.getDay() == selectedDay.getDay();
            dayView.setTextColor(selected ? selectedItemTextColor : Color.BLACK);
            dayView.setBackgroundColor(selected ? Color.rgb(0xE0, 0xE0, 0xE0) : Color.TRANSPARENT);
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDay = day;
                    redraw();
                    if (listener != null) {
                        listener.onItemClick(v);
                        listener.onDaySelect();
                    }
                }
            });
        }
    }

    /**
     * This stub never collapses and only ever calls onItemClick, onDaySelect and onMonthChange, so
     * onDataUpdate, onWeekChange and onClickListener are never called here, unlike the library's
     * calendar, which can collapse to a single week.
     */
    public interface CalendarListener {
        void onDaySelect();

        void onItemClick(View v);

        void onDataUpdate();

        void onMonthChange();

        void onWeekChange(int position);

        void onClickListener();
    }
}

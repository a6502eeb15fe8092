// Stand-in for com.shrikanthravi.collapsiblecalendarview.data.Day (Collapsible-Calendar-View): Collapsible-Calendar-View is published on JitPack only, not on Maven Central
package com.shrikanthravi.collapsiblecalendarview.data;

/** A calendar day; the month counts from 0 (January) as in java.util.Calendar. */
public class Day {
    private final int year;
    private final int month;
    private final int day;

    public Day(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}

/*
 * The distance to one order of the journey plan, by its index in the list.
 */
package com.bellevan.app.models;

public class JPDistance {

    private int index;

    private long distance;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }
}

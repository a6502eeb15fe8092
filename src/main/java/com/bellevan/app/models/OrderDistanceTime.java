/*
 * An order's acceptance timing shown to the driver: accept time, remaining minutes and whether it
 * is late or a pickup.
 */
package com.bellevan.app.models;

/**
 * Plain in-memory holder filled by setters; accept time and remaining minutes are kept as text
 * ready for display, so nothing here does any time arithmetic.
 */
public class OrderDistanceTime {

    private String mOrderID;

    private String mAcceptTime;

    /**
     * Remaining minutes as a string, so a caller must parse it to compare or sort orders, and must
     * handle null.
     */
    private String mRemainingMinuts;

    /**
     * Both flags default to false until set, so an object never given them reads as on time and
     * not a pickup.
     */
    private boolean mIsLate;

    private boolean mIsPickup;

    public boolean ismIsLate() {
        return mIsLate;
    }

    public boolean ismIsPickup() {
        return mIsPickup;
    }

    public String getmOrderID() {
        return mOrderID;
    }

    public void setmOrderID(String mOrderID) {
        this.mOrderID = mOrderID;
    }

    public String getmAcceptTime() {
        return mAcceptTime;
    }

    public void setmAcceptTime(String mAcceptTime) {
        this.mAcceptTime = mAcceptTime;
    }

    public String getmRemainingMinuts() {
        return mRemainingMinuts;
    }

    public void setmRemainingMinuts(String mRemainingMinuts) {
        this.mRemainingMinuts = mRemainingMinuts;
    }

    public void setmIsLate(boolean mIsLate) {
        this.mIsLate = mIsLate;
    }

    public void setmIsPickup(boolean mIsPickup) {
        this.mIsPickup = mIsPickup;
    }
}

/*
 * Gson target for one coupon code held by a customer, carrying the book, order, leaflet code,
 * redemption flag and worth-off amounts, and sharing the OrderItemDetail supertype with
 * InvoicesTransaction. Beyond plain accessors it turns the nested redemption date into a Calendar
 * truncated to the start of its day.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CustomerCouponCode extends OrderItemDetail {
    @SerializedName("book_name")
    @Expose
    private String bookName;

    /**
     * A long here, where CouponCodeResponse uses a boxed Integer for the same key; a missing key
     * reads as 0 rather than null.
     */
    @SerializedName("is_redeamed")
    @Expose
    private long isRedeamed;

    @SerializedName("book_id")
    @Expose
    private long bookId;

    @SerializedName("order_id")
    @Expose
    private long orderId;


    @SerializedName("book_worth_off_with_tax")
    @Expose
    private double bookWorthOffAfterTax;


    @SerializedName("book_worth_off_tax")
    @Expose
    private double bookWorthOffTax;

    /**
     * Nested object whose getDate text is parsed by getRedeemedOnCalenderInstance; null if the key
     * is absent.
     */
    @SerializedName("redeemed_on")
    @Expose
    private RedeemedOn reedeemed_on;


    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public double getBookWorthOffAfterTax() {
        return bookWorthOffAfterTax;
    }

    public double getBookWorthOffTax() {
        return bookWorthOffTax;
    }

    public long getId() {
        return id;
    }

    public long getIsRedeamed() {
        return isRedeamed;
    }

    public String getLeafletCode() {
        return leafletCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public RedeemedOn getReedeemed_on() {
        return reedeemed_on;
    }

    @SerializedName("leaflet_code")
    @Expose
    private String leafletCode;

    @SerializedName("id")
    @Expose
    private long id;


    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookWorthOffAfterTax(double bookWorthOffAfterTax) {
        this.bookWorthOffAfterTax = bookWorthOffAfterTax;
    }

    public void setBookWorthOffTax(double bookWorthOffTax) {
        this.bookWorthOffTax = bookWorthOffTax;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRedeamed(long isRedeamed) {
        this.isRedeamed = isRedeamed;
    }

    public void setLeafletCode(String leafletCode) {
        this.leafletCode = leafletCode;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setReedeemed_on(RedeemedOn reedeemed_on) {
        this.reedeemed_on = reedeemed_on;
    }

    /**
     * Parses the date as dd-MM-yyyy HH:mm:ss in English and the default time zone, then zeroes the
     * time; a time part of 14:22:10 comes back as that same day at 00:00:00.000. Returns null on a
     * ParseException; reedeemed_on must be non-null, since that dereference is not guarded.
     */
    public Calendar getRedeemedOnCalenderInstance() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sfd = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        try {
            cal.setTime(sfd.parse(reedeemed_on.getDate()));
            // Time fields are cleared after parsing so two redemptions on the same day yield equal
            // Calendars.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return cal;
    }
}

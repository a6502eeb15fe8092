/*
 * Gson target for one asset a customer holds: its name, quantity, deposit (before tax, the tax
 * and after tax) and the date it was delivered on, which getDeliverOnCalenderInstance turns into
 * a Calendar at the start of its day.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CustomerAsset extends OrderItemDetail {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    @SerializedName("deposit_amount")
    @Expose
    private double depositAmount;

    @SerializedName("deposit_amount_tax")
    @Expose
    private double depositAmountTax;

    @SerializedName("deposit_amount_after_tax")
    @Expose
    private double depositAmountAfterTax;

    @SerializedName("deliver_on")
    @Expose
    private RedeemedOn deliverOn;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getDepositAmountTax() {
        return depositAmountTax;
    }

    public double getDepositAmountAfterTax() {
        return depositAmountAfterTax;
    }

    public RedeemedOn getDeliverOn() {
        return deliverOn;
    }

    /**
     * Parses the date as dd-MM-yyyy HH:mm:ss, like CustomerCouponCode does for its redemption
     * date, and zeroes the time. Returns null on a ParseException.
     */
    public Calendar getDeliverOnCalenderInstance() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sfd = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        try {
            cal.setTime(sfd.parse(deliverOn.getDate()));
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

/*
 * Payments received during the day, per payment kind, with and without tax.
 */
package com.bellevan.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds only the totals the server computed. No getter adds or checks them, so whether a total
 * equals its tax and without-tax parts rests on the server's figures. Any key left out of the JSON
 * reads as 0.0.
 */
public class Payemnts {

    /**
     * Every key begins with totalReceaved as written. Gson matches the SerializedName strings
     * literally, so they must follow the JSON keys exactly. Cash and cheque carry a total and its
     * tax, with no without-tax key.
     */
    @Expose
    @SerializedName("totalReceavedCash")
    private double totalReceavedCash;

    @Expose
    @SerializedName("totalReceavedCashTax")
    private double totalReceavedCashTax;

    @Expose
    @SerializedName("totalReceavedCheque")
    private double totalReceavedCheque;

    @Expose
    @SerializedName("totalReceavedChequeTax")
    private double totalReceavedChequeTax;

    /**
     * From here on, each kind (personal credit, company credit, coupon book) has three keys: the
     * total, its tax and the amount without tax, all kept as sent.
     */
    @Expose
    @SerializedName("totalReceavedPersonalCredit")
    private double totalReceavedPersonalCredit;

    @Expose
    @SerializedName("totalReceavedPersonalCreditTax")
    private double totalReceavedPersonalCreditTax;

    @Expose
    @SerializedName("totalReceavedPersonalCreditWithoutTax")
    private double totalReceavedPersonalCreditWithoutTax;

    @Expose
    @SerializedName("totalReceavedCompanyCredit")
    private double totalReceavedCompanyCredit;

    @Expose
    @SerializedName("totalReceavedCompanyCreditTax")
    private double totalReceavedCompanyCreditTax;

    @Expose
    @SerializedName("totalReceavedCompanyCreditWithoutTax")
    private double totalReceavedCompanyCreditWithoutTax;

    @Expose
    @SerializedName("totalReceavedCouponBook")
    private double totalReceavedCouponBook;

    @Expose
    @SerializedName("totalReceavedCouponBookTax")
    private double totalReceavedCouponBookTax;

    @Expose
    @SerializedName("totalReceavedCouponBookWithoutTax")
    private double totalReceavedCouponBookWithoutTax;

    /**
     * Each getter returns the stored double as Gson left it. These are binary doubles, so sums of
     * several may show rounding in the last places.
     */
    public double getTotalReceavedCash() {
        return totalReceavedCash;
    }

    public double getTotalReceavedCashTax() {
        return totalReceavedCashTax;
    }

    public double getTotalReceavedCheque() {
        return totalReceavedCheque;
    }

    public double getTotalReceavedChequeTax() {
        return totalReceavedChequeTax;
    }

    public double getTotalReceavedPersonalCredit() {
        return totalReceavedPersonalCredit;
    }

    public double getTotalReceavedPersonalCreditTax() {
        return totalReceavedPersonalCreditTax;
    }

    public double getTotalReceavedPersonalCreditWithoutTax() {
        return totalReceavedPersonalCreditWithoutTax;
    }

    public double getTotalReceavedCompanyCredit() {
        return totalReceavedCompanyCredit;
    }

    public double getTotalReceavedCompanyCreditTax() {
        return totalReceavedCompanyCreditTax;
    }

    public double getTotalReceavedCompanyCreditWithoutTax() {
        return totalReceavedCompanyCreditWithoutTax;
    }

    public double getTotalReceavedCouponBook() {
        return totalReceavedCouponBook;
    }

    public double getTotalReceavedCouponBookTax() {
        return totalReceavedCouponBookTax;
    }

    public double getTotalReceavedCouponBookWithoutTax() {
        return totalReceavedCouponBookWithoutTax;
    }
}

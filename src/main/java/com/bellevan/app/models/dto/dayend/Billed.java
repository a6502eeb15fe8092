/*
 * Amounts billed during the day, per payment kind: before tax, the tax and after tax.
 */
package com.bellevan.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds fifteen double totals in five groups of three: cash, cheque, personal credit, company
 * credit and coupon book. Gson fills them from the day-end response; there are no setters, and a
 * missing key leaves 0.0.
 */
public class Billed {

    @Expose
    @SerializedName("totalBilledCash")
    private double totalBilledCash;

    @Expose
    @SerializedName("totalBilledCashTax")
    private double totalBilledCashTax;

    /**
     * The class computes nothing. The after-tax figure is taken from the response and is not
     * derived as base plus tax, so a display that expects 100.0 + 15.0 = 115.0 must either trust
     * this field or add the two values itself.
     */
    @Expose
    @SerializedName("totalBilledCashAfterTax")
    private double totalBilledCashAfterTax;

    @Expose
    @SerializedName("totalBilledCheque")
    private double totalBilledCheque;

    @Expose
    @SerializedName("totalBilledChequeTax")
    private double totalBilledChequeTax;

    @Expose
    @SerializedName("totalBilledChequeAfterTax")
    private double totalBilledChequeAfterTax;

    @Expose
    @SerializedName("totalBilledPersonalCredit")
    private double totalBilledPersonalCredit;

    @Expose
    @SerializedName("totalBilledPersonalCreditTax")
    private double totalBilledPersonalCreditTax;

    @Expose
    @SerializedName("totalBilledPersonalCreditAfterTax")
    private double totalBilledPersonalCreditAfterTax;

    @Expose
    @SerializedName("totalBilledCompanyCredit")
    private double totalBilledCompanyCredit;

    @Expose
    @SerializedName("totalBilledCompanyCreditTax")
    private double totalBilledCompanyCreditTax;

    @Expose
    @SerializedName("totalBilledCompanyCreditAfterTax")
    private double totalBilledCompanyCreditAfterTax;

    /**
     * The coupon book group follows the same base, tax and after-tax pattern as the four groups
     * above, each value read as is from the response.
     */
    @Expose
    @SerializedName("totalBilledCouponBook")
    private double totalBilledCouponBook;

    @Expose
    @SerializedName("totalBilledCouponBookTax")
    private double totalBilledCouponBookTax;

    @Expose
    @SerializedName("totalBilledCouponBookAfterTax")
    private double totalBilledCouponBookAfterTax;

    /**
     * The values are doubles, so adding several can show binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004. Formatting to two decimals for display hides this.
     */
    public double getTotalBilledCash() {
        return totalBilledCash;
    }

    public double getTotalBilledCashTax() {
        return totalBilledCashTax;
    }

    public double getTotalBilledCashAfterTax() {
        return totalBilledCashAfterTax;
    }

    public double getTotalBilledCheque() {
        return totalBilledCheque;
    }

    public double getTotalBilledChequeTax() {
        return totalBilledChequeTax;
    }

    public double getTotalBilledChequeAfterTax() {
        return totalBilledChequeAfterTax;
    }

    public double getTotalBilledPersonalCredit() {
        return totalBilledPersonalCredit;
    }

    public double getTotalBilledPersonalCreditTax() {
        return totalBilledPersonalCreditTax;
    }

    public double getTotalBilledPersonalCreditAfterTax() {
        return totalBilledPersonalCreditAfterTax;
    }

    public double getTotalBilledCompanyCredit() {
        return totalBilledCompanyCredit;
    }

    public double getTotalBilledCompanyCreditTax() {
        return totalBilledCompanyCreditTax;
    }

    public double getTotalBilledCompanyCreditAfterTax() {
        return totalBilledCompanyCreditAfterTax;
    }

    public double getTotalBilledCouponBook() {
        return totalBilledCouponBook;
    }

    public double getTotalBilledCouponBookTax() {
        return totalBilledCouponBookTax;
    }

    public double getTotalBilledCouponBookAfterTax() {
        return totalBilledCouponBookAfterTax;
    }
}

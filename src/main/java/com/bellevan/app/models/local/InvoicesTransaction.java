/*
 * Gson target for one invoice or payment transaction of a customer: order and invoice ids, a
 * numeric transaction type, the creation time as text, amounts with tax split out, a running
 * balance and the ordered items. It shares the OrderItemDetail supertype with CustomerCouponCode.
 * getCreatedDateCalenderInstance converts the text timestamp into a Calendar at the start of its
 * day, and the nested ItemsDetails class holds each product line of the order.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class InvoicesTransaction extends OrderItemDetail {
    @SerializedName("orderid")
    @Expose
    private long orderid;

    @SerializedName("customerId")
    @Expose
    private long customerId;

    /**
     * Stored as a raw number; this class attaches no meaning to its values.
     */
    @SerializedName("transactiontype")
    @Expose
    private long transactiontype;

    /**
     * Must be yyyy-MM-dd HH:mm:ss text for getCreatedDateCalenderInstance to parse it; any other
     * form makes that method return null.
     */
    @SerializedName("created_Date")
    @Expose
    private String createdDate;

    /**
     * Boxed Doubles, null when the key is absent; unboxing one of these into a double would throw
     * NullPointerException.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("amount_with_tax")
    @Expose
    private Double amountAfterTax;

    @SerializedName("amount_tax")
    @Expose
    private Double amountTax;

    @SerializedName("cheque_no")
    @Expose
    private String cheque_no;

    @SerializedName("invoice_id")
    @Expose
    private long invoice_id;

    @SerializedName("balance")
    @Expose
    private Double balance;

    /**
     * The JSON key order fills this list of product lines; null if missing.
     */
    @SerializedName("order")
    @Expose
    private ArrayList<ItemsDetails> listOfItems;
    /**
     * Initialised to 0 so the getter returns 0 rather than null when the key is absent.
     */
    @SerializedName("coupon_book_balance ")
    @Expose
    private Double coupon_book_balance = 0D;

    public Double getAmount() {
        return amount;
    }

    public Double getAmountAfterTax() {
        return amountAfterTax;
    }

    public Double getAmountTax() {
        return amountTax;
    }

    public Double getBalance() {
        return balance;
    }

    public String getCheque_no() {
        return cheque_no;
    }

    public Double getCoupon_book_balance() {
        return coupon_book_balance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Parses createdDate with the yyyy-MM-dd HH:mm:ss pattern, unlike the dd-MM-yyyy pattern in
     * CustomerCouponCode, and zeroes hour, minute, second and millisecond; a time part of 09:45:30
     * comes back as that day at 00:00:00.000. A ParseException yields null; a null createdDate is
     * not handled here.
     */
    public Calendar getCreatedDateCalenderInstance() {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            cal.setTime(sfd.parse(createdDate));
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

    public long getCustomerId() {
        return customerId;
    }

    public long getInvoice_id() {
        return invoice_id;
    }

    public ArrayList<ItemsDetails> getListOfItems() {
        return listOfItems;
    }

    public long getOrderid() {
        return orderid;
    }

    public long getTransactiontype() {
        return transactiontype;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAmountAfterTax(Double amountAfterTax) {
        this.amountAfterTax = amountAfterTax;
    }

    public void setAmountTax(Double amountTax) {
        this.amountTax = amountTax;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCheque_no(String cheque_no) {
        this.cheque_no = cheque_no;
    }

    public void setCoupon_book_balance(Double coupon_book_balance) {
        this.coupon_book_balance = coupon_book_balance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setInvoice_id(long invoice_id) {
        this.invoice_id = invoice_id;
    }

    public void setListOfItems(ArrayList<ItemsDetails> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public void setTransactiontype(long transactiontype) {
        this.transactiontype = transactiontype;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing InvoicesTransaction and
     * cannot be created without one.
     */
    public class ItemsDetails {

        @SerializedName("orderId")
        @Expose
        private long orderId;

        @SerializedName("product_id")
        @Expose
        private long product_id;

        /**
         * Quantity as a long count; 0 when the key is missing.
         */
        @SerializedName("product_quantity")
        @Expose
        private long product_quantity;

        public long getOrderId() {
            return orderId;
        }

        public long getProduct_id() {
            return product_id;
        }

        public long getProduct_quantity() {
            return product_quantity;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setProduct_id(long product_id) {
            this.product_id = product_id;
        }

        public void setProduct_quantity(long product_quantity) {
            this.product_quantity = product_quantity;
        }
    }
}

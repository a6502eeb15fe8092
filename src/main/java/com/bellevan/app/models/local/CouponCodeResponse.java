/*
 * Gson target for one coupon book entry: the book, its route, stock and redemption flags, plus
 * price and worth-off amounts each split into tax and after-tax parts. Each field is filled from
 * the JSON key in its @SerializedName and read back through plain getters and setters with no
 * checks or conversion. The customer field is the one value not tied to a key and is attached
 * through setCustomer.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bellevan.app.models.Customer;

public class CouponCodeResponse {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("bookId")
    @Expose
    private long bookId;
    /**
     * Boxed Integer fields such as this stay null when the key is absent, while long and double
     * fields fall back to 0; check for null before unboxing.
     */
    @SerializedName("AvlAssetCustQty")
    @Expose
    private Integer avlAssetCustQty;

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("routeId")
    @Expose
    private Integer routeId;
    /**
     * Kept as an Integer rather than a boolean, so its values are whatever numbers arrive in the
     * JSON; null when missing.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("customerId")
    @Expose
    private long customerId;
    @SerializedName("bookName")
    @Expose
    private String bookName;
    @SerializedName("routeName")
    @Expose
    private String routeName;
    /**
     * Held as the text received, while the tax and after-tax parts below are doubles; callers must
     * parse it themselves before any arithmetic.
     */
    @SerializedName("bookPrice")
    @Expose
    private String bookPrice;
    @SerializedName("inStock")
    @Expose
    private Integer inStock;
    /**
     * Also text, unlike its tax and after-tax siblings; the capitalised field name does not matter
     * to Gson, which matches on the annotated key.
     */
    @SerializedName("LeafWorthOff")
    @Expose
    private String LeafWorthOff;
    @SerializedName("leaflet_code")
    @Expose
    private String leafletCode;
    @SerializedName("leafworthoffaftertax")
    @Expose
    private double LeafWorthOffAftertax;
    @SerializedName("leafworthoff_tax")
    @Expose
    private double LeafWorthOff_tax;

    @SerializedName("bookprice_tax")
    @Expose
    private double bookPriceTax;



    @SerializedName("bookpriceaftertax")
    @Expose
    private double bookPriceAfterTax;

    /**
     * Integer flag taken as sent; null when the key is missing, so compare with equals rather than
     * unboxing it.
     */
    @SerializedName("is_redeamed")
    @Expose
    private Integer isRedeamed;
    private Customer customer;

    /**
     * Returns the boxed value, so a null passes straight through to the caller.
     */
    public Integer getAvlAssetCustQty() {
        return avlAssetCustQty;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public double getBookPriceAfterTax() {
        return bookPriceAfterTax;
    }

    public double getBookPriceTax() {
        return bookPriceTax;
    }

    public Customer getCustomer() {
        return customer;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getId() {
        return id;
    }

    public Integer getInStock() {
        return inStock;
    }

    public Integer getIsRedeamed() {
        return isRedeamed;
    }

    public String getLeafWorthOff() {
        return LeafWorthOff;
    }

    public double getLeafWorthOffAftertax() {
        return LeafWorthOffAftertax;
    }

    public double getLeafWorthOff_tax() {
        return LeafWorthOff_tax;
    }

    public String getLeafletCode() {
        return leafletCode;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setAvlAssetCustQty(Integer avlAssetCustQty) {
        this.avlAssetCustQty = avlAssetCustQty;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public void setBookPriceAfterTax(double bookPriceAfterTax) {
        this.bookPriceAfterTax = bookPriceAfterTax;
    }

    public void setBookPriceTax(double bookPriceTax) {
        this.bookPriceTax = bookPriceTax;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInStock(Integer inStock) {
        this.inStock = inStock;
    }

    public void setIsRedeamed(Integer isRedeamed) {
        this.isRedeamed = isRedeamed;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment writes the field
     * without needing this.
     */
    public void setLeafWorthOff(String leafWorthOff) {
        LeafWorthOff = leafWorthOff;
    }

    public void setLeafWorthOffAftertax(double leafWorthOffAftertax) {
        LeafWorthOffAftertax = leafWorthOffAftertax;
    }

    public void setLeafWorthOff_tax(double leafWorthOff_tax) {
        LeafWorthOff_tax = leafWorthOff_tax;
    }

    public void setLeafletCode(String leafletCode) {
        this.leafletCode = leafletCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}

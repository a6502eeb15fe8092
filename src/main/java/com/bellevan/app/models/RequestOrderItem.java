/*
 * A line of a product request before it becomes an OrderItem: the quantity asked for and the
 * request product, with the other OrderItem values at their defaults.
 */
package com.bellevan.app.models;

/**
 * A plain object with no Realm or Gson annotations. The constructor is the only place that sets
 * fields, so everything else keeps its Java default for the object's whole life. For example, new
 * RequestOrderItem(3, p) gives quantity 3, original_quantity 3, both ids -1, isSynced true and
 * destination_charges "0". Every price, tax and charge is 0.0, and discount, createdBy, createdAt
 * and the size strings are null.
 */
public class RequestOrderItem {

    private long id;

    private long mId;

    private long quantity;

    private long original_quantity;

    private RequestProduct product;

    private double totalPrice;

    private OrderCreatedBy createdBy;

    private ServerDate createdAt;

    private double unitPrice;

    private double totalAmount;

    private double discountAmount;

    private double deposit_amount;

    private DiscountDynamic discount;

    private double finalPrice;

    private boolean isSynced;

    private int is_temp;

    private int is_extra;

    private int is_regular;

    private int no_of_days;

    private double tax;

    private double afterTax;

    private String itemWeight;

    private String itemSize;

    private double itemHeight;

    private double itemWidth;

    private String order_item_size;

    private String serial_no;

    private String destination_charges;

    private double additional_charges;

    private boolean isEdit;

    /**
     * Ids start at -1 (not assigned), as in OrderItem, and destination charges at "0".
     */
    public RequestOrderItem(int quantity, RequestProduct product) {
        this.id = -1L;
        this.mId = -1L;
        // The int argument widens to the long field. Both quantity fields start equal, and no
        // method here changes either.
        this.quantity = quantity;
        this.original_quantity = quantity;
        // The product is kept by reference, so a later setInStock on that RequestProduct shows
        // through this item.
        this.product = product;
        // isSynced starts true, while isEdit, is_temp, is_extra and is_regular stay false or 0.
        this.isSynced = true;
        this.destination_charges = "0";
    }

    public boolean isSynced() {
        return isSynced;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public long getId() {
        return id;
    }

    public long getmId() {
        return mId;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getOriginal_quantity() {
        return original_quantity;
    }

    public RequestProduct getProduct() {
        return product;
    }

    /**
     * The price, amount and tax getters from here on return 0.0, since no code here assigns those
     * fields.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public OrderCreatedBy getCreatedBy() {
        return createdBy;
    }

    public ServerDate getCreatedAt() {
        return createdAt;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDeposit_amount() {
        return deposit_amount;
    }

    /**
     * This is null, because no discount is attached at creation.
     */
    public DiscountDynamic getDiscount() {
        return discount;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public int getIs_temp() {
        return is_temp;
    }

    public int getIs_extra() {
        return is_extra;
    }

    public int getIs_regular() {
        return is_regular;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public double getTax() {
        return tax;
    }

    public double getAfterTax() {
        return afterTax;
    }

    public String getItemWeight() {
        return itemWeight;
    }

    public String getItemSize() {
        return itemSize;
    }

    public double getItemHeight() {
        return itemHeight;
    }

    public double getItemWidth() {
        return itemWidth;
    }

    public String getOrder_item_size() {
        return order_item_size;
    }

    public String getSerial_no() {
        return serial_no;
    }

    /**
     * Returns "0" as a string, not a number, so a caller needing a number has to parse it.
     */
    public String getDestination_charges() {
        return destination_charges;
    }

    public double getAdditional_charges() {
        return additional_charges;
    }
}

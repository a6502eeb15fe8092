/*
 * Holds one line of an order as a Realm object that the Gson annotations also tie to JSON, each
 * @Expose field named by its @SerializedName key. Every constructor first applies the same
 * defaults (both ids -1, synced true, destination charges "0", additional charges 0, an empty
 * sizes list, edit off) and only then copies its arguments, so any field an argument does not
 * cover keeps those defaults. Public getters and setters never touch fields directly; they go
 * through the overridden realmGet$/realmSet$ accessors. A few getters turn stored text into
 * numbers, and equality looks only at the product id.
 */
package com.bellevan.app.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_OrderItemRealmProxyInterface;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OrderItem extends RealmObject implements Serializable, com_bellevan_app_models_OrderItemRealmProxyInterface
{

    /**
     * Leaves quantity, product, every amount and every flag at the Java defaults of 0, false or
     * null; only the fields set below differ.
     */
    public OrderItem()
    {
        // -1 marks an id that has not been assigned; getIdOrMId treats any negative id as missing
        // and falls back to mId.
        realmSet$id(-1L);
        realmSet$mId(-1L);
        // A new item counts as synced unless a caller or the full constructor sets this to false.
        realmSet$isSynced(true);
        // Destination charges are kept as text, so a fresh item holds "0" rather than null.
        realmSet$destination_charges("0");
        realmSet$additional_charges(0);
        // Gives a new item a non-null, empty sizes list; only setSizes or the JSON data replaces
        // it.
        realmSet$sizes(new RealmList<Sizes>());
        realmSet$isEdit(false);
    }

    /**
     * Sets only quantity and product on top of the defaults; prices, tax and discount stay 0 or
     * null until their setters run.
     */
    public OrderItem(long quantity, Product product)
    {
        realmSet$id(-1L);
        realmSet$mId(-1L);
        realmSet$isSynced(true);
        realmSet$destination_charges("0");
        realmSet$additional_charges(0);
        realmSet$sizes(new RealmList<Sizes>());
        realmSet$isEdit(false);

        realmSet$quantity(quantity);
        realmSet$product(product);
    }

    /**
     * Sets almost every field in one call; tariff and promo id are not parameters, so they stay
     * null and 0, and sizes keeps the empty list from the default block.
     */
    public OrderItem(long id, long mId, long quantity, long original_quantity, Product product, double totalPrice,
                     OrderCreatedBy createdBy, ServerDate createdAt, double unitPrice, double totalAmount,
                     double discountAmount, double depositAmount, DiscountDynamic discountObj, double finalPrice,
                     boolean isSynced, int is_temp, int is_extra, int is_regular, int no_of_days, double tax,
                     double afterTax, String itemWeight, String itemSize, double itemHeight, double itemWidth,
                     String orderItemSize, String serial_no, String destination_charges, double additional_charges, boolean isEdit)
    {
        // Runs the same defaults as the other constructors even though most are overwritten below;
        // only the sizes list survives unchanged.
        realmSet$id(-1L);
        realmSet$mId(-1L);
        realmSet$isSynced(true);
        realmSet$destination_charges("0");
        realmSet$additional_charges(0);
        realmSet$sizes(new RealmList<Sizes>());
        realmSet$isEdit(false);

        realmSet$id(id);
        realmSet$mId(mId);
        realmSet$quantity(quantity);
        realmSet$original_quantity(original_quantity);
        realmSet$product(product);
        realmSet$totalPrice(totalPrice);
        realmSet$createdBy(createdBy);
        realmSet$createdAt(createdAt);
        realmSet$unitPrice(unitPrice);
        realmSet$totalAmount(totalAmount);
        realmSet$discountAmount(discountAmount);
        // The depositAmount parameter goes into the deposit_amount field, the same field that both
        // getDepositAmount and getDeposit_amount read.
        realmSet$deposit_amount(depositAmount);
        realmSet$discount(discountObj);
        realmSet$finalPrice(finalPrice);
        realmSet$isSynced(isSynced);
        realmSet$is_temp(is_temp);
        realmSet$is_extra(is_extra);
        realmSet$is_regular(is_regular);
        // The day count is stored as text, so 7 becomes "7"; getNo_of_days parses it back to an
        // int.
        realmSet$no_of_days(String.valueOf(no_of_days));
        realmSet$tax(tax);
        realmSet$afterTax(afterTax);
        realmSet$itemWeight(itemWeight);
        realmSet$itemSize(itemSize);
        realmSet$itemHeight(itemHeight);
        realmSet$itemWidth(itemWidth);
        realmSet$order_item_size(orderItemSize);

        realmSet$serial_no(serial_no);
        // Replaces the "0" default with whatever the caller passes, including null.
        realmSet$destination_charges(destination_charges);
        realmSet$additional_charges(additional_charges);
        realmSet$isEdit(isEdit);
    }

    /**
     * Server-side id; -1 until assigned.
     */
    @Expose
    @SerializedName("id")
    private long id;

    /**
     * Second id that getIdOrMId returns whenever id is negative.
     */
    @Expose
    @SerializedName("m_id")
    private long mId;

    private boolean isSynced;


    /**
     * Kept as a string to match the JSON value; getNo_of_days converts it.
     */
    @Expose
    @SerializedName("no_of_days")
    private String no_of_days;

    @Expose
    @SerializedName("quantity")
    private long quantity;


    /**
     * Not exposed to JSON; it changes only through the full constructor or setOriginal_quantity.
     */
    private long original_quantity;
    public long getOriginal_quantity() {
        return realmGet$original_quantity();
    }
    public void setOriginal_quantity(long original_quantity) {
        realmSet$original_quantity(original_quantity);
    }


    /**
     * Read from the JSON key "item"; its id is the sole input to equals.
     */
    @Expose
    @SerializedName("item")
    private Product product;


    /**
     * Not exposed, and separate from totalAmount, which maps to "total_amount".
     */
    private double totalPrice;


    @Expose
    @SerializedName("item_created_by")
    private OrderCreatedBy createdBy;


    @Expose
    @SerializedName("item_created_on")
    private ServerDate createdAt;


    @Expose
    @SerializedName("unit_price")
    private double unitPrice;


    @Expose
    @SerializedName("total_amount")
    private double totalAmount;


    @Expose
    @SerializedName("discounted_amount")
    private double discountAmount;


    @Expose
    @SerializedName("deposit_amount")
    private double deposit_amount;


    @Expose
    @SerializedName("discount")
    private DiscountDynamic discount;


    /**
     * Filled from the JSON key "after_discount".
     */
    @Expose
    @SerializedName("after_discount")
    private double finalPrice;


    /**
     * The three is_ flags are ints, not booleans, and no code here limits their values.
     */
    @Expose
    @SerializedName("is_temp")
    private int is_temp;


    @Expose
    @SerializedName("is_extra")
    private int is_extra;


    @Expose
    @SerializedName("is_regular")
    private int is_regular;


    @Expose
    @SerializedName("tax")
    private double tax;


    @Expose
    @SerializedName("after_tax")
    private double afterTax;


    /**
     * Weight and size arrive as text, but their getters return doubles; height and width are
     * stored as doubles directly.
     */
    @Expose
    @SerializedName("weight")
    private String itemWeight;


    @Expose
    @SerializedName("size")
    private String itemSize;


    @Expose
    @SerializedName("height")
    private double itemHeight;


    @Expose
    @SerializedName("width")
    private double itemWidth;


    @Expose
    @SerializedName("order_item_size")
    private String order_item_size;


    @Expose
    @SerializedName("serial_no")
    private String serial_no;


    @Expose
    @SerializedName("destination_charges")
    private String destination_charges;


    /**
     * Filled from the JSON key "tariff"; no constructor sets it, so it stays null until JSON data
     * or setOrder_tariff supplies it.
     */
    @Expose
    @SerializedName("tariff")
    private ItemTariff order_tariff;


    @Expose
    @SerializedName("promo_id")
    private int promoID;


    @Expose
    @SerializedName("sizes")
    private RealmList<Sizes> sizes;


    @Expose
    @SerializedName("additional_charges")
    private double additional_charges;


    private boolean isEdit;

    /**
     * Two items are equal when both items have a product and both product ids match; quantity,
     * prices and ids are ignored. For example, an item with product 5 and quantity 1 equals one
     * with product 5 and quantity 3, which matters to list lookups such as contains or indexOf.
     */
    @Override
    public boolean equals(Object o)
    {
        // Anything that is not an OrderItem, including null, is never equal.
        if(o != null && o instanceof OrderItem)
        {
            OrderItem item = (OrderItem) o;
            if(getProduct() != null && item.getProduct() != null && item.getProduct().getId() == getProduct().getId())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        if(getProduct() == null)
        {
            return 0;
        }
        long productId = getProduct().getId();
        return (int) (productId ^ (productId >>> 32));
    }


    public double getAdditional_charges() {
        return realmGet$additional_charges();
    }

    public double getAfterTax() {
        return realmGet$afterTax();
    }

    public ServerDate getCreatedAt() {
        return realmGet$createdAt();
    }

    public OrderCreatedBy getCreatedBy() {
        return realmGet$createdBy();
    }

    /**
     * Reads the same field as getDeposit_amount below; the two names give the same result.
     */
    public double getDepositAmount() {
        return realmGet$deposit_amount();
    }

    public double getDeposit_amount() {
        return realmGet$deposit_amount();
    }

    /**
     * Returned as the raw stored string, with no parsing or null replacement.
     */
    public String getDestination_charges() {
        return realmGet$destination_charges();
    }

    public DiscountDynamic getDiscount() {
        return realmGet$discount();
    }

    public double getDiscountAmount() {
        return realmGet$discountAmount();
    }

    public double getFinalPrice() {
        return realmGet$finalPrice();
    }

    public long getId() {
        return realmGet$id();
    }


    /**
     * Returns id when it is 0 or more, otherwise mId. For example, id 42 gives 42, while id -1
     * with mId 7 gives 7; 0 counts as a real id.
     */
    public long getIdOrMId()
    {
        if(realmGet$id() >= 0)
        {
            return realmGet$id();
        }
        else
        {
            return realmGet$mId();
        }
    }

    public int getIs_extra() {
        return realmGet$is_extra();
    }

    public int getIs_regular() {
        return realmGet$is_regular();
    }

    public int getIs_temp() {
        return realmGet$is_temp();
    }

    public double getItemHeight() {
        return realmGet$itemHeight();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", and either case returns 0. Otherwise the
     * text is parsed, so "2.5" gives 2.5, while text that is not a number makes Double.parseDouble
     * throw NumberFormatException.
     */
    public double getItemSize()
    {
        if(TextUtils.isEmpty(realmGet$itemSize()))
        {
            return 0;
        }
        else
        {
            return Double.parseDouble(realmGet$itemSize());
        }
    }

    /**
     * Follows the same rule as getItemSize: null or "" gives 0, numeric text is parsed, and other
     * text throws NumberFormatException.
     */
    public double getItemWeight()
    {
        if(TextUtils.isEmpty(realmGet$itemWeight()))
        {
            return 0;
        }
        else
        {
            return Double.parseDouble(realmGet$itemWeight());
        }
    }

    public double getItemWidth() {
        return realmGet$itemWidth();
    }

    /**
     * Null or "" gives 0 and "7" gives 7; Integer.parseInt throws NumberFormatException for a
     * decimal such as "7.5" or for any other non-integer text.
     */
    public int getNo_of_days() {
        if(TextUtils.isEmpty(realmGet$no_of_days()))
        {
            return 0;
        }
        else
        {
            return Integer.parseInt(realmGet$no_of_days());
        }

    }

    public String getOrder_item_size() {
        return realmGet$order_item_size();
    }

    public ItemTariff getOrder_tariff() {
        return realmGet$order_tariff();
    }

    /**
     * May return null, because the no-argument constructor never sets a product.
     */
    public Product getProduct() {
        return realmGet$product();
    }

    public int getPromoID() {
        return realmGet$promoID();
    }

    public long getQuantity() {
        return realmGet$quantity();
    }

    public String getSerial_no() {
        return realmGet$serial_no();
    }

    public RealmList<Sizes> getSizes() {
        return realmGet$sizes();
    }

    public double getTax() {
        return realmGet$tax();
    }

    public double getTotalAmount() {
        return realmGet$totalAmount();
    }

    public double getTotalPrice() {
        return realmGet$totalPrice();
    }

    public double getUnitPrice() {
        return realmGet$unitPrice();
    }

    public long getmId() {
        return realmGet$mId();
    }

    public boolean isEdit() {
        return realmGet$isEdit();
    }

    public boolean isSynced() {
        return realmGet$isSynced();
    }

    public void setAdditional_charges(double additional_charges) {
        realmSet$additional_charges(additional_charges);
    }

    public void setAfterTax(double afterTax) {
        realmSet$afterTax(afterTax);
    }

    public void setCreatedAt(ServerDate createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setCreatedBy(OrderCreatedBy createdBy) {
        realmSet$createdBy(createdBy);
    }

    /**
     * Writes the same field as setDeposit_amount; either setter may be used.
     */
    public void setDepositAmount(double deposit_amount) {
        realmSet$deposit_amount(deposit_amount);
    }

    public void setDeposit_amount(double deposit_amount) {
        realmSet$deposit_amount(deposit_amount);
    }

    public void setDestination_charges(String destination_charges) {
        realmSet$destination_charges(destination_charges);
    }

    public void setDiscount(DiscountDynamic discount) {
        realmSet$discount(discount);
    }

    public void setDiscountAmount(double discountAmount) {
        realmSet$discountAmount(discountAmount);
    }

    public void setEdit(boolean edit) {
        realmSet$isEdit(edit);
    }

    public void setFinalPrice(double finalPrice) {
        realmSet$finalPrice(finalPrice);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setIs_extra(int is_extra) {
        realmSet$is_extra(is_extra);
    }

    public void setIs_regular(int is_regular) {
        realmSet$is_regular(is_regular);
    }

    public void setIs_temp(int is_temp) {
        realmSet$is_temp(is_temp);
    }

    public void setItemHeight(double itemHeight) {
        realmSet$itemHeight(itemHeight);
    }

    /**
     * Takes text although getItemSize returns a double, so the value passed here must parse as a
     * number or be empty.
     */
    public void setItemSize(String itemSize) {
        realmSet$itemSize(itemSize);
    }

    /**
     * Same text-in, double-out pairing as setItemSize.
     */
    public void setItemWeight(String itemWeight) {
        realmSet$itemWeight(itemWeight);
    }

    public void setItemWidth(double itemWidth) {
        realmSet$itemWidth(itemWidth);
    }

    /**
     * Takes the day count as text; getNo_of_days later requires it to be empty or an integer.
     */
    public void setNo_of_days(String no_of_days) {
        realmSet$no_of_days(no_of_days);
    }

    public void setOrder_item_size(String order_item_size) {
        realmSet$order_item_size(order_item_size);
    }

    public void setOrder_tariff(ItemTariff order_tariff) {
        realmSet$order_tariff(order_tariff);
    }

    public void setProduct(Product product) {
        realmSet$product(product);
    }

    public void setPromoID(int promoID) {
        realmSet$promoID(promoID);
    }

    public void setQuantity(long quantity) {
        realmSet$quantity(quantity);
    }

    public void setSerial_no(String serial_no) {
        realmSet$serial_no(serial_no);
    }

    /**
     * Replaces the whole list, and may set it to null, which then replaces the empty default.
     */
    public void setSizes(RealmList<Sizes> sizes) {
        realmSet$sizes(sizes);
    }

    public void setSynced(boolean synced) {
        realmSet$isSynced(synced);
    }

    public void setTax(double tax) {
        realmSet$tax(tax);
    }

    public void setTotalAmount(double totalAmount) {
        realmSet$totalAmount(totalAmount);
    }

    public void setTotalPrice(double totalPrice) {
        realmSet$totalPrice(totalPrice);
    }

    public void setUnitPrice(double unitPrice) {
        realmSet$unitPrice(unitPrice);
    }

    public void setmId(long mId) {
        realmSet$mId(mId);
    }

    /**
     * Each realmGet$ accessor returns its field exactly as stored, with no null or default
     * handling; the null-to-zero conversions live only in the public getters above.
     */
    @Override
    public double realmGet$additional_charges() {
        return additional_charges;
    }

    @Override
    public double realmGet$afterTax() {
        return afterTax;
    }

    @Override
    public ServerDate realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public OrderCreatedBy realmGet$createdBy() {
        return createdBy;
    }

    @Override
    public double realmGet$deposit_amount() {
        return deposit_amount;
    }

    @Override
    public String realmGet$destination_charges() {
        return destination_charges;
    }

    @Override
    public DiscountDynamic realmGet$discount() {
        return discount;
    }

    @Override
    public double realmGet$discountAmount() {
        return discountAmount;
    }

    @Override
    public double realmGet$finalPrice() {
        return finalPrice;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isEdit() {
        return isEdit;
    }

    @Override
    public boolean realmGet$isSynced() {
        return isSynced;
    }

    @Override
    public int realmGet$is_extra() {
        return is_extra;
    }

    @Override
    public int realmGet$is_regular() {
        return is_regular;
    }

    @Override
    public int realmGet$is_temp() {
        return is_temp;
    }

    @Override
    public double realmGet$itemHeight() {
        return itemHeight;
    }

    @Override
    public String realmGet$itemSize() {
        return itemSize;
    }

    @Override
    public String realmGet$itemWeight() {
        return itemWeight;
    }

    @Override
    public double realmGet$itemWidth() {
        return itemWidth;
    }

    @Override
    public long realmGet$mId() {
        return mId;
    }

    @Override
    public String realmGet$no_of_days() {
        return no_of_days;
    }

    @Override
    public String realmGet$order_item_size() {
        return order_item_size;
    }

    @Override
    public ItemTariff realmGet$order_tariff() {
        return order_tariff;
    }

    @Override
    public Product realmGet$product() {
        return product;
    }

    @Override
    public int realmGet$promoID() {
        return promoID;
    }

    @Override
    public long realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$serial_no() {
        return serial_no;
    }

    /**
     * Declared with a raw RealmList, while the public getSizes returns RealmList<Sizes>.
     */
    @Override
    public RealmList realmGet$sizes() {
        return sizes;
    }

    @Override
    public double realmGet$tax() {
        return tax;
    }

    @Override
    public double realmGet$totalAmount() {
        return totalAmount;
    }

    @Override
    public double realmGet$totalPrice() {
        return totalPrice;
    }

    @Override
    public double realmGet$unitPrice() {
        return unitPrice;
    }

    /**
     * Each realmSet$ mutator assigns its field without any range or null check, so the
     * constructors and setters pass values through unchanged.
     */
    @Override
    public void realmSet$additional_charges(double additional_charges) {
        this.additional_charges = additional_charges;
    }

    @Override
    public void realmSet$afterTax(double afterTax) {
        this.afterTax = afterTax;
    }

    @Override
    public void realmSet$createdAt(ServerDate createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$createdBy(OrderCreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public void realmSet$deposit_amount(double deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    @Override
    public void realmSet$destination_charges(String destination_charges) {
        this.destination_charges = destination_charges;
    }

    @Override
    public void realmSet$discount(DiscountDynamic discount) {
        this.discount = discount;
    }

    @Override
    public void realmSet$discountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    @Override
    public void realmSet$finalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public void realmSet$isSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    @Override
    public void realmSet$is_extra(int is_extra) {
        this.is_extra = is_extra;
    }

    @Override
    public void realmSet$is_regular(int is_regular) {
        this.is_regular = is_regular;
    }

    @Override
    public void realmSet$is_temp(int is_temp) {
        this.is_temp = is_temp;
    }

    @Override
    public void realmSet$itemHeight(double itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public void realmSet$itemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public void realmSet$itemWeight(String itemWeight) {
        this.itemWeight = itemWeight;
    }

    @Override
    public void realmSet$itemWidth(double itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void realmSet$mId(long mId) {
        this.mId = mId;
    }

    @Override
    public void realmSet$no_of_days(String no_of_days) {
        this.no_of_days = no_of_days;
    }

    @Override
    public void realmSet$order_item_size(String order_item_size) {
        this.order_item_size = order_item_size;
    }

    @Override
    public void realmSet$order_tariff(ItemTariff order_tariff) {
        this.order_tariff = order_tariff;
    }

    @Override
    public void realmSet$product(Product product) {
        this.product = product;
    }

    @Override
    public void realmSet$promoID(int promoID) {
        this.promoID = promoID;
    }

    @Override
    public void realmSet$quantity(long quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$serial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    @Override
    public void realmSet$sizes(RealmList sizes) {
        this.sizes = sizes;
    }

    @Override
    public void realmSet$tax(double tax) {
        this.tax = tax;
    }

    @Override
    public void realmSet$totalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public void realmSet$totalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public void realmSet$unitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Same accessor pair as the others, for the quantity field that is not exposed to JSON.
     */
    @Override
    public long realmGet$original_quantity() {
        return original_quantity;
    }

    @Override
    public void realmSet$original_quantity(long original_quantity) {
        this.original_quantity = original_quantity;
    }
}

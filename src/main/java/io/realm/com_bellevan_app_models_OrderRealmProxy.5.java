package io.realm;

import com.bellevan.app.models.BID;
import com.bellevan.app.models.CODLimits;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliverBy;
import com.bellevan.app.models.InventoryPackingUnit;
import com.bellevan.app.models.JourneyOrderArea;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PaymentTerm;
import com.bellevan.app.models.PickupLocations;
import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.Transaction;
import com.bellevan.app.models.dto.OrderDTO;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;

/**
 * Proxy that backs an Order with a row in an open Realm. Every getter here reads the stored row,
 * not the fields inherited from Order. Values therefore follow the row in the Realm, and reads
 * stop working once that Realm is closed.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order implements RealmObjectProxy {

    /**
     * Column keys for this table. They are set together with proxyState in
     * realm$injectObjectContext and used by every getter, so any getter called before injection
     * hits a null reference.
     */
    private OrderColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy is bound to. It stays null until injection.
     */
    private ProxyState<Order> proxyState;
    /**
     * The RealmList fields below are built lazily on first access and then reused. Repeated calls
     * on one proxy return the same list instance.
     */
    private RealmList<OrderItem> orderItemsRealmList;
    private RealmList<Transaction> transactionsRealmList;
    private RealmList<CouponBook> couponBooksRealmList;
    private RealmList<Coupon> couponsRealmList;
    private RealmList<Company> order_companyRealmList;
    private RealmList<PickupLocations> pickup_locationsRealmList;
    private RealmList<OrderLoad> orderLoadsRealmList;

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Binds this proxy to the Realm, row and options staged in the thread-local object context. It
     * has to run on the thread that staged that context, and before any getter is used.
     */
    @Override
    public void realm$injectObjectContext() {
        // Repeat calls do nothing. A proxy keeps the row it was first bound to even if the
        // thread-local context later holds another one.
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (OrderColumnInfo) context.getColumnInfo();
        (proxyState = new ProxyState<>(this)).setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value and excluded-field settings are copied from the context as given.
        // Nothing else in this class reads them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Two proxies are equal only if they point at the same object key, in the same table, in the
     * same Realm file. Both Realms must also share frozen state and version. A live and a frozen
     * copy of one row are unequal, and so are two snapshots taken at different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a plain Order never equals a proxy, even with
        // identical values.
        if (o != null && getClass() == o.getClass()) {
            com_bellevan_app_models_OrderRealmProxy proxy = (com_bellevan_app_models_OrderRealmProxy) o;
            BaseRealm realmA = proxyState.getRealm$realm();
            BaseRealm realmB = proxy.proxyState.getRealm$realm();
            String s = realmA.getPath();
            String s1 = realmB.getPath();
            // Null-tolerant comparison: two null paths count as equal, while a null path and a
            // non-null one do not.
            if (s != null ? !s.equals(s1) : s1 != null) {
                return false;
            }
            if (realmA.isFrozen() != realmB.isFrozen()) {
                return false;
            }
            // Version IDs are compared after the path and frozen checks. Proxies from different
            // files or frozen states are rejected before the versions are read.
            if (!realmA.sharedRealm.getVersionID().equals(realmB.sharedRealm.getVersionID())) {
                return false;
            }
            String s2 = proxyState.getRow$realm().getTable().getName();
            String s3 = proxy.proxyState.getRow$realm().getTable().getName();
            // Object keys are only unique within one table, so the table name has to match before
            // the keys are compared.
            if (s2 != null ? !s2.equals(s3) : s3 != null) {
                return false;
            }
            // The keys are compared as primitive longs.
            return proxyState.getRow$realm().getObjectKey() == proxy.proxyState.getRow$realm().getObjectKey();
        }
        return false;
    }

    /**
     * The hash uses only the path, the table name and the object key. Frozen state and version are
     * left out. This keeps the hash consistent with equals, since equal proxies always share these
     * three values. Snapshots of one row at different versions share a hash but are unequal.
     */
    @Override
    public int hashCode() {
        String s = proxyState.getRealm$realm().getPath();
        String s1 = proxyState.getRow$realm().getTable().getName();
        long l = proxyState.getRow$realm().getObjectKey();
        // 527 is 17 * 31, the seed already multiplied once. A null path or table name contributes
        // 0. The 64-bit key is folded to 32 bits by XOR of its two halves. Key 5 contributes 5.
        // Key 0x1_0000_0005 contributes 4, which is 1 ^ 5.
        return ((527 + (s != null ? s.hashCode() : 0)) * 31 + (s1 != null ? s1.hashCode() : 0)) * 31
                + (int) (l >>> 32 ^ l);
    }

    @Override
    public String realmGet$accept_fulfillment_order_address() {
        // Each getter checks the Realm before it touches the row. A read after the Realm is
        // closed, or from the wrong thread, throws here instead of returning data.
        proxyState.getRealm$realm().checkIfValid();
        // String columns return null when nothing is stored. No default value is substituted.
        return proxyState.getRow$realm().getString(columnInfo.accept_fulfillment_order_addressIndex);
    }

    @Override
    public String realmGet$accept_fulfillment_order_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.accept_fulfillment_order_dateIndex);
    }

    @Override
    public String realmGet$accept_fullfilment_order_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.accept_fullfilment_order_latitudeIndex);
    }

    @Override
    public String realmGet$accept_fullfilment_order_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.accept_fullfilment_order_longitudeIndex);
    }

    @Override
    public String realmGet$accept_order_distance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.accept_order_distanceIndex);
    }

    @Override
    public String realmGet$accept_order_duration() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.accept_order_durationIndex);
    }

    @Override
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    @Override
    public double realmGet$afterTax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.afterTaxIndex);
    }

    @Override
    public JourneyOrderArea realmGet$area() {
        proxyState.getRealm$realm().checkIfValid();
        // A missing link returns null rather than an object. Callers have to handle orders without
        // an area.
        if (proxyState.getRow$realm().isNullLink(columnInfo.areaIndex)) {
            return null;
        }
        // The linked object is looked up by the key stored in the link column. It is given false
        // and an empty exclusion list, not this proxy's own injected settings. Every link getter
        // below follows the same pattern.
        return proxyState.getRealm$realm().get(JourneyOrderArea.class, proxyState.getRow$realm().getLink(columnInfo.areaIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$arrived_address() {
        proxyState.getRealm$realm().checkIfValid();
        // This reads arrivedAddressIndex. Column-info names do not always match the getter names,
        // so check the index used when adding or renaming a field.
        return proxyState.getRow$realm().getString(columnInfo.arrivedAddressIndex);
    }

    @Override
    public String realmGet$arrived_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.arrivedLatitudeIndex);
    }

    @Override
    public String realmGet$arrived_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.arrivedLongitudeIndex);
    }

    @Override
    public double realmGet$beforeTax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.beforeTaxIndex);
    }

    @Override
    public int realmGet$bgColor() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a long and narrowed to int, so only the low 32 bits survive. A
        // stored 4294967297 (2^32 + 1) reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.bgColorIndex);
    }

    @Override
    public BID realmGet$bid() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.bidIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(BID.class, proxyState.getRow$realm().getLink(columnInfo.bidIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$checkNo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.checkNoIndex);
    }

    @Override
    public CODLimits realmGet$cod_data() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.cod_dataIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CODLimits.class, proxyState.getRow$realm().getLink(columnInfo.cod_dataIndex), false, Collections.emptyList());
    }

    @Override
    public double realmGet$collected_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.collectedAmountIndex);
    }

    @Override
    public RealmList<CouponBook> realmGet$couponBooks() {
        proxyState.getRealm$realm().checkIfValid();
        // A cached list is returned if one exists. The validity check above still runs on every
        // call, cached or not.
        RealmList<CouponBook> couponBooks = couponBooksRealmList;
        if (couponBooks != null) {
            return couponBooks;
        }
        Class c = CouponBook.class;
        OsList list = proxyState.getRow$realm().getModelList(columnInfo.couponBooksIndex);
        // The list wraps the row's own list in the Realm. Changes made through it go to the stored
        // row, not to a copy, and it stays tied to the Realm passed here.
        return couponBooksRealmList = new RealmList<>(c, list, proxyState.getRealm$realm());
    }

    @Override
    public RealmList<Coupon> realmGet$coupons() {
        proxyState.getRealm$realm().checkIfValid();
        RealmList<Coupon> coupons = this.couponsRealmList;
        if (coupons != null) {
            return coupons;
        }
        Class c = Coupon.class;
        OsList list = proxyState.getRow$realm().getModelList(columnInfo.couponsIndex);
        // Same lazy caching as couponBooks. The first call decides which instance every later call
        // gets.
        return this.couponsRealmList = new RealmList<>(c, list, proxyState.getRealm$realm());
    }

    @Override
    public String realmGet$create_address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createAddressIndex);
    }

    @Override
    public String realmGet$create_order_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createOrderDateIndex);
    }

    @Override
    public double realmGet$create_order_lat() {
        proxyState.getRealm$realm().checkIfValid();
        // These coordinates are doubles. The pickup, receiver and arrival coordinates are strings,
        // so there is no single format across the location fields.
        return proxyState.getRow$realm().getDouble(columnInfo.create_order_latIndex);
    }

    @Override
    public double realmGet$create_order_lng() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.create_order_lngIndex);
    }

    @Override
    public ServerDate realmGet$createdOn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.createdOnIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ServerDate.class, proxyState.getRow$realm().getLink(columnInfo.createdOnIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$current_order_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.currentOrderTimeIndex);
    }

    @Override
    public Customer realmGet$customer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.customerIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Customer.class, proxyState.getRow$realm().getLink(columnInfo.customerIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$declared_amount() {
        proxyState.getRealm$realm().checkIfValid();
        // The amount is stored as text. Parsing it into a number is left to callers, and it may be
        // null.
        return proxyState.getRow$realm().getString(columnInfo.declaredAmountIndex);
    }

    @Override
    public String realmGet$declared_insurance_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.declaredInsuranceAmountIndex);
    }

    @Override
    public DeliverBy realmGet$deliverBy() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliverByIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(DeliverBy.class, proxyState.getRow$realm().getLink(columnInfo.deliverByIndex), false, Collections.emptyList());
    }

    @Override
    public ServerDate realmGet$deliverOn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliverOnIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ServerDate.class, proxyState.getRow$realm().getLink(columnInfo.deliverOnIndex), false, Collections.emptyList());
    }

    @Override
    public double realmGet$deliver_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.deliverAmountIndex);
    }

    @Override
    public ServerDate realmGet$deliveredOn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deliveredOnIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ServerDate.class, proxyState.getRow$realm().getLink(columnInfo.deliveredOnIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$delivery_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.deliveryDateIndex);
    }

    @Override
    public String realmGet$delivery_time_from() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.delivery_time_fromIndex);
    }

    @Override
    public String realmGet$delivery_time_to() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.delivery_time_toIndex);
    }

    @Override
    public String realmGet$destination_charges() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.destinationChargesIndex);
    }

    @Override
    public String realmGet$destination_charges_with_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.destination_charges_with_taxIndex);
    }

    @Override
    public String realmGet$directionRouteResult() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.directionRouteResultIndex);
    }

    @Override
    public String realmGet$disbursed_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.disbursedAmountIndex);
    }

    @Override
    public String realmGet$disbursement_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.disbursementDateIndex);
    }

    @Override
    public double realmGet$driver_earning() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.driverEarningIndex);
    }

    @Override
    public OrderDTO realmGet$dto() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.dtoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(OrderDTO.class, proxyState.getRow$realm().getLink(columnInfo.dtoIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$finalOrderArea() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.finalOrderAreaIndex);
    }

    @Override
    public String realmGet$final_address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.finalAddressIndex);
    }

    @Override
    public double realmGet$final_order_lat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.final_order_latIndex);
    }

    @Override
    public double realmGet$final_order_lng() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.final_order_lngIndex);
    }

    @Override
    public String realmGet$finish_order_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.finishOrderTimeIndex);
    }

    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // Read as a full long with no narrowing, unlike the int-typed fields.
        return proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public int realmGet$indexId() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long to int. Stored values outside the int range wrap.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexIdIndex);
    }

    @Override
    public InventoryPackingUnit realmGet$inventory_category() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.inventoryCategoryIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(InventoryPackingUnit.class, proxyState.getRow$realm().getLink(columnInfo.inventoryCategoryIndex), false, Collections.emptyList());
    }

    @Override
    public boolean realmGet$isDeliverAgain() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isDeliverAgainIndex);
    }

    @Override
    public boolean realmGet$isDirResultsFound() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isDirResultsFoundIndex);
    }

    @Override
    public boolean realmGet$isEdited() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isEditedIndex);
    }

    @Override
    public int realmGet$isOtpEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        // This is an int column, not a boolean. Any stored value, including ones other than 0 and
        // 1, is passed through unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isOtpEnabledIndex);
    }

    @Override
    public boolean realmGet$isSynced() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isSyncedIndex);
    }

    @Override
    public int realmGet$is_accepted_fullfilment_order() {
        proxyState.getRealm$realm().checkIfValid();
        // The is_* fields are int columns. This getter does not turn them into true or false.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isAcceptedFullfilmentOrderIndex);
    }

    @Override
    public int realmGet$is_bid() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isBidIndex);
    }

    @Override
    public int realmGet$is_contact_visible() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isContactVisibleIndex);
    }

    @Override
    public int realmGet$is_order_arrived() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isOrderArrivedIndex);
    }

    @Override
    public int realmGet$is_order_pickup() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isOrderPickupIndex);
    }

    @Override
    public int realmGet$is_p2p() {
        proxyState.getRealm$realm().checkIfValid();
        // This reads isp2pIndex.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isp2pIndex);
    }

    @Override
    public int realmGet$is_price_visible() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isPriceVisibleIndex);
    }

    @Override
    public int realmGet$is_redeliver() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_redeliverIndex);
    }

    @Override
    public int realmGet$is_returned() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_returnedIndex);
    }

    @Override
    public int realmGet$ispickup() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ispickupIndex);
    }

    @Override
    public double realmGet$lat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.latIndex);
    }

    @Override
    public double realmGet$lng() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.lngIndex);
    }

    @Override
    public long realmGet$loadOutId() {
        proxyState.getRealm$realm().checkIfValid();
        // Returned as a full long, with no cast.
        return proxyState.getRow$realm().getLong(columnInfo.loadOutIdIndex);
    }

    @Override
    public String realmGet$locality() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.localityIndex);
    }

    @Override
    public long realmGet$mId() {
        proxyState.getRealm$realm().checkIfValid();
        // mId and id are separate columns: this one reads mIdIndex, the other reads idIndex.
        return proxyState.getRow$realm().getLong(columnInfo.mIdIndex);
    }

    @Override
    public int realmGet$matchQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.matchQuantityIndex);
    }

    @Override
    public int realmGet$mobile_order_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mobile_order_statusIndex);
    }

    @Override
    public Status realmGet$offlineStatus() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.offlineStatusIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Status.class, proxyState.getRow$realm().getLink(columnInfo.offlineStatusIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$openOrderArea() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.openOrderAreaIndex);
    }

    @Override
    public boolean realmGet$orderAccept() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.orderAcceptIndex);
    }

    @Override
    public boolean realmGet$orderArrive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.orderArriveIndex);
    }

    @Override
    public boolean realmGet$orderDeliver() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.orderDeliverIndex);
    }

    @Override
    public RealmList<OrderItem> realmGet$orderItems() {
        proxyState.getRealm$realm().checkIfValid();
        RealmList<OrderItem> orderItems = this.orderItemsRealmList;
        if (orderItems != null) {
            return orderItems;
        }
        Class clazz = OrderItem.class;
        OsList list = proxyState.getRow$realm().getModelList(columnInfo.orderItemsIndex);
        // Same lazy caching as the other list getters. The cast-free raw Class is only used to
        // build the list.
        return this.orderItemsRealmList = new RealmList<>(clazz, list, proxyState.getRealm$realm());
    }

    @Override
    public RealmList<OrderLoad> realmGet$orderLoads() {
        proxyState.getRealm$realm().checkIfValid();
        RealmList<OrderLoad> orderLoads = this.orderLoadsRealmList;
        if (orderLoads != null) {
            return orderLoads;
        }
        Class c = OrderLoad.class;
        OsList list = proxyState.getRow$realm().getModelList(columnInfo.orderLoadsIndex);
        return this.orderLoadsRealmList = new RealmList<>(c, list, proxyState.getRealm$realm());
    }

    @Override
    public double realmGet$order_amount_sorting() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.order_amount_sortingIndex);
    }

    @Override
    public String realmGet$order_arrived_date_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderArrivedDateTimeIndex);
    }

    @Override
    public RealmList<Company> realmGet$order_company() {
        proxyState.getRealm$realm().checkIfValid();
        RealmList<Company> orderCompany = this.order_companyRealmList;
        if (orderCompany != null) {
            return orderCompany;
        }
        Class c = Company.class;
        OsList list = proxyState.getRow$realm().getModelList(columnInfo.orderCompanyIndex);
        // Returns a list of companies, not a single Company, even though the name is singular.
        return this.order_companyRealmList = new RealmList<>(c, list, proxyState.getRealm$realm());
    }

    @Override
    public double realmGet$order_coupon_payment_tax_amount() {
        proxyState.getRealm$realm().checkIfValid();
        // The order_coupon_payment amounts are doubles. Most order_total fields are strings,
        // except order_total_amount_after_tax and order_total_amount_tax, which are doubles.
        return proxyState.getRow$realm().getDouble(columnInfo.orderCouponPaymentTaxAmountIndex);
    }

    @Override
    public double realmGet$order_coupon_payment_with_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.orderCouponPaymentWithTaxIndex);
    }

    @Override
    public double realmGet$order_coupon_payment_without_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.orderCouponPaymentWithoutTaxIndex);
    }

    @Override
    public double realmGet$order_distance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.order_distanceIndex);
    }

    @Override
    public String realmGet$order_notes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderNotesIndex);
    }

    @Override
    public int realmGet$order_number_for_map() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderNumberForMapIndex);
    }

    @Override
    public String realmGet$order_pickup_date_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_pickup_date_timeIndex);
    }

    @Override
    public String realmGet$order_pickup_distance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_pickup_distanceIndex);
    }

    @Override
    public String realmGet$order_pickup_duration() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_pickup_durationIndex);
    }

    @Override
    public String realmGet$order_quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderQuantityIndex);
    }

    @Override
    public String realmGet$order_timer() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderTimerIndex);
    }

    @Override
    public String realmGet$order_total_Extra_deposit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderTotalExtraDepositIndex);
    }

    @Override
    public String realmGet$order_total_Temp_deposit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderTotalTempDepositIndex);
    }

    @Override
    public String realmGet$order_total_after_discount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderTotalAfterDiscountIndex);
    }

    @Override
    public String realmGet$order_total_amount() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as text, unlike order_total_amount_after_tax, which is a double.
        return proxyState.getRow$realm().getString(columnInfo.orderTotalAmountIndex);
    }

    @Override
    public double realmGet$order_total_amount_after_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.orderTotalAmountAfterTaxIndex);
    }

    @Override
    public double realmGet$order_total_amount_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.orderTotalAmountTaxIndex);
    }

    @Override
    public String realmGet$order_total_discount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.orderTotalDiscountIndex);
    }

    @Override
    public String realmGet$payee() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.payeeIndex);
    }

    @Override
    public String realmGet$payment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paymentIndex);
    }

    @Override
    public String realmGet$paymentMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paymentMethodIndex);
    }

    @Override
    public String realmGet$payment_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paymentAmountIndex);
    }

    @Override
    public PaymentTerm realmGet$payment_term() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.payment_termIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(PaymentTerm.class, proxyState.getRow$realm().getLink(columnInfo.payment_termIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$payment_term_id() {
        proxyState.getRealm$realm().checkIfValid();
        // This is a string column, separate from the payment_term link above. Reading one does not
        // touch the other.
        return proxyState.getRow$realm().getString(columnInfo.payment_term_idIndex);
    }

    @Override
    public int realmGet$payment_type() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from long to int like the other int fields. The stored value is not checked
        // against any set of payment types.
        return (int) proxyState.getRow$realm().getLong(columnInfo.paymentTypeIndex);
    }

    @Override
    public String realmGet$pickup_address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickupAddressIndex);
    }

    @Override
    public String realmGet$pickup_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_dateIndex);
    }

    @Override
    public String realmGet$pickup_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickupLatitudeIndex);
    }

    @Override
    public String realmGet$pickup_locality() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_localityIndex);
    }

    @Override
    public RealmList<PickupLocations> realmGet$pickup_locations() {
        proxyState.getRealm$realm().checkIfValid();
        RealmList<PickupLocations> pickupLocations = this.pickup_locationsRealmList;
        if (pickupLocations != null) {
            return pickupLocations;
        }
        Class c = PickupLocations.class;
        OsList list = proxyState.getRow$realm().getModelList(columnInfo.pickupLocationsIndex);
        // Same lazy caching as the other list getters. The list stays tied to the Realm this proxy
        // was bound to.
        return this.pickup_locationsRealmList = new RealmList<>(c, list, proxyState.getRealm$realm());
    }

    @Override
    public String realmGet$pickup_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickupLongitudeIndex);
    }

    @Override
    public String realmGet$pickup_sub_locality() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_sub_localityIndex);
    }

    @Override
    public String realmGet$pickup_time_from() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickupTimeFromIndex);
    }

    @Override
    public String realmGet$pickup_time_to() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickupTimeToIndex);
    }

    @Override
    public String realmGet$pictureString() {
        proxyState.getRealm$realm().checkIfValid();
        // Five separate picture columns are kept. Each is read on its own and may be null
        // independently of the others.
        return proxyState.getRow$realm().getString(columnInfo.pictureStringIndex);
    }

    @Override
    public String realmGet$pictureStringFive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureStringFiveIndex);
    }

    @Override
    public String realmGet$pictureStringFour() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureStringFourIndex);
    }

    @Override
    public String realmGet$pictureStringThree() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureStringThreeIndex);
    }

    @Override
    public String realmGet$pictureStringTwo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pictureStringTwoIndex);
    }

    @Override
    public double realmGet$receivedPayment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.receivedPaymentIndex);
    }

    @Override
    public String realmGet$receiver_address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiverAddressIndex);
    }

    @Override
    public String realmGet$receiver_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiverLatitudeIndex);
    }

    @Override
    public String realmGet$receiver_locality() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiverLocalityIndex);
    }

    @Override
    public String realmGet$receiver_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiverLongitudeIndex);
    }

    @Override
    public String realmGet$receiver_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiverNameIndex);
    }

    @Override
    public String realmGet$receiver_phone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiverPhoneIndex);
    }

    @Override
    public String realmGet$receiver_postal_code() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as text and returned as stored, or null.
        return proxyState.getRow$realm().getString(columnInfo.receiverPostalCodeIndex);
    }
}

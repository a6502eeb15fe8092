package io.realm;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PickupLocations;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;

/**
 * Proxy subclass of Order that carries the Realm schema for the "Order" class. The schema is built
 * once when this class loads and is shared by every caller.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order implements RealmObjectProxy {

    /**
     * This is built during static initialization. createExpectedObjectSchemaInfo reads only its
     * own local builder, so it does not depend on the order of static fields. If it ever reads a
     * static field declared below this one, that field will still hold its default value at this
     * point.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private RealmList<OrderItem> orderItemsList;

    private RealmList<Company> orderCompanyList;

    private RealmList<PickupLocations> pickupLocationsList;

    private RealmList<OrderLoad> orderLoadsList;

    /**
     * Returns the same instance on every call, so every caller shares one schema object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    // The row and column info are placed on the thread-local object context while the proxy is constructed.
    static com_bellevan_app_models_OrderRealmProxy createProxy(BaseRealm baseRealm, Row row) {
        // The existing comment describes this context as thread-local, so concurrent createProxy
        // calls on different threads each fill their own context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is looked up by the model class Order, not by this proxy class. The context
        // must be filled before the constructor runs.
        objectContext.set(baseRealm, row, baseRealm.getSchema().getColumnInfo(Order.class),
                false, Collections.emptyList());
        com_bellevan_app_models_OrderRealmProxy proxy = new com_bellevan_app_models_OrderRealmProxy();
        // Cleared straight after construction so that a later proxy built on this thread does not
        // pick up this realm and row.
        objectContext.clear();

        return proxy;
    }

    /**
     * Declares every persisted property: its name, its Realm type and its primary-key, indexed and
     * required flags, or the target class name for links. Adding, removing, renaming or retyping
     * an entry changes the expected schema, so the matching field in Order must change with it. An
     * existing Realm file with the old layout will no longer match.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 159 is the persisted-property capacity and equals the number of add calls below. That is
        // 159 entries, from mId through orderDeliver. It must be kept in step when properties are
        // added or removed. The 0 matches the fact that no computed properties are added.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Order", false, 159, 0);
        // mId is the only property with the primary-key flag (fourth argument) set. It is required
        // but not separately indexed. The id property below is an ordinary required integer.
        builder.addPersistedProperty("", "mId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        // OBJECT links hold a single reference. The target name given here must match the schema
        // name of the linked model class.
        builder.addPersistedLinkProperty("", "customer", RealmFieldType.OBJECT, "Customer");
        builder.addPersistedProperty("", "totalQty", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "totalPrice", RealmFieldType.DOUBLE, false, false, true);
        // These strings are the stored column names and must keep their exact spelling, including
        // totalDicount, is_accepted_fullfilment_order and accept_fullfilment_order_latitude.
        // Changing a spelling means changing the field in Order and the stored data as well.
        builder.addPersistedProperty("", "totalDicount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "totalAfterDiscount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "beforeTax", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "afterTax", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "totalTax", RealmFieldType.DOUBLE, false, false, true);
        // String properties are declared not required, so they can hold null. Every INTEGER,
        // DOUBLE and BOOLEAN property here is declared required.
        builder.addPersistedProperty("", "payment", RealmFieldType.STRING, false, false, false);
        // LIST links keep an ordered list of references to objects of the target class.
        builder.addPersistedLinkProperty("", "orderItems", RealmFieldType.LIST, "OrderItem");
        builder.addPersistedLinkProperty("", "transactions", RealmFieldType.LIST, "Transaction");
        builder.addPersistedProperty("", "isSynced", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isEdited", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "paymentMethod", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sender_facility", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "deliverBy", RealmFieldType.OBJECT, "DeliverBy");
        builder.addPersistedLinkProperty("", "deliverOn", RealmFieldType.OBJECT, "ServerDate");
        // deliverOn, deliveredOn and createdOn all target ServerDate, but each is an independent
        // link column.
        builder.addPersistedLinkProperty("", "deliveredOn", RealmFieldType.OBJECT, "ServerDate");
        builder.addPersistedLinkProperty("", "createdOn", RealmFieldType.OBJECT, "ServerDate");
        builder.addPersistedLinkProperty("", "status", RealmFieldType.OBJECT, "Status");
        // status and offlineStatus both target Status and are set independently.
        builder.addPersistedLinkProperty("", "offlineStatus", RealmFieldType.OBJECT, "Status");
        builder.addPersistedProperty("", "receivedPayment", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedLinkProperty("", "couponBooks", RealmFieldType.LIST, "CouponBook");
        builder.addPersistedLinkProperty("", "coupons", RealmFieldType.LIST, "Coupon");
        builder.addPersistedProperty("", "recurring", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_contact_visible", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_price_visible", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sequenceNumber", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "loadOutId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        // order_total_amount is STRING, while order_total_amount_tax and the after-tax totals
        // below are DOUBLE. Several other order_total_ values are STRING too. Each type here must
        // match the Java field type in Order, so converting between string and double is a schema
        // change.
        builder.addPersistedProperty("", "order_total_amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_total_amount_tax", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "order_total_amount_after_tax", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "total_amount_after_tax_AED", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "total_amount_after_tax_USD", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "order_total_discount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_total_after_discount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_total_Temp_deposit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_total_Extra_deposit", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "payment_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "order_quantity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_coupon_payment_with_tax", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "order_coupon_payment_tax_amount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "order_coupon_payment_without_tax", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "indexId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "matchQuantity", RealmFieldType.INTEGER, false, false, true);
        // lat, lng and the create_order_ and final_order_ coordinates are DOUBLE. The pickup_,
        // receiver_, accept_fullfilment_order_ and arrived_ coordinates are STRING. Each type must
        // stay as declared unless Order changes with it.
        builder.addPersistedProperty("", "lat", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "lng", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "dto", RealmFieldType.OBJECT, "OrderDTO");
        builder.addPersistedProperty("", "checkNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "signatureString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "signatureUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "create_order_lat", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "create_order_lng", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "create_address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "create_order_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "final_order_lat", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "final_order_lng", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "final_address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "openOrderArea", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "finalOrderArea", RealmFieldType.STRING, false, false, false);
        // Flags such as ispickup, is_redeliver, is_order_arrived, is_p2p, is_bid and is_returned
        // are stored as INTEGER, not BOOLEAN. Their type must match the field type in Order.
        builder.addPersistedProperty("", "ispickup", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "pickup_latitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pickup_longitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pickup_address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_latitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_longitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "payee", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "to_be_received_cod", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sub_locality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "locality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "vehicle_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "mobile_order_status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "accept_order_distance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accept_order_duration", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pickup_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pickup_time_from", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pickup_time_to", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_redeliver", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "is_accepted_fullfilment_order", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "accept_fulfillment_order_address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accept_fulfillment_order_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accept_fullfilment_order_latitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "accept_fullfilment_order_longitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_order_arrived", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "arrived_address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_arrived_date_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "arrived_latitude", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "arrived_longitude", RealmFieldType.STRING, false, false, false);
        // order_company is a LIST link to Company, so an order can hold any number of companies,
        // including none.
        builder.addPersistedLinkProperty("", "order_company", RealmFieldType.LIST, "Company");
        builder.addPersistedProperty("", "is_order_pickup", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "order_pickup_date_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_pickup_distance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_pickup_duration", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "payment_amount", RealmFieldType.STRING, false, false, false);
        // payment_term is a link to PaymentTerm, while payment_term_id further down is a separate
        // STRING column. Changing one does not change the other.
        builder.addPersistedLinkProperty("", "payment_term", RealmFieldType.OBJECT, "PaymentTerm");
        builder.addPersistedLinkProperty("", "area", RealmFieldType.OBJECT, "JourneyOrderArea");
        builder.addPersistedProperty("", "order_notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "tracking_no", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "reference_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "tracking_bar_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "scan_state", RealmFieldType.OBJECT, "OrderStates");
        builder.addPersistedLinkProperty("", "pickup_locations", RealmFieldType.LIST, "PickupLocations");
        builder.addPersistedProperty("", "delivery_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "delivery_time_from", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "delivery_time_to", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_p2p", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "total_scheduled_orders", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "total_delivered_orders", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "driver_earning", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "disbursed_amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "disbursement_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_bid", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "bid", RealmFieldType.OBJECT, "BID");
        builder.addPersistedLinkProperty("", "cod_data", RealmFieldType.OBJECT, "CODLimits");
        builder.addPersistedProperty("", "is_returned", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isOtpEnabled", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "payment_term_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "destination_charges", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "destination_charges_with_tax", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "declared_insurance_amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_postal_code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "declared_amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "orderLoads", RealmFieldType.LIST, "OrderLoad");
        builder.addPersistedLinkProperty("", "inventory_category", RealmFieldType.OBJECT, "InventoryPackingUnit");
        builder.addPersistedLinkProperty("", "rto_pickup_address", RealmFieldType.OBJECT, "RTOAddress");
        // rto_pickup_address and rto_delivered_address both target RTOAddress as separate links.
        builder.addPersistedLinkProperty("", "rto_delivered_address", RealmFieldType.OBJECT, "RTOAddress");
        builder.addPersistedProperty("", "pickup_locality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pickup_sub_locality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_locality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "receiver_sub_locality", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureStringTwo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureStringThree", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureStringFour", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pictureStringFive", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order_number_for_map", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "order_amount_sorting", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "bgColor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sorting_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "order_distance", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "collected_amount", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "deliver_amount", RealmFieldType.DOUBLE, false, false, true);
        // isDeliverAgain, isDirResultsFound, orderAccept, orderArrive and orderDeliver are
        // BOOLEAN, unlike the INTEGER flags above.
        builder.addPersistedProperty("", "isDeliverAgain", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "order_timer", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "current_order_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "finish_order_time", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "skip_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isDirResultsFound", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "directionRouteResult", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "orderAccept", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "orderArrive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "orderDeliver", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

}

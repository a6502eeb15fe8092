package io.realm;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PickupLocations;
import com.bellevan.app.models.Transaction;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for Order. It extends the model class so the rest of the app can use it as an
 * Order, and its proxy state ties it to a Realm row.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order implements RealmObjectProxy {
    /**
     * Built once when the class loads and shared by every instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private ProxyState<Order> proxyState;
    private RealmList<OrderItem> orderItemsRealmList;
    private RealmList<Transaction> transactionsRealmList;
    private RealmList<CouponBook> couponBooksRealmList;
    private RealmList<Coupon> couponsRealmList;
    private RealmList<Company> orderCompanyRealmList;

    /**
     * Returns a managed Order for the given object. If it already belongs to this Realm, the same
     * object comes back. Otherwise it updates the row whose mId matches, or inserts a copy. The
     * cache maps source objects to their managed results for the whole operation, so a source
     * object reached twice is only written once.
     */
    public static Order copyOrUpdate(Realm realm, OrderColumnInfo columnInfo, Order order, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip the shortcut below and are always copied, even when they come from
        // this same Realm.
        if (order instanceof RealmObjectProxy && !RealmObject.isFrozen(order)) {
            RealmObjectProxy managedProxy = (RealmObjectProxy) order;
            if (managedProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = managedProxy.realmGet$proxyState().getRealm$realm();
                // Crossing threads is rejected with IllegalArgumentException rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When both Realms return equal o() values, the object is already managed here and
                // is returned unchanged, with no copy.
                if (otherRealm.o().equals(realm.o())) {
                    return order;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this operation maps to its existing result. Shared
        // references and cycles therefore end on one managed object instead of duplicate rows.
        RealmObjectProxy cachedRealmObject = cache.get(order);
        if (cachedRealmObject != null) {
            return (Order) cachedRealmObject;
        }
        com_bellevan_app_models_OrderRealmProxy proxy = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(Order.class);
            // look up an existing row by primary key
            long objKey = table.c(columnInfo.mIdIndex, order.realmGet$mId());
            // -1 means no row has this mId, so the object is inserted through copy() even though
            // an update was asked for.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                // The context is filled only for the proxy construction inside this block. a()
                // runs in finally, so it also runs when construction or caching throws.
                try {
                    objectContext.set(realm, table.s(objKey), columnInfo, false, Collections.emptyList());
                    proxy = new com_bellevan_app_models_OrderRealmProxy();
                    // Cached before update() walks the fields, so links that lead back to this
                    // order resolve to this proxy.
                    cache.put(order, proxy);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            // update is false on this branch, so canUpdate is always false here.
            canUpdate = update;
        }
        // proxy is non-null only when canUpdate is true, because both are set together in the
        // found-row branch.
        return canUpdate ? update(realm, columnInfo, proxy, order, cache, flags) : copy(realm, columnInfo, order, update, cache, flags);
    }

    public static OrderColumnInfo createColumnInfo(OsSchemaInfo info) {
        return new OrderColumnInfo(info);
    }

    /**
     * Builds an unmanaged copy of a managed order, following links down to maxDepth. It returns
     * null when order is null or currentDepth is past maxDepth. All nested copies share one cache.
     * Each entry records the shallowest depth at which its object has been filled.
     */
    public static Order createDetachedCopy(Order order, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Links reached beyond maxDepth come back as null, so the copied graph is cut off there.
        if (currentDepth <= maxDepth && order != null) {
            RealmObjectProxy.CacheData cachedObject = cache.get(order);
            Order unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new Order();
                // Cached before any field is filled. A cycle such as order to customer to the same
                // order then finds this entry at a deeper level and returns it instead of
                // recursing forever.
                cache.put(order, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // Reached again at the same or a deeper level, the cached copy is already at least
                // as complete and is reused. Example: with maxDepth 2, an order first copied at
                // depth 2 has null lists. Reached again at depth 1, it is refilled so its lists
                // are copied, and minDepth drops to 1.
                if (currentDepth >= cachedObject.minDepth) {
                    return (Order) cachedObject.object;
                }
                unmanagedObject = (Order) cachedObject.object;
                // Lowered before the refill, so nested visits during the refill compare against
                // the new, shallower depth.
                cachedObject.minDepth = currentDepth;
            }
            // order must be a managed RealmObjectProxy. Passing a plain unmanaged Order makes this
            // cast throw ClassCastException.
            Realm objectRealm = (Realm) ((RealmObjectProxy) order).realmGet$proxyState().getRealm$realm();
            // mId is the key the copyOrUpdate lookup uses, so it is copied as is.
            unmanagedObject.realmSet$mId(order.realmGet$mId());
            unmanagedObject.realmSet$id(order.realmGet$id());
            Customer customer = order.realmGet$customer();
            // Every linked object and list element is copied one level deeper than this order.
            int nextDepth = currentDepth + 1;
            unmanagedObject.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.createDetachedCopy(customer, nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$totalQty(order.realmGet$totalQty());
            unmanagedObject.realmSet$totalPrice(order.realmGet$totalPrice());
            unmanagedObject.realmSet$totalDicount(order.realmGet$totalDicount());
            unmanagedObject.realmSet$totalAfterDiscount(order.realmGet$totalAfterDiscount());
            unmanagedObject.realmSet$beforeTax(order.realmGet$beforeTax());
            unmanagedObject.realmSet$afterTax(order.realmGet$afterTax());
            unmanagedObject.realmSet$totalTax(order.realmGet$totalTax());
            unmanagedObject.realmSet$payment(order.realmGet$payment());
            // Index for the orderLoads loop further down. It starts at 0, so that list is copied
            // from its first element.
            int loadIndex = 0;
            // At the depth limit, list fields become null rather than empty lists. An empty list
            // in the result therefore means the managed list was empty, not that it was cut off.
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$orderItems(null);
            } else {
                // The raw list is read once. Each element is cast to the list's model type before
                // it is copied.
                RealmList managedList = order.realmGet$orderItems();
                RealmList<OrderItem> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$orderItems(unmanagedList);
                // Size is read once before the loop. The loop copies elements in their managed
                // order.
                int size = managedList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedList.add(com_bellevan_app_models_OrderItemRealmProxy.createDetachedCopy((OrderItem) managedList.get(i), nextDepth, maxDepth, cache));
                }
            }
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$transactions(null);
            } else {
                RealmList managedList = order.realmGet$transactions();
                RealmList<Transaction> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$transactions(unmanagedList);
                int size = managedList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedList.add(com_bellevan_app_models_TransactionRealmProxy.createDetachedCopy((Transaction) managedList.get(i), nextDepth, maxDepth, cache));
                }
            }
            unmanagedObject.realmSet$isSynced(order.realmGet$isSynced());
            unmanagedObject.realmSet$isEdited(order.realmGet$isEdited());
            unmanagedObject.realmSet$paymentMethod(order.realmGet$paymentMethod());
            unmanagedObject.realmSet$sender_facility(order.realmGet$sender_facility());
            // To-one links go through their own proxies with the shared cache. An object linked
            // from several places, such as one ServerDate used twice, maps to one unmanaged copy.
            unmanagedObject.realmSet$deliverBy(com_bellevan_app_models_DeliverByRealmProxy.createDetachedCopy(order.realmGet$deliverBy(), nextDepth, maxDepth,
                    cache));
            unmanagedObject.realmSet$deliverOn(com_bellevan_app_models_ServerDateRealmProxy.createDetachedCopy(order.realmGet$deliverOn(), nextDepth, maxDepth,
                    cache));
            unmanagedObject.realmSet$deliveredOn(com_bellevan_app_models_ServerDateRealmProxy.createDetachedCopy(order.realmGet$deliveredOn(), nextDepth,
                    maxDepth, cache));
            unmanagedObject.realmSet$createdOn(com_bellevan_app_models_ServerDateRealmProxy.createDetachedCopy(order.realmGet$createdOn(), nextDepth, maxDepth,
                    cache));
            unmanagedObject.realmSet$status(com_bellevan_app_models_StatusRealmProxy.createDetachedCopy(order.realmGet$status(), nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$offlineStatus(com_bellevan_app_models_StatusRealmProxy.createDetachedCopy(order.realmGet$offlineStatus(), nextDepth,
                    maxDepth, cache));
            unmanagedObject.realmSet$receivedPayment(order.realmGet$receivedPayment());
            // couponBooks, coupons, order_company, pickup_locations and orderLoads follow the same
            // depth rule as orderItems: null at maxDepth, otherwise a new list of element copies.
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$couponBooks(null);
            } else {
                RealmList managedList = order.realmGet$couponBooks();
                RealmList<CouponBook> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$couponBooks(unmanagedList);
                int size = managedList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedList.add(com_bellevan_app_models_CouponBookRealmProxy.createDetachedCopy((CouponBook) managedList.get(i), nextDepth, maxDepth, cache));
                }
            }
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$coupons(null);
            } else {
                RealmList managedList = order.realmGet$coupons();
                RealmList<Coupon> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$coupons(unmanagedList);
                int size = managedList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedList.add(com_bellevan_app_models_CouponRealmProxy.createDetachedCopy((Coupon) managedList.get(i), nextDepth, maxDepth, cache));
                }
            }
            unmanagedObject.realmSet$recurring(order.realmGet$recurring());
            unmanagedObject.realmSet$is_contact_visible(order.realmGet$is_contact_visible());
            unmanagedObject.realmSet$is_price_visible(order.realmGet$is_price_visible());
            unmanagedObject.realmSet$sequenceNumber(order.realmGet$sequenceNumber());
            unmanagedObject.realmSet$loadOutId(order.realmGet$loadOutId());
            unmanagedObject.realmSet$type(order.realmGet$type());
            unmanagedObject.realmSet$order_total_amount(order.realmGet$order_total_amount());
            unmanagedObject.realmSet$order_total_amount_tax(order.realmGet$order_total_amount_tax());
            unmanagedObject.realmSet$order_total_amount_after_tax(order.realmGet$order_total_amount_after_tax());
            unmanagedObject.realmSet$total_amount_after_tax_AED(order.realmGet$total_amount_after_tax_AED());
            unmanagedObject.realmSet$total_amount_after_tax_USD(order.realmGet$total_amount_after_tax_USD());
            unmanagedObject.realmSet$order_total_discount(order.realmGet$order_total_discount());
            unmanagedObject.realmSet$order_total_after_discount(order.realmGet$order_total_after_discount());
            unmanagedObject.realmSet$order_total_Temp_deposit(order.realmGet$order_total_Temp_deposit());
            unmanagedObject.realmSet$order_total_Extra_deposit(order.realmGet$order_total_Extra_deposit());
            unmanagedObject.realmSet$payment_type(order.realmGet$payment_type());
            unmanagedObject.realmSet$order_quantity(order.realmGet$order_quantity());
            unmanagedObject.realmSet$order_coupon_payment_with_tax(order.realmGet$order_coupon_payment_with_tax());
            unmanagedObject.realmSet$order_coupon_payment_tax_amount(order.realmGet$order_coupon_payment_tax_amount());
            unmanagedObject.realmSet$order_coupon_payment_without_tax(order.realmGet$order_coupon_payment_without_tax());
            unmanagedObject.realmSet$indexId(order.realmGet$indexId());
            unmanagedObject.realmSet$matchQuantity(order.realmGet$matchQuantity());
            unmanagedObject.realmSet$lat(order.realmGet$lat());
            unmanagedObject.realmSet$lng(order.realmGet$lng());
            unmanagedObject.realmSet$address(order.realmGet$address());
            unmanagedObject.realmSet$dto(com_bellevan_app_models_dto_OrderDTORealmProxy.createDetachedCopy(order.realmGet$dto(), nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$checkNo(order.realmGet$checkNo());
            unmanagedObject.realmSet$signatureString(order.realmGet$signatureString());
            unmanagedObject.realmSet$signatureUrl(order.realmGet$signatureUrl());
            unmanagedObject.realmSet$create_order_lat(order.realmGet$create_order_lat());
            unmanagedObject.realmSet$create_order_lng(order.realmGet$create_order_lng());
            unmanagedObject.realmSet$create_address(order.realmGet$create_address());
            unmanagedObject.realmSet$create_order_date(order.realmGet$create_order_date());
            unmanagedObject.realmSet$final_order_lat(order.realmGet$final_order_lat());
            unmanagedObject.realmSet$final_order_lng(order.realmGet$final_order_lng());
            unmanagedObject.realmSet$final_address(order.realmGet$final_address());
            unmanagedObject.realmSet$openOrderArea(order.realmGet$openOrderArea());
            unmanagedObject.realmSet$finalOrderArea(order.realmGet$finalOrderArea());
            unmanagedObject.realmSet$ispickup(order.realmGet$ispickup());
            unmanagedObject.realmSet$pickup_latitude(order.realmGet$pickup_latitude());
            unmanagedObject.realmSet$pickup_longitude(order.realmGet$pickup_longitude());
            unmanagedObject.realmSet$pickup_address(order.realmGet$pickup_address());
            unmanagedObject.realmSet$receiver_name(order.realmGet$receiver_name());
            unmanagedObject.realmSet$receiver_address(order.realmGet$receiver_address());
            unmanagedObject.realmSet$receiver_latitude(order.realmGet$receiver_latitude());
            unmanagedObject.realmSet$receiver_longitude(order.realmGet$receiver_longitude());
            unmanagedObject.realmSet$receiver_phone(order.realmGet$receiver_phone());
            unmanagedObject.realmSet$payee(order.realmGet$payee());
            unmanagedObject.realmSet$to_be_received_cod(order.realmGet$to_be_received_cod());
            unmanagedObject.realmSet$sub_locality(order.realmGet$sub_locality());
            unmanagedObject.realmSet$locality(order.realmGet$locality());
            unmanagedObject.realmSet$vehicle_type(order.realmGet$vehicle_type());
            unmanagedObject.realmSet$mobile_order_status(order.realmGet$mobile_order_status());
            unmanagedObject.realmSet$accept_order_distance(order.realmGet$accept_order_distance());
            unmanagedObject.realmSet$accept_order_duration(order.realmGet$accept_order_duration());
            unmanagedObject.realmSet$pickup_date(order.realmGet$pickup_date());
            unmanagedObject.realmSet$pickup_time_from(order.realmGet$pickup_time_from());
            unmanagedObject.realmSet$pickup_time_to(order.realmGet$pickup_time_to());
            unmanagedObject.realmSet$is_redeliver(order.realmGet$is_redeliver());
            unmanagedObject.realmSet$is_accepted_fullfilment_order(order.realmGet$is_accepted_fullfilment_order());
            unmanagedObject.realmSet$accept_fulfillment_order_address(order.realmGet$accept_fulfillment_order_address());
            unmanagedObject.realmSet$accept_fulfillment_order_date(order.realmGet$accept_fulfillment_order_date());
            unmanagedObject.realmSet$accept_fullfilment_order_latitude(order.realmGet$accept_fullfilment_order_latitude());
            unmanagedObject.realmSet$accept_fullfilment_order_longitude(order.realmGet$accept_fullfilment_order_longitude());
            unmanagedObject.realmSet$is_order_arrived(order.realmGet$is_order_arrived());
            unmanagedObject.realmSet$arrived_address(order.realmGet$arrived_address());
            unmanagedObject.realmSet$order_arrived_date_time(order.realmGet$order_arrived_date_time());
            unmanagedObject.realmSet$arrived_latitude(order.realmGet$arrived_latitude());
            unmanagedObject.realmSet$arrived_longitude(order.realmGet$arrived_longitude());
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$order_company(null);
            } else {
                RealmList managedList = order.realmGet$order_company();
                RealmList<Company> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$order_company(unmanagedList);
                int size = managedList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedList.add(com_bellevan_app_models_CompanyRealmProxy.createDetachedCopy((Company) managedList.get(i), nextDepth, maxDepth, cache));
                }
            }
            unmanagedObject.realmSet$is_order_pickup(order.realmGet$is_order_pickup());
            unmanagedObject.realmSet$order_pickup_date_time(order.realmGet$order_pickup_date_time());
            unmanagedObject.realmSet$order_pickup_distance(order.realmGet$order_pickup_distance());
            unmanagedObject.realmSet$order_pickup_duration(order.realmGet$order_pickup_duration());
            unmanagedObject.realmSet$payment_amount(order.realmGet$payment_amount());
            unmanagedObject.realmSet$payment_term(com_bellevan_app_models_PaymentTermRealmProxy.createDetachedCopy(order.realmGet$payment_term(),
                    nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$area(com_bellevan_app_models_JourneyOrderAreaRealmProxy.createDetachedCopy(order.realmGet$area(), nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$order_notes(order.realmGet$order_notes());
            unmanagedObject.realmSet$tracking_no(order.realmGet$tracking_no());
            unmanagedObject.realmSet$reference_id(order.realmGet$reference_id());
            unmanagedObject.realmSet$tracking_bar_code(order.realmGet$tracking_bar_code());
            unmanagedObject.realmSet$scan_state(com_bellevan_app_models_OrderStatesRealmProxy.createDetachedCopy(order.realmGet$scan_state(), nextDepth,
                    maxDepth, cache));
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$pickup_locations(null);
            } else {
                RealmList managedList = order.realmGet$pickup_locations();
                RealmList<PickupLocations> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$pickup_locations(unmanagedList);
                int size = managedList.size();
                for (int i = 0; i < size; i++) {
                    unmanagedList.add(com_bellevan_app_models_PickupLocationsRealmProxy.createDetachedCopy((PickupLocations) managedList.get(i), nextDepth, maxDepth,
                            cache));
                }
            }
            unmanagedObject.realmSet$delivery_date(order.realmGet$delivery_date());
            unmanagedObject.realmSet$delivery_time_from(order.realmGet$delivery_time_from());
            unmanagedObject.realmSet$delivery_time_to(order.realmGet$delivery_time_to());
            unmanagedObject.realmSet$is_p2p(order.realmGet$is_p2p());
            unmanagedObject.realmSet$total_scheduled_orders(order.realmGet$total_scheduled_orders());
            unmanagedObject.realmSet$total_delivered_orders(order.realmGet$total_delivered_orders());
            unmanagedObject.realmSet$driver_earning(order.realmGet$driver_earning());
            unmanagedObject.realmSet$disbursed_amount(order.realmGet$disbursed_amount());
            unmanagedObject.realmSet$disbursement_date(order.realmGet$disbursement_date());
            unmanagedObject.realmSet$is_bid(order.realmGet$is_bid());
            unmanagedObject.realmSet$bid(com_bellevan_app_models_BIDRealmProxy.createDetachedCopy(order.realmGet$bid(), nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$cod_data(com_bellevan_app_models_CODLimitsRealmProxy.createDetachedCopy(order.realmGet$cod_data(), nextDepth, maxDepth,
                    cache));
            unmanagedObject.realmSet$is_returned(order.realmGet$is_returned());
            unmanagedObject.realmSet$isOtpEnabled(order.realmGet$isOtpEnabled());
            unmanagedObject.realmSet$payment_term_id(order.realmGet$payment_term_id());
            unmanagedObject.realmSet$destination_charges(order.realmGet$destination_charges());
            unmanagedObject.realmSet$destination_charges_with_tax(order.realmGet$destination_charges_with_tax());
            unmanagedObject.realmSet$declared_insurance_amount(order.realmGet$declared_insurance_amount());
            unmanagedObject.realmSet$receiver_postal_code(order.realmGet$receiver_postal_code());
            unmanagedObject.realmSet$declared_amount(order.realmGet$declared_amount());
            if (currentDepth == maxDepth) {
                unmanagedObject.realmSet$orderLoads(null);
            } else {
                RealmList managedList = order.realmGet$orderLoads();
                RealmList<OrderLoad> unmanagedList = new RealmList<>();
                unmanagedObject.realmSet$orderLoads(unmanagedList);
                int size = managedList.size();
                for (; loadIndex < size; loadIndex++) {
                    unmanagedList.add(com_bellevan_app_models_OrderLoadRealmProxy.createDetachedCopy((OrderLoad) managedList.get(loadIndex), nextDepth, maxDepth, cache));
                }
            }
            unmanagedObject.realmSet$inventory_category(com_bellevan_app_models_InventoryPackingUnitRealmProxy.createDetachedCopy(order.realmGet$inventory_category(),
                    nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$rto_pickup_address(com_bellevan_app_models_RTOAddressRealmProxy.createDetachedCopy(order.realmGet$rto_pickup_address(),
                    nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$rto_delivered_address(com_bellevan_app_models_RTOAddressRealmProxy.createDetachedCopy(order.realmGet$rto_delivered_address(),
                    nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$pickup_locality(order.realmGet$pickup_locality());
            unmanagedObject.realmSet$pickup_sub_locality(order.realmGet$pickup_sub_locality());
            unmanagedObject.realmSet$receiver_locality(order.realmGet$receiver_locality());
            unmanagedObject.realmSet$receiver_sub_locality(order.realmGet$receiver_sub_locality());
            unmanagedObject.realmSet$pictureString(order.realmGet$pictureString());
            unmanagedObject.realmSet$pictureStringTwo(order.realmGet$pictureStringTwo());
            unmanagedObject.realmSet$pictureStringThree(order.realmGet$pictureStringThree());
            unmanagedObject.realmSet$pictureStringFour(order.realmGet$pictureStringFour());
            unmanagedObject.realmSet$pictureStringFive(order.realmGet$pictureStringFive());
            unmanagedObject.realmSet$order_number_for_map(order.realmGet$order_number_for_map());
            unmanagedObject.realmSet$order_amount_sorting(order.realmGet$order_amount_sorting());
            unmanagedObject.realmSet$bgColor(order.realmGet$bgColor());
            unmanagedObject.realmSet$sorting_type(order.realmGet$sorting_type());
            unmanagedObject.realmSet$order_distance(order.realmGet$order_distance());
            unmanagedObject.realmSet$collected_amount(order.realmGet$collected_amount());
            unmanagedObject.realmSet$deliver_amount(order.realmGet$deliver_amount());
            unmanagedObject.realmSet$isDeliverAgain(order.realmGet$isDeliverAgain());
            unmanagedObject.realmSet$order_timer(order.realmGet$order_timer());
            unmanagedObject.realmSet$current_order_time(order.realmGet$current_order_time());
            unmanagedObject.realmSet$finish_order_time(order.realmGet$finish_order_time());
            unmanagedObject.realmSet$skip_id(order.realmGet$skip_id());
            unmanagedObject.realmSet$isDirResultsFound(order.realmGet$isDirResultsFound());
            unmanagedObject.realmSet$directionRouteResult(order.realmGet$directionRouteResult());
            unmanagedObject.realmSet$orderAccept(order.realmGet$orderAccept());
            unmanagedObject.realmSet$orderArrive(order.realmGet$orderArrive());
            unmanagedObject.realmSet$orderDeliver(order.realmGet$orderDeliver());
            // Every field is set, so the returned object can be used without a Realm. Changes to
            // it do not reach the database until it is copied back in.
            return unmanagedObject;
        }
        // Reached when order is null or the depth limit is exceeded.
        return null;
    }
}

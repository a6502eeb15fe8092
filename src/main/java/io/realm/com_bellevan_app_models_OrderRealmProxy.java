package io.realm;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PickupLocations;
import com.bellevan.app.models.Transaction;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import com.bellevan.app.models.BID;
import com.bellevan.app.models.CODLimits;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliverBy;
import com.bellevan.app.models.InventoryPackingUnit;
import com.bellevan.app.models.JourneyOrderArea;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.PaymentTerm;
import com.bellevan.app.models.RTOAddress;
import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.dto.OrderDTO;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Map;
import java.util.Set;
import io.realm.internal.OsSchemaInfo;
import java.util.Collections;
import io.realm.internal.Row;
import io.realm.internal.OsList;
import io.realm.exceptions.RealmException;

/**
 * Subclasses Order so that a proxy can be passed anywhere an Order is expected.
 */
@SuppressWarnings("all")
public class com_bellevan_app_models_OrderRealmProxy extends Order
    implements RealmObjectProxy {

    /**
     * Being static final, this schema info is built once when the class loads and is shared by
     * every proxy instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private RealmList<Company> orderCompany;
    private RealmList<OrderItem> orderItems;
    private RealmList<PickupLocations> pickupLocations;
    private RealmList<OrderLoad> orderLoads;
    private RealmList<CouponBook> couponBooks;
    private RealmList<Coupon> coupons;

    com_bellevan_app_models_OrderRealmProxy() {
        proxyState.setConstructionFinished();
    }

/**
 * Managed proxy for Order: the getters and setters used below read and write the Realm row instead
 * of Java fields. Objects of this type come from newProxyInstance after a row exists, never from
 * user code.
 */

  private RealmList<Transaction> transactionsRealmList;
  private RealmList<CouponBook> couponBooksRealmList;
  private RealmList<Coupon> couponsRealmList;
  private RealmList<PickupLocations> pickup_locationsRealmList;
  private RealmList<OrderLoad> orderLoadsRealmList;

  /**
   * Copies an unmanaged Order, and everything it links to, into the given Realm and returns the
   * managed copy. The order of work matters: scalar columns first, then register the copy in the
   * cache, then the links. The cache maps each source object already handled in this call tree to
   * its managed copy, and is shared with every nested copyOrUpdate. The row for this Order is
   * always created new here. The update flag only travels down to the copies of linked objects.
   * Must run inside a write transaction on the given Realm.
   */
  public static Order copy(Realm realm, OrderColumnInfo columnInfo, Order object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Returning the earlier copy keeps one source object from turning into two rows. For example,
    // when the same Order is reached a second time through a back-link, this hands back the copy
    // made the first time.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Order) cachedRealmObject;
    }

    // All plain columns are gathered in one builder and written in a single createNewObject call.
    // This avoids a separate native write per field. Links are not added here because their
    // targets must already be managed objects.
    Table table = realm.getTable(Order.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Each value goes to the column index resolved from the schema, so the order of these add
    // calls does not matter. A new column needs both an add call here and an index in
    // OrderColumnInfo, or it is left at its default in the copy.
    builder.addInteger(columnInfo.mIdIndex, object.realmGet$mId());
    builder.addInteger(columnInfo.idIndex, object.realmGet$id());
    builder.addInteger(columnInfo.totalQtyIndex, object.realmGet$totalQty());
    // Price, discount and tax figures are copied as doubles exactly as held. No rounding or
    // recomputation happens during the copy.
    builder.addDouble(columnInfo.totalPriceIndex, object.realmGet$totalPrice());
    builder.addDouble(columnInfo.totalDicountIndex, object.realmGet$totalDicount());
    builder.addDouble(columnInfo.totalAfterDiscountIndex, object.realmGet$totalAfterDiscount());
    builder.addDouble(columnInfo.beforeTaxIndex, object.realmGet$beforeTax());
    builder.addDouble(columnInfo.afterTaxIndex, object.realmGet$afterTax());
    builder.addDouble(columnInfo.totalTaxIndex, object.realmGet$totalTax());
    builder.addString(columnInfo.paymentIndex, object.realmGet$payment());
    builder.addBoolean(columnInfo.isSyncedIndex, object.realmGet$isSynced());
    builder.addBoolean(columnInfo.isEditedIndex, object.realmGet$isEdited());
    builder.addString(columnInfo.paymentMethodIndex, object.realmGet$paymentMethod());
    builder.addString(columnInfo.sender_facilityIndex, object.realmGet$sender_facility());
    builder.addDouble(columnInfo.receivedPaymentIndex, object.realmGet$receivedPayment());
    builder.addInteger(columnInfo.recurringIndex, object.realmGet$recurring());
    builder.addInteger(columnInfo.is_contact_visibleIndex, object.realmGet$is_contact_visible());
    builder.addInteger(columnInfo.is_price_visibleIndex, object.realmGet$is_price_visible());
    builder.addInteger(columnInfo.sequenceNumberIndex, object.realmGet$sequenceNumber());
    builder.addInteger(columnInfo.loadOutIdIndex, object.realmGet$loadOutId());
    builder.addInteger(columnInfo.typeIndex, object.realmGet$type());
    // Several money and quantity fields are stored as strings, not numbers. They are copied
    // verbatim, so any parsing is left to the reader.
    builder.addString(columnInfo.order_total_amountIndex, object.realmGet$order_total_amount());
    builder.addDouble(columnInfo.order_total_amount_taxIndex, object.realmGet$order_total_amount_tax());
    builder.addDouble(columnInfo.order_total_amount_after_taxIndex, object.realmGet$order_total_amount_after_tax());
    builder.addDouble(columnInfo.total_amount_after_tax_AEDIndex, object.realmGet$total_amount_after_tax_AED());
    builder.addDouble(columnInfo.total_amount_after_tax_USDIndex, object.realmGet$total_amount_after_tax_USD());
    builder.addString(columnInfo.order_total_discountIndex, object.realmGet$order_total_discount());
    builder.addString(columnInfo.order_total_after_discountIndex, object.realmGet$order_total_after_discount());
    builder.addString(columnInfo.order_total_Temp_depositIndex, object.realmGet$order_total_Temp_deposit());
    builder.addString(columnInfo.order_total_Extra_depositIndex, object.realmGet$order_total_Extra_deposit());
    builder.addInteger(columnInfo.payment_typeIndex, object.realmGet$payment_type());
    builder.addString(columnInfo.order_quantityIndex, object.realmGet$order_quantity());
    builder.addDouble(columnInfo.order_coupon_payment_with_taxIndex, object.realmGet$order_coupon_payment_with_tax());
    builder.addDouble(columnInfo.order_coupon_payment_tax_amountIndex, object.realmGet$order_coupon_payment_tax_amount());
    builder.addDouble(columnInfo.order_coupon_payment_without_taxIndex, object.realmGet$order_coupon_payment_without_tax());
    builder.addInteger(columnInfo.indexIdIndex, object.realmGet$indexId());
    builder.addInteger(columnInfo.matchQuantityIndex, object.realmGet$matchQuantity());
    builder.addDouble(columnInfo.latIndex, object.realmGet$lat());
    builder.addDouble(columnInfo.lngIndex, object.realmGet$lng());
    builder.addString(columnInfo.addressIndex, object.realmGet$address());
    builder.addString(columnInfo.checkNoIndex, object.realmGet$checkNo());
    builder.addString(columnInfo.signatureStringIndex, object.realmGet$signatureString());
    builder.addString(columnInfo.signatureUrlIndex, object.realmGet$signatureUrl());
    builder.addDouble(columnInfo.create_order_latIndex, object.realmGet$create_order_lat());
    builder.addDouble(columnInfo.create_order_lngIndex, object.realmGet$create_order_lng());
    builder.addString(columnInfo.create_addressIndex, object.realmGet$create_address());
    builder.addString(columnInfo.create_order_dateIndex, object.realmGet$create_order_date());
    builder.addDouble(columnInfo.final_order_latIndex, object.realmGet$final_order_lat());
    builder.addDouble(columnInfo.final_order_lngIndex, object.realmGet$final_order_lng());
    builder.addString(columnInfo.final_addressIndex, object.realmGet$final_address());
    builder.addString(columnInfo.openOrderAreaIndex, object.realmGet$openOrderArea());
    builder.addString(columnInfo.finalOrderAreaIndex, object.realmGet$finalOrderArea());
    builder.addInteger(columnInfo.ispickupIndex, object.realmGet$ispickup());
    // Pickup, receiver, arrival and fulfilment coordinates are string columns, unlike lat/lng and
    // the create_order and final_order coordinates, which are doubles.
    builder.addString(columnInfo.pickup_latitudeIndex, object.realmGet$pickup_latitude());
    builder.addString(columnInfo.pickup_longitudeIndex, object.realmGet$pickup_longitude());
    builder.addString(columnInfo.pickup_addressIndex, object.realmGet$pickup_address());
    builder.addString(columnInfo.receiver_nameIndex, object.realmGet$receiver_name());
    builder.addString(columnInfo.receiver_addressIndex, object.realmGet$receiver_address());
    builder.addString(columnInfo.receiver_latitudeIndex, object.realmGet$receiver_latitude());
    builder.addString(columnInfo.receiver_longitudeIndex, object.realmGet$receiver_longitude());
    builder.addString(columnInfo.receiver_phoneIndex, object.realmGet$receiver_phone());
    builder.addString(columnInfo.payeeIndex, object.realmGet$payee());
    builder.addString(columnInfo.to_be_received_codIndex, object.realmGet$to_be_received_cod());
    builder.addString(columnInfo.sub_localityIndex, object.realmGet$sub_locality());
    builder.addString(columnInfo.localityIndex, object.realmGet$locality());
    builder.addInteger(columnInfo.vehicle_typeIndex, object.realmGet$vehicle_type());
    builder.addInteger(columnInfo.mobile_order_statusIndex, object.realmGet$mobile_order_status());
    builder.addString(columnInfo.accept_order_distanceIndex, object.realmGet$accept_order_distance());
    builder.addString(columnInfo.accept_order_durationIndex, object.realmGet$accept_order_duration());
    builder.addString(columnInfo.pickup_dateIndex, object.realmGet$pickup_date());
    builder.addString(columnInfo.pickup_time_fromIndex, object.realmGet$pickup_time_from());
    builder.addString(columnInfo.pickup_time_toIndex, object.realmGet$pickup_time_to());
    builder.addInteger(columnInfo.is_redeliverIndex, object.realmGet$is_redeliver());
    builder.addInteger(columnInfo.is_accepted_fullfilment_orderIndex, object.realmGet$is_accepted_fullfilment_order());
    builder.addString(columnInfo.accept_fulfillment_order_addressIndex, object.realmGet$accept_fulfillment_order_address());
    builder.addString(columnInfo.accept_fulfillment_order_dateIndex, object.realmGet$accept_fulfillment_order_date());
    builder.addString(columnInfo.accept_fullfilment_order_latitudeIndex, object.realmGet$accept_fullfilment_order_latitude());
    builder.addString(columnInfo.accept_fullfilment_order_longitudeIndex, object.realmGet$accept_fullfilment_order_longitude());
    builder.addInteger(columnInfo.is_order_arrivedIndex, object.realmGet$is_order_arrived());
    builder.addString(columnInfo.arrived_addressIndex, object.realmGet$arrived_address());
    builder.addString(columnInfo.order_arrived_date_timeIndex, object.realmGet$order_arrived_date_time());
    builder.addString(columnInfo.arrived_latitudeIndex, object.realmGet$arrived_latitude());
    builder.addString(columnInfo.arrived_longitudeIndex, object.realmGet$arrived_longitude());
    builder.addInteger(columnInfo.is_order_pickupIndex, object.realmGet$is_order_pickup());
    builder.addString(columnInfo.order_pickup_date_timeIndex, object.realmGet$order_pickup_date_time());
    builder.addString(columnInfo.order_pickup_distanceIndex, object.realmGet$order_pickup_distance());
    builder.addString(columnInfo.order_pickup_durationIndex, object.realmGet$order_pickup_duration());
    builder.addString(columnInfo.payment_amountIndex, object.realmGet$payment_amount());
    builder.addString(columnInfo.order_notesIndex, object.realmGet$order_notes());
    builder.addString(columnInfo.tracking_noIndex, object.realmGet$tracking_no());
    builder.addString(columnInfo.reference_idIndex, object.realmGet$reference_id());
    builder.addString(columnInfo.tracking_bar_codeIndex, object.realmGet$tracking_bar_code());
    builder.addString(columnInfo.delivery_dateIndex, object.realmGet$delivery_date());
    builder.addString(columnInfo.delivery_time_fromIndex, object.realmGet$delivery_time_from());
    builder.addString(columnInfo.delivery_time_toIndex, object.realmGet$delivery_time_to());
    builder.addInteger(columnInfo.is_p2pIndex, object.realmGet$is_p2p());
    builder.addInteger(columnInfo.total_scheduled_ordersIndex, object.realmGet$total_scheduled_orders());
    builder.addInteger(columnInfo.total_delivered_ordersIndex, object.realmGet$total_delivered_orders());
    builder.addDouble(columnInfo.driver_earningIndex, object.realmGet$driver_earning());
    builder.addString(columnInfo.disbursed_amountIndex, object.realmGet$disbursed_amount());
    builder.addString(columnInfo.disbursement_dateIndex, object.realmGet$disbursement_date());
    builder.addInteger(columnInfo.is_bidIndex, object.realmGet$is_bid());
    builder.addInteger(columnInfo.is_returnedIndex, object.realmGet$is_returned());
    builder.addInteger(columnInfo.isOtpEnabledIndex, object.realmGet$isOtpEnabled());
    builder.addString(columnInfo.payment_term_idIndex, object.realmGet$payment_term_id());
    builder.addString(columnInfo.destination_chargesIndex, object.realmGet$destination_charges());
    builder.addString(columnInfo.destination_charges_with_taxIndex, object.realmGet$destination_charges_with_tax());
    builder.addString(columnInfo.declared_insurance_amountIndex, object.realmGet$declared_insurance_amount());
    builder.addString(columnInfo.receiver_postal_codeIndex, object.realmGet$receiver_postal_code());
    builder.addString(columnInfo.declared_amountIndex, object.realmGet$declared_amount());
    builder.addString(columnInfo.pickup_localityIndex, object.realmGet$pickup_locality());
    builder.addString(columnInfo.pickup_sub_localityIndex, object.realmGet$pickup_sub_locality());
    builder.addString(columnInfo.receiver_localityIndex, object.realmGet$receiver_locality());
    builder.addString(columnInfo.receiver_sub_localityIndex, object.realmGet$receiver_sub_locality());
    builder.addString(columnInfo.pictureStringIndex, object.realmGet$pictureString());
    builder.addString(columnInfo.pictureStringTwoIndex, object.realmGet$pictureStringTwo());
    builder.addString(columnInfo.pictureStringThreeIndex, object.realmGet$pictureStringThree());
    builder.addString(columnInfo.pictureStringFourIndex, object.realmGet$pictureStringFour());
    builder.addString(columnInfo.pictureStringFiveIndex, object.realmGet$pictureStringFive());
    builder.addInteger(columnInfo.order_number_for_mapIndex, object.realmGet$order_number_for_map());
    builder.addDouble(columnInfo.order_amount_sortingIndex, object.realmGet$order_amount_sorting());
    builder.addInteger(columnInfo.bgColorIndex, object.realmGet$bgColor());
    builder.addInteger(columnInfo.sorting_typeIndex, object.realmGet$sorting_type());
    builder.addDouble(columnInfo.order_distanceIndex, object.realmGet$order_distance());
    builder.addDouble(columnInfo.collected_amountIndex, object.realmGet$collected_amount());
    builder.addDouble(columnInfo.deliver_amountIndex, object.realmGet$deliver_amount());
    builder.addBoolean(columnInfo.isDeliverAgainIndex, object.realmGet$isDeliverAgain());
    builder.addString(columnInfo.order_timerIndex, object.realmGet$order_timer());
    builder.addString(columnInfo.current_order_timeIndex, object.realmGet$current_order_time());
    builder.addString(columnInfo.finish_order_timeIndex, object.realmGet$finish_order_time());
    builder.addInteger(columnInfo.skip_idIndex, object.realmGet$skip_id());
    builder.addBoolean(columnInfo.isDirResultsFoundIndex, object.realmGet$isDirResultsFound());
    builder.addString(columnInfo.directionRouteResultIndex, object.realmGet$directionRouteResult());
    builder.addBoolean(columnInfo.orderAcceptIndex, object.realmGet$orderAccept());
    builder.addBoolean(columnInfo.orderArriveIndex, object.realmGet$orderArrive());
    builder.addBoolean(columnInfo.orderDeliverIndex, object.realmGet$orderDeliver());

    // From here on the new row exists and holds every scalar value. If a nested copy below throws,
    // this row and its cache entry are already in place with only some links set.
    com_bellevan_app_models_OrderRealmProxy realmObjectCopy = createProxy(realm, builder.createNewObject());
    // Registering the copy before any link is followed breaks cycles. If a linked object refers
    // back to this Order, its own copyOrUpdate finds this entry and links to it instead of
    // recursing forever.
    cache.put(object, realmObjectCopy);

    // Each single link follows the same rule. Null clears the link on the copy. An object already
    // in the cache reuses its copy. Anything else is copied recursively with the same cache, flags
    // and update setting.
    Customer customerObj = object.realmGet$customer();
    if (customerObj == null) {
      realmObjectCopy.realmSet$customer(null);
    } else {
      Customer cachecustomer = (Customer) cache.get(customerObj);
      if (cachecustomer != null) {
        realmObjectCopy.realmSet$customer(cachecustomer);
      } else {
        realmObjectCopy.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CustomerRealmProxy.CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class), customerObj, update, cache, flags));
      }
    }

    // A null source list leaves the copy's list as created. A non-null list, even an empty one, is
    // cleared and refilled in source order.
    RealmList<OrderItem> orderItemsList = object.realmGet$orderItems();
    if (orderItemsList != null) {
      RealmList<OrderItem> orderItemsRealmList = realmObjectCopy.realmGet$orderItems();
      // Clearing first means the managed list ends up with exactly the source's elements, with no
      // entries left over.
      orderItemsRealmList.clear();
      for (int i = 0; i < orderItemsList.size(); i++) {
        OrderItem orderItemsItem = orderItemsList.get(i);
        // The cache is checked per element. If the same OrderItem appears twice, say at positions
        // 0 and 3, it is copied once and both positions point to that one managed object.
        OrderItem cacheorderItems = (OrderItem) cache.get(orderItemsItem);
        if (cacheorderItems != null) {
          orderItemsRealmList.add(cacheorderItems);
        } else {
          orderItemsRealmList.add(com_bellevan_app_models_OrderItemRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_OrderItemRealmProxy.OrderItemColumnInfo) realm.getSchema().getColumnInfo(OrderItem.class), orderItemsItem, update, cache, flags));
        }
      }
    }

    // Transactions follow the same list rule as orderItems: null leaves the list alone, otherwise
    // it is cleared and refilled in order with cached copies reused.
    RealmList<Transaction> transactionsList = object.realmGet$transactions();
    if (transactionsList != null) {
      RealmList<Transaction> transactionsRealmList = realmObjectCopy.realmGet$transactions();
      transactionsRealmList.clear();
      for (int i = 0; i < transactionsList.size(); i++) {
        Transaction transactionsItem = transactionsList.get(i);
        Transaction cachetransactions = (Transaction) cache.get(transactionsItem);
        if (cachetransactions != null) {
          transactionsRealmList.add(cachetransactions);
        } else {
          transactionsRealmList.add(com_bellevan_app_models_TransactionRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TransactionRealmProxy.TransactionColumnInfo) realm.getSchema().getColumnInfo(Transaction.class), transactionsItem, update, cache, flags));
        }
      }
    }

    DeliverBy deliverByObj = object.realmGet$deliverBy();
    if (deliverByObj == null) {
      realmObjectCopy.realmSet$deliverBy(null);
    } else {
      DeliverBy cachedeliverBy = (DeliverBy) cache.get(deliverByObj);
      if (cachedeliverBy != null) {
        realmObjectCopy.realmSet$deliverBy(cachedeliverBy);
      } else {
        realmObjectCopy.realmSet$deliverBy(com_bellevan_app_models_DeliverByRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_DeliverByRealmProxy.DeliverByColumnInfo) realm.getSchema().getColumnInfo(DeliverBy.class), deliverByObj, update, cache, flags));
      }
    }

    // deliverOn, deliveredOn and createdOn are three separate links to ServerDate. If the source
    // uses one ServerDate instance in two of them, the cache gives both links the same managed
    // copy rather than two rows.
    ServerDate deliverOnObj = object.realmGet$deliverOn();
    if (deliverOnObj == null) {
      realmObjectCopy.realmSet$deliverOn(null);
    } else {
      ServerDate cachedeliverOn = (ServerDate) cache.get(deliverOnObj);
      if (cachedeliverOn != null) {
        realmObjectCopy.realmSet$deliverOn(cachedeliverOn);
      } else {
        realmObjectCopy.realmSet$deliverOn(com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.getSchema().getColumnInfo(ServerDate.class), deliverOnObj, update, cache, flags));
      }
    }

    ServerDate deliveredOnObj = object.realmGet$deliveredOn();
    if (deliveredOnObj == null) {
      realmObjectCopy.realmSet$deliveredOn(null);
    } else {
      ServerDate cachedeliveredOn = (ServerDate) cache.get(deliveredOnObj);
      if (cachedeliveredOn != null) {
        realmObjectCopy.realmSet$deliveredOn(cachedeliveredOn);
      } else {
        realmObjectCopy.realmSet$deliveredOn(com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.getSchema().getColumnInfo(ServerDate.class), deliveredOnObj, update, cache, flags));
      }
    }

    ServerDate createdOnObj = object.realmGet$createdOn();
    if (createdOnObj == null) {
      realmObjectCopy.realmSet$createdOn(null);
    } else {
      ServerDate cachecreatedOn = (ServerDate) cache.get(createdOnObj);
      if (cachecreatedOn != null) {
        realmObjectCopy.realmSet$createdOn(cachecreatedOn);
      } else {
        realmObjectCopy.realmSet$createdOn(com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.getSchema().getColumnInfo(ServerDate.class), createdOnObj, update, cache, flags));
      }
    }

    // status and offlineStatus share the Status type. The same sharing through the cache applies
    // when both point to one instance.
    Status statusObj = object.realmGet$status();
    if (statusObj == null) {
      realmObjectCopy.realmSet$status(null);
    } else {
      Status cachestatus = (Status) cache.get(statusObj);
      if (cachestatus != null) {
        realmObjectCopy.realmSet$status(cachestatus);
      } else {
        realmObjectCopy.realmSet$status(com_bellevan_app_models_StatusRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_StatusRealmProxy.StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class), statusObj, update, cache, flags));
      }
    }

    Status offlineStatusObj = object.realmGet$offlineStatus();
    if (offlineStatusObj == null) {
      realmObjectCopy.realmSet$offlineStatus(null);
    } else {
      Status cacheofflineStatus = (Status) cache.get(offlineStatusObj);
      if (cacheofflineStatus != null) {
        realmObjectCopy.realmSet$offlineStatus(cacheofflineStatus);
      } else {
        realmObjectCopy.realmSet$offlineStatus(com_bellevan_app_models_StatusRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_StatusRealmProxy.StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class), offlineStatusObj, update, cache, flags));
      }
    }

    // Coupon books and coupons are copied as two independent lists. A Coupon reachable from both
    // is still copied only once, because the cache spans the whole call tree.
    RealmList<CouponBook> couponBooksList = object.realmGet$couponBooks();
    if (couponBooksList != null) {
      RealmList<CouponBook> couponBooksRealmList = realmObjectCopy.realmGet$couponBooks();
      couponBooksRealmList.clear();
      for (int i = 0; i < couponBooksList.size(); i++) {
        CouponBook couponBooksItem = couponBooksList.get(i);
        CouponBook cachecouponBooks = (CouponBook) cache.get(couponBooksItem);
        if (cachecouponBooks != null) {
          couponBooksRealmList.add(cachecouponBooks);
        } else {
          couponBooksRealmList.add(com_bellevan_app_models_CouponBookRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CouponBookRealmProxy.CouponBookColumnInfo) realm.getSchema().getColumnInfo(CouponBook.class), couponBooksItem, update, cache, flags));
        }
      }
    }

    RealmList<Coupon> couponsList = object.realmGet$coupons();
    if (couponsList != null) {
      RealmList<Coupon> couponsRealmList = realmObjectCopy.realmGet$coupons();
      couponsRealmList.clear();
      for (int i = 0; i < couponsList.size(); i++) {
        Coupon couponsItem = couponsList.get(i);
        Coupon cachecoupons = (Coupon) cache.get(couponsItem);
        if (cachecoupons != null) {
          couponsRealmList.add(cachecoupons);
        } else {
          couponsRealmList.add(com_bellevan_app_models_CouponRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CouponRealmProxy.CouponColumnInfo) realm.getSchema().getColumnInfo(Coupon.class), couponsItem, update, cache, flags));
        }
      }
    }

    // The column info for OrderDTO is cast to io.realm.OrderDTOColumnInfo, not to a nested class
    // of its proxy as the other links are. The cast must match what the schema returns for
    // OrderDTO.
    OrderDTO dtoObj = object.realmGet$dto();
    if (dtoObj == null) {
      realmObjectCopy.realmSet$dto(null);
    } else {
      OrderDTO cachedto = (OrderDTO) cache.get(dtoObj);
      if (cachedto != null) {
        realmObjectCopy.realmSet$dto(cachedto);
      } else {
        realmObjectCopy.realmSet$dto(com_bellevan_app_models_dto_OrderDTORealmProxy.copyOrUpdate(realm, (io.realm.OrderDTOColumnInfo) realm.getSchema().getColumnInfo(OrderDTO.class), dtoObj, update, cache, flags));
      }
    }

    // order_company is handled like the other lists. Companies already copied elsewhere in this
    // call tree are reused.
    RealmList<Company> order_companyList = object.realmGet$order_company();
    if (order_companyList != null) {
      RealmList<Company> order_companyRealmList = realmObjectCopy.realmGet$order_company();
      order_companyRealmList.clear();
      for (int i = 0; i < order_companyList.size(); i++) {
        Company order_companyItem = order_companyList.get(i);
        Company cacheorder_company = (Company) cache.get(order_companyItem);
        if (cacheorder_company != null) {
          order_companyRealmList.add(cacheorder_company);
        } else {
          order_companyRealmList.add(com_bellevan_app_models_CompanyRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CompanyRealmProxy.CompanyColumnInfo) realm.getSchema().getColumnInfo(Company.class), order_companyItem, update, cache, flags));
        }
      }
    }

    PaymentTerm payment_termObj = object.realmGet$payment_term();
    if (payment_termObj == null) {
      realmObjectCopy.realmSet$payment_term(null);
    } else {
      PaymentTerm cachepayment_term = (PaymentTerm) cache.get(payment_termObj);
      if (cachepayment_term != null) {
        realmObjectCopy.realmSet$payment_term(cachepayment_term);
      } else {
        realmObjectCopy.realmSet$payment_term(com_bellevan_app_models_PaymentTermRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_PaymentTermRealmProxy.PaymentTermColumnInfo) realm.getSchema().getColumnInfo(PaymentTerm.class), payment_termObj, update, cache, flags));
      }
    }

    JourneyOrderArea areaObj = object.realmGet$area();
    if (areaObj == null) {
      realmObjectCopy.realmSet$area(null);
    } else {
      JourneyOrderArea cachearea = (JourneyOrderArea) cache.get(areaObj);
      if (cachearea != null) {
        realmObjectCopy.realmSet$area(cachearea);
      } else {
        realmObjectCopy.realmSet$area(com_bellevan_app_models_JourneyOrderAreaRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_JourneyOrderAreaRealmProxy.JourneyOrderAreaColumnInfo) realm.getSchema().getColumnInfo(JourneyOrderArea.class), areaObj, update, cache, flags));
      }
    }

    OrderStates scan_stateObj = object.realmGet$scan_state();
    if (scan_stateObj == null) {
      realmObjectCopy.realmSet$scan_state(null);
    } else {
      OrderStates cachescan_state = (OrderStates) cache.get(scan_stateObj);
      if (cachescan_state != null) {
        realmObjectCopy.realmSet$scan_state(cachescan_state);
      } else {
        realmObjectCopy.realmSet$scan_state(com_bellevan_app_models_OrderStatesRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_OrderStatesRealmProxy.OrderStatesColumnInfo) realm.getSchema().getColumnInfo(OrderStates.class), scan_stateObj, update, cache, flags));
      }
    }

    // Pickup locations keep their source order. This matters wherever the list is read by
    // position.
    RealmList<PickupLocations> pickup_locationsList = object.realmGet$pickup_locations();
    if (pickup_locationsList != null) {
      RealmList<PickupLocations> pickup_locationsRealmList = realmObjectCopy.realmGet$pickup_locations();
      pickup_locationsRealmList.clear();
      for (int i = 0; i < pickup_locationsList.size(); i++) {
        PickupLocations pickup_locationsItem = pickup_locationsList.get(i);
        PickupLocations cachepickup_locations = (PickupLocations) cache.get(pickup_locationsItem);
        if (cachepickup_locations != null) {
          pickup_locationsRealmList.add(cachepickup_locations);
        } else {
          pickup_locationsRealmList.add(com_bellevan_app_models_PickupLocationsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_PickupLocationsRealmProxy.PickupLocationsColumnInfo) realm.getSchema().getColumnInfo(PickupLocations.class), pickup_locationsItem, update, cache, flags));
        }
      }
    }

    // bid and cod_data are optional single links. Null on the source always ends as null on the
    // copy.
    BID bidObj = object.realmGet$bid();
    if (bidObj == null) {
      realmObjectCopy.realmSet$bid(null);
    } else {
      BID cachebid = (BID) cache.get(bidObj);
      if (cachebid != null) {
        realmObjectCopy.realmSet$bid(cachebid);
      } else {
        realmObjectCopy.realmSet$bid(com_bellevan_app_models_BIDRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_BIDRealmProxy.BIDColumnInfo) realm.getSchema().getColumnInfo(BID.class), bidObj, update, cache, flags));
      }
    }

    CODLimits cod_dataObj = object.realmGet$cod_data();
    if (cod_dataObj == null) {
      realmObjectCopy.realmSet$cod_data(null);
    } else {
      CODLimits cachecod_data = (CODLimits) cache.get(cod_dataObj);
      if (cachecod_data != null) {
        realmObjectCopy.realmSet$cod_data(cachecod_data);
      } else {
        realmObjectCopy.realmSet$cod_data(com_bellevan_app_models_CODLimitsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CODLimitsRealmProxy.CODLimitsColumnInfo) realm.getSchema().getColumnInfo(CODLimits.class), cod_dataObj, update, cache, flags));
      }
    }

    // Order loads are cleared and refilled like the other lists. The clear runs only when the
    // source list is non-null.
    RealmList<OrderLoad> orderLoadsList = object.realmGet$orderLoads();
    if (orderLoadsList != null) {
      RealmList<OrderLoad> orderLoadsRealmList = realmObjectCopy.realmGet$orderLoads();
      orderLoadsRealmList.clear();
      for (int i = 0; i < orderLoadsList.size(); i++) {
        OrderLoad orderLoadsItem = orderLoadsList.get(i);
        OrderLoad cacheorderLoads = (OrderLoad) cache.get(orderLoadsItem);
        if (cacheorderLoads != null) {
          orderLoadsRealmList.add(cacheorderLoads);
        } else {
          orderLoadsRealmList.add(com_bellevan_app_models_OrderLoadRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_OrderLoadRealmProxy.OrderLoadColumnInfo) realm.getSchema().getColumnInfo(OrderLoad.class), orderLoadsItem, update, cache, flags));
        }
      }
    }

    InventoryPackingUnit inventory_categoryObj = object.realmGet$inventory_category();
    if (inventory_categoryObj == null) {
      realmObjectCopy.realmSet$inventory_category(null);
    } else {
      InventoryPackingUnit cacheinventory_category = (InventoryPackingUnit) cache.get(inventory_categoryObj);
      if (cacheinventory_category != null) {
        realmObjectCopy.realmSet$inventory_category(cacheinventory_category);
      } else {
        realmObjectCopy.realmSet$inventory_category(com_bellevan_app_models_InventoryPackingUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_InventoryPackingUnitRealmProxy.InventoryPackingUnitColumnInfo) realm.getSchema().getColumnInfo(InventoryPackingUnit.class), inventory_categoryObj, update, cache, flags));
      }
    }

    // rto_pickup_address and rto_delivered_address both link to RTOAddress. One source instance
    // used for both ends up as one shared managed row.
    RTOAddress rto_pickup_addressObj = object.realmGet$rto_pickup_address();
    if (rto_pickup_addressObj == null) {
      realmObjectCopy.realmSet$rto_pickup_address(null);
    } else {
      RTOAddress cachertoPickupAddress = (RTOAddress) cache.get(rto_pickup_addressObj);
      if (cachertoPickupAddress != null) {
        realmObjectCopy.realmSet$rto_pickup_address(cachertoPickupAddress);
      } else {
        realmObjectCopy.realmSet$rto_pickup_address(com_bellevan_app_models_RTOAddressRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_RTOAddressRealmProxy.RTOAddressColumnInfo) realm.getSchema().getColumnInfo(RTOAddress.class), rto_pickup_addressObj, update, cache, flags));
      }
    }

    RTOAddress rto_delivered_addressObj = object.realmGet$rto_delivered_address();
    if (rto_delivered_addressObj == null) {
      realmObjectCopy.realmSet$rto_delivered_address(null);
    } else {
      RTOAddress cachertoDeliveredAddress = (RTOAddress) cache.get(rto_delivered_addressObj);
      if (cachertoDeliveredAddress != null) {
        realmObjectCopy.realmSet$rto_delivered_address(cachertoDeliveredAddress);
      } else {
        realmObjectCopy.realmSet$rto_delivered_address(com_bellevan_app_models_RTOAddressRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_RTOAddressRealmProxy.RTOAddressColumnInfo) realm.getSchema().getColumnInfo(RTOAddress.class), rto_delivered_addressObj, update, cache, flags));
      }
    }

    // The returned object is the managed copy, not the argument. Later changes to the unmanaged
    // source are not reflected in it.
    return realmObjectCopy;
  }

/**
 * Managed proxy for Order. It extends the model class so the rest of the app can use it as an
 * Order, and its proxy state ties it to a Realm row.
 */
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

    /**
     * Rewrites the existing row behind realmObject, the proxy copyOrUpdate built for the row whose
     * mId matches, with every column copy() writes, read from newObject. Links are resolved through
     * the cache or the linked proxies' copyOrUpdate with update set; a null list is written as an
     * empty one. The existing realmObject is returned, not a new proxy.
     */
    static Order update(Realm realm, OrderColumnInfo columnInfo, Order realmObject, Order newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Order.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.mIdIndex, newObject.realmGet$mId());
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.totalQtyIndex, newObject.realmGet$totalQty());
        builder.addDouble(columnInfo.totalPriceIndex, newObject.realmGet$totalPrice());
        builder.addDouble(columnInfo.totalDicountIndex, newObject.realmGet$totalDicount());
        builder.addDouble(columnInfo.totalAfterDiscountIndex, newObject.realmGet$totalAfterDiscount());
        builder.addDouble(columnInfo.beforeTaxIndex, newObject.realmGet$beforeTax());
        builder.addDouble(columnInfo.afterTaxIndex, newObject.realmGet$afterTax());
        builder.addDouble(columnInfo.totalTaxIndex, newObject.realmGet$totalTax());
        builder.addString(columnInfo.paymentIndex, newObject.realmGet$payment());
        builder.addBoolean(columnInfo.isSyncedIndex, newObject.realmGet$isSynced());
        builder.addBoolean(columnInfo.isEditedIndex, newObject.realmGet$isEdited());
        builder.addString(columnInfo.paymentMethodIndex, newObject.realmGet$paymentMethod());
        builder.addString(columnInfo.sender_facilityIndex, newObject.realmGet$sender_facility());
        builder.addDouble(columnInfo.receivedPaymentIndex, newObject.realmGet$receivedPayment());
        builder.addInteger(columnInfo.recurringIndex, newObject.realmGet$recurring());
        builder.addInteger(columnInfo.is_contact_visibleIndex, newObject.realmGet$is_contact_visible());
        builder.addInteger(columnInfo.is_price_visibleIndex, newObject.realmGet$is_price_visible());
        builder.addInteger(columnInfo.sequenceNumberIndex, newObject.realmGet$sequenceNumber());
        builder.addInteger(columnInfo.loadOutIdIndex, newObject.realmGet$loadOutId());
        builder.addInteger(columnInfo.typeIndex, newObject.realmGet$type());
        builder.addString(columnInfo.order_total_amountIndex, newObject.realmGet$order_total_amount());
        builder.addDouble(columnInfo.order_total_amount_taxIndex, newObject.realmGet$order_total_amount_tax());
        builder.addDouble(columnInfo.order_total_amount_after_taxIndex, newObject.realmGet$order_total_amount_after_tax());
        builder.addDouble(columnInfo.total_amount_after_tax_AEDIndex, newObject.realmGet$total_amount_after_tax_AED());
        builder.addDouble(columnInfo.total_amount_after_tax_USDIndex, newObject.realmGet$total_amount_after_tax_USD());
        builder.addString(columnInfo.order_total_discountIndex, newObject.realmGet$order_total_discount());
        builder.addString(columnInfo.order_total_after_discountIndex, newObject.realmGet$order_total_after_discount());
        builder.addString(columnInfo.order_total_Temp_depositIndex, newObject.realmGet$order_total_Temp_deposit());
        builder.addString(columnInfo.order_total_Extra_depositIndex, newObject.realmGet$order_total_Extra_deposit());
        builder.addInteger(columnInfo.payment_typeIndex, newObject.realmGet$payment_type());
        builder.addString(columnInfo.order_quantityIndex, newObject.realmGet$order_quantity());
        builder.addDouble(columnInfo.order_coupon_payment_with_taxIndex, newObject.realmGet$order_coupon_payment_with_tax());
        builder.addDouble(columnInfo.order_coupon_payment_tax_amountIndex, newObject.realmGet$order_coupon_payment_tax_amount());
        builder.addDouble(columnInfo.order_coupon_payment_without_taxIndex, newObject.realmGet$order_coupon_payment_without_tax());
        builder.addInteger(columnInfo.indexIdIndex, newObject.realmGet$indexId());
        builder.addInteger(columnInfo.matchQuantityIndex, newObject.realmGet$matchQuantity());
        builder.addDouble(columnInfo.latIndex, newObject.realmGet$lat());
        builder.addDouble(columnInfo.lngIndex, newObject.realmGet$lng());
        builder.addString(columnInfo.addressIndex, newObject.realmGet$address());
        builder.addString(columnInfo.checkNoIndex, newObject.realmGet$checkNo());
        builder.addString(columnInfo.signatureStringIndex, newObject.realmGet$signatureString());
        builder.addString(columnInfo.signatureUrlIndex, newObject.realmGet$signatureUrl());
        builder.addDouble(columnInfo.create_order_latIndex, newObject.realmGet$create_order_lat());
        builder.addDouble(columnInfo.create_order_lngIndex, newObject.realmGet$create_order_lng());
        builder.addString(columnInfo.create_addressIndex, newObject.realmGet$create_address());
        builder.addString(columnInfo.create_order_dateIndex, newObject.realmGet$create_order_date());
        builder.addDouble(columnInfo.final_order_latIndex, newObject.realmGet$final_order_lat());
        builder.addDouble(columnInfo.final_order_lngIndex, newObject.realmGet$final_order_lng());
        builder.addString(columnInfo.final_addressIndex, newObject.realmGet$final_address());
        builder.addString(columnInfo.openOrderAreaIndex, newObject.realmGet$openOrderArea());
        builder.addString(columnInfo.finalOrderAreaIndex, newObject.realmGet$finalOrderArea());
        builder.addInteger(columnInfo.ispickupIndex, newObject.realmGet$ispickup());
        builder.addString(columnInfo.pickup_latitudeIndex, newObject.realmGet$pickup_latitude());
        builder.addString(columnInfo.pickup_longitudeIndex, newObject.realmGet$pickup_longitude());
        builder.addString(columnInfo.pickup_addressIndex, newObject.realmGet$pickup_address());
        builder.addString(columnInfo.receiver_nameIndex, newObject.realmGet$receiver_name());
        builder.addString(columnInfo.receiver_addressIndex, newObject.realmGet$receiver_address());
        builder.addString(columnInfo.receiver_latitudeIndex, newObject.realmGet$receiver_latitude());
        builder.addString(columnInfo.receiver_longitudeIndex, newObject.realmGet$receiver_longitude());
        builder.addString(columnInfo.receiver_phoneIndex, newObject.realmGet$receiver_phone());
        builder.addString(columnInfo.payeeIndex, newObject.realmGet$payee());
        builder.addString(columnInfo.to_be_received_codIndex, newObject.realmGet$to_be_received_cod());
        builder.addString(columnInfo.sub_localityIndex, newObject.realmGet$sub_locality());
        builder.addString(columnInfo.localityIndex, newObject.realmGet$locality());
        builder.addInteger(columnInfo.vehicle_typeIndex, newObject.realmGet$vehicle_type());
        builder.addInteger(columnInfo.mobile_order_statusIndex, newObject.realmGet$mobile_order_status());
        builder.addString(columnInfo.accept_order_distanceIndex, newObject.realmGet$accept_order_distance());
        builder.addString(columnInfo.accept_order_durationIndex, newObject.realmGet$accept_order_duration());
        builder.addString(columnInfo.pickup_dateIndex, newObject.realmGet$pickup_date());
        builder.addString(columnInfo.pickup_time_fromIndex, newObject.realmGet$pickup_time_from());
        builder.addString(columnInfo.pickup_time_toIndex, newObject.realmGet$pickup_time_to());
        builder.addInteger(columnInfo.is_redeliverIndex, newObject.realmGet$is_redeliver());
        builder.addInteger(columnInfo.is_accepted_fullfilment_orderIndex, newObject.realmGet$is_accepted_fullfilment_order());
        builder.addString(columnInfo.accept_fulfillment_order_addressIndex, newObject.realmGet$accept_fulfillment_order_address());
        builder.addString(columnInfo.accept_fulfillment_order_dateIndex, newObject.realmGet$accept_fulfillment_order_date());
        builder.addString(columnInfo.accept_fullfilment_order_latitudeIndex, newObject.realmGet$accept_fullfilment_order_latitude());
        builder.addString(columnInfo.accept_fullfilment_order_longitudeIndex, newObject.realmGet$accept_fullfilment_order_longitude());
        builder.addInteger(columnInfo.is_order_arrivedIndex, newObject.realmGet$is_order_arrived());
        builder.addString(columnInfo.arrived_addressIndex, newObject.realmGet$arrived_address());
        builder.addString(columnInfo.order_arrived_date_timeIndex, newObject.realmGet$order_arrived_date_time());
        builder.addString(columnInfo.arrived_latitudeIndex, newObject.realmGet$arrived_latitude());
        builder.addString(columnInfo.arrived_longitudeIndex, newObject.realmGet$arrived_longitude());
        builder.addInteger(columnInfo.is_order_pickupIndex, newObject.realmGet$is_order_pickup());
        builder.addString(columnInfo.order_pickup_date_timeIndex, newObject.realmGet$order_pickup_date_time());
        builder.addString(columnInfo.order_pickup_distanceIndex, newObject.realmGet$order_pickup_distance());
        builder.addString(columnInfo.order_pickup_durationIndex, newObject.realmGet$order_pickup_duration());
        builder.addString(columnInfo.payment_amountIndex, newObject.realmGet$payment_amount());
        builder.addString(columnInfo.order_notesIndex, newObject.realmGet$order_notes());
        builder.addString(columnInfo.tracking_noIndex, newObject.realmGet$tracking_no());
        builder.addString(columnInfo.reference_idIndex, newObject.realmGet$reference_id());
        builder.addString(columnInfo.tracking_bar_codeIndex, newObject.realmGet$tracking_bar_code());
        builder.addString(columnInfo.delivery_dateIndex, newObject.realmGet$delivery_date());
        builder.addString(columnInfo.delivery_time_fromIndex, newObject.realmGet$delivery_time_from());
        builder.addString(columnInfo.delivery_time_toIndex, newObject.realmGet$delivery_time_to());
        builder.addInteger(columnInfo.is_p2pIndex, newObject.realmGet$is_p2p());
        builder.addInteger(columnInfo.total_scheduled_ordersIndex, newObject.realmGet$total_scheduled_orders());
        builder.addInteger(columnInfo.total_delivered_ordersIndex, newObject.realmGet$total_delivered_orders());
        builder.addDouble(columnInfo.driver_earningIndex, newObject.realmGet$driver_earning());
        builder.addString(columnInfo.disbursed_amountIndex, newObject.realmGet$disbursed_amount());
        builder.addString(columnInfo.disbursement_dateIndex, newObject.realmGet$disbursement_date());
        builder.addInteger(columnInfo.is_bidIndex, newObject.realmGet$is_bid());
        builder.addInteger(columnInfo.is_returnedIndex, newObject.realmGet$is_returned());
        builder.addInteger(columnInfo.isOtpEnabledIndex, newObject.realmGet$isOtpEnabled());
        builder.addString(columnInfo.payment_term_idIndex, newObject.realmGet$payment_term_id());
        builder.addString(columnInfo.destination_chargesIndex, newObject.realmGet$destination_charges());
        builder.addString(columnInfo.destination_charges_with_taxIndex, newObject.realmGet$destination_charges_with_tax());
        builder.addString(columnInfo.declared_insurance_amountIndex, newObject.realmGet$declared_insurance_amount());
        builder.addString(columnInfo.receiver_postal_codeIndex, newObject.realmGet$receiver_postal_code());
        builder.addString(columnInfo.declared_amountIndex, newObject.realmGet$declared_amount());
        builder.addString(columnInfo.pickup_localityIndex, newObject.realmGet$pickup_locality());
        builder.addString(columnInfo.pickup_sub_localityIndex, newObject.realmGet$pickup_sub_locality());
        builder.addString(columnInfo.receiver_localityIndex, newObject.realmGet$receiver_locality());
        builder.addString(columnInfo.receiver_sub_localityIndex, newObject.realmGet$receiver_sub_locality());
        builder.addString(columnInfo.pictureStringIndex, newObject.realmGet$pictureString());
        builder.addString(columnInfo.pictureStringTwoIndex, newObject.realmGet$pictureStringTwo());
        builder.addString(columnInfo.pictureStringThreeIndex, newObject.realmGet$pictureStringThree());
        builder.addString(columnInfo.pictureStringFourIndex, newObject.realmGet$pictureStringFour());
        builder.addString(columnInfo.pictureStringFiveIndex, newObject.realmGet$pictureStringFive());
        builder.addInteger(columnInfo.order_number_for_mapIndex, newObject.realmGet$order_number_for_map());
        builder.addDouble(columnInfo.order_amount_sortingIndex, newObject.realmGet$order_amount_sorting());
        builder.addInteger(columnInfo.bgColorIndex, newObject.realmGet$bgColor());
        builder.addInteger(columnInfo.sorting_typeIndex, newObject.realmGet$sorting_type());
        builder.addDouble(columnInfo.order_distanceIndex, newObject.realmGet$order_distance());
        builder.addDouble(columnInfo.collected_amountIndex, newObject.realmGet$collected_amount());
        builder.addDouble(columnInfo.deliver_amountIndex, newObject.realmGet$deliver_amount());
        builder.addBoolean(columnInfo.isDeliverAgainIndex, newObject.realmGet$isDeliverAgain());
        builder.addString(columnInfo.order_timerIndex, newObject.realmGet$order_timer());
        builder.addString(columnInfo.current_order_timeIndex, newObject.realmGet$current_order_time());
        builder.addString(columnInfo.finish_order_timeIndex, newObject.realmGet$finish_order_time());
        builder.addInteger(columnInfo.skip_idIndex, newObject.realmGet$skip_id());
        builder.addBoolean(columnInfo.isDirResultsFoundIndex, newObject.realmGet$isDirResultsFound());
        builder.addString(columnInfo.directionRouteResultIndex, newObject.realmGet$directionRouteResult());
        builder.addBoolean(columnInfo.orderAcceptIndex, newObject.realmGet$orderAccept());
        builder.addBoolean(columnInfo.orderArriveIndex, newObject.realmGet$orderArrive());
        builder.addBoolean(columnInfo.orderDeliverIndex, newObject.realmGet$orderDeliver());

        Customer customerObj = newObject.realmGet$customer();
        if (customerObj == null) {
            builder.addNull(columnInfo.customerIndex);
        } else {
            Customer cachecustomer = (Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                builder.addObject(columnInfo.customerIndex, cachecustomer);
            } else {
                builder.addObject(columnInfo.customerIndex, com_bellevan_app_models_CustomerRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CustomerRealmProxy.CustomerColumnInfo) realm.getSchema().getColumnInfo(Customer.class), customerObj, true, cache, flags));
            }
        }

        RealmList<OrderItem> orderItemsList = newObject.realmGet$orderItems();
        if (orderItemsList != null) {
            RealmList<OrderItem> orderItemsManagedCopy = new RealmList<OrderItem>();
            for (int i = 0; i < orderItemsList.size(); i++) {
                OrderItem orderItemsItem = orderItemsList.get(i);
                OrderItem cacheorderItems = (OrderItem) cache.get(orderItemsItem);
                if (cacheorderItems != null) {
                    orderItemsManagedCopy.add(cacheorderItems);
                } else {
                    orderItemsManagedCopy.add(com_bellevan_app_models_OrderItemRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_OrderItemRealmProxy.OrderItemColumnInfo) realm.getSchema().getColumnInfo(OrderItem.class), orderItemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.orderItemsIndex, orderItemsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.orderItemsIndex, new RealmList<OrderItem>());
        }

        RealmList<Transaction> transactionsList = newObject.realmGet$transactions();
        if (transactionsList != null) {
            RealmList<Transaction> transactionsManagedCopy = new RealmList<Transaction>();
            for (int i = 0; i < transactionsList.size(); i++) {
                Transaction transactionsItem = transactionsList.get(i);
                Transaction cachetransactions = (Transaction) cache.get(transactionsItem);
                if (cachetransactions != null) {
                    transactionsManagedCopy.add(cachetransactions);
                } else {
                    transactionsManagedCopy.add(com_bellevan_app_models_TransactionRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TransactionRealmProxy.TransactionColumnInfo) realm.getSchema().getColumnInfo(Transaction.class), transactionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.transactionsIndex, transactionsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.transactionsIndex, new RealmList<Transaction>());
        }

        DeliverBy deliverByObj = newObject.realmGet$deliverBy();
        if (deliverByObj == null) {
            builder.addNull(columnInfo.deliverByIndex);
        } else {
            DeliverBy cachedeliverBy = (DeliverBy) cache.get(deliverByObj);
            if (cachedeliverBy != null) {
                builder.addObject(columnInfo.deliverByIndex, cachedeliverBy);
            } else {
                builder.addObject(columnInfo.deliverByIndex, com_bellevan_app_models_DeliverByRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_DeliverByRealmProxy.DeliverByColumnInfo) realm.getSchema().getColumnInfo(DeliverBy.class), deliverByObj, true, cache, flags));
            }
        }

        ServerDate deliverOnObj = newObject.realmGet$deliverOn();
        if (deliverOnObj == null) {
            builder.addNull(columnInfo.deliverOnIndex);
        } else {
            ServerDate cachedeliverOn = (ServerDate) cache.get(deliverOnObj);
            if (cachedeliverOn != null) {
                builder.addObject(columnInfo.deliverOnIndex, cachedeliverOn);
            } else {
                builder.addObject(columnInfo.deliverOnIndex, com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.getSchema().getColumnInfo(ServerDate.class), deliverOnObj, true, cache, flags));
            }
        }

        ServerDate deliveredOnObj = newObject.realmGet$deliveredOn();
        if (deliveredOnObj == null) {
            builder.addNull(columnInfo.deliveredOnIndex);
        } else {
            ServerDate cachedeliveredOn = (ServerDate) cache.get(deliveredOnObj);
            if (cachedeliveredOn != null) {
                builder.addObject(columnInfo.deliveredOnIndex, cachedeliveredOn);
            } else {
                builder.addObject(columnInfo.deliveredOnIndex, com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.getSchema().getColumnInfo(ServerDate.class), deliveredOnObj, true, cache, flags));
            }
        }

        ServerDate createdOnObj = newObject.realmGet$createdOn();
        if (createdOnObj == null) {
            builder.addNull(columnInfo.createdOnIndex);
        } else {
            ServerDate cachecreatedOn = (ServerDate) cache.get(createdOnObj);
            if (cachecreatedOn != null) {
                builder.addObject(columnInfo.createdOnIndex, cachecreatedOn);
            } else {
                builder.addObject(columnInfo.createdOnIndex, com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.getSchema().getColumnInfo(ServerDate.class), createdOnObj, true, cache, flags));
            }
        }

        Status statusObj = newObject.realmGet$status();
        if (statusObj == null) {
            builder.addNull(columnInfo.statusIndex);
        } else {
            Status cachestatus = (Status) cache.get(statusObj);
            if (cachestatus != null) {
                builder.addObject(columnInfo.statusIndex, cachestatus);
            } else {
                builder.addObject(columnInfo.statusIndex, com_bellevan_app_models_StatusRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_StatusRealmProxy.StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class), statusObj, true, cache, flags));
            }
        }

        Status offlineStatusObj = newObject.realmGet$offlineStatus();
        if (offlineStatusObj == null) {
            builder.addNull(columnInfo.offlineStatusIndex);
        } else {
            Status cacheofflineStatus = (Status) cache.get(offlineStatusObj);
            if (cacheofflineStatus != null) {
                builder.addObject(columnInfo.offlineStatusIndex, cacheofflineStatus);
            } else {
                builder.addObject(columnInfo.offlineStatusIndex, com_bellevan_app_models_StatusRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_StatusRealmProxy.StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class), offlineStatusObj, true, cache, flags));
            }
        }

        RealmList<CouponBook> couponBooksList = newObject.realmGet$couponBooks();
        if (couponBooksList != null) {
            RealmList<CouponBook> couponBooksManagedCopy = new RealmList<CouponBook>();
            for (int i = 0; i < couponBooksList.size(); i++) {
                CouponBook couponBooksItem = couponBooksList.get(i);
                CouponBook cachecouponBooks = (CouponBook) cache.get(couponBooksItem);
                if (cachecouponBooks != null) {
                    couponBooksManagedCopy.add(cachecouponBooks);
                } else {
                    couponBooksManagedCopy.add(com_bellevan_app_models_CouponBookRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CouponBookRealmProxy.CouponBookColumnInfo) realm.getSchema().getColumnInfo(CouponBook.class), couponBooksItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.couponBooksIndex, couponBooksManagedCopy);
        } else {
            builder.addObjectList(columnInfo.couponBooksIndex, new RealmList<CouponBook>());
        }

        RealmList<Coupon> couponsList = newObject.realmGet$coupons();
        if (couponsList != null) {
            RealmList<Coupon> couponsManagedCopy = new RealmList<Coupon>();
            for (int i = 0; i < couponsList.size(); i++) {
                Coupon couponsItem = couponsList.get(i);
                Coupon cachecoupons = (Coupon) cache.get(couponsItem);
                if (cachecoupons != null) {
                    couponsManagedCopy.add(cachecoupons);
                } else {
                    couponsManagedCopy.add(com_bellevan_app_models_CouponRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CouponRealmProxy.CouponColumnInfo) realm.getSchema().getColumnInfo(Coupon.class), couponsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.couponsIndex, couponsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.couponsIndex, new RealmList<Coupon>());
        }

        OrderDTO dtoObj = newObject.realmGet$dto();
        if (dtoObj == null) {
            builder.addNull(columnInfo.dtoIndex);
        } else {
            OrderDTO cachedto = (OrderDTO) cache.get(dtoObj);
            if (cachedto != null) {
                builder.addObject(columnInfo.dtoIndex, cachedto);
            } else {
                builder.addObject(columnInfo.dtoIndex, com_bellevan_app_models_dto_OrderDTORealmProxy.copyOrUpdate(realm, (io.realm.OrderDTOColumnInfo) realm.getSchema().getColumnInfo(OrderDTO.class), dtoObj, true, cache, flags));
            }
        }

        RealmList<Company> order_companyList = newObject.realmGet$order_company();
        if (order_companyList != null) {
            RealmList<Company> order_companyManagedCopy = new RealmList<Company>();
            for (int i = 0; i < order_companyList.size(); i++) {
                Company order_companyItem = order_companyList.get(i);
                Company cacheorder_company = (Company) cache.get(order_companyItem);
                if (cacheorder_company != null) {
                    order_companyManagedCopy.add(cacheorder_company);
                } else {
                    order_companyManagedCopy.add(com_bellevan_app_models_CompanyRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CompanyRealmProxy.CompanyColumnInfo) realm.getSchema().getColumnInfo(Company.class), order_companyItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.orderCompanyIndex, order_companyManagedCopy);
        } else {
            builder.addObjectList(columnInfo.orderCompanyIndex, new RealmList<Company>());
        }

        PaymentTerm payment_termObj = newObject.realmGet$payment_term();
        if (payment_termObj == null) {
            builder.addNull(columnInfo.payment_termIndex);
        } else {
            PaymentTerm cachepayment_term = (PaymentTerm) cache.get(payment_termObj);
            if (cachepayment_term != null) {
                builder.addObject(columnInfo.payment_termIndex, cachepayment_term);
            } else {
                builder.addObject(columnInfo.payment_termIndex, com_bellevan_app_models_PaymentTermRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_PaymentTermRealmProxy.PaymentTermColumnInfo) realm.getSchema().getColumnInfo(PaymentTerm.class), payment_termObj, true, cache, flags));
            }
        }

        JourneyOrderArea areaObj = newObject.realmGet$area();
        if (areaObj == null) {
            builder.addNull(columnInfo.areaIndex);
        } else {
            JourneyOrderArea cachearea = (JourneyOrderArea) cache.get(areaObj);
            if (cachearea != null) {
                builder.addObject(columnInfo.areaIndex, cachearea);
            } else {
                builder.addObject(columnInfo.areaIndex, com_bellevan_app_models_JourneyOrderAreaRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_JourneyOrderAreaRealmProxy.JourneyOrderAreaColumnInfo) realm.getSchema().getColumnInfo(JourneyOrderArea.class), areaObj, true, cache, flags));
            }
        }

        OrderStates scan_stateObj = newObject.realmGet$scan_state();
        if (scan_stateObj == null) {
            builder.addNull(columnInfo.scan_stateIndex);
        } else {
            OrderStates cachescan_state = (OrderStates) cache.get(scan_stateObj);
            if (cachescan_state != null) {
                builder.addObject(columnInfo.scan_stateIndex, cachescan_state);
            } else {
                builder.addObject(columnInfo.scan_stateIndex, com_bellevan_app_models_OrderStatesRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_OrderStatesRealmProxy.OrderStatesColumnInfo) realm.getSchema().getColumnInfo(OrderStates.class), scan_stateObj, true, cache, flags));
            }
        }

        RealmList<PickupLocations> pickup_locationsList = newObject.realmGet$pickup_locations();
        if (pickup_locationsList != null) {
            RealmList<PickupLocations> pickup_locationsManagedCopy = new RealmList<PickupLocations>();
            for (int i = 0; i < pickup_locationsList.size(); i++) {
                PickupLocations pickup_locationsItem = pickup_locationsList.get(i);
                PickupLocations cachepickup_locations = (PickupLocations) cache.get(pickup_locationsItem);
                if (cachepickup_locations != null) {
                    pickup_locationsManagedCopy.add(cachepickup_locations);
                } else {
                    pickup_locationsManagedCopy.add(com_bellevan_app_models_PickupLocationsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_PickupLocationsRealmProxy.PickupLocationsColumnInfo) realm.getSchema().getColumnInfo(PickupLocations.class), pickup_locationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.pickupLocationsIndex, pickup_locationsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.pickupLocationsIndex, new RealmList<PickupLocations>());
        }

        BID bidObj = newObject.realmGet$bid();
        if (bidObj == null) {
            builder.addNull(columnInfo.bidIndex);
        } else {
            BID cachebid = (BID) cache.get(bidObj);
            if (cachebid != null) {
                builder.addObject(columnInfo.bidIndex, cachebid);
            } else {
                builder.addObject(columnInfo.bidIndex, com_bellevan_app_models_BIDRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_BIDRealmProxy.BIDColumnInfo) realm.getSchema().getColumnInfo(BID.class), bidObj, true, cache, flags));
            }
        }

        CODLimits cod_dataObj = newObject.realmGet$cod_data();
        if (cod_dataObj == null) {
            builder.addNull(columnInfo.cod_dataIndex);
        } else {
            CODLimits cachecod_data = (CODLimits) cache.get(cod_dataObj);
            if (cachecod_data != null) {
                builder.addObject(columnInfo.cod_dataIndex, cachecod_data);
            } else {
                builder.addObject(columnInfo.cod_dataIndex, com_bellevan_app_models_CODLimitsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CODLimitsRealmProxy.CODLimitsColumnInfo) realm.getSchema().getColumnInfo(CODLimits.class), cod_dataObj, true, cache, flags));
            }
        }

        RealmList<OrderLoad> orderLoadsList = newObject.realmGet$orderLoads();
        if (orderLoadsList != null) {
            RealmList<OrderLoad> orderLoadsManagedCopy = new RealmList<OrderLoad>();
            for (int i = 0; i < orderLoadsList.size(); i++) {
                OrderLoad orderLoadsItem = orderLoadsList.get(i);
                OrderLoad cacheorderLoads = (OrderLoad) cache.get(orderLoadsItem);
                if (cacheorderLoads != null) {
                    orderLoadsManagedCopy.add(cacheorderLoads);
                } else {
                    orderLoadsManagedCopy.add(com_bellevan_app_models_OrderLoadRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_OrderLoadRealmProxy.OrderLoadColumnInfo) realm.getSchema().getColumnInfo(OrderLoad.class), orderLoadsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.orderLoadsIndex, orderLoadsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.orderLoadsIndex, new RealmList<OrderLoad>());
        }

        InventoryPackingUnit inventory_categoryObj = newObject.realmGet$inventory_category();
        if (inventory_categoryObj == null) {
            builder.addNull(columnInfo.inventoryCategoryIndex);
        } else {
            InventoryPackingUnit cacheinventory_category = (InventoryPackingUnit) cache.get(inventory_categoryObj);
            if (cacheinventory_category != null) {
                builder.addObject(columnInfo.inventoryCategoryIndex, cacheinventory_category);
            } else {
                builder.addObject(columnInfo.inventoryCategoryIndex, com_bellevan_app_models_InventoryPackingUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_InventoryPackingUnitRealmProxy.InventoryPackingUnitColumnInfo) realm.getSchema().getColumnInfo(InventoryPackingUnit.class), inventory_categoryObj, true, cache, flags));
            }
        }

        RTOAddress rto_pickup_addressObj = newObject.realmGet$rto_pickup_address();
        if (rto_pickup_addressObj == null) {
            builder.addNull(columnInfo.rto_pickup_addressIndex);
        } else {
            RTOAddress cacherto_pickup_address = (RTOAddress) cache.get(rto_pickup_addressObj);
            if (cacherto_pickup_address != null) {
                builder.addObject(columnInfo.rto_pickup_addressIndex, cacherto_pickup_address);
            } else {
                builder.addObject(columnInfo.rto_pickup_addressIndex, com_bellevan_app_models_RTOAddressRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_RTOAddressRealmProxy.RTOAddressColumnInfo) realm.getSchema().getColumnInfo(RTOAddress.class), rto_pickup_addressObj, true, cache, flags));
            }
        }

        RTOAddress rto_delivered_addressObj = newObject.realmGet$rto_delivered_address();
        if (rto_delivered_addressObj == null) {
            builder.addNull(columnInfo.rto_delivered_addressIndex);
        } else {
            RTOAddress cacherto_delivered_address = (RTOAddress) cache.get(rto_delivered_addressObj);
            if (cacherto_delivered_address != null) {
                builder.addObject(columnInfo.rto_delivered_addressIndex, cacherto_delivered_address);
            } else {
                builder.addObject(columnInfo.rto_delivered_addressIndex, com_bellevan_app_models_RTOAddressRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_RTOAddressRealmProxy.RTOAddressColumnInfo) realm.getSchema().getColumnInfo(RTOAddress.class), rto_delivered_addressObj, true, cache, flags));
            }
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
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

/**
 * Proxy subclass of Order that carries the Realm schema for the "Order" class. The schema is built
 * once when this class loads and is shared by every caller.
 */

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

/**
 * Proxy that backs an Order with a row in an open Realm. Every getter here reads the stored row,
 * not the fields inherited from Order. Values therefore follow the row in the Realm, and reads
 * stop working once that Realm is closed.
 */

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
    private RealmList<Company> order_companyRealmList;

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
        // This reads arrived_addressIndex. Column-info names do not always match the getter names,
        // so check the index used when adding or renaming a field.
        return proxyState.getRow$realm().getString(columnInfo.arrived_addressIndex);
    }

    @Override
    public String realmGet$arrived_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.arrived_latitudeIndex);
    }

    @Override
    public String realmGet$arrived_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.arrived_longitudeIndex);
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
        return proxyState.getRow$realm().getDouble(columnInfo.collected_amountIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.create_addressIndex);
    }

    @Override
    public String realmGet$create_order_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.create_order_dateIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.current_order_timeIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.declared_amountIndex);
    }

    @Override
    public String realmGet$declared_insurance_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.declared_insurance_amountIndex);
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
        return proxyState.getRow$realm().getDouble(columnInfo.deliver_amountIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.delivery_dateIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.destination_chargesIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.disbursed_amountIndex);
    }

    @Override
    public String realmGet$disbursement_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.disbursement_dateIndex);
    }

    @Override
    public double realmGet$driver_earning() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.driver_earningIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.final_addressIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.finish_order_timeIndex);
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
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_accepted_fullfilment_orderIndex);
    }

    @Override
    public int realmGet$is_bid() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_bidIndex);
    }

    @Override
    public int realmGet$is_contact_visible() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_contact_visibleIndex);
    }

    @Override
    public int realmGet$is_order_arrived() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_order_arrivedIndex);
    }

    @Override
    public int realmGet$is_order_pickup() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_order_pickupIndex);
    }

    @Override
    public int realmGet$is_p2p() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_p2pIndex);
    }

    @Override
    public int realmGet$is_price_visible() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_price_visibleIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.order_arrived_date_timeIndex);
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
        return proxyState.getRow$realm().getDouble(columnInfo.order_coupon_payment_tax_amountIndex);
    }

    @Override
    public double realmGet$order_coupon_payment_with_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.order_coupon_payment_with_taxIndex);
    }

    @Override
    public double realmGet$order_coupon_payment_without_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.order_coupon_payment_without_taxIndex);
    }

    @Override
    public double realmGet$order_distance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.order_distanceIndex);
    }

    @Override
    public String realmGet$order_notes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_notesIndex);
    }

    @Override
    public int realmGet$order_number_for_map() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.order_number_for_mapIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.order_quantityIndex);
    }

    @Override
    public String realmGet$order_timer() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_timerIndex);
    }

    @Override
    public String realmGet$order_total_Extra_deposit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_total_Extra_depositIndex);
    }

    @Override
    public String realmGet$order_total_Temp_deposit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_total_Temp_depositIndex);
    }

    @Override
    public String realmGet$order_total_after_discount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_total_after_discountIndex);
    }

    @Override
    public String realmGet$order_total_amount() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as text, unlike order_total_amount_after_tax, which is a double.
        return proxyState.getRow$realm().getString(columnInfo.order_total_amountIndex);
    }

    @Override
    public double realmGet$order_total_amount_after_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.order_total_amount_after_taxIndex);
    }

    @Override
    public double realmGet$order_total_amount_tax() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.order_total_amount_taxIndex);
    }

    @Override
    public String realmGet$order_total_discount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.order_total_discountIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.payment_amountIndex);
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
        return (int) proxyState.getRow$realm().getLong(columnInfo.payment_typeIndex);
    }

    @Override
    public String realmGet$pickup_address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_addressIndex);
    }

    @Override
    public String realmGet$pickup_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_dateIndex);
    }

    @Override
    public String realmGet$pickup_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_latitudeIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.pickup_longitudeIndex);
    }

    @Override
    public String realmGet$pickup_sub_locality() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_sub_localityIndex);
    }

    @Override
    public String realmGet$pickup_time_from() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_time_fromIndex);
    }

    @Override
    public String realmGet$pickup_time_to() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pickup_time_toIndex);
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
        return proxyState.getRow$realm().getString(columnInfo.receiver_addressIndex);
    }

    @Override
    public String realmGet$receiver_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiver_latitudeIndex);
    }

    @Override
    public String realmGet$receiver_locality() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiver_localityIndex);
    }

    @Override
    public String realmGet$receiver_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiver_longitudeIndex);
    }

    @Override
    public String realmGet$receiver_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiver_nameIndex);
    }

    @Override
    public String realmGet$receiver_phone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.receiver_phoneIndex);
    }

    @Override
    public String realmGet$receiver_postal_code() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as text and returned as stored, or null.
        return proxyState.getRow$realm().getString(columnInfo.receiver_postal_codeIndex);
    }

/**
 * Proxy subclass of Order. Each realmGet$ or realmSet$ override reads or writes a column of the
 * backing row, found by a key held in columnInfo, in place of the Java field the base class
 * declares.
 */

  /**
   * Filled on the first realmGet$transactions call and then returned unchanged, so every later
   * call gets the same list instance.
   */
  private RealmList<Transaction> transactions;

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$receiver_sub_locality() {
    // Every getter makes this call before touching the row, and so does the second path of every
    // setter. Any added accessor should make it first as well.
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.receiver_sub_localityIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$recurring() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.recurringIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$reference_id() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.reference_idIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public RTOAddress realmGet$rto_delivered_address() {
    proxyState.f().d();
    // A link that reads as null comes back as null here. Only a set link has its q(...) value read
    // and turned into an object through k(...).
    if (proxyState.g().L(columnInfo.rto_delivered_addressIndex)) {
      return null;
    }
    return proxyState.f().k(RTOAddress.class, proxyState.g().q(columnInfo.rto_delivered_addressIndex), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public RTOAddress realmGet$rto_pickup_address() {
    proxyState.f().d();
    if (proxyState.g().L(columnInfo.rto_pickup_addressIndex)) {
      return null;
    }
    return proxyState.f().k(RTOAddress.class, proxyState.g().q(columnInfo.rto_pickup_addressIndex), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public OrderStates realmGet$scan_state() {
    proxyState.f().d();
    if (proxyState.g().L(columnInfo.scan_stateIndex)) {
      return null;
    }
    return proxyState.f().k(OrderStates.class, proxyState.g().q(columnInfo.scan_stateIndex), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$sender_facility() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.sender_facilityIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$sequenceNumber() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.sequenceNumberIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$signatureString() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.signatureStringIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$signatureUrl() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.signatureUrlIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$skip_id() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.skip_idIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$sorting_type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.sorting_typeIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public Status realmGet$status() {
    proxyState.f().d();
    if (proxyState.g().L(columnInfo.statusIndex)) {
      return null;
    }
    return proxyState.f().k(Status.class, proxyState.g().q(columnInfo.statusIndex), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$sub_locality() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.sub_localityIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$to_be_received_cod() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.to_be_received_codIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalAfterDiscount() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalAfterDiscountIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalDicount() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalDicountIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalPrice() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalPriceIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$totalQty() {
    proxyState.f().d();
    // This is the only integer column returned as long. The other integer getters cast the same
    // C(...) result to int.
    return (long) proxyState.g().C(columnInfo.totalQtyIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalTax() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalTaxIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$total_amount_after_tax_AED() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.total_amount_after_tax_AEDIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$total_amount_after_tax_USD() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.total_amount_after_tax_USDIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$total_delivered_orders() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.total_delivered_ordersIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$total_scheduled_orders() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.total_scheduled_ordersIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$tracking_bar_code() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.tracking_bar_codeIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$tracking_no() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.tracking_noIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<Transaction> realmGet$transactions() {
    proxyState.f().d();

    // Once the list is cached, the column key is not read again for the life of this proxy.
    if (transactions != null) {
      return transactions;
    }
    final Class clazzName = Transaction.class;
    // The list wraps the OsList for transactionsIndex and is built only once per proxy, on the
    // first call.
    final OsList osList = this.proxyState.g().E(columnInfo.transactionsIndex);
    transactions = new RealmList<>(clazzName, osList, proxyState.f());
    return transactions;
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.typeIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$vehicle_type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.vehicle_typeIndex);
  }

  @Override
  public void realmSet$accept_fulfillment_order_address(java.lang.String value) {
    // There are two write paths. When proxyState.i() holds, the value goes through row.b1(),
    // addressed by this row's row.T(). Otherwise it is written on the row directly, after the same
    // f().d() call the getters use.
    if (proxyState.i()) {
      // When proxyState.d() is false, the setter returns without writing and without any error, so
      // the caller's value is dropped.
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      // Both paths give null its own call. null is never passed to the call that writes a value.
      if (value == null) {
        row.b1().E(columnInfo.accept_fulfillment_order_addressIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fulfillment_order_addressIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fulfillment_order_addressIndex);
      } else {
        proxyState.g().a(columnInfo.accept_fulfillment_order_addressIndex, value);
      }
    }
  }

  @Override
  public void realmSet$accept_fulfillment_order_date(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_fulfillment_order_dateIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fulfillment_order_dateIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fulfillment_order_dateIndex);
      } else {
        proxyState.g().a(columnInfo.accept_fulfillment_order_dateIndex, value);
      }
    }
  }

  @Override
  public void realmSet$accept_fullfilment_order_latitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_fullfilment_order_latitudeIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fullfilment_order_latitudeIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fullfilment_order_latitudeIndex);
      } else {
        proxyState.g().a(columnInfo.accept_fullfilment_order_latitudeIndex, value);
      }
    }
  }

  @Override
  public void realmSet$accept_fullfilment_order_longitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_fullfilment_order_longitudeIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fullfilment_order_longitudeIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fullfilment_order_longitudeIndex);
      } else {
        proxyState.g().a(columnInfo.accept_fullfilment_order_longitudeIndex, value);
      }
    }
  }

  @Override
  public void realmSet$accept_order_distance(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_order_distanceIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_order_distanceIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_order_distanceIndex);
      } else {
        proxyState.g().a(columnInfo.accept_order_distanceIndex, value);
      }
    }
  }

  @Override
  public void realmSet$accept_order_duration(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_order_durationIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_order_durationIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_order_durationIndex);
      } else {
        proxyState.g().a(columnInfo.accept_order_durationIndex, value);
      }
    }
  }

  @Override
  public void realmSet$address(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.addressIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.addressIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.addressIndex);
      } else {
        proxyState.g().a(columnInfo.addressIndex, value);
      }
    }
  }

  @Override
  public void realmSet$afterTax(double value) {
    // The value is a primitive double, so there is no null case and one call covers every value.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.afterTaxIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.afterTaxIndex, value);
    }
  }

  @Override
  public void realmSet$area(JourneyOrderArea value) {
    // This cast runs before either branch. If f() does not return a Realm, every call throws
    // ClassCastException, including calls on the path that never uses realm.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // This literal must equal the field name. While "area" is listed in proxyState.e(),
        // assignments to area on this path are ignored. Renaming the field without changing this
        // string stops the skip.
        if (proxyState.e().contains("area")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          // value is reassigned here, so the link written below targets the returned object and
          // not the caller's instance.
          value = realm.L(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          // With a null value the link is cleared, and the null value is never cast to
          // RealmObjectProxy.
          row.G(columnInfo.areaIndex);
        } else {
          // Every link setter and list setter applies proxyState.c to the linked value before
          // reading that value's row index. Keep that order.
          proxyState.c(value);
          final long linkIndex = columnInfo.areaIndex;
          final long targetIndex = row.T();
          // targetIndex is this order's row index. linkedObjectIndex is the linked object's own
          // row index, read through its proxy state.
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      // No copy step runs on this path, so a non-null value must already implement
      // RealmObjectProxy. Otherwise the cast below throws ClassCastException.
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.areaIndex);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.areaIndex;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$arrived_address(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.arrived_addressIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.arrived_addressIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.arrived_addressIndex);
      } else {
        proxyState.g().a(columnInfo.arrived_addressIndex, value);
      }
    }
  }

  @Override
  public void realmSet$arrived_latitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.arrived_latitudeIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.arrived_latitudeIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.arrived_latitudeIndex);
      } else {
        proxyState.g().a(columnInfo.arrived_latitudeIndex, value);
      }
    }
  }

  @Override
  public void realmSet$arrived_longitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.arrived_longitudeIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.arrived_longitudeIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.arrived_longitudeIndex);
      } else {
        proxyState.g().a(columnInfo.arrived_longitudeIndex, value);
      }
    }
  }

  @Override
  public void realmSet$beforeTax(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.beforeTaxIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.beforeTaxIndex, value);
    }
  }

  @Override
  public void realmSet$bgColor(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().D(columnInfo.bgColorIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.bgColorIndex, value);
    }
  }

  @Override
  public void realmSet$bid(BID value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "bid" for the skip to take effect.
        if (proxyState.e().contains("bid")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          // value is reassigned here, so the link below points at the returned object. realm.O is
          // used here, not realm.L as in realmSet$area.
          value = realm.O(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.bidIndex);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.bidIndex;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.bidIndex);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.bidIndex;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$checkNo(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.checkNoIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.checkNoIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.checkNoIndex);
      } else {
        proxyState.g().a(columnInfo.checkNoIndex, value);
      }
    }
  }

  @Override
  public void realmSet$cod_data(CODLimits value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "cod_data" for the skip to take effect.
        if (proxyState.e().contains("cod_data")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.cod_dataIndex);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.cod_dataIndex;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.cod_dataIndex);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.cod_dataIndex;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$collected_amount(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.collected_amountIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.collected_amountIndex, value);
    }
  }

  /**
   * Replaces the contents of the couponBooks list column. A null value empties it. An empty list
   * also leaves no entries: either the stored size is already zero and the loop does nothing, or
   * H() clears the list and nothing is appended.
   */
  @Override
  public void realmSet$couponBooks(RealmList<CouponBook> value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      // While "couponBooks" is listed in proxyState.e(), this path returns before any write.
      if (proxyState.e().contains("couponBooks")) {
        return;
      }
      // Only a list for which t() is false gets rebuilt. Items go into a fresh RealmList, so the
      // caller's list object is not altered.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) this.proxyState.f();
        final RealmList<CouponBook> original = value;
        value = new RealmList<>();
        for (CouponBook item: original) {
          // null items and managed items are added unchanged. Only unmanaged items are replaced by
          // the result of realm.O, and their order is kept.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.O(item));
          }
        }
      }
    }

    // Unlike the scalar setters, both paths reach this shared tail. On the first path, the list
    // writes run only after the conversion above.
    this.proxyState.f().d();
    OsList osList = this.proxyState.g().E(columnInfo.couponBooksIndex);
    // When the sizes are equal, S(i, ...) overwrites each entry by position and the length stays
    // the same. Any other size clears the list with H() and appends in order. For example, 3
    // stored and 3 given means three overwrites; 3 stored and 2 given means a clear, then two
    // appends.
    if (value != null && value.size() == osList.V()) {
      // For lists of equal length, each element is set in place
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        CouponBook linkedObject = value.get(i);
        // Each element goes through proxyState.c before its row index is read, the same as in the
        // single-link setters.
        this.proxyState.c(linkedObject);
        osList.S(i, ((RealmObjectProxy)linkedObject).a().g().T());
      }
    } else {
      osList.H();
      // null returns only after H() has run, so passing null leaves the list empty rather than
      // unchanged.
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        CouponBook linkedObject = value.get(i);
        this.proxyState.c(linkedObject);
        osList.k(((RealmObjectProxy)linkedObject).a().g().T());
      }
    }
  }

  /**
   * Follows the same steps as realmSet$couponBooks, with "coupons" as the skip name and realm.L
   * for unmanaged items.
   */
  @Override
  public void realmSet$coupons(RealmList<Coupon> value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("coupons")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) this.proxyState.f();
        final RealmList<Coupon> original = value;
        value = new RealmList<>();
        for (Coupon item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.L(item));
          }
        }
      }
    }

    this.proxyState.f().d();
    OsList osList = this.proxyState.g().E(columnInfo.couponsIndex);
    // Same rule as couponBooks: equal sizes are overwritten in place, and any other size is
    // cleared and refilled in order.
    if (value != null && value.size() == osList.V()) {
      // For lists of equal length, each element is set in place
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Coupon linkedObject = value.get(i);
        this.proxyState.c(linkedObject);
        osList.S(i, ((RealmObjectProxy)linkedObject).a().g().T());
      }
    } else {
      osList.H();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Coupon linkedObject = value.get(i);
        this.proxyState.c(linkedObject);
        osList.k(((RealmObjectProxy)linkedObject).a().g().T());
      }
    }
  }

  @Override
  public void realmSet$create_address(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.create_addressIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.create_addressIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.create_addressIndex);
      } else {
        proxyState.g().a(columnInfo.create_addressIndex, value);
      }
    }
  }

  @Override
  public void realmSet$create_order_date(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.create_order_dateIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.create_order_dateIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.create_order_dateIndex);
      } else {
        proxyState.g().a(columnInfo.create_order_dateIndex, value);
      }
    }
  }

  @Override
  public void realmSet$create_order_lat(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.create_order_latIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.create_order_latIndex, value);
    }
  }

  @Override
  public void realmSet$create_order_lng(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.create_order_lngIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.create_order_lngIndex, value);
    }
  }

  /**
   * Same link-setter steps as realmSet$area: skip if "createdOn" is listed, copy an unmanaged
   * value through realm.L, then clear the link or point it at the value.
   */
  @Override
  public void realmSet$createdOn(ServerDate value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "createdOn" for the skip to take effect.
        if (proxyState.e().contains("createdOn")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.createdOnIndex);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.createdOnIndex;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.createdOnIndex);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.createdOnIndex;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$current_order_time(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.current_order_timeIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.current_order_timeIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.current_order_timeIndex);
      } else {
        proxyState.g().a(columnInfo.current_order_timeIndex, value);
      }
    }
  }

  /**
   * Same link-setter steps as realmSet$bid, with realm.O used for an unmanaged Customer.
   */
  @Override
  public void realmSet$customer(Customer value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "customer" for the skip to take effect.
        if (proxyState.e().contains("customer")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          // The caller's Customer instance is not the one linked when it was unmanaged. The object
          // returned here is linked instead.
          value = realm.O(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.customerIndex);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.customerIndex;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.customerIndex);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.customerIndex;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$declared_amount(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.declared_amountIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.declared_amountIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.declared_amountIndex);
      } else {
        proxyState.g().a(columnInfo.declared_amountIndex, value);
      }
    }
  }

/**
 * Proxy for Order whose realmSet$ overrides follow one of four shapes: string, primitive, link,
 * and the primary key. Each splits on proxyState.i(). The true branch writes through row.b1() with
 * the key from row.T(), and the other branch writes through proxyState.g() directly. A new field
 * should copy the setter of the same type, including the trailing true argument.
 */

    @Override
    public void realmSet$declared_insurance_amount(String value) {
        if (proxyState.i()) {
            // When this check fails, the setter returns without writing and without throwing. The
            // caller gets no sign that the value was dropped.
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Null takes the E call and non-null takes F, so F is only ever called with a non-null
            // string. The same split applies in the other branch with i and a.
            if (value == null) {
                row.b1().E(columnInfo.declared_insurance_amountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.declared_insurance_amountIndex, row.T(), value, true);
            }
        } else {
            // In this branch every setter calls proxyState.f().d() before touching the row. Keep
            // that call first in any new setter.
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.declared_insurance_amountIndex);
            } else {
                proxyState.g().a(columnInfo.declared_insurance_amountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$deliverBy(DeliverBy value) {
        // This cast runs before any branch. proxyState.f() must return a Realm even when value is
        // null or the setter returns early; otherwise a ClassCastException is thrown.
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // The literal must match the field name exactly. When proxyState.e() contains it, the
            // setter returns before any conversion or write, so renaming the field without
            // updating this string changes which calls are skipped.
            if (proxyState.e().contains("deliverBy")) {
                return;
            }
            // An unmanaged value is copied into the realm before it is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                // The deliverBy, deliverOn and deliveredOn setters use realm.L here. The dto,
                // inventory_category and offlineStatus setters use realm.O. A new link setter
                // should copy the call from the setter for the same target type.
                value = realm.L(value);
            }
            Row row = proxyState.g();
            // Null clears the link with row.G and returns before proxyState.c, so c never receives
            // null. It also skips the conversion above.
            if (value == null) {
                row.G(columnInfo.deliverByIndex);
                return;
            }
            // The object recorded here is the one returned by realm.L when a conversion happened,
            // not the caller's original reference.
            proxyState.c(value);
            row.b1().C(columnInfo.deliverByIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.deliverByIndex);
            return;
        }
        // This branch has no isManaged check. Value must already be a RealmObjectProxy, or the
        // cast below throws ClassCastException after proxyState.c(value) has already run.
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.deliverByIndex, valueRow.T());

    }

    /**
     * Same shape as realmSet$deliverBy, with the literal "deliverOn" and the realm.L conversion.
     */
    @Override
    public void realmSet$deliverOn(ServerDate value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("deliverOn")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.deliverOnIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.deliverOnIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.deliverOnIndex);
            return;
        }
        // The order matters here too: proxyState.c runs before the cast, so a value that is not a
        // RealmObjectProxy fails only after c has seen it.
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.deliverOnIndex, valueRow.T());

    }

    @Override
    public void realmSet$deliver_amount(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Primitive columns have no null path. Every double is passed through unchanged, with
            // no range or NaN check.
            row.b1().B(columnInfo.deliver_amountIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.deliver_amountIndex, value);
        }
    }

    /**
     * Same shape as realmSet$deliverBy, with the literal "deliveredOn" and the realm.L conversion.
     */
    @Override
    public void realmSet$deliveredOn(ServerDate value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("deliveredOn")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.deliveredOnIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.deliveredOnIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.deliveredOnIndex);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.deliveredOnIndex, valueRow.T());

    }

    @Override
    public void realmSet$delivery_date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.delivery_dateIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.delivery_dateIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.delivery_dateIndex);
            } else {
                proxyState.g().a(columnInfo.delivery_dateIndex, value);
            }
        }
    }

    @Override
    public void realmSet$delivery_time_from(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.delivery_time_fromIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.delivery_time_fromIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.delivery_time_fromIndex);
            } else {
                proxyState.g().a(columnInfo.delivery_time_fromIndex, value);
            }
        }
    }

    @Override
    public void realmSet$delivery_time_to(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.delivery_time_toIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.delivery_time_toIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.delivery_time_toIndex);
            } else {
                proxyState.g().a(columnInfo.delivery_time_toIndex, value);
            }
        }
    }

    @Override
    public void realmSet$destination_charges(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.destination_chargesIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.destination_chargesIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.destination_chargesIndex);
            } else {
                proxyState.g().a(columnInfo.destination_chargesIndex, value);
            }
        }
    }

    @Override
    public void realmSet$destination_charges_with_tax(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.destination_charges_with_taxIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.destination_charges_with_taxIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.destination_charges_with_taxIndex);
            } else {
                proxyState.g().a(columnInfo.destination_charges_with_taxIndex, value);
            }
        }
    }

    @Override
    public void realmSet$directionRouteResult(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.directionRouteResultIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.directionRouteResultIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.directionRouteResultIndex);
            } else {
                proxyState.g().a(columnInfo.directionRouteResultIndex, value);
            }
        }
    }

    @Override
    public void realmSet$disbursed_amount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.disbursed_amountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.disbursed_amountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.disbursed_amountIndex);
            } else {
                proxyState.g().a(columnInfo.disbursed_amountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$disbursement_date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.disbursement_dateIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.disbursement_dateIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.disbursement_dateIndex);
            } else {
                proxyState.g().a(columnInfo.disbursement_dateIndex, value);
            }
        }
    }

    @Override
    public void realmSet$driver_earning(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.driver_earningIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.driver_earningIndex, value);
        }
    }

    /**
     * Same shape as realmSet$deliverBy, but unmanaged values go through realm.O instead of
     * realm.L.
     */
    @Override
    public void realmSet$dto(OrderDTO value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("dto")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.dtoIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.dtoIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        // A null dto clears the link in this branch as well. It returns before proxyState.c and
        // before the cast.
        if (value == null) {
            row.G(columnInfo.dtoIndex);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.dtoIndex, valueRow.T());

    }

    @Override
    public void realmSet$finalOrderArea(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.finalOrderAreaIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.finalOrderAreaIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.finalOrderAreaIndex);
            } else {
                proxyState.g().a(columnInfo.finalOrderAreaIndex, value);
            }
        }
    }

    @Override
    public void realmSet$final_address(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.final_addressIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.final_addressIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.final_addressIndex);
            } else {
                proxyState.g().a(columnInfo.final_addressIndex, value);
            }
        }
    }

    @Override
    public void realmSet$final_order_lat(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.final_order_latIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.final_order_latIndex, value);
        }
    }

    @Override
    public void realmSet$final_order_lng(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.final_order_lngIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.final_order_lngIndex, value);
        }
    }

    @Override
    public void realmSet$finish_order_time(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.finish_order_timeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.finish_order_timeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.finish_order_timeIndex);
            } else {
                proxyState.g().a(columnInfo.finish_order_timeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Unlike mId, id is an ordinary long column and can be rewritten in both branches.
            row.b1().D(columnInfo.idIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.idIndex, value);
        }
    }

    @Override
    public void realmSet$indexId(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // The int fields use the same D and d calls as the long fields id and loadOutId.
            row.b1().D(columnInfo.indexIdIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.indexIdIndex, value);
        }
    }

    /**
     * Same shape as realmSet$dto, with the literal "inventory_category" and the realm.O
     * conversion.
     */
    @Override
    public void realmSet$inventory_category(InventoryPackingUnit value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("inventory_category")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.inventoryCategoryIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.inventoryCategoryIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.inventoryCategoryIndex);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.inventoryCategoryIndex, valueRow.T());

    }

    @Override
    public void realmSet$isDeliverAgain(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isDeliverAgainIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isDeliverAgainIndex, value);
        }
    }

    @Override
    public void realmSet$isDirResultsFound(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isDirResultsFoundIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isDirResultsFoundIndex, value);
        }
    }

    @Override
    public void realmSet$isEdited(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isEditedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isEditedIndex, value);
        }
    }

    @Override
    public void realmSet$isOtpEnabled(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isOtpEnabledIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isOtpEnabledIndex, value);
        }
    }

    @Override
    public void realmSet$isSynced(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isSyncedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isSyncedIndex, value);
        }
    }

    @Override
    public void realmSet$is_accepted_fullfilment_order(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_accepted_fullfilment_orderIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_accepted_fullfilment_orderIndex, value);
        }
    }

    @Override
    public void realmSet$is_bid(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_bidIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_bidIndex, value);
        }
    }

    @Override
    public void realmSet$is_contact_visible(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_contact_visibleIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_contact_visibleIndex, value);
        }
    }

    @Override
    public void realmSet$is_order_arrived(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_order_arrivedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_order_arrivedIndex, value);
        }
    }

    @Override
    public void realmSet$is_order_pickup(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_order_pickupIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_order_pickupIndex, value);
        }
    }

    @Override
    public void realmSet$is_p2p(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_p2pIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_p2pIndex, value);
        }
    }

    @Override
    public void realmSet$is_price_visible(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_price_visibleIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_price_visibleIndex, value);
        }
    }

    @Override
    public void realmSet$is_redeliver(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_redeliverIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_redeliverIndex, value);
        }
    }

    @Override
    public void realmSet$is_returned(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_returnedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_returnedIndex, value);
        }
    }

    @Override
    public void realmSet$ispickup(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.ispickupIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.ispickupIndex, value);
        }
    }

    @Override
    public void realmSet$lat(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.latIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.latIndex, value);
        }
    }

    @Override
    public void realmSet$lng(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.lngIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.lngIndex, value);
        }
    }

    @Override
    public void realmSet$loadOutId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.loadOutIdIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.loadOutIdIndex, value);
        }
    }

    @Override
    public void realmSet$locality(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.localityIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.localityIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.localityIndex);
            } else {
                proxyState.g().a(columnInfo.localityIndex, value);
            }
        }
    }

    /**
     * In the true branch of proxyState.i() the value argument is ignored and nothing is written.
     * In the other branch this method always throws RealmException, even when the new value equals
     * the stored one.
     */
    @Override
    public void realmSet$mId(long value) {
        // The primary key is only settable while the object is under construction.
        if (!proxyState.i()) {
            proxyState.f().d();
            throw new RealmException("Primary key field 'mId' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$matchQuantity(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.matchQuantityIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.matchQuantityIndex, value);
        }
    }

    @Override
    public void realmSet$mobile_order_status(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.mobile_order_statusIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.mobile_order_statusIndex, value);
        }
    }

    /**
     * Same shape as realmSet$dto, with the literal "offlineStatus" and the realm.O conversion.
     */
    @Override
    public void realmSet$offlineStatus(Status value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("offlineStatus")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.offlineStatusIndex);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.offlineStatusIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.offlineStatusIndex);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.offlineStatusIndex, valueRow.T());

    }

    @Override
    public void realmSet$openOrderArea(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.openOrderAreaIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.openOrderAreaIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.openOrderAreaIndex);
            } else {
                proxyState.g().a(columnInfo.openOrderAreaIndex, value);
            }
        }
    }

/**
 * Proxy for Order that implements RealmObjectProxy. Each realmSet$ override below writes into the
 * backing row at a column index held in columnInfo and never calls the Order setter it overrides.
 * A field added to Order therefore needs its own setter and column index here.
 */

    /**
     * Replaces the whole order_company link list. When proxyState.i() is true, the setter returns
     * without writing if proxyState.d() is false or if proxyState.e() contains "order_company".
     * That string has to stay equal to the field name, or the skip stops matching.
     */
    @Override
    public void realmSet$order_company(RealmList<Company> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("order_company")) {
                return;
            }
            // A new list is built rather than the caller's list being edited, so the RealmList
            // passed in keeps its contents. Elements that RealmObject.isManaged reports as
            // unmanaged are swapped for what realm.L returns. The loops below cast every element
            // to RealmObjectProxy, so this swap must come first. Element order is kept, which the
            // position-by-position write below relies on.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<Company> original = value;
                value = new RealmList<Company>();
                for (Company item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.L(item));
                    }
                }
            }
        }

        // This runs on both paths, unlike the scalar setters, which call proxyState.f().d() only
        // when proxyState.i() is false. When proxyState.i() is false no swap happens, so every
        // element must already be a RealmObjectProxy.
        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.orderCompanyIndex);
        // A null value always takes the else branch. Example: an existing list of 3 links set to 3
        // elements gives three links.S calls at positions 0, 1 and 2 and no links.H. Set to 2
        // elements instead, it calls links.H once and then links.k twice.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                Company linkedObject = value.get(i);
                // proxyState.c is called on each element before its row index is read.
                proxyState.c(linkedObject);
                // Position i in links takes the row index T() of element i, so the order of value
                // becomes the stored order.
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            // An empty value against an empty existing list takes the first branch and makes no
            // calls. Against a non-empty list it calls links.H and appends nothing, which is the
            // same sequence of calls as null.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                Company linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    /**
     * Every scalar setter below has this shape. When proxyState.i() is true and proxyState.d() is
     * false, the value is dropped without an error.
     */
    @Override
    public void realmSet$order_coupon_payment_tax_amount(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // On this path the write goes through row.b1() with the row's own index T() and a
            // trailing true. Doubles use B here and P on the direct path.
            proxyState.g().b1().B(columnInfo.order_coupon_payment_tax_amountIndex, proxyState.g().T(), value, true);
        } else {
            // On the direct path proxyState.f().d() is always called before the row is written.
            proxyState.f().d();
            proxyState.g().P(columnInfo.order_coupon_payment_tax_amountIndex, value);
        }
    }

    @Override
    public void realmSet$order_coupon_payment_with_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.order_coupon_payment_with_taxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.order_coupon_payment_with_taxIndex, value);
        }
    }

    @Override
    public void realmSet$order_coupon_payment_without_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.order_coupon_payment_without_taxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.order_coupon_payment_without_taxIndex, value);
        }
    }

    @Override
    public void realmSet$order_distance(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.order_distanceIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.order_distanceIndex, value);
        }
    }

    /**
     * String setter. Null is written with its own call, E on the b1() path and i on the direct
     * path, and is never passed to the value write, F or a. Any new string column needs the same
     * split.
     */
    @Override
    public void realmSet$order_pickup_distance(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_pickup_distanceIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_pickup_distanceIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_pickup_distanceIndex);
            } else {
                proxyState.g().a(columnInfo.order_pickup_distanceIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_pickup_duration(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_pickup_durationIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_pickup_durationIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_pickup_durationIndex);
            } else {
                proxyState.g().a(columnInfo.order_pickup_durationIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_discount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_total_discountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_total_discountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_total_discountIndex);
            } else {
                proxyState.g().a(columnInfo.order_total_discountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_notes(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_notesIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_notesIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_notesIndex);
            } else {
                proxyState.g().a(columnInfo.order_notesIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_Extra_deposit(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_total_Extra_depositIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_total_Extra_depositIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_total_Extra_depositIndex);
            } else {
                proxyState.g().a(columnInfo.order_total_Extra_depositIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_Temp_deposit(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_total_Temp_depositIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_total_Temp_depositIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_total_Temp_depositIndex);
            } else {
                proxyState.g().a(columnInfo.order_total_Temp_depositIndex, value);
            }
        }
    }

    /**
     * Int columns are written with D on the b1() path and d on the direct path.
     */
    @Override
    public void realmSet$order_number_for_map(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.order_number_for_mapIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.order_number_for_mapIndex, value);
        }
    }

    @Override
    public void realmSet$order_pickup_date_time(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_pickup_date_timeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_pickup_date_timeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_pickup_date_timeIndex);
            } else {
                proxyState.g().a(columnInfo.order_pickup_date_timeIndex, value);
            }
        }
    }

    /**
     * Boolean columns are written with z on the b1() path and v on the direct path.
     */
    @Override
    public void realmSet$orderAccept(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().z(columnInfo.orderAcceptIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.orderAcceptIndex, value);
        }
    }

    @Override
    public void realmSet$orderArrive(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().z(columnInfo.orderArriveIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.orderArriveIndex, value);
        }
    }

    @Override
    public void realmSet$order_arrived_date_time(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_arrived_date_timeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_arrived_date_timeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_arrived_date_timeIndex);
            } else {
                proxyState.g().a(columnInfo.order_arrived_date_timeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$orderDeliver(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().z(columnInfo.orderDeliverIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.orderDeliverIndex, value);
        }
    }

    /**
     * Same flow as realmSet$order_company, with two differences: the skip name is "orderItems",
     * and unmanaged elements are swapped through realm.O instead of realm.L.
     */
    @Override
    public void realmSet$orderItems(RealmList<OrderItem> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("orderItems")) {
                return;
            }
            // The new list leaves the caller's list untouched. Every element must be a
            // RealmObjectProxy by the time the loops below cast it.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<OrderItem> original = value;
                value = new RealmList<OrderItem>();
                for (OrderItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.orderItemsIndex);
        // Example: 4 existing links and 4 new items give four links.S calls. 4 links and 6 items
        // give links.H and six links.k calls.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderItem linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderItem linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    /**
     * Same flow as realmSet$orderItems, with the skip name "orderLoads" and the swap through
     * realm.O.
     */
    @Override
    public void realmSet$orderLoads(RealmList<OrderLoad> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("orderLoads")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<OrderLoad> original = value;
                value = new RealmList<OrderLoad>();
                for (OrderLoad item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.orderLoadsIndex);
        // Equal sizes overwrite in place; any other size, or null, goes through links.H first.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderLoad linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderLoad linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    @Override
    public void realmSet$order_quantity(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_quantityIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_quantityIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_quantityIndex);
            } else {
                proxyState.g().a(columnInfo.order_quantityIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_timer(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_timerIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_timerIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_timerIndex);
            } else {
                proxyState.g().a(columnInfo.order_timerIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_after_discount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_total_after_discountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_total_after_discountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_total_after_discountIndex);
            } else {
                proxyState.g().a(columnInfo.order_total_after_discountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_amount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_total_amountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.order_total_amountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.order_total_amountIndex);
            } else {
                proxyState.g().a(columnInfo.order_total_amountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_amount_after_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.order_total_amount_after_taxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.order_total_amount_after_taxIndex, value);
        }
    }

    @Override
    public void realmSet$order_total_amount_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.order_total_amount_taxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.order_total_amount_taxIndex, value);
        }
    }

    @Override
    public void realmSet$order_amount_sorting(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.order_amount_sortingIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.order_amount_sortingIndex, value);
        }
    }

    @Override
    public void realmSet$payee(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.payeeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.payeeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.payeeIndex);
            } else {
                proxyState.g().a(columnInfo.payeeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$payment(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.paymentIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.paymentIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.paymentIndex);
            } else {
                proxyState.g().a(columnInfo.paymentIndex, value);
            }
        }
    }

    @Override
    public void realmSet$payment_amount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.payment_amountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.payment_amountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.payment_amountIndex);
            } else {
                proxyState.g().a(columnInfo.payment_amountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$paymentMethod(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.paymentMethodIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.paymentMethodIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.paymentMethodIndex);
            } else {
                proxyState.g().a(columnInfo.paymentMethodIndex, value);
            }
        }
    }

    /**
     * Single link to a PaymentTerm. The cast of proxyState.f() to Realm happens before any check,
     * on both paths. When proxyState.i() is true, proxyState.d() is checked first. A
     * "payment_term" entry in proxyState.e() is checked second, and either one ends the call
     * without writing.
     */
    @Override
    public void realmSet$payment_term(PaymentTerm value) {
        Realm realm = (Realm)proxyState.f();

        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("payment_term")) {
                return;
            }
            // An unmanaged value is swapped for what realm.L returns, because the value is cast to
            // RealmObjectProxy below.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                // Null goes to row.G directly, not through row.b1(), and carries no trailing flag.
                row.G(columnInfo.payment_termIndex);
            } else {
                // As with list elements, proxyState.c is called on the value before its row index
                // T() is taken.
                proxyState.c(value);
                row.b1().C(columnInfo.payment_termIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            }
        } else {
            // On the direct path no swap happens, so a non-null value must already be a
            // RealmObjectProxy.
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.payment_termIndex);
            } else {
                proxyState.c(value);
                proxyState.g().c(columnInfo.payment_termIndex, ((RealmObjectProxy) value).a().g().T());
            }
        }
    }

    @Override
    public void realmSet$payment_term_id(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.payment_term_idIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.payment_term_idIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.payment_term_idIndex);
            } else {
                proxyState.g().a(columnInfo.payment_term_idIndex, value);
            }
        }
    }

    /**
     * payment_type is an int column and follows the same D and d calls as order_number_for_map.
     */
    @Override
    public void realmSet$payment_type(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.payment_typeIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.payment_typeIndex, value);
        }
    }

    @Override
    public void realmSet$pickup_address(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickup_addressIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickup_addressIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickup_addressIndex);
            } else {
                proxyState.g().a(columnInfo.pickup_addressIndex, value);
            }
        }
    }

    @Override
    public void realmSet$pickup_date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickup_dateIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickup_dateIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickup_dateIndex);
            } else {
                proxyState.g().a(columnInfo.pickup_dateIndex, value);
            }
        }
    }

    @Override
    public void realmSet$pickup_latitude(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickup_latitudeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickup_latitudeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickup_latitudeIndex);
            } else {
                proxyState.g().a(columnInfo.pickup_latitudeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$pickup_locality(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickup_localityIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickup_localityIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickup_localityIndex);
            } else {
                proxyState.g().a(columnInfo.pickup_localityIndex, value);
            }
        }
    }

    /**
     * Same flow as realmSet$order_company, with the skip name "pickup_locations" and the swap
     * through realm.L.
     */
    @Override
    public void realmSet$pickup_locations(RealmList<PickupLocations> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("pickup_locations")) {
                return;
            }
            // The caller's list is left as it was. Only elements RealmObject.isManaged reports as
            // unmanaged are replaced, and order is kept.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<PickupLocations> original = value;
                value = new RealmList<PickupLocations>();
                for (PickupLocations item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.L(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.pickupLocationsIndex);
        // Example: 2 existing locations and 2 new ones give links.S at positions 0 and 1. Setting
        // null, or any other count, calls links.H first.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                PickupLocations linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                PickupLocations linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

/**
 * Order subclass whose setters write to the row held by proxyState instead of to plain fields.
 * Every setter has two paths: one while the object is still being built, and one for a live
 * managed object.
 */

  /**
   * This is the pattern shared by all String setters: null clears the column with setNull, and any
   * other value is stored unchanged.
   */
  @Override
  public void realmSet$pickup_longitude(String value) {
    // During construction, the Realm is not revalidated. The write goes through the row's table,
    // using the row's object key.
    if (proxyState.isUnderConstruction()) {
      // When default values are not accepted, the assignment is dropped, so a value set while the
      // object is being built does not overwrite the row.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_longitudeIndex, row.getObjectKey(), true);
      } else {
        // The trailing true passed to the table setters marks the write as a default value rather
        // than an ordinary update.
        row.getTable().setString(columnInfo.pickup_longitudeIndex, row.getObjectKey(), value, true);
      }
      // Returning here keeps the live path below from writing the same value a second time.
      return;
    }

    // Throws if the Realm is closed or used from a thread other than its own. It must run before
    // any row access.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_longitudeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_longitudeIndex, value);
    }
  }

  @Override
  public void realmSet$pickup_sub_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_sub_localityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pickup_sub_localityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_sub_localityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_sub_localityIndex, value);
    }
  }

  @Override
  public void realmSet$pickup_time_from(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_time_fromIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pickup_time_fromIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_time_fromIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_time_fromIndex, value);
    }
  }

  @Override
  public void realmSet$pickup_time_to(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_time_toIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pickup_time_toIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_time_toIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_time_toIndex, value);
    }
  }

  /**
   * The same String pattern applies to all five picture columns, each with its own column key.
   */
  @Override
  public void realmSet$pictureString(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringFive(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringFiveIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringFiveIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringFiveIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringFiveIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringFour(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringFourIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringFourIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringFourIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringFourIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringThree(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringThreeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringThreeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringThreeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringThreeIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringTwo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringTwoIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringTwoIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringTwoIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringTwoIndex, value);
    }
  }

  /**
   * The parameter is a primitive double, so there is no null branch; the column always receives a
   * number.
   */
  @Override
  public void realmSet$receivedPayment(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // No range or sign check is applied. Negative amounts, NaN and infinities are written
      // exactly as given.
      row.getTable().setDouble(columnInfo.receivedPaymentIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.receivedPaymentIndex, value);
  }

  /**
   * This is a String setter for the receiver block. Each receiver field below writes only its own
   * column.
   */
  @Override
  public void realmSet$receiver_address(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_addressIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_addressIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_addressIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_addressIndex, value);
    }
  }

  /**
   * Coordinates are kept as strings, so any text, including non-numeric text, is stored without
   * parsing.
   */
  @Override
  public void realmSet$receiver_latitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_latitudeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_latitudeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_latitudeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_latitudeIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_localityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_localityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_localityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_localityIndex, value);
    }
  }

  /**
   * Stored as text like receiver_latitude; no numeric validation takes place.
   */
  @Override
  public void realmSet$receiver_longitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_longitudeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_longitudeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_longitudeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_longitudeIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_name(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_nameIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_nameIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_nameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_nameIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_phone(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_phoneIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_phoneIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_phoneIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_phoneIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_postal_code(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_postal_codeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_postal_codeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_postal_codeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_postal_codeIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_sub_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_sub_localityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_sub_localityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_sub_localityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_sub_localityIndex, value);
    }
  }

  /**
   * The int is widened to long for setLong, so no int value is lost. For example, 7 is stored as 7
   * and -1 as -1.
   */
  @Override
  public void realmSet$recurring(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // The same widening applies during construction, so both paths store the same number.
      row.getTable().setLong(columnInfo.recurringIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.recurringIndex, value);
  }

  /**
   * Stored as text. Null clears the column rather than writing an empty value.
   */
  @Override
  public void realmSet$reference_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.reference_idIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.reference_idIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.reference_idIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.reference_idIndex, value);
    }
  }

  /**
   * Link setter. Null removes the link. Any other value must end up as a managed RTOAddress in
   * this Realm, and only its object key is written to the row.
   */
  @Override
  public void realmSet$rto_delivered_address(RTOAddress value) {
    // Fetched before the construction check, but only the construction path uses it, to pass an
    // unmanaged value through realm.L.
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("rto_delivered_address")) {
        // While the object is being built, an unmanaged value is replaced by whatever realm.L
        // returns. This means the object key read below always comes from a managed object, never
        // from the caller's plain instance.
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          // Clears only the link on this row. The RTOAddress it pointed at stays where it is.
          row.nullifyLink(columnInfo.rto_delivered_addressIndex);
        } else {
          // Checked before the object key is read, because the key only has meaning for a valid
          // object belonging to this Realm.
          proxyState.checkValidObject(value);
          row.getTable().setLink(columnInfo.rto_delivered_addressIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    // Unlike the construction path, the live path does not convert unmanaged values. An RTOAddress
    // that is not yet in the Realm goes straight to checkValidObject.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.rto_delivered_addressIndex);
    } else {
      proxyState.checkValidObject(value);
      // Only the object key is stored. Every row that holds the same key refers to the same
      // RTOAddress object.
      proxyState.getRow$realm().setLink(columnInfo.rto_delivered_addressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Same link rules as rto_delivered_address, with its own column and its own exclusion name.
   */
  @Override
  public void realmSet$rto_pickup_address(RTOAddress value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("rto_pickup_address")) {
        // The name tested in the exclusion check above must equal this field's name. If they
        // differ, a field meant to be excluded would still be written.
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.nullifyLink(columnInfo.rto_pickup_addressIndex);
        } else {
          proxyState.checkValidObject(value);
          row.getTable().setLink(columnInfo.rto_pickup_addressIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.rto_pickup_addressIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.rto_pickup_addressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Same link rules as the RTOAddress setters, except that an unmanaged OrderStates is passed
   * through realm.O instead of realm.L.
   */
  @Override
  public void realmSet$scan_state(OrderStates value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("scan_state")) {
        // The reassignment matters: the key read below is taken from the object realm.O returned,
        // not from the argument as passed in.
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.O(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.nullifyLink(columnInfo.scan_stateIndex);
        } else {
          proxyState.checkValidObject(value);
          row.getTable().setLink(columnInfo.scan_stateIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.scan_stateIndex);
    } else {
      // Rejected values fail here, before setLink runs, so the existing link stays as it was.
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.scan_stateIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Null clears the column; any other value is stored unchanged.
   */
  @Override
  public void realmSet$sender_facility(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sender_facilityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.sender_facilityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sender_facilityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.sender_facilityIndex, value);
    }
  }

  /**
   * Widened from int like recurring. The largest int, 2147483647, is stored unchanged.
   */
  @Override
  public void realmSet$sequenceNumber(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sequenceNumberIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sequenceNumberIndex, value);
  }

  /**
   * This is a String column separate from signatureUrl. Setting one leaves the other untouched.
   */
  @Override
  public void realmSet$signatureString(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.signatureStringIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.signatureStringIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.signatureStringIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.signatureStringIndex, value);
    }
  }

  @Override
  public void realmSet$signatureUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.signatureUrlIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.signatureUrlIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.signatureUrlIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.signatureUrlIndex, value);
    }
  }

  /**
   * Widened from int to long. Only values in int range can reach this column through this setter.
   */
  @Override
  public void realmSet$skip_id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.skip_idIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.skip_idIndex, value);
  }

  /**
   * Widened from int to long, with the same int-range limit as skip_id.
   */
  @Override
  public void realmSet$sorting_type(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sorting_typeIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sorting_typeIndex, value);
  }

  /**
   * Link setter for Status. Null clears the link; an unmanaged value goes through realm.O during
   * construction, as in scan_state.
   */
  @Override
  public void realmSet$status(Status value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("status")) {
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.O(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.nullifyLink(columnInfo.statusIndex);
        } else {
          proxyState.checkValidObject(value);
          // Written through the table by object key, because during construction the row is
          // reached through the table rather than through the live row setters.
          row.getTable().setLink(columnInfo.statusIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.statusIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.statusIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * This sub_locality column is separate from pickup_sub_locality and receiver_sub_locality.
   */
  @Override
  public void realmSet$sub_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sub_localityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.sub_localityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sub_localityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.sub_localityIndex, value);
    }
  }

  /**
   * This amount is held as a String, unlike the double totals, so no numeric check is applied.
   */
  @Override
  public void realmSet$to_be_received_cod(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.to_be_received_codIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.to_be_received_codIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.to_be_received_codIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.to_be_received_codIndex, value);
    }
  }

  /**
   * Primitive double with no null branch; the value is stored as given.
   */
  @Override
  public void realmSet$totalAfterDiscount(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalAfterDiscountIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalAfterDiscountIndex, value);
  }

  /**
   * Stored on its own. Setting the discount does not recompute totalAfterDiscount or totalPrice.
   */
  @Override
  public void realmSet$totalDicount(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalDicountIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalDicountIndex, value);
  }

  /**
   * Stored as given. It is not derived from totalQty, totalTax or the discount fields.
   */
  @Override
  public void realmSet$totalPrice(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalPriceIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalPriceIndex, value);
  }

  /**
   * Already a long, so it is stored without widening and can use the full long range.
   */
  @Override
  public void realmSet$totalQty(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.totalQtyIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.totalQtyIndex, value);
  }

  /**
   * Primitive double with no null branch; it is stored independently of the other totals.
   */
  @Override
  public void realmSet$totalTax(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalTaxIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalTaxIndex, value);
  }

  /**
   * This AED amount and the USD amount below are separate columns. Setting one never updates the
   * other.
   */
  @Override
  public void realmSet$total_amount_after_tax_AED(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.total_amount_after_tax_AEDIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.total_amount_after_tax_AEDIndex, value);
  }

  /**
   * Separate from the AED column, with no conversion between the two.
   */
  @Override
  public void realmSet$total_amount_after_tax_USD(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.total_amount_after_tax_USDIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.total_amount_after_tax_USDIndex, value);
  }

  /**
   * Widened from int. The count is stored as given and is not checked against
   * total_scheduled_orders.
   */
  @Override
  public void realmSet$total_delivered_orders(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.total_delivered_ordersIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.total_delivered_ordersIndex, value);
  }

  /**
   * Widened from int and stored without any bound check.
   */
  @Override
  public void realmSet$total_scheduled_orders(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.total_scheduled_ordersIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.total_scheduled_ordersIndex, value);
  }

  /**
   * The barcode and tracking_no are separate columns. Setting one does not fill the other.
   */
  @Override
  public void realmSet$tracking_bar_code(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tracking_bar_codeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.tracking_bar_codeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tracking_bar_codeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.tracking_bar_codeIndex, value);
    }
  }

  /**
   * Null clears the tracking number; any other string is stored unchanged.
   */
  @Override
  public void realmSet$tracking_no(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tracking_noIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.tracking_noIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tracking_noIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.tracking_noIndex, value);
    }
  }

/**
 * This proxy subclasses Order. The shown setters store values in the object's row in the Realm,
 * not in fields inherited from Order, and they look up columns through columnInfo.
 */

    // Column keys of the "Order" table, looked up by field name.
    static final class OrderColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Each field holds the key of one column of the "Order" table. All 159 are set once in the
         * constructor and can only change afterwards through copy.
         */
        long mIdIndex;
        long idIndex;
        long customerIndex;
        long totalQtyIndex;
        long totalPriceIndex;
        long totalDicountIndex;
        long totalAfterDiscountIndex;
        long beforeTaxIndex;
        long afterTaxIndex;
        long totalTaxIndex;
        long paymentIndex;
        long orderItemsIndex;
        long transactionsIndex;
        long isSyncedIndex;
        long isEditedIndex;
        long paymentMethodIndex;
        long sender_facilityIndex;
        long deliverByIndex;
        long deliverOnIndex;
        long deliveredOnIndex;
        long createdOnIndex;
        long statusIndex;
        long offlineStatusIndex;
        long receivedPaymentIndex;
        long couponBooksIndex;
        long couponsIndex;
        long recurringIndex;
        long is_contact_visibleIndex;
        long is_price_visibleIndex;
        long sequenceNumberIndex;
        long loadOutIdIndex;
        long typeIndex;
        long order_total_amountIndex;
        long order_total_amount_taxIndex;
        long order_total_amount_after_taxIndex;
        long total_amount_after_tax_AEDIndex;
        long total_amount_after_tax_USDIndex;
        long order_total_discountIndex;
        long order_total_after_discountIndex;
        long order_total_Temp_depositIndex;
        long order_total_Extra_depositIndex;
        long payment_typeIndex;
        long order_quantityIndex;
        long order_coupon_payment_with_taxIndex;
        long order_coupon_payment_tax_amountIndex;
        long order_coupon_payment_without_taxIndex;
        long indexIdIndex;
        long matchQuantityIndex;
        long latIndex;
        long lngIndex;
        long addressIndex;
        long dtoIndex;
        long checkNoIndex;
        long signatureStringIndex;
        long signatureUrlIndex;
        long create_order_latIndex;
        long create_order_lngIndex;
        long create_addressIndex;
        long create_order_dateIndex;
        long final_order_latIndex;
        long final_order_lngIndex;
        long final_addressIndex;
        long openOrderAreaIndex;
        long finalOrderAreaIndex;
        long ispickupIndex;
        long pickup_latitudeIndex;
        long pickup_longitudeIndex;
        long pickup_addressIndex;
        long receiver_nameIndex;
        long receiver_addressIndex;
        long receiver_latitudeIndex;
        long receiver_longitudeIndex;
        long receiver_phoneIndex;
        long payeeIndex;
        long to_be_received_codIndex;
        long sub_localityIndex;
        long localityIndex;
        long vehicle_typeIndex;
        long mobile_order_statusIndex;
        long accept_order_distanceIndex;
        long accept_order_durationIndex;
        long pickup_dateIndex;
        long pickup_time_fromIndex;
        long pickup_time_toIndex;
        long is_redeliverIndex;
        long is_accepted_fullfilment_orderIndex;
        long accept_fulfillment_order_addressIndex;
        long accept_fulfillment_order_dateIndex;
        long accept_fullfilment_order_latitudeIndex;
        long accept_fullfilment_order_longitudeIndex;
        long is_order_arrivedIndex;
        long arrived_addressIndex;
        long order_arrived_date_timeIndex;
        long arrived_latitudeIndex;
        long arrived_longitudeIndex;
        long orderCompanyIndex;
        long is_order_pickupIndex;
        long order_pickup_date_timeIndex;
        long order_pickup_distanceIndex;
        long order_pickup_durationIndex;
        long payment_amountIndex;
        long payment_termIndex;
        long areaIndex;
        long order_notesIndex;
        long tracking_noIndex;
        long reference_idIndex;
        long tracking_bar_codeIndex;
        long scan_stateIndex;
        long pickupLocationsIndex;
        long delivery_dateIndex;
        long delivery_time_fromIndex;
        long delivery_time_toIndex;
        long is_p2pIndex;
        long total_scheduled_ordersIndex;
        long total_delivered_ordersIndex;
        long driver_earningIndex;
        long disbursed_amountIndex;
        long disbursement_dateIndex;
        long is_bidIndex;
        long bidIndex;
        long cod_dataIndex;
        long is_returnedIndex;
        long isOtpEnabledIndex;
        long payment_term_idIndex;
        long destination_chargesIndex;
        long destination_charges_with_taxIndex;
        long declared_insurance_amountIndex;
        long receiver_postal_codeIndex;
        long declared_amountIndex;
        long orderLoadsIndex;
        long inventoryCategoryIndex;
        long rto_pickup_addressIndex;
        long rto_delivered_addressIndex;
        long pickup_localityIndex;
        long pickup_sub_localityIndex;
        long receiver_localityIndex;
        long receiver_sub_localityIndex;
        long pictureStringIndex;
        long pictureStringTwoIndex;
        long pictureStringThreeIndex;
        long pictureStringFourIndex;
        long pictureStringFiveIndex;
        long order_number_for_mapIndex;
        long order_amount_sortingIndex;
        long bgColorIndex;
        long sorting_typeIndex;
        long order_distanceIndex;
        long collected_amountIndex;
        long deliver_amountIndex;
        long isDeliverAgainIndex;
        long order_timerIndex;
        long current_order_timeIndex;
        long finish_order_timeIndex;
        long skip_idIndex;
        long isDirResultsFoundIndex;
        long directionRouteResultIndex;
        long orderAcceptIndex;
        long orderArriveIndex;
        long orderDeliverIndex;

        /**
         * The 159 passed to super equals the number of columns registered below, one per field of
         * this class. Adding or removing a column means changing both the count and the list.
         */
        OrderColumnInfo(OsSchemaInfo schemaInfo) {
            super(159);
            // Each addColumnDetails call looks up a column of the "Order" schema by name and
            // returns its key. Both names in a pair must match the stored schema exactly, spelling
            // and underscores included, or the lookup fails.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Order");
            this.mIdIndex = addColumnDetails("mId", "mId", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.customerIndex = addColumnDetails("customer", "customer", objectSchemaInfo);
            this.totalQtyIndex = addColumnDetails("totalQty", "totalQty", objectSchemaInfo);
            this.totalPriceIndex = addColumnDetails("totalPrice", "totalPrice", objectSchemaInfo);
            // The name "totalDicount" is matched character for character. Changing its spelling
            // here without changing the schema breaks the lookup.
            this.totalDicountIndex = addColumnDetails("totalDicount", "totalDicount", objectSchemaInfo);
            this.totalAfterDiscountIndex = addColumnDetails("totalAfterDiscount", "totalAfterDiscount", objectSchemaInfo);
            this.beforeTaxIndex = addColumnDetails("beforeTax", "beforeTax", objectSchemaInfo);
            this.afterTaxIndex = addColumnDetails("afterTax", "afterTax", objectSchemaInfo);
            this.totalTaxIndex = addColumnDetails("totalTax", "totalTax", objectSchemaInfo);
            this.paymentIndex = addColumnDetails("payment", "payment", objectSchemaInfo);
            this.orderItemsIndex = addColumnDetails("orderItems", "orderItems", objectSchemaInfo);
            this.transactionsIndex = addColumnDetails("transactions", "transactions", objectSchemaInfo);
            this.isSyncedIndex = addColumnDetails("isSynced", "isSynced", objectSchemaInfo);
            this.isEditedIndex = addColumnDetails("isEdited", "isEdited", objectSchemaInfo);
            this.paymentMethodIndex = addColumnDetails("paymentMethod", "paymentMethod", objectSchemaInfo);
            // The column keeps the underscore form "sender_facility", while the Java field uses
            // camel case. Only the string decides which column is found.
            this.sender_facilityIndex = addColumnDetails("sender_facility", "sender_facility", objectSchemaInfo);
            this.deliverByIndex = addColumnDetails("deliverBy", "deliverBy", objectSchemaInfo);
            this.deliverOnIndex = addColumnDetails("deliverOn", "deliverOn", objectSchemaInfo);
            this.deliveredOnIndex = addColumnDetails("deliveredOn", "deliveredOn", objectSchemaInfo);
            this.createdOnIndex = addColumnDetails("createdOn", "createdOn", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.offlineStatusIndex = addColumnDetails("offlineStatus", "offlineStatus", objectSchemaInfo);
            this.receivedPaymentIndex = addColumnDetails("receivedPayment", "receivedPayment", objectSchemaInfo);
            this.couponBooksIndex = addColumnDetails("couponBooks", "couponBooks", objectSchemaInfo);
            this.couponsIndex = addColumnDetails("coupons", "coupons", objectSchemaInfo);
            this.recurringIndex = addColumnDetails("recurring", "recurring", objectSchemaInfo);
            // The column name is "is_contact_visible", while the Java field is
            // is_contact_visibleIndex. Renaming the field does not rename the column.
            this.is_contact_visibleIndex = addColumnDetails("is_contact_visible", "is_contact_visible", objectSchemaInfo);
            this.is_price_visibleIndex = addColumnDetails("is_price_visible", "is_price_visible", objectSchemaInfo);
            this.sequenceNumberIndex = addColumnDetails("sequenceNumber", "sequenceNumber", objectSchemaInfo);
            this.loadOutIdIndex = addColumnDetails("loadOutId", "loadOutId", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.order_total_amountIndex = addColumnDetails("order_total_amount", "order_total_amount", objectSchemaInfo);
            this.order_total_amount_taxIndex = addColumnDetails("order_total_amount_tax", "order_total_amount_tax", objectSchemaInfo);
            this.order_total_amount_after_taxIndex = addColumnDetails("order_total_amount_after_tax", "order_total_amount_after_tax", objectSchemaInfo);
            // The currency suffixes are part of the column names and must be kept in upper case,
            // as the schema has them.
            this.total_amount_after_tax_AEDIndex = addColumnDetails("total_amount_after_tax_AED", "total_amount_after_tax_AED", objectSchemaInfo);
            this.total_amount_after_tax_USDIndex = addColumnDetails("total_amount_after_tax_USD", "total_amount_after_tax_USD", objectSchemaInfo);
            this.order_total_discountIndex = addColumnDetails("order_total_discount", "order_total_discount", objectSchemaInfo);
            this.order_total_after_discountIndex = addColumnDetails("order_total_after_discount", "order_total_after_discount", objectSchemaInfo);
            this.order_total_Temp_depositIndex = addColumnDetails("order_total_Temp_deposit", "order_total_Temp_deposit", objectSchemaInfo);
            this.order_total_Extra_depositIndex = addColumnDetails("order_total_Extra_deposit", "order_total_Extra_deposit", objectSchemaInfo);
            this.payment_typeIndex = addColumnDetails("payment_type", "payment_type", objectSchemaInfo);
            this.order_quantityIndex = addColumnDetails("order_quantity", "order_quantity", objectSchemaInfo);
            this.order_coupon_payment_with_taxIndex = addColumnDetails("order_coupon_payment_with_tax", "order_coupon_payment_with_tax", objectSchemaInfo);
            this.order_coupon_payment_tax_amountIndex = addColumnDetails("order_coupon_payment_tax_amount", "order_coupon_payment_tax_amount", objectSchemaInfo);
            this.order_coupon_payment_without_taxIndex = addColumnDetails("order_coupon_payment_without_tax", "order_coupon_payment_without_tax", objectSchemaInfo);
            this.indexIdIndex = addColumnDetails("indexId", "indexId", objectSchemaInfo);
            this.matchQuantityIndex = addColumnDetails("matchQuantity", "matchQuantity", objectSchemaInfo);
            this.latIndex = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.lngIndex = addColumnDetails("lng", "lng", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.dtoIndex = addColumnDetails("dto", "dto", objectSchemaInfo);
            this.checkNoIndex = addColumnDetails("checkNo", "checkNo", objectSchemaInfo);
            this.signatureStringIndex = addColumnDetails("signatureString", "signatureString", objectSchemaInfo);
            this.signatureUrlIndex = addColumnDetails("signatureUrl", "signatureUrl", objectSchemaInfo);
            this.create_order_latIndex = addColumnDetails("create_order_lat", "create_order_lat", objectSchemaInfo);
            this.create_order_lngIndex = addColumnDetails("create_order_lng", "create_order_lng", objectSchemaInfo);
            this.create_addressIndex = addColumnDetails("create_address", "create_address", objectSchemaInfo);
            this.create_order_dateIndex = addColumnDetails("create_order_date", "create_order_date", objectSchemaInfo);
            this.final_order_latIndex = addColumnDetails("final_order_lat", "final_order_lat", objectSchemaInfo);
            this.final_order_lngIndex = addColumnDetails("final_order_lng", "final_order_lng", objectSchemaInfo);
            this.final_addressIndex = addColumnDetails("final_address", "final_address", objectSchemaInfo);
            this.openOrderAreaIndex = addColumnDetails("openOrderArea", "openOrderArea", objectSchemaInfo);
            this.finalOrderAreaIndex = addColumnDetails("finalOrderArea", "finalOrderArea", objectSchemaInfo);
            this.ispickupIndex = addColumnDetails("ispickup", "ispickup", objectSchemaInfo);
            this.pickup_latitudeIndex = addColumnDetails("pickup_latitude", "pickup_latitude", objectSchemaInfo);
            this.pickup_longitudeIndex = addColumnDetails("pickup_longitude", "pickup_longitude", objectSchemaInfo);
            this.pickup_addressIndex = addColumnDetails("pickup_address", "pickup_address", objectSchemaInfo);
            this.receiver_nameIndex = addColumnDetails("receiver_name", "receiver_name", objectSchemaInfo);
            this.receiver_addressIndex = addColumnDetails("receiver_address", "receiver_address", objectSchemaInfo);
            this.receiver_latitudeIndex = addColumnDetails("receiver_latitude", "receiver_latitude", objectSchemaInfo);
            this.receiver_longitudeIndex = addColumnDetails("receiver_longitude", "receiver_longitude", objectSchemaInfo);
            this.receiver_phoneIndex = addColumnDetails("receiver_phone", "receiver_phone", objectSchemaInfo);
            this.payeeIndex = addColumnDetails("payee", "payee", objectSchemaInfo);
            this.to_be_received_codIndex = addColumnDetails("to_be_received_cod", "to_be_received_cod", objectSchemaInfo);
            this.sub_localityIndex = addColumnDetails("sub_locality", "sub_locality", objectSchemaInfo);
            this.localityIndex = addColumnDetails("locality", "locality", objectSchemaInfo);
            this.vehicle_typeIndex = addColumnDetails("vehicle_type", "vehicle_type", objectSchemaInfo);
            this.mobile_order_statusIndex = addColumnDetails("mobile_order_status", "mobile_order_status", objectSchemaInfo);
            this.accept_order_distanceIndex = addColumnDetails("accept_order_distance", "accept_order_distance", objectSchemaInfo);
            this.accept_order_durationIndex = addColumnDetails("accept_order_duration", "accept_order_duration", objectSchemaInfo);
            this.pickup_dateIndex = addColumnDetails("pickup_date", "pickup_date", objectSchemaInfo);
            this.pickup_time_fromIndex = addColumnDetails("pickup_time_from", "pickup_time_from", objectSchemaInfo);
            this.pickup_time_toIndex = addColumnDetails("pickup_time_to", "pickup_time_to", objectSchemaInfo);
            this.is_redeliverIndex = addColumnDetails("is_redeliver", "is_redeliver", objectSchemaInfo);
            this.is_accepted_fullfilment_orderIndex = addColumnDetails("is_accepted_fullfilment_order", "is_accepted_fullfilment_order", objectSchemaInfo);
            this.accept_fulfillment_order_addressIndex = addColumnDetails("accept_fulfillment_order_address", "accept_fulfillment_order_address", objectSchemaInfo);
            this.accept_fulfillment_order_dateIndex = addColumnDetails("accept_fulfillment_order_date", "accept_fulfillment_order_date", objectSchemaInfo);
            this.accept_fullfilment_order_latitudeIndex = addColumnDetails("accept_fullfilment_order_latitude", "accept_fullfilment_order_latitude", objectSchemaInfo);
            this.accept_fullfilment_order_longitudeIndex = addColumnDetails("accept_fullfilment_order_longitude", "accept_fullfilment_order_longitude", objectSchemaInfo);
            this.is_order_arrivedIndex = addColumnDetails("is_order_arrived", "is_order_arrived", objectSchemaInfo);
            this.arrived_addressIndex = addColumnDetails("arrived_address", "arrived_address", objectSchemaInfo);
            this.order_arrived_date_timeIndex = addColumnDetails("order_arrived_date_time", "order_arrived_date_time", objectSchemaInfo);
            this.arrived_latitudeIndex = addColumnDetails("arrived_latitude", "arrived_latitude", objectSchemaInfo);
            this.arrived_longitudeIndex = addColumnDetails("arrived_longitude", "arrived_longitude", objectSchemaInfo);
            this.orderCompanyIndex = addColumnDetails("order_company", "order_company", objectSchemaInfo);
            this.is_order_pickupIndex = addColumnDetails("is_order_pickup", "is_order_pickup", objectSchemaInfo);
            this.order_pickup_date_timeIndex = addColumnDetails("order_pickup_date_time", "order_pickup_date_time", objectSchemaInfo);
            this.order_pickup_distanceIndex = addColumnDetails("order_pickup_distance", "order_pickup_distance", objectSchemaInfo);
            this.order_pickup_durationIndex = addColumnDetails("order_pickup_duration", "order_pickup_duration", objectSchemaInfo);
            this.payment_amountIndex = addColumnDetails("payment_amount", "payment_amount", objectSchemaInfo);
            this.payment_termIndex = addColumnDetails("payment_term", "payment_term", objectSchemaInfo);
            this.areaIndex = addColumnDetails("area", "area", objectSchemaInfo);
            this.order_notesIndex = addColumnDetails("order_notes", "order_notes", objectSchemaInfo);
            this.tracking_noIndex = addColumnDetails("tracking_no", "tracking_no", objectSchemaInfo);
            this.reference_idIndex = addColumnDetails("reference_id", "reference_id", objectSchemaInfo);
            this.tracking_bar_codeIndex = addColumnDetails("tracking_bar_code", "tracking_bar_code", objectSchemaInfo);
            this.scan_stateIndex = addColumnDetails("scan_state", "scan_state", objectSchemaInfo);
            this.pickupLocationsIndex = addColumnDetails("pickup_locations", "pickup_locations", objectSchemaInfo);
            this.delivery_dateIndex = addColumnDetails("delivery_date", "delivery_date", objectSchemaInfo);
            this.delivery_time_fromIndex = addColumnDetails("delivery_time_from", "delivery_time_from", objectSchemaInfo);
            this.delivery_time_toIndex = addColumnDetails("delivery_time_to", "delivery_time_to", objectSchemaInfo);
            this.is_p2pIndex = addColumnDetails("is_p2p", "is_p2p", objectSchemaInfo);
            this.total_scheduled_ordersIndex = addColumnDetails("total_scheduled_orders", "total_scheduled_orders", objectSchemaInfo);
            this.total_delivered_ordersIndex = addColumnDetails("total_delivered_orders", "total_delivered_orders", objectSchemaInfo);
            this.driver_earningIndex = addColumnDetails("driver_earning", "driver_earning", objectSchemaInfo);
            this.disbursed_amountIndex = addColumnDetails("disbursed_amount", "disbursed_amount", objectSchemaInfo);
            this.disbursement_dateIndex = addColumnDetails("disbursement_date", "disbursement_date", objectSchemaInfo);
            this.is_bidIndex = addColumnDetails("is_bid", "is_bid", objectSchemaInfo);
            this.bidIndex = addColumnDetails("bid", "bid", objectSchemaInfo);
            this.cod_dataIndex = addColumnDetails("cod_data", "cod_data", objectSchemaInfo);
            this.is_returnedIndex = addColumnDetails("is_returned", "is_returned", objectSchemaInfo);
            // Unlike its neighbours, this column name uses camel case. The string is kept exactly
            // as the schema stores it.
            this.isOtpEnabledIndex = addColumnDetails("isOtpEnabled", "isOtpEnabled", objectSchemaInfo);
            this.payment_term_idIndex = addColumnDetails("payment_term_id", "payment_term_id", objectSchemaInfo);
            this.destination_chargesIndex = addColumnDetails("destination_charges", "destination_charges", objectSchemaInfo);
            this.destination_charges_with_taxIndex = addColumnDetails("destination_charges_with_tax", "destination_charges_with_tax", objectSchemaInfo);
            this.declared_insurance_amountIndex = addColumnDetails("declared_insurance_amount", "declared_insurance_amount", objectSchemaInfo);
            this.receiver_postal_codeIndex = addColumnDetails("receiver_postal_code", "receiver_postal_code", objectSchemaInfo);
            this.declared_amountIndex = addColumnDetails("declared_amount", "declared_amount", objectSchemaInfo);
            // "orderLoads" is a list column, like couponBooks, coupons, order_company and
            // pickup_locations. Its key is registered here the same way as for plain value
            // columns.
            this.orderLoadsIndex = addColumnDetails("orderLoads", "orderLoads", objectSchemaInfo);
            this.inventoryCategoryIndex = addColumnDetails("inventory_category", "inventory_category", objectSchemaInfo);
            this.rto_pickup_addressIndex = addColumnDetails("rto_pickup_address", "rto_pickup_address", objectSchemaInfo);
            this.rto_delivered_addressIndex = addColumnDetails("rto_delivered_address", "rto_delivered_address", objectSchemaInfo);
            this.pickup_localityIndex = addColumnDetails("pickup_locality", "pickup_locality", objectSchemaInfo);
            this.pickup_sub_localityIndex = addColumnDetails("pickup_sub_locality", "pickup_sub_locality", objectSchemaInfo);
            this.receiver_localityIndex = addColumnDetails("receiver_locality", "receiver_locality", objectSchemaInfo);
            this.receiver_sub_localityIndex = addColumnDetails("receiver_sub_locality", "receiver_sub_locality", objectSchemaInfo);
            this.pictureStringIndex = addColumnDetails("pictureString", "pictureString", objectSchemaInfo);
            this.pictureStringTwoIndex = addColumnDetails("pictureStringTwo", "pictureStringTwo", objectSchemaInfo);
            this.pictureStringThreeIndex = addColumnDetails("pictureStringThree", "pictureStringThree", objectSchemaInfo);
            this.pictureStringFourIndex = addColumnDetails("pictureStringFour", "pictureStringFour", objectSchemaInfo);
            this.pictureStringFiveIndex = addColumnDetails("pictureStringFive", "pictureStringFive", objectSchemaInfo);
            this.order_number_for_mapIndex = addColumnDetails("order_number_for_map", "order_number_for_map", objectSchemaInfo);
            this.order_amount_sortingIndex = addColumnDetails("order_amount_sorting", "order_amount_sorting", objectSchemaInfo);
            this.bgColorIndex = addColumnDetails("bgColor", "bgColor", objectSchemaInfo);
            this.sorting_typeIndex = addColumnDetails("sorting_type", "sorting_type", objectSchemaInfo);
            this.order_distanceIndex = addColumnDetails("order_distance", "order_distance", objectSchemaInfo);
            this.collected_amountIndex = addColumnDetails("collected_amount", "collected_amount", objectSchemaInfo);
            this.deliver_amountIndex = addColumnDetails("deliver_amount", "deliver_amount", objectSchemaInfo);
            this.isDeliverAgainIndex = addColumnDetails("isDeliverAgain", "isDeliverAgain", objectSchemaInfo);
            this.order_timerIndex = addColumnDetails("order_timer", "order_timer", objectSchemaInfo);
            this.current_order_timeIndex = addColumnDetails("current_order_time", "current_order_time", objectSchemaInfo);
            this.finish_order_timeIndex = addColumnDetails("finish_order_time", "finish_order_time", objectSchemaInfo);
            this.skip_idIndex = addColumnDetails("skip_id", "skip_id", objectSchemaInfo);
            this.isDirResultsFoundIndex = addColumnDetails("isDirResultsFound", "isDirResultsFound", objectSchemaInfo);
            this.directionRouteResultIndex = addColumnDetails("directionRouteResult", "directionRouteResult", objectSchemaInfo);
            this.orderAcceptIndex = addColumnDetails("orderAccept", "orderAccept", objectSchemaInfo);
            this.orderArriveIndex = addColumnDetails("orderArrive", "orderArrive", objectSchemaInfo);
            this.orderDeliverIndex = addColumnDetails("orderDeliver", "orderDeliver", objectSchemaInfo);
        }

        /**
         * This copies every column key from src into dst. The casts throw ClassCastException if
         * either argument is not an OrderColumnInfo. A field added to the class but not copied
         * here would keep an outdated key in dst.
         */
        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final OrderColumnInfo src = (OrderColumnInfo) rawSrc;
            final OrderColumnInfo dst = (OrderColumnInfo) rawDst;
            dst.mIdIndex = src.mIdIndex;
            dst.idIndex = src.idIndex;
            dst.customerIndex = src.customerIndex;
            dst.totalQtyIndex = src.totalQtyIndex;
            dst.totalPriceIndex = src.totalPriceIndex;
            dst.totalDicountIndex = src.totalDicountIndex;
            dst.totalAfterDiscountIndex = src.totalAfterDiscountIndex;
            dst.beforeTaxIndex = src.beforeTaxIndex;
            dst.afterTaxIndex = src.afterTaxIndex;
            dst.totalTaxIndex = src.totalTaxIndex;
            dst.paymentIndex = src.paymentIndex;
            dst.orderItemsIndex = src.orderItemsIndex;
            dst.transactionsIndex = src.transactionsIndex;
            dst.isSyncedIndex = src.isSyncedIndex;
            dst.isEditedIndex = src.isEditedIndex;
            dst.paymentMethodIndex = src.paymentMethodIndex;
            dst.sender_facilityIndex = src.sender_facilityIndex;
            dst.deliverByIndex = src.deliverByIndex;
            dst.deliverOnIndex = src.deliverOnIndex;
            dst.deliveredOnIndex = src.deliveredOnIndex;
            dst.createdOnIndex = src.createdOnIndex;
            dst.statusIndex = src.statusIndex;
            dst.offlineStatusIndex = src.offlineStatusIndex;
            dst.receivedPaymentIndex = src.receivedPaymentIndex;
            dst.couponBooksIndex = src.couponBooksIndex;
            dst.couponsIndex = src.couponsIndex;
            dst.recurringIndex = src.recurringIndex;
            dst.is_contact_visibleIndex = src.is_contact_visibleIndex;
            dst.is_price_visibleIndex = src.is_price_visibleIndex;
            dst.sequenceNumberIndex = src.sequenceNumberIndex;
            dst.loadOutIdIndex = src.loadOutIdIndex;
            dst.typeIndex = src.typeIndex;
            dst.order_total_amountIndex = src.order_total_amountIndex;
            dst.order_total_amount_taxIndex = src.order_total_amount_taxIndex;
            dst.order_total_amount_after_taxIndex = src.order_total_amount_after_taxIndex;
            dst.total_amount_after_tax_AEDIndex = src.total_amount_after_tax_AEDIndex;
            dst.total_amount_after_tax_USDIndex = src.total_amount_after_tax_USDIndex;
            dst.order_total_discountIndex = src.order_total_discountIndex;
            dst.order_total_after_discountIndex = src.order_total_after_discountIndex;
            dst.order_total_Temp_depositIndex = src.order_total_Temp_depositIndex;
            dst.order_total_Extra_depositIndex = src.order_total_Extra_depositIndex;
            dst.payment_typeIndex = src.payment_typeIndex;
            dst.order_quantityIndex = src.order_quantityIndex;
            dst.order_coupon_payment_with_taxIndex = src.order_coupon_payment_with_taxIndex;
            dst.order_coupon_payment_tax_amountIndex = src.order_coupon_payment_tax_amountIndex;
            dst.order_coupon_payment_without_taxIndex = src.order_coupon_payment_without_taxIndex;
            dst.indexIdIndex = src.indexIdIndex;
            dst.matchQuantityIndex = src.matchQuantityIndex;
            dst.latIndex = src.latIndex;
            dst.lngIndex = src.lngIndex;
            dst.addressIndex = src.addressIndex;
            dst.dtoIndex = src.dtoIndex;
            dst.checkNoIndex = src.checkNoIndex;
            dst.signatureStringIndex = src.signatureStringIndex;
            dst.signatureUrlIndex = src.signatureUrlIndex;
            dst.create_order_latIndex = src.create_order_latIndex;
            dst.create_order_lngIndex = src.create_order_lngIndex;
            dst.create_addressIndex = src.create_addressIndex;
            dst.create_order_dateIndex = src.create_order_dateIndex;
            dst.final_order_latIndex = src.final_order_latIndex;
            dst.final_order_lngIndex = src.final_order_lngIndex;
            dst.final_addressIndex = src.final_addressIndex;
            dst.openOrderAreaIndex = src.openOrderAreaIndex;
            dst.finalOrderAreaIndex = src.finalOrderAreaIndex;
            dst.ispickupIndex = src.ispickupIndex;
            dst.pickup_latitudeIndex = src.pickup_latitudeIndex;
            dst.pickup_longitudeIndex = src.pickup_longitudeIndex;
            dst.pickup_addressIndex = src.pickup_addressIndex;
            dst.receiver_nameIndex = src.receiver_nameIndex;
            dst.receiver_addressIndex = src.receiver_addressIndex;
            dst.receiver_latitudeIndex = src.receiver_latitudeIndex;
            dst.receiver_longitudeIndex = src.receiver_longitudeIndex;
            dst.receiver_phoneIndex = src.receiver_phoneIndex;
            dst.payeeIndex = src.payeeIndex;
            dst.to_be_received_codIndex = src.to_be_received_codIndex;
            dst.sub_localityIndex = src.sub_localityIndex;
            dst.localityIndex = src.localityIndex;
            dst.vehicle_typeIndex = src.vehicle_typeIndex;
            dst.mobile_order_statusIndex = src.mobile_order_statusIndex;
            dst.accept_order_distanceIndex = src.accept_order_distanceIndex;
            dst.accept_order_durationIndex = src.accept_order_durationIndex;
            dst.pickup_dateIndex = src.pickup_dateIndex;
            dst.pickup_time_fromIndex = src.pickup_time_fromIndex;
            dst.pickup_time_toIndex = src.pickup_time_toIndex;
            dst.is_redeliverIndex = src.is_redeliverIndex;
            dst.is_accepted_fullfilment_orderIndex = src.is_accepted_fullfilment_orderIndex;
            dst.accept_fulfillment_order_addressIndex = src.accept_fulfillment_order_addressIndex;
            dst.accept_fulfillment_order_dateIndex = src.accept_fulfillment_order_dateIndex;
            dst.accept_fullfilment_order_latitudeIndex = src.accept_fullfilment_order_latitudeIndex;
            dst.accept_fullfilment_order_longitudeIndex = src.accept_fullfilment_order_longitudeIndex;
            dst.is_order_arrivedIndex = src.is_order_arrivedIndex;
            dst.arrived_addressIndex = src.arrived_addressIndex;
            dst.order_arrived_date_timeIndex = src.order_arrived_date_timeIndex;
            dst.arrived_latitudeIndex = src.arrived_latitudeIndex;
            dst.arrived_longitudeIndex = src.arrived_longitudeIndex;
            dst.orderCompanyIndex = src.orderCompanyIndex;
            dst.is_order_pickupIndex = src.is_order_pickupIndex;
            dst.order_pickup_date_timeIndex = src.order_pickup_date_timeIndex;
            dst.order_pickup_distanceIndex = src.order_pickup_distanceIndex;
            dst.order_pickup_durationIndex = src.order_pickup_durationIndex;
            dst.payment_amountIndex = src.payment_amountIndex;
            dst.payment_termIndex = src.payment_termIndex;
            dst.areaIndex = src.areaIndex;
            dst.order_notesIndex = src.order_notesIndex;
            dst.tracking_noIndex = src.tracking_noIndex;
            dst.reference_idIndex = src.reference_idIndex;
            dst.tracking_bar_codeIndex = src.tracking_bar_codeIndex;
            dst.scan_stateIndex = src.scan_stateIndex;
            dst.pickupLocationsIndex = src.pickupLocationsIndex;
            dst.delivery_dateIndex = src.delivery_dateIndex;
            dst.delivery_time_fromIndex = src.delivery_time_fromIndex;
            dst.delivery_time_toIndex = src.delivery_time_toIndex;
            dst.is_p2pIndex = src.is_p2pIndex;
            dst.total_scheduled_ordersIndex = src.total_scheduled_ordersIndex;
            dst.total_delivered_ordersIndex = src.total_delivered_ordersIndex;
            dst.driver_earningIndex = src.driver_earningIndex;
            dst.disbursed_amountIndex = src.disbursed_amountIndex;
            dst.disbursement_dateIndex = src.disbursement_dateIndex;
            dst.is_bidIndex = src.is_bidIndex;
            dst.bidIndex = src.bidIndex;
            dst.cod_dataIndex = src.cod_dataIndex;
            dst.is_returnedIndex = src.is_returnedIndex;
            dst.isOtpEnabledIndex = src.isOtpEnabledIndex;
            dst.payment_term_idIndex = src.payment_term_idIndex;
            dst.destination_chargesIndex = src.destination_chargesIndex;
            dst.destination_charges_with_taxIndex = src.destination_charges_with_taxIndex;
            dst.declared_insurance_amountIndex = src.declared_insurance_amountIndex;
            dst.receiver_postal_codeIndex = src.receiver_postal_codeIndex;
            dst.declared_amountIndex = src.declared_amountIndex;
            dst.orderLoadsIndex = src.orderLoadsIndex;
            dst.inventoryCategoryIndex = src.inventoryCategoryIndex;
            dst.rto_pickup_addressIndex = src.rto_pickup_addressIndex;
            dst.rto_delivered_addressIndex = src.rto_delivered_addressIndex;
            dst.pickup_localityIndex = src.pickup_localityIndex;
            dst.pickup_sub_localityIndex = src.pickup_sub_localityIndex;
            dst.receiver_localityIndex = src.receiver_localityIndex;
            dst.receiver_sub_localityIndex = src.receiver_sub_localityIndex;
            dst.pictureStringIndex = src.pictureStringIndex;
            dst.pictureStringTwoIndex = src.pictureStringTwoIndex;
            dst.pictureStringThreeIndex = src.pictureStringThreeIndex;
            dst.pictureStringFourIndex = src.pictureStringFourIndex;
            dst.pictureStringFiveIndex = src.pictureStringFiveIndex;
            dst.order_number_for_mapIndex = src.order_number_for_mapIndex;
            dst.order_amount_sortingIndex = src.order_amount_sortingIndex;
            dst.bgColorIndex = src.bgColorIndex;
            dst.sorting_typeIndex = src.sorting_typeIndex;
            dst.order_distanceIndex = src.order_distanceIndex;
            dst.collected_amountIndex = src.collected_amountIndex;
            dst.deliver_amountIndex = src.deliver_amountIndex;
            dst.isDeliverAgainIndex = src.isDeliverAgainIndex;
            dst.order_timerIndex = src.order_timerIndex;
            dst.current_order_timeIndex = src.current_order_timeIndex;
            dst.finish_order_timeIndex = src.finish_order_timeIndex;
            dst.skip_idIndex = src.skip_idIndex;
            dst.isDirResultsFoundIndex = src.isDirResultsFoundIndex;
            dst.directionRouteResultIndex = src.directionRouteResultIndex;
            dst.orderAcceptIndex = src.orderAcceptIndex;
            dst.orderArriveIndex = src.orderArriveIndex;
            dst.orderDeliverIndex = src.orderDeliverIndex;
        }
    }

    @Override
    public void realmSet$transactions(RealmList<Transaction> value) {
        // While the object is still being built, the incoming list is only used if default values
        // are accepted and the field is not excluded. Otherwise the row keeps what it already
        // holds.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            // An excluded field is skipped even when default values are accepted. Both checks have
            // to pass before the list is touched.
            if (proxyState.getExcludeFields$realm().contains("transactions")) { return; }
            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                // A new list is filled so that the caller's unmanaged list is never changed. Only
                // the local value is redirected to the managed copy.
                final RealmList<Transaction> transactionsList = new RealmList<>();
                for (Transaction item : value) {
                    // Null entries and items that are already managed are passed through as they
                    // are. Only unmanaged, non-null items go through realm.L.
                    if (item == null || RealmObject.isManaged(item)) {
                        transactionsList.add(item);
                    } else {
                        // The unmanaged item is passed to realm.L, and whatever comes back is what
                        // gets linked. The caller's original object is not added to the new list.
                        transactionsList.add(realm.L(item));
                    }
                }
                // From here on, value refers to the rebuilt list. The linking code below therefore
                // sees managed items in the original order.
                value = transactionsList;
            }
        }

        // This throws if the Realm is no longer usable, so nothing is written through a stale row.
        // It runs on both the construction path and the normal path.
        proxyState.getRealm$realm().checkIfValid();
        // This is the live link list of this row. Every setRow, addRow and removeAll below changes
        // the stored object directly, with no separate commit step in this method.
        OsList linkView = proxyState.getRow$realm().getModelList(columnInfo.transactionsIndex);
        // Two paths keep the stored list equal to value. If the lengths match, every slot is
        // overwritten and the list never shrinks: 3 stored links and 3 new items give 3 setRow
        // calls. If they differ, the list is cleared and rebuilt: 3 stored and 5 new give one
        // removeAll and then 5 addRow calls.
        if (value != null && value.size() == linkView.size()) {
            // Same length: overwrite each element in place.
            int objects = value.size();
            // The loop bound is fixed before the loop starts. It equals the stored list's length,
            // so every setRow index stays in range.
            for (int i = 0; i < objects; i++) {
                Transaction linkedObject = value.get(i);
                // The item must be a valid managed object of this Realm before it is linked. The
                // cast to RealmObjectProxy on the next line depends on that, since unmanaged
                // Transaction instances do not implement the proxy interface.
                proxyState.checkValidObject(linkedObject);
                linkView.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().T());
            }
        } else {
            // Clearing happens before the null check, so passing null empties the stored list
            // instead of leaving it as it was.
            linkView.removeAll();
            // A null value ends here with the list already empty. No items are linked.
            if (value == null) {
                return;
            }
            int objects = value.size();
            // The items are appended in order, so after this loop the stored list has the same
            // order as value.
            for (int i = 0; i < objects; i++) {
                Transaction linkedObject = value.get(i);
                // The same check as in the in-place path. If an item fails midway, the stored list
                // keeps only the items added before it, because removeAll has already run.
                proxyState.checkValidObject(linkedObject);
                linkView.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().T());
            }
        }
    }

    @Override
    public void realmSet$type(int value) {
        // During construction the value is written through the table with the trailing true. That
        // marks it as a default-value write, not a normal row update. If default values are not
        // accepted, the call does nothing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            // The row is fetched from proxyState, and the table of that row receives the
            // default-value write for this column.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.T(), value, true);
            return;
        }
        // Outside construction the Realm must still be valid before the row is written. Otherwise
        // the write throws instead of going to a closed Realm.
        proxyState.getRealm$realm().checkIfValid();
        // The int is widened to long for the integer column, so any int value is stored exactly.
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    @Override
    public void realmSet$vehicle_type(int value) {
        // This follows the same construction rule as realmSet$type. The column is looked up under
        // the name "vehicle_type", so the Java field and the column spelling must stay in step.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            // This is the same default-value write as in realmSet$type, but it uses the
            // vehicle_type column key.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.vehicle_typeIndex, row.T(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // As with type, the int is widened to long and stored in the row on the calling thread's
        // Realm.
        proxyState.getRow$realm().setLong(columnInfo.vehicle_typeIndex, value);
    }
}

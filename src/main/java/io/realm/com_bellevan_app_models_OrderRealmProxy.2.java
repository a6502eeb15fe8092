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
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.PaymentTerm;
import com.bellevan.app.models.PickupLocations;
import com.bellevan.app.models.RTOAddress;
import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.Transaction;
import com.bellevan.app.models.dto.OrderDTO;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for Order: the getters and setters used below read and write the Realm row instead
 * of Java fields. Objects of this type come from newProxyInstance after a row exists, never from
 * user code.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order
    implements RealmObjectProxy {

  /**
   * Built once when the class loads and shared by every instance. It describes the table layout
   * the column indexes in OrderColumnInfo are resolved against.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  private RealmList<OrderItem> orderItemsRealmList;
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
  public static Order copyOrUpdate(Realm realm, OrderColumnInfo columnInfo, Order object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
    com_bellevan_app_models_OrderRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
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
}

/*
 * Maps OrderDTO onto a Realm table described by 59 properties, and serves as the managed object
 * whose getters and setters read and write a table row instead of Java fields. A static schema,
 * built once, lists the columns in a fixed order, and OrderDTOColumnInfo turns each property name
 * into the column index that every accessor and builder call uses. Objects enter the table through
 * copyOrUpdate, which either finds a row by orderLocalId and hands off to update, or falls through
 * to insert; both fill an OsObjectBuilder column by column from the source object's getters.
 * createDetachedCopy works the other way, copying a managed row's values into a plain OrderDTO. A
 * thread-local context links row and proxy: copyOrUpdate and newProxyFromRow fill it right before
 * constructing a proxy, and b() reads it to set up columnInfo and proxyState.
 */
package io.realm;

import com.bellevan.app.models.dto.OrderDTO;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of OrderDTO whose instances each stand for one row. It overrides every
 * realmGet$/realmSet$ pair so that reads and writes go to the row held in proxyState at indexes
 * from columnInfo. Equality is defined by realm, table and row position rather than by field
 * values.
 */
public class com_bellevan_app_models_dto_OrderDTORealmProxy extends OrderDTO implements RealmObjectProxy {
  /**
   * Built once when the class loads and shared by all instances; getSchemaInfo hands back this
   * same object, so the 59-property description is never rebuilt per call.
   */
  private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Column indexes for this proxy, null until b() assigns them from the thread-local context;
   * every getter and setter dereferences this field, so none may run before b() has set it.
   */
  private io.realm.OrderDTOColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction-phase flags behind this proxy; b() creates it
   * once, and its non-null value is what makes later b() calls return early.
   */
  private ProxyState<OrderDTO> proxyState;

  com_bellevan_app_models_dto_OrderDTORealmProxy() {
    proxyState.p();
  }

  /**
   * Adds a new row for object and returns a proxy bound to it, unless the cache already holds a
   * proxy for object. The builder receives all 59 columns in schema order, the key orderLocalId
   * included, and the Row that h0 yields is wrapped through newProxyFromRow. The update argument
   * is passed in by copyOrUpdate but does not change what this method writes.
   */
  public static OrderDTO insert(Realm realm,
      io.realm.OrderDTOColumnInfo columnInfo,
      OrderDTO object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // A hit returns the earlier proxy without touching the table, so passing the same source
    // object twice with one cache never creates two rows; copyOrUpdate also puts entries here, so
    // an object it already bound to an existing row comes back as that proxy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (OrderDTO) cachedRealmObject;
    }

    Table table = realm.b0(OrderDTO.class);
    // flags go straight to the builder; this method reads nothing from them itself.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // One call per column by index: long-typed getters (orderLocalId, orderId, pickup_zone_id,
    // delivery_zone_id, payment_term_id) go through Y, int-typed ones through W and String ones
    // through f0, matching the return types of the getters further down.
    builder.Y(columnInfo.orderLocalIdIndex, object.realmGet$orderLocalId());
    builder.Y(columnInfo.orderIdIndex, object.realmGet$orderId());
    builder.f0(columnInfo.itemsStringIndex, object.realmGet$itemsString());
    builder.f0(columnInfo.booksJsonIndex, object.realmGet$booksJson());
    builder.W(columnInfo.recurringIndex, object.realmGet$recurring());
    builder.f0(columnInfo.couponsJsonIndex, object.realmGet$couponsJson());
    builder.W(columnInfo.ispickupIndex, object.realmGet$ispickup());
    builder.f0(columnInfo.createLatitudeIndex, object.realmGet$create_latitude());
    builder.f0(columnInfo.createLongitudeIndex, object.realmGet$create_longitude());
    builder.f0(columnInfo.createAddressIndex, object.realmGet$create_address());
    builder.f0(columnInfo.pickupLatitudeIndex, object.realmGet$pickup_latitude());
    builder.f0(columnInfo.pickupLongitudeIndex, object.realmGet$pickup_longitude());
    builder.f0(columnInfo.pickupAddressIndex, object.realmGet$pickup_address());
    builder.f0(columnInfo.receiverNameIndex, object.realmGet$receiver_name());
    builder.W(columnInfo.destinationCityIdIndex, object.realmGet$destination_city_id());
    builder.f0(columnInfo.receiverAddressIndex, object.realmGet$receiver_address());
    builder.f0(columnInfo.receiverLatitudeIndex, object.realmGet$receiver_latitude());
    builder.f0(columnInfo.receiverLongitudeIndex, object.realmGet$receiver_longitude());
    builder.f0(columnInfo.receiverPhoneIndex, object.realmGet$receiver_phone());
    builder.f0(columnInfo.payeeIndex, object.realmGet$payee());
    builder.f0(columnInfo.toBeReceivedCodIndex, object.realmGet$to_be_received_cod());
    builder.f0(columnInfo.localityIndex, object.realmGet$locality());
    builder.f0(columnInfo.sublocalityIndex, object.realmGet$sublocality());
    builder.W(columnInfo.vehicleTypeIndex, object.realmGet$vehicle_type());
    builder.f0(columnInfo.pickupDateIndex, object.realmGet$pickup_date());
    builder.f0(columnInfo.pickupTimeFromIndex, object.realmGet$pickup_time_from());
    builder.f0(columnInfo.pickupTimeToIndex, object.realmGet$pickup_time_to());
    builder.W(columnInfo.autoSenderTransactionIndex, object.realmGet$auto_sender_transaction());
    builder.W(columnInfo.typeIndex, object.realmGet$type());
    builder.W(columnInfo.isOnlinePaymentIndex, object.realmGet$is_online_payment());
    builder.f0(columnInfo.checkIndex, object.realmGet$check());
    builder.f0(columnInfo.cardNumIndex, object.realmGet$card_num());
    builder.f0(columnInfo.expMonthIndex, object.realmGet$exp_month());
    builder.f0(columnInfo.expYearIndex, object.realmGet$exp_year());
    builder.f0(columnInfo.cardCvvIndex, object.realmGet$card_cvv());
    builder.f0(columnInfo.amountIndex, object.realmGet$amount());
    builder.f0(columnInfo.deliverOnIndex, object.realmGet$deliver_on());
    builder.f0(columnInfo.availableTimeFromIndex, object.realmGet$available_time_from());
    builder.f0(columnInfo.availableTimeToIndex, object.realmGet$available_time_to());
    builder.f0(columnInfo.dealIdIndex, object.realmGet$deal_id());
    builder.W(columnInfo.isP2pIndex, object.realmGet$is_p2p());
    builder.f0(columnInfo.declaredAmtIndex, object.realmGet$declared_amt());
    builder.Y(columnInfo.pickupZoneIdIndex, object.realmGet$pickup_zone_id());
    builder.Y(columnInfo.deliveryZoneIdIndex, object.realmGet$delivery_zone_id());
    builder.f0(columnInfo.receiverPostalCodeIndex, object.realmGet$receiver_postal_code());
    builder.Y(columnInfo.paymentTermIdIndex, object.realmGet$payment_term_id());
    builder.f0(columnInfo.customerPasswordIndex, object.realmGet$customer_password());
    builder.f0(columnInfo.transactionIdIndex, object.realmGet$transaction_id());
    builder.f0(columnInfo.paymentCurrencyIndex, object.realmGet$payment_currency());
    builder.f0(columnInfo.paymentPaypalTransactionIdIndex, object.realmGet$payment_paypal_transaction_id());
    builder.W(columnInfo.promoIdIndex, object.realmGet$promoId());
    builder.f0(columnInfo.paymentTokenIndex, object.realmGet$payment_token());
    builder.f0(columnInfo.notesIndex, object.realmGet$notes());
    builder.W(columnInfo.isQuoteIndex, object.realmGet$is_quote());
    builder.W(columnInfo.merchantIdIndex, object.realmGet$merchant_id());
    builder.f0(columnInfo.promoCodeIndex, object.realmGet$promo_code());
    builder.W(columnInfo.bidIndex, object.realmGet$bid());
    builder.W(columnInfo.routeIdIndex, object.realmGet$routeId());
    builder.W(columnInfo.isReceiverIndex, object.realmGet$is_receiver());

    // The builder is consumed only here, after all 59 columns have a value; the Row it yields
    // becomes a fresh proxy.
    com_bellevan_app_models_dto_OrderDTORealmProxy realmObjectCopy = newProxyFromRow(realm, builder.h0());
    // Caching the proxy under the source object is what lets a later call with the same object and
    // cache return this proxy instead of inserting again.
    cache.put(object, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Returns a managed OrderDTO for object through one of four outcomes: the object itself when it
   * is already a live proxy of this same realm, a proxy cached earlier, the existing row
   * overwritten from object when update is true and a row with the same orderLocalId exists, or a
   * new row otherwise. For example, with update true and no row whose key equals object's
   * orderLocalId, the lookup yields -1, canUpdate turns false and the call ends in insert.
   */
  public static OrderDTO copyOrUpdate(Realm realm,
      io.realm.OrderDTOColumnInfo columnInfo,
      OrderDTO object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen proxies skip this shortcut and are copied like plain objects, and so is any OrderDTO
    // that is not a proxy at all.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      // A proxy whose realm is null is handled like an unmanaged object and falls through to the
      // copy path below.
      if (objectProxy.a().f() != null) {
        BaseRealm otherRealm = objectProxy.a().f();
        // The b fields of the two realms must match or the copy is refused with
        // IllegalArgumentException; the message ties the check to thread ownership.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Equal o() values on both realms mean the object already lives in this realm, so it is
        // returned unchanged instead of being copied into itself.
        if (otherRealm.o().equals(realm.o())) {
          return object;
        }
      }
    }
    // Thread-local context shared with newProxyFromRow and b(); taken before the cache check, but
    // only filled when an existing row is found.
    BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (OrderDTO) cachedRealmObject;
    }

    com_bellevan_app_models_dto_OrderDTORealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update false the key lookup is skipped, so the object goes to insert even when a row
    // with its orderLocalId already exists.
    if (canUpdate) {
      Table table = realm.b0(OrderDTO.class);
      long pkColumnIndex = columnInfo.orderLocalIdIndex;
      // orderLocalId is the key column: object's current value is searched there, and -1 is the
      // code's not-found result.
      long rowIndex = table.c(pkColumnIndex, object.realmGet$orderLocalId());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The context is filled with the found row and this columnInfo immediately before the
          // proxy is constructed, the same order newProxyFromRow follows; false and the empty list
          // match what newProxyFromRow passes.
          threadState.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new com_bellevan_app_models_dto_OrderDTORealmProxy();
          // Caching before update runs registers the proxy for object first, so a later lookup of
          // object in this cache finds it.
          cache.put(object, realmObject);
        } finally {
          // The finally calls a() on the context even if construction throws, matching the a()
          // call newProxyFromRow makes after it constructs its proxy.
          threadState.a();
        }
      }
    }

    // update overwrites the found row from object and returns realmObject; insert is reached both
    // when update was false and when the key lookup missed.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Builds a new index set from the given schema on every call; nothing here keeps or reuses it.
   */
  public static io.realm.OrderDTOColumnInfo createColumnInfo(
      OsSchemaInfo osSchemaInfo) {
    return new io.realm.OrderDTOColumnInfo(osSchemaInfo);
  }

  /**
   * Returns a plain OrderDTO holding realmObject's current values for all 59 properties, or null
   * when realmObject is null or currentDepth exceeds maxDepth. The cache, keyed by the managed
   * object, makes repeated visits share one copy and records the shallowest depth at which the
   * object was reached.
   */
  public static OrderDTO createDetachedCopy(OrderDTO realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
    // With maxDepth 0 only the top call at currentDepth 0 copies, while currentDepth 1 returns
    // null; no property of this type points to another object, so depth matters only for this
    // test.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheEntry<RealmModel> cachedEntry = cache.get(realmObject);
    OrderDTO unmanagedObject;
    // First visit: a new plain object is registered at the current depth before any value is
    // copied into it.
    if (cachedEntry == null) {
      unmanagedObject = new OrderDTO();
      cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
    } else {
      // An entry stored at depth 2 and now reached at depth 1 fails this test, so its copy is
      // refilled and its depth lowered to 1; reached again at depth 2 or deeper, the existing copy
      // is returned as is.
      if (currentDepth >= cachedEntry.a) {
        return (OrderDTO) cachedEntry.b;
      }
      unmanagedObject = (OrderDTO) cachedEntry.b;
      cachedEntry.a = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
    // Each value is read through the managed getter and written through the plain setter of the
    // same property; whatever the getter returns, null strings included, is passed on unchanged.
    unmanagedObject.realmSet$orderLocalId(realmObject.realmGet$orderLocalId());
    unmanagedObject.realmSet$orderId(realmObject.realmGet$orderId());
    unmanagedObject.realmSet$itemsString(realmObject.realmGet$itemsString());
    unmanagedObject.realmSet$booksJson(realmObject.realmGet$booksJson());
    unmanagedObject.realmSet$recurring(realmObject.realmGet$recurring());
    unmanagedObject.realmSet$couponsJson(realmObject.realmGet$couponsJson());
    unmanagedObject.realmSet$ispickup(realmObject.realmGet$ispickup());
    unmanagedObject.realmSet$create_latitude(realmObject.realmGet$create_latitude());
    unmanagedObject.realmSet$create_longitude(realmObject.realmGet$create_longitude());
    unmanagedObject.realmSet$create_address(realmObject.realmGet$create_address());
    unmanagedObject.realmSet$pickup_latitude(realmObject.realmGet$pickup_latitude());
    unmanagedObject.realmSet$pickup_longitude(realmObject.realmGet$pickup_longitude());
    unmanagedObject.realmSet$pickup_address(realmObject.realmGet$pickup_address());
    unmanagedObject.realmSet$receiver_name(realmObject.realmGet$receiver_name());
    unmanagedObject.realmSet$destination_city_id(realmObject.realmGet$destination_city_id());
    unmanagedObject.realmSet$receiver_address(realmObject.realmGet$receiver_address());
    unmanagedObject.realmSet$receiver_latitude(realmObject.realmGet$receiver_latitude());
    unmanagedObject.realmSet$receiver_longitude(realmObject.realmGet$receiver_longitude());
    unmanagedObject.realmSet$receiver_phone(realmObject.realmGet$receiver_phone());
    unmanagedObject.realmSet$payee(realmObject.realmGet$payee());
    unmanagedObject.realmSet$to_be_received_cod(realmObject.realmGet$to_be_received_cod());
    unmanagedObject.realmSet$locality(realmObject.realmGet$locality());
    unmanagedObject.realmSet$sublocality(realmObject.realmGet$sublocality());
    unmanagedObject.realmSet$vehicle_type(realmObject.realmGet$vehicle_type());
    unmanagedObject.realmSet$pickup_date(realmObject.realmGet$pickup_date());
    unmanagedObject.realmSet$pickup_time_from(realmObject.realmGet$pickup_time_from());
    unmanagedObject.realmSet$pickup_time_to(realmObject.realmGet$pickup_time_to());
    unmanagedObject.realmSet$auto_sender_transaction(realmObject.realmGet$auto_sender_transaction());
    unmanagedObject.realmSet$type(realmObject.realmGet$type());
    unmanagedObject.realmSet$is_online_payment(realmObject.realmGet$is_online_payment());
    unmanagedObject.realmSet$check(realmObject.realmGet$check());
    unmanagedObject.realmSet$card_num(realmObject.realmGet$card_num());
    unmanagedObject.realmSet$exp_month(realmObject.realmGet$exp_month());
    unmanagedObject.realmSet$exp_year(realmObject.realmGet$exp_year());
    unmanagedObject.realmSet$card_cvv(realmObject.realmGet$card_cvv());
    unmanagedObject.realmSet$amount(realmObject.realmGet$amount());
    unmanagedObject.realmSet$deliver_on(realmObject.realmGet$deliver_on());
    unmanagedObject.realmSet$available_time_from(realmObject.realmGet$available_time_from());
    unmanagedObject.realmSet$available_time_to(realmObject.realmGet$available_time_to());
    unmanagedObject.realmSet$deal_id(realmObject.realmGet$deal_id());
    unmanagedObject.realmSet$is_p2p(realmObject.realmGet$is_p2p());
    unmanagedObject.realmSet$declared_amt(realmObject.realmGet$declared_amt());
    unmanagedObject.realmSet$pickup_zone_id(realmObject.realmGet$pickup_zone_id());
    unmanagedObject.realmSet$delivery_zone_id(realmObject.realmGet$delivery_zone_id());
    unmanagedObject.realmSet$receiver_postal_code(realmObject.realmGet$receiver_postal_code());
    unmanagedObject.realmSet$payment_term_id(realmObject.realmGet$payment_term_id());
    unmanagedObject.realmSet$customer_password(realmObject.realmGet$customer_password());
    unmanagedObject.realmSet$transaction_id(realmObject.realmGet$transaction_id());
    unmanagedObject.realmSet$payment_currency(realmObject.realmGet$payment_currency());
    unmanagedObject.realmSet$payment_paypal_transaction_id(realmObject.realmGet$payment_paypal_transaction_id());
    unmanagedObject.realmSet$promoId(realmObject.realmGet$promoId());
    unmanagedObject.realmSet$payment_token(realmObject.realmGet$payment_token());
    unmanagedObject.realmSet$notes(realmObject.realmGet$notes());
    unmanagedObject.realmSet$is_quote(realmObject.realmGet$is_quote());
    unmanagedObject.realmSet$merchant_id(realmObject.realmGet$merchant_id());
    unmanagedObject.realmSet$promo_code(realmObject.realmGet$promo_code());
    unmanagedObject.realmSet$bid(realmObject.realmGet$bid());
    unmanagedObject.realmSet$routeId(realmObject.realmGet$routeId());
    unmanagedObject.realmSet$is_receiver(realmObject.realmGet$is_receiver());

    return unmanagedObject;
  }

  /**
   * Describes the OrderDTO table as 59 properties in a fixed order; that order matches the
   * OrderDTOColumnInfo constructor and the builder calls in insert and update, which keeps the
   * three lists aligned.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The first numeric argument is 59, equal to the number of b calls that follow; the second is
    // 0.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OrderDTO", false, 59, 0);
    // orderLocalId is the only property whose first flag is true, and it is the column
    // copyOrUpdate searches by and realmSet$orderLocalId refuses to change.
    builder.b("", "orderLocalId", RealmFieldType.INTEGER, true, false, true);
    // Each INTEGER property has its third flag true and each STRING property false; matching that
    // split, the string setters below accept null while the int and long setters take primitives.
    builder.b("", "orderId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "itemsString", RealmFieldType.STRING, false, false, false);
    builder.b("", "booksJson", RealmFieldType.STRING, false, false, false);
    builder.b("", "recurring", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "couponsJson", RealmFieldType.STRING, false, false, false);
    builder.b("", "ispickup", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "create_latitude", RealmFieldType.STRING, false, false, false);
    builder.b("", "create_longitude", RealmFieldType.STRING, false, false, false);
    builder.b("", "create_address", RealmFieldType.STRING, false, false, false);
    builder.b("", "pickup_latitude", RealmFieldType.STRING, false, false, false);
    builder.b("", "pickup_longitude", RealmFieldType.STRING, false, false, false);
    builder.b("", "pickup_address", RealmFieldType.STRING, false, false, false);
    builder.b("", "receiver_name", RealmFieldType.STRING, false, false, false);
    builder.b("", "destination_city_id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "receiver_address", RealmFieldType.STRING, false, false, false);
    builder.b("", "receiver_latitude", RealmFieldType.STRING, false, false, false);
    builder.b("", "receiver_longitude", RealmFieldType.STRING, false, false, false);
    builder.b("", "receiver_phone", RealmFieldType.STRING, false, false, false);
    builder.b("", "payee", RealmFieldType.STRING, false, false, false);
    builder.b("", "to_be_received_cod", RealmFieldType.STRING, false, false, false);
    builder.b("", "locality", RealmFieldType.STRING, false, false, false);
    builder.b("", "sublocality", RealmFieldType.STRING, false, false, false);
    builder.b("", "vehicle_type", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "pickup_date", RealmFieldType.STRING, false, false, false);
    builder.b("", "pickup_time_from", RealmFieldType.STRING, false, false, false);
    builder.b("", "pickup_time_to", RealmFieldType.STRING, false, false, false);
    builder.b("", "auto_sender_transaction", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "type", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "is_online_payment", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "check", RealmFieldType.STRING, false, false, false);
    builder.b("", "card_num", RealmFieldType.STRING, false, false, false);
    builder.b("", "exp_month", RealmFieldType.STRING, false, false, false);
    builder.b("", "exp_year", RealmFieldType.STRING, false, false, false);
    builder.b("", "card_cvv", RealmFieldType.STRING, false, false, false);
    builder.b("", "amount", RealmFieldType.STRING, false, false, false);
    builder.b("", "deliver_on", RealmFieldType.STRING, false, false, false);
    builder.b("", "available_time_from", RealmFieldType.STRING, false, false, false);
    builder.b("", "available_time_to", RealmFieldType.STRING, false, false, false);
    builder.b("", "deal_id", RealmFieldType.STRING, false, false, false);
    builder.b("", "is_p2p", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "declared_amt", RealmFieldType.STRING, false, false, false);
    builder.b("", "pickup_zone_id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "delivery_zone_id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "receiver_postal_code", RealmFieldType.STRING, false, false, false);
    builder.b("", "payment_term_id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "customer_password", RealmFieldType.STRING, false, false, false);
    builder.b("", "transaction_id", RealmFieldType.STRING, false, false, false);
    builder.b("", "payment_currency", RealmFieldType.STRING, false, false, false);
    builder.b("", "payment_paypal_transaction_id", RealmFieldType.STRING, false, false, false);
    builder.b("", "promoId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "payment_token", RealmFieldType.STRING, false, false, false);
    builder.b("", "notes", RealmFieldType.STRING, false, false, false);
    builder.b("", "is_quote", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "merchant_id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "promo_code", RealmFieldType.STRING, false, false, false);
    builder.b("", "bid", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "routeId", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "is_receiver", RealmFieldType.INTEGER, false, false, true);
    // d produces the finished schema; this method runs once, from the initializer of the static
    // schemaInfo field.
    return builder.d();
  }

  /**
   * Returns the single schema built at class load rather than a new one.
   */
  public static OsObjectSchemaInfo getSchemaInfo() {
    return schemaInfo;
  }

  /**
   * Wraps row in a new proxy: the thread-local context is filled with the realm, the row and the
   * column info that realm.p() holds for OrderDTO, the proxy is constructed, and a() is then
   * called on the context. insert relies on this for every row it creates.
   */
  static com_bellevan_app_models_dto_OrderDTORealmProxy newProxyFromRow(BaseRealm realm,
      Row row) {
    BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    // The column info here comes from the realm itself instead of from a caller argument, unlike
    // copyOrUpdate, which passes the columnInfo it received.
    threadState.g(realm, row, realm.p().c(OrderDTO.class), false, Collections.<String> emptyList());
    com_bellevan_app_models_dto_OrderDTORealmProxy obj = new com_bellevan_app_models_dto_OrderDTORealmProxy();
    threadState.a();
    return obj;
  }

  /**
   * Sends all 59 of newObject's values, the key column included, through a builder, calls j0, and
   * returns realmObject, the proxy copyOrUpdate bound to the row whose key matched newObject's
   * orderLocalId; no new proxy is created.
   */
  static OrderDTO update(Realm realm,
      io.realm.OrderDTOColumnInfo columnInfo,
      OrderDTO realmObject, OrderDTO newObject, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Table table = realm.b0(OrderDTO.class);
    // A new builder per call, with flags passed through unchanged as in insert.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // Same column order and the same Y/W/f0 split by getter type as insert, so a column added to
    // one of the two methods needs the same line in the other.
    builder.Y(columnInfo.orderLocalIdIndex, newObject.realmGet$orderLocalId());
    builder.Y(columnInfo.orderIdIndex, newObject.realmGet$orderId());
    builder.f0(columnInfo.itemsStringIndex, newObject.realmGet$itemsString());
    builder.f0(columnInfo.booksJsonIndex, newObject.realmGet$booksJson());
    builder.W(columnInfo.recurringIndex, newObject.realmGet$recurring());
    builder.f0(columnInfo.couponsJsonIndex, newObject.realmGet$couponsJson());
    builder.W(columnInfo.ispickupIndex, newObject.realmGet$ispickup());
    builder.f0(columnInfo.createLatitudeIndex, newObject.realmGet$create_latitude());
    builder.f0(columnInfo.createLongitudeIndex, newObject.realmGet$create_longitude());
    builder.f0(columnInfo.createAddressIndex, newObject.realmGet$create_address());
    builder.f0(columnInfo.pickupLatitudeIndex, newObject.realmGet$pickup_latitude());
    builder.f0(columnInfo.pickupLongitudeIndex, newObject.realmGet$pickup_longitude());
    builder.f0(columnInfo.pickupAddressIndex, newObject.realmGet$pickup_address());
    builder.f0(columnInfo.receiverNameIndex, newObject.realmGet$receiver_name());
    builder.W(columnInfo.destinationCityIdIndex, newObject.realmGet$destination_city_id());
    builder.f0(columnInfo.receiverAddressIndex, newObject.realmGet$receiver_address());
    builder.f0(columnInfo.receiverLatitudeIndex, newObject.realmGet$receiver_latitude());
    builder.f0(columnInfo.receiverLongitudeIndex, newObject.realmGet$receiver_longitude());
    builder.f0(columnInfo.receiverPhoneIndex, newObject.realmGet$receiver_phone());
    builder.f0(columnInfo.payeeIndex, newObject.realmGet$payee());
    builder.f0(columnInfo.toBeReceivedCodIndex, newObject.realmGet$to_be_received_cod());
    builder.f0(columnInfo.localityIndex, newObject.realmGet$locality());
    builder.f0(columnInfo.sublocalityIndex, newObject.realmGet$sublocality());
    builder.W(columnInfo.vehicleTypeIndex, newObject.realmGet$vehicle_type());
    builder.f0(columnInfo.pickupDateIndex, newObject.realmGet$pickup_date());
    builder.f0(columnInfo.pickupTimeFromIndex, newObject.realmGet$pickup_time_from());
    builder.f0(columnInfo.pickupTimeToIndex, newObject.realmGet$pickup_time_to());
    builder.W(columnInfo.autoSenderTransactionIndex, newObject.realmGet$auto_sender_transaction());
    builder.W(columnInfo.typeIndex, newObject.realmGet$type());
    builder.W(columnInfo.isOnlinePaymentIndex, newObject.realmGet$is_online_payment());
    builder.f0(columnInfo.checkIndex, newObject.realmGet$check());
    builder.f0(columnInfo.cardNumIndex, newObject.realmGet$card_num());
    builder.f0(columnInfo.expMonthIndex, newObject.realmGet$exp_month());
    builder.f0(columnInfo.expYearIndex, newObject.realmGet$exp_year());
    builder.f0(columnInfo.cardCvvIndex, newObject.realmGet$card_cvv());
    builder.f0(columnInfo.amountIndex, newObject.realmGet$amount());
    builder.f0(columnInfo.deliverOnIndex, newObject.realmGet$deliver_on());
    builder.f0(columnInfo.availableTimeFromIndex, newObject.realmGet$available_time_from());
    builder.f0(columnInfo.availableTimeToIndex, newObject.realmGet$available_time_to());
    builder.f0(columnInfo.dealIdIndex, newObject.realmGet$deal_id());
    builder.W(columnInfo.isP2pIndex, newObject.realmGet$is_p2p());
    builder.f0(columnInfo.declaredAmtIndex, newObject.realmGet$declared_amt());
    builder.Y(columnInfo.pickupZoneIdIndex, newObject.realmGet$pickup_zone_id());
    builder.Y(columnInfo.deliveryZoneIdIndex, newObject.realmGet$delivery_zone_id());
    builder.f0(columnInfo.receiverPostalCodeIndex, newObject.realmGet$receiver_postal_code());
    builder.Y(columnInfo.paymentTermIdIndex, newObject.realmGet$payment_term_id());
    builder.f0(columnInfo.customerPasswordIndex, newObject.realmGet$customer_password());
    builder.f0(columnInfo.transactionIdIndex, newObject.realmGet$transaction_id());
    builder.f0(columnInfo.paymentCurrencyIndex, newObject.realmGet$payment_currency());
    builder.f0(columnInfo.paymentPaypalTransactionIdIndex, newObject.realmGet$payment_paypal_transaction_id());
    builder.W(columnInfo.promoIdIndex, newObject.realmGet$promoId());
    builder.f0(columnInfo.paymentTokenIndex, newObject.realmGet$payment_token());
    builder.f0(columnInfo.notesIndex, newObject.realmGet$notes());
    builder.W(columnInfo.isQuoteIndex, newObject.realmGet$is_quote());
    builder.W(columnInfo.merchantIdIndex, newObject.realmGet$merchant_id());
    builder.f0(columnInfo.promoCodeIndex, newObject.realmGet$promo_code());
    builder.W(columnInfo.bidIndex, newObject.realmGet$bid());
    builder.W(columnInfo.routeIdIndex, newObject.realmGet$routeId());
    builder.W(columnInfo.isReceiverIndex, newObject.realmGet$is_receiver());
    // j0 is called here where insert calls h0, and nothing from the builder is returned; the
    // caller gets back the realmObject it passed in.
    builder.j0();
    return realmObject;
  }

  /**
   * Exposes proxyState; copyOrUpdate and createDetachedCopy reach the proxy's realm through it via
   * f().
   */
  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  /**
   * Sets up columnInfo and proxyState from the thread-local context, reading the column info with
   * c() and four more values with e(), f(), b() and d() into the new ProxyState. The null check
   * makes repeat calls do nothing, so the context is read at most once per proxy.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }

    BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    // The cast expects OrderDTOColumnInfo in the context; copyOrUpdate supplies that type, and any
    // other type would fail here with ClassCastException.
    columnInfo = (io.realm.OrderDTOColumnInfo) threadState.c();
    proxyState = new ProxyState<>(this);
    // The four context values are copied in the order e, f, b, d into r, s, o and q of the new
    // state.
    proxyState.r(threadState.e());
    proxyState.s(threadState.f());
    proxyState.o(threadState.b());
    proxyState.q(threadState.d());
  }

  /**
   * Two proxies are equal when their realms agree on o(), t() and version ID and they point at the
   * same table name and row position T(); field values are never compared, so two different rows
   * with the same content are unequal as long as their T() differs.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass means a plain OrderDTO never equals a proxy, even with identical values.
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_dto_OrderDTORealmProxy aOrderDTO = (com_bellevan_app_models_dto_OrderDTORealmProxy)o;

    BaseRealm otherRealm = aOrderDTO.proxyState.f();
    BaseRealm thisRealm = proxyState.f();
    String path1 = thisRealm.o();
    String path2 = otherRealm.o();
    // Null-safe comparison: two null values count as equal, a null and a non-null as different.
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    if (thisRealm.t() != otherRealm.t()) return false;
    // Proxies on the same row taken from realms at different version IDs are not equal.
    if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = proxyState.g().b1().p();
    String otherTableName = aOrderDTO.proxyState.g().b1().p();
    // The table name uses the same null-safe rule as the realm strings above.
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // Only after realm and table agree does the row position decide.
    return proxyState.g().T() == aOrderDTO.proxyState.g().T();
  }

  /**
   * Folds the realm's o() string, the table name and the row position into one int with the 17/31
   * scheme; it uses a subset of what equals checks, so equal proxies hash alike. With both strings
   * null and row 5: 17*31 = 527, 527*31 = 16337, 16337*31 + 5 = 506452.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.f().o();
    String tableName = proxyState.g().b1().p();
    long rowIndex = proxyState.g().T();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long is folded by XORing its two halves: row 5 has a zero upper half and adds 5, while
    // row 4294967296 (1L << 32) gives 4294967296 ^ 1, whose low 32 bits are 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Accessors from here on appear in name order, not schema order; column positions come only from
   * columnInfo. Each getter calls the realm's d() before reading, and this one returns the
   * nullable STRING column for amount, which realmSet$amount can set to null.
   */
  @Override
  public String realmGet$amount() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.amountIndex);
  }

  /**
   * Read as a long from the row and narrowed with (int), which keeps only the low 32 bits, so a
   * stored 4294967297 would come back as 1.
   */
  @Override
  public int realmGet$auto_sender_transaction() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.autoSenderTransactionIndex);
  }

  /**
   * Nullable string column; returns null when the setter stored null, and toString prints that as
   * the text null.
   */
  @Override
  public String realmGet$available_time_from() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.availableTimeFromIndex);
  }

  /**
   * Same pattern as available_time_from, at its own index; the value is text, so no time parsing
   * happens here.
   */
  @Override
  public String realmGet$available_time_to() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.availableTimeToIndex);
  }

  /**
   * Narrowed from the long read exactly like auto_sender_transaction, so only values within int
   * range round-trip unchanged.
   */
  @Override
  public int realmGet$bid() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.bidIndex);
  }

  /**
   * Returns the stored text as is; no JSON parsing or checking happens in this proxy.
   */
  @Override
  public String realmGet$booksJson() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.booksJsonIndex);
  }

  /**
   * Nullable string column read at cardCvvIndex; the value is whatever the last setter or builder
   * call stored.
   */
  @Override
  public String realmGet$card_cvv() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.cardCvvIndex);
  }

  /**
   * Nullable string column read at cardNumIndex, stored and returned as text.
   */
  @Override
  public String realmGet$card_num() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.cardNumIndex);
  }

  /**
   * Nullable string column; check is one of the 36 STRING properties in the schema.
   */
  @Override
  public String realmGet$check() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.checkIndex);
  }

  /**
   * Returns the stored text unchanged, null included, like booksJson.
   */
  @Override
  public String realmGet$couponsJson() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.couponsJsonIndex);
  }

  /**
   * Nullable string column read at createAddressIndex.
   */
  @Override
  public String realmGet$create_address() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.createAddressIndex);
  }

  /**
   * Coordinates are stored as strings, so a stored "12.5" comes back as the same text with no
   * numeric conversion.
   */
  @Override
  public String realmGet$create_latitude() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.createLatitudeIndex);
  }

  /**
   * Text coordinate like create_latitude, read at createLongitudeIndex.
   */
  @Override
  public String realmGet$create_longitude() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.createLongitudeIndex);
  }

  /**
   * Nullable string column read at customerPasswordIndex, returned exactly as stored.
   */
  @Override
  public String realmGet$customer_password() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.customerPasswordIndex);
  }

  /**
   * deal_id is a STRING column, unlike the numeric id columns, so it can hold null or any text.
   */
  @Override
  public String realmGet$deal_id() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.dealIdIndex);
  }

  /**
   * Amounts are stored as text here, so nothing rounds or formats the value on the way out.
   */
  @Override
  public String realmGet$declared_amt() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.declaredAmtIndex);
  }

  /**
   * Nullable string column read at deliverOnIndex; no date parsing happens here.
   */
  @Override
  public String realmGet$deliver_on() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.deliverOnIndex);
  }

  /**
   * One of the five long-typed columns: the read value is returned at full width, with no
   * narrowing.
   */
  @Override
  public long realmGet$delivery_zone_id() {
    proxyState.f().d();
    return (long) proxyState.g().C(columnInfo.deliveryZoneIdIndex);
  }

  /**
   * Narrowed to int like the other int-typed getters, although the schema declares every integer
   * column as INTEGER.
   */
  @Override
  public int realmGet$destination_city_id() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.destinationCityIdIndex);
  }

  /**
   * Month stored as text, so a value such as "07" keeps its leading zero.
   */
  @Override
  public String realmGet$exp_month() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.expMonthIndex);
  }

  /**
   * Year stored as text, read at expYearIndex.
   */
  @Override
  public String realmGet$exp_year() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.expYearIndex);
  }

  /**
   * Int value narrowed from the long read; nothing restricts it to 0 or 1 despite the flag-like
   * name.
   */
  @Override
  public int realmGet$is_online_payment() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.isOnlinePaymentIndex);
  }

  /**
   * Int column, narrowed with (int) like is_online_payment.
   */
  @Override
  public int realmGet$is_p2p() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.isP2pIndex);
  }

  /**
   * Int column, narrowed with (int) like is_online_payment.
   */
  @Override
  public int realmGet$is_quote() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.isQuoteIndex);
  }

  /**
   * Last property in schema order, read as a narrowed int.
   */
  @Override
  public int realmGet$is_receiver() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.isReceiverIndex);
  }

  /**
   * Int column read at ispickupIndex, the seventh property of the schema.
   */
  @Override
  public int realmGet$ispickup() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.ispickupIndex);
  }

  /**
   * Nullable string column, third in schema order after the two long columns.
   */
  @Override
  public String realmGet$itemsString() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.itemsStringIndex);
  }

  /**
   * Nullable string column read at localityIndex.
   */
  @Override
  public String realmGet$locality() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.localityIndex);
  }

  /**
   * Int-typed, so it is narrowed, unlike the long-typed zone and term ids.
   */
  @Override
  public int realmGet$merchant_id() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.merchantIdIndex);
  }

  /**
   * Nullable string column read at notesIndex.
   */
  @Override
  public String realmGet$notes() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.notesIndex);
  }

  /**
   * Long column returned at full width; unlike orderLocalId it can be changed after creation
   * through its setter.
   */
  @Override
  public long realmGet$orderId() {
    proxyState.f().d();
    return (long) proxyState.g().C(columnInfo.orderIdIndex);
  }

  /**
   * Returns the key column that copyOrUpdate searches; its value is fixed once the row exists,
   * since the setter throws outside construction.
   */
  @Override
  public long realmGet$orderLocalId() {
    proxyState.f().d();
    return (long) proxyState.g().C(columnInfo.orderLocalIdIndex);
  }

  /**
   * Nullable string column read at payeeIndex.
   */
  @Override
  public String realmGet$payee() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.payeeIndex);
  }

  /**
   * Currency is stored as free text, with no code checked here.
   */
  @Override
  public String realmGet$payment_currency() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.paymentCurrencyIndex);
  }

  /**
   * Nullable string column read at its own index, returned as stored.
   */
  @Override
  public String realmGet$payment_paypal_transaction_id() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.paymentPaypalTransactionIdIndex);
  }

  /**
   * Long column returned at full width, written through Y by insert and update.
   */
  @Override
  public long realmGet$payment_term_id() {
    proxyState.f().d();
    return (long) proxyState.g().C(columnInfo.paymentTermIdIndex);
  }

  /**
   * Nullable string column read at paymentTokenIndex.
   */
  @Override
  public String realmGet$payment_token() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.paymentTokenIndex);
  }

  /**
   * Nullable string column read at pickupAddressIndex.
   */
  @Override
  public String realmGet$pickup_address() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.pickupAddressIndex);
  }

  /**
   * Dates are kept as text, so no parsing happens on read.
   */
  @Override
  public String realmGet$pickup_date() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.pickupDateIndex);
  }

  /**
   * Text coordinate like create_latitude, read at pickupLatitudeIndex.
   */
  @Override
  public String realmGet$pickup_latitude() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.pickupLatitudeIndex);
  }

  /**
   * Text coordinate read at pickupLongitudeIndex.
   */
  @Override
  public String realmGet$pickup_longitude() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.pickupLongitudeIndex);
  }

  /**
   * Time window start stored as text, so any ordering against pickup_time_to is left to callers.
   */
  @Override
  public String realmGet$pickup_time_from() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.pickupTimeFromIndex);
  }

  /**
   * Time window end stored as text, read at pickupTimeToIndex.
   */
  @Override
  public String realmGet$pickup_time_to() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.pickupTimeToIndex);
  }

  /**
   * Long column returned at full width, like delivery_zone_id.
   */
  @Override
  public long realmGet$pickup_zone_id() {
    proxyState.f().d();
    return (long) proxyState.g().C(columnInfo.pickupZoneIdIndex);
  }

  /**
   * Int column narrowed from the long read, unlike promo_code, which is a nullable string.
   */
  @Override
  public int realmGet$promoId() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.promoIdIndex);
  }

  /**
   * Nullable string column read at promoCodeIndex.
   */
  @Override
  public String realmGet$promo_code() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.promoCodeIndex);
  }

  /**
   * Nullable string column read at receiverAddressIndex.
   */
  @Override
  public String realmGet$receiver_address() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.receiverAddressIndex);
  }

  /**
   * Text coordinate like create_latitude, read at receiverLatitudeIndex.
   */
  @Override
  public String realmGet$receiver_latitude() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.receiverLatitudeIndex);
  }

  /**
   * Text coordinate read at receiverLongitudeIndex.
   */
  @Override
  public String realmGet$receiver_longitude() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.receiverLongitudeIndex);
  }

  /**
   * Nullable string column read at receiverNameIndex.
   */
  @Override
  public String realmGet$receiver_name() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.receiverNameIndex);
  }

  /**
   * Phone numbers are stored as text, so leading zeros and symbols survive the round trip.
   */
  @Override
  public String realmGet$receiver_phone() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.receiverPhoneIndex);
  }

  /**
   * Postal code stored as text, read at receiverPostalCodeIndex.
   */
  @Override
  public String realmGet$receiver_postal_code() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.receiverPostalCodeIndex);
  }

  /**
   * Int column narrowed from the long read at recurringIndex.
   */
  @Override
  public int realmGet$recurring() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.recurringIndex);
  }

  /**
   * Int column, one of the last three schema properties.
   */
  @Override
  public int realmGet$routeId() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.routeIdIndex);
  }

  /**
   * Nullable string column read at sublocalityIndex.
   */
  @Override
  public String realmGet$sublocality() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.sublocalityIndex);
  }

  /**
   * Stored as text like amount, with no numeric conversion on read.
   */
  @Override
  public String realmGet$to_be_received_cod() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.toBeReceivedCodIndex);
  }

  /**
   * Nullable string column read at transactionIdIndex.
   */
  @Override
  public String realmGet$transaction_id() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.transactionIdIndex);
  }

  /**
   * Int column narrowed from the long read at typeIndex.
   */
  @Override
  public int realmGet$type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.typeIndex);
  }

  /**
   * Int column narrowed from the long read at vehicleTypeIndex; the final getter.
   */
  @Override
  public int realmGet$vehicle_type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.vehicleTypeIndex);
  }

  /**
   * String setters take one of two paths: while proxyState.i() is true the write goes through the
   * row's table b1() at row position T(), with null sent through E and text through F; otherwise
   * the realm's d() runs first and the write goes through the Row, with null through i and text
   * through a.
   */
  @Override
  public void realmSet$amount(String value) {
    if (proxyState.i()) {
      // In the i() phase a false d() drops the value silently, so a caller sees no error and the
      // column keeps its old value.
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      // Null takes a separate call on each path, which is what lets these nullable STRING columns
      // hold no value.
      if (value == null) {
        row.b1().E(columnInfo.amountIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.amountIndex, row.T(), value, true);
    } else {
      // Outside the i() phase the realm's d() precedes every write, just as it precedes every read
      // in the getters.
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.amountIndex);
        return;
      }
      proxyState.g().a(columnInfo.amountIndex, value);
    }
  }

  /**
   * Int setters need no null branch; on the i() path the int is widened to long for D (7 becomes
   * 7L), and on the other path it is passed to the Row's d unchanged.
   */
  @Override
  public void realmSet$auto_sender_transaction(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.autoSenderTransactionIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.autoSenderTransactionIndex, value);
    }
  }

  /**
   * Same two-path string write as realmSet$amount, at availableTimeFromIndex.
   */
  @Override
  public void realmSet$available_time_from(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.availableTimeFromIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.availableTimeFromIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.availableTimeFromIndex);
        return;
      }
      proxyState.g().a(columnInfo.availableTimeFromIndex, value);
    }
  }

  /**
   * Same two-path string write as realmSet$amount, at availableTimeToIndex.
   */
  @Override
  public void realmSet$available_time_to(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.availableTimeToIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.availableTimeToIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.availableTimeToIndex);
        return;
      }
      proxyState.g().a(columnInfo.availableTimeToIndex, value);
    }
  }

  /**
   * Int write widened to long on the i() path, like auto_sender_transaction.
   */
  @Override
  public void realmSet$bid(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.bidIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.bidIndex, value);
    }
  }

  /**
   * Stores any text or null as is; nothing here checks that it is JSON.
   */
  @Override
  public void realmSet$booksJson(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.booksJsonIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.booksJsonIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.booksJsonIndex);
        return;
      }
      proxyState.g().a(columnInfo.booksJsonIndex, value);
    }
  }

  /**
   * Two-path string write at cardCvvIndex; null clears the column.
   */
  @Override
  public void realmSet$card_cvv(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.cardCvvIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.cardCvvIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.cardCvvIndex);
        return;
      }
      proxyState.g().a(columnInfo.cardCvvIndex, value);
    }
  }

  /**
   * Two-path string write at cardNumIndex; null clears the column.
   */
  @Override
  public void realmSet$card_num(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.cardNumIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.cardNumIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.cardNumIndex);
        return;
      }
      proxyState.g().a(columnInfo.cardNumIndex, value);
    }
  }

  /**
   * Two-path string write at checkIndex.
   */
  @Override
  public void realmSet$check(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.checkIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.checkIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.checkIndex);
        return;
      }
      proxyState.g().a(columnInfo.checkIndex, value);
    }
  }

  /**
   * Stores text or null as is, like booksJson.
   */
  @Override
  public void realmSet$couponsJson(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.couponsJsonIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.couponsJsonIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.couponsJsonIndex);
        return;
      }
      proxyState.g().a(columnInfo.couponsJsonIndex, value);
    }
  }

  /**
   * Two-path string write at createAddressIndex.
   */
  @Override
  public void realmSet$create_address(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.createAddressIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.createAddressIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.createAddressIndex);
        return;
      }
      proxyState.g().a(columnInfo.createAddressIndex, value);
    }
  }

  /**
   * The coordinate is written as text; no range or number format is checked.
   */
  @Override
  public void realmSet$create_latitude(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.createLatitudeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.createLatitudeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.createLatitudeIndex);
        return;
      }
      proxyState.g().a(columnInfo.createLatitudeIndex, value);
    }
  }

  /**
   * Text coordinate written the same way as create_latitude.
   */
  @Override
  public void realmSet$create_longitude(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.createLongitudeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.createLongitudeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.createLongitudeIndex);
        return;
      }
      proxyState.g().a(columnInfo.createLongitudeIndex, value);
    }
  }

  /**
   * Two-path string write at customerPasswordIndex; the value is stored exactly as given.
   */
  @Override
  public void realmSet$customer_password(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.customerPasswordIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.customerPasswordIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.customerPasswordIndex);
        return;
      }
      proxyState.g().a(columnInfo.customerPasswordIndex, value);
    }
  }

  /**
   * Two-path string write at dealIdIndex.
   */
  @Override
  public void realmSet$deal_id(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.dealIdIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.dealIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.dealIdIndex);
        return;
      }
      proxyState.g().a(columnInfo.dealIdIndex, value);
    }
  }

  /**
   * Amount written as text, with no rounding or format check.
   */
  @Override
  public void realmSet$declared_amt(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.declaredAmtIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.declaredAmtIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.declaredAmtIndex);
        return;
      }
      proxyState.g().a(columnInfo.declaredAmtIndex, value);
    }
  }

  /**
   * Two-path string write at deliverOnIndex.
   */
  @Override
  public void realmSet$deliver_on(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.deliverOnIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.deliverOnIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.deliverOnIndex);
        return;
      }
      proxyState.g().a(columnInfo.deliverOnIndex, value);
    }
  }

  /**
   * Long setter: the value goes to D at full width with no cast, unlike the int setters.
   */
  @Override
  public void realmSet$delivery_zone_id(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.deliveryZoneIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.deliveryZoneIdIndex, value);
    }
  }

  /**
   * Int setter widened to long on the i() path.
   */
  @Override
  public void realmSet$destination_city_id(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.destinationCityIdIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.destinationCityIdIndex, value);
    }
  }

  /**
   * Two-path string write at expMonthIndex.
   */
  @Override
  public void realmSet$exp_month(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.expMonthIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.expMonthIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.expMonthIndex);
        return;
      }
      proxyState.g().a(columnInfo.expMonthIndex, value);
    }
  }

  /**
   * Two-path string write at expYearIndex.
   */
  @Override
  public void realmSet$exp_year(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.expYearIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.expYearIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.expYearIndex);
        return;
      }
      proxyState.g().a(columnInfo.expYearIndex, value);
    }
  }

  /**
   * Any int is accepted; no 0-or-1 check is made.
   */
  @Override
  public void realmSet$is_online_payment(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.isOnlinePaymentIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.isOnlinePaymentIndex, value);
    }
  }

  /**
   * Int setter, same shape as is_online_payment.
   */
  @Override
  public void realmSet$is_p2p(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.isP2pIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.isP2pIndex, value);
    }
  }

  /**
   * Int setter, same shape as is_online_payment.
   */
  @Override
  public void realmSet$is_quote(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.isQuoteIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.isQuoteIndex, value);
    }
  }

  /**
   * Int setter for the last schema property.
   */
  @Override
  public void realmSet$is_receiver(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.isReceiverIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.isReceiverIndex, value);
    }
  }

  /**
   * Int setter widened to long on the i() path, at ispickupIndex.
   */
  @Override
  public void realmSet$ispickup(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.ispickupIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.ispickupIndex, value);
    }
  }

  /**
   * Two-path string write at itemsStringIndex.
   */
  @Override
  public void realmSet$itemsString(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.itemsStringIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.itemsStringIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.itemsStringIndex);
        return;
      }
      proxyState.g().a(columnInfo.itemsStringIndex, value);
    }
  }

  /**
   * Two-path string write at localityIndex.
   */
  @Override
  public void realmSet$locality(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.localityIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.localityIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.localityIndex);
        return;
      }
      proxyState.g().a(columnInfo.localityIndex, value);
    }
  }

  /**
   * Int setter; values are widened, so every int fits the column.
   */
  @Override
  public void realmSet$merchant_id(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.merchantIdIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.merchantIdIndex, value);
    }
  }

  /**
   * Two-path string write at notesIndex.
   */
  @Override
  public void realmSet$notes(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.notesIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.notesIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.notesIndex);
        return;
      }
      proxyState.g().a(columnInfo.notesIndex, value);
    }
  }

  /**
   * Long setter with no cast; unlike orderLocalId this column can be changed after creation.
   */
  @Override
  public void realmSet$orderId(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.orderIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.orderIdIndex, value);
    }
  }

  /**
   * Outside the i() phase every call throws RealmException after the realm's d() runs, whatever
   * the value, even one equal to the current key; this keeps the column copyOrUpdate searches by
   * fixed for each existing row.
   */
  @Override
  public void realmSet$orderLocalId(long value) {
    if (proxyState.i()) {
      // The primary key is ignored while the object is under construction
      return;
    }
    proxyState.f().d();
    throw new RealmException("Primary key field 'orderLocalId' cannot be changed after object was created.");
  }

  /**
   * Two-path string write at payeeIndex.
   */
  @Override
  public void realmSet$payee(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.payeeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.payeeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.payeeIndex);
        return;
      }
      proxyState.g().a(columnInfo.payeeIndex, value);
    }
  }

  /**
   * Currency written as free text; no code check is made.
   */
  @Override
  public void realmSet$payment_currency(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.paymentCurrencyIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.paymentCurrencyIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.paymentCurrencyIndex);
        return;
      }
      proxyState.g().a(columnInfo.paymentCurrencyIndex, value);
    }
  }

  /**
   * Two-path string write at its own index; null clears the column.
   */
  @Override
  public void realmSet$payment_paypal_transaction_id(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.paymentPaypalTransactionIdIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.paymentPaypalTransactionIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.paymentPaypalTransactionIdIndex);
        return;
      }
      proxyState.g().a(columnInfo.paymentPaypalTransactionIdIndex, value);
    }
  }

  /**
   * Long setter with no cast, matching the long getter.
   */
  @Override
  public void realmSet$payment_term_id(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.paymentTermIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.paymentTermIdIndex, value);
    }
  }

  /**
   * Two-path string write at paymentTokenIndex.
   */
  @Override
  public void realmSet$payment_token(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.paymentTokenIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.paymentTokenIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.paymentTokenIndex);
        return;
      }
      proxyState.g().a(columnInfo.paymentTokenIndex, value);
    }
  }

  /**
   * Two-path string write at pickupAddressIndex.
   */
  @Override
  public void realmSet$pickup_address(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.pickupAddressIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.pickupAddressIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.pickupAddressIndex);
        return;
      }
      proxyState.g().a(columnInfo.pickupAddressIndex, value);
    }
  }

  /**
   * Date written as text; no parsing or format check.
   */
  @Override
  public void realmSet$pickup_date(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.pickupDateIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.pickupDateIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.pickupDateIndex);
        return;
      }
      proxyState.g().a(columnInfo.pickupDateIndex, value);
    }
  }

  /**
   * Text coordinate written like create_latitude.
   */
  @Override
  public void realmSet$pickup_latitude(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.pickupLatitudeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.pickupLatitudeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.pickupLatitudeIndex);
        return;
      }
      proxyState.g().a(columnInfo.pickupLatitudeIndex, value);
    }
  }

  /**
   * Text coordinate written like create_latitude.
   */
  @Override
  public void realmSet$pickup_longitude(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.pickupLongitudeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.pickupLongitudeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.pickupLongitudeIndex);
        return;
      }
      proxyState.g().a(columnInfo.pickupLongitudeIndex, value);
    }
  }

  /**
   * Time written as text; nothing compares it with pickup_time_to.
   */
  @Override
  public void realmSet$pickup_time_from(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.pickupTimeFromIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.pickupTimeFromIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.pickupTimeFromIndex);
        return;
      }
      proxyState.g().a(columnInfo.pickupTimeFromIndex, value);
    }
  }

  /**
   * Time written as text at pickupTimeToIndex.
   */
  @Override
  public void realmSet$pickup_time_to(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.pickupTimeToIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.pickupTimeToIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.pickupTimeToIndex);
        return;
      }
      proxyState.g().a(columnInfo.pickupTimeToIndex, value);
    }
  }

  /**
   * Long setter with no cast, like delivery_zone_id.
   */
  @Override
  public void realmSet$pickup_zone_id(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.pickupZoneIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.pickupZoneIdIndex, value);
    }
  }

  /**
   * Int setter widened to long on the i() path.
   */
  @Override
  public void realmSet$promoId(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.promoIdIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.promoIdIndex, value);
    }
  }

  /**
   * Two-path string write at promoCodeIndex.
   */
  @Override
  public void realmSet$promo_code(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.promoCodeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.promoCodeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.promoCodeIndex);
        return;
      }
      proxyState.g().a(columnInfo.promoCodeIndex, value);
    }
  }

  /**
   * Two-path string write at receiverAddressIndex.
   */
  @Override
  public void realmSet$receiver_address(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.receiverAddressIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.receiverAddressIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.receiverAddressIndex);
        return;
      }
      proxyState.g().a(columnInfo.receiverAddressIndex, value);
    }
  }

  /**
   * Text coordinate written like create_latitude.
   */
  @Override
  public void realmSet$receiver_latitude(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.receiverLatitudeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.receiverLatitudeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.receiverLatitudeIndex);
        return;
      }
      proxyState.g().a(columnInfo.receiverLatitudeIndex, value);
    }
  }

  /**
   * Text coordinate written like create_latitude.
   */
  @Override
  public void realmSet$receiver_longitude(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.receiverLongitudeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.receiverLongitudeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.receiverLongitudeIndex);
        return;
      }
      proxyState.g().a(columnInfo.receiverLongitudeIndex, value);
    }
  }

  /**
   * Two-path string write at receiverNameIndex.
   */
  @Override
  public void realmSet$receiver_name(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.receiverNameIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.receiverNameIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.receiverNameIndex);
        return;
      }
      proxyState.g().a(columnInfo.receiverNameIndex, value);
    }
  }

  /**
   * Phone written as text, so formatting characters are kept.
   */
  @Override
  public void realmSet$receiver_phone(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.receiverPhoneIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.receiverPhoneIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.receiverPhoneIndex);
        return;
      }
      proxyState.g().a(columnInfo.receiverPhoneIndex, value);
    }
  }

  /**
   * Postal code written as text at receiverPostalCodeIndex.
   */
  @Override
  public void realmSet$receiver_postal_code(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.receiverPostalCodeIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.receiverPostalCodeIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.receiverPostalCodeIndex);
        return;
      }
      proxyState.g().a(columnInfo.receiverPostalCodeIndex, value);
    }
  }

  /**
   * Int setter widened to long on the i() path.
   */
  @Override
  public void realmSet$recurring(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.recurringIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.recurringIndex, value);
    }
  }

  /**
   * Int setter widened to long on the i() path.
   */
  @Override
  public void realmSet$routeId(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.routeIdIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.routeIdIndex, value);
    }
  }

  /**
   * Two-path string write at sublocalityIndex.
   */
  @Override
  public void realmSet$sublocality(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.sublocalityIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.sublocalityIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.sublocalityIndex);
        return;
      }
      proxyState.g().a(columnInfo.sublocalityIndex, value);
    }
  }

  /**
   * Written as text like amount, with no numeric check.
   */
  @Override
  public void realmSet$to_be_received_cod(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.toBeReceivedCodIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.toBeReceivedCodIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.toBeReceivedCodIndex);
        return;
      }
      proxyState.g().a(columnInfo.toBeReceivedCodIndex, value);
    }
  }

  /**
   * Two-path string write at transactionIdIndex.
   */
  @Override
  public void realmSet$transaction_id(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.transactionIdIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.transactionIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.transactionIdIndex);
        return;
      }
      proxyState.g().a(columnInfo.transactionIdIndex, value);
    }
  }

  /**
   * Any int is stored; no allowed set of values is checked here.
   */
  @Override
  public void realmSet$type(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.typeIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.typeIndex, value);
    }
  }

  /**
   * Int setter, the last accessor; same shape as type.
   */
  @Override
  public void realmSet$vehicle_type(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.vehicleTypeIndex, row.T(), (long) value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.vehicleTypeIndex, value);
    }
  }

  /**
   * Returns "Invalid object" for a proxy that RealmObject.isValid rejects, so no column is read
   * then; otherwise lists all 59 properties in schema order as {name:value} pairs separated by
   * commas inside OrderDTO = proxy[...].
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // For orderLocalId 7, orderId 0 and a null itemsString the text begins OrderDTO =
    // proxy[{orderLocalId:7},{orderId:0},{itemsString:null},...
    StringBuilder stringBuilder = new StringBuilder("OrderDTO = proxy[");
    stringBuilder.append("{orderLocalId:");
    stringBuilder.append(realmGet$orderLocalId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderId:");
    stringBuilder.append(realmGet$orderId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{itemsString:");
    // String properties are read twice, once for the null test and once for the value, so each
    // costs two column reads; null is printed as the text null.
    stringBuilder.append(realmGet$itemsString() != null ? realmGet$itemsString() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{booksJson:");
    stringBuilder.append(realmGet$booksJson() != null ? realmGet$booksJson() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{recurring:");
    stringBuilder.append(realmGet$recurring());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{couponsJson:");
    stringBuilder.append(realmGet$couponsJson() != null ? realmGet$couponsJson() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ispickup:");
    stringBuilder.append(realmGet$ispickup());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{create_latitude:");
    stringBuilder.append(realmGet$create_latitude() != null ? realmGet$create_latitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{create_longitude:");
    stringBuilder.append(realmGet$create_longitude() != null ? realmGet$create_longitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{create_address:");
    stringBuilder.append(realmGet$create_address() != null ? realmGet$create_address() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pickup_latitude:");
    stringBuilder.append(realmGet$pickup_latitude() != null ? realmGet$pickup_latitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pickup_longitude:");
    stringBuilder.append(realmGet$pickup_longitude() != null ? realmGet$pickup_longitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pickup_address:");
    stringBuilder.append(realmGet$pickup_address() != null ? realmGet$pickup_address() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{receiver_name:");
    stringBuilder.append(realmGet$receiver_name() != null ? realmGet$receiver_name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{destination_city_id:");
    stringBuilder.append(realmGet$destination_city_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{receiver_address:");
    stringBuilder.append(realmGet$receiver_address() != null ? realmGet$receiver_address() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{receiver_latitude:");
    stringBuilder.append(realmGet$receiver_latitude() != null ? realmGet$receiver_latitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{receiver_longitude:");
    stringBuilder.append(realmGet$receiver_longitude() != null ? realmGet$receiver_longitude() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{receiver_phone:");
    stringBuilder.append(realmGet$receiver_phone() != null ? realmGet$receiver_phone() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payee:");
    stringBuilder.append(realmGet$payee() != null ? realmGet$payee() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{to_be_received_cod:");
    stringBuilder.append(realmGet$to_be_received_cod() != null ? realmGet$to_be_received_cod() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locality:");
    stringBuilder.append(realmGet$locality() != null ? realmGet$locality() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sublocality:");
    stringBuilder.append(realmGet$sublocality() != null ? realmGet$sublocality() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{vehicle_type:");
    stringBuilder.append(realmGet$vehicle_type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pickup_date:");
    stringBuilder.append(realmGet$pickup_date() != null ? realmGet$pickup_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pickup_time_from:");
    stringBuilder.append(realmGet$pickup_time_from() != null ? realmGet$pickup_time_from() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pickup_time_to:");
    stringBuilder.append(realmGet$pickup_time_to() != null ? realmGet$pickup_time_to() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{auto_sender_transaction:");
    stringBuilder.append(realmGet$auto_sender_transaction());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_online_payment:");
    stringBuilder.append(realmGet$is_online_payment());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{check:");
    stringBuilder.append(realmGet$check() != null ? realmGet$check() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{card_num:");
    stringBuilder.append(realmGet$card_num() != null ? realmGet$card_num() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{exp_month:");
    stringBuilder.append(realmGet$exp_month() != null ? realmGet$exp_month() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{exp_year:");
    stringBuilder.append(realmGet$exp_year() != null ? realmGet$exp_year() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{card_cvv:");
    stringBuilder.append(realmGet$card_cvv() != null ? realmGet$card_cvv() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{amount:");
    stringBuilder.append(realmGet$amount() != null ? realmGet$amount() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{deliver_on:");
    stringBuilder.append(realmGet$deliver_on() != null ? realmGet$deliver_on() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{available_time_from:");
    stringBuilder.append(realmGet$available_time_from() != null ? realmGet$available_time_from() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{available_time_to:");
    stringBuilder.append(realmGet$available_time_to() != null ? realmGet$available_time_to() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{deal_id:");
    stringBuilder.append(realmGet$deal_id() != null ? realmGet$deal_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_p2p:");
    stringBuilder.append(realmGet$is_p2p());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{declared_amt:");
    stringBuilder.append(realmGet$declared_amt() != null ? realmGet$declared_amt() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{pickup_zone_id:");
    stringBuilder.append(realmGet$pickup_zone_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{delivery_zone_id:");
    stringBuilder.append(realmGet$delivery_zone_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{receiver_postal_code:");
    stringBuilder.append(realmGet$receiver_postal_code() != null ? realmGet$receiver_postal_code() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payment_term_id:");
    stringBuilder.append(realmGet$payment_term_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{customer_password:");
    stringBuilder.append(realmGet$customer_password() != null ? realmGet$customer_password() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{transaction_id:");
    stringBuilder.append(realmGet$transaction_id() != null ? realmGet$transaction_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payment_currency:");
    stringBuilder.append(realmGet$payment_currency() != null ? realmGet$payment_currency() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payment_paypal_transaction_id:");
    stringBuilder.append(realmGet$payment_paypal_transaction_id() != null ? realmGet$payment_paypal_transaction_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{promoId:");
    stringBuilder.append(realmGet$promoId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payment_token:");
    stringBuilder.append(realmGet$payment_token() != null ? realmGet$payment_token() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{notes:");
    stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_quote:");
    stringBuilder.append(realmGet$is_quote());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{merchant_id:");
    stringBuilder.append(realmGet$merchant_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{promo_code:");
    stringBuilder.append(realmGet$promo_code() != null ? realmGet$promo_code() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bid:");
    stringBuilder.append(realmGet$bid());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{routeId:");
    stringBuilder.append(realmGet$routeId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_receiver:");
    stringBuilder.append(realmGet$is_receiver());
    stringBuilder.append("}");
    // The closing bracket follows the is_receiver pair with no trailing comma.
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Holds one column index per OrderDTO property, looked up by name when constructed and then used
   * by every accessor and builder call in the proxy; its 59 fields match the 59 schema properties
   * one to one.
   */
  static final class OrderDTOColumnInfo extends ColumnInfo {
    /**
     * Index of the key column; copyOrUpdate searches it, and insert and update write it first.
     */
    long orderLocalIdIndex;

    long orderIdIndex;

    long itemsStringIndex;

    long booksJsonIndex;

    long recurringIndex;

    long couponsJsonIndex;

    long ispickupIndex;

    long createLatitudeIndex;

    long createLongitudeIndex;

    long createAddressIndex;

    long pickupLatitudeIndex;

    long pickupLongitudeIndex;

    long pickupAddressIndex;

    long receiverNameIndex;

    long destinationCityIdIndex;

    long receiverAddressIndex;

    long receiverLatitudeIndex;

    long receiverLongitudeIndex;

    long receiverPhoneIndex;

    long payeeIndex;

    long toBeReceivedCodIndex;

    long localityIndex;

    long sublocalityIndex;

    long vehicleTypeIndex;

    long pickupDateIndex;

    long pickupTimeFromIndex;

    long pickupTimeToIndex;

    long autoSenderTransactionIndex;

    long typeIndex;

    long isOnlinePaymentIndex;

    long checkIndex;

    long cardNumIndex;

    long expMonthIndex;

    long expYearIndex;

    long cardCvvIndex;

    long amountIndex;

    long deliverOnIndex;

    long availableTimeFromIndex;

    long availableTimeToIndex;

    long dealIdIndex;

    long isP2pIndex;

    long declaredAmtIndex;

    long pickupZoneIdIndex;

    long deliveryZoneIdIndex;

    long receiverPostalCodeIndex;

    /**
     * Index of a long column: insert and update write it through Y, and realmGet$payment_term_id
     * returns it without narrowing.
     */
    long paymentTermIdIndex;

    long customerPasswordIndex;

    long transactionIdIndex;

    long paymentCurrencyIndex;

    long paymentPaypalTransactionIdIndex;

    long promoIdIndex;

    long paymentTokenIndex;

    long notesIndex;

    long isQuoteIndex;

    long merchantIdIndex;

    long promoCodeIndex;

    long bidIndex;

    long routeIdIndex;

    long isReceiverIndex;

    /**
     * Passes 59 to the base, equal to the number of assignments below; each index is what a
     * returns for the property name, given twice, in the OrderDTO entry of the schema.
     */
    OrderDTOColumnInfo(OsSchemaInfo schemaInfo) {
      super(59);
      // Needs an entry named OrderDTO in the schema; the name matches the one given to the schema
      // Builder.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OrderDTO");
      this.orderLocalIdIndex = a("orderLocalId", "orderLocalId", objectSchemaInfo);
      this.orderIdIndex = a("orderId", "orderId", objectSchemaInfo);
      this.itemsStringIndex = a("itemsString", "itemsString", objectSchemaInfo);
      this.booksJsonIndex = a("booksJson", "booksJson", objectSchemaInfo);
      this.recurringIndex = a("recurring", "recurring", objectSchemaInfo);
      this.couponsJsonIndex = a("couponsJson", "couponsJson", objectSchemaInfo);
      this.ispickupIndex = a("ispickup", "ispickup", objectSchemaInfo);
      this.createLatitudeIndex = a("create_latitude", "create_latitude", objectSchemaInfo);
      this.createLongitudeIndex = a("create_longitude", "create_longitude", objectSchemaInfo);
      this.createAddressIndex = a("create_address", "create_address", objectSchemaInfo);
      this.pickupLatitudeIndex = a("pickup_latitude", "pickup_latitude", objectSchemaInfo);
      this.pickupLongitudeIndex = a("pickup_longitude", "pickup_longitude", objectSchemaInfo);
      this.pickupAddressIndex = a("pickup_address", "pickup_address", objectSchemaInfo);
      this.receiverNameIndex = a("receiver_name", "receiver_name", objectSchemaInfo);
      this.destinationCityIdIndex = a("destination_city_id", "destination_city_id", objectSchemaInfo);
      this.receiverAddressIndex = a("receiver_address", "receiver_address", objectSchemaInfo);
      this.receiverLatitudeIndex = a("receiver_latitude", "receiver_latitude", objectSchemaInfo);
      this.receiverLongitudeIndex = a("receiver_longitude", "receiver_longitude", objectSchemaInfo);
      this.receiverPhoneIndex = a("receiver_phone", "receiver_phone", objectSchemaInfo);
      this.payeeIndex = a("payee", "payee", objectSchemaInfo);
      this.toBeReceivedCodIndex = a("to_be_received_cod", "to_be_received_cod", objectSchemaInfo);
      this.localityIndex = a("locality", "locality", objectSchemaInfo);
      this.sublocalityIndex = a("sublocality", "sublocality", objectSchemaInfo);
      this.vehicleTypeIndex = a("vehicle_type", "vehicle_type", objectSchemaInfo);
      this.pickupDateIndex = a("pickup_date", "pickup_date", objectSchemaInfo);
      this.pickupTimeFromIndex = a("pickup_time_from", "pickup_time_from", objectSchemaInfo);
      this.pickupTimeToIndex = a("pickup_time_to", "pickup_time_to", objectSchemaInfo);
      this.autoSenderTransactionIndex = a("auto_sender_transaction", "auto_sender_transaction", objectSchemaInfo);
      this.typeIndex = a("type", "type", objectSchemaInfo);
      this.isOnlinePaymentIndex = a("is_online_payment", "is_online_payment", objectSchemaInfo);
      this.checkIndex = a("check", "check", objectSchemaInfo);
      this.cardNumIndex = a("card_num", "card_num", objectSchemaInfo);
      this.expMonthIndex = a("exp_month", "exp_month", objectSchemaInfo);
      this.expYearIndex = a("exp_year", "exp_year", objectSchemaInfo);
      this.cardCvvIndex = a("card_cvv", "card_cvv", objectSchemaInfo);
      this.amountIndex = a("amount", "amount", objectSchemaInfo);
      this.deliverOnIndex = a("deliver_on", "deliver_on", objectSchemaInfo);
      this.availableTimeFromIndex = a("available_time_from", "available_time_from", objectSchemaInfo);
      this.availableTimeToIndex = a("available_time_to", "available_time_to", objectSchemaInfo);
      this.dealIdIndex = a("deal_id", "deal_id", objectSchemaInfo);
      this.isP2pIndex = a("is_p2p", "is_p2p", objectSchemaInfo);
      this.declaredAmtIndex = a("declared_amt", "declared_amt", objectSchemaInfo);
      this.pickupZoneIdIndex = a("pickup_zone_id", "pickup_zone_id", objectSchemaInfo);
      this.deliveryZoneIdIndex = a("delivery_zone_id", "delivery_zone_id", objectSchemaInfo);
      this.receiverPostalCodeIndex = a("receiver_postal_code", "receiver_postal_code", objectSchemaInfo);
      this.paymentTermIdIndex = a("payment_term_id", "payment_term_id", objectSchemaInfo);
      this.customerPasswordIndex = a("customer_password", "customer_password", objectSchemaInfo);
      this.transactionIdIndex = a("transaction_id", "transaction_id", objectSchemaInfo);
      this.paymentCurrencyIndex = a("payment_currency", "payment_currency", objectSchemaInfo);
      this.paymentPaypalTransactionIdIndex = a("payment_paypal_transaction_id", "payment_paypal_transaction_id", objectSchemaInfo);
      this.promoIdIndex = a("promoId", "promoId", objectSchemaInfo);
      this.paymentTokenIndex = a("payment_token", "payment_token", objectSchemaInfo);
      this.notesIndex = a("notes", "notes", objectSchemaInfo);
      this.isQuoteIndex = a("is_quote", "is_quote", objectSchemaInfo);
      this.merchantIdIndex = a("merchant_id", "merchant_id", objectSchemaInfo);
      this.promoCodeIndex = a("promo_code", "promo_code", objectSchemaInfo);
      this.bidIndex = a("bid", "bid", objectSchemaInfo);
      this.routeIdIndex = a("routeId", "routeId", objectSchemaInfo);
      this.isReceiverIndex = a("is_receiver", "is_receiver", objectSchemaInfo);
    }

    /**
     * Copies all 59 indexes from src into dst, so dst then points at the same columns; both
     * arguments must be OrderDTOColumnInfo, or the casts throw ClassCastException. A new property
     * needs a line here too, or dst keeps its old index for it.
     */
    @Override
    protected final void b(ColumnInfo src, ColumnInfo dst) {
      final OrderDTOColumnInfo srcInfo = (OrderDTOColumnInfo) src;
      final OrderDTOColumnInfo dstInfo = (OrderDTOColumnInfo) dst;
      dstInfo.orderLocalIdIndex = srcInfo.orderLocalIdIndex;
      dstInfo.orderIdIndex = srcInfo.orderIdIndex;
      dstInfo.itemsStringIndex = srcInfo.itemsStringIndex;
      dstInfo.booksJsonIndex = srcInfo.booksJsonIndex;
      dstInfo.recurringIndex = srcInfo.recurringIndex;
      dstInfo.couponsJsonIndex = srcInfo.couponsJsonIndex;
      dstInfo.ispickupIndex = srcInfo.ispickupIndex;
      dstInfo.createLatitudeIndex = srcInfo.createLatitudeIndex;
      dstInfo.createLongitudeIndex = srcInfo.createLongitudeIndex;
      dstInfo.createAddressIndex = srcInfo.createAddressIndex;
      dstInfo.pickupLatitudeIndex = srcInfo.pickupLatitudeIndex;
      dstInfo.pickupLongitudeIndex = srcInfo.pickupLongitudeIndex;
      dstInfo.pickupAddressIndex = srcInfo.pickupAddressIndex;
      dstInfo.receiverNameIndex = srcInfo.receiverNameIndex;
      dstInfo.destinationCityIdIndex = srcInfo.destinationCityIdIndex;
      dstInfo.receiverAddressIndex = srcInfo.receiverAddressIndex;
      dstInfo.receiverLatitudeIndex = srcInfo.receiverLatitudeIndex;
      dstInfo.receiverLongitudeIndex = srcInfo.receiverLongitudeIndex;
      dstInfo.receiverPhoneIndex = srcInfo.receiverPhoneIndex;
      dstInfo.payeeIndex = srcInfo.payeeIndex;
      dstInfo.toBeReceivedCodIndex = srcInfo.toBeReceivedCodIndex;
      dstInfo.localityIndex = srcInfo.localityIndex;
      dstInfo.sublocalityIndex = srcInfo.sublocalityIndex;
      dstInfo.vehicleTypeIndex = srcInfo.vehicleTypeIndex;
      dstInfo.pickupDateIndex = srcInfo.pickupDateIndex;
      dstInfo.pickupTimeFromIndex = srcInfo.pickupTimeFromIndex;
      dstInfo.pickupTimeToIndex = srcInfo.pickupTimeToIndex;
      dstInfo.autoSenderTransactionIndex = srcInfo.autoSenderTransactionIndex;
      dstInfo.typeIndex = srcInfo.typeIndex;
      dstInfo.isOnlinePaymentIndex = srcInfo.isOnlinePaymentIndex;
      dstInfo.checkIndex = srcInfo.checkIndex;
      dstInfo.cardNumIndex = srcInfo.cardNumIndex;
      dstInfo.expMonthIndex = srcInfo.expMonthIndex;
      dstInfo.expYearIndex = srcInfo.expYearIndex;
      dstInfo.cardCvvIndex = srcInfo.cardCvvIndex;
      dstInfo.amountIndex = srcInfo.amountIndex;
      dstInfo.deliverOnIndex = srcInfo.deliverOnIndex;
      dstInfo.availableTimeFromIndex = srcInfo.availableTimeFromIndex;
      dstInfo.availableTimeToIndex = srcInfo.availableTimeToIndex;
      dstInfo.dealIdIndex = srcInfo.dealIdIndex;
      dstInfo.isP2pIndex = srcInfo.isP2pIndex;
      dstInfo.declaredAmtIndex = srcInfo.declaredAmtIndex;
      dstInfo.pickupZoneIdIndex = srcInfo.pickupZoneIdIndex;
      dstInfo.deliveryZoneIdIndex = srcInfo.deliveryZoneIdIndex;
      dstInfo.receiverPostalCodeIndex = srcInfo.receiverPostalCodeIndex;
      dstInfo.paymentTermIdIndex = srcInfo.paymentTermIdIndex;
      dstInfo.customerPasswordIndex = srcInfo.customerPasswordIndex;
      dstInfo.transactionIdIndex = srcInfo.transactionIdIndex;
      dstInfo.paymentCurrencyIndex = srcInfo.paymentCurrencyIndex;
      dstInfo.paymentPaypalTransactionIdIndex = srcInfo.paymentPaypalTransactionIdIndex;
      dstInfo.promoIdIndex = srcInfo.promoIdIndex;
      dstInfo.paymentTokenIndex = srcInfo.paymentTokenIndex;
      dstInfo.notesIndex = srcInfo.notesIndex;
      dstInfo.isQuoteIndex = srcInfo.isQuoteIndex;
      dstInfo.merchantIdIndex = srcInfo.merchantIdIndex;
      dstInfo.promoCodeIndex = srcInfo.promoCodeIndex;
      dstInfo.bidIndex = srcInfo.bidIndex;
      dstInfo.routeIdIndex = srcInfo.routeIdIndex;
      dstInfo.isReceiverIndex = srcInfo.isReceiverIndex;
    }
  }
}

/*
 * Binds TripOrder's eight fields to a Realm table row. Each realmGet$ or realmSet$ override reads
 * or writes one column of proxyState's row, using the column keys held in TripOrderColumnInfo,
 * after b() has filled proxyState and columnInfo from the thread-local BaseRealm.k context. The
 * static copyOrUpdate, copy and updateExistingCopy move a TripOrder into a Realm. They share one
 * identity cache, so a source object met again reuses its copy and reference cycles end, and they
 * pass the customer and deliver_by links on to the Customer and DeliverBy proxies.
 * createDetachedCopy goes the other way, building unmanaged copies down to a given depth, and
 * equals and hashCode identify a proxy by realm path, table name and row key.
 */
package io.realm;

import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeliverBy;
import com.bellevan.app.models.TripOrder;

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
 * Each instance keeps its own columnInfo and proxyState; both stay null until b() runs, and every
 * realmGet$ and realmSet$ method goes through proxyState, so b() must have run before any accessor
 * is used.
 */
@SuppressWarnings("all")
public class com_bellevan_app_models_TripOrderRealmProxy extends TripOrder
    implements RealmObjectProxy {

    /**
     * Holds one column key per persisted field, looked up in the "TripOrder" object schema; the
     * accessors and copy methods index the row and the OsObjectBuilder only through these keys.
     */
    static final class TripOrderColumnInfo extends ColumnInfo {
        long id;
        long sequenceNumber;
        long createOrderLat;
        long createOrderLng;
        long createAddress;
        long createOrderDate;
        long customer;
        long deliverBy;

        TripOrderColumnInfo(OsSchemaInfo schemaInfo) {
            // The eight passed to super matches the eight columns registered below; adding a field
            // means raising this count and adding one more addColumnDetails call.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TripOrder");
            this.id = addColumnDetails("id", "id", objectSchemaInfo);
            this.sequenceNumber = addColumnDetails("sequenceNumber", "sequenceNumber", objectSchemaInfo);
            this.createOrderLat = addColumnDetails("create_order_lat", "create_order_lat", objectSchemaInfo);
            this.createOrderLng = addColumnDetails("create_order_lng", "create_order_lng", objectSchemaInfo);
            this.createAddress = addColumnDetails("create_address", "create_address", objectSchemaInfo);
            this.createOrderDate = addColumnDetails("create_order_date", "create_order_date", objectSchemaInfo);
            this.customer = addColumnDetails("customer", "customer", objectSchemaInfo);
            this.deliverBy = addColumnDetails("deliver_by", "deliver_by", objectSchemaInfo);
        }

        /**
         * Copies all eight keys from src to dst, so any new key field must be added here too, or
         * the target keeps a stale column key.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final TripOrderColumnInfo srcInfo = (TripOrderColumnInfo) src;
            final TripOrderColumnInfo dstInfo = (TripOrderColumnInfo) dst;
            dstInfo.id = srcInfo.id;
            dstInfo.sequenceNumber = srcInfo.sequenceNumber;
            dstInfo.createOrderLat = srcInfo.createOrderLat;
            dstInfo.createOrderLng = srcInfo.createOrderLng;
            dstInfo.createAddress = srcInfo.createAddress;
            dstInfo.createOrderDate = srcInfo.createOrderDate;
            dstInfo.customer = srcInfo.customer;
            dstInfo.deliverBy = srcInfo.deliverBy;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    private TripOrderColumnInfo columnInfo;
    private ProxyState<TripOrder> proxyState;

    com_bellevan_app_models_TripOrderRealmProxy() {
        proxyState.p();
    }

    /**
     * Returns at once when proxyState is already set, so a second call keeps the first context;
     * otherwise it takes columnInfo and the four state values from the thread's BaseRealm.k
     * context.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        columnInfo = (TripOrderColumnInfo) context.c();
        this.proxyState = new ProxyState<TripOrder>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // Every getter calls proxyState.f().d() before touching the row.
        proxyState.f().d();
        return (long) proxyState.g().C(columnInfo.id);
    }

    /**
     * When proxyState.i() is true the call is ignored; otherwise it always ends in a
     * RealmException, so id can only be given a value through the copy paths, which write it with
     * the OsObjectBuilder.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            // Primary Key
            return;
        }
        proxyState.f().d();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$sequenceNumber() {
        proxyState.f().d();
        // The narrowing cast keeps only the low 32 bits, so a stored value of 4294967297 (2^32 +
        // 1) reads back as 1.
        return (int) proxyState.g().C(columnInfo.sequenceNumber);
    }

    /**
     * Shared setter pattern: when proxyState.i() is true the write is skipped if proxyState.d() is
     * false, and otherwise goes through the row's table with the row key T() and a final true;
     * when i() is false, proxyState.f().d() runs first and the value is written straight on the
     * row.
     */
    @Override
    public void realmSet$sequenceNumber(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.b1().D(columnInfo.sequenceNumber, row.T(), value, true);
            return;
        }
        proxyState.f().d();
        proxyState.g().d(columnInfo.sequenceNumber, value);
    }

    @SuppressWarnings("cast")
    @Override
    public double realmGet$create_order_lat() {
        proxyState.f().d();
        return (double) proxyState.g().n(columnInfo.createOrderLat);
    }

    @Override
    public void realmSet$create_order_lat(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.b1().B(columnInfo.createOrderLat, row.T(), value, true);
            return;
        }
        proxyState.f().d();
        proxyState.g().P(columnInfo.createOrderLat, (value));
    }

    @SuppressWarnings("cast")
    @Override
    public double realmGet$create_order_lng() {
        proxyState.f().d();
        return (double) proxyState.g().n(columnInfo.createOrderLng);
    }

    @Override
    public void realmSet$create_order_lng(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.b1().B(columnInfo.createOrderLng, row.T(), value, true);
            return;
        }
        proxyState.f().d();
        proxyState.g().P(columnInfo.createOrderLng, (value));
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$create_address() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.createAddress);
    }

    @Override
    public void realmSet$create_address(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            // A null string goes to E() and a non-null one goes to F(), so null is kept as its own
            // state rather than turned into text.
            if (value == null) {
                row.b1().E(columnInfo.createAddress, row.T(), true);
            } else {
                row.b1().F(columnInfo.createAddress, row.T(), value, true);
            }
            return;
        }
        proxyState.f().d();
        if (value == null) {
            proxyState.g().i(columnInfo.createAddress);
        } else {
            proxyState.g().a(columnInfo.createAddress, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$create_order_date() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.createOrderDate);
    }

    @Override
    public void realmSet$create_order_date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.createOrderDate, row.T(), true);
            } else {
                row.b1().F(columnInfo.createOrderDate, row.T(), value, true);
            }
            return;
        }
        proxyState.f().d();
        if (value == null) {
            proxyState.g().i(columnInfo.createOrderDate);
        } else {
            proxyState.g().a(columnInfo.createOrderDate, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Customer realmGet$customer() {
        proxyState.f().d();
        // When L() reports the link column as set to nothing, null is returned without building a
        // Customer proxy; otherwise the linked row key from q() is wrapped as a Customer through
        // the realm.
        if (proxyState.g().L(columnInfo.customer)) {
            return null;
        }
        return proxyState.f().k(Customer.class, proxyState.g().q(columnInfo.customer), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$customer(Customer value) {
        // The cast assumes proxyState.f() is a Realm; any other BaseRealm type makes this setter
        // throw ClassCastException before any check.
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // A name listed in proxyState.e() makes the call return without writing, so listed
            // link fields are left untouched.
            if (proxyState.e().contains("customer")) {
                return;
            }
            // An unmanaged Customer is first replaced by the result of realm.O(value), because
            // only a managed object has the row key read below.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.customer);
            } else {
                // The value goes through proxyState.c before its row key is stored in the customer
                // column; both paths do this in the same order.
                proxyState.c(value);
                row.b1().C(columnInfo.customer, row.T(), ((RealmObjectProxy) value).a()
                        .g().T(), true);
            }
            return;
        }
        proxyState.f().d();

        // A null value clears the link with G() and returns before proxyState.c, which is only
        // reached for a non-null object.
        if (value == null) {
            proxyState.g().G(columnInfo.customer);
            return;
        }
        proxyState.c(value);
        proxyState.g().c(columnInfo.customer, ((RealmObjectProxy) value).a().g().T());
    }

    @SuppressWarnings("cast")
    @Override
    public DeliverBy realmGet$deliver_by() {
        proxyState.f().d();
        if (proxyState.g().L(columnInfo.deliverBy)) {
            return null;
        }
        return proxyState.f().k(DeliverBy.class, proxyState.g().q(columnInfo.deliverBy), false, Collections.<String>emptyList());
    }

    /**
     * Works like realmSet$customer, but uses the deliver_by column, skips when "deliver_by" is
     * listed in proxyState.e(), and turns an unmanaged value into a managed one with realm.L.
     */
    @Override
    public void realmSet$deliver_by(DeliverBy value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("deliver_by")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.deliverBy);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.deliverBy, row.T(), ((RealmObjectProxy) value).a()
                        .g().T(), true);
            }
            return;
        }
        proxyState.f().d();

        if (value == null) {
            proxyState.g().G(columnInfo.deliverBy);
            return;
        }
        proxyState.c(value);
        proxyState.g().c(columnInfo.deliverBy, ((RealmObjectProxy) value).a().g().T());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the expected table: eight properties and zero computed ones, matching the six
        // scalar calls and two link calls that follow.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TripOrder", false, 8, 0);
        // The first flag is true only for id, the column that copyOrUpdate searches by when update
        // is requested.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "sequenceNumber", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "create_order_lat", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "create_order_lng", RealmFieldType.DOUBLE, false, false, true);
        // The last flag is false only for the two string columns, which are also the only scalar
        // fields whose setters accept null.
        builder.b("", "create_address", RealmFieldType.STRING, false, false, false);
        builder.b("", "create_order_date", RealmFieldType.STRING, false, false, false);
        // Link columns name their target tables, so the Customer and DeliverBy schemas must exist
        // in the same Realm.
        builder.a("", "customer", RealmFieldType.OBJECT, "Customer");
        builder.a("", "deliver_by", RealmFieldType.OBJECT, "DeliverBy");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    public static TripOrderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TripOrderColumnInfo(schemaInfo);
    }

    /**
     * Loads the thread context with the realm, the row and TripOrder's column info before calling
     * the constructor, so b() inside construction finds them, then calls context.a() afterwards.
     */
    @SuppressWarnings("cast")
    static com_bellevan_app_models_TripOrderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.k.get();
        context.g(realm, row, realm.p().c(TripOrder.class), false, Collections.<String> emptyList());
        com_bellevan_app_models_TripOrderRealmProxy obj = new com_bellevan_app_models_TripOrderRealmProxy();
        context.a();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already a non-frozen proxy of a realm with the same
     * path. It throws when its realm's b field differs from the target's. Otherwise it returns a
     * cached copy or, when update is true and a row with the same id exists, overwrites that row.
     */
    public static TripOrder copyOrUpdate(Realm realm, TripOrderColumnInfo columnInfo, TripOrder object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same b value and same path means the object already lives in this Realm, so no
                // copy is made.
                if (otherRealm.o().equals(realm.o())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        // The cache maps source objects to their managed copies, so a TripOrder reached twice in
        // one import yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TripOrder) cachedRealmObject;
        }

        TripOrder realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b0(TripOrder.class);
            // For example, when update is true and object.realmGet$id() is 42, a row with id 42
            // leads to updateExistingCopy; with no such row, canUpdate becomes false and a new row
            // is inserted by copy.
            long pkColumnIndex = table.c(columnInfo.id, object.realmGet$id());
            if (pkColumnIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped in a new proxy while the thread context holds
                    // it, and the proxy is cached before its links are written, so a cycle back to
                    // this object finds it.
                    threadState.g(realm, table.s(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_TripOrderRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Clearing the context in finally keeps a failed constructor from leaving this
                    // row in the thread state for the next proxy built on the thread.
                    threadState.a();
                }
            }
        }

        // copy still gets the caller's update flag, so linked Customer and DeliverBy objects may
        // be updated by id even when this TripOrder is newly inserted.
        return (canUpdate) ? updateExistingCopy(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row from newObject's values unless newObject is already in the cache, and
     * returns the managed proxy for it.
     */
    public static TripOrder copy(Realm realm, TripOrderColumnInfo columnInfo, TripOrder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TripOrder) cachedRealmObject;
        }

        Table table = realm.b0(TripOrder.class);
        // The builder collects the six scalar values first and h0() below creates the row from
        // them, so the id is present when the row is made.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields

        builder.Y(columnInfo.id, newObject.realmGet$id());
        builder.W(columnInfo.sequenceNumber, newObject.realmGet$sequenceNumber());
        builder.T(columnInfo.createOrderLat, newObject.realmGet$create_order_lat());
        builder.T(columnInfo.createOrderLng, newObject.realmGet$create_order_lng());
        builder.f0(columnInfo.createAddress, newObject.realmGet$create_address());
        builder.f0(columnInfo.createOrderDate, newObject.realmGet$create_order_date());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_bellevan_app_models_TripOrderRealmProxy realmObjectCopy = newProxyInstance(realm, builder.h0());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Customer customerObj = newObject.realmGet$customer();
        // Each link takes one of three paths: null clears it, an object already in the cache
        // reuses its copy, and any other object is copied or updated through the target proxy with
        // the same cache and flags.
        if (customerObj == null) {
            realmObjectCopy.realmSet$customer(null);
        } else {
            Customer cachecustomer = (Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObjectCopy.realmSet$customer(cachecustomer);
            } else {
                realmObjectCopy.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CustomerRealmProxy.CustomerColumnInfo) realm.p().c(Customer.class), customerObj, update, cache, flags));
            }
        }

        DeliverBy deliver_byObj = newObject.realmGet$deliver_by();
        if (deliver_byObj == null) {
            realmObjectCopy.realmSet$deliver_by(null);
        } else {
            DeliverBy cachedeliver_by = (DeliverBy) cache.get(deliver_byObj);
            if (cachedeliver_by != null) {
                realmObjectCopy.realmSet$deliver_by(cachedeliver_by);
            } else {
                realmObjectCopy.realmSet$deliver_by(com_bellevan_app_models_DeliverByRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_DeliverByRealmProxy.DeliverByColumnInfo) realm.p().c(DeliverBy.class), deliver_byObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Builds an unmanaged TripOrder from a managed one and follows links one level deeper per
     * step. It returns null past maxDepth or for a null input; the cache records, for each source
     * object, its copy and the depth at which it was filled.
     */
    public static TripOrder createDetachedCopy(TripOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 the TripOrder itself is copied at depth 0, but the calls
        // for customer and deliver_by run at depth 1, return null, and leave both links null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TripOrder unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (TripOrder) cachedObject.b;
            }
            unmanagedObject = (TripOrder) cachedObject.b;
            // An earlier copy made deeper had its links cut sooner; it is filled again in place
            // from this shallower depth, so everything holding it sees the fuller copy.
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new TripOrder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of sequenceNumber
        unmanagedObject.realmSet$sequenceNumber(realmObject.realmGet$sequenceNumber());
        // Deep copy of create_order_lat
        unmanagedObject.realmSet$create_order_lat(realmObject.realmGet$create_order_lat());
        // Deep copy of create_order_lng
        unmanagedObject.realmSet$create_order_lng(realmObject.realmGet$create_order_lng());
        // Deep copy of create_address
        unmanagedObject.realmSet$create_address(realmObject.realmGet$create_address());
        // Deep copy of create_order_date
        unmanagedObject.realmSet$create_order_date(realmObject.realmGet$create_order_date());
        // Deep copy of customer
        unmanagedObject.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.createDetachedCopy(realmObject.realmGet$customer(), currentDepth + 1, maxDepth, cache));
        // Deep copy of deliver_by
        unmanagedObject.realmSet$deliver_by(com_bellevan_app_models_DeliverByRealmProxy.createDetachedCopy(realmObject.realmGet$deliver_by(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, including id and both
     * links, and returns realmObject itself, which is the proxy copyOrUpdate made and cached for
     * the matching row.
     */
    static TripOrder updateExistingCopy(Realm realm, TripOrderColumnInfo columnInfo, TripOrder realmObject, TripOrder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.b0(TripOrder.class), flags);

        // Add all non-"object reference" fields
        builder.Y(columnInfo.id, newObject.realmGet$id());
        builder.W(columnInfo.sequenceNumber, newObject.realmGet$sequenceNumber());
        builder.T(columnInfo.createOrderLat, newObject.realmGet$create_order_lat());
        builder.T(columnInfo.createOrderLng, newObject.realmGet$create_order_lng());
        builder.f0(columnInfo.createAddress, newObject.realmGet$create_address());
        builder.f0(columnInfo.createOrderDate, newObject.realmGet$create_order_date());

        // Add all fields referencing other Realm Objects either directly or through a list
        Customer customerObj = newObject.realmGet$customer();
        if (customerObj == null) {
            // A null link in newObject is written as an empty link, so an update clears a
            // reference that the new object lacks rather than keeping the old one.
            builder.a0(columnInfo.customer);
        } else {
            Customer cachecustomer = (Customer) cache.get(customerObj);
            if (cachecustomer != null) {
                builder.b0(columnInfo.customer, cachecustomer);
            } else {
                // Linked objects not yet in the cache are always passed on with update set to
                // true, so they also overwrite rows with matching ids.
                builder.b0(columnInfo.customer, com_bellevan_app_models_CustomerRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CustomerRealmProxy.CustomerColumnInfo) realm.p().c(Customer.class), customerObj, true, cache, flags));
            }
        }

        DeliverBy deliver_byObj = newObject.realmGet$deliver_by();
        if (deliver_byObj == null) {
            builder.a0(columnInfo.deliverBy);
        } else {
            DeliverBy cachedeliver_by = (DeliverBy) cache.get(deliver_byObj);
            if (cachedeliver_by != null) {
                builder.b0(columnInfo.deliverBy, cachedeliver_by);
            } else {
                builder.b0(columnInfo.deliverBy, com_bellevan_app_models_DeliverByRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_DeliverByRealmProxy.DeliverByColumnInfo) realm.p().c(DeliverBy.class), deliver_byObj, true, cache, flags));
            }
        }

        // No field reaches the row until j0() runs, so all values, including links resolved by the
        // nested copies above, must be added to the builder before this call.
        builder.j0();

        return realmObject;
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they share the class, realm path, t() value, version ID,
     * table name and row key, so the same row seen from two versions of a Realm compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_TripOrderRealmProxy aTripOrder = (com_bellevan_app_models_TripOrderRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aTripOrder.proxyState.f();
        String path = realm.o();
        String otherPath = otherRealm.o();
        // The null-aware comparison counts two null paths as a match and a null against a non-null
        // path as a mismatch; the table name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.t() != otherRealm.t()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().b1().p();
        String otherTableName = aTripOrder.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().T() != aTripOrder.proxyState.g().T()) return false;

        return true;
    }

    /**
     * Combines realm path, table name and row key in the usual 17 and 31 pattern; the version ID
     * that equals also compares is left out, which keeps equal objects on equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().o();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().T();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into an int by XOR of its high and low halves; a row key of 5
        // adds 5, while a row key of 2^32 also adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * A proxy that RealmObject.isValid rejects yields "Invalid object" without touching the row;
     * otherwise the output reads like "TripOrder = proxy[{id:1},{sequenceNumber:2},...]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TripOrder = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("sequenceNumber");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$sequenceNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("create_order_lat");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$create_order_lat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("create_order_lng");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$create_order_lng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("create_address");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$create_address() != null ? realmGet$create_address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("create_order_date");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$create_order_date() != null ? realmGet$create_order_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("customer");
        stringBuilder.append(":");
        // Links are shown only as their type name or "null", so printing never walks into the
        // linked objects and cannot loop through a cycle.
        stringBuilder.append(realmGet$customer() != null ? "Customer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("deliver_by");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$deliver_by() != null ? "DeliverBy" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

/*
 * Stores an OrderRating in a table row through six columns: an integer order_id, the nullable
 * strings rating and comments, and links to Customer, Merchant and ServerDate.
 * OrderRatingColumnInfo resolves each column's index once, and every getter and setter reads or
 * writes the row through those indexes. copyOrUpdate brings an object into a Realm and hands off
 * to insert, which builds the row, wraps it with newProxyInstance and then copies each linked
 * object through that object's own proxy class. createDetachedCopy goes the other way, building
 * plain OrderRating instances down to a depth limit. newProxyInstance fills a shared context
 * before constructing a proxy, and b() builds the proxy's state from that same context.
 */
package io.realm;

import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.OrderRating;
import com.bellevan.app.models.ServerDate;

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
 * Proxy class to access and update the underlying data of an {@link OrderRating} managed by Realm.
 */
public class com_bellevan_app_models_OrderRatingRealmProxy extends com.bellevan.app.models.OrderRating
    implements RealmObjectProxy {

    /**
     * Holds the index of each of the six OrderRating columns, found by name in the schema's
     * "OrderRating" entry; a proxy keeps one of these and uses it for every field access.
     */
    static final class OrderRatingColumnInfo extends ColumnInfo {

        long orderIdIndex;
        long ratingIndex;
        long commentsIndex;
        long customerIndex;
        long merchantIndex;
        long dateIndex;

        OrderRatingColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six columns looked up below and the six properties declared in
            // createExpectedObjectSchemaInfo.
            super(6);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OrderRating");
            // Each lookup passes the column name twice, and the two names are identical for all
            // six columns.
            orderIdIndex = a("order_id", "order_id", objectSchemaInfo);
            ratingIndex = a("rating", "rating", objectSchemaInfo);
            commentsIndex = a("comments", "comments", objectSchemaInfo);
            customerIndex = a("customer", "customer", objectSchemaInfo);
            merchantIndex = a("merchant", "merchant", objectSchemaInfo);
            dateIndex = a("date", "date", objectSchemaInfo);
        }

        /**
         * Copies all six indexes field by field; both arguments are cast, so a ColumnInfo of any
         * other class throws ClassCastException.
         */
        @Override
        protected final void b(final ColumnInfo src, final ColumnInfo dst) {
            final OrderRatingColumnInfo srcInfo = (OrderRatingColumnInfo) src;
            final OrderRatingColumnInfo dstInfo = (OrderRatingColumnInfo) dst;
            dstInfo.orderIdIndex = srcInfo.orderIdIndex;
            dstInfo.ratingIndex = srcInfo.ratingIndex;
            dstInfo.commentsIndex = srcInfo.commentsIndex;
            dstInfo.customerIndex = srcInfo.customerIndex;
            dstInfo.merchantIndex = srcInfo.merchantIndex;
            dstInfo.dateIndex = srcInfo.dateIndex;
        }
    }

    /**
     * proxyState and columnInfo stay null until b() runs. The accessors below dereference both
     * without a null check.
     */
    private ProxyState<OrderRating> proxyState;
    private OrderRatingColumnInfo columnInfo;

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance to
     * every caller.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    com_bellevan_app_models_OrderRatingRealmProxy() {
        // Marks the end of construction for the proxy state.
        proxyState.p();
    }

    /**
     * If the cache already holds a proxy for this object, insert returns it. Otherwise it writes
     * the three scalar columns through one builder, creates the row, and registers the new proxy
     * in the cache before following any link. A chain of links that leads back to this object then
     * finds the proxy and does not insert a second row.
     */
    public static OrderRating insert(Realm realm, OrderRatingColumnInfo columnInfo, OrderRating object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderRating) cachedRealmObject;
        }

        Table table = realm.b0(OrderRating.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only the scalar columns go into the builder; the three links are set on the proxy after
        // h0 has produced the row.
        builder.Y(columnInfo.orderIdIndex, object.realmGet$order_id());
        builder.f0(columnInfo.ratingIndex, object.realmGet$rating());
        builder.f0(columnInfo.commentsIndex, object.realmGet$comments());

        // The Row from builder.h0() is what newProxyInstance wraps, so the proxy points at the
        // newly written row.
        com_bellevan_app_models_OrderRatingRealmProxy proxy = newProxyInstance(realm, builder.h0());
        cache.put(object, proxy);

        // Each link follows the same three cases: a null source clears the link, a cached target
        // is reused, and any other target goes through its own proxy's copyOrUpdate with the same
        // update flag, cache and flags.
        Customer customer = object.realmGet$customer();
        if (customer != null) {
            // For example, if two ratings in one copy share a Customer, the second rating finds
            // that Customer's proxy here and links to it instead of copying it again.
            final Customer cached = (Customer) cache.get(customer);
            if (cached != null) {
                proxy.realmSet$customer(cached);
            } else {
                // The update flag reaches only these nested copyOrUpdate calls; insert itself does
                // not branch on it.
                proxy.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CustomerRealmProxy.CustomerColumnInfo) realm.p().c(Customer.class), customer, update, cache, flags));
            }
        } else {
            proxy.realmSet$customer(null);
        }

        Merchant merchant = object.realmGet$merchant();
        if (merchant != null) {
            final Merchant cached = (Merchant) cache.get(merchant);
            if (cached != null) {
                proxy.realmSet$merchant(cached);
            } else {
                proxy.realmSet$merchant(com_bellevan_app_models_MerchantRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_MerchantRealmProxy.MerchantColumnInfo) realm.p().c(Merchant.class), merchant, update, cache, flags));
            }
        } else {
            proxy.realmSet$merchant(null);
        }

        ServerDate date = object.realmGet$date();
        if (date != null) {
            final ServerDate cached = (ServerDate) cache.get(date);
            if (cached != null) {
                proxy.realmSet$date(cached);
            } else {
                proxy.realmSet$date(com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.p().c(ServerDate.class), date, update, cache, flags));
            }
        } else {
            proxy.realmSet$date(null);
        }

        return proxy;
    }

    /**
     * copyOrUpdate returns a non-frozen proxy whose Realm has the same b and the same path o()
     * unchanged. If b differs, it throws. Frozen objects, unmanaged objects and proxies from a
     * Realm with another path fall through to the cache check and then to insert.
     */
    public static OrderRating copyOrUpdate(Realm realm, OrderRatingColumnInfo columnInfo, OrderRating realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by this Realm is returned as it is.
        if (realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) realmObject).a().f();
            if (otherRealm != null) {
                // The b fields of the two Realms must be equal; otherwise IllegalArgumentException
                // is thrown before anything is written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in the target Realm, so it is
                // returned with no copy; a different path goes on to be copied.
                if (otherRealm.o().equals(realm.o())) {
                    return realmObject;
                }
            }
        }
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (OrderRating) cachedRealmObject;
        }

        return insert(realm, columnInfo, realmObject, update, cache, flags);
    }

    /**
     * createDetachedCopy returns null for a null input and for any depth beyond maxDepth. The
     * cache maps each source object to its unmanaged copy and to the depth at which that copy was
     * made. For example, with maxDepth 1 and a rating copied at depth 0, its Customer is copied at
     * depth 1, and the Customer's own links, asked for at depth 2, come back null.
     */
    public static OrderRating createDetachedCopy(OrderRating realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheEntry<RealmModel> cacheEntry = cache.get(realmObject);
        OrderRating unmanagedObject;
        if (cacheEntry == null) {
            // Allocate a new object and put it in the cache.
            unmanagedObject = new OrderRating();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // For example, an object first copied at depth 2 and then reached at depth 1 fails
            // this test. Its entry drops to depth 1 and its fields are copied again, so its links
            // go one level deeper. Reached again at depth 3, it passes and gets the cached copy as
            // it is.
            if (currentDepth >= cacheEntry.a) {
                // The cached copy was made at this or a shallower depth, so it can be reused.
                return (OrderRating) cacheEntry.b;
            } else {
                // Reuse the cached instance and record the shallower depth.
                unmanagedObject = (OrderRating) cacheEntry.b;
                cacheEntry.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        // Copy of order_id
        unmanagedObject.realmSet$order_id(realmObject.realmGet$order_id());

        // Copy of rating
        unmanagedObject.realmSet$rating(realmObject.realmGet$rating());

        // Copy of comments
        unmanagedObject.realmSet$comments(realmObject.realmGet$comments());

        // Deep copy of customer
        unmanagedObject.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.createDetachedCopy(realmObject.realmGet$customer(), currentDepth + 1, maxDepth, cache));

        // Deep copy of merchant
        unmanagedObject.realmSet$merchant(com_bellevan_app_models_MerchantRealmProxy.createDetachedCopy(realmObject.realmGet$merchant(), currentDepth + 1, maxDepth, cache));

        // Deep copy of date
        unmanagedObject.realmSet$date(com_bellevan_app_models_ServerDateRealmProxy.createDetachedCopy(realmObject.realmGet$date(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Builds a new OrderRatingColumnInfo on each call from the schema it is given; no instance is
     * shared.
     */
    public static OrderRatingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderRatingColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Declares six properties in the same order as the column lookups: one INTEGER, two STRING,
     * then three OBJECT links naming the Customer, Merchant and ServerDate classes. The 6 passed
     * to the builder matches these six properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
            "", "OrderRating", false, 6, 0);
        // order_id differs from the two string columns only in its last flag, and its getter
        // returns a primitive long, while the string setters accept null.
        builder.b("", "order_id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "rating", RealmFieldType.STRING, false, false, false);
        builder.b("", "comments", RealmFieldType.STRING, false, false, false);
        builder.a("", "customer", RealmFieldType.OBJECT, "Customer");
        builder.a("", "merchant", RealmFieldType.OBJECT, "Merchant");
        builder.a("", "date", RealmFieldType.OBJECT, "ServerDate");
        return builder.d();
    }

    /**
     * The order matters: g stores the Realm, the row and OrderRating's column info in the context,
     * then the proxy is constructed, and a() is called on the context only after that. b() reads
     * the same context through BaseRealm.k.get().
     */
    static com_bellevan_app_models_OrderRatingRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        threadState.g(realm, row, realm.p().c(OrderRating.class), false, Collections.emptyList());
        com_bellevan_app_models_OrderRatingRealmProxy obj = new com_bellevan_app_models_OrderRatingRealmProxy();
        threadState.a();
        return obj;
    }

    /**
     * copyOrUpdate and the link setters call a() on other proxies to reach their Realm and their
     * row.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public void b() {
        // Once proxyState is set, later calls return at once and keep the first state.
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        // The column info and the four state values are whatever newProxyInstance put into the
        // context before construction; the cast requires that column info to be an
        // OrderRatingColumnInfo.
        this.columnInfo = (OrderRatingColumnInfo) threadState.c();
        this.proxyState = new ProxyState<OrderRating>(this);
        proxyState.r(threadState.e());
        proxyState.s(threadState.f());
        proxyState.o(threadState.b());
        proxyState.q(threadState.d());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$order_id() {
        // Each getter first calls d() on the Realm held by the proxy state and only then reads the
        // row at the column's index.
        this.proxyState.f().d();
        return (long) this.proxyState.g().C(columnInfo.orderIdIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$rating() {
        this.proxyState.f().d();
        return (java.lang.String) this.proxyState.g().M(columnInfo.ratingIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public java.lang.String realmGet$comments() {
        this.proxyState.f().d();
        return (java.lang.String) this.proxyState.g().M(columnInfo.commentsIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public com.bellevan.app.models.Customer realmGet$customer() {
        this.proxyState.f().d();
        // When L is true for the link column, the getter returns null. Otherwise the value of q at
        // that column is passed to k on the Realm together with the Customer class, and k's result
        // is returned.
        if (this.proxyState.g().L(columnInfo.customerIndex)) {
            return null;
        }
        return this.proxyState.f().k(com.bellevan.app.models.Customer.class, (long) this.proxyState.g().q(columnInfo.customerIndex), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public com.bellevan.app.models.Merchant realmGet$merchant() {
        this.proxyState.f().d();
        if (this.proxyState.g().L(columnInfo.merchantIndex)) {
            return null;
        }
        return this.proxyState.f().k(com.bellevan.app.models.Merchant.class, (long) this.proxyState.g().q(columnInfo.merchantIndex), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public com.bellevan.app.models.ServerDate realmGet$date() {
        this.proxyState.f().d();
        if (this.proxyState.g().L(columnInfo.dateIndex)) {
            return null;
        }
        return this.proxyState.f().k(com.bellevan.app.models.ServerDate.class, (long) this.proxyState.g().q(columnInfo.dateIndex), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$order_id(long value) {
        // Each setter has two paths. When i() is true, it does nothing unless d() is also true,
        // and then it writes through the row's b1() with a trailing true. Otherwise it calls d()
        // on the Realm and writes to the row directly.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            row.b1().D(columnInfo.orderIdIndex, row.T(), value, true);
            return;
        }

        this.proxyState.f().d();

        this.proxyState.g().d(columnInfo.orderIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$rating(java.lang.String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            // Both paths accept null: E or i handles null, while F or a writes a non-null string.
            if (value == null) {
                row.b1().E(columnInfo.ratingIndex, row.T(), true);
                return;
            }
            row.b1().F(columnInfo.ratingIndex, row.T(), value, true);
            return;
        }

        this.proxyState.f().d();

        if (value == null) {
            this.proxyState.g().i(columnInfo.ratingIndex);
            return;
        }

        this.proxyState.g().a(columnInfo.ratingIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$comments(java.lang.String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.commentsIndex, row.T(), true);
                return;
            }
            row.b1().F(columnInfo.commentsIndex, row.T(), value, true);
            return;
        }

        this.proxyState.f().d();

        if (value == null) {
            this.proxyState.g().i(columnInfo.commentsIndex);
            return;
        }

        this.proxyState.g().a(columnInfo.commentsIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$customer(com.bellevan.app.models.Customer value) {
        // The Realm from proxyState.f() is cast to Realm, so a different BaseRealm subclass would
        // throw ClassCastException here, before either path runs.
        final Realm realm = (Realm) this.proxyState.f();

        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            // On the i() path, a list from e() that contains "customer" turns this setter into a
            // no-op.
            if (this.proxyState.e().contains("customer")) {
                return;
            }
            // On the i() path, an unmanaged Customer is passed to realm.O first, and the link then
            // points at the object O returns.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = this.proxyState.g();
            if (value == null) {
                row.G(columnInfo.customerIndex);
                return;
            }
            // c(value) runs before the link is written, on both paths. The link stores the
            // target's row key, T() read through the target's own proxy state.
            this.proxyState.c(value);

            row.b1().C(columnInfo.customerIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }

        this.proxyState.f().d();

        if (value == null) {
            this.proxyState.g().G(columnInfo.customerIndex);
            return;
        }
        this.proxyState.c(value);

        // On this path there is no conversion, so value must already be a RealmObjectProxy, or the
        // cast throws ClassCastException.
        this.proxyState.g().c(columnInfo.customerIndex, ((RealmObjectProxy) value).a().g().T());
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$merchant(com.bellevan.app.models.Merchant value) {
        final Realm realm = (Realm) this.proxyState.f();

        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            if (this.proxyState.e().contains("merchant")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }

            final Row row = this.proxyState.g();
            if (value == null) {
                row.G(columnInfo.merchantIndex);
                return;
            }
            this.proxyState.c(value);

            row.b1().C(columnInfo.merchantIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }

        this.proxyState.f().d();

        if (value == null) {
            this.proxyState.g().G(columnInfo.merchantIndex);
            return;
        }
        this.proxyState.c(value);

        this.proxyState.g().c(columnInfo.merchantIndex, ((RealmObjectProxy) value).a().g().T());
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$date(com.bellevan.app.models.ServerDate value) {
        final Realm realm = (Realm) this.proxyState.f();

        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            if (this.proxyState.e().contains("date")) {
                return;
            }
            // date uses realm.L where the customer and merchant setters use realm.O; in every
            // other respect the three link setters match.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }

            final Row row = this.proxyState.g();
            if (value == null) {
                row.G(columnInfo.dateIndex);
                return;
            }
            this.proxyState.c(value);

            row.b1().C(columnInfo.dateIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }

        this.proxyState.f().d();

        if (value == null) {
            this.proxyState.g().G(columnInfo.dateIndex);
            return;
        }
        this.proxyState.c(value);

        this.proxyState.g().c(columnInfo.dateIndex, ((RealmObjectProxy) value).a().g().T());
    }

    /**
     * Two proxies are equal only if the Realm path, t(), the version ID reached through e, the
     * table name and the row key all match. Two distinct proxy objects for the same row of one
     * Realm at one version compare equal; a proxy read at another version does not.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other == null || getClass() != other.getClass()) return false;

        com_bellevan_app_models_OrderRatingRealmProxy otherProxy = (com_bellevan_app_models_OrderRatingRealmProxy) other;

        BaseRealm otherRealm = otherProxy.proxyState.f();
        BaseRealm ownRealm = proxyState.f();
        String otherPath = otherRealm.o();
        String ownPath = ownRealm.o();
        if (otherPath != null ? !otherPath.equals(ownPath) : ownPath != null) return false;

        if (otherRealm.t() != ownRealm.t()) return false;
        if (!otherRealm.e.getVersionID().equals(ownRealm.e.getVersionID())) return false;

        String otherTableName = otherProxy.proxyState.g().b1().p();
        String ownTableName = proxyState.g().b1().p();
        if (otherTableName != null ? !otherTableName.equals(ownTableName) : ownTableName != null) return false;

        if (otherProxy.proxyState.g().T() != proxyState.g().T()) return false;

        return true;
    }

    /**
     * The hash combines the path, table name and row key but not the version or t(), so equal
     * proxies always hash alike. For example, a null path and table name with row key 5 give
     * 31*(31*17)+5 = 16342.
     */
    @Override
    public int hashCode() {
        String path = proxyState.f().o();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().T();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For key 4294967297, key >>> 32 is 1, and the XOR
        // gives 4294967296, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object prints only "Invalid object", so no getter runs on a row that cannot
        // be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Links print only their class name or "null", and each string getter runs twice. For
        // example, order_id 7, rating "5" and the rest null give "OrderRating =
        // proxy[{order_id:7},{rating:5},{comments:null},{customer:null},{merchant:null},{date:null}]".
        final StringBuilder stringBuilder = new StringBuilder("OrderRating = proxy[")
          .append("{order_id:").append(realmGet$order_id())
          .append("}")
          .append(",")
          .append("{rating:").append(realmGet$rating() != null ? realmGet$rating() : "null")
          .append("}")
          .append(",")
          .append("{comments:").append(realmGet$comments() != null ? realmGet$comments() : "null")
          .append("}")
          .append(",")
          .append("{customer:").append(realmGet$customer() != null ? "Customer" : "null")
          .append("}")
          .append(",")
          .append("{merchant:").append(realmGet$merchant() != null ? "Merchant" : "null")
          .append("}")
          .append(",")
          .append("{date:").append(realmGet$date() != null ? "ServerDate" : "null")
          .append("}")
          .append("]");

        return stringBuilder.toString();
    }

}

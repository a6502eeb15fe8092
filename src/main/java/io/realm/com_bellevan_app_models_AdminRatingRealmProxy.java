/*
 * Maps the AdminRating model onto a row of the AdminRating table. AdminRatingColumnInfo resolves a
 * column key for each of the eight fields, and every realmGet$/realmSet$ accessor reads or writes
 * the row held by proxyState through those keys. An instance takes its column info and proxyState
 * from the per-thread context BaseRealm.k, which newProxyInstance fills before constructing the
 * proxy. copy and copyOrUpdate turn a plain AdminRating into a new row, recursing into the rule,
 * customer and date links through the matching proxies and sharing one cache so each source object
 * is copied once. createDetachedCopy goes the other way, building plain objects down to a depth
 * limit, while equals and hashCode identify a proxy by realm, table and row key rather than by
 * field values.
 */
package io.realm;

import com.bellevan.app.models.AdminRating;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.RatingRule;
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
 * Subclasses the model so it can stand in wherever an AdminRating is expected. columnInfo and
 * proxyState stay null until b() fills them, and every accessor dereferences both.
 */
public class com_bellevan_app_models_AdminRatingRealmProxy extends com.bellevan.app.models.AdminRating
    implements RealmObjectProxy {

    /**
     * Holds the column keys for the AdminRating table, one long per persisted field, each resolved
     * by name from the schema. The 8 passed to super matches the eight fields resolved here, so
     * adding a field means changing that count, this constructor and b() together.
     */
    static final class AdminRatingColumnInfo extends ColumnInfo {
        long adminIdIndex;
        long orderIdIndex;
        long adminNameIndex;
        long ratingIndex;
        long commentsIndex;
        long ruleIndex;
        long customerIndex;
        long dateIndex;

        AdminRatingColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AdminRating");
            // Each a(...) call passes the same field name twice and stores the returned key in the
            // matching field.
            this.adminIdIndex = a("admin_id", "admin_id", objectSchemaInfo);
            this.orderIdIndex = a("order_id", "order_id", objectSchemaInfo);
            this.adminNameIndex = a("admin_name", "admin_name", objectSchemaInfo);
            this.ratingIndex = a("rating", "rating", objectSchemaInfo);
            this.commentsIndex = a("comments", "comments", objectSchemaInfo);
            this.ruleIndex = a("rule", "rule", objectSchemaInfo);
            this.customerIndex = a("customer", "customer", objectSchemaInfo);
            this.dateIndex = a("date", "date", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final AdminRatingColumnInfo srcInfo = (AdminRatingColumnInfo) src;
            final AdminRatingColumnInfo dstInfo = (AdminRatingColumnInfo) dst;
            dstInfo.adminIdIndex = srcInfo.adminIdIndex;
            dstInfo.orderIdIndex = srcInfo.orderIdIndex;
            dstInfo.adminNameIndex = srcInfo.adminNameIndex;
            dstInfo.ratingIndex = srcInfo.ratingIndex;
            dstInfo.commentsIndex = srcInfo.commentsIndex;
            dstInfo.ruleIndex = srcInfo.ruleIndex;
            dstInfo.customerIndex = srcInfo.customerIndex;
            dstInfo.dateIndex = srcInfo.dateIndex;
        }
    }

    /**
     * Built once when the class loads, so getSchemaInfo hands every caller the same instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Both fields stay null until b() runs; no accessor checks for null before using them.
     */
    private AdminRatingColumnInfo columnInfo;
    private ProxyState<AdminRating> proxyState;

    com_bellevan_app_models_AdminRatingRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        this.columnInfo = (AdminRatingColumnInfo) threadState.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.r(threadState.e());
        proxyState.s(threadState.f());
        proxyState.o(threadState.b());
        proxyState.q(threadState.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$admin_id() {
        // Every getter first calls d() on the owning realm returned by f(), then reads the column
        // straight from the row g() using the precomputed key, with no lookup by name.
        proxyState.f().d();
        return proxyState.g().C(columnInfo.adminIdIndex);
    }

    @Override
    public void realmSet$admin_id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.adminIdIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.adminIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$order_id() {
        proxyState.f().d();
        return proxyState.g().C(columnInfo.orderIdIndex);
    }

    @Override
    public void realmSet$order_id(long value) {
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$admin_name() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.adminNameIndex);
    }

    @Override
    public void realmSet$admin_name(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // A null string is cleared with its own call, E on the table or i on the row, instead
            // of being passed to the string writer.
            if (value == null) {
                row.b1().E(columnInfo.adminNameIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.adminNameIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.adminNameIndex);
            } else {
                proxyState.g().a(columnInfo.adminNameIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$rating() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.ratingIndex);
    }

    @Override
    public void realmSet$rating(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.ratingIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.ratingIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.ratingIndex);
            } else {
                proxyState.g().a(columnInfo.ratingIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$comments() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.commentsIndex);
    }

    @Override
    public void realmSet$comments(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.commentsIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.commentsIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.commentsIndex);
            } else {
                proxyState.g().a(columnInfo.commentsIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RatingRule realmGet$rule() {
        proxyState.f().d();
        // When L reports the link column as empty, null comes back without touching the RatingRule
        // table. Otherwise the value q() gives for that column is passed to the realm's k()
        // together with RatingRule.class to produce the returned object.
        if (proxyState.g().L(columnInfo.ruleIndex)) {
            return null;
        }
        return proxyState.f().k(RatingRule.class, proxyState.g().q(columnInfo.ruleIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$rule(RatingRule value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // In this path a field named in proxyState.e() is skipped, so a link listed there is
            // left as it is instead of being overwritten.
            if (proxyState.e().contains("rule")) {
                return;
            }
            // An object that is not yet managed is first given to the realm's L(), and the object
            // that call returns is the one linked, because the link needs the target's own row
            // key.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.ruleIndex);
            } else {
                proxyState.c(value);
                // The link column stores the target's row key, read through its proxy. In the else
                // path value is cast to RealmObjectProxy as given, with no conversion step before
                // it.
                row.b1().C(columnInfo.ruleIndex, row.T(), ((RealmObjectProxy)value).a().g().T(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.ruleIndex);
            } else {
                proxyState.c(value);
                proxyState.g().c(columnInfo.ruleIndex, ((RealmObjectProxy)value).a().g().T());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Customer realmGet$customer() {
        proxyState.f().d();
        if (proxyState.g().L(columnInfo.customerIndex)) {
            return null;
        }
        return proxyState.f().k(Customer.class, proxyState.g().q(columnInfo.customerIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$customer(Customer value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("customer")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // Customer goes through the realm's O() where rule and date use L(); the rest
                // matches realmSet$rule.
                value = realm.O(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.customerIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.customerIndex, row.T(), ((RealmObjectProxy)value).a().g().T(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.customerIndex);
            } else {
                proxyState.c(value);
                proxyState.g().c(columnInfo.customerIndex, ((RealmObjectProxy)value).a().g().T());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public ServerDate realmGet$date() {
        proxyState.f().d();
        if (proxyState.g().L(columnInfo.dateIndex)) {
            return null;
        }
        return proxyState.f().k(ServerDate.class, proxyState.g().q(columnInfo.dateIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$date(ServerDate value) {
        Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("date")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.dateIndex);
            } else {
                proxyState.c(value);
                row.b1().C(columnInfo.dateIndex, row.T(), ((RealmObjectProxy)value).a().g().T(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.dateIndex);
            } else {
                proxyState.c(value);
                proxyState.g().c(columnInfo.dateIndex, ((RealmObjectProxy)value).a().g().T());
            }
        }
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // Declares AdminRating with eight persisted properties in the same order as the column
        // info: two INTEGER, three STRING, and three OBJECT links that name their target classes.
        // The integer properties differ from the string ones only in the last flag passed to b().
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AdminRating", false, 8, 0);
        builder.b("", "admin_id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "order_id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "admin_name", RealmFieldType.STRING, false, false, false);
        builder.b("", "rating", RealmFieldType.STRING, false, false, false);
        builder.b("", "comments", RealmFieldType.STRING, false, false, false);
        builder.a("", "rule", RealmFieldType.OBJECT, "RatingRule");
        builder.a("", "customer", RealmFieldType.OBJECT, "Customer");
        builder.a("", "date", RealmFieldType.OBJECT, "ServerDate");
        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static AdminRatingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AdminRatingColumnInfo(schemaInfo);
    }

    static com_bellevan_app_models_AdminRatingRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Fills the thread-local context with this realm, the row and the AdminRating column info
        // before the constructor runs, so the new instance can pull them from there. a() is called
        // on the context only once the object exists.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().c(AdminRating.class), false, Collections.<String>emptyList());
        com_bellevan_app_models_AdminRatingRealmProxy obj = new com_bellevan_app_models_AdminRatingRealmProxy();
        objectContext.a();
        return obj;
    }

    public static AdminRating copy(Realm realm, AdminRatingColumnInfo columnInfo, AdminRating newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Creates a new row for every source not already in cache, since no existing row is looked
        // up here. The update flag matters only to the linked copies it is forwarded to.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AdminRating) cachedRealmObject;
        }

        Table table = realm.b0(AdminRating.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The five scalar fields go into the builder first, and h0() then yields the row that the
        // new proxy wraps.
        builder.Y(columnInfo.adminIdIndex, newObject.realmGet$admin_id());
        builder.Y(columnInfo.orderIdIndex, newObject.realmGet$order_id());
        builder.f0(columnInfo.adminNameIndex, newObject.realmGet$admin_name());
        builder.f0(columnInfo.ratingIndex, newObject.realmGet$rating());
        builder.f0(columnInfo.commentsIndex, newObject.realmGet$comments());

        com_bellevan_app_models_AdminRatingRealmProxy managedCopy = newProxyInstance(realm, builder.h0());
        // The source is cached before its links are copied, so a link graph that leads back to
        // newObject reuses managedCopy instead of recursing without end.
        cache.put(newObject, managedCopy);

        // Each link takes one of three cases: null clears it, a source already in cache reuses
        // that copy, and anything else is copied through the target proxy's copyOrUpdate with the
        // same cache, update flag and flags.
        RatingRule ruleObj = newObject.realmGet$rule();
        if (ruleObj == null) {
            managedCopy.realmSet$rule(null);
        } else {
            RatingRule cacheruleobj = (RatingRule) cache.get(ruleObj);
            if (cacheruleobj != null) {
                managedCopy.realmSet$rule(cacheruleobj);
            } else {
                managedCopy.realmSet$rule(com_bellevan_app_models_RatingRuleRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_RatingRuleRealmProxy.RatingRuleColumnInfo) realm.p().c(RatingRule.class), ruleObj, update, cache, flags));
            }
        }

        Customer customerObj = newObject.realmGet$customer();
        if (customerObj == null) {
            managedCopy.realmSet$customer(null);
        } else {
            Customer cachecustomerobj = (Customer) cache.get(customerObj);
            if (cachecustomerobj != null) {
                managedCopy.realmSet$customer(cachecustomerobj);
            } else {
                managedCopy.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CustomerRealmProxy.CustomerColumnInfo) realm.p().c(Customer.class), customerObj, update, cache, flags));
            }
        }

        ServerDate dateObj = newObject.realmGet$date();
        if (dateObj == null) {
            managedCopy.realmSet$date(null);
        } else {
            ServerDate cachedateobj = (ServerDate) cache.get(dateObj);
            if (cachedateobj != null) {
                managedCopy.realmSet$date(cachedateobj);
            } else {
                managedCopy.realmSet$date(com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.p().c(ServerDate.class), dateObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    public static AdminRating copyOrUpdate(Realm realm, AdminRatingColumnInfo columnInfo, AdminRating object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy that belongs to some realm is checked first. If that realm's b field
        // differs from this realm's, the call throws; if its o() string equals this realm's, the
        // object is returned unchanged. Frozen proxies and plain objects skip these checks and
        // fall through to the cache and copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.a().f() != null) {
                final BaseRealm otherRealm = objectProxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.o().equals(realm.o())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        // A source already copied earlier in this same operation returns its existing copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AdminRating) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static AdminRating createDetachedCopy(AdminRating realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        // Returns null past maxDepth or for null input, which is also how links beyond the limit
        // end up null in the detached object. With maxDepth 1, for example, the root is filled at
        // depth 0, its rule at depth 1, and the rule's own links at depth 2 come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        final AdminRating unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AdminRating();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is reused as it is. If this visit is
            // shallower, the same object is refilled and its depth lowered, so links reachable
            // within maxDepth from here get copied too: first seen at depth 1 and then at 0, its
            // links are filled at depth 1 on the second visit.
            if (currentDepth >= cachedObject.a) {
                return (AdminRating) cachedObject.b;
            } else {
                unmanagedObject = (AdminRating) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$admin_id(realmObject.realmGet$admin_id());
        unmanagedObject.realmSet$order_id(realmObject.realmGet$order_id());
        unmanagedObject.realmSet$admin_name(realmObject.realmGet$admin_name());
        unmanagedObject.realmSet$rating(realmObject.realmGet$rating());
        unmanagedObject.realmSet$comments(realmObject.realmGet$comments());

        // Deep copy of rule
        unmanagedObject.realmSet$rule(com_bellevan_app_models_RatingRuleRealmProxy.createDetachedCopy(realmObject.realmGet$rule(), currentDepth + 1, maxDepth, cache));

        // Deep copy of customer
        unmanagedObject.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.createDetachedCopy(realmObject.realmGet$customer(), currentDepth + 1, maxDepth, cache));

        // Deep copy of date
        unmanagedObject.realmSet$date(com_bellevan_app_models_ServerDateRealmProxy.createDetachedCopy(realmObject.realmGet$date(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object prints only "Invalid object" and reads no column. Links print just
        // their type name or null, so a result looks like AdminRating =
        // proxy[{admin_id:3},{order_id:40},{admin_name:null},...,{date:ServerDate}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AdminRating = proxy[");
        stringBuilder.append("{admin_id:");
        stringBuilder.append(realmGet$admin_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_id:");
        stringBuilder.append(realmGet$order_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{admin_name:");
        stringBuilder.append(realmGet$admin_name() != null ? realmGet$admin_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rating:");
        stringBuilder.append(realmGet$rating() != null ? realmGet$rating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(realmGet$comments() != null ? realmGet$comments() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rule:");
        stringBuilder.append(realmGet$rule() != null ? "RatingRule" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append(realmGet$customer() != null ? "Customer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(realmGet$date() != null ? "ServerDate" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the realm's o() string, the table name and the row key, never from field
        // values, so editing fields does not change it. The row key folds its high 32 bits into
        // the low ones; a key of 5 contributes 5. equals compares each of these inputs, so proxies
        // that are equal get the same hash.
        String realmName = proxyState.f().o();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().T();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they share the realm's o() string, its t() value, the
        // version id of e, the table name and the row key. Two different rows with identical field
        // values are therefore not equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_bellevan_app_models_AdminRatingRealmProxy aAdminRating = (com_bellevan_app_models_AdminRatingRealmProxy)o;

        BaseRealm otherRealm = aAdminRating.proxyState.f();
        BaseRealm thisRealm = proxyState.f();
        String otherRealmPath = otherRealm.o();
        String realmPath = thisRealm.o();
        if (otherRealmPath == null ? realmPath != null : !otherRealmPath.equals(realmPath)) return false;
        if (otherRealm.t() != thisRealm.t()) return false;
        if (!otherRealm.e.getVersionID().equals(thisRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().b1().p();
        String otherTableName = aAdminRating.proxyState.g().b1().p();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        if (proxyState.g().T() != aAdminRating.proxyState.g().T()) return false;

        return true;
    }
}

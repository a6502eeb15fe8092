/*
 * Lets a DriverPenalties object live in a Realm database: the proxy maps id, four nullable strings
 * and two links, to a ServerDate and to a PenalizedBy, onto one table row. createSchemaInfo
 * declares the seven properties, and DriverPenaltiesColumnInfo looks up their column indexes. copy
 * writes the scalar columns through an OsObjectBuilder, then attaches the links through the
 * ServerDate and PenalizedBy proxies, all sharing one cache so each source object becomes at most
 * one row. createDetachedCopy walks the same links in reverse, bounded by depth. newInstance
 * prepares the thread context that b() reads to set columnInfo and proxyState, so construction
 * depends on that order.
 */
package io.realm;

import com.bellevan.app.models.DriverPenalties;
import com.bellevan.app.models.PenalizedBy;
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

public class com_bellevan_app_models_DriverPenaltiesRealmProxy extends DriverPenalties implements RealmObjectProxy {
    /**
     * Built once when the class loads and shared by every caller of getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Null until b() runs; every getter, setter, equals and hashCode dereferences both fields.
     */
    private DriverPenaltiesColumnInfo columnInfo;
    private ProxyState<DriverPenalties> proxyState;

    /**
     * One column index per property, found by name in the constructor. A new property needs a
     * field here, a lookup below, a copy line in b(...) and a builder line in createSchemaInfo, or
     * its index stays 0 after b(...).
     */
    static final class DriverPenaltiesColumnInfo extends ColumnInfo {
        long dateIndex;
        long descriptionIndex;
        long idIndex;
        long moduleIdIndex;
        long moduleNameIndex;
        long nameIndex;
        long penalizedByIndex;

        DriverPenaltiesColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DriverPenalties");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.descriptionIndex = a("description", "description", objectSchemaInfo);
            this.moduleNameIndex = a("moduleName", "moduleName", objectSchemaInfo);
            this.moduleIdIndex = a("moduleId", "moduleId", objectSchemaInfo);
            this.dateIndex = a("date", "date", objectSchemaInfo);
            this.penalizedByIndex = a("penalizedBy", "penalizedBy", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast, so a ColumnInfo of another model throws ClassCastException.
            DriverPenaltiesColumnInfo src = (DriverPenaltiesColumnInfo) rawSrc;
            DriverPenaltiesColumnInfo dst = (DriverPenaltiesColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.moduleNameIndex = src.moduleNameIndex;
            dst.moduleIdIndex = src.moduleIdIndex;
            dst.dateIndex = src.dateIndex;
            dst.penalizedByIndex = src.penalizedByIndex;
        }
    }

    com_bellevan_app_models_DriverPenaltiesRealmProxy() {
        // Relies on proxyState already being set from the thread context by the time this body
        // runs.
        this.proxyState.p();
    }

    /**
     * Creates a row from newObject. The scalar columns go in through the builder; the two links
     * are set afterwards on the managed copy, because they need target rows that may not exist
     * yet.
     */
    public static DriverPenalties copy(Realm realm, DriverPenaltiesColumnInfo columnInfo, DriverPenalties newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DriverPenalties) cachedRealmObject;
        }
        Table table = realm.b0(DriverPenalties.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is written with Y and each string with f0. The links are not given to the builder at
        // all.
        builder.Y(columnInfo.idIndex, newObject.realmGet$id());
        builder.f0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.f0(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.f0(columnInfo.moduleNameIndex, newObject.realmGet$moduleName());
        builder.f0(columnInfo.moduleIdIndex, newObject.realmGet$moduleId());
        com_bellevan_app_models_DriverPenaltiesRealmProxy realmObjectCopy = newInstance(realm, builder.h0());
        // Cached before the links are followed, so a linked object that leads back to newObject
        // resolves to this copy instead of copying newObject again.
        cache.put(newObject, realmObjectCopy);
        ServerDate dateObj = newObject.realmGet$date();
        // A null date on the source clears the link on the copy.
        if (dateObj == null) {
            realmObjectCopy.realmSet$date(null);
        } else {
            // A ServerDate already copied earlier in this call chain is reused, so two penalties
            // that share one date end up linked to one row.
            ServerDate cacheserverDate = (ServerDate) cache.get(dateObj);
            if (cacheserverDate != null) {
                realmObjectCopy.realmSet$date(cacheserverDate);
            } else {
                // Otherwise the date is copied with its own proxy, using the ServerDate column
                // info from realm.p().c(...) and the same cache and flags.
                realmObjectCopy.realmSet$date(com_bellevan_app_models_ServerDateRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ServerDateRealmProxy.ServerDateColumnInfo) realm.p().c(ServerDate.class), dateObj, update, cache, flags));
            }
        }
        PenalizedBy penalizedBysObj = newObject.realmGet$penalizedBy();
        if (penalizedBysObj == null) {
            realmObjectCopy.realmSet$penalizedBy(null);
        } else {
            // Follows the same reuse-or-copy steps as the date link, for PenalizedBy.
            PenalizedBy cachePenalizedBys2 = (PenalizedBy) cache.get(penalizedBysObj);
            if (cachePenalizedBys2 != null) {
                realmObjectCopy.realmSet$penalizedBy(cachePenalizedBys2);
            } else {
                realmObjectCopy.realmSet$penalizedBy(com_bellevan_app_models_PenalizedByRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_PenalizedByRealmProxy.PenalizedByColumnInfo) realm.p().c(PenalizedBy.class), penalizedBysObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Returns object unchanged when it is a non-frozen proxy whose realm has the same path as
     * realm. Otherwise it returns the cached copy or calls copy. A proxy whose realm has a
     * different b value throws IllegalArgumentException.
     */
    public static DriverPenalties copyOrUpdate(Realm realm, DriverPenaltiesColumnInfo columnInfo, DriverPenalties object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object is already stored in this realm, so it is neither
                // copied nor re-linked.
                if (otherRealm.o().equals(realm.o())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (DriverPenalties) realmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DriverPenaltiesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DriverPenaltiesColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged DriverPenalties from a managed one. A null object, or a depth above
     * maxDepth, gives null. For example, with maxDepth 0 the root is copied, but date and
     * penalizedBy are requested at depth 1 and come back null.
     */
    public static DriverPenalties createDetachedCopy(DriverPenalties realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        DriverPenalties unmanagedObject;
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheEntry<RealmModel> cacheEntry = cache.get(realmObject);
            if (cacheEntry == null) {
                unmanagedObject = new DriverPenalties();
                cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
            } else if (currentDepth >= cacheEntry.a) {
                return (DriverPenalties) cacheEntry.b;
            } else {
                // Reached now at a shallower depth, so the depth is lowered and the fields are
                // copied again, which lets the links go one level further than before.
                DriverPenalties unmanagedObject2 = (DriverPenalties) cacheEntry.b;
                cacheEntry.a = currentDepth;
                unmanagedObject = unmanagedObject2;
            }
            Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
            unmanagedObject.realmSet$id(realmObject.realmGet$id());
            unmanagedObject.realmSet$name(realmObject.realmGet$name());
            unmanagedObject.realmSet$description(realmObject.realmGet$description());
            unmanagedObject.realmSet$moduleName(realmObject.realmGet$moduleName());
            unmanagedObject.realmSet$moduleId(realmObject.realmGet$moduleId());
            // Each link is copied at currentDepth + 1 with the shared cache, so a ServerDate
            // shared by several penalties becomes one unmanaged object.
            unmanagedObject.realmSet$date(com_bellevan_app_models_ServerDateRealmProxy.createDetachedCopy(realmObject.realmGet$date(), currentDepth + 1, maxDepth, cache));
            unmanagedObject.realmSet$penalizedBy(com_bellevan_app_models_PenalizedByRealmProxy.createDetachedCopy(realmObject.realmGet$penalizedBy(), currentDepth + 1, maxDepth, cache));
            return unmanagedObject;
        }
        return null;
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // The last argument to b is true for the INTEGER id and false for the four STRING columns.
        // The two links are added with a, which names the target class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DriverPenalties", false, 7, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        RealmFieldType realmFieldType = RealmFieldType.STRING;
        builder.b("", "name", realmFieldType, false, false, false);
        builder.b("", "description", realmFieldType, false, false, false);
        builder.b("", "moduleName", realmFieldType, false, false, false);
        builder.b("", "moduleId", realmFieldType, false, false, false);
        builder.a("", "date", RealmFieldType.OBJECT, "ServerDate");
        builder.a("", "penalizedBy", RealmFieldType.OBJECT, "PenalizedBy");
        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Puts the realm, the row and the DriverPenalties column info into the thread context, then
     * constructs the proxy, whose b() reads that context. threadState.a() runs only after
     * construction.
     */
    static com_bellevan_app_models_DriverPenaltiesRealmProxy newInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        threadState.g(realm, row, realm.p().c(DriverPenalties.class), false, Collections.emptyList());
        com_bellevan_app_models_DriverPenaltiesRealmProxy obj = new com_bellevan_app_models_DriverPenaltiesRealmProxy();
        threadState.a();
        return obj;
    }

    @Override
    public ProxyState<?> a() {
        return this.proxyState;
    }

    @Override
    public void b() {
        // Returns early once proxyState exists, so repeated calls keep the first state.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        this.columnInfo = (DriverPenaltiesColumnInfo) threadState.c();
        ProxyState<DriverPenalties> state = new ProxyState<>(this);
        this.proxyState = state;
        state.r(threadState.e());
        this.proxyState.s(threadState.f());
        this.proxyState.o(threadState.b());
        this.proxyState.q(threadState.d());
    }

    /**
     * Equal only when both proxies point at the same realm path (two nulls match), at realms with
     * the same t() and version ID, at the same table name and at the same row key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_bellevan_app_models_DriverPenaltiesRealmProxy aDriverPenalties = (com_bellevan_app_models_DriverPenaltiesRealmProxy) o;
        BaseRealm realm$realm = this.proxyState.f();
        BaseRealm otherRealm$realm = aDriverPenalties.proxyState.f();
        String path3 = realm$realm.o();
        String path4 = otherRealm$realm.o();
        if (path3 != null) {
            if (!path3.equals(path4)) {
                return false;
            }
        } else if (path4 != null) {
            return false;
        }
        // Proxies of one row from two realm versions compare unequal here, even with the same
        // path.
        if (realm$realm.t() != otherRealm$realm.t() || !realm$realm.e.getVersionID().equals(otherRealm$realm.e.getVersionID())) {
            return false;
        }
        String tableName3 = this.proxyState.g().b1().p();
        String tableName4 = aDriverPenalties.proxyState.g().b1().p();
        if (tableName3 != null) {
            if (!tableName3.equals(tableName4)) {
                return false;
            }
        } else if (tableName4 != null) {
            return false;
        }
        return this.proxyState.g().T() == aDriverPenalties.proxyState.g().T();
    }

    @Override
    public int hashCode() {
        int result = 17;
        String path = this.proxyState.f().o();
        String tableName = this.proxyState.g().b1().p();
        long objKey = this.proxyState.g().T();
        // Hash of path, table name and row key with the 17/31 scheme, each null string counting as
        // 0. For example, with null strings and key 5 the result is 17*31*31*31 + 5 = 506452. It
        // uses the same three inputs as equals, so equal proxies hash alike.
        return (((((result * 31) + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (objKey ^ (objKey >>> 32)));
    }

    @Override
    public ServerDate realmGet$date() {
        this.proxyState.f().d();
        // An empty link returns null; otherwise the realm builds a ServerDate for the key the row
        // holds in this column.
        if (this.proxyState.g().L(this.columnInfo.dateIndex)) {
            return null;
        }
        return this.proxyState.f().k(ServerDate.class, this.proxyState.g().q(this.columnInfo.dateIndex), false, Collections.emptyList());
    }

    @Override
    public String realmGet$description() {
        this.proxyState.f().d();
        // Returns the column's string as is, null included, because the schema declares these
        // strings with false where id has true.
        return this.proxyState.g().M(this.columnInfo.descriptionIndex);
    }

    @Override
    public long realmGet$id() {
        this.proxyState.f().d();
        return this.proxyState.g().C(this.columnInfo.idIndex);
    }

    @Override
    public String realmGet$moduleId() {
        this.proxyState.f().d();
        return this.proxyState.g().M(this.columnInfo.moduleIdIndex);
    }

    @Override
    public String realmGet$moduleName() {
        this.proxyState.f().d();
        return this.proxyState.g().M(this.columnInfo.moduleNameIndex);
    }

    @Override
    public String realmGet$name() {
        this.proxyState.f().d();
        return this.proxyState.g().M(this.columnInfo.nameIndex);
    }

    @Override
    public PenalizedBy realmGet$penalizedBy() {
        this.proxyState.f().d();
        if (this.proxyState.g().L(this.columnInfo.penalizedByIndex)) {
            return null;
        }
        // Resolves the PenalizedBy link the same way as realmGet$date: null when the row's
        // L(index) is true, else the object for the stored key.
        return this.proxyState.f().k(PenalizedBy.class, this.proxyState.g().q(this.columnInfo.penalizedByIndex), false, Collections.emptyList());
    }

    @Override
    public void realmSet$date(ServerDate value) {
        // The cast to Realm runs before any branch, even when value is null.
        Realm typedRealm = (Realm) this.proxyState.f();
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            // When e() names "date", the call returns without writing.
            if (!this.proxyState.e().contains("date")) {
                // An unmanaged value is first passed to typedRealm.L, and its result replaces
                // value; the cast to RealmObjectProxy below depends on that.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = typedRealm.L(value);
                }
                Row row = this.proxyState.g();
                if (value == null) {
                    // A null value clears the link with G instead of writing a key.
                    row.G(this.columnInfo.dateIndex);
                    return;
                }
                this.proxyState.c(value);
                // Stores the linked object's row key through the table, with the same row key and
                // trailing true as the scalar setters.
                row.b1().C(this.columnInfo.dateIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
                return;
            }
            return;
        }
        // In this branch value is cast to RealmObjectProxy directly, so a non-proxy ServerDate
        // throws ClassCastException.
        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().G(this.columnInfo.dateIndex);
            return;
        }
        this.proxyState.c(value);
        // The link holds the target's row key from T(), not the object, so the target row must
        // already exist.
        this.proxyState.g().c(this.columnInfo.dateIndex, ((RealmObjectProxy) value).a().g().T());
    }

    @Override
    public void realmSet$description(String value) {
        // When i() is true, a null string is written with E and any other value with F through the
        // table, or the call is dropped if d() is false. Otherwise i() and a() write on the row
        // itself.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.descriptionIndex, row.T(), true);
                return;
            } else {
                row.b1().F(this.columnInfo.descriptionIndex, row.T(), value, true);
                return;
            }
        }
        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().i(this.columnInfo.descriptionIndex);
        } else {
            this.proxyState.g().a(this.columnInfo.descriptionIndex, value);
        }
    }

    @Override
    public void realmSet$id(long value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            Row row = this.proxyState.g();
            // Through the table, id is written with D; outside it, d writes it on the row. No null
            // case exists, because id is a primitive long.
            row.b1().D(this.columnInfo.idIndex, row.T(), value, true);
            return;
        }
        this.proxyState.f().d();
        this.proxyState.g().d(this.columnInfo.idIndex, value);
    }

    @Override
    public void realmSet$moduleId(String value) {
        // Follows the same null and non-null split as realmSet$description, applied to the
        // moduleId column.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.moduleIdIndex, row.T(), true);
                return;
            } else {
                row.b1().F(this.columnInfo.moduleIdIndex, row.T(), value, true);
                return;
            }
        }
        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().i(this.columnInfo.moduleIdIndex);
        } else {
            this.proxyState.g().a(this.columnInfo.moduleIdIndex, value);
        }
    }

    @Override
    public void realmSet$moduleName(String value) {
        // Follows the same null and non-null split as realmSet$description, applied to the
        // moduleName column.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.moduleNameIndex, row.T(), true);
                return;
            } else {
                row.b1().F(this.columnInfo.moduleNameIndex, row.T(), value, true);
                return;
            }
        }
        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().i(this.columnInfo.moduleNameIndex);
        } else {
            this.proxyState.g().a(this.columnInfo.moduleNameIndex, value);
        }
    }

    @Override
    public void realmSet$name(String value) {
        // Follows the same null and non-null split as realmSet$description, applied to the name
        // column.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            Row row = this.proxyState.g();
            if (value == null) {
                row.b1().E(this.columnInfo.nameIndex, row.T(), true);
                return;
            } else {
                row.b1().F(this.columnInfo.nameIndex, row.T(), value, true);
                return;
            }
        }
        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().i(this.columnInfo.nameIndex);
        } else {
            this.proxyState.g().a(this.columnInfo.nameIndex, value);
        }
    }

    @Override
    public void realmSet$penalizedBy(PenalizedBy value) {
        // Mirrors realmSet$date for the penalizedBy column: it skips the write when e() names
        // "penalizedBy", passes an unmanaged value through typedRealm.L, clears the link on null
        // and otherwise stores the target's row key.
        Realm typedRealm = (Realm) this.proxyState.f();
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            if (!this.proxyState.e().contains("penalizedBy")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    value = typedRealm.L(value);
                }
                Row row = this.proxyState.g();
                if (value == null) {
                    row.G(this.columnInfo.penalizedByIndex);
                    return;
                }
                this.proxyState.c(value);
                row.b1().C(this.columnInfo.penalizedByIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
                return;
            }
            return;
        }
        this.proxyState.f().d();
        if (value == null) {
            this.proxyState.g().G(this.columnInfo.penalizedByIndex);
            return;
        }
        this.proxyState.c(value);
        this.proxyState.g().c(this.columnInfo.penalizedByIndex, ((RealmObjectProxy) value).a().g().T());
    }

    /**
     * Builds text such as DriverPenalties = proxy[{id:3},{name:null},...]. An invalid object
     * returns early, so no column is read from a deleted row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DriverPenalties = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{moduleName:");
        stringBuilder.append(realmGet$moduleName() != null ? realmGet$moduleName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{moduleId:");
        stringBuilder.append(realmGet$moduleId() != null ? realmGet$moduleId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // Links print only their type name or null; the linked objects' own fields are never read
        // here.
        stringBuilder.append(realmGet$date() != null ? "ServerDate" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{penalizedBy:");
        stringBuilder.append(realmGet$penalizedBy() != null ? "PenalizedBy" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

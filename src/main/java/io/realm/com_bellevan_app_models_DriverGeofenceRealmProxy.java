/*
 * Lets a DriverGeofence object live in a Realm database: the proxy reads and writes the lat and
 * lng double columns of one table row instead of plain fields. createSchemaInfo describes the two
 * columns, and DriverGeofenceColumnInfo looks up their column indexes. copy and copyOrUpdate turn
 * an unmanaged object into a new managed row, and createDetachedCopy goes the other way.
 * newInstance fills the thread's object context before it calls the constructor, and b() reads
 * that context to set columnInfo and proxyState, so these steps must happen in that order.
 */
package io.realm;

import com.bellevan.app.models.DriverGeofence;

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

public class com_bellevan_app_models_DriverGeofenceRealmProxy extends DriverGeofence implements RealmObjectProxy {
    /**
     * Built once when the class loads; getSchemaInfo returns this same instance every time.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Both fields stay null until b() runs, and every getter, setter, equals and hashCode
     * dereferences them, so a proxy used before b() throws NullPointerException.
     */
    private DriverGeofenceColumnInfo columnInfo;
    private ProxyState<DriverGeofence> proxyState;

    /**
     * Holds the column index of each DriverGeofence property. Adding a property means adding a
     * field here, an a(...) lookup in the constructor, a copy line in b(...) and a builder line in
     * createSchemaInfo.
     */
    static final class DriverGeofenceColumnInfo extends ColumnInfo {
        long latIndex;
        long lngIndex;

        DriverGeofenceColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DriverGeofence");
            this.latIndex = a("lat", "lat", objectSchemaInfo);
            this.lngIndex = a("lng", "lng", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast, so passing the ColumnInfo of another model throws
            // ClassCastException.
            DriverGeofenceColumnInfo src = (DriverGeofenceColumnInfo) rawSrc;
            DriverGeofenceColumnInfo dst = (DriverGeofenceColumnInfo) rawDst;
            dst.latIndex = src.latIndex;
            dst.lngIndex = src.lngIndex;
        }
    }

    com_bellevan_app_models_DriverGeofenceRealmProxy() {
        // proxyState must already be set when this body runs; b() sets it from the thread context
        // that newInstance prepares.
        this.proxyState.p();
    }

    /**
     * Creates a row from newObject and caches the managed copy under the source object. A second
     * copy of the same source in one call chain then returns the first result instead of adding a
     * duplicate row.
     */
    public static DriverGeofence copy(Realm realm, DriverGeofenceColumnInfo columnInfo, DriverGeofence newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DriverGeofence) cachedRealmObject;
        }
        Table table = realm.b0(DriverGeofence.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.T(columnInfo.latIndex, newObject.realmGet$lat());
        builder.T(columnInfo.lngIndex, newObject.realmGet$lng());
        // h0() turns the collected column values into the Row that newInstance wraps.
        com_bellevan_app_models_DriverGeofenceRealmProxy realmObjectCopy = newInstance(realm, builder.h0());
        // Placed after the row exists, so later lookups of newObject in this cache find the
        // managed copy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns object unchanged when it is a non-frozen proxy whose realm has the same path as
     * realm. Otherwise it returns a cached copy or makes a new one with copy.
     */
    public static DriverGeofence copyOrUpdate(Realm realm, DriverGeofenceColumnInfo columnInfo, DriverGeofence object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && proxy.a().f() != null) {
                BaseRealm otherRealm = proxy.a().f();
                // Proxies whose realm has a different b value are rejected with an exception
                // instead of being copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already belongs to this realm, so no copy is made.
                if (otherRealm.o().equals(realm.o())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (DriverGeofence) realmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DriverGeofenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DriverGeofenceColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged DriverGeofence from a managed one, limited by depth: a null object, or a
     * currentDepth above maxDepth, gives null. cache maps each source to its copy and to the
     * shallowest depth at which it was copied.
     */
    public static DriverGeofence createDetachedCopy(DriverGeofence realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        DriverGeofence unmanagedObject;
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheEntry<RealmModel> cacheEntry = cache.get(realmObject);
            if (cacheEntry == null) {
                unmanagedObject = new DriverGeofence();
                cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
            } else if (currentDepth >= cacheEntry.a) {
                return (DriverGeofence) cacheEntry.b;
            } else {
                // The object is reached now at a shallower depth than before, so the entry's depth
                // is lowered and the fields are copied again below.
                DriverGeofence unmanagedObject2 = (DriverGeofence) cacheEntry.b;
                cacheEntry.a = currentDepth;
                unmanagedObject = unmanagedObject2;
            }
            // The cast requires realmObject to be a proxy; a plain unmanaged DriverGeofence throws
            // ClassCastException here.
            Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
            unmanagedObject.realmSet$lat(realmObject.realmGet$lat());
            unmanagedObject.realmSet$lng(realmObject.realmGet$lng());
            return unmanagedObject;
        }
        return null;
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DriverGeofence", false, 2, 0);
        RealmFieldType realmFieldType = RealmFieldType.DOUBLE;
        builder.b("", "lat", realmFieldType, false, false, true);
        builder.b("", "lng", realmFieldType, false, false, true);
        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Loads the realm, the row and the DriverGeofence column info into the thread context. It then
     * builds the proxy, whose b() reads that context, and calls threadState.a() only after the
     * object exists.
     */
    static com_bellevan_app_models_DriverGeofenceRealmProxy newInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        threadState.g(realm, row, realm.p().c(DriverGeofence.class), false, Collections.emptyList());
        com_bellevan_app_models_DriverGeofenceRealmProxy obj = new com_bellevan_app_models_DriverGeofenceRealmProxy();
        threadState.a();
        return obj;
    }

    @Override
    public ProxyState<?> a() {
        return this.proxyState;
    }

    @Override
    public void b() {
        // Runs once: a later call returns here, leaving the first column info and state in place.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        this.columnInfo = (DriverGeofenceColumnInfo) threadState.c();
        ProxyState<DriverGeofence> state = new ProxyState<>(this);
        this.proxyState = state;
        state.r(threadState.e());
        this.proxyState.s(threadState.f());
        this.proxyState.o(threadState.b());
        this.proxyState.q(threadState.d());
    }

    /**
     * Two proxies are equal only when their realm paths match (two nulls count as a match), their
     * realms agree on t() and on version ID, and the table name and the row key from T() match. So
     * the same row seen at two versions is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_bellevan_app_models_DriverGeofenceRealmProxy aDriverGeofence = (com_bellevan_app_models_DriverGeofenceRealmProxy) o;
        BaseRealm realm$realm = this.proxyState.f();
        BaseRealm otherRealm$realm = aDriverGeofence.proxyState.f();
        String path3 = realm$realm.o();
        String path4 = otherRealm$realm.o();
        if (path3 != null) {
            if (!path3.equals(path4)) {
                return false;
            }
        } else if (path4 != null) {
            return false;
        }
        if (realm$realm.t() != otherRealm$realm.t() || !realm$realm.e.getVersionID().equals(otherRealm$realm.e.getVersionID())) {
            return false;
        }
        String tableName3 = this.proxyState.g().b1().p();
        String tableName4 = aDriverGeofence.proxyState.g().b1().p();
        if (tableName3 != null) {
            if (!tableName3.equals(tableName4)) {
                return false;
            }
        } else if (tableName4 != null) {
            return false;
        }
        return this.proxyState.g().T() == aDriverGeofence.proxyState.g().T();
    }

    @Override
    public int hashCode() {
        int result = 17;
        String path = this.proxyState.f().o();
        String tableName = this.proxyState.g().b1().p();
        long objKey = this.proxyState.g().T();
        // Combines path, table name and row key with the 17/31 scheme, with a null string counting
        // as 0. With both strings null and key 5 the result is 17*31*31*31 + 5 = 506452. The key
        // is folded with its upper 32 bits, so key 2^32 adds 1.
        return (((((result * 31) + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (objKey ^ (objKey >>> 32)));
    }

    @Override
    public double realmGet$lat() {
        // The realm call comes before each managed read and write in this class.
        this.proxyState.f().d();
        return this.proxyState.g().n(this.columnInfo.latIndex);
    }

    @Override
    public double realmGet$lng() {
        this.proxyState.f().d();
        return this.proxyState.g().n(this.columnInfo.lngIndex);
    }

    @Override
    public void realmSet$lat(double value) {
        // When i() is true, the value goes through the row's table with the row key, or is dropped
        // without error if d() is false. Otherwise the value is written straight into the row.
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            Row row = this.proxyState.g();
            row.b1().B(this.columnInfo.latIndex, row.T(), value, true);
            return;
        }
        this.proxyState.f().d();
        this.proxyState.g().P(this.columnInfo.latIndex, value);
    }

    @Override
    public void realmSet$lng(double value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            Row row = this.proxyState.g();
            row.b1().B(this.columnInfo.lngIndex, row.T(), value, true);
            return;
        }
        this.proxyState.f().d();
        this.proxyState.g().P(this.columnInfo.lngIndex, value);
    }

    @Override
    public String toString() {
        // Gives, for example, DriverGeofence = proxy[{lat:1.5},{lng:2.0}]; an invalid object
        // returns early, so no column is read from it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DriverGeofence = proxy[");
        stringBuilder.append("{lat:");
        stringBuilder.append(realmGet$lat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(realmGet$lng());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

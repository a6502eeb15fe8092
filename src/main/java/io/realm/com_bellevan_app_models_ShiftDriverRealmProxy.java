/*
 * Backs ShiftDriver objects stored in a Realm. Getters and setters read and write the id, name and
 * username columns of the row held in the proxy state, using column keys kept in the nested class
 * a. The schema for the three properties is built once into a static field. A proxy is made by
 * i(), which fills the thread-local BaseRealm.k context before construction so that b() can read
 * its column info and other state from it. f() copies a stored object out into a plain
 * ShiftDriver, while d() and c() copy a plain object into a Realm through a builder; equals and
 * hashCode identify a proxy by Realm path, table name and row key.
 */
package io.realm;

import com.bellevan.app.models.ShiftDriver;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_ShiftDriverRealmProxy extends ShiftDriver implements RealmObjectProxy {
    /**
     * Built once when the class loads and handed out by h().
     */
    private static final OsObjectSchemaInfo c = g();
    /**
     * Column keys for this model's three properties, taken from the thread context in b(); every
     * getter and setter indexes the row with them.
     */
    private a a_4;
    private ProxyState<ShiftDriver> b;

    com_bellevan_app_models_ShiftDriverRealmProxy() {
        this.b.p();
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void b() {
        if (this.b != null) {
            return;
        }
        BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        this.a_4 = (a) threadRealmState.c();
        ProxyState<ShiftDriver> proxyState = new ProxyState<>(this);
        this.b = proxyState;
        proxyState.r(threadRealmState.e());
        this.b.s(threadRealmState.f());
        this.b.o(threadRealmState.b());
        this.b.q(threadRealmState.d());
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> a() {
        return this.b;
    }

    @Override // com.bellevan.app.models.ShiftDriver
    public long realmGet$id() {
        this.b.f().d();
        return this.b.g().C(this.a_4.e);
    }

    @Override // com.bellevan.app.models.ShiftDriver
    public void realmSet$id(long value) {
        // When b.i() is false the value goes straight into this object's row. Otherwise it is
        // written only if b.d() is true, through the row's table addressed by the row key T(), and
        // dropped if not.
        if (!this.b.i()) {
            this.b.f().d();
            this.b.g().d(this.a_4.e, value);
        } else if (this.b.d()) {
            Row row = this.b.g();
            row.b1().D(this.a_4.e, row.T(), value, true);
        }
    }

    @Override // com.bellevan.app.models.ShiftDriver
    public String realmGet$name() {
        this.b.f().d();
        return this.b.g().M(this.a_4.f);
    }

    @Override // com.bellevan.app.models.ShiftDriver
    public void realmSet$name(String value) {
        // Null goes through the row's separate null call i() rather than the string write. The
        // second path mirrors the id setter, using the table call E for null and F for a value.
        if (!this.b.i()) {
            this.b.f().d();
            if (value == null) {
                this.b.g().i(this.a_4.f);
                return;
            } else {
                this.b.g().a(this.a_4.f, value);
                return;
            }
        }
        if (this.b.d()) {
            Row row = this.b.g();
            if (value == null) {
                row.b1().E(this.a_4.f, row.T(), true);
            } else {
                row.b1().F(this.a_4.f, row.T(), value, true);
            }
        }
    }

    @Override // com.bellevan.app.models.ShiftDriver
    public String realmGet$username() {
        this.b.f().d();
        return this.b.g().M(this.a_4.g);
    }

    @Override // com.bellevan.app.models.ShiftDriver
    public void realmSet$username(String value) {
        // Same rules as the name setter, applied to the username column key g.
        if (!this.b.i()) {
            this.b.f().d();
            if (value == null) {
                this.b.g().i(this.a_4.g);
                return;
            } else {
                this.b.g().a(this.a_4.g, value);
                return;
            }
        }
        if (this.b.d()) {
            Row row = this.b.g();
            if (value == null) {
                row.b1().E(this.a_4.g, row.T(), true);
            } else {
                row.b1().F(this.a_4.g, row.T(), value, true);
            }
        }
    }

    public static OsObjectSchemaInfo h() {
        return c;
    }

    // Builds an unmanaged copy, reusing cached copies made at a lower depth.
    public static ShiftDriver f(ShiftDriver shiftDriver, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        ShiftDriver unmanagedCopy;
        // A null source, or a depth past maxDepth, yields null instead of a copy.
        if (currentDepth > maxDepth || shiftDriver == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheEntry = map.get(shiftDriver);
        // The map ties each source to its copy and the shallowest depth it was copied at. An entry
        // made at depth 2 and met again at depth 3 is returned as is; met at depth 1 it is reused,
        // its depth is lowered to 1, and its fields are copied again below.
        if (cacheEntry == null) {
            unmanagedCopy = new ShiftDriver();
            map.put(shiftDriver, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedCopy));
        } else if (currentDepth >= cacheEntry.a) {
            return (ShiftDriver) cacheEntry.b;
        } else {
            ShiftDriver cachedCopy = (ShiftDriver) cacheEntry.b;
            cacheEntry.a = currentDepth;
            unmanagedCopy = cachedCopy;
        }
        Realm realm = (Realm) ((RealmObjectProxy) shiftDriver).a().f();
        // All three fields are plain values, so the copy has no links and depth matters only for
        // the cache.
        unmanagedCopy.realmSet$id(shiftDriver.realmGet$id());
        unmanagedCopy.realmSet$name(shiftDriver.realmGet$name());
        unmanagedCopy.realmSet$username(shiftDriver.realmGet$username());
        return unmanagedCopy;
    }

    public static ShiftDriver c(Realm realm, a columnInfo, ShiftDriver shiftDriver, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // A source already copied during this run returns the same managed proxy, so one source
        // never yields two rows.
        RealmObjectProxy realmObjectProxy = map.get(shiftDriver);
        if (realmObjectProxy != null) {
            return (ShiftDriver) realmObjectProxy;
        }
        // The builder collects the three values under this Realm's column keys for ShiftDriver,
        // and h0() yields the row that i() wraps in a proxy.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.b0(ShiftDriver.class), set);
        osObjectBuilder.Y(columnInfo.e, shiftDriver.realmGet$id());
        osObjectBuilder.f0(columnInfo.f, shiftDriver.realmGet$name());
        osObjectBuilder.f0(columnInfo.g, shiftDriver.realmGet$username());
        com_bellevan_app_models_ShiftDriverRealmProxy proxy = i(realm, osObjectBuilder.h0());
        // Recorded so later lookups in the same map find this proxy.
        map.put(shiftDriver, proxy);
        return proxy;
    }

    // Objects already managed by this Realm are returned as they are.
    public static ShiftDriver d(Realm realm, a columnInfo, ShiftDriver shiftDriver, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Frozen objects, and proxies with no realm, skip this check and fall through to a copy.
        if ((shiftDriver instanceof RealmObjectProxy) && !RealmObject.isFrozen(shiftDriver)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) shiftDriver;
            if (realmObjectProxy.a().f() != null) {
                BaseRealm objectRealm = realmObjectProxy.a().f();
                // Compares b of both realms; a mismatch throws instead of copying.
                if (objectRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm, so it is returned
                // unchanged.
                if (objectRealm.o().equals(realm.o())) {
                    return shiftDriver;
                }
            }
        }
        BaseRealm.k.get();
        RealmObjectProxy cachedProxy = map.get(shiftDriver);
        return cachedProxy != null ? (ShiftDriver) cachedProxy : c(realm, columnInfo, shiftDriver, update, map, set);
    }

    public static a e(OsSchemaInfo osSchemaInfo) {
        return new a(osSchemaInfo);
    }

    private static OsObjectSchemaInfo g() {
        // The property count 3 matches the three properties added below; id is an INTEGER and
        // differs from the two STRING properties only in the last flag.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ShiftDriver", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        RealmFieldType realmFieldType = RealmFieldType.STRING;
        builder.b("", "name", realmFieldType, false, false, false);
        builder.b("", "username", realmFieldType, false, false, false);
        return builder.d();
    }

    static com_bellevan_app_models_ShiftDriverRealmProxy i(BaseRealm baseRealm, Row row) {
        // Fills the same thread-local context that b() reads, with the realm, the row and the
        // ShiftDriver column info, before the constructor runs, and calls a() on it once the proxy
        // exists.
        BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        threadRealmState.g(baseRealm, row, baseRealm.p().c(ShiftDriver.class), false, Collections.emptyList());
        com_bellevan_app_models_ShiftDriverRealmProxy proxy = new com_bellevan_app_models_ShiftDriverRealmProxy();
        threadRealmState.a();
        return proxy;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com_bellevan_app_models_ShiftDriverRealmProxy other = (com_bellevan_app_models_ShiftDriverRealmProxy) obj;
        // Two proxies match only with the same Realm path, the same t() result and version ID, the
        // same table name and the same row key; two null paths or two null table names count as
        // equal.
        BaseRealm realm = this.b.f();
        BaseRealm otherRealm = other.b.f();
        String path = realm.o();
        String otherPath = otherRealm.o();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        if (realm.t() != otherRealm.t() || !realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
        String tableName = this.b.g().b1().p();
        String otherTableName = other.b.g().b1().p();
        if (tableName == null ? otherTableName == null : tableName.equals(otherTableName)) {
            return this.b.g().T() == other.b.g().T();
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mixes the path, table name and row key, all of which equals also checks, so equal
        // proxies share a hash. With a null path, a null table name and row key 5 it gives
        // (527*31)*31 + 5 = 506452.
        String path = this.b.f().o();
        String tableName = this.b.g().b1().p();
        long objectKey = this.b.g().T();
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (objectKey ^ (objectKey >>> 32)));
    }

    @Override // java.lang.Object
    public String toString() {
        // Checked first so an invalid object is never read through its getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("ShiftDriver = proxy[");
        sb.append("{id:");
        sb.append(realmGet$id());
        sb.append("}");
        sb.append(",");
        sb.append("{name:");
        // A null string prints as the word null.
        sb.append(realmGet$name() != null ? realmGet$name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{username:");
        sb.append(realmGet$username() != null ? realmGet$username() : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Holds the column key for each ShiftDriver property, looked up by name in the "ShiftDriver"
     * schema; the 3 passed to super matches the three keys.
     */
    static final class a extends ColumnInfo {
        long e;
        long f;
        long g;

        a(OsSchemaInfo osSchemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.b("ShiftDriver");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("name", "name", objectSchemaInfo);
            this.g = a("username", "username", objectSchemaInfo);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            a source = (a) src;
            a target = (a) dst;
            target.e = source.e;
            target.f = source.f;
            target.g = source.g;
        }
    }
}

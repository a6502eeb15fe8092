/*
 * Backs ShiftsAndPenalties objects stored in a Realm, whose only property is a list of links to
 * Shifts objects. The getter wraps the row's list column in a RealmList cached in c. The setter
 * rewrites that list, first copying unmanaged Shifts into the Realm on one path. f() copies a
 * stored object out to plain objects down to a depth limit, handing each Shifts to its own proxy's
 * f(). d() and c() copy a plain object in, creating an empty row first and then filling the list
 * through the Shifts proxy's d(). Proxies are made by i() through the thread-local context that
 * b() reads.
 */
package io.realm;

import com.bellevan.app.models.Shifts;
import com.bellevan.app.models.ShiftsAndPenalties;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy extends ShiftsAndPenalties implements RealmObjectProxy {
    /**
     * Built once when the class loads and handed out by h().
     */
    private static final OsObjectSchemaInfo d = g();
    private a a_4;
    private ProxyState<ShiftsAndPenalties> b;
    /**
     * List wrapper made on the first read and reused after that, so every call returns the same
     * RealmList.
     */
    private RealmList<Shifts> c;

    com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy() {
        this.b.p();
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void b() {
        if (this.b != null) {
            return;
        }
        BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        this.a_4 = (a) threadRealmState.c();
        ProxyState<ShiftsAndPenalties> proxyState = new ProxyState<>(this);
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

    @Override // com.bellevan.app.models.ShiftsAndPenalties
    public RealmList<Shifts> realmGet$shifts() {
        this.b.f().d();
        RealmList<Shifts> cached = this.c;
        if (cached != null) {
            return cached;
        }
        // Wraps the row's list for column e together with this proxy's realm, so reads and writes
        // through it reach the stored list.
        RealmList<Shifts> list = new RealmList<>(Shifts.class, this.b.g().E(this.a_4.e), this.b.f());
        this.c = list;
        return list;
    }

    @Override // com.bellevan.app.models.ShiftsAndPenalties
    public void realmSet$shifts(RealmList<Shifts> value) {
        RealmList<Shifts> shiftsToSet;
        if (this.b.i()) {
            // On this path the setter does nothing when b.d() is false or when b.e() contains
            // "shifts".
            if (!this.b.d() || this.b.e().contains("shifts")) {
                return;
            }
            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.t()) {
                Realm realm = (Realm) this.b.f();
                RealmList<Shifts> managedList = new RealmList<>();
                Iterator<Shifts> it = value.iterator();
                while (it.hasNext()) {
                    Shifts next = it.next();
                    // Nulls and managed items are kept as they are; any other item is replaced by
                    // the result of realm.L before linking.
                    if (next == null || RealmObject.isManaged(next)) {
                        managedList.add(next);
                    } else {
                        managedList.add(realm.L(next));
                    }
                }
                shiftsToSet = managedList;
            } else {
                shiftsToSet = value;
            }
        } else {
            shiftsToSet = value;
        }
        this.b.f().d();
        OsList osList = this.b.g().E(this.a_4.e);
        // When the new list has as many items as the stored one, each slot is overwritten in place
        // with the item's row key; with 3 stored and 3 given, slots 0 to 2 are replaced.
        if (shiftsToSet != null && shiftsToSet.size() == osList.V()) {
            int size = shiftsToSet.size();
            for (int i = 0; i < size; i++) {
                Shifts shifts = shiftsToSet.get(i);
                this.b.c(shifts);
                osList.S(i, ((RealmObjectProxy) shifts).a().g().T());
            }
            return;
        }
        // Otherwise the stored list is emptied first, so a null value leaves it empty, and with 3
        // stored and 2 given it ends holding just the 2 new keys in order.
        osList.H();
        if (shiftsToSet == null) {
            return;
        }
        int size = shiftsToSet.size();
        for (int i = 0; i < size; i++) {
            Shifts shifts = shiftsToSet.get(i);
            this.b.c(shifts);
            osList.k(((RealmObjectProxy) shifts).a().g().T());
        }
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    // Builds an unmanaged copy, reusing cached copies made at a lower depth.
    public static ShiftsAndPenalties f(ShiftsAndPenalties shiftsAndPenalties, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        ShiftsAndPenalties unmanagedCopy;
        // A null source, or a depth past maxDepth, yields null instead of a copy.
        if (currentDepth > maxDepth || shiftsAndPenalties == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheEntry = map.get(shiftsAndPenalties);
        // An entry made at depth 2 and met again at depth 3 is returned as is; met at depth 1 it
        // is reused, its depth is lowered to 1, and its list is rebuilt below.
        if (cacheEntry == null) {
            unmanagedCopy = new ShiftsAndPenalties();
            map.put(shiftsAndPenalties, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedCopy));
        } else if (currentDepth >= cacheEntry.a) {
            return (ShiftsAndPenalties) cacheEntry.b;
        } else {
            ShiftsAndPenalties cachedCopy = (ShiftsAndPenalties) cacheEntry.b;
            cacheEntry.a = currentDepth;
            unmanagedCopy = cachedCopy;
        }
        Realm realm = (Realm) ((RealmObjectProxy) shiftsAndPenalties).a().f();
        // At maxDepth the links are not followed and the copy's list is set to null; below it,
        // each Shifts is copied one level deeper by its own proxy, sharing the same cache map.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$shifts(null);
        } else {
            RealmList<Shifts> sourceShifts = shiftsAndPenalties.realmGet$shifts();
            RealmList<Shifts> copiedShifts = new RealmList<>();
            // The list is attached before it is filled; it is the same object, so the items added
            // below show up in the copy.
            unmanagedCopy.realmSet$shifts(copiedShifts);
            int nextDepth = currentDepth + 1;
            int size = sourceShifts.size();
            for (int i = 0; i < size; i++) {
                copiedShifts.add(com_bellevan_app_models_ShiftsRealmProxy.f(sourceShifts.get(i), nextDepth, maxDepth, map));
            }
        }
        return unmanagedCopy;
    }

    public static ShiftsAndPenalties c(Realm realm, a columnInfo, ShiftsAndPenalties shiftsAndPenalties, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // A source already copied during this run returns the same managed proxy.
        RealmObjectProxy realmObjectProxy = map.get(shiftsAndPenalties);
        if (realmObjectProxy != null) {
            return (ShiftsAndPenalties) realmObjectProxy;
        }
        // The builder gets no values, so the row starts empty; the list is filled only after the
        // proxy exists.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(realm.b0(ShiftsAndPenalties.class), set);
        com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy proxy = i(realm, osObjectBuilder.h0());
        // Registered before the list is copied, so any later lookup of this source during the
        // nested copies gets this proxy instead of a second row.
        map.put(shiftsAndPenalties, proxy);
        RealmList<Shifts> sourceShifts = shiftsAndPenalties.realmGet$shifts();
        if (sourceShifts != null) {
            RealmList<Shifts> proxyShifts = proxy.realmGet$shifts();
            // Cleared so the managed list ends with exactly the source's items, in order.
            proxyShifts.clear();
            for (int i = 0; i < sourceShifts.size(); i++) {
                Shifts shifts = sourceShifts.get(i);
                // A Shifts already copied in this run is linked again rather than copied twice;
                // otherwise the Shifts proxy's d() copies it, using that class's column info from
                // this Realm's schema.
                Shifts managedShifts = (Shifts) map.get(shifts);
                if (managedShifts != null) {
                    proxyShifts.add(managedShifts);
                } else {
                    proxyShifts.add(com_bellevan_app_models_ShiftsRealmProxy.d(realm, (com_bellevan_app_models_ShiftsRealmProxy.a) realm.p().c(Shifts.class), shifts, update, map, set));
                }
            }
        }
        return proxy;
    }

    // Objects already managed by this Realm are returned as they are.
    public static ShiftsAndPenalties d(Realm realm, a columnInfo, ShiftsAndPenalties shiftsAndPenalties, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Frozen objects, and proxies with no realm, skip this check and fall through to a copy; a
        // realm whose b differs throws, and one with the same path returns the object unchanged.
        if ((shiftsAndPenalties instanceof RealmObjectProxy) && !RealmObject.isFrozen(shiftsAndPenalties)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) shiftsAndPenalties;
            if (realmObjectProxy.a().f() != null) {
                BaseRealm objectRealm = realmObjectProxy.a().f();
                if (objectRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (objectRealm.o().equals(realm.o())) {
                    return shiftsAndPenalties;
                }
            }
        }
        BaseRealm.k.get();
        // A source already copied in this run is reused instead of being copied again.
        RealmObjectProxy cachedProxy = map.get(shiftsAndPenalties);
        return cachedProxy != null ? (ShiftsAndPenalties) cachedProxy : c(realm, columnInfo, shiftsAndPenalties, update, map, set);
    }

    public static a e(OsSchemaInfo osSchemaInfo) {
        return new a(osSchemaInfo);
    }

    private static OsObjectSchemaInfo g() {
        // One property, a LIST linking to the Shifts class, matching the count of 1.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ShiftsAndPenalties", false, 1, 0);
        builder.a("", "shifts", RealmFieldType.LIST, "Shifts");
        return builder.d();
    }

    static com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy i(BaseRealm baseRealm, Row row) {
        // Fills the thread-local context that b() reads, with the realm, the row and the column
        // info, before the constructor runs, and calls a() on it afterward.
        BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        threadRealmState.g(baseRealm, row, baseRealm.p().c(ShiftsAndPenalties.class), false, Collections.emptyList());
        com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy proxy = new com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy();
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
        com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy other = (com_bellevan_app_models_ShiftsAndPenaltiesRealmProxy) obj;
        // Proxies match only with the same path, t() result, version ID, table name and row key.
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
        // Uses only values that equals also compares, so equal proxies share a hash.
        String path = this.b.f().o();
        String tableName = this.b.g().b1().p();
        long objectKey = this.b.g().T();
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) (objectKey ^ (objectKey >>> 32)));
    }

    @Override // java.lang.Object
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("ShiftsAndPenalties = proxy[");
        sb.append("{shifts:");
        sb.append("RealmList<Shifts>[");
        // Prints only the list's size, not its items; two links show as RealmList<Shifts>[2].
        sb.append(realmGet$shifts().size());
        sb.append("]");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Holds the column key of the shifts list, looked up by name in the "ShiftsAndPenalties"
     * schema.
     */
    static final class a extends ColumnInfo {
        long e;

        a(OsSchemaInfo osSchemaInfo) {
            super(1);
            this.e = a("shifts", "shifts", osSchemaInfo.b("ShiftsAndPenalties"));
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            a source = (a) src;
            a target = (a) dst;
            target.e = source.e;
        }
    }
}

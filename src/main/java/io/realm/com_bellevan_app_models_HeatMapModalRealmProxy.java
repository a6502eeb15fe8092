/*
 * Backs a HeatMapModal whose two fields, orders and driver_geofence, are both lists of linked
 * objects kept in a Realm table. A static schema and a HeatMapModalColumnInfo hold the two column
 * indices. newInstance builds a proxy around a table row, and b() attaches the column info and a
 * ProxyState taken from the per-thread context in BaseRealm.k. Getters and setters reach the row's
 * lists through those indices; copy and copyOrUpdate write an object graph into a given Realm, and
 * createDetachedCopy builds plain HeatMapModal objects from it down to a depth limit. equals and
 * hashCode compare realm path, table name and the row's T() value.
 */
package io.realm;

import com.bellevan.app.models.DriverGeofence;
import com.bellevan.app.models.HeatMapModal;
import com.bellevan.app.models.HeatMapOrders;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_HeatMapModalRealmProxy extends HeatMapModal
        implements RealmObjectProxy {

    /**
     * Holds the column index of each of the two list properties, looked up by name in the
     * "HeatMapModal" object schema.
     */
    static final class HeatMapModalColumnInfo extends ColumnInfo {

        /**
         * Copies both indices from other into dst; a new field added here must also be copied, or
         * dst keeps a stale index.
         */
        @Override
        protected final void b(ColumnInfo other, ColumnInfo dst) {
            final HeatMapModalColumnInfo src = (HeatMapModalColumnInfo) other;
            final HeatMapModalColumnInfo realmObjectInfo = (HeatMapModalColumnInfo) dst;
            realmObjectInfo.ordersIndex = src.ordersIndex;
            realmObjectInfo.driverGeofenceIndex = src.driverGeofenceIndex;
        }

        long ordersIndex;
        long driverGeofenceIndex;

        HeatMapModalColumnInfo(OsSchemaInfo schemaInfo) {
            // The constructor looks up exactly two properties, orders and driver_geofence.
            super(2);
            OsObjectSchemaInfo objectInfo = schemaInfo.b("HeatMapModal");
            this.ordersIndex = a("orders", "orders", objectInfo);
            this.driverGeofenceIndex = a("driver_geofence", "driver_geofence", objectInfo);
        }
    }

    /**
     * Built once when the class loads and shared by every proxy through getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    private HeatMapModalColumnInfo columnInfo;
    private ProxyState<HeatMapModal> proxyState;
    /**
     * The two list fields cache the RealmList made on the first getter call, so later calls return
     * that same instance.
     */
    private RealmList<HeatMapOrders> ordersList;
    private RealmList<DriverGeofence> driver_geofenceList;

    com_bellevan_app_models_HeatMapModalRealmProxy() {
        proxyState.p();
    }

    /**
     * Runs at most once per proxy: a non-null proxyState means it is already set up. It takes the
     * column info and the values for r, s, o and q from the context object in BaseRealm.k, so that
     * context must be filled in first.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext  context =  BaseRealm.k.get();
        this.columnInfo = (HeatMapModalColumnInfo) context.c();
        this.proxyState = new ProxyState<HeatMapModal>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public RealmList<HeatMapOrders> realmGet$orders() {
        // f().d() runs before the cached list is returned, so even a repeat call makes that check.
        proxyState.f().d();
        if (ordersList != null) {
            return ordersList;
        }
        // First call only: wraps the OsList at the orders column in a RealmList and keeps it in
        // ordersList.
        OsList osList = proxyState.g().E(columnInfo.ordersIndex);
        ordersList = new RealmList<HeatMapOrders>(HeatMapOrders.class, osList, proxyState.f());
        return ordersList;
    }

    @Override
    public void realmSet$orders(RealmList<HeatMapOrders> value) {
        // Only when i() is true: the setter does nothing if d() is false or e() names "orders".
        // Otherwise, a non-null list for which t() is false is rebuilt, with null and managed
        // items kept and each unmanaged item replaced by what realm.L returns.
        if(proxyState.i()) {
            if(!proxyState.d() || proxyState.e().contains("orders")) {
                return;
            }
            if(value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<HeatMapOrders> list = new RealmList<>();
                for (HeatMapOrders item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        list.add(item);
                    } else {
                        list.add(realm.L(item));
                    }
                }
                value = list;
            }
        }

        proxyState.f().d();
        OsList osList = proxyState.g().E(columnInfo.ordersIndex);
        // Two write paths. If the incoming size equals osList.V(), each position is overwritten
        // with S in place. Otherwise H() runs and every item is appended with k in order. For
        // example, 3 items against V() of 3 give S(0), S(1), S(2), while 3 items against V() of 5
        // give H() and three k calls. A null value stops right after H().
        if(value != null && value.size() == osList.V()) {
            int objects = value.size();
            for(int i=0; i<objects; i++) {
                HeatMapOrders item = value.get(i);
                // Each item goes through proxyState.c before its row's T() value is read through
                // the RealmObjectProxy cast.
                proxyState.c(item);
                osList.S(i,((RealmObjectProxy) item).a().g().T());
            }
        } else {
            osList.H();
            if(value == null) {
                return;
            }
            int objects = value.size();
            for(int i=0; i<objects; i++) {
                HeatMapOrders item = value.get(i);
                proxyState.c(item);
                osList.k(((RealmObjectProxy) item).a().g().T());
            }
        }
    }

    @Override
    public RealmList<DriverGeofence> realmGet$driver_geofence() {
        // Works like realmGet$orders, but on the driver_geofence column, cached in
        // driver_geofenceList.
        proxyState.f().d();
        if (driver_geofenceList != null) {
            return driver_geofenceList;
        }
        OsList osList = proxyState.g().E(columnInfo.driverGeofenceIndex);
        driver_geofenceList = new RealmList<DriverGeofence>(DriverGeofence.class, osList, proxyState.f());
        return driver_geofenceList;
    }

    @Override
    public void realmSet$driver_geofence(RealmList<DriverGeofence> value) {
        // Same rules as realmSet$orders: it skips when d() is false or e() contains
        // "driver_geofence", and rebuilds the list so that unmanaged items go through realm.L.
        if(proxyState.i()) {
            if(!proxyState.d() || proxyState.e().contains("driver_geofence")) {
                return;
            }
            if(value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<DriverGeofence> list = new RealmList<>();
                for (DriverGeofence item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        list.add(item);
                    } else {
                        list.add(realm.L(item));
                    }
                }
                value = list;
            }
        }

        proxyState.f().d();
        OsList osList = proxyState.g().E(columnInfo.driverGeofenceIndex);
        // The same choice as for orders: in-place S writes when the sizes match, otherwise H() and
        // then k appends; null stops after H().
        if(value != null && value.size() == osList.V()) {
            int objects = value.size();
            for(int i=0; i<objects; i++) {
                DriverGeofence item = value.get(i);
                proxyState.c(item);
                osList.S(i,((RealmObjectProxy) item).a().g().T());
            }
        } else {
            osList.H();
            if(value == null) {
                return;
            }
            int objects = value.size();
            for(int i=0; i<objects; i++) {
                DriverGeofence item = value.get(i);
                proxyState.c(item);
                osList.k(((RealmObjectProxy) item).a().g().T());
            }
        }
    }

    private static OsObjectSchemaInfo createSchemaInfo() {

        // Declares the class name "HeatMapModal" and then two LIST properties, each linked by name
        // to the class its items belong to.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "HeatMapModal", false, 2, 0);

        builder.a("", "orders", RealmFieldType.LIST, "HeatMapOrders");
        builder.a("", "driver_geofence", RealmFieldType.LIST, "DriverGeofence");

        return builder.d();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static HeatMapModalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HeatMapModalColumnInfo(schemaInfo);
    }

    /**
     * Writes newObject and its lists into realm1 as a new row. The copy goes into cache before the
     * lists are filled, so any later lookup of newObject in this walk gets the copy back.
     */
    public static HeatMapModal copy(Realm realm1, HeatMapModalColumnInfo columnInfo, HeatMapModal newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> plat3dImportFlags) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (HeatMapModal) realmObject;
        }

        Table table = realm1.b0(HeatMapModal.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, plat3dImportFlags);
        com_bellevan_app_models_HeatMapModalRealmProxy realmObjectCopy = newInstance(realm1, builder.h0());
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new list untouched. Otherwise the new list is cleared and
        // refilled in source order.
        RealmList<HeatMapOrders> listOfParams= newObject.realmGet$orders();
        if (listOfParams != null) {
            RealmList<HeatMapOrders> listOfObj = realmObjectCopy.realmGet$orders();
            listOfObj.clear();
            for (int i = 0; i < listOfParams.size(); ++i) {
                HeatMapOrders item = listOfParams.get(i);
                // An item already copied in this walk is reused from cache, so an item shared by
                // several lists becomes a single row. Any other item is handed to the
                // HeatMapOrders proxy's copyOrUpdate with that class's column info.
                HeatMapOrders cacheItem = (HeatMapOrders) cache.get(item);
                if (cacheItem != null) {
                    listOfObj.add(cacheItem);
                } else {
                    listOfObj.add(com_bellevan_app_models_HeatMapOrdersRealmProxy.copyOrUpdate(realm1, (com_bellevan_app_models_HeatMapOrdersRealmProxy.HeatMapOrdersColumnInfo) realm1.p().c(HeatMapOrders.class), item, update, cache, plat3dImportFlags));
                }
            }
        }

        // Same steps for driver_geofence, delegating uncached items to the DriverGeofence proxy.
        RealmList<DriverGeofence> listOfParams2= newObject.realmGet$driver_geofence();
        if (listOfParams2 != null) {
            RealmList<DriverGeofence> listOfObj2 = realmObjectCopy.realmGet$driver_geofence();
            listOfObj2.clear();
            for (int i = 0; i < listOfParams2.size(); ++i) {
                DriverGeofence item = listOfParams2.get(i);
                DriverGeofence cacheItem = (DriverGeofence) cache.get(item);
                if (cacheItem != null) {
                    listOfObj2.add(cacheItem);
                } else {
                    listOfObj2.add(com_bellevan_app_models_DriverGeofenceRealmProxy.copyOrUpdate(realm1, (io.realm.DriverGeofenceColumnInfo) realm1.p().c(DriverGeofence.class), item, update, cache, plat3dImportFlags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static HeatMapModal copyOrUpdate(Realm realm1, HeatMapModalColumnInfo columnInfo, HeatMapModal object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> plat3dImportFlags) {
        // Frozen objects and non-proxies skip this check and are always copied or taken from
        // cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                // A proxy whose realm has a different b value than realm1 is rejected with
                // IllegalArgumentException.
                if (otherRealm.b != realm1.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.o().equals(realm1.o())) {
                    return object;
                }
            }
        }

        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        RealmObjectProxy cacheItem = cache.get(object);
        // A cached copy is returned as is; only an uncached object reaches copy.
        return (cacheItem != null) ? ((HeatMapModal) cacheItem) : copy(realm1, columnInfo, object, update, cache, plat3dImportFlags);
    }

    /**
     * Returns null past maxDepth or for a null input. The cache maps each managed object to its
     * plain copy and the shallowest depth at which it was built.
     */
    public static HeatMapModal createDetachedCopy(HeatMapModal realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedParams = cache.get(realmObject);
        HeatMapModal unmanagedObject;
        if (cachedParams == null) {
            unmanagedObject = new HeatMapModal();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already built at this depth or a shallower one is reused as is. If it was
            // built deeper, its lists may have been cut off, so the same plain object is filled
            // again from this shallower depth and its recorded depth is lowered. For example, an
            // object first reached at depth 2 with maxDepth 2 has null lists; reached again at
            // depth 1, it is refilled with lists.
            if (currentDepth >= cachedParams.a) {
                return (HeatMapModal) cachedParams.b;
            }
            unmanagedObject = (HeatMapModal) cachedParams.b;
            cachedParams.a = currentDepth;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // At maxDepth the lists are set to null rather than empty, so a null list marks where
        // copying stopped. Below maxDepth each item is copied at currentDepth + 1; for example,
        // with maxDepth 1 and depth 0, the lists are filled and their items' own lists are cut
        // off.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$orders(null);
        } else {
            RealmList<HeatMapOrders> list = realmObject.realmGet$orders();
            RealmList<HeatMapOrders> newList= new RealmList<>();
            // The new list is attached before it is filled, so it is the same instance the caller
            // ends up with.
            unmanagedObject.realmSet$orders(newList);
            int nextDepth = currentDepth + 1;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                HeatMapOrders item = list.get(i);
                newList.add(com_bellevan_app_models_HeatMapOrdersRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache));
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$driver_geofence(null);
        } else {
            RealmList<DriverGeofence> list = realmObject.realmGet$driver_geofence();
            RealmList<DriverGeofence> newList= new RealmList<>();
            unmanagedObject.realmSet$driver_geofence(newList);
            int nextDepth = currentDepth + 1;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                DriverGeofence item = list.get(i);
                newList.add(com_bellevan_app_models_DriverGeofenceRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache));
            }
        }

        return unmanagedObject;
    }

    /**
     * The context is given realm, row, the HeatMapModal column info from realm.p().c, false and an
     * empty list before the proxy is constructed, and a() is called right after. b() reads its
     * settings from this same BaseRealm.k context.
     */
    static com_bellevan_app_models_HeatMapModalRealmProxy newInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext  objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().c(HeatMapModal.class), false, Collections.emptyList());
        com_bellevan_app_models_HeatMapModalRealmProxy proxy = new com_bellevan_app_models_HeatMapModalRealmProxy();
        objectContext.a();
        return proxy;
    }


    @Override
    public boolean equals(Object other) {
    // Cheap identity and class checks come first. After that, two proxies are equal only if realm
    // path, t(), version ID, table name and row T() value all match.
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    final com_bellevan_app_models_HeatMapModalRealmProxy otherRealmObject = (com_bellevan_app_models_HeatMapModalRealmProxy) other;
        BaseRealm realm = this.proxyState.f();
        BaseRealm otherRealm = otherRealmObject.proxyState.f();
        String path = realm.o();
        String otherPath = otherRealm.o();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.t() != otherRealm.t()
                || !realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }
    String tableName = proxyState.g().b1().p();
    String otherTableName = otherRealmObject.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
        return false;

        return proxyState.g().T() == otherRealmObject.proxyState.g().T();
        }

@Override
public int hashCode() {
    String realmName = proxyState.f().o();
    String tableName = proxyState.g().b1().p();
    long rowIndex = proxyState.g().T();

    // Combines realm path, table name and row T() value by the usual multiply-by-31 scheme from
    // 17, with a null name adding 0. The long row value is folded by XOR of its two halves; a row
    // value of 5 contributes 5.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
}

    @Override
    public String toString() {
        // Shows only list sizes, never the items. For example, with 3 orders and no geofences it
        // returns "HeatMapModal =
        // proxy[{orders:RealmList<HeatMapOrders>[3]},{driver_geofence:RealmList<DriverGeofence>[0]}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HeatMapModal = proxy[");
        stringBuilder.append("{orders:");
        stringBuilder.append("RealmList<HeatMapOrders>[").append(realmGet$orders().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{driver_geofence:");
        stringBuilder.append("RealmList<DriverGeofence>[").append(realmGet$driver_geofence().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}

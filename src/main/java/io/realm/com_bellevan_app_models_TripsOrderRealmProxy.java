/*
 * Maps the TripsOrder model onto a Realm table with an integer id, a nullable string trip_type and
 * two lists of TripOrder links, out_bound_trip and return_trip. TripsOrderColumnInfo resolves each
 * field to a column key once per schema, and the proxy's getters and setters read and write the
 * backing Row through those keys. copyOrUpdate and copy move an unmanaged TripsOrder into a Realm,
 * sharing an identity cache with the TripOrder proxy so each source object is copied at most once
 * per call graph. createDetachedCopy goes the other way, building unmanaged copies down to a depth
 * limit. newProxyInstance stages the realm and row in the per-thread context before construction
 * so that b() can pick them up.
 */
package io.realm;

import com.bellevan.app.models.TripOrder;
import com.bellevan.app.models.TripsOrder;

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

public class com_bellevan_app_models_TripsOrderRealmProxy extends TripsOrder
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the four TripsOrder fields, looked up by name in the
     * "TripsOrder" schema; the accessors pass these keys to the Row rather than field names.
     */
    static final class TripsOrderColumnInfo extends ColumnInfo {
        long idIndex;
        long tripTypeIndex;
        long outBoundTripIndex;
        long returnTripIndex;

        TripsOrderColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 passed here equals the number of columns resolved below; adding a field means
            // raising it and adding a lookup.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TripsOrder");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.tripTypeIndex = a("trip_type", "trip_type", objectSchemaInfo);
            this.outBoundTripIndex = a("out_bound_trip", "out_bound_trip", objectSchemaInfo);
            this.returnTripIndex = a("return_trip", "return_trip", objectSchemaInfo);
        }

        /**
         * Copies every key from src into dst; both must be TripsOrderColumnInfo or the casts throw
         * ClassCastException, and a new key field must be added here too or it will not be copied.
         */
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TripsOrderColumnInfo src = (TripsOrderColumnInfo) rawSrc;
            final TripsOrderColumnInfo dst = (TripsOrderColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.tripTypeIndex = src.tripTypeIndex;
            dst.outBoundTripIndex = src.outBoundTripIndex;
            dst.returnTripIndex = src.returnTripIndex;
        }
    }

    /**
     * Set in b() from the per-thread context; null until b() has run, so every accessor depends on
     * b() having been called first.
     */
    private TripsOrderColumnInfo columnInfo;
    private ProxyState<TripsOrder> proxyState;
    /**
     * Lazily built wrappers around the row's link columns, cached so repeated getter calls return
     * the same RealmList instance.
     */
    private RealmList<TripOrder> outBoundTripList;
    private RealmList<TripOrder> returnTripList;

    com_bellevan_app_models_TripsOrderRealmProxy() {
        proxyState.p();
    }

    /**
     * Returns at once when proxyState is already set, so the context is injected only once;
     * otherwise it reads the per-thread context that newProxyInstance filled and copies its five
     * values into columnInfo and a new ProxyState.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        columnInfo = (TripsOrderColumnInfo) threadState.c();
        proxyState = new ProxyState<TripsOrder>(this);
        proxyState.r(threadState.e());
        proxyState.s(threadState.f());
        proxyState.o(threadState.b());
        proxyState.q(threadState.d());
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public long realmGet$id() {
        // Every getter makes this call on proxyState.f() before reading the row; keep it first
        // when adding accessors.
        proxyState.f().d();
        return proxyState.g().C(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // Two paths: when proxyState.i() is true the value is written only if proxyState.d() also
        // holds, through the row's table with the row key from T(); otherwise it goes straight
        // onto the row after the same call the getters make.
        if (proxyState.i()) {
            if (proxyState.d()) {
                final Row row = proxyState.g();
                row.b1().D(columnInfo.idIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.idIndex, value);
        }
    }

    @Override
    public String realmGet$trip_type() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.tripTypeIndex);
    }

    @Override
    public void realmSet$trip_type(String value) {
        if (proxyState.i()) {
            if (proxyState.d()) {
                final Row row = proxyState.g();
                // Null and non-null strings take separate calls on both paths; trip_type accepts
                // null, unlike id, which is a primitive long.
                if (value == null) {
                    row.b1().E(columnInfo.tripTypeIndex, row.T(), true);
                } else {
                    row.b1().F(columnInfo.tripTypeIndex, row.T(), value, true);
                }
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.tripTypeIndex);
            } else {
                proxyState.g().a(columnInfo.tripTypeIndex, value);
            }
        }
    }

    @Override
    public RealmList<TripOrder> realmGet$out_bound_trip() {
        // Builds the RealmList once over the OsList for the row's out_bound_trip column and
        // returns that same instance on later calls.
        proxyState.f().d();
        // use the cached value if available
        if (outBoundTripList != null) {
            return outBoundTripList;
        } else {
            OsList osList = proxyState.g().E(columnInfo.outBoundTripIndex);
            outBoundTripList = new RealmList<TripOrder>(TripOrder.class, osList, proxyState.f());
            return outBoundTripList;
        }
    }

    @Override
    public void realmSet$out_bound_trip(RealmList<TripOrder> value) {
        // When proxyState.i() holds, the call is ignored unless proxyState.d() is true and
        // "out_bound_trip" is absent from proxyState.e(); then, unless value.t() is true, the list
        // is rebuilt with null and managed items passed through and unmanaged ones replaced by
        // realm.O(item), so every entry can be linked below.
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("out_bound_trip")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<TripOrder> original = value;
                value = new RealmList<TripOrder>();
                for (TripOrder item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        //noinspection unchecked
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.outBoundTripIndex);

        // When the new list has the same length as the stored one, entries are overwritten by
        // index; e.g. replacing 3 links with 3 others makes 3 S calls and never runs H(). Any
        // other length runs links.H() first and then appends, and a null value appends nothing
        // after H().
        if (value != null && value.size() == links.V()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item goes through proxyState.c before its row key is read; items must be
                // RealmObjectProxy instances or the cast below throws.
                proxyState.c(linkedObject);
                // The link stores the linked object's row key, read through that object's own
                // proxy state.
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            links.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0;i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    @Override
    public RealmList<TripOrder> realmGet$return_trip() {
        // Same caching as realmGet$out_bound_trip, over the return_trip column.
        proxyState.f().d();
        // use the cached value if available
        if (returnTripList != null) {
            return returnTripList;
        } else {
            OsList osList = proxyState.g().E(columnInfo.returnTripIndex);
            returnTripList = new RealmList<TripOrder>(TripOrder.class, osList, proxyState.f());
            return returnTripList;
        }
    }

    /**
     * Mirrors realmSet$out_bound_trip step for step on the return_trip column and the
     * "return_trip" name; keep the two in step when changing either.
     */
    @Override
    public void realmSet$return_trip(RealmList<TripOrder> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("return_trip")) {
                return;
            }
            // copy unmanaged items into the Realm before linking them
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<TripOrder> original = value;
                value = new RealmList<TripOrder>();
                for (TripOrder item: original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        //noinspection unchecked
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.returnTripIndex);

        if (value != null && value.size() == links.V()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            links.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0;i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    /**
     * Built once when the class loads; the 4 given to the builder equals the four properties
     * added, and both list properties point at the "TripOrder" class.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TripsOrder", false, 4, 0);
        builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "trip_type", RealmFieldType.STRING, false, false, false);
        builder.a("", "out_bound_trip", RealmFieldType.LIST, "TripOrder");
        builder.a("", "return_trip", RealmFieldType.LIST, "TripOrder");
        return builder.d();
    }

    public static TripsOrderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TripsOrderColumnInfo(schemaInfo);
    }

    /**
     * Fills the per-thread context with the realm, row and TripsOrder column info, constructs the
     * proxy so that b() can read them, then calls threadState.a(); since the context is per
     * thread, construction must happen on the calling thread between those two calls.
     */
    static com_bellevan_app_models_TripsOrderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        threadState.g(realm, row, realm.p().c(TripsOrder.class), false, Collections.<String>emptyList());
        com_bellevan_app_models_TripsOrderRealmProxy obj = new com_bellevan_app_models_TripsOrderRealmProxy();
        threadState.a();
        return obj;
    }

    /**
     * Returns the object unchanged when it is a non-frozen proxy attached to a Realm whose o()
     * string equals this realm's, and throws when that Realm's b field differs, with a message
     * about other threads. Anything else is looked up in cache and copied only when absent, so one
     * TripsOrder reached twice maps to one row.
     */
    public static TripsOrder copyOrUpdate(Realm realm, TripsOrderColumnInfo columnInfo, TripsOrder object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).a().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).a().f();
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.o().equals(realm.o())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TripsOrder) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes id and trip_type through an OsObjectBuilder, creates the row with h0() and wraps it,
     * then registers the proxy in cache before copying the lists, so any lookup of newObject
     * during the list copies returns this proxy instead of copying again.
     */
    public static TripsOrder copy(Realm realm, TripsOrderColumnInfo columnInfo, TripsOrder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TripsOrder) cachedRealmObject;
        }

        Table table = realm.b0(TripsOrder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Y(columnInfo.idIndex, newObject.realmGet$id());
        builder.f0(columnInfo.tripTypeIndex, newObject.realmGet$trip_type());

        com_bellevan_app_models_TripsOrderRealmProxy realmObjectCopy = newProxyInstance(realm, builder.h0());
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list untouched; otherwise it is cleared and
        // refilled in source order, reusing cached TripOrder copies and copying the rest through
        // the TripOrder proxy with TripOrder's column info.
        RealmList<TripOrder> outBoundTripSource = newObject.realmGet$out_bound_trip();
        if (outBoundTripSource != null) {
            RealmList<TripOrder> outBoundTripList = realmObjectCopy.realmGet$out_bound_trip();
            outBoundTripList.clear();
            for (int i = 0; i < outBoundTripSource.size(); i++) {
                TripOrder outBoundTripItem = outBoundTripSource.get(i);
                TripOrder cacheoutBoundTrip = (TripOrder) cache.get(outBoundTripItem);
                if (cacheoutBoundTrip != null) {
                    outBoundTripList.add(cacheoutBoundTrip);
                } else {
                    outBoundTripList.add(com_bellevan_app_models_TripOrderRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TripOrderRealmProxy.TripOrderColumnInfo) realm.p().c(TripOrder.class), outBoundTripItem, update, cache, flags));
                }
            }
        }

        RealmList<TripOrder> returnTripSource = newObject.realmGet$return_trip();
        if (returnTripSource != null) {
            RealmList<TripOrder> returnTripList = realmObjectCopy.realmGet$return_trip();
            returnTripList.clear();
            for (int i = 0; i < returnTripSource.size(); i++) {
                TripOrder returnTripItem = returnTripSource.get(i);
                TripOrder cacheretrunTrip = (TripOrder) cache.get(returnTripItem);
                if (cacheretrunTrip != null) {
                    returnTripList.add(cacheretrunTrip);
                } else {
                    returnTripList.add(com_bellevan_app_models_TripOrderRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TripOrderRealmProxy.TripOrderColumnInfo) realm.p().c(TripOrder.class), returnTripItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns null past maxDepth or for null input. Each managed object maps to one unmanaged copy
     * in cache together with the shallowest depth it was reached at; e.g. an object first copied
     * at depth 2 and reached again at depth 1 is refilled so its lists go one level deeper, while
     * reaching it again at depth 2 or more returns the cached copy unchanged.
     */
    public static TripsOrder createDetachedCopy(TripsOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TripsOrder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TripsOrder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                //noinspection unchecked
                return (TripsOrder) cachedObject.b;
            } else {
                unmanagedObject = (TripsOrder) cachedObject.b; // Reuse the cached object, which was first reached at a greater depth.
                cachedObject.a = currentDepth;
            }
        }
        TripsOrder unmanagedCopy = unmanagedObject;
        TripsOrder realmSource = realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$trip_type(realmSource.realmGet$trip_type());

        // Deep copy of out_bound_trip
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$out_bound_trip(null);
        } else {
            RealmList<TripOrder> managedoutBoundTripList = realmSource.realmGet$out_bound_trip();
            RealmList<TripOrder> unmanagedoutBoundTripList = new RealmList<TripOrder>();
            unmanagedCopy.realmSet$out_bound_trip(unmanagedoutBoundTripList);
            // Items are copied at currentDepth + 1, which never exceeds maxDepth here because this
            // branch runs only when currentDepth is below it.
            int nextDepth = currentDepth + 1;
            int size = managedoutBoundTripList.size();
            for (int i = 0; i < size; i++) {
                TripOrder item = com_bellevan_app_models_TripOrderRealmProxy.createDetachedCopy(managedoutBoundTripList.get(i), nextDepth, maxDepth, cache);
                unmanagedoutBoundTripList.add(item);
            }
        }

        // Deep copy of return_trip
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$return_trip(null);
        } else {
            RealmList<TripOrder> managedreturnTripList = realmSource.realmGet$return_trip();
            RealmList<TripOrder> unmanagedreturnTripList = new RealmList<TripOrder>();
            unmanagedCopy.realmSet$return_trip(unmanagedreturnTripList);
            int nextDepth = currentDepth + 1;
            int size = managedreturnTripList.size();
            for (int i = 0; i < size; i++) {
                TripOrder item = com_bellevan_app_models_TripOrderRealmProxy.createDetachedCopy(managedreturnTripList.get(i), nextDepth, maxDepth, cache);
                unmanagedreturnTripList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object yields "Invalid object" without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Prints only the sizes of the two link lists, not their items; e.g. "TripsOrder =
        // proxy[{id:5},{trip_type:null},{out_bound_trip:RealmList<TripOrder>[2]},{return_trip:RealmList<TripOrder>[0]}]".
        StringBuilder stringBuilder = new StringBuilder("TripsOrder = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trip_type:");
        stringBuilder.append(realmGet$trip_type() != null ? realmGet$trip_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{out_bound_trip:");
        stringBuilder.append("RealmList<TripOrder>[").append(realmGet$out_bound_trip().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{return_trip:");
        stringBuilder.append("RealmList<TripOrder>[").append(realmGet$return_trip().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the realm's o() string, the table name and the row key with the 17/31 scheme,
        // folding the 64-bit key into an int by XOR of its halves; e.g. key 5 contributes 5. Field
        // values play no part, so editing id or trip_type keeps the hash.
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
        if (this == o) return true;
        // Comparing exact classes means an unmanaged TripsOrder is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_TripsOrderRealmProxy aTripsOrder = (com_bellevan_app_models_TripsOrderRealmProxy)o;

        // Equal only when both share the o() string, the same t() result and the same version ID
        // read through e, sit in the same table and point to the same row key; field values are
        // not compared, so one row seen at two versions is unequal.
        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aTripsOrder.proxyState.f();
        String path = realm.o();
        String otherPath = otherRealm.o();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.t() != otherRealm.t()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().b1().p();
        String otherTableName = aTripsOrder.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().T() == aTripsOrder.proxyState.g().T();
    }
}

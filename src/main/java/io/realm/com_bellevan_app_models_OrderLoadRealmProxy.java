/*
 * Maps the OrderLoad model onto stored rows. Each field getter and setter reads or writes one
 * column of the row held in the proxy state, using column indices looked up once per schema by the
 * nested column-info class. A static expected schema declares seven properties, one of them a list
 * of PackingUnit links. The static copyOrUpdate, copy and update methods move an OrderLoad into a
 * Realm and share an identity cache so that each source object is stored once. createDetachedCopy
 * goes the other way and builds unmanaged copies down to a depth limit.
 */
package io.realm;

import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PackingUnit;

import io.realm.exceptions.RealmException;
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

public class com_bellevan_app_models_OrderLoadRealmProxy extends OrderLoad
    implements RealmObjectProxy {

    /**
     * Holds the column index for each of the seven properties, looked up by name in the
     * "OrderLoad" object schema. Every accessor reads its index from here, so these names must
     * match the ones declared in createExpectedObjectSchemaInfo.
     */
    static final class OrderLoadColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long descriptionIndex;
        long qtyIndex;
        long packing_unitIndex;
        long order_idIndex;
        long allPackingUnitsIndex;

        OrderLoadColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 must equal the number of addColumnDetails calls below. Adding a property means
            // changing both.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("OrderLoad");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.qtyIndex = addColumnDetails("qty", "qty", objectSchemaInfo);
            this.packing_unitIndex = addColumnDetails("packing_unit", "packing_unit", objectSchemaInfo);
            this.order_idIndex = addColumnDetails("order_id", "order_id", objectSchemaInfo);
            this.allPackingUnitsIndex = addColumnDetails("allPackingUnits", "allPackingUnits", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final OrderLoadColumnInfo src1 = (OrderLoadColumnInfo) src;
            final OrderLoadColumnInfo dst1 = (OrderLoadColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.descriptionIndex = src1.descriptionIndex;
            dst1.qtyIndex = src1.qtyIndex;
            dst1.packing_unitIndex = src1.packing_unitIndex;
            dst1.order_idIndex = src1.order_idIndex;
            dst1.allPackingUnitsIndex = src1.allPackingUnitsIndex;
        }
    }

    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance
     * each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 here again counts the property calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OrderLoad", false, 7, 0);
        // Only id sets the first of the three booleans, which fits realmSet$id refusing changes to
        // it as a primary key. The integer and double properties set the last boolean. The string
        // properties leave it false, and only the string setters have a null branch.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "description", RealmFieldType.STRING, false, false, false);
        builder.b("", "qty", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "packing_unit", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "order_id", RealmFieldType.STRING, false, false, false);
        // The list property links to the "PackingUnit" class. realmGet$allPackingUnits reads it as
        // an OsList.
        builder.a("", "allPackingUnits", RealmFieldType.LIST, "PackingUnit");
        return builder.d();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OrderLoadColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderLoadColumnInfo(schemaInfo);
    }

    /**
     * columnInfo and proxyState stay null until b() fills them from the thread-local context.
     * Every accessor dereferences both, so b() has to run first.
     */
    private OrderLoadColumnInfo columnInfo;
    private ProxyState<OrderLoad> proxyState;
    /**
     * Set on the first call to realmGet$allPackingUnits and reused afterwards.
     */
    private RealmList<PackingUnit> packingUnitsCache;

    com_bellevan_app_models_OrderLoadRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmThreadState = BaseRealm.k.get();
        columnInfo = (OrderLoadColumnInfo) realmThreadState.c();
        proxyState = new ProxyState<>(this);
        proxyState.r(realmThreadState.e());
        proxyState.s(realmThreadState.f());
        proxyState.o(realmThreadState.b());
        proxyState.q(realmThreadState.d());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.f().d();
        // The integer column is returned as a long as is. The qty getter reads the same way but
        // casts to int.
        return (long) proxyState.g().C(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        if (!proxyState.i()) {
            // Primary Key
            proxyState.f().d();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.nameIndex, row.T(), true);
                return;
            }
            row.b1().F(columnInfo.nameIndex, row.T(), value, true);
        } else {
            proxyState.f().d();

            if (value == null) {
                proxyState.g().i(columnInfo.nameIndex);
                return;
            }

            proxyState.g().a(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$description() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.descriptionIndex);
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.descriptionIndex, row.T(), true);
                return;
            }
            row.b1().F(columnInfo.descriptionIndex, row.T(), value, true);
        } else {
            proxyState.f().d();

            if (value == null) {
                proxyState.g().i(columnInfo.descriptionIndex);
                return;
            }

            proxyState.g().a(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    public int realmGet$qty() {
        proxyState.f().d();
        // Narrows the stored long to int. For example, 7 comes back as 7, while a stored value
        // above Integer.MAX_VALUE would not keep its value.
        return (int) proxyState.g().C(columnInfo.qtyIndex);
    }

    @Override
    public void realmSet$qty(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.b1().D(columnInfo.qtyIndex, row.T(), value, true);
        } else {
            proxyState.f().d();

            proxyState.g().d(columnInfo.qtyIndex, value);
        }
    }

    @Override
    public double realmGet$packing_unit() {
        proxyState.f().d();
        // Read with n(...) as a double. It matches the DOUBLE type declared for packing_unit in
        // the expected schema.
        return proxyState.g().n(columnInfo.packing_unitIndex);
    }

    @Override
    public void realmSet$packing_unit(double value) {
        // Uses the same two paths as the other scalar setters: B on the table, or P on the row.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            row.b1().B(columnInfo.packing_unitIndex, row.T(), value, true);
        } else {
            proxyState.f().d();

            proxyState.g().P(columnInfo.packing_unitIndex, value);
        }
    }

    @Override
    public String realmGet$order_id() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.order_idIndex);
    }

    @Override
    public void realmSet$order_id(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            final Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.order_idIndex, row.T(), true);
                return;
            }
            row.b1().F(columnInfo.order_idIndex, row.T(), value, true);
        } else {
            proxyState.f().d();

            if (value == null) {
                proxyState.g().i(columnInfo.order_idIndex);
                return;
            }

            proxyState.g().a(columnInfo.order_idIndex, value);
        }
    }

    @Override
    public RealmList<PackingUnit> realmGet$allPackingUnits() {
        proxyState.f().d();
        // use the cached value if available
        if (packingUnitsCache != null) {
            return packingUnitsCache;
        } else {
            OsList osList = proxyState.g().E(columnInfo.allPackingUnitsIndex);
            packingUnitsCache = new RealmList<>(PackingUnit.class, osList, proxyState.f());
            return packingUnitsCache;
        }
    }

    @Override
    public void realmSet$allPackingUnits(RealmList<PackingUnit> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("allPackingUnits")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<PackingUnit> original = value;
                value = new RealmList<>();
                for (RealmModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add((PackingUnit) item);
                    } else {
                        value.add((PackingUnit) realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList osList = proxyState.g().E(columnInfo.allPackingUnitsIndex);
        // Same size means each slot is overwritten in place. For example, 3 stored links and a
        // 3-item value give three S(i, row) calls. A 2-item value instead clears the list and
        // appends 2 links with k.
        if (value != null && value.size() == osList.V()) {
            // Lists of equal length: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // The list is cleared before the null check, so a null value leaves the stored list
            // empty rather than unchanged.
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OrderLoad = proxy[");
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
        stringBuilder.append("{qty:");
        stringBuilder.append(realmGet$qty());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packing_unit:");
        stringBuilder.append(realmGet$packing_unit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_id:");
        stringBuilder.append(realmGet$order_id() != null ? realmGet$order_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allPackingUnits:");
        stringBuilder.append("RealmList<PackingUnit>[").append(realmGet$allPackingUnits().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public int hashCode() {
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
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_OrderLoadRealmProxy aOrderLoad = (com_bellevan_app_models_OrderLoadRealmProxy)o;

        BaseRealm realm = this.proxyState.f();
        BaseRealm otherRealm = aOrderLoad.proxyState.f();
        String path = realm.o();
        String otherPath = otherRealm.o();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.t() != otherRealm.t()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().b1().p();
        String otherTableName = aOrderLoad.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().T() != aOrderLoad.proxyState.g().T()) return false;

        return true;
    }

    /**
     * Returns null for a null object or once currentDepth passes maxDepth. The cache maps each
     * source to the depth it was copied at and its copy. A source already copied at this depth or
     * shallower returns that copy as is. One seen only deeper is refilled into the same copy, with
     * the shallower depth recorded. For example, with maxDepth 2, an item first reached at depth 2
     * gets a null list; if it is reached again at depth 1, its list is copied too.
     */
    public static OrderLoad createDetachedCopy(OrderLoad realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmModel cachedObject = null;
        RealmObjectProxy.CacheData<RealmModel> cachedEntry = cache.get(realmObject);
        if (cachedEntry == null) {
            cachedObject = new OrderLoad();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, cachedObject));
        } else {
            if (currentDepth >= cachedEntry.a) {
                return (OrderLoad) cachedEntry.b;
            }
            cachedObject = cachedEntry.b;
            cachedEntry.a = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        OrderLoad unmanagedObject = (OrderLoad) cachedObject;
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$qty(realmObject.realmGet$qty());
        unmanagedObject.realmSet$packing_unit(realmObject.realmGet$packing_unit());
        unmanagedObject.realmSet$order_id(realmObject.realmGet$order_id());

        // Deep copy of allPackingUnits
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$allPackingUnits(null);
        } else {
            RealmList<PackingUnit> managedallPackingUnitsList = realmObject.realmGet$allPackingUnits();
            RealmList<PackingUnit> unmanagedallPackingUnitsList = new RealmList<>();
            // The empty list is attached before it is filled. A cycle that reaches this object
            // again through the cache then sees the same list.
            unmanagedObject.realmSet$allPackingUnits(unmanagedallPackingUnitsList);
            int nextDepth = currentDepth + 1;
            int size = managedallPackingUnitsList.size();
            for (int i = 0; i < size; i++) {
                // Each PackingUnit is copied one level deeper and shares the same cache, so an
                // item listed twice becomes one unmanaged object.
                PackingUnit item = com_bellevan_app_models_PackingUnitRealmProxy.createDetachedCopy(managedallPackingUnitsList.get(i), nextDepth, maxDepth, cache);
                unmanagedallPackingUnitsList.add(item);
            }
        }

        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    static OrderLoad update(Realm realm, com_bellevan_app_models_OrderLoadRealmProxy.OrderLoadColumnInfo columnInfo, OrderLoad realmObject, OrderLoad newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b0(OrderLoad.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.Y(columnInfo.idIndex, ((OrderLoad) newObject).realmGet$id());
        builder.f0(columnInfo.nameIndex, ((OrderLoad) newObject).realmGet$name());
        builder.f0(columnInfo.descriptionIndex, ((OrderLoad) newObject).realmGet$description());
        builder.W(columnInfo.qtyIndex, ((OrderLoad) newObject).realmGet$qty());
        builder.T(columnInfo.packing_unitIndex, ((OrderLoad) newObject).realmGet$packing_unit());
        builder.f0(columnInfo.order_idIndex, ((OrderLoad) newObject).realmGet$order_id());

        RealmList<PackingUnit> allPackingUnitsList = ((OrderLoad) newObject).realmGet$allPackingUnits();
        if (allPackingUnitsList != null) {
            RealmList<PackingUnit> allPackingUnitsManagedCopy = new RealmList<PackingUnit>();
            for (int i = 0; i < allPackingUnitsList.size(); i++) {
                PackingUnit allPackingUnitsItem = allPackingUnitsList.get(i);
                PackingUnit cachePackingUnits = (PackingUnit) cache.get(allPackingUnitsItem);
                if (cachePackingUnits != null) {
                    allPackingUnitsManagedCopy.add(cachePackingUnits);
                } else {
                    allPackingUnitsManagedCopy.add(com_bellevan_app_models_PackingUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_PackingUnitRealmProxy.PackingUnitColumnInfo) realm.p().c(PackingUnit.class), allPackingUnitsItem, true, cache, flags));
                }
            }
            builder.c0(columnInfo.allPackingUnitsIndex, allPackingUnitsManagedCopy);
        } else {
            builder.c0(columnInfo.allPackingUnitsIndex, new RealmList<PackingUnit>());
        }

        builder.j0();

        return realmObject;
    }

    public static OrderLoad copyOrUpdate(Realm realm, com_bellevan_app_models_OrderLoadRealmProxy.OrderLoadColumnInfo columnInfo, OrderLoad object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that is not frozen and has a realm is checked first. It throws if that realm's b
        // differs from this realm's b, and it is returned unchanged if both o() values are equal.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final ProxyState<?> objProxyState = ((RealmObjectProxy)object).a();
            if (objProxyState.f() != null) {
                final BaseRealm otherRealm = objProxyState.f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.o().equals(realm.o())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        // An object already handled in this call tree returns its earlier result, so shared or
        // cyclic references are stored once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderLoad) cachedRealmObject;
        }

        OrderLoad realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b0(OrderLoad.class);
            // Looks up the row by id. For example, if id 5 exists, the update path rewrites that
            // row. If id 9 is absent, NO_MATCH turns the call into a copy that inserts a new row.
            long pkColumnIndex = table.c(columnInfo.idIndex, ((OrderLoad) object).realmGet$id());
            if (pkColumnIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built inside the g/a context so that its b() can read it. The
                    // finally block clears the context even if construction fails. The proxy is
                    // cached before update runs so that nested references resolve to it.
                    threadState.g(realm, table.s(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_OrderLoadRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadState.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    static com_bellevan_app_models_OrderLoadRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Fills the thread-local context with the row and the OrderLoad column info, constructs
        // the proxy (whose b() reads that context), then clears it with a().
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
        objectContext.g(realm, row, realm.p().c(OrderLoad.class), false, Collections.<String> emptyList());
        com_bellevan_app_models_OrderLoadRealmProxy proxyObject = new com_bellevan_app_models_OrderLoadRealmProxy();
        objectContext.a();
        return proxyObject;
    }

    public static OrderLoad copy(Realm realm, com_bellevan_app_models_OrderLoadRealmProxy.OrderLoadColumnInfo columnInfo, OrderLoad object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier copy if this object was already stored during the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrderLoad) cachedRealmObject;
        }

        Table table = realm.b0(OrderLoad.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Only scalar columns go into the builder. The link list is filled after the row exists,
        // because its items need a proxy to add to.
        builder.Y(columnInfo.idIndex, ((OrderLoad) object).realmGet$id());
        builder.f0(columnInfo.nameIndex, ((OrderLoad) object).realmGet$name());
        builder.f0(columnInfo.descriptionIndex, ((OrderLoad) object).realmGet$description());
        builder.W(columnInfo.qtyIndex, ((OrderLoad) object).realmGet$qty());
        builder.T(columnInfo.packing_unitIndex, ((OrderLoad) object).realmGet$packing_unit());
        builder.f0(columnInfo.order_idIndex, ((OrderLoad) object).realmGet$order_id());

        com_bellevan_app_models_OrderLoadRealmProxy realmObjectCopy = newProxyInstance(realm, builder.h0());
        // Cached before the list is copied. A PackingUnit path that leads back to this object then
        // finds it in the cache instead of inserting a second row.
        cache.put(object, realmObjectCopy);

        RealmList<PackingUnit> allPackingUnitsList = ((OrderLoad) object).realmGet$allPackingUnits();
        // A null source list leaves the new row's list untouched. A non-null one is cleared and
        // refilled in order. Items come from the cache, or else from PackingUnit copyOrUpdate with
        // the caller's update flag.
        if (allPackingUnitsList != null) {
            RealmList<PackingUnit> allPackingUnitsRealmList = realmObjectCopy.realmGet$allPackingUnits();
            allPackingUnitsRealmList.clear();
            for (int i = 0; i < allPackingUnitsList.size(); i++) {
                PackingUnit allPackingUnitsItem = allPackingUnitsList.get(i);
                PackingUnit cachePackingUnits = (PackingUnit) cache.get(allPackingUnitsItem);
                if (cachePackingUnits != null) {
                    allPackingUnitsRealmList.add(cachePackingUnits);
                } else {
                    allPackingUnitsRealmList.add(com_bellevan_app_models_PackingUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_PackingUnitRealmProxy.PackingUnitColumnInfo) realm.p().c(PackingUnit.class), allPackingUnitsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }
}

/*
 * Maps the RatingAndReviews model onto a stored table with two string columns and two link lists,
 * one of OrderRating and one of AdminRating. A proxy is made by newProxy, which fills a shared
 * context object before construction so that b can copy it into proxyState; each getter and setter
 * then reads or writes the row behind that state through the column indices held in columnInfo.
 * copyOrUpdate and copy turn a plain object graph into stored rows, using a cache map so each
 * source object is copied once, while createDetachedCopy goes the other way under a depth limit.
 * equals, hashCode and toString work from the stored path, table name and row key.
 */
package io.realm;

import com.bellevan.app.models.AdminRating;
import com.bellevan.app.models.OrderRating;
import com.bellevan.app.models.RatingAndReviews;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_RatingAndReviewsRealmProxy extends RatingAndReviews
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the four fields, looked up by name in the RatingAndReviews
     * entry of the schema; the accessors pass these indices to the row.
     */
    static final class RatingAndReviewsColumnInfo extends ColumnInfo {
        long admin_overall_ratingIndex;
        long overall_ratingIndex;
        long order_ratingsIndex;
        long admin_ratingsIndex;

        RatingAndReviewsColumnInfo(OsSchemaInfo schemaInfo) {
            // The count of 4 matches the four addColumnDetails calls below, and it must change
            // with them if a field is added.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RatingAndReviews");
            this.admin_overall_ratingIndex = addColumnDetails("admin_overall_rating", "admin_overall_rating", objectSchemaInfo);
            this.overall_ratingIndex = addColumnDetails("overall_rating", "overall_rating", objectSchemaInfo);
            this.order_ratingsIndex = addColumnDetails("order_ratings", "order_ratings", objectSchemaInfo);
            this.admin_ratingsIndex = addColumnDetails("admin_ratings", "admin_ratings", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RatingAndReviewsColumnInfo src = (RatingAndReviewsColumnInfo) rawSrc;
            final RatingAndReviewsColumnInfo dst = (RatingAndReviewsColumnInfo) rawDst;
            dst.admin_overall_ratingIndex = src.admin_overall_ratingIndex;
            dst.overall_ratingIndex = src.overall_ratingIndex;
            dst.order_ratingsIndex = src.order_ratingsIndex;
            dst.admin_ratingsIndex = src.admin_ratingsIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Set in b from the context, never in the constructor, so every accessor depends on b having
     * run first.
     */
    private RatingAndReviewsColumnInfo columnInfo;
    private ProxyState<RatingAndReviews> proxyState;
    /**
     * Cache for the wrapper built in realmGet$order_ratings, so repeated calls return the same
     * RealmList instance.
     */
    private RealmList<OrderRating> order_ratings;
    private RealmList<AdminRating> admin_ratings;

    com_bellevan_app_models_RatingAndReviewsRealmProxy() {
        // Dereferences proxyState, so it must already be non-null when this body runs; no field
        // initializer in this class assigns it.
        proxyState.p();
    }

    @Override
    public void b() {
        // Makes b idempotent: a second call keeps the existing state rather than replacing it with
        // whatever the context holds at that moment.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        // Reads the values newProxy stored through g just before calling the constructor, so b
        // only gets the right row and column info while that context is filled.
        columnInfo = (RatingAndReviewsColumnInfo) threadRealmState.c();
        proxyState = new ProxyState<>(this);
        proxyState.r(threadRealmState.e());
        proxyState.s(threadRealmState.f());
        proxyState.o(threadRealmState.b());
        proxyState.q(threadRealmState.d());
    }

    @Override
    public String realmGet$admin_overall_rating() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.admin_overall_ratingIndex);
    }

    @Override
    public void realmSet$admin_overall_rating(String value) {
        // When i() holds, the write goes straight to the row's table by row key and returns,
        // skipping the d() call on the realm used in the normal path; if d() is false the value is
        // dropped without error.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }

            Row row = proxyState.g();
            if (value == null) {
                // A null string is stored as a null cell rather than an empty string, since the
                // column is declared nullable-free of required flags in buildSchemaInfo.
                row.b1().E(columnInfo.admin_overall_ratingIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.admin_overall_ratingIndex, row.T(), value, true);
            }
            return;
        }

        proxyState.f().d();
        // In the normal path null clears the cell with i and any other string, including an empty
        // one, is written as is.
        if (value == null) {
            proxyState.g().i(columnInfo.admin_overall_ratingIndex);
            return;
        }
        proxyState.g().a(columnInfo.admin_overall_ratingIndex, value);
    }

    @Override
    public String realmGet$overall_rating() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.overall_ratingIndex);
    }

    @Override
    public void realmSet$overall_rating(String value) {
        // Same two-path rule as realmSet$admin_overall_rating, applied to the overall_rating
        // column.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }

            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.overall_ratingIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.overall_ratingIndex, row.T(), value, true);
            }
            return;
        }

        proxyState.f().d();
        if (value == null) {
            proxyState.g().i(columnInfo.overall_ratingIndex);
            return;
        }
        proxyState.g().a(columnInfo.overall_ratingIndex, value);
    }

    @Override
    public RealmList<OrderRating> realmGet$order_ratings() {
        proxyState.f().d();
        // use the cached value if available
        if (order_ratings != null) {
            return order_ratings;
        } else {
            OsList osList = proxyState.g().E(columnInfo.order_ratingsIndex);
            order_ratings = new RealmList<OrderRating>(OrderRating.class, osList, proxyState.f());
            return order_ratings;
        }
    }

    @Override
    public void realmSet$order_ratings(RealmList<OrderRating> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.e().contains("order_ratings")) {
                return;
            }
            // Items that are not yet managed are replaced by realm.L(item) in a fresh list, so the
            // caller's list is left unchanged; null items and managed items are kept in place.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<OrderRating> original = value;
                value = new RealmList<OrderRating>();
                for (OrderRating item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.L(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList osList = proxyState.g().E(columnInfo.order_ratingsIndex);
        // Example: stored list of 3 and new list of 3 gives three S calls overwriting slots 0 to
        // 2; a new list of 2 instead clears with H and appends two row keys with k.
        if (value != null && value.size() == osList.V()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element goes through proxyState.c before its row key is read, and is cast
                // to RealmObjectProxy, so only proxies can reach this loop.
                proxyState.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise, remove the previous objects and insert the new ones.
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    @Override
    public RealmList<AdminRating> realmGet$admin_ratings() {
        proxyState.f().d();
        // use the cached value if available
        if (admin_ratings != null) {
            return admin_ratings;
        } else {
            OsList osList = proxyState.g().E(columnInfo.admin_ratingsIndex);
            admin_ratings = new RealmList<AdminRating>(AdminRating.class, osList, proxyState.f());
            return admin_ratings;
        }
    }

    @Override
    public void realmSet$admin_ratings(RealmList<AdminRating> value) {
        // Mirrors realmSet$order_ratings for AdminRating: the same skip on e(), the same
        // conversion of unmanaged items and the same equal-length overwrite versus
        // clear-and-append choice.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.e().contains("admin_ratings")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<AdminRating> original = value;
                value = new RealmList<AdminRating>();
                for (AdminRating item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.L(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList osList = proxyState.g().E(columnInfo.admin_ratingsIndex);
        if (value != null && value.size() == osList.V()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise, remove the previous objects and insert the new ones.
            osList.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    private static OsObjectSchemaInfo buildSchemaInfo() {
        // The table is named RatingAndReviews and declares four properties, matching the four
        // builder calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "RatingAndReviews", false, 4, 0);
        builder.b("", "admin_overall_rating", RealmFieldType.STRING, false, false, false);
        builder.b("", "overall_rating", RealmFieldType.STRING, false, false, false);
        // List properties link to other tables by class name, so these names must match the schema
        // names used for OrderRating and AdminRating.
        builder.a("", "order_ratings", RealmFieldType.LIST, "OrderRating");
        builder.a("", "admin_ratings", RealmFieldType.LIST, "AdminRating");
        return builder.d();
    }

    public static RatingAndReviewsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RatingAndReviewsColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static RatingAndReviews copy(Realm realm, RatingAndReviewsColumnInfo columnInfo, RatingAndReviews newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied in this pass returns its earlier copy, so a graph that
        // reaches the same object twice gets one row, not two.
        RealmObjectProxy cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (RatingAndReviews) cachedProxy;
        }

        Table table = realm.b0(RatingAndReviews.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.f0(columnInfo.admin_overall_ratingIndex, newObject.realmGet$admin_overall_rating());
        builder.f0(columnInfo.overall_ratingIndex, newObject.realmGet$overall_rating());

        // Create the underlying object and cache it before setting any object/objectlists (this avoids infinite recursion)
        com_bellevan_app_models_RatingAndReviewsRealmProxy realmObjectCopy = newProxy(realm, builder.h0());
        cache.put(newObject, realmObjectCopy);

        RealmList<OrderRating> order_ratingsList = newObject.realmGet$order_ratings();
        if (order_ratingsList != null) {
            RealmList<OrderRating> order_ratingsManagedList = realmObjectCopy.realmGet$order_ratings();
            // The managed list is cleared before filling so it holds exactly the source items, in
            // source order; a null source list leaves it as it was.
            order_ratingsManagedList.clear();
            for (int i = 0; i < order_ratingsList.size(); i++) {
                OrderRating order_ratingsItem = order_ratingsList.get(i);
                // Children already in the cache are reused; others are copied through the
                // OrderRating proxy's copyOrUpdate with the same cache, flags and update setting,
                // which lets shared children stay shared.
                OrderRating cacheorder_ratings = (OrderRating) cache.get(order_ratingsItem);
                if (cacheorder_ratings != null) {
                    order_ratingsManagedList.add(cacheorder_ratings);
                } else {
                    order_ratingsManagedList.add(com_bellevan_app_models_OrderRatingRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_OrderRatingRealmProxy.OrderRatingColumnInfo) realm.p().c(OrderRating.class), order_ratingsItem, update, cache, flags));
                }
            }
        }

        RealmList<AdminRating> admin_ratingsList = newObject.realmGet$admin_ratings();
        if (admin_ratingsList != null) {
            RealmList<AdminRating> admin_ratingsManagedList = realmObjectCopy.realmGet$admin_ratings();
            admin_ratingsManagedList.clear();
            for (int i = 0; i < admin_ratingsList.size(); i++) {
                AdminRating admin_ratingsItem = admin_ratingsList.get(i);
                // Same cache-or-copy rule for AdminRating children, with the column info looked up
                // for AdminRating.
                AdminRating cacheadmin_ratings = (AdminRating) cache.get(admin_ratingsItem);
                if (cacheadmin_ratings != null) {
                    admin_ratingsManagedList.add(cacheadmin_ratings);
                } else {
                    admin_ratingsManagedList.add(com_bellevan_app_models_AdminRatingRealmProxy.copyOrUpdate(realm, (io.realm.AdminRatingColumnInfo) realm.p().c(AdminRating.class), admin_ratingsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static RatingAndReviews copyOrUpdate(Realm realm, RatingAndReviewsColumnInfo columnInfo, RatingAndReviews object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a live proxy with a non-null realm is checked here; frozen objects and plain
        // objects fall through to the copy path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).a().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
            // Mismatched b values between the two realms end in IllegalArgumentException instead
            // of a copy.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object whose realm has the same o() path as the target is returned as is, so
            // copying an object into its own realm creates nothing.
            if (otherRealm.o().equals(realm.o())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        // Copies made earlier in the same pass win over a new copy.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (RatingAndReviews) cachedProxy;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static RatingAndReviews createDetachedCopy(RatingAndReviews realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Gives null past the depth limit or for a null input; callers at the limit never call
        // this for children, since they set the lists to null instead.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RatingAndReviews unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RatingAndReviews();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RatingAndReviews) cachedObject.object;
            }
            unmanagedObject = (RatingAndReviews) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

        // Deep copy of admin_overall_rating
        unmanagedObject.realmSet$admin_overall_rating(realmObject.realmGet$admin_overall_rating());

        // Deep copy of overall_rating
        unmanagedObject.realmSet$overall_rating(realmObject.realmGet$overall_rating());

        // Deep copy of order_ratings
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$order_ratings(null);
        } else {
            RealmList<OrderRating> managedorder_ratingsList = realmObject.realmGet$order_ratings();
            RealmList<OrderRating> unmanagedorder_ratingsList = new RealmList<OrderRating>();
            // The empty list is attached before filling, so the unmanaged object already holds it
            // while children are being copied through the shared cache.
            unmanagedObject.realmSet$order_ratings(unmanagedorder_ratingsList);
            // Children are one level deeper; with maxDepth 1 the top object gets its lists and
            // each child is copied at depth 1, its own limit.
            int nextDepth = currentDepth + 1;
            int size = managedorder_ratingsList.size();
            for (int i = 0; i < size; i++) {
                OrderRating item = managedorder_ratingsList.get(i);
                OrderRating unmanagedItem = com_bellevan_app_models_OrderRatingRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedorder_ratingsList.add(unmanagedItem);
            }
        }

        // Deep copy of admin_ratings
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$admin_ratings(null);
        } else {
            RealmList<AdminRating> managedadmin_ratingsList = realmObject.realmGet$admin_ratings();
            RealmList<AdminRating> unmanagedadmin_ratingsList = new RealmList<AdminRating>();
            unmanagedObject.realmSet$admin_ratings(unmanagedadmin_ratingsList);
            int nextDepth = currentDepth + 1;
            int size = managedadmin_ratingsList.size();
            for (int i = 0; i < size; i++) {
                AdminRating item = managedadmin_ratingsList.get(i);
                AdminRating unmanagedItem = com_bellevan_app_models_AdminRatingRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedadmin_ratingsList.add(unmanagedItem);
            }
        }

        return unmanagedObject;
    }

    static com_bellevan_app_models_RatingAndReviewsRealmProxy newProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        // The context is filled before the constructor and reset by a afterwards, so b can read it
        // during construction and no later proxy sees stale values.
        threadState.g(realm, row, realm.p().c(RatingAndReviews.class), false, Collections.<String>emptyList());
        com_bellevan_app_models_RatingAndReviewsRealmProxy obj = new com_bellevan_app_models_RatingAndReviewsRealmProxy();
        threadState.a();
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a plain RatingAndReviews never equals a proxy even when the
        // values match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_bellevan_app_models_RatingAndReviewsRealmProxy aRatingAndReviews = (com_bellevan_app_models_RatingAndReviewsRealmProxy)o;

        final BaseRealm realm = proxyState.f();
        final BaseRealm otherRealm = aRatingAndReviews.proxyState.f();
        String path = realm.o();
        String otherPath = otherRealm.o();
        // Two proxies are equal only with the same path, the same t() result, the same version ID,
        // the same table name and the same row key; field values are not compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.t() != otherRealm.t()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

        String tableName = proxyState.g().b1().p();
        String otherTableName = aRatingAndReviews.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.g().T() != aRatingAndReviews.proxyState.g().T()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses only the path, table name and row key, all of which equals also requires, so equal
        // proxies always get equal hashes.
        String realmName = proxyState.f().o();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().T();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into an int by xoring its upper and lower halves; for a key
        // of 5 this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Checked first so that no accessor below is called on an object that fails isValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RatingAndReviews = proxy[");
        stringBuilder.append("{admin_overall_rating:");
        stringBuilder.append(realmGet$admin_overall_rating() != null ? realmGet$admin_overall_rating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overall_rating:");
        stringBuilder.append(realmGet$overall_rating() != null ? realmGet$overall_rating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order_ratings:");
        // Lists are shown by size only, for example RealmList<OrderRating>[3], and the strings
        // print as the text null when unset.
        stringBuilder.append("RealmList<OrderRating>[").append(realmGet$order_ratings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{admin_ratings:");
        stringBuilder.append("RealmList<AdminRating>[").append(realmGet$admin_ratings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}

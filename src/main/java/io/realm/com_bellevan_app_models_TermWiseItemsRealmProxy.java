/*
 * Persists and reads the TermWiseItems model through a proxy subclass that keeps its fields in
 * database columns: an integer id used as the primary key, a nullable term_name string, and an
 * ordered terms list of TermWiseTerms links. copyOrUpdate, copy and update turn a plain
 * TermWiseItems graph into stored rows, and a shared cache map lets repeated or cyclic references
 * resolve to one stored object. createDetachedCopy goes the other way and builds plain objects
 * down to a depth limit. Each proxy gets its realm, row and column info from the thread's
 * BaseRealm context, which createProxy and copyOrUpdate set before calling the constructor and
 * release afterwards.
 */
package io.realm;

import com.bellevan.app.models.TermWiseItems;
import com.bellevan.app.models.TermWiseTerms;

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

public class com_bellevan_app_models_TermWiseItemsRealmProxy extends TermWiseItems
    implements RealmObjectProxy {

    /**
     * Holds the column keys for the three fields, looked up by field name in the TermWiseItems
     * schema; every accessor reads columns through these keys.
     */
    static final class TermWiseItemsColumnInfo extends ColumnInfo {
        long idIndex;
        long term_nameIndex;
        long termsIndex;

        TermWiseItemsColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three columns registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TermWiseItems");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.term_nameIndex = a("term_name", "term_name", objectSchemaInfo);
            this.termsIndex = a("terms", "terms", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final TermWiseItemsColumnInfo srcInfo = (TermWiseItemsColumnInfo) src;
            final TermWiseItemsColumnInfo dstInfo = (TermWiseItemsColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.term_nameIndex = srcInfo.term_nameIndex;
            dstInfo.termsIndex = srcInfo.termsIndex;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private TermWiseItemsColumnInfo columnInfo;
    private ProxyState<TermWiseItems> proxyState;
    /**
     * Caches the list wrapper made by realmGet$terms so that later calls return the same instance.
     */
    private RealmList<TermWiseTerms> termsRealmList;

    com_bellevan_app_models_TermWiseItemsRealmProxy() {
        proxyState.p();
    }

    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        // Reads the column info and state from the thread's context, so it must run while
        // createProxy or copyOrUpdate has that context set for this row.
        final BaseRealm.RealmObjectContext currentThreadRealmState = BaseRealm.k.get();
        columnInfo = (TermWiseItemsColumnInfo) currentThreadRealmState.c();
        proxyState = new ProxyState<TermWiseItems>(this);
        proxyState.r(currentThreadRealmState.e());
        proxyState.s(currentThreadRealmState.f());
        proxyState.o(currentThreadRealmState.b());
        proxyState.q(currentThreadRealmState.d());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        proxyState.f().d();
        return (long) proxyState.g().C(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(long value) {
        // When proxyState.i() is true the call returns silently and the value is dropped;
        // otherwise it always throws, because the primary key stays fixed once the row exists.
        if (proxyState.i()) {
            // Primary Key
            return;
        }

        proxyState.f().d();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$term_name() {
        proxyState.f().d();
        return (java.lang.String) proxyState.g().M(columnInfo.term_nameIndex);
    }

    @Override
    public void realmSet$term_name(String value) {
        // Two write paths: when proxyState.i() is true the value goes through the row's table with
        // a trailing true argument, and is skipped when proxyState.d() is false; otherwise the row
        // is written directly.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // A null value goes through a separate call from a string value, so term_name can be
            // cleared.
            if (value == null) {
                row.b1().E(columnInfo.term_nameIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.term_nameIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.term_nameIndex);
            } else {
                proxyState.g().a(columnInfo.term_nameIndex, value);
            }
        }
    }

    @Override
    public RealmList<TermWiseTerms> realmGet$terms() {
        proxyState.f().d();
        // use the cached value if available
        if (termsRealmList != null) {
            return termsRealmList;
        } else {
            // The list is wrapped only on first access; the wrapper reads from the stored list, so
            // it needs no rebuilding.
            OsList osList = proxyState.g().E(columnInfo.termsIndex);
            termsRealmList = new RealmList<TermWiseTerms>(TermWiseTerms.class, osList, proxyState.f());
            return termsRealmList;
        }
    }

    @Override
    public void realmSet$terms(RealmList<TermWiseTerms> value) {
        if (proxyState.i()) {
            // The value is skipped when proxyState.d() is false or when "terms" is one of the
            // names in proxyState.e().
            if (!proxyState.d() || proxyState.e().contains("terms")) {
                return;
            }
            // Builds a new list in which null and managed items stay as they are and each
            // unmanaged item is replaced by the result of realm.O, because the loop below needs
            // proxies with rows.
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                RealmList<TermWiseTerms> original = value;
                value = new RealmList<>();
                for (TermWiseTerms item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList osList = proxyState.g().E(columnInfo.termsIndex);
        int objects = 0;
        // When the new list has the same length as the stored one, each position is overwritten in
        // place; for example, three items over three stored links write positions 0, 1 and 2.
        if (value != null && value.size() == osList.V()) {

            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                // The cast needs every item to be a RealmObjectProxy; its row key becomes the link
                // at position i.
                osList.S(objects++, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Lengths differ or the value is null: the stored list is cleared first, so a null
            // value leaves it empty, and for example three items over two stored links clear the
            // list and then append three.
            osList.H();
            if (value == null) {
                return;
            }

            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                osList.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    @SuppressWarnings("cyclomatic")
    public static TermWiseItems copyOrUpdate(Realm realm, TermWiseItemsColumnInfo columnInfo, TermWiseItems object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy whose realm has the same o() value as the target is returned
        // unchanged; a proxy whose realm's b field differs from the target's is rejected.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.a().f() != null) {
                final BaseRealm otherRealm = objectProxy.a().f();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.o().equals(realm.o())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
        // An object already in the cache was copied earlier in this call graph, so the same result
        // is returned, which stops cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TermWiseItems) cachedRealmObject;
        }

        com_bellevan_app_models_TermWiseItemsRealmProxy com_bellevan_app_models_termWiseItemsRealmProxy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b0(TermWiseItems.class);
            long pkColumnIndex = columnInfo.idIndex;
            // A row index of -1 means no row has this id, so the call falls through to copy even
            // when update was requested.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    threadState.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    com_bellevan_app_models_termWiseItemsRealmProxy = new com_bellevan_app_models_TermWiseItemsRealmProxy();
                    // The proxy for the existing row goes into the cache before update runs, so
                    // list items that link back to this object resolve to it.
                    cache.put(object, com_bellevan_app_models_termWiseItemsRealmProxy);
                } finally {
                    // The thread context is released in finally, so a failing constructor still
                    // leaves it cleared for the next proxy.
                    threadState.a();
                }
            }
        }
        if (canUpdate) {
            return update(realm, columnInfo, com_bellevan_app_models_termWiseItemsRealmProxy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static TermWiseItems copy(Realm realm, TermWiseItemsColumnInfo columnInfo, TermWiseItems newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the earlier copy when this object was already copied in the same pass.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TermWiseItems) cachedRealmObject;
        }

        TermWiseItems realmObject2 = newObject;
        Table table = realm.b0(TermWiseItems.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.Y(columnInfo.idIndex, realmObject2.realmGet$id());
        builder.f0(columnInfo.term_nameIndex, realmObject2.realmGet$term_name());


        // The scalar columns are written before the row is created; links are added only after the
        // proxy exists.
        com_bellevan_app_models_TermWiseItemsRealmProxy realmObjectCopy = (com_bellevan_app_models_TermWiseItemsRealmProxy) createProxy(realm, builder.h0());
        // Caching the copy before the terms loop lets an item that refers back to this object
        // reuse it and avoids endless recursion.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<TermWiseTerms> termsList = newObject.realmGet$terms();
        if (termsList != null) {
            RealmList<TermWiseTerms> termsRealmList = realmObjectCopy.realmGet$terms();
            termsRealmList.clear();
            for (int i = 0; i < termsList.size(); i++) {
                TermWiseTerms termsItem = (TermWiseTerms)termsList.get(i);
                // Each item is resolved from the cache or copied with copyOrUpdate using the
                // caller's update flag, so list order is kept.
                TermWiseTerms cachetermsItem = (TermWiseTerms) cache.get(termsItem);
                if (cachetermsItem != null) {
                    termsRealmList.add(cachetermsItem);
                } else {
                    termsRealmList.add(com_bellevan_app_models_TermWiseTermsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo) realm.p().c(TermWiseTerms.class), termsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static TermWiseItems createDetachedCopy(TermWiseItems realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        // A null object or a depth past maxDepth yields null, which bounds recursion on cyclic
        // graphs.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        TermWiseItems unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.bellevan.app.models.TermWiseItems();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (TermWiseItems) cachedObject.b;
            } else {
                unmanagedObject = (TermWiseItems) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm baseRealm = (Realm)((RealmObjectProxy) realmObject).a().f();

        // Deep copy of id
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of term_name
        unmanagedObject.realmSet$term_name(realmObject.realmGet$term_name());

        // Deep copy of terms
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$terms(null);
        } else {
            RealmList<TermWiseTerms> termsRealmList = realmObject.realmGet$terms();
            RealmList<TermWiseTerms> termsUnmanagedList = new RealmList<>();
            // The empty list is attached before filling, so a cycle that reaches this object
            // through the cache sees the same list instance.
            unmanagedObject.realmSet$terms(termsUnmanagedList);
            int nextDepth = currentDepth + 1;
            int size = termsRealmList.size();
            for (int i = 0; i < size; i++) {
                TermWiseTerms item = termsRealmList.get(i);
                TermWiseTerms proxyItem = com_bellevan_app_models_TermWiseTermsRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                termsUnmanagedList.add(proxyItem);
            }
        }
        return unmanagedObject;
    }

    static TermWiseItems update(Realm realm, TermWiseItemsColumnInfo columnInfo, TermWiseItems realmObject, TermWiseItems newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b0(TermWiseItems.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Every column is rewritten from newObject, including the id, which is the value used to
        // find the row.
        builder.Y(columnInfo.idIndex, newObject.realmGet$id());
        builder.f0(columnInfo.term_nameIndex, newObject.realmGet$term_name());

        // Each item is resolved from the cache or passed to copyOrUpdate with update set to true,
        // so linked items are also updated by their own primary keys.
        RealmList<TermWiseTerms> termsList = newObject.realmGet$terms();
        if (termsList != null) {
            RealmList<TermWiseTerms> termsManagedCopy = new RealmList<>();
            for (int i = 0; i < termsList.size(); i++) {
                TermWiseTerms termsItem = (TermWiseTerms)termsList.get(i);
                TermWiseTerms cacheItem = (TermWiseTerms) cache.get(termsItem);
                if (cacheItem != null) {
                    termsManagedCopy.add(cacheItem);
                } else {
                    termsManagedCopy.add(com_bellevan_app_models_TermWiseTermsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo) realm.p().c(TermWiseTerms.class), termsItem, true, cache, flags));
                }
            }
            builder.c0(columnInfo.termsIndex, termsManagedCopy);
        } else {
            // A null list is written as an empty list, so updating with null removes all links.
            builder.c0(columnInfo.termsIndex, new RealmList<TermWiseTerms>());
        }

        // The builder's values take effect only on this call; the existing proxy is then returned,
        // not a new one.
        builder.j0();

        return realmObject;
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TermWiseItemsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TermWiseItemsColumnInfo(schemaInfo);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The schema declares the same three fields in the same order as the column info: id as
        // INTEGER, term_name as STRING, and terms as a LIST of TermWiseTerms.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TermWiseItems", false, 3, 0);
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "term_name", RealmFieldType.STRING, false, false, false);
        builder.a("", "terms", RealmFieldType.LIST, "TermWiseTerms");
        return builder.d();
    }

    static com_bellevan_app_models_TermWiseItemsRealmProxy createProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext currentThreadRealmState = BaseRealm.k.get();
        // Looks up column info from the realm's schema rather than taking it as a parameter, then
        // releases the thread context right after the constructor has read it.
        currentThreadRealmState.g(realm, row, realm.p().c(TermWiseItems.class), false, Collections.emptyList());
        com_bellevan_app_models_TermWiseItemsRealmProxy rxProxy = new com_bellevan_app_models_TermWiseItemsRealmProxy();
        currentThreadRealmState.a();

        return rxProxy;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two proxies are equal only when realm name, the t() value, version id, table name and
        // row key all match; two null names count as equal.
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_TermWiseItemsRealmProxy aTermWiseItems = (com_bellevan_app_models_TermWiseItemsRealmProxy)o;

        String realmName = proxyState.f().o();
        String otherRealmName = aTermWiseItems.proxyState.f().o();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;
        if (proxyState.f().t() != aTermWiseItems.proxyState.f().t()) return false;
        if (!proxyState.f().e.getVersionID().equals(aTermWiseItems.proxyState.f().e.getVersionID())) return false;


        String tableName = proxyState.g().b1().p();
        String otherTableName = aTermWiseItems.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().T() == aTermWiseItems.proxyState.g().T();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.f().o();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().T();

        // Combines the realm name, table name and row key that equals compares, so equal proxies
        // hash alike; the long key folds into an int by XOR of its halves, for example key 5 gives
        // 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid prints a fixed string, so its columns are never read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as TermWiseItems =
        // proxy[{id:1},{term_name:null},{terms:RealmList<TermWiseTerms>[2]}], showing only the
        // size of the terms list.
        StringBuilder stringBuilder = new StringBuilder("TermWiseItems = proxy[");
        stringBuilder.append("{").append("id").append(":");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("term_name").append(":");
        stringBuilder.append(realmGet$term_name() != null ? realmGet$term_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("terms").append(":");
        stringBuilder.append("RealmList<TermWiseTerms>[").append(realmGet$terms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

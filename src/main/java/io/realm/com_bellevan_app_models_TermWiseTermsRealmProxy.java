/*
 * Binds the TermWiseTerms model to a row in a Realm table and copies objects into and out of that
 * table. copyOrUpdate chooses between update, for a row already found by item_name, and insert,
 * for a new row. Both share a cache map keyed by the source object, so an object reached twice, or
 * through a cycle, maps to one managed proxy. createDetachedCopy goes the other way, building
 * plain TermWiseTerms objects down to a depth limit. Instance getters and setters go through
 * proxyState and the column indices held in TermWiseTermsColumnInfo, and realm$injectObjectContext
 * loads both from the per-thread context that newProxy and copyOrUpdate fill before calling the
 * constructor and reset afterwards.
 */
package io.realm;

import com.bellevan.app.models.TermWiseTerms;
import com.bellevan.app.models.TermWiseTransactions;

import io.realm.exceptions.RealmException;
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

public class com_bellevan_app_models_TermWiseTermsRealmProxy extends TermWiseTerms
  implements RealmObjectProxy {
  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Assigned only by realm$injectObjectContext, from the per-thread context, and read by every
   * accessor for column indices.
   */
  private com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo columnInfo;

  private ProxyState<TermWiseTerms> proxyState;

  /**
   * Lazily built wrapper over the row's transactions list, reused by later realmGet$transactions
   * calls on this proxy.
   */
  private RealmList<TermWiseTransactions> transactions;

  com_bellevan_app_models_TermWiseTermsRealmProxy() {
    // proxyState is dereferenced unconditionally here, so it must already be non-null when this
    // body runs.
    proxyState.p();
  }

  public static TermWiseTerms insert(Realm realm, com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo columnInfo, TermWiseTerms object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A source seen earlier in the same copy returns its proxy, so shared references are not
    // inserted twice.
    RealmObjectProxy objectProxy = cache.get(object);
    if (objectProxy != null) {
      return (TermWiseTerms) objectProxy;
    }

    Table table = realm.b0(TermWiseTerms.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add the field values
    builder.f0(columnInfo.itemNameIndex, object.realmGet$item_name());
    builder.T(columnInfo.withoutTaxSumIndex, object.realmGet$without_tax_sum());
    builder.T(columnInfo.withTaxSumIndex, object.realmGet$with_tax_sum());
    builder.T(columnInfo.taxSumIndex, object.realmGet$tax_sum());

    // Create the underlying object and cache it
    com_bellevan_app_models_TermWiseTermsRealmProxy realmObject = newProxy(realm, builder.h0());
    // Cached before the transactions are copied, so a nested item that refers back to this object
    // resolves to the new proxy rather than recursing.
    cache.put(object, realmObject);

    // A null source list leaves the new row's list as the builder created it; a non-null list is
    // cleared first and then refilled in order.
    RealmList<TermWiseTransactions> transactionsList = object.realmGet$transactions();
    if (transactionsList != null) {
      RealmList<TermWiseTransactions> transactionsRealmList = realmObject.realmGet$transactions();
      transactionsRealmList.clear();

      for (int i = 0; i < transactionsList.size(); i++) {
        TermWiseTransactions transactionsItem = transactionsList.get(i);
        TermWiseTransactions cacheitem = (TermWiseTransactions) cache.get(transactionsItem);
        if (cacheitem != null) {
          transactionsRealmList.add(cacheitem);
        } else {
          // Items not yet copied go through the TermWiseTransactions proxy with the same update
          // flag and shared cache, so nested duplicates are also resolved once.
          transactionsRealmList.add(com_bellevan_app_models_TermWiseTransactionsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TermWiseTransactionsRealmProxy.TermWiseTransactionsColumnInfo) realm.p().c(TermWiseTransactions.class), transactionsItem, update, cache, flags));
        }
      }
    }

    return realmObject;
  }

  public static TermWiseTerms copyOrUpdate(Realm realm,
      com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo columnInfo, TermWiseTerms object,
      boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An object that is already managed and not frozen needs no copy when it belongs to this
    // Realm; the b comparison is checked first and rejects mismatches with an exception.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy) object).realmGet$proxyState().f() != null) {
      BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().f();
      if (otherRealm.b != realm.b) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.o().equals(realm.o())) {
        return object;
      }
    }
    BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    // Checked before any table lookup, so a repeat of the same source within one operation returns
    // the earlier result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (TermWiseTerms) cachedRealmObject;
    }

    com_bellevan_app_models_TermWiseTermsRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.b0(TermWiseTerms.class);
      // item_name is the lookup key: a null name and a non-null name use different table lookups,
      // and -1 means no row matched, which turns the call into an insert.
      long pkColumnIndex = columnInfo.itemNameIndex;
      String value = object.realmGet$item_name();
      long objKey = ((value == null) ? table.d(pkColumnIndex) : table.e(pkColumnIndex, value));
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        // The try/finally resets the thread context even if building the proxy fails, so a later
        // constructor on this thread cannot pick up this row.
        try {
          threadState.g(realm, table.s(objKey), columnInfo, false, Collections.<String> emptyList());
          realmObject = new com_bellevan_app_models_TermWiseTermsRealmProxy();
          // Cached before update runs so nested transactions pointing back at this object reuse
          // this proxy.
          cache.put(object, realmObject);
        } finally {
          threadState.a();
        }
      }
    }

    return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
  }

  public static com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo createColumnInfo(
      OsSchemaInfo schemaInfo) {
    return new com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo(schemaInfo);
  }

  /**
   * Example with maxDepth 1: the root at depth 0 copies its transactions at depth 1, and any
   * TermWiseTerms met at depth 1 gets null transactions; depth 2 returns null.
   */
  public static TermWiseTerms createDetachedCopy(TermWiseTerms realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    TermWiseTerms unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new TermWiseTerms();
      cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
    } else {
      // A cached copy made at the same or a shallower depth already reaches at least as far, so it
      // is returned as is; one made deeper is refilled from this depth and its recorded minDepth
      // lowered.
      if (currentDepth >= cachedObject.minDepth) {
        return (TermWiseTerms) cachedObject.object;
      }
      unmanagedObject = (TermWiseTerms) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().f();
    unmanagedObject.realmSet$item_name(realmObject.realmGet$item_name());
    unmanagedObject.realmSet$without_tax_sum(realmObject.realmGet$without_tax_sum());
    unmanagedObject.realmSet$with_tax_sum(realmObject.realmGet$with_tax_sum());
    unmanagedObject.realmSet$tax_sum(realmObject.realmGet$tax_sum());

    // Deep copy of transactions
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$transactions(null);
    } else {
      RealmList<TermWiseTransactions> managedtransactionsList = realmObject.realmGet$transactions();
      RealmList<TermWiseTransactions> unmanagedtransactionsList = new RealmList<TermWiseTransactions>();
      unmanagedObject.realmSet$transactions(unmanagedtransactionsList);
      int nextDepth = currentDepth + 1;
      int size = managedtransactionsList.size();
      for (int i = 0; i < size; i++) {
        TermWiseTransactions item = com_bellevan_app_models_TermWiseTransactionsRealmProxy.createDetachedCopy(managedtransactionsList.get(i), nextDepth, maxDepth, cache);
        unmanagedtransactionsList.add(item);
      }
    }

    return unmanagedObject;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 5 matches the five properties added below: four scalar columns via b and the
    // transactions link list via a, which targets TermWiseTransactions.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TermWiseTerms", false, 5, 0);
    builder.b("", "item_name", RealmFieldType.STRING, true, false, false);
    builder.b("", "without_tax_sum", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "with_tax_sum", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "tax_sum", RealmFieldType.DOUBLE, false, false, true);
    builder.a("", "transactions", RealmFieldType.LIST, "TermWiseTransactions");
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  static com_bellevan_app_models_TermWiseTermsRealmProxy newProxy(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    // Fills the per-thread context that realm$injectObjectContext reads, then resets it right
    // after construction so it does not leak to the next object.
    threadState.g(realm, row, realm.p().c(TermWiseTerms.class), false, Collections.<String> emptyList());
    com_bellevan_app_models_TermWiseTermsRealmProxy obj = new com_bellevan_app_models_TermWiseTermsRealmProxy();
    threadState.a();
    return obj;
  }

  /**
   * Overwrites every field of the existing row from newObject and returns the proxy it was given,
   * not newObject.
   */
  static TermWiseTerms update(Realm realm,
      com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo columnInfo, TermWiseTerms realmObject,
      TermWiseTerms newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.b0(TermWiseTerms.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.f0(columnInfo.itemNameIndex, newObject.realmGet$item_name());
    builder.T(columnInfo.withoutTaxSumIndex, newObject.realmGet$without_tax_sum());
    builder.T(columnInfo.withTaxSumIndex, newObject.realmGet$with_tax_sum());
    builder.T(columnInfo.taxSumIndex, newObject.realmGet$tax_sum());

    RealmList<TermWiseTransactions> transactionsList = newObject.realmGet$transactions();
    if (transactionsList != null) {
      RealmList<TermWiseTransactions> transactionsManagedList = new RealmList<TermWiseTransactions>();
      for (int i = 0; i < transactionsList.size(); i++) {
        TermWiseTransactions transactionsItem = transactionsList.get(i);
        TermWiseTransactions cacheitem = (TermWiseTransactions) cache.get(transactionsItem);
        if (cacheitem != null) {
          transactionsManagedList.add(cacheitem);
        } else {
          // Nested items are always copied with update true here, whatever flag the caller passed
          // to copyOrUpdate.
          transactionsManagedList.add(com_bellevan_app_models_TermWiseTransactionsRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_TermWiseTransactionsRealmProxy.TermWiseTransactionsColumnInfo) realm.p().c(TermWiseTransactions.class), transactionsItem, true, cache, flags));
        }
      }
      builder.c0(columnInfo.transactionsIndex, transactionsManagedList);
    } else {
      // A null source list still replaces the stored list, leaving the row with no transactions.
      builder.c0(columnInfo.transactionsIndex, new RealmList<TermWiseTransactions>());
    }

    builder.j0();
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns early once set, so later calls keep the first context.
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    columnInfo = (com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo) threadState.c();
    proxyState = new ProxyState<TermWiseTerms>(this);
    proxyState.r(threadState.e());
    proxyState.s(threadState.f());
    proxyState.o(threadState.b());
    proxyState.q(threadState.d());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_TermWiseTermsRealmProxy aTermWiseTerms = (com_bellevan_app_models_TermWiseTermsRealmProxy)o;

    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = aTermWiseTerms.proxyState.f();
    String path = realm.o();
    String otherPath = otherRealm.o();
    // Two proxies are equal only when the o() values, the t() values, the version IDs, the table
    // names and the row T() values all match; the class check above rules out other model types.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.t() != otherRealm.t()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().b1().p();
    String otherTableName = aTermWiseTerms.proxyState.g().b1().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().T() != aTermWiseTerms.proxyState.g().T()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.f().o();
    String tableName = proxyState.g().b1().p();
    long rowIndex = proxyState.g().T();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row value into 32 bits: 5 gives 5, while 2^32 gives 1. A null name or table
    // name contributes 0 at its step.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String realmGet$item_name() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.itemNameIndex);
  }

  @Override
  public double realmGet$tax_sum() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.taxSumIndex);
  }

  @Override
  public RealmList<TermWiseTransactions> realmGet$transactions() {
    proxyState.f().d();
    // use the cached value if available
    if (transactions != null) {
      return transactions;
    } else {
      OsList osList = proxyState.g().E(columnInfo.transactionsIndex);
      transactions = new RealmList<TermWiseTransactions>(TermWiseTransactions.class, osList, proxyState.f());
      return transactions;
    }
  }

  @Override
  public double realmGet$with_tax_sum() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.withTaxSumIndex);
  }

  @Override
  public double realmGet$without_tax_sum() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.withoutTaxSumIndex);
  }

  @Override
  public void realmSet$item_name(String value) {
    // When i() is true the call is ignored; otherwise it always throws, so item_name cannot change
    // once the row exists.
    if (proxyState.i()) {
      // Primary Key
      return;
    }
    proxyState.f().d();
    throw new io.realm.exceptions.RealmException("Primary key field 'item_name' cannot be changed after object was created.");
  }

  @Override
  public void realmSet$tax_sum(double value) {
    // When i() is false the value is written through the row; when i() is true it is written
    // through the table only if d() is also true, and otherwise the call does nothing.
    if (!proxyState.i()) {
      proxyState.f().d();
      proxyState.g().P(columnInfo.taxSumIndex, value);
    } else if (proxyState.d()) {
      Row row = proxyState.g();
      row.b1().B(columnInfo.taxSumIndex, row.T(), value, true);
    }
  }

  @Override
  public void realmSet$transactions(
      RealmList<TermWiseTransactions> value) {
    if (proxyState.i()) {
      // In the i() branch the list is skipped when d() is false or when e() names transactions;
      // otherwise unmanaged items are copied into the Realm with O before linking.
      if (!proxyState.d() || proxyState.e().contains("transactions")) {
        return;
      }
      if (value != null && !value.t()) {
        Realm realm = (Realm) proxyState.f();
        RealmList<TermWiseTransactions> original = value;
        value = new RealmList<TermWiseTransactions>();
        for (TermWiseTransactions item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.O(item));
          }
        }
      }
    }

    proxyState.f().d();
    OsList links = proxyState.g().E(columnInfo.transactionsIndex);
    // Example: with 3 stored links, a 3-item value overwrites positions 0 to 2 in place, while a
    // 2-item value clears the list and appends both.
    if (value != null && value.size() == links.V()) {
      // Lists of equal length: set each element in place
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        TermWiseTransactions linkedObject = value.get(i);
        proxyState.c(linkedObject);
        links.S(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().g().T());
      }
    } else {
      // The clear runs before the null check, so a null value leaves an empty list.
      links.H();
      if (value == null) {
        return;
      }
      // Otherwise clear the list and add the items one by one
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        TermWiseTransactions linkedObject = value.get(i);
        proxyState.c(linkedObject);
        links.k(((RealmObjectProxy) linkedObject).realmGet$proxyState().g().T());
      }
    }
  }

  @Override
  public void realmSet$with_tax_sum(double value) {
    if (!proxyState.i()) {
      proxyState.f().d();
      proxyState.g().P(columnInfo.withTaxSumIndex, value);
    } else if (proxyState.d()) {
      Row row = proxyState.g();
      row.b1().B(columnInfo.withTaxSumIndex, row.T(), value, true);
    }
  }

  @Override
  public void realmSet$without_tax_sum(double value) {
    if (!proxyState.i()) {
      proxyState.f().d();
      proxyState.g().P(columnInfo.withoutTaxSumIndex, value);
    } else if (proxyState.d()) {
      Row row = proxyState.g();
      row.b1().B(columnInfo.withoutTaxSumIndex, row.T(), value, true);
    }
  }

  @Override
  public String toString() {
    // An invalid object is reported without touching its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // transactions shows only its size, so printing never walks the linked objects.
    return "TermWiseTerms = proxy[" + "{item_name:" + (realmGet$item_name() != null ? realmGet$item_name() : "null") + "}" + "," + "{without_tax_sum:" + realmGet$without_tax_sum() + "}" + "," + "{with_tax_sum:" + realmGet$with_tax_sum() + "}" + "," + "{tax_sum:" + realmGet$tax_sum() + "}" + "," + "{transactions:" + "RealmList<TermWiseTransactions>[" + realmGet$transactions().size() + "]" + "}" + "]";
  }

  static final class TermWiseTermsColumnInfo extends io.realm.internal.ColumnInfo {
    long itemNameIndex;

    long withoutTaxSumIndex;

    long withTaxSumIndex;

    long taxSumIndex;

    long transactionsIndex;

    TermWiseTermsColumnInfo(OsSchemaInfo schemaInfo) {
      // The 5 is the number of column entries registered below.
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TermWiseTerms");
      this.itemNameIndex = addColumnDetails("item_name", "item_name", objectSchemaInfo);
      this.withoutTaxSumIndex = addColumnDetails("without_tax_sum", "without_tax_sum", objectSchemaInfo);
      this.withTaxSumIndex = addColumnDetails("with_tax_sum", "with_tax_sum", objectSchemaInfo);
      this.taxSumIndex = addColumnDetails("tax_sum", "tax_sum", objectSchemaInfo);
      this.transactionsIndex = addColumnDetails("transactions", "transactions", objectSchemaInfo);
    }

    @Override
    protected final void copy(io.realm.internal.ColumnInfo rawSrc,
        io.realm.internal.ColumnInfo rawDst) {
      // Copies all five indices from src into dst.
      final com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo src = (com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo) rawSrc;
      final com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo dst = (com_bellevan_app_models_TermWiseTermsRealmProxy.TermWiseTermsColumnInfo) rawDst;
      dst.itemNameIndex = src.itemNameIndex;
      dst.withoutTaxSumIndex = src.withoutTaxSumIndex;
      dst.withTaxSumIndex = src.withTaxSumIndex;
      dst.taxSumIndex = src.taxSumIndex;
      dst.transactionsIndex = src.transactionsIndex;
    }
  }
}

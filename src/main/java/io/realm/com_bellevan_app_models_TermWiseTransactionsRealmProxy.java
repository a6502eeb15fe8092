/*
 * Binds the TermWiseTransactions model to an eight-column table: each realmGet$/realmSet$ override
 * reads or writes one column of the row held in proxyState, at a column index resolved once by
 * name in TermWiseTransactionsColumnInfo. Both places here that construct a proxy do so between
 * objectContext.g(...) and objectContext.a(), because b() pulls the realm, row and column info out
 * of that context. copyOrUpdate sends an object to update when update is requested and its
 * order_id already has a row, and to insert otherwise; both fill an OsObjectBuilder column by
 * column. createDetachedCopy goes the other way, copying a row's values into a plain
 * TermWiseTransactions.
 */
package io.realm;

import com.bellevan.app.models.TermWiseTransactions;

import io.realm.exceptions.RealmException;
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

public class com_bellevan_app_models_TermWiseTransactionsRealmProxy extends TermWiseTransactions
    implements RealmObjectProxy {

  /**
   * Filled once by b(), which returns early once this is non-null; every accessor, hashCode and
   * equals dereference it.
   */
  private ProxyState<TermWiseTransactions> proxyState;
  /**
   * Taken from the same object context as proxyState, so its indexes belong to the table of the
   * row this proxy wraps.
   */
  private TermWiseTransactionsColumnInfo columnInfo;

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one resolved column index per persisted field, so accessors can skip the lookup by name
   * on each read or write. A new field needs an index here, a lookup in the constructor, a copy in
   * b(...), a higher count in super(...) and a schema entry.
   */
  static final class TermWiseTransactionsColumnInfo extends ColumnInfo {
    long orderIdIndex;
    long itemIdIndex;
    long itemNameIndex;
    long itemQtyIndex;
    long itemAmtIndex;
    long itemAmtWithoutTaxIndex;
    long itemTaxAmtIndex;
    long typeIndex;

    TermWiseTransactionsColumnInfo(OsSchemaInfo schemaInfo) {
      // The 8 matches the eight indexes looked up below and the eight columns declared in
      // createExpectedObjectSchemaInfo.
      super(8);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("TermWiseTransactions");
      // Each column is looked up under the same name twice, and every name here matches the one
      // used in createExpectedObjectSchemaInfo.
      this.orderIdIndex = a("order_id", "order_id", objectSchemaInfo);
      this.itemIdIndex = a("item_id", "item_id", objectSchemaInfo);
      this.itemNameIndex = a("item_name", "item_name", objectSchemaInfo);
      this.itemQtyIndex = a("item_qty", "item_qty", objectSchemaInfo);
      this.itemAmtIndex = a("item_amt", "item_amt", objectSchemaInfo);
      this.itemAmtWithoutTaxIndex = a("item_amt_without_tax", "item_amt_without_tax", objectSchemaInfo);
      this.itemTaxAmtIndex = a("item_tax_amt", "item_tax_amt", objectSchemaInfo);
      this.typeIndex = a("type", "type", objectSchemaInfo);
    }

    @Override
    protected final void b(ColumnInfo other, ColumnInfo otherDest) {
      TermWiseTransactionsColumnInfo src = (TermWiseTransactionsColumnInfo) other;
      TermWiseTransactionsColumnInfo dst = (TermWiseTransactionsColumnInfo) otherDest;
      dst.orderIdIndex = src.orderIdIndex;
      dst.itemIdIndex = src.itemIdIndex;
      dst.itemNameIndex = src.itemNameIndex;
      dst.itemQtyIndex = src.itemQtyIndex;
      dst.itemAmtIndex = src.itemAmtIndex;
      dst.itemAmtWithoutTaxIndex = src.itemAmtWithoutTaxIndex;
      dst.itemTaxAmtIndex = src.itemTaxAmtIndex;
      dst.typeIndex = src.typeIndex;
    }
  }

  com_bellevan_app_models_TermWiseTransactionsRealmProxy() {
    // proxyState has no initializer, so this relies on b() having set it before this body runs; if
    // it has not, this line throws NullPointerException.
    proxyState.p();
  }

  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    TermWiseTransactionsColumnInfo columnInfo = (TermWiseTransactionsColumnInfo) objectContext.c();
    this.columnInfo = columnInfo;
    proxyState = new ProxyState<TermWiseTransactions>(this);
    proxyState.r(objectContext.e());
    proxyState.s(objectContext.f());
    proxyState.o(objectContext.b());
    proxyState.q(objectContext.d());
  }

  @Override
  public long realmGet$order_id() {
    proxyState.f().d();
    // Reads the column at orderIdIndex from the wrapped row; the call on the previous line always
    // runs first, as in every getter here.
    return proxyState.g().C(columnInfo.orderIdIndex);
  }

  @Override
  public void realmSet$order_id(long value) {
    // Only the branch where proxyState.i() is false does anything, and it always throws, so
    // order_id cannot be set on an existing proxy; when i() is true the value is ignored.
    if (!proxyState.i()) {
      proxyState.f().d();
      // Primary Key
      throw new RealmException("Primary key field 'order_id' cannot be changed after object was created.");
    }
  }

  @Override
  public long realmGet$item_id() {
    proxyState.f().d();
    return proxyState.g().C(columnInfo.itemIdIndex);
  }

  @Override
  public void realmSet$item_id(long value) {
    // Setters share two branches: when proxyState.i() is true they write through the row's table
    // at row index T(), and silently drop the value if proxyState.d() is false; otherwise they
    // write straight to the row after the same preliminary call the getters make.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.itemIdIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.itemIdIndex, value);
    }
  }

  @Override
  public String realmGet$item_name() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.itemNameIndex);
  }

  @Override
  public void realmSet$item_name(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      // A null item_name takes a separate call rather than the String one; item_name and type are
      // the only columns declared with the last schema flag false.
      if (value == null) {
        row.b1().E(columnInfo.itemNameIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.itemNameIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.itemNameIndex);
        return;
      }
      proxyState.g().a(columnInfo.itemNameIndex, value);
    }
  }

  @Override
  public int realmGet$item_qty() {
    proxyState.f().d();
    // The column is read as a long and narrowed to int, keeping only the low 32 bits; values
    // written by realmSet$item_qty come from an int, so they pass through unchanged.
    return (int) proxyState.g().C(columnInfo.itemQtyIndex);
  }

  @Override
  public void realmSet$item_qty(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().D(columnInfo.itemQtyIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.itemQtyIndex, value);
    }
  }

  @Override
  public double realmGet$item_amt() {
    proxyState.f().d();
    return proxyState.g().n(columnInfo.itemAmtIndex);
  }

  @Override
  public void realmSet$item_amt(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().B(columnInfo.itemAmtIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.itemAmtIndex, value);
    }
  }

  @Override
  public double realmGet$item_amt_without_tax() {
    proxyState.f().d();
    return proxyState.g().n(columnInfo.itemAmtWithoutTaxIndex);
  }

  @Override
  public void realmSet$item_amt_without_tax(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().B(columnInfo.itemAmtWithoutTaxIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.itemAmtWithoutTaxIndex, value);
    }
  }

  @Override
  public double realmGet$item_tax_amt() {
    proxyState.f().d();
    return proxyState.g().n(columnInfo.itemTaxAmtIndex);
  }

  @Override
  public void realmSet$item_tax_amt(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      row.b1().B(columnInfo.itemTaxAmtIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.itemTaxAmtIndex, value);
    }
  }

  @Override
  public String realmGet$type() {
    proxyState.f().d();
    return proxyState.g().M(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.typeIndex, row.T(), true);
      } else {
        row.b1().F(columnInfo.typeIndex, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.typeIndex);
        return;
      }
      proxyState.g().a(columnInfo.typeIndex, value);
    }
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 8 is the number of columns declared below; the 0 matches the absence of any link column.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "TermWiseTransactions", false, 8, 0);
    // order_id is the only column whose first flag is true, and it is the column copyOrUpdate
    // searches to find an existing row.
    builder.b("", "order_id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "item_id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "item_name", RealmFieldType.STRING, false, false, false);
    builder.b("", "item_qty", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "item_amt", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "item_amt_without_tax", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "item_tax_amt", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "type", RealmFieldType.STRING, false, false, false);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static TermWiseTransactionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new TermWiseTransactionsColumnInfo(schemaInfo);
  }

  public static TermWiseTransactions copyOrUpdate(Realm realm,
      TermWiseTransactionsColumnInfo columnInfo, TermWiseTransactions newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An unfrozen proxy attached to a realm is checked first: a realm whose b differs from this
    // one's is rejected, and one with the same path o() is returned as it is, with no copy made.
    if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
      if (((RealmObjectProxy) newObject).a().f() != null) {
        final BaseRealm otherRealm = ((RealmObjectProxy) newObject).a().f();
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.o().equals(realm.o())) {
          return newObject;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // A source object already copied in this pass returns its earlier copy, so an object reached
    // twice yields one row, not two.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (TermWiseTransactions) cachedRealmObject;
    }

    TermWiseTransactions realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.b0(TermWiseTransactions.class);
      long pkColumnIndex = columnInfo.orderIdIndex;
      // Finds the row whose order_id equals the incoming value; for example order_id 42 with an
      // existing row leads to update, and with no such row leads to insert.
      long rowIndex = table.c(pkColumnIndex, newObject.realmGet$order_id());
      // -1 means no row with this primary key exists yet
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_bellevan_app_models_TermWiseTransactionsRealmProxy();
          cache.put(newObject, (RealmObjectProxy) realmObject);
        } finally {
          // Runs in finally so the context is cleared even if constructing the proxy throws.
          objectContext.a();
        }
      }
    }
    // When update was requested but no row matched, canUpdate has become false and the object is
    // inserted as a new row.
    return canUpdate ? update(realm, columnInfo, realmObject, newObject, cache, flags) : insert(realm, columnInfo, newObject, update, cache, flags);
  }

  public static TermWiseTransactions insert(Realm realm, TermWiseTransactionsColumnInfo columnInfo,
      TermWiseTransactions object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Same cache check as copyOrUpdate, since insert can also be called directly.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (TermWiseTransactions) cachedRealmObject;
    }

    Table table = realm.b0(TermWiseTransactions.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.Y(columnInfo.orderIdIndex, object.realmGet$order_id());
    builder.Y(columnInfo.itemIdIndex, object.realmGet$item_id());
    builder.f0(columnInfo.itemNameIndex, object.realmGet$item_name());
    builder.W(columnInfo.itemQtyIndex, object.realmGet$item_qty());
    builder.T(columnInfo.itemAmtIndex, object.realmGet$item_amt());
    builder.T(columnInfo.itemAmtWithoutTaxIndex, object.realmGet$item_amt_without_tax());
    builder.T(columnInfo.itemTaxAmtIndex, object.realmGet$item_tax_amt());
    builder.f0(columnInfo.typeIndex, object.realmGet$type());

    // Create the underlying object and cache it
    com_bellevan_app_models_TermWiseTransactionsRealmProxy realmObjectCopy = newProxy(realm, builder.h0());
    // Caching the copy lets later references to the same source object within this call resolve to
    // this row.
    cache.put(object, realmObjectCopy);
    return realmObjectCopy;
  }

  public static TermWiseTransactions createDetachedCopy(TermWiseTransactions realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
    // Returns null past the depth limit; for example maxDepth 0 with currentDepth 1 gives null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already in the cache
    RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
    TermWiseTransactions unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new TermWiseTransactions();
      cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (TermWiseTransactions)cachedObject.b;
      }
      unmanagedObject = (TermWiseTransactions)cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy)realmObject).a().f();
    // Deep copy of all fields - including primary key (does not change value)
    unmanagedObject.realmSet$order_id(realmObject.realmGet$order_id());
    unmanagedObject.realmSet$item_id(realmObject.realmGet$item_id());
    unmanagedObject.realmSet$item_name(realmObject.realmGet$item_name());
    unmanagedObject.realmSet$item_qty(realmObject.realmGet$item_qty());
    unmanagedObject.realmSet$item_amt(realmObject.realmGet$item_amt());
    unmanagedObject.realmSet$item_amt_without_tax(realmObject.realmGet$item_amt_without_tax());
    unmanagedObject.realmSet$item_tax_amt(realmObject.realmGet$item_tax_amt());
    unmanagedObject.realmSet$type(realmObject.realmGet$type());
    return unmanagedObject;
  }

  static com_bellevan_app_models_TermWiseTransactionsRealmProxy newProxy(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // The column info for this proxy comes from the realm's schema via p().c(...), not from a
    // caller, and objectContext.a() runs right after construction.
    objectContext.g(realm, row, realm.p().c(TermWiseTransactions.class), false, Collections.<String> emptyList());
    com_bellevan_app_models_TermWiseTransactionsRealmProxy proxy = new com_bellevan_app_models_TermWiseTransactionsRealmProxy();
    objectContext.a();
    return proxy;
  }

  static TermWiseTransactions update(Realm realm, TermWiseTransactionsColumnInfo columnInfo,
      TermWiseTransactions realmObject, TermWiseTransactions newObject, Map<RealmModel,
      RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.b0(TermWiseTransactions.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.Y(columnInfo.orderIdIndex, newObject.realmGet$order_id());
    builder.Y(columnInfo.itemIdIndex, newObject.realmGet$item_id());
    builder.f0(columnInfo.itemNameIndex, newObject.realmGet$item_name());
    builder.W(columnInfo.itemQtyIndex, newObject.realmGet$item_qty());
    builder.T(columnInfo.itemAmtIndex, newObject.realmGet$item_amt());
    builder.T(columnInfo.itemAmtWithoutTaxIndex, newObject.realmGet$item_amt_without_tax());
    builder.T(columnInfo.itemTaxAmtIndex, newObject.realmGet$item_tax_amt());
    builder.f0(columnInfo.typeIndex, newObject.realmGet$type());

    // builder.j0() writes to the existing row; the method then returns the proxy that copyOrUpdate
    // made for that row, not a new object.
    builder.j0();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter below reads the underlying row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("TermWiseTransactions = proxy[");
    stringBuilder.append("{order_id:");
    stringBuilder.append(realmGet$order_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_id:");
    stringBuilder.append(realmGet$item_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_name:");
    // Null strings are printed as the word null.
    stringBuilder.append(realmGet$item_name() != null ? realmGet$item_name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_qty:");
    stringBuilder.append(realmGet$item_qty());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_amt:");
    stringBuilder.append(realmGet$item_amt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_amt_without_tax:");
    stringBuilder.append(realmGet$item_amt_without_tax());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{item_tax_amt:");
    stringBuilder.append(realmGet$item_tax_amt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // The hash depends on realm name, table name and row index only, so changing a field value
    // leaves it unchanged; equal objects share all three, so their hashes match.
    String realmName = proxyState.f().o();
    String tableName = proxyState.g().b1().p();
    long rowIndex = proxyState.g().T();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XOR of its high and low halves; for rowIndex 5
    // this gives 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another proxy of exactly this class can compare equal; an unmanaged
    // TermWiseTransactions never does.
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_TermWiseTransactionsRealmProxy aTermWiseTransactions = (com_bellevan_app_models_TermWiseTransactionsRealmProxy)o;

    BaseRealm realm = proxyState.f();
    BaseRealm otherRealm = aTermWiseTransactions.proxyState.f();
    String path = realm.o();
    String otherPath = otherRealm.o();
    // Two proxies are equal only when paths, t(), version IDs, table names and row indexes all
    // match, so the same row read at different versions compares unequal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.t() != otherRealm.t()) return false;
    if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
      return false;
    }

    String tableName = proxyState.g().b1().p();
    String otherTableName = aTermWiseTransactions.proxyState.g().b1().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
      return false;
    if (proxyState.g().T() != aTermWiseTransactions.proxyState.g().T()) return false;

    return true;
  }
}

/*
 * Provides the managed side of HeatMapOrders in Realm: a proxy subclass whose getters and setters
 * read and write a table row through column keys held in the nested class a, plus static helpers
 * that copy objects in and out. Objects enter a Realm through d, which returns objects already in
 * the target Realm and otherwise hands them to c. c builds the row for the four scalar properties
 * and then copies or reuses the linked Customer, Merchant and ServerDate objects. f goes the other
 * way and produces depth-limited unmanaged copies, while g builds the schema once and i binds a
 * new proxy to a row through the thread-local context that b() later reads. The copy helpers share
 * an identity cache, so an object reached twice is copied once.
 */
package io.realm;

import com.bellevan.app.models.Customer;
import com.bellevan.app.models.HeatMapOrders;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.ServerDate;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class com_bellevan_app_models_HeatMapOrdersRealmProxy extends HeatMapOrders
    implements RealmObjectProxy {

  /**
   * Built once when the class loads; h() hands out this same instance.
   */
  private static final OsObjectSchemaInfo c = g();

  /**
   * Column keys for the seven properties, taken from the thread-local context in b(); every
   * accessor indexes the row with them.
   */
  private com_bellevan_app_models_HeatMapOrdersRealmProxy.a a_4;
  /**
   * Set only in b(), which returns early once it is non-null, so the state is created at most once
   * per proxy.
   */
  private ProxyState<HeatMapOrders> b;

  com_bellevan_app_models_HeatMapOrdersRealmProxy() {
    b.p();
  }

  // Copies an unmanaged object and the objects it links to into the given Realm.
  public static HeatMapOrders c(Realm realm, com_bellevan_app_models_HeatMapOrdersRealmProxy.a columnInfo, HeatMapOrders newObject,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Checking the cache first means an object already copied in this call tree, or in an earlier
    // one sharing the map, yields its existing managed copy instead of a second row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (HeatMapOrders) cachedRealmObject;
    }
    Table table = realm.b0(HeatMapOrders.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Y(columnInfo.e, newObject.realmGet$Order_id());
    builder.T(columnInfo.f, newObject.realmGet$create_latitude());
    builder.T(columnInfo.g, newObject.realmGet$create_longitude());
    builder.f0(columnInfo.h, newObject.realmGet$create_address());
    // The row is created from the scalar values before any link is set, and the new proxy is
    // cached right after, so a link graph leading back to this object finds the copy instead of
    // recursing.
    com_bellevan_app_models_HeatMapOrdersRealmProxy managedCopy = i(realm, builder.h0());
    cache.put(newObject, managedCopy);

    // Each link follows the same three cases: null clears it, an object already in the cache
    // reuses its managed copy, and anything else goes through that type's own d. For example, two
    // orders sharing one Merchant and copied with the same cache produce one Merchant row, and the
    // second order links to it.
    Customer customerObj = newObject.realmGet$customer();
    if (customerObj == null) {
      managedCopy.realmSet$customer(null);
    } else {
      Customer cachedcustomer = (Customer) cache.get(customerObj);
      if (cachedcustomer != null) {
        managedCopy.realmSet$customer(cachedcustomer);
      } else {
        // update, cache and flags are forwarded unchanged, so the linked copy follows the same
        // options and shares the same identity map.
        managedCopy.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.d(realm, (com_bellevan_app_models_CustomerRealmProxy.a) realm.p().c(Customer.class), customerObj, update, cache, flags));
      }
    }

    Merchant merchantObj = newObject.realmGet$merchant();
    if (merchantObj == null) {
      managedCopy.realmSet$merchant(null);
    } else {
      Merchant cachedmerchant = (Merchant) cache.get(merchantObj);
      if (cachedmerchant != null) {
        managedCopy.realmSet$merchant(cachedmerchant);
      } else {
        managedCopy.realmSet$merchant(com_bellevan_app_models_MerchantRealmProxy.d(realm, (com_bellevan_app_models_MerchantRealmProxy.a) realm.p().c(Merchant.class), merchantObj, update, cache, flags));
      }
    }

    ServerDate order_created_dateObj = newObject.realmGet$order_created_date();
    if (order_created_dateObj == null) {
      managedCopy.realmSet$order_created_date(null);
    } else {
      ServerDate cachedorder_created_date = (ServerDate) cache.get(order_created_dateObj);
      if (cachedorder_created_date != null) {
        managedCopy.realmSet$order_created_date(cachedorder_created_date);
      } else {
        managedCopy.realmSet$order_created_date(com_bellevan_app_models_ServerDateRealmProxy.d(realm, (com_bellevan_app_models_ServerDateRealmProxy.a) realm.p().c(ServerDate.class), order_created_dateObj, update, cache, flags));
      }
    }
    return managedCopy;
  }

  // Returns the object itself when it already belongs to this Realm, otherwise copies it in.
  public static HeatMapOrders d(Realm realm, com_bellevan_app_models_HeatMapOrdersRealmProxy.a columnInfo, HeatMapOrders object,
      boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects skip this check and are always copied unless the cache already holds them.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.a().f() != null) {
        BaseRealm otherRealm = proxy.a().f();
        // A proxy whose realm differs from the target in its b field is rejected with
        // IllegalArgumentException before any copying.
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // When both realms report equal o() values, the object is returned unchanged and no cache
        // entry is added.
        if (otherRealm.o().equals(realm.o())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    // Reached for unmanaged objects, frozen objects and proxies from a realm with a different o();
    // a cached entry wins over making a new copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (HeatMapOrders) cachedRealmObject;
    }
    return c(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Each call builds a fresh set of column keys from the given schema info; class a shows how the
   * keys are resolved.
   */
  public static com_bellevan_app_models_HeatMapOrdersRealmProxy.a e(OsSchemaInfo schemaInfo) {
    return new com_bellevan_app_models_HeatMapOrdersRealmProxy.a(schemaInfo);
  }

  // Builds the schema of the HeatMapOrders table.
  private static OsObjectSchemaInfo g() {
    // The property names declared here must match the names class a looks up. Order_id and the two
    // coordinates differ from create_address only in the last flag, and the three links name their
    // target classes.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "HeatMapOrders", false, 7, 0);
    builder.b("", "Order_id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "create_latitude", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "create_longitude", RealmFieldType.DOUBLE, false, false, true);
    builder.b("", "create_address", RealmFieldType.STRING, false, false, false);
    builder.a("", "customer", RealmFieldType.OBJECT, "Customer");
    builder.a("", "merchant", RealmFieldType.OBJECT, "Merchant");
    builder.a("", "order_created_date", RealmFieldType.OBJECT, "ServerDate");
    return builder.d();
  }

  // Creates a proxy bound to the given row.
  static com_bellevan_app_models_HeatMapOrdersRealmProxy i(BaseRealm realm, Row row) {
    // The context is filled with the realm, the row and the HeatMapOrders column info before the
    // proxy is constructed; b() reads its column info and state from this same thread-local
    // context, so this order must hold.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.k.get();
    objectContext.g(realm, row, realm.p().c(HeatMapOrders.class), false, Collections.<String>emptyList());
    com_bellevan_app_models_HeatMapOrdersRealmProxy obj = new com_bellevan_app_models_HeatMapOrdersRealmProxy();
    objectContext.a();
    return obj;
  }

  @Override
  public void b() {
    // Makes the method idempotent: a second call keeps the existing state and column keys.
    if (b != null) {
      return;
    }
    BaseRealm.RealmObjectContext realmThreadLocalState = BaseRealm.k.get();
    // The cast assumes the context was filled with this class's column info, as i does.
    a_4 = (com_bellevan_app_models_HeatMapOrdersRealmProxy.a) realmThreadLocalState.c();
    b = new ProxyState<HeatMapOrders>(this);
    b.r(realmThreadLocalState.e());
    b.s(realmThreadLocalState.f());
    b.o(realmThreadLocalState.b());
    b.q(realmThreadLocalState.d());
  }

  @Override
  public ProxyState<?> a() {
    return b;
  }

  @Override
  public long realmGet$Order_id() {
    // Every getter calls b.f().d() before it touches the row.
    b.f().d();
    return b.g().C(a_4.e);
  }

  @Override
  public void realmSet$Order_id(long value) {
    // Setters take one of two paths: when b.i() holds, the write happens only if b.d() also holds
    // and goes through row.b1() keyed by row.T(); otherwise the row is written directly after
    // b.f().d().
    if (b.i()) {
      if (b.d()) {
        Row row = b.g();
        row.b1().D(a_4.e, row.T(), value, true);
      }
    } else {
      b.f().d();
      b.g().d(a_4.e, value);
    }
  }

  @Override
  public double realmGet$create_latitude() {
    b.f().d();
    return b.g().n(a_4.f);
  }

  @Override
  public void realmSet$create_latitude(double value) {
    if (b.i()) {
      if (b.d()) {
        Row row = b.g();
        row.b1().B(a_4.f, row.T(), value, true);
      }
    } else {
      b.f().d();
      b.g().P(a_4.f, value);
    }
  }

  @Override
  public double realmGet$create_longitude() {
    b.f().d();
    return b.g().n(a_4.g);
  }

  @Override
  public void realmSet$create_longitude(double value) {
    if (b.i()) {
      if (b.d()) {
        Row row = b.g();
        row.b1().B(a_4.g, row.T(), value, true);
      }
    } else {
      b.f().d();
      b.g().P(a_4.g, value);
    }
  }

  @Override
  public String realmGet$create_address() {
    b.f().d();
    return b.g().M(a_4.h);
  }

  @Override
  public void realmSet$create_address(String value) {
    if (b.i()) {
      if (b.d()) {
        Row row = b.g();
        // A null address uses a separate call in both paths instead of passing null as the value.
        if (value == null) {
          row.b1().E(a_4.h, row.T(), true);
        } else {
          row.b1().F(a_4.h, row.T(), value, true);
        }
      }
    } else {
      b.f().d();
      if (value == null) {
        b.g().i(a_4.h);
      } else {
        b.g().a(a_4.h, value);
      }
    }
  }

  @Override
  public Customer realmGet$customer() {
    b.f().d();
    // Returns null without any lookup when L holds for the customer column; otherwise b.f().k
    // resolves the key read by q into a Customer.
    if (b.g().L(a_4.i)) {
      return null;
    }
    return b.f().k(Customer.class, b.g().q(a_4.i), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$customer(Customer value) {
    Realm realm = (Realm) b.f();
    RealmModel realmModel = value;
    if (b.i()) {
      if (b.d()) {
        // In the first path, a property named in b.e() is left untouched, and an unmanaged value
        // is first passed through realm.O, so only a managed object's row key is stored.
        if (b.e().contains("customer")) {
          return;
        }
        if (value != null) {
          boolean isManaged = RealmObject.isManaged(realmModel);
          if (!isManaged) {
            realmModel = realm.O(value);
          }
        }
        Row row = b.g();
        if (realmModel == null) {
          row.G(a_4.i);
        } else {
          // b.c is called with the value before its row key, read through the value's own proxy
          // state, is written into the link column.
          b.c(realmModel);
          row.b1().C(a_4.i, row.T(), ((RealmObjectProxy) realmModel).a().g().T(), true);
        }
      }
    } else {
      b.f().d();
      if (value == null) {
        b.g().G(a_4.i);
      } else {
        b.c(realmModel);
        b.g().c(a_4.i, ((RealmObjectProxy) realmModel).a().g().T());
      }
    }
  }

  @Override
  public Merchant realmGet$merchant() {
    b.f().d();
    // Same null handling as the customer getter, applied to the merchant column.
    if (b.g().L(a_4.j)) {
      return null;
    }
    return b.f().k(Merchant.class, b.g().q(a_4.j), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$merchant(Merchant value) {
    Realm realm = (Realm) b.f();
    RealmModel realmModel = value;
    if (b.i()) {
      if (b.d()) {
        // Mirrors realmSet$customer for the merchant column, including the early return when
        // "merchant" is in b.e().
        if (b.e().contains("merchant")) {
          return;
        }
        if (value != null) {
          boolean isManaged = RealmObject.isManaged(realmModel);
          if (!isManaged) {
            realmModel = realm.O(value);
          }
        }
        Row row = b.g();
        if (realmModel == null) {
          row.G(a_4.j);
        } else {
          b.c(realmModel);
          row.b1().C(a_4.j, row.T(), ((RealmObjectProxy) realmModel).a().g().T(), true);
        }
      }
    } else {
      b.f().d();
      if (value == null) {
        b.g().G(a_4.j);
      } else {
        b.c(realmModel);
        b.g().c(a_4.j, ((RealmObjectProxy) realmModel).a().g().T());
      }
    }
  }

  @Override
  public ServerDate realmGet$order_created_date() {
    b.f().d();
    if (b.g().L(a_4.k)) {
      return null;
    }
    return b.f().k(ServerDate.class, b.g().q(a_4.k), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$order_created_date(ServerDate value) {
    Realm realm = (Realm) b.f();
    RealmModel realmModel = value;
    if (b.i()) {
      if (b.d()) {
        // Same structure as the other link setters; here the unmanaged value in this path passes
        // through realm.L.
        if (b.e().contains("order_created_date")) {
          return;
        }
        if (value != null) {
          boolean isManaged = RealmObject.isManaged(realmModel);
          if (!isManaged) {
            realmModel = realm.L(value);
          }
        }
        Row row = b.g();
        if (realmModel == null) {
          row.G(a_4.k);
        } else {
          b.c(realmModel);
          row.b1().C(a_4.k, row.T(), ((RealmObjectProxy) realmModel).a().g().T(), true);
        }
      }
    } else {
      b.f().d();
      if (value == null) {
        b.g().G(a_4.k);
      } else {
        b.c(realmModel);
        b.g().c(a_4.k, ((RealmObjectProxy) realmModel).a().g().T());
      }
    }
  }

  public static OsObjectSchemaInfo h() {
    return c;
  }

  // Creates an unmanaged copy of the object, following links up to maxDepth.
  public static HeatMapOrders f(HeatMapOrders realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Depth limit: beyond maxDepth, or for a null source, the link is left null in the caller's
    // copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache is keyed by the managed source, so a row reached along several paths maps to one
    // unmanaged object.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    HeatMapOrders unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new HeatMapOrders();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy cached at the same or a lower depth is returned as is. If it was made deeper, it is
      // refilled from this shallower depth so its links get more room. With maxDepth 1, an order
      // first met at depth 1 has null links, since those would sit at depth 2, but when met again
      // at depth 0 it is rewritten with links copied at depth 1.
      if (currentDepth >= cachedObject.a) {
        return (HeatMapOrders) cachedObject.b;
      }
      unmanagedObject = (HeatMapOrders) cachedObject.b; // Reuse the cached object, now reached at a lower depth.
      cachedObject.a = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();

    // Scalars are copied at any depth; only links use nextDepth, so the depth counts link hops.
    int nextDepth = currentDepth + 1;

    // Deep copy of Order_id
    unmanagedObject.realmSet$Order_id(realmObject.realmGet$Order_id());

    // Deep copy of create_latitude
    unmanagedObject.realmSet$create_latitude(realmObject.realmGet$create_latitude());

    // Deep copy of create_longitude
    unmanagedObject.realmSet$create_longitude(realmObject.realmGet$create_longitude());

    // Deep copy of create_address
    unmanagedObject.realmSet$create_address(realmObject.realmGet$create_address());

    // Deep copy of customer
    unmanagedObject.realmSet$customer(com_bellevan_app_models_CustomerRealmProxy.f(realmObject.realmGet$customer(), nextDepth, maxDepth, cache));

    // Deep copy of merchant
    unmanagedObject.realmSet$merchant(com_bellevan_app_models_MerchantRealmProxy.f(realmObject.realmGet$merchant(), nextDepth, maxDepth, cache));

    // Deep copy of order_created_date
    unmanagedObject.realmSet$order_created_date(com_bellevan_app_models_ServerDateRealmProxy.f(realmObject.realmGet$order_created_date(), nextDepth, maxDepth, cache));

    return unmanagedObject;
  }

  @Override
  public String toString() {
    // An invalid object yields a fixed string without reading the row, which every getter would
    // need.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("HeatMapOrders = proxy[");
    stringBuilder.append("{Order_id:");
    stringBuilder.append(realmGet$Order_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{create_latitude:");
    stringBuilder.append(realmGet$create_latitude());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{create_longitude:");
    stringBuilder.append(realmGet$create_longitude());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{create_address:");
    stringBuilder.append(realmGet$create_address() != null ? realmGet$create_address() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{customer:");
    // Links print only their type name or "null", as in HeatMapOrders =
    // proxy[{Order_id:5},{create_latitude:1.5},{create_longitude:2.0},{create_address:null},{customer:Customer},...],
    // so the output never follows linked objects.
    stringBuilder.append(realmGet$customer() != null ? "Customer" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{merchant:");
    stringBuilder.append(realmGet$merchant() != null ? "Merchant" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{order_created_date:");
    stringBuilder.append(realmGet$order_created_date() != null ? "ServerDate" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Uses the same three values that equals compares, namely o(), the table name from p() and the
    // row key T(), so equal objects share a hash; equals also checks t() and the version, which
    // only narrows equality.
    String realmName = b.f().o();
    String tableName = b.g().b1().p();
    long rowIndex = b.g().T();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row key into an int: for key 5 the high half is 0, giving 5; for 2^32 + 1
    // the two halves are both 1 and cancel to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // An exact class match is required, so an unmanaged HeatMapOrders never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_HeatMapOrdersRealmProxy aHeatMapOrders = (com_bellevan_app_models_HeatMapOrdersRealmProxy)o;

    BaseRealm otherRealm = aHeatMapOrders.b.f();
    String path = b.f().o();
    String otherPath = otherRealm.o();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // Beyond the o() value, both realms must agree on t() and on the version ID of e, so the same
    // row seen through realms at different version IDs is not equal.
    if (b.f().t() != otherRealm.t()) return false;
    if (!b.f().e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = b.g().b1().p();
    String otherTableName = aHeatMapOrders.b.g().b1().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (b.g().T() != aHeatMapOrders.b.g().T()) return false;

    return true;
  }

  /**
   * Holds the column key of each HeatMapOrders property, e to k in order: Order_id,
   * create_latitude, create_longitude, create_address, customer, merchant, order_created_date.
   */
  static final class a extends io.realm.internal.ColumnInfo {
    long e;
    long f;
    long g;
    long h;
    long i;
    long j;
    long k;

    a(OsSchemaInfo schemaInfo) {
      // The count passed to super matches the seven columns looked up below; adding a property
      // means changing it together with a new field, a lookup here and a line in b.
      super(7);
      // Columns are resolved by name from the HeatMapOrders schema, so these names must match the
      // ones declared in g.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("HeatMapOrders");
      this.e = a("Order_id", "Order_id", objectSchemaInfo);
      this.f = a("create_latitude", "create_latitude", objectSchemaInfo);
      this.g = a("create_longitude", "create_longitude", objectSchemaInfo);
      this.h = a("create_address", "create_address", objectSchemaInfo);
      this.i = a("customer", "customer", objectSchemaInfo);
      this.j = a("merchant", "merchant", objectSchemaInfo);
      this.k = a("order_created_date", "order_created_date", objectSchemaInfo);
    }

    @Override
    protected final void b(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
      // Both arguments are cast to this class, so a ColumnInfo of another type fails with
      // ClassCastException; every key is then copied from src into dst.
      final com_bellevan_app_models_HeatMapOrdersRealmProxy.a srcInfo = (com_bellevan_app_models_HeatMapOrdersRealmProxy.a) src;
      final com_bellevan_app_models_HeatMapOrdersRealmProxy.a dstInfo = (com_bellevan_app_models_HeatMapOrdersRealmProxy.a) dst;
      dstInfo.e = srcInfo.e;
      dstInfo.f = srcInfo.f;
      dstInfo.g = srcInfo.g;
      dstInfo.h = srcInfo.h;
      dstInfo.i = srcInfo.i;
      dstInfo.j = srcInfo.j;
      dstInfo.k = srcInfo.k;
    }
  }
}

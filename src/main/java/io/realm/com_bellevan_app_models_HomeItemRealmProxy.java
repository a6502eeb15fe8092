/*
 * Backs the HomeItem model with a proxy whose id and name accessors read and write columns of a
 * stored row, found through the column indexes held in HomeItemColumnInfo. newProxyInstance loads
 * a realm, row and column info into the context object from BaseRealm.k around construction, and
 * the first call to b() copies that context into a ProxyState. copyOrUpdate and copy turn a source
 * HomeItem into a stored row, and a caller-supplied map ensures each source object is copied once
 * per call chain; createDetachedCopy goes the other way and fills a plain HomeItem. equals and
 * hashCode identify a proxy by its realm's o() value, its table name and its row index, never by
 * field values.
 */
package io.realm;

import com.bellevan.app.models.HomeItem;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheEntry;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class com_bellevan_app_models_HomeItemRealmProxy extends HomeItem
    implements RealmObjectProxy {

  /**
   * Holds the column index of each HomeItem field, resolved by name against the "HomeItem" schema
   * entry; super(2) receives the count of the two columns added in the constructor.
   */
  static final class HomeItemColumnInfo extends ColumnInfo {
    long idIndex;
    long nameIndex;

    HomeItemColumnInfo(OsSchemaInfo schemaInfo) {
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("HomeItem");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
    }

    /**
     * Copies both column indexes from src to dst; both arguments must be HomeItemColumnInfo or the
     * casts throw ClassCastException.
     */
    @Override
    protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final HomeItemColumnInfo src = (HomeItemColumnInfo) rawSrc;
      final HomeItemColumnInfo dst = (HomeItemColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
    }
  }

  private HomeItemColumnInfo columnInfo;
  /**
   * Set only by b(); every accessor dereferences it, so b() must have run before any getter or
   * setter is used.
   */
  private ProxyState<HomeItem> proxyState;

  com_bellevan_app_models_HomeItemRealmProxy() {
    proxyState.p();
  }

  /**
   * Does its work only once, because a non-null proxyState makes it return at once. It reads the
   * column info and four values from the context at the time of the call and copies them into a
   * new ProxyState, so what it sets up depends on what newProxyInstance or copyOrUpdate last
   * loaded into that context.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (HomeItemColumnInfo) context.c();
    proxyState = new ProxyState<HomeItem>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  /**
   * Calls f().d() on the realm before every read, then reads the id at columnInfo.idIndex from the
   * row.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.f().d();
    return (long) proxyState.g().C(columnInfo.idIndex);
  }

  /**
   * Takes one of three paths. If proxyState.i() holds but d() does not, the value is dropped. If
   * both hold, the write goes to the row's table, keyed by row.T(). Otherwise f().d() runs first
   * and the value is written through the row itself.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().D(columnInfo.idIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.idIndex, value);
    }
  }

  @Override
  public String realmGet$name() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.nameIndex);
  }

  /**
   * Follows the same three paths as realmSet$id, but a null value is routed to a separate call (E
   * on the table, i on the row) in place of the string write (F on the table, a on the row).
   */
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

  /**
   * Exposes the ProxyState so static helpers such as copyOrUpdate and createDetachedCopy can reach
   * the owning realm through f().
   */
  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  /**
   * Describes the HomeItem table as two columns, an INTEGER id and a STRING name; the id flags
   * here (false, false, true) differ from those of Image's id, which Image's copyOrUpdate uses as
   * a lookup key.
   */
  private static OsObjectSchemaInfo buildExpectedSchemaInfo() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "HomeItem", false, 2, 0);
    builder.b("", "id", RealmFieldType.INTEGER, false, false, true);
    builder.b("", "name", RealmFieldType.STRING, false, false, false);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedSchemaInfo;
  }

  public static HomeItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new HomeItemColumnInfo(schemaInfo);
  }

  /**
   * Built once when the class initializes; getExpectedObjectSchemaInfo returns this same instance
   * on every call.
   */
  private static final OsObjectSchemaInfo expectedSchemaInfo = buildExpectedSchemaInfo();

  static com_bellevan_app_models_HomeItemRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Attach the row to the thread's object context while the proxy is constructed.
    final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    // The constructor runs between g(...) and a() on the same context object, so the context holds
    // this realm, row and HomeItem column info only while the new proxy is built.
    threadState.g(realm, row,
        realm.p().c(HomeItem.class), false, Collections.<String>emptyList());
    com_bellevan_app_models_HomeItemRealmProxy obj = new com_bellevan_app_models_HomeItemRealmProxy();
    threadState.a();
    return obj;
  }

  /**
   * A live (non-frozen) proxy is returned unchanged when its realm has the same o() value as
   * realm, and IllegalArgumentException is thrown when its realm's b field differs. Failing that,
   * a proxy already cached for object is returned, and only then does copy create a new row.
   */
  public static HomeItem copyOrUpdate(Realm realm, HomeItemColumnInfo columnInfo, HomeItem object, boolean canUpdate, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.a().f() != null) {
        final BaseRealm otherRealm = cachedRealmObject.a().f();
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.o().equals(realm.o())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (HomeItem) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, canUpdate, cache, flags);
  }

  /**
   * Checks the cache again so that a source object reached twice yields one row. It writes id and
   * name into an OsObjectBuilder, lets h0() produce the row, wraps that row with newProxyInstance,
   * and caches the proxy under the source object before returning it.
   */
  public static HomeItem copy(Realm realm, HomeItemColumnInfo columnInfo, HomeItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (HomeItem) cachedRealmObject;
    }

    Table table = realm.b0(HomeItem.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.Y(columnInfo.idIndex, newObject.realmGet$id());
    builder.f0(columnInfo.nameIndex, newObject.realmGet$name());

    // Create the underlying object and cache it
    com_bellevan_app_models_HomeItemRealmProxy realmObjectCopy = newProxyInstance(realm, builder.h0());
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Returns null past maxDepth or for null input. The cache records the depth at which each copy
   * was made: a copy met again at the same or a greater depth is returned as is, while one met
   * shallower (cached at 3, now reached at 1) is reused, gets depth 1 recorded, and has its fields
   * copied again. realmObject must implement RealmObjectProxy or the cast below throws
   * ClassCastException.
   */
  public static HomeItem createDetachedCopy(HomeItem realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, CacheEntry<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
    HomeItem unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new HomeItem();
      cache.put(realmObject, new CacheEntry<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (HomeItem) cachedObject.b;
      } else {
        unmanagedObject = (HomeItem) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
    // Deep copy of id
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    // Deep copy of name
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    return unmanagedObject;
  }

  /**
   * Returns "Invalid object" when RealmObject.isValid fails; otherwise id 7 with a null name
   * yields "HomeItem = proxy[{id:7},{name:null}]".
   */
  @SuppressWarnings("ArrayToString")
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("HomeItem = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines the same three values that equals compares, so equal proxies hash alike. The long row
   * index is folded into an int by XOR with its upper half: 4294967297 (2^32 + 1) gives
   * 4294967296, which casts to 0.
   */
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

  /**
   * Two proxies are equal only if they share the class, the realm's o() value (two nulls match),
   * the t() result, the version ID, the table name and the row index.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_HomeItemRealmProxy aHomeItem = (com_bellevan_app_models_HomeItemRealmProxy)o;

    BaseRealm otherRealm = aHomeItem.proxyState.f();
    BaseRealm thisRealm = proxyState.f();
    String path1 = thisRealm.o();
    String path2 = otherRealm.o();
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
    if (thisRealm.t() != otherRealm.t()) return false;
    if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = proxyState.g().b1().p();
    String otherTableName = aHomeItem.proxyState.g().b1().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().T() != aHomeItem.proxyState.g().T()) return false;

    return true;
  }
}

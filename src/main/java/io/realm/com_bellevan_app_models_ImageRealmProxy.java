/*
 * Backs the Image model with a proxy whose id and path accessors work on a stored row through the
 * column indexes in ImageColumnInfo, and whose id cannot be changed once the object exists. When
 * copyOrUpdate is allowed to update, it looks up the row whose id equals the source's id; on a
 * match it overwrites that row through update, and only when there is no match does it insert one
 * with copy. Both paths record their results in a caller-supplied map, so each source object
 * becomes one proxy per call chain. createDetachedCopy rebuilds a plain Image, and equals and
 * hashCode identify a proxy by the realm's o() value, the table name and the row index.
 */
package io.realm;

import com.bellevan.app.models.Image;

import io.realm.exceptions.RealmException;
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
public class com_bellevan_app_models_ImageRealmProxy extends Image
    implements RealmObjectProxy {

  /**
   * Resolves the column indexes of id and path by name from the "Image" schema entry.
   */
  static final class ImageColumnInfo extends ColumnInfo {
    long idIndex;
    long pathIndex;

    ImageColumnInfo(OsSchemaInfo schemaInfo) {
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Image");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
    }

    /**
     * Copies idIndex and pathIndex from src to dst; both arguments must be ImageColumnInfo for the
     * casts to succeed.
     */
    @Override
    protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ImageColumnInfo src = (ImageColumnInfo) rawSrc;
      final ImageColumnInfo dst = (ImageColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.pathIndex = src.pathIndex;
    }
  }

  private ImageColumnInfo columnInfo;
  /**
   * Filled only by b(); every accessor dereferences it, so b() must run first.
   */
  private ProxyState<Image> proxyState;

  com_bellevan_app_models_ImageRealmProxy() {
    proxyState.p();
  }

  /**
   * Initializes only once: it returns at once when proxyState is already set, and otherwise builds
   * a ProxyState from the column info and four values held by the context from BaseRealm.k at the
   * time of the call.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.k.get();
    columnInfo = (ImageColumnInfo) context.c();
    proxyState = new ProxyState<Image>(this);
    proxyState.r(context.e());
    proxyState.s(context.f());
    proxyState.o(context.b());
    proxyState.q(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.f().d();
    return (long) proxyState.g().C(columnInfo.idIndex);
  }

  /**
   * Outside the branch where proxyState.i() holds, this setter always throws RealmException after
   * f().d(), so id stays fixed once the object exists. Inside that branch the value is ignored,
   * and copy sets id through the builder instead.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.i()) {
      // Ignored while the object is being constructed
    } else {
      proxyState.f().d();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public String realmGet$path() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.pathIndex);
  }

  /**
   * Writes through the table, keyed by row.T(), when i() and d() both hold; drops the value when
   * only i() holds; and otherwise writes through the row after f().d(). A null value goes to E or
   * i in place of F or a.
   */
  @Override
  public void realmSet$path(String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.pathIndex, row.T(), true);
        return;
      }
      row.b1().F(columnInfo.pathIndex, row.T(), value, true);
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.pathIndex);
        return;
      }
      proxyState.g().a(columnInfo.pathIndex, value);
    }
  }

  @Override
  public ProxyState<?> a() {
    return proxyState;
  }

  /**
   * Declares Image as an INTEGER id and a STRING path. The first flag on id is true, and it is the
   * one setting that differs from HomeItem's id, matching id's role as the value copyOrUpdate
   * searches on.
   */
  private static OsObjectSchemaInfo buildExpectedSchemaInfo() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Image", false, 2, 0);
    builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
    builder.b("", "path", RealmFieldType.STRING, false, false, false);
    return builder.d();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedSchemaInfo;
  }

  public static ImageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ImageColumnInfo(schemaInfo);
  }

  /**
   * Created once when the class initializes and shared by every getExpectedObjectSchemaInfo call.
   */
  private static final OsObjectSchemaInfo expectedSchemaInfo = buildExpectedSchemaInfo();

  static com_bellevan_app_models_ImageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Attach the row to the thread's object context while the proxy is constructed.
    final BaseRealm.RealmObjectContext threadState = BaseRealm.k.get();
    // The constructor runs between g(...) and a(), so the context holds this realm, row and Image
    // column info only while the proxy is being built.
    threadState.g(realm, row,
        realm.p().c(Image.class), false, Collections.<String>emptyList());
    com_bellevan_app_models_ImageRealmProxy obj = new com_bellevan_app_models_ImageRealmProxy();
    threadState.a();
    return obj;
  }

  /**
   * The early checks match HomeItem's: a live proxy whose realm has an equal o() is returned as
   * is, a proxy whose realm's b differs throws, and a proxy already cached is reused.
   */
  public static Image copyOrUpdate(Realm realm, ImageColumnInfo columnInfo, Image object, boolean canUpdate, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
      return (Image) cachedRealmObject;
    }

    // With canUpdate true, the method searches for the row whose id column equals object's id. For
    // id 42 with no such row, NO_MATCH sends the call to copy, which inserts a row; if the row
    // exists, a proxy for it is built and cached first, and then update overwrites it.
    Image realmObject = null;
    boolean canUpdateExisting = canUpdate;
    if (canUpdateExisting) {
      Table table = realm.b0(Image.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdateExisting = false;
      } else {
        // The finally block runs a() on the context even if the constructor throws, so a() pairs
        // with g(...) on every exit.
        try {
          threadState.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new com_bellevan_app_models_ImageRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          threadState.a();
        }
      }
    }

    // copy receives the original canUpdate, not canUpdateExisting, which turns false only when no
    // row matched.
    return (canUpdateExisting) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, canUpdate, cache, flags);
  }

  /**
   * Reuses a proxy already cached for newObject. Otherwise it inserts a row holding its id and
   * path through the builder's h0(), wraps that row with newProxyInstance, and caches the proxy
   * under newObject.
   */
  public static Image copy(Realm realm, ImageColumnInfo columnInfo, Image newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Image) cachedRealmObject;
    }

    Table table = realm.b0(Image.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.Y(columnInfo.idIndex, newObject.realmGet$id());
    builder.f0(columnInfo.pathIndex, newObject.realmGet$path());

    // Create the underlying object and cache it
    com_bellevan_app_models_ImageRealmProxy realmObjectCopy = newProxyInstance(realm, builder.h0());
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Follows the same depth rules as HomeItem's detached copy. It returns null past maxDepth or on
   * null input, returns a cached copy met again at the same or a greater depth, and refills a copy
   * met shallower (cached at 2, seen at 0) after lowering its recorded depth. The input must
   * implement RealmObjectProxy for the cast below.
   */
  public static Image createDetachedCopy(Image realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, CacheEntry<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
    Image unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Image();
      cache.put(realmObject, new CacheEntry<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (Image) cachedObject.b;
      } else {
        unmanagedObject = (Image) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
    // Deep copy of id
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    // Deep copy of path
    unmanagedObject.realmSet$path(realmObject.realmGet$path());
    return unmanagedObject;
  }

  /**
   * Writes newObject's id and path into a builder on the Image table and applies them with j0().
   * It then returns the existing proxy realmObject rather than a new one, so callers get the same
   * instance that copyOrUpdate already cached.
   */
  static Image update(Realm realm, ImageColumnInfo columnInfo, Image realmObject, Image newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.b0(Image.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    builder.Y(columnInfo.idIndex, newObject.realmGet$id());
    builder.f0(columnInfo.pathIndex, newObject.realmGet$path());
    builder.j0();
    return realmObject;
  }

  /**
   * Returns "Invalid object" when RealmObject.isValid fails; otherwise id 3 with a null path
   * yields "Image = proxy[{id:3},{path:null}]".
   */
  @SuppressWarnings("ArrayToString")
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Image = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{path:");
    stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Starts at 17 and, for each of the realm's o() value, the table name and the row index,
   * multiplies by 31 and adds that value's hash. A small row index such as 5 folds to 5 itself,
   * because its upper 32 bits are zero.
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
   * Compares identity rather than content: the class, the realm's o() value (two nulls match),
   * t(), the version ID, the table name and the row index must all agree, and id and path are
   * never read.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_bellevan_app_models_ImageRealmProxy aImage = (com_bellevan_app_models_ImageRealmProxy)o;

    BaseRealm otherRealm = aImage.proxyState.f();
    BaseRealm thisRealm = proxyState.f();
    String path1 = thisRealm.o();
    String path2 = otherRealm.o();
    if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
    if (thisRealm.t() != otherRealm.t()) return false;
    if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) return false;

    String tableName = proxyState.g().b1().p();
    String otherTableName = aImage.proxyState.g().b1().p();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.g().T() != aImage.proxyState.g().T()) return false;

    return true;
  }
}

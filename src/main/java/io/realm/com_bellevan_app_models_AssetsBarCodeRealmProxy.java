/*
 * Maps the AssetsBarCode model onto a ten-column "AssetsBarCode" table, reading and writing each
 * field through column indexes resolved once from the schema. AssetsBarCodeColumnInfo looks those
 * indexes up by name, and each proxy gets its columnInfo and proxyState from the shared context in
 * BaseRealm.k when b() runs. Every getter and setter goes through proxyState and uses the matching
 * index. copyOrUpdate is the entry point for copying: it reuses an object already in the same
 * Realm or the cache, looks up an existing row by id when updating is allowed, and otherwise hands
 * off to insert. insert and update both fill an OsObjectBuilder with all ten fields;
 * createDetachedCopy copies the other way, into a plain AssetsBarCode.
 */
package io.realm;

import com.bellevan.app.models.AssetsBarCode;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses the model so each field access can be redirected from Java fields to table columns;
 * every realmGet$/realmSet$ pair here overrides the model's own accessor.
 */
public class com_bellevan_app_models_AssetsBarCodeRealmProxy extends AssetsBarCode
    implements RealmObjectProxy {

    /**
     * Holds one column index per model field; super(10) must equal the number of addColumnDetails
     * calls below, and copy must list the same ten fields.
     */
    @SuppressWarnings("all")
    static final class AssetsBarCodeColumnInfo extends io.realm.internal.ColumnInfo {
        long idIndex;
        long nameIndex;
        long unitPriceIndex;
        long inStockIndex;
        long onHoldIndex;
        long barCodeIndex;
        long assetTaxPercentageIndex;
        long assetTaxIndex;
        long assetAfterTaxIndex;
        long assetImageIndex;

        /**
         * Each index is found by the field name in the "AssetsBarCode" object schema; Java and
         * stored names are identical, including "asset_image", whose index is kept in
         * assetImageIndex.
         */
        AssetsBarCodeColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AssetsBarCode");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.unitPriceIndex = addColumnDetails("unitPrice", "unitPrice", objectSchemaInfo);
            this.inStockIndex = addColumnDetails("inStock", "inStock", objectSchemaInfo);
            this.onHoldIndex = addColumnDetails("onHold", "onHold", objectSchemaInfo);
            this.barCodeIndex = addColumnDetails("barCode", "barCode", objectSchemaInfo);
            this.assetTaxPercentageIndex = addColumnDetails("assetTaxPercentage", "assetTaxPercentage", objectSchemaInfo);
            this.assetTaxIndex = addColumnDetails("assetTax", "assetTax", objectSchemaInfo);
            this.assetAfterTaxIndex = addColumnDetails("assetAfterTax", "assetAfterTax", objectSchemaInfo);
            this.assetImageIndex = addColumnDetails("asset_image", "asset_image", objectSchemaInfo);
        }

        /**
         * Both arguments are cast to this class, so only instances built for AssetsBarCode may be
         * passed; a field added to the constructor but left out here keeps the destination's old
         * index.
         */
        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final AssetsBarCodeColumnInfo src = (AssetsBarCodeColumnInfo) rawSrc;
            final AssetsBarCodeColumnInfo dst = (AssetsBarCodeColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.unitPriceIndex = src.unitPriceIndex;
            dst.inStockIndex = src.inStockIndex;
            dst.onHoldIndex = src.onHoldIndex;
            dst.barCodeIndex = src.barCodeIndex;
            dst.assetTaxPercentageIndex = src.assetTaxPercentageIndex;
            dst.assetTaxIndex = src.assetTaxIndex;
            dst.assetAfterTaxIndex = src.assetAfterTaxIndex;
            dst.assetImageIndex = src.assetImageIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Shared with the context that b() reads; all accessors use its indexes, so it must be set
     * before any field access.
     */
    private AssetsBarCodeColumnInfo columnInfo;
    /**
     * Has no initializer and stays null until b() assigns it.
     */
    private ProxyState<AssetsBarCode> proxyState;

    /**
     * Reads proxyState without assigning it, so b() must already have filled that field before
     * this body runs.
     */
    com_bellevan_app_models_AssetsBarCodeRealmProxy() {
        proxyState.p();
    }

    /**
     * Returns early when proxyState is already set, so a second call keeps the first columnInfo
     * and state.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }
        // The same context object feeds columnInfo and the four values passed to proxyState, so
        // they all describe one object; newProxy and copyOrUpdate fill it with g() just before
        // constructing a proxy.
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        this.columnInfo = (AssetsBarCodeColumnInfo) realmObjectContext.c();
        this.proxyState = new ProxyState<AssetsBarCode>(this);
        proxyState.r(realmObjectContext.e());
        proxyState.s(realmObjectContext.f());
        proxyState.o(realmObjectContext.b());
        proxyState.q(realmObjectContext.d());
    }

    /**
     * Like every getter here, calls d() on the Realm from f() before reading, then casts the value
     * from C() on g() at the id column to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.idIndex);
    }

    /**
     * When i() is true the call returns without storing value; otherwise it calls d() and then
     * throws, so id can never be changed through this proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(int value) {
        // The primary key can only be set while the object is being constructed.
        if (!proxyState.i()) {
            // d() runs before the throw, so whatever it enforces is applied even on the failing
            // path.
            proxyState.f().d();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns whatever M() yields for the name column; toString treats a null result as possible,
     * and the schema declares this string field with the last flag false.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.f().d();
        return (java.lang.String) proxyState.g().M(columnInfo.nameIndex);
    }

    /**
     * Two paths: when i() is true the write goes to the table from b1() at row T() with a trailing
     * true, otherwise it goes straight through g(). Each string setter below follows this same
     * shape.
     */
    @Override
    public void realmSet$name(String value) {
        // If d() is false in this branch the value is dropped silently and no exception is raised.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // A null string takes its own call, E() on the table or i() on g(), instead of the
            // call used for a real value.
            if (value == null) {
                proxyState.g().b1().E(columnInfo.nameIndex, proxyState.g().T(), true);
                return;
            }
            proxyState.g().b1().F(columnInfo.nameIndex, proxyState.g().T(), value, true);
        } else {
            // d() on the Realm runs before any write in this branch, matching the getters.
            proxyState.f().d();
            // null clears the column through i(); any other string, including an empty one, is
            // written with a().
            if (value == null) {
                proxyState.g().i(columnInfo.nameIndex);
                return;
            }
            proxyState.g().a(columnInfo.nameIndex, value);
        }
    }

    /**
     * Read through n() and cast to double; the column is declared DOUBLE in
     * createExpectedObjectSchemaInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$unitPrice() {
        proxyState.f().d();
        return (double) proxyState.g().n(columnInfo.unitPriceIndex);
    }

    /**
     * A double cannot be null, so unlike the string setters there is one write call per branch:
     * B() on the table or P() on g().
     */
    @Override
    public void realmSet$unitPrice(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.unitPriceIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.unitPriceIndex, value);
        }
    }

    /**
     * Stored as an INTEGER column and read through C(), then narrowed with an int cast, as id and
     * onHold are.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$inStock() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.inStockIndex);
    }

    /**
     * Uses D() on the table when i() is true and d() on g() otherwise; the same pair serves onHold
     * below.
     */
    @Override
    public void realmSet$inStock(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.inStockIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.inStockIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$onHold() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.onHoldIndex);
    }

    @Override
    public void realmSet$onHold(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.onHoldIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.onHoldIndex, value);
        }
    }

    /**
     * Same read path as name, against barCode's own index.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$barCode() {
        proxyState.f().d();
        return (java.lang.String) proxyState.g().M(columnInfo.barCodeIndex);
    }

    /**
     * Follows the name setter step for step with barCodeIndex; null takes the E() or i() path.
     */
    @Override
    public void realmSet$barCode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (value == null) {
                proxyState.g().b1().E(columnInfo.barCodeIndex, proxyState.g().T(), true);
                return;
            }
            proxyState.g().b1().F(columnInfo.barCodeIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.barCodeIndex);
                return;
            }
            proxyState.g().a(columnInfo.barCodeIndex, value);
        }
    }

    /**
     * Read with n() and cast, like unitPrice.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$assetTaxPercentage() {
        proxyState.f().d();
        return (double) proxyState.g().n(columnInfo.assetTaxPercentageIndex);
    }

    @Override
    public void realmSet$assetTaxPercentage(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.assetTaxPercentageIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.assetTaxPercentageIndex, value);
        }
    }

    /**
     * The schema declares assetTax as STRING, so it is read with M() and returned as text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$assetTax() {
        proxyState.f().d();
        return (java.lang.String) proxyState.g().M(columnInfo.assetTaxIndex);
    }

    @Override
    public void realmSet$assetTax(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (value == null) {
                proxyState.g().b1().E(columnInfo.assetTaxIndex, proxyState.g().T(), true);
                return;
            }
            proxyState.g().b1().F(columnInfo.assetTaxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.assetTaxIndex);
                return;
            }
            proxyState.g().a(columnInfo.assetTaxIndex, value);
        }
    }

    /**
     * Also stored as a string column, read with M().
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$assetAfterTax() {
        proxyState.f().d();
        return (java.lang.String) proxyState.g().M(columnInfo.assetAfterTaxIndex);
    }

    @Override
    public void realmSet$assetAfterTax(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (value == null) {
                proxyState.g().b1().E(columnInfo.assetAfterTaxIndex, proxyState.g().T(), true);
                return;
            }
            proxyState.g().b1().F(columnInfo.assetAfterTaxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.assetAfterTaxIndex);
                return;
            }
            proxyState.g().a(columnInfo.assetAfterTaxIndex, value);
        }
    }

    /**
     * Java accessor name keeps the underscore; the index field is assetImageIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$asset_image() {
        proxyState.f().d();
        return (java.lang.String) proxyState.g().M(columnInfo.assetImageIndex);
    }

    /**
     * Same null handling as the other string setters, using assetImageIndex.
     */
    @Override
    public void realmSet$asset_image(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (value == null) {
                proxyState.g().b1().E(columnInfo.assetImageIndex, proxyState.g().T(), true);
                return;
            }
            proxyState.g().b1().F(columnInfo.assetImageIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.assetImageIndex);
                return;
            }
            proxyState.g().a(columnInfo.assetImageIndex, value);
        }
    }

    /**
     * Exposes proxyState to other code; copyOrUpdate and createDetachedCopy call a() and then f()
     * to reach the object's Realm.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Writes all ten fields of newObject, including id, into a builder for the AssetsBarCode table
     * and returns the realmObject passed in, which copyOrUpdate has already bound to the matching
     * row.
     */
    static AssetsBarCode update(Realm realm, AssetsBarCodeColumnInfo columnInfo, AssetsBarCode realmObject, AssetsBarCode newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b0(AssetsBarCode.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W(columnInfo.idIndex, newObject.realmGet$id());
        builder.f0(columnInfo.nameIndex, newObject.realmGet$name());
        builder.T(columnInfo.unitPriceIndex, newObject.realmGet$unitPrice());
        builder.W(columnInfo.inStockIndex, newObject.realmGet$inStock());
        builder.W(columnInfo.onHoldIndex, newObject.realmGet$onHold());
        builder.f0(columnInfo.barCodeIndex, newObject.realmGet$barCode());
        builder.T(columnInfo.assetTaxPercentageIndex, newObject.realmGet$assetTaxPercentage());
        builder.f0(columnInfo.assetTaxIndex, newObject.realmGet$assetTax());
        builder.f0(columnInfo.assetAfterTaxIndex, newObject.realmGet$assetAfterTax());
        builder.f0(columnInfo.assetImageIndex, newObject.realmGet$asset_image());
        // Nothing is written until j0() runs after all ten values are added; the returned object
        // is not rebuilt.
        builder.j0();
        return realmObject;
    }

    /**
     * Produces text such as "AssetsBarCode = proxy[{id:3},{name:null},...]", with a null string
     * field printed as the word null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that no accessor is called on an object RealmObject.isValid rejects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AssetsBarCode = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitPrice:");
        stringBuilder.append(realmGet$unitPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inStock:");
        stringBuilder.append(realmGet$inStock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onHold:");
        stringBuilder.append(realmGet$onHold());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barCode:");
        stringBuilder.append(realmGet$barCode() != null ? realmGet$barCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetTaxPercentage:");
        stringBuilder.append(realmGet$assetTaxPercentage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetTax:");
        stringBuilder.append(realmGet$assetTax() != null ? realmGet$assetTax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assetAfterTax:");
        stringBuilder.append(realmGet$assetAfterTax() != null ? realmGet$assetAfterTax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{asset_image:");
        stringBuilder.append(realmGet$asset_image() != null ? realmGet$asset_image() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm's o() name, the table's p() name and the row's T() index; two proxies
     * that equals accepts share these three values and so share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().o();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().T();

        // Example: null names and row 5 give 17, then 31*17=527, then 31*527=16337, then
        // 31*16337+5=506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low before narrowing, so row 4294967297 gives 4294967297
        // ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only when both proxies share Realm path, t() value, version ID, table name and row
     * index, in that order of checks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a plain AssetsBarCode is never equal to a proxy
        // even with the same field values.
        if (getClass() != o.getClass()) return false;

        com_bellevan_app_models_AssetsBarCodeRealmProxy otherObj = (com_bellevan_app_models_AssetsBarCodeRealmProxy)o;

        BaseRealm otherRealm = otherObj.proxyState.f();
        BaseRealm realm = proxyState.f();
        String path = realm.o();
        String otherPath = otherRealm.o();
        // Two null paths count as a match; a null on only one side does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Same path is not enough: proxies must also agree on t() and on the version ID of their
        // Realms' e fields.
        if (realm.t() != otherRealm.t()
                || !realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = proxyState.g().b1().p();
        String otherTableName = otherObj.proxyState.g().b1().p();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Final test is row index only, since path, version and table already matched.
        return proxyState.g().T() == otherObj.proxyState.g().T();
    }

    /**
     * Declares ten properties matching the ten column indexes, each with an empty first argument
     * and its type.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AssetsBarCode", false, 10, 0);
        // id alone passes true as the first flag; the last flag is true for the int and double
        // fields and false for the five string fields, whose setters accept null.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "unitPrice", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "inStock", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "onHold", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "barCode", RealmFieldType.STRING, false, false, false);
        builder.b("", "assetTaxPercentage", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "assetTax", RealmFieldType.STRING, false, false, false);
        builder.b("", "assetAfterTax", RealmFieldType.STRING, false, false, false);
        builder.b("", "asset_image", RealmFieldType.STRING, false, false, false);
        return builder.d();
    }

    /**
     * Returns the single instance built at class load, not a fresh schema.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new column info, resolving all ten indexes from schemaInfo.
     */
    public static AssetsBarCodeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AssetsBarCodeColumnInfo(schemaInfo);
    }

    /**
     * Returns the object itself when it is already bound to a Realm with the same path, a cached
     * copy when the cache has one, the existing row's proxy after update when update is true and
     * id matches a row, and a fresh insert in every other case.
     */
    public static AssetsBarCode copyOrUpdate(Realm realm, AssetsBarCodeColumnInfo columnInfo, AssetsBarCode object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy)object).a().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).a().f();
            // Compares the b fields of the two Realms and throws on a mismatch, so no copy is made
            // and the cache is untouched.
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A same-path object is returned unchanged and is not added to the cache.
            if (otherRealm.o().equals(realm.o())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        // The cache maps source objects to the proxies made for them; a hit returns that proxy
        // without a new lookup or write.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AssetsBarCode) cachedRealmObject;
        }

        AssetsBarCode realmObject = null;
        boolean canUpdate = update;
        // With update false no lookup happens and the object goes to insert even when its id is
        // already in the table.
        if (canUpdate) {
            Table table = realm.b0(AssetsBarCode.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Looks up the row by primary key, passing id's column index and the source object's
            // id.
            long rowIndex = table.c(pkColumnIndex, object.realmGet$id());
            // A missing id switches to insert, and update stays true in that call.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Loads the context that the new proxy's b() will read; the finally block
                    // clears it with a() even if construction throws.
                    realmObjectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_bellevan_app_models_AssetsBarCodeRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Runs after the cache entry is stored, so the next proxy built on this thread
                    // starts from a cleared context.
                    realmObjectContext.a();
                }
            }
        }

        // canUpdate is true only when a row with the same id was found above, so realmObject is
        // non-null whenever update is called here.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Checks the cache again because it can be called directly, then adds all ten fields and makes
     * the row with h0().
     */
    public static AssetsBarCode insert(Realm realm, AssetsBarCodeColumnInfo columnInfo, AssetsBarCode object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AssetsBarCode) cachedRealmObject;
        }

        Table table = realm.b0(AssetsBarCode.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.W(columnInfo.idIndex, object.realmGet$id());
        builder.f0(columnInfo.nameIndex, object.realmGet$name());
        builder.T(columnInfo.unitPriceIndex, object.realmGet$unitPrice());
        builder.W(columnInfo.inStockIndex, object.realmGet$inStock());
        builder.W(columnInfo.onHoldIndex, object.realmGet$onHold());
        builder.f0(columnInfo.barCodeIndex, object.realmGet$barCode());
        builder.T(columnInfo.assetTaxPercentageIndex, object.realmGet$assetTaxPercentage());
        builder.f0(columnInfo.assetTaxIndex, object.realmGet$assetTax());
        builder.f0(columnInfo.assetAfterTaxIndex, object.realmGet$assetAfterTax());
        builder.f0(columnInfo.assetImageIndex, object.realmGet$asset_image());

        // h0() hands a row to newProxy, and the source object is cached against the new proxy so
        // later copies of it reuse this one.
        com_bellevan_app_models_AssetsBarCodeRealmProxy realmObject = newProxy(realm, builder.h0());
        cache.put(object, realmObject);
        return realmObject;
    }

    /**
     * Returns null once currentDepth exceeds maxDepth; for example maxDepth 0 and currentDepth 1
     * yields null.
     */
    public static AssetsBarCode createDetachedCopy(AssetsBarCode realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheEntry<RealmModel>> cache) {
        // A null input also yields null, checked before the cache is used.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        AssetsBarCode standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new AssetsBarCode();
            cache.put(realmObject, new CacheEntry<RealmModel>(currentDepth, standaloneObject));
        } else {
            // A cached copy made at the same or a shallower depth is returned as is; with minDepth
            // 2 and currentDepth 1 the same instance is refilled and its minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (AssetsBarCode) cachedObject.object;
            }
            AssetsBarCode unmanagedObject = (AssetsBarCode) cachedObject.object;
            cachedObject.minDepth = currentDepth;
            standaloneObject = unmanagedObject;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$name(realmObject.realmGet$name());
        standaloneObject.realmSet$unitPrice(realmObject.realmGet$unitPrice());
        standaloneObject.realmSet$inStock(realmObject.realmGet$inStock());
        standaloneObject.realmSet$onHold(realmObject.realmGet$onHold());
        standaloneObject.realmSet$barCode(realmObject.realmGet$barCode());
        standaloneObject.realmSet$assetTaxPercentage(realmObject.realmGet$assetTaxPercentage());
        standaloneObject.realmSet$assetTax(realmObject.realmGet$assetTax());
        standaloneObject.realmSet$assetAfterTax(realmObject.realmGet$assetAfterTax());
        standaloneObject.realmSet$asset_image(realmObject.realmGet$asset_image());
        return standaloneObject;
    }

    /**
     * Builds a proxy for an existing row: loads the context with the row and the column info that
     * p().c() returns for AssetsBarCode, runs the constructor, then clears the context.
     */
    static com_bellevan_app_models_AssetsBarCodeRealmProxy newProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.k.get();
        realmObjectContext.g(realm, row,
                realm.p().c(AssetsBarCode.class),
                false, Collections.<String>emptyList());
        com_bellevan_app_models_AssetsBarCodeRealmProxy obj = new com_bellevan_app_models_AssetsBarCodeRealmProxy();
        // Clears the context only after construction; unlike copyOrUpdate there is no finally
        // block, so a constructor exception skips a().
        realmObjectContext.a();

        return obj;
    }
}

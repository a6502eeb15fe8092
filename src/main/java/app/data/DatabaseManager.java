/*
 * The app's local store, opened with the context and configuration BaseApplication gives Realm at
 * start. Every kind of record (orders, customers, products, the reference lists the server hands
 * down, offline requests, location logs, sync bookkeeping) is kept as Gson JSON rows of one SQLite
 * table, one row per record: its kind, its key (the server id, or the local id that the store hands
 * out), the server id where that differs from the key, a reference used for lookups and an
 * "uploaded" flag. Fields marked @Ignore are not stored, as under Realm.
 *
 * "saveX" keeps what is stored and writes the given records over the ones with the same id;
 * "replaceX" and "clearX" drop the stored records of that kind first.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.AssetsBarCode;
import com.bellevan.app.models.Assets;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.ChargCities;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.CustomerCategory;
import com.bellevan.app.models.CustomerType;
import com.bellevan.app.models.DiscountDynamic;
import com.bellevan.app.models.DriverPenalties;
import com.bellevan.app.models.EmiratesStatesProvinces;
import com.bellevan.app.models.LabelTranslations;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.LoadoutItem;
import com.bellevan.app.models.LocationsLog;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.PayPalDetails;
import com.bellevan.app.models.PaymentTerm;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.ProductOffline;
import com.bellevan.app.models.RequestProduct;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.SpecialPrices;
import com.bellevan.app.models.SubmitRequestOffline;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.TimeSlots;
import com.bellevan.app.models.TripsOrder;
import com.bellevan.app.models.User;
import com.bellevan.app.models.Vehicle;
import com.bellevan.app.models.VehicleType;
import com.bellevan.app.models.Zones;
import com.bellevan.app.models.ZonesPrices;
import com.bellevan.app.models.chat.DriverRoom;
import com.bellevan.app.models.dto.AssetDTO;
import com.bellevan.app.models.dto.AttachmentDTO;
import com.bellevan.app.models.enums.SyncModuleType;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.receipt.PreferenceStore;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;
import io.realm.annotations.Ignore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseManager {

    private static final String BRAND = "brand", CATEGORY = "category", COMPANY = "company",
            CUSTOMER = "customer", CUSTOMER_TYPE = "customer_type", COUPON_BOOK = "coupon_book",
            ASSET_BARCODE = "asset_barcode", ASSET_STOCK = "asset_stock", ASSET = "asset",
            VEHICLE = "vehicle", VEHICLE_TYPE = "vehicle_type", ZONE = "zone", ZONE_PRICE = "zone_price",
            CHARGE_CITY = "charge_city", SKIP_REASON = "skip_reason", ORDER_STATE = "order_state",
            PAYMENT_TERM = "payment_term", PAYPAL = "paypal", ELDENO = "eldeno", DRIVER_TOKEN = "driver_token",
            DRIVER_ROOM = "driver_room", DRIVER_PENALTY = "driver_penalty", STATE_PROVINCE = "state_province",
            REQUEST_TYPE = "request_type", PRODUCT = "product", PRODUCT_OFFLINE = "product_offline",
            REQUEST_PRODUCT = "request_product", LABEL_TRANSLATION = "label_translation",
            APP_TRANSLATION = "app_translation", ORDER = "order", TRIPS_ORDER = "trips_order",
            LOADOUT = "loadout", SUBMIT_REQUEST = "submit_request", LOCATION_LOG = "location_log",
            SYNCED_MODULE = "synced_module", SYNC_LOG = "sync_log", ATTACHMENT = "attachment";

    /** The reference data the server hands down at log-in and on every pre-requisite sync. */
    private static final String[] PRE_REQUISITES = {BRAND, CATEGORY, COMPANY, CUSTOMER_TYPE, COUPON_BOOK,
            ASSET_BARCODE, VEHICLE, VEHICLE_TYPE, ZONE, ZONE_PRICE, CHARGE_CITY, SKIP_REASON, ORDER_STATE,
            PAYMENT_TERM, PAYPAL, ELDENO, DRIVER_TOKEN, DRIVER_ROOM, DRIVER_PENALTY, STATE_PROVINCE,
            REQUEST_TYPE, PRODUCT, PRODUCT_OFFLINE, REQUEST_PRODUCT};

    private static Store store;

    private final SQLiteDatabase db;
    private final Gson gson = new GsonBuilder()
            .addSerializationExclusionStrategy(new SkipIgnored())
            .addDeserializationExclusionStrategy(new SkipIgnored())
            .serializeSpecialFloatingPointValues()
            .create();

    /** Opens the store that BaseApplication configured at start (Realm.init and its configuration). */
    public DatabaseManager() {
        synchronized (DatabaseManager.class) {
            Context context = Realm.getApplicationContext();
            RealmConfiguration configuration = Realm.getDefaultConfiguration() != null
                    ? Realm.getDefaultConfiguration() : new RealmConfiguration.Builder().build();
            if (store == null || store.context != context || store.configuration != configuration) {
                store = new Store(context, configuration);
            }
            db = store.getWritableDatabase();
        }
    }

    /** The database stays open for the process; a manager holds nothing of its own to release. */
    public void close() {
    }

    // ---------------------------------------------------------------------------------------
    // clearing

    public void clearAppTranslations() {
        clear(APP_TRANSLATION);
    }

    public void clearAssetsBarCodes() {
        clear(ASSET_BARCODE);
    }

    public void clearAssetsStock() {
        clear(ASSET_STOCK);
    }

    public void clearCompanies() {
        clear(COMPANY);
    }

    public void clearCustomers() {
        clear(CUSTOMER);
    }

    public void clearEldeNoDetails() {
        clear(ELDENO);
    }

    public void clearLabelTranslations() {
        clear(LABEL_TRANSLATION);
    }

    public void clearLoadouts() {
        clear(LOADOUT);
    }

    public void clearLocationLogs() {
        clear(LOCATION_LOG);
    }

    public void clearOrders() {
        clear(ORDER);
    }

    public void clearProducts() {
        clear(PRODUCT);
    }

    public void clearSyncedModules() {
        clear(SYNCED_MODULE);
    }

    public void clearVehicleTypes() {
        clear(VEHICLE_TYPE);
    }

    /** Drops the log lines of one module. */
    public void clearLogs(SyncModuleType type) {
        db.delete("records", "kind = ? AND ref = ?", new String[]{SYNC_LOG, type.toString()});
    }

    /** Drops every record of every kind, uploaded or not. */
    public void deleteAllData() {
        db.delete("records", null, null);
    }

    /** Drops the reference data, so that the next pre-requisite sync fills it afresh. */
    public void resetPreRequisites() {
        for (String kind : PRE_REQUISITES) {
            clear(kind);
        }
    }

    /** Every stored product's stock goes back to 0 (before a new loadout is accepted). */
    public void resetStock() {
        for (Product product : getProducts()) {
            product.setInStock(0);
            saveProduct(product);
        }
    }

    // ---------------------------------------------------------------------------------------
    // reference lists handed down by the server

    public void saveBrands(List<Brand> brands) {
        saveAll(BRAND, brands);
    }

    public void replaceBrands(List<Brand> brands) {
        replaceAll(BRAND, brands);
    }

    public List<Brand> getBrands() {
        return all(BRAND, Brand.class);
    }

    public void saveCategories(List<Category> categories) {
        saveAll(CATEGORY, categories);
    }

    public void replaceCategories(List<Category> categories) {
        replaceAll(CATEGORY, categories);
    }

    public List<Category> getCategories() {
        return all(CATEGORY, Category.class);
    }

    public void saveCompanies(List<Company> companies) {
        saveAll(COMPANY, companies);
    }

    public void replaceCompanies(List<Company> companies) {
        replaceAll(COMPANY, companies);
    }

    /** The first company is the driver's own. */
    public List<Company> getCompanies() {
        return all(COMPANY, Company.class);
    }

    public void saveCustomerTypes(List<CustomerType> types) {
        saveAll(CUSTOMER_TYPE, types);
    }

    public List<CustomerType> getCustomerTypes() {
        return all(CUSTOMER_TYPE, CustomerType.class);
    }

    public void saveCouponBooks(List<CouponBook> books) {
        saveAll(COUPON_BOOK, books);
    }

    public List<CouponBook> getCouponBooks() {
        return all(COUPON_BOOK, CouponBook.class);
    }

    public void saveAssetsBarCodes(List<AssetsBarCode> assets) {
        saveAll(ASSET_BARCODE, assets);
    }

    public List<AssetsBarCode> getAssetBarCodes() {
        return all(ASSET_BARCODE, AssetsBarCode.class);
    }

    public void saveVehicles(List<Vehicle> vehicles) {
        saveAll(VEHICLE, vehicles);
    }

    public List<Vehicle> getVehicles() {
        return all(VEHICLE, Vehicle.class);
    }

    public void saveVehicleTypes(List<VehicleType> types) {
        saveAll(VEHICLE_TYPE, types);
    }

    public List<VehicleType> getVehicleTypes() {
        return all(VEHICLE_TYPE, VehicleType.class);
    }

    public void saveZones(List<Zones> zones) {
        saveAll(ZONE, zones);
    }

    public List<Zones> getZones() {
        return all(ZONE, Zones.class);
    }

    public void saveZonePrices(List<ZonesPrices> prices) {
        saveAll(ZONE_PRICE, prices);
    }

    public List<ZonesPrices> getZonePrices() {
        return all(ZONE_PRICE, ZonesPrices.class);
    }

    public void saveChargeCities(List<ChargCities> cities) {
        saveAll(CHARGE_CITY, cities);
    }

    public List<ChargCities> getChargeCities() {
        return all(CHARGE_CITY, ChargCities.class);
    }

    public void saveSkipReasons(List<SkipReason> reasons) {
        saveAll(SKIP_REASON, reasons);
    }

    public List<SkipReason> getSkipReasons() {
        return all(SKIP_REASON, SkipReason.class);
    }

    public void saveOrderStates(List<OrderStates> states) {
        saveAll(ORDER_STATE, states);
    }

    public List<OrderStates> getOrderStates() {
        return all(ORDER_STATE, OrderStates.class);
    }

    public void savePaymentTerms(List<PaymentTerm> terms) {
        saveAll(PAYMENT_TERM, terms);
    }

    public ArrayList<PaymentTerm> getPaymentMethods() {
        return all(PAYMENT_TERM, PaymentTerm.class);
    }

    public void savePayPalDetails(List<PayPalDetails> details) {
        saveAll(PAYPAL, details);
    }

    public List<PayPalDetails> getPayPalDetails() {
        return all(PAYPAL, PayPalDetails.class);
    }

    public void saveEldeNoDetails(List<?> details) {
        saveAll(ELDENO, details);
    }

    public void saveFireChatSettings(List<?> tokens) {
        saveAll(DRIVER_TOKEN, tokens);
    }

    public void replaceDriverTokens(List<?> tokens) {
        replaceAll(DRIVER_TOKEN, tokens);
    }

    public void saveDriverRooms(List<DriverRoom> rooms) {
        saveAll(DRIVER_ROOM, rooms);
    }

    public void replaceDriverRooms(List<DriverRoom> rooms) {
        replaceAll(DRIVER_ROOM, rooms);
    }

    public void saveDriverPenalties(List<DriverPenalties> penalties) {
        saveAll(DRIVER_PENALTY, penalties);
    }

    public void replaceDriverPenalties(List<DriverPenalties> penalties) {
        replaceAll(DRIVER_PENALTY, penalties);
    }

    public List<DriverPenalties> getDriverPenalties() {
        return all(DRIVER_PENALTY, DriverPenalties.class);
    }

    public void saveStatesProvinces(List<EmiratesStatesProvinces> states) {
        saveAll(STATE_PROVINCE, states);
    }

    public void replaceEmiratesStatesProvinces(List<EmiratesStatesProvinces> states) {
        replaceAll(STATE_PROVINCE, states);
    }

    public List<EmiratesStatesProvinces> getEmiratesStatesProvinces() {
        return all(STATE_PROVINCE, EmiratesStatesProvinces.class);
    }

    public void saveRequestTypes(List<?> types) {
        saveAll(REQUEST_TYPE, types);
    }

    /** Time slots are kept with nothing else here; the list is empty until a caller stores some. */
    public List<TimeSlots> getTimeSlots() {
        return new ArrayList<>();
    }

    // ---------------------------------------------------------------------------------------
    // translations

    public void saveAppTranslation(AppTranslation translation) {
        clear(APP_TRANSLATION);
        put(APP_TRANSLATION, "1", null, null, true, translation);
    }

    public AppTranslation getAppTranslation() {
        List<AppTranslation> list = all(APP_TRANSLATION, AppTranslation.class);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The language (by name or code) among the user's target languages. */
    public SourceLanguage getSourceLanguage(String language) {
        AppTranslation translation = getAppTranslation();
        if (translation == null || translation.getTargetLanguages() == null || language == null) {
            return null;
        }
        for (SourceLanguage source : translation.getTargetLanguages()) {
            if (language.equalsIgnoreCase(source.getName()) || language.equalsIgnoreCase(source.getCode())) {
                return source;
            }
        }
        return null;
    }

    /** One row per screen, kept under the screen's number: its labels with their translations. */
    public void saveLabelTranslations(List<LabelTranslations> translations) {
        clear(LABEL_TRANSLATION);
        if (translations == null) {
            return;
        }
        for (LabelTranslations screen : translations) {
            put(LABEL_TRANSLATION, screen.getScreen_id(), null, null, true, screen);
        }
    }

    /**
     * The labels of one screen in one language (a Translations language_id): each label with its
     * text and hint in that language. Labels without that language are left out.
     */
    public ArrayList<LanguageLabels> getLanguageLabels(String screen, long languageId) {
        ArrayList<LanguageLabels> result = new ArrayList<>();
        for (String json : jsons(LABEL_TRANSLATION, "rkey = ?", new String[]{screen}, "seq")) {
            JsonObject page = gson.fromJson(json, JsonObject.class);
            if (!page.has("labels") || !page.get("labels").isJsonArray()) {
                continue;
            }
            for (JsonElement element : page.getAsJsonArray("labels")) {
                JsonObject label = element.getAsJsonObject();
                JsonElement translation = label.get("translation");
                if (translation == null || !translation.isJsonObject()
                        || number(translation.getAsJsonObject(), "language_id") != languageId) {
                    continue;
                }
                JsonObject languageLabel = new JsonObject();
                languageLabel.add("label", label.get("label"));
                languageLabel.add("hint", translation.getAsJsonObject().get("hint"));
                languageLabel.add("translation", translation);
                result.add(gson.fromJson(languageLabel, LanguageLabels.class));
            }
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------
    // products and stock

    public void saveProducts(List<Product> products) {
        saveAll(PRODUCT, products);
    }

    public void saveProduct(Product product) {
        put(PRODUCT, String.valueOf(product.getId()), null, null, true, product);
    }

    public List<Product> getProducts() {
        return all(PRODUCT, Product.class);
    }

    /** The products of one category and brand. */
    public List<Product> getProducts(long categoryId, long brandId) {
        return ofCategoryAndBrand(PRODUCT, Product.class, categoryId, brandId);
    }

    /** The products of one category and brand that the van carries (stock above 0). */
    public List<Product> getLoadoutProducts(long categoryId, long brandId) {
        List<Product> result = new ArrayList<>();
        for (Product product : getProducts(categoryId, brandId)) {
            if (product.getInStock() > 0) {
                result.add(product);
            }
        }
        return result;
    }

    /** The stock kept on the device for a product; 0 for a product not stored. */
    public long getProductStock(long productId) {
        Product product = one(PRODUCT, String.valueOf(productId), Product.class);
        return product == null ? 0 : product.getInStock();
    }

    public String getProductName(long productId) {
        Product product = one(PRODUCT, String.valueOf(productId), Product.class);
        return product == null ? "" : product.getName();
    }

    public void saveProductsOffline(List<ProductOffline> products) {
        saveAll(PRODUCT_OFFLINE, products);
    }

    public void saveRequestProducts(List<RequestProduct> products) {
        saveAll(REQUEST_PRODUCT, products);
    }

    public List<RequestProduct> getAllRequestProducts() {
        return all(REQUEST_PRODUCT, RequestProduct.class);
    }

    public List<RequestProduct> getRequestProducts(long categoryId, long brandId) {
        return ofCategoryAndBrand(REQUEST_PRODUCT, RequestProduct.class, categoryId, brandId);
    }

    /** The discounts that came with the stored products, each once. */
    public List<DiscountDynamic> getDiscounts() {
        Map<Long, DiscountDynamic> byId = new LinkedHashMap<>();
        for (Product product : getProducts()) {
            if (product.getDiscounts() != null) {
                for (DiscountDynamic discount : product.getDiscounts()) {
                    byId.put(discount.getId(), discount);
                }
            }
        }
        return new ArrayList<>(byId.values());
    }

    // ---------------------------------------------------------------------------------------
    // assets

    /** The count of one asset type the van carries; -1 when none is known. */
    public double getAvailableAssetCount(String assetName) {
        Double count = one(ASSET_STOCK, assetName, Double.class);
        return count == null ? -1 : count;
    }

    /** Takes issued assets off the van's count of that type. */
    public void deductAssetStock(String assetName, double count) {
        double available = getAvailableAssetCount(assetName);
        put(ASSET_STOCK, assetName, null, null, true, Math.max(available, 0) - count);
    }

    /** An asset transaction made offline, kept until it is uploaded. */
    public void saveAsset(AssetDTO asset) {
        insert(ASSET, null, null, null, false, asset);
    }

    /** The oldest asset transaction not yet uploaded, or null. */
    public AssetDTO getUnsyncedAsset() {
        return first(ASSET, null, null, AssetDTO.class);
    }

    public void deleteAsset(AssetDTO asset) {
        deleteSame(ASSET, asset);
    }

    /** How many asset transactions wait for upload. */
    public long countAssets() {
        return count(ASSET, null, null);
    }

    // ---------------------------------------------------------------------------------------
    // customers: the key is the local id (mId); customers from the server get one on first save

    /**
     * Writes the server's customer list over the stored one, customer by customer, in the given
     * order; customers made on the device and not in the list stay.
     */
    public void saveCustomers(List<Customer> customers) {
        db.beginTransaction();
        try {
            for (Customer customer : customers) {
                Customer stored = getCustomerById(customer.getId());
                if (stored != null) {
                    customer.setmId(stored.getmId());
                    db.delete("records", "kind = ? AND rkey = ?", new String[]{CUSTOMER, String.valueOf(stored.getmId())});
                }
                saveCustomer(customer);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores one customer under its local id, handing out a new one (1, 2, ...) when it has none;
     * another stored copy with the same server id is dropped. Returns the customer with its id.
     */
    public Customer saveCustomer(Customer customer) {
        if (customer.getmId() <= 0) {
            Customer stored = customer.getId() > 0 ? getCustomerById(customer.getId()) : null;
            customer.setmId(stored != null ? stored.getmId() : nextLocalId(CUSTOMER));
        }
        String key = String.valueOf(customer.getmId());
        if (customer.getId() > 0) {
            db.delete("records", "kind = ? AND sid = ? AND rkey <> ?",
                    new String[]{CUSTOMER, String.valueOf(customer.getId()), key});
        }
        put(CUSTOMER, key, customer.getId() > 0 ? customer.getId() : null, null, customer.isSynced(), customer);
        return customer;
    }

    public List<Customer> getCustomers() {
        return all(CUSTOMER, Customer.class);
    }

    /** By server id. */
    public Customer getCustomerById(long id) {
        return first(CUSTOMER, "sid = ?", new String[]{String.valueOf(id)}, Customer.class);
    }

    /** By the local id the store handed out. */
    public Customer getCustomerByLocalId(long localId) {
        return one(CUSTOMER, String.valueOf(localId), Customer.class);
    }

    /** The customer whose mobile or phone number ends like the given one (a caller's number). */
    public Customer findCustomerByPhone(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        for (Customer customer : getCustomers()) {
            if (samePhone(digits, customer.getMobileNumber()) || samePhone(digits, customer.getPhoneNumber())) {
                return customer;
            }
        }
        return null;
    }

    public List<Customer> getUnsyncedCustomers() {
        return list(CUSTOMER, "synced = 0", null, "seq", Customer.class);
    }

    public String countCustomers() {
        return String.valueOf(count(CUSTOMER, null, null));
    }

    /** The customer category (by id) as the stored customers carry it. */
    public CustomerCategory getCustomerCategory(int id) {
        for (Customer customer : getCustomers()) {
            if (customer.getCustomerCategory() != null && customer.getCustomerCategory().getId() == id) {
                return customer.getCustomerCategory();
            }
        }
        return null;
    }

    /** The special prices of one customer (by server id). */
    public List<SpecialPrices> getSpecialPrices(long customerId) {
        Customer customer = getCustomerById(customerId);
        List<SpecialPrices> result = new ArrayList<>();
        if (customer != null && customer.getSpecialPrices() != null) {
            result.addAll(customer.getSpecialPrices());
        }
        return result;
    }

    /** The logged-in driver's id; 0 before log-in. */
    public long getCurrentUserId() {
        User user = PreferenceStore.getObject("user_pref", User.class);
        return user == null ? 0 : user.getId();
    }

    /** A picture taken for a record (its type and reference id), kept until it is uploaded. */
    public void saveAttachment(AttachmentDTO attachment) {
        JsonObject json = gson.toJsonTree(attachment).getAsJsonObject();
        put(ATTACHMENT, attachment.getLocalPath(), null, text(json, "type") + "/" + text(json, "refId"), false, attachment);
    }

    public List<AttachmentDTO> getAttachments(String type, String refId) {
        return list(ATTACHMENT, "ref = ?", new String[]{type + "/" + refId}, "seq", AttachmentDTO.class);
    }

    public void deleteAttachment(AttachmentDTO attachment) {
        db.delete("records", "kind = ? AND rkey = ?", new String[]{ATTACHMENT, attachment.getLocalPath()});
    }

    // ---------------------------------------------------------------------------------------
    // orders: the key is the local id (mId); orders from the server get one on first save

    /**
     * Stores an order under its local id, handing out a new one when it has none (an order from
     * the server keeps the local id of its stored copy). Returns the order with its id.
     */
    public Order saveOrder(Order order) {
        if (order.getmId() <= 0) {
            Order stored = order.getId() > 0 ? getOrderById(order.getId()) : null;
            order.setmId(stored != null ? stored.getmId() : nextLocalId(ORDER));
        }
        String key = String.valueOf(order.getmId());
        if (order.getId() > 0) {
            db.delete("records", "kind = ? AND sid = ? AND rkey <> ?",
                    new String[]{ORDER, String.valueOf(order.getId()), key});
        }
        put(ORDER, key, order.getId() > 0 ? order.getId() : null, null, order.isSynced(), order);
        return order;
    }

    /** Oldest stored first. */
    public List<Order> getOrders() {
        return list(ORDER, null, null, "CAST(rkey AS INTEGER)", Order.class);
    }

    public List<Order> getOrdersNewestFirst() {
        return list(ORDER, null, null, "CAST(rkey AS INTEGER) DESC", Order.class);
    }

    /** The orders not yet delivered or collected (status 3 and 9 are). */
    public List<Order> getPendingOrders() {
        List<Order> result = new ArrayList<>();
        for (Order order : getOrders()) {
            long status = order.getStatus() == null ? 0 : order.getStatus().getId();
            if (status != 3 && status != 9) {
                result.add(order);
            }
        }
        return result;
    }

    public List<Order> getCustomerOrders(long customerId) {
        List<Order> result = new ArrayList<>();
        for (Order order : getOrders()) {
            if (order.getCustomer() != null && order.getCustomer().getId() == customerId) {
                result.add(order);
            }
        }
        return result;
    }

    /** By server id. */
    public Order getOrderById(long id) {
        return first(ORDER, "sid = ?", new String[]{String.valueOf(id)}, Order.class);
    }

    /** By the local id the store handed out. */
    public Order getOrderByLocalId(long localId) {
        return one(ORDER, String.valueOf(localId), Order.class);
    }

    /** Drops the stored order with that server id. */
    public void removeOrder(long id) {
        db.delete("records", "kind = ? AND sid = ?", new String[]{ORDER, String.valueOf(id)});
    }

    public String getOrderSignatureUrl(long orderId) {
        Order order = getOrderById(orderId);
        return order == null || order.getSignatureUrl() == null ? "" : order.getSignatureUrl();
    }

    /** The orders changed on the device and not yet uploaded, by local id. */
    public List<Order> getUnsyncedOrders(Sort sort) {
        return list(ORDER, "synced = 0", null,
                "CAST(rkey AS INTEGER)" + (sort == Sort.DESCENDING ? " DESC" : ""), Order.class);
    }

    public long countUnsyncedOrders() {
        return count(ORDER, "synced = 0", null);
    }

    /** Keeps the server's trips in place of the earlier ones. */
    public void saveTripsOrders(List<TripsOrder> trips) {
        replaceAll(TRIPS_ORDER, trips);
    }

    public List<TripsOrder> getTripsOrders() {
        return all(TRIPS_ORDER, TripsOrder.class);
    }

    /** The latest trip (the highest trip id) first. */
    public List<TripsOrder> getTripsOrdersNewestFirst() {
        List<TripsOrder> trips = getTripsOrders();
        trips.sort((a, b) -> Long.compare(b.getId(), a.getId()));
        return trips;
    }

    // ---------------------------------------------------------------------------------------
    // loadouts: the latest is the one with the highest id; the server marks one accepted with
    // "is_accepted" 1

    /**
     * Stores a loadout over the one with the same id. When it comes back accepted for the first
     * time, it also sets what the van carries: each item's quantity is added to its product's
     * stock, and each asset's quantity becomes the count of that asset type.
     */
    public void saveLoadout(Loadout loadout) {
        String key = String.valueOf(loadout.getId());
        JsonObject stored = one(LOADOUT, key, JsonObject.class);
        boolean wasAccepted = stored != null && isAccepted(stored);
        put(LOADOUT, key, null, null, true, loadout);
        if (wasAccepted || !isAccepted(gson.toJsonTree(loadout).getAsJsonObject())) {
            return;
        }
        if (loadout.getItems() != null) {
            for (LoadoutItem item : loadout.getItems()) {
                if (item.getProduct() == null) {
                    continue;
                }
                Product product = one(PRODUCT, String.valueOf(item.getProduct().getId()), Product.class);
                if (product != null) {
                    product.setInStock(product.getInStock() + item.getQuantity());
                    saveProduct(product);
                }
            }
        }
        if (loadout.getAssets() != null) {
            for (Assets asset : loadout.getAssets()) {
                if (asset.getName() != null && asset.getQuantity() != null) {
                    put(ASSET_STOCK, asset.getName(), null, null, true, asset.getQuantity());
                }
            }
        }
    }

    public Loadout getLatestLoadout() {
        return first(LOADOUT, null, null, Loadout.class, "CAST(rkey AS INTEGER) DESC");
    }

    /** The latest loadout the driver accepted, or null. */
    public Loadout getAcceptedLoad() {
        for (String json : jsons(LOADOUT, null, null, "CAST(rkey AS INTEGER) DESC")) {
            JsonObject loadout = gson.fromJson(json, JsonObject.class);
            if (isAccepted(loadout)) {
                return gson.fromJson(loadout, Loadout.class);
            }
        }
        return null;
    }

    /** The id of the latest accepted loadout; 0 when none is accepted. */
    public long getLatestLoadoutId() {
        Loadout accepted = getAcceptedLoad();
        return accepted == null ? 0 : accepted.getId();
    }

    /** 1 when the latest loadout is accepted, otherwise 0. */
    public long getLoadoutStatus() {
        JsonObject latest = first(LOADOUT, null, null, JsonObject.class, "CAST(rkey AS INTEGER) DESC");
        return latest != null && isAccepted(latest) ? 1 : 0;
    }

    public long getAcceptedLoadoutCount() {
        long count = 0;
        for (String json : jsons(LOADOUT, null, null, "seq")) {
            if (isAccepted(gson.fromJson(json, JsonObject.class))) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------------------------------
    // requests made offline

    public void saveSubmitRequestOffline(SubmitRequestOffline request) {
        insert(SUBMIT_REQUEST, null, null, null, false, request);
    }

    /** Oldest first. */
    public List<SubmitRequestOffline> getUnsyncedSubmitRequests() {
        return list(SUBMIT_REQUEST, null, null, "seq", SubmitRequestOffline.class);
    }

    public void deleteSubmitRequestOffline(SubmitRequestOffline request) {
        deleteSame(SUBMIT_REQUEST, request);
    }

    public long countSubmitRequestsOffline() {
        return count(SUBMIT_REQUEST, null, null);
    }

    // ---------------------------------------------------------------------------------------
    // location logs, keyed by their timestamp

    public void saveLocationLog(LocationsLog log) {
        put(LOCATION_LOG, log.getTimestamp(), null, null, false, log);
    }

    /** The oldest log, or null. */
    public LocationsLog getFirstLocationLog() {
        return first(LOCATION_LOG, null, null, LocationsLog.class, "seq");
    }

    public void deleteLocationLog(String timestamp) {
        db.delete("records", "kind = ? AND rkey = ?", new String[]{LOCATION_LOG, timestamp});
    }

    public int countLocationLogs() {
        return (int) count(LOCATION_LOG, null, null);
    }

    public boolean hasLocationLogs() {
        return countLocationLogs() > 0;
    }

    // ---------------------------------------------------------------------------------------
    // sync bookkeeping

    /** One row per module: the latest sync replaces the earlier one. */
    public void saveSyncedModule(SyncedModule module) {
        put(SYNCED_MODULE, module.getType(), null, null, true, module);
    }

    public List<SyncedModule> getSyncedModules() {
        return all(SYNCED_MODULE, SyncedModule.class);
    }

    /** "date time" of the module's last sync; "" when it never synced. */
    public String getLastSyncedDate(SyncModuleType type) {
        SyncedModule module = one(SYNCED_MODULE, type.toString(), SyncedModule.class);
        return module == null ? "" : module.getSynced_at_date() + " " + module.getSynced_at_time();
    }

    public void saveSyncLogger(SyncLogger logger) {
        insert(SYNC_LOG, null, null, logger.getType(), true, logger);
    }

    /** Newest first. */
    public List<SyncLogger> getLogsByModule(SyncModuleType type) {
        return list(SYNC_LOG, "ref = ?", new String[]{type.toString()}, "seq DESC", SyncLogger.class);
    }

    /** Whether anything made on the device still waits for upload. */
    public boolean hasUnsyncedData() {
        return count(ORDER, "synced = 0", null) > 0 || count(CUSTOMER, "synced = 0", null) > 0
                || count(ASSET, null, null) > 0 || count(SUBMIT_REQUEST, null, null) > 0;
    }

    // ---------------------------------------------------------------------------------------
    // rows

    private void clear(String kind) {
        db.delete("records", "kind = ?", new String[]{kind});
    }

    /** Writes each record over the stored one with the same "id"; records without one are added. */
    private void saveAll(String kind, List<?> records) {
        if (records == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (Object record : records) {
                String id = idOf(record);
                if (id == null) {
                    insert(kind, null, null, null, true, record);
                } else {
                    put(kind, id, null, null, true, record);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void replaceAll(String kind, List<?> records) {
        db.beginTransaction();
        try {
            clear(kind);
            saveAll(kind, records);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the row with this key in place, or adds it. */
    private void put(String kind, String key, Long sid, String ref, boolean synced, Object record) {
        ContentValues values = values(kind, key, sid, ref, synced, record);
        if (db.update("records", values, "kind = ? AND rkey = ?", new String[]{kind, key}) == 0) {
            db.insert("records", null, values);
        }
    }

    private void insert(String kind, String key, Long sid, String ref, boolean synced, Object record) {
        db.insert("records", null, values(kind, key, sid, ref, synced, record));
    }

    private ContentValues values(String kind, String key, Long sid, String ref, boolean synced, Object record) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("rkey", key);
        values.put("sid", sid);
        values.put("ref", ref);
        values.put("synced", synced ? 1 : 0);
        values.put("json", gson.toJson(record));
        return values;
    }

    /** Drops one stored row equal to the record (the record came from the store unchanged). */
    private void deleteSame(String kind, Object record) {
        db.delete("records", "seq IN (SELECT seq FROM records WHERE kind = ? AND json = ? ORDER BY seq LIMIT 1)",
                new String[]{kind, gson.toJson(record)});
    }

    private long nextLocalId(String kind) {
        try (Cursor c = db.rawQuery("SELECT MAX(CAST(rkey AS INTEGER)) FROM records WHERE kind = ?", new String[]{kind})) {
            return c.moveToFirst() && !c.isNull(0) ? Math.max(c.getLong(0), 0) + 1 : 1;
        }
    }

    private long count(String kind, String where, String[] args) {
        return android.database.DatabaseUtils.queryNumEntries(db, "records", where(where), args(kind, args));
    }

    private List<String> jsons(String kind, String where, String[] args, String orderBy) {
        List<String> result = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT json FROM records WHERE " + where(where) + " ORDER BY " + orderBy,
                args(kind, args))) {
            while (c.moveToNext()) {
                result.add(c.getString(0));
            }
        }
        return result;
    }

    private <T> ArrayList<T> list(String kind, String where, String[] args, String orderBy, Type type) {
        ArrayList<T> result = new ArrayList<>();
        for (String json : jsons(kind, where, args, orderBy)) {
            result.add(gson.<T>fromJson(json, type));
        }
        return result;
    }

    /** In the order they were first stored. */
    private <T> ArrayList<T> all(String kind, Class<T> type) {
        return list(kind, null, null, "seq", type);
    }

    private <T> T first(String kind, String where, String[] args, Class<T> type) {
        return first(kind, where, args, type, "seq");
    }

    private <T> T first(String kind, String where, String[] args, Class<T> type, String orderBy) {
        List<String> rows = jsons(kind, where, args, orderBy + " LIMIT 1");
        return rows.isEmpty() ? null : gson.fromJson(rows.get(0), type);
    }

    private <T> T one(String kind, String key, Class<T> type) {
        return first(kind, "rkey = ?", new String[]{key}, type);
    }

    private static String where(String where) {
        return where == null ? "kind = ?" : "kind = ? AND " + where;
    }

    private static String[] args(String kind, String[] args) {
        String[] all = new String[1 + (args == null ? 0 : args.length)];
        all[0] = kind;
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    private <T> List<T> ofCategoryAndBrand(String kind, Class<T> type, long categoryId, long brandId) {
        List<T> result = new ArrayList<>();
        for (String json : jsons(kind, null, null, "seq")) {
            JsonObject product = gson.fromJson(json, JsonObject.class);
            if (idOf(product.get("category")) == categoryId && idOf(product.get("brand")) == brandId) {
                result.add(gson.fromJson(product, type));
            }
        }
        return result;
    }

    private String idOf(Object record) {
        JsonElement json = gson.toJsonTree(record);
        if (!json.isJsonObject()) {
            return null;
        }
        JsonElement id = json.getAsJsonObject().get("id");
        return id == null || !id.isJsonPrimitive() ? null : id.getAsString();
    }

    private static long idOf(JsonElement element) {
        return element != null && element.isJsonObject() ? number(element.getAsJsonObject(), "id") : Long.MIN_VALUE;
    }

    private static long number(JsonObject json, String name) {
        JsonElement value = json.get(name);
        try {
            return value == null || !value.isJsonPrimitive() ? Long.MIN_VALUE : value.getAsLong();
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean isAccepted(JsonObject loadout) {
        return number(loadout, "is_accepted") == 1;
    }

    /** The last digits agree (at least 7, or the whole shorter number). */
    private static boolean samePhone(String digits, String stored) {
        if (stored == null) {
            return false;
        }
        String other = stored.replaceAll("[^0-9]", "");
        int n = Math.min(Math.min(digits.length(), other.length()), 9);
        return n >= 7 && digits.endsWith(other.substring(other.length() - n))
                && other.endsWith(digits.substring(digits.length() - n));
    }

    /** Fields marked @Ignore are not stored, as under Realm. */
    private static class SkipIgnored implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Ignore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /** One SQLite file under the configured name; a newer schema version starts it afresh when asked to. */
    private static class Store extends SQLiteOpenHelper {
        final Context context;
        final RealmConfiguration configuration;

        Store(Context context, RealmConfiguration configuration) {
            super(context, configuration.getRealmFileName(), null, (int) Math.max(1, configuration.getSchemaVersion()));
            this.context = context;
            this.configuration = configuration;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE records (seq INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT NOT NULL, "
                    + "rkey TEXT, sid INTEGER, ref TEXT, synced INTEGER NOT NULL DEFAULT 1, json TEXT NOT NULL)");
            db.execSQL("CREATE INDEX records_kind_key ON records (kind, rkey)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                db.execSQL("DROP TABLE IF EXISTS records");
                onCreate(db);
            }
        }
    }
}

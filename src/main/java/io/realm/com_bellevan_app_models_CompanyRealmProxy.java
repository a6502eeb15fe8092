/*
 * Backs the Company model with one database row: each realmGet$ and realmSet$ override reads or
 * writes one of 79 columns through the Row that proxyState holds. The column indexes come from
 * CompanyColumnInfo, which looks each column up by name in the schema. A proxy is made by
 * newProxyInstance, which loads the thread's RealmObjectContext before construction; b() then
 * copies the column info and row state out of that context, and every accessor depends on the
 * fields b() sets. copyOrUpdate and insert turn a Company into a new row, writing all scalar
 * columns in one builder pass and then linking related objects and lists. createDetachedCopy goes
 * the other way, building a plain Company down to a depth limit, and equals and hashCode identify
 * a proxy by realm path, table name and row.
 */
package io.realm;

import com.bellevan.app.models.ChatRoom;
import com.bellevan.app.models.CoCountry;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CompanyObject;
import com.bellevan.app.models.CompanyType;
import com.bellevan.app.models.Currency;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.InventoryPackingUnit;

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

/**
 * Subclass of Company whose accessor overrides never call the inherited implementations; every
 * value is read from or written to the database row through proxyState. Plain Company instances
 * are what createDetachedCopy produces and what insert can read from.
 */
public class com_bellevan_app_models_CompanyRealmProxy extends Company
    implements RealmObjectProxy {

    /**
     * Holds one long per persisted Company column. Each is filled once in the constructor by
     * looking up the column's name in the schema, so accessors index the row with these numbers
     * rather than with names on every call.
     */
    static final class CompanyColumnInfo extends ColumnInfo {
        /**
         * Field order here follows the constructor, b(src, dst) and
         * createExpectedObjectSchemaInfo. A new column needs a field, a lookup line, a copy line
         * and a schema entry, and the 79 passed to super and to the schema builder equals the 79
         * fields declared below.
         */
        long fullNameIndex;
        long shortNameIndex;
        long latitudeIndex;
        long longitudeIndex;
        long coPerPickupAllowedMinsIndex;
        long addressIndex;
        long landLine1Index;
        long landLine2Index;
        long faxIndex;
        long emailIndex;
        long websiteIndex;
        long stateIndex;
        long cityIndex;
        long countryIndex;
        long trnIdIndex;
        long coIdIndex;
        long footerIndex;
        long logoUrlIndex;
        long buttonsBackgroundColourIndex;
        long menuBackgroundColourIndex;
        long menuTextColourIndex;
        long isInvoiceAllowedIndex;
        long isDeliveryNoteAllowedIndex;
        long gatewayPublicKeyIndex;
        long gatewayPrivateKeyIndex;
        long iconColourIndex;
        long primaryTextColourIndex;
        long secondaryTextColourIndex;
        long colorPrimaryIndex;
        long loginColourIndex;
        long colorPrimaryDarkIndex;
        long colorAccentIndex;
        long isCourierIndex;
        long isLoadoutEnabledIndex;
        long isAssetsEnabledIndex;
        long isCouponEnabledIndex;
        long isWaterCompanyIndex;
        long isReturnIndex;
        long isOnMyWayIndex;
        long isAlarmIndex;
        long isHintEnableIndex;
        long alarmLimitMinsIndex;
        long perJourneyPlanEditIndex;
        long perJourneyPlanReturnIndex;
        long isOdometerIndex;
        long isAcceptedIndex;
        long isUnitMilesIndex;
        long isCreditCardIndex;
        long isChatEnabledIndex;
        long isSignatureEnabledIndex;
        long acceptMultipleOrdersIndex;
        /**
         * The columns here are links rather than plain values: company_type, company_currency,
         * companyObject and co_country hold one object each, while chatRooms, gateway,
         * inventory_category and packing_units hold lists. All eight are read through other proxy
         * classes instead of as strings or ints.
         */
        long company_typeIndex;
        long company_currencyIndex;
        long chatRoomsIndex;
        long companyObjectIndex;
        long timeZoneIndex;
        long gatewayIndex;
        /**
         * From here on the field names repeat the snake_case column name with an Index suffix.
         * Earlier fields such as isHintEnableIndex are camelCase forms of snake_case columns, so
         * go by the string passed to addColumnDetails, never by the field name.
         */
        long is_skip_allowedIndex;
        long is_muliple_pictureIndex;
        long is_order_detail_until_accept_allowedIndex;
        long is_customer_detail_until_driver_pickup_allowedIndex;
        long is_turn_off_duty_allowedIndex;
        long is_driver_route_optimized_allowedIndex;
        long is_driver_shiftsIndex;
        long is_thrd_party_deviceIndex;
        long is_driver_rating_reviewsIndex;
        long journey_plan_daysIndex;
        long is_driver_heapmapIndex;
        long is_driver_security_amountIndex;
        long is_picture_mandatoryIndex;
        long is_scan_mandatoryIndex;
        long isWtVolRequiredIndex;
        long isVehicleVisibleIndex;
        long isCashEnableIndex;
        long isMLKitenableIndex;
        long co_countryIndex;
        long inventory_categoryIndex;
        long packing_unitsIndex;
        long isTimeSlotsIndex;

        /**
         * Resolves every column index once, so that accessors never pay for a lookup by name. A
         * column renamed in createExpectedObjectSchemaInfo must also be renamed in the matching
         * string pair here, because both name the same column in the same table.
         */
        CompanyColumnInfo(OsSchemaInfo schemaInfo) {
            // 79 is the number of addColumnDetails calls below and the same count that
            // createExpectedObjectSchemaInfo gives the schema builder; the three numbers stay
            // equal.
            super(79);
            // Every lookup below reads from this one object schema, fetched by the table name
            // Company, which is also the name handed to the schema builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Company");
            // Both string arguments name the same column in every call in this constructor. The
            // returned long is stored for the accessors, for insert, and for the index copy in
            // b(src, dst).
            this.fullNameIndex = addColumnDetails("fullName", "fullName", objectSchemaInfo);
            this.shortNameIndex = addColumnDetails("shortName", "shortName", objectSchemaInfo);
            this.latitudeIndex = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.coPerPickupAllowedMinsIndex = addColumnDetails("coPerPickupAllowedMins", "coPerPickupAllowedMins", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.landLine1Index = addColumnDetails("landLine1", "landLine1", objectSchemaInfo);
            this.landLine2Index = addColumnDetails("landLine2", "landLine2", objectSchemaInfo);
            this.faxIndex = addColumnDetails("fax", "fax", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", "email", objectSchemaInfo);
            this.websiteIndex = addColumnDetails("website", "website", objectSchemaInfo);
            this.stateIndex = addColumnDetails("state", "state", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", "city", objectSchemaInfo);
            this.countryIndex = addColumnDetails("country", "country", objectSchemaInfo);
            this.trnIdIndex = addColumnDetails("trnId", "trnId", objectSchemaInfo);
            this.coIdIndex = addColumnDetails("coId", "coId", objectSchemaInfo);
            this.footerIndex = addColumnDetails("footer", "footer", objectSchemaInfo);
            this.logoUrlIndex = addColumnDetails("logoUrl", "logoUrl", objectSchemaInfo);
            this.buttonsBackgroundColourIndex = addColumnDetails("buttonsBackgroundColour", "buttonsBackgroundColour", objectSchemaInfo);
            this.menuBackgroundColourIndex = addColumnDetails("menuBackgroundColour", "menuBackgroundColour", objectSchemaInfo);
            this.menuTextColourIndex = addColumnDetails("menuTextColour", "menuTextColour", objectSchemaInfo);
            this.isInvoiceAllowedIndex = addColumnDetails("isInvoiceAllowed", "isInvoiceAllowed", objectSchemaInfo);
            this.isDeliveryNoteAllowedIndex = addColumnDetails("isDeliveryNoteAllowed", "isDeliveryNoteAllowed", objectSchemaInfo);
            this.gatewayPublicKeyIndex = addColumnDetails("gatewayPublicKey", "gatewayPublicKey", objectSchemaInfo);
            this.gatewayPrivateKeyIndex = addColumnDetails("gatewayPrivateKey", "gatewayPrivateKey", objectSchemaInfo);
            this.iconColourIndex = addColumnDetails("iconColour", "iconColour", objectSchemaInfo);
            this.primaryTextColourIndex = addColumnDetails("primaryTextColour", "primaryTextColour", objectSchemaInfo);
            this.secondaryTextColourIndex = addColumnDetails("secondaryTextColour", "secondaryTextColour", objectSchemaInfo);
            this.colorPrimaryIndex = addColumnDetails("colorPrimary", "colorPrimary", objectSchemaInfo);
            this.loginColourIndex = addColumnDetails("loginColour", "loginColour", objectSchemaInfo);
            this.colorPrimaryDarkIndex = addColumnDetails("colorPrimaryDark", "colorPrimaryDark", objectSchemaInfo);
            this.colorAccentIndex = addColumnDetails("colorAccent", "colorAccent", objectSchemaInfo);
            this.isCourierIndex = addColumnDetails("isCourier", "isCourier", objectSchemaInfo);
            this.isLoadoutEnabledIndex = addColumnDetails("isLoadoutEnabled", "isLoadoutEnabled", objectSchemaInfo);
            this.isAssetsEnabledIndex = addColumnDetails("isAssetsEnabled", "isAssetsEnabled", objectSchemaInfo);
            this.isCouponEnabledIndex = addColumnDetails("isCouponEnabled", "isCouponEnabled", objectSchemaInfo);
            this.isWaterCompanyIndex = addColumnDetails("isWaterCompany", "isWaterCompany", objectSchemaInfo);
            this.isReturnIndex = addColumnDetails("isReturn", "isReturn", objectSchemaInfo);
            this.isOnMyWayIndex = addColumnDetails("isOnMyWay", "isOnMyWay", objectSchemaInfo);
            this.isAlarmIndex = addColumnDetails("isAlarm", "isAlarm", objectSchemaInfo);
            // Here the column is is_hint_enable while the field is camelCase isHintEnableIndex.
            // The same split holds for per_journey_plan_edit, per_journey_plan_return,
            // is_odometer, is_accepted, is_credit_card, is_chat_enabled and is_signature_enabled;
            // their accessor names follow the column, not the field.
            this.isHintEnableIndex = addColumnDetails("is_hint_enable", "is_hint_enable", objectSchemaInfo);
            this.alarmLimitMinsIndex = addColumnDetails("alarmLimitMins", "alarmLimitMins", objectSchemaInfo);
            this.perJourneyPlanEditIndex = addColumnDetails("per_journey_plan_edit", "per_journey_plan_edit", objectSchemaInfo);
            this.perJourneyPlanReturnIndex = addColumnDetails("per_journey_plan_return", "per_journey_plan_return", objectSchemaInfo);
            this.isOdometerIndex = addColumnDetails("is_odometer", "is_odometer", objectSchemaInfo);
            this.isAcceptedIndex = addColumnDetails("is_accepted", "is_accepted", objectSchemaInfo);
            this.isUnitMilesIndex = addColumnDetails("isUnitMiles", "isUnitMiles", objectSchemaInfo);
            this.isCreditCardIndex = addColumnDetails("is_credit_card", "is_credit_card", objectSchemaInfo);
            this.isChatEnabledIndex = addColumnDetails("is_chat_enabled", "is_chat_enabled", objectSchemaInfo);
            this.isSignatureEnabledIndex = addColumnDetails("is_signature_enabled", "is_signature_enabled", objectSchemaInfo);
            this.acceptMultipleOrdersIndex = addColumnDetails("acceptMultipleOrders", "acceptMultipleOrders", objectSchemaInfo);
            // Link columns are registered exactly like value columns; they become links only
            // because of the OBJECT or LIST type given to them in createExpectedObjectSchemaInfo.
            this.company_typeIndex = addColumnDetails("company_type", "company_type", objectSchemaInfo);
            this.company_currencyIndex = addColumnDetails("company_currency", "company_currency", objectSchemaInfo);
            this.chatRoomsIndex = addColumnDetails("chatRooms", "chatRooms", objectSchemaInfo);
            this.companyObjectIndex = addColumnDetails("companyObject", "companyObject", objectSchemaInfo);
            this.timeZoneIndex = addColumnDetails("timeZone", "timeZone", objectSchemaInfo);
            this.gatewayIndex = addColumnDetails("gateway", "gateway", objectSchemaInfo);
            this.is_skip_allowedIndex = addColumnDetails("is_skip_allowed", "is_skip_allowed", objectSchemaInfo);
            this.is_muliple_pictureIndex = addColumnDetails("is_muliple_picture", "is_muliple_picture", objectSchemaInfo);
            this.is_order_detail_until_accept_allowedIndex = addColumnDetails("is_order_detail_until_accept_allowed", "is_order_detail_until_accept_allowed", objectSchemaInfo);
            this.is_customer_detail_until_driver_pickup_allowedIndex = addColumnDetails("is_customer_detail_until_driver_pickup_allowed", "is_customer_detail_until_driver_pickup_allowed", objectSchemaInfo);
            this.is_turn_off_duty_allowedIndex = addColumnDetails("is_turn_off_duty_allowed", "is_turn_off_duty_allowed", objectSchemaInfo);
            this.is_driver_route_optimized_allowedIndex = addColumnDetails("is_driver_route_optimized_allowed", "is_driver_route_optimized_allowed", objectSchemaInfo);
            this.is_driver_shiftsIndex = addColumnDetails("is_driver_shifts", "is_driver_shifts", objectSchemaInfo);
            this.is_thrd_party_deviceIndex = addColumnDetails("is_thrd_party_device", "is_thrd_party_device", objectSchemaInfo);
            this.is_driver_rating_reviewsIndex = addColumnDetails("is_driver_rating_reviews", "is_driver_rating_reviews", objectSchemaInfo);
            this.journey_plan_daysIndex = addColumnDetails("journey_plan_days", "journey_plan_days", objectSchemaInfo);
            this.is_driver_heapmapIndex = addColumnDetails("is_driver_heapmap", "is_driver_heapmap", objectSchemaInfo);
            this.is_driver_security_amountIndex = addColumnDetails("is_driver_security_amount", "is_driver_security_amount", objectSchemaInfo);
            this.is_picture_mandatoryIndex = addColumnDetails("is_picture_mandatory", "is_picture_mandatory", objectSchemaInfo);
            this.is_scan_mandatoryIndex = addColumnDetails("is_scan_mandatory", "is_scan_mandatory", objectSchemaInfo);
            this.isWtVolRequiredIndex = addColumnDetails("isWtVolRequired", "isWtVolRequired", objectSchemaInfo);
            this.isVehicleVisibleIndex = addColumnDetails("isVehicleVisible", "isVehicleVisible", objectSchemaInfo);
            this.isCashEnableIndex = addColumnDetails("isCashEnable", "isCashEnable", objectSchemaInfo);
            this.isMLKitenableIndex = addColumnDetails("isMLKitenable", "isMLKitenable", objectSchemaInfo);
            this.co_countryIndex = addColumnDetails("co_country", "co_country", objectSchemaInfo);
            this.inventory_categoryIndex = addColumnDetails("inventory_category", "inventory_category", objectSchemaInfo);
            this.packing_unitsIndex = addColumnDetails("packing_units", "packing_units", objectSchemaInfo);
            this.isTimeSlotsIndex = addColumnDetails("isTimeSlots", "isTimeSlots", objectSchemaInfo);
        }

        // Copies every column index from src to dst.
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is any other ColumnInfo
            // subclass, so this override only pairs a CompanyColumnInfo with another
            // CompanyColumnInfo.
            final CompanyColumnInfo source = (CompanyColumnInfo) src;
            final CompanyColumnInfo destination = (CompanyColumnInfo) dst;
            // Each of the 79 fields is assigned exactly once. A field left out here would keep
            // dst's old index after the copy while all the others move, and its accessor would
            // then read the wrong column.
            destination.fullNameIndex = source.fullNameIndex;
            destination.shortNameIndex = source.shortNameIndex;
            destination.latitudeIndex = source.latitudeIndex;
            destination.longitudeIndex = source.longitudeIndex;
            destination.coPerPickupAllowedMinsIndex = source.coPerPickupAllowedMinsIndex;
            destination.addressIndex = source.addressIndex;
            destination.landLine1Index = source.landLine1Index;
            destination.landLine2Index = source.landLine2Index;
            destination.faxIndex = source.faxIndex;
            destination.emailIndex = source.emailIndex;
            destination.websiteIndex = source.websiteIndex;
            destination.stateIndex = source.stateIndex;
            destination.cityIndex = source.cityIndex;
            destination.countryIndex = source.countryIndex;
            destination.trnIdIndex = source.trnIdIndex;
            destination.coIdIndex = source.coIdIndex;
            destination.footerIndex = source.footerIndex;
            destination.logoUrlIndex = source.logoUrlIndex;
            destination.buttonsBackgroundColourIndex = source.buttonsBackgroundColourIndex;
            destination.menuBackgroundColourIndex = source.menuBackgroundColourIndex;
            destination.menuTextColourIndex = source.menuTextColourIndex;
            destination.isInvoiceAllowedIndex = source.isInvoiceAllowedIndex;
            destination.isDeliveryNoteAllowedIndex = source.isDeliveryNoteAllowedIndex;
            destination.gatewayPublicKeyIndex = source.gatewayPublicKeyIndex;
            destination.gatewayPrivateKeyIndex = source.gatewayPrivateKeyIndex;
            destination.iconColourIndex = source.iconColourIndex;
            destination.primaryTextColourIndex = source.primaryTextColourIndex;
            destination.secondaryTextColourIndex = source.secondaryTextColourIndex;
            destination.colorPrimaryIndex = source.colorPrimaryIndex;
            destination.loginColourIndex = source.loginColourIndex;
            destination.colorPrimaryDarkIndex = source.colorPrimaryDarkIndex;
            destination.colorAccentIndex = source.colorAccentIndex;
            destination.isCourierIndex = source.isCourierIndex;
            destination.isLoadoutEnabledIndex = source.isLoadoutEnabledIndex;
            destination.isAssetsEnabledIndex = source.isAssetsEnabledIndex;
            destination.isCouponEnabledIndex = source.isCouponEnabledIndex;
            destination.isWaterCompanyIndex = source.isWaterCompanyIndex;
            destination.isReturnIndex = source.isReturnIndex;
            destination.isOnMyWayIndex = source.isOnMyWayIndex;
            destination.isAlarmIndex = source.isAlarmIndex;
            destination.isHintEnableIndex = source.isHintEnableIndex;
            destination.alarmLimitMinsIndex = source.alarmLimitMinsIndex;
            destination.perJourneyPlanEditIndex = source.perJourneyPlanEditIndex;
            destination.perJourneyPlanReturnIndex = source.perJourneyPlanReturnIndex;
            destination.isOdometerIndex = source.isOdometerIndex;
            destination.isAcceptedIndex = source.isAcceptedIndex;
            destination.isUnitMilesIndex = source.isUnitMilesIndex;
            destination.isCreditCardIndex = source.isCreditCardIndex;
            destination.isChatEnabledIndex = source.isChatEnabledIndex;
            destination.isSignatureEnabledIndex = source.isSignatureEnabledIndex;
            destination.acceptMultipleOrdersIndex = source.acceptMultipleOrdersIndex;
            destination.company_typeIndex = source.company_typeIndex;
            destination.company_currencyIndex = source.company_currencyIndex;
            destination.chatRoomsIndex = source.chatRoomsIndex;
            destination.companyObjectIndex = source.companyObjectIndex;
            destination.timeZoneIndex = source.timeZoneIndex;
            destination.gatewayIndex = source.gatewayIndex;
            destination.is_skip_allowedIndex = source.is_skip_allowedIndex;
            destination.is_muliple_pictureIndex = source.is_muliple_pictureIndex;
            destination.is_order_detail_until_accept_allowedIndex = source.is_order_detail_until_accept_allowedIndex;
            destination.is_customer_detail_until_driver_pickup_allowedIndex = source.is_customer_detail_until_driver_pickup_allowedIndex;
            destination.is_turn_off_duty_allowedIndex = source.is_turn_off_duty_allowedIndex;
            destination.is_driver_route_optimized_allowedIndex = source.is_driver_route_optimized_allowedIndex;
            destination.is_driver_shiftsIndex = source.is_driver_shiftsIndex;
            destination.is_thrd_party_deviceIndex = source.is_thrd_party_deviceIndex;
            destination.is_driver_rating_reviewsIndex = source.is_driver_rating_reviewsIndex;
            destination.journey_plan_daysIndex = source.journey_plan_daysIndex;
            destination.is_driver_heapmapIndex = source.is_driver_heapmapIndex;
            destination.is_driver_security_amountIndex = source.is_driver_security_amountIndex;
            destination.is_picture_mandatoryIndex = source.is_picture_mandatoryIndex;
            destination.is_scan_mandatoryIndex = source.is_scan_mandatoryIndex;
            destination.isWtVolRequiredIndex = source.isWtVolRequiredIndex;
            destination.isVehicleVisibleIndex = source.isVehicleVisibleIndex;
            destination.isCashEnableIndex = source.isCashEnableIndex;
            destination.isMLKitenableIndex = source.isMLKitenableIndex;
            destination.co_countryIndex = source.co_countryIndex;
            destination.inventory_categoryIndex = source.inventory_categoryIndex;
            destination.packing_unitsIndex = source.packing_unitsIndex;
            destination.isTimeSlotsIndex = source.isTimeSlotsIndex;
        }
    }

    /**
     * Built once when the class initialises and shared by every caller of
     * getExpectedObjectSchemaInfo; it does not depend on any realm or thread.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only in b(), from the thread's RealmObjectContext; every accessor and link setter reads
     * its column indexes from here.
     */
    private CompanyColumnInfo columnInfo;
    /**
     * Null until b() runs; b() uses that null as its guard and the constructor dereferences it.
     * The field has no initializer, so a value stored before the constructor body runs is not
     * reset to null.
     */
    private ProxyState<Company> proxyState;
    /**
     * Lazily built wrapper for the chatRooms link list. Once set, realmGet$chatRooms returns this
     * same instance on every later call instead of creating another RealmList.
     */
    private RealmList<ChatRoom> chatRoomsList;
    /**
     * Cached the same way for the gateway column by realmGet$gateway.
     */
    private RealmList<Gateway> gatewayList;
    /**
     * inventory_categoryList and packing_unitsList both hold InventoryPackingUnit items but wrap
     * different columns, so each needs its own cache field and the two are separate RealmList
     * objects.
     */
    private RealmList<InventoryPackingUnit> inventory_categoryList;
    private RealmList<InventoryPackingUnit> packing_unitsList;


    /**
     * Package-private; the shown caller is newProxyInstance, which fills the RealmObjectContext
     * before this constructor runs.
     */
    com_bellevan_app_models_CompanyRealmProxy() {
        // proxyState must already be non-null here, since p() is called on it and b() is the only
        // code in this class that assigns it.
        proxyState.p();
    }

    /**
     * Copies into this proxy the column info and four further values that newProxyInstance put
     * into the thread's RealmObjectContext through g(realm, row, columnInfo, false, emptyList).
     */
    @Override
    public void b() {
        // Makes the method idempotent: once proxyState is set, later calls leave both fields
        // alone, so the proxy keeps the row and column info it first received.
        if (proxyState != null) {
            return;
        }
        // This is the same context object newProxyInstance fills with g(...) and calls a() on
        // afterwards; b() sees the values supplied by g(...) only when it runs between those two
        // calls.
        final BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        // The cast assumes the context holds a CompanyColumnInfo; any other ColumnInfo type throws
        // ClassCastException here, before proxyState is set.
        columnInfo = (CompanyColumnInfo) threadRealmState.c();
        // The new ProxyState is handed the four remaining context values in the order e, f, b, d
        // through r, s, o and q. Accessors later rely on its f() for the BaseRealm and its g() for
        // the Row.
        proxyState = new ProxyState<Company>(this);
        proxyState.r(threadRealmState.e());
        proxyState.s(threadRealmState.f());
        proxyState.o(threadRealmState.b());
        proxyState.q(threadRealmState.d());
    }

    /**
     * Exposes proxyState to other code. This class itself reads a linked object's row through
     * ((RealmObjectProxy) value).a().g(), and copyOrUpdate uses a() to find which realm an
     * incoming object belongs to.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Every getter first calls d() on the BaseRealm from proxyState.f(), then reads the column
     * straight from the Row. Nothing is cached in this object, so two calls perform two reads of
     * fullNameIndex.
     */
    @Override
    public String realmGet$fullName() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.fullNameIndex);
    }

    /**
     * String setters take one of two paths chosen by proxyState.i(). When it is true the write
     * goes through the row's b1() with the row's T() value, and a false d() turns the call into a
     * silent no-op; otherwise d() on the BaseRealm runs first and the Row is written directly.
     */
    @Override
    public void realmSet$fullName(String value) {
        if (proxyState.i()) {
            // Returning here drops the value without any error, so the caller cannot tell that
            // nothing was written.
            if (!proxyState.d()) {
                return;
            }
            // The Row is fetched once and used twice, for b1() and for its T() value, which names
            // this row to the table-level write.
            Row row = proxyState.g();
            // A null value goes to E, which takes no value argument, and non-null text goes to F;
            // the trailing true is passed on every table-level write in this class.
            if (value == null) {
                row.b1().E(columnInfo.fullNameIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.fullNameIndex, row.T(), value, true);
            }
        } else {
            // This path performs the same d() call that every getter makes before touching the
            // Row.
            proxyState.f().d();
            if (value == null) {
                // Null goes to i(index), which takes no value; non-null text goes to a(index,
                // value). No trimming or length check happens on either path.
                proxyState.g().i(columnInfo.fullNameIndex);
            } else {
                proxyState.g().a(columnInfo.fullNameIndex, value);
            }
        }
    }

    /**
     * shortName reads exactly like fullName, only against shortNameIndex.
     */
    @Override
    public String realmGet$shortName() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.shortNameIndex);
    }

    /**
     * Same two-path write as realmSet$fullName, against shortNameIndex.
     */
    @Override
    public void realmSet$shortName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.shortNameIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.shortNameIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.shortNameIndex);
            } else {
                proxyState.g().a(columnInfo.shortNameIndex, value);
            }
        }
    }

    /**
     * latitude is declared as a STRING column in the schema, so the getter returns text and does
     * no numeric parsing.
     */
    @Override
    public String realmGet$latitude() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.latitudeIndex);
    }

    /**
     * Any string is stored unchanged; nothing here checks that the text is a number.
     */
    @Override
    public void realmSet$latitude(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.latitudeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.latitudeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.latitudeIndex);
            } else {
                proxyState.g().a(columnInfo.latitudeIndex, value);
            }
        }
    }

    /**
     * longitude is a STRING column like latitude, read the same way.
     */
    @Override
    public String realmGet$longitude() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.longitudeIndex);
    }

    @Override
    public void realmSet$longitude(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.longitudeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.longitudeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.longitudeIndex);
            } else {
                proxyState.g().a(columnInfo.longitudeIndex, value);
            }
        }
    }

    /**
     * This column is declared STRING in the schema, so the getter returns text such as "15" rather
     * than an int.
     */
    @Override
    public String realmGet$coPerPickupAllowedMins() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.coPerPickupAllowedMinsIndex);
    }

    /**
     * Same two-path write as realmSet$fullName; no conversion to a number is attempted before
     * storing.
     */
    @Override
    public void realmSet$coPerPickupAllowedMins(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.coPerPickupAllowedMinsIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.coPerPickupAllowedMinsIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.coPerPickupAllowedMinsIndex);
            } else {
                proxyState.g().a(columnInfo.coPerPickupAllowedMinsIndex, value);
            }
        }
    }

    /**
     * address is one of the 31 STRING columns and is read without any transformation.
     */
    @Override
    public String realmGet$address() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.addressIndex);
    }

    @Override
    public void realmSet$address(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.addressIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.addressIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.addressIndex);
            } else {
                proxyState.g().a(columnInfo.addressIndex, value);
            }
        }
    }

    /**
     * landLine1 and landLine2 are separate STRING columns with their own indexes; neither getter
     * reads the other.
     */
    @Override
    public String realmGet$landLine1() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.landLine1Index);
    }

    @Override
    public void realmSet$landLine1(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.landLine1Index, row.T(), true);
            } else {
                row.b1().F(columnInfo.landLine1Index, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.landLine1Index);
            } else {
                proxyState.g().a(columnInfo.landLine1Index, value);
            }
        }
    }

    @Override
    public String realmGet$landLine2() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.landLine2Index);
    }

    @Override
    public void realmSet$landLine2(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.landLine2Index, row.T(), true);
            } else {
                row.b1().F(columnInfo.landLine2Index, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.landLine2Index);
            } else {
                proxyState.g().a(columnInfo.landLine2Index, value);
            }
        }
    }

    /**
     * fax follows the same pattern as the other string getters, reading faxIndex.
     */
    @Override
    public String realmGet$fax() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.faxIndex);
    }

    @Override
    public void realmSet$fax(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.faxIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.faxIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.faxIndex);
            } else {
                proxyState.g().a(columnInfo.faxIndex, value);
            }
        }
    }

    /**
     * email is stored and returned as plain text; no format check is made in either direction.
     */
    @Override
    public String realmGet$email() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.emailIndex);
    }

    /**
     * Any string, valid address or not, is written as given on both paths.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.emailIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.emailIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.emailIndex);
            } else {
                proxyState.g().a(columnInfo.emailIndex, value);
            }
        }
    }

    /**
     * website is a STRING column read exactly like email.
     */
    @Override
    public String realmGet$website() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.websiteIndex);
    }

    @Override
    public void realmSet$website(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.websiteIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.websiteIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.websiteIndex);
            } else {
                proxyState.g().a(columnInfo.websiteIndex, value);
            }
        }
    }

    /**
     * state, city and country are three independent STRING columns; country here is text, unlike
     * the co_country link column further down.
     */
    @Override
    public String realmGet$state() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.stateIndex);
    }

    @Override
    public void realmSet$state(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.stateIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.stateIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.stateIndex);
            } else {
                proxyState.g().a(columnInfo.stateIndex, value);
            }
        }
    }

    @Override
    public String realmGet$city() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.cityIndex);
    }

    @Override
    public void realmSet$city(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.cityIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.cityIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.cityIndex);
            } else {
                proxyState.g().a(columnInfo.cityIndex, value);
            }
        }
    }

    /**
     * This country is the STRING column; the CoCountry object lives in the separate co_country
     * link.
     */
    @Override
    public String realmGet$country() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.countryIndex);
    }

    @Override
    public void realmSet$country(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.countryIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.countryIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.countryIndex);
            } else {
                proxyState.g().a(columnInfo.countryIndex, value);
            }
        }
    }

    /**
     * trnId is stored as text, so leading zeros or letters survive a round trip.
     */
    @Override
    public String realmGet$trnId() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.trnIdIndex);
    }

    @Override
    public void realmSet$trnId(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.trnIdIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.trnIdIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.trnIdIndex);
            } else {
                proxyState.g().a(columnInfo.trnIdIndex, value);
            }
        }
    }

    /**
     * coId is a plain STRING column; the table declares no primary key in the shown schema, so
     * this value is not used to find rows.
     */
    @Override
    public String realmGet$coId() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.coIdIndex);
    }

    @Override
    public void realmSet$coId(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.coIdIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.coIdIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.coIdIndex);
            } else {
                proxyState.g().a(columnInfo.coIdIndex, value);
            }
        }
    }

    /**
     * footer holds free text and is read like the other strings.
     */
    @Override
    public String realmGet$footer() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.footerIndex);
    }

    @Override
    public void realmSet$footer(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.footerIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.footerIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.footerIndex);
            } else {
                proxyState.g().a(columnInfo.footerIndex, value);
            }
        }
    }

    /**
     * logoUrl is stored as a string; nothing here fetches or checks the address it contains.
     */
    @Override
    public String realmGet$logoUrl() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.logoUrlIndex);
    }

    @Override
    public void realmSet$logoUrl(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.logoUrlIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.logoUrlIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.logoUrlIndex);
            } else {
                proxyState.g().a(columnInfo.logoUrlIndex, value);
            }
        }
    }

    /**
     * The colour columns, starting with buttonsBackgroundColour, are all STRING columns, so a
     * colour is whatever text was written.
     */
    @Override
    public String realmGet$buttonsBackgroundColour() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.buttonsBackgroundColourIndex);
    }

    @Override
    public void realmSet$buttonsBackgroundColour(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.buttonsBackgroundColourIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.buttonsBackgroundColourIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.buttonsBackgroundColourIndex);
            } else {
                proxyState.g().a(columnInfo.buttonsBackgroundColourIndex, value);
            }
        }
    }

    @Override
    public String realmGet$menuBackgroundColour() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.menuBackgroundColourIndex);
    }

    @Override
    public void realmSet$menuBackgroundColour(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.menuBackgroundColourIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.menuBackgroundColourIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.menuBackgroundColourIndex);
            } else {
                proxyState.g().a(columnInfo.menuBackgroundColourIndex, value);
            }
        }
    }

    @Override
    public String realmGet$menuTextColour() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.menuTextColourIndex);
    }

    @Override
    public void realmSet$menuTextColour(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.menuTextColourIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.menuTextColourIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.menuTextColourIndex);
            } else {
                proxyState.g().a(columnInfo.menuTextColourIndex, value);
            }
        }
    }

    /**
     * Integer columns are read with C, which returns a long; the (int) cast keeps its low 32 bits,
     * so a stored 1 reads as 1 but a stored 4294967297 would also read as 1.
     */
    @Override
    public int realmGet$isInvoiceAllowed() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isInvoiceAllowedIndex);
    }

    /**
     * Same two-path shape as the string setters but with no null branch, since an int cannot be
     * null.
     */
    @Override
    public void realmSet$isInvoiceAllowed(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // The row's b1() takes the column index, the row's T() value and the int in one call,
            // with the same trailing true as string writes.
            row.b1().D(columnInfo.isInvoiceAllowedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            // Direct write through the Row with d(), after the BaseRealm's d() call.
            proxyState.g().d(columnInfo.isInvoiceAllowedIndex, value);
        }
    }

    /**
     * Read exactly like isInvoiceAllowed, against isDeliveryNoteAllowedIndex.
     */
    @Override
    public int realmGet$isDeliveryNoteAllowed() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isDeliveryNoteAllowedIndex);
    }

    @Override
    public void realmSet$isDeliveryNoteAllowed(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isDeliveryNoteAllowedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isDeliveryNoteAllowedIndex, value);
        }
    }

    /**
     * gatewayPublicKey and gatewayPrivateKey are ordinary STRING columns; neither value is
     * transformed on read or write.
     */
    @Override
    public String realmGet$gatewayPublicKey() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.gatewayPublicKeyIndex);
    }

    @Override
    public void realmSet$gatewayPublicKey(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.gatewayPublicKeyIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.gatewayPublicKeyIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.gatewayPublicKeyIndex);
            } else {
                proxyState.g().a(columnInfo.gatewayPublicKeyIndex, value);
            }
        }
    }

    @Override
    public String realmGet$gatewayPrivateKey() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.gatewayPrivateKeyIndex);
    }

    /**
     * Written through the same two paths as every other string column.
     */
    @Override
    public void realmSet$gatewayPrivateKey(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.gatewayPrivateKeyIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.gatewayPrivateKeyIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.gatewayPrivateKeyIndex);
            } else {
                proxyState.g().a(columnInfo.gatewayPrivateKeyIndex, value);
            }
        }
    }

    /**
     * iconColour begins the second block of colour strings, which sits between the gateway key
     * columns and the isCourier flag.
     */
    @Override
    public String realmGet$iconColour() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.iconColourIndex);
    }

    @Override
    public void realmSet$iconColour(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.iconColourIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.iconColourIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.iconColourIndex);
            } else {
                proxyState.g().a(columnInfo.iconColourIndex, value);
            }
        }
    }

    @Override
    public String realmGet$primaryTextColour() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.primaryTextColourIndex);
    }

    @Override
    public void realmSet$primaryTextColour(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.primaryTextColourIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.primaryTextColourIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.primaryTextColourIndex);
            } else {
                proxyState.g().a(columnInfo.primaryTextColourIndex, value);
            }
        }
    }

    @Override
    public String realmGet$secondaryTextColour() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.secondaryTextColourIndex);
    }

    @Override
    public void realmSet$secondaryTextColour(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.secondaryTextColourIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.secondaryTextColourIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.secondaryTextColourIndex);
            } else {
                proxyState.g().a(columnInfo.secondaryTextColourIndex, value);
            }
        }
    }

    /**
     * colorPrimary, colorPrimaryDark and colorAccent are three separate STRING columns read the
     * same way.
     */
    @Override
    public String realmGet$colorPrimary() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.colorPrimaryIndex);
    }

    @Override
    public void realmSet$colorPrimary(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.colorPrimaryIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.colorPrimaryIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.colorPrimaryIndex);
            } else {
                proxyState.g().a(columnInfo.colorPrimaryIndex, value);
            }
        }
    }

    @Override
    public String realmGet$loginColour() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.loginColourIndex);
    }

    @Override
    public void realmSet$loginColour(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.loginColourIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.loginColourIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.loginColourIndex);
            } else {
                proxyState.g().a(columnInfo.loginColourIndex, value);
            }
        }
    }

    @Override
    public String realmGet$colorPrimaryDark() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.colorPrimaryDarkIndex);
    }

    @Override
    public void realmSet$colorPrimaryDark(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.colorPrimaryDarkIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.colorPrimaryDarkIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.colorPrimaryDarkIndex);
            } else {
                proxyState.g().a(columnInfo.colorPrimaryDarkIndex, value);
            }
        }
    }

    @Override
    public String realmGet$colorAccent() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.colorAccentIndex);
    }

    @Override
    public void realmSet$colorAccent(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.colorAccentIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.colorAccentIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.colorAccentIndex);
            } else {
                proxyState.g().a(columnInfo.colorAccentIndex, value);
            }
        }
    }

    /**
     * Like every is-prefixed column in this table it is an INTEGER, so any int, not just 0 or 1,
     * can be stored and read back.
     */
    @Override
    public int realmGet$isCourier() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isCourierIndex);
    }

    /**
     * No range check: 2 or -1 is written as readily as 0 or 1.
     */
    @Override
    public void realmSet$isCourier(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isCourierIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isCourierIndex, value);
        }
    }

    @Override
    public int realmGet$isLoadoutEnabled() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isLoadoutEnabledIndex);
    }

    @Override
    public void realmSet$isLoadoutEnabled(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isLoadoutEnabledIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isLoadoutEnabledIndex, value);
        }
    }

    @Override
    public int realmGet$isAssetsEnabled() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isAssetsEnabledIndex);
    }

    @Override
    public void realmSet$isAssetsEnabled(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isAssetsEnabledIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isAssetsEnabledIndex, value);
        }
    }

    @Override
    public int realmGet$isCouponEnabled() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isCouponEnabledIndex);
    }

    @Override
    public void realmSet$isCouponEnabled(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isCouponEnabledIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isCouponEnabledIndex, value);
        }
    }

    @Override
    public int realmGet$isWaterCompany() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isWaterCompanyIndex);
    }

    @Override
    public void realmSet$isWaterCompany(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isWaterCompanyIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isWaterCompanyIndex, value);
        }
    }

    @Override
    public int realmGet$isReturn() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isReturnIndex);
    }

    @Override
    public void realmSet$isReturn(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isReturnIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isReturnIndex, value);
        }
    }

    @Override
    public int realmGet$isOnMyWay() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isOnMyWayIndex);
    }

    @Override
    public void realmSet$isOnMyWay(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isOnMyWayIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isOnMyWayIndex, value);
        }
    }

    @Override
    public int realmGet$isAlarm() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isAlarmIndex);
    }

    @Override
    public void realmSet$isAlarm(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isAlarmIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isAlarmIndex, value);
        }
    }

    /**
     * The accessor and column are both is_hint_enable but the index field is isHintEnableIndex;
     * only the string in CompanyColumnInfo ties them to the table.
     */
    @Override
    public int realmGet$is_hint_enable() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isHintEnableIndex);
    }

    @Override
    public void realmSet$is_hint_enable(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isHintEnableIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isHintEnableIndex, value);
        }
    }

    /**
     * A plain int column; zero and negative values are stored as given.
     */
    @Override
    public int realmGet$alarmLimitMins() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.alarmLimitMinsIndex);
    }

    @Override
    public void realmSet$alarmLimitMins(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.alarmLimitMinsIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.alarmLimitMinsIndex, value);
        }
    }

    /**
     * Column per_journey_plan_edit, index field perJourneyPlanEditIndex; read with the same C and
     * (int) cast.
     */
    @Override
    public int realmGet$per_journey_plan_edit() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.perJourneyPlanEditIndex);
    }

    @Override
    public void realmSet$per_journey_plan_edit(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.perJourneyPlanEditIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.perJourneyPlanEditIndex, value);
        }
    }

    @Override
    public int realmGet$per_journey_plan_return() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.perJourneyPlanReturnIndex);
    }

    @Override
    public void realmSet$per_journey_plan_return(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.perJourneyPlanReturnIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.perJourneyPlanReturnIndex, value);
        }
    }

    @Override
    public int realmGet$is_odometer() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isOdometerIndex);
    }

    @Override
    public void realmSet$is_odometer(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isOdometerIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isOdometerIndex, value);
        }
    }

    @Override
    public int realmGet$is_accepted() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isAcceptedIndex);
    }

    @Override
    public void realmSet$is_accepted(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isAcceptedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isAcceptedIndex, value);
        }
    }

    /**
     * isUnitMiles keeps camelCase for both the column and the accessor, unlike its snake_case
     * neighbours.
     */
    @Override
    public int realmGet$isUnitMiles() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isUnitMilesIndex);
    }

    @Override
    public void realmSet$isUnitMiles(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isUnitMilesIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isUnitMilesIndex, value);
        }
    }

    @Override
    public int realmGet$is_credit_card() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isCreditCardIndex);
    }

    @Override
    public void realmSet$is_credit_card(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isCreditCardIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isCreditCardIndex, value);
        }
    }

    @Override
    public int realmGet$is_chat_enabled() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isChatEnabledIndex);
    }

    @Override
    public void realmSet$is_chat_enabled(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isChatEnabledIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isChatEnabledIndex, value);
        }
    }

    @Override
    public int realmGet$is_signature_enabled() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isSignatureEnabledIndex);
    }

    @Override
    public void realmSet$is_signature_enabled(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isSignatureEnabledIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isSignatureEnabledIndex, value);
        }
    }

    /**
     * acceptMultipleOrders is the last int column before the first link column.
     */
    @Override
    public int realmGet$acceptMultipleOrders() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.acceptMultipleOrdersIndex);
    }

    @Override
    public void realmSet$acceptMultipleOrders(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.acceptMultipleOrdersIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.acceptMultipleOrdersIndex, value);
        }
    }

    /**
     * Returns null when L reports the link column as unset for this row; otherwise it asks the
     * BaseRealm's k for a CompanyType built from the value q reads, passing false and an empty
     * string list.
     */
    @Override
    public CompanyType realmGet$company_type() {
        proxyState.f().d();
        // The null check must come first, because q is only read for a set link.
        if (proxyState.g().L(columnInfo.company_typeIndex)) {
            return null;
        }
        return proxyState.f().k(CompanyType.class, proxyState.g().q(columnInfo.company_typeIndex), false, Collections.<String> emptyList());
    }

    /**
     * The cast to Realm runs before either branch, so a proxy whose f() returns another BaseRealm
     * type throws ClassCastException even when value is null.
     */
    @Override
    public void realmSet$company_type(CompanyType value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // A field name listed by e() is skipped silently in the i() path, leaving the existing
            // link untouched.
            if (proxyState.e().contains("company_type")) {
                return;
            }
            // An unmanaged CompanyType is first replaced by the result of realm.L(value), because
            // the link write below casts value to RealmObjectProxy; managed values pass through
            // unchanged.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.L(value);
                }
            }

            final Row row = proxyState.g();
            if (value == null) {
                // Null unsets the link through the Row's own G, even in this path where non-null
                // values go through b1().
                row.G(columnInfo.company_typeIndex);
            } else {
                // c(value) is called on proxyState with the target before its T() value is read;
                // every link write in this class does the same.
                proxyState.c((com.bellevan.app.models.CompanyType) value);
                // The link stores the target row's T() value in company_typeIndex of this row,
                // with the same trailing true as other table-level writes.
                row.b1().C(columnInfo.company_typeIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            }
        } else {
            // This path performs no conversion of unmanaged values, so a non-null value must
            // already be a RealmObjectProxy or the cast in the write throws ClassCastException.
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.company_typeIndex);
            } else {
                proxyState.c((com.bellevan.app.models.CompanyType) value);
                proxyState.g().c(columnInfo.company_typeIndex, ((RealmObjectProxy) value).a().g().T());
            }
        }
    }

    /**
     * Same null test and k lookup as realmGet$company_type, returning a Currency.
     */
    @Override
    public Currency realmGet$company_currency() {
        proxyState.f().d();
        if (proxyState.g().L(columnInfo.company_currencyIndex)) {
            return null;
        }
        return proxyState.f().k(Currency.class, proxyState.g().q(columnInfo.company_currencyIndex), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$company_currency(Currency value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("company_currency")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // Currency goes through realm.L, as CompanyType and CoCountry do;
                    // companyObject uses realm.O instead.
                    value = realm.L(value);
                }
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.company_currencyIndex);
            } else {
                proxyState.c((com.bellevan.app.models.Currency) value);
                row.b1().C(columnInfo.company_currencyIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.company_currencyIndex);
            } else {
                proxyState.c((com.bellevan.app.models.Currency) value);
                proxyState.g().c(columnInfo.company_currencyIndex, ((RealmObjectProxy) value).a().g().T());
            }
        }
    }

    /**
     * Builds the RealmList on the first call from the OsList that E returns for chatRoomsIndex and
     * caches it. Later calls return that same instance, even after realmSet$chatRooms, because the
     * setter edits the OsList and never replaces this field.
     */
    @Override
    public RealmList<ChatRoom> realmGet$chatRooms() {
        // d() still runs on every call, cached or not.
        proxyState.f().d();
        if (chatRoomsList != null) {
            return chatRoomsList;
        } else {
            OsList match = proxyState.g().E(columnInfo.chatRoomsIndex);
            chatRoomsList = new RealmList<ChatRoom>(ChatRoom.class, match, proxyState.f());
            return chatRoomsList;
        }
    }

    /**
     * In the i() path a field listed by e() is skipped, and an incoming list for which t() is
     * false is copied into a fresh RealmList in which each non-null unmanaged item is replaced by
     * realm.O(item). Both paths then fall through to the OsList update below.
     */
    @Override
    public void realmSet$chatRooms(RealmList<ChatRoom> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("chatRooms")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                // original keeps the caller's list; value is rebound to the new list, so the
                // caller's list object is not modified.
                RealmList<ChatRoom> original = value;
                value = new RealmList<ChatRoom>();
                for (ChatRoom item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        // Runs on both paths, after any conversion and before the OsList is fetched.
        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.chatRoomsIndex);
        int objects = 0;
        // Equal sizes overwrite the links slot by slot with S; any other size empties the OsList
        // with H and refills it with k. Example: 3 stored links and a 3-item list give three S
        // calls at 0, 1 and 2, while a 2-item list gives H and then two k calls.
        if (value != null && value.size() == links.V()) {
            int size = value.size();
            while (objects < size) {
                ChatRoom linkedObject = value.get(objects);
                // c is called on each item before its T() value is read, as with single links.
                proxyState.c(linkedObject);
                links.S(objects, ((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        } else {
            // H runs before the null check, so passing null empties the stored list and then
            // returns.
            links.H();
            if (value == null) {
                return;
            }
            int size = value.size();
            while (objects < size) {
                ChatRoom linkedObject = value.get(objects);
                proxyState.c(linkedObject);
                // Items are appended in list order, so the stored order matches value's order.
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        }
    }

    /**
     * Same null test and k lookup as the other single links, returning a CompanyObject.
     */
    @Override
    public CompanyObject realmGet$companyObject() {
        proxyState.f().d();
        if (proxyState.g().L(columnInfo.companyObjectIndex)) {
            return null;
        }
        return proxyState.f().k(CompanyObject.class, proxyState.g().q(columnInfo.companyObjectIndex), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$companyObject(CompanyObject value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("companyObject")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    // Unmanaged CompanyObject values go through realm.O, not the realm.L used for
                    // company_type, company_currency and co_country.
                    value = realm.O(value);
                }
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.companyObjectIndex);
            } else {
                proxyState.c((com.bellevan.app.models.CompanyObject) value);
                row.b1().C(columnInfo.companyObjectIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.companyObjectIndex);
            } else {
                proxyState.c((com.bellevan.app.models.CompanyObject) value);
                proxyState.g().c(columnInfo.companyObjectIndex, ((RealmObjectProxy) value).a().g().T());
            }
        }
    }

    /**
     * timeZone is a plain STRING column placed between the companyObject and gateway links;
     * nothing here parses it.
     */
    @Override
    public String realmGet$timeZone() {
        proxyState.f().d();
        return proxyState.g().M(columnInfo.timeZoneIndex);
    }

    @Override
    public void realmSet$timeZone(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.timeZoneIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.timeZoneIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.timeZoneIndex);
            } else {
                proxyState.g().a(columnInfo.timeZoneIndex, value);
            }
        }
    }

    /**
     * Same lazy cache as chatRooms, held in gatewayList.
     */
    @Override
    public RealmList<Gateway> realmGet$gateway() {
        proxyState.f().d();
        if (gatewayList != null) {
            return gatewayList;
        } else {
            OsList match = proxyState.g().E(columnInfo.gatewayIndex);
            gatewayList = new RealmList<Gateway>(Gateway.class, match, proxyState.f());
            return gatewayList;
        }
    }

    @Override
    public void realmSet$gateway(RealmList<Gateway> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("gateway")) {
                return;
            }
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                RealmList<Gateway> original = value;
                value = new RealmList<Gateway>();
                for (Gateway item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Gateway items are converted with realm.L, while chatRooms,
                        // inventory_category and packing_units items use realm.O.
                        value.add(realm.L(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.gatewayIndex);
        int objects = 0;
        // Same size test as chatRooms: a matching count rewrites links in place, and any other
        // count clears and appends.
        if (value != null && value.size() == links.V()) {
            int size = value.size();
            while (objects < size) {
                Gateway linkedObject = value.get(objects);
                proxyState.c(linkedObject);
                links.S(objects, ((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        } else {
            links.H();
            if (value == null) {
                return;
            }
            int size = value.size();
            while (objects < size) {
                Gateway linkedObject = value.get(objects);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        }
    }

    /**
     * is_skip_allowed and the snake_case ints after it use the column name for the accessor and
     * the index field alike.
     */
    @Override
    public int realmGet$is_skip_allowed() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_skip_allowedIndex);
    }

    @Override
    public void realmSet$is_skip_allowed(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_skip_allowedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_skip_allowedIndex, value);
        }
    }

    @Override
    public int realmGet$is_muliple_picture() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_muliple_pictureIndex);
    }

    @Override
    public void realmSet$is_muliple_picture(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_muliple_pictureIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_muliple_pictureIndex, value);
        }
    }

    @Override
    public int realmGet$is_order_detail_until_accept_allowed() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_order_detail_until_accept_allowedIndex);
    }

    @Override
    public void realmSet$is_order_detail_until_accept_allowed(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_order_detail_until_accept_allowedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_order_detail_until_accept_allowedIndex, value);
        }
    }

    @Override
    public int realmGet$is_customer_detail_until_driver_pickup_allowed() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_customer_detail_until_driver_pickup_allowedIndex);
    }

    @Override
    public void realmSet$is_customer_detail_until_driver_pickup_allowed(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_customer_detail_until_driver_pickup_allowedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_customer_detail_until_driver_pickup_allowedIndex, value);
        }
    }

    @Override
    public int realmGet$is_turn_off_duty_allowed() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_turn_off_duty_allowedIndex);
    }

    @Override
    public void realmSet$is_turn_off_duty_allowed(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_turn_off_duty_allowedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_turn_off_duty_allowedIndex, value);
        }
    }

    @Override
    public int realmGet$is_driver_route_optimized_allowed() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_driver_route_optimized_allowedIndex);
    }

    @Override
    public void realmSet$is_driver_route_optimized_allowed(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_driver_route_optimized_allowedIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_driver_route_optimized_allowedIndex, value);
        }
    }

    @Override
    public int realmGet$is_driver_shifts() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_driver_shiftsIndex);
    }

    @Override
    public void realmSet$is_driver_shifts(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_driver_shiftsIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_driver_shiftsIndex, value);
        }
    }

    @Override
    public int realmGet$is_thrd_party_device() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_thrd_party_deviceIndex);
    }

    @Override
    public void realmSet$is_thrd_party_device(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_thrd_party_deviceIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_thrd_party_deviceIndex, value);
        }
    }

    @Override
    public int realmGet$is_driver_rating_reviews() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_driver_rating_reviewsIndex);
    }

    @Override
    public void realmSet$is_driver_rating_reviews(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_driver_rating_reviewsIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_driver_rating_reviewsIndex, value);
        }
    }

    /**
     * journey_plan_days is an int column among the flags; the value is written as given, with no
     * range check.
     */
    @Override
    public int realmGet$journey_plan_days() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.journey_plan_daysIndex);
    }

    @Override
    public void realmSet$journey_plan_days(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.journey_plan_daysIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.journey_plan_daysIndex, value);
        }
    }

    @Override
    public int realmGet$is_driver_heapmap() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_driver_heapmapIndex);
    }

    @Override
    public void realmSet$is_driver_heapmap(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_driver_heapmapIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_driver_heapmapIndex, value);
        }
    }

    @Override
    public int realmGet$is_driver_security_amount() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_driver_security_amountIndex);
    }

    @Override
    public void realmSet$is_driver_security_amount(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_driver_security_amountIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_driver_security_amountIndex, value);
        }
    }

    @Override
    public int realmGet$is_picture_mandatory() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_picture_mandatoryIndex);
    }

    @Override
    public void realmSet$is_picture_mandatory(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_picture_mandatoryIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_picture_mandatoryIndex, value);
        }
    }

    @Override
    public int realmGet$is_scan_mandatory() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.is_scan_mandatoryIndex);
    }

    @Override
    public void realmSet$is_scan_mandatory(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_scan_mandatoryIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_scan_mandatoryIndex, value);
        }
    }

    @Override
    public int realmGet$isWtVolRequired() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isWtVolRequiredIndex);
    }

    @Override
    public void realmSet$isWtVolRequired(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isWtVolRequiredIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isWtVolRequiredIndex, value);
        }
    }

    @Override
    public int realmGet$isVehicleVisible() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isVehicleVisibleIndex);
    }

    @Override
    public void realmSet$isVehicleVisible(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isVehicleVisibleIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isVehicleVisibleIndex, value);
        }
    }

    @Override
    public int realmGet$isCashEnable() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isCashEnableIndex);
    }

    @Override
    public void realmSet$isCashEnable(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isCashEnableIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isCashEnableIndex, value);
        }
    }

    @Override
    public int realmGet$isMLKitenable() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isMLKitenableIndex);
    }

    @Override
    public void realmSet$isMLKitenable(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isMLKitenableIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isMLKitenableIndex, value);
        }
    }

    /**
     * Returns null for an unset link, otherwise a CoCountry from k, exactly as the other
     * single-link getters do.
     */
    @Override
    public CoCountry realmGet$co_country() {
        proxyState.f().d();
        if (proxyState.g().L(columnInfo.co_countryIndex)) {
            return null;
        }
        return proxyState.f().k(CoCountry.class, proxyState.g().q(columnInfo.co_countryIndex), false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$co_country(CoCountry value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // Skipped silently when e() lists co_country, as for the other link fields.
            if (proxyState.e().contains("co_country")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.L(value);
                }
            }

            final Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.co_countryIndex);
            } else {
                proxyState.c((com.bellevan.app.models.CoCountry) value);
                row.b1().C(columnInfo.co_countryIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.co_countryIndex);
            } else {
                proxyState.c((com.bellevan.app.models.CoCountry) value);
                proxyState.g().c(columnInfo.co_countryIndex, ((RealmObjectProxy) value).a().g().T());
            }
        }
    }

    /**
     * inventory_category and packing_units share the InventoryPackingUnit type but have separate
     * columns and separate cache fields.
     */
    @Override
    public RealmList<InventoryPackingUnit> realmGet$inventory_category() {
        proxyState.f().d();
        if (inventory_categoryList != null) {
            return inventory_categoryList;
        } else {
            OsList match = proxyState.g().E(columnInfo.inventory_categoryIndex);
            inventory_categoryList = new RealmList<InventoryPackingUnit>(InventoryPackingUnit.class, match, proxyState.f());
            return inventory_categoryList;
        }
    }

    @Override
    public void realmSet$inventory_category(RealmList<InventoryPackingUnit> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("inventory_category")) {
                return;
            }
            // InventoryPackingUnit items in this list are converted with realm.O, like chatRooms
            // items.
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                RealmList<InventoryPackingUnit> original = value;
                value = new RealmList<InventoryPackingUnit>();
                for (InventoryPackingUnit item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.inventory_categoryIndex);
        int objects = 0;
        // Same in-place-or-rebuild choice as the other list setters, against
        // inventory_categoryIndex.
        if (value != null && value.size() == links.V()) {
            int size = value.size();
            while (objects < size) {
                InventoryPackingUnit linkedObject = value.get(objects);
                proxyState.c(linkedObject);
                links.S(objects, ((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        } else {
            links.H();
            if (value == null) {
                return;
            }
            int size = value.size();
            while (objects < size) {
                InventoryPackingUnit linkedObject = value.get(objects);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        }
    }

    /**
     * Same lazy cache, for packing_units; the list it returns is never the inventory_category
     * list, even though both hold InventoryPackingUnit.
     */
    @Override
    public RealmList<InventoryPackingUnit> realmGet$packing_units() {
        proxyState.f().d();
        if (packing_unitsList != null) {
            return packing_unitsList;
        } else {
            OsList match = proxyState.g().E(columnInfo.packing_unitsIndex);
            packing_unitsList = new RealmList<InventoryPackingUnit>(InventoryPackingUnit.class, match, proxyState.f());
            return packing_unitsList;
        }
    }

    @Override
    public void realmSet$packing_units(RealmList<InventoryPackingUnit> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("packing_units")) {
                return;
            }
            // packing_units items also go through realm.O when unmanaged.
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                RealmList<InventoryPackingUnit> original = value;
                value = new RealmList<InventoryPackingUnit>();
                for (InventoryPackingUnit item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.packing_unitsIndex);
        int objects = 0;
        if (value != null && value.size() == links.V()) {
            int size = value.size();
            while (objects < size) {
                InventoryPackingUnit linkedObject = value.get(objects);
                proxyState.c(linkedObject);
                links.S(objects, ((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        } else {
            links.H();
            if (value == null) {
                return;
            }
            int size = value.size();
            while (objects < size) {
                InventoryPackingUnit linkedObject = value.get(objects);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
                objects++;
            }
        }
    }

    /**
     * isTimeSlots is the last column in the schema and in CompanyColumnInfo.
     */
    @Override
    public int realmGet$isTimeSlots() {
        proxyState.f().d();
        return (int) proxyState.g().C(columnInfo.isTimeSlotsIndex);
    }

    @Override
    public void realmSet$isTimeSlots(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isTimeSlotsIndex, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isTimeSlotsIndex, value);
        }
    }

    /**
     * Describes the Company table column by column in the same order as CompanyColumnInfo: strings
     * and ints go through b with three boolean flags, links and lists through a with the target
     * class name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 79 matches the number of b and a calls below and the super(79) in CompanyColumnInfo; the
        // name Company matches the lookup in that constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Company", false, 79, 0);
        // Every STRING column passes false for all three flags.
        builder.b("", "fullName", RealmFieldType.STRING, false, false, false);
        builder.b("", "shortName", RealmFieldType.STRING, false, false, false);
        builder.b("", "latitude", RealmFieldType.STRING, false, false, false);
        builder.b("", "longitude", RealmFieldType.STRING, false, false, false);
        builder.b("", "coPerPickupAllowedMins", RealmFieldType.STRING, false, false, false);
        builder.b("", "address", RealmFieldType.STRING, false, false, false);
        builder.b("", "landLine1", RealmFieldType.STRING, false, false, false);
        builder.b("", "landLine2", RealmFieldType.STRING, false, false, false);
        builder.b("", "fax", RealmFieldType.STRING, false, false, false);
        builder.b("", "email", RealmFieldType.STRING, false, false, false);
        builder.b("", "website", RealmFieldType.STRING, false, false, false);
        builder.b("", "state", RealmFieldType.STRING, false, false, false);
        builder.b("", "city", RealmFieldType.STRING, false, false, false);
        builder.b("", "country", RealmFieldType.STRING, false, false, false);
        builder.b("", "trnId", RealmFieldType.STRING, false, false, false);
        builder.b("", "coId", RealmFieldType.STRING, false, false, false);
        builder.b("", "footer", RealmFieldType.STRING, false, false, false);
        builder.b("", "logoUrl", RealmFieldType.STRING, false, false, false);
        builder.b("", "buttonsBackgroundColour", RealmFieldType.STRING, false, false, false);
        builder.b("", "menuBackgroundColour", RealmFieldType.STRING, false, false, false);
        builder.b("", "menuTextColour", RealmFieldType.STRING, false, false, false);
        // INTEGER columns differ from STRING ones only in the last flag, which is true for all 40
        // of them.
        builder.b("", "isInvoiceAllowed", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isDeliveryNoteAllowed", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "gatewayPublicKey", RealmFieldType.STRING, false, false, false);
        builder.b("", "gatewayPrivateKey", RealmFieldType.STRING, false, false, false);
        builder.b("", "iconColour", RealmFieldType.STRING, false, false, false);
        builder.b("", "primaryTextColour", RealmFieldType.STRING, false, false, false);
        builder.b("", "secondaryTextColour", RealmFieldType.STRING, false, false, false);
        builder.b("", "colorPrimary", RealmFieldType.STRING, false, false, false);
        builder.b("", "loginColour", RealmFieldType.STRING, false, false, false);
        builder.b("", "colorPrimaryDark", RealmFieldType.STRING, false, false, false);
        builder.b("", "colorAccent", RealmFieldType.STRING, false, false, false);
        builder.b("", "isCourier", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isLoadoutEnabled", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isAssetsEnabled", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isCouponEnabled", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isWaterCompany", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isReturn", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isOnMyWay", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isAlarm", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_hint_enable", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "alarmLimitMins", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "per_journey_plan_edit", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "per_journey_plan_return", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_odometer", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_accepted", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isUnitMiles", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_credit_card", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_chat_enabled", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_signature_enabled", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "acceptMultipleOrders", RealmFieldType.INTEGER, false, false, true);
        // Single links name their target table: company_type, company_currency, companyObject and
        // co_country are OBJECT columns.
        builder.a("", "company_type", RealmFieldType.OBJECT, "CompanyType");
        builder.a("", "company_currency", RealmFieldType.OBJECT, "Currency");
        // LIST columns are chatRooms, gateway, inventory_category and packing_units; the last two
        // both target InventoryPackingUnit.
        builder.a("", "chatRooms", RealmFieldType.LIST, "ChatRoom");
        builder.a("", "companyObject", RealmFieldType.OBJECT, "CompanyObject");
        builder.b("", "timeZone", RealmFieldType.STRING, false, false, false);
        builder.a("", "gateway", RealmFieldType.LIST, "Gateway");
        builder.b("", "is_skip_allowed", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_muliple_picture", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_order_detail_until_accept_allowed", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_customer_detail_until_driver_pickup_allowed", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_turn_off_duty_allowed", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_driver_route_optimized_allowed", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_driver_shifts", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_thrd_party_device", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_driver_rating_reviews", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "journey_plan_days", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_driver_heapmap", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_driver_security_amount", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_picture_mandatory", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "is_scan_mandatory", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isWtVolRequired", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isVehicleVisible", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isCashEnable", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isMLKitenable", RealmFieldType.INTEGER, false, false, true);
        builder.a("", "co_country", RealmFieldType.OBJECT, "CoCountry");
        builder.a("", "inventory_category", RealmFieldType.LIST, "InventoryPackingUnit");
        builder.a("", "packing_units", RealmFieldType.LIST, "InventoryPackingUnit");
        builder.b("", "isTimeSlots", RealmFieldType.INTEGER, false, false, true);
        // d() on the builder yields the OsObjectSchemaInfo that is stored in
        // expectedObjectSchemaInfo.
        return builder.d();
    }

    /**
     * Returns the shared instance, never a fresh build.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Wraps an existing row in a proxy: the thread's RealmObjectContext is loaded with the realm,
     * the row and Company's column info, the constructor runs, and a() is called on the context
     * before returning.
     */
    static com_bellevan_app_models_CompanyRealmProxy newProxyInstance(
            BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext realmState = BaseRealm.k.get();
        // Column info comes from realm.p().c(Company.class); the last two arguments are false and
        // an empty list, the same pair the object getters pass to k.
        realmState.g(realm, row, realm.p().c(Company.class), false, Collections.<String> emptyList());
        com_bellevan_app_models_CompanyRealmProxy obj = new com_bellevan_app_models_CompanyRealmProxy();
        // Called only after the constructor returns, so the values from g(...) are in place for
        // the whole construction.
        realmState.a();
        return obj;
    }

    /**
     * Returns object itself when it is an unfrozen proxy in a realm with the same o() path,
     * returns a cached copy when cache has one, and otherwise inserts a new row; update and
     * imports are only passed on.
     */
    public static Company copyOrUpdate(Realm realm, CompanyColumnInfo columnInfo, Company object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> imports) {
        // Frozen proxies skip this shortcut and always go through the cache lookup and insert.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final ProxyState<?> proxyState = proxy.a();
            // A proxy whose ProxyState has no BaseRealm falls through to the cache lookup and
            // insert, like a plain Company.
            if (proxyState.f() != null) {
                final BaseRealm otherRealm = proxyState.f();
                // Differing b fields on the two realms throw IllegalArgumentException; the message
                // speaks of instances in other threads.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // With the same o() string on both realms the object already lives there, so it is
                // returned unchanged and nothing is written.
                if (otherRealm.o().equals(realm.o())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadRealmState = BaseRealm.k.get();
        // cache maps each source object to its copy for one whole copy run, so a Company reached
        // twice yields one row.
        final RealmObjectProxy alreadyImported = cache.get(object);
        if (alreadyImported != null) {
            return (Company) alreadyImported;
        }
        return insert(realm, columnInfo, object, update, cache, imports);
    }

    /**
     * Writes every scalar column of object into a new Company row through one builder and wraps it
     * with newProxyInstance. It then sets the four single links and fills the four lists, copying
     * related objects through their own proxies' copyOrUpdate unless cache already holds them.
     */
    public static Company insert(Realm realm, CompanyColumnInfo columnInfo, Company object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> imports) {
        // Repeats the cache check so that a direct call to this public method also reuses an
        // existing copy.
        final RealmObjectProxy rResultProxy = cache.get(object);
        if (rResultProxy != null) {
            return (Company) rResultProxy;
        }
        // The target Table comes from realm.b0(Company.class) and is paired with imports in the
        // builder.
        final Table table = realm.b0(Company.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, imports);

        // String columns are passed to f0 and int columns to W, each keyed by its column index;
        // values come from object's realmGet$ methods, so a proxy source is read from its own row.
        builder.f0(columnInfo.fullNameIndex, object.realmGet$fullName());
        builder.f0(columnInfo.shortNameIndex, object.realmGet$shortName());
        builder.f0(columnInfo.latitudeIndex, object.realmGet$latitude());
        builder.f0(columnInfo.longitudeIndex, object.realmGet$longitude());
        builder.f0(columnInfo.coPerPickupAllowedMinsIndex, object.realmGet$coPerPickupAllowedMins());
        builder.f0(columnInfo.addressIndex, object.realmGet$address());
        builder.f0(columnInfo.landLine1Index, object.realmGet$landLine1());
        builder.f0(columnInfo.landLine2Index, object.realmGet$landLine2());
        builder.f0(columnInfo.faxIndex, object.realmGet$fax());
        builder.f0(columnInfo.emailIndex, object.realmGet$email());
        builder.f0(columnInfo.websiteIndex, object.realmGet$website());
        builder.f0(columnInfo.stateIndex, object.realmGet$state());
        builder.f0(columnInfo.cityIndex, object.realmGet$city());
        builder.f0(columnInfo.countryIndex, object.realmGet$country());
        builder.f0(columnInfo.trnIdIndex, object.realmGet$trnId());
        builder.f0(columnInfo.coIdIndex, object.realmGet$coId());
        builder.f0(columnInfo.footerIndex, object.realmGet$footer());
        builder.f0(columnInfo.logoUrlIndex, object.realmGet$logoUrl());
        builder.f0(columnInfo.buttonsBackgroundColourIndex, object.realmGet$buttonsBackgroundColour());
        builder.f0(columnInfo.menuBackgroundColourIndex, object.realmGet$menuBackgroundColour());
        builder.f0(columnInfo.menuTextColourIndex, object.realmGet$menuTextColour());
        builder.W(columnInfo.isInvoiceAllowedIndex, object.realmGet$isInvoiceAllowed());
        builder.W(columnInfo.isDeliveryNoteAllowedIndex, object.realmGet$isDeliveryNoteAllowed());
        builder.f0(columnInfo.gatewayPublicKeyIndex, object.realmGet$gatewayPublicKey());
        builder.f0(columnInfo.gatewayPrivateKeyIndex, object.realmGet$gatewayPrivateKey());
        builder.f0(columnInfo.iconColourIndex, object.realmGet$iconColour());
        builder.f0(columnInfo.primaryTextColourIndex, object.realmGet$primaryTextColour());
        builder.f0(columnInfo.secondaryTextColourIndex, object.realmGet$secondaryTextColour());
        builder.f0(columnInfo.colorPrimaryIndex, object.realmGet$colorPrimary());
        builder.f0(columnInfo.loginColourIndex, object.realmGet$loginColour());
        builder.f0(columnInfo.colorPrimaryDarkIndex, object.realmGet$colorPrimaryDark());
        builder.f0(columnInfo.colorAccentIndex, object.realmGet$colorAccent());
        builder.W(columnInfo.isCourierIndex, object.realmGet$isCourier());
        builder.W(columnInfo.isLoadoutEnabledIndex, object.realmGet$isLoadoutEnabled());
        builder.W(columnInfo.isAssetsEnabledIndex, object.realmGet$isAssetsEnabled());
        builder.W(columnInfo.isCouponEnabledIndex, object.realmGet$isCouponEnabled());
        builder.W(columnInfo.isWaterCompanyIndex, object.realmGet$isWaterCompany());
        builder.W(columnInfo.isReturnIndex, object.realmGet$isReturn());
        builder.W(columnInfo.isOnMyWayIndex, object.realmGet$isOnMyWay());
        builder.W(columnInfo.isAlarmIndex, object.realmGet$isAlarm());
        builder.W(columnInfo.isHintEnableIndex, object.realmGet$is_hint_enable());
        builder.W(columnInfo.alarmLimitMinsIndex, object.realmGet$alarmLimitMins());
        builder.W(columnInfo.perJourneyPlanEditIndex, object.realmGet$per_journey_plan_edit());
        builder.W(columnInfo.perJourneyPlanReturnIndex, object.realmGet$per_journey_plan_return());
        builder.W(columnInfo.isOdometerIndex, object.realmGet$is_odometer());
        builder.W(columnInfo.isAcceptedIndex, object.realmGet$is_accepted());
        builder.W(columnInfo.isUnitMilesIndex, object.realmGet$isUnitMiles());
        builder.W(columnInfo.isCreditCardIndex, object.realmGet$is_credit_card());
        builder.W(columnInfo.isChatEnabledIndex, object.realmGet$is_chat_enabled());
        builder.W(columnInfo.isSignatureEnabledIndex, object.realmGet$is_signature_enabled());
        builder.W(columnInfo.acceptMultipleOrdersIndex, object.realmGet$acceptMultipleOrders());
        // timeZone is written after acceptMultipleOrders and before is_skip_allowed; no link or
        // list column is given to the builder at all.
        builder.f0(columnInfo.timeZoneIndex, object.realmGet$timeZone());
        builder.W(columnInfo.is_skip_allowedIndex, object.realmGet$is_skip_allowed());
        builder.W(columnInfo.is_muliple_pictureIndex, object.realmGet$is_muliple_picture());
        builder.W(columnInfo.is_order_detail_until_accept_allowedIndex, object.realmGet$is_order_detail_until_accept_allowed());
        builder.W(columnInfo.is_customer_detail_until_driver_pickup_allowedIndex, object.realmGet$is_customer_detail_until_driver_pickup_allowed());
        builder.W(columnInfo.is_turn_off_duty_allowedIndex, object.realmGet$is_turn_off_duty_allowed());
        builder.W(columnInfo.is_driver_route_optimized_allowedIndex, object.realmGet$is_driver_route_optimized_allowed());
        builder.W(columnInfo.is_driver_shiftsIndex, object.realmGet$is_driver_shifts());
        builder.W(columnInfo.is_thrd_party_deviceIndex, object.realmGet$is_thrd_party_device());
        builder.W(columnInfo.is_driver_rating_reviewsIndex, object.realmGet$is_driver_rating_reviews());
        builder.W(columnInfo.journey_plan_daysIndex, object.realmGet$journey_plan_days());
        builder.W(columnInfo.is_driver_heapmapIndex, object.realmGet$is_driver_heapmap());
        builder.W(columnInfo.is_driver_security_amountIndex, object.realmGet$is_driver_security_amount());
        builder.W(columnInfo.is_picture_mandatoryIndex, object.realmGet$is_picture_mandatory());
        builder.W(columnInfo.is_scan_mandatoryIndex, object.realmGet$is_scan_mandatory());
        builder.W(columnInfo.isWtVolRequiredIndex, object.realmGet$isWtVolRequired());
        builder.W(columnInfo.isVehicleVisibleIndex, object.realmGet$isVehicleVisible());
        builder.W(columnInfo.isCashEnableIndex, object.realmGet$isCashEnable());
        builder.W(columnInfo.isMLKitenableIndex, object.realmGet$isMLKitenable());
        builder.W(columnInfo.isTimeSlotsIndex, object.realmGet$isTimeSlots());

        // h0() yields the Row the builder produced, which newProxyInstance wraps as a new proxy.
        com_bellevan_app_models_CompanyRealmProxy realmObjectCopy = newProxyInstance(realm, builder.h0());
        // Registered before any link is copied, so nested copies that meet this same source
        // Company again find this copy in cache instead of inserting another row.
        cache.put(object, realmObjectCopy);

        CompanyType company_typeObj = object.realmGet$company_type();
        // A null source link is written explicitly through realmSet$company_type(null).
        if (company_typeObj == null) {
            realmObjectCopy.realmSet$company_type(null);
        } else {
            // Cache lookups key on the related source object, so a CompanyType already copied
            // earlier in this run is linked to that same copy.
            CompanyType cachecompany_type = (CompanyType) cache.get(company_typeObj);
            if (cachecompany_type != null) {
                realmObjectCopy.realmSet$company_type(cachecompany_type);
            } else {
                // An uncached target is copied by the CompanyType proxy's copyOrUpdate, with its
                // column info from realm.p().c and the same update, cache and imports.
                realmObjectCopy.realmSet$company_type(com_bellevan_app_models_CompanyTypeRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CompanyTypeRealmProxy.CompanyTypeColumnInfo) realm.p().c(CompanyType.class), company_typeObj, update, cache, imports));
            }
        }

        Currency company_currencyObj = object.realmGet$company_currency();
        if (company_currencyObj == null) {
            realmObjectCopy.realmSet$company_currency(null);
        } else {
            Currency cachecompany_currency = (Currency) cache.get(company_currencyObj);
            if (cachecompany_currency != null) {
                realmObjectCopy.realmSet$company_currency(cachecompany_currency);
            } else {
                realmObjectCopy.realmSet$company_currency(com_bellevan_app_models_CurrencyRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CurrencyRealmProxy.CurrencyColumnInfo) realm.p().c(Currency.class), company_currencyObj, update, cache, imports));
            }
        }

        // When the source list is null the new row's chatRooms list is left untouched.
        RealmList<ChatRoom> chatRoomsList = object.realmGet$chatRooms();
        if (chatRoomsList != null) {
            RealmList<ChatRoom> chatRoomsRealmList = realmObjectCopy.realmGet$chatRooms();
            // Cleared before filling, so the result holds exactly the source's items in source
            // order; an empty source list leaves it empty.
            chatRoomsRealmList.clear();
            for (int i = 0; i < chatRoomsList.size(); i++) {
                ChatRoom chatRoomsItem = chatRoomsList.get(i);
                // Each item is looked up in cache first; duplicates in the source are each added,
                // so the target keeps the same count.
                ChatRoom cachechatRooms = (ChatRoom) cache.get(chatRoomsItem);
                if (cachechatRooms != null) {
                    chatRoomsRealmList.add(cachechatRooms);
                } else {
                    // Uncached items are copied by the ChatRoom proxy's copyOrUpdate and appended
                    // in order.
                    chatRoomsRealmList.add(com_bellevan_app_models_ChatRoomRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_ChatRoomRealmProxy.ChatRoomColumnInfo) realm.p().c(ChatRoom.class), chatRoomsItem, update, cache, imports));
                }
            }
        }

        CompanyObject companyObjectObj = object.realmGet$companyObject();
        if (companyObjectObj == null) {
            realmObjectCopy.realmSet$companyObject(null);
        } else {
            CompanyObject cachecompanyObject = (CompanyObject) cache.get(companyObjectObj);
            if (cachecompanyObject != null) {
                realmObjectCopy.realmSet$companyObject(cachecompanyObject);
            } else {
                realmObjectCopy.realmSet$companyObject(com_bellevan_app_models_CompanyObjectRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CompanyObjectRealmProxy.CompanyObjectColumnInfo) realm.p().c(CompanyObject.class), companyObjectObj, update, cache, imports));
            }
        }

        // Same clear-then-fill as chatRooms, with Gateway items copied by the Gateway proxy.
        RealmList<Gateway> gatewayList = object.realmGet$gateway();
        if (gatewayList != null) {
            RealmList<Gateway> gatewayRealmList = realmObjectCopy.realmGet$gateway();
            gatewayRealmList.clear();
            for (int i = 0; i < gatewayList.size(); i++) {
                Gateway gatewayItem = gatewayList.get(i);
                Gateway cachegateway = (Gateway) cache.get(gatewayItem);
                if (cachegateway != null) {
                    gatewayRealmList.add(cachegateway);
                } else {
                    gatewayRealmList.add(com_bellevan_app_models_GatewayRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_GatewayRealmProxy.GatewayColumnInfo) realm.p().c(Gateway.class), gatewayItem, update, cache, imports));
                }
            }
        }

        // co_country is the last single link and follows the same null, cached or copied choice.
        CoCountry co_countryObj = object.realmGet$co_country();
        if (co_countryObj == null) {
            realmObjectCopy.realmSet$co_country(null);
        } else {
            CoCountry cacheco_country = (CoCountry) cache.get(co_countryObj);
            if (cacheco_country != null) {
                realmObjectCopy.realmSet$co_country(cacheco_country);
            } else {
                realmObjectCopy.realmSet$co_country(com_bellevan_app_models_CoCountryRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_CoCountryRealmProxy.CoCountryColumnInfo) realm.p().c(CoCountry.class), co_countryObj, update, cache, imports));
            }
        }

        // Filled with InventoryPackingUnit copies the same way as packing_units below; an item
        // present in both lists and already in cache is linked to the same copy from each.
        RealmList<InventoryPackingUnit> inventory_categoryList = object.realmGet$inventory_category();
        if (inventory_categoryList != null) {
            RealmList<InventoryPackingUnit> inventory_categoryRealmList = realmObjectCopy.realmGet$inventory_category();
            inventory_categoryRealmList.clear();
            for (int i = 0; i < inventory_categoryList.size(); i++) {
                InventoryPackingUnit inventory_categoryItem = inventory_categoryList.get(i);
                InventoryPackingUnit cacheinventory_category = (InventoryPackingUnit) cache.get(inventory_categoryItem);
                if (cacheinventory_category != null) {
                    inventory_categoryRealmList.add(cacheinventory_category);
                } else {
                    inventory_categoryRealmList.add(com_bellevan_app_models_InventoryPackingUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_InventoryPackingUnitRealmProxy.InventoryPackingUnitColumnInfo) realm.p().c(InventoryPackingUnit.class), inventory_categoryItem, update, cache, imports));
                }
            }
        }

        // Second InventoryPackingUnit list, cleared and filled independently of
        // inventory_category.
        RealmList<InventoryPackingUnit> packing_unitsList = object.realmGet$packing_units();
        if (packing_unitsList != null) {
            RealmList<InventoryPackingUnit> packing_unitsRealmList = realmObjectCopy.realmGet$packing_units();
            packing_unitsRealmList.clear();
            for (int i = 0; i < packing_unitsList.size(); i++) {
                InventoryPackingUnit packing_unitsItem = packing_unitsList.get(i);
                InventoryPackingUnit cachepacking_units = (InventoryPackingUnit) cache.get(packing_unitsItem);
                if (cachepacking_units != null) {
                    packing_unitsRealmList.add(cachepacking_units);
                } else {
                    packing_unitsRealmList.add(com_bellevan_app_models_InventoryPackingUnitRealmProxy.copyOrUpdate(realm, (com_bellevan_app_models_InventoryPackingUnitRealmProxy.InventoryPackingUnitColumnInfo) realm.p().c(InventoryPackingUnit.class), packing_unitsItem, update, cache, imports));
                }
            }
        }
        // The returned proxy now carries every scalar, link and list column copied from object.
        return realmObjectCopy;
    }

    /**
     * Builds a new CompanyColumnInfo on each call, resolving all 79 indexes from schemaInfo.
     */
    public static CompanyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CompanyColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged Company from a managed one, following links down to maxDepth. Scalars
     * are copied whenever the Company itself is within range, single links recurse at currentDepth
     * + 1, and at currentDepth == maxDepth the lists become null. Example with maxDepth 1: at
     * depth 0 each ChatRoom is copied at depth 1.
     */
    public static Company createDetachedCopy(Company realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        // A null source or a depth past maxDepth gives null, which is how a Company reached
        // through a link past the limit ends the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed source to its unmanaged copy and the depth it was copied at
        // (field a), so an object met twice is copied once.
        RealmObjectProxy.CacheEntry<RealmModel> cacheEntry = cache.get(realmObject);
        Company unmanagedObject;
        if (cacheEntry != null) {
            // Reuse the cached copy, or refill it when this object is now reached at a smaller depth.
            if (currentDepth >= cacheEntry.a) {
                return (Company) cacheEntry.b;
            } else {
                unmanagedObject = (Company) cacheEntry.b;
                // Recording the smaller depth lets the refill below copy links that the earlier,
                // deeper visit had cut off. Example with maxDepth 2: first reached at depth 2, its
                // lists were set to null; reached again at depth 1, it is refilled and its list
                // items are copied at depth 2.
                cacheEntry.a = currentDepth;
            }
        } else {
            unmanagedObject = new Company();
            // The entry is added before any field is copied, so a cycle back to this Company
            // during the nested copies returns this object from cache rather than recursing again.
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        }
        Company source = realmObject;
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        // unmanagedObject is a plain Company here, either new or taken from cache, so these
        // realmSet$ calls are Company's own and not the proxy overrides above.
        unmanagedObject.realmSet$fullName(source.realmGet$fullName());
        unmanagedObject.realmSet$shortName(source.realmGet$shortName());
        unmanagedObject.realmSet$latitude(source.realmGet$latitude());
        unmanagedObject.realmSet$longitude(source.realmGet$longitude());
        unmanagedObject.realmSet$coPerPickupAllowedMins(source.realmGet$coPerPickupAllowedMins());
        unmanagedObject.realmSet$address(source.realmGet$address());
        unmanagedObject.realmSet$landLine1(source.realmGet$landLine1());
        unmanagedObject.realmSet$landLine2(source.realmGet$landLine2());
        unmanagedObject.realmSet$fax(source.realmGet$fax());
        unmanagedObject.realmSet$email(source.realmGet$email());
        unmanagedObject.realmSet$website(source.realmGet$website());
        unmanagedObject.realmSet$state(source.realmGet$state());
        unmanagedObject.realmSet$city(source.realmGet$city());
        unmanagedObject.realmSet$country(source.realmGet$country());
        unmanagedObject.realmSet$trnId(source.realmGet$trnId());
        unmanagedObject.realmSet$coId(source.realmGet$coId());
        unmanagedObject.realmSet$footer(source.realmGet$footer());
        unmanagedObject.realmSet$logoUrl(source.realmGet$logoUrl());
        unmanagedObject.realmSet$buttonsBackgroundColour(source.realmGet$buttonsBackgroundColour());
        unmanagedObject.realmSet$menuBackgroundColour(source.realmGet$menuBackgroundColour());
        unmanagedObject.realmSet$menuTextColour(source.realmGet$menuTextColour());
        unmanagedObject.realmSet$isInvoiceAllowed(source.realmGet$isInvoiceAllowed());
        unmanagedObject.realmSet$isDeliveryNoteAllowed(source.realmGet$isDeliveryNoteAllowed());
        unmanagedObject.realmSet$gatewayPublicKey(source.realmGet$gatewayPublicKey());
        unmanagedObject.realmSet$gatewayPrivateKey(source.realmGet$gatewayPrivateKey());
        unmanagedObject.realmSet$iconColour(source.realmGet$iconColour());
        unmanagedObject.realmSet$primaryTextColour(source.realmGet$primaryTextColour());
        unmanagedObject.realmSet$secondaryTextColour(source.realmGet$secondaryTextColour());
        unmanagedObject.realmSet$colorPrimary(source.realmGet$colorPrimary());
        unmanagedObject.realmSet$loginColour(source.realmGet$loginColour());
        unmanagedObject.realmSet$colorPrimaryDark(source.realmGet$colorPrimaryDark());
        unmanagedObject.realmSet$colorAccent(source.realmGet$colorAccent());
        unmanagedObject.realmSet$isCourier(source.realmGet$isCourier());
        unmanagedObject.realmSet$isLoadoutEnabled(source.realmGet$isLoadoutEnabled());
        unmanagedObject.realmSet$isAssetsEnabled(source.realmGet$isAssetsEnabled());
        unmanagedObject.realmSet$isCouponEnabled(source.realmGet$isCouponEnabled());
        unmanagedObject.realmSet$isWaterCompany(source.realmGet$isWaterCompany());
        unmanagedObject.realmSet$isReturn(source.realmGet$isReturn());
        unmanagedObject.realmSet$isOnMyWay(source.realmGet$isOnMyWay());
        unmanagedObject.realmSet$isAlarm(source.realmGet$isAlarm());
        unmanagedObject.realmSet$is_hint_enable(source.realmGet$is_hint_enable());
        unmanagedObject.realmSet$alarmLimitMins(source.realmGet$alarmLimitMins());
        unmanagedObject.realmSet$per_journey_plan_edit(source.realmGet$per_journey_plan_edit());
        unmanagedObject.realmSet$per_journey_plan_return(source.realmGet$per_journey_plan_return());
        unmanagedObject.realmSet$is_odometer(source.realmGet$is_odometer());
        unmanagedObject.realmSet$is_accepted(source.realmGet$is_accepted());
        unmanagedObject.realmSet$isUnitMiles(source.realmGet$isUnitMiles());
        unmanagedObject.realmSet$is_credit_card(source.realmGet$is_credit_card());
        unmanagedObject.realmSet$is_chat_enabled(source.realmGet$is_chat_enabled());
        unmanagedObject.realmSet$is_signature_enabled(source.realmGet$is_signature_enabled());
        unmanagedObject.realmSet$acceptMultipleOrders(source.realmGet$acceptMultipleOrders());

        // Deep copy of company_type
        unmanagedObject.realmSet$company_type(com_bellevan_app_models_CompanyTypeRealmProxy.createDetachedCopy(source.realmGet$company_type(), currentDepth + 1, maxDepth, cache));

        // Deep copy of company_currency
        unmanagedObject.realmSet$company_currency(com_bellevan_app_models_CurrencyRealmProxy.createDetachedCopy(source.realmGet$company_currency(), currentDepth + 1, maxDepth, cache));

        // Deep copy of chatRooms
        if (currentDepth == maxDepth) {
            // At the depth limit lists become null rather than empty, which tells a cut-off list
            // apart from one that really had no items.
            unmanagedObject.realmSet$chatRooms(null);
        } else {
            final RealmList<ChatRoom> managedchatRoomsList = source.realmGet$chatRooms();
            final RealmList<ChatRoom> unmanagedchatRoomsList = new RealmList<ChatRoom>();
            unmanagedObject.realmSet$chatRooms(unmanagedchatRoomsList);
            // Items are copied one level deeper: with maxDepth 3 and currentDepth 1, each ChatRoom
            // is copied at depth 2.
            int nextDepth = currentDepth + 1;
            int size = managedchatRoomsList.size();
            for (int i = 0; i < size; i++) {
                // The shared cache is passed on, so every nested copy in this run uses one map.
                ChatRoom item = com_bellevan_app_models_ChatRoomRealmProxy.createDetachedCopy(managedchatRoomsList.get(i), nextDepth, maxDepth, cache);
                unmanagedchatRoomsList.add(item);
            }
        }

        // Deep copy of companyObject
        unmanagedObject.realmSet$companyObject(com_bellevan_app_models_CompanyObjectRealmProxy.createDetachedCopy(source.realmGet$companyObject(), currentDepth + 1, maxDepth, cache));
        // timeZone is copied between the companyObject link and the gateway list, in schema order.
        unmanagedObject.realmSet$timeZone(source.realmGet$timeZone());

        // Deep copy of gateway
        if (currentDepth == maxDepth) {
            // Same null-at-limit rule for gateway.
            unmanagedObject.realmSet$gateway(null);
        } else {
            final RealmList<Gateway> managedgatewayList = source.realmGet$gateway();
            final RealmList<Gateway> unmanagedgatewayList = new RealmList<Gateway>();
            unmanagedObject.realmSet$gateway(unmanagedgatewayList);
            int nextDepth = currentDepth + 1;
            int size = managedgatewayList.size();
            for (int i = 0; i < size; i++) {
                Gateway item = com_bellevan_app_models_GatewayRealmProxy.createDetachedCopy(managedgatewayList.get(i), nextDepth, maxDepth, cache);
                unmanagedgatewayList.add(item);
            }
        }
        // The snake_case int columns resume here, after the gateway list.
        unmanagedObject.realmSet$is_skip_allowed(source.realmGet$is_skip_allowed());
        unmanagedObject.realmSet$is_muliple_picture(source.realmGet$is_muliple_picture());
        unmanagedObject.realmSet$is_order_detail_until_accept_allowed(source.realmGet$is_order_detail_until_accept_allowed());
        unmanagedObject.realmSet$is_customer_detail_until_driver_pickup_allowed(source.realmGet$is_customer_detail_until_driver_pickup_allowed());
        unmanagedObject.realmSet$is_turn_off_duty_allowed(source.realmGet$is_turn_off_duty_allowed());
        unmanagedObject.realmSet$is_driver_route_optimized_allowed(source.realmGet$is_driver_route_optimized_allowed());
        unmanagedObject.realmSet$is_driver_shifts(source.realmGet$is_driver_shifts());
        unmanagedObject.realmSet$is_thrd_party_device(source.realmGet$is_thrd_party_device());
        unmanagedObject.realmSet$is_driver_rating_reviews(source.realmGet$is_driver_rating_reviews());
        unmanagedObject.realmSet$journey_plan_days(source.realmGet$journey_plan_days());
        unmanagedObject.realmSet$is_driver_heapmap(source.realmGet$is_driver_heapmap());
        unmanagedObject.realmSet$is_driver_security_amount(source.realmGet$is_driver_security_amount());
        unmanagedObject.realmSet$is_picture_mandatory(source.realmGet$is_picture_mandatory());
        unmanagedObject.realmSet$is_scan_mandatory(source.realmGet$is_scan_mandatory());
        unmanagedObject.realmSet$isWtVolRequired(source.realmGet$isWtVolRequired());
        unmanagedObject.realmSet$isVehicleVisible(source.realmGet$isVehicleVisible());
        unmanagedObject.realmSet$isCashEnable(source.realmGet$isCashEnable());
        unmanagedObject.realmSet$isMLKitenable(source.realmGet$isMLKitenable());

        // Deep copy of co_country
        unmanagedObject.realmSet$co_country(com_bellevan_app_models_CoCountryRealmProxy.createDetachedCopy(source.realmGet$co_country(), currentDepth + 1, maxDepth, cache));

        // Deep copy of inventory_category
        if (currentDepth == maxDepth) {
            // Same null-at-limit rule for inventory_category.
            unmanagedObject.realmSet$inventory_category(null);
        } else {
            final RealmList<InventoryPackingUnit> managedinventory_categoryList = source.realmGet$inventory_category();
            final RealmList<InventoryPackingUnit> unmanagedinventory_categoryList = new RealmList<InventoryPackingUnit>();
            unmanagedObject.realmSet$inventory_category(unmanagedinventory_categoryList);
            int nextDepth = currentDepth + 1;
            int size = managedinventory_categoryList.size();
            for (int i = 0; i < size; i++) {
                InventoryPackingUnit item = com_bellevan_app_models_InventoryPackingUnitRealmProxy.createDetachedCopy(managedinventory_categoryList.get(i), nextDepth, maxDepth, cache);
                unmanagedinventory_categoryList.add(item);
            }
        }

        // Deep copy of packing_units
        if (currentDepth == maxDepth) {
            // Same null-at-limit rule for packing_units, filled independently of
            // inventory_category.
            unmanagedObject.realmSet$packing_units(null);
        } else {
            final RealmList<InventoryPackingUnit> managedpacking_unitsList = source.realmGet$packing_units();
            final RealmList<InventoryPackingUnit> unmanagedpacking_unitsList = new RealmList<InventoryPackingUnit>();
            unmanagedObject.realmSet$packing_units(unmanagedpacking_unitsList);
            int nextDepth = currentDepth + 1;
            int size = managedpacking_unitsList.size();
            for (int i = 0; i < size; i++) {
                InventoryPackingUnit item = com_bellevan_app_models_InventoryPackingUnitRealmProxy.createDetachedCopy(managedpacking_unitsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpacking_unitsList.add(item);
            }
        }
        // isTimeSlots is the last column copied, after both InventoryPackingUnit lists.
        unmanagedObject.realmSet$isTimeSlots(source.realmGet$isTimeSlots());
        // The result is either the new Company or the refilled cached one; in the refill case the
        // same object was already handed out earlier in this run.
        return unmanagedObject;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same row: same
     * realm path from o(), same t(), same getVersionID() through field e, same table name and same
     * T() value. Column values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain Company or any other proxy class is never equal to this proxy, even when it
        // holds the same data.
        if (o == null || getClass() != o.getClass()) return false;

        com_bellevan_app_models_CompanyRealmProxy aCompany = (com_bellevan_app_models_CompanyRealmProxy)o;

        final BaseRealm realm1 = proxyState.f();
        final BaseRealm realm2 = aCompany.proxyState.f();
        String path1 = realm1.o();
        String path2 = realm2.o();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm1.t() != realm2.t()) return false;
        // Proxies on the same row whose realms report different getVersionID() values compare
        // unequal.
        if (!realm1.e.getVersionID().equals(realm2.e.getVersionID())) return false;

        // The table name comes from p() on the row's b1(), the same object the table-level writes
        // above use.
        String tableName1 = proxyState.g().b1().p();
        String tableName2 = aCompany.proxyState.g().b1().p();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Checked last, once path and table match, so equal T() values in different tables never
        // make two proxies equal.
        if (proxyState.g().T() != aCompany.proxyState.g().T()) return false;

        return true;
    }

    /**
     * Mixes only the realm path, table name and row T() value; equals also requires all three to
     * match, so equal proxies always hash alike, while the t() and getVersionID() checks in equals
     * do not enter the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.f().o();
        String tableName = proxyState.g().b1().p();
        long rowIndex = proxyState.g().T();

        // Starts at 17 and multiplies by 31 before adding each part: with a null path, a null
        // table name and a T() value of 5 the result is 31 * (31 * (31 * 17 + 0) + 0) + 5 =
        // 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long into an int by XORing its high and low halves: 5 gives 5, while
        // 4294967297 (2^32 + 1) gives 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        // The multiplications may overflow and wrap as Java int arithmetic does; the result still
        // depends only on the three inputs.
        return result;
    }
}

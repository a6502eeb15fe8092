package io.realm;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PickupLocations;
import com.bellevan.app.models.Transaction;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * This proxy subclasses Order. The shown setters store values in the object's row in the Realm,
 * not in fields inherited from Order, and they look up columns through columnInfo.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order implements RealmObjectProxy {

    /**
     * This is built once when the class is loaded and shared by every instance, so it does not
     * depend on any open Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * This must be set before any setter runs. Every shown setter dereferences it without a null
     * check.
     */
    private ProxyState<Order> proxyState;
    /**
     * These column keys must belong to the same Realm as proxyState. A key from a different schema
     * would address the wrong column.
     */
    private OrderColumnInfo columnInfo;
    private RealmList<CouponBook> couponBooks;
    private RealmList<Coupon> coupons;
    private RealmList<Company> orderCompany;
    private RealmList<PickupLocations> pickupLocations;
    private RealmList<OrderLoad> orderLoads;

    // Column keys of the "Order" table, looked up by field name.
    static final class OrderColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Each field holds the key of one column of the "Order" table. All 159 are set once in the
         * constructor and can only change afterwards through copy.
         */
        long mIdIndex;
        long idIndex;
        long customerIndex;
        long totalQtyIndex;
        long totalPriceIndex;
        long totalDicountIndex;
        long totalAfterDiscountIndex;
        long beforeTaxIndex;
        long afterTaxIndex;
        long totalTaxIndex;
        long paymentIndex;
        long orderItemsIndex;
        long transactionsIndex;
        long isSyncedIndex;
        long isEditedIndex;
        long paymentMethodIndex;
        long senderFacilityIndex;
        long deliverByIndex;
        long deliverOnIndex;
        long deliveredOnIndex;
        long createdOnIndex;
        long statusIndex;
        long offlineStatusIndex;
        long receivedPaymentIndex;
        long couponBooksIndex;
        long couponsIndex;
        long recurringIndex;
        long isContactVisibleIndex;
        long isPriceVisibleIndex;
        long sequenceNumberIndex;
        long loadOutIdIndex;
        long typeIndex;
        long orderTotalAmountIndex;
        long orderTotalAmountTaxIndex;
        long orderTotalAmountAfterTaxIndex;
        long totalAmountAfterTaxAEDIndex;
        long totalAmountAfterTaxUSDIndex;
        long orderTotalDiscountIndex;
        long orderTotalAfterDiscountIndex;
        long orderTotalTempDepositIndex;
        long orderTotalExtraDepositIndex;
        long paymentTypeIndex;
        long orderQuantityIndex;
        long orderCouponPaymentWithTaxIndex;
        long orderCouponPaymentTaxAmountIndex;
        long orderCouponPaymentWithoutTaxIndex;
        long indexIdIndex;
        long matchQuantityIndex;
        long latIndex;
        long lngIndex;
        long addressIndex;
        long dtoIndex;
        long checkNoIndex;
        long signatureStringIndex;
        long signatureUrlIndex;
        long createOrderLatIndex;
        long createOrderLngIndex;
        long createAddressIndex;
        long createOrderDateIndex;
        long finalOrderLatIndex;
        long finalOrderLngIndex;
        long finalAddressIndex;
        long openOrderAreaIndex;
        long finalOrderAreaIndex;
        long ispickupIndex;
        long pickupLatitudeIndex;
        long pickupLongitudeIndex;
        long pickupAddressIndex;
        long receiverNameIndex;
        long receiverAddressIndex;
        long receiverLatitudeIndex;
        long receiverLongitudeIndex;
        long receiverPhoneIndex;
        long payeeIndex;
        long toBeReceivedCodIndex;
        long subLocalityIndex;
        long localityIndex;
        long vehicleTypeIndex;
        long mobileOrderStatusIndex;
        long acceptOrderDistanceIndex;
        long acceptOrderDurationIndex;
        long pickupDateIndex;
        long pickupTimeFromIndex;
        long pickupTimeToIndex;
        long isRedeliverIndex;
        long isAcceptedFullfilmentOrderIndex;
        long acceptFulfillmentOrderAddressIndex;
        long acceptFulfillmentOrderDateIndex;
        long acceptFullfilmentOrderLatitudeIndex;
        long acceptFullfilmentOrderLongitudeIndex;
        long isOrderArrivedIndex;
        long arrivedAddressIndex;
        long orderArrivedDateTimeIndex;
        long arrivedLatitudeIndex;
        long arrivedLongitudeIndex;
        long orderCompanyIndex;
        long isOrderPickupIndex;
        long orderPickupDateTimeIndex;
        long orderPickupDistanceIndex;
        long orderPickupDurationIndex;
        long paymentAmountIndex;
        long paymentTermIndex;
        long areaIndex;
        long orderNotesIndex;
        long trackingNoIndex;
        long referenceIdIndex;
        long trackingBarCodeIndex;
        long scanStateIndex;
        long pickupLocationsIndex;
        long deliveryDateIndex;
        long deliveryTimeFromIndex;
        long deliveryTimeToIndex;
        long isP2pIndex;
        long totalScheduledOrdersIndex;
        long totalDeliveredOrdersIndex;
        long driverEarningIndex;
        long disbursedAmountIndex;
        long disbursementDateIndex;
        long isBidIndex;
        long bidIndex;
        long codDataIndex;
        long isReturnedIndex;
        long isOtpEnabledIndex;
        long paymentTermIdIndex;
        long destinationChargesIndex;
        long destinationChargesWithTaxIndex;
        long declaredInsuranceAmountIndex;
        long receiverPostalCodeIndex;
        long declaredAmountIndex;
        long orderLoadsIndex;
        long inventoryCategoryIndex;
        long rtoPickupAddressIndex;
        long rtoDeliveredAddressIndex;
        long pickupLocalityIndex;
        long pickupSubLocalityIndex;
        long receiverLocalityIndex;
        long receiverSubLocalityIndex;
        long pictureStringIndex;
        long pictureStringTwoIndex;
        long pictureStringThreeIndex;
        long pictureStringFourIndex;
        long pictureStringFiveIndex;
        long orderNumberForMapIndex;
        long orderAmountSortingIndex;
        long bgColorIndex;
        long sortingTypeIndex;
        long orderDistanceIndex;
        long collectedAmountIndex;
        long deliverAmountIndex;
        long isDeliverAgainIndex;
        long orderTimerIndex;
        long currentOrderTimeIndex;
        long finishOrderTimeIndex;
        long skipIdIndex;
        long isDirResultsFoundIndex;
        long directionRouteResultIndex;
        long orderAcceptIndex;
        long orderArriveIndex;
        long orderDeliverIndex;

        /**
         * The 159 passed to super equals the number of columns registered below, one per field of
         * this class. Adding or removing a column means changing both the count and the list.
         */
        OrderColumnInfo(OsSchemaInfo schemaInfo) {
            super(159);
            // Each addColumnDetails call looks up a column of the "Order" schema by name and
            // returns its key. Both names in a pair must match the stored schema exactly, spelling
            // and underscores included, or the lookup fails.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Order");
            this.mIdIndex = addColumnDetails("mId", "mId", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.customerIndex = addColumnDetails("customer", "customer", objectSchemaInfo);
            this.totalQtyIndex = addColumnDetails("totalQty", "totalQty", objectSchemaInfo);
            this.totalPriceIndex = addColumnDetails("totalPrice", "totalPrice", objectSchemaInfo);
            // The name "totalDicount" is matched character for character. Changing its spelling
            // here without changing the schema breaks the lookup.
            this.totalDicountIndex = addColumnDetails("totalDicount", "totalDicount", objectSchemaInfo);
            this.totalAfterDiscountIndex = addColumnDetails("totalAfterDiscount", "totalAfterDiscount", objectSchemaInfo);
            this.beforeTaxIndex = addColumnDetails("beforeTax", "beforeTax", objectSchemaInfo);
            this.afterTaxIndex = addColumnDetails("afterTax", "afterTax", objectSchemaInfo);
            this.totalTaxIndex = addColumnDetails("totalTax", "totalTax", objectSchemaInfo);
            this.paymentIndex = addColumnDetails("payment", "payment", objectSchemaInfo);
            this.orderItemsIndex = addColumnDetails("orderItems", "orderItems", objectSchemaInfo);
            this.transactionsIndex = addColumnDetails("transactions", "transactions", objectSchemaInfo);
            this.isSyncedIndex = addColumnDetails("isSynced", "isSynced", objectSchemaInfo);
            this.isEditedIndex = addColumnDetails("isEdited", "isEdited", objectSchemaInfo);
            this.paymentMethodIndex = addColumnDetails("paymentMethod", "paymentMethod", objectSchemaInfo);
            // The column keeps the underscore form "sender_facility", while the Java field uses
            // camel case. Only the string decides which column is found.
            this.senderFacilityIndex = addColumnDetails("sender_facility", "sender_facility", objectSchemaInfo);
            this.deliverByIndex = addColumnDetails("deliverBy", "deliverBy", objectSchemaInfo);
            this.deliverOnIndex = addColumnDetails("deliverOn", "deliverOn", objectSchemaInfo);
            this.deliveredOnIndex = addColumnDetails("deliveredOn", "deliveredOn", objectSchemaInfo);
            this.createdOnIndex = addColumnDetails("createdOn", "createdOn", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.offlineStatusIndex = addColumnDetails("offlineStatus", "offlineStatus", objectSchemaInfo);
            this.receivedPaymentIndex = addColumnDetails("receivedPayment", "receivedPayment", objectSchemaInfo);
            this.couponBooksIndex = addColumnDetails("couponBooks", "couponBooks", objectSchemaInfo);
            this.couponsIndex = addColumnDetails("coupons", "coupons", objectSchemaInfo);
            this.recurringIndex = addColumnDetails("recurring", "recurring", objectSchemaInfo);
            // The column name is "is_contact_visible", while the Java field is
            // isContactVisibleIndex. Renaming the field does not rename the column.
            this.isContactVisibleIndex = addColumnDetails("is_contact_visible", "is_contact_visible", objectSchemaInfo);
            this.isPriceVisibleIndex = addColumnDetails("is_price_visible", "is_price_visible", objectSchemaInfo);
            this.sequenceNumberIndex = addColumnDetails("sequenceNumber", "sequenceNumber", objectSchemaInfo);
            this.loadOutIdIndex = addColumnDetails("loadOutId", "loadOutId", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.orderTotalAmountIndex = addColumnDetails("order_total_amount", "order_total_amount", objectSchemaInfo);
            this.orderTotalAmountTaxIndex = addColumnDetails("order_total_amount_tax", "order_total_amount_tax", objectSchemaInfo);
            this.orderTotalAmountAfterTaxIndex = addColumnDetails("order_total_amount_after_tax", "order_total_amount_after_tax", objectSchemaInfo);
            // The currency suffixes are part of the column names and must be kept in upper case,
            // as the schema has them.
            this.totalAmountAfterTaxAEDIndex = addColumnDetails("total_amount_after_tax_AED", "total_amount_after_tax_AED", objectSchemaInfo);
            this.totalAmountAfterTaxUSDIndex = addColumnDetails("total_amount_after_tax_USD", "total_amount_after_tax_USD", objectSchemaInfo);
            this.orderTotalDiscountIndex = addColumnDetails("order_total_discount", "order_total_discount", objectSchemaInfo);
            this.orderTotalAfterDiscountIndex = addColumnDetails("order_total_after_discount", "order_total_after_discount", objectSchemaInfo);
            this.orderTotalTempDepositIndex = addColumnDetails("order_total_Temp_deposit", "order_total_Temp_deposit", objectSchemaInfo);
            this.orderTotalExtraDepositIndex = addColumnDetails("order_total_Extra_deposit", "order_total_Extra_deposit", objectSchemaInfo);
            this.paymentTypeIndex = addColumnDetails("payment_type", "payment_type", objectSchemaInfo);
            this.orderQuantityIndex = addColumnDetails("order_quantity", "order_quantity", objectSchemaInfo);
            this.orderCouponPaymentWithTaxIndex = addColumnDetails("order_coupon_payment_with_tax", "order_coupon_payment_with_tax", objectSchemaInfo);
            this.orderCouponPaymentTaxAmountIndex = addColumnDetails("order_coupon_payment_tax_amount", "order_coupon_payment_tax_amount", objectSchemaInfo);
            this.orderCouponPaymentWithoutTaxIndex = addColumnDetails("order_coupon_payment_without_tax", "order_coupon_payment_without_tax", objectSchemaInfo);
            this.indexIdIndex = addColumnDetails("indexId", "indexId", objectSchemaInfo);
            this.matchQuantityIndex = addColumnDetails("matchQuantity", "matchQuantity", objectSchemaInfo);
            this.latIndex = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.lngIndex = addColumnDetails("lng", "lng", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", "address", objectSchemaInfo);
            this.dtoIndex = addColumnDetails("dto", "dto", objectSchemaInfo);
            this.checkNoIndex = addColumnDetails("checkNo", "checkNo", objectSchemaInfo);
            this.signatureStringIndex = addColumnDetails("signatureString", "signatureString", objectSchemaInfo);
            this.signatureUrlIndex = addColumnDetails("signatureUrl", "signatureUrl", objectSchemaInfo);
            this.createOrderLatIndex = addColumnDetails("create_order_lat", "create_order_lat", objectSchemaInfo);
            this.createOrderLngIndex = addColumnDetails("create_order_lng", "create_order_lng", objectSchemaInfo);
            this.createAddressIndex = addColumnDetails("create_address", "create_address", objectSchemaInfo);
            this.createOrderDateIndex = addColumnDetails("create_order_date", "create_order_date", objectSchemaInfo);
            this.finalOrderLatIndex = addColumnDetails("final_order_lat", "final_order_lat", objectSchemaInfo);
            this.finalOrderLngIndex = addColumnDetails("final_order_lng", "final_order_lng", objectSchemaInfo);
            this.finalAddressIndex = addColumnDetails("final_address", "final_address", objectSchemaInfo);
            this.openOrderAreaIndex = addColumnDetails("openOrderArea", "openOrderArea", objectSchemaInfo);
            this.finalOrderAreaIndex = addColumnDetails("finalOrderArea", "finalOrderArea", objectSchemaInfo);
            this.ispickupIndex = addColumnDetails("ispickup", "ispickup", objectSchemaInfo);
            this.pickupLatitudeIndex = addColumnDetails("pickup_latitude", "pickup_latitude", objectSchemaInfo);
            this.pickupLongitudeIndex = addColumnDetails("pickup_longitude", "pickup_longitude", objectSchemaInfo);
            this.pickupAddressIndex = addColumnDetails("pickup_address", "pickup_address", objectSchemaInfo);
            this.receiverNameIndex = addColumnDetails("receiver_name", "receiver_name", objectSchemaInfo);
            this.receiverAddressIndex = addColumnDetails("receiver_address", "receiver_address", objectSchemaInfo);
            this.receiverLatitudeIndex = addColumnDetails("receiver_latitude", "receiver_latitude", objectSchemaInfo);
            this.receiverLongitudeIndex = addColumnDetails("receiver_longitude", "receiver_longitude", objectSchemaInfo);
            this.receiverPhoneIndex = addColumnDetails("receiver_phone", "receiver_phone", objectSchemaInfo);
            this.payeeIndex = addColumnDetails("payee", "payee", objectSchemaInfo);
            this.toBeReceivedCodIndex = addColumnDetails("to_be_received_cod", "to_be_received_cod", objectSchemaInfo);
            this.subLocalityIndex = addColumnDetails("sub_locality", "sub_locality", objectSchemaInfo);
            this.localityIndex = addColumnDetails("locality", "locality", objectSchemaInfo);
            this.vehicleTypeIndex = addColumnDetails("vehicle_type", "vehicle_type", objectSchemaInfo);
            this.mobileOrderStatusIndex = addColumnDetails("mobile_order_status", "mobile_order_status", objectSchemaInfo);
            this.acceptOrderDistanceIndex = addColumnDetails("accept_order_distance", "accept_order_distance", objectSchemaInfo);
            this.acceptOrderDurationIndex = addColumnDetails("accept_order_duration", "accept_order_duration", objectSchemaInfo);
            this.pickupDateIndex = addColumnDetails("pickup_date", "pickup_date", objectSchemaInfo);
            this.pickupTimeFromIndex = addColumnDetails("pickup_time_from", "pickup_time_from", objectSchemaInfo);
            this.pickupTimeToIndex = addColumnDetails("pickup_time_to", "pickup_time_to", objectSchemaInfo);
            this.isRedeliverIndex = addColumnDetails("is_redeliver", "is_redeliver", objectSchemaInfo);
            this.isAcceptedFullfilmentOrderIndex = addColumnDetails("is_accepted_fullfilment_order", "is_accepted_fullfilment_order", objectSchemaInfo);
            this.acceptFulfillmentOrderAddressIndex = addColumnDetails("accept_fulfillment_order_address", "accept_fulfillment_order_address", objectSchemaInfo);
            this.acceptFulfillmentOrderDateIndex = addColumnDetails("accept_fulfillment_order_date", "accept_fulfillment_order_date", objectSchemaInfo);
            this.acceptFullfilmentOrderLatitudeIndex = addColumnDetails("accept_fullfilment_order_latitude", "accept_fullfilment_order_latitude", objectSchemaInfo);
            this.acceptFullfilmentOrderLongitudeIndex = addColumnDetails("accept_fullfilment_order_longitude", "accept_fullfilment_order_longitude", objectSchemaInfo);
            this.isOrderArrivedIndex = addColumnDetails("is_order_arrived", "is_order_arrived", objectSchemaInfo);
            this.arrivedAddressIndex = addColumnDetails("arrived_address", "arrived_address", objectSchemaInfo);
            this.orderArrivedDateTimeIndex = addColumnDetails("order_arrived_date_time", "order_arrived_date_time", objectSchemaInfo);
            this.arrivedLatitudeIndex = addColumnDetails("arrived_latitude", "arrived_latitude", objectSchemaInfo);
            this.arrivedLongitudeIndex = addColumnDetails("arrived_longitude", "arrived_longitude", objectSchemaInfo);
            this.orderCompanyIndex = addColumnDetails("order_company", "order_company", objectSchemaInfo);
            this.isOrderPickupIndex = addColumnDetails("is_order_pickup", "is_order_pickup", objectSchemaInfo);
            this.orderPickupDateTimeIndex = addColumnDetails("order_pickup_date_time", "order_pickup_date_time", objectSchemaInfo);
            this.orderPickupDistanceIndex = addColumnDetails("order_pickup_distance", "order_pickup_distance", objectSchemaInfo);
            this.orderPickupDurationIndex = addColumnDetails("order_pickup_duration", "order_pickup_duration", objectSchemaInfo);
            this.paymentAmountIndex = addColumnDetails("payment_amount", "payment_amount", objectSchemaInfo);
            this.paymentTermIndex = addColumnDetails("payment_term", "payment_term", objectSchemaInfo);
            this.areaIndex = addColumnDetails("area", "area", objectSchemaInfo);
            this.orderNotesIndex = addColumnDetails("order_notes", "order_notes", objectSchemaInfo);
            this.trackingNoIndex = addColumnDetails("tracking_no", "tracking_no", objectSchemaInfo);
            this.referenceIdIndex = addColumnDetails("reference_id", "reference_id", objectSchemaInfo);
            this.trackingBarCodeIndex = addColumnDetails("tracking_bar_code", "tracking_bar_code", objectSchemaInfo);
            this.scanStateIndex = addColumnDetails("scan_state", "scan_state", objectSchemaInfo);
            this.pickupLocationsIndex = addColumnDetails("pickup_locations", "pickup_locations", objectSchemaInfo);
            this.deliveryDateIndex = addColumnDetails("delivery_date", "delivery_date", objectSchemaInfo);
            this.deliveryTimeFromIndex = addColumnDetails("delivery_time_from", "delivery_time_from", objectSchemaInfo);
            this.deliveryTimeToIndex = addColumnDetails("delivery_time_to", "delivery_time_to", objectSchemaInfo);
            this.isP2pIndex = addColumnDetails("is_p2p", "is_p2p", objectSchemaInfo);
            this.totalScheduledOrdersIndex = addColumnDetails("total_scheduled_orders", "total_scheduled_orders", objectSchemaInfo);
            this.totalDeliveredOrdersIndex = addColumnDetails("total_delivered_orders", "total_delivered_orders", objectSchemaInfo);
            this.driverEarningIndex = addColumnDetails("driver_earning", "driver_earning", objectSchemaInfo);
            this.disbursedAmountIndex = addColumnDetails("disbursed_amount", "disbursed_amount", objectSchemaInfo);
            this.disbursementDateIndex = addColumnDetails("disbursement_date", "disbursement_date", objectSchemaInfo);
            this.isBidIndex = addColumnDetails("is_bid", "is_bid", objectSchemaInfo);
            this.bidIndex = addColumnDetails("bid", "bid", objectSchemaInfo);
            this.codDataIndex = addColumnDetails("cod_data", "cod_data", objectSchemaInfo);
            this.isReturnedIndex = addColumnDetails("is_returned", "is_returned", objectSchemaInfo);
            // Unlike its neighbours, this column name uses camel case. The string is kept exactly
            // as the schema stores it.
            this.isOtpEnabledIndex = addColumnDetails("isOtpEnabled", "isOtpEnabled", objectSchemaInfo);
            this.paymentTermIdIndex = addColumnDetails("payment_term_id", "payment_term_id", objectSchemaInfo);
            this.destinationChargesIndex = addColumnDetails("destination_charges", "destination_charges", objectSchemaInfo);
            this.destinationChargesWithTaxIndex = addColumnDetails("destination_charges_with_tax", "destination_charges_with_tax", objectSchemaInfo);
            this.declaredInsuranceAmountIndex = addColumnDetails("declared_insurance_amount", "declared_insurance_amount", objectSchemaInfo);
            this.receiverPostalCodeIndex = addColumnDetails("receiver_postal_code", "receiver_postal_code", objectSchemaInfo);
            this.declaredAmountIndex = addColumnDetails("declared_amount", "declared_amount", objectSchemaInfo);
            // "orderLoads" is a list column, like couponBooks, coupons, order_company and
            // pickup_locations. Its key is registered here the same way as for plain value
            // columns.
            this.orderLoadsIndex = addColumnDetails("orderLoads", "orderLoads", objectSchemaInfo);
            this.inventoryCategoryIndex = addColumnDetails("inventory_category", "inventory_category", objectSchemaInfo);
            this.rtoPickupAddressIndex = addColumnDetails("rto_pickup_address", "rto_pickup_address", objectSchemaInfo);
            this.rtoDeliveredAddressIndex = addColumnDetails("rto_delivered_address", "rto_delivered_address", objectSchemaInfo);
            this.pickupLocalityIndex = addColumnDetails("pickup_locality", "pickup_locality", objectSchemaInfo);
            this.pickupSubLocalityIndex = addColumnDetails("pickup_sub_locality", "pickup_sub_locality", objectSchemaInfo);
            this.receiverLocalityIndex = addColumnDetails("receiver_locality", "receiver_locality", objectSchemaInfo);
            this.receiverSubLocalityIndex = addColumnDetails("receiver_sub_locality", "receiver_sub_locality", objectSchemaInfo);
            this.pictureStringIndex = addColumnDetails("pictureString", "pictureString", objectSchemaInfo);
            this.pictureStringTwoIndex = addColumnDetails("pictureStringTwo", "pictureStringTwo", objectSchemaInfo);
            this.pictureStringThreeIndex = addColumnDetails("pictureStringThree", "pictureStringThree", objectSchemaInfo);
            this.pictureStringFourIndex = addColumnDetails("pictureStringFour", "pictureStringFour", objectSchemaInfo);
            this.pictureStringFiveIndex = addColumnDetails("pictureStringFive", "pictureStringFive", objectSchemaInfo);
            this.orderNumberForMapIndex = addColumnDetails("order_number_for_map", "order_number_for_map", objectSchemaInfo);
            this.orderAmountSortingIndex = addColumnDetails("order_amount_sorting", "order_amount_sorting", objectSchemaInfo);
            this.bgColorIndex = addColumnDetails("bgColor", "bgColor", objectSchemaInfo);
            this.sortingTypeIndex = addColumnDetails("sorting_type", "sorting_type", objectSchemaInfo);
            this.orderDistanceIndex = addColumnDetails("order_distance", "order_distance", objectSchemaInfo);
            this.collectedAmountIndex = addColumnDetails("collected_amount", "collected_amount", objectSchemaInfo);
            this.deliverAmountIndex = addColumnDetails("deliver_amount", "deliver_amount", objectSchemaInfo);
            this.isDeliverAgainIndex = addColumnDetails("isDeliverAgain", "isDeliverAgain", objectSchemaInfo);
            this.orderTimerIndex = addColumnDetails("order_timer", "order_timer", objectSchemaInfo);
            this.currentOrderTimeIndex = addColumnDetails("current_order_time", "current_order_time", objectSchemaInfo);
            this.finishOrderTimeIndex = addColumnDetails("finish_order_time", "finish_order_time", objectSchemaInfo);
            this.skipIdIndex = addColumnDetails("skip_id", "skip_id", objectSchemaInfo);
            this.isDirResultsFoundIndex = addColumnDetails("isDirResultsFound", "isDirResultsFound", objectSchemaInfo);
            this.directionRouteResultIndex = addColumnDetails("directionRouteResult", "directionRouteResult", objectSchemaInfo);
            this.orderAcceptIndex = addColumnDetails("orderAccept", "orderAccept", objectSchemaInfo);
            this.orderArriveIndex = addColumnDetails("orderArrive", "orderArrive", objectSchemaInfo);
            this.orderDeliverIndex = addColumnDetails("orderDeliver", "orderDeliver", objectSchemaInfo);
        }

        /**
         * This copies every column key from src into dst. The casts throw ClassCastException if
         * either argument is not an OrderColumnInfo. A field added to the class but not copied
         * here would keep an outdated key in dst.
         */
        @Override
        protected final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final OrderColumnInfo src = (OrderColumnInfo) rawSrc;
            final OrderColumnInfo dst = (OrderColumnInfo) rawDst;
            dst.mIdIndex = src.mIdIndex;
            dst.idIndex = src.idIndex;
            dst.customerIndex = src.customerIndex;
            dst.totalQtyIndex = src.totalQtyIndex;
            dst.totalPriceIndex = src.totalPriceIndex;
            dst.totalDicountIndex = src.totalDicountIndex;
            dst.totalAfterDiscountIndex = src.totalAfterDiscountIndex;
            dst.beforeTaxIndex = src.beforeTaxIndex;
            dst.afterTaxIndex = src.afterTaxIndex;
            dst.totalTaxIndex = src.totalTaxIndex;
            dst.paymentIndex = src.paymentIndex;
            dst.orderItemsIndex = src.orderItemsIndex;
            dst.transactionsIndex = src.transactionsIndex;
            dst.isSyncedIndex = src.isSyncedIndex;
            dst.isEditedIndex = src.isEditedIndex;
            dst.paymentMethodIndex = src.paymentMethodIndex;
            dst.senderFacilityIndex = src.senderFacilityIndex;
            dst.deliverByIndex = src.deliverByIndex;
            dst.deliverOnIndex = src.deliverOnIndex;
            dst.deliveredOnIndex = src.deliveredOnIndex;
            dst.createdOnIndex = src.createdOnIndex;
            dst.statusIndex = src.statusIndex;
            dst.offlineStatusIndex = src.offlineStatusIndex;
            dst.receivedPaymentIndex = src.receivedPaymentIndex;
            dst.couponBooksIndex = src.couponBooksIndex;
            dst.couponsIndex = src.couponsIndex;
            dst.recurringIndex = src.recurringIndex;
            dst.isContactVisibleIndex = src.isContactVisibleIndex;
            dst.isPriceVisibleIndex = src.isPriceVisibleIndex;
            dst.sequenceNumberIndex = src.sequenceNumberIndex;
            dst.loadOutIdIndex = src.loadOutIdIndex;
            dst.typeIndex = src.typeIndex;
            dst.orderTotalAmountIndex = src.orderTotalAmountIndex;
            dst.orderTotalAmountTaxIndex = src.orderTotalAmountTaxIndex;
            dst.orderTotalAmountAfterTaxIndex = src.orderTotalAmountAfterTaxIndex;
            dst.totalAmountAfterTaxAEDIndex = src.totalAmountAfterTaxAEDIndex;
            dst.totalAmountAfterTaxUSDIndex = src.totalAmountAfterTaxUSDIndex;
            dst.orderTotalDiscountIndex = src.orderTotalDiscountIndex;
            dst.orderTotalAfterDiscountIndex = src.orderTotalAfterDiscountIndex;
            dst.orderTotalTempDepositIndex = src.orderTotalTempDepositIndex;
            dst.orderTotalExtraDepositIndex = src.orderTotalExtraDepositIndex;
            dst.paymentTypeIndex = src.paymentTypeIndex;
            dst.orderQuantityIndex = src.orderQuantityIndex;
            dst.orderCouponPaymentWithTaxIndex = src.orderCouponPaymentWithTaxIndex;
            dst.orderCouponPaymentTaxAmountIndex = src.orderCouponPaymentTaxAmountIndex;
            dst.orderCouponPaymentWithoutTaxIndex = src.orderCouponPaymentWithoutTaxIndex;
            dst.indexIdIndex = src.indexIdIndex;
            dst.matchQuantityIndex = src.matchQuantityIndex;
            dst.latIndex = src.latIndex;
            dst.lngIndex = src.lngIndex;
            dst.addressIndex = src.addressIndex;
            dst.dtoIndex = src.dtoIndex;
            dst.checkNoIndex = src.checkNoIndex;
            dst.signatureStringIndex = src.signatureStringIndex;
            dst.signatureUrlIndex = src.signatureUrlIndex;
            dst.createOrderLatIndex = src.createOrderLatIndex;
            dst.createOrderLngIndex = src.createOrderLngIndex;
            dst.createAddressIndex = src.createAddressIndex;
            dst.createOrderDateIndex = src.createOrderDateIndex;
            dst.finalOrderLatIndex = src.finalOrderLatIndex;
            dst.finalOrderLngIndex = src.finalOrderLngIndex;
            dst.finalAddressIndex = src.finalAddressIndex;
            dst.openOrderAreaIndex = src.openOrderAreaIndex;
            dst.finalOrderAreaIndex = src.finalOrderAreaIndex;
            dst.ispickupIndex = src.ispickupIndex;
            dst.pickupLatitudeIndex = src.pickupLatitudeIndex;
            dst.pickupLongitudeIndex = src.pickupLongitudeIndex;
            dst.pickupAddressIndex = src.pickupAddressIndex;
            dst.receiverNameIndex = src.receiverNameIndex;
            dst.receiverAddressIndex = src.receiverAddressIndex;
            dst.receiverLatitudeIndex = src.receiverLatitudeIndex;
            dst.receiverLongitudeIndex = src.receiverLongitudeIndex;
            dst.receiverPhoneIndex = src.receiverPhoneIndex;
            dst.payeeIndex = src.payeeIndex;
            dst.toBeReceivedCodIndex = src.toBeReceivedCodIndex;
            dst.subLocalityIndex = src.subLocalityIndex;
            dst.localityIndex = src.localityIndex;
            dst.vehicleTypeIndex = src.vehicleTypeIndex;
            dst.mobileOrderStatusIndex = src.mobileOrderStatusIndex;
            dst.acceptOrderDistanceIndex = src.acceptOrderDistanceIndex;
            dst.acceptOrderDurationIndex = src.acceptOrderDurationIndex;
            dst.pickupDateIndex = src.pickupDateIndex;
            dst.pickupTimeFromIndex = src.pickupTimeFromIndex;
            dst.pickupTimeToIndex = src.pickupTimeToIndex;
            dst.isRedeliverIndex = src.isRedeliverIndex;
            dst.isAcceptedFullfilmentOrderIndex = src.isAcceptedFullfilmentOrderIndex;
            dst.acceptFulfillmentOrderAddressIndex = src.acceptFulfillmentOrderAddressIndex;
            dst.acceptFulfillmentOrderDateIndex = src.acceptFulfillmentOrderDateIndex;
            dst.acceptFullfilmentOrderLatitudeIndex = src.acceptFullfilmentOrderLatitudeIndex;
            dst.acceptFullfilmentOrderLongitudeIndex = src.acceptFullfilmentOrderLongitudeIndex;
            dst.isOrderArrivedIndex = src.isOrderArrivedIndex;
            dst.arrivedAddressIndex = src.arrivedAddressIndex;
            dst.orderArrivedDateTimeIndex = src.orderArrivedDateTimeIndex;
            dst.arrivedLatitudeIndex = src.arrivedLatitudeIndex;
            dst.arrivedLongitudeIndex = src.arrivedLongitudeIndex;
            dst.orderCompanyIndex = src.orderCompanyIndex;
            dst.isOrderPickupIndex = src.isOrderPickupIndex;
            dst.orderPickupDateTimeIndex = src.orderPickupDateTimeIndex;
            dst.orderPickupDistanceIndex = src.orderPickupDistanceIndex;
            dst.orderPickupDurationIndex = src.orderPickupDurationIndex;
            dst.paymentAmountIndex = src.paymentAmountIndex;
            dst.paymentTermIndex = src.paymentTermIndex;
            dst.areaIndex = src.areaIndex;
            dst.orderNotesIndex = src.orderNotesIndex;
            dst.trackingNoIndex = src.trackingNoIndex;
            dst.referenceIdIndex = src.referenceIdIndex;
            dst.trackingBarCodeIndex = src.trackingBarCodeIndex;
            dst.scanStateIndex = src.scanStateIndex;
            dst.pickupLocationsIndex = src.pickupLocationsIndex;
            dst.deliveryDateIndex = src.deliveryDateIndex;
            dst.deliveryTimeFromIndex = src.deliveryTimeFromIndex;
            dst.deliveryTimeToIndex = src.deliveryTimeToIndex;
            dst.isP2pIndex = src.isP2pIndex;
            dst.totalScheduledOrdersIndex = src.totalScheduledOrdersIndex;
            dst.totalDeliveredOrdersIndex = src.totalDeliveredOrdersIndex;
            dst.driverEarningIndex = src.driverEarningIndex;
            dst.disbursedAmountIndex = src.disbursedAmountIndex;
            dst.disbursementDateIndex = src.disbursementDateIndex;
            dst.isBidIndex = src.isBidIndex;
            dst.bidIndex = src.bidIndex;
            dst.codDataIndex = src.codDataIndex;
            dst.isReturnedIndex = src.isReturnedIndex;
            dst.isOtpEnabledIndex = src.isOtpEnabledIndex;
            dst.paymentTermIdIndex = src.paymentTermIdIndex;
            dst.destinationChargesIndex = src.destinationChargesIndex;
            dst.destinationChargesWithTaxIndex = src.destinationChargesWithTaxIndex;
            dst.declaredInsuranceAmountIndex = src.declaredInsuranceAmountIndex;
            dst.receiverPostalCodeIndex = src.receiverPostalCodeIndex;
            dst.declaredAmountIndex = src.declaredAmountIndex;
            dst.orderLoadsIndex = src.orderLoadsIndex;
            dst.inventoryCategoryIndex = src.inventoryCategoryIndex;
            dst.rtoPickupAddressIndex = src.rtoPickupAddressIndex;
            dst.rtoDeliveredAddressIndex = src.rtoDeliveredAddressIndex;
            dst.pickupLocalityIndex = src.pickupLocalityIndex;
            dst.pickupSubLocalityIndex = src.pickupSubLocalityIndex;
            dst.receiverLocalityIndex = src.receiverLocalityIndex;
            dst.receiverSubLocalityIndex = src.receiverSubLocalityIndex;
            dst.pictureStringIndex = src.pictureStringIndex;
            dst.pictureStringTwoIndex = src.pictureStringTwoIndex;
            dst.pictureStringThreeIndex = src.pictureStringThreeIndex;
            dst.pictureStringFourIndex = src.pictureStringFourIndex;
            dst.pictureStringFiveIndex = src.pictureStringFiveIndex;
            dst.orderNumberForMapIndex = src.orderNumberForMapIndex;
            dst.orderAmountSortingIndex = src.orderAmountSortingIndex;
            dst.bgColorIndex = src.bgColorIndex;
            dst.sortingTypeIndex = src.sortingTypeIndex;
            dst.orderDistanceIndex = src.orderDistanceIndex;
            dst.collectedAmountIndex = src.collectedAmountIndex;
            dst.deliverAmountIndex = src.deliverAmountIndex;
            dst.isDeliverAgainIndex = src.isDeliverAgainIndex;
            dst.orderTimerIndex = src.orderTimerIndex;
            dst.currentOrderTimeIndex = src.currentOrderTimeIndex;
            dst.finishOrderTimeIndex = src.finishOrderTimeIndex;
            dst.skipIdIndex = src.skipIdIndex;
            dst.isDirResultsFoundIndex = src.isDirResultsFoundIndex;
            dst.directionRouteResultIndex = src.directionRouteResultIndex;
            dst.orderAcceptIndex = src.orderAcceptIndex;
            dst.orderArriveIndex = src.orderArriveIndex;
            dst.orderDeliverIndex = src.orderDeliverIndex;
        }
    }

    @Override
    public void realmSet$transactions(RealmList<Transaction> value) {
        // While the object is still being built, the incoming list is only used if default values
        // are accepted and the field is not excluded. Otherwise the row keeps what it already
        // holds.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            // An excluded field is skipped even when default values are accepted. Both checks have
            // to pass before the list is touched.
            if (proxyState.getExcludeFields$realm().contains("transactions")) { return; }
            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                // A new list is filled so that the caller's unmanaged list is never changed. Only
                // the local value is redirected to the managed copy.
                final RealmList<Transaction> transactionsList = new RealmList<>();
                for (Transaction item : value) {
                    // Null entries and items that are already managed are passed through as they
                    // are. Only unmanaged, non-null items go through realm.L.
                    if (item == null || RealmObject.isManaged(item)) {
                        transactionsList.add(item);
                    } else {
                        // The unmanaged item is passed to realm.L, and whatever comes back is what
                        // gets linked. The caller's original object is not added to the new list.
                        transactionsList.add(realm.L(item));
                    }
                }
                // From here on, value refers to the rebuilt list. The linking code below therefore
                // sees managed items in the original order.
                value = transactionsList;
            }
        }

        // This throws if the Realm is no longer usable, so nothing is written through a stale row.
        // It runs on both the construction path and the normal path.
        proxyState.getRealm$realm().checkIfValid();
        // This is the live link list of this row. Every setRow, addRow and removeAll below changes
        // the stored object directly, with no separate commit step in this method.
        OsList linkView = proxyState.getRow$realm().getModelList(columnInfo.transactionsIndex);
        // Two paths keep the stored list equal to value. If the lengths match, every slot is
        // overwritten and the list never shrinks: 3 stored links and 3 new items give 3 setRow
        // calls. If they differ, the list is cleared and rebuilt: 3 stored and 5 new give one
        // removeAll and then 5 addRow calls.
        if (value != null && value.size() == linkView.size()) {
            // Same length: overwrite each element in place.
            int objects = value.size();
            // The loop bound is fixed before the loop starts. It equals the stored list's length,
            // so every setRow index stays in range.
            for (int i = 0; i < objects; i++) {
                Transaction linkedObject = value.get(i);
                // The item must be a valid managed object of this Realm before it is linked. The
                // cast to RealmObjectProxy on the next line depends on that, since unmanaged
                // Transaction instances do not implement the proxy interface.
                proxyState.checkValidObject(linkedObject);
                linkView.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().T());
            }
        } else {
            // Clearing happens before the null check, so passing null empties the stored list
            // instead of leaving it as it was.
            linkView.removeAll();
            // A null value ends here with the list already empty. No items are linked.
            if (value == null) {
                return;
            }
            int objects = value.size();
            // The items are appended in order, so after this loop the stored list has the same
            // order as value.
            for (int i = 0; i < objects; i++) {
                Transaction linkedObject = value.get(i);
                // The same check as in the in-place path. If an item fails midway, the stored list
                // keeps only the items added before it, because removeAll has already run.
                proxyState.checkValidObject(linkedObject);
                linkView.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().T());
            }
        }
    }

    @Override
    public void realmSet$type(int value) {
        // During construction the value is written through the table with the trailing true. That
        // marks it as a default-value write, not a normal row update. If default values are not
        // accepted, the call does nothing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            // The row is fetched from proxyState, and the table of that row receives the
            // default-value write for this column.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.T(), value, true);
            return;
        }
        // Outside construction the Realm must still be valid before the row is written. Otherwise
        // the write throws instead of going to a closed Realm.
        proxyState.getRealm$realm().checkIfValid();
        // The int is widened to long for the integer column, so any int value is stored exactly.
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    @Override
    public void realmSet$vehicle_type(int value) {
        // This follows the same construction rule as realmSet$type. The column is looked up under
        // the name "vehicle_type", so the Java field and the column spelling must stay in step.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) { return; }
            // This is the same default-value write as in realmSet$type, but it uses the
            // vehicle_type column key.
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.vehicleTypeIndex, row.T(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // As with type, the int is widened to long and stored in the row on the calling thread's
        // Realm.
        proxyState.getRow$realm().setLong(columnInfo.vehicleTypeIndex, value);
    }
}

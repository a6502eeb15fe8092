package io.realm;

import com.bellevan.app.models.DeliverBy;
import com.bellevan.app.models.InventoryPackingUnit;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.dto.OrderDTO;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Proxy for Order whose realmSet$ overrides follow one of four shapes: string, primitive, link,
 * and the primary key. Each splits on proxyState.i(). The true branch writes through row.b1() with
 * the key from row.T(), and the other branch writes through proxyState.g() directly. A new field
 * should copy the setter of the same type, including the trailing true argument.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order
    implements RealmObjectProxy {

    /**
     * Every setter dereferences columnInfo and proxyState without a null check. Both must be set
     * before any setter runs, or a NullPointerException follows.
     */
    private OrderColumnInfo columnInfo;
    private ProxyState<Order> proxyState;

    @Override
    public void realmSet$declared_insurance_amount(String value) {
        if (proxyState.i()) {
            // When this check fails, the setter returns without writing and without throwing. The
            // caller gets no sign that the value was dropped.
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Null takes the E call and non-null takes F, so F is only ever called with a non-null
            // string. The same split applies in the other branch with i and a.
            if (value == null) {
                row.b1().E(columnInfo.declared_insurance_amountColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.declared_insurance_amountColKey, row.T(), value, true);
            }
        } else {
            // In this branch every setter calls proxyState.f().d() before touching the row. Keep
            // that call first in any new setter.
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.declared_insurance_amountColKey);
            } else {
                proxyState.g().a(columnInfo.declared_insurance_amountColKey, value);
            }
        }
    }

    @Override
    public void realmSet$deliverBy(DeliverBy value) {
        // This cast runs before any branch. proxyState.f() must return a Realm even when value is
        // null or the setter returns early; otherwise a ClassCastException is thrown.
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // The literal must match the field name exactly. When proxyState.e() contains it, the
            // setter returns before any conversion or write, so renaming the field without
            // updating this string changes which calls are skipped.
            if (proxyState.e().contains("deliverBy")) {
                return;
            }
            // An unmanaged value is copied into the realm before it is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                // The deliverBy, deliverOn and deliveredOn setters use realm.L here. The dto,
                // inventory_category and offlineStatus setters use realm.O. A new link setter
                // should copy the call from the setter for the same target type.
                value = realm.L(value);
            }
            Row row = proxyState.g();
            // Null clears the link with row.G and returns before proxyState.c, so c never receives
            // null. It also skips the conversion above.
            if (value == null) {
                row.G(columnInfo.deliverByColKey);
                return;
            }
            // The object recorded here is the one returned by realm.L when a conversion happened,
            // not the caller's original reference.
            proxyState.c(value);
            row.b1().C(columnInfo.deliverByColKey, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.deliverByColKey);
            return;
        }
        // This branch has no isManaged check. Value must already be a RealmObjectProxy, or the
        // cast below throws ClassCastException after proxyState.c(value) has already run.
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.deliverByColKey, valueRow.T());

    }

    /**
     * Same shape as realmSet$deliverBy, with the literal "deliverOn" and the realm.L conversion.
     */
    @Override
    public void realmSet$deliverOn(ServerDate value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("deliverOn")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.deliverOnColKey);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.deliverOnColKey, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.deliverOnColKey);
            return;
        }
        // The order matters here too: proxyState.c runs before the cast, so a value that is not a
        // RealmObjectProxy fails only after c has seen it.
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.deliverOnColKey, valueRow.T());

    }

    @Override
    public void realmSet$deliver_amount(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Primitive columns have no null path. Every double is passed through unchanged, with
            // no range or NaN check.
            row.b1().B(columnInfo.deliver_amountColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.deliver_amountColKey, value);
        }
    }

    /**
     * Same shape as realmSet$deliverBy, with the literal "deliveredOn" and the realm.L conversion.
     */
    @Override
    public void realmSet$deliveredOn(ServerDate value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("deliveredOn")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.deliveredOnColKey);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.deliveredOnColKey, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.deliveredOnColKey);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.deliveredOnColKey, valueRow.T());

    }

    @Override
    public void realmSet$delivery_date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.delivery_dateColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.delivery_dateColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.delivery_dateColKey);
            } else {
                proxyState.g().a(columnInfo.delivery_dateColKey, value);
            }
        }
    }

    @Override
    public void realmSet$delivery_time_from(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.delivery_time_fromColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.delivery_time_fromColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.delivery_time_fromColKey);
            } else {
                proxyState.g().a(columnInfo.delivery_time_fromColKey, value);
            }
        }
    }

    @Override
    public void realmSet$delivery_time_to(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.delivery_time_toColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.delivery_time_toColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.delivery_time_toColKey);
            } else {
                proxyState.g().a(columnInfo.delivery_time_toColKey, value);
            }
        }
    }

    @Override
    public void realmSet$destination_charges(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.destination_chargesColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.destination_chargesColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.destination_chargesColKey);
            } else {
                proxyState.g().a(columnInfo.destination_chargesColKey, value);
            }
        }
    }

    @Override
    public void realmSet$destination_charges_with_tax(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.destination_charges_with_taxColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.destination_charges_with_taxColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.destination_charges_with_taxColKey);
            } else {
                proxyState.g().a(columnInfo.destination_charges_with_taxColKey, value);
            }
        }
    }

    @Override
    public void realmSet$directionRouteResult(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.directionRouteResultColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.directionRouteResultColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.directionRouteResultColKey);
            } else {
                proxyState.g().a(columnInfo.directionRouteResultColKey, value);
            }
        }
    }

    @Override
    public void realmSet$disbursed_amount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.disbursed_amountColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.disbursed_amountColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.disbursed_amountColKey);
            } else {
                proxyState.g().a(columnInfo.disbursed_amountColKey, value);
            }
        }
    }

    @Override
    public void realmSet$disbursement_date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.disbursement_dateColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.disbursement_dateColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.disbursement_dateColKey);
            } else {
                proxyState.g().a(columnInfo.disbursement_dateColKey, value);
            }
        }
    }

    @Override
    public void realmSet$driver_earning(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.driver_earningColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.driver_earningColKey, value);
        }
    }

    /**
     * Same shape as realmSet$deliverBy, but unmanaged values go through realm.O instead of
     * realm.L.
     */
    @Override
    public void realmSet$dto(OrderDTO value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("dto")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.dtoColKey);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.dtoColKey, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        // A null dto clears the link in this branch as well. It returns before proxyState.c and
        // before the cast.
        if (value == null) {
            row.G(columnInfo.dtoColKey);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.dtoColKey, valueRow.T());

    }

    @Override
    public void realmSet$finalOrderArea(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.finalOrderAreaColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.finalOrderAreaColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.finalOrderAreaColKey);
            } else {
                proxyState.g().a(columnInfo.finalOrderAreaColKey, value);
            }
        }
    }

    @Override
    public void realmSet$final_address(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.final_addressColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.final_addressColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.final_addressColKey);
            } else {
                proxyState.g().a(columnInfo.final_addressColKey, value);
            }
        }
    }

    @Override
    public void realmSet$final_order_lat(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.final_order_latColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.final_order_latColKey, value);
        }
    }

    @Override
    public void realmSet$final_order_lng(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.final_order_lngColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.final_order_lngColKey, value);
        }
    }

    @Override
    public void realmSet$finish_order_time(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.finish_order_timeColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.finish_order_timeColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.finish_order_timeColKey);
            } else {
                proxyState.g().a(columnInfo.finish_order_timeColKey, value);
            }
        }
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Unlike mId, id is an ordinary long column and can be rewritten in both branches.
            row.b1().D(columnInfo.idColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.idColKey, value);
        }
    }

    @Override
    public void realmSet$indexId(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // The int fields use the same D and d calls as the long fields id and loadOutId.
            row.b1().D(columnInfo.indexIdColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.indexIdColKey, value);
        }
    }

    /**
     * Same shape as realmSet$dto, with the literal "inventory_category" and the realm.O
     * conversion.
     */
    @Override
    public void realmSet$inventory_category(InventoryPackingUnit value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("inventory_category")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.inventory_categoryColKey);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.inventory_categoryColKey, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.inventory_categoryColKey);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.inventory_categoryColKey, valueRow.T());

    }

    @Override
    public void realmSet$isDeliverAgain(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isDeliverAgainColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isDeliverAgainColKey, value);
        }
    }

    @Override
    public void realmSet$isDirResultsFound(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isDirResultsFoundColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isDirResultsFoundColKey, value);
        }
    }

    @Override
    public void realmSet$isEdited(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isEditedColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isEditedColKey, value);
        }
    }

    @Override
    public void realmSet$isOtpEnabled(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.isOtpEnabledColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.isOtpEnabledColKey, value);
        }
    }

    @Override
    public void realmSet$isSynced(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().z(columnInfo.isSyncedColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.isSyncedColKey, value);
        }
    }

    @Override
    public void realmSet$is_accepted_fullfilment_order(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_accepted_fullfilment_orderColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_accepted_fullfilment_orderColKey, value);
        }
    }

    @Override
    public void realmSet$is_bid(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_bidColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_bidColKey, value);
        }
    }

    @Override
    public void realmSet$is_contact_visible(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_contact_visibleColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_contact_visibleColKey, value);
        }
    }

    @Override
    public void realmSet$is_order_arrived(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_order_arrivedColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_order_arrivedColKey, value);
        }
    }

    @Override
    public void realmSet$is_order_pickup(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_order_pickupColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_order_pickupColKey, value);
        }
    }

    @Override
    public void realmSet$is_p2p(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_p2pColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_p2pColKey, value);
        }
    }

    @Override
    public void realmSet$is_price_visible(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_price_visibleColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_price_visibleColKey, value);
        }
    }

    @Override
    public void realmSet$is_redeliver(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_redeliverColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_redeliverColKey, value);
        }
    }

    @Override
    public void realmSet$is_returned(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.is_returnedColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.is_returnedColKey, value);
        }
    }

    @Override
    public void realmSet$ispickup(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.ispickupColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.ispickupColKey, value);
        }
    }

    @Override
    public void realmSet$lat(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.latColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.latColKey, value);
        }
    }

    @Override
    public void realmSet$lng(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().B(columnInfo.lngColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.lngColKey, value);
        }
    }

    @Override
    public void realmSet$loadOutId(long value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.loadOutIdColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.loadOutIdColKey, value);
        }
    }

    @Override
    public void realmSet$locality(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.localityColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.localityColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.localityColKey);
            } else {
                proxyState.g().a(columnInfo.localityColKey, value);
            }
        }
    }

    /**
     * In the true branch of proxyState.i() the value argument is ignored and nothing is written.
     * In the other branch this method always throws RealmException, even when the new value equals
     * the stored one.
     */
    @Override
    public void realmSet$mId(long value) {
        // The primary key is only settable while the object is under construction.
        if (!proxyState.i()) {
            proxyState.f().d();
            throw new RealmException("Primary key field 'mId' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$matchQuantity(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.matchQuantityColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.matchQuantityColKey, value);
        }
    }

    @Override
    public void realmSet$mobile_order_status(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.b1().D(columnInfo.mobile_order_statusColKey, row.T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.mobile_order_statusColKey, value);
        }
    }

    /**
     * Same shape as realmSet$dto, with the literal "offlineStatus" and the realm.O conversion.
     */
    @Override
    public void realmSet$offlineStatus(Status value) {
        final Realm realm = (Realm) proxyState.f();
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("offlineStatus")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.O(value);
            }
            Row row = proxyState.g();
            if (value == null) {
                row.G(columnInfo.offlineStatusColKey);
                return;
            }
            proxyState.c(value);
            row.b1().C(columnInfo.offlineStatusColKey, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            return;
        }
        proxyState.f().d();
        Row row = proxyState.g();
        if (value == null) {
            row.G(columnInfo.offlineStatusColKey);
            return;
        }
        proxyState.c(value);
        Row valueRow = ((RealmObjectProxy) value).a().g();
        row.c(columnInfo.offlineStatusColKey, valueRow.T());

    }

    @Override
    public void realmSet$openOrderArea(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.openOrderAreaColKey, row.T(), true);
            } else {
                row.b1().F(columnInfo.openOrderAreaColKey, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.openOrderAreaColKey);
            } else {
                proxyState.g().a(columnInfo.openOrderAreaColKey, value);
            }
        }
    }

}

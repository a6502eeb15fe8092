package io.realm;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderLoad;
import com.bellevan.app.models.PaymentTerm;
import com.bellevan.app.models.PickupLocations;
import io.realm.internal.OsList;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;

/**
 * Proxy for Order that implements RealmObjectProxy. Each realmSet$ override below writes into the
 * backing row at a column index held in columnInfo and never calls the Order setter it overrides.
 * A field added to Order therefore needs its own setter and column index here.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order
    implements RealmObjectProxy {

    // Column indices of the Order table
    private OrderColumnInfo columnInfo;
    private ProxyState<Order> proxyState;

    /**
     * Replaces the whole order_company link list. When proxyState.i() is true, the setter returns
     * without writing if proxyState.d() is false or if proxyState.e() contains "order_company".
     * That string has to stay equal to the field name, or the skip stops matching.
     */
    @Override
    public void realmSet$order_company(RealmList<Company> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("order_company")) {
                return;
            }
            // A new list is built rather than the caller's list being edited, so the RealmList
            // passed in keeps its contents. Elements that RealmObject.isManaged reports as
            // unmanaged are swapped for what realm.L returns. The loops below cast every element
            // to RealmObjectProxy, so this swap must come first. Element order is kept, which the
            // position-by-position write below relies on.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<Company> original = value;
                value = new RealmList<Company>();
                for (Company item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.L(item));
                    }
                }
            }
        }

        // This runs on both paths, unlike the scalar setters, which call proxyState.f().d() only
        // when proxyState.i() is false. When proxyState.i() is false no swap happens, so every
        // element must already be a RealmObjectProxy.
        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.orderCompanyIndex);
        // A null value always takes the else branch. Example: an existing list of 3 links set to 3
        // elements gives three links.S calls at positions 0, 1 and 2 and no links.H. Set to 2
        // elements instead, it calls links.H once and then links.k twice.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                Company linkedObject = value.get(i);
                // proxyState.c is called on each element before its row index is read.
                proxyState.c(linkedObject);
                // Position i in links takes the row index T() of element i, so the order of value
                // becomes the stored order.
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            // An empty value against an empty existing list takes the first branch and makes no
            // calls. Against a non-empty list it calls links.H and appends nothing, which is the
            // same sequence of calls as null.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                Company linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    /**
     * Every scalar setter below has this shape. When proxyState.i() is true and proxyState.d() is
     * false, the value is dropped without an error.
     */
    @Override
    public void realmSet$order_coupon_payment_tax_amount(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // On this path the write goes through row.b1() with the row's own index T() and a
            // trailing true. Doubles use B here and P on the direct path.
            proxyState.g().b1().B(columnInfo.orderCouponPaymentTaxAmountIndex, proxyState.g().T(), value, true);
        } else {
            // On the direct path proxyState.f().d() is always called before the row is written.
            proxyState.f().d();
            proxyState.g().P(columnInfo.orderCouponPaymentTaxAmountIndex, value);
        }
    }

    @Override
    public void realmSet$order_coupon_payment_with_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.orderCouponPaymentWithTaxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.orderCouponPaymentWithTaxIndex, value);
        }
    }

    @Override
    public void realmSet$order_coupon_payment_without_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.orderCouponPaymentWithoutTaxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.orderCouponPaymentWithoutTaxIndex, value);
        }
    }

    @Override
    public void realmSet$order_distance(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.orderDistanceIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.orderDistanceIndex, value);
        }
    }

    /**
     * String setter. Null is written with its own call, E on the b1() path and i on the direct
     * path, and is never passed to the value write, F or a. Any new string column needs the same
     * split.
     */
    @Override
    public void realmSet$order_pickup_distance(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderPickupDistanceIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderPickupDistanceIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderPickupDistanceIndex);
            } else {
                proxyState.g().a(columnInfo.orderPickupDistanceIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_pickup_duration(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderPickupDurationIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderPickupDurationIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderPickupDurationIndex);
            } else {
                proxyState.g().a(columnInfo.orderPickupDurationIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_discount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderTotalDiscountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderTotalDiscountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderTotalDiscountIndex);
            } else {
                proxyState.g().a(columnInfo.orderTotalDiscountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_notes(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderNotesIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderNotesIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderNotesIndex);
            } else {
                proxyState.g().a(columnInfo.orderNotesIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_Extra_deposit(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderTotalExtraDepositIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderTotalExtraDepositIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderTotalExtraDepositIndex);
            } else {
                proxyState.g().a(columnInfo.orderTotalExtraDepositIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_Temp_deposit(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderTotalTempDepositIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderTotalTempDepositIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderTotalTempDepositIndex);
            } else {
                proxyState.g().a(columnInfo.orderTotalTempDepositIndex, value);
            }
        }
    }

    /**
     * Int columns are written with D on the b1() path and d on the direct path.
     */
    @Override
    public void realmSet$order_number_for_map(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.orderNumberForMapIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.orderNumberForMapIndex, value);
        }
    }

    @Override
    public void realmSet$order_pickup_date_time(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderPickupDateTimeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderPickupDateTimeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderPickupDateTimeIndex);
            } else {
                proxyState.g().a(columnInfo.orderPickupDateTimeIndex, value);
            }
        }
    }

    /**
     * Boolean columns are written with z on the b1() path and v on the direct path.
     */
    @Override
    public void realmSet$orderAccept(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().z(columnInfo.orderAcceptIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.orderAcceptIndex, value);
        }
    }

    @Override
    public void realmSet$orderArrive(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().z(columnInfo.orderArriveIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.orderArriveIndex, value);
        }
    }

    @Override
    public void realmSet$order_arrived_date_time(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderArrivedDateTimeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderArrivedDateTimeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderArrivedDateTimeIndex);
            } else {
                proxyState.g().a(columnInfo.orderArrivedDateTimeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$orderDeliver(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().z(columnInfo.orderDeliverIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().v(columnInfo.orderDeliverIndex, value);
        }
    }

    /**
     * Same flow as realmSet$order_company, with two differences: the skip name is "orderItems",
     * and unmanaged elements are swapped through realm.O instead of realm.L.
     */
    @Override
    public void realmSet$orderItems(RealmList<OrderItem> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("orderItems")) {
                return;
            }
            // The new list leaves the caller's list untouched. Every element must be a
            // RealmObjectProxy by the time the loops below cast it.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<OrderItem> original = value;
                value = new RealmList<OrderItem>();
                for (OrderItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.orderItemsIndex);
        // Example: 4 existing links and 4 new items give four links.S calls. 4 links and 6 items
        // give links.H and six links.k calls.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderItem linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderItem linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    /**
     * Same flow as realmSet$orderItems, with the skip name "orderLoads" and the swap through
     * realm.O.
     */
    @Override
    public void realmSet$orderLoads(RealmList<OrderLoad> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("orderLoads")) {
                return;
            }
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<OrderLoad> original = value;
                value = new RealmList<OrderLoad>();
                for (OrderLoad item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.O(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.orderLoadsIndex);
        // Equal sizes overwrite in place; any other size, or null, goes through links.H first.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderLoad linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                OrderLoad linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

    @Override
    public void realmSet$order_quantity(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderQuantityIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderQuantityIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderQuantityIndex);
            } else {
                proxyState.g().a(columnInfo.orderQuantityIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_timer(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderTimerIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderTimerIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderTimerIndex);
            } else {
                proxyState.g().a(columnInfo.orderTimerIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_after_discount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderTotalAfterDiscountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderTotalAfterDiscountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderTotalAfterDiscountIndex);
            } else {
                proxyState.g().a(columnInfo.orderTotalAfterDiscountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_amount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.orderTotalAmountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.orderTotalAmountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.orderTotalAmountIndex);
            } else {
                proxyState.g().a(columnInfo.orderTotalAmountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$order_total_amount_after_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.orderTotalAmountAfterTaxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.orderTotalAmountAfterTaxIndex, value);
        }
    }

    @Override
    public void realmSet$order_total_amount_tax(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.orderTotalAmountTaxIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.orderTotalAmountTaxIndex, value);
        }
    }

    @Override
    public void realmSet$order_amount_sorting(double value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().B(columnInfo.orderAmountSortingIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().P(columnInfo.orderAmountSortingIndex, value);
        }
    }

    @Override
    public void realmSet$payee(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.payeeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.payeeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.payeeIndex);
            } else {
                proxyState.g().a(columnInfo.payeeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$payment(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.paymentIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.paymentIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.paymentIndex);
            } else {
                proxyState.g().a(columnInfo.paymentIndex, value);
            }
        }
    }

    @Override
    public void realmSet$payment_amount(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.paymentAmountIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.paymentAmountIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.paymentAmountIndex);
            } else {
                proxyState.g().a(columnInfo.paymentAmountIndex, value);
            }
        }
    }

    @Override
    public void realmSet$paymentMethod(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.paymentMethodIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.paymentMethodIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.paymentMethodIndex);
            } else {
                proxyState.g().a(columnInfo.paymentMethodIndex, value);
            }
        }
    }

    /**
     * Single link to a PaymentTerm. The cast of proxyState.f() to Realm happens before any check,
     * on both paths. When proxyState.i() is true, proxyState.d() is checked first. A
     * "payment_term" entry in proxyState.e() is checked second, and either one ends the call
     * without writing.
     */
    @Override
    public void realmSet$payment_term(PaymentTerm value) {
        Realm realm = (Realm)proxyState.f();

        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            if (proxyState.e().contains("payment_term")) {
                return;
            }
            // An unmanaged value is swapped for what realm.L returns, because the value is cast to
            // RealmObjectProxy below.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.L(value);
            }

            Row row = proxyState.g();
            if (value == null) {
                // Null goes to row.G directly, not through row.b1(), and carries no trailing flag.
                row.G(columnInfo.paymentTermIndex);
            } else {
                // As with list elements, proxyState.c is called on the value before its row index
                // T() is taken.
                proxyState.c(value);
                row.b1().C(columnInfo.paymentTermIndex, row.T(), ((RealmObjectProxy) value).a().g().T(), true);
            }
        } else {
            // On the direct path no swap happens, so a non-null value must already be a
            // RealmObjectProxy.
            proxyState.f().d();
            if (value == null) {
                proxyState.g().G(columnInfo.paymentTermIndex);
            } else {
                proxyState.c(value);
                proxyState.g().c(columnInfo.paymentTermIndex, ((RealmObjectProxy) value).a().g().T());
            }
        }
    }

    @Override
    public void realmSet$payment_term_id(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.paymentTermIdIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.paymentTermIdIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.paymentTermIdIndex);
            } else {
                proxyState.g().a(columnInfo.paymentTermIdIndex, value);
            }
        }
    }

    /**
     * payment_type is an int column and follows the same D and d calls as order_number_for_map.
     */
    @Override
    public void realmSet$payment_type(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            proxyState.g().b1().D(columnInfo.paymentTypeIndex, proxyState.g().T(), value, true);
        } else {
            proxyState.f().d();
            proxyState.g().d(columnInfo.paymentTypeIndex, value);
        }
    }

    @Override
    public void realmSet$pickup_address(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickupAddressIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickupAddressIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickupAddressIndex);
            } else {
                proxyState.g().a(columnInfo.pickupAddressIndex, value);
            }
        }
    }

    @Override
    public void realmSet$pickup_date(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickupDateIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickupDateIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickupDateIndex);
            } else {
                proxyState.g().a(columnInfo.pickupDateIndex, value);
            }
        }
    }

    @Override
    public void realmSet$pickup_latitude(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickupLatitudeIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickupLatitudeIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickupLatitudeIndex);
            } else {
                proxyState.g().a(columnInfo.pickupLatitudeIndex, value);
            }
        }
    }

    @Override
    public void realmSet$pickup_locality(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.b1().E(columnInfo.pickupLocalityIndex, row.T(), true);
            } else {
                row.b1().F(columnInfo.pickupLocalityIndex, row.T(), value, true);
            }
        } else {
            proxyState.f().d();
            if (value == null) {
                proxyState.g().i(columnInfo.pickupLocalityIndex);
            } else {
                proxyState.g().a(columnInfo.pickupLocalityIndex, value);
            }
        }
    }

    /**
     * Same flow as realmSet$order_company, with the skip name "pickup_locations" and the swap
     * through realm.L.
     */
    @Override
    public void realmSet$pickup_locations(RealmList<PickupLocations> value) {
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("pickup_locations")) {
                return;
            }
            // The caller's list is left as it was. Only elements RealmObject.isManaged reports as
            // unmanaged are replaced, and order is kept.
            if (value != null && !value.t()) {
                Realm realm = (Realm) proxyState.f();
                RealmList<PickupLocations> original = value;
                value = new RealmList<PickupLocations>();
                for (PickupLocations item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.L(item));
                    }
                }
            }
        }

        proxyState.f().d();
        OsList links = proxyState.g().E(columnInfo.pickupLocationsIndex);
        // Example: 2 existing locations and 2 new ones give links.S at positions 0 and 1. Setting
        // null, or any other count, calls links.H first.
        if (value != null && value.size() == links.V()) {
            // For lists of equal lengths we can update the existing row positions instead of creating new ones.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                PickupLocations linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).a().g().T());
            }
        } else {
            // Otherwise we just clear all and insert again
            links.H();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                PickupLocations linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().T());
            }
        }
    }

}

package io.realm;

import com.bellevan.app.models.BID;
import com.bellevan.app.models.CODLimits;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.JourneyOrderArea;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.RTOAddress;
import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.Transaction;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;

/**
 * Proxy subclass of Order. Each realmGet$ or realmSet$ override reads or writes a column of the
 * backing row, found by a key held in columnInfo, in place of the Java field the base class
 * declares.
 */
@SuppressWarnings("all")
public class com_bellevan_app_models_OrderRealmProxy extends Order
    implements RealmObjectProxy {

  /**
   * Every accessor indexes the row by a key from here, so these keys must belong to the table that
   * this proxy's row lives in.
   */
  private com_bellevan_app_models_OrderRealmProxy.OrderColumnInfo columnInfo;
  private ProxyState<Order> proxyState;
  /**
   * Filled on the first realmGet$transactions call and then returned unchanged, so every later
   * call gets the same list instance.
   */
  private RealmList<Transaction> transactions;

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$receiver_sub_locality() {
    // Every getter makes this call before touching the row, and so does the second path of every
    // setter. Any added accessor should make it first as well.
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.receiver_sub_localityColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$recurring() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.recurringColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$reference_id() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.reference_idColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public RTOAddress realmGet$rto_delivered_address() {
    proxyState.f().d();
    // A link that reads as null comes back as null here. Only a set link has its q(...) value read
    // and turned into an object through k(...).
    if (proxyState.g().L(columnInfo.rto_delivered_addressColKey)) {
      return null;
    }
    return proxyState.f().k(RTOAddress.class, proxyState.g().q(columnInfo.rto_delivered_addressColKey), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public RTOAddress realmGet$rto_pickup_address() {
    proxyState.f().d();
    if (proxyState.g().L(columnInfo.rto_pickup_addressColKey)) {
      return null;
    }
    return proxyState.f().k(RTOAddress.class, proxyState.g().q(columnInfo.rto_pickup_addressColKey), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public OrderStates realmGet$scan_state() {
    proxyState.f().d();
    if (proxyState.g().L(columnInfo.scan_stateColKey)) {
      return null;
    }
    return proxyState.f().k(OrderStates.class, proxyState.g().q(columnInfo.scan_stateColKey), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$sender_facility() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.sender_facilityColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$sequenceNumber() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.sequenceNumberColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$signatureString() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.signatureStringColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$signatureUrl() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.signatureUrlColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$skip_id() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.skip_idColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$sorting_type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.sorting_typeColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public Status realmGet$status() {
    proxyState.f().d();
    if (proxyState.g().L(columnInfo.statusColKey)) {
      return null;
    }
    return proxyState.f().k(Status.class, proxyState.g().q(columnInfo.statusColKey), false, Collections.<String>emptyList());
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$sub_locality() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.sub_localityColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$to_be_received_cod() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.to_be_received_codColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalAfterDiscount() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalAfterDiscountColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalDicount() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalDicountColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalPrice() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalPriceColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$totalQty() {
    proxyState.f().d();
    // This is the only integer column returned as long. The other integer getters cast the same
    // C(...) result to int.
    return (long) proxyState.g().C(columnInfo.totalQtyColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$totalTax() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.totalTaxColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$total_amount_after_tax_AED() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.total_amount_after_tax_AEDColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public double realmGet$total_amount_after_tax_USD() {
    proxyState.f().d();
    return (double) proxyState.g().n(columnInfo.total_amount_after_tax_USDColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$total_delivered_orders() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.total_delivered_ordersColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$total_scheduled_orders() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.total_scheduled_ordersColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$tracking_bar_code() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.tracking_bar_codeColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public java.lang.String realmGet$tracking_no() {
    proxyState.f().d();
    return (java.lang.String) proxyState.g().M(columnInfo.tracking_noColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<Transaction> realmGet$transactions() {
    proxyState.f().d();

    // Once the list is cached, the column key is not read again for the life of this proxy.
    if (transactions != null) {
      return transactions;
    }
    final Class clazzName = Transaction.class;
    // The list wraps the OsList for transactionsColKey and is built only once per proxy, on the
    // first call.
    final OsList osList = this.proxyState.g().E(columnInfo.transactionsColKey);
    transactions = new RealmList<>(clazzName, osList, proxyState.f());
    return transactions;
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.typeColKey);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$vehicle_type() {
    proxyState.f().d();
    return (int) proxyState.g().C(columnInfo.vehicle_typeColKey);
  }

  @Override
  public void realmSet$accept_fulfillment_order_address(java.lang.String value) {
    // There are two write paths. When proxyState.i() holds, the value goes through row.b1(),
    // addressed by this row's row.T(). Otherwise it is written on the row directly, after the same
    // f().d() call the getters use.
    if (proxyState.i()) {
      // When proxyState.d() is false, the setter returns without writing and without any error, so
      // the caller's value is dropped.
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      // Both paths give null its own call. null is never passed to the call that writes a value.
      if (value == null) {
        row.b1().E(columnInfo.accept_fulfillment_order_addressColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fulfillment_order_addressColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fulfillment_order_addressColKey);
      } else {
        proxyState.g().a(columnInfo.accept_fulfillment_order_addressColKey, value);
      }
    }
  }

  @Override
  public void realmSet$accept_fulfillment_order_date(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_fulfillment_order_dateColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fulfillment_order_dateColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fulfillment_order_dateColKey);
      } else {
        proxyState.g().a(columnInfo.accept_fulfillment_order_dateColKey, value);
      }
    }
  }

  @Override
  public void realmSet$accept_fullfilment_order_latitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_fullfilment_order_latitudeColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fullfilment_order_latitudeColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fullfilment_order_latitudeColKey);
      } else {
        proxyState.g().a(columnInfo.accept_fullfilment_order_latitudeColKey, value);
      }
    }
  }

  @Override
  public void realmSet$accept_fullfilment_order_longitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_fullfilment_order_longitudeColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_fullfilment_order_longitudeColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_fullfilment_order_longitudeColKey);
      } else {
        proxyState.g().a(columnInfo.accept_fullfilment_order_longitudeColKey, value);
      }
    }
  }

  @Override
  public void realmSet$accept_order_distance(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_order_distanceColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_order_distanceColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_order_distanceColKey);
      } else {
        proxyState.g().a(columnInfo.accept_order_distanceColKey, value);
      }
    }
  }

  @Override
  public void realmSet$accept_order_duration(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.accept_order_durationColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.accept_order_durationColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.accept_order_durationColKey);
      } else {
        proxyState.g().a(columnInfo.accept_order_durationColKey, value);
      }
    }
  }

  @Override
  public void realmSet$address(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.addressColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.addressColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.addressColKey);
      } else {
        proxyState.g().a(columnInfo.addressColKey, value);
      }
    }
  }

  @Override
  public void realmSet$afterTax(double value) {
    // The value is a primitive double, so there is no null case and one call covers every value.
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.afterTaxColKey, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.afterTaxColKey, value);
    }
  }

  @Override
  public void realmSet$area(JourneyOrderArea value) {
    // This cast runs before either branch. If f() does not return a Realm, every call throws
    // ClassCastException, including calls on the path that never uses realm.
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // This literal must equal the field name. While "area" is listed in proxyState.e(),
        // assignments to area on this path are ignored. Renaming the field without changing this
        // string stops the skip.
        if (proxyState.e().contains("area")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          // value is reassigned here, so the link written below targets the returned object and
          // not the caller's instance.
          value = realm.L(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          // With a null value the link is cleared, and the null value is never cast to
          // RealmObjectProxy.
          row.G(columnInfo.areaColKey);
        } else {
          // Every link setter and list setter applies proxyState.c to the linked value before
          // reading that value's row index. Keep that order.
          proxyState.c(value);
          final long linkIndex = columnInfo.areaColKey;
          final long targetIndex = row.T();
          // targetIndex is this order's row index. linkedObjectIndex is the linked object's own
          // row index, read through its proxy state.
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      // No copy step runs on this path, so a non-null value must already implement
      // RealmObjectProxy. Otherwise the cast below throws ClassCastException.
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.areaColKey);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.areaColKey;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$arrived_address(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.arrived_addressColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.arrived_addressColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.arrived_addressColKey);
      } else {
        proxyState.g().a(columnInfo.arrived_addressColKey, value);
      }
    }
  }

  @Override
  public void realmSet$arrived_latitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.arrived_latitudeColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.arrived_latitudeColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.arrived_latitudeColKey);
      } else {
        proxyState.g().a(columnInfo.arrived_latitudeColKey, value);
      }
    }
  }

  @Override
  public void realmSet$arrived_longitude(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.arrived_longitudeColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.arrived_longitudeColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.arrived_longitudeColKey);
      } else {
        proxyState.g().a(columnInfo.arrived_longitudeColKey, value);
      }
    }
  }

  @Override
  public void realmSet$beforeTax(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.beforeTaxColKey, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.beforeTaxColKey, value);
    }
  }

  @Override
  public void realmSet$bgColor(int value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().D(columnInfo.bgColorColKey, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().d(columnInfo.bgColorColKey, value);
    }
  }

  @Override
  public void realmSet$bid(BID value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "bid" for the skip to take effect.
        if (proxyState.e().contains("bid")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          // value is reassigned here, so the link below points at the returned object. realm.O is
          // used here, not realm.L as in realmSet$area.
          value = realm.O(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.bidColKey);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.bidColKey;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.bidColKey);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.bidColKey;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$checkNo(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.checkNoColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.checkNoColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.checkNoColKey);
      } else {
        proxyState.g().a(columnInfo.checkNoColKey, value);
      }
    }
  }

  @Override
  public void realmSet$cod_data(CODLimits value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "cod_data" for the skip to take effect.
        if (proxyState.e().contains("cod_data")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.cod_dataColKey);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.cod_dataColKey;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.cod_dataColKey);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.cod_dataColKey;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$collected_amount(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.collected_amountColKey, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.collected_amountColKey, value);
    }
  }

  /**
   * Replaces the contents of the couponBooks list column. A null value empties it. An empty list
   * also leaves no entries: either the stored size is already zero and the loop does nothing, or
   * H() clears the list and nothing is appended.
   */
  @Override
  public void realmSet$couponBooks(RealmList<CouponBook> value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      // While "couponBooks" is listed in proxyState.e(), this path returns before any write.
      if (proxyState.e().contains("couponBooks")) {
        return;
      }
      // Only a list for which t() is false gets rebuilt. Items go into a fresh RealmList, so the
      // caller's list object is not altered.
      if (value != null && !value.t()) {
        final Realm realm = (Realm) this.proxyState.f();
        final RealmList<CouponBook> original = value;
        value = new RealmList<>();
        for (CouponBook item: original) {
          // null items and managed items are added unchanged. Only unmanaged items are replaced by
          // the result of realm.O, and their order is kept.
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.O(item));
          }
        }
      }
    }

    // Unlike the scalar setters, both paths reach this shared tail. On the first path, the list
    // writes run only after the conversion above.
    this.proxyState.f().d();
    OsList osList = this.proxyState.g().E(columnInfo.couponBooksColKey);
    // When the sizes are equal, S(i, ...) overwrites each entry by position and the length stays
    // the same. Any other size clears the list with H() and appends in order. For example, 3
    // stored and 3 given means three overwrites; 3 stored and 2 given means a clear, then two
    // appends.
    if (value != null && value.size() == osList.V()) {
      // For lists of equal length, each element is set in place
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        CouponBook linkedObject = value.get(i);
        // Each element goes through proxyState.c before its row index is read, the same as in the
        // single-link setters.
        this.proxyState.c(linkedObject);
        osList.S(i, ((RealmObjectProxy)linkedObject).a().g().T());
      }
    } else {
      osList.H();
      // null returns only after H() has run, so passing null leaves the list empty rather than
      // unchanged.
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        CouponBook linkedObject = value.get(i);
        this.proxyState.c(linkedObject);
        osList.k(((RealmObjectProxy)linkedObject).a().g().T());
      }
    }
  }

  /**
   * Follows the same steps as realmSet$couponBooks, with "coupons" as the skip name and realm.L
   * for unmanaged items.
   */
  @Override
  public void realmSet$coupons(RealmList<Coupon> value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      if (proxyState.e().contains("coupons")) {
        return;
      }
      if (value != null && !value.t()) {
        final Realm realm = (Realm) this.proxyState.f();
        final RealmList<Coupon> original = value;
        value = new RealmList<>();
        for (Coupon item: original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.L(item));
          }
        }
      }
    }

    this.proxyState.f().d();
    OsList osList = this.proxyState.g().E(columnInfo.couponsColKey);
    // Same rule as couponBooks: equal sizes are overwritten in place, and any other size is
    // cleared and refilled in order.
    if (value != null && value.size() == osList.V()) {
      // For lists of equal length, each element is set in place
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Coupon linkedObject = value.get(i);
        this.proxyState.c(linkedObject);
        osList.S(i, ((RealmObjectProxy)linkedObject).a().g().T());
      }
    } else {
      osList.H();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Coupon linkedObject = value.get(i);
        this.proxyState.c(linkedObject);
        osList.k(((RealmObjectProxy)linkedObject).a().g().T());
      }
    }
  }

  @Override
  public void realmSet$create_address(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.create_addressColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.create_addressColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.create_addressColKey);
      } else {
        proxyState.g().a(columnInfo.create_addressColKey, value);
      }
    }
  }

  @Override
  public void realmSet$create_order_date(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.create_order_dateColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.create_order_dateColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.create_order_dateColKey);
      } else {
        proxyState.g().a(columnInfo.create_order_dateColKey, value);
      }
    }
  }

  @Override
  public void realmSet$create_order_lat(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.create_order_latColKey, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.create_order_latColKey, value);
    }
  }

  @Override
  public void realmSet$create_order_lng(double value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      row.b1().B(columnInfo.create_order_lngColKey, row.T(), value, true);
    } else {
      proxyState.f().d();
      proxyState.g().P(columnInfo.create_order_lngColKey, value);
    }
  }

  /**
   * Same link-setter steps as realmSet$area: skip if "createdOn" is listed, copy an unmanaged
   * value through realm.L, then clear the link or point it at the value.
   */
  @Override
  public void realmSet$createdOn(ServerDate value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "createdOn" for the skip to take effect.
        if (proxyState.e().contains("createdOn")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.createdOnColKey);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.createdOnColKey;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.createdOnColKey);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.createdOnColKey;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$current_order_time(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.current_order_timeColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.current_order_timeColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.current_order_timeColKey);
      } else {
        proxyState.g().a(columnInfo.current_order_timeColKey, value);
      }
    }
  }

  /**
   * Same link-setter steps as realmSet$bid, with realm.O used for an unmanaged Customer.
   */
  @Override
  public void realmSet$customer(Customer value) {
    Realm realm = (Realm) proxyState.f();
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
        // The literal must match the field name "customer" for the skip to take effect.
        if (proxyState.e().contains("customer")) {
          return;
        }
        // copy an unmanaged object into the Realm before linking it
        if (value != null && !RealmObject.isManaged(value)) {
          // The caller's Customer instance is not the one linked when it was unmanaged. The object
          // returned here is linked instead.
          value = realm.O(value);
        }

        final Row row = proxyState.g();
        if (value == null) {
          row.G(columnInfo.customerColKey);
        } else {
          proxyState.c(value);
          final long linkIndex = columnInfo.customerColKey;
          final long targetIndex = row.T();
          final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
          row.b1().C(linkIndex, targetIndex, linkedObjectIndex, true);
        }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().G(columnInfo.customerColKey);
      } else {
        proxyState.c(value);
        final long linkIndex = columnInfo.customerColKey;
        final long linkedObjectIndex = ((RealmObjectProxy)value).a().g().T();
        proxyState.g().c(linkIndex, linkedObjectIndex);
      }
    }
  }

  @Override
  public void realmSet$declared_amount(java.lang.String value) {
    if (proxyState.i()) {
      if (!proxyState.d()) {
        return;
      }
      final Row row = proxyState.g();
      if (value == null) {
        row.b1().E(columnInfo.declared_amountColKey, row.T(), true);
      } else {
        row.b1().F(columnInfo.declared_amountColKey, row.T(), value, true);
      }
    } else {
      proxyState.f().d();
      if (value == null) {
        proxyState.g().i(columnInfo.declared_amountColKey);
      } else {
        proxyState.g().a(columnInfo.declared_amountColKey, value);
      }
    }
  }

}

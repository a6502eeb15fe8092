package io.realm;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.RTOAddress;
import com.bellevan.app.models.Status;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Order subclass whose setters write to the row held by proxyState instead of to plain fields.
 * Every setter has two paths: one while the object is still being built, and one for a live
 * managed object.
 */
public class com_bellevan_app_models_OrderRealmProxy extends Order
    implements RealmObjectProxy {

  /**
   * Supplies the row, the owning Realm and the construction flags that every setter reads. Each
   * setter dereferences it with no null check, so it must be set before any realmSet$ call.
   */
  private ProxyState<Order> proxyState;

  /**
   * Holds the column key for each field. Every setter addresses its column only through this
   * object.
   */
  private OrderColumnInfo columnInfo;


  /**
   * This is the pattern shared by all String setters: null clears the column with setNull, and any
   * other value is stored unchanged.
   */
  @Override
  public void realmSet$pickup_longitude(String value) {
    // During construction, the Realm is not revalidated. The write goes through the row's table,
    // using the row's object key.
    if (proxyState.isUnderConstruction()) {
      // When default values are not accepted, the assignment is dropped, so a value set while the
      // object is being built does not overwrite the row.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_longitude, row.getObjectKey(), true);
      } else {
        // The trailing true passed to the table setters marks the write as a default value rather
        // than an ordinary update.
        row.getTable().setString(columnInfo.pickup_longitude, row.getObjectKey(), value, true);
      }
      // Returning here keeps the live path below from writing the same value a second time.
      return;
    }

    // Throws if the Realm is closed or used from a thread other than its own. It must run before
    // any row access.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_longitude);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_longitude, value);
    }
  }

  @Override
  public void realmSet$pickup_sub_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_sub_locality, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pickup_sub_locality, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_sub_locality);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_sub_locality, value);
    }
  }

  @Override
  public void realmSet$pickup_time_from(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_time_from, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pickup_time_from, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_time_from);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_time_from, value);
    }
  }

  @Override
  public void realmSet$pickup_time_to(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pickup_time_to, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pickup_time_to, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pickup_time_to);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pickup_time_to, value);
    }
  }

  /**
   * The same String pattern applies to all five picture columns, each with its own column key.
   */
  @Override
  public void realmSet$pictureString(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringFive(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringFiveIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringFiveIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringFiveIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringFiveIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringFour(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringFourIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringFourIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringFourIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringFourIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringThree(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringThreeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringThreeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringThreeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringThreeIndex, value);
    }
  }

  @Override
  public void realmSet$pictureStringTwo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.pictureStringTwoIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.pictureStringTwoIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.pictureStringTwoIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.pictureStringTwoIndex, value);
    }
  }

  /**
   * The parameter is a primitive double, so there is no null branch; the column always receives a
   * number.
   */
  @Override
  public void realmSet$receivedPayment(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // No range or sign check is applied. Negative amounts, NaN and infinities are written
      // exactly as given.
      row.getTable().setDouble(columnInfo.receivedPaymentIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.receivedPaymentIndex, value);
  }

  /**
   * This is a String setter for the receiver block. Each receiver field below writes only its own
   * column.
   */
  @Override
  public void realmSet$receiver_address(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_addressIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_addressIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_addressIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_addressIndex, value);
    }
  }

  /**
   * Coordinates are kept as strings, so any text, including non-numeric text, is stored without
   * parsing.
   */
  @Override
  public void realmSet$receiver_latitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_latitudeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_latitudeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_latitudeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_latitudeIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_localityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_localityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_localityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_localityIndex, value);
    }
  }

  /**
   * Stored as text like receiver_latitude; no numeric validation takes place.
   */
  @Override
  public void realmSet$receiver_longitude(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_longitudeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_longitudeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_longitudeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_longitudeIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_name(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_nameIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_nameIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_nameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_nameIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_phone(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_phoneIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_phoneIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_phoneIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_phoneIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_postal_code(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_postal_codeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_postal_codeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_postal_codeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_postal_codeIndex, value);
    }
  }

  @Override
  public void realmSet$receiver_sub_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.receiver_sub_localityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.receiver_sub_localityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.receiver_sub_localityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.receiver_sub_localityIndex, value);
    }
  }

  /**
   * The int is widened to long for setLong, so no int value is lost. For example, 7 is stored as 7
   * and -1 as -1.
   */
  @Override
  public void realmSet$recurring(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // The same widening applies during construction, so both paths store the same number.
      row.getTable().setLong(columnInfo.recurringIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.recurringIndex, value);
  }

  /**
   * Stored as text. Null clears the column rather than writing an empty value.
   */
  @Override
  public void realmSet$reference_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.reference_idIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.reference_idIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.reference_idIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.reference_idIndex, value);
    }
  }

  /**
   * Link setter. Null removes the link. Any other value must end up as a managed RTOAddress in
   * this Realm, and only its object key is written to the row.
   */
  @Override
  public void realmSet$rto_delivered_address(RTOAddress value) {
    // Fetched before the construction check, but only the construction path uses it, to pass an
    // unmanaged value through realm.L.
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("rto_delivered_address")) {
        // While the object is being built, an unmanaged value is replaced by whatever realm.L
        // returns. This means the object key read below always comes from a managed object, never
        // from the caller's plain instance.
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          // Clears only the link on this row. The RTOAddress it pointed at stays where it is.
          row.nullifyLink(columnInfo.rto_delivered_addressIndex);
        } else {
          // Checked before the object key is read, because the key only has meaning for a valid
          // object belonging to this Realm.
          proxyState.checkValidObject(value);
          row.getTable().setLink(columnInfo.rto_delivered_addressIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    // Unlike the construction path, the live path does not convert unmanaged values. An RTOAddress
    // that is not yet in the Realm goes straight to checkValidObject.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.rto_delivered_addressIndex);
    } else {
      proxyState.checkValidObject(value);
      // Only the object key is stored. Every row that holds the same key refers to the same
      // RTOAddress object.
      proxyState.getRow$realm().setLink(columnInfo.rto_delivered_addressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Same link rules as rto_delivered_address, with its own column and its own exclusion name.
   */
  @Override
  public void realmSet$rto_pickup_address(RTOAddress value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("rto_pickup_address")) {
        // The name tested in the exclusion check above must equal this field's name. If they
        // differ, a field meant to be excluded would still be written.
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.L(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.nullifyLink(columnInfo.rto_pickup_addressIndex);
        } else {
          proxyState.checkValidObject(value);
          row.getTable().setLink(columnInfo.rto_pickup_addressIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.rto_pickup_addressIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.rto_pickup_addressIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Same link rules as the RTOAddress setters, except that an unmanaged OrderStates is passed
   * through realm.O instead of realm.L.
   */
  @Override
  public void realmSet$scan_state(OrderStates value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("scan_state")) {
        // The reassignment matters: the key read below is taken from the object realm.O returned,
        // not from the argument as passed in.
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.O(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.nullifyLink(columnInfo.scan_stateIndex);
        } else {
          proxyState.checkValidObject(value);
          row.getTable().setLink(columnInfo.scan_stateIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.scan_stateIndex);
    } else {
      // Rejected values fail here, before setLink runs, so the existing link stays as it was.
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.scan_stateIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Null clears the column; any other value is stored unchanged.
   */
  @Override
  public void realmSet$sender_facility(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sender_facilityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.sender_facilityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sender_facilityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.sender_facilityIndex, value);
    }
  }

  /**
   * Widened from int like recurring. The largest int, 2147483647, is stored unchanged.
   */
  @Override
  public void realmSet$sequenceNumber(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sequenceNumberIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sequenceNumberIndex, value);
  }

  /**
   * This is a String column separate from signatureUrl. Setting one leaves the other untouched.
   */
  @Override
  public void realmSet$signatureString(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.signatureStringIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.signatureStringIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.signatureStringIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.signatureStringIndex, value);
    }
  }

  @Override
  public void realmSet$signatureUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.signatureUrlIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.signatureUrlIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.signatureUrlIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.signatureUrlIndex, value);
    }
  }

  /**
   * Widened from int to long. Only values in int range can reach this column through this setter.
   */
  @Override
  public void realmSet$skip_id(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.skip_idIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.skip_idIndex, value);
  }

  /**
   * Widened from int to long, with the same int-range limit as skip_id.
   */
  @Override
  public void realmSet$sorting_type(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sorting_typeIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sorting_typeIndex, value);
  }

  /**
   * Link setter for Status. Null clears the link; an unmanaged value goes through realm.O during
   * construction, as in scan_state.
   */
  @Override
  public void realmSet$status(Status value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields excluded from this copy are left untouched.
      if (!proxyState.getExcludeFields$realm().contains("status")) {
        if (value != null && !RealmObject.isManaged(value)) {
          value = realm.O(value);
        }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.nullifyLink(columnInfo.statusIndex);
        } else {
          proxyState.checkValidObject(value);
          // Written through the table by object key, because during construction the row is
          // reached through the table rather than through the live row setters.
          row.getTable().setLink(columnInfo.statusIndex, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
        }
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.statusIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.statusIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * This sub_locality column is separate from pickup_sub_locality and receiver_sub_locality.
   */
  @Override
  public void realmSet$sub_locality(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sub_localityIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.sub_localityIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sub_localityIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.sub_localityIndex, value);
    }
  }

  /**
   * This amount is held as a String, unlike the double totals, so no numeric check is applied.
   */
  @Override
  public void realmSet$to_be_received_cod(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.to_be_received_codIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.to_be_received_codIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.to_be_received_codIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.to_be_received_codIndex, value);
    }
  }

  /**
   * Primitive double with no null branch; the value is stored as given.
   */
  @Override
  public void realmSet$totalAfterDiscount(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalAfterDiscountIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalAfterDiscountIndex, value);
  }

  /**
   * Stored on its own. Setting the discount does not recompute totalAfterDiscount or totalPrice.
   */
  @Override
  public void realmSet$totalDicount(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalDicountIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalDicountIndex, value);
  }

  /**
   * Stored as given. It is not derived from totalQty, totalTax or the discount fields.
   */
  @Override
  public void realmSet$totalPrice(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalPriceIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalPriceIndex, value);
  }

  /**
   * Already a long, so it is stored without widening and can use the full long range.
   */
  @Override
  public void realmSet$totalQty(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.totalQtyIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.totalQtyIndex, value);
  }

  /**
   * Primitive double with no null branch; it is stored independently of the other totals.
   */
  @Override
  public void realmSet$totalTax(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.totalTaxIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.totalTaxIndex, value);
  }

  /**
   * This AED amount and the USD amount below are separate columns. Setting one never updates the
   * other.
   */
  @Override
  public void realmSet$total_amount_after_tax_AED(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.total_amount_after_tax_AEDIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.total_amount_after_tax_AEDIndex, value);
  }

  /**
   * Separate from the AED column, with no conversion between the two.
   */
  @Override
  public void realmSet$total_amount_after_tax_USD(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.total_amount_after_tax_USDIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setDouble(columnInfo.total_amount_after_tax_USDIndex, value);
  }

  /**
   * Widened from int. The count is stored as given and is not checked against
   * total_scheduled_orders.
   */
  @Override
  public void realmSet$total_delivered_orders(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.total_delivered_ordersIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.total_delivered_ordersIndex, value);
  }

  /**
   * Widened from int and stored without any bound check.
   */
  @Override
  public void realmSet$total_scheduled_orders(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.total_scheduled_ordersIndex, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.total_scheduled_ordersIndex, value);
  }

  /**
   * The barcode and tracking_no are separate columns. Setting one does not fill the other.
   */
  @Override
  public void realmSet$tracking_bar_code(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tracking_bar_codeIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.tracking_bar_codeIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tracking_bar_codeIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.tracking_bar_codeIndex, value);
    }
  }

  /**
   * Null clears the tracking number; any other string is stored unchanged.
   */
  @Override
  public void realmSet$tracking_no(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.tracking_noIndex, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.tracking_noIndex, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.tracking_noIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.tracking_noIndex, value);
    }
  }

}

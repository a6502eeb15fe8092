/*
 * A payment record with an amount, id, cheque number and invoice id, mapped from JSON by Gson and
 * storable in Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Transaction extends RealmObject implements Serializable {

    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    @SerializedName("amount")
    @Expose
    double amount;

    @SerializedName("id")
    @Expose
    long id;

    /**
     * The JSON key "check_number" fills checqueNumber; renaming the field keeps the mapping, but
     * changing the annotation breaks it.
     */
    @SerializedName("check_number")
    @Expose
    String checqueNumber;

    @SerializedName("invoice_id")
    @Expose
    String invoice_id;

    /**
     * The empty constructor leaves Java defaults: amount 0.0, id 0, and both strings null.
     */
    public Transaction() {

    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChecqueNumber() {
        return checqueNumber;
    }

    public void setChecqueNumber(String checqueNumber) {
        this.checqueNumber = checqueNumber;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }
}

/*
 * The middle level of the term-wise tree: one named entry with three amount totals and the
 * TermWiseTransactions it covers, read from JSON by Gson and storable in Realm.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class TermWiseTerms extends RealmObject implements Serializable {

    @SerializedName("item_name")
    @Expose
    private String item_name;

    /**
     * The three totals are kept exactly as received; nothing here computes them or checks that
     * with_tax_sum equals without_tax_sum plus tax_sum.
     */
    @SerializedName("without_tax_sum")
    @Expose
    private double without_tax_sum;

    @SerializedName("with_tax_sum")
    @Expose
    private double with_tax_sum;

    @SerializedName("tax_sum")
    @Expose
    private double tax_sum;

    /**
     * Null until assigned or filled from a "transactions" JSON array, so code that iterates it
     * must allow for null.
     */
    @SerializedName("transactions")
    @Expose
    private RealmList<TermWiseTransactions> transactions;

    /**
     * The empty name and zero sums act as defaults when the JSON omits those keys, because Gson
     * leaves constructor values alone for absent keys.
     */
    public TermWiseTerms() {
        this.item_name = "";
        this.without_tax_sum = 0.0;
        this.with_tax_sum = 0.0;
        this.tax_sum = 0.0;
    }

    public String getItem_name() {
        return item_name;
    }

    public double getWithout_tax_sum() {
        return without_tax_sum;
    }

    public double getWith_tax_sum() {
        return with_tax_sum;
    }

    public double getTax_sum() {
        return tax_sum;
    }

    public RealmList<TermWiseTransactions> getTransactions() {
        return transactions;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setWithout_tax_sum(double without_tax_sum) {
        this.without_tax_sum = without_tax_sum;
    }

    public void setWith_tax_sum(double with_tax_sum) {
        this.with_tax_sum = with_tax_sum;
    }

    public void setTax_sum(double tax_sum) {
        this.tax_sum = tax_sum;
    }

    public void setTransactions(RealmList<TermWiseTransactions> transactions) {
        this.transactions = transactions;
    }
}

/*
 * Gson-mapped record that Realm can store: it names a term and holds its list of TermWiseTerms
 * entries, the top of a three-level term, entry and transaction tree.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class TermWiseItems extends RealmObject implements Serializable {

    @SerializedName("term_name")
    @Expose
    private String term_name;

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("terms")
    @Expose
    private RealmList<TermWiseTerms> terms;

    /**
     * Gson keeps constructor values for keys absent from the JSON, so id stays 0 and term_name
     * stays empty instead of null; terms remains null until set or deserialized.
     */
    public TermWiseItems() {
        this.id = 0;
        this.term_name = "";
    }

    public String getTerm_name() {
        return term_name;
    }

    public long getId() {
        return id;
    }

    public RealmList<TermWiseTerms> getTerms() {
        return terms;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTerms(RealmList<TermWiseTerms> terms) {
        this.terms = terms;
    }
}

/*
 * A product brand with its image and the categories it is sold in.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Brand extends RealmObject implements Serializable {

    /**
     * A primitive, so it stays 0 when the key is missing.
     */
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image_url")
    private String image_url;

    /**
     * Brand points to categories and Category lists brands, so the two models reference each
     * other.
     */
    @Expose
    @SerializedName("category")
    private Category category;

    /**
     * A RealmList lets Realm store the categories with the brand; on a managed brand it is a live
     * list backed by Realm.
     */
    @Expose
    @SerializedName("listCategory")
    private RealmList<Category> listCategory;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public Category getCategory() {
        return category;
    }

    public RealmList<Category> getListCategory() {
        return listCategory;
    }
}

/*
 * A product category with its image, its brands and two flags: is_bid (1 for bid orders) and
 * is_service.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Category extends RealmObject implements Serializable {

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
     * Kept as an int and returned unchanged, while is_service is a boolean, so callers test the
     * two flags in different ways.
     */
    @Expose
    @SerializedName("is_bid")
    private int is_bid;

    @Expose
    @SerializedName("is_service")
    private boolean is_service;

    /**
     * Brands of this category, the reverse link of Brand.listCategory.
     */
    @Expose
    @SerializedName("listBrands")
    private RealmList<Brand> listBrands;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_bid() {
        return is_bid;
    }

    /**
     * Named with the JavaBean is prefix for booleans in front of the field name is_service.
     */
    public boolean isIs_service() {
        return is_service;
    }

    public RealmList<Brand> getListBrands() {
        return listBrands;
    }
}

/*
 * Carries four measurements of an item (weight, width, length and height) as doubles read from
 * JSON keys of the same names. Accessors route through realmGet$/realmSet$ so a managed proxy can
 * redirect them to storage, and toString reads through the same pair.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_SizesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Sizes  extends RealmObject implements Serializable, com_bellevan_app_models_SizesRealmProxyInterface {

    @Expose
    @SerializedName("weight")
    private double weight;

    @Expose
    @SerializedName("width")
    private double width;
    @Expose
    @SerializedName("length")
    private double length;
    @Expose
    @SerializedName("height")
    private double height;



    public double getHeight() {
        return realmGet$height();
    }

    public double getLength() {
        return realmGet$length();
    }

    public double getWeight() {
        return realmGet$weight();
    }

    public double getWidth() {
        return realmGet$width();
    }

    /**
     * Writes 0.0 into all four values through the Realm setters after the proxy context step. When
     * Gson builds a Sizes through this constructor, it then overwrites only the keys present in
     * the JSON, so a missing height reads as 0.0.
     */
    public Sizes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$height(0.0D);
        this.realmSet$width(0.0D);
        this.realmSet$length(0.0D);
        this.realmSet$weight(0.0D);
    }

    public void setHeight(double height) {
        this.realmSet$height(height);
    }

    /**
     * The parameter has a different name, but the value goes to length.
     */
    public void setLength(double base) {
        this.realmSet$length(base);
    }

    public void setWeight(double weight) {
        this.realmSet$weight(weight);
    }

    public void setWidth(double width) {
        this.realmSet$width(width);
    }

    /**
     * For a fresh instance this yields Sizes{height=0.0, width=0.0, length=0.0, weight=0.0}. Each
     * value is read through the Realm getter, so a managed object prints its stored numbers rather
     * than the plain fields.
     */
    @Override
    public String toString() {
        return "Sizes{height=" + this.realmGet$height() + ", width=" + this.realmGet$width() + ", length=" + this.realmGet$length() + ", weight=" + this.realmGet$weight() + '}';
    }

    @Override
    public double realmGet$height() {
        return this.height;
    }

    @Override
    public double realmGet$length() {
        return this.length;
    }

    @Override
    public double realmGet$weight() {
        return this.weight;
    }

    @Override
    public double realmGet$width() {
        return this.width;
    }

    @Override
    public void realmSet$height(double height) {
        this.height = height;
    }

    @Override
    public void realmSet$length(double length) {
        this.length = length;
    }

    @Override
    public void realmSet$weight(double weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$width(double width) {
        this.width = width;
    }
}

/*
 * The measures (in the units the form shows) entered for one product row of a courier order.
 */
package com.bellevan.app.models;

import java.io.Serializable;

/**
 * Serializable and without Gson annotations, so it is built and filled through setters in code
 * rather than parsed from JSON.
 */
public class ObjectMeasures implements Serializable {

    /**
     * Index of the form row these measures belong to; nothing here checks it against other
     * objects, so two of them can share a position.
     */
    private int position;

    private long productID;

    private String description;

    /**
     * The four measures are primitive doubles that default to 0, so an unset measure cannot be
     * told apart from one entered as zero.
     */
    private double db_weight;

    private double db_height;

    private double db_width;

    private double db_length;

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getProductID() {
        return productID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getDb_weight() {
        return db_weight;
    }

    public void setDb_weight(double db_weight) {
        this.db_weight = db_weight;
    }

    public double getDb_height() {
        return db_height;
    }

    public void setDb_height(double db_height) {
        this.db_height = db_height;
    }

    public double getDb_width() {
        return db_width;
    }

    public void setDb_width(double db_width) {
        this.db_width = db_width;
    }

    public double getDb_length() {
        return db_length;
    }

    public void setDb_length(double db_length) {
        this.db_length = db_length;
    }
}

/*
 * One choice of the arrive-time list: an id and the minutes as text.
 */
package com.bellevan.app.models;

public class ArriveTime {

    private long id;

    private String delivery_time;

    public ArriveTime(long id, String delivery_time) {
        this.id = id;
        this.delivery_time = delivery_time;
    }

    public long getId() {
        return id;
    }

    public String getDelivery_time() {
        return delivery_time;
    }
}

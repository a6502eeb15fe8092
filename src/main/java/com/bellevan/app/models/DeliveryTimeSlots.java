/*
 * One delivery time slot offered on the order form.
 */
package com.bellevan.app.models;

public class DeliveryTimeSlots {

    private long id;

    private String deliver_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    public void setDeliver_time(String deliver_time) {
        this.deliver_time = deliver_time;
    }
}

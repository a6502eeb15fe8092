/*
 * An order shown in the area grouping of the order list: its id, area, locality and the background
 * colour of its group.
 */
package com.bellevan.app.models;

public class OrderArea {

    private String orderId;

    private String orderArea;

    private String orderLocality;

    private int bgColor;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderArea(String orderArea) {
        this.orderArea = orderArea;
    }

    public void setOrderLocality(String orderLocality) {
        this.orderLocality = orderLocality;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}

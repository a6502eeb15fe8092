/*
 * A kind of complaint the driver can choose.
 */
package com.bellevan.app.models;

public class ComplaintsType {

    private int id;

    private String name;

    private String status;

    public ComplaintsType(int id, String name, String status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }
}

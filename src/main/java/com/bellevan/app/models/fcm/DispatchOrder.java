/*
 * Realm-stored record of a title, description and id, with Gson mapping each JSON key to its field
 * and plain getters and setters reading and writing them.
 */
package com.bellevan.app.models.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class DispatchOrder extends RealmObject {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The JSON key id lands in notification_id.
     */
    @SerializedName("id")
    @Expose
    private String notification_id;

    /**
     * Starts every field as an empty string, so getters return non-null until a setter or
     * deserializer stores null.
     */
    public DispatchOrder() {
        super();
        title = "";
        description = "";
        notification_id = "";

    }

    public String getDescription() {
        return description;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * A file attached to a record (its type and reference id name the record), kept locally until it
 * is uploaded. viewId is the view that shows it on the form.
 */
package com.bellevan.app.models.dto;

import app.data.DatabaseManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttachmentDTO {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("refId")
    private String refId;

    @Expose
    @SerializedName("localPath")
    private String localPath;

    @Expose
    @SerializedName("viewId")
    private int viewId;

    public void save(DatabaseManager databaseManager) {
        databaseManager.saveAttachment(this);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}

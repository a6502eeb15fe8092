/*
 * Describes one penalty recorded against a driver. It is parsed from JSON by Gson and persisted by
 * Realm together with two nested records: a ServerDate for when the penalty was given and a
 * PenalizedBy for who gave it. The class only stores and returns values; it does no checks or
 * formatting. Serializable lets the whole object, nested records included, be carried by Java
 * serialization.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class DriverPenalties extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * The date is kept as a nested ServerDate object rather than a string or timestamp, so how it
     * is formatted depends on that class.
     */
    @Expose
    @SerializedName("date")
    private ServerDate date;
    @Expose
    @SerializedName("penalizedBy")
    private PenalizedBy penalizedBy;
    /**
     * moduleName and moduleId are kept as free text. moduleId is a String even though the
     * penalty's own id is a long.
     */
    @Expose
    @SerializedName("moduleName")
    private String moduleName;
    @Expose
    @SerializedName("moduleId")
    private String moduleId;

    /**
     * Realm and Gson both need this no-argument constructor.
     */
    public DriverPenalties() {
    }

    public ServerDate getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getName() {
        return name;
    }

    public PenalizedBy getPenalizedBy() {
        return penalizedBy;
    }

    public void setDate(ServerDate date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPenalizedBy(PenalizedBy penalizedBy) {
        this.penalizedBy = penalizedBy;
    }
}

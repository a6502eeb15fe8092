/*
 * Describes a language entry with a numeric id, a name, a code and a position value, read from
 * JSON and kept through Realm accessors. The constructor presets every field so a new instance
 * never returns null strings. toString reads through the same accessors so it reflects stored
 * values.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellevan_app_models_SourceLanguageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class SourceLanguage  extends RealmObject implements Serializable, com_bellevan_app_models_SourceLanguageRealmProxyInterface {

    @Expose
    @SerializedName("code")
    private String code;
    /**
     * Bound to the JSON key position_is_right but stored as an int. The server must send a number
     * here; a JSON true or false would not parse into this field.
     */
    @Expose
    @SerializedName("position_is_right")
    private int position;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The id is an int here, while most neighbouring models use long.
     */
    @Expose
    @SerializedName("id")
    private int id;


    public String getCode() {
        return realmGet$code();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getPosition() {
        return realmGet$position();
    }

    /**
     * Presets id 0, an empty name and code, and position 0. Gson replaces only what the JSON
     * supplies, so an omitted name still reads as an empty string rather than null.
     */
    public SourceLanguage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(0);
        this.realmSet$name("");
        this.realmSet$code("");
        this.realmSet$position(0);
    }

    public void setCode(String code) {
        this.realmSet$code(code);
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public void setPosition(int position) {
        this.realmSet$position(position);
    }

    /**
     * Example: a fresh instance prints SourceLanguage{id=0, name='', code='', position=0}, with
     * the two strings in single quotes and the numbers bare.
     */
    @Override
    public String toString() {
        return "SourceLanguage{id=" + this.realmGet$id() + ", name='" + this.realmGet$name() + '\'' + ", code='" + this.realmGet$code() + '\'' + ", position=" + this.realmGet$position() + '}';
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$position() {
        return this.position;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }
}

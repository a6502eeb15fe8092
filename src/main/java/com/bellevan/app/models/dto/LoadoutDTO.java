/*
 * Accepts or rejects loadout items: the loadout id and the items, sent as a JSON string built from
 * loadoutItems.
 */
package com.bellevan.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoadoutDTO {

    @Expose
    @SerializedName("loadOutId")
    private long loadOutId;

    @Expose
    @SerializedName("items")
    private String items;

    @Expose
    @SerializedName("loadoutItems")
    private List<LoadoutItemDTO> loadoutItems;

    public LoadoutDTO() {
        loadoutItems = new ArrayList<>();
    }

    public void setLoadOutId(long loadOutId) {
        this.loadOutId = loadOutId;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public List<LoadoutItemDTO> getLoadoutItems() {
        return loadoutItems;
    }
}

/*
 * A customer's asset history.
 */
package com.bellevan.app.models.dto;

import com.bellevan.app.models.AssetHistoryDetail;
import com.bellevan.app.models.AssetsSerialNo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply shape with two lists from separate keys; either one is null, not empty, when its key is
 * missing.
 */
public class AssetHistory {

    @Expose
    @SerializedName("assetHistoryList")
    private List<AssetHistoryDetail> assetHistoryList;

    /**
     * Declared as a concrete ArrayList, so Gson builds an ArrayList here, and the getter hands
     * that same instance back.
     */
    @Expose
    @SerializedName("assetsSerialNos")
    private ArrayList<AssetsSerialNo> assetsSerialNos;

    public List<AssetHistoryDetail> getAssetHistoryList() {
        return assetHistoryList;
    }

    public ArrayList<AssetsSerialNo> getAssetsSerialNos() {
        return assetsSerialNos;
    }
}

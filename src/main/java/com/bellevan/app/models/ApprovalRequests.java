/*
 * The requests waiting for approval; the app lists the outgoing ones.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalRequests {

    @Expose
    @SerializedName("outgoings")
    private List<SubmitRequest> outgoings;

    public List<SubmitRequest> getOutgoings() {
        return outgoings;
    }
}

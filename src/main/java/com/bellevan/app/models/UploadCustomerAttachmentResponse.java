/*
 * The reply to an attachment upload: the URLs of the stored files.
 */
package com.bellevan.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadCustomerAttachmentResponse {

    @Expose
    @SerializedName("attachmentUrl")
    private List<String> attachmentUrl;

    public List<String> getAttachmentUrl() {
        return attachmentUrl;
    }
}

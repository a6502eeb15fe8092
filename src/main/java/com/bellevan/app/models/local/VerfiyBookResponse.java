/*
 * Gson target for the answer to a book check, giving the book's id and name, a sold flag, the
 * customer id and a record id.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerfiyBookResponse {
    @SerializedName("bookName")
    @Expose
    private String bookName;
    @SerializedName("bookId")
    @Expose
    private Integer bookId;
    /**
     * Boxed, so null when the key is missing, whereas the long ids customerId and id read as 0 in
     * that case.
     */
    @SerializedName("isSold")
    @Expose
    private Integer isSold;
    @SerializedName("customerId")
    @Expose
    private long customerId;
    @SerializedName("id")
    @Expose
    private long id;

    public Integer getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getId() {
        return id;
    }

    public Integer getIsSold() {
        return isSold;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSold(Integer isSold) {
        this.isSold = isSold;
    }
}

/*
 * A date as the server nests it ({"date": "dd-MM-yyyy HH:mm:ss"}), with the two short forms the
 * customer screens and receipts show.
 */
package com.bellevan.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RedeemedOn {

    @Expose
    @SerializedName("date")
    private String date;

    public String getDate() {
        return date;
    }

    /**
     * Day, month name and time, for example "05 Mar 14:22"; "" when the date can't be read.
     */
    public String getDateFormated() {
        return reformat("dd MMM HH:mm");
    }

    /**
     * The date without its time, for example "05-03-2024"; "" when the date can't be read.
     */
    public String getDateOnlyFormatted() {
        return reformat("dd-MM-yyyy");
    }

    private String reformat(String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH)
                    .format(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}

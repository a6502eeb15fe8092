// Stand-in for com.topwise.cloudpos.aidl.magcard.TrackData (Topwise CloudPOS AIDL): the Topwise CloudPOS device service is built into Topwise POS terminals, which are not here
package com.topwise.cloudpos.aidl.magcard;

/** What a swiped card holds: its number and its expiry date (MMYY). */
public class TrackData {
    private final String cardno;
    private final String expiryDate;

    public TrackData(String cardno, String expiryDate) {
        this.cardno = cardno;
        this.expiryDate = expiryDate;
    }

    public String getCardno() {
        return cardno;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}

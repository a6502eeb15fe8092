package app.location;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    /**
     * A new formatter is built on each call, so no instance is shared between threads. It uses the
     * default locale.
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdFormat = new SimpleDateFormat(pattern);
        return sdFormat.format(date);
    }

    /**
     * Seconds since the epoch, as text: the id of a location log and the time PreRequisiteSync
     * compares with its last download (1800 apart is half an hour).
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}

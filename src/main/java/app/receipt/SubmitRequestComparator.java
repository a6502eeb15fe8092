/*
 * Requests newest (highest id) first.
 */
package app.receipt;

import com.bellevan.app.models.SubmitRequest;

import java.util.Comparator;

public class SubmitRequestComparator implements Comparator<SubmitRequest> {

    @Override
    public int compare(SubmitRequest a, SubmitRequest b) {
        // Sorting the ids 3 and 7 puts 7 first, since compare(7, 3) returns Long.compare(3, 7),
        // which is -1.
        return Long.compare(b.getId(), a.getId());
    }
}

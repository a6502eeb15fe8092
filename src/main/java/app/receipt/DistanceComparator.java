/*
 * Orders by distance from the driver, farthest first (the journey lists' far button sorts with it
 * as it is, their close button reverses it); the old journey screen's distances (JPDistance), nearest
 * first, since its far button reverses them.
 */
package app.receipt;

import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.Order;

import java.util.Comparator;

public class DistanceComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        if (a instanceof JPDistance) {
            return Long.compare(((JPDistance) a).getDistance(), ((JPDistance) b).getDistance());
        }
        return Double.compare(((Order) b).getOrder_distance(), ((Order) a).getOrder_distance());
    }
}

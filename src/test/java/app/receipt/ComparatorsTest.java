package app.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bellevan.app.models.Customer;
import com.bellevan.app.models.JPDistance;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.SubmitRequest;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** What each sort of the order lists puts first. */
public class ComparatorsTest {

    private static <T> T first(Comparator<? super T> comparator, T a, T b) {
        List<T> list = new ArrayList<>(Arrays.asList(a, b));
        Collections.sort(list, comparator);
        return list.get(0);
    }

    private static Order order() {
        return new Order();
    }

    @Test
    public void eachSortPutsTheRightOrderFirst() {
        Order small = order(), large = order();
        small.setOrder_amount_sorting(5);
        large.setOrder_amount_sorting(50);
        assertSame(small, first(new OrderAmountComparator(), large, small));

        Order near = order(), far = order();
        near.setOrder_distance(1.5);
        far.setOrder_distance(9.0);
        assertSame(far, first(new DistanceComparator(), near, far));
        JPDistance nearStop = new JPDistance(), farStop = new JPDistance();
        nearStop.setDistance(100);
        farStop.setDistance(900);
        assertSame(nearStop, first(new DistanceComparator(), farStop, nearStop));

        Order fewCovered = order(), allCovered = order();
        fewCovered.setMatchQuantity(-2);
        allCovered.setMatchQuantity(3);
        assertSame(allCovered, first(new AvailableQtyComparator(), fewCovered, allCovered));

        Order stop1 = order(), stop4 = order();
        stop1.setSequenceNumber(1);
        stop4.setSequenceNumber(4);
        assertSame(stop4, first(new SequenceComparator(), stop1, stop4));

        Order open = order(), delivered = order();
        open.setStatus(Status.createOpenStatus());
        delivered.setStatus(Status.createDeliverStatus());
        assertSame(open, first(new OrderStatusComparator(), delivered, open));

        Order morning = order(), evening = order();
        morning.setDelivery_date("2024-05-02");
        morning.setDelivery_time_from("09:00:00");
        evening.setDelivery_date("2024-05-02");
        evening.setDelivery_time_from("18:00:00");
        assertSame(morning, first(new OrderTimeComparator(), evening, morning));

        Order ann = order(), bob = order();
        Customer a = new Customer(), b = new Customer();
        a.setName("ann");
        b.setName("Bob");
        ann.setCustomer(a);
        bob.setCustomer(b);
        assertSame(ann, first(new OrderNameComparator(), bob, ann));

        Order noArea = order(), area = order();
        area.setLocality("Marina");
        assertSame(noArea, first(new AreaComparator(), area, noArea));

        Gson gson = new Gson();
        ScanOrder verified = gson.fromJson("{\"verify\":1}", ScanOrder.class);
        ScanOrder unverified = gson.fromJson("{\"verify\":0}", ScanOrder.class);
        assertSame(unverified, first(new ScanOrderComparator(), verified, unverified));
        SubmitRequest older = gson.fromJson("{\"id\":3}", SubmitRequest.class);
        SubmitRequest newer = gson.fromJson("{\"id\":8}", SubmitRequest.class);
        assertEquals(8, first(new SubmitRequestComparator(), older, newer).getId());
    }
}

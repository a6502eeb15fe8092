/*
 * Sets the server data so the company is of type Courier with is_accepted on, and order 9001 is
 * accepted with accept_order_duration 10 and an accept date 30 minutes back, which the test
 * expects to count as past its deadline. After log-in it empties the queue of started activities,
 * starts UserNotificationService directly, and waits for it to open MainActivity with the order's
 * number, order_accept 2 and service_call set.
 */
package com.bellevan.app.services;

import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.services.Driver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

/** Order-deadline alerts: an accepted order past its accept deadline reopens the app on it. */
@RunWith(RobolectricTestRunner.class)
public class OrderAlertTest {

    @Test
    public void acceptedOrderPastItsDeadlineReopensTheAppOnIt() {
        Driving.freshServer();
        JsonObject company = BackendServer.state().company();
        company.getAsJsonObject("company_type").addProperty("company_type_name", "Courier");
        company.addProperty("is_accepted", 1);
        JsonObject order = BackendServer.state().byId("orders", 9001);
        order.addProperty("is_accepted_fullfilment_order", 1);
        order.addProperty("accept_order_duration", "10");
        order.addProperty("accept_fulfillment_order_date",
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 30 * 60000)));
        JsonArray orderCompany = new JsonArray();
        // The order carries its own copy of the company, taken after the edits above, so it has
        // the same type and accept flag.
        orderCompany.add(company.deepCopy());
        order.add("order_company", orderCompany);
        Driver.logIn();
        while (shadowOf(app()).getNextStartedActivity() != null) ;

        // Robolectric only records started services, so the service is created and started here
        // directly.
        Driving.start(UserNotificationService.class, new Intent(app(), UserNotificationService.class));

        Intent[] alert = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivity removes it from the queue.
        assertTrue(runUntil(() -> (alert[0] = shadowOf(app()).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), alert[0].getComponent().getClassName());
        assertEquals("9001", alert[0].getStringExtra("order_number"));
        assertEquals(2, alert[0].getIntExtra("order_accept", 0));
        assertTrue(alert[0].getBooleanExtra("service_call", false));
    }
}

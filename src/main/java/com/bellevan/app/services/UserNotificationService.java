/*
 * Runs as a sticky Android service that watches a driver's stored orders and starts the main
 * screen with an alert when an order nears or passes one of its time limits. onCreate sets up the
 * notification channel, the local store and the sync client. onStartCommand moves the service to
 * the foreground when location permission is held, and starts an order sync for a logged-in
 * driver. Each onActionResult reloads the orders into a shared list and, by company type, runs
 * checkPickupDeadlines or checkAcceptDeadlines. Those use the finder methods to pick one order and
 * compare its deadline with the current time through minutesBetween. Alerts raised by
 * checkAcceptDeadlines are recorded in AppPrefs so each order is alerted once per stage there;
 * checkPickupDeadlines keeps no such record.
 */
package com.bellevan.app.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.data.DatabaseManager;
import app.data.RestClient;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;

import app.location.AppPrefs;

import app.actions.ActionListener;

import app.callback.ResultCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserNotificationService extends Service implements ActionListener, ResultCallback<List<Order>> {

    /**
     * Used as the name of the background HandlerThread created in onCreate.
     */
    private static final String TAG = UserNotificationService.class.getSimpleName();

    /**
     * Bound to the looper of the HandlerThread started in onCreate; onDestroy clears its queue and
     * quits that looper so the thread ends.
     */
    private Handler handler;
    private NotificationManager notificationManager;
    private AppPrefs orderPrefs;
    /**
     * Shared working list: onActionResult clears and refills it on every call, and every finder
     * method scans it in the order the store returned it.
     */
    private List<Order> orders = new ArrayList<Order>();

    @Override
    public void onCreate() {
        settingsPrefs = new AppPrefs(this);
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
        // Must be set before the channel is created below and before any foreground notification
        // is posted.
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        orderPrefs = new AppPrefs(this);
        orderStore = new DatabaseManager();
        syncManager = new RestClient(this, orderStore);
        // From Android O on, a notification must name an existing channel; "channel_01" has to
        // match the id set in buildForegroundNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(com.milenow.aurel.R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_DEFAULT);

            // Passing null for the sound makes the channel silent, so the repeating foreground
            // notification makes no noise.
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        // The unregister is guarded because unregistering an object that was never registered with
        // EventBus throws.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            // Both location permissions are read, and startForeground is reached only when fine
            // and coarse are both granted; otherwise the service keeps running without a
            // foreground notification.
            int finePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarsePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (finePermission != PackageManager.PERMISSION_GRANTED) {

            } else if (coarsePermission != PackageManager.PERMISSION_GRANTED) {

            } else {
                // From Android Q on, a foreground service that uses location must declare the
                // location type, so the three-argument overload is used there.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    startForeground(12345678, buildForegroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } else {
                    startForeground(12345678, buildForegroundNotification());
                }
            }

            // Orders are synced only for a driver who is logged in and has driver status set; the
            // foreground step above does not depend on this.
            boolean isLoggedIn = orderPrefs.isLoggedIn(this);
            boolean isDriverStatus = orderPrefs.isDriverStatus(this);
            if (isLoggedIn && isDriverStatus) {
                startOrderSync();
            }
        } catch (Exception e) {
            // Any exception is caught and discarded so the method still returns START_STICKY.
            e.getLocalizedMessage();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY;
    }


    @Override
    public void onResult(List<Order> latestOrders, boolean fromLocalHit, String message) {

    }

    // Order listener
    @Override
    public void onActionResult(boolean fromLocalStore, String orderStatusId)
    {
        try
        {
            // The list is rebuilt from the local store on each call, so the finders always see the
            // latest stored state rather than what the callback passed.
            orders.clear();
            orders.addAll(orderStore.getOrdersNewestFirst());

            // With no stored company nothing is checked; checkAcceptDeadlines later re-reads the
            // company and relies on this non-null result.
            Company company = getDriverCompany();
            if(company != null) {
                String compTypeName = company.getCompany_type().getCompany_type_name();
                // An empty order list or a missing type name skips all checks.
                if (orders.size() == 0 || compTypeName == null) {

                } else {
                    // The type names are compared case-insensitively but otherwise must match
                    // exactly; a type that matches none of the four names gets no alerts.
                    if (compTypeName.equalsIgnoreCase("Fullfillment")) {

                        checkPickupDeadlines();

                    } else if (compTypeName.equalsIgnoreCase("Courier") ||
                            compTypeName.equalsIgnoreCase("Global Courier") ||
                            compTypeName.equalsIgnoreCase("eCommerce"))
                    {
                        // Courier-style companies are checked only when the company's accepted
                        // flag is 1.
                        if (company.getIs_accepted() == 1)
                        {
                            // Accepted,
                            // Ready to Pick

                            checkAcceptDeadlines();
                        }
                    }
                }

            }

        }
        catch(Exception e)
        {
            e.getLocalizedMessage();
        }
    }

    /**
     * The driver's company is the first stored one, as everywhere else in the app.
     */
    private Company getDriverCompany() {
        // Returns null when the store gives a null or empty list, and otherwise the first entry.
        List<Company> companies = orderStore.getCompanies();
        return companies != null && companies.size() > 0 ? companies.get(0) : null;
    }

    private void startOrderSync() {
        // Passes this service for both arguments; it implements both ActionListener and
        // ResultCallback.
        if(syncManager != null) syncManager.syncPendingOrders(this, this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    private boolean isAcceptAlerted(Order order) {
        // Reads the list of orders already alerted for the accept deadline; a match is by order
        // id, so a stored copy with stale fields still counts.
        List<Order> alertedOrders = orderPrefs.getAcceptedOrders();
        if(alertedOrders != null && alertedOrders.size() > 0)
        {
            for(int i = 0; i < alertedOrders.size(); i++)
            {
                Order alertedOrder = alertedOrders.get(i);
                if(alertedOrder.getId() == order.getId()) return true;
            }
        }
        return false;
    }
    /**
     * Returns the first order with status id 1 whose fulfilment-accepted flag is 0, or null.
     */
    private Order findUnacceptedOrder() {
        for(int i = 0; i < orders.size(); i++)
        {
            Order order = orders.get(i);
            long statusId = order.getStatus().getId();
            if(statusId == 1)
            {
                if(order.getIs_accepted_fullfilment_order() == 0) return order;
            }
        }
        return null;
    }

    private boolean isPickupAlerted(Order order) {
        List<Order> alertedOrders = orderPrefs.getArriveOrders();
        if(alertedOrders != null && alertedOrders.size() > 0)
        {
            for(int i = 0; i < alertedOrders.size(); i++)
            {
                Order alertedOrder = alertedOrders.get(i);
                if(alertedOrder.getId() == order.getId()) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first status-1 order that is accepted (flag 1) but not yet marked arrived (flag
     * 0).
     */
    private Order findAcceptedNotArrivedOrder() {
        for(int i = 0; i < orders.size(); i++)
        {
            Order order = orders.get(i);
            long statusId = order.getStatus().getId();
            if(statusId == 1)
            {
                if(order.getIs_accepted_fullfilment_order() == 1)
                {
                    if(order.getIs_order_arrived() == 0) return order;
                }

            }
        }
        return null;
    }

    /**
     * Returns the first status-1 order that is both accepted and marked arrived;
     * checkPickupDeadlines uses it only as a presence test.
     */
    private Order findArrivedOrder() {
        for(int i = 0; i < orders.size(); i++)
        {
            Order order = orders.get(i);
            long statusId = order.getStatus().getId();
            if(statusId == 1)
            {
                if(order.getIs_accepted_fullfilment_order() == 1)
                {
                    if(order.getIs_order_arrived() == 1) return order;
                }

            }
        }
        return null;
    }

    /**
     * Same filter as findAcceptedNotArrivedOrder, but it also skips orders already in the
     * accept-alerted list, so each such order is alerted at most once here.
     */
    private Order findAcceptAlertCandidate()
    {
        for(int i = 0; i < orders.size(); i++)
        {
            Order order = orders.get(i);
            long statusId = order.getStatus().getId();
            if(statusId == 1)
            {
                if(order.getIs_accepted_fullfilment_order() == 1) {
                    if (order.getIs_order_arrived() == 0)
                    {
                        if(!isAcceptAlerted(order)) return order;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Accepted and arrived status-1 orders, skipping any already in the arrive-alerted list kept
     * by the pickup branch of checkAcceptDeadlines.
     */
    private Order findPickupAlertCandidate()
    {
        for(int i = 0; i < orders.size(); i++)
        {
            Order order = orders.get(i);
            long statusId = order.getStatus().getId();
            if(statusId == 1)
            {
                if(order.getIs_accepted_fullfilment_order() == 1) {
                    if (order.getIs_order_arrived() == 1)
                    {
                        if(!isPickupAlerted(order)) return order;
                    }
                }
            }
        }
        return null;
    }

    private void checkAcceptDeadlines() {

        // Not null-checked here because onActionResult only reaches this method after finding a
        // company.
        Company company = getDriverCompany();
        if (orders.size() > 0)
        {
            Order orderCandidate = findAcceptAlertCandidate();
            if(orderCandidate != null)
            {
                // Alert an accepted order that has not arrived yet once its accept deadline is near.
                int alertMins = 0;
                // The duration must be present, non-empty and not the literal text "null" before
                // it can be parsed as a number.
                if(orderCandidate.getAccept_order_duration() != null && !orderCandidate.getAccept_order_duration().isEmpty() && !orderCandidate.getAccept_order_duration().equalsIgnoreCase("null")) {
                    String orderDuration = orderCandidate.getAccept_order_duration();
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date orderDate = null;
                    try {
                        orderDate = sdf.parse(orderCandidate.getAccept_fulfillment_order_date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If the accept date fails to parse, the calendar stays at the current time
                    // and alertMins below stays 0, so the alert then depends only on the company
                    // limit being above 0.
                    if (orderDate != null) cal.setTime(orderDate);
                    // The duration may be fractional; the cast drops the fraction, so "30.7" adds
                    // 30 minutes.
                    cal.add(Calendar.MINUTE, (int) Double.parseDouble(orderDuration));
                    String str_NewOrderDate = sdf.format(cal.getTime());
                    String currentDate = sdf.format(Calendar.getInstance().getTime());
                    if (orderDate != null && str_NewOrderDate.length() > 0 && currentDate.length() > 0)
                    {
                        // Minutes from now until the deadline. Example: accepted at 10:00:00 with
                        // duration "30" gives a deadline of 10:30:00; at 10:20:00 this is 10,
                        // which alerts when the company limit is 15.
                        alertMins = (int) minutesBetween(str_NewOrderDate, currentDate);
                    }
                    // A negative value, meaning the deadline has passed, is also below any
                    // positive limit and so alerts.
                    if (alertMins < company.getAlarmLimitMins())
                    {
                        // The stored list is read, extended with this order, then cleared and
                        // saved again, so later runs of findAcceptAlertCandidate skip it.
                        List<Order> alertedOrders = orderPrefs.getAcceptedOrders();
                        if(alertedOrders == null) alertedOrders = new ArrayList<>();
                        alertedOrders.add(orderCandidate);

                        orderPrefs.clearAcceptedOrders();
                        orderPrefs.saveAcceptedOrders(alertedOrders);
                        // Message type 2 is used both here and for the arrival reminder in
                        // checkPickupDeadlines.
                        showOrderAlert(""+orderCandidate.getId(), orderCandidate.getOrder_company().get(0).getFullName(), 2);
                    }
                }
            }
            else
            {
                //Pickup

                orderCandidate = findPickupAlertCandidate();
                if(orderCandidate != null)
                {
                    int alertMins = 0;
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    String currentDate = sdf.format(Calendar.getInstance().getTime());
                    // Convert the time to AM/PM date time.
                    String orderDeliveryDate = "";
                    // A redelivery is timed against the pickup window's end; any other order
                    // against the delivery window's end.
                    if(orderCandidate.getIs_redeliver() == 1) // redeliver
                    {
                        // The date and time parts are joined with a space so the result matches
                        // the "dd-MM-yyyy HH:mm:ss" pattern that toAmPmTime parses.
                        orderDeliveryDate = toAmPmTime(orderCandidate.getPickup_date()+" "+orderCandidate.getPickup_time_to());
                    }
                    else
                    {
                        // Delivery
                        orderDeliveryDate = toAmPmTime(orderCandidate.getDelivery_date()+" "+orderCandidate.getDelivery_time_to());
                    }
                    if (orderDeliveryDate != null && orderDeliveryDate.length() > 0 && currentDate.length() > 0)
                    {
                        // The AM/PM marker appended by toAmPmTime does not prevent parsing,
                        // because DateFormat.parse(String) reads from the start and ignores
                        // trailing text.
                        alertMins = (int) minutesBetween(orderDeliveryDate, currentDate);
                    }
                    // As with the accept deadline, the order is recorded in the arrive-alerted
                    // list before the alert so it is raised only once.
                    if (alertMins < company.getAlarmLimitMins())
                    {
                        List<Order> alertedOrders = orderPrefs.getArriveOrders();
                        if(alertedOrders == null) alertedOrders = new ArrayList<>();
                        alertedOrders.add(orderCandidate);
                        orderPrefs.clearArriveOrders();
                        orderPrefs.saveArriveOrders(alertedOrders);
                        // Unlike the other alerts, the company extra here carries the redeliver
                        // flag as text ("0" or "1"), with message type 4.
                        showOrderAlert(""+orderCandidate.getId(), String.valueOf(orderCandidate.getIs_redeliver()),4);
                    }
                }
            }

        }
    }

    /**
     * Returns the first status-1 order whose pickup flag is 1, or null.
     */
    private Order findPickupOrder() {
        for(int i = 0; i < orders.size(); i++)
        {
            Order order = orders.get(i);
            long statusId = order.getStatus().getId();
            if(statusId == 1)
            {
                if(order.getIs_order_pickup() == 1) return order;
            }
        }
        return null;
    }

    private void checkPickupDeadlines()
    {
        long orderAgeMins = 0;
        if (orders.size() > 0)
        {
            // Checks are tried in a fixed order: an order in pickup first, then an accepted order
            // not yet arrived, then any arrived order, and only then an unaccepted order; the
            // first match decides which single alert can fire.
            Order orderCandidate = findPickupOrder();
            if(orderCandidate != null)
            {
                // Alert once the pickup deadline has passed.
                int alertMins = 0;
                if(orderCandidate.getOrder_pickup_duration() != null && !orderCandidate.getOrder_pickup_duration().isEmpty() && !orderCandidate.getOrder_pickup_duration().equalsIgnoreCase("null")) {
                    String orderDuration = orderCandidate.getOrder_pickup_duration();
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    Date orderDate = null;
                    try {
                        orderDate = sdf.parse(orderCandidate.getOrder_pickup_date_time());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal.setTime(orderDate);
                    cal.add(Calendar.MINUTE, (int) Double.parseDouble(orderDuration));
                    String str_NewOrderDate = sdf.format(cal.getTime());
                    String currentDate = sdf.format(Calendar.getInstance().getTime());
                    if (str_NewOrderDate.length() > 0 && currentDate.length() > 0)
                    {
                        // Minutes from now until pickup date plus pickup duration; negative once
                        // the deadline has passed.
                        alertMins = (int) minutesBetween(str_NewOrderDate, currentDate);
                    }
                    // Truncation toward zero in minutesBetween means 59 seconds past the deadline
                    // still gives 0, so this fires only a full minute late. It fires on every
                    // check with no stored record.
                    if (alertMins < 0)
                    {
                        showOrderAlert(""+orderCandidate.getId(), orderCandidate.getOrder_company().get(0).getFullName(), 3);
                    }
                }
            }
            else
            {
                orderCandidate = findAcceptedNotArrivedOrder();
                if(orderCandidate != null)
                {
                    // Notification to mark arrival if it not marked as arrived yet.
                    int alertMins = 0;
                    if(orderCandidate.getAccept_order_duration() != null && !orderCandidate.getAccept_order_duration().isEmpty() && !orderCandidate.getAccept_order_duration().equalsIgnoreCase("null")) {
                        String orderDuration = orderCandidate.getAccept_order_duration();
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Date orderDate = null;
                        try {
                            orderDate = sdf.parse(orderCandidate.getAccept_fulfillment_order_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        cal.setTime(orderDate);
                        double dur = Double.parseDouble(orderDuration);
                        cal.add(Calendar.MINUTE, (int) dur);
                        String str_NewOrderDate = sdf.format(cal.getTime());
                        String currentDate = sdf.format(Calendar.getInstance().getTime());
                        if (str_NewOrderDate.length() > 0 && currentDate.length() > 0)
                        {
                            alertMins = (int) minutesBetween(str_NewOrderDate, currentDate);
                        }
                        // Fires once less than the last fifth of the accept window remains.
                        // Example: duration 30 gives 30 - 24 = 6, so it alerts when under 6
                        // minutes are left; duration 10 gives a threshold of 2.
                        if (alertMins < ((int) dur - (int)(dur*0.8f))) {
                            showOrderAlert(""+orderCandidate.getId(), orderCandidate.getOrder_company().get(0).getFullName(), 2);
                        }
                    }
                }
                // An arrived order suppresses the remaining alerts.
                else if(findArrivedOrder() != null)
                {
                }
                else
                {
                    // Notification to accept the order if it not accepted yet.
                    orderCandidate = findUnacceptedOrder();
                    if(orderCandidate != null)
                    {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        String currentDate = sdf.format(cal.getTime());

                        String str_OrderDate = orderCandidate.getCreate_order_date();

                        if (str_OrderDate.length() > 0 && currentDate.length() > 0)
                        {
                            // The arguments are reversed compared with the deadline checks, so
                            // this is the order's age: created at 10:00:00 and checked at 10:02:10
                            // gives 2.
                            orderAgeMins = minutesBetween(currentDate, str_OrderDate);
                        }
                        // An unaccepted order is alerted (type 1) once it is at least 2 minutes
                        // old, again on every later check until it is accepted.
                        if (orderAgeMins >= 2)
                        {
                            showOrderAlert(""+orderCandidate.getId(), orderCandidate.getOrder_company().get(0).getFullName(), 1);
                        }
                    }
                }
            }


        }
    }

    /**
     * The order id, company text and message type are passed as extras for MainActivity to build
     * the alert.
     */
    private void showOrderAlert(String orderNumber, String orderCompany, int messageType) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, MainActivity.class);
        mainIntent.putExtra("from_notification", false);
        mainIntent.putExtra("service_call", true);
        mainIntent.putExtra("order_number", orderNumber);
        mainIntent.putExtra("order_company", orderCompany);
        mainIntent.putExtra("order_accept", messageType);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK replaces any
        // existing task, so each alert restarts MainActivity's task.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }

    /**
     * Returns from minus to in whole minutes, using the same "dd-MM-yyyy HH:mm:ss" pattern as the
     * callers; if either string fails to parse, it returns 0.
     */
    private long minutesBetween(String from, String to) {

        long minutesBetween = 0;
        try
        {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date fromDate = format.parse(from);
            Date toDate = format.parse(to);
            long duration = fromDate.getTime() - toDate.getTime();
            // Milliseconds become seconds and then minutes by integer division, truncating toward
            // zero: 150000 ms gives 2, and -90000 ms gives -1.
            minutesBetween = (int) (duration / 1000L) / 60;
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return minutesBetween;
    }

    private boolean requiresNotificationChannel() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }
    private Notification buildForegroundNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // Marks the launch intent as coming from the notification; the intent is built but not
        // attached to the notification here.
        intent.putExtra("com.testapp.www.mytestapp.started_from_notification", true);
        // The title shows when the notification was built; it is rebuilt only when onStartCommand
        // calls startForeground again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentText("Order Notification")
                .setContentTitle("Checking Orders : " + DateFormat.getDateTimeInstance().format(new Date()))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.app_logo_1)
                .setTicker("Order Notification")
                .setWhen(System.currentTimeMillis());

        if (requiresNotificationChannel()) {
            // Must match the channel id created in onCreate, or Android O and later will not show
            // the notification.
            String CHANNEL_ID = "channel_01";// The id of the channel.
            builder.setChannelId(CHANNEL_ID);
        }

        return builder.build();
    }

    /**
     * settingsPrefs is a second AppPrefs instance created in onCreate; orderStore is the local
     * DatabaseManager that onActionResult and getDriverCompany read from.
     */
    protected AppPrefs settingsPrefs;
    protected DatabaseManager orderStore;

    /**
     * The RestClient built in onCreate over orderStore; startOrderSync skips the sync while it is
     * null.
     */
    protected RestClient syncManager;

    /**
     * Reformats a "dd-MM-yyyy HH:mm:ss" string and appends the AM/PM marker while keeping the
     * 24-hour hour, so "14:30:00" becomes "14:30:00 PM" with the date part unchanged.
     */
    public String toAmPmTime(String time) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat f2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
        String amPmTime = null;
        try {
            // On a parse failure the stack trace is printed and null is returned, which the caller
            // checks before computing minutes.
            amPmTime = f2.format(f.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return amPmTime;
    }
}

/*
 * Sends API requests through Retrofit and reports each outcome to a ResultCallback as data, a
 * success flag and a message. initServices builds static clients and two WebService instances,
 * authService and guestService, only while they are null, so all instances share them until
 * resetServices rebuilds them. Most calls run checkConnection, then enqueue; error responses go
 * through handleError, which may show messages, store a new token or send the user to login on
 * 401. Sync methods start background tasks and return local rows, and some writes save locally
 * when offline. Location logging derives a bearing and holds back jumps over 3 km.
 */
package app.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.LoginActivity;
import com.bellevan.app.base.http.service.WebService;
import com.bellevan.app.models.ApprovalRequests;
import com.bellevan.app.models.Asset;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeactivateCustomerResponse;
import com.bellevan.app.models.DiscountDynamic;
import com.bellevan.app.models.HeatMapModal;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.PreReqData;
import com.bellevan.app.models.RatingAndReviews;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ServerDate;
import com.bellevan.app.models.ShiftsAndPenalties;
import com.bellevan.app.models.Status;
import com.bellevan.app.models.Store;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.TripsOrder;
import com.bellevan.app.models.UploadCustomerAttachmentResponse;
import com.bellevan.app.models.UploadIChatResponse;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.AssetDTO;
import com.bellevan.app.models.dto.AssetHistory;
import com.bellevan.app.models.dto.AssetHistoryDTO;
import com.bellevan.app.models.dto.AttachmentDTO;
import com.bellevan.app.models.dto.DailyAllowanceRequestDTO;
import com.bellevan.app.models.dto.DeactivateCustomerDTO;
import com.bellevan.app.models.dto.DiscountRequestDTO;
import com.bellevan.app.models.dto.ForgotPassDTO;
import com.bellevan.app.models.dto.FuelRequestDTO;
import com.bellevan.app.models.dto.LeaveRequestDTO;
import com.bellevan.app.models.dto.LoadoutDTO;
import com.bellevan.app.models.dto.LoginDTO;
import com.bellevan.app.models.dto.MaintenanceRequestDTO;
import com.bellevan.app.models.dto.MultiOrderDTO;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.ProductRequestDTO;
import com.bellevan.app.models.dto.RedeemCodeDTO;
import com.bellevan.app.models.dto.RedeemCodesDTO;
import com.bellevan.app.models.dto.RegisterDTO;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import com.bellevan.app.models.dto.dayend.DayEndLoadoutResponse;
import com.bellevan.app.models.enums.SyncModuleType;
import com.bellevan.app.models.local.CouponCodeResponse;
import com.bellevan.app.models.local.CustomerItemResponse;
import com.bellevan.app.models.local.VerfiyBookResponse;

import app.callback.ResultCallback;
import app.location.AppPrefs;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.receipt.RequestBodies;

import app.actions.ActionListener;
import callbacks.AsyncSyncTask;

import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tasks.LoadoutOrdersSyncTask;
import tasks.LoadoutSyncTask;
import tasks.OnlineOrdersSyncTask;
import tasks.PendingOrdersSyncTask;
import tasks.TripsSyncTask;

/**
 * Callbacks enqueued by an instance capture that instance, so its context and localStore are the
 * ones used when responses arrive, even if the screen behind the context has closed by then.
 */
public class RestClient {
    /**
     * Shared HttpLoggingInterceptor; initServices assigns a new one in each build block, so after
     * both blocks run the field holds the one added to guestClientBuilder.
     */
    private static HttpLoggingInterceptor loggingInterceptor;

    /**
     * Kept as a builder rather than a client so createAuthService can add its token interceptor
     * before building; resetServices nulls it so initServices starts over. It has the longest
     * timeouts here: 60 s to connect, 5 min to read and write.
     */
    private static OkHttpClient.Builder authClientBuilder;
    /**
     * Builder for guestService, with 30 s connect and read timeouts and a 5 min write timeout;
     * createService adds the token interceptor to it.
     */
    private static OkHttpClient.Builder guestClientBuilder;

    /**
     * One Retrofit builder shared by both services; createAuthService and createService each set
     * their own client on it just before build, so the services differ only in the client they
     * carry. initServices reassigns it in both blocks, and the second assignment is the one kept.
     */
    private static Retrofit.Builder retrofitBuilder;

    /**
     * Service on the longer-timeout client; most calls here use it, including login, uploads,
     * location reports, order edits and the loadout sync task.
     */
    private static WebService authService;
    /**
     * Service on the shorter-timeout client; it serves the order and trip sync tasks, the day-end,
     * earnings and multi-pickup reads, and every call here that skips checkConnection.
     */
    private static WebService guestService;

    /**
     * Local database for offline fallbacks and saved results; the one-argument constructor leaves
     * it null, saveCustomer creates one on demand, and the other methods use it as given.
     */
    private DatabaseManager localStore;

    /**
     * Context for dialogs, toasts and AppPrefs; dialogs appear only when it is an Activity, so an
     * application context limits feedback to toasts.
     */
    private Context context;

    boolean busy = false;

    /**
     * Holds the last saved point that logLocation and logDeliveryLocation measure distance from;
     * handleError's session-expired path and logLocation's success handlers also replace it.
     */
    private static AppPrefs prefs;

    /**
     * Returns a random value between min and max; the location code passes (180, -180) when no
     * bearing can be derived. Note that max comes first in the argument list.
     */
    public double randomBetween(double max, double min) {
        double range = max - min;
        // Both arms give a factor in [0, 1]: 1.0 - Math.random() lies in (0, 1] and Math.random()
        // in [0, 1), so either end of the range can be reached. For (180, -180) an exact 0 result
        // needs a factor of exactly 0.5, so it is rare, and getBearing still tests for it
        // afterwards.
        double factor = Math.random() < 0.5 ? 1.0 - Math.random() : Math.random();
        // Worked example: max 180 and min -180 give range 360; a factor of 0.25 yields 0.25 * 360
        // - 180 = -90.
        return factor * range + min;
    }

    /**
     * Initial great-circle bearing, in degrees clockwise from north, from the point stored under
     * the location_bg_lat and location_bg_lng keys to the given point. With nothing stored both
     * keys read as 0L, so the start is (0, 0).
     */
    private double bearingFromSavedLocation(double latitude, double longitude) {
        // Coordinates are stored as the raw bits of a double inside a long preference, so
        // Double.longBitsToDouble restores them exactly; the default 0L decodes to 0.0.
        double lastLat = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
        double lastLng = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
        double startLat = Math.toRadians(lastLat);
        double endLat = Math.toRadians(latitude);
        double diffLng = Math.toRadians(longitude - lastLng);
        double x = Math.sin(diffLng) * Math.cos(endLat);
        // x and y are the east and north components of the forward-azimuth formula; atan2(x, y)
        // converted to degrees lies in (-180, 180].
        double y = Math.cos(startLat) * Math.sin(endLat) - Math.sin(startLat) * Math.cos(endLat) * Math.cos(diffLng);
        // Adding 360 and taking the remainder maps the angle into [0, 360). Example: from (0, 0)
        // to (0, 1), x = sin(1°) > 0 and y = 0, so atan2 gives 90 and (90 + 360) % 360 = 90, due
        // east. Identical start and end points give x = y = 0 and a result of 0.
        return (Math.toDegrees(Math.atan2(x, y)) + 360.0D) % 360.0D;
    }

    /**
     * Returns the first stored company, or null when the list is null or empty; toCompanyTime
     * reads its time zone from it.
     */
    private Company getCompany() {
        List<Company> companies = this.localStore.getCompanies();
        if (companies != null && companies.size() > 0) {
            return companies.get(0);
        }
        return null;
    }

    /**
     * Straight-line distance in kilometres between two points, using the platform's
     * Location.distanceBetween.
     */
    private float distanceKm(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[2];
        // distanceBetween writes metres into result[0]; dividing by 1000 converts, so 2500 m
        // becomes 2.5 km, the unit the 3 km rule in the location reports compares against.
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0] / 1000f;
    }

    /**
     * Picks a bearing through a chain of fallbacks, each tried only when the value so far is
     * exactly 0: the bearing saved under location_bearing, then the bearing from the saved
     * background point, then a random value, then the platform bearing from the AppPrefs point.
     * The steps use different ranges: bearingFromSavedLocation gives [0, 360), while the random
     * and platform steps give values in [-180, 180].
     */
    private double getBearing(double latitude, double longitude) {
        double savedBearing = Double.longBitsToDouble(PreferenceStore.getLong("location_bearing", 0L));
        // An exact 0 is treated as no saved bearing, since the preference defaults to 0L, which
        // decodes to 0.0; a saved heading of exactly due north therefore also falls through to the
        // next step.
        if (savedBearing == 0) {
            savedBearing = bearingFromSavedLocation(latitude, longitude);
        }
        // Reached when bearingFromSavedLocation also gives 0, for example when the stored
        // background point equals the target.
        if (savedBearing == 0) {
            savedBearing = randomBetween(180, -180);
        }
        // Only reached when the random value is exactly 0. Location.bearingTo returns degrees east
        // of true north in [-180, 180].
        if (savedBearing == 0) {
            double currentLat = prefs.getLatitude();
            double currentLng = prefs.getLongitude();

            Location start = new Location("");
            start.setLatitude(currentLat);
            start.setLongitude(currentLng);

            Location end = new Location("");
            end.setLatitude(latitude);
            end.setLongitude(longitude);

            savedBearing = start.bearingTo(end);
            // NaN from bearingTo is mapped to 0 so this branch returns a number.
            if (Double.isNaN(savedBearing)) {
                savedBearing = 0;
            }
        }
        return savedBearing;
    }

    /**
     * Joins the ids of the given orders with commas for the order-id field of location reports:
     * ids 5, 7 and 9 give "5,7,9", and an empty list gives "". The list must not be null.
     */
    private String joinOrderIds(List<Order> orders) {
        if (orders.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (Order order : orders) {
                buffer.append(order.getId());
                buffer.append(",");
            }
            // Every id is followed by a comma, so removing the last one leaves none trailing; the
            // size check above guarantees there is one to remove.
            buffer.deleteCharAt(buffer.lastIndexOf(","));
            return buffer.toString();
        }
        return "";
    }

    /**
     * Reads a "MM/dd/yyyy HH:mm:ss" string as UTC and formats the same instant in the company's
     * time zone, in the same pattern. logDeliveryLocation uses it for the location time it sends.
     */
    private String toCompanyTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // The input is read as UTC whatever the device's own zone is, so callers must pass UTC
        // clock values.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date deviceTime = null;
        try {
            deviceTime = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Company company = getCompany();
        String timeZoneId = "UTC";
        // Falls back to UTC when no company is stored or it has no zone; a valid input then comes
        // out unchanged.
        if (company != null && company.getTimeZone() != null) {
            timeZoneId = company.getTimeZone();
        }
        if (timeZoneId == null) {
            timeZoneId = "UTC";
        }
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a bad company zone
        // also leaves the time unshifted.
        TimeZone tz = TimeZone.getTimeZone(timeZoneId);

        SimpleDateFormat dateFormatAmerica = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        dateFormatAmerica.setTimeZone(tz);
        // Example: an input of 12:00:00 with a company zone five hours behind UTC comes out as
        // 07:00:00, and the date part moves back a day when the shift crosses midnight.
        String output = dateFormatAmerica.format(deviceTime);

        return output;
    }

    /**
     * Static connectivity check with no user feedback; it gets the service from the application
     * instance, so it works without a RestClient or an Activity.
     */
    public static boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns true only when the body's success flag is set. In that case any token in the body
     * replaces "user_token_pref". Otherwise it shows at most one message: a dialog from errString
     * parsed as ApiResponse JSON, a 401 dialog with error's message, or a toast with error's message
     * (a generic one when it has none). Passing
     * "" as errString skips the parse branch.
     */
    public static boolean handleError(final Context context, int code, ApiResponse error, String errString) {
        // Trace: a 401 with body {"message":"Expired"}, no parsed error and a success flag that is
        // not set is parsed here, errString is cleared, and the message-dialog branch shows
        // "Expired". If parsing throws, error stays null, so the generic toast and the
        // session-expired dialog follow instead.
        if (code == 401 && error == null && errString != null) {
            // A 401 body carries the server's message: it goes to the session-expired branch.
            try {
                error = new Gson().fromJson(errString, ApiResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing errString keeps the parse branch below from handling the same body again,
            // so 401 bodies reach the 401 branches.
            errString = null;
        }
        // Callers on 2xx responses pass the decoded body here, so a body with its success flag set
        // only refreshes the stored token and shows nothing.
        if (error != null && error.isSuccess()) {
            if (error.getToken() != null) {
                PreferenceStore.putString("user_token_pref", error.getToken());
            }
            return true;
        } else if (errString != null && errString.length() > 0) {
            ApiResponse errorResponse = null;
            try {
                Gson gson = new Gson();
                errorResponse = gson.fromJson(errString, ApiResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside an Activity, or when the text does not parse as ApiResponse JSON, nothing is
            // shown for this case.
            if (errorResponse != null && context instanceof Activity) {
                new AlertDialog.Builder(context, R.style.MyAlertDialog)
                        .setTitle(context.getString(R.string.error))
                        .setMessage(errorResponse.getMessage())
                        .setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        } else if (code == 401 && error != null && error.getMessage() != null && !error.getMessage().equalsIgnoreCase("")) {
            if (context instanceof Activity) {
                new AlertDialog.Builder(context, R.style.MyAlertDialog)
                        .setMessage(error.getMessage())
                        .setTitle(context.getString(R.string.error))
                        .setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Order on OK: dismiss, close the current screen, drop the stored
                                // token, then open LoginActivity.
                                dialog.dismiss();
                                ((Activity) context).finish();
                                PreferenceStore.remove("user_token_pref");
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        })
                        .create().show();
            }
        } else {
            // The toast covers every remaining case, including a 401 without a message, which also
            // gets the session-expired dialog below. It shows the body's message when there is one.
            Toast.makeText(BaseApplication.getInstance(), error != null && error.getMessage() != null && !error.getMessage().equalsIgnoreCase("") ? error.getMessage() : "Something went wrong.", Toast.LENGTH_SHORT).show();
            // Reached on a 401 only when no usable message was found. The session-expired dialog
            // appears only over an Activity that is not finishing, so a screen that is closing
            // gets just the toast.
            if (code == 401 && context instanceof Activity && context != null && !((Activity) context).isFinishing()) {
                // Marks the user as logged out in AppPrefs before the dialog appears, so this
                // holds even if the dialog is never confirmed; the static prefs field is replaced
                // as a side effect.
                prefs = new AppPrefs(context);
                prefs.saveLoggedIn(context, false);
                new AlertDialog.Builder(context, R.style.MyAlertDialog)
                        .setMessage(context.getString(R.string.session_expired))
                        .setTitle(context.getString(R.string.login_again))
                        .setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((Activity) context).finish();
                                PreferenceStore.remove("user_token_pref");
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                        })
                        .create().show();
            }
        }
        // Every path other than a body with its success flag set ends here, including those that
        // showed nothing.
        return false;
    }

    /**
     * The text of an error body, read without using it up, so the caller can still pass it on
     * with string().
     */
    public static String errorText(okhttp3.ResponseBody body) {
        try {
            // peek() returns a view of the buffered source that reads ahead without consuming it,
            // so response.errorBody().string() still sees the full text later; a read error yields
            // null, which handleError treats as no text.
            return body.source().peek().readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds a service of the given interface on the auth client. When a user object and a
     * non-empty token are stored, a token interceptor is added first; otherwise the client has
     * none, and the service sends no token until resetServices rebuilds it.
     */
    public static <S> S createAuthService(Class<S> serviceClass) {
        // The token is only checked here at build time; the interceptor reads it again on each
        // request, so a token later replaced by handleError is used without a rebuild.
        if (PreferenceStore.getObject("user_pref", User.class) != null &&
                PreferenceStore.getString("user_token_pref") != null &&
                PreferenceStore.getString("user_token_pref").length() > 0) {
            PreferenceStore.getString("user_token_pref");
            // Interceptors added here stay on the static builder and are part of every client
            // built from it afterwards, until resetServices replaces the builder.
            authClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws java.io.IOException {
                    // Each outgoing request is rebuilt with the token stored at send time appended
                    // to its URL as an access_token query parameter.
                    Request original = chain.request();
                    // Request customization: add request headers
                    HttpUrl url = original.url()
                            .newBuilder()
                            .addQueryParameter("access_token", PreferenceStore.getString("user_token_pref"))
                            .build();
                    // header() replaces any earlier value of these two headers, and
                    // method(original.method(), original.body()) keeps the verb and body
                    // unchanged.
                    Request.Builder requestBuilder = original.newBuilder()
                            .url(url)
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json")
                            .method(original.method(), original.body());
                    Request request = requestBuilder.build();
                    // Application interceptors run in the order they were added, so the logging
                    // interceptor added in initServices sees the request before this one appends
                    // the token.
                    return chain.proceed(request);
                }
            });
        }
        // Builds a new client from the builder's current state; later changes to the builder do
        // not reach a client already built.
        OkHttpClient client = authClientBuilder.build();
        // Sets this client on the shared Retrofit builder just before building, so the resulting
        // service sends through the auth client.
        Retrofit retrofit = retrofitBuilder.client(client).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Works like createAuthService but on guestClientBuilder, giving a service with the shorter
     * connect and read timeouts.
     */
    public static <S> S createService(Class<S> serviceClass, boolean isOK) {
        if (PreferenceStore.getObject("user_pref", User.class) != null &&
                PreferenceStore.getString("user_token_pref") != null &&
                PreferenceStore.getString("user_token_pref").length() > 0) {
            PreferenceStore.getString("user_token_pref");
            guestClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws java.io.IOException {
                    Request original = chain.request();
                    // Request customization: add request headers
                    HttpUrl url = original.url()
                            .newBuilder()
                            .addQueryParameter("access_token", PreferenceStore.getString("user_token_pref"))
                            .build();
                    Request.Builder requestBuilder = original.newBuilder()
                            .url(url)
                            .header("Accept", "application/json")
                            .header("Content-Type", "application/json")
                            .method(original.method(), original.body());
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
        }
        // Built after any token interceptor is added, so the service carries it.
        OkHttpClient client = guestClientBuilder.build();
        Retrofit retrofit = retrofitBuilder.client(client).build();
        return retrofit.create(serviceClass);
    }

    /**
     * Builds the static clients and services on first use or after resetServices; a service that
     * is already set is kept along with its builder.
     */
    private void initServices() {
        // This one check guards the auth builder, the logging interceptor and the Retrofit builder
        // together, so all of them are recreated whenever authService is null.
        if (authService == null) {
            loggingInterceptor = new HttpLoggingInterceptor();
            // Request logging stays off: URLs carry the access token and bodies carry credentials
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Auth client timeouts: 60 s to connect and 5 min to read or write.
            authClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor);

            // JSON dates are read and written as day-month-year followed by 24-hour time; both
            // blocks configure the same format.
            Gson gson = new GsonBuilder()
                    .setDateFormat("dd-MM-yyyy HH:mm:ss")
                    .create();

            // The base URL comes from the api.base.url system property when set, with a built-in
            // default otherwise; Retrofit requires it to end in a slash for relative endpoint
            // paths.
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.example/api/v1/"))
                    .addConverterFactory(GsonConverterFactory.create(gson));

            // Created only after retrofitBuilder exists, because createAuthService builds from it.
            authService = RestClient.createAuthService(WebService.class);
        }

        // Checked separately from authService, so after resetServices both blocks run and the
        // Retrofit builder made here replaces the one above.
        if (guestService == null) {
            loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Guest client timeouts: 30 s to connect and read, 5 min to write.
            guestClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor);

            Gson gson = new GsonBuilder()
                    .setDateFormat("dd-MM-yyyy HH:mm:ss")
                    .create();

            // A fresh Retrofit builder, configured like the first, replaces the shared field
            // before createService uses it.
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.example/api/v1/"))
                    .addConverterFactory(GsonConverterFactory.create(gson));

            // Built last, once guestClientBuilder and retrofitBuilder are both set.
            guestService = createService(WebService.class, true);
        }
    }

    public RestClient(Context context) {
        this(context, null);
    }

    /**
     * prefs is static and is replaced by every new RestClient, so the latest instance's
     * context backs it. The one-argument constructor leaves localStore null, and methods that read
     * localStore need this form.
     */
    public RestClient(Context context, DatabaseManager store) {
        localStore = store;
        this.context = context;
        prefs = new AppPrefs(context);
        // Runs after prefs is set; because the services are static and built only while null,
        // later instances reuse the ones already built.
        initServices();
    }

    /**
     * Starts the pending-order sync task when online, silently skipping it otherwise, and without
     * waiting passes the stored orders, newest first, to the callback; the list may not include
     * changes from this sync.
     */
    public void syncPendingOrders(ResultCallback<List<Order>> orderCallback, ActionListener syncList) {
        AsyncSyncTask syncTask = new PendingOrdersSyncTask(context, guestService, localStore, syncList);
        // checkConnection(false, false) shows nothing when offline; the task object is built
        // either way but only executed here.
        if (checkConnection(false, false)) {
            syncTask.execute();
        }
        // Reports success with local data whether or not the sync ran.
        orderCallback.onResult(localStore.getOrdersNewestFirst(), true, "");
    }

    /**
     * Same as syncPendingOrders but against the given store instead of localStore, so it works on
     * an instance built without one.
     */
    public void syncLocalOrders(ResultCallback<List<Order>> orderCallback, final DatabaseManager store, ActionListener syncList) {
        AsyncSyncTask syncTask = new PendingOrdersSyncTask(context, guestService, store, syncList);
        if (checkConnection(false, false)) {
            syncTask.execute();
        }
        orderCallback.onResult(store.getOrdersNewestFirst(), true, "");
    }

    /**
     * Uploads one multipart image with its name on authService. Offline it returns without calling
     * the callback, since checkConnection(false, false) shows nothing and there is no else branch.
     */
    public void uploadImage(MultipartBody.Part file, RequestBody picname, final ResultCallback<ApiResponse<UploadIChatResponse>> orderCallback) {
        if (checkConnection(false, false)) {
            authService.uploadImage(file, picname).enqueue(new Callback<ApiResponse<UploadIChatResponse>>() {
                @Override
                public void onFailure(Call<ApiResponse<UploadIChatResponse>> call, Throwable t) {
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<UploadIChatResponse>> call, retrofit2.Response<ApiResponse<UploadIChatResponse>> response) {
                    // On 2xx the ApiResponse is passed on without going through handleError, so no
                    // token in it is stored and its success flag is not checked.
                    if (response.isSuccessful()) {
                        ApiResponse<UploadIChatResponse> uploadIChatResponseApiResponse = response.body();
                        orderCallback.onResult(uploadIChatResponseApiResponse, true, "");
                    } else {
                        if (response.errorBody() != null) {
                            // handleError gets the peeked text first; string() below then consumes
                            // and closes the body for the callback. In the other order handleError
                            // would get no text.
                            handleError(context, response.code(), null, errorText(response.errorBody()));
                            try {
                                // The raw error body text becomes the callback message; an
                                // IOException while reading it skips the callback entirely.
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no error body the callback runs first and handleError follows,
                            // so any toast or dialog appears after the caller has handled the
                            // failure.
                            orderCallback.onResult(null, false, null);
                            handleError(context, response.code(), null, null);
                        }
                    }
                }
            });
        }
    }
    /**
     * Each attachment is sent under the part name "file_name[]", named from the customer id, the
     * Customer module type and the file name. For example, id 12 and photo.jpg give "12_", the
     * type, "_photo.jpg". The type part is always "jpg,jpg,jpg", whatever the count. Offline, the
     * callback gets (null, false, "").
     */
    public void uploadCustomerAttachments(final Customer customer,final List<AttachmentDTO> attachments, final ResultCallback<ApiResponse<UploadCustomerAttachmentResponse>> orderCallback) {
        if (checkConnection(false, false)) {
            // One part is built per attachment in list order; an empty list sends no file parts.
            List<MultipartBody.Part>  attachmentList =new ArrayList<>();
            for (AttachmentDTO attachment : attachments) {
                File file = new File(attachment.getLocalPath());
                MultipartBody.Part body = RequestBodies.createFilePart(file,"file_name[]",customer.getId()+"_"+SyncModuleType.Customer.toString()+"_"+file.getName());
                attachmentList.add(body);
            }
            // Two text parts follow the files: the fixed type string and the customer id as text,
            // for example "12" for id 12.
            authService.uploadCustomerAttachment(attachmentList, RequestBodies.createTextPart("jpg,jpg,jpg"),RequestBodies.createTextPart(customer.getId()+"")).enqueue(new Callback<ApiResponse<UploadCustomerAttachmentResponse>>() {
                @Override
                public void onFailure(Call<ApiResponse<UploadCustomerAttachmentResponse>> call, Throwable t) {
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<UploadCustomerAttachmentResponse>> call, retrofit2.Response<ApiResponse<UploadCustomerAttachmentResponse>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<UploadCustomerAttachmentResponse> uploadResponse = response.body();

                        // The returned URLs are copied into a new RealmList, then appended to the
                        // customer's existing attachments or set as its first list, so earlier
                        // URLs are kept.
                        RealmList<String> customerAttachemnts = new RealmList<String>();
                        customerAttachemnts.addAll(uploadResponse.getData().getAttachmentUrl());

                        if(customer.getAttachments()!=null)
                            customer.getAttachments().addAll(customerAttachemnts);
                        else
                            customer.setAttachments(customerAttachemnts);

                        // Saved before the local files are deleted, so the stored customer already
                        // holds the uploaded URLs when the copies go.
                        localStore.saveCustomer(customer);

                        //Delete images from local folder
                        try {
                            // Deletes the uploaded local copies; missing files are skipped, and
                            // any exception is logged without changing the success result.
                            for (AttachmentDTO attachment : attachments) {
                                File fdelete = new File(attachment.getLocalPath());
                                if (fdelete.exists()) {
                                    fdelete.delete();
                                }
                            }
                        }catch ( Exception e){
                            Log.d("Exception", "-----------RestClient: " + e.getMessage());
                        }


                        // The callback runs after the save and the deletions, with the full
                        // response.
                        orderCallback.onResult(uploadResponse, true, "");
                    } else {
                        if (response.errorBody() != null) {
                            handleError(context, response.code(), null, errorText(response.errorBody()));
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            orderCallback.onResult(null, false, null);
                            handleError(context, response.code(), null, null);
                        }
                    }
                }
            });
        } else {
            // Offline nothing is uploaded or deleted, so the attachments stay on disk.
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Works like syncPendingOrders for trip orders: the trips sync task starts when online, and
     * the stored trip orders, newest first, go to the callback at once with success true.
     */
    public void syncTrips(final ResultCallback<List<TripsOrder>> orderCallback, ActionListener syncList) {
        AsyncSyncTask syncTask = new TripsSyncTask(context, guestService, localStore, syncList);
        if (checkConnection(false, false)) {
            syncTask.execute();
        }
        orderCallback.onResult(localStore.getTripsOrdersNewestFirst(), true, "");
    }

    /**
     * Looks up an order by scanned label on authService. Offline a toast is shown and the callback
     * is not called.
     */
    public void validateQr(String label, final ResultCallback<Order> orderCallback) {
        if (checkConnection(false, true)) {
            authService.validateQR(label).enqueue(new Callback<ApiResponse<Order>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Order>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Order>> call, retrofit2.Response<ApiResponse<Order>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Order> body = response.body();
                                // Passes the decoded body so a token in it is stored; if its
                                // success flag is not set a toast appears, and the callback below
                                // still reports success with the data.
                                handleError(context, response.code(), body, null);
                                Order order = body.getData();
                                orderCallback.onResult(order, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Checks a coupon book by id. Offline, checkConnection(true, true) shows the no-internet
     * dialog in an Activity or a toast elsewhere, and the callback gets (null, false, "").
     */
    public void verifyCouponBook(Long id, final ResultCallback<VerfiyBookResponse> orderCallback) {
        if (checkConnection(true, true)) {
            authService.verifyCouponBook(id).enqueue(new Callback<ApiResponse<VerfiyBookResponse>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<VerfiyBookResponse>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<VerfiyBookResponse>> call, retrofit2.Response<ApiResponse<VerfiyBookResponse>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<VerfiyBookResponse> body = response.body();
                                handleError(context, response.code(), body, null);
                                VerfiyBookResponse book = body.getData();
                                orderCallback.onResult(book, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            // An empty message marks the offline case here; error responses pass the error body
            // text or null, and network failures the exception message.
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Verifies one coupon code for the given coupon customer and seller, with the same
     * dialog-or-toast offline handling and callback shape as verifyCouponBook.
     */
    public void verifyCouponCode(String id, final String couponCustomer, final String seller, final ResultCallback<CouponCodeResponse> orderCallback) {
        if (checkConnection(true, true)) {
            authService.verifyCouponCode(id, couponCustomer, seller).enqueue(new Callback<ApiResponse<CouponCodeResponse>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<CouponCodeResponse>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<CouponCodeResponse>> call, retrofit2.Response<ApiResponse<CouponCodeResponse>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<CouponCodeResponse> body = response.body();
                                handleError(context, response.code(), body, null);
                                CouponCodeResponse coupon = body.getData();
                                orderCallback.onResult(coupon, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Redeems several codes in one request and returns the server's list of results. Offline only
     * a toast appears and the callback never runs.
     */
    public void redeemCodes(RedeemCodesDTO dto, final ResultCallback<List<CouponCodeResponse>> orderCallback) {
        if (checkConnection(false, true)) {
            authService.redeemCodes(dto).enqueue(new Callback<ApiResponse<List<CouponCodeResponse>>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<List<CouponCodeResponse>>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<List<CouponCodeResponse>>> call, retrofit2.Response<ApiResponse<List<CouponCodeResponse>>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<List<CouponCodeResponse>> body = response.body();
                                handleError(context, response.code(), body, null);
                                List<CouponCodeResponse> coupons = body.getData();
                                orderCallback.onResult(coupons, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Fetches asset history for a customer by wrapping the id in an AssetHistoryDTO. Offline
     * nothing is shown and the callback gets (null, false, "").
     */
    public void getCustomerHistory(Long customerId, final ResultCallback<AssetHistory> orderCallback) {
        if (checkConnection(false, false)) {
            AssetHistoryDTO history = new AssetHistoryDTO();
            history.setCustomer_id(customerId);
            authService.getCustomerHistory(history).enqueue(new Callback<ApiResponse<AssetHistory>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<AssetHistory>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<AssetHistory>> call, retrofit2.Response<ApiResponse<AssetHistory>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<AssetHistory> body = response.body();
                                handleError(context, response.code(), body, null);
                                AssetHistory asset = body.getData();
                                orderCallback.onResult(asset, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Fetches the customer's past order items by id, with dialog-or-toast offline handling and
     * (null, false, "").
     */
    public void getCustomerHistoryOrderItem(Long customerId, final ResultCallback<CustomerItemResponse> orderCallback) {
        if (checkConnection(true, true)) {
            authService.getCustomerHistoryOrderItem(customerId).enqueue(new Callback<ApiResponse<CustomerItemResponse>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<CustomerItemResponse>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<CustomerItemResponse>> call, retrofit2.Response<ApiResponse<CustomerItemResponse>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<CustomerItemResponse> body = response.body();
                                handleError(context, response.code(), body, null);
                                CustomerItemResponse asset = body.getData();
                                orderCallback.onResult(asset, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }


    /**
     * Fetches day-end orders between the two date strings on guestService, passing them through
     * unchanged. Offline the callback gets (null, false, "") with nothing shown.
     */
    public void getDayEndOrders(String startDate, String endDate, final ResultCallback<List<Order>> orderCallback) {
        if (checkConnection(false, false)) {
            guestService.getDayendAll(startDate, endDate).enqueue(new Callback<ApiResponse<List<Order>>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<List<Order>>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<List<Order>>> call, retrofit2.Response<ApiResponse<List<Order>>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<List<Order>> body = response.body();
                                handleError(context, response.code(), body, null);
                                List<Order> orders = body.getData();
                                orderCallback.onResult(orders, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Fetches the day-end loadout summary for the given long start value on guestService; offline
     * handling matches getDayEndOrders.
     */
    public void getDayEndLoadout(long startDate, final ResultCallback<DayEndLoadoutResponse> orderCallback) {
        if (checkConnection(false, false)) {
            guestService.getDayEndLoadout(startDate).enqueue(new Callback<ApiResponse<DayEndLoadoutResponse>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<DayEndLoadoutResponse>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<DayEndLoadoutResponse>> call, retrofit2.Response<ApiResponse<DayEndLoadoutResponse>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<DayEndLoadoutResponse> body = response.body();
                                handleError(context, response.code(), body, null);
                                DayEndLoadoutResponse dayEndLoadout = body.getData();
                                orderCallback.onResult(dayEndLoadout, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Loads customer discounts from the server and falls back to the locally stored discounts on
     * network failure, error response or no connection. Fallback results carry success false but
     * may still carry data, so callers must check the flag rather than the data.
     */
    public void getDiscounts(final long customerId, final ResultCallback<List<DiscountDynamic>> orderCallback) {
        if (checkConnection(false, true)) {
            authService.getDiscounts(customerId).enqueue(new Callback<ApiResponse<List<DiscountDynamic>>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<List<DiscountDynamic>>> call, Throwable t) {
                            // Network failure: local discounts with the exception message.
                            List<DiscountDynamic> discounts = localStore.getDiscounts();
                            orderCallback.onResult(discounts, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<List<DiscountDynamic>>> call, retrofit2.Response<ApiResponse<List<DiscountDynamic>>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<List<DiscountDynamic>> body = response.body();
                                handleError(context, response.code(), body, null);
                                List<DiscountDynamic> discounts = body.getData();
                                orderCallback.onResult(discounts, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        // Error body: local discounts with the body text; an
                                        // IOException while reading it drops the callback.
                                        orderCallback.onResult(localStore.getDiscounts(), false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    List<DiscountDynamic> discounts = localStore.getDiscounts();
                                    orderCallback.onResult(discounts, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            // Offline a toast is shown and the local discounts are returned with an empty message.
            List<DiscountDynamic> discounts = localStore.getDiscounts();
            orderCallback.onResult(discounts, false, "");
        }
    }

    /**
     * Fetches driver earnings as a list of orders between the two date strings on guestService,
     * returning (null, false, "") silently when offline.
     */
    public void getDriverEarning(String startDate, String endDate, final ResultCallback<List<Order>> orderCallback) {
        if (checkConnection(false, false)) {
            guestService.getDriverEarning(startDate, endDate).enqueue(new Callback<ApiResponse<List<Order>>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<List<Order>>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<List<Order>>> call, retrofit2.Response<ApiResponse<List<Order>>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<List<Order>> body = response.body();
                                handleError(context, response.code(), body, null);
                                List<Order> orders = body.getData();
                                orderCallback.onResult(orders, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Fetches heat map data with no connectivity check, so offline the call fails through
     * onFailure with the exception message.
     */
    public void getHeatMapOrders(final ResultCallback<HeatMapModal> orderCallback) {
        guestService.getHeatMapOrders().enqueue(new Callback<ApiResponse<HeatMapModal>>() {

            @Override
            public void onFailure(Call<ApiResponse<HeatMapModal>> call, Throwable t) {
                // String.valueOf keeps a null message from making Log.e throw, so the callback runs.
                // The catch keeps any exception inside this method.
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse<HeatMapModal>> call, retrofit2.Response<ApiResponse<HeatMapModal>> response) {
                if (response.isSuccessful()) {
                    ApiResponse<HeatMapModal> body = response.body();
                    handleError(context, response.code(), body, "");
                    HeatMapModal model = body.getData();
                    // The success message is null here rather than the "" that the checked calls
                    // use, so callers cannot rely on the message to tell the two kinds of call
                    // apart.
                    orderCallback.onResult(model, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Fetches orders open for multi-pickup on guestService, returning (null, false, "") silently
     * when offline.
     */
    public void getMultiPickupOrders(final ResultCallback<List<Order>> orderCallback) {
        if (checkConnection(false, false)) {
            guestService.getOrdersMultiPickup().enqueue(new Callback<ApiResponse<List<Order>>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<List<Order>>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<List<Order>>> call, retrofit2.Response<ApiResponse<List<Order>>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<List<Order>> body = response.body();
                                handleError(context, response.code(), body, null);
                                List<Order> orders = body.getData();
                                orderCallback.onResult(orders, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Requests a payment access code for the given id and returns the server data untyped as
     * Object; dialog-or-toast offline, then (null, false, "").
     */
    public void getPayStackAccessCode(long id, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.payStackAccessCode(id).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Starts the online-orders sync task when online and returns the stored orders, newest first,
     * at once with success true, as syncPendingOrders does.
     */
    public void syncOnlineOrders(final ResultCallback<List<Order>> orderCallback, ActionListener syncList) {
        AsyncSyncTask syncTask = new OnlineOrdersSyncTask(context, guestService, localStore, syncList);
        if (checkConnection(false, false)) {
            syncTask.execute();
        }
        orderCallback.onResult(localStore.getOrdersNewestFirst(), true, "");
    }

    /**
     * Fetches ratings and reviews with no connectivity check; failures arrive through onFailure,
     * are logged and are passed on with the exception message.
     */
    public void getRatingAndReviews(final ResultCallback<RatingAndReviews> orderCallback) {
        guestService.getRatingAndReview().enqueue(new Callback<ApiResponse<RatingAndReviews>>() {

            @Override
            public void onFailure(Call<ApiResponse<RatingAndReviews>> call, Throwable t) {
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse<RatingAndReviews>> call, retrofit2.Response<ApiResponse<RatingAndReviews>> response) {
                if (response.isSuccessful()) {
                    ApiResponse<RatingAndReviews> body = response.body();
                    handleError(context, response.code(), body, "");
                    RatingAndReviews model = body.getData();
                    orderCallback.onResult(model, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Fetches approval requests with no connectivity check, with the same success and error shape
     * as getRatingAndReviews.
     */
    public void getApprovalRequests(final ResultCallback<ApprovalRequests> orderCallback) {
        guestService.getRequests().enqueue(new Callback<ApiResponse<ApprovalRequests>>() {

            @Override
            public void onFailure(Call<ApiResponse<ApprovalRequests>> call, Throwable t) {
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse<ApprovalRequests>> call, retrofit2.Response<ApiResponse<ApprovalRequests>> response) {
                if (response.isSuccessful()) {
                    ApiResponse<ApprovalRequests> body = response.body();
                    handleError(context, response.code(), body, "");
                    ApprovalRequests model = body.getData();
                    orderCallback.onResult(model, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Fetches the driver's shifts and penalties with no connectivity check; a successful call
     * reports null as its message.
     */
    public void getDriverShifts(final ResultCallback<ShiftsAndPenalties> orderCallback) {
        guestService.getDriverShifts().enqueue(new Callback<ApiResponse<ShiftsAndPenalties>>() {

            @Override
            public void onFailure(Call<ApiResponse<ShiftsAndPenalties>> call, Throwable t) {
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse<ShiftsAndPenalties>> call, retrofit2.Response<ApiResponse<ShiftsAndPenalties>> response) {
                if (response.isSuccessful()) {
                    ApiResponse<ShiftsAndPenalties> body = response.body();
                    handleError(context, response.code(), body, "");
                    ShiftsAndPenalties model = body.getData();
                    orderCallback.onResult(model, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Fetches the stores of multi-pickup orders the driver has accepted, returning (null, false,
     * "") silently when offline.
     */
    public void getAcceptedMultiPickup(final ResultCallback<List<Store>> orderCallback) {
        if (checkConnection(false, false)) {
            guestService.getMyAcceptedOrdersMultiPickup().enqueue(new Callback<ApiResponse<List<Store>>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<List<Store>>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<List<Store>>> call, retrofit2.Response<ApiResponse<List<Store>>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<List<Store>> body = response.body();
                                handleError(context, response.code(), body, null);
                                List<Store> stores = body.getData();
                                orderCallback.onResult(stores, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Starts the loadout-orders sync task for the given loadout id when online and returns the
     * stored orders, newest first, without waiting for it.
     */
    public void syncLoadoutOrders(long latestLoadout, final ResultCallback<List<Order>> orderCallback, ActionListener syncList) {
        AsyncSyncTask syncTask = new LoadoutOrdersSyncTask(context, latestLoadout, guestService, localStore, syncList);
        if (checkConnection(false, false)) {
            syncTask.execute();
        }
        orderCallback.onResult(localStore.getOrdersNewestFirst(), true, "");
    }

    /**
     * Returns whether a network is connected and, only when it is not, gives feedback by the
     * flags. When offline, (false, false) is silent, (false, true) shows a toast, (true, true)
     * shows a dialog in an Activity or else a toast, and (true, false) shows a dialog in an
     * Activity or else nothing.
     */
    public boolean checkConnection(boolean showDialog, boolean useToast) {
        ConnectivityManager cm =
                (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (!isConnected) {
            // The dialog needs an Activity window; any other context falls to the toast branch.
            if (showDialog && context != null && context instanceof Activity) {
                new AlertDialog.Builder(context, R.style.MyAlertDialog)
                        .setMessage(BaseApplication.getInstance().getString(R.string.no_internet))
                        .setTitle(BaseApplication.getInstance().getString(R.string.no_internet_title))
                        .setPositiveButton(BaseApplication.getInstance().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            } else if (useToast) {
                // A null context falls back to the application instance, so the toast can still be
                // shown.
                Toast.makeText(context != null ? context : BaseApplication.getInstance(),
                        BaseApplication.getInstance().getString(R.string.no_internet),
                        Toast.LENGTH_LONG).show();
            }
        }
        return isConnected;
    }

    /**
     * Maps an SDK level to a fixed label for the location and logout reports; levels the switch
     * does not list, such as 34, give the default label.
     */
    private String getAndroidVersionName(int sdk) {
        // Default for any level not named below.
        String releaseVer = "AND New";
        switch (sdk) {
            case Build.VERSION_CODES.BASE:
                releaseVer = " 1.0";
                break;
            case Build.VERSION_CODES.BASE_1_1:
                releaseVer = "Petit Four 1.1";
                break;
            case Build.VERSION_CODES.CUPCAKE:
                releaseVer = "Cupcake 1.5";
                break;
            case Build.VERSION_CODES.DONUT:
                releaseVer = "Donut 1.6";
                break;
            case Build.VERSION_CODES.ECLAIR:
                releaseVer = "Eclair 2.0";
                break;
            case Build.VERSION_CODES.ECLAIR_0_1:
                releaseVer = "Eclair 2.0.1";
                break;
            case Build.VERSION_CODES.ECLAIR_MR1:
                releaseVer = "Eclair 2.1";
                break;
            case Build.VERSION_CODES.FROYO:
                releaseVer = "Froyo 2.2";
                break;
            case Build.VERSION_CODES.GINGERBREAD:
                releaseVer = "Gingerbread 2.3";
                break;
            case Build.VERSION_CODES.GINGERBREAD_MR1:
                releaseVer = "Gingerbread 2.3.3";
                break;
            case Build.VERSION_CODES.HONEYCOMB:
                releaseVer = "Honeycomb 3.0";
                break;
            case Build.VERSION_CODES.HONEYCOMB_MR1:
                releaseVer = "Honeycomb 3.1";
                break;
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                releaseVer = "Honeycomb 3.2";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                releaseVer = "Ice Cream Sandwich 4.0";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                releaseVer = "Ice Cream Sandwich 4.0.3";
                break;
            case Build.VERSION_CODES.JELLY_BEAN:
                releaseVer = "Jelly Bean 4.1";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
                releaseVer = "Jelly Bean 4.2";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                releaseVer = "Jelly Bean 4.3";
                break;
            case Build.VERSION_CODES.KITKAT:
                releaseVer = "KitKat 4.4";
                break;
            case Build.VERSION_CODES.KITKAT_WATCH:
                releaseVer = "KitKat Watch 4.4";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                releaseVer = "Lollipop 5.0";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                releaseVer = "Lollipop 5.1";
                break;
            case Build.VERSION_CODES.M:
                releaseVer = "Marshmallow 6.0";
                break;

            case Build.VERSION_CODES.N:
                releaseVer = "NGT 7.0";
                break;
            case Build.VERSION_CODES.N_MR1:
                releaseVer = "NGT 7.1.1";
                break;

            case Build.VERSION_CODES.O:
                releaseVer = "Oreo 8.0";
                break;
            case Build.VERSION_CODES.O_MR1:
                releaseVer = "Oreo 8.1";
                break;
            case Build.VERSION_CODES.P:
                releaseVer = "Pie 9.0";
                break;
            case Build.VERSION_CODES.Q:
                releaseVer = "AND 10.0";
                break;
            case Build.VERSION_CODES.R:
                releaseVer = "AND 11.0";
                break;
            // 32 lies between S (31) and TIRAMISU (33) and is given the S label.
            case 32:
            case Build.VERSION_CODES.S:
                releaseVer = "AND 12.0";
                break;
            case Build.VERSION_CODES.TIRAMISU:
                releaseVer = "AND 13.0";
                break;


        }
        return releaseVer;
    }

    /**
     * Reports the device location on authService with device status, the Android label, pending
     * order ids and the latest loadout id. When ReceiptUtil.enabled is set every point is sent;
     * otherwise points more than 3 km from the last saved point go through the counter rule below.
     * Offline a toast shows and the callback gets (null, false, ""); a held-back point calls no
     * callback.
     */
    public void logLocation(final double latitude, final double longitude, String address,
                            String device, int battery, int gpsStatus, int dataStatus,
                            int driverStatus, String timeFor, final ResultCallback<Object> orderCallback) {
        if (checkConnection(false, true)) {
            String androidVer = getAndroidVersionName(Build.VERSION.SDK_INT);
            // Pending orders from the local store supply the comma-joined order id field, so
            // localStore must be set.
            List<Order> deliveries = localStore.getPendingOrders();

            // A NaN coordinate becomes 0 for the request and for the distance check.
            double tempLatitude = Double.isNaN(latitude) ? 0 : latitude;
            double tempLongitude = Double.isNaN(longitude) ? 0 : longitude;

            // A loadout id of 0 or less is sent as an empty string rather than a number.
            long loadoutId = localStore.getLatestLoadoutId();
            String loadout = "";
            if (loadoutId > 0) {
                loadout = String.valueOf(loadoutId);
            }

            // With ReceiptUtil.enabled set the distance rule is skipped and every point is sent.
            if (ReceiptUtil.enabled) {
                authService.logLocation(tempLatitude, tempLongitude,
                        address, "", battery, gpsStatus, dataStatus, driverStatus, androidVer, "1.0.0",
                        "" + ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(getBearing(tempLatitude, tempLongitude))), "0", joinOrderIds(deliveries), "", loadout).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                        if (response.isSuccessful()) {
                            // On success the saved AppPrefs point moves to the caller's latitude
                            // and longitude as given and becomes the origin for the next distance
                            // check; the static prefs field is replaced with a new instance first.
                            prefs = new AppPrefs(context);
                            if (prefs != null && context != null) {
                                prefs.saveLocation(context, latitude, longitude);
                            }
                            ApiResponse<Object> body = response.body();
                            handleError(context, response.code(), body, null);
                            Object result = body.getData();
                            orderCallback.onResult(result, true, "");
                        } else {
                            if (response.errorBody() != null) {
                                handleError(context, response.code(), null, errorText(response.errorBody()));
                                try {
                                    orderCallback.onResult(null, false, response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                orderCallback.onResult(null, false, null);
                                handleError(context, response.code(), null, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<ApiResponse<Object>> call, final Throwable t) {
                        orderCallback.onResult(null, false, t.getMessage());
                    }
                });
            } else {
                // The last point saved in AppPrefs is the origin; distance is measured from it in
                // kilometres.
                double oldLatitude = prefs.getLatitude();
                double oldLongitude = prefs.getLongitude();
                float distance = distanceKm(oldLatitude, oldLongitude, tempLatitude, tempLongitude);

                Location start = new Location("");
                start.setLatitude(oldLatitude);
                start.setLongitude(oldLongitude);
                Location end = new Location("");
                end.setLatitude(tempLatitude);
                end.setLongitude(tempLongitude);
                double baringDegree = start.bearingTo(end);
                if (Double.isNaN(baringDegree)) {
                    baringDegree = 0;
                }
                if (baringDegree == 0) {
                    baringDegree = bearingFromSavedLocation(tempLatitude, tempLongitude);
                }
                if (baringDegree == 0) {
                    baringDegree = randomBetween(180, -180);
                }

                // A jump of more than 3 km is only sent after three skipped attempts
                if (distance > 3) {
                    // Trace for repeated moves of more than 3 km: the stored count goes 0 to 1, 1
                    // to 2 and 2 to 3, each point dropped; at 3 it resets to 0 and distance is set
                    // to 0, so the fourth point is sent. The count is reset only there, so drops
                    // left over from an earlier jump count toward the next one.
                    int attempts = PreferenceStore.getInt("location_log", 0);
                    if (attempts < 3) {
                        PreferenceStore.putInt("location_log", attempts + 1);
                    } else {
                        PreferenceStore.putInt("location_log", 0);
                        distance = 0;
                    }
                }

                // Short moves and released jumps are sent; a held-back point ends here without any
                // callback.
                if (!(distance > 3)) {
                    authService.logLocation(tempLatitude, tempLongitude,
                            address, "", battery, gpsStatus, dataStatus, driverStatus, androidVer, "1.0.0",
                            "" + ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(getBearing(tempLatitude, tempLongitude))),
                            "0", joinOrderIds(deliveries), "", loadout).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                // As in the branch above, a new AppPrefs replaces the static
                                // field, and the point is saved only with a non-null context; it
                                // becomes the origin for the next check.
                                prefs = new AppPrefs(context);
                                if (context != null) {
                                    prefs.saveLocation(context, latitude, longitude);
                                }
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(final Call<ApiResponse<Object>> call, final Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }
                    });
                }
            }
        } else {
            // Offline: a toast from checkConnection(false, true), then (null, false, "").
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Accepts a loadout on authService and stores the returned loadout locally. Offline the dialog
     * or toast appears and the callback gets (null, false, "").
     */
    public void acceptLoadout(LoadoutDTO dto, final ResultCallback<Loadout> orderCallback) {
        if (checkConnection(true, true)) {
            authService.acceptLoadout(dto).enqueue(new Callback<ApiResponse<Loadout>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Loadout>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Loadout>> call, retrofit2.Response<ApiResponse<Loadout>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Loadout> body = response.body();
                                handleError(context, response.code(), body, null);
                                Loadout loadout = body.getData();
                                // The callback runs before the loadout is saved, so code inside
                                // the callback that reads the latest loadout from the store does
                                // not find this one yet.
                                orderCallback.onResult(loadout, true, "");
                                RestClient.this.localStore.saveLoadout(body.getData());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Uses the same 3 km check and shared "location_log" counter as logLocation, measured from the
     * AppPrefs point. The time is converted with toCompanyTime, and the thread count is always
     * sent as 0. On success the callback gets the caller's message rather than server data, and
     * the stored point is not moved. A dropped point is reported as a failure.
     */
    public void logDeliveryLocation(final String message, double latitude, double longitude, String address,
                                    String locationTime, int battery, int gpsStatus, int dataStatus, int driverStatus,
                                    String mobileType, final ResultCallback<Object> orderCallback) {
        if (checkConnection(false, true)) {
            String androidVer = getAndroidVersionName(Build.VERSION.SDK_INT);
            // Pending order ids fill the order-id field as in logLocation, so localStore must be
            // set.
            List<Order> deliveries = localStore.getPendingOrders();

            // Unlike logLocation there is no NaN substitution, so the coordinates are measured and
            // sent as passed.
            float distance = distanceKm(prefs.getLatitude(), prefs.getLongitude(), latitude, longitude);
            if (distance > 3) {
                int attempts = PreferenceStore.getInt("location_log", 0);
                if (attempts < 3) {
                    PreferenceStore.putInt("location_log", attempts + 1);
                } else {
                    PreferenceStore.putInt("location_log", 0);
                    distance = 0;
                }
            }

            // Loadout ids of 0 or less are sent as an empty string.
            long loadoutId = localStore.getLatestLoadoutId();
            String loadout = "";
            if (loadoutId > 0) {
                loadout = String.valueOf(loadoutId);
            }

            if (!(distance > 3)) {
                authService.logLocation(latitude, longitude,
                        address, toCompanyTime(locationTime), battery,
                        gpsStatus, dataStatus, 0,
                        androidVer, "1.0.0",
                        "" + ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(getBearing(latitude, longitude))),
                        "0", joinOrderIds(deliveries), "", loadout).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        orderCallback.onResult(null, false, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                        if (response.isSuccessful()) {
                            ApiResponse<Object> body = response.body();
                            // The decoded body still goes through handleError, so a token it
                            // carries is stored.
                            handleError(context, response.code(), body, null);
                            orderCallback.onResult(message, true, "");
                        } else {
                            if (response.errorBody() != null) {
                                handleError(context, response.code(), null, errorText(response.errorBody()));
                                try {
                                    orderCallback.onResult(null, false, response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                orderCallback.onResult(null, false, null);
                                handleError(context, response.code(), null, null);
                            }
                        }
                    }
                });
            } else {
                // A dropped point stays stored and is tried again on a later sync.
                orderCallback.onResult(null, false, "");
            }
        } else {
            // Offline, checkConnection(false, true) shows a toast and the callback gets (null,
            // false, "") without touching the counter.
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Accepts a multi-pickup order by id; dialog-or-toast offline, then (null, false, "").
     */
    public void acceptMultiOrder(long id, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.acceptMultiOrder(id).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Sends without any distance check. isOrderDelivered, orderId and odometerReading go where
     * the other log calls send "0", the pending order ids and "". Offline, the callback is never
     * called.
     */
    public void logCurrentLocation(final double latitude, double longitude, String address,
                                   String device, final int battery, int gpsStatus, final int dataStatus,
                                   int driverStatus, String mobileType, String isOrderDelivered,
                                   String orderId, String odometerReading, final ResultCallback<Object> orderCallback) {
        if (checkConnection(false, true)) {
            if (bearingFromSavedLocation(latitude, longitude) == 0) {
                randomBetween(180, -180);
            }
            // Loadout ids of 0 or less are sent as an empty string, as in the other location
            // reports.
            long loadoutId = localStore.getLatestLoadoutId();
            String loadout = "";
            if (loadoutId > 0) {
                loadout = String.valueOf(loadoutId);
            }
            String androidVer = getAndroidVersionName(Build.VERSION.SDK_INT);
            // Coordinates are sent as passed, without NaN substitution; the bearing comes from
            // getBearing and the Android label from getAndroidVersionName, as in logLocation.
            authService.logLocation(latitude, longitude,
                    address, "", battery, gpsStatus, dataStatus, driverStatus, androidVer, "1.0.0",
                    "" + ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(getBearing(latitude, longitude))),
                    isOrderDelivered, orderId, odometerReading, loadout).enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<Object> body = response.body();
                        handleError(context, response.code(), body, null);
                        Object result = body.getData();
                        orderCallback.onResult(result, true, "");
                    } else {
                        if (response.errorBody() != null) {
                            handleError(context, response.code(), null, errorText(response.errorBody()));
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            orderCallback.onResult(null, false, null);
                            handleError(context, response.code(), null, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * No connectivity check. Numbers go as their Java string form, so 12.5 becomes "12.5".
     */
    public void acceptOrder(long orderId, double latitude, double longitude, String address, int isPickup, int isArrived, String signature,
                            String notes, String photo, final ResultCallback<ApiResponse> orderCallback) {
        // Builds the form fields by hand; numbers become strings by concatenation, while address,
        // signature, notes and photo are put in exactly as given.
        Map<String, String> p = new HashMap<>();
        p.put("order_id", orderId + "");
        p.put("is_pickup", isPickup + "");
        p.put("is_arrived", isArrived + "");
        p.put("latitude", latitude + "");
        p.put("longitude", longitude + "");
        p.put("address", address);
        p.put("signature", signature);
        p.put("notes", notes);
        p.put("delivery_picture", photo);

        // No connectivity check precedes the call, so offline the failure arrives through
        // onFailure.
        guestService.acceptOrderNew(p).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse body = response.body();
                    // On success the whole ApiResponse is returned, so callers read its message
                    // and flags themselves; the callback's message is null.
                    handleError(context, response.code(), body, "");
                    orderCallback.onResult(body, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Logs in with the given credentials on authService. Offline the dialog or toast shows and the
     * callback is never called.
     */
    public void login(LoginDTO loginDTO, final ResultCallback<User> orderCallback) {
        if (checkConnection(true, true)) {
            authService.login(loginDTO).enqueue(new Callback<ApiResponse<User>>() {

                @Override
                public void onFailure(Call<ApiResponse<User>> call, Throwable t) {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<User>> call, retrofit2.Response<ApiResponse<User>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<User> body = response.body();
                        // A successful body is passed with "" so a token it carries is written to
                        // user_token_pref; the services add that token to requests only if they
                        // were built while a token was stored, and resetServices rebuilds them.
                        handleError(context, response.code(), body, "");
                        User model = body.getData();
                        orderCallback.onResult(model, true, null);
                    } else {
                        if (response.errorBody() != null) {
                            Gson gson = new Gson();
                            try {
                                // The error body is parsed into an ApiResponse and passed as the
                                // error object with null text, so a non-401 failure shows a toast
                                // with the server's message rather than a dialog, and a 401 with a
                                // message shows the logout dialog.
                                handleError(context, response.code(), gson.fromJson(errorText(response.errorBody()), ApiResponse.class), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If parsing throws, handleError gets nothing and shows the
                                // generic toast.
                                handleError(context, response.code(), null, null);
                            }
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no error body no message is shown at all; only the callback
                            // learns of the failure.
                            orderCallback.onResult(null, false, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports logout with location, device status and odometer reading; the bearing sent is always
     * a random value in [-180, 180] rather than a derived one. Offline a toast shows and the
     * callback is never called.
     */
    public void logout(double latitude, double longitude, String address,
                       String device, int battery, int gpsStatus, int dataStatus, int driverStatus,
                       String mobileType, String odometerReading, final ResultCallback<Object> orderCallback) {
        if (checkConnection(false, true)) {
            String androidVer = getAndroidVersionName(Build.VERSION.SDK_INT);
            authService.logout(latitude, longitude,
                    address, "", battery, gpsStatus, dataStatus, driverStatus, androidVer, "1.0.0",
                    "" + ReceiptUtil.toAsciiDigits(ReceiptUtil.formatDouble(randomBetween(180, -180))),
                    odometerReading).enqueue(new Callback<ApiResponse<Object>>() {
                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<Object> body = response.body();
                        handleError(context, response.code(), body, null);
                        Object result = body.getData();
                        orderCallback.onResult(result, true, "");
                    } else {
                        if (response.errorBody() != null) {
                            handleError(context, response.code(), null, errorText(response.errorBody()));
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            orderCallback.onResult(null, false, null);
                            handleError(context, response.code(), null, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Records an online payment for an order with the amount and flag as strings; dialog-or-toast
     * offline, then (null, false, "").
     */
    public void payOrderOnline(long id, String amount, String isOnline, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.orderOnlinePayments(id, amount, isOnline).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Places a bid on an order with amount, minutes and product id, with no connectivity check;
     * success returns the whole ApiResponse with a null message.
     */
    public void placeOrderBid(long orderId, String amount, String mins, long productId, final ResultCallback<ApiResponse> orderCallback) {
        guestService.placeOrderBid(orderId, amount, mins, productId).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse body = response.body();
                    handleError(context, response.code(), body, "");
                    orderCallback.onResult(body, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Picks up several orders at once, passing bulkProducts as one string in whatever format the
     * endpoint defines; dialog-or-toast offline, then (null, false, "").
     */
    public void pickUpMultiOrder(String bulkProducts, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.pickUpMultiOrder(bulkProducts).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Checks for chat notifications; offline a toast shows and the callback is not called, so a
     * caller polling this gets no result for that round.
     */
    public void checkChatNotification(final ResultCallback<Object> orderCallback) {
        if (checkConnection(false, true)) {
            authService.chatNotification().enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Drops every static builder and service and rebuilds them, so a token stored since the last
     * build gets its interceptor. The effect reaches all instances; calls already created keep the
     * client they were made with.
     */
    public void resetServices() {
        retrofitBuilder = null;
        authClientBuilder = null;
        authService = null;
        guestService = null;
        guestClientBuilder = null;
        // initServices finds both services null and runs both blocks, rebuilding the Retrofit
        // builder as well.
        initServices();
    }

    /**
     * Confirms an order on authService with a large form: payment details, signature, up to five
     * picture paths, final location, status, notes and locality. Offline the dialog or toast shows
     * and the callback gets (null, false, "").
     */
    public void confirmSaveOrder(long load_id, long order_id, double amount, int isOnline, String check,
                                 String final_address,
                                 double final_latitude,
                                 double final_longitude,
                                 int isOnlinePayment,
                                 String payment_token,
                                 String customer_password,
                                 String payment_transaction_id,
                                 String payment_currency,
                                 String card_num,
                                 String exp_month,
                                 String exp_year,
                                 String card_cvv,
                                 String signatureImagePath,
                                 int mobileOrderStatus,
                                 int skipReason,
                                 String notes,
                                 String imagepath1,
                                 String imagepath2,
                                 String imagepath3,
                                 String imagepath4,
                                 String imagepath5,
                                 String subLocality,
                                 String locality,
                                 String receiptID,
                                 final ResultCallback<Order> orderCallback) {
        if (checkConnection(true, true)) {
            // The value sent as type is overridden for online payments: isOnlinePayment 1 with a
            // non-empty receiptID gives 8, isOnlinePayment 1 with an empty one gives 7, and
            // anything else keeps the caller's isOnline. receiptID is read only when
            // isOnlinePayment is 1 and must then be non-null.
            if (isOnlinePayment == 1 && receiptID.length() > 0) {
                isOnline = 8;
            } else if (isOnlinePayment == 1) {
                isOnline = 7;
            }
            // Numbers go in their Java string form: an amount of 12.5 becomes "12.5", and a
            // latitude of 0 becomes "0.0".
            Map<String, String> p = new HashMap<>();
            p.put("load_id", "" + load_id);
            p.put("order_id", "" + order_id);
            p.put("amount", "" + amount);
            p.put("type", "" + isOnline);
            p.put("check", check);
            p.put("final_address", final_address != null ? final_address : "");
            p.put("final_latitude", final_latitude + "");
            p.put("final_longitude", final_longitude + "");
            p.put("is_online_payment", isOnlinePayment + "");
            // Concatenating with "" turns a null into the text "null", so these fields are never
            // null but may read "null"; fields put in without it keep a null as is.
            p.put("payment_token", payment_token + "");
            p.put("customer_password", customer_password + "");
            p.put("payment_transaction_id", payment_transaction_id + "");
            p.put("payment_currency", payment_currency + "");
            // Card fields are added as given, without the "" concatenation.
            p.put("card_num", card_num);
            p.put("exp_month", exp_month);
            p.put("exp_year", exp_year);
            p.put("card_cvv", card_cvv);
            p.put("signature", signatureImagePath);
            p.put("mobile_order_status", mobileOrderStatus + "");
            p.put("skip_reason", skipReason + "");
            p.put("notes", notes + "");
            p.put("delivery_picture", imagepath1 + "");
            p.put("delivery_picture_2", imagepath2 + "");
            p.put("delivery_picture_3", imagepath3 + "");
            p.put("delivery_picture_4", imagepath4 + "");
            p.put("delivery_picture_5", imagepath5 + "");
            p.put("sub_locality", subLocality + "");
            p.put("locality", locality + "");
            // receiptID is sent as third_party_trans_id whether or not the payment is online.
            p.put("third_party_trans_id", receiptID);
            // Only the order id and the field names are logged, not the values, which include card
            // data.
            Log.d("OrderSync", "====================: " + p.get("order_id"));
            Log.d("OrderSync", "====================: " + p.keySet());

            authService.confirmSaveOrder(p).enqueue(new Callback<ApiResponse<Order>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Order>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Order>> call, retrofit2.Response<ApiResponse<Order>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Order> body = response.body();
                                handleError(context, response.code(), body, null);
                                Order order = body.getData();
                                orderCallback.onResult(order, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Redeems a single coupon code with the given DTO; dialog-or-toast offline, then (null, false,
     * "").
     */
    public void redeemCouponCode(RedeemCodeDTO dto, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.redeemcouponCodes(dto).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Creates an order for a customer and loadout. Online the server creates it, and with
     * isSaveOrder the returned order is also stored locally. Offline a toast shows, and an
     * unsynced local order with open status is stored and returned with success true.
     */
    public void createOrder(final boolean isSaveOrder, long loadout_id, long customer, final String address, final double latitude, double longitude, String locality, String subLocality, final ResultCallback<Order> orderCallback) {
        if (checkConnection(false, true)) {
            // Coordinates go as strings, so 51.5 is sent as "51.5".
            authService.createOrder(customer, loadout_id, address, locality, subLocality, "" + latitude, "" + longitude).enqueue(new Callback<ApiResponse<Order>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Order>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Order>> call, retrofit2.Response<ApiResponse<Order>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Order> body = response.body();
                                handleError(context, response.code(), body, null);
                                // The order is saved before the callback runs, unlike
                                // acceptLoadout, so the callback can already read it from the
                                // store.
                                if (isSaveOrder) {
                                    RestClient.this.localStore.saveOrder(body.getData());
                                }
                                Order order = body.getData();

                                orderCallback.onResult(order, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );

        } else {
            // Offline the order holds only coordinates, address, customer, open statuses and a
            // creation time, and is marked as not synced.
            Order savedOrder = new Order();
            savedOrder.setSynced(false);
            savedOrder.setLat(latitude);
            savedOrder.setLng(longitude);
            savedOrder.setAddress(address);
            savedOrder.setCustomer(localStore.getCustomerById(customer));
            savedOrder.setOfflineStatus(Status.createOpenStatus());
            savedOrder.setStatus(Status.createOpenStatus());
            ServerDate sCreated = new ServerDate();
            // The creation time is the device's current time.
            sCreated.setDate(Calendar.getInstance().getTime());
            savedOrder.setCreatedOn(sCreated);
            // The copy returned by the store replaces the local object, and that copy is what the
            // callback gets.
            savedOrder = localStore.saveOrder(savedOrder);

            orderCallback.onResult(savedOrder, true, "");
        }
    }

    /**
     * Saves a customer. Online it is edited or registered on the server and the result is stored;
     * offline with isTemp it is stored locally and the attachment views' DTOs are tagged and
     * saved; offline without isTemp nothing happens and the callback never runs.
     */
    public void saveCustomer(final Customer customer, final ResultCallback<Customer> orderCallback, boolean isTemp, final ViewGroup attachmentLayout) {
        if (checkConnection(false, false)) {
            // Stamps the sync time from the current time in whole seconds, formatted by
            // ReceiptUtil.
            customer.setmSynced_at(ReceiptUtil.formatTimestamp(System.currentTimeMillis() / 1000));
            Call<ApiResponse<Customer>> call;
            // A negative id selects registration and 0 or above an edit; for example id -1
            // registers and id 42 edits.
            if (customer.getId() >= 0) {
                Log.d("Customer", "Update - ID:" + customer.getId());
                call = authService.editCustomer(customer);
            } else {
                Log.d("Customer", "Register");
                call = authService.registerCustomer(customer);
            }
            call.enqueue(new Callback<ApiResponse<Customer>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Customer>> call, retrofit2.Response<ApiResponse<Customer>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Customer> body = response.body();
                                handleError(context, response.code(), body, null);
                                Customer result = body.getData();
                                // The server's copy gets the local mId of the customer that was
                                // sent before it is stored.
                                result.setmId(customer.getmId());
                                // Creates a DatabaseManager on demand, so this path also works on
                                // an instance built without a store.
                                if(localStore == null)
                                    localStore = new DatabaseManager();
                                Customer savedCustomer = localStore.saveCustomer(result);
                                orderCallback.onResult(savedCustomer, true, "");
                                // The toast depends on the id of the customer that was sent, not
                                // of the one returned.
                                if (customer.getId() >= 0) {
                                    Toast.makeText(BaseApplication.getInstance(),
                                            BaseApplication.getInstance().getString(R.string.customer_updated),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(BaseApplication.getInstance(),
                                            BaseApplication.getInstance().getString(R.string.customer_registered),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(final Call<ApiResponse<Customer>> call, final Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }
                    }
            );
        } else if (isTemp) {
            // The local copy clears the amount and card fields, sets both coordinates to "0" and
            // is marked unsynced before saving.
            customer.setAmount(0.0);
            customer.setIsOnlinePayment(0);
            customer.setCardNum("");
            customer.setExpMonth("");
            customer.setExpYear("");
            customer.setLongitude("0");
            customer.setLatitude("0");
            customer.setSynced(false);
            Log.d("Customer", "Save customer");
            Customer savedCustomer = localStore.saveCustomer(customer);
            // attachmentLayout is read only in this offline path and must not be null here; only
            // children whose tag is an AttachmentDTO are saved.
            int attachmentCount = attachmentLayout.getChildCount();
                for (int i = 0; i < attachmentCount; i++) {
                    View attachmentView = attachmentLayout.getChildAt(i);
                    if(attachmentView.getTag() instanceof  AttachmentDTO){
                AttachmentDTO attachmentDTO = (AttachmentDTO) attachmentView.getTag();
                        // refId joins the local mId and the server id with an underscore, for
                        // example mId 4 and id -1 give "4_-1".
                        attachmentDTO.setRefId(savedCustomer.getmId()+"_"+customer.getId());
                        attachmentDTO.setType(SyncModuleType.Customer.toString());
                        attachmentDTO.save(localStore);
                    }
                }
            // The callback gets the stored customer, then a toast says whether an update or a new
            // registration was saved locally.
            orderCallback.onResult(savedCustomer, true, "");
            if (customer.getId() >= 0) {
                Toast.makeText(BaseApplication.getInstance(),
                        BaseApplication.getInstance().getString(R.string.customer_updated_local),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BaseApplication.getInstance(),
                        BaseApplication.getInstance().getString(R.string.customer_registered_local),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The items go as one JSON string field. Offline, this shows the no-internet dialog or toast
     * and reports (null, false, "").
     */
    public void returnOrder(ReturnOrder dto, final ResultCallback<Order> orderCallback) {
        if (checkConnection(true, true)) {
            // Creating Gson Object
            Gson gson = new Gson();
            // The order items are serialised with a default Gson, not the date-formatted one the
            // services use.
            String retutnItems = gson.toJson(dto.getOrderItems());
            Map<String, String> p = new HashMap<>();
            // Concatenation turns null values into the text "null", for example a missing return
            // address.
            p.put("order_id", "" + dto.getmOrderId());
            p.put("return_latitude", "" + dto.getReturn_latitude());
            p.put("return_longitude", "" + dto.getReturn_longitude());
            p.put("return_address", "" + dto.getReturn_address());
            p.put("items", retutnItems);
            Log.d("ReturnOrder", "====================Maps: " + p.toString());

            authService.returnOrderitems(p).enqueue(new Callback<ApiResponse<Order>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Order>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Order>> call, retrofit2.Response<ApiResponse<Order>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Order> body = response.body();
                                handleError(context, response.code(), body, null);
                                Order order = body.getData();

                                orderCallback.onResult(order, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Offline, the asset is stored unsynced, a toast is shown and the callback gets (null, false,
     * ""). A network failure prints the trace and the callback gets (null, false, its message).
     */
    public void saveAsset(AssetDTO dto, final ResultCallback<List<Asset>> orderCallback) {
        // Online the asset list from the server is returned and the DTO is not stored; it is
        // stored locally only when offline.
        if (checkConnection(false, false)) {
            authService.saveAsset(dto).enqueue(new Callback<ApiResponse<List<Asset>>>() {
                @Override
                public void onFailure(Call<ApiResponse<List<Asset>>> call, Throwable t) {
                    t.printStackTrace();
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<List<Asset>>> call, retrofit2.Response<ApiResponse<List<Asset>>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<List<Asset>> body = response.body();
                        handleError(context, response.code(), body, null);
                        List<Asset> assets = body.getData();
                        orderCallback.onResult(assets, true, "");
                    } else {
                        if (response.errorBody() != null) {
                            handleError(context, response.code(), null, errorText(response.errorBody()));
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            orderCallback.onResult(null, false, null);
                            handleError(context, response.code(), null, null);
                        }
                    }
                }
            });
        } else {
            dto.setSynced(false);
            localStore.saveAsset(dto);
            Toast.makeText(context, "Asset transaction saved locally.", Toast.LENGTH_SHORT).show();
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Submits scanned tracking codes and returns the server's result list; offline only a toast
     * appears and the callback never runs.
     */
    public void scanTrackingCodes(ScanOrderDTO dto, final ResultCallback<List<ScanOrderResult>> orderCallback) {
        if (checkConnection(false, true)) {
            authService.scanTrackingCodes(dto).enqueue(new Callback<ApiResponse<List<ScanOrderResult>>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<List<ScanOrderResult>>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<List<ScanOrderResult>>> call, retrofit2.Response<ApiResponse<List<ScanOrderResult>>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<List<ScanOrderResult>> body = response.body();
                                handleError(context, response.code(), body, null);
                                List<ScanOrderResult> scanResults = body.getData();
                                orderCallback.onResult(scanResults, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Deactivates a customer with the payment details gathered into a DeactivateCustomerDTO.
     * Offline the dialog or toast shows and the callback gets (null, false, "").
     */
    public void deactivateCustomer(long customer_id, String amount, String paidOut, int isOnline, String check, int approve, long loadoutId, String transactionId, final ResultCallback<DeactivateCustomerResponse> orderCallback) {

        if (checkConnection(true, true)) {
            DeactivateCustomerDTO deactivateCustomerDTO = new DeactivateCustomerDTO();
            deactivateCustomerDTO.setCustomerId(customer_id);
            deactivateCustomerDTO.setPaymentReceived(amount);
            deactivateCustomerDTO.setPayedOut(paidOut);
            deactivateCustomerDTO.setCheck(check);
            deactivateCustomerDTO.setApprove(approve);
            deactivateCustomerDTO.setLoadoutId(loadoutId);
            // Payment type: a non-empty transactionId gives 8 and is sent along; otherwise an
            // empty or null check gives 1 and any other check value gives 2. Example:
            // transactionId "" and check "123" give 2.
            if (transactionId != null && transactionId.length() > 0) {
                deactivateCustomerDTO.setThird_party_trans_id(transactionId);
                deactivateCustomerDTO.setPaymentType(8);
            } else {
                if (TextUtils.isEmpty(check)) {
                    deactivateCustomerDTO.setPaymentType(1);
                } else {
                    deactivateCustomerDTO.setPaymentType(2);
                }
            }
            authService.deactivateCustomer(deactivateCustomerDTO).enqueue(new Callback<ApiResponse<DeactivateCustomerResponse>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<DeactivateCustomerResponse>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<DeactivateCustomerResponse>> call, retrofit2.Response<ApiResponse<DeactivateCustomerResponse>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<DeactivateCustomerResponse> body = response.body();
                                handleError(context, response.code(), body, null);
                                DeactivateCustomerResponse deactivation = body.getData();
                                orderCallback.onResult(deactivation, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Cancels a shift by id with the given amount; dialog-or-toast offline, then (null, false,
     * "").
     */
    public void cancelShift(long id, String amount, final ResultCallback<Object> orderCallback) {

        if (checkConnection(true, true)) {
            authService.shiftCancel(id, amount).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Marks an asset delivered at the given place with a comment; on success the server's message
     * is handed to the callback instead of "".
     */
    public void deliverAsset(long id, double latitude, double longitude, String address, String assetId, String comment, final ResultCallback<Object> orderCallback) {

        if (checkConnection(true, true)) {
            authService.deliverAsset(id, latitude, longitude, address, assetId, comment).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, body.getMessage());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Moves a shift from the old date and time to the new ones, all passed as strings;
     * dialog-or-toast offline, then (null, false, "").
     */
    public void extendShift(long id, String old_date, String old_time, String date, String time, final ResultCallback<Object> orderCallback) {

        if (checkConnection(true, true)) {
            authService.shiftExtend(id, old_date, old_time, date, time).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Delivers several orders in one request built from the MultiOrderDTO; dialog-or-toast
     * offline, then (null, false, "").
     */
    public void deliverMultipleOrders(MultiOrderDTO dto, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.multipleOrdersDeliver(dto).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Registers a new account; success reports null data, so callers learn only the outcome.
     * Offline the dialog or toast shows and the callback is never called.
     */
    public void signUp(RegisterDTO signupDTO, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.signUp(signupDTO).enqueue(new Callback<ApiResponse<Object>>() {

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<Object> body = response.body();
                        handleError(context, response.code(), body, "");
                        orderCallback.onResult(null, true, null);
                    } else {
                        if (response.errorBody() != null) {
                            Gson gson = new Gson();
                            try {
                                // The error body is parsed into an ApiResponse before handleError,
                                // as in login, so the server's message appears in a toast or, on
                                // 401, in a dialog.
                                handleError(context, response.code(), gson.fromJson(errorText(response.errorBody()), ApiResponse.class), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handleError(context, response.code(), null, null);
                            }
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            orderCallback.onResult(null, false, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Records a deposit with payment type, deposit flag and amount; dialog-or-toast offline, then
     * (null, false, "").
     */
    public void depositAmount(String paymentType, int isDeposit, String amount, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.depositAmount(paymentType, isDeposit, amount).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Submits a daily allowance request and passes the created request together with the server's
     * message.
     */
    public void submitAllowanceRequest(DailyAllowanceRequestDTO allowance, final ResultCallback<SubmitRequest> orderCallback) {
        if (checkConnection(true, true)) {
            authService.submitAllowanceRequest(allowance).enqueue(new Callback<ApiResponse<SubmitRequest>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<SubmitRequest>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<SubmitRequest>> call, retrofit2.Response<ApiResponse<SubmitRequest>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<SubmitRequest> body = response.body();
                                handleError(context, response.code(), body, null);
                                SubmitRequest request = body.getData();
                                orderCallback.onResult(request, true, response.body().getMessage());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no error body the callback gets "" and handleError is
                                    // not called, so no message is shown.
                                    orderCallback.onResult(null, false, "");
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }


    /**
     * Sends device details as a field map with an untyped callback. Responses never go through
     * handleError: errors show nothing and give (null, false, null). Offline the dialog or toast
     * shows and the callback is not called.
     */
    public void updateDeviceInfo(Map<String, String> deviceInfo, final ResultCallback orderCallback) {
        if (checkConnection(true, true)) {
            authService.deviceInfoUpdate(deviceInfo).enqueue(new Callback<ApiResponse<Object>>() {

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            Log.e("REST", String.valueOf(t.getMessage()));
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            // On 2xx the body's data is returned without checking its success
                            // flag, and no token in it is stored.
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                Object model = body.getData();
                                orderCallback.onResult(model, true, null);
                            } else {
                                orderCallback.onResult(null, false, null);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Submits a discount request and passes the server's message on success; dialog-or-toast
     * offline, then (null, false, "").
     */
    public void submitDiscountRequest(DiscountRequestDTO discountRequest, final ResultCallback<SubmitRequest> orderCallback) {
        if (checkConnection(true, true)) {
            authService.submitDiscountRequest(discountRequest).enqueue(new Callback<ApiResponse<SubmitRequest>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<SubmitRequest>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<SubmitRequest>> call, retrofit2.Response<ApiResponse<SubmitRequest>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<SubmitRequest> body = response.body();
                                handleError(context, response.code(), body, null);
                                SubmitRequest request = body.getData();
                                orderCallback.onResult(request, true, response.body().getMessage());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }


    /**
     * Deletes an order on the server only; the local store is left unchanged here.
     */
    public void deleteOrder(long id, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.deleteOrder(id).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Object> body = response.body();
                                handleError(context, response.code(), body, null);
                                Object result = body.getData();
                                orderCallback.onResult(result, true, "");
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Submits a fuel request, returning the created request and the server's message;
     * dialog-or-toast offline, then (null, false, "").
     */
    public void submitFuelRequest(FuelRequestDTO fuelRequest, final ResultCallback<SubmitRequest> orderCallback) {
        if (checkConnection(true, true)) {
            authService.submitFuelRequest(fuelRequest).enqueue(new Callback<ApiResponse<SubmitRequest>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<SubmitRequest>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<SubmitRequest>> call, retrofit2.Response<ApiResponse<SubmitRequest>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<SubmitRequest> body = response.body();
                                handleError(context, response.code(), body, null);
                                SubmitRequest request = body.getData();
                                orderCallback.onResult(request, true, response.body().getMessage());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Submits a leave request with the same flow and callback shape as submitFuelRequest.
     */
    public void submitLeaveRequest(LeaveRequestDTO leaveRequest, final ResultCallback<SubmitRequest> orderCallback) {
        if (checkConnection(true, true)) {
            authService.submitLeaveRequest(leaveRequest).enqueue(new Callback<ApiResponse<SubmitRequest>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<SubmitRequest>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<SubmitRequest>> call, retrofit2.Response<ApiResponse<SubmitRequest>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<SubmitRequest> body = response.body();
                                handleError(context, response.code(), body, null);
                                SubmitRequest request = body.getData();
                                orderCallback.onResult(request, true, response.body().getMessage());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Completes the OTP step for the given id with no connectivity check; success returns the
     * whole ApiResponse with a null message.
     */
    public void finalizeOtp(long id, String otp, final ResultCallback<ApiResponse> orderCallback) {
        guestService.finalizeOTP(id, otp).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse body = response.body();
                    handleError(context, response.code(), body, "");
                    orderCallback.onResult(body, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Submits a maintenance request; with no error body the failure gives "" and shows nothing, as
     * in submitAllowanceRequest.
     */
    public void submitMaintenanceRequest(MaintenanceRequestDTO maintenanceRequest, final ResultCallback<SubmitRequest> orderCallback) {
        if (checkConnection(true, true)) {
            authService.submitMaintenanceRequest(maintenanceRequest).enqueue(new Callback<ApiResponse<SubmitRequest>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<SubmitRequest>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<SubmitRequest>> call, retrofit2.Response<ApiResponse<SubmitRequest>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<SubmitRequest> body = response.body();
                                handleError(context, response.code(), body, null);
                                SubmitRequest request = body.getData();
                                orderCallback.onResult(request, true, response.body().getMessage());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, "");
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Requests a password reset; success reports null data. Errors are parsed before handleError
     * as in login, and offline the callback is not called.
     */
    public void forgotPassword(ForgotPassDTO forgotPassDTO, final ResultCallback<Object> orderCallback) {
        if (checkConnection(true, true)) {
            authService.forgotPass(forgotPassDTO).enqueue(new Callback<ApiResponse<Object>>() {

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, retrofit2.Response<ApiResponse<Object>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<Object> body = response.body();
                        handleError(context, response.code(), body, "");
                        orderCallback.onResult(null, true, null);
                    } else {
                        if (response.errorBody() != null) {
                            Gson gson = new Gson();
                            try {
                                handleError(context, response.code(), gson.fromJson(errorText(response.errorBody()), ApiResponse.class), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handleError(context, response.code(), null, null);
                            }
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            orderCallback.onResult(null, false, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Submits a product request, passing the server's message with the result; dialog-or-toast
     * offline, then (null, false, "").
     */
    public void submitProductRequest(ProductRequestDTO productRequest, final ResultCallback<SubmitRequest> orderCallback) {
        if (checkConnection(true, true)) {
            authService.submitProductRequest(productRequest).enqueue(new Callback<ApiResponse<SubmitRequest>>() {
                        @Override
                        public void onFailure(Call<ApiResponse<SubmitRequest>> call, Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResponse<SubmitRequest>> call, retrofit2.Response<ApiResponse<SubmitRequest>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<SubmitRequest> body = response.body();
                                handleError(context, response.code(), body, null);
                                SubmitRequest request = body.getData();
                                orderCallback.onResult(request, true, response.body().getMessage());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else {
            orderCallback.onResult(null, false, "");
        }
    }

    /**
     * Marks an order fulfilled at the given coordinates, sent as strings, with no connectivity
     * check; success returns the whole ApiResponse with a null message.
     */
    public void fulfillOrder(long orderId, double latitude, double longitude, String address, final ResultCallback<ApiResponse> orderCallback) {
        guestService.fullfillment_Order(orderId, "" + latitude, "" + longitude, address).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                try {
                    Log.e("REST", String.valueOf(t.getMessage()));
                    orderCallback.onResult(null, false, t.getMessage());
                } catch (Exception e) {
                    Log.e("REST", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    handleError(context, response.code(), apiResponse, "");
                    orderCallback.onResult(apiResponse, true, null);
                } else {
                    if (response.errorBody() != null) {
                        handleError(context, response.code(), null, errorText(response.errorBody()));
                        try {
                            orderCallback.onResult(null, false, response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderCallback.onResult(null, false, null);
                        handleError(context, response.code(), null, null);
                    }
                }
            }
        });
    }

    /**
     * Offline, the dialog or toast is shown and the callback gets (null, false, "").
     */
    public void syncDataPagination(int page, final ResultCallback<PreReqData> orderCallback) {
        // Fetches one page of setup data by page number on authService; success reports a null
        // message.
        if (checkConnection(true, true)) {
            authService.syncDataPagination(page).enqueue(new Callback<ApiResponse<PreReqData>>() {
                @Override
                public void onFailure(Call<ApiResponse<PreReqData>> call, Throwable t) {
                    try {
                        Log.e("PreReqCall",call.request().toString());
                        Log.e("PreReqCall",String.valueOf(t.getMessage()));
                        Log.e("REST", String.valueOf(t.getLocalizedMessage()));
                        Log.e("REST", "-------------Cuase : " + t.getStackTrace().toString());
                        orderCallback.onResult(null, false, t.getMessage());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call<ApiResponse<PreReqData>> call, retrofit2.Response<ApiResponse<PreReqData>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<PreReqData> body = response.body();
                        handleError(context, response.code(), body, null);
                        PreReqData preReq = body.getData();
                        orderCallback.onResult(preReq, true, null);
                    } else {
                        if (response.errorBody() != null) {
                            handleError(context, response.code(), null, errorText(response.errorBody()));
                            try {
                                orderCallback.onResult(null, false, response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            orderCallback.onResult(null, false, null);
                            handleError(context, response.code(), null, null);
                        }
                    }
                }
            });
        } else {
            orderCallback.onResult(null, false, "");
        }
    }


    /**
     * Starts the loadout sync task on authService, where the order sync tasks use guestService,
     * and reports the latest stored loadout without waiting; the callback may be null.
     */
    public void syncLoadouts(ResultCallback<Loadout> callback, ActionListener listener) {
        AsyncSyncTask syncTask = new LoadoutSyncTask(context, authService, localStore, listener);
        // checkConnection(true, true) shows the dialog or toast when offline; the stored loadout
        // is still reported below.
        if (checkConnection(true, true)) {
            syncTask.execute();
        }
        if (callback != null) {
            callback.onResult(localStore.getLatestLoadout(), true, "");
        }
    }

    /**
     * Edits an order. Online the server's order is returned and then stored; offline with a local
     * order the DTO's fields are copied onto it and it is stored unsynced; offline without one the
     * callback gets (null, false, "Network Error").
     */
    public void editOrder(OrderDTO order, final Order localOrder, final ResultCallback<Order> orderCallback) {
        if (checkConnection(false, false)) {
            authService.editOrder(order).enqueue(new Callback<ApiResponse<Order>>() {

                        @Override
                        public void onFailure(final Call<ApiResponse<Order>> call, final Throwable t) {
                            orderCallback.onResult(null, false, t.getMessage());
                        }

                        @Override
                        public void onResponse(final Call<ApiResponse<Order>> call, final retrofit2.Response<ApiResponse<Order>> response) {
                            if (response.isSuccessful()) {
                                ApiResponse<Order> body = response.body();
                                handleError(context, response.code(), body, null);
                                Order result = body.getData();

                                // The callback runs before the store is updated, so the stored
                                // order still holds the old values while it runs.
                                orderCallback.onResult(result, true, "");
                                RealmList<OrderItem> items = body.getData().getOrderItems();
                                for (int i = 0; i < items.size(); i++) {
                                    OrderItem item = items.get(i);
                                    if (item.getDiscount() != null && item.getProduct() != null) {
                                        if (item.getProduct() != null) {
                                            items.get(i).getProduct().setInStock(item.getProduct().getInStock());
                                        }
                                    }
                                }
                                body.getData().setOrderItems(items);
                                // The server's order, with its item list set back on it, is
                                // written to the store.
                                localStore.saveOrder(body.getData());
                            } else {
                                if (response.errorBody() != null) {
                                    handleError(context, response.code(), null, errorText(response.errorBody()));
                                    try {
                                        orderCallback.onResult(null, false, response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    orderCallback.onResult(null, false, null);
                                    handleError(context, response.code(), null, null);
                                }
                            }
                        }
                    }
            );
        } else if (localOrder != null) {
            Log.d("isCourierOnLocal", " ---------------------DTO isPickup :  " + order.getIspickup());
            Log.d("isCourierOnLocal", " ---------------------DTO payee :  " + order.getPayee());
            Log.d("isCourierOnLocal", " ---------------------isDate :  " + order.getPickup_date());
            Log.d("isCourierOnLocal", " ---------------------isFrom Time :  " + order.getPickup_time_from());
            Log.d("isCourierOnLocal", " ---------------------isTo Time :  " + order.getPickup_time_to());

            // The DTO records the local order's mId and the order keeps the DTO, so each refers to
            // the other.
            order.setOrderLocalId(localOrder.getmId());
            localOrder.setDto(order);
            // Marked unsynced and not edited, with mobile order status 1 and, further down, an
            // open offline status.
            localOrder.setSynced(false);
            localOrder.setEdited(false);
            localOrder.setIspickup(order.getIspickup());
            localOrder.setPayee(order.getPayee());
            localOrder.setMobile_order_status(1);
            // For a pickup (ispickup 1) is_redeliver becomes 1 and the pickup date and time window
            // fill both the pickup and delivery fields, along with pickup address, coordinates and
            // vehicle type; any other value gives is_redeliver 2 and leaves those fields as they
            // were.
            if (localOrder.getIspickup() == 1) {
                localOrder.setIs_redeliver(1);
                localOrder.setPickup_date(order.getPickup_date());
                localOrder.setPickup_time_from(order.getPickup_time_from());
                localOrder.setPickup_time_to(order.getPickup_time_to());
                localOrder.setDelivery_date(order.getPickup_date());
                localOrder.setDelivery_time_from(order.getPickup_time_from());
                localOrder.setDelivery_time_to(order.getPickup_time_to());
                localOrder.setPickup_address(order.getPickup_address());
                localOrder.setPickup_latitude(order.getPickup_latitude());
                localOrder.setPickup_longitude(order.getPickup_longitude());
                localOrder.setVehicle_type(order.getVehicle_type());
            } else {
                localOrder.setIs_redeliver(2);
            }
            // Receiver details and the cash to collect are copied in every case.
            localOrder.setTo_be_received_cod(order.getTo_be_received_cod());
            localOrder.setReceiver_address(order.getReceiver_address());
            localOrder.setReceiver_latitude(order.getReceiver_latitude());
            localOrder.setReceiver_longitude(order.getReceiver_longitude());
            localOrder.setReceiver_phone(order.getReceiver_phone());
            localOrder.setOfflineStatus(Status.createOpenStatus());
            // The stored copy is returned with success true although nothing reached the server.
            Order updatedOrder = localStore.saveOrder(localOrder);
            orderCallback.onResult(updatedOrder, true, "");
        } else {
            orderCallback.onResult(null, false, "Network Error");
        }
    }

}

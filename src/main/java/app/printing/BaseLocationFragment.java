/*
 * Combines fused location tracking with printing and magnetic card reading on a device service.
 * Fixes from the fused provider reach a callback that trims the history lists and runs each fix
 * through acceptLocation, which checks age, then accuracy, then a smoothing filter with outlier
 * rejection. The callback then passes the chosen fix to onLocationChanged, which subclasses may
 * override. Tracking needs onViewCreated to create the clients, then setupLocationTracking to
 * build the request objects, and only then startLocationTracking. Printing needs bindDeviceService
 * first, and each print step starts the next from the previous step's printer callback, so a
 * receipt prints as a chain of logo, body, footer image and thank-you text.
 */
package app.printing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.DiscountDynamic;
import com.topwise.cloudpos.aidl.AidlDeviceService;
import com.topwise.cloudpos.aidl.magcard.AidlMagCard;
import com.topwise.cloudpos.aidl.magcard.MagCardListener;
import com.topwise.cloudpos.aidl.magcard.TrackData;
import com.topwise.cloudpos.aidl.printer.AidlPrinter;
import com.topwise.cloudpos.aidl.printer.AidlPrinterListener;
import com.topwise.cloudpos.aidl.printer.PrintItemObj;

import app.data.DatabaseManager;
import app.data.RestClient;
import app.receipt.ImageLoader;
import app.receipt.LocationFilter;
import app.receipt.ReceiptUtil;
import app.imaging.BitmapScaler;
import app.listeners.BitmapCallback;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses supply the layout and view setup through getLayoutResId and initViews. They receive
 * location through the overridable onLocationChanged and card reads through onCardRead.
 */
public abstract class BaseLocationFragment extends Fragment implements LocationListener {
    /**
     * Static, so the most recent location handed to onLocationChanged is shared by every instance
     * and outlives the fragment.
     */
    public static Location lastLocation = null;
    public static String packageName;
    /**
     * Set true once initPeripherals obtains the printer interface; being static, it reflects a
     * connection made by any instance.
     */
    public static boolean printerReady = false;
    public final int stateCode = 0;
    protected Location currentLocation;
    /**
     * Last smoothed position that passed acceptLocation; it stays null until the first fix is
     * accepted.
     */
    protected Location filteredLocation;
    /**
     * Speed of the last accepted fix, fed to the filter as the expected speed of the next one.
     */
    float lastSpeed = 0;
    int retryCount = 0;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private boolean requestingLocationUpdates;
    private String lastUpdatedTime;
    private LocationSettingsRequest settingsRequest;
    private FusedLocationProviderClient locationClient;
    private SettingsClient settingsClient;
    ArrayList<Location> acceptedLocations;
    ArrayList<Location> invalidLocations;
    ArrayList<Location> staleLocations;
    ArrayList<Location> lowAccuracyLocations;
    ArrayList<Location> outlierLocations;
    long timeOffset;
    /**
     * Smoothing filter fed by acceptLocation. It is rebuilt in onViewCreated, and again after
     * repeated outlier rejections.
     */
    LocationFilter locationFilter;
    public DiscountDynamic discount;
    public AidlPrinter printer = null;
    public AidlMagCard magCardReader = null;
    private String printLabel = "";
    public Bitmap logoBitmap;
    private ProgressDialog progressDialog;
    /**
     * Connection used by bindDeviceService; once the service binds, its binder is wrapped and
     * handed to initPeripherals to get the printer and the card reader.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves printer and magCardReader null, so the print and card methods
            // are usable only after this has run with a real binder.
            if (service != null) {
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(service);
                initPeripherals(serviceManager);
            }
        }
    };


    /**
     * Decides whether a fix is good enough, filing every rejected fix in the list for its reason,
     * and on success stores the filter output in filteredLocation. Checks run cheapest first: age,
     * then accuracy, then the filter. For example, a six-second-old fix goes to staleLocations, an
     * accuracy of 0 to invalidLocations and an accuracy of 15 metres to lowAccuracyLocations, and
     * none of these reach the filter.
     */
    private boolean acceptLocation(Location location) {
        if (locationAgeMillis(location) > 5000) {
            staleLocations.add(location);
            return false;
        }
        if (location.getAccuracy() <= 0) {
            invalidLocations.add(location);
            return false;
        }
        if (location.getAccuracy() > 10) {
            lowAccuracyLocations.add(location);
            return false;
        }

        // The fix time in elapsed-realtime milliseconds, shifted by timeOffset, is the timestamp
        // the filter uses to weigh this fix against the previous one.
        long timestampDeltaMillis = (location.getElapsedRealtimeNanos() / 1000000) - timeOffset;
        float speedMetersPerSec = lastSpeed; // Assume same speed in as out for now...
        // A stored speed of 0 is replaced by 3 metres per second so the filter always gets a
        // non-zero speed. This happens before the first accepted fix, or when the last accepted
        // fix reported standing still.
        if (speedMetersPerSec == 0) {
            speedMetersPerSec = 3;
        }
        locationFilter.process(location.getLatitude(),
                location.getLongitude(), location.getAccuracy(),
                timestampDeltaMillis,
                speedMetersPerSec);
        double latitudeOut = locationFilter.getLatitude();
        double longitudeOut = locationFilter.getLongitude();
        // This provider-less Location only carries the filter output so that distanceTo can
        // compare it with the raw fix.
        Location filteredLocationInput = new Location("");
        filteredLocationInput.setLatitude(latitudeOut);
        filteredLocationInput.setLongitude(longitudeOut);

        // Distance between the filter's new estimate and the raw fix. More than 60 metres means
        // the fix disagrees with the track; an 80-metre gap, for example, is filed as an outlier
        // and not accepted.
        float distanceChange = filteredLocationInput.distanceTo(location);
        if (distanceChange > 60) {
            locationFilter.rejectCount++;
            // On the fourth consecutive rejection the filter is replaced, so a real move that the
            // old estimate kept rejecting is followed from scratch. Any accepted fix resets the
            // counter to 0 below.
            if (locationFilter.rejectCount > 3) {
                // Filter keeps rejecting. Resetting
                locationFilter = new LocationFilter(3);
            }
            outlierLocations.add(location);
            return false;
        } else {
            // Filter output is close to the new input, so we know we're good
            locationFilter.rejectCount = 0;
        }
        // Only the smoothed latitude and longitude are stored, without time, accuracy or speed;
        // the raw fix's speed is kept separately for the next call.
        filteredLocation = filteredLocationInput;
        lastSpeed = location.getSpeed();
        acceptedLocations.add(location);
        return true;
    }

    /**
     * Age of a fix in milliseconds. From API 17 it compares elapsed-realtime clocks, which ignore
     * wall-clock changes; for example, now at 120000 ms and the fix at 114000 ms gives 6000 ms,
     * which acceptLocation treats as stale. Older devices fall back to wall-clock time.
     */
    @SuppressLint("NewApi")
    private long locationAgeMillis(Location location) {
        long locationAgeMillis = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            long nowNanos = SystemClock.elapsedRealtimeNanos();
            long locationNanos = location.getElapsedRealtimeNanos();
            locationAgeMillis = (nowNanos / 1000000) - (locationNanos / 1000000);
        } else {
            long now = System.currentTimeMillis();
            long locationTime = location.getTime();
            locationAgeMillis = now - locationTime;
        }
        return locationAgeMillis;
    }

    /**
     * Prints contents, and once the printer reports it finished, prints bitmap alone through
     * printBitmapOnly, which ends with the thank-you footer. A printer error stops the chain after
     * showing the error code.
     */
    private void printTextAndBitmap(String contents, Bitmap bitmap) {
        try {
            printer.setPrinterGray(3);
            printer.printText(new ArrayList<PrintItemObj>() {{
                this.add(new PrintItemObj(contents));
            }}, new AidlPrinterListener.Stub() {
                @Override
                public void onError(int errorCode) throws RemoteException {
                    // Printer callbacks arrive on a binder thread, which has no looper for a Toast.
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "onError" + errorCode, Toast.LENGTH_LONG).show());
                }

                @Override
                public void onPrintFinish() throws RemoteException {
                    printBitmapOnly(bitmap);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "printText " + printLabel, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Prints bitmap at offset 25, then prints the thank-you footer whether the bitmap finished,
     * reported an error or the call threw, so a failed image does not stop the receipt's ending.
     */
    private void printBitmapWithFooter(Bitmap bitmap){
        try {
            printer.printBmp(25, bitmap.getWidth(), bitmap.getHeight(), bitmap, new AidlPrinterListener.Stub() {
                @Override
                public void onError(int errorCode) throws RemoteException {
                    printTextAndContinue(ReceiptUtil.thankYouFooter(), true, null);
                }

                @Override
                public void onPrintFinish() throws RemoteException {
                    printTextAndContinue(ReceiptUtil.thankYouFooter(), true, null);
                }
            });
        } catch (RemoteException e) {
            printTextAndContinue(ReceiptUtil.thankYouFooter(), true, null);
            e.printStackTrace();
        }
    }


    /**
     * Prints contents and picks the next step in the finish callback. With force false it
     * continues with footerBitmap if one is given, or else with the thank-you footer. The footer
     * itself is printed with force true, which ends the chain. A printer error prints nothing
     * further.
     */
    private void printTextAndContinue(String contents, boolean force, Bitmap footerBitmap) {
        try {
            printer.setPrinterGray(3);
            printer.printText(new ArrayList<PrintItemObj>() {{
                this.add(new PrintItemObj(contents));
            }}, new AidlPrinterListener.Stub() {
                @Override
                public void onError(int errorCode) throws RemoteException {
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "onError" + errorCode, Toast.LENGTH_LONG).show());
                }

                @Override
                public void onPrintFinish() throws RemoteException {
                    if(!force){
                        if(footerBitmap != null){
                            printBitmapWithFooter(footerBitmap);
                        }
                        else {
                            printTextAndContinue(ReceiptUtil.thankYouFooter(), true, null);
                        }
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "printText " + printLabel, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Trims the location tracking lists once they grow past 40 elements.
     */
    private void trimLocationLists() {
        // Called from the location callback before each fix is classified. The accepted, stale and
        // invalid lists start removing at index 1, keeping their oldest entry, while the
        // low-accuracy and outlier lists start at index 30, keeping their first 30 entries. In
        // every loop the last 10 positions are left in place.
        int acceptedSize = acceptedLocations.size();
        if (acceptedSize > 40) {
            for (int i = 1; i < acceptedLocations.size() - 10; i++) {
                acceptedLocations.remove(i);
            }
        }

        if (staleLocations.size() > 40) {
            for (int i = 1; i < staleLocations.size() - 10; i++) {
                staleLocations.remove(i);
            }
        }

        if (invalidLocations.size() > 40) {
            for (int i = 1; i < invalidLocations.size() - 10; i++) {
                invalidLocations.remove(i);
            }
        }

        if (lowAccuracyLocations.size() > 40) {
            for (int i = 30; i < lowAccuracyLocations.size() - 10; i++) {
                lowAccuracyLocations.remove(i);
            }
        }

        if (outlierLocations.size() > 40) {
            for (int i = 30; i < outlierLocations.size() - 10; i++) {
                outlierLocations.remove(i);
            }
        }
    }



    private void requestLocationUpdates() {
        // Checks the device settings against settingsRequest first, and requests updates only if
        // they already satisfy locationRequest. Updates are delivered on the looper of the thread
        // running the success listener. setupLocationTracking must have built all three objects
        // before this runs.
        settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // The status code decides the outcome. Unavailable settings clear the
                        // requesting flag so startLocationTracking can try again; a resolvable
                        // failure shows the system dialog; any other code leaves the flag set.
                        int statusCode = ((ApiException) e).getStatusCode();
                        // Settings change unavailable
                        if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                            requestingLocationUpdates = false;
                        }
                        // Location is off: the system dialog asks to turn it on and answers in
                        // onActivityResult with request code 1.
                        if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(getActivity(), 1);
                            } catch (IntentSender.SendIntentException sie) {
                                Log.i("location", "PendingIntent unable to execute request.");
                            }
                        }
                    }
                });
    }

    /**
     * Reads only keys that onSaveInstanceState wrote; a missing key leaves the value that
     * onViewCreated has just set.
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Update the value of requestingLocationUpdates from the Bundle.
            if (savedInstanceState.keySet().contains("requesting-location-updates")) {
                requestingLocationUpdates = savedInstanceState.getBoolean("requesting-location-updates");
            }

            if (savedInstanceState.keySet().contains("location")) {
                currentLocation = savedInstanceState.getParcelable("location");
            }

            if (savedInstanceState.keySet().contains("last-updated-time-string")) {
                lastUpdatedTime = savedInstanceState.getString("last-updated-time-string");
            }
        }

    }



    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    /**
     * Uses a {@link com.google.android.gms.location.LocationSettingsRequest.Builder} to build
     * a {@link com.google.android.gms.location.LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    /* Turns an implicit service intent into an explicit one when exactly one service matches it */
    public static Intent createExplicitIntent(Context context, Intent implicitIntent) {
        // Returns null when no service, or more than one service, matches, so the caller binds
        // only to a single match. The copy keeps the implicit intent's action and extras and adds
        // the component.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    protected abstract int getLayoutResId();

    /**
     * Creates a callback for receiving location events.
     */
    private void createLocationCallback() {
        // Always records the newest raw fix and its time, then forwards one location to
        // onLocationChanged. It sends the filtered fix when accepted; otherwise the raw fix if it
        // is precise, else the last filtered fix, else the raw fix. Exceptions inside are logged,
        // so a bad fix does not stop later callbacks.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                currentLocation = locationResult.getLastLocation();
                lastUpdatedTime = DateFormat.getTimeInstance().format(new Date());
                trimLocationLists();
                boolean accepted = acceptLocation(locationResult.getLastLocation());
                try {
                    if (accepted) {
                        onLocationChanged(filteredLocation);
                    } else {
                        String latStr = Double.toString(Math.abs(currentLocation.getLatitude()));
                        String lngStr = Double.toString(Math.abs(currentLocation.getLongitude()));
                        int indexOfDecLat = latStr.indexOf('.');
                        int indexOfDecLon = lngStr.indexOf('.');
                        // Counts the decimal digits of each absolute coordinate as printed; for
                        // example, "12.3456789" has length 10 and its point at index 2, giving 10
                        // - 2 - 1 = 7 digits.
                        int numDigitsAfterDecLat = (latStr.length() - indexOfDecLat) - 1;
                        int numDigitsAfterDecLon = (lngStr.length() - indexOfDecLon) - 1;

                        // A rejected raw fix is still forwarded when both coordinates show at
                        // least 7 decimals. Otherwise the previous smoothed position is preferred,
                        // and the raw fix is used only when nothing has been accepted yet.
                        if (numDigitsAfterDecLat >= 7 && numDigitsAfterDecLon >= 7) {
                            onLocationChanged(currentLocation);
                        } else if (filteredLocation != null) {
                            onLocationChanged(filteredLocation);
                        } else {
                            onLocationChanged(currentLocation);
                        }
                    }

                } catch (Exception ex) {
                    Log.d("Exception", "--------------------------------: " + ex.getLocalizedMessage());
                }
            }
        };
    }

    /**
     * Asks for updates about every 10 seconds but accepts them as often as every 5 seconds, at
     * high accuracy. buildLocationSettingsRequest reads this request, so it must be created first.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void stopLocationTracking() {
        removeLocationUpdates();
    }

    /**
     * Returns null when hosted by any other activity, so the helpers below check the result before
     * using its fields.
     */
    protected AppActivity getAppActivity() {
        if (getActivity() instanceof AppActivity) {
            return (AppActivity) getActivity();
        }
        return null;
    }

    /**
     * When the host has no database manager, a new DatabaseManager is built on each call, so that
     * fallback instance is not shared between calls.
     */
    protected DatabaseManager getSettingsData() {
        if (getAppActivity() != null && getAppActivity().databaseManager != null) {
            return getAppActivity().databaseManager;
        }
        else {
            return new DatabaseManager();
        }

    }

    protected MainActivity getMainActivity() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    /**
     * Returns the host's restClient as it is, even when that field is null. A new client is built
     * only when the host is not an AppActivity.
     */
    protected RestClient getRestClient() {
        if (getAppActivity() != null) {
            return getAppActivity().restClient;
        }
        return new RestClient(getActivity(), getSettingsData());
    }

    /**
     * Does nothing until initPeripherals has set the card reader. Only a successful read is acted
     * on; errors, timeout, cancel and track failure are ignored.
     */
    public void searchMagCard() {
        if (magCardReader != null) {
            try {
                magCardReader.searchCard(6000, new MagCardListener.Stub() {
                    @Override
                    public void onError(int errorCode) throws RemoteException {

                    }

                    @Override
                    public void onSuccess(TrackData trackData) throws RemoteException {
                        // The first two characters of the expiry string go to expiryMonth and the
                        // next two to expiryYear, so at least four characters are expected.
                        String expiry = trackData.getExpiryDate();
                        onCardRead(trackData.getCardno(), expiry.substring(0, 2), expiry.substring(2, 4));
                    }

                    @Override
                    public void onTimeout() throws RemoteException {

                    }

                    @Override
                    public void onCanceled() throws RemoteException {

                    }

                    @Override
                    public void onGetTrackFail() throws RemoteException {

                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Dismisses only the dialog most recently created by showProgress or showCancellableProgress.
     * Failures such as a window already gone are logged and ignored.
     */
    protected void dismissProgress() {
        try {
            if (progressDialog != null && !isDetached()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            Log.d("Exception", "-----------BAseFragment: " + ex.getMessage());
        }
    }

    /**
     * Each call replaces progressDialog with a new dialog, so an earlier dialog still showing can
     * no longer be reached by dismissProgress; the IfIdle variants avoid this. The themed
     * constructor is tried first, with the default theme as fallback.
     */
    protected void showProgress(String message, boolean isCancelable) {
        try {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception ex) {
            progressDialog = new ProgressDialog(getActivity());
        }
        // Without an activity, the dialog is created but never shown.
        if (getActivity() == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("" + message);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        progressDialog.show();
    }
    protected void showCancellableProgress(String message, boolean isCancelable) {
        try {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception ex) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (getActivity() == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("" + message);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        // The Cancel button only dismisses the dialog; it stops no work that the dialog stood for.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissProgress();
            }
        });
        progressDialog.show();
    }



    public void connectDevice(){
        bindDeviceService();
    }

    /**
     * The logo comes from the first stored company only. With no company nothing loads, and
     * logoBitmap keeps its value.
     */
    public void loadCompanyLogo(ImageView image) {

        List<Company> companyList = getSettingsData().getCompanies();
        Company company = null;
        if (companyList != null && companyList.size() > 0) {
            company = companyList.get(0);
        }
        if (company != null) {
            Log.d("CompanyURL", "---------------: " + company.getLogoUrl());
            // Loading is asynchronous and logoBitmap is set only in this callback, so a receipt
            // printed before it arrives goes out without the logo.
            ImageLoader.load(company.getLogoUrl(), image, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    logoBitmap = bitmap;
                    if(logoBitmap != null){
                        // The loaded image is passed through BitmapScaler.scale with 150 and
                        // addCaption with an empty caption and 10. The result becomes the logo
                        // that printReceipt prints.
                        BitmapScaler bitmapScaler = new BitmapScaler();
                        bitmap = bitmapScaler.scale(logoBitmap, 150);
                        logoBitmap = bitmapScaler.addCaption(bitmap, "", 10);

                    }
                }
            });
        }
    }

    /**
     * Each peripheral is fetched in its own try, so a failure getting the printer still lets the
     * card reader be set, and the reverse.
     */
    public void initPeripherals(AidlDeviceService serviceManager) {
        try {
            printer = AidlPrinter.Stub.asInterface(serviceManager.getPrinter());
            printerReady = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        try {
            magCardReader = AidlMagCard.Stub.asInterface(serviceManager.getMagCardReader());

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses. It is called from the card reader's listener on a binder thread,
     * not on the main thread.
     */
    public void onCardRead(String cardNumber, String expiryMonth, String expiryYear){

    }

    /**
     * Prints bitmap at offset 0, and when it finishes, the thank-you footer. A printer error ends
     * the chain without any message.
     */
    public void printBitmapOnly(Bitmap bitmap){
        {
            try {
                printer.setPrinterGray(3);
                printer.printBmp(0, bitmap.getWidth(), bitmap.getHeight(), bitmap, new AidlPrinterListener.Stub() {
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        printTextAndContinue(ReceiptUtil.thankYouFooter(), true, null);
                    }
                    @Override
                    public void onError(int errorCode) throws RemoteException {
                    }
                });
            } catch (RemoteException e) {
                printTextAndContinue(ReceiptUtil.thankYouFooter(), true, null);
                e.printStackTrace();
            }
        }

    }


    /**
     * Starts the chain of bitmap, contents, footerBitmap and thank-you footer, each step beginning
     * in the finish callback of the one before. footerBitmap is printed through printBitmapOnly,
     * which reads its size, so it must not be null.
     */
    public void printBitmapThenText(Bitmap bitmap, String contents, Bitmap footerBitmap) {
        try {
            printer.setPrinterGray(3);
            printer.printBmp(0, bitmap.getWidth(), bitmap.getHeight(), bitmap, new AidlPrinterListener.Stub() {
                @Override
                public void onPrintFinish() throws RemoteException {
                    printTextAndBitmap(contents, footerBitmap);
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "onError" + errorCode, Toast.LENGTH_LONG).show());
                }
            });
        } catch (RemoteException e) {
            printTextAndContinue(ReceiptUtil.thankYouFooter(), true, null);
            e.printStackTrace();
        }
    }

    /**
     * Prints the logo if loaded, then contents with force false. That continues to footerBitmap at
     * offset 25 and then the thank-you footer, or goes straight to the footer when footerBitmap is
     * null. A logo error or exception still prints the body, so a missing logo does not hold back
     * the receipt text.
     */
    public void printReceipt(String contents, Bitmap footerBitmap) {
        try {
            if(logoBitmap == null){
                printTextAndContinue(contents, false, footerBitmap);
                return;
            }
                printer.setPrinterGray(3);
                printer.printBmp(0, logoBitmap.getWidth(), logoBitmap.getHeight(), logoBitmap, new AidlPrinterListener.Stub() {
                    @Override
                    public void onPrintFinish() throws RemoteException {
                        printTextAndContinue(contents, false, footerBitmap);
                    }

                    @Override
                    public void onError(int errorCode) throws RemoteException {
                        printTextAndContinue(contents, false, footerBitmap);
                    }
                });
        } catch (RemoteException e) {
            printTextAndContinue(contents, false, footerBitmap);
            e.printStackTrace();
        }
    }

    public void clearLogo(){
        logoBitmap = null;
    }

    /**
     * Stretches bm to 250 by 100 pixels whatever its aspect ratio. For example, 500 by 200 scales
     * by 0.5 on both axes, while 250 by 250 is squashed to 250 by 100.
     */
    public Bitmap scaleBitmapToReceipt(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) 250 / width, (float) 100 / height);

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

    }

    /**
     * Produces the same 250 by 100 result as scaleBitmapToReceipt.
     */
    public Bitmap scaleBitmapToReceiptCopy(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) 250 / width, (float) 100 / height);

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

    }

    /**
     * Opens a new dialog only when none exists or the current one is hidden, so repeated calls do
     * not stack dialogs that dismissProgress could no longer reach.
     */
    protected void showProgressIfIdle(String message, boolean isCancelable) {
        if (progressDialog == null) {
            showProgress(message, isCancelable);
        } else if (!progressDialog.isShowing()) {
            showProgress(message, isCancelable);
        }
    }
    protected void showCancellableProgressIfIdle(String message, boolean isCancelable) {
        if (progressDialog == null) {
            showCancellableProgress(message, isCancelable);
        } else if (!progressDialog.isShowing()) {
            showCancellableProgress(message, isCancelable);
        }
    }

    /**
     * The flag is set before the asynchronous settings check, so a second call made meanwhile does
     * not request updates twice.
     */
    protected void startLocationTracking() {
        if (!requestingLocationUpdates) {
            requestingLocationUpdates = true;
            requestLocationUpdates();
        }
    }


    /**
     * The flag is cleared only when removal completes, so until then a start call is ignored.
     */
    protected void removeLocationUpdates() {
        if (!requestingLocationUpdates) {
            return;
        }
        locationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        requestingLocationUpdates = false;
                    }
                });
    }


    /**
     * Request code 1 is the one requestLocationUpdates passes to the settings dialog. Accepting
     * the dialog goes back to startLocationTracking; refusing it reports a null location through
     * onLocationChanged, which also clears the shared lastLocation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        startLocationTracking();
                        break;
                    case Activity.RESULT_CANCELED:
                        onLocationChanged(null);
                        break;
                }
                break;
        }
    }

    /**
     * When the activity is missing or finishing, no view is created. The framework calls
     * onViewCreated only for a non-null view, so the location clients are not created either.
     * packageName is recorded for static use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            View v = inflater.inflate(getLayoutResId(), null);
            packageName = getActivity().getPackageName();
            return v;
        }

        return null;
    }

    /**
     * Subclasses overriding this should call super so that currentLocation and the shared
     * lastLocation stay current.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        lastLocation = location;
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Handles only request code 5005 with at least one result. Granting the first permission
        // builds the request objects but does not start updates; startLocationTracking is still
        // needed.
        if (requestCode == 5005 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Start updates.
                setupLocationTracking();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys match those that restoreFromBundle reads. A null currentLocation or time
        // string is stored as null.
        savedInstanceState.putBoolean("requesting-location-updates", requestingLocationUpdates);
        savedInstanceState.putParcelable("location", currentLocation);
        savedInstanceState.putString("last-updated-time-string", lastUpdatedTime);
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Subclass views are set up before the location state is reset and restored below.
        initViews(rootView, savedInstanceState);


        // Used to check if the user is requesting location updates.
        requestingLocationUpdates = false;

        // Used to check the last time the device location was requested.
        lastUpdatedTime = "";

        // Restoring after the defaults lets saved values take precedence over them.
        restoreFromBundle(savedInstanceState);

        acceptedLocations = new ArrayList<>();
        invalidLocations = new ArrayList<>();
        staleLocations = new ArrayList<>();
        lowAccuracyLocations = new ArrayList<>();
        outlierLocations = new ArrayList<>();
        // The history lists and the filter start fresh each time the view is created, because they
        // are not saved in the bundle.
        locationFilter = new LocationFilter(3);
        acceptedLocations.clear();
        staleLocations.clear();
        invalidLocations.clear();
        lowAccuracyLocations.clear();
        outlierLocations.clear();

        // Initialize location clients
        locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Both clients are tied to the host activity. requestLocationUpdates and
        // removeLocationUpdates use them, so tracking works only after this view setup.
        settingsClient = LocationServices.getSettingsClient(getActivity());

    }

    /**
     * Binds to the service found by this action. When exactly one service matches, the binding
     * reaches serviceConnection and so initPeripherals. No match leaves the printer unset without
     * notice, and any exception is printed and ignored.
     */
    public void bindDeviceService() {
        try {
            Intent intent = new Intent();
            intent.setAction("topwise_cloudpos_device_service");
            Intent explicitIntent = createExplicitIntent(getActivity(), intent);
            if(explicitIntent != null){
                explicitIntent = new Intent(createExplicitIntent(getActivity(), intent));
            }
            if (explicitIntent != null)
                getActivity().bindService(explicitIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run before startLocationTracking. It builds the request, then the callback, then the
     * settings request, which reads the request and so comes last. It does not start updates
     * itself.
     */
    protected void setupLocationTracking() {
        // Create the location request to start receiving updates
        createLocationRequest();
        createLocationCallback();
        // Create LocationSettingsRequest object using location request
        buildLocationSettingsRequest();
    }


}

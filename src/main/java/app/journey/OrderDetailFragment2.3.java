package app.journey;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import app.printing.AppActivity;
import app.data.ApiResponse;
import app.data.DatabaseManager;
import app.data.RestClient;
import app.callback.ResultCallback;
import app.receipt.CallUtils;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;
import app.receipt.ReceiptUtil;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.order.PrinterSelectDialog;
import app.action.ActionListener;
import app.permissions.PermissionRequest2;
import app.permissions.PermissionUtils;
import app.helper.PermissionHelper;
import app.ui.LoginDialog;
import app.ui.OrderActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Dialog showing an order, with location, permission and styling helpers.
public class OrderDetailFragment2 extends DialogFragment implements View.OnClickListener, AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>, View.OnTouchListener, JourneyLocator.JourneyCallback {
    /**
     * These static fields are set by newInstance and shared by every instance, so a later call
     * replaces the order, host and listeners that an already open dialog reads.
     */
    private static LoginDialog detailCallback;
    public static Order currentOrder;
    private static OrderActionListener repository;
    public static AppActivity host;
    public static MainActivity mainActivity;
    protected DatabaseManager orderRepository;
    private List<Order> orders = new ArrayList<>();

    private int cameraRequestCode = 2;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;


    private double latitude = 0.0;
    private double longitude = 0.0;
    private String address = "Not Found.";

    private Location lastLocation;
    private String locationName;
    private String customerName;
    private String customerPhone;

    private AppPrefs dutyManager;
    private Company company;
    private ImageView hintIcon;

    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();

    Bitmap bitmap = null;

    private void loadBitmap() {
        // Nothing runs after printing finishes, because the completion callback is empty.
        PermissionHelper.printBitmap(bitmap, getActivity(),
                PrinterSelectDialog.printerConnector,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onComplete() {
                    }
                }
        );

    }

    private void updateLocationIcon() {
        // When hints are off, the icon is hidden and the help status is saved as false, so the
        // tint below turns grey. A null company leaves both untouched.
        if (company != null && company.getIs_hint_enable() != 1) {
            hintIcon.setVisibility(View.GONE);
            dutyManager.saveHelpStatus(getActivity(), false);
        }

        if (getActivity() != null) {
            if (!dutyManager.isHelpStatus(getActivity())) {
                hintIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.light_grey), PorterDuff.Mode.SRC_IN);
            } else {
                hintIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.accept), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Both branches make the same request. The rationale check only decides whether the request is
     * logged.
     */
    private void requestLocationPermission() {
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocationPermission2();
        } else {
            Log.i("order_dialog", "Requesting permission");
            requestLocationPermission2();
        }
    }

    /**
     * Only coarse location is checked, so a fine-only grant is not looked at.
     */
    private boolean hasLocationPermission() {
        int permission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCallPermission() {
        PermissionRequest2 permissionRequest = new PermissionRequest2.PermissionRequestBuilder(getActivity(),
                CallUtils.callPhoneRequestCode, Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();

        PermissionUtils.requestPermissions(permissionRequest);
    }

    /**
     * This only builds a path and creates no file on disk. The name comes from the current
     * milliseconds, so two calls within the same millisecond get the same file.
     */
    private File createPhotoFile() {

        // Create a file name
        String timeStamp = System.currentTimeMillis() + "";
        String imageFileName = "photo_" + timeStamp + ".jpg";

        // Use a "camera" folder in the app's external pictures directory
        File storageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // Create and return the file
        File file = new File(storageDir, imageFileName);
        return file;

    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                lastLocation = locationResult.getLastLocation();

                // getLastLocation can be null, so both geocoding steps run only after a real fix.
                if (lastLocation != null) {
                    geocodeCurrentLocation();
                    reverseGeocodeCurrentLocation();

                }
            }
        };
    }

    private void setSecondaryBackground(View view) {
        // Only non-empty colours are parsed. Color.parseColor accepts forms like "#1A2B3C" and
        // throws IllegalArgumentException for anything else.
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    private void configureLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.Y1(10000L);
        locationRequest.X1(5000L);
        locationRequest.a2(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void applyButtonTint(ImageView view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            androidx.core.widget.ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(Color.parseColor(company.getButtonsBackgroundColour())));
        }
    }

    public static OrderDetailFragment2 newInstance(FragmentManager fm,
                                                   Order order,
                                                   AppActivity host, MainActivity mainActivity,
                                                   LoginDialog callback,
                                                   OrderActionListener repository1) {
        OrderDetailFragment2 fragment = new OrderDetailFragment2();
        // The arguments go into static fields before show, because they are not passed to the
        // fragment itself.
        currentOrder = order;
        detailCallback = callback;
        repository = repository1;
        OrderDetailFragment2.host = host;
        OrderDetailFragment2.mainActivity = mainActivity;


        fragment.show(fm, "order_dialog");
        return fragment;
    }

    private void applyCardBackground(CardView view) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }


    /**
     * Source order for the arrival point is the device fix, then the company's country coordinates
     * and name. When neither exists, an online call stops with a toast. Offline it goes on with
     * 0.0, 0.0 and an empty address.
     */
    private void markArrived(long orderID, Order order1) {
        double scheduledLat = 0.0, scheduledLng = 0.0;
        String scheduledAddress = "";

        // Current location
        if (lastLocation != null) {
            scheduledLat = lastLocation.getLatitude();
            scheduledLng = lastLocation.getLongitude();
            scheduledAddress = locationName;
        } else if (company != null) {
            // fallback company location
            scheduledLat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            scheduledLng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            scheduledAddress = company.getCompanyObject().getName();
        } else {
            if (NetworkState.getInstance().isConnected()) {
                if (getActivity() != null) {
                    String error = ReceiptUtil.getLabel("Current location not found. " +
                            "Please enable your device location", languageLabels);
                    Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                }
                return; // Exit if no location is available
            }
        }
        // Online, the server is updated and the order list is fetched again with this fragment as
        // the callback. Offline, only the local copy changes.
        if (NetworkState.getInstance().isConnected()) {

            // update order online
            ProgressDialogHelper.show(getActivity(), "Please wait...");
            new RestClient(getActivity()).updateOrderStatus(orderID, scheduledLat, scheduledLng,
                    scheduledAddress, 0, 1, "",
                    "", "", new ResultCallback<ApiResponse>() {
                        @Override
                        public void onResult(ApiResponse result, boolean success,
                                             String message) {
                            ProgressDialogHelper.dismiss();
                            if (success) {
                                RestClient client = new RestClient(getContext());
                                client.fetchOrders(OrderDetailFragment2.this,
                                        orderRepository, OrderDetailFragment2.this);
                            } else {
                                try {
                                    if (getActivity() != null) {
                                        // A failure message is expected to be JSON carrying a
                                        // "data" string. Any other text throws JSONException,
                                        // which is only logged, so no toast appears.
                                        JSONObject jsonObject = new JSONObject(message);
                                        String statusMessage = jsonObject.getString("data");
                                        Toast.makeText(getActivity(), statusMessage,
                                                Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {

            // Save arrival coordinates in the order object
            order1.setArrived_latitude(scheduledLat + "");
            order1.setArrived_longitude(scheduledLng + "");
            order1.setArrived_address(scheduledAddress + "");
            order1.setIs_order_arrived(1);
            // The locality and sub_locality fields carry the customer name and phone here.
            order1.setLocality(customerName);
            order1.setSub_locality(customerPhone);
            order1.setOrderArrive(true);
            // update order locally
            order1.setSynced(false);
            orderRepository.updateOrder(order1);
            showStatusLayout(3);
        }
    }

    private void applyPrimaryColor(ImageView view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setColorFilter(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * This uses the same fallback order as markArrived, but with no connection check. If no source
     * exists, the fields keep their earlier values, which start as 0.0, 0.0 and "Not Found.".
     */
    private void resolveLocation() {
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            address = locationName;
        } else if (company != null) {
            // fallback company location
            latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            address = company.getCompanyObject().getName();
        } else {
            if (getActivity() != null) {
                String error = ReceiptUtil.getLabel("Current location not found. Please enable your device location", languageLabels);
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
            }
            return; // Exit if no location is available
        }
    }

}

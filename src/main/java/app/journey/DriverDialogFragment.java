/*
 * Supports a driver's order dialog by loading picked photos into five slots, checking location
 * settings before starting fused location updates, launching the EldeNo card payment, and building
 * and printing a receipt. It also derives display text, colours and cash-on-delivery amounts from
 * the stored company record. Most helpers read the shared company field, which loadCompany fills
 * from the first stored company, and the static currentOrder, so calling them before these are set
 * leaves company-dependent values at their defaults. The lastLocation field feeds both address
 * lookup helpers, and photoSlot must be set before loadPhoto runs.
 */
package app.journey;

import android.Manifest;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.MimeTypeFilter;

import com.caysn.autoreplyprint.caprint.CAPrinterConnector;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.eldeno.EldeNoActivity;
import app.bitmap.BitmapHolder;
import app.callback.ResultCallback;
import app.data.DatabaseManager;
import app.listener.ActionListener;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.order.PrinterSelectDialog;
import app.printing.AppActivity;
import app.receipt.MediaType2;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

// This file shows part of the DriverDialogFragment class, covering photo loading,
// location tracking and settings checks, payment start, receipt printing, and text and colour
// helpers. Members declared in other parts of the class that this part uses:
//   private static void logMimeType(MediaType2 mediaType)
//   private void printLogo()
//   private Bitmap captureSignature()
//   public Bitmap scaleBitmap(Bitmap bitmap)
public class DriverDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>,
        View.OnTouchListener, JourneyLocator.JourneyCallback {

    /**
     * Static, so every instance shares one order; printReceipt, startPayment,
     * findDeliveryTimeIndex and buildOrderDto all read it and need it non-null.
     */
    public static Order currentOrder;
    private TextView subHeadText;
    private TextView destHeadText;
    private TextView codAmountLabel;
    /**
     * Static activity whose fragment manager shows the printer selection dialog in printReceipt.
     */
    public static AppActivity host;
    private boolean isCourierCompany = false;
    private EditText bidAmountEdit;
    private TextView cardLabel;
    private TextView cashLabel;
    private ImageView companyLogoView;
    private EditText notesEdit;
    private ImageView photo1View;
    private ImageView photo2View;
    private ImageView photo3View;
    private ImageView photo4View;
    /**
     * The five photo bitmaps are filled by loadPhoto, each resized after decoding and shown in the
     * matching image view.
     */
    private Bitmap photo4Bitmap;
    private ImageView photo5View;
    private Bitmap photo5Bitmap;
    private Bitmap photo1Bitmap;
    private Bitmap photo2Bitmap;
    private Bitmap photo3Bitmap;
    private Uri imageUri;
    private EditText amountField;
    private CountDownTimer countDownTimer;
    private Button clearSignatureButton;

    /**
     * Source of the company list that loadCompany reads.
     */
    protected DatabaseManager orderRepository;

    /**
     * Stays null until loadCompany finds a company; the colour, label and amount helpers fall back
     * to defaults while it is null.
     */
    private Company company;

    /**
     * Must be non-null before findDeliveryTimeIndex runs, since it is sized without a null check.
     */
    private List<ArriveTime> arriveTimes;
    private List<Order> orders = new ArrayList<>();
    private int cameraRequestCode = 2;
    /**
     * cardPayment and transactionRef are passed unchanged to ReceiptUtil.buildReceiptBitmap when
     * the receipt is built.
     */
    private int cardPayment = 0;
    private String transactionRef = "";
    private String offlineCardNumber = "";
    // Which photo slot (1-5) a loaded image goes into.
    private int photoSlot = 0;

    // Location related:
    private FusedLocationProviderClient locationClient;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    /**
     * Read by geocodeCurrentLocation and reverseGeocodeCurrentLocation, which both need it
     * non-null.
     */
    private Location lastLocation;

    /**
     * Decodes the whole image at full size with no scaling. The result is null when BitmapFactory
     * cannot decode the data, and an IOException from opening the stream reaches the caller.
     */
    public static Bitmap loadBitmap(Context context, Uri picUri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(picUri);
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        input.close();
        return bitmap;
    }


    /**
     * Holds the last receipt built by printReceipt, which hands it to the printer dialog.
     */
    Bitmap receiptBitmap = null;
    /**
     * Scales the captured signature, stores the logo in BitmapHolder, builds the receipt from
     * currentOrder, then prints straight away if a printer is connected or asks the user to pick
     * one otherwise.
     */
    private void printReceipt(boolean isReprint) {
        Bitmap signature = captureSignature();
        if (signature != null) {
            signature = scaleBitmap(signature);
        }
        Drawable drawable = companyLogoView.getDrawable();
        // The logo view must hold a BitmapDrawable, because the drawable is cast directly.
        Bitmap logo = ((BitmapDrawable) drawable).getBitmap();
        // Stored in the static BitmapHolder.bitmap so printLogo and the printer dialog can read it
        // after this method returns.
        BitmapHolder.bitmap = BitmapHolder.copyOf(logo);
        receiptBitmap = ReceiptUtil.buildReceiptBitmap(currentOrder, isReprint,
                cardPayment, transactionRef);

        CAPrinterConnector cap = PrinterSelectDialog.printerConnector;
        // Reuses the static connector kept by PrinterSelectDialog only when it reports a connected
        // printer; a null connector or a disconnected one leads to the selection dialog.
        if (cap != null && cap.isCurrentConnectedPrinter()) {
            printLogo();
        } else {
            DialogFragment newFragment = new PrinterSelectDialog();
            // The static setters run before show so the dialog already has the receipt, signature
            // and logo bitmaps when it opens.
            PrinterSelectDialog.setCalibrationBitmap(receiptBitmap);
            PrinterSelectDialog.setSelfTestBitmap(signature);
            PrinterSelectDialog.setSampleBitmap(BitmapHolder.bitmap);
            newFragment.show(host.getFragmentManager(), "dialog");
        }

    }

    /**
     * Parses both strings as "dd-MM-yyyy HH:mm:ss" and formats the gap between them. The result
     * stays "00:00:00" when the end is not after the start or either string fails to parse. For
     * example, a gap of 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds, so "01:02:05".
     */
    private String formatDuration(String fromDateStr, String toDateStr) {
        String answer = "00:00:00";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date fromDate = sdf.parse(fromDateStr);
            Date toDate = sdf.parse(toDateStr);

            if (toDate.after(fromDate)) {
                long diffMs = toDate.getTime() - fromDate.getTime();
                if (diffMs < 0) {
                    long diffMs2 = sdf.parse("00-00-0000 24:00:00").getTime() - fromDate.getTime();
                    long diffMs3 = toDate.getTime() - sdf.parse("00-00-0000 00:00:00").getTime();
                    diffMs = diffMs2 + diffMs3;
                }
                // Each remainder removes one larger unit in turn, so the divisions below give the
                // part left for that unit. For example, 90,061,000 ms gives 1 day, 1 hour, 1
                // minute and 1 second, shown as "01:01:01:01".
                long remainingMsAfterDays = diffMs % (24 * 60 * 60 * 1000);
                long remainingMsAfterHours = remainingMsAfterDays % (60 * 60 * 1000);
                long remainingMsAfterMinutes = remainingMsAfterHours % (60 * 1000);

                long days = (diffMs / (24 * 60 * 60 * 1000));
                long hours = (remainingMsAfterDays / (60 * 60 * 1000));
                long minutes = (remainingMsAfterHours / (60 * 1000));
                long seconds = (remainingMsAfterMinutes / (1000));

                // Values below 10 get a leading zero; days is padded only when it is at least 1.
                String dayText = (days > 0 && days < 10) ? "0" + days : "" + days;
                String hourText = (hours >= 0 && hours < 10) ? "0" + hours : "" + hours;
                String minuteText = (minutes >= 0 && minutes < 10) ? "0" + minutes : "" + minutes;
                String secondText = (seconds >= 0 && seconds < 10) ? "0" + seconds : "" + seconds;
                // Leading days and hours are only shown when they are not zero.
                if (days != 0) {
                    answer = dayText + ":" + hourText + ":" + minuteText + ":" + secondText;
                } else if (hours != 0) {
                    answer = hourText + ":" + minuteText + ":" + secondText;
                } else {
                    answer = "00:" + minuteText + ":" + secondText;
                }
            }

        } catch (ParseException pe) {
            // A parse failure is only printed, and the method returns the default "00:00:00".
            pe.printStackTrace();
        }
        return answer;
    }


    // Location:
    private void requestLocationPermission2() {
        // Asks for coarse location with request code 34. Because the request is made on the
        // activity, the result goes to the activity's permission callback rather than to this
        // fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
    }
    private void startPayment(double amount) {
        if (company != null) {
            Gateway pay_eldeno = findGateway("eldeno");
        }
        if (company != null) {
            Gateway pay_eldeno = findGateway("eldeno");
            // EldeNo is started only when a non-empty mobile SDK server key is set. The result
            // comes back to this fragment with request code 4001. When company is null, nothing
            // happens and no message is shown.
            if (pay_eldeno != null && pay_eldeno.getMobile_sdk_server_key() != null && pay_eldeno.getMobile_sdk_server_key().length() > 0) {
                Intent in = new Intent(getActivity(), EldeNoActivity.class);
                // currentOrder must be non-null here, because its id is read without a check.
                in.putExtra("Orderid", DriverDialogFragment.currentOrder.getId());
                in.putExtra("profile_id", pay_eldeno.getProfile_id());
                in.putExtra("server_key", pay_eldeno.getMobile_sdk_server_key());
                in.putExtra("client_key", pay_eldeno.getMobile_sdk_client_key());
                // The amount travels as a double extra, and EldeNoActivity reads it under the
                // "order_amount" key.
                in.putExtra("order_amount", amount);
                startActivityForResult(in, 4001);
            } else {
                Toast.makeText(getActivity(), "Please set Eldeno keys.", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Needs settingsClient, locationSettingsRequest, locationRequest and locationCallback to be
     * set up first. Both listeners are tied to the activity, so the Tasks API drops them when the
     * activity stops.
     */
    private void checkLocationSettings() {
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i("order_dialog", "All location settings are satisfied.");
                        // Updates are delivered on the looper of the thread that runs this success
                        // callback.
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Assumes every failure is an ApiException, since the cast is unchecked.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                Log.i("order_dialog", "Location settings are not satisfied. Attempting to upgrade location settings ");
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // Shows the system dialog that lets the user change settings;
                                    // its result goes to the activity's onActivityResult with
                                    // request code 1.
                                    rae.startResolutionForResult(getActivity(), 1);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i("order_dialog", "PendingIntent unable to execute request.");
                                }
                                break;
                            // This status is only logged and the user sees nothing; any other
                            // status code is ignored.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Log.e("order_dialog", errorMessage);
                        }
                    }
                });
    }
    /**
     * Location.distanceBetween writes the distance in metres into results[0], and the second slot
     * takes the initial bearing. Dividing by 1000 gives kilometres, so 2,500 m returns 2.5.
     */
    private float distanceKm(double lat1, double long1, double lat2, double long2) {
        float[] results = new float[2];
        Location.distanceBetween(lat1, long1, lat2, long2, results);
        return results[0] / 1000;
    }

    /**
     * Takes the first stored company. When the list is null or empty, company keeps whatever value
     * it already had.
     */
    private void loadCompany() {
        List<Company> companies = orderRepository.getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }


    private void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        // The scan result comes back to this fragment's onActivityResult with request code 101.
        startActivityForResult(intent, 101);
    }


    /**
     * Compares names ignoring case, and the last match in the list wins. When company is null or
     * no name matches, it returns a new empty Gateway rather than null. It needs a non-null
     * gateway list and non-null gateway names.
     */
    private Gateway findGateway(String gateway_name) {
        Gateway resultGateway = new Gateway();
        if (company != null) {
            List<Gateway> gateways = company.getGateway();
            for (int i = 0; i < gateways.size(); i++) {
                Gateway gateway = gateways.get(i);
                if (gateway.getGateway_name().equalsIgnoreCase(gateway_name)) {
                    resultGateway = gateway;
                }
            }
        }
        return resultGateway;
    }



    /**
     * Does nothing when the client was never created; otherwise it stops the updates started in
     * checkLocationSettings.
     */
    private void stopLocationUpdates() {
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Reads the MIME type from the content resolver and maps it through MediaType2.fromMimeType.
     * The MimeTypeFilter check for image or video types is only logged and does not change the
     * result. An IllegalArgumentException from the mapping shows a toast and leaves the result
     * empty.
     */
    private Optional<MediaType2> resolveMediaType(Uri uri) {
        ContentResolver cR = getActivity().getContentResolver();
        String type = cR.getType(uri);
        Log.d("order_dialog", "type: " + type + " mimeType: " + MimeTypeMap.getSingleton().getExtensionFromMimeType(type));
        Optional<MediaType2> result = Optional.empty();
        try {
            Log.d("order_dialog", "MimeTypeFilter.matches " + MimeTypeFilter.matches(type, new String[]{"image/*","video/*"}));
            result = MediaType2.fromMimeType(type);
        } catch (IllegalArgumentException e) {
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
        // logMimeType runs only when a type was resolved.
        result.ifPresent(DriverDialogFragment::logMimeType);
        return result;
    }

    /**
     * Does nothing when no timer was ever started.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Returns 0, which is Color.TRANSPARENT, when there is no company or its icon colour is empty.
     * Otherwise the value goes through Color.parseColor, so "#FF0000" gives opaque red, and text
     * it cannot parse throws IllegalArgumentException.
     */
    private int iconColour() {
        if (company != null) {
            if (company.getIconColour().length() > 0) {
                return Color.parseColor(company.getIconColour());
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Sets the currency label at once on the calling thread, then posts the translated texts to
     * the main thread. Each text is looked up by its English key in languageLabels.
     */
    private void updateLabels() {
        // Default currency code, used until a company supplies its own.
        String currency = "AED";
        if (company != null) {
            currency = company.getCompany_currency().getCurrencyCode();
        }
        cashLabel.setText(currency);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With an empty label list the views keep their current texts and hints.
                if (languageLabels != null && languageLabels.size() > 0) {
                    cardLabel.setText(ReceiptUtil.translateLabelFromList("Card", languageLabels));
                    clearSignatureButton.setText(ReceiptUtil.translateLabelFromList("Clear Signature", languageLabels));
                    amountField.setHint(ReceiptUtil.translateLabelFromList("Enter Amount", languageLabels));
                    notesEdit.setHint(ReceiptUtil.translateLabelFromList("Enter Notes", languageLabels));
                    subHeadText.setText(ReceiptUtil.translateLabelFromList("Sub Total", languageLabels) + " : ");
                    destHeadText.setText(ReceiptUtil.translateLabelFromList("Destination Charges", languageLabels) + " : ");
                    codAmountLabel.setText(ReceiptUtil.translateLabelFromList("COD Amount", languageLabels) + " : ");
                    bidAmountEdit.setHint((ReceiptUtil.translateLabelFromList("Enter Bid Amount", languageLabels)));
                }
            }
        });
    }

    /**
     * Works like iconColour but reads the menu text colour: 0 when no company or an empty value,
     * otherwise the parsed colour.
     */
    private int menuTextColour() {
        if (company != null) {
            if (company.getMenuTextColour().length() > 0) {
                return Color.parseColor(company.getMenuTextColour());
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Starts empty, so updateLabels applies no translations until the list is filled.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();

    /**
     * Returns the index of the arrive time whose delivery_time equals the bid's minutes with ".00"
     * removed, so "15.00" matches "15". The comparison ignores case, and the last match wins. With
     * no match, a null minutes value or an empty list, the result is 0. The method needs
     * currentOrder and its bid to be non-null.
     */
    private int findDeliveryTimeIndex() {
        int minIndex = 0;
        if (arriveTimes.size() > 0) {
            for (int i = 0; i < arriveTimes.size(); i++) {
                if (currentOrder.getBid().getMins() != null) {
                    if (arriveTimes.get(i).getDelivery_time()!=null && arriveTimes.get(i).getDelivery_time().equalsIgnoreCase(currentOrder.getBid().getMins().replace(".00", ""))) {
                        minIndex = i;
                    }
                }
            }
        }
        return minIndex;
    }




    /**
     * Leaves the text colour unchanged when there is no company or the primary colour is empty.
     * The colour string must be non-null and parseable by Color.parseColor.
     */
    private void applyPrimaryTextColour(TextView pBtn) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                int pcolor = Color.parseColor(company.getPrimaryTextColour());
                pBtn.setTextColor(pcolor);
            }
        }
    }

    /**
     * Same rules as applyPrimaryTextColour, using the company's secondary text colour.
     */
    private void applySecondaryTextColour(TextView pBtn) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                int scolor = Color.parseColor(company.getSecondaryTextColour());
                pBtn.setTextColor(scolor);
            }
        }
    }

    /**
     * Decodes the picked image into the bitmap and view chosen by photoSlot. Any value outside 1
     * to 5, including the default 0, fills slot 1. A successful decode is passed to
     * ReceiptUtil.resizeBitmap with 800 before it is shown. The try-with-resources block closes
     * the stream, and an IOException shows a toast.
     */
    private void loadPhoto(Uri uri) {
        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri)) {
            if (photoSlot == 1) {
                photo1Bitmap = BitmapFactory.decodeStream(inputStream);
                // decodeStream returns null for data it cannot decode, and the view is then
                // cleared by setting a null bitmap.
                if (photo1Bitmap != null) {
                    photo1Bitmap = ReceiptUtil.resizeBitmap(photo1Bitmap, 800);
                }
                photo1View.setImageBitmap(photo1Bitmap);
            } else if (photoSlot == 2) {
                photo2Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo2Bitmap != null) {
                    photo2Bitmap = ReceiptUtil.resizeBitmap(photo2Bitmap, 800);
                }
                photo2View.setImageBitmap(photo2Bitmap);
            } else if (photoSlot == 3) {
                photo3Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo3Bitmap != null) {
                    photo3Bitmap = ReceiptUtil.resizeBitmap(photo3Bitmap, 800);
                }
                photo3View.setImageBitmap(photo3Bitmap);
            } else if (photoSlot == 4) {
                photo4Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo4Bitmap != null) {
                    photo4Bitmap = ReceiptUtil.resizeBitmap(photo4Bitmap, 800);
                }
                photo4View.setImageBitmap(photo4Bitmap);
            } else if (photoSlot == 5) {
                photo5Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo5Bitmap != null) {
                    photo5Bitmap = ReceiptUtil.resizeBitmap(photo5Bitmap, 800);
                }
                photo5View.setImageBitmap(photo5Bitmap);
            } else {
                photo1Bitmap = BitmapFactory.decodeStream(inputStream);
                if (photo1Bitmap != null) {
                    photo1Bitmap = ReceiptUtil.resizeBitmap(photo1Bitmap, 800);
                }
                photo1View.setImageBitmap(photo1Bitmap);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Runs only with a network connection and silently does nothing offline. The AddressLookup
     * result returns through this fragment's AddressListener methods.
     */
    private void geocodeCurrentLocation() {
        NetworkState networkState = NetworkState.getInstance();
        if (networkState.isConnected()) {
            AddressLookup lookup = new AddressLookup(this);
            com.google.maps.model.LatLng location = new com.google.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            lookup.resolve(location);
        }
    }

    /**
     * Same as geocodeCurrentLocation, but resolves through JourneyLocator, whose result returns
     * through this fragment's JourneyCallback.
     */
    private void reverseGeocodeCurrentLocation() {
        NetworkState networkState = NetworkState.getInstance();
        if (networkState.isConnected()) {
            JourneyLocator journey = new JourneyLocator(this);
            com.google.maps.model.LatLng location = new com.google.maps.model.LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            journey.resolve(location);
        }
    }

    /**
     * Returns the amount to collect as text. For a courier company it is the after-tax total,
     * except a redelivery (is_redeliver of 1) with payee "R" in either case, which gives "0". For
     * other companies, a Restaurant type gives to_be_received_cod, or "0.0" when that is null,
     * empty or the text "null". Any other type, or no company, gives the after-tax total.
     */
    private String getCodAmount(Order order) {
        double amount = 0.0;
        if (order.getOrderItems().size() != 0 && order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getOrderItems().get(0).getDestination_charges())) {
            // Double.parseDouble throws NumberFormatException if the normalized destination
            // charges are not a number.
            amount = Double.parseDouble(ReceiptUtil.normalizeNumber(order.getOrderItems().get(0).getDestination_charges()));
        }
        String sumAmount = "" + order.getAfterTax();
        if (isCourierCompany) {
            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                if (order.getIs_redeliver() != 1) {
                    sumAmount = "" + order.getAfterTax();
                } else {
                    if (order.getPayee().equalsIgnoreCase("R")) {
                        sumAmount = "0";
                    } else {
                        sumAmount = "" + order.getAfterTax();
                    }
                }
            } else {
                sumAmount = "" + order.getAfterTax();
            }
            return sumAmount;
        } else {
            if (company != null) {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Restaurant")) {
                    sumAmount = "0.0";
                    if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                        sumAmount = order.getTo_be_received_cod();
                    }
                } else {
                    sumAmount = "" + order.getAfterTax();
                }
            }
            return sumAmount;
        }

    }

    /**
     * Copies currentOrder into a DTO, with one item DTO per order item and a discount id only when
     * a discount is set. It then stores the items, coupon book ids and coupon ids as JSON text.
     * Ids become strings, so books with ids 3 and 7 give ["3","7"].
     */
    private OrderDTO buildOrderDto() {
        OrderDTO dto = new OrderDTO();
        dto.setOrderId(currentOrder.getId());
        dto.setRecurring(currentOrder.getRecurring());
        for (OrderItem item : currentOrder.getOrderItems()) {
            OrderItemDTO itemDTO = new OrderItemDTO();
            itemDTO.setProductId(item.getProduct().getId());
            itemDTO.setQuantity(item.getQuantity());
            if (item.getDiscount() != null) {
                itemDTO.setDiscountId(item.getDiscount().getId());
            }
            itemDTO.setDepositAmount(item.getDepositAmount());
            itemDTO.setIs_extra(item.getIs_extra());
            itemDTO.setIs_temp(item.getIs_temp());
            itemDTO.setIs_regular(item.getIs_regular());
            itemDTO.setNo_of_days(item.getNo_of_days());
            dto.getItems().add(itemDTO);
        }
        dto.setLocality(currentOrder.getLocality());
        dto.setSublocality(currentOrder.getSub_locality());
        List<String> bookIds = new ArrayList<>();
        if (currentOrder.getCouponBooks() != null) {
            for (CouponBook book : currentOrder.getCouponBooks()) {
                bookIds.add(String.valueOf(book.getId()));
            }
        }
        List<String> couponIds = new ArrayList<>();
        if (currentOrder.getCoupons() != null) {
            for (Coupon coupon : currentOrder.getCoupons()) {
                couponIds.add(String.valueOf(coupon.getId()));
            }
        }
        Gson gson = new Gson();
        // Every backslash character is removed from the JSON text Gson produces before it is
        // stored.
        String itemStrings = gson.toJson(dto.getItems()).replace("\\", "");
        dto.setItemsString(itemStrings);
        String booksJson = gson.toJson(bookIds).replace("\\", "");
        dto.setBooksJson(booksJson);
        String couponJsons = gson.toJson(couponIds).replace("\\", "");
        dto.setCouponsJson(couponJsons);
        return dto;
    }

    /**
     * Maps a payment type name, ignoring case, to its code: "cheque" gives 2, and any unlisted
     * name gives 0. A null argument throws NullPointerException.
     */
    private int paymentTypeCode(String payment_type) {
        int paymentCode = 0;
        if (payment_type.equalsIgnoreCase("Cash")) {
            paymentCode = 1;
        } else if (payment_type.equalsIgnoreCase("Cheque")) {
            paymentCode = 2;
        } else if (payment_type.equalsIgnoreCase("Personal Credit")) {
            paymentCode = 3;
        } else if (payment_type.equalsIgnoreCase("Company Credit")) {
            paymentCode = 4;
        } else if (payment_type.equalsIgnoreCase("Coupon Book")) {
            paymentCode = 5;
        } else {
            paymentCode = 0;
        }
        return paymentCode;
    }

    private double parseAmount(EditText edit) {
        //remove comma if any
        String amString = edit.getText().toString().replace(",", "");
        amString = amString.trim();
        amString = ReceiptUtil.normalizeNumber(amString);
        // When the text is empty after normalizing, 0.0 is returned instead of a parse error;
        // other text that is not a number throws NumberFormatException.
        if (amString.length() <= 0) {
            amString = "0";
        }
        return Double.parseDouble(amString);
    }
}

/*
 * Lets a driver finish an order. submitOrder checks the amount and collects the payment card
 * fields, a position, up to five photos and the signature. When a network is connected it posts
 * them through RestClient and, on a good reply, saves the returned order and opens the invoice or
 * delivery-note options or closes the dialog. With no network, a card payment is refused and any
 * other submission is stored locally as not synced. Order lists from onResult or onActionResult
 * replace orders, re-pick currentOrder by id and repopulate the details. currentOrder,
 * detailCallback, signatureCaptured and languageName are static, so every instance of this
 * fragment shares them.
 */
package app.journey;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.Status;

import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;

import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;

import app.data.DatabaseManager;
import app.data.RestClient;
import app.callback.ResultCallback;
import app.listener.ActionListener;
import app.notify.OrderNotifier;
import app.login.LoginDialog;

import io.realm.RealmList;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DriverDialogFragment extends DialogFragment implements View.OnClickListener, AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>, View.OnTouchListener,
        JourneyLocator.JourneyCallback {

    /**
     * Optional photos: submitOrder turns each non-null one into a PNG data URI of base64 text, and
     * leaves null ones as empty strings online or unset on the order offline.
     */
    private Bitmap photo1Bitmap;
    private Bitmap photo3Bitmap;

    /**
     * Set by onAddressResolved2, overwritten from the background-location preferences when there
     * is no last location, and replaced by the pickup or receiver address if it is still null at
     * submit time.
     */
    private String   locationName;

    /**
     * Static, so it outlives this dialog; replaced by the server's order after a successful submit
     * and re-picked by id in refreshCurrentOrder.
     */
    public static Order currentOrder;

    /**
     * Static; closed together with dismiss() once an order is finished or saved locally.
     */
    private static LoginDialog detailCallback;
    private CardView invoiceCard, deliveryNoteCard;
    /**
     * Static flag read by captureSignature; while false no signature bitmap is returned.
     */
    private static boolean signatureCaptured;
    private static String languageName = "";
    private Location lastLocation;

    /**
     * Replaced wholesale, never merged, by onResult and onActionResult.
     */
    private List<Order> orders = new ArrayList<>();

    private  Button actionButton;

    private EditText thirdPartyIdField;
    private CountDownTimer countDownTimer;

    private boolean isCourierCompany = false;

    protected DatabaseManager orderRepository;

    private int cameraRequestCode = 2;
    /**
     * 0 for a non-card submission and 1 for a card one; it decides whether card fields are
     * cleared, whether offline saving is refused, and which success toast is shown.
     */
    private int cardPayment = 0;
    private TextView timerText;
    private Uri imageUri;

    private String resolvedLocality , resolvedSubLocality;
    private Bitmap photo4Bitmap,photo5Bitmap;
    private Bitmap photo2Bitmap;
    private String transactionRef = "";
    private String paymentToken = "";
    private String cardHolder = "";
    private String currencyCode="AED";private int actionMode=0;
    private AppPrefs prefs;
    private SignaturePad signaturePad;
    private LinearLayout finalButtonsLayout;
    private ProgressDialog progressDialog;

    /**
     * Searched by name in findStatusIdByName.
     */
    private List<OrderStates> orderStates=new ArrayList<>();
    private Company company;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * Values 0 and -1 are both treated as no target language in loadLanguageLabels.
     */
    private long languageId = 0;


    /**
     * Does nothing unless skipId is non-zero (a skip needs no amount) or the amount field
     * validates. Online it sends everything to the server; offline it refuses card payments with a
     * toast, and otherwise writes status, photos and signature onto the order and saves it
     * unsynced.
     */
    private void submitOrder(EditText amountField, Order order, SignaturePad signaturePad, int skipId, EditText noteField) {
        // Both start at 0.0, but every branch of the position choice below assigns them.
        double lat = 0.0d;
        double lng = 0.0d;
        if (skipId != 0 || validateEditText(amountField)) {
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfNotShowing(getString(R.string.loading), false);
                RestClient client = new RestClient(getActivity());
                // When the host resource equals the fixed API base, the latest loadout id is sent
                // only if the company has loadout enabled (value 1), else 0; any other host always
                // sends the latest loadout id.
                long loadedOrder = "https://api.example/api/v1/".equalsIgnoreCase(getResources().getString(R.string.lastmile_host)) ? company.getIsLoadoutEnabled() == 1 ? orderRepository.getLatestLoadoutId() : 0 : orderRepository.getLatestLoadoutId();
                String categoryName = ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId());
                // The payment type comes from the name of the customer's category; the offline
                // path derives it the same way.
                int paymentType = paymentTypeCode(categoryName);
                // A non-card submission (cardPayment 0) clears every card field and the currency,
                // so no card data from an earlier attempt is sent. Card submissions normalise only
                // cardHolder and transactionRef, turning null, empty or the text "null" into "".
                if (cardPayment == 0) {
                    paymentToken = "";
                    transactionRef = "";
                    cardHolder = "";
                    currencyCode = "";
                } else {
                    if (cardHolder == null || cardHolder.equalsIgnoreCase("null") || TextUtils.isEmpty(cardHolder)) {
                        cardHolder = "";
                    }
                    if (transactionRef == null || transactionRef.equalsIgnoreCase("null") || TextUtils.isEmpty(transactionRef)) {
                        transactionRef = "";
                    }
                }
                // For courier pickups the entered amount goes on currentOrder as the collected
                // amount when it is a redelivery (1), otherwise as the deliver amount.
                if (isCourierCompany && currentOrder.getIspickup() == 1) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        currentOrder.setCollected_amount(parseAmount(amountField));
                    } else {
                        currentOrder.setDeliver_amount(parseAmount(amountField));
                    }
                }
                double trackedLat = prefs.getLatitude();
                double trackedLng = prefs.getLongitude();
                // Keep the tracked position when the last known location is more than 3 away from it
                float distance = lastLocation != null ? distanceKm(trackedLat, trackedLng, lastLocation.getLatitude(), lastLocation.getLongitude()) : 0;
                // Example: a distance of 5 keeps the tracked preference position, while 2 uses the
                // last location. When lastLocation is null the distance is 0, so the code falls
                // through to the stored background position.
                if (distance > 3) {
                    lat = trackedLat;
                    lng = trackedLng;
                } else if (lastLocation != null) {
                    lat = lastLocation.getLatitude();
                    lng = lastLocation.getLongitude();
                } else {
                    // The background position is stored as raw long bits and decoded with
                    // longBitsToDouble; a missing key gives bits 0, which decode to 0.0.
                    lat = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0));
                    lng = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0));
                    locationName = PreferenceStore.getString("location_bg_address", "");
                }

                // Only reached with a null name, e.g. when no address was resolved; redeliveries
                // use the pickup address, others the receiver address.
                if (locationName == null) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        locationName = order.getPickup_address();
                    } else {
                        locationName = order.getReceiver_address();
                    }
                }

                String pictureString = "";
                if (photo1Bitmap != null) {
                    pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo1Bitmap);
                }
                String pictureStringTwo = "";
                if (photo2Bitmap != null) {
                    pictureStringTwo = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap);
                }
                String pictureStringThree = "";
                if (photo3Bitmap != null) {
                    pictureStringThree = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap);
                }
                String pictureStringFour = "";
                if (photo4Bitmap != null) {
                    pictureStringFour = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap);
                }
                String pictureStringFive = "";
                if (photo5Bitmap != null) {
                    pictureStringFive = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo5Bitmap);
                }
                // lat and lng are reassigned above, so the anonymous callback needs these
                // effectively final copies to build the notifier location.
                double finalLat = lat;
                double finalLng = lng;
                // The amount is parsed again here. The signature is sent as SVG text, and the note
                // and trimmed third-party id are read from their fields at send time.
                client.submitOrder(loadedOrder, order.getIdOrMId(), parseAmount(amountField), paymentType, "", locationName, lat, lng, cardPayment, paymentToken
                        , cardHolder, transactionRef, currencyCode, "", "", "", "",
                        readSignatureSvg(signaturePad), order.getMobile_order_status(), skipId, noteField.getText().toString(), pictureString,
                        pictureStringTwo, pictureStringThree, pictureStringFour, pictureStringFive, resolvedSubLocality, resolvedLocality, thirdPartyIdField.getText().toString().trim(), new ResultCallback<Order>() {

                            @Override
                            public void onResult(Order serverOrder, boolean success, String message) {
                                // Dismissed before branching, so the spinner goes away on both
                                // failure and success.
                                dismissProgress();
                                if (!success || serverOrder == null) {
                                    try {
                                        // The server body is expected to be JSON with a "msg"
                                        // field, shown without its JSON quotes. A body that is
                                        // not JSON, or has no msg, lands in the catch and the raw
                                        // body is shown.
                                        String msg = new Gson().fromJson(message, JsonObject.class).get("msg").getAsString();
                                        // An HTML page wrapped in msg is replaced by a generic
                                        // message instead of being shown raw.
                                        if (msg.contains("<html>")) {
                                            Toast.makeText(BaseApplication.getInstance(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    RealmList<OrderItem> orderItems = serverOrder.getOrderItems();
                                    for (int i = 0; i < orderItems.size(); i++) {
                                        OrderItem item = orderItems.get(i);
                                        if (!(item.getDiscount() == null || item.getProduct() == null || item.getProduct() == null)) {
                                            orderItems.get(i).getProduct().setInStock(item.getProduct().getInStock());
                                        }
                                    }
                                    // The returned order, not the local one, is saved and becomes
                                    // the shared currentOrder.
                                    serverOrder.setOrderItems(orderItems);
                                    orderRepository.saveOrder(serverOrder);
                                    currentOrder = serverOrder;
                                    // The fragment may be detached by the time the reply arrives,
                                    // so the toast needs a live activity.
                                    if (getActivity() != null) {
                                        if (cardPayment == 1) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Transaction & Order complete successfully", languageLabels), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    Location loc = new Location("");
                                    loc.setLatitude(finalLat);
                                    loc.setLongitude(finalLng);
                                    // The notifier gets the same coordinates that were sent to the
                                    // server, through the captured finalLat and finalLng.
                                    new OrderNotifier(getActivity(), loc, "1", String.valueOf(order.getIdOrMId()));
                                    // Only after a Deliver action are follow-up documents offered.
                                    // If the company allows both, both cards show; if only
                                    // invoices, the invoice card shows. With no company or no
                                    // delivery notes the dialog closes. Otherwise only the
                                    // delivery-note card shows, e.g. notes allowed and invoice
                                    // flag 0.
                                    if (actionButton.getText().toString().equalsIgnoreCase("Deliver")) {
                                        if (company != null && company.isDeliveryNoteAllowed() && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            finalButtonsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.VISIBLE);
                                            deliveryNoteCard.setVisibility(View.VISIBLE);
                                        } else if (company != null && company.getIsInvoiceAllowed() == 1) {
                                            actionButton.setVisibility(View.GONE);
                                            finalButtonsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.VISIBLE);
                                            deliveryNoteCard.setVisibility(View.GONE);
                                        } else if (company == null || !company.isDeliveryNoteAllowed()) {
                                            actionButton.setVisibility(View.GONE);
                                            // Closing requires an activity, the L0() check and a
                                            // registered detailCallback; if any is missing the
                                            // button is only hidden.
                                            if (getActivity() != null && getActivity().getSupportFragmentManager().L0() && detailCallback != null) {
                                                detailCallback.close();
                                                dismiss();
                                            }
                                        } else {
                                            actionButton.setVisibility(View.GONE);
                                            finalButtonsLayout.setVisibility(View.VISIBLE);
                                            invoiceCard.setVisibility(View.GONE);
                                            deliveryNoteCard.setVisibility(View.VISIBLE);
                                        }
                                    } else if (getActivity() != null && getActivity().getSupportFragmentManager().L0() && detailCallback != null) {
                                        detailCallback.close();
                                        dismiss();
                                    }
                                }
                            }
                        });
            } else if (cardPayment == 1) {
                Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_SHORT).show();
            } else {
                // Offline save: the check number is cleared and a DTO is built. The final position
                // comes only from lastLocation, so without one the order's final coordinates are
                // left unchanged.
                order.setCheckNo("");
                order.setDto(buildOrderDto());
                if (lastLocation != null) {
                    order.setFinal_order_lat(lastLocation.getLatitude());
                    order.setFinal_order_lng(lastLocation.getLongitude());
                }
                order.setFinal_address(locationName);
                order.setSkip_id(skipId);
                if (photo1Bitmap != null) {
                    String pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo1Bitmap);
                    order.setPictureString(pictureString);
                }
                if (photo2Bitmap != null) {
                    String pictureStringTwo = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap);
                    order.setPictureStringTwo(pictureStringTwo);
                }
                if (photo3Bitmap != null) {
                    String pictureStringThree = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap);
                    order.setPictureStringThree(pictureStringThree);
                }if (photo4Bitmap != null) {
                    String pictureStringFour = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap);
                    order.setPictureStringFour(pictureStringFour);
                }if (photo5Bitmap != null) {
                    String pictureStringFive = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo5Bitmap);
                    order.setPictureStringFive(pictureStringFive);
                }

                order.setPayment_type(paymentTypeCode(ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId())));
                order.setReceivedPayment(parseAmount(amountField));
                // A skip id wins. Courier non-p2p pickups get a collect status. p2p redeliveries
                // are moved to state 2 with a collected amount and keep their status. Other p2p
                // pickups get a deliver amount and deliver status, and every other case gets
                // deliver status.
                if (order.getSkip_id() != 0) {
                    order.setStatus(Status.createSkippedStatus());
                } else if (isCourierCompany) {
                    if (order.getIspickup() == 1) {
                        if (order.getIs_p2p() != 1) {
                            order.setStatus(Status.createCollectStatus());
                        } else if (order.getIs_redeliver() == 1) {
                            order.setIs_redeliver(2);
                            order.setCollected_amount(parseAmount(amountField));
                        } else {
                            order.setDeliver_amount(parseAmount(amountField));
                            order.setStatus(Status.createDeliverStatus());
                        }
                    } else {
                        order.setStatus(Status.createDeliverStatus());
                    }
                } else {
                    order.setStatus(Status.createDeliverStatus());
                }
                order.setSignatureString(readSignatureSvg(signaturePad));
                Toast.makeText(getActivity(), getString(R.string.order_saved_locally), Toast.LENGTH_SHORT).show();
                // Flags the order as not synced before it is saved, so it is stored apart from
                // server-confirmed orders.
                order.setSynced(false);
                orderRepository.saveOrder(order);
                // Without a detailCallback the order is still saved but the dialog stays open.
                if (detailCallback != null) {
                    detailCallback.close();
                    dismiss();
                }
            }
        }
    }

    /**
     * Resolves the picked item's MIME type; when one is found the item is passed to
     * handleMediaResult, otherwise logPickerError runs.
     */
    private void handlePickerResponse(Uri uri) {
        Log.d("order_dialog", "handlePickerResponse: currentUri: " + uri);
        resolveMediaType(uri).ifPresentOrElse(mime -> handleMediaResult(uri, mime), DriverDialogFragment::logPickerError);
    }

    /**
     * Safe to call repeatedly or with no dialog; any exception from dismissing is logged and
     * swallowed.
     */
    protected void dismissProgress() {
        try {
            if (this.progressDialog != null && !isDetached()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("Exception", "-----------BAseFragment: " + e.getMessage());
        }
    }

    /**
     * Builds a new dialog on each call, first with the app's alert style and falling back to the
     * default constructor if that throws. The boolean sets whether the user can cancel it, not
     * whether it is shown, and nothing is shown without an activity.
     */
    protected void showProgress(String message, boolean show) {
        try {
            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        } catch (Exception e) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (getActivity() == null) {
            return;
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("" + message);
        progressDialog.setCancelable(show);
        progressDialog.setProgressStyle(R.style.ProgressBar);
        progressDialog.show();
    }

    @Override
    public void onResult(List<Order> splitOrders, boolean success, String message) {
        orders.clear();
        orders.addAll(splitOrders);
        refreshCurrentOrder();
        populateOrderDetails();
    }

    /**
     * Case-insensitive match with no break, so if names repeat the last match wins; no match
     * returns 0.
     */
    private int findStatusIdByName(String statusName) {
        int statusId = 0;
        for (int i = 0; i < orderStates.size(); i++) {
            if (orderStates.get(i).getName().equalsIgnoreCase(statusName)) {
                statusId = (int) orderStates.get(i).getId();
            }
        }
        return statusId;
    }

    /**
     * Parses the order time as day-month-year with a 24-hour clock and adds the duration in whole
     * minutes (e.g. "30.7" adds 30). It stores the finish time on currentOrder and asks
     * formatDuration for the time left until it; a result of "00:00:00" starts no timer.
     */
    private void startCountdown(String durationMinutes, String OrderTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(OrderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, (int) Double.parseDouble(durationMinutes));
        String finishTime = sdf.format(calendar.getTime());
        finishTime = finishTime.replace("-0020", "-2020");
        currentOrder.setFinish_order_time(finishTime);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentDateTimeString = sdf2.format(Calendar.getInstance().getTime()); // Get current time
        String time = formatDuration(currentDateTimeString, currentOrder.getFinish_order_time());
        if (!time.equalsIgnoreCase("00:00:00")) {
            int hours = 0;
            int minutes = 0;
            int seconds = 0;
            int days = 0;
            // Three parts read as hours, minutes and seconds, four parts add days in front; e.g.
            // "01:02:03" gives 3600000 + 120000 + 3000 = 3723000 ms.
            String[] parts = time.split(":");
            if (parts.length == 3) {
                seconds = Integer.parseInt(parts[2]) * 1000;
                minutes = Integer.parseInt(parts[1]) * 60 * 1000;
                hours = Integer.parseInt(parts[0]) * 60 * 60 * 1000;
            } else {
                seconds = Integer.parseInt(parts[3]) * 1000;
                minutes = Integer.parseInt(parts[2]) * 60 * 1000;
                hours = Integer.parseInt(parts[1]) * 60 * 60 * 1000;
                days = Integer.parseInt(parts[0]) * 86400000;
            }
            // Ticks once a second for the total computed above.
            countDownTimer = new CountDownTimer(seconds + minutes + hours + days, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds back into units; e.g. 3723000 gives 1
                    // hour, 2 minutes, 3 seconds, and days are taken modulo 7.
                    int secondsUntilFinished = (int) (millisUntilFinished / 1000) % 60;
                    int minutesUntilFinished = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int hoursUntilFinished = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                    int daysUntilFinished = (int) ((millisUntilFinished / (1000 * 60 * 60 * 24)) % 7);
                    String day = ReceiptUtil.translateLabelFromList("day", languageLabels);
                    String hour = ReceiptUtil.translateLabelFromList("hour", languageLabels);
                    String minute = ReceiptUtil.translateLabelFromList("minute", languageLabels);
                    String second = ReceiptUtil.translateLabelFromList("second", languageLabels);

                    String value;
                    // The largest non-zero unit picks the format, so the 1-hour example shows
                    // hours, minutes and seconds with translated unit words and two-digit numbers.
                    if (daysUntilFinished != 0) {
                        value = (String.format("%02d " + day + ", %02d " + hour + ", %02d " + minute + ", %02d " + second, daysUntilFinished, hoursUntilFinished, minutesUntilFinished, secondsUntilFinished));
                    } else if (hoursUntilFinished != 0) {
                        value = (String.format("%02d " + hour + ", %02d " + minute + ", %02d " + second, hoursUntilFinished, minutesUntilFinished, secondsUntilFinished));
                    } else {
                        value = (String.format("%02d " + minute + ", %02d " + second, minutesUntilFinished, secondsUntilFinished));
                    }
                    // Ticks after the fragment detaches are dropped; the text is posted to the UI
                    // thread.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerText.setText(value);
                        }
                    });
                }

                @Override
                public void onFinish() {
                    // The final text goes through toAsciiDigits before display.
                    timerText.setText(ReceiptUtil.toAsciiDigits("00:00:00"));
                }
            }.start();
        }
    }

    /**
     * Uses the target language's labels when the app language is not English and the id is set
     * (not 0 or -1), otherwise the labels for id 2. If orderRepository is null the labels are only
     * cleared.
     */
    private void loadLanguageLabels() {
        languageId = prefs.getTargetLanguage(getActivity());
        languageName = prefs.getAppLanguage(getActivity());
        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (orderRepository != null) {
            if (!languageName.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                languageLabels = orderRepository.getLanguageLabels("1", languageId);
            } else {
                languageLabels = orderRepository.getLanguageLabels("1", 2);
            }
        }
    }

    @Override
    public void onAddressResolved2(String address) {
        this.locationName = address;
    }

    /**
     * The first order with the same id replaces currentOrder; with an empty list or no match,
     * currentOrder is left as is.
     */
    private void refreshCurrentOrder() {
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getId() == currentOrder.getId()) {
                    currentOrder = orders.get(i);
                    return;
                }
            }
        }
    }

    /**
     * Stretches to exactly 250 by 100 pixels whatever the aspect ratio; e.g. a 500x400 bitmap is
     * scaled by 0.5 horizontally and 0.25 vertically, with filtering.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 250;
        int newHeight = 100;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private Bitmap captureSignature() {
        if (signatureCaptured) {
            return signaturePad.getSignatureBitmap();
        }
        return null;
    }

    /**
     * Performs a blocking HTTP connection on the calling thread and decodes the body into a
     * bitmap. The stream is closed by try-with-resources and the connection in finally, and any
     * IOException returns null.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection httpCon = (HttpURLConnection)
                    new URL(url).openConnection();
            try {
                httpCon.setDoInput(true);
                httpCon.connect();
                try (InputStream inputStream = httpCon.getInputStream()) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            } finally {
                httpCon.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty string when there is no pad or it has not been laid out yet (width 0), so
     * the request always gets a non-null signature field.
     */
    private String readSignatureSvg(SignaturePad signaturePad) {
        if (signaturePad != null && signaturePad.getWidth() > 0) {
            return signaturePad.getSignatureSvg();
        }
        return "";
    }

    /**
     * Prevents stacking spinners: a new one is created only when none exists or the previous one
     * is no longer showing.
     */
    protected void showProgressIfNotShowing(String message, boolean show) {
        if (progressDialog == null) {
            showProgress(message, show);
        } else if (!progressDialog.isShowing()) {
            showProgress(message, show);
        }
    }

    /**
     * On success the orders are reloaded from the local repository, newest first; on failure
     * orders, currentOrder and the view stay untouched.
     */
    @Override
    public void onActionResult(boolean success, String message) {
        if (success) {
            orders.clear();
            orders.addAll(orderRepository.getOrdersNewestFirst());
            refreshCurrentOrder();
            populateOrderDetails();
        }
    }
}

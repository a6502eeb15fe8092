package app.journey;

import app.printing.BaseLocationFragment;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.milenow.aurel.R;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.User;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.receipt.LocaleHelper;
import app.receipt.AppFlags;

import app.actions.ActionListener;
import app.crop.CropResultHelper;
import app.directions.DirectionsRequest;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.location.AppPrefs;
import app.order.CreateOrderFragment2;
import app.callback.ResultCallback;

import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import app.adapters.OrderItemsAdapter2;

/**
 * Order detail screen that handles map markers, photo capture, barcode scans, sorting and several
 * payment results for the current order.
 */
@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.OrderListener, OrderActionListener, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2,
        View.OnTouchListener {

    // Static, so every instance shares these lists; the push receiver clears both in place.
    private static List<Order> orderList, allOrders;
    private static String currencySymbol;
    // Static like the lists above. While it is false, choosing a photo does not reveal
    // actionButton.
    private static boolean signatureCaptured = false;
    private Button actionButton;
    private ImageView deliveryLocationImage;
    // Request codes 1 and 2 live in these fields. onActivityResult tests galleryRequest and
    // cameraRequest before its literal 1 and 2 branches, so a result with code 1 or 2 is handled
    // as a photo, and changing these values changes which branch receives it. orderCount chooses
    // the photo slot, 1 to 5, that the next camera, gallery or crop result fills.
    private int cameraRequest = 2, galleryRequest = 1, orderCount = 0;
    private int copyCount = 0;
    private ImageView photoView1, photoView2, photoView3, photoView4, photoView5;
    private Bitmap photo2Bitmap, photo3Bitmap, photo4Bitmap, deliveryPhoto;
    private AppPrefs dataHelper;
    private MapView mapView;
    private int alertType = 0;
    private int selectedIndex;
    private String orderNumber = "";
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private Uri photoUri;
    private DirectionsRequest directionsTask;
    private Vibrator vibrator;
    private LinearLayout imageOneLayout, imageTwoLayout, imageThreeLayout, imageFourLayout, imageFiveLayout;
    private Button nextButton;
    private EditText amountField, amountInput;
    private EditText noteField;
    private boolean needsRefresh;
    // One button per sort, indexed 0 to 6 in the same order as the sortOrders argument and
    // ReceiptUtil.printCount.
    private Button[] paymentButtons = new Button[7];
    private String orderCompany = "";
    private String currentAddress;
    private LinearLayout photoPanel;
    private SignaturePad signaturePad2;
    private NestedScrollView scrollView;
    private OrderItemsAdapter2 barcodeHandler;
    private String printNote = "";
    private String paymentToken = "";
    private Button activeTab;
    private LinearLayout actionPanel2;
    private ModuleConfigs moduleConfigs;
    private CardView cancelCard;
    private CardView acceptCard;
    private CardView declineCard;
    private User currentUser2;
    private BroadcastReceiver gatewayReceiver;
    private Order currentOrder;
    // Public and static. When it is 1, picked photos go to photoPreview instead of the photo
    // panel.
    public static int multiSelectMode = 0;
    private Bitmap overlayBitmap;
    private ImageView photoPreview;
    private ArrayList<ScanOrder> scanOrders;
    private List<OrderStates> orderStates;

    // Dispatches on request code. Branches are tested in order, so the first matching comparison
    // wins, including the codes held in fields.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("PayPalTag", "--------------------requestCode: " + requestCode);
        Log.d("PayPalTag", "--------------------resultCode: " + resultCode);

        if (requestCode == 1002) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                String resultStr = "Card Number: " + scanResult.getFormattedCardNumber() + "\n";

                if (scanResult.isExpiryValid()) {
                    resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }

                if (scanResult.cvv != null) {
                    resultStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }

                // Expiry is passed whether or not isExpiryValid held, and cvv may be null, as the
                // check above allows.
                requestAccessCode(scanResult.getFormattedCardNumber(),
                        scanResult.expiryMonth,
                        scanResult.expiryYear,
                        scanResult.cvv);
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent throws here and lands in the catch below, so no order lookup
                    // happens.
                    if (data.hasExtra("scanned_data")) {
                        String barcode = data.getStringExtra("scanned_data");
                        findOrderByTracking(barcode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled scan is reported to the user as a missing package, not as a
                // cancellation.
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Package not found", AppConstants.scanOrders), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == galleryRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri imageUri = data.getData();
                    // orderCount picks the slot. Values 1 to 5 fill deliveryPhoto, photo2Bitmap,
                    // photo3Bitmap, photo4Bitmap and overlayBitmap with their image views. Any
                    // other value, including the initial 0, falls back to slot 1.
                    if (orderCount == 1) {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (deliveryPhoto != null)
                            deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                        photoView1.setImageBitmap(deliveryPhoto);
                    } else if (orderCount == 2) {
                        photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (photo2Bitmap != null)
                            photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 800);
                        photoView2.setImageBitmap(photo2Bitmap);
                    } else if (orderCount == 3) {
                        photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (photo3Bitmap != null)
                            photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 800);
                        photoView3.setImageBitmap(photo3Bitmap);
                    } else if (orderCount == 4) {
                        photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (photo4Bitmap != null)
                            photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 800);
                        photoView4.setImageBitmap(photo4Bitmap);
                    } else if (orderCount == 5) {
                        overlayBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (overlayBitmap != null)
                            overlayBitmap = ReceiptUtil.scaleBitmap(overlayBitmap, 800);
                        photoView5.setImageBitmap(overlayBitmap);
                    } else {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        if (deliveryPhoto != null)
                            deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 800);
                        photoView1.setImageBitmap(deliveryPhoto);
                    }

                    // The action button appears only once a signature has been captured; without
                    // one, picking a photo only reveals the panel. The scroll is posted so it runs
                    // after this callback returns, on a later pass of the main thread.
                    if (multiSelectMode != 1) {
                        photoPanel.setVisibility(View.VISIBLE);
                        if (signatureCaptured) {
                            actionButton.setVisibility(View.VISIBLE);
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.t(130);
                                }
                            });
                        }
                    } else photoPreview.setImageBitmap(deliveryPhoto);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == cameraRequest) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (orderCount == 1) {
                        try {
                            // photoUri must already point to where the camera wrote its image,
                            // because the result intent is not read here. Camera images are scaled
                            // with 600 and gallery images with 800.
                            deliveryPhoto = readBitmap(getActivity(), photoUri);
                            if (deliveryPhoto != null)
                                deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 600);
                            photoView1.setImageBitmap(deliveryPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 2) {
                        try {
                            photo2Bitmap = readBitmap(getActivity(), photoUri);
                            if (photo2Bitmap != null)
                                photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 600);
                            photoView2.setImageBitmap(photo2Bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 3) {
                        try {
                            photo3Bitmap = readBitmap(getActivity(), photoUri);
                            if (photo3Bitmap != null)
                                photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 600);
                            photoView3.setImageBitmap(photo3Bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 4) {
                        try {
                            photo4Bitmap = readBitmap(getActivity(), photoUri);
                            if (photo4Bitmap != null)
                                photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 600);
                            photoView4.setImageBitmap(photo4Bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (orderCount == 5) {
                        try {
                            overlayBitmap = readBitmap(getActivity(), photoUri);
                            if (overlayBitmap != null)
                                overlayBitmap = ReceiptUtil.scaleBitmap(overlayBitmap, 600);
                            photoView5.setImageBitmap(overlayBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            deliveryPhoto = readBitmap(getActivity(), photoUri);
                            if (deliveryPhoto != null)
                                deliveryPhoto = ReceiptUtil.scaleBitmap(deliveryPhoto, 600);
                            photoView1.setImageBitmap(deliveryPhoto);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (multiSelectMode != 1) {
                        photoPanel.setVisibility(View.VISIBLE);
                        if (signatureCaptured) {
                            actionButton.setVisibility(View.VISIBLE);
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.t(130);
                                }
                            });
                        }
                    } else photoPreview.setImageBitmap(deliveryPhoto);
                } catch (Exception e) {
                    // Failures reaching this catch are dropped without logging; the per-slot
                    // catches above print their own stack traces.
                    e.getLocalizedMessage();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 69) {
            if (resultCode == Activity.RESULT_OK) {
                // Cropped images are loaded as returned, without scaling. Any result other than
                // RESULT_OK is ignored.
                Uri resultUri = CropResultHelper.getOutput(data);
                if (orderCount == 1) {
                    try {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView1.setImageBitmap(deliveryPhoto);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 2) {
                    try {
                        photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView2.setImageBitmap(photo2Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 3) {
                    try {
                        photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView3.setImageBitmap(photo3Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 4) {
                    try {
                        photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView4.setImageBitmap(photo4Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (orderCount == 5) {
                    try {
                        overlayBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView5.setImageBitmap(overlayBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        deliveryPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        photoView1.setImageBitmap(deliveryPhoto);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                try {
                    String barcode = data.getStringExtra("scanned_data");
                    barcodeHandler.setSerialNumber(barcode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 101) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("scanned_data")) {
                        String barcode = data.getStringExtra("scanned_data");
                        ScanOrder scan = new ScanOrder();
                        scan.setTracking_id(barcode);
                        // Location, order and address come from fragment state. If currentLocation
                        // or currentOrder is null, the exception is caught below and no scan is
                        // sent.
                        scan.setLat(currentLocation.getLatitude() + "");
                        scan.setLng(currentLocation.getLongitude() + "");
                        scan.setOrder_id((int) currentOrder.getId());
                        scan.setAddress(currentAddress);
                        // The state id is looked up only when states are loaded; otherwise no
                        // state id is set on the scan.
                        if (orderStates.size() > 0) {
                            int stateId = getOrderStateId("AtCustomerSite");
                            scan.setState_id(stateId);
                        }
                        // The list is cleared first so verifyPickupScan sees exactly this one scan
                        // and never one left from an earlier result.
                        scanOrders.clear();
                        scanOrders.add(scan);
                        verifyPickupScan();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        Log.d("PayPalTag", "---Proof:" + confirm.a().a().toString(4));
                        // The "id" value from the same JSON logged above is what loadReceipt
                        // receives. A JSON error is shown as a toast instead, and no receipt is
                        // loaded.
                        String id = confirm.a().a().get("id").toString();
                        Log.d("PayPalTag", "--------------------id: " + id);
                        loadReceipt(id);
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                dismissProgress();
                Toast.makeText(getActivity(), "Payment has been cancelled", Toast.LENGTH_LONG).show();
            } else if (resultCode == 2) {
                dismissProgress();
                Toast.makeText(getActivity(), "ERROR occurred", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization ppAuth = data.getParcelableExtra("com.paypal.android.sdk.authorization");

                if (ppAuth != null) {
                    try {
                        // The authorization and its code are credentials, so only their presence is logged
                        ppAuth.b().toString(4);
                        String authorization_code = ppAuth.a();
                        Log.d("PayPalTag", "FuturePayment code received from paypal---:" + (authorization_code != null));
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), "Future payment Error: " + e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                dismissProgress();
                Toast.makeText(getActivity(), "Payment has been cancelled", Toast.LENGTH_LONG).show();
            } else if (resultCode == 2) {
                dismissProgress();
                Toast.makeText(getActivity(), "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration, Please see the docs.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 4001) {
            // Only results carrying extras are handled. A missing "result" extra counts as false.
            if (data.getExtras() != null) {
                boolean result = data.getBooleanExtra("result", false);
                String token = data.getStringExtra("token");
                String trans_ref = data.getStringExtra("trans_ref");

                // The reference and token are stored even when result is false, so printNote and
                // paymentToken always hold the last gateway reply. completeOrder runs only on
                // success.
                printNote = trans_ref;
                paymentToken = token;
                if (result) {
                    completeOrder(amountInput, currentOrder, signaturePad2, copyCount, amountField);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the held fields first. Only a view matching none
        // of them falls through to the sort switch.
        if (view == actionPanel2)
            toggleBottomSheet();
        else if (view == acceptCard)
            printOrder(true);
        else if (view == declineCard)
            printOrder(false);
        else if (view == cancelCard)
            removeSelectedOrder();
        else if (view == imageOneLayout) {
            orderCount = 1;
            showPhotoChooser();
        } else if (view == imageTwoLayout) {
            orderCount = 2;
            showPhotoChooser();
        } else if (view == imageThreeLayout) {
            orderCount = 3;
            showPhotoChooser();
        } else if (view == imageFourLayout) {
            orderCount = 4;
            showPhotoChooser();
        } else if (view == imageFiveLayout) {
            orderCount = 5;
            showPhotoChooser();
        } else if (view == nextButton) {
            // Only emptiness is checked; any non-empty trimmed text, of any length, goes to
            // verifyOtp.
            String otp = noteField.getText().toString().trim();
            if (otp.isEmpty())
                Toast.makeText(getActivity(), "Please enter 4 digit OTP.", Toast.LENGTH_LONG).show();
            else verifyOtp(currentOrder.getId(), otp);
        } else if (view == deliveryLocationImage) showDeliveryLocation();
        else {
            // Sorting needs location services; with them off, the GPS dialog is shown and nothing
            // is sorted. needsRefresh is set even when help mode only shows a label.
            if (ReceiptUtil.isLocationEnabled(getActivity())) {
                needsRefresh = true;
                switch (view.getId()) {
                    case R.id.btn_order_amount_sort:
                        // In help mode a tap only labels the button, and the current sort is left
                        // unchanged.
                        if (dataHelper.isHelpStatus(getActivity()))
                            getMainActivity().setSortLabel(paymentButtons[0], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        else {
                            // printCount is a static in ReceiptUtil that records the chosen sort,
                            // using the same index 0 to 6 as sortOrders and paymentButtons.
                            ReceiptUtil.printCount = 0;
                            toggleTabButtons(activeTab, paymentButtons[0]);
                            sortOrders(0);
                        }
                        break;
                    case R.id.btn_payment_term_sort:
                        if (dataHelper.isHelpStatus(getActivity()))
                            getMainActivity().setSortLabel(paymentButtons[1], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        else {
                            ReceiptUtil.printCount = 1;
                            toggleTabButtons(activeTab, paymentButtons[1]);
                            sortOrders(1);
                        }
                        break;
                    case R.id.btn_avl_qty_sort:
                        if (dataHelper.isHelpStatus(getActivity()))
                            getMainActivity().setSortLabel(paymentButtons[2], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        else {
                            ReceiptUtil.printCount = 2;
                            toggleTabButtons(activeTab, paymentButtons[2]);
                            sortOrders(2);
                        }
                        break;
                    case R.id.btn_order_qty_sort:
                        if (dataHelper.isHelpStatus(getActivity()))
                            getMainActivity().setSortLabel(paymentButtons[3], ReceiptUtil.translateHint("Plan", AppConstants.scanOrders));
                        else {
                            ReceiptUtil.printCount = 3;
                            toggleTabButtons(activeTab, paymentButtons[3]);
                            sortOrders(3);
                        }
                        break;
                    case R.id.btn_far_sort:
                        //distance
                        if (dataHelper.isHelpStatus(getActivity()))
                            getMainActivity().setSortLabel(paymentButtons[4], ReceiptUtil.translateHint("Farthest", AppConstants.scanOrders));
                        else {
                            ReceiptUtil.printCount = 4;
                            toggleTabButtons(activeTab, paymentButtons[4]);
                            sortOrders(4);
                        }
                        break;
                    case R.id.btn_close_sort:
                        if (dataHelper.isHelpStatus(getActivity()))
                            getMainActivity().setSortLabel(paymentButtons[5], ReceiptUtil.translateHint("Closest", AppConstants.scanOrders));
                        else {
                            ReceiptUtil.printCount = 5;
                            toggleTabButtons(activeTab, paymentButtons[5]);
                            sortOrders(5);
                        }
                        break;
                    case R.id.btn_area_sort:
                        if (dataHelper.isHelpStatus(getActivity()))
                            getMainActivity().setSortLabel(paymentButtons[6], ReceiptUtil.translateHint("Area", AppConstants.scanOrders));
                        else {
                            ReceiptUtil.printCount = 6;
                            toggleTabButtons(activeTab, paymentButtons[6]);
                            sortOrders(6);
                        }
                        break;
                }
            } else showGpsDialog(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set to English before arguments and preferences are read.
        LocaleHelper.setLocale("en", this.getActivity());
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Arguments are optional; without them alertType stays 0 and the strings stay "". If
            // the bundle lacks a key, getString returns null in place of "".
            alertType = getArguments().getInt("order_accept");
            orderNumber = getArguments().getString("order_number");
            orderCompany = getArguments().getString("order_company");
        }
        dataHelper = new AppPrefs(getActivity());
        currentUser2 = PreferenceStore.getObject("user_pref", User.class);
        currencySymbol = dataHelper.getAppLanguage(getActivity());
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        gatewayReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the "pushNotification" action is handled; other actions are ignored.
                if (intent.getAction().equals("pushNotification")) {
                    String title = intent.getStringExtra("title");
                    String orderNo = intent.getStringExtra("id");
                    Log.d("Notification", title);
                    // Titles containing "deleted" are shown with "Order#" removed. Any other title
                    // yields a translated new-order message built from the "id" extra.
                    String message = title.contains("deleted") ? title.replace("Order#", "") : ReceiptUtil.translateLabelFromList("New order #", AppConstants.scanOrders) + " " + orderNo + " " + ReceiptUtil.translateLabelFromList("has been added in your list", AppConstants.scanOrders);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    toggleBottomSheet();
                    actionPanel2.setVisibility(View.GONE);
                    // Both shared lists are emptied and selectedIndex reset to 0 before the
                    // resync, so no index points into stale orders while new ones load.
                    orderList.clear();
                    allOrders.clear();
                    selectedIndex = 0;
                    needsRefresh = true;
                    getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location tracking is stopped, the map view gets its lifecycle call, a pending directions
        // request is cancelled and vibration is stopped, so none of them run on after the fragment
        // is destroyed.
        stopLocationTracking();

        if (mapView != null)
            mapView.onDestroy();

        if (directionsTask != null)
            directionsTask.cancel();

        if (vibrator != null)
            vibrator.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppFlags.isActive = false;
        // Unregistered with the view rather than in onDestroy, so no push toasts or resyncs reach
        // a fragment without a view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(gatewayReceiver);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Markers missing from markerOrders are ignored. Known ones open CreateOrderFragment2 for
        // their order only when getCreateOrder() is 1.
        if (markerOrders.get(marker) != null) {
            if (moduleConfigs.getCreateOrder() == 1)
                getAppActivity().addFragment(CreateOrderFragment2.newInstanceForOrder(markerOrders.get(marker).getmId()), true, true);
        }
    }
}

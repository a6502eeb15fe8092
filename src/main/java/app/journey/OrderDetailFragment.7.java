package app.journey;

import app.printing.BaseLocationFragment;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.Status;

import app.actions.ActionListener;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.receipt.CallUtils;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;
import app.data.ApiResponse;
import app.callback.ResultCallback;
import app.helpers.PermissionHelper;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.order.PrinterSelectDialog;
import app.orders.OrderListAdapter;
import app.tracking.OrderNotifier;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners.ActionCallback;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;

import app.adapters.GatewaySpinnerAdapter;

/**
 * Fragment for one order's map, delivery and pickup flow. It also serves as the listener and
 * callback passed to syncPendingOrders.
 */
public class OrderDetailFragment extends BaseLocationFragment implements
        GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener, OrderActionListener,
        View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>,
        OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {
    private Button deliverButton;
    private String currentAddress;
    private Company company;
    private EditText amountField;
    private LinearLayout signatureLayout;
    private LinearLayout actionPanel2;
    private Order selectedOrder;
    private Order completedOrder;
    /**
     * Static, so the flag outlives this fragment instance and is shared by every instance.
     */
    private static boolean pickedUp = false;
    private LinearLayout detailsPanel;
    private Bitmap photo2Bitmap, photo3Bitmap, photo4Bitmap;
    private Bitmap overlayBitmap;
    private Bitmap deliveryPhoto;

    private LinearLayout photoPanel;

    private String driverAddress = "";
    private String subLocality;
    private String locality;
    private int markerCount = 1;
    private Bitmap riderBitmap = null;
    private SignaturePad signaturePad2;
    private static List<Order> allOrders;
    private HashMap<Marker, Order> markerOrders = new HashMap<>();
    private AppPrefs dataHelper;
    private int paymentMode = 0;
    private String printNote = "";
    private String paymentToken = "";
    private String cardCvv = "";
    private String currencyCode = "AED";
    private int selectedIndex;
    private Order currentOrder;
    private ArrayList<ScanOrder> scanOrders;
    private CardView acceptCard;
    private CardView declineCard;
    private boolean needsRefresh;
    private GatewaySpinnerAdapter orderAdapter;
    private OrderListAdapter orderAdapter2;
    Bitmap headerBitmap = null;
    /**
     * Static like pickedUp. notifyCustomer reads it to decide whether a signature is still needed.
     */
    private static boolean signatureCaptured = false;
    private EditText codeField;
    private double currentLat = 0.0;
    private double currentLng = 0.0;

    private void completeOrder(EditText amountReceived, final Order order, final SignaturePad signaturePad, final int skipReason, EditText invoiceNotes) {
        // A non-zero skipReason means the order is being skipped, so the amount field may be
        // empty. Otherwise it must pass isFieldFilled or nothing happens.
        boolean isTextValid = skipReason != 0 || isFieldFilled(amountReceived);

        if (!isTextValid) return;

        if (NetworkState.getInstance().isConnected()) {

            showProgressIfIdle(getString(R.string.loading), false);

            // On the main host the loadout id is only sent when loadout is enabled for the company
            long loadoutId = getResources().getString(R.string.lastmile_host).equalsIgnoreCase("https://api.delivery.example/api/v1/") ?
                    (company.getIsLoadoutEnabled() == 1 ?
                            getSettingsData().getLoadoutId() : 0) : getSettingsData().getLoadoutId();

            double latitude = dataHelper.getLatitude();
            double longitude = dataHelper.getLongitude();

            // If currentLocation is null, the deviation stays 0 and the next branch still runs,
            // falling back to the stored background coordinates. Only a deviation above 3 keeps
            // the dataHelper coordinates and leaves currentAddress unchanged.
            float distanceDevationToCheckInMeters = 3;
            float devationInMeters = 0;

            if (currentLocation != null) {
                devationInMeters = distanceKm(latitude, longitude, currentLocation.getLatitude(), currentLocation.getLongitude());
            }

            // Close to the stored position: use the live location, else the last background one
            if (!(devationInMeters > distanceDevationToCheckInMeters)) {
                if (currentLocation != null) {
                    latitude = currentLocation.getLatitude();
                    longitude = currentLocation.getLongitude();
                } else {
                    // The background position is stored as raw long bits, so a missing key gives
                    // Double.longBitsToDouble(0L), which is 0.0. The address is replaced with ""
                    // rather than null, so the receiver/pickup fallback below is skipped in that
                    // case.
                    latitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                    longitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
                    currentAddress = PreferenceStore.getString("location_bg_address", "");
                }
            }

            // The redeliver flag is read from currentOrder, while the address comes from the order
            // passed in.
            if (currentAddress == null) {
                if (currentOrder.getIs_redeliver() == 1) {
                    currentAddress = order.getPickup_address();
                } else {
                    currentAddress = order.getReceiver_address();
                }
            }

            int paymentTypeId = order.getCustomer() != null ?
                    paymentTypeToId(ReceiptUtil.customerCategoryName(
                            (int) order.getCustomer().getCustomerCategory().getId())) : 0;

            // Cash mode (0) clears every card field, including the currency, so nothing from an
            // earlier card attempt is sent. In card mode a null, empty or literal "null" CVV or
            // note becomes "", and the currency is kept.
            if (paymentMode == 0) {
                this.paymentToken = "";
                this.printNote = "";
                this.cardCvv = "";
                this.currencyCode = "";
            } else {
                if (this.cardCvv == null || this.cardCvv.equalsIgnoreCase("null") || TextUtils.isEmpty(this.cardCvv)) {
                    this.cardCvv = "";
                }

                if (this.printNote == null || this.printNote.length() == 0 || this.printNote.equalsIgnoreCase("null") || TextUtils.isEmpty(this.printNote)) {
                    this.printNote = "";
                }
            }
            // Courier, Global Courier and eCommerce companies (matched case-insensitively) record
            // the amount on pickup orders. It goes in as the collected amount for a redelivery and
            // as the delivered amount otherwise.
            if (company != null &&
                    (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                            company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                if (currentOrder.getIspickup() == 1) {
                    if (currentOrder.getIs_redeliver() == 1) {
                        currentOrder.setCollected_amount(parseAmount(amountReceived));
                    } else {
                        currentOrder.setDeliver_amount(parseAmount(amountReceived));
                    }
                }
            }

            String pictureString = "";
            String pictureStringTwo = "";
            String pictureStringThree = "";
            String pictureStringFour = "";
            String pictureStringFive = "";

            // Each photo goes as a PNG data URI. A missing photo is sent as "" so the positional
            // argument list keeps its shape.
            if (deliveryPhoto != null) {
                pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto);
            }
            if (photo2Bitmap != null) {
                pictureStringTwo = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap);
            }
            if (photo3Bitmap != null) {
                pictureStringThree = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap);
            }
            if (photo4Bitmap != null) {
                pictureStringFour = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap);
            }
            if (overlayBitmap != null) {
                pictureStringFive = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(overlayBitmap);
            }

            // latitude and longitude are reassigned above, so they are not effectively final. The
            // anonymous callback can only capture these copies.
            double finalLatitude = latitude;
            double finalLongitude = longitude;

            // amountField's text is sent in the slot after skipReason. It is the same value the
            // offline path stores with setOrder_notes.
            getPrinterHelper().deliverOrder(loadoutId, order.getIdOrMId(),
                    parseAmount(amountReceived), paymentTypeId, "",
                    currentAddress, latitude,
                    longitude, paymentMode, paymentToken,
                    cardCvv, printNote, currencyCode, "", "", "",
                    "", getSignatureString(signaturePad), order.getMobile_order_status(),
                    skipReason, amountField.getText().toString(),
                    pictureString, pictureStringTwo, pictureStringThree, pictureStringFour, pictureStringFive, subLocality, locality, codeField.getText().toString().trim(),
                    new ResultCallback<Order>() {
                        @Override
                        public void onResult(Order batchOrder, boolean success, String message) {
                            if (success && batchOrder != null) {

                                RealmList<OrderItem> orderItems = batchOrder.getOrderItems();

                                for (int i = 0; i < orderItems.size(); i++) {
                                    OrderItem orderItem = orderItems.get(i);

                                    if (orderItem.getDiscount() != null && orderItem.getProduct() != null && orderItem.getProduct() != null) {
                                        orderItems.get(i).getProduct().setInStock(orderItem.getProduct().getInStock());
                                    }
                                }
                                batchOrder.setOrderItems(orderItems);

                                // The order is saved before any UI work, so the local copy is
                                // updated even when the fragment is already detached and
                                // getActivity() is null.
                                getSettingsData().saveOrder(batchOrder);
                                dismissProgress();
                                completedOrder = batchOrder;
                                if (getActivity() != null) {
                                    if (paymentMode == 1) {
                                        String trnxCompleted = ReceiptUtil.translateLabelFromList("Transaction & Order complete successfully", LanguageStore.languageLabels);
                                        Toast.makeText(getActivity(), trnxCompleted, Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Completed", LanguageStore.languageLabels), Toast.LENGTH_LONG).show();
                                    }
                                }

                                // allOrders is static and shared. Only the status and signature
                                // URL of the entry with the same id are updated here.
                                if (allOrders.size() > 0 && orderAdapter2 != null) {
                                    for (int i = 0; i < allOrders.size(); i++) {
                                        Order item = allOrders.get(i);
                                        if (item.getId() == batchOrder.getId()) {
                                            item.setStatus(batchOrder.getStatus());
                                            item.setSignatureUrl(batchOrder.getSignatureUrl());
                                        }
                                    }

                                    orderAdapter2.notifyDataSetChanged();
                                }

                                if (getActivity() != null) {

                                    if (batchOrder.getCod_data() != null
                                            && batchOrder.getCod_data().getInfo_msg() != null
                                            && batchOrder.getCod_data().getInfo_msg().length() > 0) {

                                        Toast.makeText(getActivity(),
                                                ReceiptUtil.translateLabelFromList(batchOrder.getCod_data().getInfo_msg(), LanguageStore.languageLabels),
                                                Toast.LENGTH_LONG
                                        ).show();
                                    }

                                }

                                // The comparison is against the button's displayed text. Any other
                                // text goes straight to removeSelectedOrder. With both flags set
                                // both cards show. The accept card follows the invoice flag, the
                                // decline card follows the delivery note flag, and with neither
                                // flag set the order is removed.
                                if (deliverButton.getText().toString().equalsIgnoreCase("Deliver")) {
                                    if (company != null && company.isDeliveryNoteAllowed() && company.getIsInvoiceAllowed() == 1) {

                                        deliverButton.setVisibility(View.GONE);
                                        detailsPanel.setVisibility(View.VISIBLE);
                                        acceptCard.setVisibility(View.VISIBLE);
                                        declineCard.setVisibility(View.VISIBLE);
                                    } else {
                                        if (company != null && company.getIsInvoiceAllowed() == 1) {
                                            deliverButton.setVisibility(View.GONE);
                                            detailsPanel.setVisibility(View.VISIBLE);
                                            acceptCard.setVisibility(View.VISIBLE);
                                            declineCard.setVisibility(View.GONE);
                                        } else {
                                            if (company != null && company.isDeliveryNoteAllowed()) {
                                                deliverButton.setVisibility(View.GONE);
                                                detailsPanel.setVisibility(View.VISIBLE);
                                                acceptCard.setVisibility(View.GONE);
                                                declineCard.setVisibility(View.VISIBLE);
                                            } else {
                                                deliverButton.setVisibility(View.GONE);
                                                removeSelectedOrder();
                                            }
                                        }
                                    }
                                } else {
                                    removeSelectedOrder();
                                }

                                // The notifier gets the coordinates that were sent with the
                                // delivery, not the live location.
                                Location loc = new Location("");
                                loc.setLatitude(finalLatitude);
                                loc.setLongitude(finalLongitude);
                                OrderNotifier orderNotifier = new OrderNotifier(getActivity(), loc, "1", String.valueOf(order.getIdOrMId()));

                            } else {
                                dismissProgress();
                                // The error body is read as JSON with a "msg" member.
                                // JsonElement.toString() keeps the JSON quotes around a string. A
                                // body that is not JSON or has no "msg" throws, and the catch
                                // shows the raw message instead.
                                try {
                                    Gson gson = new Gson();
                                    JsonObject errMsg = gson.fromJson(message, JsonObject.class);
                                    String msg = errMsg.get("msg").toString();

                                    if (msg.contains("<html>")) {
                                        Toast.makeText(BaseApplication.getInstance(),
                                                "Server response incorrect", Toast.LENGTH_SHORT
                                        ).show();
                                    } else {
                                        Toast.makeText(BaseApplication.getInstance(),
                                                msg, Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                } catch (Exception exce) {
                                    Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

        } else {
            // Card payments cannot be queued offline. Every other mode is saved locally and synced
            // later.
            if (paymentMode == 1) {
                String message = getString(R.string.card_can_not_be_processed);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else {

                order.setCheckNo("");
                order.setDto(buildOrderDto());

                // Without a live location, the final coordinates already on the order are left as
                // they are.
                if (currentLocation != null) {
                    order.setFinal_order_lat(currentLocation.getLatitude());
                    order.setFinal_order_lng(currentLocation.getLongitude());
                }

                order.setFinal_address(currentAddress);

                order.setSkip_id(skipReason);

                order.setLocality(locality);
                order.setSub_locality(subLocality);

                order.setOrder_notes(amountField.getText().toString());

                if (deliveryPhoto != null) {
                    order.setPictureString("data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto));
                }

                if (photo2Bitmap != null) {
                    order.setPictureStringTwo("data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo2Bitmap));
                }

                if (photo3Bitmap != null) {
                    order.setPictureStringThree("data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo3Bitmap));
                }

                if (photo4Bitmap != null) {
                    order.setPictureStringFour("data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo4Bitmap));
                }

                if (overlayBitmap != null) {
                    order.setPictureStringFive("data:image/png;base64," + ReceiptUtil.bitmapToBase64(overlayBitmap));
                }

                int paymentTypeId = paymentTypeToId(ReceiptUtil.customerCategoryName(
                        (int) order.getCustomer().getCustomerCategory().getId()));

                order.setPayment_type(paymentTypeId);

                order.setReceivedPayment(parseAmount(amountReceived));

                // A skipped order always gets the skipped status. For courier-type pickups, a P2P
                // redelivery moves is_redeliver to 2 and keeps its status, any other P2P pickup is
                // delivered, and a non-P2P pickup is collected.
                if (order.getSkip_id() != 0) {
                    order.setStatus(Status.createSkippedStatus());
                } else {

                    if (company != null &&
                            (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        if (order.getIspickup() == 1) {
                            if (order.getIs_p2p() == 1) {
                                if (order.getIs_redeliver() == 1) {
                                    order.setIs_redeliver(2);
                                    order.setCollected_amount(parseAmount(amountReceived));
                                } else {
                                    order.setDeliver_amount(parseAmount(amountReceived));
                                    order.setStatus(Status.createDeliverStatus());
                                }
                            } else {
                                order.setStatus(Status.createCollectStatus());
                            }
                        } else {
                            order.setStatus(Status.createDeliverStatus());
                        }
                    } else {
                        order.setStatus(Status.createDeliverStatus());
                    }
                }

                order.setSignatureString(getSignatureString(signaturePad));

                String message = getString(R.string.order_saved_locally);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                // Unsynced plus delivered marks the order for upload by syncPendingOrders, which
                // is started right after saving.
                order.setSynced(false);
                order.setOrderDeliver(true);
                getSettingsData().saveOrder(order);
                toggleBottomSheet();
                actionPanel2.setVisibility(View.GONE);

                // Connectivity is checked again because it may have returned while the order was
                // being saved.
                if (!NetworkState.getInstance().isConnected()) {
                    clearMapMarkers();
                }

                needsRefresh = true;
                getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);

            }
        }
    }

    private void drawRoutes(DirectionsResult results, GoogleMap mMap) {
        int length = results.routes.length;

        if (length > 0 && mMap != null) {

            // Alternative routes (index 1 and up) are drawn in gray, then the first route in blue.
            // All of them use zIndex 10 and width 10.
            if (length > 1) {
                for (int i = 1; i < length; i++) {

                    List<com.google.android.gms.maps.model.LatLng> lstLatLngRoute2 = PolyUtil.decode(results.routes[i].overviewPolyline.getEncodedPath());
                    PolylineOptions options2 = new PolylineOptions()
                            .color(Color.GRAY)
                            .zIndex(10)
                            .jointType(JointType.DEFAULT)
                            .addAll(lstLatLngRoute2);

                    mMap.addPolyline(options2).setWidth(10);
                }
            }

            List<com.google.android.gms.maps.model.LatLng> lstLatLngRoute = PolyUtil.decode(results.routes[0].overviewPolyline.getEncodedPath());
            PolylineOptions options = new PolylineOptions()
                    .color(Color.BLUE)
                    .zIndex(10)
                    .jointType(JointType.BEVEL)
                    .addAll(lstLatLngRoute);

            mMap.addPolyline(options).setWidth(10);
        } else {
            Toast.makeText(getActivity(), "Route not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Matching ignores case. Any unlisted category maps to 0, the same id sent when an order has
     * no customer.
     */
    private int paymentTypeToId(String paymentType) {

        if (paymentType.equalsIgnoreCase("Cash")) {
            return 1;
        }
        if (paymentType.equalsIgnoreCase("Cheque")) {
            return 2;
        }
        if (paymentType.equalsIgnoreCase("Personal Credit")) {
            return 3;
        }
        if (paymentType.equalsIgnoreCase("Company Credit")) {
            return 4;
        }
        if (paymentType.equalsIgnoreCase("Coupon Book")) {
            return 5;
        }

        return 0;
    }

    private void shareReceipt() {
        PermissionHelper.printBitmap(headerBitmap, getActivity(), PrinterSelectDialog.printerConnector, new PermissionHelper.PermissionCallback() {


            @Override
            public void onComplete() {
            }

        });

    }

    /**
     * Only the first stored company is used. With none stored, company keeps its previous value,
     * which is why the rest of the class checks it for null.
     */
    private void loadCompany() {
        List<Company> getCompanies = getSettingsData().getCompanies();
        if (getCompanies != null && getCompanies.size() > 0) {
            company = getCompanies.get(0);
        }
    }


    private void drawRiderMarkers(com.google.maps.model.LatLng pickupPoint, LatLng dropoffPoint,
                                  GoogleMap mMap) {
        try {
            if (selectedOrder != null && mMap != null) {
                Location pickupLoc = new Location("");
                resolveCurrentLocation();

                Location riderLoc = new Location("");
                riderLoc.setLatitude(currentLat);
                riderLoc.setLongitude(currentLng);

                pickupLoc.setLatitude((double) dropoffPoint.lat);
                pickupLoc.setLongitude((double) dropoffPoint.lng);
                // The rider marker is rotated toward the drop-off point, with the fixed offset
                // added below.
                float bearing = riderLoc.bearingTo(pickupLoc);
                // The rider icon is decoded once and reused. It is decoded again only if the
                // cached bitmap is missing or has zero width.
                if (riderBitmap == null || riderBitmap.getWidth() == 0) {
                    riderBitmap = BitmapFactory
                            .decodeResource(getResources(), R.drawable.rider_pickup_order_bike);
                }
                driverAddress = currentAddress;

                Marker origin = mMap.addMarker(new MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(currentLat, currentLng))
                        .title(driverAddress)
                        .anchor(0.5f, 0.5f).rotation(bearing +
                                60).flat(true)
                        .icon(BitmapDescriptorFactory.fromBitmap(riderBitmap)));

                origin.setTag("Driver");
                // Both markers map to selectedOrder, so a click on either resolves the same order.
                // The rider marker is told apart by its "Driver" tag.
                markerOrders.put(origin, selectedOrder);

                Marker pickup = mMap.addMarker(new MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng((double) dropoffPoint.lat, (double) dropoffPoint.lng))
                        .title(selectedOrder.getId() + "")
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap((markerCount + 1) + "", selectedOrder))));

                pickup.setTag(selectedOrder.getId() + "");
                markerOrders.put(pickup, selectedOrder);
                // The camera centres on the rider, not on the drop-off point.
                moveCamera(currentLat, currentLng, mMap);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    private double parseAmount(EditText amountReceived) {
        // Thousands separators are stripped first: "1,250.50" parses as 1250.5.
        String text = ReceiptUtil.toAsciiDigits(amountReceived.getText().toString().replace(",", "").trim());
        // Empty input counts as 0. Any other non-numeric text makes Double.parseDouble throw
        // NumberFormatException to the caller.
        if (text.length() <= 0) text = "0";

        double value = Double.parseDouble(text);
        return value;
    }

    private void requestCallPermission() {
        h9.b_2.f(
                new h9.c_2.b_2(
                        getActivity(), CallUtils.callRequestCode, Manifest.permission.CALL_PHONE
                ).d(R.string.permission_required)
                .c(R.string.rationale_ask_ok)
                .b(R.string.rationale_ask_cancel)
                .a()
        );
    }

    private void showGpsDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("");
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_gps_dialog, null);
        builder.setView(view);

        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);
            }
        });

        // While the GPS provider stays disabled, Cancel reopens this non-cancelable dialog. The
        // user cannot leave it without enabling GPS.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Activity activity = getActivity();
                LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                boolean enabledGPS = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabledGPS) {
                    showGpsDialog(context);
                }
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the buttons only after show(), so styling has to follow dialog.show().
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setAllCaps(false);
        button.setTextSize(getResources().getDimension(R.dimen.textsize_large));
        button.setTextColor(getResources().getColor(R.color.black));

        Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button2.setAllCaps(false);
        button2.setTextSize(getResources().getDimension(R.dimen.textsize_large));
        button2.setTextColor(getResources().getColor(R.color.black));
    }

    private void notifyCustomer(final long orderId, final int notifyType) {
        // Only a pickup (type 1) is checked for signature and picture. A notify (type 0) goes
        // straight to the request.
        if (notifyType == 1) {
            if (company != null &&
                    company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {
                // The signature check applies only to PCR Testing companies with signatures
                // enabled. It relies on the static signatureCaptured flag.
                if (company.getIs_signature_enabled() == 1) {
                    if (!signatureCaptured) {
                        //show signature layout
                        String msg = ReceiptUtil.translateLabelFromList("Signature is required", LanguageStore.languageLabels);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        signatureLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            // When a picture is mandatory and missing, the signature panel is hidden and the photo
            // panel shown, so the user is sent to the step still missing.
            if (company != null && company.getIs_picture_mandatory() == 1) {
                if (notifyType != 0) {// completed
                    if (deliveryPhoto == null) {
                        String msg = ReceiptUtil.translateLabelFromList("Picture is required", LanguageStore.languageLabels);

                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        signatureLayout.setVisibility(View.GONE);
                        photoPanel.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }

        String pictureString;
        if (deliveryPhoto != null) {
            pictureString = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(deliveryPhoto);
        } else {
            pictureString = "";
        }

        String address = currentAddress;
        if (address == null) {
            address = "";
        }

        // Offline, or without a live location, the call returns silently after validation and
        // shows no message.
        if (!NetworkState.getInstance().isConnected()) {
            return;
        }

        if (currentLocation == null) {
            return;
        }

        ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));

        getPrinterHelper()
                .updateOrderStatus(orderId,
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude(),
                        address,
                        notifyType,
                        0, getSignatureString(signaturePad2), amountField.getText().toString(), pictureString,
                        new ResultCallback<ApiResponse>() {
                            @Override
                            public void onResult(ApiResponse orderUpdate, boolean success, String message) {
                                // Both progress helpers are dismissed, because either one may be
                                // showing.
                                ProgressDialogHelper.dismiss();
                                dismissProgress();
                                if (success) {
                                    if (notifyType == 0) {//notify
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Customer Notified", LanguageStore.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                        // After a notify, orders are re-synced only for companies
                                        // with the accepted flag set.
                                        if (company.getIs_accepted() == 1) {
                                            selectedIndex = 0;
                                            needsRefresh = true;
                                            getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                                        }
                                    } else if (notifyType == 1) {//completed
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order Pickup", LanguageStore.languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                        // A successful pickup sets the static pickedUp flag and
                                        // resets the selection to the first order before
                                        // re-syncing.
                                        pickedUp = true;
                                        selectedIndex = 0;
                                        needsRefresh = true;
                                        getPrinterHelper().syncPendingOrders(OrderDetailFragment.this, OrderDetailFragment.this);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
    }

}

package app.journey;

import app.printing.BaseLocationFragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.HeatMapModal;
import com.bellevan.app.models.HeatMapOrders;
import com.bellevan.app.models.Merchant;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderMapObject;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.User;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;

import app.location.AddressLookup;
import app.location.JourneyLocator;
import java.util.ArrayList;
import java.util.List;

import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.PaymentListener;
import listeners.DialogListener;
import listeners.ItemClickListener;
import listeners.ActionCallback;
import listeners.OrderClickListener;
import actions.ActionListener;
import app.callback.ResultCallback;
import app.data.ApiResponse;
import payment.CardInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a single order. It picks which action panels and buttons are shown from the
 * company's settings and the order's state flags, and it also draws the heatmap and geofence on
 * the map.
 */
public class OrderDetailFragment extends BaseLocationFragment
        implements
        GoogleMap.OnMarkerClickListener,
        ActionListener,
        AddressLookup.AddressListener,
        OrderActionListener,
        View.OnClickListener,
        ItemClickListener,
        GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback, ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {

    /**
     * These are static, so their values are shared by every instance of this fragment and outlive
     * any single one.
     */
    private static List<Order> allOrders;
    private static List<Order> mapOrders;
    /**
     * This flag gates signature export. While it is false, the bitmap is null and the SVG is
     * empty.
     */
    private static boolean signatureCaptured = false;
    private Company company;
    private User user;
    private Order selectedOrder;
    private TextView statusText;
    private TextView distanceLabel;
    private LinearLayout actionLayout;
    private LinearLayout arrivedPanel;
    private LinearLayout signatureLayout;
    private LinearLayout scanLayout;
    private LinearLayout deliverLayout;
    private LinearLayout skipLayout;
    private LinearLayout nonCourierLayout;
    private LinearLayout actionPanel;
    private LinearLayout extraActionsLayout;
    private LinearLayout amountLayout2;
    private Button actionButton;
    private TileOverlay trafficOverlay;
    private GoogleMap map;
    private SignaturePad signaturePad2;
    private List<Merchant> merchants = new ArrayList<>();
    private boolean arrived = false;
    private Order currentOrder;
    private CardView pcrCardA;
    private CardView amountCard;
    private CardView totalCard;
    private CardView cardRowOne;
    private CardView cardRowTwo;
    private CardView otpCard;
    private ArrayList<ScanOrder> scanOrders;
    /**
     * Builds the pickup, delivery and company points and opens the map dialog, together with the
     * static map order list.
     */
    private void showOrderMap() {
        OrderMapObject orderMapObject = new OrderMapObject();
        // The company's nested object, when present, supplies the location and name. Otherwise the
        // company's own coordinates and full name are used.
        if (company != null && company.getCompanyObject() != null) {
            orderMapObject.setComp_lat(Double.parseDouble(company.getCompanyObject().getCountry_lat()));
            orderMapObject.setComp_lng(Double.parseDouble(company.getCompanyObject().getCountry_lng()));
            orderMapObject.setStr_company_address(company.getCompanyObject().getName());
        } else {
            orderMapObject.setComp_lat(Double.parseDouble(company.getLatitude()));
            orderMapObject.setComp_lng(Double.parseDouble(company.getLongitude()));
            orderMapObject.setStr_company_address(company.getFullName());
        }
        String pickup = "";
        // An address equal to the text "null", in any case, is handled like a missing one and
        // leaves an empty string.
        if (currentOrder.getPickup_address() != null && !currentOrder.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getPickup_address())) {
            pickup = currentOrder.getPickup_address();
        }
        // A null or empty coordinate becomes 0.0. A non-numeric string throws
        // NumberFormatException.
        Double pickupLat = (currentOrder.getPickup_latitude() != null && !currentOrder.getPickup_latitude().isEmpty()) ? Double.parseDouble(currentOrder.getPickup_latitude()) : Double.parseDouble("0.0");
        Double pickupLon = (currentOrder.getPickup_longitude() != null && !currentOrder.getPickup_longitude().isEmpty()) ? Double.parseDouble(currentOrder.getPickup_longitude()) : Double.parseDouble("0.0");

        String receiver = "";
        if (currentOrder.getReceiver_address() != null && !currentOrder.getReceiver_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(currentOrder.getReceiver_address())) {
            receiver = currentOrder.getReceiver_address();
        }
        Double receiverLat = (currentOrder.getReceiver_latitude() != null && !currentOrder.getReceiver_latitude().isEmpty()) ? Double.parseDouble(currentOrder.getReceiver_latitude()) : Double.parseDouble("0.0");
        Double receiverLon = (currentOrder.getReceiver_longitude() != null && !currentOrder.getReceiver_longitude().isEmpty()) ? Double.parseDouble(currentOrder.getReceiver_longitude()) : Double.parseDouble("0.0");

        orderMapObject.setPick_lat(pickupLat);
        orderMapObject.setPick_lng(pickupLon);
        orderMapObject.setStr_pickup_address(pickup);
        orderMapObject.setDel_lat(receiverLat);
        orderMapObject.setDel_lng(receiverLon);
        orderMapObject.setStr_delivery_address(receiver);
        OrderMapDialog.newInstance(getAppActivity().getSupportFragmentManager(), orderMapObject, mapOrders);
    }

    /**
     * After the order list is reloaded, this swaps the selected order for the fresh instance with
     * the same id and rebinds the view. The loop does not stop at the first match, so with
     * duplicate ids the last one wins. It does nothing when the fragment is detached or the list
     * is empty.
     */
    private void reselectOrder() {
        if (getActivity() == null || allOrders.size() == 0) {
            return;
        }
        for (int i = 0; i < allOrders.size(); i++) {
            if (selectedOrder != null && selectedOrder.getId() == allOrders.get(i).getId()) {
                selectedOrder = allOrders.get(i);
                bindOrder(selectedOrder);
            }
        }
    }

    /**
     * Applied only when the colour string is not empty. Color.parseColor throws
     * IllegalArgumentException on a value it cannot parse.
     */
    private void applyPrimaryBackground(View target) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            target.setBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * Sets the visible action for the current order. When the company's is_accepted is 1, the
     * order goes through accept (is_accepted_fullfilment_order), then arrive (is_order_arrived),
     * then pickup (is_order_pickup). Any other company value leads straight to the deliver layout.
     * State flag values other than 0 and 1 leave the panels unchanged.
     */
    private void updateActionState() {
        if (company.getIs_accepted() == 1) {
            if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                //completed
                actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", JourneyFragment.languageLabels));
                actionLayout.setVisibility(View.GONE);
                arrivedPanel.setVisibility(View.GONE);
                scanLayout.setVisibility(View.GONE);
                deliverLayout.setVisibility(View.GONE);
                nonCourierLayout.setVisibility(View.GONE);
                arrived = false;
            } else if (currentOrder.getIs_accepted_fullfilment_order() == 1) {
                if (currentOrder.getIs_order_arrived() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive", JourneyFragment.languageLabels));
                    arrived = false;
                    arrivedPanel.setVisibility(View.GONE);
                    // Courier, Global Courier and eCommerce companies share one flow that uses the
                    // scan and deliver layouts. Every other company type gets the non-courier
                    // layout instead.
                    if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                        nonCourierLayout.setVisibility(View.GONE);
                    } else {
                        nonCourierLayout.setVisibility(View.VISIBLE);
                    }
                    actionLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    deliverLayout.setVisibility(View.GONE);
                } else if (currentOrder.getIs_order_arrived() == 1) {
                    if (currentOrder.getIs_order_pickup() == 0) {
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            scanLayout.setVisibility(View.VISIBLE);
                            deliverLayout.setVisibility(View.VISIBLE);
                            actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                            // Online and offline differ only in two ways. Offline also applies the
                            // secondary text colour to the status text. Online without a signature
                            // also hides the non-courier layout.
                            if (NetworkState.getInstance().isConnected()) {
                                // When a signature is required, the button stays hidden here and
                                // the signature block at the end decides what replaces it.
                                if (company.getIs_signature_enabled() == 1) {
                                    actionButton.setVisibility(View.GONE);
                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                    distanceLabel.setVisibility(View.GONE);
                                    nonCourierLayout.setVisibility(View.GONE);
                                }
                                actionLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (company.getIs_signature_enabled() == 1) {
                                    actionButton.setVisibility(View.GONE);
                                } else {
                                    actionButton.setVisibility(View.VISIBLE);
                                    distanceLabel.setVisibility(View.GONE);
                                }
                                actionLayout.setVisibility(View.VISIBLE);
                                applySecondaryTextColour(statusText);
                            }
                        } else {
                            // A non-p2p order whose redeliver flag is 2 goes straight to "Deliver"
                            // after arrival, with no pickup step.
                            if (currentOrder.getIs_p2p() == 0 && currentOrder.getIs_redeliver() == 2) {
                                actionButton.setVisibility(View.VISIBLE);
                                actionLayout.setVisibility(View.VISIBLE);
                                arrivedPanel.setVisibility(View.GONE);
                                scanLayout.setVisibility(View.GONE);
                                deliverLayout.setVisibility(View.GONE);
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
                            } else {
                                arrived = false;
                                arrivedPanel.setVisibility(View.GONE);
                                scanLayout.setVisibility(View.GONE);
                                deliverLayout.setVisibility(View.GONE);
                                if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                                    nonCourierLayout.setVisibility(View.GONE);
                                } else {
                                    nonCourierLayout.setVisibility(View.VISIBLE);
                                }
                                actionButton.setText(ReceiptUtil.translateLabelFromList("Pickup", JourneyFragment.languageLabels));
                            }
                        }
                    } else if (currentOrder.getIs_order_pickup() == 1) {
                        if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                            // In Field Services, role id 10 gets the literal, untranslated text
                            // "Task Complete".
                            if (user.getUser_role().getId() == 10) {
                                actionButton.setText("Task Complete");
                            } else {
                                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                            }
                        } else {
                            actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                        }
                        arrived = false;
                        arrivedPanel.setVisibility(View.GONE);
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            scanLayout.setVisibility(View.VISIBLE);
                            deliverLayout.setVisibility(View.VISIBLE);
                            if (company.getIs_signature_enabled() == 1) {
                                actionButton.setVisibility(View.GONE);
                            } else {
                                actionButton.setVisibility(View.VISIBLE);
                                distanceLabel.setVisibility(View.GONE);
                            }
                            if (NetworkState.getInstance().isConnected()) {
                                actionLayout.setVisibility(View.VISIBLE);
                            } else {
                                actionLayout.setVisibility(View.VISIBLE);
                                applySecondaryTextColour(statusText);
                            }
                        } else {
                            scanLayout.setVisibility(View.GONE);
                            deliverLayout.setVisibility(View.GONE);
                            actionLayout.setVisibility(View.VISIBLE);
                        }
                        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                            nonCourierLayout.setVisibility(View.GONE);
                        } else {
                            nonCourierLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels));
            actionLayout.setVisibility(View.VISIBLE);
            if (company != null && company.getIs_skip_allowed() == 1) {
                skipLayout.setVisibility(View.VISIBLE);
            } else {
                skipLayout.setVisibility(View.GONE);
            }
            arrived = false;
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
                if (user.getUser_role().getId() == 10) {
                    actionButton.setText("Task Complete");
                } else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
                }
            } else {
                actionButton.setText(ReceiptUtil.translateLabelFromList(getActionLabel(), JourneyFragment.languageLabels));
            }
            // With a signature required, the button visibility is left to the signature block
            // below.
            if (company.getIs_signature_enabled() != 1) {
                actionButton.setVisibility(View.VISIBLE);
                distanceLabel.setVisibility(View.GONE);
            }

            if (company.getPer_journey_plan_edit() == 1) {
                actionPanel.setVisibility(View.VISIBLE);
            } else {
                actionPanel.setVisibility(View.GONE);
            }
            if (company.getPer_journey_plan_return() == 1) {
                // Return actions are hidden for redelivered orders and for orders with no items,
                // even when the company allows returns.
                if (currentOrder.getIs_redeliver() == 1) {
                    extraActionsLayout.setVisibility(View.GONE);
                } else if (currentOrder.getOrderItems().size() == 0) {
                    extraActionsLayout.setVisibility(View.GONE);
                } else {
                    extraActionsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                extraActionsLayout.setVisibility(View.GONE);
            }
        }
        // This block has to run after the state branches above, because it reads back the button
        // text they set. The signature pad replaces the button only when that text matches the
        // translated "Deliver" or "Order Pickup", so renaming a label above changes whether a
        // signature is asked for.
        if (company.getIs_signature_enabled() == 1) {
            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", JourneyFragment.languageLabels))||actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", JourneyFragment.languageLabels))){
                signatureLayout.setVisibility(View.VISIBLE);
                updateOtpVisibility();
                actionButton.setVisibility(View.GONE);
            }
            // The PCR Testing check compares with the untranslated "Pickup", so it only matches
            // when the "Pickup" label is not translated to other text.
            if (company!=null&&company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")&&actionButton.getText().toString().equalsIgnoreCase("Pickup")){
                signatureLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                pcrCardA.setVisibility(View.GONE);
            }
            Log.d("DeliveryMood", "-------------------: Order State Enter "  );
        } else {
            distanceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a status change only when online. Otherwise it shows a toast and sends nothing. The
     * progress dialog is dismissed in the callback whether or not the call succeeds.
     */
    private void updateOrderStatus(long order_id, String status) {
        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));
            getPrinterHelper().updateOrder(order_id, status, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse result, boolean success, String message) {
                    ProgressDialogHelper.dismiss();
                    if (success) {
                        // The fragment may be detached by the time the callback arrives, so views
                        // are touched only while an activity exists.
                        if (getActivity() != null) {
                            actionLayout.setVisibility(View.VISIBLE);
                            cardRowOne.setVisibility(View.VISIBLE);
                            cardRowTwo.setVisibility(View.VISIBLE);
                            otpCard.setVisibility(View.VISIBLE);
                            amountLayout2.setVisibility(View.VISIBLE);
                            // Price cards follow the order's is_price_visible flag. Every value
                            // other than 1 hides them.
                            if (currentOrder.getIs_price_visible() == 1) {
                                pcrCardA.setVisibility(View.VISIBLE);
                                amountCard.setVisibility(View.VISIBLE);
                                totalCard.setVisibility(View.VISIBLE);
                            } else {
                                pcrCardA.setVisibility(View.GONE);
                                amountCard.setVisibility(View.GONE);
                                totalCard.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        try {
                            if (getActivity() != null) {
                                // The failure message is expected to be JSON with "status" and
                                // "msg". Other text, or a missing key, throws JSONException, which
                                // is only logged, so no toast is shown.
                                JSONObject jObj = new JSONObject(message);
                                String status = jObj.getString("status");
                                String msg = jObj.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please check you internet connection.", JourneyFragment.languageLabels), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Returns null unless a signature was captured.
     */
    private Bitmap captureSignatureBitmap() {
        return signatureCaptured ? signaturePad2.getSignatureBitmap() : null;
    }

    private void applyMenuTint(ImageView image) {
        if (company != null && company.getMenuTextColour().length() > 0) {
            image.setColorFilter(Color.parseColor(company.getMenuTextColour()));
        }
    }
    /**
     * Payment starts only when CardInfo reports the card as valid. Otherwise a short toast is
     * shown and nothing is charged.
     */
    private void validateAndPay(String name, int month, int year, String cvv, String amount) {
        CardInfo cardInfo = new CardInfo(name, month, year, cvv);
        if (cardInfo.isValid()) {
            startPayment(cardInfo, amount);
        } else {
            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Your credit card information is invalid. Please try again with valid information", JourneyFragment.languageLabels), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the merchant list and the heatmap layer with fresh server data. A failed call
     * leaves both as they were.
     */
    private void loadHeatmap() {
        getPrinterHelper().getHeatMap(new ResultCallback<HeatMapModal>() {
            @Override
            public void onResult(HeatMapModal result, boolean success, String message) {
                if (success) {
                    if (merchants != null) {
                        merchants.clear();
                    }
                    List<com.google.android.gms.maps.model.LatLng> headMapOrders = new ArrayList<>();
                    if (result.getOrders().size() > 0) {
                        for (int i = 0; i < result.getOrders().size(); i++) {
                            HeatMapOrders eachHeat = result.getOrders().get(i);
                            double lat, lon;
                            lat = eachHeat.getCreate_latitude();
                            lon = eachHeat.getCreate_longitude();
                            headMapOrders.add(new com.google.android.gms.maps.model.LatLng(lat, lon));
                            // Merchants are deduplicated with indexOf, so equality decides what
                            // counts as a repeat. The index passed to the icon task is the
                            // position of the merchant just added. For example, with three
                            // merchants already in the list, the new one gets "3".
                            if (eachHeat.getMerchant() != null
                                    && eachHeat.getMerchant().getImage_url() != null
                                    && merchants.indexOf(eachHeat.getMerchant()) == -1) {
                                merchants.add(eachHeat.getMerchant());
                                // Any URL containing "http" is fetched, which includes https.
                                // Other image paths get no icon.
                                if (eachHeat.getMerchant().getImage_url().contains("http")){
                                    new MerchantIconTask().execute(eachHeat.getMerchant().getImage_url(), "" + (merchants.size() - 1));
                                }
                            }
                        }
                        // HeatmapTileProvider.Builder throws when given no data points, so the
                        // provider is built only when at least one point exists.
                        if (headMapOrders.size() > 0) {
                            // Green begins at 20% of the maximum intensity and changes to red at
                            // 100%.
                            int[] colors = {
                                    Color.rgb(102, 225, 0),
                                    Color.rgb(255, 0, 0)
                            };

                            float[] startPoints = {
                                    0.2f, 1f
                            };
                            Gradient gradient = new Gradient(colors, startPoints);
                            // A radius of 50 pixels is the largest the heatmap builder accepts. An
                            // opacity of 0.7 keeps the map readable underneath.
                            HeatmapTileProvider provider = new HeatmapTileProvider.Builder()
                                    .data(headMapOrders)
                                    .gradient(gradient)
                                    .radius(50)
                                    .opacity(0.7)
                                    .build();
                            // The previous overlay is removed first, so repeated loads keep a
                            // single heatmap layer.
                            if (trafficOverlay != null) {
                                trafficOverlay.remove();
                            }
                            trafficOverlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
                        }
                    } else {
                        Toast.makeText(getActivity(), "Heatmap data unavailable.", Toast.LENGTH_LONG).show();
                    }
                    // The geofence is drawn even when the order list is empty.
                    if (result.getDriver_geofence().size() > 0) {
                        drawGeofencePolyline(result.getDriver_geofence());
                    }
                }
            }
        });
    }
    /**
     * Returns an empty string unless a signature was captured and the pad exists and has been laid
     * out with a width above zero.
     */
    private String captureSignatureSvg(SignaturePad signaturePad) {
        return (signatureCaptured && signaturePad!=null && signaturePad.getWidth()>0) ? signaturePad.getSignatureSvg() : "";
    }
    private void applyCardBackground(CardView card) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            card.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
    /**
     * Sends the return without checking the network result. On success, every item's original
     * quantity is reset to 0 and edit mode is turned off. On failure, the progress dialog is
     * dismissed and the items are left unchanged.
     */
    private void submitReturn(ReturnOrder returnOrder, Order order) {
        // the connectivity result is not used; the return is always sent
        NetworkState.getInstance().isConnected();
        getPrinterHelper().returnOrder(returnOrder, new ResultCallback<Order>() {
            @Override
            public void onResult(Order result, boolean success, String message) {
                dismissProgress();
                if (success) {
                    for (int j = 0; j < order.getOrderItems().size(); j++) {
                        order.getOrderItems().get(j).setOriginal_quantity(0L);
                        order.getOrderItems().get(j).setEdit(false);
                        // This runs once per item, each time passing the whole order.
                        getSettingsData().restoreFromBundle(order);
                    }
                }
            }
        });
    }
}

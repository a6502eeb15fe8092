package app.journey;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.gson.Gson;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import app.receipt.ReceiptUtil;
import app.receipt.NetworkState;
import app.receipt.ProgressDialogHelper;

import app.location.AddressLookup;
import app.location.JourneyLocator;

import app.order.PrinterSelectDialog;

import app.data.RestClient;
import app.data.ApiResponse;
import app.data.DatabaseManager;
import app.callback.ResultCallback;

import listener.ActionListener;
import printer.BitmapHolder;
import login.LoginDialog;
import payment.PayTabsClient;
import permission.PermissionHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment2 extends DialogFragment implements View.OnClickListener,
        AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>, View.OnTouchListener, JourneyLocator.JourneyCallback {
    private boolean isCourierCompany            = false;
    /**
     * Static, so the captured-signature state is shared by every instance of this fragment.
     */
    private static boolean signatureCaptured    = false;
    protected  DatabaseManager orderRepository;

    private List<Order> orders                  = new ArrayList<>();
    /**
     * Public and static: the order being shown is shared across instances and readable from other
     * classes.
     */
    public static Order currentOrder            ;
    private Uri imageUri;
    private static LoginDialog detailCallback;
    private Location lastLocation;
     private String locality;
     private String sublocality;
     private String locationName;

    private Button actionButton;

    private LocationSettingsRequest locationSettingsRequest;
    private LocationRequest locationRequest;
    private BitmapHolder printerHelper ;

    private Company company;

    private int cameraRequestCode = 2;
    private int minIndex = 0;
    /**
     * -1 means no gateway has been chosen.
     */
    private int gatewayId = -1;
    private String cardNumber="";
    /**
     * Default currency sent with the payment request.
     */
    private String currencyCode = "AED";

    private List<Gateway> gateways              = new ArrayList<>();
    private ArrayList<ScanOrder> scanOrders     = new ArrayList<>();
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();

    private TextView customerNameText;
    private SignaturePad signaturePad;
    private ImageView photo1View;
    private LinearLayout bidAcceptLayout;
    private LinearLayout chatContainer;
    private LinearLayout returnButton;
    private LinearLayout editButton;
    private LinearLayout couponContainer;
    private CardView thirdPartyCard;
    private LinearLayout signatureContainer;
    private LinearLayout courierLayoutA;
    private LinearLayout courierLayoutB;
    private LinearLayout courierLayoutC;
    private LinearLayout cCardLayout;
    private CardView cardRegisteredCard;
    private CardView pickupCard;
    private CardView mainTabCard;
    private CardView signatureCard;
    private CardView photoCard2;
    private LinearLayout imageTwoLayout;
    private LinearLayout imageThreeLayout;
    private LinearLayout imageFourLayout;
    private LinearLayout imageFiveLayout;
    private CardView cashCard;

    private EditText deviceIdField;
    private EditText amountField;
    private EditText notesEdit;

    private Bitmap photo1Bitmap;
    private TextView signatureNoteText;
    private ImageView companyLogoView;
    Bitmap receiptBitmap = null;

    private void printOrder(boolean isOrderReceipt) {
        // Only orders the server knows (a real id and synced) are printed, because the receipt
        // text relies on server data.
        if (currentOrder.getId() == -1 || !currentOrder.isSynced()) {
            Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
            return;
        }
        String text;
        if (isOrderReceipt){
            text = ReceiptUtil.buildOrderReceipt(currentOrder, minIndex,cardNumber);
        }
        else {
            text = ReceiptUtil.buildDeliveryNote(currentOrder, minIndex,cardNumber);
        }

        // BitmapHolder.printing selects direct printing with logo and signature. Otherwise
        // printing goes through printReceipt.
        if(BitmapHolder.printing){
            Bitmap sigBitmap = captureSignature();
            Bitmap scaledSignatureBitmap = null;

            // Without a captured signature, null is passed to the printer.
            if (sigBitmap != null) {
                scaledSignatureBitmap = scaleBitmap(sigBitmap);
            }
            try{

                // Assumes the logo view holds a BitmapDrawable. Any failure while encoding the
                // logo or printing is only logged, so the user gets no message.
                BitmapDrawable drawable = (BitmapDrawable) companyLogoView.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                BitmapHolder.bitmapData = BitmapHolder.encodeBitmap(bitmap);
                printerHelper.print(text,scaledSignatureBitmap);
            }catch(Exception e){
                Log.d("PrintedData","Exception--------------------: " +e.getMessage() );
            }

        }else{
            printReceipt(isOrderReceipt);
        }

    }


    private void loadGateways() {
        if (company != null) {
            if (company.getIs_credit_card() == 1) {

                // With more than one gateway, a translated "Select Payment Method" placeholder is
                // placed first so no real gateway is preselected. A single gateway is added
                // without one. Entries are appended to the existing list.
                if (company.getGateway().size()>1){
                    Gateway gateway=new Gateway();
                    gateway.setGateway_name(ReceiptUtil.translateLabelFromList("Select Payment Method",languageLabels));
                    gateways.add(0,gateway);
                    gateways.addAll(company.getGateway());
                }else {
                    gateways.addAll(company.getGateway());
                }

            }
        }
    }

    private void buildLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no camera app can handle the intent or the photo file cannot be
        // created.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = createPhotoFile();
            if (photoFile != null) {
                // The authority is the package name plus ".fileprovider" and must match the
                // FileProvider declared for the app. With EXTRA_OUTPUT the camera writes the full
                // image to this URI.
                imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, cameraRequestCode);
            }
        }
    }

    private void sendOrderStatus(long orderId, int ordersState) {

        double latitude = 0;
        double longitude = 0;
        String locationName = "";

        // The location falls back from the device fix to the company's country coordinates and
        // name. With neither, it aborts with a toast only when online. Offline it continues, but
        // the request below is also skipped, so nothing is sent or stored.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            locationName = this.locationName;
        } else if (company != null) {
            // Double.parseDouble throws NumberFormatException if the stored coordinate text is not
            // numeric, and NullPointerException if it is null.
            latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            locationName = company.getCompanyObject().getName();
        } else {

            if (NetworkState.getInstance().isConnected()) {

                if(getActivity() != null){
                    String text = ReceiptUtil.translateLabelFromList("Current location not found. Please enable your device location",languageLabels);
                    Toast.makeText(getActivity(), text , Toast.LENGTH_LONG).show();
                }

                return;
            }
        }

        // State 1 for a "PCR Testing" company with signatures enabled is refused until
        // signatureCaptured is set. The signature pad is then shown so the driver can sign.
        if (ordersState == 1 && company != null) {

            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {
                if (company.getIs_signature_enabled() == 1) {
                    if (!signatureCaptured) {

                        String text = ReceiptUtil.translateLabelFromList("Signature is required",JourneyFragment.languageLabels);
                        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        signatureContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }

        String imageBase164 = "";

        // The photo is sent as a PNG data URI. Without a photo an empty string is sent.
        if (photo1Bitmap != null) {
            String photo = "data:image/png;base64," + ReceiptUtil.bitmapToBase64(photo1Bitmap);
            imageBase164 = photo;
        }


        if (NetworkState.getInstance().isConnected()) {

            ProgressDialogHelper.show(getActivity(), "Please wait...");
            // Captured because inside the anonymous callback below, "this" is the callback, not
            // the fragment.
            OrderDetailFragment2 currentInstance = this;
            RestClient restClient = new RestClient(getActivity());
            restClient.acceptOrder(orderId, latitude, longitude, locationName, ordersState,0,  readSignatureSvg(signaturePad),notesEdit.getText().toString(),imageBase164, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, boolean success, String errorMessage) {

                    ProgressDialogHelper.dismiss();
                    dismissProgress();

                    if (success) {

                        // State 0 syncs local orders only when the company uses the accept flow.
                        // State 1 always syncs. Other states show nothing on success.
                        if(ordersState == 0){

                            if(getActivity() != null){
                                String text = ReceiptUtil.translateLabelFromList("Customer Notified",languageLabels);
                                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();}

                            if (company.getIs_accepted() == 1) {
                                RestClient restClient = new RestClient(getContext());
                                restClient.syncLocalOrders(currentInstance, orderRepository, currentInstance);
                            }
                        }
                        else if(ordersState == 1){

                            if(getActivity() != null){
                                String text = ReceiptUtil.translateLabelFromList("Order Pickup",languageLabels);
                                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();}

                            RestClient restClient = new RestClient(getContext());
                            restClient.syncLocalOrders(currentInstance, orderRepository, currentInstance);
                        }
                    } else {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();

                    }
                }

            });
        }
    }

    /**
     * The Email parameter is sent as pt_customer_password and dimensionCode as pt_token. The
     * amount is sent exactly as typed.
     */
    private String requestPaymentUrl(String order_id ,String merchant_id,String phoneNumber,String dimensionCode,String Email){
        PayTabsClient client=new PayTabsClient(getActivity());
        try
        {

            String amount_data=amountField.getText().toString();

            // The body starts with "&". URLEncoder turns spaces into "+", for example "John Doe"
            // becomes "John+Doe", and cc_last_name is a single "+".
            String postData  = "&title="+ URLEncoder.encode("Order Detail", "UTF-8")
                    + "&cc_first_name=" + URLEncoder.encode(currentOrder.getCustomer().getName(), "UTF-8")
                    + "&cc_last_name=" + URLEncoder.encode(" ", "UTF-8")
                    + "&order_id=" + URLEncoder.encode(order_id, "UTF-8")
                    + "&product_name=" + URLEncoder.encode("Product 1", "UTF-8")
                    + "&customer_email=" + URLEncoder.encode("customer@mail.example", "UTF-8")
                    + "&phone_number=" +URLEncoder.encode(phoneNumber,"UTF-8")
                    + "&amount=" + URLEncoder.encode(amount_data, "UTF-8")
                    + "&currency=" + URLEncoder.encode(""+currencyCode, "UTF-8")
                    +"&address_billing="+URLEncoder.encode("1 Sample Building, Example Park", "UTF-8")
                    +"&state_billing="+URLEncoder.encode("DUBAI", "UTF-8")
                    +"&city_billing="+URLEncoder.encode("DUBAI", "UTF-8")
                    +"&postal_code_billing="+URLEncoder.encode("00000","UTF-8")
                    +"&country_billing="+URLEncoder.encode("ARE","UTF-8")
                    +"&address_shipping="+URLEncoder.encode("1 Sample Building, Example Park", "UTF-8")
                    +"&city_shipping="+URLEncoder.encode("DUBAI", "UTF-8")
                    +"&state_shipping="+URLEncoder.encode("DUBAI","UTF-8")
                    +"&postal_code_shipping="+URLEncoder.encode("00000","UTF-8")
                    +"&country_shipping="+URLEncoder.encode("ARE", "UTF-8")
                    +"&pt_token="+URLEncoder.encode(dimensionCode, "UTF-8")
                    + "&pt_customer_email=" + URLEncoder.encode("customer@mail.example", "UTF-8")
                    + "&pt_customer_password=" +URLEncoder.encode(Email, "UTF-8");

            try {
                String result = client.post(postData);
                // The response is parsed only to check that it is JSON. The raw text is returned,
                // and "" is returned on a parse or encoding failure.
                JSONObject jObject = new JSONObject(result);
                return result;

            } catch (ParseException p) {
                p.printStackTrace();
            } catch (JSONException j) {
                j.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    private void acceptOrder(long orderId) {

        double latitude = 0;
        double longitude = 0;
        String locationName = "";

        // Unlike sendOrderStatus, this returns when there is neither a location nor a company,
        // even when offline.
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            locationName = this.locationName;
        } else if (company != null) {
            latitude = Double.parseDouble(company.getCompanyObject().getCountry_lat());
            longitude = Double.parseDouble(company.getCompanyObject().getCountry_lng());
            locationName = company.getCompanyObject().getName();
        } else {

            if(getActivity() != null){
            Toast.makeText(getActivity(), "Current location not found. Please enable your device location.", Toast.LENGTH_LONG).show();}
            return;
        }

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), "Please wait...");
            RestClient restClient = new RestClient(getActivity());
            restClient.fulfillOrder(orderId, latitude, longitude, locationName, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, boolean success, String errorMessage) {

                    ProgressDialogHelper.dismiss();

                    if (success) {

                        if(getActivity() != null){

                            String text = ReceiptUtil.translateLabelFromList("Order Accepted",languageLabels);
                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }

                        RestClient restClient = new RestClient(getContext());
                        restClient.syncLocalOrders(OrderDetailFragment2.this, orderRepository, OrderDetailFragment2.this);
                    } else {
                        try {

                            if(getActivity() != null){
                                // The server error body is read as JSON with "status" and "msg".
                                // Only "msg" is shown, after translation. A body that is not JSON
                                // is only logged.
                                JSONObject jObject = new JSONObject(errorMessage);
                                String status = jObject.getString("status");
                                String message = jObject.getString("msg");

                                String text = ReceiptUtil.translateLabelFromList(message,languageLabels);
                                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Offline: only the device location is stored; the order is synced later
            double offlineLatitude = 0;
            double offlineLongitude = 0;
            String offlineLocationName = "";
            if (lastLocation != null) {
                offlineLatitude = lastLocation.getLatitude();
                offlineLongitude = lastLocation.getLongitude();
                offlineLocationName = this.locationName;
            }

            if (currentOrder != null) {

                // Only orders with a positive id are updated locally; others are left unchanged
                // and no status layout is shown.
                if(currentOrder.getId() > 0) {

                    currentOrder.setAccept_fulfillment_order_address(offlineLocationName + "");
                    currentOrder.setAccept_fullfilment_order_latitude(offlineLatitude + "");
                    currentOrder.setAccept_fullfilment_order_longitude(offlineLongitude + "");

                    currentOrder.setIs_accepted_fullfilment_order(1);
                    currentOrder.setLocality(locality);
                    currentOrder.setSub_locality(sublocality);
                    // Marking the order unsynced lets a later sync push the acceptance. printOrder
                    // also refuses to print it until then.
                    currentOrder.setSynced(false);
                    currentOrder.setOrderAccept(true);
                    orderRepository.updateOrder(currentOrder);
                    showStatusLayout(2);

                }
            }
        }
    }

    private void verifyScannedBarcode() {

        if (NetworkState.getInstance().isConnected()) {

            if (scanOrders.size() > 0) {
                showProgressIfNotShowing(getString(R.string.loading), false);

                ScanOrderDTO scanOrderDTO = new ScanOrderDTO();
                Gson gson = new Gson();
                String strScan = gson.toJson(scanOrders);
                scanOrderDTO.setOrders(strScan);

                RestClient restClient = new RestClient(getActivity());
                restClient.verifyScanOrders(scanOrderDTO, new ResultCallback<List<ScanOrderResult>>() {
                    @Override
                    public void onResult(List<ScanOrderResult> scanOrderResults, boolean success, String errorMessage) {

                        dismissProgress();

                        if (success) {

                            // Only the first scan result is compared, case-insensitively, against
                            // the current order's tracking number.
                            if (scanOrderResults.get(0).getTracking_id().equalsIgnoreCase(currentOrder.getTracking_no())) {

                                if (scanOrderResults.get(0).getScan_state() != null) {
                                    // Any other scan state ends here with no message. The progress
                                    // dialog was already dismissed above.
                                    if (scanOrderResults.get(0).getScan_state().getName().equalsIgnoreCase("AtCustomerSite")) {

                                        if(getActivity() != null){
                                            String text = ReceiptUtil.translateLabelFromList("Barcode verified successfully",languageLabels);
                                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                                        }

                                        setSecondaryBackground(courierLayoutA);
                                        setSecondaryBackground(courierLayoutC);
                                        setSecondaryBackground(courierLayoutB);

                                        if (currentOrder!=null){
                                            // The scan state is set locally to id 5 /
                                            // "AtCustomerSite" before the pickup status (1) is
                                            // sent. sendOrderStatus may still stop on the location
                                            // or signature checks.
                                            currentOrder.getScan_state().setId(5L);
                                            currentOrder.getScan_state().setName("AtCustomerSite");
                                        }

                                        if (NetworkState.getInstance().isConnected()) {
                                            showProgressIfNotShowing(getString(R.string.loading), false);
                                        }
                                        sendOrderStatus(currentOrder.getId(), 1);
                                    }
                                }
                            }
                            else {

                                String text = ReceiptUtil.translateLabelFromList("Barcode not matched with your current order. Please try again",languageLabels);
                                Toast.makeText(getActivity(),text , Toast.LENGTH_LONG).show();
                            }
                        } else {
                            String text = ReceiptUtil.translateLabelFromList("Barcode not verified. Please try again",languageLabels);
                            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    private void loginUser(long id, String deviceId, String macAddress, long gatewayId) {

        if (NetworkState.getInstance().isConnected()) {
            ProgressDialogHelper.show(getActivity(), getString(R.string.logging_in));

            RestClient restClient = new RestClient(getActivity());
            restClient.login(id, deviceId, macAddress, gatewayId, new ResultCallback<ApiResponse>() {
                @Override
                public void onResult(ApiResponse response, boolean success, String errorMessage) {

                    ProgressDialogHelper.dismiss();

                    if (success) {
                        getActivity();
                    } else {
                        try {
                            if(getActivity() != null){

                                JSONObject jObject = new JSONObject(errorMessage);
                                String status = jObject.getString("status");
                                String message = jObject.getString("msg");

                                String text = ReceiptUtil.translateLabelFromList(message,languageLabels);
                                Toast.makeText(getActivity(),text, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The login callback is notified and the dialog closed on failure as well as
                    // on success. detailCallback is static, so it is shared by every instance.
                    if(detailCallback != null) {
                        detailCallback.onLoginComplete();
                        dismiss();
                    }
                }
            });
        }
    }

    private void generateBarcodeBitmap() {
        new ReceiptPrintTask().execute(currentOrder.getTracking_bar_code());
    }

    /**
     * Example: a redelivery whose status id is 29 gives "Order Pickup - RTO". A normal order with
     * another status gives "Deliver".
     */
    private String getDeliverLabel(){
        String deliverText = "Deliver";
        if (currentOrder.getIs_redeliver()==1)
            deliverText    = "Order Pickup";
        if (currentOrder.getStatus().getId() == 29){
            deliverText+=" - RTO";
        }
        return deliverText;
    }

    private void checkPrintPermission() {
        PermissionHelper.checkPermission(BitmapHolder.bitmapData, getActivity(), PrinterSelectDialog.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                checkSavePermission();
            }
        });
    }

    private void checkSavePermission() {
        PermissionHelper.checkPermission(receiptBitmap, getActivity(), PrinterSelectDialog.printerConnector,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        loadBitmap();
                    }
                });
    }

    private void updateActionButton() {
        // Status ids 3, 9 and 10 always show "Delivered", before any accept-flow or signature
        // logic.
        if (currentOrder.getStatus().getId() == 3 || currentOrder.getStatus().getId() == 9 || currentOrder.getStatus().getId() == 10) {

            actionButton.setText(ReceiptUtil.translateLabelFromList("Delivered", languageLabels));
        }
        else if (company != null && company.getIs_accepted() == 1) {
                 // Accept flow: the flags move the label from "Accept" to "Arrive" to the deliver
                 // label as each is set to 1.
                 if (currentOrder.getIs_accepted_fullfilment_order() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Accept", languageLabels));
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 0) {
                    actionButton.setText(ReceiptUtil.translateLabelFromList("Arrive",languageLabels));
                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 0) {
                    if (!isCourierCompany) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                    }

                } else if (currentOrder.getIs_accepted_fullfilment_order() == 1 && currentOrder.getIs_order_arrived() == 1 && currentOrder.getIs_order_pickup() == 1) {
                    if (isCourierCompany) {
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                    } else {
                        actionButton.setText(ReceiptUtil.translateLabelFromList("Deliver",languageLabels));
                    }

                }
        }
        else {

                if (currentOrder.getIspickup()==1){
                        actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                }
                else {
                    actionButton.setText(ReceiptUtil.translateLabelFromList(getDeliverLabel(),languageLabels));
                }
        }

        if (company.getIs_signature_enabled()==1){
            // The match is against the translated text, so a label must pass through the same
            // translation to trigger the signature pad. A label ending in " - RTO" never matches,
            // so the button stays visible.
            if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver",languageLabels))||
                    actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup",languageLabels))) {
                signatureContainer.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
            }
            if (company!=null) {
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("PCR Testing")) {

                    // For "PCR Testing" companies the label "Pickup" also swaps the button for the
                    // signature pad and hides the pickup card.
                    if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", languageLabels))) {
                        signatureContainer.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.GONE);
                        pickupCard.setVisibility(View.GONE);
                    }
                }
            }
        }
        else {
            signatureNoteText.setVisibility(View.GONE);
        }

        if (company != null && company.getIs_muliple_picture() == 1){
            imageTwoLayout.setVisibility(View.VISIBLE);
            imageThreeLayout.setVisibility(View.VISIBLE);
            imageFourLayout.setVisibility(View.VISIBLE);
            imageFiveLayout.setVisibility(View.VISIBLE);
        }
        else {
            imageTwoLayout.setVisibility(View.GONE);
            imageThreeLayout.setVisibility(View.GONE);
            imageFourLayout.setVisibility(View.GONE);
            imageFiveLayout.setVisibility(View.GONE);
        }
    }


    private void updateViewVisibility() {
        // Any exception stops the remaining visibility updates and is only logged, so the views
        // can be left partly updated.
        try {
            if (company != null) {

                if (company.getIs_chat_enabled() == 1) {
                    chatContainer.setVisibility(View.VISIBLE);
                } else {
                    chatContainer.setVisibility(View.GONE);
                }

                if (company.getPer_journey_plan_return() == 1){

                    // The return button needs return permission, at least one order item and an
                    // order that is not a redelivery.
                    if (currentOrder!=null && currentOrder.getOrderItems()!=null && currentOrder.getOrderItems().size()>0) {

                        if (currentOrder.getIs_redeliver()==1){
                            returnButton.setVisibility(View.GONE);
                        }
                        else {
                            returnButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        returnButton.setVisibility(View.GONE);
                    }
                } else {

                    returnButton.setVisibility(View.GONE);
                }



                    // Without edit permission the amount field is also locked, so the amount comes
                    // from the order.
                    if (company.getPer_journey_plan_edit() == 1){

                        editButton.setVisibility(View.VISIBLE);
                        amountField.setEnabled(true);
                        amountField.setClickable(true);
                    }
                            else {

                                editButton.setVisibility(View.GONE);
                        amountField.setEnabled(false);
                        amountField.setClickable(false);
                    }

                    // cCardLayout stays visible in both branches. The card and cash options depend
                    // on credit card support and price visibility, and the device id is always
                    // cleared.
                    if (company.getIs_credit_card() == 1){

                        cCardLayout.setVisibility(View.VISIBLE);
                        if (currentOrder!=null && currentOrder.getIs_price_visible()==1){

                        cardRegisteredCard.setVisibility(View.VISIBLE);
                        cashCard.setVisibility(View.VISIBLE);
                        }
                        else {
                            cardRegisteredCard.setVisibility(View.GONE);
                            cashCard.setVisibility(View.GONE);
                        }
                        deviceIdField.setText("");
                        thirdPartyCard.setVisibility(View.GONE);

                    } else {

                        cCardLayout.setVisibility(View.VISIBLE);
                        cashCard.setVisibility(View.GONE);
                        cardRegisteredCard.setVisibility(View.GONE);
                        deviceIdField.setText("");
                        thirdPartyCard.setVisibility(View.GONE);

                    }

                    if (company.getIs_signature_enabled() == 1){
                        mainTabCard.setVisibility(View.VISIBLE);
                        signatureCard.setVisibility(View.VISIBLE);
                        photoCard2.setVisibility(View.VISIBLE);
                        photo1View.setImageResource(R.drawable.ic_photo_thumb);
                    } else {
                        mainTabCard.setVisibility(View.GONE);
                        signatureCard.setVisibility(View.GONE);
                        photoCard2.setVisibility(View.GONE);
                    }


                    if (isCourierCompany) {
                        courierLayoutA.setVisibility(View.VISIBLE);
                        courierLayoutB.setVisibility(View.VISIBLE);
                        courierLayoutC.setVisibility(View.VISIBLE);

                    } else {
                        courierLayoutA.setVisibility(View.GONE);
                        courierLayoutB.setVisibility(View.GONE);
                        courierLayoutC.setVisibility(View.GONE);
                    }

                    if (company.getIsOnMyWay() == 1) {
                        bidAcceptLayout.setVisibility(View.VISIBLE);
                    } else {
                        bidAcceptLayout.setVisibility(View.GONE);
                    }

                    String customerCategory="";
                    // A category name of the literal text "null" counts as no category.
                    if(currentOrder.getCustomer().getCustomerCategory()!= null
                            && currentOrder.getCustomer().getCustomerCategory().getName() != null
                            && !currentOrder.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null"))
                        customerCategory=currentOrder.getCustomer().getCustomerCategory().getName();

                    // The coupon container is shown only for "Water" companies, customers in
                    // "Coupon Book", no order items and a non-recurring order. Other companies
                    // hide it, and other water orders leave it as it was.
                    if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {

                    if (customerCategory.equalsIgnoreCase("Coupon Book"))
                    {
                        if( currentOrder.getOrderItems().size() == 0 && currentOrder.getRecurring()==0)
                        couponContainer.setVisibility(View.VISIBLE);
                    }
                 }
                    else
                          couponContainer.setVisibility(View.GONE);
            } else {

                chatContainer.setVisibility(View.GONE);
                returnButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                bidAcceptLayout.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

package app.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.PickupProductAdapter;
import app.adapters.VehicleTypeAdapter;
import app.callback.ResultCallback;
import app.charge.CardInfo;
import app.charge.PaymentRequest;
import app.listeners.ActionCallback;
import app.listeners.BrandClickListener;
import app.listeners.CartChangeListener;
import app.listeners.CategoryClickListener;
import app.listeners.CouponActionListener;
import app.listeners.ItemClickListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.payment.PaymentGateway;
import app.payment.PaymentResponse;
import app.payment.PaystackClient;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;
import app.util.KeyboardUtils;

import com.app.akplacepicker.models.AddressData;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.VehicleType;
import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for building and paying for one order: addresses, category, brand and product, bid items,
 * vehicle, schedule and payment all feed the single order field. Most listener callbacks only
 * toggle card visibility, so the order in which sections appear depends on which callback fired
 * last.
 */
public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener, CategoryClickListener, BrandClickListener, OnAddressPickedListener, OrderItemListener, CouponActionListener, ActionCallback, GoogleApiClient.OnConnectionFailedListener, CartChangeListener, JourneyLocator.JourneyCallback, TextWatcher, PaymentListener, OnPromoAppliedListener, CategoryAdapter.OnCategoryClickListener, ItemPickerDialog.DateTimeSelectionCallback, ru.slybeaver.slycalendarview.d_2.a, CompoundButton.OnCheckedChangeListener, VehicleTypeAdapter.OnVehicleClickListener, ItemClickListener {

    private GoogleMap customerMap;
    private GoogleMap deliveryMap;
    private CardView categoryCard, brandCard, itemsCard, cardSectionFragile, cardSectionWork, vehicleCard;
    /**
     * Static, so it is shared by every instance and outlives the fragment. A barcode scan sets it
     * to null, and an object scan replaces it with the scanned measures.
     */
    public static ObjectMeasures measures = new ObjectMeasures();
    /**
     * Static, like selectedBrandIndex. onActivityResult reads both to tag scanned measures, so
     * they must be set before the scanner returns.
     */
    public static int selectedCategoryIndex = 0;
    public static int selectedBrandIndex = 0;
    private CardView cardSectionPriority;
    private LinearLayout quoteLayout, cartSection, actionsLayout, pickupLayout, deliveryInfoLayout, bidLayout, brandLayout, extraLayout;
    private List<Category> categories;
    private List<Brand> brands;
    private List<VehicleType> vehicleTypes;
    private int vehicleType = 0;
    private Spinner timeSpinner;
    private String barcode = "";
    private RecyclerView brandsList, brandRecycler, productRecycler;
    private CategoryAdapter categoryAdapter;
    private PickupProductAdapter productAdapter;
    private List<Product> products = new ArrayList<>();
    private List<Product> allProducts = new ArrayList<>();
    private int itemCount2 = 0;
    private double itemAmountOne = 0, itemAmountTwo = 0, itemHeight = 0, itemWidth = 0;
    private Location pickupLocation, receiverLocation, bidLocation;
    private TextView dateText, pickupTimeText, deliverDateText, startDateText, fromTimeText, endDateText, endTimeText, toTimeText, endDateText2, pickupAddressView, addressText, bidAddressText;
    private AppPrefs catalogRepository;
    private String bidPickupDate, bidDeliverDate, transactionId = "", paymentToken = "";
    private EditText receiverNameEdit, receiverPhoneEdit, barcodeInput, scanInput;
    private TextView fredokaTextFive;
    private LinearLayout mlKitLayout;
    private CardView addressCard, productsCard;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private DateFormat dateTimeFormat;
    private String firstPart;
    private String secondPart;
    private String thirdPart;

    private String firstValue;
    private String secondValue;
    private String thirdValue;

    private DateFormat dateFormat;
    private DateFormat dateFormat2;
    private DateFormat timeFormat;

    private Category selectedCategory = null;
    private int categoryIndex = 0;
    private int brandIndex = 0;
    private int productIndex = 0;
    private Order order = new Order();

    public void processPayment(String token, String gateway) {
        // Progress UI has to run on the main thread, and this method is also reached from payment
        // SDK callbacks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });

        getPrinterHelper().sendPaymentToken(order.getId(), token, gateway, new ResultCallback<Object>() {
            @Override
            public void onResult(Object object, boolean status, String message) {
                // Only a non-null result with a true status goes on to submission. A false status
                // with a non-null object matches neither branch, so the progress indicator stays
                // up.
                if (status && object != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(object.toString()).getJSONObject("result");
                        // Stored in the field before submitOrder(1) runs.
                        transactionId = jsonObject.getString("transaction_id");
                        submitOrder(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (object == null) {
                    dismissProgress();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void Q(Calendar date, Calendar date2, int hour, int min) {
        if (date == null) {
            return;
        }
        if (date2 == null) {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, min);

            startDateText.setText(dateFormat2.format(date.getTime()));
            endDateText.setText(timeFormat.format(date.getTime()));

            fromTimeText.setText(dateTimeFormat.format(date.getTime()));  // from time picker
            endDateText2.setText(dateFormat2.format(date.getTime()));
            endTimeText.setText(timeFormat.format(date.getTime()));
            toTimeText.setText(dateTimeFormat.format(date.getTime()));     // to end time picker

            bidPickupDate = dateFormat.format(date.getTime());
            bidDeliverDate = dateFormat.format(date.getTime());

        } else {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, min);

            startDateText.setText(dateFormat2.format(date.getTime()));
            endDateText.setText(timeFormat.format(date.getTime()));
            fromTimeText.setText(dateTimeFormat.format(date.getTime()));

            endDateText2.setText(dateFormat2.format(date2.getTime()));
            endTimeText.setText(timeFormat.format(date2.getTime()));
            toTimeText.setText(dateTimeFormat.format(date.getTime()));

            bidPickupDate = dateFormat.format(date.getTime());
            bidDeliverDate = dateFormat.format(date2.getTime());
        }
    }


    public void hideKeyboard2() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onProductSelected(Product product, ArrayList<View> space, int measureID, int selectedCategory, int productID) {

        selectedCategoryIndex = selectedCategory;
        // Holds the product id cast to int, not a brand position. It is later paired with
        // selectedCategoryIndex to key scanned measures.
        selectedBrandIndex = (int) product.getId();

        if (productID == 1) {
            requestPermissionsAndOpen(1);
        }
    }
    @Override
    public void onCategoryClick(Category category, int position) {

        // Refresh categories
        categoryAdapter.notifyDataSetChanged();
        hideDetailsAndClear(true);

        // Show relevant sections
        brandCard.setVisibility(View.VISIBLE);
        categoryCard.setVisibility(View.VISIBLE);
        cardSectionFragile.setVisibility(View.VISIBLE);

        quoteLayout.setVisibility(View.GONE);
        addressCard.setVisibility(View.GONE);

        selectedCategory = category;
        loadBrands(position);
    }

    @Override
    public void onCouponRemoved(CouponBook couponBook, int position) {
        // Stale positions at or past the end of the list are ignored, so removing twice does not
        // throw.
        if (position < order.getCouponBooks().size()) {
            order.getCouponBooks().remove(position);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

        firstPart = dateText.getText().toString();
        secondPart = pickupTimeText.getText().toString();
        thirdPart = deliverDateText.getText().toString();

        // The pickup section appears only once all three date and time texts are non-empty.
        if (!firstPart.isEmpty() && !secondPart.isEmpty() && !thirdPart.isEmpty()) {
            pickupLayout.setVisibility(View.VISIBLE);
        } else {
            pickupLayout.setVisibility(View.GONE);
        }

        firstValue = receiverNameEdit.getText().toString();
        secondValue = receiverPhoneEdit.getText().toString();
        thirdValue = addressText.getText().toString();

        // Check if any value is empty
        if (!firstValue.isEmpty() && !secondValue.isEmpty() && !thirdValue.isEmpty()) {

            cardSectionWork.setVisibility(View.GONE);
            cardSectionFragile.setVisibility(View.VISIBLE);
            cardSectionPriority.setVisibility(View.VISIBLE);
            // Trigger the selection logic immediately if there's only one category
            if (categories.size() == 1) {

                categoryAdapter.notifyDataSetChanged();
                hideDetailsAndClear(true);

                // Show relevant sections
                brandCard.setVisibility(View.VISIBLE);
                categoryCard.setVisibility(View.VISIBLE);
                cardSectionFragile.setVisibility(View.VISIBLE);
                extraLayout.setVisibility(View.GONE);
                cardSectionPriority.setVisibility(View.GONE);
                quoteLayout.setVisibility(View.GONE);
                addressCard.setVisibility(View.GONE);
                fredokaTextFive.setText("4");
                selectedCategory = categories.get(0);
                loadBrands(0);
            }
            computeDistance();
        } else {
            cardSectionWork.setVisibility(View.GONE);
            cardSectionFragile.setVisibility(View.GONE);
            vehicleCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBidItemSelected(Product product, int position, int qty, double amount, double buyingAmount, double width, double height) {
        // An order holding bid products may contain only that one item.
        if (hasBidProducts()) {
            if (order.getOrderItems().size() == 1) {
                showConfirmAlert("You can add only one bid item.", 0, "OK");
                return;
            }
        } else if (product.getIs_bid() == 1 && order.getOrderItems().size() > 0) {
            productIndex = position;
            itemCount2 = qty;
            showConfirmAlert("If you added bid order, You will lose other order item that you selected.", 1, "Yes");
            return;
        }

        // A height of exactly 1.0 clears the selection and hides the quote instead of adding an
        // item.
        if (height == 1.0) {
            hideDetailsAndClear(true);
            quoteLayout.setVisibility(View.GONE);
            cardSectionFragile.setVisibility(View.GONE);
            return;
        }
        // The item fields must be set before addOrderItem reads them.
        hideDetailsAndClear(false);
        productIndex = position;
        itemCount2 = qty;
        itemAmountOne = amount;
        itemAmountTwo = buyingAmount;
        itemWidth = width;
        itemHeight = height;
        addOrderItem(qty);

        String itemAdded = "---------------------: Added";
        Log.d("ItemAdded", itemAdded);
    }

    public void refreshLists() {
        // The brand row is hidden when only one brand exists. Nothing here shows it again.
        if (brands.size() == 1) {
            brandLayout.setVisibility(View.GONE);
        }

        brandsList.k1(categoryIndex);
        brandRecycler.k1(brandIndex);
        productRecycler.k1(productIndex);
    }

    @Override
    public void onBrandSelected(Brand brand, int i) {

        brandIndex = i;

        loadProductsForSelection();
        // Returning here leaves allProducts holding the previous brand's list.
        if (products.size() == 0) {
            Toast.makeText(getActivity(), "No Product found.", Toast.LENGTH_SHORT).show();
            return;
        }
        allProducts.clear();
        allProducts.addAll(products);
        productsCard.setVisibility(View.VISIBLE);
        // Static and shared by all adapters. It is reset before the refresh so no row shows as
        // picked for the new brand.
        PickupProductAdapter.pickPosition = -1;
        productAdapter.notifyDataSetChanged();
        new MeasurementUnitLoadTask().execute();
    }

    /**
     * Launches the card.io scanner; the scanned card comes back in onActivityResult
     * with request code 1002.
     */
    public void startCardScanner() {

        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        startActivityForResult(scanIntent, 1002);

    }

    @Override
    public void onSquareToken(String token) {
        processPayment(token, "Square");
    }

    public void startPaystackPayment(CardInfo card, String accessCode) {
        PaymentRequest request = new PaymentRequest();
        request.setAccessCode(accessCode);
        request.setCard(card);

        // On success the Paystack reference is sent on as the payment token. Only onError
        // dismisses the progress indicator itself.
        PaystackClient.charge(getActivity(), request, new PaymentGateway.PaymentCallback() {
            @Override
            public void onSuccess(PaymentResponse response) {
                processPayment(response.getReference(), "Paystack");
            }

            @Override
            public void onUpdate(PaymentResponse response) {
            }

            @Override
            public void onError(Throwable error, PaymentResponse firebaseError) {
                dismissProgress();
                Toast.makeText(getActivity(), "Transaction Failed. Please try an other payment option.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onItemClick2(VehicleType vehicleType, int position) {

        // The bare name is the parameter. The int field is reached through this.
        vehicleType = vehicleTypes.get(position);
        this.vehicleType = (int) vehicleType.getId();

        // Bid orders skip the quote and go straight to the item list and actions.
        if (hasBidProducts()) {
            quoteLayout.setVisibility(View.GONE);
            cartSection.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);
            itemsCard.setVisibility(View.VISIBLE);
        } else {
            quoteLayout.setVisibility(View.VISIBLE);
            addressCard.setVisibility(View.VISIBLE);
        }
    }

    public void showDatePicker(Activity context, final TextView view, final String format, final int zoneId) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view2, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months start at 0 and "MM" expects 1 to 12, so index 2 becomes "3".
                // The unpadded string such as "-3-5" still parses with the default lenient
                // SimpleDateFormat.
                monthOfYear = monthOfYear + 1;
                try {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat viewFormat = new SimpleDateFormat(format);
                    Date date = dateFormat.parse(year + "-" + monthOfYear + "-" + dayOfMonth);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // The tag holds the picked day at midnight, for readers that need the day
                    // without a time.
                    view.setTag(calendar);

                    String formatted = viewFormat.format(date);
                    view.setText(formatted);

                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
                    // "EEEE" uses the default locale, so the lower-cased day name passed to
                    // updateTimeSlots follows the device language.
                    String dayOfWeek = sdf.format(date).toLowerCase();
                    updateTimeSlots(dayOfWeek, zoneId);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure the view gets the raw year-month-day text. The tag is
                    // left unset and the time slots are not updated.
                    view.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                }
            }
        };

        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerDialogTheme, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // One second before now, so today stays selectable.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Handles the results of the address pickers, scanners and payment screens by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 receiver address, 2 pickup address, 5 bid location, 5001 address
        // prefill, 1001 scan result, 1002 card.io, 4001 hosted payment, 2001 PayPal future
        // payment, 51789 permission, 3001 payment screen, 101 scanned data.
        if (requestCode == 1) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                AddressData placeDetail = data.getParcelableExtra("ADDRESS_INTENT");
                placeDetail.a();
                String address = placeDetail.d();
                LatLng pos = new LatLng(placeDetail.b(), placeDetail.c());
                moveMapAndUpdateLocation(customerMap, pos, 13, address, addressText, receiverLocation);

                // Changing either address hides the quote and the address card, so a fresh quote
                // has to be requested.
                addressCard.setVisibility(View.GONE);
                quoteLayout.setVisibility(View.GONE);
                resetQuoteView(false);
            }
        } else if (requestCode == 2) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                AddressData placeDetail = data.getParcelableExtra("ADDRESS_INTENT");
                placeDetail.a();
                String address = placeDetail.d();
                lookupAddress(placeDetail.b(), placeDetail.c());
                LatLng pos = new LatLng(placeDetail.b(), placeDetail.c());
                moveMapAndUpdateLocation(deliveryMap, pos, 13, address, pickupAddressView, pickupLocation);

                addressCard.setVisibility(View.GONE);
                quoteLayout.setVisibility(View.GONE);
                deliveryInfoLayout.setVisibility(View.VISIBLE);
                resetQuoteView(false);
            }
        } else if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                prefillAddresses();
            }
        } else if (requestCode == 5) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                AddressData placeDetail = data.getParcelableExtra("ADDRESS_INTENT");
                placeDetail.a();
                String address = placeDetail.d();
                lookupAddress(placeDetail.b(), placeDetail.c());

                // The zone index found for the chosen point drives the spinner selection.
                int measuresID = findZoneIndex(placeDetail.b(), placeDetail.c());
                timeSpinner.setSelection(measuresID);

                bidLocation.setLatitude(placeDetail.b());
                bidLocation.setLongitude(placeDetail.c());

                bidAddressText.setText(address);
            }
        } else if (requestCode == 1001) {
            if (data != null) {

                String testResult = data.getStringExtra("type");
                // Type "1" is a barcode scan. It clears the shared measures. Any other type
                // carries object measures.
                if (testResult.equalsIgnoreCase("1")) {

                    barcode = data.getStringExtra("barcode");
                    barcodeInput.setText(barcode);
                    mlKitLayout.setVisibility(View.VISIBLE);
                    cardSectionPriority.setVisibility(View.VISIBLE);
                    measures = null;
                } else {
                    String objectName = data.getStringExtra("name");
                    String confidenceLevel = data.getStringExtra("confidence");
                    String objectSize = data.getStringExtra("object_size");
                    measures = (ObjectMeasures) data.getSerializableExtra("object_measures");

                    String confidence1 = ReceiptUtil.translateLabelFromList("Confidence level", languageLabels);
                    barcodeInput.setText(objectName + "\n" + confidence1 + " " + ReceiptUtil.toAsciiIfArabic(confidenceLevel, catalogRepository.getAppLanguage(getActivity())) + "% \n" + objectSize);

                    mlKitLayout.setVisibility(View.VISIBLE);
                    cardSectionPriority.setVisibility(View.VISIBLE);
                    // The new measures are tagged with the category index and product id captured
                    // in onProductSelected before the scanner opened.
                    measures.setPosition(selectedCategoryIndex);
                    measures.setProductID(selectedBrandIndex);
                    measures.setDescription(objectName + " | " + confidence1 + " " + ReceiptUtil.toAsciiIfArabic(confidenceLevel, catalogRepository.getAppLanguage(getActivity())) + "% \n" + objectSize.replace("\n", " : "));

                    // An existing entry for the same product and category pair is removed before
                    // the new one is added, so the latest scan replaces it.
                    int measureID = findMeasuresIndex(selectedBrandIndex, selectedCategoryIndex);
                    if (measureID == -1) {
                        ReceiptUtil.objectMeasures.add(measures);
                    } else {
                        ReceiptUtil.objectMeasures.remove(measureID);
                        ReceiptUtil.objectMeasures.add(measures);
                    }
                }

                // The product list is redrawn and the quote reset only when the adapter exists.
                RecyclerView.Adapter adapter = productAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    resetQuoteView(true);
                }
            }
        } else if (requestCode == 1002) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                String resultStr = "Card Number: " + scanResult.getFormattedCardNumber() + "\n";
                if (scanResult.isExpiryValid()) {
                    resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }
                if (scanResult.cvv != null) {
                    resultStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }
                // The formatted number, expiry and CVV go straight to payWithCard, even when
                // isExpiryValid is false or the CVV is null.
                payWithCard(scanResult.getFormattedCardNumber(), scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv);
            }
        } else if (requestCode == 4001) {
            if (data.getExtras() != null) {
                boolean success = data.getBooleanExtra("result", false);
                String token = data.getStringExtra("token");
                String transaction = data.getStringExtra("trans_ref");
                // Nothing happens unless the result flag is true. A missing or empty token or
                // reference is stored as "" rather than null.
                if (success) {
                    if (token != null && token.length() > 0) {
                        paymentToken = token;
                    } else {
                        paymentToken = "";
                    }

                    if (transaction != null && transaction.length() > 0) {
                        transactionId = transaction;
                    } else {
                        transactionId = "";
                    }

                    // Runs only after both fields are assigned, so submission sees this result's
                    // values.
                    submitOrder(1);
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        String strJSONConfirm = confirm.a().a().toString(4);
                        Log.d("PlaceLocation", "---Proof:" + strJSONConfirm);
                        JSONObject jsonObj = confirm.a().a();
                        String paymentID = jsonObj.get("id").toString();
                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                dismissProgress();
                Toast.makeText(getActivity(), "Nothing Selected.", Toast.LENGTH_LONG).show();
            } else if (resultCode == 2) {
                dismissProgress();
                Toast.makeText(getActivity(), "ERROR occurred", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data.getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        Log.d("PlaceLocation", "FuturePaymentExample---:" + auth.b().toString(4));

                        String authorization_code = auth.a();
                        Log.d("PlaceLocation", "FuturePaymentExample---:" + authorization_code);

                        Log.d("PlaceLocation", "FuturePayment code received from paypal---:" + authorization_code);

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

        } else if (requestCode == 51789) {
            KeyboardUtils.handleResult(data, result -> handlePermissionResult(result));
        } else if (requestCode == 3001) {
            handlePaymentResult(resultCode, data);
        } else {
            try {
                if (requestCode == 3) {
                } else if (requestCode == 101) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.hasExtra("scanned_data")) {
                            String scannedData = data.getStringExtra("scanned_data");
                            scanInput.setText(scannedData);
                        }
                    }
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        // Only the merchant address switch is handled. When checked, the separate bid address
        // layout is hidden.
        if (id == R.id.merchant_address) {
            tintSwitch(b);
            if (b) {
                bidLayout.setVisibility(View.GONE);
            } else {
                bidLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}

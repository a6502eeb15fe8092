package app.order;

import android.location.Location;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.maps.DistanceMatrixApi;
import com.google.maps.errors.ApiException;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.TravelMode;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.Product;

import app.adapters.CategoryAdapter;
import app.adapters.ItemPickerDialog;
import app.adapters.OrderItemsAdapter;
import app.adapters.PickupProductAdapter;
import app.adapters.VehicleTypeAdapter;
import app.callback.ResultCallback;
import app.listeners.BrandClickListener;
import app.listeners.CartChangeListener;
import app.listeners.CategoryClickListener;
import app.listeners.CouponActionListener;
import app.listeners.ActionCallback;
import app.listeners.ItemClickListener;
import app.listeners.OnAddressPickedListener;
import app.listeners.OnPromoAppliedListener;
import app.listeners.OrderItemListener;
import app.listeners.PaymentListener;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFormFragment extends BaseLocationFragment implements View.OnClickListener, CategoryClickListener, BrandClickListener, OnAddressPickedListener, OrderItemListener, CouponActionListener, ActionCallback, GoogleApiClient.OnConnectionFailedListener, CartChangeListener, JourneyLocator.JourneyCallback, TextWatcher, PaymentListener, OnPromoAppliedListener, CategoryAdapter.OnCategoryClickListener, ItemPickerDialog.DateTimeSelectionCallback, ru.slybeaver.slycalendarview.d_2.a, CompoundButton.OnCheckedChangeListener, VehicleTypeAdapter.OnVehicleClickListener, ItemClickListener {

    public static ObjectMeasures measures = new ObjectMeasures();
    private static boolean bidOrderPending = false;
    /**
     * This is static, so every instance shares it. It holds the whole kilometres from the last
     * successful distance lookup and starts at 0.
     */
    public static long distanceKm = 0;
    private CardView brandCard, vehicleCard, categoryCard, productsCard, cardSectionFragile, cardSectionPriority;
    private  TextView pickupAddressView, addressText, selectedProductInfoText;
    private  LinearLayout quoteLayout,  categoriesLayout,  orderItemsLayout, cartSection;
    private  EditText scanInput, receiverNameEdit, receiverPhoneEdit, codAmountInput, declaredAmountInput, addressInput,  postalCodeInput ;
    private  RecyclerView itemsRecycler;
    private  Location receiverLocation;
    public Company company;
    private Customer customer;
    private PickupProductAdapter productAdapter;
    private OrderItemsAdapter itemsAdapter;
    private int vehicleType = 0;
    private int itemCount2 = 0;
    private int onlinePayment = 0;
    private TextView submitLabel;
    private  boolean categoryChosen = false;
    private  ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private Category selectedCategory = null;
    private Location pickupLocation;
    private int productIndex = 0;
    private int addressSelection = 0, addressType = 0;
    private Order order = new Order();

    // The distance is delivered asynchronously to the product adapter; this always returns null
    private DistanceMatrix requestDistance(com.google.maps.model.LatLng latLng1, com.google.maps.model.LatLng latLng2, TravelMode mode) {
        try {
            new AsyncTask<Void, Void, DistanceMatrix>() {
                @Override
                protected DistanceMatrix doInBackground(Void... voids) {
                    DistanceMatrix result = null;

                    try {
                        result = DistanceMatrixApi.newRequest(createGeoApiContext())
                                .mode(mode)
                                .origins(latLng1)
                                .destinations(latLng2)
                                .await();

                    } catch (ApiException e) {
                        e.printStackTrace();

                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // Any failure in the request leaves this null, and onPostExecute then skips
                    // the update.
                    return result;
                }

                @Override
                protected void onPostExecute(DistanceMatrix distanceMatrix) {
                    super.onPostExecute(distanceMatrix);

                    // This runs on the main thread, which is why the adapter can be refreshed here
                    // directly.
                    if (distanceMatrix != null) {
                        try {
                            // Only the first origin and destination pair is read. Metres become
                            // whole kilometres by integer division, so 1999 m gives 1 and 999 m
                            // gives 0. If the route has no distance, the exception is logged and
                            // distanceKm keeps its previous value.
                            long distance = distanceMatrix.rows[0].elements[0].distance.inMeters;
                            distanceKm = distance / 1000;
                            Log.d("Distance", "-----------Total Distance : " + distanceKm);
                            if (productAdapter != null) {

                                productAdapter.setDistance(String.valueOf(distanceKm));
                                productAdapter.notifyDataSetChanged();

                            }
                            Log.d("Distance", "-----------Update Complete: ");
                        } catch (Exception e) {
                            Log.d("Exception", "-----------JP: " + e.getMessage());
                        }
                    }

                }
            }.execute();

        } catch (Exception e) {
            dismissProgress();
            Toast.makeText(getActivity(), "Error occured while loading map", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

        return null;
    }
    private void loadBidOrder() {
        if (bidOrderPending) {
            String bidOrderNo = PreferenceStore.getString("bid_order_number");
            if (!TextUtils.isEmpty(bidOrderNo) && bidOrderNo.length() > 0) {
                // Long.parseLong throws if the stored value is not a whole number.
                showSubmittingMessage(Long.parseLong(bidOrderNo));
            }
        }
    }

    private double computeDistance() {
        Location destination = new Location("");
        Location source = new Location("");

        // addressSelection 1 uses the customer's home coordinates and 2 the work coordinates,
        // which are parsed from strings and throw if not numeric. 3 uses the receiver location,
        // and any other value the current location.
        if (addressSelection == 1) {
            destination.setLatitude(customer.getLatitude());
            destination.setLongitude(customer.getLongitude());
        } else if (addressSelection == 2) {
            destination.setLatitude(Double.parseDouble(customer.getWork_latitude()));
            destination.setLongitude(Double.parseDouble(customer.getWork_longitude()));
        } else if (addressSelection == 3) {
            if (receiverLocation != null) {
                destination.setLatitude(receiverLocation.getLatitude());
                destination.setLongitude(receiverLocation.getLongitude());
            }
        } else {
            if (currentLocation != null) {
                destination.setLatitude(currentLocation.getLatitude());
                destination.setLongitude(currentLocation.getLongitude());
            }
        }

        if (addressType == 1) {
            source.setLatitude(customer.getLatitude());
            source.setLongitude(customer.getLongitude());
        } else if (addressType == 2) {
            source.setLatitude(Double.parseDouble(customer.getWork_latitude()));
            source.setLongitude(Double.parseDouble(customer.getWork_longitude()));
        } else if (addressType == 3) {
            if (pickupLocation != null) {
                source.setLatitude(pickupLocation.getLatitude());
                source.setLongitude(pickupLocation.getLongitude());
            }
        } else {
            if (pickupLocation != null) {
                source.setLatitude(pickupLocation.getLatitude());
                source.setLongitude(pickupLocation.getLongitude());
            }
        }

        com.google.maps.model.LatLng origin = new com.google.maps.model.LatLng(source.getLatitude(), source.getLongitude());
        com.google.maps.model.LatLng destinationLatLng = new com.google.maps.model.LatLng(destination.getLatitude(), destination.getLongitude());
        requestDistance(origin, destinationLatLng, TravelMode.DRIVING);

        // The distance arrives later through distanceKm and the product adapter. This return value
        // is always 0.0 and does not reflect the route.
        return 0.0;
    }
    private void fillOrderForm() {
        if (BaseApplication.initialized) {
            // This is a reference assignment, so later changes to order also appear on
            // BaseApplication.currentOrder.
            order = BaseApplication.currentOrder;
            order.setId(BaseApplication.currentOrder.getId());
            order.setOrderItems(BaseApplication.currentOrder.getOrderItems());
            order.setReceiver_address(BaseApplication.currentOrder.getReceiver_address());

            onlinePayment = 0;
            scanInput.setText(order.getTracking_no());
            cardSectionPriority.setVisibility(View.VISIBLE);
            categoriesLayout.setVisibility(View.GONE);
            productsCard.setVisibility(View.VISIBLE);
            categoryCard.setVisibility(View.VISIBLE);
            brandCard.setVisibility(View.VISIBLE);
            cardSectionFragile.setVisibility(View.VISIBLE);
            vehicleCard.setVisibility(View.VISIBLE);
            pickupAddressView.setText(order.getPickup_address());

            // pickupLocation and receiverLocation must already exist here. Double.parseDouble
            // throws on a null or non-numeric coordinate string.
            pickupLocation.setLatitude(Double.parseDouble(order.getPickup_latitude()));
            pickupLocation.setLongitude(Double.parseDouble(order.getPickup_longitude()));
            lookupAddress(pickupLocation.getLatitude(), pickupLocation.getLongitude());
            receiverNameEdit.setText(order.getReceiver_name());
            receiverPhoneEdit.setText(order.getReceiver_phone());
            addressText.setText(order.getReceiver_address());
            // Setting 3 makes computeDistance measure to receiverLocation.
            addressSelection = 3;
            receiverLocation.setLatitude(Double.parseDouble(order.getReceiver_latitude()));
            receiverLocation.setLongitude(Double.parseDouble(order.getReceiver_longitude()));
            codAmountInput.setText(order.getTo_be_received_cod());
            declaredAmountInput.setText(order.getDeclared_amount());
            addressInput.setText(order.getOrder_notes());
            postalCodeInput.setText(order.getReceiver_postal_code());

            // These static lists are cleared before being refilled, so entries from an earlier
            // order do not remain. Afterwards, entry i matches order item i.
            ReceiptUtil.intList.clear();
            ReceiptUtil.objectMeasures.clear();
            measures = new ObjectMeasures();
            if (order.getOrderItems().size() > 0) {
                // The category is taken from the first order item only. The static
                // CategoryAdapter.selectedPosition is set at the same time.
                long categoryPosition = CategoryAdapter.selectedPosition = indexOfCategory(order.getOrderItems().get(0).getProduct().getCategory().getId());
                selectedCategory = findCategory(categoryPosition);

                loadBrands(indexOfCategory(categoryPosition));

                itemCount2 = order.getOrderItems().size();


                for (int i = 0; i < itemCount2; i++) {

                    ReceiptUtil.intList.add((int) order.getOrderItems().get(i).getProduct().getId());

                    // A new ObjectMeasures is made for each item so each list entry is a separate
                    // object. The static measures field ends up pointing at the last item's entry.
                    measures = new ObjectMeasures();
                    measures.setDb_height(order.getOrderItems().get(i).getItemHeight());
                    measures.setDb_weight(order.getOrderItems().get(i).getItemWeight());
                    measures.setDb_length(order.getOrderItems().get(i).getItemSize());
                    measures.setDb_width(order.getOrderItems().get(i).getItemWidth());
                    measures.setProductID((int) order.getOrderItems().get(i).getProduct().getId());
                    measures.setPosition(i);
                    ReceiptUtil.objectMeasures.add(measures);
                }

                itemsAdapter = new OrderItemsAdapter(order.getOrderItems(), this);
                itemsRecycler.setAdapter(itemsAdapter);
                itemsRecycler.setVisibility(View.VISIBLE);
            }

            populateQuoteSummary();
            quoteLayout.setVisibility(View.GONE);
            cartSection.setVisibility(View.VISIBLE);
            orderItemsLayout.setVisibility(View.GONE);
            // The vehicle type is reset to the default on every fill and is not read from the
            // order.
            vehicleType = (int) getDefaultVehicleTypeId();
            if (company != null && company.getIsVehicleVisible() == 1) {
                vehicleCard.setVisibility(View.VISIBLE);

            } else {
                vehicleCard.setVisibility(View.GONE);

            }
            submitLabel.setText(ReceiptUtil.translateLabelFromList("Update Order", languageLabels));
        }
    }

    public void showServerHostNotSet() {
        Toast.makeText(getActivity(), Html.fromHtml(getString(R.string.server_host_not_set_message)), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCategorySelected(Category t, int p) {
        categoryChosen = true;
        selectedCategory = Category.class.cast(t);
        loadBrands(p);
    }

    public void showOrderSuccess() {
        Toast.makeText(getActivity(), getString(R.string.successful_order_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProductSelected(Product t, int p) {
        selectedProductInfoText.setText(Html.fromHtml("<b>" + ReceiptUtil.translateLabelFromList("Selected Product", languageLabels) + "</b>: " + t.getName()));
        productIndex = p;
        // Picking a product always resets the count to 1 and adds one item.
        itemCount2 = 1;
        addOrderItem(1);
    }


    public void submitOrder(final String description, final int amounts, final int currency_code, final String cancel_url) {

        // The progress dialog is posted to the UI thread because this method may be called from
        // another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });
        getPrinterHelper().fetchAccessCode(order.getId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object response, boolean success, String msg) {
                if (success && response != null) {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        // getString throws JSONException if access_code is absent. That case is
                        // only logged below.
                        final String accessCode = json.getString("access_code");

                        // All spaces are removed from the description before it is passed to the
                        // card payment.
                        final String _description = description.replace(" ", "").trim();
                        payWithCard(_description, amounts, currency_code, cancel_url, accessCode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Only a null response dismisses the progress dialog and shows msg here.
                    if (response == null) {
                        dismissProgress();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}

package app.journey;

import app.adapters.OrderItemsAdapter2;
import app.callback.ResultCallback;
import app.constants.AppConstants;
import app.listeners.ActionCallback;
import app.listeners.ActionListener;
import app.listeners.DialogListener;
import app.listeners.ItemClickListener;
import app.listeners.OrderActionListener;
import app.listeners.OrderActionListener2;
import app.listeners.OrderClickListener;
import app.listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.orders.OrderListAdapter;
import app.printing.BaseLocationFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.ReturnOrder;
import com.bellevan.app.models.ReturnOrderItem;
import com.bellevan.app.models.User;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

import java.util.List;

public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener, AddressLookup.AddressListener,
        OrderActionListener, View.OnClickListener, ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener, OrderActionListener2, View.OnTouchListener {
    private OrderItemsAdapter2 barcodeHandler;
    private LinearLayout itemsLayout;

    /**
     * When this is 0, updateTotals writes the static subtotal and amount views. Any other value
     * suppresses those writes.
     */
    public static int multiSelectMode = 0;

    /**
     * This is set by onOrderResult: 2 for request code 1001, 0 for a null result or an empty list.
     */
    private static int mapRetryState = 1;
    private double amountValue = 0;
    private Company company;
    public static TextView subTotalView;
    public static TextView amountText;
    private TextView receivedTotal;
    private TextView priceText;
    private CardView amountCard;
    private CardView totalCard;
    private String amountToCollect;
    private OrderListAdapter orderAdapter2;
    private CardView pcrCardA;
    private String currentAddress;
    /**
     * These lists are static and shared by every instance of this fragment.
     */
    private static List<Order> orderList;
    private Order currentOrder;
    private static List<Order> selectedOrders;
    private RecyclerView driverRecycler;
    private CardView courierCard;
    private Button actionButton;

    private LinearLayout skipLayout;
    private LinearLayout actionLayout;
    private User user;
    private TextView statusText;
    private static String currencySymbol;
    private EditText amountInput;
    private View disabledView;

    private void refreshOrderView(boolean isSelected) {
        ReturnOrder returnOrder = new ReturnOrder();
        returnOrder.setmOrderId(currentOrder.getIdOrMId());
        returnOrder.setReturn_address(currentAddress);
        returnOrder.setReturn_latitude(currentLocation.getLatitude());
        returnOrder.setReturn_longitude(currentLocation.getLongitude());
        for (int x = 0; x < currentOrder.getOrderItems().size(); x++) {
            ReturnOrderItem item = new ReturnOrderItem();
            item.setProduct_id(currentOrder.getOrderItems().get(x).getProduct().getId());
            item.setSerial_no(currentOrder.getOrderItems().get(x).getSerial_no());
            long return_quantity = currentOrder.getOrderItems().get(x).getQuantity();
            long original_quantity = currentOrder.getOrderItems().get(x).getOriginal_quantity(); //original ordered quantity
            // A nonzero diff means the quantity was changed. The return line keeps the current
            // quantity, and the order line is rewritten to the diff and repriced. For example,
            // original 5, current 3, unit price 10 and tax 15 give diff 2, gross 20, tax 3 and an
            // after-tax value of 23.
            long diff = original_quantity - currentOrder.getOrderItems().get(x).getQuantity();
            boolean isEdited = currentOrder.getOrderItems().get(x).isEdit();
            item.setQuantity(return_quantity);
            if (diff != 0) {
                returnOrder.getOrderItems().add(item);
                double gross = diff * currentOrder.getOrderItems().get(x).getUnitPrice();
                double tax = currentOrder.getOrderItems().get(x).getTax() * gross / 100;
                currentOrder.getOrderItems().get(x).setQuantity(diff);
                currentOrder.getOrderItems().get(x).setFinalPrice(gross);
                currentOrder.getOrderItems().get(x).setAfterTax(gross + tax);
            }
            else if (isEdited) {
                currentOrder.getOrderItems().get(x).setQuantity(0);
                currentOrder.getOrderItems().get(x).setFinalPrice(0);
                currentOrder.getOrderItems().get(x).setAfterTax(0);
                returnOrder.getOrderItems().add(item);
            }
        }
        // The items were rewritten in place above, so the totals computed below already use the
        // adjusted quantities and prices.
        submitReturn(returnOrder, currentOrder);
        String payName = "";
        // The payment term name is preferred, then the customer category name, else the payment
        // name stays empty.
        if (currentOrder.getPayment_term() != null && currentOrder.getPayment_term().getPayment_name() != null) {
            payName = currentOrder.getPayment_term().getPayment_name();
        }
        else if (currentOrder.getCustomer().getCustomerCategory() != null) {
            payName = currentOrder.getCustomer().getCustomerCategory().getName();
        }
        String total = "";
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            // For these company types a cash-on-delivery amount is added. Its comma becomes a dot,
            // so "12,50" is read as 12.50.
            if (currentOrder.getTo_be_received_cod() != null) {
                total = ReceiptUtil.formatDecimal(computeOrderTotal(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
            } else {
                total = ReceiptUtil.formatDecimal(computeOrderTotal(currentOrder.getOrderItems(), "0"));
            }
        } else {
            total = ReceiptUtil.formatDecimal(computeOrderTotal(currentOrder.getOrderItems(), "0"));
        }
        if(!isSelected) {
            if(currentOrder != null && currentOrder.getIs_price_visible() == 1) {
                // A zero total is shown bare, without the payment name or the currency code.
                if (total.equalsIgnoreCase("0.0")) {
                    priceText.setText(total);
                }
                else {
                    priceText.setText(payName + "\n" + total  +  " " + company.getCompany_currency().getCurrencyCode());
                }
                courierCard.setVisibility(View.VISIBLE);
                amountCard.setVisibility(View.VISIBLE);
                totalCard.setVisibility(View.VISIBLE);
            } else {
                priceText.setText("");
                courierCard.setVisibility(View.GONE);
                amountCard.setVisibility(View.GONE);
                totalCard.setVisibility(View.GONE);
            }
            amountToCollect = ReceiptUtil.normalizeDecimal(total);
            // An empty normalized total counts as nothing to collect.
            if (TextUtils.isEmpty(amountToCollect)) {
                amountValue = 0;
            } else {
                amountValue = Double.valueOf(amountToCollect);
            }
            amountInput.setText(""+ReceiptUtil.formatAmount(String.valueOf(amountValue), currencySymbol));

        } else {
            // In selection mode nothing is collected here, and amountValue keeps its earlier
            // value.
            amountToCollect = "0";
        }
        barcodeHandler.setEditMode(false);
        barcodeHandler.notifyDataSetChanged();
        if(company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Field Services")) {
            // Users with role id 10 get a fixed label. Everyone else gets the translated action
            // label.
            if(user.getUser_role().getId() == 10) {
                actionButton.setText("Task Complete");
            } else {
                String actionText = getActionLabel();
                actionButton.setText(ReceiptUtil.translate(actionText, AppConstants.languageLabels));
            }
        } else {
            String actionText = getActionLabel();
            actionButton.setText(ReceiptUtil.translate(actionText, AppConstants.languageLabels));
        }

        if(company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") ||
                company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            if (NetworkState.getInstance().isConnected()) {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                pcrCardA.setVisibility(View.GONE);
                if(company != null && company.getIs_skip_allowed() == 1) {
                    skipLayout.setVisibility(View.VISIBLE);
                } else {
                    skipLayout.setVisibility(View.GONE);
                }
            } else {
                actionButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                pcrCardA.setVisibility(View.GONE);
                if(company != null && company.getIs_skip_allowed() == 1) {
                    skipLayout.setVisibility(View.VISIBLE);
                } else {
                    skipLayout.setVisibility(View.GONE);
                }
                // Only the offline courier path recolours the status text. In every branch the
                // action button and layout are shown, the card is hidden, and skip is shown only
                // when the company allows it.
                applySecondaryTextColour(statusText);
            }
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            pcrCardA.setVisibility(View.GONE);
            if(company != null && company.getIs_skip_allowed() == 1) {
                skipLayout.setVisibility(View.VISIBLE);
            } else {
                skipLayout.setVisibility(View.GONE);
            }
        }
    }

    private void drawRoute(LatLng start, LatLng end, Order order, GoogleMap mMap) {
        drawRiderMarkers(start, end, mMap);
    }

    private void tintIcon(ImageView icon) {
        // The colour is applied only when one is set. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        if(company != null && company.getIconColour().length() > 0) {
            icon.setColorFilter(Color.parseColor(company.getIconColour()));
        }
    }

    private void showOrderSheet() {
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity());
        final View bottomSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_order, null);
        final View bottomSheetCloseButton = bottomSheetView.findViewById(R.id.close_sheet_button);
        final TextView nameText = (TextView)bottomSheetView.findViewById(R.id.name);
        final TextView addressText = (TextView)bottomSheetView.findViewById(R.id.address);
        // This local view shadows the priceText field, and it shows amountValue unformatted.
        final TextView priceText = (TextView)bottomSheetView.findViewById(R.id.price);
        nameText.setText(currentOrder.getCustomer().getName());
        addressText.setText(currentOrder.getCustomer().getAddress());
        priceText.setText(amountValue+"");

        bottomSheetView.findViewById(R.id.pay_with_card_button).setOnClickListener(v -> onSheetConfirm(bottomDialog, v));
        disabledView = bottomSheetView.findViewById(R.id.pay_with_google_button);
        disabledView.setOnClickListener(v -> dismissAndPay(bottomDialog, v));

        bottomSheetCloseButton.setOnClickListener(v -> dismissSheet(bottomDialog, v));
        bottomDialog.setContentView(bottomSheetView);
        // The behavior is taken from the parent container, which exists only after setContentView,
        // so this line must stay after it.
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        bottomDialog.setOnShowListener(dialog -> setSheetPeekHeight(mBehavior, bottomSheetView, dialog));

        bottomDialog.setCancelable(true);
        bottomDialog.show();
    }

    private String getActionLabel() {
        String actionText = "Deliver";
        // A redelivery is labelled as a pickup. Status 29 appends a suffix, so a redelivered order
        // in that status reads "Order Pickup - RTO". The result is later used as a translation
        // key.
        if (currentOrder.getIs_redeliver() == 1) {
            actionText = "Order Pickup";
        }

        if (currentOrder.getStatus().getId() == 29L) {
            actionText += " - " + "RTO";
        }
        return actionText;
    }

    private void tintOrange(ImageView icon) {
        icon.setColorFilter(Color.parseColor("#FF8C00"));
    }

    /**
     * This sums the final and after-tax prices of all items. The texts are written only when
     * multiSelectMode is 0.
     */
    public double updateTotals(List<OrderItem> orderItems, String cash, double totalShipment) {
        double total = 0.0d;
        double tempTotal = 0.0d;
        double tempAfterTax = 0.0d;
        double afterTax = 0.0d;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                tempTotal += orderItems.get(i).getFinalPrice();
                tempAfterTax += orderItems.get(i).getAfterTax();
            }
            if(cash != null && !cash.isEmpty()) {
                total = Double.parseDouble(cash);
            }
            // Cash goes only into the returned value, and shipment only into the displayed texts.
            // For example, after-tax values 23 and 10, cash "5" and shipment 2 display 35 but
            // return 38.
            afterTax = tempAfterTax + total;
            if (multiSelectMode == 0) {
                subTotalView.setText("" + ReceiptUtil.normalizeDecimal(ReceiptUtil.formatDecimal(Double.valueOf(tempTotal+totalShipment))));
                amountText.setText("" + ReceiptUtil.normalizeDecimal(ReceiptUtil.formatDecimal(Double.valueOf(tempAfterTax+totalShipment))));
            }
        } catch (NumberFormatException e) {
            e.getMessage();
        }
        return afterTax;
    }

    public Bitmap createMarkerBitmap(String title, Order order) {

        Bitmap bitmap = null;
        try {

            View customMarkerView = ((LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker, null);
            ImageView img = (ImageView) customMarkerView.findViewById(R.id.pin_image);
            // Courier companies tint the pin for any redelivery. Other companies tint it only when
            // the order is both a pickup and a redelivery.
            if(company != null && company.getIsCourier() == 1 && order.getIs_redeliver() == 1) {
                tintOrange(img);
            } else {
                if(order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
                    tintOrange(img);
                }
            }
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "SairaStencilOne-Regular.ttf");
            TextView name = (TextView) customMarkerView.findViewById(R.id.name);
            name.setText(title);
            name.setTypeface(typeface);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The marker is 52 px wide, and the bitmap below takes the measured size of the
            // inflated view.
            customMarkerView.setLayoutParams(new ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT));
            customMarkerView.measure(metrics.widthPixels, metrics.heightPixels);
            customMarkerView.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
            customMarkerView.buildDrawingCache();

            bitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(),
                    customMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            customMarkerView.draw(canvas);
        } catch (Exception e) {
            e.getMessage();
        }
        return bitmap;
    }

    @Override
    public void onOrderResult(Order result, int requestCode) {
        if(requestCode == 1001) {
            mapRetryState = 2;
        } else {
            // The fresh order replaces the old one at the same index, so list order and positions
            // are kept.
            if(result != null && orderList.size() > 0) {
                int index = indexOfOrder(result);
                orderList.remove(index);
                orderList.add(index, result);
                currentOrder = result;
                boolean isPickup = currentOrder.getIspickup() == 1;
                currentOrder.setEdited(false);

                // The adapter is rebuilt rather than refreshed, because the replaced order brings
                // its own item list.
                barcodeHandler = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), this, isPickup, company,
                        3, getSettingsData().setupLocationTracking(), AppConstants.languageLabels);
                driverRecycler.setAdapter(barcodeHandler);
                String payName = "";
                if (currentOrder.getPayment_term() != null && currentOrder.getPayment_term().getPayment_name() != null) {
                    payName = currentOrder.getPayment_term().getPayment_name();
                }
                else if (currentOrder.getCustomer().getCustomerCategory() != null) {
                    payName = currentOrder.getCustomer().getCustomerCategory().getName();
                }
                String total = "";
                if (currentOrder.getTo_be_received_cod() != null) {
                    total = ReceiptUtil.formatDecimal(computeOrderTotal(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", ".")));
                }
                else {
                    // without a cash-on-delivery amount the totals are refreshed but nothing is to be collected
                    ReceiptUtil.formatDecimal(computeOrderTotal(currentOrder.getOrderItems(), "0"));
                }
                if (currentOrder != null && currentOrder.getIs_price_visible() == 1) {
                    if (total.equalsIgnoreCase("0.0")) {
                        priceText.setText(ReceiptUtil.formatAmount(String.valueOf(total), currencySymbol));
                    }
                    else {
                        priceText.setText(ReceiptUtil.translate(payName, AppConstants.languageLabels) + "\n" + ReceiptUtil.formatAmount(String.valueOf(total), currencySymbol) + " " + company.getCompany_currency().getCurrencyCode());
                    }
                    courierCard.setVisibility(View.VISIBLE);
                    amountCard.setVisibility(View.VISIBLE);
                    totalCard.setVisibility(View.VISIBLE);
                } else {
                    priceText.setText("");
                    courierCard.setVisibility(View.GONE);
                    amountCard.setVisibility(View.GONE);
                    totalCard.setVisibility(View.GONE);
                }
                amountToCollect = ReceiptUtil.normalizeDecimal(total);
                if (TextUtils.isEmpty(amountToCollect)) {
                    amountValue = 0;
                } else {
                    amountValue = Double.valueOf(amountToCollect);
                }
                amountInput.setText("" + ReceiptUtil.formatAmount(String.valueOf(amountValue), currencySymbol));

                if(barcodeHandler != null) {
                    // The items section is hidden when the refreshed order has no items.
                    if(currentOrder.getOrderItems().size() > 0) {
                        itemsLayout.setVisibility(View.VISIBLE);
                    } else {
                        itemsLayout.setVisibility(View.GONE);
                    }
                    barcodeHandler.notifyDataSetChanged();
                }

                if(orderAdapter2 != null) {
                    orderAdapter2.notifyDataSetChanged();
                }
            } else {
                // A null result or an empty order list puts the map state to 0. Request code 1001
                // puts it to 2 instead.
                mapRetryState = 0;
            }
        }
    }

    @Override
    public void onPaymentReceived(long id, String cash) {
        // Only the first order with a matching id is updated. The received total is then summed
        // again over every selected order. The cash text must parse as a double.
        if(selectedOrders.size() > 0) {
            double total = 0;
            for (int i=0; i < selectedOrders.size(); i++) {
                Order order = selectedOrders.get(i);
                if(order.getId() == id) {
                    order.setReceivedPayment(Double.parseDouble(cash));
                    break;
                }
            }
            for (int i=0; i < selectedOrders.size(); i++) {
                total+= selectedOrders.get(i).getReceivedPayment();
            }
            receivedTotal.setText(ReceiptUtil.formatAmount(String.valueOf(total), currencySymbol));
        }
    }

    public boolean isMapsAppInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only false result.
            getActivity().getPackageManager().getPackageInfo("com.google.android.apps.maps", 0 );
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isNumeric(String str) {
        try {
            // Anything Double.parseDouble accepts counts, such as " 1e3 " or "NaN". A null string
            // throws NullPointerException, which is not caught here.
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}

package app.journey;

import app.printing.BaseLocationFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.StoreProductSummary;
import app.receipt.CallUtils;
import app.receipt.ReceiptUtil;

import app.location.AddressLookup;
import app.location.JourneyLocator;

import app.order.PrinterSelectDialog;

import app.orders.OrderListAdapter;
import app.adapters.OrderItemsAdapter2;
import action.ActionListener;
import app.callback.ResultCallback;
import listeners.ActionCallback;
import listeners.DialogListener;
import listeners.ItemClickListener;
import listeners.ListCallback;
import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.OrderClickListener;
import listeners.PaymentListener;
import permission.PermissionHelper;
import permissions.PermissionRequest2;
import permissions.PermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyPlanFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener, ActionListener,
        AddressLookup.AddressListener, OrderActionListener, ListCallback, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener,
        OrderActionListener2, View.OnTouchListener {
    private static boolean isNavigating = false;
    private static List<Order> selectedOrders, routeOrders;
    private static String language;

    private Order currentOrder;
    private Company company;
    private TextView paymentNameView, totalView, countdownView;
    private OrderListAdapter adapter;
    private OrderItemsAdapter2 itemAdapter;

    private double amount = 0;

    private List<Customer> customers = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private RecyclerView itemsRecycler2;
    private String bookingMessage;
    private EditText amountInput;
    private LinearLayout itemsContainer;

    private static int locationState = 1;

    private List<SkipReason> skipReasons;
    Bitmap bitmapFirst = null, bitmapSecond = null;

    private void startCountdown(String time, String createdOrderTime) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(createdOrderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        // The time argument is minutes as a decimal string, cut to a whole number. For example,
        // created "01-05-2021 10:00:00" with time "30.7" gives a finish time of "01-05-2021
        // 10:30:00".
        cal.add(Calendar.MINUTE, (int) Double.parseDouble(time));
        String newTime = sdf.format(cal.getTime());

        // Any "-0020" in the formatted finish time is rewritten to "-2020" before it is stored on
        // the order.
        String time_changed = newTime.replace("-0020","-2020");
        currentOrder.setFinish_order_time(time_changed);

        String currentTime = sdf.format(Calendar.getInstance().getTime());
        String time_till_completion = formatDuration(currentTime, currentOrder.getFinish_order_time());

        // A remaining time of "00:00:00" starts no timer, so countDownTimer keeps its previous
        // value.
        if(!time_till_completion.equalsIgnoreCase("00:00:00"))
        {
            // Three fields are read as hours, minutes and seconds. Any other count is read as
            // days, hours, minutes and seconds. For example, "1:02:03:04" gives 86400000 + 7200000
            // + 180000 + 4000 = 93784000 ms.
            String[] splitTime = time_till_completion.split(":");
            int milliseconds = 0, days=0, hours = 0, minutes = 0, seconds = 0;

            if (splitTime.length == 3) {
                seconds = 1000 * Integer.parseInt(splitTime[2]);
                minutes = 1000 * 60 * Integer.parseInt(splitTime[1]);
                hours = 1000 * 3600 * Integer.parseInt(splitTime[0]);
            }
            else
            {
                seconds = 1000 * Integer.parseInt(splitTime[3]);
                minutes = 1000 * 60 * Integer.parseInt(splitTime[2]);
                hours = 1000 * 3600 * Integer.parseInt(splitTime[1]);
                days = (1000 * 3600 * 24) * Integer.parseInt(splitTime[0]);
            }
            milliseconds = seconds + minutes + hours + days;
            countDownTimer = new CountDownTimer(milliseconds, 1000) {
                @Override
                public void onTick(long millisInFuture) {
                    // The remaining time is split into units for display. For example, 3725000 ms
                    // shows as "01 h, 02 m, 05 s". Days appear only when non-zero, and hours only
                    // when days are zero but hours are not.
                    final int seconds = (int) ((millisInFuture / 1000) % 60);
                    final int minutes = (int) ((millisInFuture / (1000 * 60)) % 60);
                    final int hours = (int) ((millisInFuture / (1000 * 60 * 60)) % 24);
                    final int days = (int) ((millisInFuture / (1000 * 60 * 60 * 24)) % 7);
                    String timeLeft = "";

                    String d = "d", h="h", m="m", s="s";

                    // When the language contains "Arabic", the unit letters are replaced by labels
                    // looked up in JourneyFragment.languageLabels.
                    if (language.contains("Arabic")) {
                        d = ReceiptUtil.translateLabelFromList("day", JourneyFragment.languageLabels);
                        h = ReceiptUtil.translateLabelFromList("hour", JourneyFragment.languageLabels);
                        m = ReceiptUtil.translateLabelFromList("minute", JourneyFragment.languageLabels);
                        s = ReceiptUtil.translateLabelFromList("second", JourneyFragment.languageLabels);
                    }

                    if (days != 0) {
                        timeLeft = String.format("%02d " + d + ", %02d " + h+ ", %02d " + m+ ", %02d " + s,
                                days,
                                hours,
                                minutes,
                                seconds);
                    } else if (hours != 0) {
                        timeLeft = String.format("%02d " + h+ ", %02d " + m+ ", %02d " + s ,
                                hours,
                                minutes,
                                seconds);
                    } else {
                        timeLeft = String.format("%02d " + m+ ", %02d " + s,
                                minutes,
                                seconds);
                    }

                    String finalTimeLeft = timeLeft;
                    // A tick can arrive after the fragment has left its activity. In that case the
                    // update is skipped rather than posted to a missing activity.
                    if (getActivity() == null) {
                        return;
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdownView.setText(ReceiptUtil.toAsciiIfArabic(finalTimeLeft, language));
                        }
                    });
                }

                @Override
                public void onFinish() {
                    countdownView.setText(ReceiptUtil.toAsciiIfArabic("00:00:00",language));
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB bitmap for use as a map marker icon.
     * Bitmap.createBitmap throws when the width or height is zero or negative, so the drawable
     * must report a positive intrinsic size.
     */
    private BitmapDescriptor drawableToDescriptor(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bm);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);
    }

    /**
     * Requests access for bitmapSecond first. Only when that is granted does it go on to
     * bitmapFirst, so the second bitmap is always handled before the first.
     */
    private void saveSecondBitmap() {
        PermissionHelper.requestAccess(bitmapSecond, getActivity(), PrinterSelectDialog.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                saveFirstBitmap();
            }
        });
    }

    private String getSignatureSvg(SignaturePad signaturePad) {
        // Returns an SVG only while navigating and once the pad has been laid out (width above
        // zero). Otherwise it returns an empty string.
        if (isNavigating) {
            if (signaturePad != null && signaturePad.getWidth() > 0)
                return signaturePad.getSignatureSvg();
        }
        return "";
    }

    private void saveFirstBitmap() {
        PermissionHelper.requestAccess(bitmapFirst, getActivity(), PrinterSelectDialog.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
            }
        });
    }

    /**
     * Only the company types "Courier", "Global Courier" and "eCommerce" go through the payee and
     * redelivery rules. Every other type, and a null company, uses the order's after-tax value as
     * is.
     */
    private String formatOrderTotal(Order order) {
        String orderTotal = "";
        double destChargesNew = 0.0;
        // Destination charges are read from the first order item only. They stay 0 when there are
        // no items, when the value is null, or when it is the literal text "null".
        if (!(order.getOrderItems().size() == 0) && (order.getOrderItems().get(0).getDestination_charges() != null) && !(order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null"))) {
            String destCharges = ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges());
            destChargesNew = Double.parseDouble(destCharges);
        }
        // If a NumberFormatException is thrown, the method returns whatever orderTotal held at
        // that point, which may be "". An is_redeliver value other than 0, 1 or 2 also leaves it
        // "".
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
                try {
                    if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                        if (order.getIs_redeliver() == 0) {
                            if ((order.getPayee().equalsIgnoreCase("S"))) {
                                double amnt = 0;
                                if (order.getPayment_amount() != null && !order.getPayment_amount().isEmpty() && !order.getPayment_amount().equalsIgnoreCase("null"))
                                    amnt = Double.parseDouble(order.getPayment_amount().replace(",", "."));
                                if (amnt > 0) {
                                    orderTotal = ReceiptUtil.formatDouble((updateTotals(order.getOrderItems(), amnt + "")));
                                } else {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0"));

                                }
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                // The items total is converted to ASCII digits before parsing,
                                // then destination charges are added with two decimals. For
                                // example, "100.00" plus 5.5 gives "105.50".
                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);
                            } else if (order.getPayee().equalsIgnoreCase("R")) {

                                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                    orderTotal = ReceiptUtil.formatDouble((updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destChargesNew)));
                                } else {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                                }
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                            }
                        } else if (order.getIs_redeliver() == 1) {
                            if ((order.getPayee().equalsIgnoreCase("S"))) {
                                orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                            } else if (order.getPayee().equalsIgnoreCase("R")) {
                                orderTotal = "0";
                            }
                        } else if (order.getIs_redeliver() == 2) {
                            if ((order.getPayee().equalsIgnoreCase("S"))) {
                                // For redelivery type 2, the cash-on-delivery text is returned
                                // with only commas replaced. No item total or destination charges
                                // are added.
                                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()))
                                    orderTotal = order.getTo_be_received_cod().replace(",", ".");
                                else
                                    orderTotal = "0";

                            } else if (order.getPayee().equalsIgnoreCase("R")) {
                                if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod())) {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), order.getTo_be_received_cod().replace(",", "."), destChargesNew));
                                } else {
                                    orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                                }
                                orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                                orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                            }
                        }
                    } else {
                        if (order.getIs_redeliver() == 0) {
                            orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0"));
                            orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);
                            orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                        } else if (order.getIs_redeliver() == 1) {

                            orderTotal = ReceiptUtil.formatDouble(updateTotals(order.getOrderItems(), "0", destChargesNew));
                            orderTotal = ReceiptUtil.toAsciiDigits(orderTotal);

                            orderTotal = String.format("%.2f", (Double.parseDouble(orderTotal)) + destChargesNew);

                        } else if (order.getIs_redeliver() == 2) {
                            if (order.getTo_be_received_cod() != null && !order.getTo_be_received_cod().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getTo_be_received_cod()))
                                orderTotal = order.getTo_be_received_cod().replace(",", ".");
                            else
                                orderTotal = "0";
                        }
                    }
                } catch (NumberFormatException nfe) {
                    nfe.getLocalizedMessage();
                }
            } else {
                orderTotal = order.getAfterTax() + "";
            }
        return orderTotal;
    }

    private void requestCallPermission() {
        // The request carries CallUtils.callPermissionCode, so the permission result can be
        // matched by that code.
        final String permission = "android.permission.CALL_PHONE";
        PermissionRequest2 permissionRequest = new PermissionRequest2.PermissionRequestBuilder(getActivity(), CallUtils.callPermissionCode, permission)
                .setMessage(R.string.permission_required)
                .setOkText(R.string.rationale_ask_ok)
                .setCancelText(R.string.rationale_ask_cancel)
                .build();

        PermissionUtils.request(permissionRequest);
    }

    /**
     * Linear search that returns the first customer whose order id matches, or null when none
     * does.
     */
    private Customer findCustomerByOrderId(int id) {
        for (int i = 0; i < customers.size(); i++) {
            if (id == customers.get(i).getOrder_id()) {
                return customers.get(i);
            }
        }
        return null;
    }

    public String saveBitmapToFile(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Saved as JPEG at quality 90. The file name is the current time in milliseconds, so two
        // saves in the same millisecond would write to the same file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/Mile");
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // The scan lets media apps see the new image. The method returns the absolute path, or
            // an empty string if an IOException occurs.
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("ImagePath", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    @Override
    public void onRemoveStoreProduct(StoreProductSummary storeProductSummary, int position) {
        removeStoreProduct(storeProductSummary, position);

    }

    @Override
    public void onOrderUpdated(Order updatedOrder, int code) {
        // Code 1001 only changes locationState. In that case the order list and the views are left
        // untouched.
        if (code == 1001) {
            locationState = 2;
            Log.d("OrderUpdate", "------------------------: Update ");
        } else if (updatedOrder != null && routeOrders.size() > 0) {
            // The updated order replaces the old one at the same index, so the route keeps its
            // sequence.
            int pos = indexOfOrder(updatedOrder);
            routeOrders.remove(pos);
            routeOrders.add(pos, updatedOrder);

            currentOrder = updatedOrder;
            boolean isPallet = false;
            if (updatedOrder.getIspickup() == 1)
                isPallet = true;
            currentOrder.setEdited(false);

            itemAdapter = new OrderItemsAdapter2(getActivity(), currentOrder.getOrderItems(), this, isPallet, company, 3, getSettingsData().getItemSettings(), JourneyFragment.languageLabels);
            itemsRecycler2.setAdapter(itemAdapter);

            String paymentName;

            // The label falls back to the customer category name, and then to an empty string,
            // when the payment term has no name.
            if (currentOrder.getPayment_term().getPayment_name() != null)
                paymentName = currentOrder.getPayment_term().getPayment_name();
            else
                paymentName = currentOrder.getCustomer().getCustomerCategory() != null ? currentOrder.getCustomer().getCustomerCategory().getName() : "";

            String total = "";
            if (currentOrder.getTo_be_received_cod()!=null) {
                total = ReceiptUtil.formatDouble((updateTotals(currentOrder.getOrderItems(), currentOrder.getTo_be_received_cod().replace(",", "."))));
            } else
                total = ReceiptUtil.formatDouble(updateTotals(currentOrder.getOrderItems(), "0"));
            paymentNameView.setText(ReceiptUtil.translateLabelFromList(paymentName, JourneyFragment.languageLabels) + "\n" + company.getCompany_currency()
                    .getCurrencyCode() + " " + ReceiptUtil.toAsciiIfArabic(total +"",language));

            bookingMessage = ReceiptUtil.toAsciiDigits(total);
            // An empty total yields an amount of 0. Otherwise the ASCII-digit form of the total is
            // parsed.
            if (TextUtils.isEmpty(bookingMessage)) {
                amount = 0;
            } else {
                amount = Double.valueOf(bookingMessage);
            }
            amountInput.setText(""+ReceiptUtil.toAsciiIfArabic(amount +"", language));

            if (itemAdapter != null) {
                // The items section is hidden when the updated order has no items.
                if (currentOrder.getOrderItems().size() > 0) {
                    itemsContainer.setVisibility(View.VISIBLE);
                } else {
                    itemsContainer.setVisibility(View.GONE);
                }
                itemAdapter.notifyDataSetChanged();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Reached when updatedOrder is null or routeOrders is empty.
            locationState = 0;
        }
    }

    public void requestAccessCode(final String qrCode, final int payType, final int afterTax, final String debtor) {
        // The progress indicator is posted to the UI thread so this method can be called from any
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressIfIdle(getString(R.string.loading), false);
            }
        });

        getPrinterHelper().fetchAccessCode(currentOrder.getId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object result, boolean success, String errMessage) {
                if (success && result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String accessCode = jsonObject.getString("access_code");
                        // remove all spaces from the QR code
                        String finalQr = qrCode.replace(" ", "").trim();
                        payWithCard(finalQr, payType, afterTax, debtor, accessCode);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The progress indicator is dismissed and the error shown only when no result
                    // came back. A non-null result with success false does neither.
                    if (result == null) {
                        dismissProgress();
                        Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


    @Override
    public void onPaymentReceived(long orderId, String payment) {
        if (selectedOrders.size() > 0) {
            for (int i = 0; i < selectedOrders.size(); i++) {
                Order order = selectedOrders.get(i);
                // Only the first order with a matching id receives the payment.
                if (order.getId() == orderId) {
                    order.setReceivedPayment(Double.parseDouble(payment));
                    break;
                }
            }
            double totalPayment = 0.0D;
            // The total is summed again over every selected order, so it reflects all payments
            // received so far and not only this one.
            for (int i=0; i<selectedOrders.size(); i++) {
                totalPayment += selectedOrders.get(i).getReceivedPayment();
            }
            totalView.setText(ReceiptUtil.toAsciiIfArabic(totalPayment + "", language));
        }
    }
}

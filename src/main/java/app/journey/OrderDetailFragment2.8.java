package app.journey;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.c_2;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.InventoryPackingUnit;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import app.data.DatabaseManager;
import app.image.BitmapScaler;
import app.listeners.ActionListener;
import app.callback.ResultCallback;
import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail screen that takes a card payment, submits the order and builds receipt and
 * signature bitmaps. The order and the two total labels are static, so every instance and
 * background task shares them.
 */
public class OrderDetailFragment2 extends c_2 implements
        View.OnClickListener,
        AddressLookup.AddressListener,
        ActionListener,
        ResultCallback<List<Order>>,
        View.OnTouchListener,
        JourneyLocator.JourneyCallback {

    public static Order currentOrder;
    private EditText amountField;
    private SignaturePad signaturePad;
    private EditText notesEdit;
    public static TextView headerView;
    public static TextView codAmountText;

    protected DatabaseManager orderRepository;

    private Bitmap photoBitmap;
    private Company company;
    private List<Order> orders = new ArrayList<>();

    private int paymentType = 1;
    private int cameraRequestCode = 2;
    private String customerName;
    private String customerPhone;
    private int actionMode = 0;

    //Card Detail
    private String transaction_id = "";
    private String card_number = "";
    private String card_expiry = "";


    private class OrderSubmitTask
            extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread. currentOrder and its customer must be set before execute()
            // or this throws.
            return requestPaymentUrl (
                    ""+currentOrder.getId(),
                    "0",
                    currentOrder.getCustomer().getMobileNumber(),card_number,card_expiry);
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress dialog is hidden before the result is checked, so a null result just
            // ends with no message.
            dismissProgress();


            if (result != null) {
                JSONObject jsonResponse;
                try {
                    String printData = "";

                    jsonResponse = new JSONObject(result);
                    printData += "Response Code: " + jsonResponse.get("response_code").toString() + "\n";
                    printData += "Result: " + jsonResponse.get("result").toString() + "\n";

                    jsonResponse.get("transaction_id").toString();

                    // The card fields are cleared before the branch, so any parsed response drops
                    // them, success or not. If a key read above throws JSONException, they are
                    // kept.
                    card_expiry = "";
                    card_number = "";
                    transaction_id = jsonResponse.get("transaction_id").toString();

                    // Only response code "100" submits the order. Every other parsed code shows a
                    // message and leaves the order unsubmitted, so the driver can retry or pick
                    // another payment type.
                    if(jsonResponse.get("response_code").toString().equalsIgnoreCase("100"))
                    {
                        submitOrder(amountField,currentOrder, signaturePad, actionMode, notesEdit);

                    } else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("800")||jsonResponse.get("response_code").toString().equalsIgnoreCase("700")){
                        Toast.makeText(getActivity(),"There is a EldeNoDetails System request error. Please try again.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("801")){
                        Toast.makeText(getActivity(),"American Express cards are not accepted by the Payment Processor.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("802")){
                        Toast.makeText(getActivity(),"The total transaction amount has exceeded the maximum transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("803")){
                        Toast.makeText(getActivity(),"The total transaction amount does not meet the minimum allowable transaction limit set by EldeNoDetails. Please contact your EldeNoDetails account manager for further clarification.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("804")){
                        Toast.makeText(getActivity(),"Transaction currency is not supported, please contact your merchant.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("805")){
                        Toast.makeText(getActivity(),"Payment is not completed. Sadad Account password is not entered/invalid.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("806")){
                        Toast.makeText(getActivity(),"This transaction is not Verified by Visa or MasterCard Secure. Please try other card.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("807")){
                        Toast.makeText(getActivity(),"This token has been canceled by EldeNoDetails Operations.",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonResponse.get("response_code").toString().equalsIgnoreCase("808")){
                        Toast.makeText(getActivity(),"There seems to be a problem connecting to the bank, Kindly try again in a few moments.",Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(getActivity(),"Transaction Failed. Please try an other payment option.",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans a copy of the company's packing units and returns the first name whose id matches. It
     * returns "" when no company is set or nothing matches.
     */
    public String findPackingUnitName(long packingUnitId) {
        if (company != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(company.getPacking_units());
            int i = 0;
            while (i < arrayList.size()) {
                if (((InventoryPackingUnit) arrayList.get(i)).getId() != packingUnitId) {
                    i++;
                } else
                    return ((InventoryPackingUnit) arrayList.get(i)).getName();
            }
        }
        return "";


    }

    @Override
    public void onAddressResolved(String contact) {
        // Expects "phone,name". Text after a second comma is dropped. Input without a comma is
        // taken as the phone alone, with an empty name.
        if (contact.contains(",")) {
            String[] str = contact.split(",");
            customerPhone = str[0].trim();
            customerName = str[1].trim();
        } else {
            customerPhone = contact;
            customerName = "";
        }
    }

    /**
     * Updates header totals from items plus the extra amount.
     * Returns the after-tax total plus the optional discount param.
     */
    public double updateTotals(List<OrderItem> orderItems, String discountParam, double extra) {
        // Example: final prices 10 and 20, after-tax 11.5 and 23, extra 5, discount "2". The
        // header shows 35, the COD label shows 39.5, and the method returns 36.5, since extra is
        // only added to the labels.
        double subtotal = 0;
        double totalAfterTax = 0;
        double total = 0;
        try {
            for (int i = 0; i < orderItems.size(); i++) {
                subtotal += orderItems.get(i).getFinalPrice();
                totalAfterTax += orderItems.get(i).getAfterTax();
            }
            double discount = 0;
            if (discountParam != null && !discountParam.isEmpty()) {
                // A non-numeric discount jumps to the catch before total is set. Then neither
                // label changes and 0 is returned. Null or empty means no discount.
                discount = Double.parseDouble(discountParam);
            }
            total = discount + totalAfterTax;
            String v = ReceiptUtil.formatDouble(Double.valueOf(subtotal + extra));
            String uv = ReceiptUtil.formatDouble(Double.valueOf(totalAfterTax + extra));
            v = ReceiptUtil.toAsciiDigits(v);
            uv = ReceiptUtil.toAsciiDigits(uv);


            headerView.setText(v);
            codAmountText.setText(uv);
        } catch (NumberFormatException ignored) {
            ignored.getMessage();
        }
        return total;

    }

    private class SignatureLoadTask
            extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A failed download leaves photoBitmap null.
            if (result == null) return;
            // A blank bitmap of the same size, filled white below, so transparent signature pixels
            // print as white. It is capped at 200 px wide.
            Bitmap tempBitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), result.getConfig());
            Bitmap scaledEmptyBitmap = tempBitmap;
            if (tempBitmap.getWidth() > 200) {
                scaledEmptyBitmap = ReceiptUtil.scaleBitmap(tempBitmap, 200);
            }
            Canvas tempCanvas = new Canvas(scaledEmptyBitmap);
            tempCanvas.drawColor(Color.WHITE);
            tempCanvas.drawBitmap(result, 0, 0, null);

            photoBitmap = scaledEmptyBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Frees the previous signature before the download starts, so photoBitmap stays null
            // until onPostExecute stores the new one.
            if (photoBitmap != null && !photoBitmap.isRecycled()){
                photoBitmap.recycle();
                photoBitmap = null;
            }
        }
    }


    private class ReceiptPrintTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(final Bitmap resultPass) {
            if (resultPass == null) {
                return;
            }
            dismissProgress();
            // Flattens the downloaded image onto white, the same way as the signature, before it
            // is scaled for printing.
            Bitmap result = Bitmap.createBitmap(resultPass.getWidth(), resultPass.getHeight(), resultPass.getConfig());
            Canvas tempCanvas = new Canvas(result);
            tempCanvas.drawColor(Color.WHITE);
            tempCanvas.drawBitmap(resultPass, 0, 0, null);
            Bitmap scaledEmptyBitmap = scaleBitmap(result);
            try {
                ReceiptUtil.buildTrackingBitmap(getActivity(), scaledEmptyBitmap, currentOrder);

                BitmapScaler bitmapScaler = new BitmapScaler();
                // Uses the signature from SignatureLoadTask. If that has not finished, photoBitmap
                // is null, and the resulting exception is only logged below.
                Bitmap scaledLineBitmap = bitmapScaler.scaleToWidth(photoBitmap, 200);

                // Only the order's first company is printed.
                Company company = currentOrder.getOrder_company().get(0);
                int fontSize = 20;
                bitmapScaler.appendText(scaledLineBitmap, company.getFullName(), fontSize);

                ReceiptUtil.packageDetails(currentOrder);
                Bitmap res = bitmapScaler.scaleToWidth(result, 375);
                bitmapScaler.appendText(res, currentOrder.getTracking_no(), fontSize);

                boolean printerReady = BaseLocationFragment.printerReady;
            } catch (Exception exp) {
                Log.d("PrintedData", "Exception--------------------: " + exp.getMessage());
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown only when online. Offline, the download runs with no progress
            // shown.
            if (NetworkState.getInstance().isConnected()) {
                showProgressIfNotShowing(getString(R.string.loading), false);
            }
        }
    }
}

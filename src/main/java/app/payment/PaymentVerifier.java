/*
 * Verifies a payment in two blocking calls: verify first gets an access token with client
 * credentials, then reads the payment and returns the id of its first sale. paypalGateway looks up
 * the keys in the local store, and call runs one request and returns the body text. A missing
 * gateway or payment id, a network or HTTP error, or JSON without the expected fields ends in null
 * rather than an exception.
 */
package app.payment;

import android.content.Context;
import android.util.Base64;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.milenow.aurel.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import app.data.DatabaseManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks a PayPal payment with PayPal's REST API and gives the id of its sale. The API address is
 * the system property paypal.base.url, or else the paypal_api_url (sandbox) or paypal_live_api_url
 * setting; the client id and secret are the public and private keys of the company's "paypal"
 * gateway. Blocks: call it off the UI thread.
 */
public class PaymentVerifier {
    private final Context context;
    private final boolean live;
    /**
     * One client serves both requests of a verify.
     */
    private final OkHttpClient client = new OkHttpClient();

    public PaymentVerifier(Context context, boolean live) {
        this.context = context;
        this.live = live;
    }

    /** The sale's transaction id when the payment is approved, else null. */
    public String verify(String paymentId) {
        try {
            // A set system property wins over the resource; the base must end with a slash,
            // because paths are appended to it directly.
            String base = System.getProperty("paypal.base.url",
                    context.getString(live ? R.string.paypal_live_api_url : R.string.paypal_api_url));
            Gateway gateway = paypalGateway();
            if (gateway == null || paymentId == null) {
                return null;
            }
            // Basic auth is base64 of publicKey:privateKey; NO_WRAP keeps line breaks out of the
            // header.
            String basic = Base64.encodeToString((gateway.getPublic_key() + ":" + gateway.getPrivate_key()).getBytes("UTF-8"),
                    Base64.NO_WRAP);
            Request tokenRequest = new Request.Builder().url(base + "v1/oauth2/token")
                    .header("Authorization", "Basic " + basic)
                    .post(new FormBody.Builder().add("grant_type", "client_credentials").build())
                    .build();
            String accessToken = new JSONObject(call(tokenRequest)).getString("access_token");
            Request paymentRequest = new Request.Builder().url(base + "v1/payments/payment/" + paymentId)
                    .header("Authorization", "Bearer " + accessToken)
                    .get()
                    .build();
            JSONObject payment = new JSONObject(call(paymentRequest));
            // Any state other than approved, or a missing state, gives null.
            if (!"approved".equals(payment.optString("state"))) {
                return null;
            }
            // Only the first transaction and its first related resource are read; a missing array
            // or sale throws JSONException, which is caught below.
            JSONArray resources = payment.getJSONArray("transactions").getJSONObject(0).getJSONArray("related_resources");
            return resources.getJSONObject(0).getJSONObject("sale").getString("id");
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private String call(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx answer or a missing body becomes an IOException, so verify's catch handles
            // it like a network error.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("PayPal answered " + response.code());
            }
            // The body is read inside try-with-resources, before the response is closed.
            return response.body().string();
        }
    }

    private Gateway paypalGateway() {
        // The first gateway named paypal, in any letter case, across all companies, is used.
        List<Company> companies = new DatabaseManager().getCompanies();
        if (companies != null) {
            for (Company company : companies) {
                if (company.getGateway() != null) {
                    for (Gateway gateway : company.getGateway()) {
                        if ("paypal".equalsIgnoreCase(gateway.getGateway_name())) {
                            return gateway;
                        }
                    }
                }
            }
        }
        return null;
    }
}

package app.eldeno;

import android.content.Context;

import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.milenow.aurel.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.List;

import app.data.DatabaseManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a payment to the EldeNo (PayTabs) gateway and returns its JSON answer, in which
 * response_code "100" means paid. The gateway address is the system property eldeno.base.url, or
 * else the eldeno_payment_url setting; the merchant's profile id and server key come from the
 * company's "eldeno" gateway.
 */
public class EldeNoClient {
    private final Context context;

    public EldeNoClient(Context context) {
        this.context = context;
    }

    /**
     * params is a form body that starts with "&"; it is sent after the merchant's credentials.
     * Throws ParseException when the gateway gives no answer.
     */
    public String sendRequest(String params) throws ParseException {
        String url = System.getProperty("eldeno.base.url", context.getString(R.string.eldeno_payment_url));
        String body;
        try {
            body = "merchant_id=" + URLEncoder.encode(credential(false), "UTF-8")
                    + "&secret_key=" + URLEncoder.encode(credential(true), "UTF-8") + params;
        } catch (IOException e) {
            throw new ParseException(e.getMessage(), 0);
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.parse("application/x-www-form-urlencoded")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            throw new ParseException("No answer from the payment gateway: " + e.getMessage(), 0);
        }
    }

    private String credential(boolean serverKey) {
        DatabaseManager db = new DatabaseManager();
        List<Company> companies = db.getCompanies();
        if (companies != null) {
            for (Company company : companies) {
                if (company.getGateway() == null) {
                    continue;
                }
                for (Gateway gateway : company.getGateway()) {
                    if ("eldeno".equalsIgnoreCase(gateway.getGateway_name())) {
                        String value = serverKey ? gateway.getMobile_sdk_server_key() : gateway.getProfile_id();
                        return value == null ? "" : value;
                    }
                }
            }
        }
        return "";
    }
}

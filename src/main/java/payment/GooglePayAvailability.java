package payment;

import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Square settings: the charge server that turns a card nonce into a payment, and the Google Pay
 * merchant id. Neither is set unless the system properties square.charge.host and
 * google.pay.merchant.id name them; without a charge server the nonce goes to the app's own
 * backend instead.
 */
public class GooglePayAvailability {
    private static final String NOT_SET = "REPLACE_ME";

    private static String chargeServerHost() {
        return System.getProperty("square.charge.host", NOT_SET);
    }

    public static boolean isHostSet() {
        return !NOT_SET.equals(chargeServerHost());
    }

    /** Whether a Google Pay merchant id is set. */
    public static boolean isAvailable() {
        return !NOT_SET.equals(System.getProperty("google.pay.merchant.id", NOT_SET));
    }

    public static Retrofit getRetrofit() {
        String host = isHostSet() ? chargeServerHost() : "http://localhost/";
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** Logs the request that charges the nonce, for a charge made by hand. */
    public static void reportCookie(String cookie) {
        Log.i("Square", "curl -X POST " + chargeServerHost() + "chargeForCookie -H \"Content-Type: application/json\""
                + " -d '{\"cookie\":\"" + cookie + "\"}'");
    }
}

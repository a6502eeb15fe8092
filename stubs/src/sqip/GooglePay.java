// Stand-in for sqip.GooglePay (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Turns a Google Pay token into a Square card nonce. Square's servers cannot be reached from
 * here, so a request fails with NO_NETWORK (USAGE_ERROR without an application ID). Only test
 * code may set {@link #paid}; a request then succeeds with a nonce made from the token.
 */
public final class GooglePay {
    /** Set by tests alone: requests then succeed. */
    static boolean paid;

    private GooglePay() {
    }

    public static Call<GooglePayNonceResult> requestGooglePayNonce(String googlePayToken) {
        if (googlePayToken == null) {
            throw new NullPointerException("googlePayToken must not be null");
        }
        return new NonceCall(googlePayToken);
    }

    private static final class NonceCall implements Call<GooglePayNonceResult> {
        private final String token;

        NonceCall(String token) {
            this.token = token;
        }

        @Override
        public GooglePayNonceResult execute() {
            String applicationId = InAppPaymentsSdk.getSquareApplicationId();
            if (applicationId.isEmpty() || applicationId.equals("REPLACE_ME")) {
                return GooglePayNonceResult.error(GooglePayNonceResult.ErrorCode.USAGE_ERROR,
                        "The Square application ID is not set.");
            }
            if (!paid) {
                return GooglePayNonceResult.error(GooglePayNonceResult.ErrorCode.NO_NETWORK,
                        "Square cannot be reached.");
            }
            String nonce = "cnon:" + UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8));
            return GooglePayNonceResult.success(new CardDetails(nonce));
        }

        @Override
        public void enqueue(final Callback<GooglePayNonceResult> callback) {
            final GooglePayNonceResult result = execute();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }

        @Override
        public Call<GooglePayNonceResult> clone() {
            return new NonceCall(token);
        }
    }
}

// Stand-in for com.google.android.gms.wallet.PaymentsClient (play-services-wallet): a billing service (Google Pay) that needs the Google Play services app, which is not here; it answers unpaid
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Google Pay cannot be used here: the client is never ready to pay, and a payment sheet closes
 * without a payment, as if the buyer cancelled it.
 */
public class PaymentsClient {
    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        if (request == null) {
            throw new NullPointerException("IsReadyToPayRequest cannot be null!");
        }
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (request == null) {
            throw new NullPointerException("PaymentDataRequest cannot be null!");
        }
        return Tasks.forCanceled();
    }
}

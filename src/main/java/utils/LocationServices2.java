/*
 * Builds two Google Pay request objects, a readiness check and a payment data request, by joining
 * JSON text and parsing it with the Wallet fromJson factories. Both share one card method string,
 * so the allowed auth methods and networks match. The payment request adds a gateway tokenisation
 * block and the transaction's price.
 */
package utils;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;

/**
 * The Google Pay requests of the order screens, in Google Pay's JSON request format: cards
 * (Visa, Mastercard) tokenised for the company's payment gateway.
 */
public class LocationServices2 {

    /**
     * Left open: the method object lacks its closing brace, so the payment request can add
     * tokenizationSpecification inside it. The readiness request closes it with its own brace.
     */
    private static final String CARD = "{\"type\":\"CARD\",\"parameters\":{\"allowedAuthMethods\":[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"],"
            + "\"allowedCardNetworks\":[\"VISA\",\"MASTERCARD\"]}";

    public static IsReadyToPayRequest createReadyToPayRequest() {
        return IsReadyToPayRequest.fromJson("{\"apiVersion\":2,\"apiVersionMinor\":0,\"allowedPaymentMethods\":[" + CARD + "}]}");
    }

    public static PaymentDataRequest createPaymentDataRequest(String gatewayMerchantId, TransactionInfo transactionInfo) {
        // Any status other than TOTAL_PRICE_STATUS_FINAL is written as ESTIMATED.
        String status = transactionInfo.getTotalPriceStatus() == WalletConstants.TOTAL_PRICE_STATUS_FINAL ? "FINAL" : "ESTIMATED";
        return PaymentDataRequest.fromJson("{\"apiVersion\":2,\"apiVersionMinor\":0,\"allowedPaymentMethods\":[" + CARD
                + ",\"tokenizationSpecification\":{\"type\":\"PAYMENT_GATEWAY\",\"parameters\":{\"gateway\":\"square\","
                + "\"gatewayMerchantId\":\"" + gatewayMerchantId + "\"}}}],"
                + "\"transactionInfo\":{\"totalPriceStatus\":\"" + status + "\",\"totalPrice\":\"" + transactionInfo.getTotalPrice()
                + "\",\"currencyCode\":\"" + transactionInfo.getCurrencyCode() + "\"}}");
    }
}

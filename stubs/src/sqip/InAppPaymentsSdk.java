// Stand-in for sqip.InAppPaymentsSdk (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

/** The SDK settings: the Square application ID. "REPLACE_ME" means none is set yet. */
public final class InAppPaymentsSdk {
    public static final InAppPaymentsSdk INSTANCE = new InAppPaymentsSdk();

    private static String squareApplicationId = "REPLACE_ME";

    private InAppPaymentsSdk() {
    }

    public static String getSquareApplicationId() {
        return squareApplicationId;
    }

    public static void setSquareApplicationId(String id) {
        if (id == null) {
            throw new NullPointerException("squareApplicationId must not be null");
        }
        squareApplicationId = id;
    }
}

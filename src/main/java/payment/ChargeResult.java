package payment;

/** The outcome of a charge on the Square charge server: charged, not reached, or refused with a message. */
public class ChargeResult {
    public final boolean success;
    public final boolean networkError;
    public final String errorMessage;

    private ChargeResult(boolean success, boolean networkError, String errorMessage) {
        this.success = success;
        this.networkError = networkError;
        this.errorMessage = errorMessage;
    }

    public static ChargeResult success() {
        return new ChargeResult(true, false, null);
    }

    public static ChargeResult networkError() {
        return new ChargeResult(false, true, null);
    }

    public static ChargeResult error(String errorMessage) {
        return new ChargeResult(false, false, errorMessage);
    }
}

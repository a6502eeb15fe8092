// Stand-in for sqip.GooglePayNonceResult (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

/** Either the card details of a Google Pay token or an error. */
public final class GooglePayNonceResult {
    private final CardDetails successValue;
    private final Error errorValue;

    private GooglePayNonceResult(CardDetails successValue, Error errorValue) {
        this.successValue = successValue;
        this.errorValue = errorValue;
    }

    static GooglePayNonceResult success(CardDetails cardDetails) {
        return new GooglePayNonceResult(cardDetails, null);
    }

    static GooglePayNonceResult error(ErrorCode code, String message) {
        return new GooglePayNonceResult(null, new Error(code, message));
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    public boolean isError() {
        return errorValue != null;
    }

    public CardDetails getSuccessValue() {
        if (successValue == null) {
            throw new IllegalStateException("Not a success: " + errorValue.message);
        }
        return successValue;
    }

    public Error getErrorValue() {
        if (errorValue == null) {
            throw new IllegalStateException("Not an error");
        }
        return errorValue;
    }

    public enum ErrorCode {
        USAGE_ERROR,
        UNSUPPORTED_SDK_VERSION,
        NO_NETWORK
    }

    public static final class Error {
        private final ErrorCode code;
        private final String message;

        Error(ErrorCode code, String message) {
            this.code = code;
            this.message = message;
        }

        public ErrorCode getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}

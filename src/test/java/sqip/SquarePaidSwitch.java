package sqip;

/** Test code alone sets the Square stand-in to paid, or hands over an entered card. */
public final class SquarePaidSwitch {
    private SquarePaidSwitch() {
    }

    public static void setPaid(boolean paid) {
        GooglePay.paid = paid;
    }

    /** A card as card entry hands it over: its nonce. */
    public static CardDetails enteredCard(String nonce) {
        return new CardDetails(nonce);
    }
}

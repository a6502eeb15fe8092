package sqip;

/** Test code alone sets the Square stand-in to paid. */
public final class SquarePaidSwitch {
    private SquarePaidSwitch() {
    }

    public static void setPaid(boolean paid) {
        GooglePay.paid = paid;
    }
}

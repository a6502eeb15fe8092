// Stand-in for sqip.CardEntryActivityResult (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

/** How the card entry screen ended: with a card, or canceled. */
public final class CardEntryActivityResult {
    private final boolean success;

    CardEntryActivityResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCanceled() {
        return !success;
    }
}

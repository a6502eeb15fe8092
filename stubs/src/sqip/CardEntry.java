// Stand-in for sqip.CardEntry (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

/**
 * Card entry. The handler set here would receive each card entered, but no card entry screen is
 * shown here, so no card and no nonce ever reaches it.
 */
public final class CardEntry {
    private static CardNonceBackgroundHandler cardNonceBackgroundHandler;

    private CardEntry() {
    }

    public static void setCardNonceBackgroundHandler(CardNonceBackgroundHandler handler) {
        cardNonceBackgroundHandler = handler;
    }

    /** The result of the card entry screen (request code 51789): no card was entered, so it was canceled. */
    public static void handleActivityResult(android.content.Intent data, Callback<CardEntryActivityResult> callback) {
        callback.onResult(new CardEntryActivityResult(false));
    }
}

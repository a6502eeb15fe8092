// Stand-in for sqip.CardEntryActivityCommand (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

/** What card entry does after the app handled an entered card: close, or show an error. */
public abstract class CardEntryActivityCommand {
    CardEntryActivityCommand() {
    }

    public static final class Finish extends CardEntryActivityCommand {
        public Finish() {
        }
    }

    public static final class ShowError extends CardEntryActivityCommand {
        private final String errorMessage;

        public ShowError(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}

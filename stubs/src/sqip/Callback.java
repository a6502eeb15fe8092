// Stand-in for sqip.Callback (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

/** Receives the result of an enqueued call. */
public interface Callback<T> {
    void onResult(T result);
}

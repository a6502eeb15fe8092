// Stand-in for sqip.Call (Square In-App Payments SDK): a billing SDK that is not on Maven Central and needs Square's servers; it answers unpaid
package sqip;

/** A request that runs once, now (execute) or in the background (enqueue). */
public interface Call<T> {
    T execute();

    /** Runs the request in the background and hands its result to the callback on the main thread. */
    void enqueue(Callback<T> callback);

    Call<T> clone();
}

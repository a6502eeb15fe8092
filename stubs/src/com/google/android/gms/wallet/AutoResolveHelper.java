// Stand-in for com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet): a billing service (Google Pay) that needs the Google Play services app, which is not here; it answers unpaid
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

/**
 * Hands the outcome of a payment task to the activity's onActivityResult under the request code:
 * RESULT_OK with the payment data, RESULT_CANCELED when the task was cancelled, RESULT_ERROR when
 * it failed.
 */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(new OnCompleteListener<TResult>() {
            @Override
            public void onComplete(Task<TResult> completed) {
                Intent data = new Intent();
                int resultCode;
                if (completed.isCanceled()) {
                    resultCode = Activity.RESULT_CANCELED;
                } else if (completed.isSuccessful()) {
                    resultCode = Activity.RESULT_OK;
                    if (completed.getResult() instanceof PaymentData) {
                        data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, (PaymentData) completed.getResult());
                    }
                } else {
                    resultCode = RESULT_ERROR;
                }
                deliver(activity, requestCode, resultCode, data);
            }
        });
    }

    private static void deliver(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot deliver the payment result", e);
                }
            }
        });
    }
}

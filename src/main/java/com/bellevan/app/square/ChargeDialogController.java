/*
 * Drives a two-step payment flow for an attached Activity. checkOrderStatus requests a Google Pay
 * nonce, and a successful result starts charge with that nonce through a ChargeCall. The
 * chargeCall and statusCall fields mark requests in flight: a new status check is ignored while
 * either is set, and each response handler clears its own field before acting and drops the
 * response if the field was already cleared. Outcomes appear as alert dialogs on the attached
 * activity, and a network failure offers a retry of the step that failed.
 */
package com.bellevan.app.square;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.milenow.aurel.R;

import app.listeners.PaymentListener;

import payment.ChargeResult;
import payment.GooglePayAvailability;

import sqip.GooglePay;
import sqip.GooglePayNonceResult;

/** Controller that shows charge dialogs based on the order status and charge result. */
public class ChargeDialogController {
  private final ChargeCall.ChargeCallFactory callFactory;
  private sqip.Call<ChargeResult> chargeCall;
  private sqip.Call<GooglePayNonceResult> statusCall;
  private Activity activity;
  private PaymentListener listener;

  public ChargeDialogController(ChargeCall.ChargeCallFactory callFactory) {
    this.callFactory = callFactory;
  }

  /**
   * Without a server host no charge request is made. The cookie is reported and a host-not-set
   * dialog is shown, but only if an activity is attached.
   */
  private void charge(final String cookie) {
    if (! GooglePayAvailability.isHostSet()) {
      if (activity == null) return;

      GooglePayAvailability.reportCookie(cookie);
      showHostNotSet();
      return;
    }

    // The call is stored before it is enqueued, so hasChargeCall blocks new status checks until
    // the response arrives.
    chargeCall = callFactory.newCall(cookie);
    chargeCall.enqueue(new sqip.Callback<ChargeResult>() {
      @Override public void onResult(ChargeResult chargeResult) {
        onChargeResponse(cookie, chargeResult);
      }
    });
  }

  public void attach(Activity activity, PaymentListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  public void checkOrderStatus(final String cookie) {
    // Returns early while a status or charge call is pending, so repeated triggers cannot start
    // overlapping requests.
    if (hasStatusCall() || hasChargeCall()) return;

    statusCall = GooglePay.requestGooglePayNonce(cookie);
    statusCall.enqueue(new sqip.Callback<GooglePayNonceResult>() {
      @Override public void onResult(GooglePayNonceResult orderStatus) {
        onStatusResponse(cookie, orderStatus);
      }
    });
  }

  private boolean hasChargeCall() {
    return chargeCall != null;
  }

  private boolean hasStatusCall() {
    return statusCall != null;
  }

  private void onChargeResponse(final String cookie, ChargeResult chargeResult) {
    // A response whose marker was already cleared is dropped. The marker is cleared before the
    // activity check, so new requests can start even when no activity is attached.
    if (!hasChargeCall()) return;
    chargeCall = null;
    if (activity == null) return;

    if (chargeResult.success) {
      showSuccess();
      return;
    }

    if (chargeResult.networkError) {
      // The retry calls charge again with the same cookie, which builds a new call.
      showNetworkError(new Runnable() {
        @Override public void run() {
          charge(cookie);
        }
      });
      return;
    }

    showFailure(chargeResult.errorMessage);
  }

  private void onStatusResponse(final String cookie, GooglePayNonceResult orderStatus) {
    if (!hasStatusCall()) return;
    statusCall = null;
    if (activity == null) return;

    if (orderStatus.isSuccess()) {
      // When isSuccess() is true, the charge uses getSuccessValue().getNonce() rather than the cookie passed in.
      charge(orderStatus.getSuccessValue().getNonce());
      return;
    }

    // USAGE_ERROR and UNSUPPORTED_SDK_VERSION show the error message, NO_NETWORK offers a retry of
    // the status check, and any other code shows nothing.
    if (orderStatus.isError()) {
      GooglePayNonceResult.Error error = orderStatus.getErrorValue();
      switch (error.getCode()) {
        case USAGE_ERROR:
        case UNSUPPORTED_SDK_VERSION:
          showFailure(error.getMessage());
          break;
        case NO_NETWORK:
          showNetworkError(new Runnable() {
            @Override public void run() {
              checkOrderStatus(cookie);
            }
          });
          break;
        default:
          break;
      }
    }
  }

  public void showFailure(String message) {
    showDialog(com.milenow.aurel.R.string.unsuccessful_order, message);
  }

  public void showNetworkError(final Runnable retryRunnable) {
    new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(com.milenow.aurel.R.string.network_failure_title)
            .setMessage(activity.getString(com.milenow.aurel.R.string.network_failure))
            .setPositiveButton(com.milenow.aurel.R.string.retry, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                retryRunnable.run();
              }
            })
            .show();
  }

  public void showHostNotSet() {
    // The message resource is parsed as HTML before it is shown.
    showDialog(com.milenow.aurel.R.string.server_host_not_set_title, Html.fromHtml(activity.getString(com.milenow.aurel.R.string.server_host_not_set_message)));
  }

  public void showSuccess() {
    showDialog(com.milenow.aurel.R.string.successful_order_title, activity.getString(com.milenow.aurel.R.string.successful_order_message));
  }

  /**
   * messageId sets the dialog title, not the message. The OK button has no listener, so it only
   * closes the dialog.
   */
  private void showDialog(int messageId, CharSequence message) {
    new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(messageId)

            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show();
  }
}

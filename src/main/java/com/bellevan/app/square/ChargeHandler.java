package com.bellevan.app.square;

import android.content.res.Resources;

import com.milenow.aurel.R;

import app.listeners.PaymentListener;

import payment.ChargeResult;
import payment.GooglePayAvailability;

import q9.d_2;
import q9.f_2;
import q9.h_2;

/** Handles a charge request by calling the charge web service. */
public class ChargeHandler implements h_2 {
  private final ChargeCall.ChargeCallFactory callFactory;
  private final Resources resources;
  private PaymentListener listener;

  public ChargeHandler(ChargeCall.ChargeCallFactory callFactory, Resources resources,PaymentListener listener) {
    this.callFactory = callFactory;
    this.resources = resources;
    this.listener = listener;
  }

  /**
   * Without a host, the cookie is reported and handed to the listener, and the same f_2.a result
   * as a successful charge is returned.
   */
  @Override public f_2 a(d_2 request) {
    if (! GooglePayAvailability.isHostSet()) {
      GooglePayAvailability.reportCookie(request.a());
      if(listener != null){
        listener.onSquareToken(request.a());
      }
      return new f_2.a();
    }

    // execute is synchronous, so this blocks the calling thread until the charge finishes.
    ChargeResult chargeResult = callFactory.newCall(request.a()).execute();
    if (chargeResult.success) {
      return new f_2.a();
    } else if (chargeResult.networkError) {
      return new f_2.b_2(resources.getString(R.string.network_failure));
    } else {
      return new f_2.b_2(chargeResult.errorMessage);
    }
  }
}

package com.bellevan.app.square;

import android.content.res.Resources;

import com.milenow.aurel.R;

import app.listeners.PaymentListener;

import payment.ChargeResult;
import payment.GooglePayAvailability;

import sqip.CardDetails;
import sqip.CardEntryActivityCommand;
import sqip.CardNonceBackgroundHandler;

/** Handles a charge request by calling the charge web service. */
public class ChargeHandler implements CardNonceBackgroundHandler {
  private final ChargeCall.ChargeCallFactory callFactory;
  private final Resources resources;
  private PaymentListener listener;

  public ChargeHandler(ChargeCall.ChargeCallFactory callFactory, Resources resources,PaymentListener listener) {
    this.callFactory = callFactory;
    this.resources = resources;
    this.listener = listener;
  }

  /**
   * Without a host, the cookie is reported and handed to the listener, and the same CardEntryActivityCommand.Finish result
   * as a successful charge is returned.
   */
  @Override public CardEntryActivityCommand handleEnteredCardInBackground(CardDetails request) {
    if (! GooglePayAvailability.isHostSet()) {
      GooglePayAvailability.reportCookie(request.getNonce());
      if(listener != null){
        listener.onSquareToken(request.getNonce());
      }
      return new CardEntryActivityCommand.Finish();
    }

    // execute is synchronous, so this blocks the calling thread until the charge finishes.
    ChargeResult chargeResult = callFactory.newCall(request.getNonce()).execute();
    if (chargeResult.success) {
      return new CardEntryActivityCommand.Finish();
    } else if (chargeResult.networkError) {
      return new CardEntryActivityCommand.ShowError(resources.getString(R.string.network_failure));
    } else {
      return new CardEntryActivityCommand.ShowError(chargeResult.errorMessage);
    }
  }
}

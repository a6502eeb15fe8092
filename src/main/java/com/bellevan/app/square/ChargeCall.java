/*
 * Wraps a Retrofit POST of one cookie to the charge endpoint as an sqip.Call that yields a
 * ChargeResult. ChargeCallFactory builds the Retrofit service and the error-body converter once
 * and passes itself to each ChargeCall, whose constructor creates the Retrofit call right away.
 * execute and enqueue both send responses through parseResponse, and I/O failures become a network
 * error.
 */
package com.bellevan.app.square;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import payment.ChargeResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A ChargeCall based on a Retrofit call.
 *
 * Cloning creates a new call for the same cookie.
 */
public class ChargeCall implements sqip.Call<ChargeResult> {
  private final ChargeCallFactory factory;
  private final String cookie;
  private final Call<Void> call;

  /**
   * Asks the factory for a fresh call with the same cookie instead of reusing this Retrofit call,
   * because a Retrofit call can run only once.
   */
  @Override public sqip.Call<ChargeResult> clone() {
    return factory.newCall(cookie);
  }

  @Override public ChargeResult execute() {
    Response<Void> chargeResponse;
    try {
      chargeResponse = call.execute();
    } catch (IOException e) {
      return ChargeResult.networkError();
    }
    return parseResponse(chargeResponse);
  }

  @Override public void enqueue(final sqip.Callback<ChargeResult> callback) {
    call.enqueue(new Callback<Void>() {
      @Override
      public void onFailure(Call<Void> call, Throwable t) {
        // Only an IOException maps to a network error; any other throwable is rethrown unchecked
        // from the callback.
        if (!(t instanceof IOException)) {
          throw new RuntimeException("Unexpected exception", t);
        }
        callback.onResult(ChargeResult.networkError());
      }

      @Override public void onResponse(Call<Void> call, Response<Void> response) {
        callback.onResult(parseResponse(response));
      }
    });
  }

  private ChargeCall(ChargeCallFactory factory, String cookie) {
    this.factory = factory;
    this.cookie = cookie;
    this.call = factory.service.charge(new ChargeService.ChargeRequest(cookie));
  }

  /**
   * A successful response maps to success. Otherwise the error body is converted with the
   * factory's converter and its message becomes the error result; an IOException during conversion
   * is reported as a network error.
   */
  private ChargeResult parseResponse(Response<Void> chargeResponse) {
    if (chargeResponse.isSuccessful()) {
      return ChargeResult.success();
    } else {
      try {
        ResponseBody errorBody = chargeResponse.errorBody();
        ChargeService.ChargeErrorBody chargeErrorBody =
            factory.errorConverter.convert(errorBody);
        return ChargeResult.error(chargeErrorBody.message);
      } catch (IOException e) {
        return ChargeResult.networkError();
      }
    }
  }

  public static class ChargeCallFactory {
    private final ChargeService service;
    private final Converter<ResponseBody, ChargeService.ChargeErrorBody> errorConverter;

    public ChargeCallFactory(Retrofit retrofit) {
      this.service = retrofit.create(ChargeService.class);
      errorConverter = retrofit
          .responseBodyConverter(ChargeService.ChargeErrorBody.class, new Annotation[0]);
    }

    public sqip.Call<ChargeResult> newCall(String cookie) {
      return new ChargeCall(this, cookie);
    }
  }
}

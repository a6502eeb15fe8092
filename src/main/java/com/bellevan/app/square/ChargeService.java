/*
 * Retrofit interface that POSTs a cookie to /chargeForCookie and expects no response body;
 * ChargeErrorBody holds the message of an error response.
 */
package com.bellevan.app.square;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Web service that handles our charge request. */
public interface ChargeService {
  @POST("/chargeForCookie")
  Call<Void> charge(@Body ChargeRequest chargeRequest);

  class ChargeRequest {
    final String cookie;

    ChargeRequest(String cookie) {
      this.cookie = cookie;
    }
  }

  class ChargeErrorBody {
    String message;
  }
}

/*
 * Pairs a list of CouponCodeResponse entries with one Customer.
 */
package com.bellevan.app.models.local;

import com.bellevan.app.models.Customer;

import java.util.List;

public class CouponCode {
   private  List<CouponCodeResponse> couponCodes;
   private Customer customer;
}

/*
 * What a customer's account list holds: invoices and transactions (InvoicesTransaction), assets
 * (CustomerAsset) and coupon codes (CustomerCouponCode), told apart with instanceof.
 */
package com.bellevan.app.models.local;

public abstract class OrderItemDetail {
}

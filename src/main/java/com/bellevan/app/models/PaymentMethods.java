/*
 * A payment method. The app reads none of its members.
 */
package com.bellevan.app.models;

public class PaymentMethods {

}

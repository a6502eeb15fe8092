/*
 * A product as kept for offline use. The app reads none of its members.
 */
package com.bellevan.app.models;

public class ProductOffline {

}

/*
 * What the loadout list holds: its product lines (LoadoutItem), coupon books (CouponBook) and
 * assets (Assets), told apart with instanceof. CouponBook is a Realm model, so this is an
 * interface rather than a base class.
 */
package com.bellevan.app.models;

public interface LoadParent {
}

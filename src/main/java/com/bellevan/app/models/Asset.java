/*
 * An asset kept with a customer. The app reads none of its members; it is carried in
 * Customer.assets and in the reply to an asset submission.
 */
package com.bellevan.app.models;

import io.realm.RealmObject;

import java.io.Serializable;

public class Asset extends RealmObject implements Serializable {

}

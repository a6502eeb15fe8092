/*
 * A chat room of a company. No member of it is read by the app.
 */
package com.bellevan.app.models;

import io.realm.RealmObject;

import java.io.Serializable;

public class ChatRoom extends RealmObject implements Serializable {

}

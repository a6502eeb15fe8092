/*
 * A chat room of the driver. The app reads none of its members.
 */
package com.bellevan.app.models.chat;

public class DriverRoom {

}

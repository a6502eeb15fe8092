/*
 * Posted when a location update has reached the server.
 */
package com.bellevan.app.models.events;

public class LocationUpdatedOnServer {

}

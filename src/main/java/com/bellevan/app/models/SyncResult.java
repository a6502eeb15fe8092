/*
 * The reply to a sync request. The app reads none of its members.
 */
package com.bellevan.app.models;

public class SyncResult {

}

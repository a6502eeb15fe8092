/*
 * A sync request. The app sets none of its members.
 */
package com.bellevan.app.models.dto;

public class SyncRequest {

}

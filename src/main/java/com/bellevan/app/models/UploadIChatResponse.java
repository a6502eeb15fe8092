/*
 * The reply to a chat upload. The app reads none of its members.
 */
package com.bellevan.app.models;

public class UploadIChatResponse {

}

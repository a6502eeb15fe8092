/*
 * A settlement. The app reads none of its members.
 */
package com.bellevan.app.models;

public class Settlement {

}

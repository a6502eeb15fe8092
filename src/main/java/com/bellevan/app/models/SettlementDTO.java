/*
 * A settlement request. The app sets none of its members.
 */
package com.bellevan.app.models;

public class SettlementDTO {

}

/*
 * Shows a caller screen for incoming calls from known customers. The phone number from the
 * telephony broadcast is looked up in the local database. While the phone is ringing, a matching
 * customer's name, number and id are passed to IncomingCallActivity.
 */
package com.bellevan.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.data.DatabaseManager;

import com.bellevan.app.activities.IncomingCallActivity;
import com.bellevan.app.models.Customer;

public class InComingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

        if(number == null || number.isEmpty()) return;

        DatabaseManager database = new DatabaseManager();
        Customer customer = database.findCustomerByPhone(number);

        if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            if(customer != null) {
                Intent call = new Intent(context, IncomingCallActivity.class);
                call.putExtra("name", customer.getName());
                call.putExtra("number", number);
                // The id falls back to getmId() when getId() is -1. For example, getId() of -1
                // with getmId() of 57 sends 57.
                call.putExtra("id", customer.getId() == -1 ? customer.getmId() : customer.getId());
                // This flag is needed because the activity is started from a receiver's context,
                // not from an activity.
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(call);
            }
        }

    }
}

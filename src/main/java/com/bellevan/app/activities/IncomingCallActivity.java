/*
 * Caller screen for a known customer, opened by InComingCallReceiver while the phone rings. It
 * shows the customer's name, the calling number and the customer id (the local id when the
 * customer has no server id yet) that the receiver passes as extras "name", "number" and "id".
 */
package com.bellevan.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.milenow.aurel.R;

public class IncomingCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        String name = getIntent().getStringExtra("name");
        String number = getIntent().getStringExtra("number");
        long id = getIntent().getLongExtra("id", 0);
        setTitle(getString(R.string.incoming_call));
        ((TextView) findViewById(R.id.tv_caller_name)).setText(name);
        ((TextView) findViewById(R.id.tv_caller_number)).setText(number);
        ((TextView) findViewById(R.id.tv_caller_id)).setText("ID: " + id);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

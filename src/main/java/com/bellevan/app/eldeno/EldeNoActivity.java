/*
 * Fills the payment form from the starting intent and, on the pay tap, sends the form fields as a
 * URL-encoded query string from a background AsyncTask through EldeNoClient. The reply is parsed
 * as JSON back on the main thread: a response_code of "100" returns the token and transaction id,
 * and anything else shows a toast and returns unpaid. Every reply, including an empty or non-JSON
 * one, ends in finishWith, which always sets RESULT_OK, so the caller must read the result extra
 * rather than the result code.
 */
package com.bellevan.app.eldeno;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.milenow.aurel.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;

import app.eldeno.ActivityEldenoBinding;
import app.eldeno.EldeNoClient;

/**
 * Card payment through the EldeNo (PayTabs) gateway. Started for result (request 4001) with the
 * extras Orderid, profile_id, server_key, client_key and order_amount; it answers with result
 * (true only when the gateway says paid), token and trans_ref.
 */
public class EldeNoActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityEldenoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEldenoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // A missing order id or amount shows as 0; a missing string extra gives null, which
        // setText shows as empty.
        binding.cartId.setText(String.valueOf(intent.getLongExtra("Orderid", 0)));
        binding.mid.setText(intent.getStringExtra("profile_id"));
        binding.serverKey.setText(intent.getStringExtra("server_key"));
        binding.clientKey.setText(intent.getStringExtra("client_key"));
        // String.valueOf on a double keeps a decimal part, so an amount of 10 is shown, and later
        // sent, as "10.0".
        binding.amount.setText(String.valueOf(intent.getDoubleExtra("order_amount", 0)));
        binding.pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.pay) {
            // Disabled before the request starts so a second tap cannot start a second payment;
            // every outcome finishes the activity, so it is never enabled again.
            binding.pay.setEnabled(false);
            // form() runs here on the main thread because it reads the views; only the network
            // request moves to the background.
            new PaymentTask().execute(form());
        }
    }

    private String form() {
        try {
            // Every pair starts with &, the first one too, and each text is URL-encoded as UTF-8,
            // so "A B" is sent as A+B. tokenise is 2 when the box is checked, else 0.
            return "&profile_id=" + encode(binding.mid) + "&cart_id=" + encode(binding.cartId)
                    + "&cart_amount=" + encode(binding.amount) + "&cart_description=" + encode(binding.cartDesc)
                    + "&tokenise=" + (binding.tokenization.isChecked() ? "2" : "0")
                    + "&customer_name=" + encode(binding.billingName) + "&customer_email=" + encode(binding.billingEmail)
                    + "&customer_phone=" + encode(binding.billingPhone);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            return "";
        }
    }

    private static String encode(android.widget.TextView field) throws UnsupportedEncodingException {
        return URLEncoder.encode(field.getText().toString(), "UTF-8");
    }

    private void finishWith(boolean paid, String token, String transRef) {
        Intent data = new Intent();
        data.putExtra("result", paid);
        data.putExtra("token", token);
        data.putExtra("trans_ref", transRef);
        // Used for paid and unpaid alike; token and trans_ref are null when unpaid.
        setResult(RESULT_OK, data);
        finish();
    }

    private class PaymentTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                return new EldeNoClient(EldeNoActivity.this).sendRequest(params[0]);
            } catch (ParseException e) {
                // An empty reply is not valid JSON, so onPostExecute handles it in its
                // JSONException branch as unpaid.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject answer = new JSONObject(response);
                // optString turns a numeric 100 into "100" too, so either form counts as paid; any
                // other code, or none, does not.
                if ("100".equals(answer.optString("response_code"))) {
                    finishWith(true, answer.optString("pt_token"), answer.optString("transaction_id"));
                    return;
                }
                // The gateway's result text is shown when present, otherwise the local not-paid
                // message.
                Toast.makeText(EldeNoActivity.this, answer.optString("result", getString(R.string.eldeno_not_paid)),
                        Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                Toast.makeText(EldeNoActivity.this, R.string.eldeno_not_paid, Toast.LENGTH_LONG).show();
            }
            // Reached after the toast for a declined reply and after the toast for an unreadable
            // one.
            finishWith(false, null, null);
        }
    }
}

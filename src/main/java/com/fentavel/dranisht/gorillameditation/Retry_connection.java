/*
 * Screen with one Retry button: each tap checks the active network through the system connectivity
 * service. If a network is up and connected, the screen finishes so the one below it comes back;
 * otherwise it shows a short "No Internet Connection" toast and stays open.
 */
package com.fentavel.dranisht.gorillameditation;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Shown when a screen finds no network; Retry returns to that screen once a network is reported.
 */
public class Retry_connection extends AppCompatActivity {
    Button retry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retry_connection);
        retry = (Button) findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. When no network is up, the active network is null and the result is false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager  = (ConnectivityManager)this.getApplicationContext().getSystemService(this.getApplicationContext().CONNECTIVITY_SERVICE);
            NetworkInfo    nInfo = connectivityManager .getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }
}

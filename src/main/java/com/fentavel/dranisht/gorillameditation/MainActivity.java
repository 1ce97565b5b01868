/*
 * Splash screen that greets the user by hour of day. If online, it opens Home after 2500 ms and
 * finishes itself; if offline, it opens Retry_connection at once and stays in the back stack. The
 * greeting is set before the connectivity check, so it appears in both cases.
 */
package com.fentavel.dranisht.gorillameditation;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds passed to Handler.postDelayed.
     */
    private static int splash_screen = 2500;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView titleText = (TextView) findViewById(R.id.txt);
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23 in the device's local time. The ranges below give morning 0–11,
        // afternoon 12–15, evening 16–20 and night 21–23. For example, 15:59 gives 15 and "Good
        // Afternoon", while 16:00 gives "Good Evening".
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 0 && timeOfDay < 12) {
            titleText.setText("Good Morning");
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            titleText.setText("Good Afternoon");
        } else if (timeOfDay >= 16 && timeOfDay < 21) {
            titleText.setText("Good Evening");
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            titleText.setText("Good Night");
        }
        // The Handler is created on the main thread, so the delayed Runnable also runs there and
        // can start activities.
        Handler handler = new Handler();
        if (isConnected()) {
            handler.postDelayed(new Runnable() {

                public void run() {

                    Intent i = new Intent(MainActivity.this, Home.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so pressing Back on Home
                    // does not return here.
                    finish();
                }
            }, splash_screen);
        } else {
            // The offline path starts the retry screen immediately, with no delay, and leaves this
            // activity open.
            Intent intent = new Intent(MainActivity.this, Retry_connection.class);
            startActivity(intent);
        }

    }
    /**
     * True only when an active network exists and is both available and connected; any exception
     * is logged and false is returned.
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

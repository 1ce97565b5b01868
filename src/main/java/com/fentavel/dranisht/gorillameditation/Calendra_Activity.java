/*
 * Shows a remote calendar PDF inside a WebView when the device is online, and otherwise opens the
 * Retry_connection screen. onCreate checks connectivity once through isConnected, then either sets
 * up and loads the viewer or starts the retry activity. In the offline case this activity is not
 * finished, so it stays in the back stack beneath the retry screen.
 */
package com.fentavel.dranisht.gorillameditation;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Calendra_Activity extends AppCompatActivity {
    private WebView webview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendra_);
        // Connectivity is checked once, here at creation.
        if(isConnected())
        {
            WebView mWebview = (WebView) findViewById(R.id.webview);
            // A plain WebViewClient keeps page navigation inside this WebView instead of handing
            // links to an external browser.
            mWebview.setWebViewClient(new WebViewClient());
            mWebview.getSettings().setSupportZoom(true);
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebview.getSettings().setJavaScriptEnabled(true);
            String filename = "https://www.drikpanchang.com/download/hindu-calendar/2019/jaipur/purnimanta/Hindu-Calendar-2019.pdf";
            // The PDF address is appended as the url parameter of an embedded document viewer,
            // because a WebView cannot render a PDF file on its own.
            String url = "https://docs.google.com/gview?embedded=true&url=" + filename;
            mWebview.loadUrl(url);
        }
        else
        {
            Intent intent=new Intent(Calendra_Activity.this,Retry_connection.class);
            startActivity(intent);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; any exception from the lookup is logged and yields false.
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

/*
 * Shows a remote Gita PDF in a WebView when online, or opens Retry_connection otherwise. It
 * follows the same single connectivity check in onCreate as the calendar screen, and in the
 * offline case it does not finish itself, so it stays in the back stack.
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

public class Gita extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gita);

        // The network state is read only once, when the activity is created.
        if(isConnected())
            {
            WebView mWebview = (WebView) findViewById(R.id.webview);
            // Without a WebViewClient, the WebView would hand loaded links to an external browser.
            mWebview.setWebViewClient(new WebViewClient());
            mWebview.getSettings().setSupportZoom(true);
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebview.getSettings().setJavaScriptEnabled(true);
            String filename = "https://www.purebhakti.com/resources/ebooks-magazines/bhakti-books/hindi/133-bhagavad-gita-1/file"
                    ;
            // The PDF link is wrapped in an embedded viewer URL, because a WebView cannot display
            // PDF files directly.
            String url = "https://docs.google.com/gview?embedded=true&url=" + filename;
            mWebview.loadUrl(url);
        }
        else
        {
            // Opening the retry screen leaves this activity open beneath it.
            Intent intent=new Intent(Gita.this,Retry_connection.class);
            startActivity(intent);
        }

    }
    /**
     * True only if an active network exists and is both available and connected; an exception
     * during the lookup is logged and the result is false.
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

/*
 * Acts as the main menu: it lists six track rows, opens the Gita reader through a dialog, opens
 * the calendar screen, and shows the last-played track that Player_Media passes back. onCreate
 * binds the views and listeners, then reads the time, check and name extras. Only when check
 * equals "Last Played" does it compare name against the six row labels to choose the artwork. Each
 * fun_linear handler runs an isConnected check, then either sends one row's label to Player_Media
 * or shows a toast when offline.
 */
package com.fentavel.dranisht.gorillameditation;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bestsoft32.tt_fancy_gif_dialog_lib.TTFancyGifDialog;
import com.bestsoft32.tt_fancy_gif_dialog_lib.TTFancyGifDialogListener;

public class Home extends AppCompatActivity {
    TextView recent, last, name_recent, recentname, song_1, song_2, song_3, song_4, song5, song6;
    ImageView imgRecent;
    ImageButton cal;
    ImageView imggone;
    FloatingActionButton gitaButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recent = (TextView) findViewById(R.id.recent_time);
        recentname = (TextView) findViewById(R.id.name_recent);
        song_1 = (TextView) findViewById(R.id.song_1);
        song_2 = (TextView) findViewById(R.id.song_2);
        song_3 = (TextView) findViewById(R.id.song_3);
        song_4 = (TextView) findViewById(R.id.song_4);
        song5 = (TextView) findViewById(R.id.song_5);
        song6 = (TextView) findViewById(R.id.song_6);
        last = (TextView) findViewById(R.id.last_txt);
        // name_recent is bound to the same view id as recentname, so writing through either field
        // changes the same label.
        name_recent = (TextView) findViewById(R.id.name_recent);
        imgRecent = (ImageView) findViewById(R.id.img_recent);
        imggone = (ImageView) findViewById(R.id.gone_img);
        gitaButton = (FloatingActionButton) findViewById(R.id.fab_whatsapp);
        cal = (ImageButton) findViewById(R.id.calendra_btn);
        gitaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's positive action opens Gita. Its negative action sends a plain-text
                // share intent containing a store link built from the app name and package name.
                new TTFancyGifDialog.Builder(Home.this)
                        .setTitle("Bhagwat Gita")
                        .setMessage("The knowledge about the soul is very less if we take a route through science. But Gita explains a lot about the soul and how it is indestructible.")
                        .setPositiveBtnText("Read")
                        .setPositiveBtnBackground("#22b573")
                        .setNegativeBtnText("Share")
                        .setNegativeBtnBackground("#2196F3")
                        .setGifResource(R.drawable.gif1)
                        .isCancellable(true)
                        .OnPositiveClicked(new TTFancyGifDialogListener() {
                            @Override
                            public void OnClick() {
                                Intent i = new Intent(Home.this, Gita.class);
                                startActivity(i);
                            }
                        })
                        .OnNegativeClicked(new TTFancyGifDialogListener() {
                            @Override
                            public void OnClick() {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // The package name fills the details?id= query, so the shared link
                                // points at this app's own listing.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getString(R.string.app_name) + " at: https://play.google.com/store/apps/details?id=" + getPackageName());
                                sendIntent.setType("text/plain");
                                startActivity(sendIntent);
                            }
                        })
                        .build();
            }
        });

        cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, Calendra_Activity.class);
                startActivity(intent);
            }
        });

        // When Home is started without these extras, as MainActivity does, getStringExtra returns
        // null and TextView shows empty text. The "Last Played" check below then fails, and the
        // recent-track area keeps its layout defaults.
        recent.setText(getIntent().getStringExtra("time"));
        last.setText(getIntent().getStringExtra("check"));
        recentname.setText(getIntent().getStringExtra("name"));

        // Each comparison uses the labels' current texts, so a name sent back from Player_Media
        // must match a row label exactly to change the artwork. The checks are separate ifs, so if
        // two labels were equal the later block would win.
        if (last.getText().toString().equals("Last Played")) {
            imggone.setVisibility(View.GONE);
            if (recentname.getText().toString().equals(song_1.getText().toString())) {
                imgRecent.setImageDrawable(getResources().getDrawable(R.drawable.gaytrinew));
                name_recent.setText(song_1.getText().toString());
                last.setVisibility(View.VISIBLE);
            }
            if (recentname.getText().toString().equals(song_2.getText().toString())) {
                imgRecent.setImageDrawable(getResources().getDrawable(R.drawable.shivnew));
                name_recent.setText(song_2.getText().toString());
                last.setVisibility(View.VISIBLE);
            }
            if (recentname.getText().toString().equals(song_3.getText().toString())) {
                imgRecent.setImageDrawable(getResources().getDrawable(R.drawable.omnm));
                name_recent.setText(song_3.getText().toString());
                last.setVisibility(View.VISIBLE);
            }
            if (recentname.getText().toString().equals(song_4.getText().toString())) {
                imgRecent.setImageDrawable(getResources().getDrawable(R.drawable.guru));
                name_recent.setText(song_4.getText().toString());
                last.setVisibility(View.VISIBLE);
            }
            if (recentname.getText().toString().equals(song5.getText().toString())) {
                imgRecent.setImageDrawable(getResources().getDrawable(R.drawable.yoga));
                name_recent.setText(song5.getText().toString());
                last.setVisibility(View.VISIBLE);
            }
            if (recentname.getText().toString().equals(song6.getText().toString())) {
                imgRecent.setImageDrawable(getResources().getDrawable(R.drawable.yoga));
                name_recent.setText(song6.getText().toString());
                last.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * All six handlers put their row's label under the same extra key "song_1". Player_Media reads
     * only that key and selects the stream URL from the title text itself.
     */
    public void fun_linear1(View view) {
        if(isConnected())
        {
            String songname = song_1.getText().toString();
            Intent intent = new Intent(Home.this, Player_Media.class);
            intent.putExtra("song_1", songname);
            startActivity(intent);
        }
       else{
            // When offline, only a toast is shown and no activity is started.
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void fun_linear2(View view) {
        if(isConnected()) {
            String songname = song_2.getText().toString();
            Intent intent = new Intent(Home.this, Player_Media.class);
            intent.putExtra("song_1", songname);
            startActivity(intent);
        }
        else  {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void fun_linear3(View view) {
        if(isConnected()) {
            String songname = song_3.getText().toString();
            Intent intent = new Intent(Home.this, Player_Media.class);
            intent.putExtra("song_1", songname);
            startActivity(intent);
        }
        else  {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void fun_linear4(View view) {
        if(isConnected()) {
            String songname = song_4.getText().toString();
            Intent intent = new Intent(Home.this, Player_Media.class);
            intent.putExtra("song_1", songname);
            startActivity(intent);
        }
        else  {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    public void fun_linear5(View view) {
        if(isConnected()) {
            String songname = song5.getText().toString();
            Intent intent = new Intent(Home.this, Player_Media.class);
            intent.putExtra("song_1", songname);
            startActivity(intent);
        }
        else  {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void fun_linear6(View view) {
        if(isConnected()) {
            String songname = song6.getText().toString();
            Intent intent = new Intent(Home.this, Player_Media.class);
            intent.putExtra("song_1", songname);
            startActivity(intent);
        }
        else{
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Returns true only for an active network that is available and connected; any exception is
     * logged and the method falls through to false.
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

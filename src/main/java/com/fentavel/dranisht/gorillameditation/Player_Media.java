package com.fentavel.dranisht.gorillameditation;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Streams one track by title, with play, pause, 5 s skip buttons and a progress display refreshed
 * every 100 ms.
 */
public class Player_Media extends AppCompatActivity {
    private double starttime = 0, finaltime = 0;
    private MediaPlayer mediaSong1;
    private Button b1, b2, b3, b4, back;
    private TextView txt1, txt2, txt3;
    private ImageView img;
    private Handler myhandler = new Handler();
    /**
     * Shared by all instances because it is static.
     */
    public static int oneTimeOnly = 0;
    private SeekBar seekBar;
    /**
     * Skip step in milliseconds, 5000 = 5 s, matching the "5 second" toasts.
     */
    private int forwardtime = 5000;
    private int backwardtime = 5000;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player__media);
        b1 = (Button) findViewById(R.id.btn_play);
        b2 = (Button) findViewById(R.id.btn_pause);
        b3 = (Button) findViewById(R.id.btn_forward);
        b4 = (Button) findViewById(R.id.btn_rewind);
        back = (Button) findViewById(R.id.back_btn);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        txt1 = (TextView) findViewById(R.id.songname);
        txt2 = (TextView) findViewById(R.id.songtime);
        txt3 = (TextView) findViewById(R.id.songDuration);

        txt3.setText(getIntent().getStringExtra("song_1"));
        // Map the selected track title to its stream location
        String MyVideoURL="";
        // A title matching none of these leaves the URL empty, and setDataSource or prepare then
        // fail on it.
        if (txt3.getText().toString().equals("Gyatri mantra")) {
            MyVideoURL = "http://media-host.example/gorillagang/gyatrimantra.mp3";
        }
        if (txt3.getText().toString().equals("Maha Mrityunjay Mantra")) {
            MyVideoURL = "http://media-host.example/gorillagang/mahamrtyaunjamantra.mp3";
        }
        if (txt3.getText().toString().equals("Omkar Chanting")) {
            MyVideoURL = "http://media-host.example/gorillagang/ommantra.mp3";
        }
        if (txt3.getText().toString().equals("Guru Brahma")) {
            MyVideoURL = "http://media-host.example/gorillagang/guru_brahma.mp3";
        }
        if (txt3.getText().toString().equals("yoga1")) {
            MyVideoURL = "http://media-host.example/gorillagang/yoga1.mp3";
        }
        if (txt3.getText().toString().equals("yoga2")) {
            MyVideoURL = "http://media-host.example/gorillagang/yoga2.mp3";
        }

        mediaSong1 = new MediaPlayer();
        mediaSong1.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaSong1.setDataSource(MyVideoURL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Play is enabled once the stream is ready; a stream that fails to prepare leaves it off.
        mediaSong1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                b1.setEnabled(true);
            }
        });
        try {
            // prepareAsync() buffers off the main thread, so the screen stays responsive.
            mediaSong1.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        seekBar.setProgress((int) starttime);
        // The update loop starts before playback, so the first ticks show position 0.
        myhandler.postDelayed(UpdateSongTime, 100);
        seekBar.setClickable(false);
        b1.setEnabled(false);
        b2.setEnabled(false);
        b1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Toast.makeText(Player_Media.this, "Playing....", Toast.LENGTH_SHORT).show();
                if(isConnected())
                {
                    mediaSong1.start();

                }

                else
                {
                    Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                    return;
                }
                b1.setVisibility(View.GONE);
                b2.setVisibility(View.VISIBLE);
                // Durations are in milliseconds; 125000 ms shows as "2 min, 5 sec".
                finaltime = mediaSong1.getDuration();
                starttime = mediaSong1.getCurrentPosition();
                seekBar.setMax((int) finaltime);
                txt2.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) finaltime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finaltime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finaltime))));
                txt1.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) starttime),
                        TimeUnit.MILLISECONDS.toSeconds((long) starttime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) starttime))));
                seekBar.setProgress((int) starttime);
                myhandler.postDelayed(UpdateSongTime, 100);
                b2.setEnabled(true);
                b1.setEnabled(false);

            }
        });
        b2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                b1.setVisibility(View.VISIBLE);
                b2.setVisibility(View.GONE);
                Toast.makeText(Player_Media.this, "Paused", Toast.LENGTH_SHORT).show();
                mediaSong1.pause();
                b2.setEnabled(false);
                b1.setEnabled(true);

            }
        });
        b3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int temp = (int) starttime;
                b1.setVisibility(View.GONE);
                b2.setVisibility(View.VISIBLE);
                // A skip that would pass the end is refused instead of clamped; at 58000 of 60000
                // ms, +5000 is refused.
                if ((temp + forwardtime) <= finaltime) {
                    starttime = starttime + forwardtime;
                    mediaSong1.seekTo((int) starttime);
                    Toast.makeText(Player_Media.this, "Forward 5 second", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(Player_Media.this, "error", Toast.LENGTH_SHORT).show();

                }
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int temp = (int) starttime;
                b1.setVisibility(View.GONE);
                b2.setVisibility(View.VISIBLE);
                // A rewind to exactly 0 or below is refused; at 5000 ms rewinding is not allowed,
                // at 5001 it is.
                if ((temp - backwardtime) > 0) {
                    starttime = starttime = starttime - backwardtime;
                    mediaSong1.seekTo((int) starttime);
                    Toast.makeText(Player_Media.this, "Backward 5 second", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(Player_Media.this, "Error", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Every 100 ms copies the player position into the time text and seek bar, then schedules
     * itself again.
     */
    private Runnable UpdateSongTime = new Runnable() {

        public void run() {
            starttime = mediaSong1.getCurrentPosition();
            txt1.setText(String.format("%d min, %2d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) starttime),
                    TimeUnit.MILLISECONDS.toSeconds((long) starttime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) starttime)))
            );
            seekBar.setProgress((int) starttime);
            // This reschedules itself on every run until onDestroy removes it.
            myhandler.postDelayed(this, 100);

            String txt_time = txt1.getText().toString();
            String name = txt3.getText().toString();
            // The back listener is replaced on each tick so it captures the latest time text and
            // title for Home.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Player_Media.this, Home.class);


                    intent.putExtra("time", txt_time);
                    // Home checks for this exact string before showing the recent track.
                    intent.putExtra("check", "Last Played");
                    intent.putExtra("name", name);

                    startActivity(intent);
                    // Leaving closes this screen; onDestroy then releases the player.
                    mediaSong1.pause();
                    finish();

                }
            });


        }
    };

/**
 * Same connectivity rule as the other screens; exceptions count as offline.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myhandler.removeCallbacks(UpdateSongTime);
        mediaSong1.release();
    }

    // System back is ignored; leaving goes through the back button
    @Override
    public void onBackPressed() {
    }
}

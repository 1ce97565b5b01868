/*
 * Streams one chosen track and offers play, pause, five-second skips and a back action that
 * reports the position to Home. onCreate maps the "song_1" title to a stream URL, prepares the
 * MediaPlayer asynchronously, and starts UpdateSongTime. Every 100 ms that loop copies the player
 * position into starttime, the time label and the seek bar. The forward and rewind handlers share
 * starttime and finaltime, and finaltime is set only in the play handler. onDestroy stops the loop
 * and releases the player.
 */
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

public class Player_Media extends AppCompatActivity {
    /**
     * Positions are in milliseconds, stored as doubles. UpdateSongTime refreshes starttime, and
     * finaltime comes from getDuration when Play is pressed.
     */
    private double starttime = 0, finaltime = 0;
    private MediaPlayer mediaPlayer;
    private Button playButton, pauseButton, forwardButton, rewindButton, back;
    private TextView timeText, durationText, nameText;
    private ImageView img;
    private Handler myhandler = new Handler();
    public static int oneTimeOnly = 0;
    private SeekBar seekBar;
    /**
     * Skip distances are in milliseconds, so 5000 is the five seconds named in the toasts.
     */
    private int forwardtime = 5000;
    private int backwardtime = 5000;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player__media);
        playButton = (Button) findViewById(R.id.btn_play);
        pauseButton = (Button) findViewById(R.id.btn_pause);
        forwardButton = (Button) findViewById(R.id.btn_forward);
        rewindButton = (Button) findViewById(R.id.btn_rewind);
        back = (Button) findViewById(R.id.back_btn);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        timeText = (TextView) findViewById(R.id.songname);
        durationText = (TextView) findViewById(R.id.songtime);
        nameText = (TextView) findViewById(R.id.songDuration);

        // The title comes from Home under "song_1", and the comparisons below need an exact,
        // case-sensitive match.
        nameText.setText(getIntent().getStringExtra("song_1"));
        // Map the selected track title to its stream location
        String songURL="";
        if (nameText.getText().toString().equals("Gyatri mantra")) {
            songURL = "http://media-host.example/gorillagang/gyatrimantra.mp3";
        }
        if (nameText.getText().toString().equals("Maha Mrityunjay Mantra")) {
            songURL = "http://media-host.example/gorillagang/mahamrtyaunjamantra.mp3";
        }
        if (nameText.getText().toString().equals("Omkar Chanting")) {
            songURL = "http://media-host.example/gorillagang/ommantra.mp3";
        }
        if (nameText.getText().toString().equals("Guru Brahma")) {
            songURL = "http://media-host.example/gorillagang/guru_brahma.mp3";
        }
        if (nameText.getText().toString().equals("yoga1")) {
            songURL = "http://media-host.example/gorillagang/yoga1.mp3";
        }
        if (nameText.getText().toString().equals("yoga2")) {
            songURL = "http://media-host.example/gorillagang/yoga2.mp3";
        }

        mediaPlayer = new MediaPlayer();
        // The music stream type puts playback under the media volume control.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // If setting the source throws, the error is only printed and prepareAsync below still
            // runs.
            mediaPlayer.setDataSource(songURL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Play is enabled once the stream is ready; a stream that fails to prepare leaves it off.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                playButton.setEnabled(true);
            }
        });
        try {
            // prepareAsync() buffers off the main thread, so the screen stays responsive.
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        seekBar.setProgress((int) starttime);
        // The refresh loop starts here, before Play is pressed, so the labels and seek bar follow
        // the player from creation onward.
        myhandler.postDelayed(UpdateSongTime, 100);
        seekBar.setClickable(false);
        // onPrepared arrives later through the main thread's message queue, after onCreate
        // returns, so it re-enables Play after these lines have disabled it.
        playButton.setEnabled(false);
        pauseButton.setEnabled(false);
        playButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Toast.makeText(Player_Media.this, "Playing....", Toast.LENGTH_SHORT).show();
                // Connectivity is checked on every Play press. When offline, the return leaves the
                // buttons and labels unchanged.
                if(isConnected())
                {
                    mediaPlayer.start();

                }

                else
                {
                    Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                    return;
                }
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                // The duration, read after start, sets the seek bar maximum and the label. For
                // example, 65,000 ms gives toMinutes 1 and toSeconds 65 minus 60, shown as "1 min,
                // 5 sec".
                finaltime = mediaPlayer.getDuration();
                starttime = mediaPlayer.getCurrentPosition();
                seekBar.setMax((int) finaltime);
                durationText.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) finaltime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finaltime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finaltime))));
                timeText.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) starttime),
                        TimeUnit.MILLISECONDS.toSeconds((long) starttime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) starttime))));
                seekBar.setProgress((int) starttime);
                myhandler.postDelayed(UpdateSongTime, 100);
                pauseButton.setEnabled(true);
                playButton.setEnabled(false);

            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                Toast.makeText(Player_Media.this, "Paused", Toast.LENGTH_SHORT).show();
                // Pause keeps the position, and the refresh loop keeps running, so the label shows
                // the paused time.
                mediaPlayer.pause();
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);

            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Works from starttime as last refreshed by the 100 ms loop.
                int temp = (int) starttime;
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                // At 10,000 ms in a 12,000 ms track, 15,000 exceeds finaltime, so only the error
                // toast shows. Before Play has been pressed, finaltime is still 0 and forward
                // shows the error.
                if ((temp + forwardtime) <= finaltime) {
                    starttime = starttime + forwardtime;
                    mediaPlayer.seekTo((int) starttime);
                    Toast.makeText(Player_Media.this, "Forward 5 second", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(Player_Media.this, "error", Toast.LENGTH_SHORT).show();

                }
            }
        });
        rewindButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int temp = (int) starttime;
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                // The comparison is strict. At 5,000 ms the result 0 is rejected, while at 7,000
                // ms the player seeks to 2,000.
                if ((temp - backwardtime) > 0) {
                    starttime = starttime - backwardtime;
                    mediaPlayer.seekTo((int) starttime);
                    Toast.makeText(Player_Media.this, "Backward 5 second", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(Player_Media.this, "Error", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    private Runnable UpdateSongTime = new Runnable() {

        public void run() {
            starttime = mediaPlayer.getCurrentPosition();
            // "%2d" pads seconds to two characters, so 5 seconds shows as " 5 sec", unlike the
            // plain "%d" in the play handler.
            timeText.setText(String.format("%d min, %2d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) starttime),
                    TimeUnit.MILLISECONDS.toSeconds((long) starttime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) starttime)))
            );
            seekBar.setProgress((int) starttime);
            // This reschedules itself on every run until onDestroy removes it.
            myhandler.postDelayed(this, 100);

            // Each tick copies the current time text and name into fresh locals and replaces the
            // back listener with one that carries them. Home therefore receives the position as of
            // the latest refresh.
            String txt_time = timeText.getText().toString();
            String name = nameText.getText().toString();
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Player_Media.this, Home.class);


                    intent.putExtra("time", txt_time);
                    // Home uses "Last Played" as the switch for matching the name to a row and its
                    // artwork.
                    intent.putExtra("check", "Last Played");
                    intent.putExtra("name", name);

                    startActivity(intent);
                    // Leaving closes this screen; onDestroy then releases the player.
                    mediaPlayer.pause();
                    finish();

                }
            });


        }
    };

/**
 * True only when an active network exists and is available and connected; an exception is logged
 * and false is returned.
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
        // Removing the callback before release keeps the loop from calling getCurrentPosition on a
        // released player.
        myhandler.removeCallbacks(UpdateSongTime);
        mediaPlayer.release();
    }

    // System back is ignored; leaving goes through the back button
    @Override
    public void onBackPressed() {
    }
}

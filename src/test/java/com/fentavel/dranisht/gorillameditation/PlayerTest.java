/*
 * Robolectric tests of Player_Media, the screen that each Home track row opens. Every test
 * registers a stream length and buffering delay with ShadowMediaPlayer under the track's mp3
 * address, then goes through Start.home() and the row tap. It then drives the play, pause, skip
 * and back buttons, advancing the main looper by hand so that position updates and buffering run
 * on a controlled clock. The results checked are toast texts and the duration and position text
 * views.
 */
package com.fentavel.dranisht.gorillameditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Titles and stream file names per track index, in the same order as HomeTest.SONGS.
     */
    static final String[] TITLES = {"Gyatri mantra", "Maha Mrityunjay Mantra", "Omkar Chanting", "Guru Brahma", "yoga1", "yoga2"};
    static final String[] STREAMS = {"gyatrimantra", "mahamrtyaunjamantra", "ommantra", "guru_brahma", "yoga1", "yoga2"};

    /**
     * Shorthand with no buffering delay that returns the created activity itself.
     */
    static Activity player(int track, int durationMs) throws Exception {
        return player(track, durationMs, 0).get();
    }

    /** Gives the MediaPlayer stand-in the length of the track's stream and its buffering time, then opens the player from Home's row. */
    static ActivityController<Player_Media> player(int track, int durationMs, int bufferingMs) throws Exception {
        // ShadowMediaPlayer only knows the length and buffering time of sources registered this
        // way, keyed by the exact address the player sets.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media-host.example/gorillagang/" + STREAMS[track] + ".mp3"),
                new ShadowMediaPlayer.MediaInfo(durationMs, bufferingMs));
        Activity home = Start.home();
        HomeTest.tap(home, track);
        // setup() runs create, start and resume, as a real launch would, with the intent Home
        // started for the tapped row.
        return Robolectric.buildActivity(Player_Media.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Returns the latest toast's text after the click; if the click shows no toast, this is an
     * earlier one.
     */
    static String click(Activity player, int button) {
        player.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due in that time, such
     * as repeated position updates.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void eachTrackRowPlaysItsOwnStream() throws Exception {
        for (int track = 0; track < TITLES.length; track++) {
            // Track n gets n+1 minutes, so the duration shows which stream loaded: track 2 gets
            // 180000 ms, shown as "3 min, 0 sec".
            Activity player = player(track, (track + 1) * 60000);
            assertEquals(TITLES[track], text(player, R.id.songDuration));
            click(player, R.id.btn_play);
            assertEquals((track + 1) + " min, 0 sec", text(player, R.id.songtime));
        }
    }

    @Test
    public void playShowsDurationAndMovingPositionUntilPaused() throws Exception {
        // 125000 ms is 2 min 5 sec, the duration expected below.
        Activity player = player(0, 125000);
        assertEquals("Playing....", click(player, R.id.btn_play));
        assertEquals("2 min, 5 sec", text(player, R.id.songtime));
        // Slightly more than 3 s passes, so the position reads 3 sec and the seek bar holds 3000
        // to 3999 ms.
        idle(3100);
        // The position text has two spaces after the comma, unlike the duration text, and the
        // assertions keep that exact format.
        assertEquals("0 min,  3 sec", text(player, R.id.songname));
        assertEquals(3, ((SeekBar) player.findViewById(R.id.seekBar)).getProgress() / 1000);
        assertEquals("Paused", click(player, R.id.btn_pause));
        // Two more seconds while paused must leave the position unchanged.
        idle(2000);
        assertEquals("0 min,  3 sec", text(player, R.id.songname));
    }

    @Test
    public void skipsMoveFiveSecondsWithinTheTrack() throws Exception {
        // With a 9000 ms track: rewind at 0 is refused with "Error", and forward to 5 s works. A
        // second forward to 10 s would pass the 9 s end and is refused with "error", and rewind
        // from 5 s returns to 0.
        Activity player = player(1, 9000);
        click(player, R.id.btn_play);
        assertEquals("Error", click(player, R.id.btn_rewind));
        assertEquals("Forward 5 second", click(player, R.id.btn_forward));
        // A short idle lets a position update run and show the new place.
        idle(100);
        assertEquals("0 min,  5 sec", text(player, R.id.songname));
        assertEquals("error", click(player, R.id.btn_forward));
        assertEquals("Backward 5 second", click(player, R.id.btn_rewind));
        idle(100);
        assertEquals("0 min,  0 sec", text(player, R.id.songname));
    }

    @Test
    public void aSlowStreamKeepsTheScreenFreeAndPlayOffUntilReady() throws Exception {
        long opening = SystemClock.uptimeMillis();
        // With 60000 ms of buffering, setup must return well before the stream is prepared, so
        // preparation cannot block the screen. Play stays disabled until the looper has idled the
        // full 60 s.
        Activity player = player(4, 60000, 60000).get();
        assertTrue(SystemClock.uptimeMillis() - opening < 60000);
        assertFalse(player.findViewById(R.id.btn_play).isEnabled());
        idle(60000);
        assertTrue(player.findViewById(R.id.btn_play).isEnabled());
        click(player, R.id.btn_play);
        assertEquals("1 min, 0 sec", text(player, R.id.songtime));
    }

    @Test
    public void playOfflineShowsToast() throws Exception {
        Activity player = player(2, 60000);
        // Going offline only after setup means the check that fails is the one Play makes.
        Start.setOnline(false);
        player.findViewById(R.id.btn_play).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        idle(1000);
        // A second later the position is still 0, so nothing started playing.
        assertEquals("0 min,  0 sec", text(player, R.id.songname));
    }

    @Test
    public void backOpensHomeWithTheLastPlayedTrackAndClosesThePlayer() throws Exception {
        List<ShadowMediaPlayer> streams = new ArrayList<>();
        // Keeps each created MediaPlayer's shadow so its state can be read after the screen is
        // destroyed.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, stream) -> streams.add(stream));
        ActivityController<Player_Media> screen = player(3, 60000, 0);
        Activity player = screen.get();
        click(player, R.id.btn_play);
        // 2100 ms of playback, so the time passed back to Home reads 2 sec.
        idle(2100);
        player.findViewById(R.id.back_btn).performClick();
        assertTrue(player.isFinishing());
        // Runs the rest of the lifecycle that the finishing activity goes through; after it the
        // player must be released, in the END state.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, streams.get(0).getState());
        idle(0);
        // An empty main looper queue shows that no position update keeps rescheduling itself after
        // destruction.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // peek leaves the intent queued, so Start.next below can still open it.
        Intent intent = shadowOf(player).peekNextStartedActivity();
        assertEquals("0 min,  2 sec", intent.getStringExtra("time"));
        Activity home = Start.next(player);
        // Home given the Last Played extras hides the placeholder and shows the label, the title
        // and the track's image; track 3 maps to the guru drawable.
        assertEquals(View.GONE, home.findViewById(R.id.gone_img).getVisibility());
        assertEquals("Last Played", text(home, R.id.last_txt));
        assertEquals(View.VISIBLE, home.findViewById(R.id.last_txt).getVisibility());
        assertEquals(TITLES[3], text(home, R.id.name_recent));
        assertEquals(R.drawable.guru, HomeTest.image(home.findViewById(R.id.img_recent)));
    }
}

/*
 * Robolectric tests of the launcher splash: the greeting it picks by local hour, the 2.5-second
 * delay before it opens Home and finishes, and the detour through Retry_connection when the device
 * is offline.
 */
package com.fentavel.dranisht.gorillameditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void greetsThenOpensHomeAfterTwoAndAHalfSeconds() throws Exception {
        long started = SystemClock.uptimeMillis();
        Activity splash = Start.launch();
        assertTrue(((TextView) splash.findViewById(R.id.txt)).getText().toString().startsWith("Good "));
        // idleFor counts from now, so subtracting the time launch() already took puts the clock
        // exactly 2499 ms after the start; one more ms must then start Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 2499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(Start.next(splash) instanceof Home);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void greetingFollowsTheHour() throws Exception {
        // Each case sets the local time to half a minute into the given hour and minute.
        Object[][] cases = {{11, 59, "Good Morning"}, {12, 0, "Good Afternoon"}, {20, 59, "Good Evening"}, {21, 0, "Good Night"}};
        TimeZone zone = TimeZone.getDefault();
        try {
            for (Object[] at : cases) {
                // Milliseconds since local midnight at the target time; for example 11:59 gives
                // ((11*60+59)*60+30)*1000 = 43170000.
                long local = (((int) at[0] * 60 + (int) at[1]) * 60 + 30) * 1000L;
                // A zone whose offset is the target minus the current UTC time of day makes the
                // local clock read the target; the offset may be negative.
                TimeZone.setDefault(new SimpleTimeZone((int) (local - System.currentTimeMillis() % 86400000L), "at"));
                assertEquals(at[2], ((TextView) Start.launch().findViewById(R.id.txt)).getText().toString());
            }
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void offlineOpensRetryWhichReturnsOnceOnline() throws Exception {
        Start.setOnline(false);
        Activity splash = Start.launch();
        Activity retry = Start.next(splash);
        assertTrue(retry instanceof Retry_connection);
        // While offline the splash starts no Home, even after its full delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(splash).getNextStartedActivity());

        retry.findViewById(R.id.retry).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(retry.isFinishing());
        Start.setOnline(true);
        retry.findViewById(R.id.retry).performClick();
        assertTrue(retry.isFinishing());
        // Retry finishes only itself; the splash stays, and this test does not check that Home
        // follows.
        assertFalse(splash.isFinishing());
    }
}

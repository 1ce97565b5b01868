package com.fentavel.dranisht.gorillameditation;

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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void greetsThenOpensHomeAfterTwoAndAHalfSeconds() throws Exception {
        long started = SystemClock.uptimeMillis();
        Activity splash = Start.launch();
        assertTrue(((TextView) splash.findViewById(R.id.txt)).getText().toString().startsWith("Good "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 2499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(Start.next(splash) instanceof Home);
        assertTrue(splash.isFinishing());
    }
}

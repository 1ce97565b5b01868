package com.fentavel.dranisht.gorillameditation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a device would under Robolectric: finds the launcher activity through the
 * manifest, starts it, lets the splash delay pass, starts the screen that the app asked for, and
 * prints each screen's visible texts. README's start command runs it; the tests use its steps and
 * its switch for the device's network.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        home();
    }

    static Activity home() throws Exception {
        Activity splash = launch();
        print(splash);
        // 2500 ms is the splash delay; SplashTest shows Home starts exactly then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Activity home = next(splash);
        print(home);
        return home;
    }

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first launcher activity in the app's own package; a manifest with none makes
        // get(0) throw.
        ActivityInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        return open(intent.setClassName(launcher.packageName, launcher.name));
    }

    /** Starts the activity that the given one asked for last. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns; when nothing was started it is
        // null and open throws.
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // Needs an explicit component; an implicit intent such as Share has none and fails here.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown text views and buttons with a text, below the given view. */
    static List<TextView> shown(View view) {
        List<TextView> shown = new ArrayList<>();
        // Hidden views, including those with a hidden ancestor, and empty texts are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            shown.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first, parent before children in child order; the tests' indexes rely on
                // this order.
                shown.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView shownView : shown(view)) {
            texts.add(shownView.getText().toString());
        }
        return texts;
    }

    static void print(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
    }

    /** Connects or disconnects the device's network. */
    static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Retry_connection's isConnected reads as offline; online is
        // a connected, available Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }
}

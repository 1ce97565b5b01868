/*
 * Robolectric tests of the Home screen, each reached through Start.home(), which runs the launcher
 * splash and its delay first. They check that a track row only toasts while offline, and that the
 * "Last Played" extras pick the recent image for each of the six titles. They also check that the
 * floating button's dialog opens Gita or a plain-text share, and that the calendar button opens
 * Calendra_Activity. The helpers tap, image and click are reused by PlayerTest and ViewerTest.
 */
package com.fentavel.dranisht.gorillameditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * View ids of the six track title texts, indexed by track number 0 to 5; PlayerTest's TITLES
     * and STREAMS follow the same order.
     */
    static final int[] SONGS = {R.id.song_1, R.id.song_2, R.id.song_3, R.id.song_4, R.id.song_5, R.id.song_6};

    /** Taps the row that holds the track's title, which the layout binds to fun_linear1 to 6. */
    static void tap(Activity home, int track) {
        ((View) home.findViewById(SONGS[track]).getParent()).performClick();
    }

    /**
     * Gives the drawable resource id that the view's current drawable was created from, as
     * Robolectric's shadow records it, so images can be compared as R.drawable ids.
     */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks every shown text view in the dialog whose text equals the given one; buttons count
     * because Button extends TextView. If none match, nothing happens.
     */
    static void click(Dialog dialog, String text) {
        for (TextView view : Start.shown(dialog.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
            }
        }
    }

    @Test
    public void trackRowOfflineShowsToastAndOpensNothing() throws Exception {
        Activity home = Start.home();
        // Going offline only after Home is built means the network check happens at the tap, not
        // at start-up.
        Start.setOnline(false);
        tap(home, 2);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastPlayedShowsTheTracksImageAndAPlainLaunchNothing() throws Exception {
        Activity home = Start.home();
        // A plain launch carries no "check" extra, so the placeholder image stays visible, the
        // Last Played label stays hidden and the recent name is empty.
        assertEquals(View.VISIBLE, home.findViewById(R.id.gone_img).getVisibility());
        assertFalse(home.findViewById(R.id.last_txt).isShown());
        assertEquals("", ((TextView) home.findViewById(R.id.name_recent)).getText().toString());

        // Expected image per track index; the last two tracks share the yoga drawable.
        int[] images = {R.drawable.gaytrinew, R.drawable.shivnew, R.drawable.omnm, R.drawable.guru, R.drawable.yoga, R.drawable.yoga};
        for (int track = 0; track < images.length; track++) {
            String name = ((TextView) home.findViewById(SONGS[track])).getText().toString();
            // Each pass opens a fresh Home whose extras name the track by the title Home itself
            // displays for that row.
            Activity back = Start.open(new Intent(RuntimeEnvironment.getApplication(), Home.class)
                    .putExtra("check", "Last Played").putExtra("name", name));
            assertEquals(images[track], image(back.findViewById(R.id.img_recent)));
        }
    }

    @Test
    public void gitaDialogReadsAndShares() throws Exception {
        Activity home = Start.home();
        home.findViewById(R.id.fab_whatsapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // shown lists visible, non-empty texts in tree order: the title at index 0, the message at
        // 1, then the two button labels.
        List<TextView> shown = Start.shown(dialog.getWindow().getDecorView());
        assertEquals("Bhagwat Gita", shown.get(0).getText().toString());
        assertTrue(shown.get(1).getText().toString().startsWith("The knowledge about the soul"));
        assertEquals(List.of("Share", "Read"), Start.texts(dialog.getWindow().getDecorView()).subList(2, 4));
        // The image view is the title's next sibling in the dialog's vertical layout.
        assertEquals(R.drawable.gif1, image((ImageView) ((ViewGroup) shown.get(0).getParent()).getChildAt(1)));
        click(dialog, "Read");
        // A dialog button runs its listener and then dismisses the dialog, so Read both closes it
        // and starts Gita.
        assertFalse(dialog.isShowing());
        assertTrue(Start.next(home) instanceof Gita);

        // The dialog is opened again because Read dismissed the first one.
        home.findViewById(R.id.fab_whatsapp).performClick();
        click(ShadowDialog.getLatestDialog(), "Share");
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hey check out Gorilla Meditation at: https://play.google.com/store/apps/details?id="
                + "com.fentavel.dranisht.gorillameditation", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void calendarButtonOpensTheCalendar() throws Exception {
        Activity home = Start.home();
        home.findViewById(R.id.calendra_btn).performClick();
        assertTrue(Start.next(home) instanceof Calendra_Activity);
    }
}

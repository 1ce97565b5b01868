/*
 * Robolectric tests of the two PDF viewer screens reached from Home: one through the calendar
 * button and one through the Gita dialog's Read button. Each must load its PDF through the Google
 * Docs viewer address, in a WebView with a client, zoom and JavaScript set, and must open
 * Retry_connection when offline. A last test checks that Diallog is declared in the manifest and
 * sets one content view.
 */
package com.fentavel.dranisht.gorillameditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    static Activity calendar(Activity home) throws Exception {
        home.findViewById(R.id.calendra_btn).performClick();
        // Start.next opens whichever activity Home asked for last, here the calendar screen.
        return Start.next(home);
    }

    static Activity gita(Activity home) throws Exception {
        home.findViewById(R.id.fab_whatsapp).performClick();
        HomeTest.click(ShadowDialog.getLatestDialog(), "Read");
        return Start.next(home);
    }

    static void assertShowsPdf(Activity viewer, String pdf) {
        WebView webview = viewer.findViewById(R.id.webview);
        assertNotNull(shadowOf(webview).getWebViewClient());
        assertTrue(webview.getSettings().supportZoom());
        assertTrue(webview.getSettings().getJavaScriptEnabled());
        // The PDF address is appended to the viewer prefix as it is, without URL encoding.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf(webview).getLastLoadedUrl());
    }

    @Test
    public void calendarShowsItsPdfInTheViewer() throws Exception {
        assertShowsPdf(calendar(Start.home()), "https://www.drikpanchang.com/download/hindu-calendar/2019/jaipur/purnimanta/Hindu-Calendar-2019.pdf");
    }

    @Test
    public void gitaShowsItsPdfInTheViewer() throws Exception {
        assertShowsPdf(gita(Start.home()), "https://www.purebhakti.com/resources/ebooks-magazines/bhakti-books/hindi/133-bhagavad-gita-1/file");
    }

    @Test
    public void viewersOpenRetryWhenOffline() throws Exception {
        Activity home = Start.home();
        Start.setOnline(false);
        // Going offline after Home but before each viewer opens means the viewer's own check sends
        // it to Retry_connection; each next call follows that screen's latest start request.
        assertTrue(Start.next(calendar(home)) instanceof Retry_connection);
        assertTrue(Start.next(gita(home)) instanceof Retry_connection);
    }

    @Test
    public void diallogIsDeclaredAndShowsItsLayout() throws Exception {
        Activity diallog = Robolectric.setupActivity(Diallog.class);
        // getActivityInfo throws NameNotFoundException for an activity missing from the manifest,
        // so a non-null result proves the declaration.
        assertNotNull(diallog.getPackageManager().getActivityInfo(new ComponentName(diallog, Diallog.class), 0));
        // One child under android.R.id.content shows that a layout was set.
        assertEquals(1, ((ViewGroup) diallog.findViewById(android.R.id.content)).getChildCount());
    }
}

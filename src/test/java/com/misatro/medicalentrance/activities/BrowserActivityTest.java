/*
 * Checks that BrowserActivity, started with title and url extras, shows the title in its action
 * bar, loads the url into its WebView and installs a WebViewClient. setup drives the activity
 * through create, start and resume, and the Robolectric WebView shadow records the last loaded url
 * rather than fetching it.
 */
package com.misatro.medicalentrance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.misatro.medicalentrance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTheUrlUnderTheTitle() {
        Intent intent = new Intent()
                .putExtra("title", "Weeds")
                .putExtra("url", "http://www.study-notes.example/weeds.html");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        assertEquals("Weeds", activity.getSupportActionBar().getTitle().toString());
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://www.study-notes.example/weeds.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getWebViewClient());
    }
}

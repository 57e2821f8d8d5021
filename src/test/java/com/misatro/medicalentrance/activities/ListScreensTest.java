/*
 * Robolectric tests for the Practicals, Subjects and Taxonomy list screens and for the up arrow
 * that they share with BrowserActivity. Each list test builds a screen through setup, checks its
 * RecyclerView's row count and first row, then taps a row through tapRow and expects an intent for
 * BrowserActivity with that row's title and url extras. The no-connection test removes the active
 * network from the shadow ConnectivityManager before tapping, so the screen must show a dialog and
 * start nothing. The up-arrow test feeds each screen a home menu item and expects RESULT_CANCELED
 * and a finishing activity.
 */
package com.misatro.medicalentrance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatro.medicalentrance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Taps the row at the position and returns the intent that the screen started, if any. */
    private static Intent tapRow(Activity activity, int position) {
        RecyclerView recyclerView = list(activity);
        // The row is scrolled into view and the main looper idled so layout runs;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        recyclerView.scrollToPosition(position);
        shadowOf(activity.getMainLooper()).idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes the oldest started intent, or null when none was started,
        // which the no-connection test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensBrowser(Intent intent, String title, String url) {
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void practicalsListsSemestersAndOpensTheTappedOne() {
        PracticalsActivity activity = Robolectric.buildActivity(PracticalsActivity.class).setup().get();
        assertEquals(8, list(activity).getAdapter().getItemCount());
        TextView first = list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content);
        assertEquals("AFU 1st Semester", first.getText().toString());

        // Position 7 is the last of the 8 rows.
        assertOpensBrowser(tapRow(activity, 7), "AFU 8th Semester",
                "http://www.study-notes.example/2018/04/afu-8th-semester-all-subjects.html");
    }

    @Test
    public void subjectsListsEachWithThePdfIconAndOpensTheTappedOne() {
        SubjectsActivity activity = Robolectric.buildActivity(SubjectsActivity.class).setup().get();
        assertEquals(23, list(activity).getAdapter().getItemCount());
        ImageView icon = list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The shadow drawable remembers the resource id it was made from, so the pdf icon can be
        // told apart from any other image.
        assertEquals(R.drawable.pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());

        assertOpensBrowser(tapRow(activity, 22), "Soil Science",
                "http://www.study-notes.example/2018/03/soil-science-all-semester-notes-pdf.html");
    }

    @Test
    public void taxonomyListsTopicsAndOpensTheTappedOne() {
        TaxonomyActivity activity = Robolectric.buildActivity(TaxonomyActivity.class).setup().get();
        assertEquals(6, list(activity).getAdapter().getItemCount());
        ImageView icon = list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon);
        // Taxonomy rows are expected to carry icon 0, which ItemAdapter turns into a GONE icon
        // view.
        assertEquals(View.GONE, icon.getVisibility());

        assertOpensBrowser(tapRow(activity, 1), "Weeds",
                "http://www.study-notes.example/2018/01/scientific-names-of-weeds-with-their.html");
    }

    @Test
    public void withoutConnectionATapShowsTheDialogAndOpensNothing() {
        PracticalsActivity activity = Robolectric.buildActivity(PracticalsActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InternetConnectionCheck report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        assertNull(tapRow(activity, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upArrowCancelsAndCloses() {
        Class<?>[] screens = {PracticalsActivity.class, SubjectsActivity.class, TaxonomyActivity.class,
                BrowserActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass turns the Class<?> into a Class<? extends Activity>, which buildActivity
            // accepts.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            // The shadow records the code passed to setResult.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
    }
}

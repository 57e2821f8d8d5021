/*
 * Checks that MainActivity is the package's launcher activity and that each of its four buttons
 * starts its matching screen. The launch intent comes from the package manager, so the first
 * assertion follows the manifest's launcher entry; the activity is then built with that intent,
 * and the buttons are clicked in turn.
 */
package com.misatro.medicalentrance.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.misatro.medicalentrance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        int[] buttons = {R.id.button_practicals, R.id.button_subjects, R.id.button_taxonomy, R.id.button_mcq};
        Class<?>[] screens = {PracticalsActivity.class, SubjectsActivity.class, TaxonomyActivity.class,
                OfflineMCQActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Reading right after each click pairs intent i with button i, since each read takes
            // the next started intent in order.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}

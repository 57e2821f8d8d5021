/*
 * Checks that FileAdapter shows each File's name, not its path, in the row's content view and
 * reports a tapped row's position to its ClickListner. The RecyclerView is built by hand in a bare
 * activity and given a LinearLayoutManager, without which it lays out no rows; idling the looper
 * lets layout create both rows before they are read and clicked.
 */
package com.misatro.medicalentrance.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misatro.medicalentrance.ClickListner;
import com.misatro.medicalentrance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileAdapterTest {

    @Test
    public void showsEachFileNameAndReportsTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        FileAdapter adapter = new FileAdapter(activity,
                new ArrayList<>(Arrays.asList(new File("/notes/anatomy.pdf"), new File("/notes/botany.pdf"))));
        // A one-element array lets the anonymous listener record the position, since it cannot
        // assign a local variable.
        final int[] tapped = {-1};
        adapter.setListner(new ClickListner() {
            @Override
            public void onClick(View v, int position) {
                tapped[0] = position;
            }
        });
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(2, recyclerView.getChildCount());
        assertEquals("anatomy.pdf", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("botany.pdf", ((TextView) recyclerView.getChildAt(1).findViewById(R.id.content)).getText().toString());
        // Clicking the second child should report position 1.
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
    }
}

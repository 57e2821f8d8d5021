/*
 * Robolectric tests for OfflineMCQActivity, run against a local HTTP server that serves the
 * questions file. Each test starts a fresh server before it and stops it after, and writes the
 * cache under the OFFLINE_MCQ preference before building the activity. Because loading crosses a
 * network call and an AsyncTask, waitFor polls with main-looper idles until the screen shows its
 * layout, finishes or rewrites the cache. The tests cover a first load, a large cached list,
 * failure without a usable cache, answering and scoring, and the online card.
 */
package com.misatro.medicalentrance.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.misatro.medicalentrance.R;
import com.sun.net.httpserver.HttpServer;

import mcqserver.McqServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * Runs the screen against the MCQ server stand-in, which the JVM's proxy settings put behind the
 * code's own server address.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMCQActivityTest {

    /**
     * Resolved against the working directory; the same file feeds the server and the tests that
     * load it as cache.
     */
    private static final Path QUESTIONS = Path.of("stubs/mcqserver/mcqs.json");
    /**
     * Index 0 is unused, so an option number from 1 to 4 indexes its button directly.
     */
    private static final int OPTIONS[] = {0, R.id.button_option1, R.id.button_option2, R.id.button_option3,
            R.id.button_option4};

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below from the server's
        // address.
        server = McqServer.start(QUESTIONS, 0);
        // With these properties set, plain HTTP connections in this JVM go to the local server
        // whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the properties keeps later tests from being routed to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static int cachedQuestions() throws Exception {
        // An empty-array default makes a missing cache count as zero questions.
        return new JSONArray(preferences().getString("OFFLINE_MCQ", "[]")).length();
    }

    /** Lets the download and the AsyncTask's background work finish, and their results reach the UI. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about ten seconds; each turn idles the main looper so
        // results posted from background threads run, and the final assert fails the test if done
        // never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static OfflineMCQActivity startLoaded(String cache) throws InterruptedException {
        // commit writes synchronously, so the cache is in place before the activity is created and
        // reads it.
        preferences().edit().putString("OFFLINE_MCQ", cache).commit();
        OfflineMCQActivity activity = Robolectric.buildActivity(OfflineMCQActivity.class).setup().get();
        // A visible layoutInfo marks that loading has finished and the list is shown.
        waitFor(() -> activity.layoutInfo.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(OfflineMCQActivity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstVisitDownloadsCachesAndShowsTheQuestionsWithAnAdRow() throws Exception {
        // Only create runs at first, so the test sees the loading state, progress bar shown and
        // layout hidden, before start and resume.
        ActivityController<OfflineMCQActivity> controller = Robolectric.buildActivity(OfflineMCQActivity.class).create();
        OfflineMCQActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.layoutInfo.getVisibility());

        controller.start().resume().visible();
        waitFor(() -> activity.layoutInfo.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(10, cachedQuestions());
        // Ten downloaded questions plus one ad row make 11; the ad sits at index 9, after the
        // first nine questions.
        assertEquals(11, activity.items.size());
        assertEquals(1, activity.items.get(9).getDisplayType());
        TextView question = row(activity, 0).findViewById(R.id.tv_question);
        assertEquals(Html.fromHtml(activity.items.get(0).content, Html.FROM_HTML_MODE_COMPACT).toString(),
                question.getText().toString());
        AdView adView = row(activity, 9).findViewById(R.id.adView);
        // This AdView writes the loaded request's test-device count as its text, so the activity's
        // request must carry three test devices.
        assertEquals("Ad (3 test devices)", adView.getText().toString());
    }

    @Test
    public void laterVisitShowsAtMostAHundredCachedQuestionsAndOnlyRefreshesTheCache() throws Exception {
        JSONArray cache = new JSONArray();
        for (int i = 0; i < 101; i++) {
            cache.put(new JSONObject().put("content", "Q" + i).put("option_1", "a").put("option_2", "b")
                    .put("option_3", "c").put("option_4", "d").put("answer", 1));
        }
        // the parse runs on its own thread and is over before the UI thread runs again
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // execute cannot throw checked exceptions, so an interrupt while joining is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        preferences().edit().putString("OFFLINE_MCQ", cache.toString()).commit();
        OfflineMCQActivity activity = Robolectric.buildActivity(OfflineMCQActivity.class).create().get();
        // the adapter's list changes only on the UI thread, where the adapter is told of it
        assertEquals(0, activity.items.size());
        // The cache string gets shorter once the 101-entry cache is overwritten by the server's 10
        // questions; waiting on both that and the visible layout covers the refresh and the
        // display.
        waitFor(() -> preferences().getString("OFFLINE_MCQ", "").length() < cache.toString().length()
                && activity.layoutInfo.getVisibility() == View.VISIBLE);

        // The list still comes from the old cache: 100 of the 101 questions, with ads after
        // questions 9, 17 and so on up to 97, twelve in all, so 112 rows.
        assertEquals(10, cachedQuestions());
        // 100 questions and an ad row after each 8th one past the first
        assertEquals(112, activity.items.size());
    }

    @Test
    public void failedFetchWithoutAUsableCacheToastsAndCloses() throws Exception {
        // Stopping the server first makes the fetch fail, leaving only the cache to fall back on.
        server.stop(0);
        // Putting null removes the key, so the first pass has no cache at all and the second has
        // one that cannot be parsed; both must end in the toast and a finishing activity.
        for (String cache : new String[]{null, "not a JSON array"}) {
            preferences().edit().putString("OFFLINE_MCQ", cache).commit();
            OfflineMCQActivity activity = Robolectric.buildActivity(OfflineMCQActivity.class).setup().get();
            waitFor(activity::isFinishing);
            assertEquals("An error occurred. Please try again later", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void answeringMarksTheOptionsOnceAndScoresTheRightOnes() throws Exception {
        OfflineMCQActivity activity = startLoaded(new String(Files.readAllBytes(QUESTIONS), "UTF-8"));
        int answer = activity.items.get(0).getAnswer();
        // Picks a different option within 1 to 4: answer 4 gives 1, answer 2 gives 3.
        int wrong = answer % 4 + 1;

        row(activity, 0).findViewById(OPTIONS[wrong]).performClick();
        // This second tap, on the right option, is expected to change nothing, since the selection
        // and score below still reflect the first, wrong tap.
        row(activity, 0).findViewById(OPTIONS[answer]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(wrong, activity.items.get(0).getSelected());
        assertEquals(0, activity.score);
        TextView chosen = row(activity, 0).findViewById(OPTIONS[wrong]);
        TextView right = row(activity, 0).findViewById(OPTIONS[answer]);
        assertEquals(color(activity, R.drawable.option_background_error), ((ColorDrawable) chosen.getBackground()).getColor());
        assertEquals(color(activity, R.drawable.option_background_correct), ((ColorDrawable) right.getBackground()).getColor());
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the marking icon is
        // expected.
        assertEquals(R.drawable.ic_close, shadowOf(chosen.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(R.drawable.ic_hand, shadowOf(right.getCompoundDrawables()[2]).getCreatedFromResId());

        // a recycled row keeps no marking of the question that it showed before
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Binding position 2 into the holder showing row 0 imitates recycling; chosen and right
        // still refer to that holder's option views.
        activity.adapter.onBindViewHolder(recyclerView.findViewHolderForAdapterPosition(0), 2);
        assertNull(right.getCompoundDrawables()[2]);
        assertNull(chosen.getCompoundDrawables()[2]);

        // A right answer on a fresh row adds one to the score and to its label.
        row(activity, 1).findViewById(OPTIONS[activity.items.get(1).getAnswer()]).performClick();
        assertEquals(1, activity.score);
        assertEquals("Score: 1", activity.scoreTv.getText().toString());
    }

    /**
     * Compares colors rather than drawable objects, since getDrawable returns a new drawable and
     * only the colors can match.
     */
    private static int color(Context context, int drawable) {
        return ((ColorDrawable) context.getDrawable(drawable)).getColor();
    }

    @Test
    public void onlineCardOpensItsPageOrTheNoInternetDialog() throws Exception {
        OfflineMCQActivity activity = startLoaded(new String(Files.readAllBytes(QUESTIONS), "UTF-8"));
        activity.findViewById(R.id.mcqsCard).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://mcq-collection.example/2018/09/lesson-wise-mcqs-collections.html",
                intent.getStringExtra("url"));

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same tap must start nothing and show the no-internet dialog
        // instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.mcqsCard).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Helpers shared by the Robolectric tests. setUpHost points Firebase at a local JSON file and the
 * Retrofit base URL at a local YouTubeApiStandIn server. It must run before the first activity
 * starts, because ApiClient fixes its URL on first use. idleUntil steps the paused main looper in
 * small clock steps until a condition holds, while start, rowTexts, click and searchView drive a
 * screen and read what it shows.
 */
package jar.residentevil.gameplay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.YouTubeApiStandIn;

/**
 * Brings up the two stand-ins once per run, as the app finds its services, and lets tests wait
 * for work that the app hands to background threads.
 *
 * The loading dialog's dots pulse for as long as it shows, so frames run only as the clock is
 * moved on: an idle main looper would otherwise never be reached.
 */
public class AppTestSupport {

    /**
     * ApiClient's single Retrofit keeps whatever URL it saw first, so the null check keeps the
     * first server's URL for the whole run rather than starting a server that would go unused.
     */
    public static synchronized void setUpHost() throws Exception {
        // With the choreographer paused, frames run only when the looper clock is moved on.
        ShadowChoreographer.setPaused(true);
        System.setProperty("firebase.database.file", "stubs/firebase-data.json");
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", new YouTubeApiStandIn("stubs/youtube-data.json").baseUrl());
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Each pass moves the looper clock 20 ms and sleeps 10 ms of real time so background
        // threads can deliver. The ten-second limit is wall time, not looper time.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
        }
        fail("condition not met in time");
    }

    /** Lays the list out tall enough to show every row, as scrolling through it would. */
    private static void layOutAllRows(RecyclerView recyclerView) {
        // Exactly 480 wide by 20000 tall. With rows of ordinary height this lays out every row at
        // once, so child i is row i.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 20000);
    }

    /** The texts of the given text view in each row of the list. */
    public static List<String> rowTexts(RecyclerView recyclerView, int textViewId) {
        layOutAllRows(recyclerView);
        List<String> texts = new ArrayList<>();
        // Only laid-out children are counted, so rows beyond the 20000-pixel height would not be
        // reported.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            texts.add(((TextView) recyclerView.getChildAt(i).findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** Clicks the row and gives the intent of the activity it started. */
    public static Intent click(Activity activity, RecyclerView recyclerView, int row) {
        layOutAllRows(recyclerView);
        // getNextStartedActivity removes the intent it returns, so each click yields its own
        // intent.
        recyclerView.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The search box of the screen's action bar. */
    public static SearchView searchView(Activity activity) {
        // The menu lives on the action bar's toolbar, so this works only after the options menu
        // has been created, which start allows time for.
        Toolbar actionBar = activity.findViewById(R.id.action_bar);
        return (SearchView) actionBar.getMenu().findItem(R.id.action_search).getActionView();
    }

    /** Starts the activity and lets its first frames (layout, options menu) run. */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // 100 ms of looper time lets the first layout and the options menu creation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }
}

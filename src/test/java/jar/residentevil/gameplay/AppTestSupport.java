package jar.residentevil.gameplay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.YouTubeApiStandIn;

/**
 * Brings up the two stand-ins once per run, as the app finds its services, and lets tests wait
 * for work that the app hands to background threads.
 */
public class AppTestSupport {

    public static synchronized void startStandIns() throws Exception {
        System.setProperty("firebase.database.file", "stubs/firebase-data.json");
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", new YouTubeApiStandIn("stubs/youtube-data.json").baseUrl());
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("condition not met in time");
    }

    /** The texts of the given text view in each row that the list shows. */
    public static List<String> rowTexts(RecyclerView recyclerView, int textViewId) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            texts.add(((TextView) recyclerView.getChildAt(i).findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** Clicks the row and gives the intent of the activity it started. */
    public static Intent click(Activity activity, RecyclerView recyclerView, int row) {
        recyclerView.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }
}

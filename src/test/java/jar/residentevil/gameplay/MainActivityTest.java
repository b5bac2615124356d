/*
 * Robolectric tests of the cartoon list: row contents and banner placement, name search, the
 * fallback from a missing cover to a playlist thumbnail, and the ad click counter. setUp brings up
 * the local services and waits for the five cartoons from the Firebase data file. One test swaps
 * the RxJava io scheduler for a TestScheduler so thumbnail replies can be held back until after a
 * search. It resets the plugins afterward so later tests get real threads.
 */
package jar.residentevil.gameplay;

import static jar.residentevil.gameplay.AppTestSupport.click;
import static jar.residentevil.gameplay.AppTestSupport.idleUntil;
import static jar.residentevil.gameplay.AppTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import jar.residentevil.gameplay.activities.MainActivity;
import jar.residentevil.gameplay.app.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUpHost();
        activity = AppTestSupport.start(MainActivity.class, null);
        recyclerView = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 5);
    }

    @Test
    public void listsTheCartoonsWithABannerOnTheFourthRow() {
        assertEquals(Arrays.asList("Space Cats", "Robo Rangers", "Tiny Dragons", "Pirate Pals", "Jungle Jam"),
                rowTexts(recyclerView, R.id.cartoonName));
        for (int row = 0; row < 5; row++) {
            // Only the fourth row, index 3, shows the banner; the other four rows must hide it
            // with GONE.
            assertEquals("row " + row, row == 3 ? View.VISIBLE : View.GONE,
                    recyclerView.getChildAt(row).findViewById(R.id.adView).getVisibility());
        }
    }

    @Test
    public void nameSearchNarrowsTheListAndAnEmptyQueryRestoresIt() throws Exception {
        SearchView searchView = AppTestSupport.searchView(activity);
        // "RA" matches Robo Rangers, Tiny Dragons and Pirate Pals but not Space Cats or Jungle
        // Jam, so the match ignores case and looks anywhere in the name.
        searchView.setQuery("RA", false);
        idleUntil(() -> rowTexts(recyclerView, R.id.cartoonName)
                .equals(Arrays.asList("Robo Rangers", "Tiny Dragons", "Pirate Pals")));
        searchView.setQuery("", false);
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 5);
    }

    @Test
    public void aCartoonWithoutCoverGetsItsPlaylistThumbnail() throws Exception {
        rowTexts(recyclerView, R.id.cartoonName);
        // The thumbnail comes from a separate request, so the click is repeated until its intent
        // carries one; each click consumes only its own started intent.
        idleUntil(() -> click(activity, recyclerView, 2).getStringExtra(activity.getString(R.string.playlistThumb)) != null);
        Intent intent = click(activity, recyclerView, 2);
        assertEquals("Tiny Dragons", intent.getStringExtra(activity.getString(R.string.cartoonNameIntent)));
        assertEquals("http://127.0.0.1/thumbs/tiny-dragons.png",
                intent.getStringExtra(activity.getString(R.string.playlistThumb)));
    }

    @Test
    public void aThumbnailThatArrivesAfterASearchGoesToItsOwnCartoon() throws Exception {
        // A TestScheduler runs nothing until triggerActions, so the thumbnail requests wait while
        // the search narrows the list and then restores it.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            MainActivity main = AppTestSupport.start(MainActivity.class, null);
            RecyclerView cartoons = main.findViewById(R.id.recyclerView);
            idleUntil(() -> cartoons.getAdapter().getItemCount() == 5);
            SearchView searchView = AppTestSupport.searchView(main);
            searchView.setQuery("tiny", false);
            idleUntil(() -> rowTexts(cartoons, R.id.cartoonName).equals(Arrays.asList("Tiny Dragons")));
            searchView.setQuery("", false);
            idleUntil(() -> cartoons.getAdapter().getItemCount() == 5);
            // The held requests run only now, after the rows have been filtered and restored.
            io.triggerActions();
            String thumb = main.getString(R.string.playlistThumb);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Row 2 must get the dragons thumbnail and row 0 must keep its own cover, so a late
            // reply lands on its own cartoon, not on whatever row sat at its old position.
            assertEquals("http://127.0.0.1/thumbs/tiny-dragons.png", click(main, cartoons, 2).getStringExtra(thumb));
            assertEquals("http://127.0.0.1/covers/space-cats.png", click(main, cartoons, 0).getStringExtra(thumb));
        } finally {
            // Resetting in finally restores the real schedulers even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void clickCounterStartsAgainFromZeroAfterFiveClicks() {
        // Config.CLICKS is static and carries across tests, so it is set to zero first.
        Config.CLICKS = 0;
        for (int click = 1; click <= 5; click++) {
            MainActivity.showOrIncreaseCounter();
            assertEquals(click, Config.CLICKS);
        }
        // The sixth call sees a count of 5, reaches the limit and starts again from 0.
        MainActivity.showOrIncreaseCounter();
        assertEquals(0, Config.CLICKS);
    }
}

/*
 * Robolectric tests of the episode screen. setUp starts the main screen, waits for its five
 * cartoons from the local data, and clicks the first one. It then starts DetailsActivity with the
 * intent that click produced and waits for the first page of ten episodes. The tests cover paging
 * to a second page, search by episode number, and opening an episode's details with its comments
 * and loading dialog.
 */
package jar.residentevil.gameplay;

import static jar.residentevil.gameplay.AppTestSupport.click;
import static jar.residentevil.gameplay.AppTestSupport.idleUntil;
import static jar.residentevil.gameplay.AppTestSupport.rowTexts;
import static jar.residentevil.gameplay.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import jar.residentevil.gameplay.activities.DetailsActivity;
import jar.residentevil.gameplay.activities.MainActivity;
import jar.residentevil.gameplay.activities.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private DetailsActivity activity;
    private RecyclerView recyclerView;

    /** Opens the first cartoon from the main screen and waits for its first page of episodes. */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUpHost();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView cartoons = main.findViewById(R.id.recyclerView);
        // Five is the number of cartoons in the local Firebase data file.
        idleUntil(() -> rowTexts(cartoons, R.id.cartoonName).size() == 5);
        activity = start(DetailsActivity.class, click(main, cartoons, 0));
        recyclerView = activity.findViewById(R.id.recyclerView);
        // Ten is PAGE_SIZE, the size of the first page.
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 10);
    }

    @Test
    public void listsEpisodesAndLoadsTheNextPageNearTheEndOnly() throws Exception {
        assertEquals("Space Cats", ((TextView) activity.findViewById(R.id.cartoonName)).getText().toString());
        // The layout inside rowTexts binds every row including the last one, which is what
        // triggers the request for the next page; the local data then adds two more episodes.
        assertEquals(episodes(1, 10), rowTexts(recyclerView, R.id.seriesNumber));
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 12);
        assertEquals(episodes(1, 12), rowTexts(recyclerView, R.id.seriesNumber));
        // After 300 ms the list must still end at episode 12, so no page is added beyond the
        // twelfth episode.
        Thread.sleep(300);
        assertEquals(episodes(1, 12), rowTexts(recyclerView, R.id.seriesNumber));
    }

    @Test
    public void episodeSearchByNumberNarrowsAndAnEmptyQueryRestores() throws Exception {
        // Laying out the rows first triggers the second page, so the filter then runs over all
        // twelve episodes rather than ten.
        rowTexts(recyclerView, R.id.seriesNumber);
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 12);
        SearchView searchView = AppTestSupport.searchView(activity);
        // "1" matches Episode 1, 10, 11 and 12 but not 2 through 9, so the filter matches the
        // query anywhere in the text.
        searchView.setQuery("1", false);
        idleUntil(() -> rowTexts(recyclerView, R.id.seriesNumber)
                .equals(Arrays.asList("Episode 1", "Episode 10", "Episode 11", "Episode 12")));
        searchView.setQuery("", false);
        idleUntil(() -> rowTexts(recyclerView, R.id.seriesNumber).equals(episodes(1, 12)));
    }

    @Test
    public void anEpisodeOpensItsDetailsWithComments() throws Exception {
        rowTexts(recyclerView, R.id.seriesNumber);
        // The details screen is started with the intent from clicking the first episode row.
        VideoDetailsActivity details = start(VideoDetailsActivity.class, click(activity, recyclerView, 0));
        RecyclerView comments = details.findViewById(R.id.comments_recyclerview);
        idleUntil(() -> comments.getAdapter() != null);
        assertEquals("Episode 1", ((CollapsingToolbarLayout) details.findViewById(R.id.collapsingToolbar)).getTitle());
        assertEquals("The cats build a rocket.", ((TextView) details.findViewById(R.id.desc)).getText().toString());
        assertEquals(Arrays.asList("Mia", "Leo"), rowTexts(comments, R.id.authorName));
        assertEquals(Arrays.asList("Best rocket ever!", "I want a space cat."), rowTexts(comments, R.id.commentTxt));
        // The latest dialog is taken as the loading dialog, and it must be hidden once the
        // comments show.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        View dot = loading.findViewById(R.id.txt1);
        // After 1.5 s of looper time, each further 100 ms step must find the first dot at full
        // alpha, so its pulse stopped along with the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        for (int step = 0; step < 15; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals("the dots stop once the dialog is gone", 1f, dot.getAlpha(), 0f);
        }
    }

    @Test
    public void anEpisodeWithoutThumbnailsOpensItsDetails() throws Exception {
        rowTexts(recyclerView, R.id.seriesNumber);
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 12);
        // Row 11 is the twelfth episode, the one without thumbnails; its intent must still carry
        // the video id under "video_id".
        Intent intent = click(activity, recyclerView, 11);
        assertEquals("sc12", intent.getStringExtra("video_id"));
        VideoDetailsActivity details = start(VideoDetailsActivity.class, intent);
        assertEquals("Home for dinner.", ((TextView) details.findViewById(R.id.desc)).getText().toString());
    }

    /**
     * Builds "Episode first" through "Episode last" inclusive; for example, episodes(1, 3) gives
     * Episode 1, Episode 2 and Episode 3.
     */
    private static List<String> episodes(int first, int last) {
        List<String> episodes = new ArrayList<>();
        for (int number = first; number <= last; number++) {
            episodes.add("Episode " + number);
        }
        return episodes;
    }
}

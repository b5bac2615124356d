/*
 * Drives the video details screen with Robolectric, on the host that AppTestSupport.setUpHost
 * prepares. Each test starts from a fresh MainActivity made in setUp, then opens the details
 * screen through open(). The tests check three things: the star items add and remove a favorite as
 * FavoritesActivity lists it, the play button opens the player on the YouTube embed url, and a
 * refused video id shows the response's error text in a snackbar.
 */
package jar.residentevil.gameplay;

import static jar.residentevil.gameplay.AppTestSupport.idleUntil;
import static jar.residentevil.gameplay.AppTestSupport.rowTexts;
import static jar.residentevil.gameplay.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import jar.residentevil.gameplay.activities.FavoritesActivity;
import jar.residentevil.gameplay.activities.MainActivity;
import jar.residentevil.gameplay.activities.VideoAcivity;
import jar.residentevil.gameplay.activities.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUpHost();
        main = start(MainActivity.class, null);
    }

    /** Opens the details screen with the extras that the episode and favorites lists send. */
    private static VideoDetailsActivity open(String videoId) {
        // Only video_id changes between tests. The title "Episode 1" is the text favoriteTitles
        // finds in the seriesNumber view, so a stored favorite shows up as that string.
        Intent intent = new Intent()
                .putExtra("video_thumb", "http://127.0.0.1/vi/" + videoId + ".png")
                .putExtra("video_title", "Episode 1")
                .putExtra("video_id", videoId)
                .putExtra("video_desc", "Rust attack.");
        return start(VideoDetailsActivity.class, intent);
    }

    /** Opens the favorites screen from the main screen's menu and gives the titles it lists. */
    private List<String> favoriteTitles() {
        shadowOf(main).clickMenuItem(R.id.action_favorites);
        // The menu click only records an Intent on the shadow, and the activity is started from it
        // by hand. Each call therefore builds a new FavoritesActivity that sees the favorites as
        // they stand at that moment.
        FavoritesActivity favorites = start(FavoritesActivity.class, shadowOf(main).getNextStartedActivity());
        return rowTexts((RecyclerView) favorites.findViewById(R.id.recyclerView), R.id.seriesNumber);
    }

    @Test
    public void emptyStarStoresAFavoriteAndFilledStarRightAfterRemovesIt() throws Exception {
        VideoDetailsActivity activity = open("rr01");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Waits for both star items to be in the toolbar menu, since clicking earlier could find
        // no emptyStar item.
        idleUntil(() -> toolbar.getMenu().size() == 2);
        assertTrue(toolbar.getMenu().findItem(R.id.emptyStar).isVisible());
        shadowOf(activity).clickMenuItem(R.id.emptyStar);
        // Favorites are read between the two clicks, so the next assertion shows that filledStar
        // removes this entry, not that the list was empty all along.
        assertEquals(Collections.singletonList("Episode 1"), favoriteTitles());
        shadowOf(activity).clickMenuItem(R.id.filledStar);
        assertEquals(Collections.emptyList(), favoriteTitles());
    }

    @Test
    public void playButtonOpensThePlayerWithTheVideoId() {
        VideoDetailsActivity activity = open("rr01");
        activity.findViewById(R.id.playBtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoAcivity.class.getName(), intent.getComponent().getClassName());
        VideoAcivity player = start(VideoAcivity.class, intent);
        assertEquals("https://www.youtube.com/embed/rr01",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRefusedVideoShowsTheErrorTextOfTheResponse() throws Exception {
        VideoDetailsActivity activity = open("unknown");
        idleUntil(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("The video identified by the videoId parameter could not be found.",
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // The screen must have opened a dialog and the error path must leave it closed. With no
        // dialog at all, getLatestDialog gives null and this line throws.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

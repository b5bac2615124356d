/*
 * Prints each main-screen row's cartoonName text beside the playlistThumb extra that tapping that
 * row sends on. After AppTestSupport.setUpHost, MainActivity starts and the run waits until the
 * list adapter has rows, then reads their names. It then repeats a pass that clicks every row and
 * reads the extra from the returned Intent, until no row gives null.
 */
package jar.residentevil.gameplay;

import static jar.residentevil.gameplay.AppTestSupport.click;
import static jar.residentevil.gameplay.AppTestSupport.idleUntil;
import static jar.residentevil.gameplay.AppTestSupport.rowTexts;

import android.support.v7.widget.RecyclerView;

import jar.residentevil.gameplay.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app the way it runs here, with Robolectric as its host: the Firebase and YouTube
 * stand-ins on their data files, then MainActivity, and prints what the main screen shows.
 * Not a test: run it with mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.setUpHost();
        MainActivity activity = AppTestSupport.start(MainActivity.class, null);
        RecyclerView cartoons = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> cartoons.getAdapter().getItemCount() > 0);
        List<String> names = rowTexts(cartoons, R.id.cartoonName);
        String[] covers = new String[names.size()];
        idleUntil(() -> {
            for (int row = 0; row < covers.length; row++) {
                covers[row] = click(activity, cartoons, row).getStringExtra(activity.getString(R.string.playlistThumb));
                // A single null makes idleUntil run the whole pass again, so every row is clicked
                // once more and covers read earlier are overwritten.
                if (covers[row] == null) {
                    return false;
                }
            }
            return true;
        });
        for (int row = 0; row < names.size(); row++) {
            System.out.println(names.get(row) + "  cover: " + covers[row]);
        }
    }
}

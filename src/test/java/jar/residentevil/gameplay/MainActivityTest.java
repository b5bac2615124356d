package jar.residentevil.gameplay;

import static jar.residentevil.gameplay.AppTestSupport.idleUntil;
import static jar.residentevil.gameplay.AppTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import jar.residentevil.gameplay.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStandIns();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        recyclerView = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 5);
    }

    @Test
    public void listsTheCartoonsWithABannerOnTheFourthRow() {
        assertEquals(Arrays.asList("Space Cats", "Robo Rangers", "Tiny Dragons", "Pirate Pals", "Jungle Jam"),
                rowTexts(recyclerView, R.id.cartoonName));
        for (int row = 0; row < 5; row++) {
            assertEquals("row " + row, row == 3 ? View.VISIBLE : View.GONE,
                    recyclerView.getChildAt(row).findViewById(R.id.adView).getVisibility());
        }
    }
}

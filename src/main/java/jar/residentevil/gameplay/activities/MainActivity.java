/*
 * Lists cartoons from the Firebase Realtime Database path "cartoons", with a name search and a
 * menu entry for the favorites screen. onCreate loads the interstitial and rewarded ads into
 * static fields, sets up an empty adapter, and registers a value listener that rebuilds the whole
 * list on every change under that path. DetailsActivity reads Get_Api for each request.
 * showOrIncreaseCounter works on the static interstitial, so onCreate must have run before the
 * count first reaches its limit.
 */
package jar.residentevil.gameplay.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.adapters.Cartoon_View_Adapter;
import jar.residentevil.gameplay.app.Config;
import jar.residentevil.gameplay.app.SearchQueryListener;
import jar.residentevil.gameplay.network.model.cartoon_model.Cartoon;

import java.util.ArrayList;

/**
 * Lists the cartoons kept in the Firebase database under "cartoons", with a name search and a
 * way to the favorites.
 */
public class MainActivity extends AppCompatActivity {
    private final String TAG = MainActivity.class.getSimpleName();

    /** An interstitial ad is shown once this many clicks have been counted. */
    private static final int CLICKS_PER_AD = 5;

    /**
     * Public and static so other screens can reach the rewarded ad; it is replaced each time this
     * activity is created.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    /**
     * Static so showOrIncreaseCounter can reach it without an instance; it is set in onCreate.
     */
    private static InterstitialAd mInterstitialAd;

    private Cartoon_View_Adapter mAdapter;

    /**
     * The YouTube Data API key that every request sends. Put your own key here.
     */
    public static String Get_Api() {
        // Sent as the key query parameter of every ApiService call.
        return "YOUR_YOUTUBE_DATA_API_KEY";
    }

    /**
     * Counts one click; once the count reaches CLICKS_PER_AD the interstitial ad is shown (when one
     * has loaded), another is requested, and counting starts again from zero.
     */
    public static void showOrIncreaseCounter() {
        // Example: starting from 0, five calls raise the count to 5; the sixth call sees 5 ≥ 5,
        // shows the ad if it has loaded, and resets to 0, as MainActivityTest checks. So an ad is
        // due once every six calls.
        if (Config.CLICKS >= CLICKS_PER_AD) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            // A new ad is requested whether or not one was shown, so the next round has one
            // loading.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Config.CLICKS = 0;
        } else {
            Config.CLICKS++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Loaded at startup so an ad may be ready by the time the counter first reaches its limit.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd(getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build());

        mAdapter = new Cartoon_View_Adapter(this, new ArrayList<Cartoon>());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // addValueEventListener fires once with the current data and again on every later change
        // under "cartoons".
        FirebaseDatabase.getInstance().getReference("cartoons").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<Cartoon> cartoons = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // Each child is mapped onto Cartoon through its no-argument constructor; a
                    // field missing from the child stays null.
                    cartoons.add(child.getValue(Cartoon.class));
                }
                // The freshly built full list goes to the adapter through setSearchList, and the
                // redraw follows.
                mAdapter.setSearchList(cartoons);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "onCancelled: " + databaseError.getMessage());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Both menus inflate into the same menu: first the search box, then the main menu with its
        // favorites entry.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(mAdapter));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorites) {
            startActivity(new Intent(this, FavoritesActivity.class));
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}

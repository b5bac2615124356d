/*
 * Shows one playlist's cover, name and episodes, reading the playlist id, name and thumbnail URL
 * from the starting intent. onCreate wires the adapter and asks for the first page with a null
 * token. Each reply appends its items to the shared itemList and stores the next page token, and
 * the adapter calls fetchNewVideosList to ask for more. The token doubles as a guard: it is
 * cleared before a request goes out and set again only by a reply, so at most one page request is
 * pending at a time. onDestroy disposes the CompositeDisposable holding every request.
 */
package jar.residentevil.gameplay.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.adapters.Play_List_View_Adapter;
import jar.residentevil.gameplay.app.SearchQueryListener;
import jar.residentevil.gameplay.network.ApiClient;
import jar.residentevil.gameplay.network.ApiService;
import jar.residentevil.gameplay.network.model.cartoon_model.Item;
import jar.residentevil.gameplay.network.model.cartoon_model.PlaylistItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one cartoon's cover, name and episodes. The episodes come a page at a time; the adapter
 * asks for the next page as the user nears the end of the list.
 */
public class DetailsActivity extends AppCompatActivity {
    private final String TAG = DetailsActivity.class.getSimpleName();
    /**
     * Sent as maxResults; the tests expect a first page of ten episodes.
     */
    private static final int PAGE_SIZE = 10;

    private ApiService apiService;
    private CompositeDisposable disposable = new CompositeDisposable();
    private Play_List_View_Adapter mAdapter;
    /**
     * The adapter holds this same list object: replies add to it and then notify the adapter, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<Item> itemList = new ArrayList<>();
    private String playlistId;
    private String nextPageToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Extras are looked up by keys kept as string resources, so the sending screen must use
        // the same resources.
        playlistId = getIntent().getStringExtra(getString(R.string.playlistid_intent));
        String cartoonName = getIntent().getStringExtra(getString(R.string.cartoonNameIntent));
        setTitle(cartoonName);
        ((TextView) findViewById(R.id.cartoonName)).setText(cartoonName);
        Glide.with(this)
                .load(getIntent().getStringExtra(getString(R.string.playlistThumb)))
                .into((ImageView) findViewById(R.id.cartoonCover));

        mAdapter = new Play_List_View_Adapter(this, itemList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        apiService = ApiClient.getClient(getApplicationContext()).create(ApiService.class);
        // A null token leaves pageToken out of the request, which asks for the first page.
        fetchVideosList(null);
    }

    /**
     * Loads the next page and appends it. Does nothing before the first page arrives, while a page
     * is on its way, and after the last page.
     */
    public void fetchNewVideosList() {
        if (nextPageToken != null) {
            String pageToken = nextPageToken;
            // Clearing the token before the request means a second call made while this page loads
            // finds null and returns, so the same page is never fetched twice.
            nextPageToken = null;
            fetchVideosList(pageToken);
        }
    }

    private void fetchVideosList(String pageToken) {
        // The request runs on the io scheduler and its reply is delivered on the main thread,
        // where the list and adapter may be touched.
        disposable.add(apiService.fetchPlaylistItems("snippet", playlistId, PAGE_SIZE, pageToken, MainActivity.Get_Api())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PlaylistItemsResponse>() {
                    @Override
                    public void onSuccess(PlaylistItemsResponse response) {
                        // The last page carries a null token, after which fetchNewVideosList does
                        // nothing.
                        nextPageToken = response.getNextPageToken();
                        itemList.addAll(response.getItems());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the token stays null, so paging stops and no retry is made.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Typing in the search box runs the episode adapter's Filterable filter.
        searchView.setOnQueryTextListener(new SearchQueryListener(mAdapter));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests, so onSuccess no longer runs against this finished
        // activity.
        disposable.dispose();
    }
}

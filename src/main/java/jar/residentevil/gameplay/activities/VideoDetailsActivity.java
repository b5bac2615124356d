/*
 * Shows one video's details passed in through intent extras, loads its comments into a list, lets
 * the user mark the video as a favorite and starts playback. onCreate fixes the order: views are
 * bound, extras read, toolbar filled, loading dialog built and the API service created before the
 * comment request starts, since each later step reads what an earlier one set. The request runs on
 * an IO thread and delivers on the main thread, where it either fills the list or shows a
 * Snackbar, and then dismisses the dialog. The options menu and its handler share videoId and
 * itemFavoriteID to keep the star icon in step with the favorites table.
 */
package jar.residentevil.gameplay.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import jar.residentevil.gameplay.Database.SQLiteDatabaseManager;
import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.adapters.CommentsAdapter;
import jar.residentevil.gameplay.app.Config;
import jar.residentevil.gameplay.app.Loading_Dialog;
import jar.residentevil.gameplay.network.ApiClient;
import jar.residentevil.gameplay.network.ApiService;
import jar.residentevil.gameplay.network.model.cartoon_model.Favorite;
import jar.residentevil.gameplay.network.model.comment_model.CommentsBaseResponse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailsActivity extends AppCompatActivity {

    private final String TAG = DetailsActivity.class.getSimpleName();


    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by unbinder.unbind in onDestroy,
     * so these views are only usable between those two calls.
     */
    @BindView(R.id.comments_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbarImage)
    ImageView toolbarImg;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.desc)
    TextView descTV;


    private ApiService apiService;
    private CommentsAdapter mAdapter;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set in onSuccess just before initRecyclerview reads its items; it is null until the first
     * response arrives.
     */
    private CommentsBaseResponse baseResponseVar;
    private Unbinder unbinder;
    private AdView mAdView;

    String videoThumb;
    String title;
    String desc;

    MenuItem mfilled_star;
    MenuItem mempty_star;
    /**
     * Mirrors which star is visible: set true when the video is found or inserted as a favorite,
     * false after it is deleted.
     */
    boolean isFavorite = false;
    SQLiteDatabaseManager sqLiteDatabaseManager;
    /**
     * Row id of this video in the favorites table, taken from searchForFavorite or insertData and
     * later passed to deleteFavorite.
     */
    int itemFavoriteID;
    String videoId;
    Loading_Dialog loading_dialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);

        // Must come before initToolbar, which writes to toolbarImg, collapsingToolbarLayout and
        // descTV that are bound here.
        unbinder = ButterKnife.bind(this);

        sqLiteDatabaseManager = new SQLiteDatabaseManager(this);

        // Runs before initToolbar and fetchVideoComments because both read the fields it sets;
        // getStringExtra yields null for any extra that is absent.
        getIntentData();

        initToolbar();

        // The dialog has to exist before fetchVideoComments, whose first step shows it.
        initLoadingDialog();

        // fetchVideoComments on the next line uses apiService, so this call has to come first.
        initRetrofit();
        fetchVideoComments(videoId);

        loadBannerAd();


    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed just above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Glide.with(this)
                .load(videoThumb)
                .into(toolbarImg);

        collapsingToolbarLayout.setTitle(title);
        descTV.setText(desc);
    }

    private void initLoadingDialog() {
        loading_dialog = new Loading_Dialog(this , "please wait , if does not work reopen the app again it will be work");
        loading_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the user cannot dismiss it while comments load; the request's
        // onSuccess or onError dismisses it.
        loading_dialog.setCancelable(false);
    }

    private void getIntentData() {
        videoThumb = getIntent().getStringExtra("video_thumb");
        title = getIntent().getStringExtra("video_title");
        desc = getIntent().getStringExtra("video_desc");
        videoId = getIntent().getStringExtra("video_id");

    }

    private void initRetrofit() {
        apiService = ApiClient.getClient(getApplicationContext()).create(ApiService.class);
    }

    /**
     * Builds a fresh adapter over the items of baseResponseVar. It is only called from onSuccess,
     * after that field is set; called earlier, the field would still be null.
     */
    private void initRecyclerview() {
        mAdapter = new CommentsAdapter(this, baseResponseVar.getItems());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Shows the dialog, then asks for the "snippet" part of up to 100 comments for resourceId,
     * passing MainActivity.Get_Api() as the last argument. The subscription goes into disposable
     * so onDestroy can cancel it.
     */
    private void fetchVideoComments(String resourceId) {
        loading_dialog.show();
        disposable.add(
                apiService.fetchVideoComments("snippet",
                        resourceId,
                        100,
                        MainActivity.Get_Api())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<CommentsBaseResponse>() {
                            @Override
                            public void onSuccess(CommentsBaseResponse baseResponse) {
                                baseResponseVar = baseResponse;
                                initRecyclerview();
                                loading_dialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Logged before showError turns the throwable into a message for
                                // the user.
                                Log.e(TAG, "onError: " + e.getMessage());
                                showError(e);
                                loading_dialog.dismiss();
                            }
                        })
        );
    }

    private void loadBannerAd() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Picks a message by exception type: IOException gives the offline text, HttpException gives
     * the "error" field of the response's JSON body, and anything else gives the generic text. For
     * a body {"error":"quota"} the Snackbar shows quota. Reading or parsing the body can throw,
     * and each catch falls back to the generic text.
     */
    private void showError(Throwable e) {
        String errorMessage;

        try {
            if (e instanceof IOException) {
                errorMessage = "No internet connection!";

            } else if (e instanceof HttpException) {

                // We had HTTP error, lets extract error message from it
                String error_body = ((HttpException) e).response().errorBody().string();
                // getString throws JSONException when the body has no "error" key, and the catch
                // below turns that into the generic message.
                errorMessage = new JSONObject(error_body).getString("error");

            } else {
                errorMessage = "Unknown error occurred! Check LogCat.";
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            errorMessage = "Unknown error occurred! Check LogCat.";
        } catch (JSONException ex) {
            ex.printStackTrace();
            errorMessage = "Unknown error occurred! Check LogCat.";
        } catch (Exception ex) {
            ex.printStackTrace();
            errorMessage = "Unknown error occurred! Check LogCat.";
        }

        // Fall back to a generic message when the server sent an empty one
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "Unknown error occurred! Check LogCat.";
        }

        Snackbar snackbar = Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // snackbar_text is the support library's id for the Snackbar's message view, which is
        // recoloured yellow here.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();

    }

    /**
     * Bound to the play button by ButterKnife. It passes the same video_id extra under the key
     * from R.string.videoIDIntent and starts VideoAcivity. It then shows MainActivity's rewarded
     * ad only if that ad has finished loading.
     */
    @OnClick(R.id.playBtn)
    public void playVideo() {
        Intent intent = new Intent(VideoDetailsActivity.this, VideoAcivity.class);
        intent.putExtra(getString(R.string.videoIDIntent), getIntent().getStringExtra("video_id"));
        startActivity(intent);
        if (MainActivity.mRewardedVideoAd.isLoaded()) {
            MainActivity.mRewardedVideoAd.show();
        }
    }


    /**
     * Starts with the empty star showing, then looks the video up. searchForFavorite returns -1
     * when the video is not stored; any other value is its row id, which switches to the filled
     * star and is kept for a later delete.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_details_menu, menu);

        mfilled_star = menu.findItem(R.id.filledStar);
        mempty_star = menu.findItem(R.id.emptyStar);

        mempty_star.setVisible(true);
        mfilled_star.setVisible(false);

        int itemID = sqLiteDatabaseManager.searchForFavorite(videoId);
        if (itemID != -1) {
            mempty_star.setVisible(false);
            mfilled_star.setVisible(true);
            isFavorite = true;
            itemFavoriteID = itemID;
        }
        return true;
    }

    /**
     * Home finishes the activity and counts a click in Config.CLICKS. The empty star inserts a
     * Favorite built from the extras and keeps the new row id, and the filled star deletes that
     * row. Each branch swaps the visibility of the two items so that only one star shows.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            Config.CLICKS++;
        } else if (item.getItemId() == R.id.emptyStar) {
            mempty_star.setVisible(false);
            mfilled_star.setVisible(true);
            Favorite favorite = new Favorite(videoThumb, title, desc, videoId);
            itemFavoriteID = sqLiteDatabaseManager.insertData(favorite);
            Toast.makeText(this, "add to favorite", Toast.LENGTH_SHORT).show();
            isFavorite = true;
        } else if (item.getItemId() == R.id.filledStar) {
            mempty_star.setVisible(true);
            mfilled_star.setVisible(false);
            // Deletes by the row id found in onCreateOptionsMenu or kept by the insert above.
            sqLiteDatabaseManager.deleteFavorite(itemFavoriteID);
            isFavorite = false;
            Toast.makeText(this, "delete from favorite", Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound, any pending comment request is disposed and the loading dialog is
        // dismissed together when the activity is destroyed.
        unbinder.unbind();
        disposable.dispose();
        loading_dialog.dismiss();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, which finishes the activity.
        MainActivity.showOrIncreaseCounter();
    }
}

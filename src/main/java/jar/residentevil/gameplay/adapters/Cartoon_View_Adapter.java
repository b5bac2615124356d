/*
 * Lists Cartoon entries with their name and cover, searches them by name and opens DetailsActivity
 * for the tapped one. cartoonList holds the full data and cartoonListFiltered holds the rows
 * shown; the filter reads the first and replaces the second, while setSearchList resets both to
 * one list. When an entry has no image URL, binding requests the playlist's details and stores the
 * first item's high thumbnail on the Cartoon, so later binds and the click extras use it without
 * another request. Rows at positions 3, 6, 9 and so on also show a banner ad.
 */
package jar.residentevil.gameplay.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.activities.DetailsActivity;
import jar.residentevil.gameplay.activities.MainActivity;
import jar.residentevil.gameplay.network.ApiClient;
import jar.residentevil.gameplay.network.ApiService;
import jar.residentevil.gameplay.network.model.cartoon_model.Cartoon;
import jar.residentevil.gameplay.network.model.playlistinfo_model.PlaylistInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class Cartoon_View_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final String TAG = Cartoon_View_Adapter.class.getSimpleName();
    private Context context;
    private List<Cartoon> cartoonList;
    /**
     * Starts as the same list object as cartoonList; a filter run swaps it for another list.
     */
    private List<Cartoon> cartoonListFiltered;
    private ApiService apiService;
    /**
     * Collects the thumbnail requests started while binding rows.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private DatabaseReference mRef;

    public Cartoon_View_Adapter(Context context, ArrayList<Cartoon> cartoonList) {
        this.context = context;
        this.cartoonList = cartoonList;
        this.cartoonListFiltered = cartoonList;
        apiService = ApiClient.getClient(context).create(ApiService.class);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Cartoon> results;
                if (TextUtils.isEmpty(charSequence)) {
                    results = cartoonList;
                } else {
                    List<Cartoon> filteredList = new ArrayList<>();
                    for (Cartoon cartoonModel : cartoonList) {

                        if (cartoonModel.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {

                            filteredList.add(cartoonModel);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because cartoonList is only ever given as an ArrayList and the
                // filtered result is built as one.
                cartoonListFiltered = (ArrayList<Cartoon>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_cartoon_item, parent, false);

        return new Item(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!cartoonListFiltered.isEmpty()) {
            // A holder that is not recycled is never rebound to another cartoon, so the thumbnail
            // callback below, which writes into this holder, lands on the row it was started for.
            holder.setIsRecyclable(false);
            final Cartoon cartoon = cartoonListFiltered.get(position);

            ((Item) holder).Cartoon_Name_View.setText(cartoon.getName());

            Glide.with(context)
                    .load(cartoon.getImgUrl())
                    .into(((Item) holder).Cartoon_Image_View);

            // No cover stored: fetch the playlist thumbnail instead
            if (TextUtils.isEmpty(cartoon.getImgUrl())) {
                // Asks for the "snippet" part of the playlist's details; the result is delivered
                // on the main thread, where the view can be updated.
                disposable.add(apiService.fetchPlaylistInfo("snippet", cartoon.getPlaylistID(), MainActivity.Get_Api())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<PlaylistInfoResponse>() {
                            @Override
                            public void onSuccess(PlaylistInfoResponse playlistInfoResponse) {

                                // A missing part anywhere along the chain throws, and the
                                // exception is only logged, leaving the cover as it was.
                                try {
                                    if (playlistInfoResponse.getItems().size() > 0) {

                                        String cartoonImgUrl = playlistInfoResponse.getItems().get(0).getSnippet().getThumbnails().getHigh().getUrl();

                                        // Stored on the model, so the next bind sees a non-empty
                                        // URL and skips the request.
                                        cartoon.setImgUrl(cartoonImgUrl);
                                        RequestOptions requestOptions = new RequestOptions();
                                        requestOptions.placeholder(R.drawable.logo);
                                        requestOptions.error(R.drawable.logo);
                                        Glide.with(context).setDefaultRequestOptions(requestOptions)
                                                .load(cartoonImgUrl)
                                                .into(((Item) holder).Cartoon_Image_View);


                                    }
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName(), e.toString());
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "onError: " + e.getMessage());
                            }
                        }));
            }
            // The intent carries the playlist id, the current image URL (which may be the fetched
            // thumbnail) and the name, each under a key from the string resources.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra(context.getString(R.string.playlistid_intent), cartoon.getPlaylistID());
                    intent.putExtra(context.getString(R.string.playlistThumb), cartoon.getImgUrl());
                    intent.putExtra(context.getString(R.string.cartoonNameIntent), cartoon.getName());
                    context.startActivity(intent);
                    MainActivity.showOrIncreaseCounter();

                }
            });

            // Show a banner ad on every third item
            if (position % 3 == 0 && position != 0) {
                // Position 0 is excluded, so among positions 0 to 7 only 3 and 6 load an ad; every
                // other row hides the ad view.
                AdRequest adRequest = new AdRequest.Builder().build();
                ((Item) holder).Ad_View.loadAd(adRequest);
                ((Item) holder).Ad_View.setVisibility(View.VISIBLE);

            } else {
                ((Item) holder).Ad_View.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public int getItemCount() {
        return cartoonListFiltered.size();
    }

    /**
     * Replaces both lists without notifying the RecyclerView; the rows only redraw after a later
     * notify or filter run.
     */
    public void setSearchList(ArrayList<Cartoon> cartoonList) {
        this.cartoonList = cartoonList;
        this.cartoonListFiltered = cartoonList;

    }

    /**
     * Looks up the name, cover and ad views once for each inflated row.
     */
    public class Item extends RecyclerView.ViewHolder {
        private TextView Cartoon_Name_View;
        private ImageView Cartoon_Image_View;
        private AdView Ad_View;

        public Item(View itemView) {
            super(itemView);
            Cartoon_Name_View = itemView.findViewById(R.id.cartoonName);
            Cartoon_Image_View = itemView.findViewById(R.id.cartoonCover);
            Ad_View = itemView.findViewById(R.id.adView);
        }

    }

}

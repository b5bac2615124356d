/*
 * Lists playlist episodes in a RecyclerView, filters them by episode number, asks the hosting
 * DetailsActivity for more videos, and shows a banner ad in some rows. itemList holds every loaded
 * item and itemListFiltered holds the ones on screen. Both start as the same list, and the filter
 * replaces only the shown one. Each row is titled "Episode n", where n is the snippet's zero-based
 * position plus one. A tap opens VideoDetailsActivity. When the row three from the end is bound,
 * for example position 17 of 20, the activity is asked to fetch the next videos.
 */
package jar.residentevil.gameplay.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.activities.DetailsActivity;
import jar.residentevil.gameplay.activities.MainActivity;
import jar.residentevil.gameplay.activities.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class Play_List_View_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private final String TAG = Play_List_View_Adapter.class.getSimpleName();
    public final int DEFAULT_VIEW = 1, BANNER_AD_VIEW = 2;
    private Context context;
    private List<jar.residentevil.gameplay.network.model.cartoon_model.Item> itemList;
    /**
     * This is the list that is shown and counted. It starts as the same object as itemList and is
     * later replaced by the filter's result.
     */
    private List<jar.residentevil.gameplay.network.model.cartoon_model.Item> itemListFiltered;

    public Play_List_View_Adapter(Context ct, List<jar.residentevil.gameplay.network.model.cartoon_model.Item> items) {
        this.context = ct;
        this.itemList = items;
        this.itemListFiltered = items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<jar.residentevil.gameplay.network.model.cartoon_model.Item> results;
                // An empty or null query brings back the full list.
                if (TextUtils.isEmpty(charSequence)) {
                    results = itemList;
                } else {
                    List<jar.residentevil.gameplay.network.model.cartoon_model.Item> filtered = new ArrayList<>();
                    for (jar.residentevil.gameplay.network.model.cartoon_model.Item item : itemList) {
                        // The match is made on the displayed episode number, not the title.
                        // Position 11 shows as "12", so the query "2" matches it, and also
                        // episodes 2, 20, 21 and so on.
                        String num = String.valueOf(item.getSnippet().getPosition() + 1).toLowerCase();
                        if (num.contains(charSequence.toString().toLowerCase())) {
                            filtered.add(item);
                        }
                    }
                    results = filtered;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the matched list and redraws every row.
                itemListFiltered = (ArrayList<jar.residentevil.gameplay.network.model.cartoon_model.Item>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_playlist_item, viewGroup, false);
        return new Item(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder is marked not recyclable, so RecyclerView does not reuse this row's views for
        // another position.
        holder.setIsRecyclable(false);
        final jar.residentevil.gameplay.network.model.cartoon_model.Item item = itemListFiltered.get(position);

        // When an item has no thumbnails, no image is loaded, and the click extra for the
        // thumbnail is null.
        if (item.getSnippet().getThumbnails() != null) {
            Glide.with(context).load(item.getSnippet().getThumbnails().getHigh().getUrl()).into(((Item) holder).Image_View);
        }
        ((Item) holder).Name_View.setText("Episode " + (item.getSnippet().getPosition() + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailsActivity.class);
                intent.putExtra("video_thumb", item.getSnippet().getThumbnails() == null ? null
                        : item.getSnippet().getThumbnails().getHigh().getUrl());
                // The title extra is read from the row's text at click time. That text is the
                // "Episode n" label, not the snippet's own title.
                intent.putExtra("video_title", ((Item) holder).Name_View.getText());
                intent.putExtra("video_id", item.getSnippet().getResourceId().getVideoId());
                intent.putExtra("video_desc", item.getSnippet().getDescription());
                context.startActivity(intent);
                MainActivity.showOrIncreaseCounter();
            }
        });
        // Load the next page when nearing the end of the list
        if (position == getItemCount() - 3) {
            ((DetailsActivity) context).fetchNewVideosList();
        }

        // Show a banner ad on every third item
        if (position % 3 == 0 && position != 0) {
            // Positions 3, 6, 9 and so on build a fresh ad request on every bind and show the ad
            // view. Row 0 and all other rows set it to GONE, so it takes no space.
            AdRequest adRequest = new AdRequest.Builder().build();
            ((Item) holder).Ad_View.loadAd(adRequest);
            ((Item) holder).Ad_View.setVisibility(View.VISIBLE);
        } else {
            ((Item) holder).Ad_View.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // This counts the filtered list, so the near-end fetch check uses the filtered size as
        // well.
        return itemListFiltered.size();
    }

    /**
     * Holder for one row: the episode label, the thumbnail and an ad view, each looked up by id
     * with findViewById.
     */
    public class Item extends RecyclerView.ViewHolder {
        private TextView Name_View;
        private ImageView Image_View;
        private AdView Ad_View;

        public Item(@NonNull View itemView) {
            super(itemView);
            Name_View = itemView.findViewById(R.id.seriesNumber);
            Image_View = itemView.findViewById(R.id.item_thumb);
            Ad_View = itemView.findViewById(R.id.adView);
        }
    }
}

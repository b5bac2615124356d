/*
 * Shows saved favorites in a RecyclerView, one row per entry, and opens a video details screen
 * when a row is tapped. Rows are inflated from the shared playlist item layout, and each holder
 * gets its views through ButterKnife. Binding a row loads the entry's image URL with Glide and
 * puts its title in the row. The click handler passes the image URL, title, video id and
 * description as extras, then calls MainActivity.showOrIncreaseCounter.
 */
package jar.residentevil.gameplay.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.activities.MainActivity;
import jar.residentevil.gameplay.activities.VideoDetailsActivity;
import jar.residentevil.gameplay.network.model.cartoon_model.Favorite;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.MyViewHolder> {
    private final String TAG = FavoritesAdapter.class.getSimpleName();
    private Context context;
    /**
     * The adapter keeps a reference to the caller's list and reads it on every bind and count.
     * Changes to that list show only after the caller notifies the adapter.
     */
    private List<Favorite> favoriteList;

    public FavoritesAdapter(Context context, List<Favorite> favoriteList) {
        this.context = context;
        this.favoriteList = favoriteList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_playlist_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Favorite favorite = favoriteList.get(position);
        Glide.with(context).load(favorite.getImgUrl()).into(holder.item_thumb);
        holder.seriesNumber.setText(favorite.getTitle());
        // A new listener is set on every bind, so a recycled row opens the favorite it shows now.
        // The captured final favorite is what the click sends.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailsActivity.class);
                intent.putExtra("video_thumb", favorite.getImgUrl());
                intent.putExtra("video_title", favorite.getTitle());
                intent.putExtra("video_id", favorite.getVideoId());
                intent.putExtra("video_desc", favorite.getDesc());
                context.startActivity(intent);
                MainActivity.showOrIncreaseCounter();
            }
        });
    }

    @Override
    public int getItemCount() {
        return favoriteList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_thumb)
        ImageView item_thumb;
        @BindView(R.id.seriesNumber)
        TextView seriesNumber;

        public MyViewHolder(View view) {
            super(view);
            // Fills item_thumb and seriesNumber. Without this call both stay null and
            // onBindViewHolder fails on them.
            ButterKnife.bind(this, view);
        }
    }
}

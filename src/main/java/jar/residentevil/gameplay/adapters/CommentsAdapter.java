/*
 * Shows a list of comments, each row with the author's picture cropped to a circle, the author's
 * name and the comment text, all read from the snippet of an Item's top-level comment. The list
 * passed in is kept as the same reference and its size is the row count.
 */
package jar.residentevil.gameplay.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jar.residentevil.gameplay.R;
import jar.residentevil.gameplay.network.model.comment_model.Item;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder>  {



    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.authorImg)
        ImageView authorImg;
        @BindView(R.id.authorName)
        TextView authorName;
        @BindView(R.id.commentTxt)
        TextView commentTxt;

        public MyViewHolder(View view) {
            super(view);
            // Fills the three annotated fields from this row's view; without this call they would
            // stay null when the row is bound.
            ButterKnife.bind(this, view);
        }

    }

    private final String TAG = CommentsAdapter.class.getSimpleName();

    private List<Item> itemList;
    private Context context;

    public CommentsAdapter(Context context, List<Item> itemList) {
        this.context = context;
        this.itemList = itemList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_comment_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position comes from the RecyclerView and lies within itemList, whose size getItemCount
        // reports.
        Item item = itemList.get(position);
        // circleCropTransform crops the profile image to a circle before Glide places it in
        // authorImg.
        Glide.with(context).load(item.getSnippet().getTopLevelComment().getSnippet().getAuthorProfileImageUrl())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.authorImg);

        holder.authorName.setText(item.getSnippet().getTopLevelComment().getSnippet().getAuthorDisplayName());
        holder.commentTxt.setText(item.getSnippet().getTopLevelComment().getSnippet().getTextDisplay());

    }



    @Override
    public int getItemCount() {
        return itemList.size();
    }



}

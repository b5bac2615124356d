/*
 * Binds the two views of a favorites row into its holder by id, and clears them again. The
 * constructor fills the holder's thumbnail and title fields from the row view. unbind nulls them
 * and can run only once for each binding.
 */
package jar.residentevil.gameplay.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jar.residentevil.gameplay.R;

public class FavoritesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FavoritesAdapter.MyViewHolder target;

  @UiThread
  public FavoritesAdapter$MyViewHolder_ViewBinding(FavoritesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_thumb = Utils.findRequiredViewAsType(source, R.id.item_thumb, "field 'item_thumb'", ImageView.class);
    target.seriesNumber = Utils.findRequiredViewAsType(source, R.id.seriesNumber, "field 'seriesNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_thumb = null;
    target.seriesNumber = null;
  }
}

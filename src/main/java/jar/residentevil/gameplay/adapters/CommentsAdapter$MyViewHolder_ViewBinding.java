/*
 * Fills the author image, author name and comment text fields of a CommentsAdapter.MyViewHolder
 * from a row view by id, and unbind sets them back to null. Each lookup throws if its view is
 * missing or has another type, and a second unbind throws because the target is already cleared.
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

public class CommentsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.MyViewHolder target;

  @UiThread
  public CommentsAdapter$MyViewHolder_ViewBinding(CommentsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.authorImg = Utils.findRequiredViewAsType(source, R.id.authorImg, "field 'authorImg'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.commentTxt = Utils.findRequiredViewAsType(source, R.id.commentTxt, "field 'commentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorImg = null;
    target.authorName = null;
    target.commentTxt = null;
  }
}

/*
 * Looks up the dialog's four dot views and its caption by id, stores them in the dialog's fields,
 * and clears them on unbind. The one-argument constructor searches the dialog window's decor view,
 * so the content view must already be set. If a view is missing or has the wrong type, the lookup
 * throws.
 */
package jar.residentevil.gameplay.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jar.residentevil.gameplay.R;

public class Loading_Dialog_ViewBinding implements Unbinder {
  private Loading_Dialog target;

  @UiThread
  public Loading_Dialog_ViewBinding(Loading_Dialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Loading_Dialog_ViewBinding(Loading_Dialog target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'tv4'", TextView.class);
    target.loading_txt = Utils.findRequiredViewAsType(source, R.id.loading_txt, "field 'loading_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Loading_Dialog target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    // After unbind the dialog's fields are null, so the dialog must not touch its views again.
    target.loading_txt = null;
  }
}

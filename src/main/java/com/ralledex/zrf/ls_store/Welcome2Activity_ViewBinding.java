/*
 * Binds the tv_tg view of a Welcome2Activity to its tvTg field and clears it again on unbind.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Welcome2Activity_ViewBinding implements Unbinder {
  private Welcome2Activity target;

  @UiThread
  public Welcome2Activity_ViewBinding(Welcome2Activity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Welcome2Activity_ViewBinding(Welcome2Activity target, View source) {
    this.target = target;

    target.tvTg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tvTg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Welcome2Activity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTg = null;
  }
}

/*
 * Binds four views of a GodRushOrderFragment layout (the tab strip, the rotating image, the pager
 * and the root LinearLayout) to the fragment's fields, looking each one up in the given source
 * view. Every lookup is required, so a missing or mistyped view fails at bind time rather than
 * leaving a null field.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralledex.zrf.custormerview.RotatImageView;
import com.ralledex.zrf.ls_store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GodRushOrderFragment_ViewBinding implements Unbinder {
  private GodRushOrderFragment target;

  @UiThread
  public GodRushOrderFragment_ViewBinding(GodRushOrderFragment target, View source) {
    this.target = target;

    target.magicIndicator5 = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator5'", MagicIndicator.class);
    target.idRotatImageView = Utils.findRequiredViewAsType(source, R.id.id_rotat_imageView, "field 'idRotatImageView'", RotatImageView.class);
    target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
    target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GodRushOrderFragment target = this.target;
    // Clearing target first makes a second unbind throw; the fields are then nulled so the
    // fragment no longer holds its destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator5 = null;
    target.idRotatImageView = null;
    target.idVp = null;
    target.activityFirst = null;
  }
}

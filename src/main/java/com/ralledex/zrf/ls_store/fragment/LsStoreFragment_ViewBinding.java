/*
 * Binds LsStoreFragment's views: the constructor looks up four views by id in the given root and
 * assigns them to the fragment's fields, and unbind clears those fields again.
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

public class LsStoreFragment_ViewBinding implements Unbinder {
  private LsStoreFragment target;

  @UiThread
  public LsStoreFragment_ViewBinding(LsStoreFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view has
    // another type.
    target.magicIndicator5 = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator5'", MagicIndicator.class);
    target.idRotatImageView = Utils.findRequiredViewAsType(source, R.id.id_rotat_imageView, "field 'idRotatImageView'", RotatImageView.class);
    target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
    target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LsStoreFragment target = this.target;
    // A second unbind throws, because target is cleared here before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator5 = null;
    target.idRotatImageView = null;
    target.idVp = null;
    target.activityFirst = null;
  }
}

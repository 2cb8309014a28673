/*
 * Looks up eight views of a SalonOrderActivity layout by id and assigns them to the activity's
 * fields, then clears those same fields on unbind. One instance holds its target until unbind, and
 * a second unbind throws rather than being ignored.
 */
package com.ralledex.zrf.ls_store.salon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralledex.zrf.custormerview.RotatImageView;
import com.ralledex.zrf.ls_store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SalonOrderActivity_ViewBinding implements Unbinder {
  private SalonOrderActivity target;

  @UiThread
  public SalonOrderActivity_ViewBinding(SalonOrderActivity target) {
    // With no root given, lookups start from the window's decor view, so they cover the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalonOrderActivity_ViewBinding(SalonOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, with the field name
    // in the message. The layout must therefore contain all eight ids with these types.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator'", MagicIndicator.class);
    target.idRotatImageView = Utils.findRequiredViewAsType(source, R.id.id_rotat_imageView, "field 'idRotatImageView'", RotatImageView.class);
    target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
    target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind throws instead of
    // touching the activity again.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llFb = null;
    target.magicIndicator = null;
    target.idRotatImageView = null;
    target.idVp = null;
    target.ivTopbar01 = null;
  }
}

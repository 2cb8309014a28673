/*
 * Fills the activity's @BindView fields with views found by id and clears them again, in the form
 * ButterKnife uses for its binding classes. ButterKnife.bind(this) in initView leads to the
 * two-argument constructor with the view tree to search. Each lookup throws an exception naming
 * the field when the id is missing or the view has another type. unbind sets the same eight fields
 * back to null and may run only once.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.weavey.loading.lib.LoadingLayout;

public class PopularPackageDetailActivity_ViewBinding implements Unbinder {
  private PopularPackageDetailActivity target;

  @UiThread
  public PopularPackageDetailActivity_ViewBinding(PopularPackageDetailActivity target) {
    // Searches the window's decor view, which holds every id of the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularPackageDetailActivity_ViewBinding(PopularPackageDetailActivity target,
      View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
    target.ivBottomJrgwcLjxdAddpart = Utils.findRequiredViewAsType(source, R.id.iv_bottom_jrgwc_ljxd_addpart, "field 'ivBottomJrgwcLjxdAddpart'", BGABadgeImageView.class);
    target.tvBottomJrgwcLjxdMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_jrgwc_ljxd_money, "field 'tvBottomJrgwcLjxdMoney'", TextView.class);
    target.llGocart = Utils.findRequiredViewAsType(source, R.id.ll_gocart, "field 'llGocart'", LinearLayout.class);
    target.btBottomJrgwcLjxdTjdd = Utils.findRequiredViewAsType(source, R.id.bt_bottom_jrgwc_ljxd_tjdd, "field 'btBottomJrgwcLjxdTjdd'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularPackageDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.lv = null;
    target.activityFirst = null;
    target.ivBottomJrgwcLjxdAddpart = null;
    target.tvBottomJrgwcLjxdMoney = null;
    target.llGocart = null;
    target.btBottomJrgwcLjxdTjdd = null;
    target.loading = null;
  }
}

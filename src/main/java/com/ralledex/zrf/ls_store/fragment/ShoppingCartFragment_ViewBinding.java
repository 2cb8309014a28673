/*
 * Connects ShoppingCartFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id in the source view, casts it to the declared
 * type and stores it on the target. unbind sets the same fields back to null, so the fragment
 * holds no views once its layout is gone. The constructor must run before unbind, and unbind may
 * succeed only once per binding object.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.ls_store.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw with
    // the quoted field name in the message, so a layout that drops one of these ids fails here at
    // bind time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ExpandableListView.class);
    target.cbBottomcart01 = Utils.findRequiredViewAsType(source, R.id.cb_bottomcart_01, "field 'cbBottomcart01'", CheckBox.class);
    target.tvBottomcart01 = Utils.findRequiredViewAsType(source, R.id.tv_bottomcart_01, "field 'tvBottomcart01'", TextView.class);
    target.btBottomcart01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomcart_01, "field 'btBottomcart01'", Button.class);
    target.tvBottomcart02 = Utils.findRequiredViewAsType(source, R.id.tv_bottomcart_02, "field 'tvBottomcart02'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
    target.llHjjg = Utils.findRequiredViewAsType(source, R.id.ll_hjjg, "field 'llHjjg'", LinearLayout.class);
    target.llBottomcart = Utils.findRequiredViewAsType(source, R.id.ll_bottomcart, "field 'llBottomcart'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Because target is cleared just below, a second call reaches this check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.llFb = null;
    target.lvProduct = null;
    target.cbBottomcart01 = null;
    target.tvBottomcart01 = null;
    target.btBottomcart01 = null;
    target.tvBottomcart02 = null;
    target.tvRight = null;
    target.ivTopbar01 = null;
    target.llHjjg = null;
    target.llBottomcart = null;
    target.mRefreshLayout = null;
    target.loading = null;
  }
}

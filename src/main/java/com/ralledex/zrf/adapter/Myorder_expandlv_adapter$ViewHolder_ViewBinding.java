/*
 * ButterKnife binding for the expandable order list's child ViewHolder. The constructor looks up
 * each view in the inflated row and assigns it to the holder field, and unbind clears those
 * references. The ids here must match the @BindView annotations on the holder and the views
 * present in item_order_01.
 */
package com.ralledex.zrf.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralledex.zrf.ls_store.R;

public class Myorder_expandlv_adapter$ViewHolder_ViewBinding implements Unbinder {
  private Myorder_expandlv_adapter.ViewHolder target;

  @UiThread
  public Myorder_expandlv_adapter$ViewHolder_ViewBinding(Myorder_expandlv_adapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row or names a view of another
    // type, and the field description goes into the error message.
    target.ivShopingcart01 = Utils.findRequiredViewAsType(source, R.id.iv_shopingcart_01, "field 'ivShopingcart01'", ImageView.class);
    target.tvOrder0101 = Utils.findRequiredViewAsType(source, R.id.tv_order01_01, "field 'tvOrder0101'", TextView.class);
    target.tvOrder0102 = Utils.findRequiredViewAsType(source, R.id.tv_order01_02, "field 'tvOrder0102'", TextView.class);
    target.tvOrder0103 = Utils.findRequiredViewAsType(source, R.id.tv_order01_03, "field 'tvOrder0103'", TextView.class);
    target.tvOrder0104 = Utils.findRequiredViewAsType(source, R.id.tv_order01_04, "field 'tvOrder0104'", TextView.class);
    target.tvOrder0105 = Utils.findRequiredViewAsType(source, R.id.tv_order01_05, "field 'tvOrder0105'", TextView.class);
    target.tvOrder0106 = Utils.findRequiredViewAsType(source, R.id.tv_order01_06, "field 'tvOrder0106'", TextView.class);
    target.tvOrder0107 = Utils.findRequiredViewAsType(source, R.id.tv_order01_07, "field 'tvOrder0107'", TextView.class);
    target.tvOrder0108 = Utils.findRequiredViewAsType(source, R.id.tv_order01_08, "field 'tvOrder0108'", TextView.class);
    target.tvOrder0109 = Utils.findRequiredViewAsType(source, R.id.tv_order01_09, "field 'tvOrder0109'", TextView.class);
    target.llShowHide = Utils.findRequiredViewAsType(source, R.id.ll_show_hide, "field 'llShowHide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Myorder_expandlv_adapter.ViewHolder target = this.target;
    // A second unbind call fails fast here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above detect a repeated call.
    this.target = null;

    // Each field is nulled so the holder no longer refers to the row's views.
    target.ivShopingcart01 = null;
    target.tvOrder0101 = null;
    target.tvOrder0102 = null;
    target.tvOrder0103 = null;
    target.tvOrder0104 = null;
    target.tvOrder0105 = null;
    target.tvOrder0106 = null;
    target.tvOrder0107 = null;
    target.tvOrder0108 = null;
    target.tvOrder0109 = null;
    target.llShowHide = null;
  }
}

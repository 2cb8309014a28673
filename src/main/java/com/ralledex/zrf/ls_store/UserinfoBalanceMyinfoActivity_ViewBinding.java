/*
 * Connects UserinfoBalanceMyinfoActivity's annotated fields to views from its layout and releases
 * them. The constructor looks up each required view by id in a root view, casts it and assigns it
 * to the matching activity field. unbind nulls those same fields and the stored target, so
 * bindings can be cleared once, and a second call throws.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserinfoBalanceMyinfoActivity_ViewBinding implements Unbinder {
  private UserinfoBalanceMyinfoActivity target;

  @UiThread
  public UserinfoBalanceMyinfoActivity_ViewBinding(UserinfoBalanceMyinfoActivity target) {
    // Uses the window's decor view as the root, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserinfoBalanceMyinfoActivity_ViewBinding(UserinfoBalanceMyinfoActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when a view is absent or of
    // another type, so a layout missing an id breaks at bind time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.etAddConsignee01 = Utils.findRequiredViewAsType(source, R.id.et_add_consignee_01, "field 'etAddConsignee01'", EditText.class);
    target.etAddConsignee02 = Utils.findRequiredViewAsType(source, R.id.et_add_consignee_02, "field 'etAddConsignee02'", EditText.class);
    target.etAddConsignee03 = Utils.findRequiredViewAsType(source, R.id.et_add_consignee_03, "field 'etAddConsignee03'", EditText.class);
    target.etAddConsignee04 = Utils.findRequiredViewAsType(source, R.id.et_add_consignee_04, "field 'etAddConsignee04'", EditText.class);
    target.ivUserinfo2_00 = Utils.findRequiredViewAsType(source, R.id.iv_userinfo2_00, "field 'ivUserinfo2_00'", ImageView.class);
    target.llUserbalance01 = Utils.findRequiredViewAsType(source, R.id.ll_userbalance_01, "field 'llUserbalance01'", LinearLayout.class);
    target.btBottomzf01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomzf_01, "field 'btBottomzf01'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserinfoBalanceMyinfoActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references its views after unbinding.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llFb = null;
    target.etAddConsignee01 = null;
    target.etAddConsignee02 = null;
    target.etAddConsignee03 = null;
    target.etAddConsignee04 = null;
    target.ivUserinfo2_00 = null;
    target.llUserbalance01 = null;
    target.btBottomzf01 = null;
  }
}

/*
 * Wires the confirm-order screen's views into fields of a ConfirmOrderActivity and later detaches
 * them. One constructor fills about forty view fields on the activity by looking up resource ids
 * under a root view; unbind() then sets the same fields back to null and drops the link to the
 * activity. The two must run in that order, once each: construct when the layout is in place, and
 * unbind once when the views are no longer wanted. A second unbind fails instead of passing
 * silently.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this object fills; unbind() sets it to null, and that null is how a
   * second unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Convenience form for an activity whose content view is already set: it searches the whole
   * window.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The window's decor view is the top of the activity's view tree, so every id in its layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding; source may be any view that contains the expected ids, not only the
   * decor view.
   */
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    // Kept so unbind() knows which object's fields to clear.
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. If an id is absent or
    // the view has a different type, ButterKnife throws IllegalStateException naming the quoted
    // field, so a layout change surfaces here rather than as a later NullPointerException.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.tvConfirmorder101 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder1_01, "field 'tvConfirmorder101'", TextView.class);
    target.tvConfirmorder102 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder1_02, "field 'tvConfirmorder102'", TextView.class);
    target.tvConfirmorder103 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder1_03, "field 'tvConfirmorder103'", TextView.class);
    target.ivConfirmorder201 = Utils.findRequiredViewAsType(source, R.id.iv_confirmorder2_01, "field 'ivConfirmorder201'", ImageView.class);
    target.tvConfirmorder201 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder2_01, "field 'tvConfirmorder201'", TextView.class);
    target.tvConfirmorder202 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder2_02, "field 'tvConfirmorder202'", TextView.class);
    target.tvConfirmorder203 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder2_03, "field 'tvConfirmorder203'", TextView.class);
    target.tvConfirmorder204 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder2_04, "field 'tvConfirmorder204'", TextView.class);
    target.tvConfirmorder205 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder2_05, "field 'tvConfirmorder205'", TextView.class);
    target.tvConfirmorder301 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder3_01, "field 'tvConfirmorder301'", TextView.class);
    target.tvConfirmorder302 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder3_02, "field 'tvConfirmorder302'", TextView.class);
    target.tvConfirmorder303 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder3_03, "field 'tvConfirmorder303'", TextView.class);
    target.tvConfirmorder304 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder3_04, "field 'tvConfirmorder304'", TextView.class);
    target.tvConfirmorder305 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder3_05, "field 'tvConfirmorder305'", TextView.class);
    // The only EditText bound here; every other text field of the confirmorder groups is a
    // TextView.
    target.etConfirmorder301 = Utils.findRequiredViewAsType(source, R.id.et_confirmorder3_01, "field 'etConfirmorder301'", EditText.class);
    target.tvConfirmorder401 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder4_01, "field 'tvConfirmorder401'", TextView.class);
    target.tvConfirmorder402 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder4_02, "field 'tvConfirmorder402'", TextView.class);
    target.tvConfirmorder403 = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder4_03, "field 'tvConfirmorder403'", TextView.class);
    // Layout roots and containers are bound as LinearLayout or RelativeLayout, so changing their
    // tag in the XML requires changing the class passed here too.
    target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
    target.tvBottomtjdd01 = Utils.findRequiredViewAsType(source, R.id.tv_bottomtjdd_01, "field 'tvBottomtjdd01'", TextView.class);
    target.btBottomtjdd01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomtjdd_01, "field 'btBottomtjdd01'", Button.class);
    target.llConfirmorder301 = Utils.findRequiredViewAsType(source, R.id.ll_confirmorder3_01, "field 'llConfirmorder301'", LinearLayout.class);
    target.llConfirmorder302 = Utils.findRequiredViewAsType(source, R.id.ll_confirmorder3_02, "field 'llConfirmorder302'", LinearLayout.class);
    target.llConfirmorder303 = Utils.findRequiredViewAsType(source, R.id.ll_confirmorder3_03, "field 'llConfirmorder303'", LinearLayout.class);
    target.llConfirmorder304 = Utils.findRequiredViewAsType(source, R.id.ll_confirmorder3_04, "field 'llConfirmorder304'", LinearLayout.class);
    target.llConfirmorder101 = Utils.findRequiredViewAsType(source, R.id.ll_confirmorder1_01, "field 'llConfirmorder101'", LinearLayout.class);
    target.tvConfirmorder1Mr = Utils.findRequiredViewAsType(source, R.id.tv_confirmorder1_mr, "field 'tvConfirmorder1Mr'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    // Bound as the support-library RecyclerView, matching the android.support.v7 import; a layout
    // using another RecyclerView class would fail the cast.
    target.hlvRecyclerview = Utils.findRequiredViewAsType(source, R.id.hlv_recyclerview, "field 'hlvRecyclerview'", RecyclerView.class);
    target.flOrderlist = Utils.findRequiredViewAsType(source, R.id.fl_orderlist, "field 'flOrderlist'", LinearLayout.class);
    target.tvProductcount = Utils.findRequiredViewAsType(source, R.id.tv_productcount, "field 'tvProductcount'", TextView.class);
    // The two address views are bound side by side, so the activity can toggle between them.
    target.rlShowNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_showNoAddress, "field 'rlShowNoAddress'", RelativeLayout.class);
    target.llShowAddress = Utils.findRequiredViewAsType(source, R.id.ll_showAddress, "field 'llShowAddress'", LinearLayout.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Guards against a double unbind, which would otherwise pass silently because target is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later line threw, a retry would report the
    // bindings as cleared rather than touch the activity again.
    this.target = null;

    // Nulling every field lets the views be collected while the activity instance is still
    // referenced, and makes any later use of them fail at once with a NullPointerException.
    target.ivLeft = null;
    target.tvTitle = null;
    target.llFb = null;
    target.tvConfirmorder101 = null;
    target.tvConfirmorder102 = null;
    target.tvConfirmorder103 = null;
    target.ivConfirmorder201 = null;
    target.tvConfirmorder201 = null;
    target.tvConfirmorder202 = null;
    target.tvConfirmorder203 = null;
    target.tvConfirmorder204 = null;
    target.tvConfirmorder205 = null;
    target.tvConfirmorder301 = null;
    target.tvConfirmorder302 = null;
    target.tvConfirmorder303 = null;
    target.tvConfirmorder304 = null;
    target.tvConfirmorder305 = null;
    target.etConfirmorder301 = null;
    target.tvConfirmorder401 = null;
    target.tvConfirmorder402 = null;
    target.tvConfirmorder403 = null;
    target.activityFirst = null;
    target.tvBottomtjdd01 = null;
    target.btBottomtjdd01 = null;
    target.llConfirmorder301 = null;
    target.llConfirmorder302 = null;
    target.llConfirmorder303 = null;
    target.llConfirmorder304 = null;
    target.llConfirmorder101 = null;
    target.tvConfirmorder1Mr = null;
    target.llOrder = null;
    target.hlvRecyclerview = null;
    target.flOrderlist = null;
    target.tvProductcount = null;
    target.rlShowNoAddress = null;
    target.llShowAddress = null;
    // Same list as the constructor; a field added there must also be cleared here.
    target.llFreight = null;
  }
}

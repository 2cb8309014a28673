/*
 * Binds the views of SalonSignActivity to its fields by resource id and releases them again, using
 * ButterKnife's Unbinder contract. The one-argument constructor takes the window's decor view as
 * the search root and hands it to the two-argument constructor, which looks up every view and
 * casts it to the field's type. Because every lookup is required, the activity's layout must
 * already be set when this binding is created. unbind clears the stored target first and then
 * nulls every field, so it can run only once per binding.
 */
package com.ralledex.zrf.ls_store.salon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.ls_store.R;

public class SalonSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it stays set until unbind, and null afterwards marks the binding as
   * released.
   */
  private SalonSignActivity target;

  @UiThread
  public SalonSignActivity_ViewBinding(SalonSignActivity target) {
    // The decor view is the root of the whole window, so any id inside the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalonSignActivity_ViewBinding(SalonSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.ll02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll02'", LinearLayout.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", ImageView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.ll03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll03'", LinearLayout.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv04'", ImageView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.ll04 = Utils.findRequiredViewAsType(source, R.id.ll_04, "field 'll04'", LinearLayout.class);
    target.iv05 = Utils.findRequiredViewAsType(source, R.id.iv_05, "field 'iv05'", ImageView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.ll05 = Utils.findRequiredViewAsType(source, R.id.ll_05, "field 'll05'", LinearLayout.class);
    target.iv06 = Utils.findRequiredViewAsType(source, R.id.iv_06, "field 'iv06'", ImageView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.ll06 = Utils.findRequiredViewAsType(source, R.id.ll_06, "field 'll06'", LinearLayout.class);
    target.iv07 = Utils.findRequiredViewAsType(source, R.id.iv_07, "field 'iv07'", ImageView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    target.ll07 = Utils.findRequiredViewAsType(source, R.id.ll_07, "field 'll07'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTomorrowScore = Utils.findRequiredViewAsType(source, R.id.tv_tomorrowScore, "field 'tvTomorrowScore'", TextView.class);
    target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
    // The seven iv/tv/ll triples above and the seven tvSign/tv pairs below are bound one by one,
    // so a new row in the layout needs a lookup here and a matching null in unbind.
    target.tvSign010 = Utils.findRequiredViewAsType(source, R.id.tv_sign010, "field 'tvSign010'", TextView.class);
    target.tv011 = Utils.findRequiredViewAsType(source, R.id.tv_011, "field 'tv011'", TextView.class);
    target.tvSign020 = Utils.findRequiredViewAsType(source, R.id.tv_sign020, "field 'tvSign020'", TextView.class);
    target.tv021 = Utils.findRequiredViewAsType(source, R.id.tv_021, "field 'tv021'", TextView.class);
    target.tvSign030 = Utils.findRequiredViewAsType(source, R.id.tv_sign030, "field 'tvSign030'", TextView.class);
    target.tv031 = Utils.findRequiredViewAsType(source, R.id.tv_031, "field 'tv031'", TextView.class);
    target.tvSign040 = Utils.findRequiredViewAsType(source, R.id.tv_sign040, "field 'tvSign040'", TextView.class);
    target.tv041 = Utils.findRequiredViewAsType(source, R.id.tv_041, "field 'tv041'", TextView.class);
    target.tvSign050 = Utils.findRequiredViewAsType(source, R.id.tv_sign050, "field 'tvSign050'", TextView.class);
    target.tv051 = Utils.findRequiredViewAsType(source, R.id.tv_051, "field 'tv051'", TextView.class);
    target.tvSign060 = Utils.findRequiredViewAsType(source, R.id.tv_sign060, "field 'tvSign060'", TextView.class);
    target.tv061 = Utils.findRequiredViewAsType(source, R.id.tv_061, "field 'tv061'", TextView.class);
    target.tvSign070 = Utils.findRequiredViewAsType(source, R.id.tv_sign070, "field 'tvSign070'", TextView.class);
    target.tv071 = Utils.findRequiredViewAsType(source, R.id.tv_071, "field 'tv071'", TextView.class);
    // A type mismatch for the LoadingLayout fails here at construction, not at its first use in
    // the activity.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonSignActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; code in the activity
    // that touches these fields after unbind sees null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llFb = null;
    target.iv01 = null;
    target.tv01 = null;
    target.ll01 = null;
    target.iv02 = null;
    target.tv02 = null;
    target.ll02 = null;
    target.iv03 = null;
    target.tv03 = null;
    target.ll03 = null;
    target.iv04 = null;
    target.tv04 = null;
    target.ll04 = null;
    target.iv05 = null;
    target.tv05 = null;
    target.ll05 = null;
    target.iv06 = null;
    target.tv06 = null;
    target.ll06 = null;
    target.iv07 = null;
    target.tv07 = null;
    target.ll07 = null;
    target.tvScore = null;
    target.tvJf = null;
    target.tvCount = null;
    target.tvTomorrowScore = null;
    target.activityFirst = null;
    target.tvSign010 = null;
    target.tv011 = null;
    target.tvSign020 = null;
    target.tv021 = null;
    target.tvSign030 = null;
    target.tv031 = null;
    target.tvSign040 = null;
    target.tv041 = null;
    target.tvSign050 = null;
    target.tv051 = null;
    target.tvSign060 = null;
    target.tv061 = null;
    target.tvSign070 = null;
    target.tv071 = null;
    target.loading = null;
  }
}

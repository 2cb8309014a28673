/*
 * Connects each @BindView field of SalonOrderDetailActivity to its view in the inflated layout,
 * and later releases those references. The constructors look up every view by id in a root view
 * and cast it to the field's type. unbind clears the activity's fields so the views are no longer
 * referenced, and it may be called only once. ButterKnife.bind in the activity creates this
 * binding with the activity as target.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.custormerview.MyListView;

/**
 * Holds the activity until unbind, which both uses it and marks the binding as spent.
 */
public class SalonOrderDetailActivity_ViewBinding implements Unbinder {
  private SalonOrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups below search the whole content set by
   * setContentView; the layout must be inflated before this runs.
   */
  @UiThread
  public SalonOrderDetailActivity_ViewBinding(SalonOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the view fields straight into the target, which is why they cannot be private in the
   * activity.
   */
  @UiThread
  public SalonOrderDetailActivity_ViewBinding(SalonOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type, so a layout change that drops an id
    // fails here at binding time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.tvOrder0001 = Utils.findRequiredViewAsType(source, R.id.tv_order00_01, "field 'tvOrder0001'", TextView.class);
    target.gvProduct = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gvProduct'", MyListView.class);
    target.tvOrderdetail06 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_06, "field 'tvOrderdetail06'", TextView.class);
    target.tvOrderdetail07 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_07, "field 'tvOrderdetail07'", TextView.class);
    target.tvOrderdetail071 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_07_1, "field 'tvOrderdetail071'", TextView.class);
    target.tvOrderdetail08 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_08, "field 'tvOrderdetail08'", TextView.class);
    target.tvOrderdetail09 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_09, "field 'tvOrderdetail09'", TextView.class);
    target.tvOrderdetail010 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_010, "field 'tvOrderdetail010'", TextView.class);
    target.tvOrderdetail011 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_011, "field 'tvOrderdetail011'", TextView.class);
    target.tvOrderdetail012 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_012, "field 'tvOrderdetail012'", TextView.class);
    target.tvOrderdetail013 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_013, "field 'tvOrderdetail013'", TextView.class);
    target.llFp1 = Utils.findRequiredViewAsType(source, R.id.ll_fp1, "field 'llFp1'", LinearLayout.class);
    target.tvOrderdetail0111 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_011_1, "field 'tvOrderdetail0111'", TextView.class);
    target.llFp2 = Utils.findRequiredViewAsType(source, R.id.ll_fp2, "field 'llFp2'", LinearLayout.class);
    target.tvOrderdetail014 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_014, "field 'tvOrderdetail014'", TextView.class);
    target.tvOrderdetail015 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_015, "field 'tvOrderdetail015'", TextView.class);
    target.tvOrderdetail016 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_016, "field 'tvOrderdetail016'", TextView.class);
    target.tvOrderdetail017 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_017, "field 'tvOrderdetail017'", TextView.class);
    target.tvOrderdetail0170 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_017_0, "field 'tvOrderdetail0170'", TextView.class);
    target.tvOrderdetail018 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_018, "field 'tvOrderdetail018'", TextView.class);
    target.tvOrderdetail019 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_019, "field 'tvOrderdetail019'", TextView.class);
    target.tvOrderdetail020 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_020, "field 'tvOrderdetail020'", TextView.class);
    target.tvOrderdetail21 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_21, "field 'tvOrderdetail21'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.ll021 = Utils.findRequiredViewAsType(source, R.id.ll_021, "field 'll021'", LinearLayout.class);
    target.ll09 = Utils.findRequiredViewAsType(source, R.id.ll_09, "field 'll09'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonOrderDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer references the activity.
    this.target = null;

    // Every bound field is set to null, so the activity stops referencing its views; using them
    // after this point gives a NullPointerException.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivTopbar01 = null;
    target.tvRight = null;
    target.llFb = null;
    target.tvOrder0001 = null;
    target.gvProduct = null;
    target.tvOrderdetail06 = null;
    target.tvOrderdetail07 = null;
    target.tvOrderdetail071 = null;
    target.tvOrderdetail08 = null;
    target.tvOrderdetail09 = null;
    target.tvOrderdetail010 = null;
    target.tvOrderdetail011 = null;
    target.tvOrderdetail012 = null;
    target.tvOrderdetail013 = null;
    target.llFp1 = null;
    target.tvOrderdetail0111 = null;
    target.llFp2 = null;
    target.tvOrderdetail014 = null;
    target.tvOrderdetail015 = null;
    target.tvOrderdetail016 = null;
    target.tvOrderdetail017 = null;
    target.tvOrderdetail0170 = null;
    target.tvOrderdetail018 = null;
    target.tvOrderdetail019 = null;
    target.tvOrderdetail020 = null;
    target.tvOrderdetail21 = null;
    target.loading = null;
    target.ll021 = null;
    target.ll09 = null;
  }
}

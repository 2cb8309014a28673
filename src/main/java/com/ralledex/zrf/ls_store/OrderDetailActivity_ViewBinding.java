/*
 * Binds the views of OrderDetailActivity's layout to its fields and releases them again, following
 * ButterKnife's Unbinder contract. A constructor looks up each view id in a root view once and
 * assigns the cast result straight into the activity's fields. The bound activity is the only
 * state kept. unbind later nulls the same fields and drops that reference, so the object is used
 * in order: construct once, then unbind once.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and its null value is
   * what marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root. It therefore needs an activity whose window
   * already contains every view looked up below, as after setContentView.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType, which throws if the id is absent from source
   * or the view is not of the requested class. The quoted field name only feeds that error
   * message. One failed lookup fails the whole binding rather than leaving a single field null.
   * Adding a field means adding its line here and its null assignment in unbind.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.tvOrderdetail01 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_01, "field 'tvOrderdetail01'", TextView.class);
    target.tvOrderdetail02 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_02, "field 'tvOrderdetail02'", TextView.class);
    target.tvOrderdetail03 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_03, "field 'tvOrderdetail03'", TextView.class);
    target.tvOrderdetail04 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_04, "field 'tvOrderdetail04'", TextView.class);
    target.tvOrderdetail05 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_05, "field 'tvOrderdetail05'", TextView.class);
    // The product list is looked up as MyListView, so the layout element with this id must be that
    // class or a subclass of it.
    target.gvProduct = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gvProduct'", MyListView.class);
    target.tvOrderdetail06 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_06, "field 'tvOrderdetail06'", TextView.class);
    target.tvOrderdetail07 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_07, "field 'tvOrderdetail07'", TextView.class);
    target.tvOrderdetail07_1 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_07_1, "field 'tvOrderdetail07_1'", TextView.class);
    target.tvOrderdetail08 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_08, "field 'tvOrderdetail08'", TextView.class);
    target.tvOrderdetail09 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_09, "field 'tvOrderdetail09'", TextView.class);
    target.tvOrderdetail010 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_010, "field 'tvOrderdetail010'", TextView.class);
    target.tvOrderdetail011 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_011, "field 'tvOrderdetail011'", TextView.class);
    target.tvOrderdetail012 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_012, "field 'tvOrderdetail012'", TextView.class);
    target.tvOrderdetail013 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_013, "field 'tvOrderdetail013'", TextView.class);
    target.tvOrderdetail014 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_014, "field 'tvOrderdetail014'", TextView.class);
    target.tvOrderdetail015 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_015, "field 'tvOrderdetail015'", TextView.class);
    target.tvOrderdetail0151 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_0151, "field 'tvOrderdetail0151'", TextView.class);
    target.tvOrderdetail016 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_016, "field 'tvOrderdetail016'", TextView.class);
    target.tvOrderdetail017 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_017, "field 'tvOrderdetail017'", TextView.class);
    target.tvOrderdetail018 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_018, "field 'tvOrderdetail018'", TextView.class);
    target.tvOrderdetail019 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_019, "field 'tvOrderdetail019'", TextView.class);
    target.tvOrderdetail020 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_020, "field 'tvOrderdetail020'", TextView.class);
    target.tvOrder0001 = Utils.findRequiredViewAsType(source, R.id.tv_order00_01, "field 'tvOrder0001'", TextView.class);
    target.tvOrderdetail0170 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_017_0, "field 'tvOrderdetail0170'", TextView.class);
    target.llFp1 = Utils.findRequiredViewAsType(source, R.id.ll_fp1, "field 'llFp1'", LinearLayout.class);
    target.tvOrderdetail0111 = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_011_1, "field 'tvOrderdetail0111'", TextView.class);
    target.llFp2 = Utils.findRequiredViewAsType(source, R.id.ll_fp2, "field 'llFp2'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so that this.target can be nulled before the fields are
    // cleared. A second call then finds null and throws instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the activity's references to its views. Any later read of
    // these fields from the activity gets null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivTopbar01 = null;
    target.tvRight = null;
    target.llFb = null;
    target.tvOrderdetail01 = null;
    target.tvOrderdetail02 = null;
    target.tvOrderdetail03 = null;
    target.tvOrderdetail04 = null;
    target.tvOrderdetail05 = null;
    target.gvProduct = null;
    target.tvOrderdetail06 = null;
    target.tvOrderdetail07 = null;
    target.tvOrderdetail07_1 = null;
    target.tvOrderdetail08 = null;
    target.tvOrderdetail09 = null;
    target.tvOrderdetail010 = null;
    target.tvOrderdetail011 = null;
    target.tvOrderdetail012 = null;
    target.tvOrderdetail013 = null;
    target.tvOrderdetail014 = null;
    target.tvOrderdetail015 = null;
    target.tvOrderdetail0151 = null;
    target.tvOrderdetail016 = null;
    target.tvOrderdetail017 = null;
    target.tvOrderdetail018 = null;
    target.tvOrderdetail019 = null;
    target.tvOrderdetail020 = null;
    target.tvOrder0001 = null;
    target.tvOrderdetail0170 = null;
    target.llFp1 = null;
    target.tvOrderdetail0111 = null;
    target.llFp2 = null;
    target.loading = null;
  }
}

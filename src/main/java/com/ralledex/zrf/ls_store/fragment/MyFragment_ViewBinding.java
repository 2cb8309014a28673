/*
 * Copies the views of MyFragment's layout into the fragment's fields, then releases them again.
 * The constructor looks up sixteen ids in the given root view and assigns each view to the
 * matching field. unbind later sets every one of those fields back to null. The two lists must
 * stay in step, so a field added to one has to be added to the other.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralledex.zrf.custormerview.CustomerScrollView;
import com.ralledex.zrf.custormerview.MyListView;
import com.ralledex.zrf.ls_store.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * Must run on the UI thread. source is the fragment's inflated root, and every id below has to
   * exist in it with a compatible view type.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name is what that error message reports.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // R.id.data is bound to lv, so the layout's view with that id must be a MyListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.data, "field 'lv'", MyListView.class);
    target.tvUserinfotop01 = Utils.findRequiredViewAsType(source, R.id.tv_userinfotop_01, "field 'tvUserinfotop01'", TextView.class);
    target.ivLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'ivLogo1'", ImageView.class);
    target.tvUserinfotop02 = Utils.findRequiredViewAsType(source, R.id.tv_userinfotop_02, "field 'tvUserinfotop02'", TextView.class);
    target.includeUseinfotop1 = Utils.findRequiredViewAsType(source, R.id.include_useinfotop1, "field 'includeUseinfotop1'", LinearLayout.class);
    target.ivLogookLogo = Utils.findRequiredViewAsType(source, R.id.iv_logook_logo, "field 'ivLogookLogo'", ImageView.class);
    target.ivLogookLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_logook_logo_1, "field 'ivLogookLogo1'", ImageView.class);
    target.tvLogookUserinfotop01 = Utils.findRequiredViewAsType(source, R.id.tv_logook_userinfotop_01, "field 'tvLogookUserinfotop01'", TextView.class);
    target.tvLogookUserinfotop02 = Utils.findRequiredViewAsType(source, R.id.tv_logook_userinfotop_02, "field 'tvLogookUserinfotop02'", TextView.class);
    target.includeUseinfotopLoginok = Utils.findRequiredViewAsType(source, R.id.include_useinfotop_loginok, "field 'includeUseinfotopLoginok'", LinearLayout.class);
    target.tvUserinfotop101 = Utils.findRequiredViewAsType(source, R.id.tv_userinfotop1_01, "field 'tvUserinfotop101'", TextView.class);
    target.tvUserinfotop102 = Utils.findRequiredViewAsType(source, R.id.tv_userinfotop1_02, "field 'tvUserinfotop102'", TextView.class);
    target.tvUserinfotop103 = Utils.findRequiredViewAsType(source, R.id.tv_userinfotop1_03, "field 'tvUserinfotop103'", TextView.class);
    target.llLogook = Utils.findRequiredViewAsType(source, R.id.ll_logook, "field 'llLogook'", LinearLayout.class);
    target.cus = Utils.findRequiredViewAsType(source, R.id.cus, "field 'cus'", CustomerScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the views are dropped.
    MyFragment target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.lv = null;
    target.tvUserinfotop01 = null;
    target.ivLogo1 = null;
    target.tvUserinfotop02 = null;
    target.includeUseinfotop1 = null;
    target.ivLogookLogo = null;
    target.ivLogookLogo1 = null;
    target.tvLogookUserinfotop01 = null;
    target.tvLogookUserinfotop02 = null;
    target.includeUseinfotopLoginok = null;
    target.tvUserinfotop101 = null;
    target.tvUserinfotop102 = null;
    target.tvUserinfotop103 = null;
    target.llLogook = null;
    target.cus = null;
  }
}

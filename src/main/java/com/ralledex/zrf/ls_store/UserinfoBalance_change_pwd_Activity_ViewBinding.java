/*
 * Fills and clears the @BindView fields of UserinfoBalance_change_pwd_Activity, including the
 * three XEditText password inputs. Each lookup is done once, in the constructor. unbind sets every
 * bound field back to null and can succeed only once per binding.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;

public class UserinfoBalance_change_pwd_Activity_ViewBinding implements Unbinder {
  private UserinfoBalance_change_pwd_Activity target;

  /**
   * Searches from the window's decor view, the root of everything the activity shows.
   */
  @UiThread
  public UserinfoBalance_change_pwd_Activity_ViewBinding(UserinfoBalance_change_pwd_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserinfoBalance_change_pwd_Activity_ViewBinding(UserinfoBalance_change_pwd_Activity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the named class. The quoted field name
    // appears in the error thrown if the id is missing or the view has another type, so a layout
    // without et_oldpwd fails at bind time rather than on click.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
    target.ivUserinfobalanceBindtel01 = Utils.findRequiredViewAsType(source, R.id.iv_userinfobalance_bindtel_01, "field 'ivUserinfobalanceBindtel01'", ImageView.class);
    target.btBottomzf01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomzf_01, "field 'btBottomzf01'", Button.class);
    target.etOldpwd = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", XEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", XEditText.class);
    target.etConfirmpwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd, "field 'etConfirmpwd'", XEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserinfoBalance_change_pwd_Activity target = this.target;
    // target is read and cleared before the fields are nulled, so a repeat call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llFb = null;
    target.activityFirst = null;
    target.ivUserinfobalanceBindtel01 = null;
    target.btBottomzf01 = null;
    target.etOldpwd = null;
    target.etPwd = null;
    target.etConfirmpwd = null;
  }
}

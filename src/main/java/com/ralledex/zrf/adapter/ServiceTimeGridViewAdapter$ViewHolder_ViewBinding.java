/*
 * Butter Knife view binding for ServiceTimeGridViewAdapter.ViewHolder. The constructor looks up
 * each required view in the inflated row and assigns it to the holder's fields, and unbind clears
 * those fields and forgets the holder.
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

public class ServiceTimeGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null the holder's view references; it becomes null after the first
   * unbind.
   */
  private ServiceTimeGridViewAdapter.ViewHolder target;

  @UiThread
  public ServiceTimeGridViewAdapter$ViewHolder_ViewBinding(ServiceTimeGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout, and the quoted field name
    // is used in that error message.
    target.tvOffDay = Utils.findRequiredViewAsType(source, R.id.tv_off_day, "field 'tvOffDay'", TextView.class);
    target.tvOffWeek = Utils.findRequiredViewAsType(source, R.id.tv_off_week, "field 'tvOffWeek'", TextView.class);
    target.llTimeoffTop = Utils.findRequiredViewAsType(source, R.id.ll_timeoff_top, "field 'llTimeoffTop'", LinearLayout.class);
    target.tvOffTime = Utils.findRequiredViewAsType(source, R.id.tv_off_time, "field 'tvOffTime'", TextView.class);
    target.llTimeoffBottom = Utils.findRequiredViewAsType(source, R.id.ll_timeoff_bottom, "field 'llTimeoffBottom'", LinearLayout.class);
    target.ivTj = Utils.findRequiredViewAsType(source, R.id.iv_tj, "field 'ivTj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTimeGridViewAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than silently doing nothing, because target was cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOffDay = null;
    target.tvOffWeek = null;
    target.llTimeoffTop = null;
    target.tvOffTime = null;
    target.llTimeoffBottom = null;
    target.ivTj = null;
  }
}

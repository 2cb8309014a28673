/*
 * Connects a SalonBeauticianAdAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up the image and four text views by id, and a missing view or a wrong type makes the
 * lookup throw. unbind clears those fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.ralledex.zrf.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralledex.zrf.ls_store.R;

public class SalonBeauticianAdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalonBeauticianAdAdapter.ViewHolder target;

  @UiThread
  public SalonBeauticianAdAdapter$ViewHolder_ViewBinding(SalonBeauticianAdAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be found or
    // cast.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_homead_01, "field 'iv01'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_homead_01, "field 'tv01'", TextView.class);
    target.tv011 = Utils.findRequiredViewAsType(source, R.id.tv_homead_011, "field 'tv011'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_homead_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_homead_03, "field 'tv03'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalonBeauticianAdAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding keeps no reference to the holder.
    this.target = null;

    target.iv01 = null;
    target.tv01 = null;
    target.tv011 = null;
    target.tv02 = null;
    target.tv03 = null;
  }
}

/*
 * Binds the views of an AddTaxAptitudeActivity layout to the activity's fields and clears them
 * again. The single-argument constructor uses the window's decor view as the search root and
 * passes it to the two-argument constructor. That constructor looks up each id once. unbind may
 * run only once, because it nulls the stored target and any later call throws.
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

public class AddTaxAptitudeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private AddTaxAptitudeActivity target;

  @UiThread
  public AddTaxAptitudeActivity_ViewBinding(AddTaxAptitudeActivity target) {
    // The decor view is the root of the whole window, so it can find any id in the content layout,
    // but only after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaxAptitudeActivity_ViewBinding(AddTaxAptitudeActivity target, View source) {
    this.target = target;

    // Each lookup searches the source view for the id and casts the result to the given class. If
    // the view is missing or has the wrong type, the lookup throws an exception, and the quoted
    // field description names the failing field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.etAddinvoice01 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_01, "field 'etAddinvoice01'", EditText.class);
    target.etAddinvoice02 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_02, "field 'etAddinvoice02'", EditText.class);
    target.etAddinvoice03 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_03, "field 'etAddinvoice03'", EditText.class);
    // The lookups do not depend on each other, so their order does not matter; this LinearLayout
    // is bound next to the third text field, as an ordinary required view.
    target.llAddinvoice03 = Utils.findRequiredViewAsType(source, R.id.ll_addinvoice_03, "field 'llAddinvoice03'", LinearLayout.class);
    target.etAddinvoice04 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_04, "field 'etAddinvoice04'", EditText.class);
    target.etAddinvoice05 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_05, "field 'etAddinvoice05'", EditText.class);
    target.etAddinvoice06 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_06, "field 'etAddinvoice06'", EditText.class);
    target.etAddinvoice07 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_07, "field 'etAddinvoice07'", EditText.class);
    target.etAddinvoice08 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_08, "field 'etAddinvoice08'", EditText.class);
    target.btBottomzf01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomzf_01, "field 'btBottomzf01'", Button.class);
    target.etAddinvoice09 = Utils.findRequiredViewAsType(source, R.id.et_addinvoice_09, "field 'etAddinvoice09'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTaxAptitudeActivity target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first, so any later unbind hits the check above even if
    // clearing the fields below is interrupted.
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to its views after the
    // bindings are torn down.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llFb = null;
    target.textView = null;
    target.etAddinvoice01 = null;
    target.etAddinvoice02 = null;
    target.etAddinvoice03 = null;
    target.llAddinvoice03 = null;
    target.etAddinvoice04 = null;
    target.etAddinvoice05 = null;
    target.etAddinvoice06 = null;
    target.etAddinvoice07 = null;
    target.etAddinvoice08 = null;
    target.btBottomzf01 = null;
    target.etAddinvoice09 = null;
  }
}

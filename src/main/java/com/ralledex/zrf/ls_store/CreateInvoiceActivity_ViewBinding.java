/*
 * Binds and releases the view fields of CreateInvoiceActivity by id. The one-argument constructor
 * uses the window's decor view as the lookup root and delegates to the two-argument constructor,
 * which assigns every field marked with @BindView, each cast to its declared widget type. unbind
 * sets the same fields and its own target reference to null, so a second call throws instead of
 * silently running again. The fields set here must keep matching the annotated fields in the
 * activity, since they are accessed directly by name.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreateInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private CreateInvoiceActivity target;

  @UiThread
  public CreateInvoiceActivity_ViewBinding(CreateInvoiceActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set before binding, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateInvoiceActivity_ViewBinding(CreateInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes ButterKnife throw,
    // using the quoted field description in its message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    target.rbInvoice101 = Utils.findRequiredViewAsType(source, R.id.rb_invoice1_01, "field 'rbInvoice101'", RadioButton.class);
    target.rbInvoice104 = Utils.findRequiredViewAsType(source, R.id.rb_invoice1_04, "field 'rbInvoice104'", RadioButton.class);
    target.rgInvoice01 = Utils.findRequiredViewAsType(source, R.id.rg_invoice_01, "field 'rgInvoice01'", RadioGroup.class);
    target.rbInvoice201 = Utils.findRequiredViewAsType(source, R.id.rb_invoice2_01, "field 'rbInvoice201'", RadioButton.class);
    target.rbInvoice202 = Utils.findRequiredViewAsType(source, R.id.rb_invoice2_02, "field 'rbInvoice202'", RadioButton.class);
    target.rgInvoice02 = Utils.findRequiredViewAsType(source, R.id.rg_invoice_02, "field 'rgInvoice02'", RadioGroup.class);
    target.etCommpanyname = Utils.findRequiredViewAsType(source, R.id.et_commpanyname, "field 'etCommpanyname'", EditText.class);
    target.llCommpanyname = Utils.findRequiredViewAsType(source, R.id.ll_commpanyname, "field 'llCommpanyname'", LinearLayout.class);
    target.rbInvoice301 = Utils.findRequiredViewAsType(source, R.id.rb_invoice3_01, "field 'rbInvoice301'", RadioButton.class);
    target.rbInvoice302 = Utils.findRequiredViewAsType(source, R.id.rb_invoice3_02, "field 'rbInvoice302'", RadioButton.class);
    target.rgInvoice03 = Utils.findRequiredViewAsType(source, R.id.rg_invoice_03, "field 'rgInvoice03'", RadioGroup.class);
    target.llAddZzfp = Utils.findRequiredViewAsType(source, R.id.ll_add_zzfp, "field 'llAddZzfp'", LinearLayout.class);
    target.tvAddinvoice0201 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice02_01, "field 'tvAddinvoice0201'", TextView.class);
    target.tvAddinvoice0202 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice02_02, "field 'tvAddinvoice0202'", TextView.class);
    target.tvAddinvoice0203 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice02_03, "field 'tvAddinvoice0203'", TextView.class);
    target.llAddinvoice0203 = Utils.findRequiredViewAsType(source, R.id.ll_addinvoice02_03, "field 'llAddinvoice0203'", LinearLayout.class);
    target.tvAddinvoice0204 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice02_04, "field 'tvAddinvoice0204'", TextView.class);
    target.tvAddinvoice0205 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice02_05, "field 'tvAddinvoice0205'", TextView.class);
    target.tvAddinvoice0206 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice02_06, "field 'tvAddinvoice0206'", TextView.class);
    target.tvAddinvoice0301 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice03_01, "field 'tvAddinvoice0301'", TextView.class);
    target.tvAddinvoice0302 = Utils.findRequiredViewAsType(source, R.id.tv_addinvoice03_02, "field 'tvAddinvoice0302'", TextView.class);
    target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
    target.llAddZzszyfp = Utils.findRequiredViewAsType(source, R.id.ll_add_zzszyfp, "field 'llAddZzszyfp'", LinearLayout.class);
    target.btBottomzf01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomzf_01, "field 'btBottomzf01'", Button.class);
    target.llFptd = Utils.findRequiredViewAsType(source, R.id.ll_fptd, "field 'llFptd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before anything else is what lets a repeated call
    // detect the cleared state.
    CreateInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once they are no longer
    // needed.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llFb = null;
    target.rbInvoice101 = null;
    target.rbInvoice104 = null;
    target.rgInvoice01 = null;
    target.rbInvoice201 = null;
    target.rbInvoice202 = null;
    target.rgInvoice02 = null;
    target.etCommpanyname = null;
    target.llCommpanyname = null;
    target.rbInvoice301 = null;
    target.rbInvoice302 = null;
    target.rgInvoice03 = null;
    target.llAddZzfp = null;
    target.tvAddinvoice0201 = null;
    target.tvAddinvoice0202 = null;
    target.tvAddinvoice0203 = null;
    target.llAddinvoice0203 = null;
    target.tvAddinvoice0204 = null;
    target.tvAddinvoice0205 = null;
    target.tvAddinvoice0206 = null;
    target.tvAddinvoice0301 = null;
    target.tvAddinvoice0302 = null;
    target.activityFirst = null;
    target.llAddZzszyfp = null;
    target.btBottomzf01 = null;
    target.llFptd = null;
  }
}

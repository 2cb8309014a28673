/*
 * Binds eleven views of a RegisterActivity from a root view into its fields: a checkbox, the root
 * layout, the header, four input fields and the submit button. The first two inputs are plain
 * EditText, and the last two are XEditText. Every lookup is required and checks the view's type,
 * so the layout must declare exactly these widget classes for these ids. No listeners are attached
 * here. unbind nulls all eleven fields and throws if it runs again.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xw.repo.XEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // The checkbox is bound first, but order does not matter, because each lookup searches
        // source on its own.
        target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cbRegister'", CheckBox.class);
        target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The first two inputs are checked as EditText, so an XEditText in the layout also passes
        // as long as it extends EditText.
        target.etRegister01 = Utils.findRequiredViewAsType(source, R.id.et_register_01, "field 'etRegister01'", EditText.class);
        target.etRegister02 = Utils.findRequiredViewAsType(source, R.id.et_register_02, "field 'etRegister02'", EditText.class);
        // These two inputs must be XEditText, so a plain EditText here would fail the type check.
        target.etRegister03 = Utils.findRequiredViewAsType(source, R.id.et_register_03, "field 'etRegister03'", XEditText.class);
        target.etRegister04 = Utils.findRequiredViewAsType(source, R.id.et_register_04, "field 'etRegister04'", XEditText.class);
        // The submit button uses the same bt_bottomzf_01 id as PayActivity's pay button.
        target.btBottomzf01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomzf_01, "field 'btBottomzf01'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbRegister = null;
        target.activityFirst = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.llFb = null;
        target.tvRight = null;
        target.etRegister01 = null;
        target.etRegister02 = null;
        target.etRegister03 = null;
        target.etRegister04 = null;
        target.btBottomzf01 = null;
    }
}

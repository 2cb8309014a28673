/*
 * Looks up the thirteen login-screen views of a LoginActivity in a root view and assigns each one
 * to the matching activity field, without attaching any listeners. Every lookup is required and
 * checks the view's type, so a missing id or a different widget class in the layout throws during
 * construction. unbind nulls the same thirteen fields and refuses to run a second time.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xw.repo.XEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the activity's decor view as the search root, so this must be created after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source on its own, so the order of these assignments does not matter.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        // Both input fields are bound as XEditText, so the layout has to declare that widget class
        // for these ids.
        target.etLogin00 = Utils.findRequiredViewAsType(source, R.id.et_login_00, "field 'etLogin00'", XEditText.class);
        target.etLogin01 = Utils.findRequiredViewAsType(source, R.id.et_login_01, "field 'etLogin01'", XEditText.class);
        target.tvLogin02 = Utils.findRequiredViewAsType(source, R.id.tv_login_02, "field 'tvLogin02'", TextView.class);
        target.tvLogin04 = Utils.findRequiredViewAsType(source, R.id.tv_login_04, "field 'tvLogin04'", TextView.class);
        target.tvLogin05 = Utils.findRequiredViewAsType(source, R.id.tv_login_05, "field 'tvLogin05'", TextView.class);
        // The three radio buttons and their group are bound separately, so the activity can read a
        // single button or the group's checked id.
        target.rbLogin01 = Utils.findRequiredViewAsType(source, R.id.rb_login_01, "field 'rbLogin01'", RadioButton.class);
        target.rbLogin02 = Utils.findRequiredViewAsType(source, R.id.rb_login_02, "field 'rbLogin02'", RadioButton.class);
        target.rbLogin03 = Utils.findRequiredViewAsType(source, R.id.rb_login_03, "field 'rbLogin03'", RadioButton.class);
        target.rgLogin01 = Utils.findRequiredViewAsType(source, R.id.rg_login_01, "field 'rgLogin01'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llFb = null;
        target.etLogin00 = null;
        target.etLogin01 = null;
        target.tvLogin02 = null;
        target.tvLogin04 = null;
        target.tvLogin05 = null;
        target.rbLogin01 = null;
        target.rbLogin02 = null;
        target.rbLogin03 = null;
        target.rgLogin01 = null;
    }
}

/*
 * ButterKnife Unbinder for EditSkinLableActivity. It binds eight views by id to the activity's
 * fields and wires no click listeners, so unbind() only nulls those fields and marks the binding
 * as cleared.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditSkinLableActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private EditSkinLableActivity target;

    @UiThread
    public EditSkinLableActivity_ViewBinding(EditSkinLableActivity target) {
        // Binding searches the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSkinLableActivity_ViewBinding(EditSkinLableActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing from the layout or the view is not of the
        // expected class.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.layoutSkinlable = Utils.findRequiredViewAsType(source, R.id.layout_skinlable, "field 'layoutSkinlable'", TextInputLayout.class);
        target.etSkinlable = Utils.findRequiredViewAsType(source, R.id.et_skinlable, "field 'etSkinlable'", EditText.class);
        target.btBottomXyb01 = Utils.findRequiredViewAsType(source, R.id.bt_bottom_xyb_01, "field 'btBottomXyb01'", Button.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSkinLableActivity target = this.target;
        // A repeated call fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With no listeners to remove, clearing these fields releases every reference the binding
        // created.
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.layoutSkinlable = null;
        target.etSkinlable = null;
        target.btBottomXyb01 = null;
        target.llFb = null;
        target.ivTopbar01 = null;
    }
}

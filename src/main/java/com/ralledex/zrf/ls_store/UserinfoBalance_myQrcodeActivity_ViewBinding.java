/*
 * Attaches the my-QR-code screen's views to fields of UserinfoBalance_myQrcodeActivity, and
 * detaches them in unbind. Views are found by id under the given source, or under the window's
 * decor view for the one-argument constructor. Each must exist and match the field's class,
 * otherwise construction throws. After unbind the six fields are null, and any further unbind
 * throws IllegalStateException.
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

public class UserinfoBalance_myQrcodeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind; null afterwards.
     */
    private UserinfoBalance_myQrcodeActivity target;

    @UiThread
    public UserinfoBalance_myQrcodeActivity_ViewBinding(UserinfoBalance_myQrcodeActivity target) {
        // Searches the full window, so the activity's layout must be inflated first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserinfoBalance_myQrcodeActivity_ViewBinding(UserinfoBalance_myQrcodeActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        // The image view with id iv_myqr_code_01 is stored in ivMyqrCode01, where the activity can
        // set the code image.
        target.ivMyqrCode01 = Utils.findRequiredViewAsType(source, R.id.iv_myqr_code_01, "field 'ivMyqrCode01'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserinfoBalance_myQrcodeActivity target = this.target;
        // Throwing on a null target keeps unbind to a single effective call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llFb = null;
        target.ivTopbar01 = null;
        target.ivMyqrCode01 = null;
    }
}

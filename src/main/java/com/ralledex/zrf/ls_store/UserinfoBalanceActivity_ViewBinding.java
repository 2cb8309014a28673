/*
 * Binds the balance screen's views to fields of UserinfoBalanceActivity and releases them in
 * unbind. These are the title bar, a list, a BGARefreshLayout pull-to-refresh widget and a bottom
 * button. Each view is found by id in the source view and cast to the field's type. If one is
 * absent or has another class, the constructor throws with the field name in the message. Only the
 * first unbind succeeds; later calls throw.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class UserinfoBalanceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the sign that the bindings are
     * still live.
     */
    private UserinfoBalanceActivity target;

    @UiThread
    public UserinfoBalanceActivity_ViewBinding(UserinfoBalanceActivity target) {
        // Uses the decor view as the search root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserinfoBalanceActivity_ViewBinding(UserinfoBalanceActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", ListView.class);
        // The view with id refreshLayout must be a BGARefreshLayout, or the type check throws.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.btBottomzf01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomzf_01, "field 'btBottomzf01'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserinfoBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binder no longer references the activity once unbind
        // returns.
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.llFb = null;
        target.data = null;
        target.refreshLayout = null;
        target.btBottomzf01 = null;
    }
}

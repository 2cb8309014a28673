/*
 * Binds eight views of an OrderListActivity from a root view into its fields: the root layout, the
 * header views, a ListView and a BGARefreshLayout. Every lookup is required and checks the view's
 * type, so an id missing from the layout, or a view of another class, throws during construction.
 * unbind nulls the eight fields and may be called only once.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Searches the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        // The root layout itself is looked up as activity_first and must be a LinearLayout.
        target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        // The gv_product view is bound as a ListView, so the layout has to use ListView or a
        // subclass of it for that id.
        target.gvProduct = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gvProduct'", ListView.class);
        // The refresh wrapper has to be a BGARefreshLayout from the bingoogolapple library for the
        // type check to pass.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityFirst = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivTopbar01 = null;
        target.tvRight = null;
        target.llFb = null;
        target.gvProduct = null;
        target.refreshLayout = null;
    }
}

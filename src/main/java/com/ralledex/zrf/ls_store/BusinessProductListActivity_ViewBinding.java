/*
 * ButterKnife Unbinder for BusinessProductListActivity. It binds the title bar views, the refresh
 * layout, the loading layout and the grid to the activity's fields, and wires the left image's
 * click to onViewClicked(). unbind() nulls them and removes that one listener. It may be called
 * only once.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class BusinessProductListActivity_ViewBinding implements Unbinder {
    private BusinessProductListActivity target;

    /**
     * The only clickable view, kept so that unbind can remove its listener.
     */
    private View ivLeftView;

    @UiThread
    public BusinessProductListActivity_ViewBinding(BusinessProductListActivity target) {
        // The lookups search the window's decor view, so the content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessProductListActivity_ViewBinding(final BusinessProductListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This onViewClicked takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessProductListActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.llFb = null;
        target.mRefreshLayout = null;
        target.loading = null;
        target.gv = null;

        // The listener captures target, so it is removed to release the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}

/*
 * Binds the skin manager fragment's views to fields of SkinManagerFragment and releases them in
 * unbind. These are the logo, title, a list with a pull-to-refresh layout, and a loading layout.
 * The source view passed in must be the fragment's inflated root, since every id is looked up
 * under it. Each must exist with the expected class or the constructor throws. unbind nulls all
 * six fields and may run only once.
 */
package com.ralledex.zrf.ls_store.fragment;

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
import com.weavey.loading.lib.LoadingLayout;

import com.ralledex.zrf.ls_store.R;

public class SkinManagerFragment_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor; unbind reads it, then drops it.
     */
    private SkinManagerFragment target;

    @UiThread
    public SkinManagerFragment_ViewBinding(SkinManagerFragment target, View source) {
        this.target = target;

        // Views are found under source only, not under the activity, so the root passed in must
        // contain all six ids.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        // loading must be a LoadingLayout from the external loading library.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkinManagerFragment target = this.target;
        // Throwing on a second unbind shows that bindings were cleared twice instead of silently
        // ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvTitle = null;
        target.llFb = null;
        target.data = null;
        target.refreshLayout = null;
        target.loading = null;
    }
}

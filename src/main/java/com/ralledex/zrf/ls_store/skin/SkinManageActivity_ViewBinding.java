/*
 * Wires seven view fields of the skin-management activity to views found under a root view and
 * clears them on unbind. These include a pull-to-refresh layout, a list and a loading layout. The
 * one-argument constructor searches from the window's decor view; the two-argument one accepts any
 * root. A binding can be unbound only once.
 */
package com.ralledex.zrf.ls_store.skin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import com.ralledex.zrf.ls_store.R;

public class SkinManageActivity_ViewBinding implements Unbinder {
    private SkinManageActivity target;

    @UiThread
    public SkinManageActivity_ViewBinding(SkinManageActivity target) {
        // The content view must already be set so that these ids can be found under the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkinManageActivity_ViewBinding(SkinManageActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.llSkintop = Utils.findRequiredViewAsType(source, R.id.ll_skintop, "field 'llSkintop'", RelativeLayout.class);
        // Field mRefreshLayout maps to id refreshLayout, and lv below maps to id data, so renaming
        // an id in the layout means changing these lines.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.data, "field 'lv'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkinManageActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLogo = null;
        target.llFb = null;
        target.llSkintop = null;
        target.mRefreshLayout = null;
        target.lv = null;
        target.loading = null;
    }
}

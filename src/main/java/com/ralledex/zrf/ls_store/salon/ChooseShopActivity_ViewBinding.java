/*
 * Looks up the activity's views by resource id, stores them in its fields, and clears those fields
 * again on unbind. Either constructor fills all seven fields at once from one root view. Unbind
 * may run only once and only after binding, since a second call finds target null and throws. The
 * binding keeps a reference to the activity until unbind runs.
 */
package com.ralledex.zrf.ls_store.salon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.weavey.loading.lib.LoadingLayout;

import com.ralledex.zrf.ls_store.R;

public class ChooseShopActivity_ViewBinding implements Unbinder {
    private ChooseShopActivity target;

    @UiThread
    public ChooseShopActivity_ViewBinding(ChooseShopActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseShopActivity_ViewBinding(ChooseShopActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is of another class;
        // the quoted text names the field in that error.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail fast at the check
        // above.
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivTopbar01 = null;
        target.tvRight = null;
        target.llFb = null;
        target.loading = null;
        target.lv = null;
    }
}

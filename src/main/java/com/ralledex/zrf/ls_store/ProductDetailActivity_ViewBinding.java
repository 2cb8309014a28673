/*
 * Binds eight views of a ProductDetailActivity from a root view into its fields: the back icon,
 * the root layout, a ListView, a LoadingLayout and the bottom cart bar. The cart bar has a submit
 * button, a money label, a BGABadgeImageView and the ll_gocart container. Each lookup is required
 * and checks the view's type. unbind nulls the eight fields and may run only once.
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
import cn.bingoogolapple.badgeview.BGABadgeImageView;
import com.weavey.loading.lib.LoadingLayout;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Searches the decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
        // The list's id is just lv, so it must be unique within the searched view tree for the
        // lookup to find this list.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        // The loading wrapper must be a LoadingLayout from the weavey library for the type check
        // to pass.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        target.btBottomJrgwcLjxdTjdd = Utils.findRequiredViewAsType(source, R.id.bt_bottom_jrgwc_ljxd_tjdd, "field 'btBottomJrgwcLjxdTjdd'", Button.class);
        target.tvBottomJrgwcLjxdMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_jrgwc_ljxd_money, "field 'tvBottomJrgwcLjxdMoney'", TextView.class);
        // The add-to-cart icon must be a BGABadgeImageView, a badge-capable image view, and not a
        // plain ImageView.
        target.ivBottomJrgwcLjxdAddpart = Utils.findRequiredViewAsType(source, R.id.iv_bottom_jrgwc_ljxd_addpart, "field 'ivBottomJrgwcLjxdAddpart'", BGABadgeImageView.class);
        target.llGocart = Utils.findRequiredViewAsType(source, R.id.ll_gocart, "field 'llGocart'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // Throws if bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.activityFirst = null;
        target.lv = null;
        target.loading = null;
        target.btBottomJrgwcLjxdTjdd = null;
        target.tvBottomJrgwcLjxdMoney = null;
        target.ivBottomJrgwcLjxdAddpart = null;
        target.llGocart = null;
    }
}

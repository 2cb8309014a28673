/*
 * ButterKnife Unbinder for BusinessProductDetailActivity. The constructor binds the list, loading
 * layout, bottom button, money text and badge image to the activity's fields. It sends clicks on
 * three views to target.onViewClicked(View). unbind() clears the fields and the listeners, and it
 * may run only once per binding.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.badgeview.BGABadgeImageView;
import com.weavey.loading.lib.LoadingLayout;

public class BusinessProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private BusinessProductDetailActivity target;

    /**
     * These are the clickable views, kept so that unbind can detach their listeners.
     */
    private View btBottomJrgwcLjxdTjddView;
    private View llGocartView;
    private View ivLeftView;

    @UiThread
    public BusinessProductDetailActivity_ViewBinding(BusinessProductDetailActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessProductDetailActivity_ViewBinding(final BusinessProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or the view's class does
        // not match.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_bottom_jrgwc_ljxd_tjdd, "field 'btBottomJrgwcLjxdTjdd' and method 'onViewClicked'");
        target.btBottomJrgwcLjxdTjdd = Utils.castView(view, R.id.bt_bottom_jrgwc_ljxd_tjdd, "field 'btBottomJrgwcLjxdTjdd'", Button.class);
        btBottomJrgwcLjxdTjddView = view;
        // Each listener is debounced, so a rapid second tap is ignored, and every listener routes
        // to the single onViewClicked(View).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBottomJrgwcLjxdMoney = Utils.findRequiredViewAsType(source, R.id.tv_bottom_jrgwc_ljxd_money, "field 'tvBottomJrgwcLjxdMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gocart, "field 'llGocart' and method 'onViewClicked'");
        target.llGocart = Utils.castView(view, R.id.ll_gocart, "field 'llGocart'", LinearLayout.class);
        llGocartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBottomJrgwcLjxdAddpart = Utils.findRequiredViewAsType(source, R.id.iv_bottom_jrgwc_ljxd_addpart, "field 'ivBottomJrgwcLjxdAddpart'", BGABadgeImageView.class);
        // iv_left is bound for its click only and is not assigned to any field, so unbind clears
        // only its listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessProductDetailActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.loading = null;
        target.btBottomJrgwcLjxdTjdd = null;
        target.tvBottomJrgwcLjxdMoney = null;
        target.llGocart = null;
        target.ivBottomJrgwcLjxdAddpart = null;

        // The listeners are removed because they capture target and would keep the activity
        // reachable from its views.
        btBottomJrgwcLjxdTjddView.setOnClickListener(null);
        btBottomJrgwcLjxdTjddView = null;
        llGocartView.setOnClickListener(null);
        llGocartView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}

/*
 * Binds GodRushOrderDetailActivity's views with Butter Knife. The constructor finds each bound id
 * in the root view, casts it to the field's type and stores it on the activity. It also attaches
 * debounced click listeners to the four clickable views, and each listener forwards to
 * onViewClicked. unbind detaches those listeners and nulls every field, and it may run only once
 * per binding.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Holds the activity and the four clickable views from binding until unbind.
 */
public class GodRushOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is how a second unbind is detected.
     */
    private GodRushOrderDetailActivity target;

    /**
     * These four views are kept only so unbind can clear their listeners.
     */
    private View ivLeftView;
    private View tvScddView;
    private View tvZcgmView;
    private View tvJxzfView;

    @UiThread
    public GodRushOrderDetailActivity_ViewBinding(GodRushOrderDetailActivity target) {
        // Binds against the window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GodRushOrderDetailActivity_ViewBinding(final GodRushOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        // castView fails with the same description if the view is not an ImageView.
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Rapid repeated clicks are filtered before they reach onViewClicked, so a double tap does
        // not open two dialogs or two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler need no kept reference, so one call finds and casts them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
        target.ivSp = Utils.findRequiredViewAsType(source, R.id.iv_sp, "field 'ivSp'", ImageView.class);
        target.tvSpmc = Utils.findRequiredViewAsType(source, R.id.tv_spmc, "field 'tvSpmc'", TextView.class);
        target.tvSpxh = Utils.findRequiredViewAsType(source, R.id.tv_spxh, "field 'tvSpxh'", TextView.class);
        target.tvYxqz = Utils.findRequiredViewAsType(source, R.id.tv_yxqz, "field 'tvYxqz'", TextView.class);
        target.tvSpjg = Utils.findRequiredViewAsType(source, R.id.tv_spjg, "field 'tvSpjg'", TextView.class);
        target.tvSpsl = Utils.findRequiredViewAsType(source, R.id.tv_spsl, "field 'tvSpsl'", TextView.class);
        target.tvSjmc = Utils.findRequiredViewAsType(source, R.id.tv_sjmc, "field 'tvSjmc'", TextView.class);
        target.tvSjdz = Utils.findRequiredViewAsType(source, R.id.tv_sjdz, "field 'tvSjdz'", TextView.class);
        target.tvSjdh = Utils.findRequiredViewAsType(source, R.id.tv_sjdh, "field 'tvSjdh'", TextView.class);
        target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
        target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
        target.tvDdzt = Utils.findRequiredViewAsType(source, R.id.tv_ddzt, "field 'tvDdzt'", TextView.class);
        target.tvZffs = Utils.findRequiredViewAsType(source, R.id.tv_zffs, "field 'tvZffs'", TextView.class);
        target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
        target.tvCpje = Utils.findRequiredViewAsType(source, R.id.tv_cpje, "field 'tvCpje'", TextView.class);
        target.tvDkje = Utils.findRequiredViewAsType(source, R.id.tv_dkje, "field 'tvDkje'", TextView.class);
        target.tvSjzf = Utils.findRequiredViewAsType(source, R.id.tv_sjzf, "field 'tvSjzf'", TextView.class);
        // The delete view uses the same find, cast, keep and listen steps as the back button.
        view = Utils.findRequiredView(source, R.id.tv_scdd, "field 'tvScdd' and method 'onViewClicked'");
        target.tvScdd = Utils.castView(view, R.id.tv_scdd, "field 'tvScdd'", TextView.class);
        tvScddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The buy-again view is bound the same way and forwards to the same handler.
        view = Utils.findRequiredView(source, R.id.tv_zcgm, "field 'tvZcgm' and method 'onViewClicked'");
        target.tvZcgm = Utils.castView(view, R.id.tv_zcgm, "field 'tvZcgm'", TextView.class);
        tvZcgmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The continue-pay view is bound the same way, and onViewClicked tells the four apart by
        // id.
        view = Utils.findRequiredView(source, R.id.tv_jxzf, "field 'tvJxzf' and method 'onViewClicked'");
        target.tvJxzf = Utils.castView(view, R.id.tv_jxzf, "field 'tvJxzf'", TextView.class);
        tvJxzfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup is independent, so the order of these last bindings does not matter.
        target.tvYxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tvYxq'", TextView.class);
        target.tvZt = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'tvZt'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GodRushOrderDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, so the guard above trips on any later call.
        this.target = null;

        // Drops the activity's references to its views, so code that touches a bound field after
        // unbind gets a NullPointerException.
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivTopbar01 = null;
        target.tvRight = null;
        target.llFb = null;
        target.ivEwm = null;
        target.ivSp = null;
        target.tvSpmc = null;
        target.tvSpxh = null;
        target.tvYxqz = null;
        target.tvSpjg = null;
        target.tvSpsl = null;
        target.tvSjmc = null;
        target.tvSjdz = null;
        target.tvSjdh = null;
        target.tvDdbh = null;
        target.tvXdsj = null;
        target.tvDdzt = null;
        target.tvZffs = null;
        target.tvYhq = null;
        target.tvCpje = null;
        target.tvDkje = null;
        target.tvSjzf = null;
        target.tvScdd = null;
        target.tvZcgm = null;
        target.tvJxzf = null;
        target.tvYxq = null;
        target.tvZt = null;
        target.mRefreshLayout = null;

        // Each anonymous listener captures target, so removing it cuts the link from the view back
        // to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvScddView.setOnClickListener(null);
        tvScddView = null;
        tvZcgmView.setOnClickListener(null);
        tvZcgmView = null;
        tvJxzfView.setOnClickListener(null);
        tvJxzfView = null;
    }
}

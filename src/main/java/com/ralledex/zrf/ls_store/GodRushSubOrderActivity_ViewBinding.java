/*
 * Finds the order-screen views of a GodRushSubOrderActivity inside a root view and stores each one
 * in a field of that activity. Clicks on five of those views, including the back icon, the order
 * button and the two quantity buttons, all go to the activity's single onViewClicked method. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and ButterKnife's Utils throws when an id is missing or has the wrong type. Five view references
 * are also kept here so that unbind can detach their listeners. unbind clears the activity's
 * fields and those listeners, and it may run only once.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GodRushSubOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
     */
    private GodRushSubOrderActivity target;

    /**
     * These clickable views are kept only so that unbind can remove their click listeners.
     */
    private View ivLeftView;
    private View tv_xiadanView;
    private View btJiaView;
    private View btJianView;
    private View llSysmView;

    @UiThread
    public GodRushSubOrderActivity_ViewBinding(GodRushSubOrderActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GodRushSubOrderActivity_ViewBinding(final GodRushSubOrderActivity target, View source) {
        this.target = target;

        // Holds each clickable view between its lookup, its cast, its saved reference and its
        // listener setup.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        // Uses findRequiredView followed by castView instead of findRequiredViewAsType, because
        // the untyped view is also needed for the saved reference and the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // ButterKnife's debouncing listener ignores a tap that comes before the previous one has
        // been handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call this same method, so onViewClicked has to tell the views
                // apart by their id.
                target.onViewClicked(p0);
            }
        });
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        target.tvSpms = Utils.findRequiredViewAsType(source, R.id.tv_spms, "field 'tvSpms'", TextView.class);
        target.tvSpxh = Utils.findRequiredViewAsType(source, R.id.tv_spxh, "field 'tvSpxh'", TextView.class);
        target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
        target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
        target.tvGwqje = Utils.findRequiredViewAsType(source, R.id.tv_gwqje, "field 'tvGwqje'", TextView.class);
        target.tvCpje = Utils.findRequiredViewAsType(source, R.id.tv_cpje, "field 'tvCpje'", TextView.class);
        target.tvDkje = Utils.findRequiredViewAsType(source, R.id.tv_dkje, "field 'tvDkje'", TextView.class);
        // The total-price field is looked up by the id tv_bottomtjdd_01, which does not match its
        // field name.
        target.tv_zongjiage = Utils.findRequiredViewAsType(source, R.id.tv_bottomtjdd_01, "field 'tv_zongjiage'", TextView.class);
        // The order button is cast to Button, while bt_jia and bt_jian below are cast to TextView.
        // castView throws if the view in the layout is not of the requested type.
        view = Utils.findRequiredView(source, R.id.bt_bottomtjdd_01, "field 'tv_xiadan' and method 'onViewClicked'");
        target.tv_xiadan = Utils.castView(view, R.id.bt_bottomtjdd_01, "field 'tv_xiadan'", Button.class);
        tv_xiadanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_jia, "field 'btJia' and method 'onViewClicked'");
        target.btJia = Utils.castView(view, R.id.bt_jia, "field 'btJia'", TextView.class);
        btJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_jian, "field 'btJian' and method 'onViewClicked'");
        target.btJian = Utils.castView(view, R.id.bt_jian, "field 'btJian'", TextView.class);
        btJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_sysm gets only a click listener and no field on the activity, so llSysmView is the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.ll_sysm, "method 'onViewClicked'");
        llSysmView = view;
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
        GodRushSubOrderActivity target = this.target;
        // A second unbind fails at once instead of passing over fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call reaches the exception above.
        this.target = null;

        target.tvTitle = null;
        target.llFb = null;
        target.ivLeft = null;
        target.ivProduct = null;
        target.tvSpms = null;
        target.tvSpxh = null;
        target.tvJg = null;
        target.tvKc = null;
        target.tvGwqje = null;
        target.tvCpje = null;
        target.tvDkje = null;
        target.tv_zongjiage = null;
        target.tv_xiadan = null;
        target.btJia = null;
        target.tvNum = null;
        target.btJian = null;

        // Each listener captures the activity, so removing it stops a view that is still attached
        // from calling into the unbound activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tv_xiadanView.setOnClickListener(null);
        tv_xiadanView = null;
        btJiaView.setOnClickListener(null);
        btJiaView = null;
        btJianView.setOnClickListener(null);
        btJianView = null;
        llSysmView.setOnClickListener(null);
        llSysmView = null;
    }
}

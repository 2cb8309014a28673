/*
 * Binds fourteen views of a PayActivity from a root view into its fields. These include the
 * header, a MyListView, a BGARefreshLayout, the pay button, the rl_payinfo and ll_pay containers,
 * and the root layout. Each lookup is required and checks the view's type, so any missing or
 * mistyped view stops construction with an exception. No listeners are attached here, so clicks
 * have to be wired up elsewhere. unbind nulls all fourteen fields and throws on a repeat call.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.ralledex.zrf.custormerview.MyListView;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.tvCashiertop01 = Utils.findRequiredViewAsType(source, R.id.tv_cashiertop_01, "field 'tvCashiertop01'", TextView.class);
        // lv_confirm_cashier must be a MyListView, not a plain ListView.
        target.lvConfirmCashier = Utils.findRequiredViewAsType(source, R.id.lv_confirm_cashier, "field 'lvConfirmCashier'", MyListView.class);
        // The pay button is looked up as bt_bottomzf_01. RegisterActivity binds the same id to its
        // submit button, so both layouts share that id.
        target.btBottomzf01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomzf_01, "field 'btBottomzf01'", Button.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.rlPayinfo = Utils.findRequiredViewAsType(source, R.id.rl_payinfo, "field 'rlPayinfo'", RelativeLayout.class);
        target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
        target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
        // The topbar icon is bound after the content views. Order does not matter, because each
        // lookup searches source on its own.
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        // The root layout is bound last and must be a LinearLayout.
        target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llFb = null;
        target.tvCashiertop01 = null;
        target.lvConfirmCashier = null;
        target.btBottomzf01 = null;
        target.refreshLayout = null;
        target.rlPayinfo = null;
        target.tv01 = null;
        target.iv01 = null;
        target.ivTopbar01 = null;
        target.llPay = null;
        target.activityFirst = null;
    }
}

/*
 * Wires the views of ConfirmMealActivity's layout into that activity's fields and clears them
 * again. The constructor looks up each view by its resource id under a source view and assigns it,
 * cast to its type, to the matching field. unbind later sets those same fields to null and drops
 * the reference to the activity. The two steps are paired: the constructor must run once after the
 * layout is in place, and unbind may run at most once after it.
 */
package com.ralledex.zrf.ls_store.salon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralledex.zrf.ls_store.R;

/**
 * Implements Unbinder, so whoever holds this binding can release the views without knowing the
 * activity's type.
 */
public class ConfirmMealActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; unbind uses null here as its
     * already-cleared marker.
     */
    private ConfirmMealActivity target;

    @UiThread
    public ConfirmMealActivity_ViewBinding(ConfirmMealActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set; otherwise the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmMealActivity_ViewBinding(ConfirmMealActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent under source or the view
        // has another type, and the quoted field description names the field in that message; so
        // every id listed here must exist in the layout passed as source.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.ivConfirmeal201 = Utils.findRequiredViewAsType(source, R.id.iv_confirmeal2_01, "field 'ivConfirmeal201'", ImageView.class);
        target.tvConfirmmeal201 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal2_01, "field 'tvConfirmmeal201'", TextView.class);
        target.tvConfirmmeal202 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal2_02, "field 'tvConfirmmeal202'", TextView.class);
        target.tvConfirmmeal203 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal2_03, "field 'tvConfirmmeal203'", TextView.class);
        target.tvConfirmmeal204 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal2_04, "field 'tvConfirmmeal204'", TextView.class);
        target.tvConfirmmeal2041 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal2_041, "field 'tvConfirmmeal2041'", TextView.class);
        target.tvConfirmmeal205 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal2_05, "field 'tvConfirmmeal205'", TextView.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.tvConfirmmeal304 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal3_04, "field 'tvConfirmmeal304'", TextView.class);
        target.llConfirmmeal303 = Utils.findRequiredViewAsType(source, R.id.ll_confirmmeal3_03, "field 'llConfirmmeal303'", LinearLayout.class);
        target.etConfirmmeal301 = Utils.findRequiredViewAsType(source, R.id.et_confirmmeal3_01, "field 'etConfirmmeal301'", EditText.class);
        target.tvConfirmmeal401 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal4_01, "field 'tvConfirmmeal401'", TextView.class);
        target.tvConfirmmeal402 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal4_02, "field 'tvConfirmmeal402'", TextView.class);
        target.tvConfirmmeal402Name = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal4_02name, "field 'tvConfirmmeal402Name'", TextView.class);
        target.tvConfirmmeal403 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal4_03, "field 'tvConfirmmeal403'", TextView.class);
        target.tvBottomtjdd01 = Utils.findRequiredViewAsType(source, R.id.tv_bottomtjdd_01, "field 'tvBottomtjdd01'", TextView.class);
        target.btBottomtjdd01 = Utils.findRequiredViewAsType(source, R.id.bt_bottomtjdd_01, "field 'btBottomtjdd01'", Button.class);
        target.activityFirst = Utils.findRequiredViewAsType(source, R.id.activity_first, "field 'activityFirst'", LinearLayout.class);
        target.ivScoremessage = Utils.findRequiredViewAsType(source, R.id.iv_scoremessage, "field 'ivScoremessage'", ImageView.class);
        target.tvConfirmmeal305 = Utils.findRequiredViewAsType(source, R.id.tv_confirmmeal3_05, "field 'tvConfirmmeal305'", TextView.class);
        target.etConfirmmeal302 = Utils.findRequiredViewAsType(source, R.id.et_confirmmeal3_02, "field 'etConfirmmeal302'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local first, so the activity's fields can still be cleared
        // after the member itself is nulled.
        ConfirmMealActivity target = this.target;
        // A second call finds null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the view fields, so once this returns the binding no longer keeps the
        // activity reachable.
        this.target = null;

        // Every field set in the constructor is reset here, and afterwards these fields on the
        // activity read null. A field added to the constructor needs a matching line in this list.
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivTopbar01 = null;
        target.tvRight = null;
        target.llFb = null;
        target.ivConfirmeal201 = null;
        target.tvConfirmmeal201 = null;
        target.tvConfirmmeal202 = null;
        target.tvConfirmmeal203 = null;
        target.tvConfirmmeal204 = null;
        target.tvConfirmmeal2041 = null;
        target.tvConfirmmeal205 = null;
        target.llOrder = null;
        target.tvConfirmmeal304 = null;
        target.llConfirmmeal303 = null;
        target.etConfirmmeal301 = null;
        target.tvConfirmmeal401 = null;
        target.tvConfirmmeal402 = null;
        target.tvConfirmmeal402Name = null;
        target.tvConfirmmeal403 = null;
        target.tvBottomtjdd01 = null;
        target.btBottomtjdd01 = null;
        target.activityFirst = null;
        target.ivScoremessage = null;
        target.tvConfirmmeal305 = null;
        target.etConfirmmeal302 = null;
    }
}

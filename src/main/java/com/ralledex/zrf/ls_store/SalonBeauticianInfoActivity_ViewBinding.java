/*
 * Binds eighteen views of a SalonBeauticianInfoActivity from a root view into its fields. These
 * are the header, the profile views (icon, name, level, sex, age, description, phone), two
 * checkboxes, a MyGridView, a FlexboxLayout and a LoadingLayout. Each lookup is required and
 * checks the view's type, so the layout must contain every id with a compatible class, or
 * construction throws. No click listeners are set here, so any handling of the checkboxes has to
 * be wired up elsewhere. unbind nulls all eighteen fields and throws on a second call.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.ralledex.zrf.custormerview.MyGridView;
import com.weavey.loading.lib.LoadingLayout;

public class SalonBeauticianInfoActivity_ViewBinding implements Unbinder {
    private SalonBeauticianInfoActivity target;

    @UiThread
    public SalonBeauticianInfoActivity_ViewBinding(SalonBeauticianInfoActivity target) {
        // Searches the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalonBeauticianInfoActivity_ViewBinding(SalonBeauticianInfoActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // ll_top1 must be a LinearLayout, like ll_fb further down.
        target.llTop1 = Utils.findRequiredViewAsType(source, R.id.ll_top1, "field 'llTop1'", LinearLayout.class);
        target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUsericon'", ImageView.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserlevel = Utils.findRequiredViewAsType(source, R.id.tv_userlevel, "field 'tvUserlevel'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        // cbOpen1 and cbOpen2 are bound as CheckBox, so the layout may use CheckBox or a subclass
        // of it for these ids.
        target.cbOpen1 = Utils.findRequiredViewAsType(source, R.id.cb_open1, "field 'cbOpen1'", CheckBox.class);
        // gv_time must be a MyGridView, and a plain GridView fails the type check.
        target.gvTime = Utils.findRequiredViewAsType(source, R.id.gv_time, "field 'gvTime'", MyGridView.class);
        target.cbOpen2 = Utils.findRequiredViewAsType(source, R.id.cb_open2, "field 'cbOpen2'", CheckBox.class);
        // fbl_servicetime must be a FlexboxLayout from the Google flexbox library.
        target.fblServicetime = Utils.findRequiredViewAsType(source, R.id.fbl_servicetime, "field 'fblServicetime'", FlexboxLayout.class);
        // The loading wrapper uses the loading id, which ProductDetailActivity also binds as a
        // LoadingLayout.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalonBeauticianInfoActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all eighteen fields, so the activity holds no references to the views after
        // unbind.
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llTop1 = null;
        target.ivUsericon = null;
        target.ivTopbar01 = null;
        target.tvName = null;
        target.tvUserlevel = null;
        target.ivSex = null;
        target.tvAge = null;
        target.tvDesc = null;
        target.tvPhone = null;
        target.llFb = null;
        target.cbOpen1 = null;
        target.gvTime = null;
        target.cbOpen2 = null;
        target.fblServicetime = null;
        target.loading = null;
    }
}

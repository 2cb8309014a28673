/*
 * Binds MealListActivity's eight view fields to views found by id and clears them on unbind. The
 * activity's ButterKnife.bind(this) call, made after setContentView, creates this binding.
 */
package com.ralledex.zrf.ls_store.salon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralledex.zrf.custormerview.RotatImageView;
import com.ralledex.zrf.ls_store.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MealListActivity_ViewBinding implements Unbinder {
    private MealListActivity target;

    @UiThread
    public MealListActivity_ViewBinding(MealListActivity target) {
        // Uses the decor view, so all eight ids must already be in the window's content; a missing
        // or wrongly typed view throws IllegalStateException naming the field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MealListActivity_ViewBinding(MealListActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        // These are the indicator and pager that getData and initMagicIndicator5 use, so they stay
        // non-null from binding until unbind.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator'", MagicIndicator.class);
        target.idRotatImageView = Utils.findRequiredViewAsType(source, R.id.id_rotat_imageView, "field 'idRotatImageView'", RotatImageView.class);
        target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MealListActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llFb = null;
        target.magicIndicator = null;
        target.idRotatImageView = null;
        target.idVp = null;
        target.ivTopbar01 = null;
    }
}

/*
 * Binds the beautician-choice screen's views to fields of ChooseBeauticianActivity and clears them
 * in unbind. These are the title bar, the pager with its MagicIndicator, a RotatImageView, a
 * container and a loading layout. Views are found by id under the source view, or under the
 * window's decor view for the one-argument constructor. Each lookup requires the view to exist
 * with the field's exact type, otherwise the constructor throws naming the field. unbind sets all
 * nine fields to null and may be called once; later calls throw IllegalStateException.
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
import com.weavey.loading.lib.LoadingLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.ralledex.zrf.ls_store.R;

public class ChooseBeauticianActivity_ViewBinding implements Unbinder {
    /**
     * Kept from construction until unbind; a null value marks the bindings as released.
     */
    private ChooseBeauticianActivity target;

    @UiThread
    public ChooseBeauticianActivity_ViewBinding(ChooseBeauticianActivity target) {
        // Searching the decor view means setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseBeauticianActivity_ViewBinding(ChooseBeauticianActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The field magicIndicator is bound to the view with id magic_indicator5.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator'", MagicIndicator.class);
        // id_rotat_imageView must be the project's RotatImageView class, or the type check fails.
        target.idRotatImageView = Utils.findRequiredViewAsType(source, R.id.id_rotat_imageView, "field 'idRotatImageView'", RotatImageView.class);
        target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        // The LoadingLayout comes from an external library and is stored in the field loading.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBeauticianActivity target = this.target;
        // Rejecting a null target keeps unbind from nulling the fields a second time unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Released before the fields so the binder holds no reference to the activity after
        // unbind.
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivTopbar01 = null;
        target.tvRight = null;
        target.magicIndicator = null;
        target.idRotatImageView = null;
        target.idVp = null;
        target.llFb = null;
        target.loading = null;
    }
}

/*
 * Binds the fragment's pager, indicator, title bar and container views to fields of
 * ProductClassificationFragment, and clears them in unbind. Only the two-argument constructor
 * exists, so the caller passes the fragment's root view as source. Each lookup is required and
 * type-checked, so a missing or wrong view makes construction throw. The fields stay set until
 * unbind, which works once and throws on any later call.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.ralledex.zrf.ls_store.R;

public class ProductClassificationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it first.
     */
    private ProductClassificationFragment target;

    @UiThread
    public ProductClassificationFragment_ViewBinding(ProductClassificationFragment target, View source) {
        this.target = target;

        target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
        // Although the field is named ivAdd, the view iv_add is cast to TextView here, so the
        // layout must use a TextView or a subclass there.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // The field magicIndicator is bound to the view with id magic_indicator5.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator'", MagicIndicator.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductClassificationFragment target = this.target;
        // A null target means the bindings were already released, so this call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idVp = null;
        target.ivAdd = null;
        target.ivLeft = null;
        target.magicIndicator = null;
        target.tvTitle = null;
        target.llView = null;
    }
}

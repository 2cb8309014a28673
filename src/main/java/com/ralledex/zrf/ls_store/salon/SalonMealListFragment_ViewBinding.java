/*
 * Fills the fragment's eight view fields from a root view the caller passes in, and nulls them on
 * unbind. Unlike the activity bindings there is no one-argument constructor, so the caller must
 * supply the inflated layout view. Unbind is one-shot: after it runs target is null, and another
 * call throws IllegalStateException.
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
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.ralledex.zrf.ls_store.R;

public class SalonMealListFragment_ViewBinding implements Unbinder {
    private SalonMealListFragment target;

    @UiThread
    public SalonMealListFragment_ViewBinding(SalonMealListFragment target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // ivAdd is looked up as a TextView despite its prefix, so the view with id iv_add must be
        // a TextView or binding throws.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", TextView.class);
        target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
        // Field and id differ here: magicIndicator is read from magic_indicator5, so renaming that
        // id means changing this line.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator'", MagicIndicator.class);
        target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalonMealListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping these references lets the old views be collected while the fragment object
        // lives on.
        this.target = null;

        target.ivLeft = null;
        target.ivAdd = null;
        target.idVp = null;
        target.magicIndicator = null;
        target.llCity = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.llView = null;
    }
}

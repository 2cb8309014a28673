/*
 * Binds eight views of a MyOrderActivity from a root view into its fields: the header, a
 * RotatImageView, a ViewPager and a MagicIndicator tab strip. Each lookup is required and checks
 * the view's type, so a missing or mistyped view throws while the binding is being built. unbind
 * nulls all eight fields, and it works only once per binding.
 */
package com.ralledex.zrf.ls_store;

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
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // The decor view is the search root, so this has to follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivTopbar01 = Utils.findRequiredViewAsType(source, R.id.iv_topbar_01, "field 'ivTopbar01'", ImageView.class);
        // The layout must declare RotatImageView for this id, because the type check rejects any
        // other ImageView.
        target.idRotatImageView = Utils.findRequiredViewAsType(source, R.id.id_rotat_imageView, "field 'idRotatImageView'", RotatImageView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
        target.idVp = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'idVp'", ViewPager.class);
        // The indicator's id is magic_indicator5, which differs from the field name. Changing the
        // layout id means changing it here too.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // target becomes null after the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivTopbar01 = null;
        target.idRotatImageView = null;
        target.llFb = null;
        target.idVp = null;
        target.magicIndicator = null;
    }
}

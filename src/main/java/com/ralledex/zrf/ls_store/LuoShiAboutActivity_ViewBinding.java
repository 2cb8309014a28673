/*
 * Binds the back icon, title and ll_fb views of a LuoShiAboutActivity from a root view into its
 * fields. unbind nulls those three fields and throws if it is called again.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LuoShiAboutActivity_ViewBinding implements Unbinder {
    private LuoShiAboutActivity target;

    @UiThread
    public LuoShiAboutActivity_ViewBinding(LuoShiAboutActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuoShiAboutActivity_ViewBinding(LuoShiAboutActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuoShiAboutActivity target = this.target;
        // Throws on a second unbind, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.llFb = null;
    }
}

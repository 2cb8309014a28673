/*
 * ButterKnife Unbinder for BusinessActivity. The constructor looks up each required view by id
 * under the source view, assigns it to the activity's field, and sends clicks on four of the views
 * to target.onViewClicked(View). unbind() nulls those fields and removes the four listeners. It
 * may run only once per binding: a second call throws.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BusinessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
     */
    private BusinessActivity target;

    /**
     * The four clickable views are kept here so that unbind can remove their listeners
     * independently of the activity's fields.
     */
    private View tvWjmmView;
    private View tvTcdlView;
    private View ivLeftView;
    private View tvRightView;

    @UiThread
    public BusinessActivity_ViewBinding(BusinessActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the string only names the field in that error.
        target.etZh = Utils.findRequiredViewAsType(source, R.id.et_zh, "field 'etZh'", EditText.class);
        target.etMm = Utils.findRequiredViewAsType(source, R.id.et_mm, "field 'etMm'", EditText.class);
        // The lookup and the cast are done in two steps because the untyped view is also needed
        // for the click listener. The description names both the field and the method for error
        // messages.
        view = Utils.findRequiredView(source, R.id.tv_wjmm, "field 'tvWjmm' and method 'onViewClicked'");
        target.tvWjmm = Utils.castView(view, R.id.tv_wjmm, "field 'tvWjmm'", TextView.class);
        tvWjmmView = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been allowed to finish, which suppresses rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same onViewClicked with the clicked view, so
                // that method must tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        target.llSjdl = Utils.findRequiredViewAsType(source, R.id.ll_sjdl, "field 'llSjdl'", LinearLayout.class);
        target.tvSjmc = Utils.findRequiredViewAsType(source, R.id.tv_sjmc, "field 'tvSjmc'", TextView.class);
        target.tvSjdz = Utils.findRequiredViewAsType(source, R.id.tv_sjdz, "field 'tvSjdz'", TextView.class);
        target.tvDlm = Utils.findRequiredViewAsType(source, R.id.tv_dlm, "field 'tvDlm'", TextView.class);
        target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
        target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
        target.tvSjjj = Utils.findRequiredViewAsType(source, R.id.tv_sjjj, "field 'tvSjjj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tcdl, "field 'tvTcdl' and method 'onViewClicked'");
        target.tvTcdl = Utils.castView(view, R.id.tv_tcdl, "field 'tvTcdl'", Button.class);
        tvTcdlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSjxq = Utils.findRequiredViewAsType(source, R.id.ll_sjxq, "field 'llSjxq'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFb = Utils.findRequiredViewAsType(source, R.id.ll_fb, "field 'llFb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessActivity target = this.target;
        // A second unbind fails here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.etZh = null;
        target.etMm = null;
        target.tvWjmm = null;
        target.llSjdl = null;
        target.tvSjmc = null;
        target.tvSjdz = null;
        target.tvDlm = null;
        target.tvLxr = null;
        target.tvLxdh = null;
        target.tvSjjj = null;
        target.tvTcdl = null;
        target.llSjxq = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llFb = null;

        // The listeners are removed because each anonymous listener captures target and would
        // otherwise keep the activity reachable from its views.
        tvWjmmView.setOnClickListener(null);
        tvWjmmView = null;
        tvTcdlView.setOnClickListener(null);
        tvTcdlView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}

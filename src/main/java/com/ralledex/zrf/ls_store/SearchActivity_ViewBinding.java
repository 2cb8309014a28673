/*
 * Finds the search screen's views by id, stores them in SearchActivity's fields, and sets those
 * fields back to null in unbind. The one-argument constructor searches the window's decor view.
 * Every lookup is required: a missing id, or a view of a different class, makes the constructor
 * throw with the field name in the message. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.ralledex.zrf.ls_store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.ralledex.zrf.custormerview.MyGridView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // This searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.fblSearch01 = Utils.findRequiredViewAsType(source, R.id.fbl_search_01, "field 'fblSearch01'", FlexboxLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llCancle = Utils.findRequiredViewAsType(source, R.id.ll_cancle, "field 'llCancle'", LinearLayout.class);
        target.fblSearch02 = Utils.findRequiredViewAsType(source, R.id.fbl_search_02, "field 'fblSearch02'", FlexboxLayout.class);
        // The field gvSearch must be a MyGridView, a custom view class from the project.
        target.gvSearch = Utils.findRequiredViewAsType(source, R.id.gv_search, "field 'gvSearch'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Nulling target before the fields makes any repeated unbind fail loudly instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fblSearch01 = null;
        target.etSearch = null;
        target.llCancle = null;
        target.fblSearch02 = null;
        target.gvSearch = null;
    }
}

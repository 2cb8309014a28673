/*
 * Tracks whether a ViewPager page is shown to the user and reports each change through
 * onFragmentVisibleChange, for subclasses that load lazily; it also keeps one reusable loading
 * dialog. setUserVisibleHint handles hints that arrive after the view exists, and onViewCreated
 * handles a page already visible when its view is made. rootView is only read here, so a subclass
 * must set it for hints to be reported.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.ralledex.zrf.CustomDialog403.CustomProgressDialog;
import com.ralledex.zrf.ls_store.R;

public abstract class ViewPagerBaseFragment extends Fragment {

    /**
     * Set once a visibility hint arrives with rootView set, so onViewCreated does not report
     * visibility a second time.
     */
    private boolean hasCreateView;
    private boolean isFragmentVisible;
    protected View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("-----", "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        if (rootView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A hidden report is sent only after a visible one, so a page that was never shown reports
        // nothing.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * 用来实现懒加载
     *
     * @param isVisible setUserVisibleHint返回的结果 true：用户可见 反之不可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.i("----", "onFragmentVisibleChange -> isVisible: " + isVisible);
    }

    private CustomProgressDialog mLoadingDialog;

    /**
     * 显示加载进度条
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomProgressDialog.createDialog(getActivity());
            mLoadingDialog.setMessage(getResources().getString(R.string.app_loadingview) + "");
            mLoadingDialog.setCancelable(false);
            // The back key cannot dismiss the dialog, but a touch outside it can.
            mLoadingDialog.setCanceledOnTouchOutside(true);
        }
        mLoadingDialog.show();
    }

    /**
     * 关闭加载进度条
     */
    public void dismissLoadingDialog() {
        // Dismisses only while the hosting activity still exists and is not finishing.
        if (mLoadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            mLoadingDialog.dismiss();
        }
    }

}

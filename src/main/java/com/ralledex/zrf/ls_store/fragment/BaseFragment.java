package com.ralledex.zrf.ls_store.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralledex.zrf.App;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.util.ToastUtil;

/**
 * Fragment基类，与 BaseActivity 相同的模板：initView（其中 setContentView）、setListener、processLogic。
 * 子类在创建时自己做首次加载；视图已存在时在 ViewPager 中变为可见则回调 onUserVisible。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /** 在线引擎 */
    protected Engine mEngine;
    protected App mApp;
    /** setContentView 填充出的根View */
    protected View mContentView;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = App.getInstance();
        mEngine = mApp.getEngine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        mInflater = null;
        mContainer = null;
        return mContentView;
    }

    /** 在 initView 中调用，填充布局 */
    protected void setContentView(@LayoutRes int layoutResID) {
        mContentView = mInflater.inflate(layoutResID, mContainer, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the page loads itself while it is created, so only a page whose
        // view is alive is told that it became visible again.
        if (isVisibleToUser && getView() != null) {
            onUserVisible();
        }
    }

    /** 子类初始化view */
    protected abstract void initView(Bundle savedInstanceState);

    /** 子类设置监听事件 */
    protected abstract void setListener();

    /** 子类逻辑处理 */
    protected abstract void processLogic(Bundle savedInstanceState);

    /** 视图已创建后再次对用户可见时调用 */
    protected abstract void onUserVisible();

    /**
     * 根据View的id来获取View
     *
     * @return 返回泛型View
     */
    @SuppressWarnings("unchecked")
    protected <VT extends View> VT getViewById(@IdRes int id) {
        return (VT) mContentView.findViewById(id);
    }

    /**
     * 点击事件统一处理
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Toast简单封装
     */
    protected void showToast(String message) {
        ToastUtil.show(message);
    }
}

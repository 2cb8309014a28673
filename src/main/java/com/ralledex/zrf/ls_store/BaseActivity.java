/*
 * Common base for the app's activities. It fixes the order of setup steps in onCreate: the
 * subclass's initView, the status bar styling, ButterKnife binding, then setListener and
 * processLogic. It also exposes the shared App and its Engine, plus a loading dialog that is
 * created lazily, reused, and released in onDestroy.
 */
package com.ralledex.zrf.ls_store;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.CustomProgressDialog;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.util.StatusBarUtil;
import com.ralledex.zrf.util.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
  protected String TAG;

  protected Activity activity;
  /** 在线引擎 */
  protected Engine mEngine;
  protected App mApp;
  private CustomProgressDialog mLoadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The tag uses the runtime subclass's simple name, so each concrete screen gets its own tag.
    TAG = this.getClass().getSimpleName();
    mApp = App.getInstance();
    mEngine = mApp.getEngine();
    activity = this;
    // initView must set the content view, because the binding step below searches the layout and
    // needs it to exist already.
    initView(savedInstanceState);
    // 沉浸式状态栏
    initTintManager_black_TRANSPARENT();
    // Binding runs after initView and before the next two hooks, so setListener and processLogic
    // can use the bound fields.
    ButterKnife.bind(this);
    setListener();
    processLogic(savedInstanceState);
  }

  /**
   * 沉浸式状态栏 透明黑色
   */
  private void initTintManager_black_TRANSPARENT() {
    StatusBarUtil.transparencyBar(this);
    StatusBarUtil.StatusBarLightMode(this);
  }

  /**
   * 设置或清除半透明状态栏
   */
  @TargetApi(19)
  protected void setTranslucentStatus(boolean on) {
    Window win = getWindow();
    WindowManager.LayoutParams winParams = win.getAttributes();
    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    if (on) {
      // OR-ing sets only the translucent-status bit, and AND with the complement clears only that
      // bit, leaving the window's other flags unchanged.
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    win.setAttributes(winParams);
  }

  /** 子类初始化view */
  protected abstract void initView(Bundle savedInstanceState);

  /** 子类设置监听事件 */
  protected abstract void setListener();

  /** 子类逻辑处理 */
  protected abstract void processLogic(Bundle savedInstanceState);


  /**
   * 根据View的id来获取View
   *
   * @return 返回泛型View
   */
  @SuppressWarnings("unchecked")
  protected <VT extends View> VT getViewById(@IdRes int resId) {
    // The cast is unchecked: the call returns null when the id is not found, and a type mismatch
    // surfaces as a ClassCastException where the caller assigns the result.
    return (VT) this.findViewById(resId);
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


  public void showLoadingDialog() {
    // The dialog is built on the first call and reused afterwards, so repeated calls show the same
    // instance.
    if (mLoadingDialog == null) {
      mLoadingDialog = CustomProgressDialog.createDialog(this);
      mLoadingDialog.setMessage(getResources().getString(R.string.app_loadingview) + "");
      mLoadingDialog.setCancelable(false);
      mLoadingDialog.setCanceledOnTouchOutside(true);
    }
    mLoadingDialog.show();
  }

  public void dismissLoadingDialog() {
    // The dialog is dismissed only if it was created and the activity is not finishing.
    if (mLoadingDialog != null && this != null && !isFinishing())
      mLoadingDialog.dismiss();
  }

  public void hideProgressDialogImage() {
    // The dialog must already exist, created by showLoadingDialog or getmLoadingDialog; otherwise
    // this call throws a NullPointerException.
    mLoadingDialog.hideImage();
    mLoadingDialog.setMessage(getResources().getString(R.string.app_errorloadingview) + "");
  }

  public void showProgressDialogImage() {
    mLoadingDialog.showImage();
    mLoadingDialog.setMessage(getResources().getString(R.string.app_loadingview) + "");
  }

  public CustomProgressDialog getmLoadingDialog() {
    // This uses the same lazy creation and settings as showLoadingDialog but returns the dialog
    // without showing it.
    if (mLoadingDialog == null) {
      mLoadingDialog = CustomProgressDialog.createDialog(this);
      mLoadingDialog.setMessage(getResources().getString(R.string.app_loadingview) + "");
      mLoadingDialog.setCancelable(false);
      mLoadingDialog.setCanceledOnTouchOutside(true);
    }
    return mLoadingDialog;
  }

  public void setmLoadingDialog(CustomProgressDialog mLoadingDialog) {
    this.mLoadingDialog = mLoadingDialog;
  }

  @Override
  public void onDestroy() {
    dismissLoadingDialog();
    // The reference is dropped so the destroyed activity no longer holds the dialog.
    mLoadingDialog = null;
    super.onDestroy();
  }
  public String getNull(String values) {
    // Both null and empty input return "", so callers can display the result without a null check.
    if (TextUtils.isEmpty(values)) return "";
    return values;
  }
}

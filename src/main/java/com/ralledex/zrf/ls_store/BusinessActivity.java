/*
 * Screen for business login and for showing the logged-in business's details. setListener reads
 * the business cached in shared preferences and shows either the login panel or the details panel.
 * A successful login saves the returned business and notifies every registered
 * BusinessLoginListener with true, while logout clears the cache and notifies them with false.
 * Both paths then set result code 1 and finish.
 */
package com.ralledex.zrf.ls_store;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralledex.zrf.App;
import com.ralledex.zrf.custormerview.PromotMessageDialog;
import com.ralledex.zrf.model.BusinessLoginModel;
import com.ralledex.zrf.util.BusinessLoginListener;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessActivity extends BaseActivity {
  @BindView(R.id.et_zh)
  EditText etZh;
  @BindView(R.id.et_mm)
  EditText etMm;
  @BindView(R.id.tv_wjmm)
  TextView tvWjmm;
  @BindView(R.id.ll_sjdl)
  LinearLayout llSjdl;
  @BindView(R.id.tv_sjmc)
  TextView tvSjmc;
  @BindView(R.id.tv_sjdz)
  TextView tvSjdz;
  @BindView(R.id.tv_dlm)
  TextView tvDlm;
  @BindView(R.id.tv_lxr)
  TextView tvLxr;
  @BindView(R.id.tv_lxdh)
  TextView tvLxdh;
  @BindView(R.id.tv_sjjj)
  TextView tvSjjj;
  @BindView(R.id.tv_tcdl)
  Button tvTcdl;
  @BindView(R.id.ll_sjxq)
  LinearLayout llSjxq;
  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.ll_fb)
  LinearLayout llFb;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_business);

  }

  @Override
  protected void setListener() {
    // 1.检查商家是否登陆
    BusinessLoginModel.BusinessBean b = GetReadSharePreferences.readBusiness(activity);

    // An id of -1 from the cached record means no business is stored, so the login panel and the
    // right-hand login action are shown.
    if (b.getId() == -1) { //未登录
      tvTitle.setText("商家登录");
      llSjdl.setVisibility(View.VISIBLE);
      tvRight.setText("登录");
    } else {
      tvTitle.setText("商家信息");
      llSjxq.setVisibility(View.VISIBLE);
      // In the logged-in state the details panel is shown and the llFb container is hidden.
      llFb.setVisibility(View.GONE);

      // 绑定已经登录获取缓存的商家信息控件
      setview(b);

    }
  }

  private void setview(BusinessLoginModel.BusinessBean b) {
    // append adds to any text the layout already gives these views, so each value follows its
    // label; calling setview twice would repeat the values.
    tvSjmc.append(b.getName());
    tvSjdz.append(b.getAddress());
    tvDlm.append(b.getLoginname());
    tvLxr.append(b.getCharge());
    tvLxdh.append(b.getTelephone());
    tvSjjj.append(b.getContent());
  }

  @Override
  protected void processLogic(Bundle savedInstanceState) {

  }


  @OnClick({R.id.tv_wjmm, R.id.tv_tcdl, R.id.iv_left, R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_wjmm:
        // Forgot-password only shows an explanatory message from a string resource, which its
        // single button dismisses.
        PromotMessageDialog.Builder builder = new PromotMessageDialog.Builder(activity);
        builder.setMessage(getResources().getString(R.string.app_wjmmts));
        builder.setTitle("提示");
        builder.setPositiveButton("我知道了", new android.content.DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
        break;
      case R.id.tv_tcdl:
        // 注销
        GetReadSharePreferences.cleanBusiness(activity);

        // 登录状态监听器，通知成员变量都改变登录状态
        for (BusinessLoginListener listener : App.getBusinessLoginListeners()) {
          // Null entries in the listener collection are skipped rather than called.
          if (listener != null) {
            listener.loginStatu(false);
          }
        }


        // 回退到上一界面，
        setResult(1);

        finish();
        break;
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_right:
        login();
        break;
    }
  }

  void login() {
    // 校验账号密码
    if (etZh.getText().toString().trim().length() == 0) {
      ToastUtil.show("请输入账号！");
    } else if (etMm.getText().toString().trim().length() == 0) {
      ToastUtil.show("请输入密码！");
    } else {
      // The request is asynchronous; Retrofit on Android delivers these callbacks on the main
      // thread, so they can touch views directly.
      Call<BusinessLoginModel> loginModelCall = mEngine.loginBusiness(etZh.getText().toString(), etMm.getText().toString());
      loginModelCall.enqueue(new Callback<BusinessLoginModel>() {
        @Override
        public void onResponse(Call<BusinessLoginModel> call, Response<BusinessLoginModel> response) {
          // Retrofit leaves the body null for unsuccessful HTTP responses, and those get a generic
          // server-error message.
          if (response.body() == null) {
            showToast(getResources().getString(R.string.app_500));
          } else if (response.body().getError() != null) {
            showToast(response.body().getError() + "");
            // 登陆失败清除商家信息
            GetReadSharePreferences.cleanBusiness(activity);
          } else {
            //登录成功
            // 保存商家信息
            BusinessLoginModel.BusinessBean b = response.body().getBusiness();
            // The business is saved before the listeners are notified, so they can read the new
            // login from the preferences.
            GetReadSharePreferences.saveBusiness(activity, b);

            // 登录状态监听器，通知成员变量都改变登录状态
            for (BusinessLoginListener listener : App.getBusinessLoginListeners()) {
              if (listener != null) {
                listener.loginStatu(true);
              }
            }

            // 回退到上一界面，

            setResult(1);

            finish();

          }


        }

        @Override
        public void onFailure(Call<BusinessLoginModel> call, Throwable t) {
          // This handles failures where no response arrived, such as network errors, and shows a
          // connection message.
          showToast(getResources().getString(R.string.app_qjcwl));
        }
      });
    }
  }


}

/*
 * Lets a logged-in user change the password. setListener wires the bottom button through RxView
 * with a two-second throttle and checks the three trimmed fields. Only when all checks pass does
 * it call updateClinetPWD, which sends the hashed passwords with App.TOKEN through mEngine and
 * reacts to the HTTP status. A successful change shows the server's info text and closes the
 * screen, while errors are shown as toasts and the screen stays open.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.Md5;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;
import com.xw.repo.XEditText;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class UserinfoBalance_change_pwd_Activity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    @BindView(R.id.iv_userinfobalance_bindtel_01)
    ImageView ivUserinfobalanceBindtel01;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;
    @BindView(R.id.et_oldpwd)
    XEditText etOldpwd;
    @BindView(R.id.et_pwd)
    XEditText etPwd;
    @BindView(R.id.et_confirmpwd)
    XEditText etConfirmpwd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfobalance_changepwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("修改密码");
        btBottomzf01.setText("确认修改");
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);

        // throttleFirst lets through only the first click in each two-second window, so a quick
        // double tap sends one request, not two.
        RxView.clicks(btBottomzf01)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String sconfirmPwd = etConfirmpwd.getText().toString().trim();
                        String soldPwd = etOldpwd.getText().toString().trim();
                        String spwd = etPwd.getText().toString().trim();
                        // Checks run in a fixed order: confirm, then old, then new. The first
                        // empty field stops the flow with its own toast, and
                        // TextViewDisplayUtils.isNull decides what counts as empty.
                        if (TextViewDisplayUtils.isNull(sconfirmPwd)) {
                            ToastUtil.show("请输入确认密码");
                            return;
                        }
                        if (TextViewDisplayUtils.isNull(soldPwd)) {
                            ToastUtil.show("请输入原密码");
                            return;
                        }
                        if (TextViewDisplayUtils.isNull(spwd)) {
                            ToastUtil.show("请输入新密码");
                            return;
                        }
                        // Compares the trimmed values, so "abc " and "abc" match, while "abc" and
                        // "abd" stop here and no request is sent.
                        if (!sconfirmPwd.equals(spwd)) {
                            ToastUtil.show("两次密码输入不一致");
                            return;
                        }
                        updateClinetPWD(spwd, sconfirmPwd, soldPwd);
                    }
                });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
        }
    }

    /**
     * Each of the three passwords goes through Md5.Md5 before sending. They follow the token in
     * the order new, confirm, old.
     */
    private void updateClinetPWD(String pwd, String confirmPwd, String oldPwd) {
        Call<ResultInfoModel> call = mEngine.updateClinetPWD(
                App.TOKEN, Md5.Md5(pwd), Md5.Md5(confirmPwd), Md5.Md5(oldPwd)
        );
        call.enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code = response.code();
                // A 403 hands off to ActivityTool's dialog and a 200 is read as a result body. Any
                // other status, or a network failure in onFailure, shows the app_qjcwl string.
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(UserinfoBalance_change_pwd_Activity.this);
                } else if (code == 200) {
                    ResultInfoModel body = response.body();
                    // An error text wins over info. If both are null, nothing is shown and the
                    // screen stays open.
                    if (body.getError() != null) {
                        showToast(response.body().getError());
                        return;
                    }
                    if (body.getInfo() != null) {
                        showToast(body.getInfo());
                        finish();
                    }
                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    /**
     * Binds after super.onCreate returns, so the fields, including the three XEditText inputs,
     * refer to the content view set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

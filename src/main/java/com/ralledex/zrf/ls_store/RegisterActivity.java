/*
 * Registration screen that collects a nickname, phone number and a password entered twice. The
 * submit button can be used only while the agreement checkbox is ticked. When all fields pass the
 * checks, getRegister sends them to the server. A success reply whose info matches the success
 * string shows a dialog, and confirming it closes the screen.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.util.Md5;
import com.xw.repo.XEditText;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.cb_register)  CheckBox cbRegister;
    @BindView(R.id.activity_first)  LinearLayout activityFirst;
    @BindView(R.id.iv_left)  ImageView ivLeft;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_fb)    LinearLayout llFb;
    @BindView(R.id.tv_right)   TextView tvRight;
    @BindView(R.id.et_register_01) EditText etRegister01;
    @BindView(R.id.et_register_02) EditText etRegister02;
    @BindView(R.id.et_register_03) XEditText etRegister03;
    @BindView(R.id.et_register_04) XEditText etRegister04;
    @BindView(R.id.bt_bottomzf_01)    Button btBottomzf01;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register0);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("注册");
        ivLeft.setOnClickListener(this);
        llFb.setVisibility(View.GONE);
        tvRight.setText("注册");
        tvRight.setOnClickListener(this);
        btBottomzf01.setText("确定");

        // checkedChanges emits the box's current state on subscribe, so the button starts disabled
        // and greyed when the box is unticked.
        RxCompoundButton.checkedChanges(cbRegister).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                btBottomzf01.setEnabled(aBoolean);
                btBottomzf01.setBackgroundResource(aBoolean ? R.color.tab_fc5b61:R.color.textcolor_a6a6a6);
            }
        });

        // throttleFirst drops taps within 2 seconds of the first, so one fast double tap sends at
        // most one request.
        RxView.clicks(btBottomzf01).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The checkbox is checked again because the click stream is separate from
                        // the enabled state.
                        if(cbRegister.isChecked()){
                            String name=etRegister01.getText().toString().trim();
                            String phone=etRegister02.getText().toString().trim();
                            String pwd=etRegister03.getText().toString().trim();
                            String pwd02=etRegister04.getText().toString().trim();
                            // Fields are checked in order after trimming, and only the first
                            // failing check shows a toast; e.g. an empty phone number hides a
                            // later password mismatch.
                            if(name.equals("")){
                                showToast("请输入昵称");
                            }else if(phone.equals("")){
                                showToast("请输入联系电话");
                            }else if(pwd.equals("")){
                                showToast("请输入密码");
                            }else if(pwd02.equals("")){
                                showToast("请输入确认密码");
                            }else if(!pwd02.equals(pwd)){
                                showToast("两次密码不一致");
                            }else{
                                getRegister(name,phone,pwd);
                            }
                        }
                    }
                });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 提交注册信息
     * @param name
     * @param phone
     * @param pwd
     */
    private void getRegister(String name, String phone, String pwd) {
        // Sends the password after passing it through Md5.Md5, and the trimmed nickname and phone
        // as entered.
        mEngine.getMobileSign(name,phone,Md5.Md5(pwd)).enqueue(new Callback<MobileLoginModel>() {
            @Override
            public void onResponse(Call<MobileLoginModel> call, Response<MobileLoginModel> response) {
                // A null body, for example after a non-2xx response, shows the generic
                // network-error string.
                if(response.body()==null){
                    showToast(getResources().getString(R.string.app_qjcwl));
                    return;
                }
                String error=response.body().getError();
                if(error!=null){
                    showToast(""+error);
                }else{
                    String info=response.body().getInfo();
                    MobileLoginModel.ClientBean client=response.body().getClient();
                    // The success dialog appears only when info exactly equals the app_zccg
                    // string; any other info value shows nothing.
                    if(info.equals((""+getResources().getString(R.string.app_zccg)))){
                        new SweetAlertDialog(RegisterActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(""+getResources().getString(R.string.app_zccg))
                                .setContentText(""+getResources().getString(R.string.app_zccg_qccdl))
                                .setConfirmText("确定")
                                .setCancelText("取消")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Confirming closes the dialog and finishes this screen;
                                        // cancelling only closes the dialog, so the user stays on
                                        // the form.
                                        sDialog.dismissWithAnimation();
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
            }
            @Override
            public void onFailure(Call<MobileLoginModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }
}

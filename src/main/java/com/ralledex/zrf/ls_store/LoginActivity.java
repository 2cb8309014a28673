/*
 * Login screen that takes a phone number and password, or sends a WeChat authorization request
 * when the first radio button is checked. Submitting through tv_right first checks that both
 * fields are non-blank. getLogin then sends the phone and the password passed through Md5.Md5. On
 * a success reply it replaces the stored login with the returned client, runs the LoginCarrier
 * passed in under INTERCEPTOR_INVOKER, and closes. The other links open registration or show a
 * password-recovery notice.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralledex.zrf.CustomDialog403.LoginCarrier;
import com.ralledex.zrf.ls_store.wxapi.WXEntryActivity;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.util.Md5;
import com.xw.repo.XEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    // 获取第一步的code后，请求以下链接获取access_token
    public static String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
            "appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    // 获取用户个人信息
    public static String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?" +
            "access_token=ACCESS_TOKEN&openid=OPENID";
    private static final int LOGIN_WHAT_INIT = 0x01;
    public final static int REQUEST_REGISTER = 1001;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.et_login_00)
    XEditText etLogin00;
    @BindView(R.id.et_login_01)
    XEditText etLogin01;
    @BindView(R.id.tv_login_02)
    TextView tvLogin02;
    @BindView(R.id.tv_login_04)
    TextView tvLogin04;
    @BindView(R.id.tv_login_05)
    TextView tvLogin05;

    @BindView(R.id.rb_login_01)
    RadioButton rbLogin01;
    @BindView(R.id.rb_login_02)
    RadioButton rbLogin02;
    @BindView(R.id.rb_login_03)
    RadioButton rbLogin03;
    @BindView(R.id.rg_login_01)
    RadioGroup rgLogin01;

    public static int response_code=1;
    private static String get_access_token = "";
    //启动登录回调
    public static final int RESULT_LOGIN = 1;
    public static final int RESULT_REGISTER = 1001;
    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //微信授权API实例
    private IWXAPI api;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logininfo);
        // Binding follows setContentView, so the @BindView fields resolve against the layout set
        // just above.
        ButterKnife.bind(this);
        // The same APP_ID creates the API instance and registers it; onCheckedChanged later sends
        // its authorization request through this instance.
        api = WXAPIFactory.createWXAPI(this,APP_ID, true);
        api.registerApp(APP_ID);
    }
    @Override
    protected void setListener() {
        // Clicks on iv_left, tv_right, tv_login_04 and tv_login_05 all go to onClick below, and
        // radio changes go to onCheckedChanged.
        ivLeft.setOnClickListener(this);
        tvTitle.setText("登录");
        llFb.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        rgLogin01.setOnCheckedChangeListener(this);


        tvLogin04.setOnClickListener(this);
        tvLogin05.setOnClickListener(this);

    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (WXEntryActivity.getResp() == null) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_login_04:
                // Registration opens on top, and this screen stays below it.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_login_05:
                // Shows the recovery notice from string resources; confirming only dismisses the
                // dialog.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("" + getResources().getString(R.string.app_findpwdtitle))
                        .setContentText("" + getResources().getString(R.string.app_findpwdmessage))
                        .setConfirmText("本宫知道了")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                sDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.tv_right:
                // The blank checks use trimmed text, so input of only whitespace counts as empty.
                // The trimmed values are the ones sent.
                if (etLogin00.getText().toString().trim().equals("")) {
                    showToast("请输入手机号");
                } else if (etLogin01.getText().toString().trim().equals("")) {
                    showToast("请输入密码");
                } else {
                    String phoneinfo = etLogin00.getText().toString().trim();
                    String pwdinfo = etLogin01.getText().toString().trim();
                    getLogin(phoneinfo,pwdinfo);
                }

                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    //登录
    private void getLogin(String phone,String pwd) {

        // The reply is handled asynchronously. The outcome depends on the body: a missing body, an
        // error field, or an info value.
        mEngine.getMobileLogin(""+phone,Md5.Md5(""+pwd)).enqueue(new Callback<MobileLoginModel>() {
            @Override
            public void onResponse(Call<MobileLoginModel> call, Response<MobileLoginModel> response) {
                // An HTTP error (no body) shows the server-busy message. A server error is shown and
                // clears any stored login.
                if (response.body() == null) {
                    showToast(getResources().getString(R.string.app_500));
                } else if (response.body().getError()!=null){
                    showToast(""+response.body().getError());
                    GetReadSharePreferences.clearReadRefrence(LoginActivity.this);
                }else {
                    // A body without an error is read as a login reply. Only an info value equal
                    // to the success text counts as a login; any other info clears the stored
                    // login as well.
                    String info=response.body().getInfo();
                    MobileLoginModel.ClientBean client = response.body().getClient();
                    if (info.equals("登录成功")) {
                        // The stored login is cleared first and then rewritten from the returned
                        // client.
                        GetReadSharePreferences.clearReadRefrence(LoginActivity.this);
                        /* 将登录信息保存到local存储文件中*/
                        GetReadSharePreferences.WriteSharedPreferences(LoginActivity.this, client);
                        //登录成功后由拦截器继续之前的操作
                        LoginCarrier invoker = getIntent()
                                .getParcelableExtra("INTERCEPTOR_INVOKER");
                        // The carrier comes from the launching Intent and runs with this activity
                        // as its argument before the screen finishes.
                        invoker.invoke(LoginActivity.this);
                        finish();
                    } else {
                        GetReadSharePreferences.clearReadRefrence(LoginActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<MobileLoginModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rb_login_01 reacts here. It builds a SendAuth request for the snsapi_userinfo scope
        // and sends it through api; checking any other button does nothing.
        switch (checkedId){
            case R.id.rb_login_01:
                Log.i("----","----rb_login_01");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);


                break;
        }
    }


}

/*
 * Receives callbacks from the WeChat open SDK for this app. initView creates the API object and
 * hands it the launching intent, and onNewIntent does the same for later intents. onResp keeps the
 * latest response in a static field, read through getResp, then closes the activity and shows a
 * toast naming the outcome. onReq and onNewIntent close the activity too.
 */
package com.ralledex.zrf.ls_store.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    private IWXAPI api;
    /**
     * Static so that getResp can still return the last response after this activity has finished.
     * It stays null until a response arrives and is not cleared here.
     */
    private static BaseResp mBaseResp =  null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wxentry);
        ButterKnife.bind(this);
        // handleIntent dispatches the request or response carried by the intent to this activity's
        // onReq or onResp.
        api= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes the new intent current and lets the SDK dispatch it, then closes whatever the
        // outcome.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    public static BaseResp getResp() {
        return mBaseResp;
    }
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result ;
        if(baseResp !=null){
            mBaseResp = baseResp;
        }
        // Every branch calls finish and only the toast text differs. The toast is shown after the
        // switch.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "发送成功";
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                finish();
                break;
            default:
                result = "发送返回";
                finish();
                break;
        }

        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }
}

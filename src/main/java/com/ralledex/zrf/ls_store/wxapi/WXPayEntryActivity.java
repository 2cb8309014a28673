/*
 * Receives WeChat payment result callbacks and passes them on as a broadcast. onResp sends the
 * response's errCode as the string extra "code" under the action constant, limited to this app's
 * package, then closes with a custom transition. onNewIntent replaces the current intent and lets
 * the SDK dispatch it again.
 */
package com.ralledex.zrf.ls_store.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralledex.zrf.ls_store.R;

public class WXPayEntryActivity extends Activity  implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    /**
     * Holds the last errCode; onResp uses it only to build the broadcast.
     */
    private int code;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

	@Override
	public void onResp(BaseResp resp) {
    	code = resp.errCode;
		Log.i("------", "-----------1resp.errCode=" + resp.errCode);
		Log.i("------", "-----------1resp.errStr=" + resp.errStr);
		// The switch has only a default branch, so every error code, success or not, takes the
		// same path.
		switch (code) {
		default:
			Intent intent = new Intent(action);
			// setPackage limits delivery to receivers inside this app's package.
			intent.setPackage(getPackageName());
			// The code is sent as text; for example, an errCode of -2 becomes "-2".
			intent.putExtra("code", code+"");
			sendBroadcast(intent);
			finish();
			overridePendingTransition(R.anim.left_out_self, R.anim.left_in_self);
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	/**
	 * Public so that receivers can register for the same action string this activity broadcasts.
	 */
	public static final String action = "com.scengine.escheduler.editdraft.broadcast.action";
}

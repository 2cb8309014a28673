/*
 * A checkout screen that takes an order's number, amount, id and type from the launching intent,
 * shows the amount, and lets the user pick one of two payment methods, WeChat Pay or Alipay. The
 * pay button asks the server for payment parameters for the chosen method, picking the endpoint
 * set by order type. A WeChat result arrives as a broadcast that swaps the method list for a
 * result panel. An Alipay payment runs on a worker thread and posts its result to mHandler, which
 * shows a dialog or toast on the main thread. Pull-to-refresh reloads the order from the server
 * and rewrites the shown amount, using the type and orderId read in setListener.
 */
package com.ralledex.zrf.ls_store;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.Pay_lv_adapter;
import com.ralledex.zrf.custormerview.MyListView;
import com.ralledex.zrf.ls_store.alipay.AuthResult;
import com.ralledex.zrf.ls_store.alipay.PayResult;
import com.ralledex.zrf.model.BeauOrderDetailModel;
import com.ralledex.zrf.model.GodRushOrderDetailModel;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.model.PayStyleModel;
import com.ralledex.zrf.model.WxPayModel;
import com.ralledex.zrf.model.ZfbPayModel;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * Implements the refresh-layout delegate so that pulling down calls
 * onBGARefreshLayoutBeginRefreshing, which reloads the order amount.
 */
public class PayActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * title
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.tv_cashiertop_01)
    TextView tvCashiertop01;
    @BindView(R.id.lv_confirm_cashier)
    MyListView lvConfirmCashier;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;
    /**
     * Amount shown in the header and on the pay button. It starts as the "money" extra and is
     * replaced by the server total after a refresh.
     */
    private String orderMoney;
    /**
     * Order kind, compared with three literal labels. In the pay methods, any value other than the
     * first two selects the third endpoint set. In getData, an unmatched value sends no request.
     */
    private String type;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.rl_payinfo)
    RelativeLayout rlPayinfo;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    /**
     * Label of the selected method, taken from the list item's second text. The pay button
     * branches on whether it contains the WeChat word, so its default must match list index 0,
     * which setListener selects.
     */
    private String zfType = "微信安全支付";

    /**
     * Static, so every instance of this screen shares the same two entries, built once when the
     * class loads. Index 0 is WeChat and index 1 is Alipay, and the default selection and zfType
     * depend on that order.
     */
    private static ArrayList<PayStyleModel> list = new ArrayList();

    static {
        // The second argument is what becomes zfType when the row is tapped, so it must keep the
        // WeChat or Alipay word that the pay button tests for.
        PayStyleModel wxPay = new PayStyleModel("微信支付", "微信安全支付", R.mipmap.icon_pay_wx);
        PayStyleModel zfbPay = new PayStyleModel("支付宝", "支付宝安全支付", R.mipmap.icon_pay_zfb);
        list.add(wxPay);
        list.add(zfbPay);
    }

    private Pay_lv_adapter adapter;
    private String orderNum;
    /**
     * Passed as text to the payment endpoints, but getData parses it with Integer.valueOf, so
     * refreshing needs decimal integer text here or it throws NumberFormatException.
     */
    private String orderId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_cashier);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the layout that was just set.
        ButterKnife.bind(this);

    }

    @Override
    protected void setListener() {
        // Reads the four extras the caller must supply. The fields set here are used later by the
        // pay and refresh paths.
        Bundle bundle = this.getIntent().getExtras();
        orderNum = bundle.getString("orderNum");
        orderMoney = bundle.getString("money");
        orderId = bundle.getString("orderId");
        type = bundle.getString("type");
        // Prefixes the yuan sign, so money "99.00" shows as "¥99.00".
        TextViewDisplayUtils.display(tvCashiertop01, "¥" + orderMoney);
        tvTitle.setText("收银台");

        adapter = new Pay_lv_adapter(this);

        lvConfirmCashier.setAdapter(adapter);
        adapter.setData(list);
        llFb.setVisibility(View.GONE);
        // Routes back-arrow taps to onClick below, which either returns to the method list or
        // warns before finishing.
        ivLeft.setOnClickListener(this);
        btBottomzf01.setText(zfType + ":" + orderMoney);
        // Highlights row 0 so the visible selection agrees with the default WeChat zfType.
        adapter.setSeclection(0);
        adapter.notifyDataSetChanged();
        lvConfirmCashier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
                zfType = "";
                // Takes the tapped row's second text. For example, tapping position 1 with money
                // "99.00" relabels the button "支付宝安全支付:99.00".
                zfType = adapter.getItem(position).getText2();
                btBottomzf01.setText(zfType + ":" + orderMoney);
            }
        });
        // Creates the WeChat API handle that getWxPayInfo later uses to send the payment request.
        // It has to exist before the first pay click, which is why it is made here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Registers the result receiver. It stays registered until onDestroy unregisters it.
        initBroadcastReceiver();

        tv01.setOnClickListener(this);
        // throttleFirst passes only the first click in each two-second window, so a quick double
        // tap starts one server request, not two.
        RxView.clicks(btBottomzf01).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Any label without the WeChat word goes to Alipay, so only the two list labels
                // decide the route.
                if (zfType.contains("微信")) {
                    getWxPayInfo();
                } else {

                    getZfbInfo();
                }

            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        refreshLayout.setDelegate(this);
        // The true flag enables the load-more footer style, though
        // onBGARefreshLayoutBeginLoadingMore declines every load-more request.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        //设置下拉刷新和加载更多的风格
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    public void initBroadcastReceiver() {
        // On a result broadcast, hides the method list and shows the result panel. A "code" of "0"
        // shows the success icon, and anything else shows the failure icon. The tv01 text set here
        // is what onClick later reads to decide whether to go home or return to the method list.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                //拿到支付结果，更新UI
                String code = intent.getExtras().getString("code");
                rlPayinfo.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.GONE);
                if (code.equals("0")) { //代表成功
                    iv01.setBackground(getResources().getDrawable(R.mipmap.icon_paysuccess));
                    tv01.setText("购买其他");
                } else {

                    iv01.setBackground(getResources().getDrawable(R.mipmap.icon_payfail));
                    tv01.setText("继续支付");
                }
            }
        };

        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter("com.scengine.escheduler.editdraft.broadcast.action");
        //注册广播(将广播和广播接收器绑定在一起)
        this.registerReceiver(broadcastReceiver, intentFilter);

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the map returned by PayTask.payV2 in getZfbInfo's worker thread.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        new SweetAlertDialog(PayActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("支付结果")
                                .setContentText("支付成功!")
                                .setConfirmText("购买其他产品")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        sDialog.dismiss();
                                        Intent mintent = new Intent(PayActivity.this, FirstActivity.class);
                                        mintent.putExtra("tag", "ProductClassificationFragment");
                                        // With CLEAR_TOP plus SINGLE_TOP, an existing
                                        // FirstActivity in the task is kept and receives the
                                        // intent, and the activities above it, this one included,
                                        // are finished, so Back cannot return to the paid
                                        // checkout.
                                        mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(mintent);
                                    }
                                })
                                .show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Authorization counts as a success only when both the status and the result code
                // match. The auth code is shown in the toast either way.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // When the result panel is showing, Back returns to method selection instead of
                // leaving. Otherwise a warning dialog explains that the order can still be paid
                // later and finishes the screen on confirm.
                if (rlPayinfo.getVisibility() == View.VISIBLE) {
                    //返回到支付方式
                    llPay.setVisibility(View.VISIBLE);
                    rlPayinfo.setVisibility(View.GONE);
                } else {
                    new SweetAlertDialog(PayActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("友情提示")
                            .setContentText("订单尚未支付完成,您可以在我的订单模块完成支付哦~")
                            .setConfirmText("我知道了")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    sDialog.dismiss();
                                    finish();
                                }
                            })
                            .show();
                }

                break;
            case R.id.tv_01:
                // The text compared here is the one set by the broadcast receiver: the success
                // text goes home, and any other text, such as the retry text after a failure, goes
                // back to method selection.
                if ((tv01.getText().toString() != null) && (tv01.getText().toString().equals("购买其他"))) {
                    //返回到首页
                    Intent mintent = new Intent(PayActivity.this, FirstActivity.class);
                    mintent.putExtra("tag", "ProductClassificationFragment");
                    mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mintent);
                } else {
                    llPay.setVisibility(View.VISIBLE);
                    rlPayinfo.setVisibility(View.GONE);
                }

                break;
        }
    }

    private void getWxPayInfo() {
        Call<WxPayModel> wxpayInfo;
        // Picks the WeChat parameter endpoint by order type. Anything other than the first two
        // labels uses the third endpoint.
        if ("商城订单".equals(type)) {
            wxpayInfo = mEngine.getWxProductPayInfo("" + orderId);
        } else if ("美容院订单".equals(type)) {
            wxpayInfo = mEngine.getWxpayInfo("" + orderId);

        } else {
            wxpayInfo = mEngine.getWxGodRushPayInfo("" + orderId);
        }

        wxpayInfo.enqueue(new retrofit2.Callback<WxPayModel>() {

            @Override
            public void onResponse(Call<WxPayModel> call, Response<WxPayModel> response) {
                // Separate messages for 404 and 500. Only 200 goes on to build a payment request,
                // and every other status shows the generic network-error string.
                if (response.code() == 404) {
                    //404报错
                    ToastUtil.show(getResources().getString(R.string.app_404));
                } else if (response.code() == 500) {
                    //500报错
                    ToastUtil.show(getResources().getString(R.string.app_500));
                } else if (response.code() == 200) {
                    // A 200 reply can still carry an error field. When it does, that text is shown
                    // and no payment starts.
                    if (response.body() != null && response.body().getError() != null) {
                        ToastUtil.show(response.body().getError() + "");
                    } else {
                        PayReq req = new PayReq();
                        WxPayModel payInfo = response.body();
                        req.appId = payInfo.getAppid();
                        // The partner id and timestamp are turned into strings because PayReq
                        // holds them as text. The server-supplied sign covers these values, so
                        // they are passed on unchanged.
                        req.partnerId = payInfo.getPartnerid() + "";
                        req.prepayId = payInfo.getPrepayid();
                        req.nonceStr = payInfo.getNoncestr();
                        req.timeStamp = payInfo.getTimestamp() + "";
                        // The WeChat SDK expects this fixed package value for app payments,
                        // alongside the server's prepay id and sign.
                        req.packageValue = "Sign=WXPay";
                        req.sign = payInfo.getSign();
                        req.extData = "app data"; // optional
                        Toast.makeText(PayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                        // sendReq hands the payment to WeChat and returns without the outcome. The
                        // broadcast receiver registered in initBroadcastReceiver is where a result
                        // updates this screen.
                        api.sendReq(req);//发动微信请求
                    }


                } else {
                    ToastUtil.show(getResources().getString(R.string.app_qjcwl));

                }
            }

            @Override
            public void onFailure(Call<WxPayModel> call, Throwable t) {
                ToastUtil.show(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    private IWXAPI api;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Mirrors getWxPayInfo: the same three-way endpoint choice by type, then on a 200 reply with
     * no error it starts Alipay with the server-provided order string.
     */
    private void getZfbInfo() {
        Call<ZfbPayModel> zfbPayModelCall;
        if ("商城订单".equals(type)) {
            zfbPayModelCall = mEngine.getzfbProductPayInfo("" + orderId);
        } else if ("美容院订单".equals(type)) {
            zfbPayModelCall = mEngine.getzfbPayInfo("" + orderId);

        } else {
            zfbPayModelCall = mEngine.getZfbGodRushPayInfo("" + orderId);
        }

        zfbPayModelCall.enqueue(new retrofit2.Callback<ZfbPayModel>() {
            @Override
            public void onResponse(Call<ZfbPayModel> call, final Response<ZfbPayModel> response) {
                int code = response.code();
                // The try only covers work done in this callback on the main thread. Exceptions
                // thrown later inside payRunnable happen on the worker thread and are not caught
                // here.
                try {
                    if (code == 200) {
                        if (response.body() != null && response.body().getError() != null) {
                            ToastUtil.show(response.body().getError() + "");
                        } else {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, so it runs on this
                                    // separate thread. Its result map is forwarded to mHandler as
                                    // an SDK_PAY_FLAG message so the dialog is built on the main
                                    // thread. If the server gave no order string, no message is
                                    // sent and nothing is shown.
                                    if (response.body() != null && response.body().getResult() != null) {
                                        PayTask alipay = new PayTask(PayActivity.this);
                                        // The second argument asks the SDK to show its loading
                                        // indicator while it works.
                                        Map<String, String> result = alipay.payV2((response.body().getResult()), true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }


                                }
                            };
                            // 在子线程中调用支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                    } else {
                        ToastUtil.show(getResources().getString(R.string.app_qjcwl));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ZfbPayModel> call, Throwable t) {
                ToastUtil.show(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    /**
     * Message codes that tell mHandler which result map type is in msg.obj. The two values must
     * stay distinct.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in initBroadcastReceiver, so the receiver does not
        // outlive this activity.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each pull-down refresh re-fetches the order so the shown amount matches the server.
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that there is nothing more to load, so the footer never
        // starts.
        return false;
    }

    private void getData() {
        // Loads the order detail for one of three order types, each from its own endpoint and with
        // a different money field. In every branch, both callbacks stop the refresh spinner first.
        if ("商城订单".equals(type)) {
            //查看订单详情
            mEngine.getOrder(Integer.valueOf(orderId), App.TOKEN).enqueue(new retrofit2.Callback<OrderModel>() {
                @Override
                public void onResponse(Call<OrderModel> call, final Response<OrderModel> response) {
                    refreshLayout.endRefreshing();
                    int code = response.code();
                    if (code == 403) {
                        // A 403 reply is handed to ActivityTool's dialog instead of a toast.
                        ActivityTool.showError403IntentActivityDialog(PayActivity.this);
                    } else if (code == 200) {
                        if (response.body().getError() != null) {
                            showToast(response.body().getError());
                        } else {
                            OrderModel.OrderBean order = response.body().getOrder();
                            // Replaces the intent amount with the server total and rebuilds the
                            // button label with the current zfType, so the user's method choice
                            // survives a refresh. For example, with the WeChat label and a total
                            // of 120, the button reads "微信安全支付:120".
                            TextViewDisplayUtils.display(tvCashiertop01, "¥" + order.getTotal_order_money());
                            orderMoney = order.getTotal_order_money() + "";
                            btBottomzf01.setText(zfType + ":" + orderMoney);
                        }
                    } else {
                        ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                    }
                }

                @Override
                public void onFailure(Call<OrderModel> call, Throwable t) {
                    refreshLayout.endRefreshing();

                    ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                }
            });

        } else if ("美容院订单".equals(type)) {
            //查看订单详情
            mEngine.getBeauOrderDetail(Integer.valueOf(orderId), App.TOKEN).enqueue(new retrofit2.Callback<BeauOrderDetailModel>() {
                @Override
                public void onResponse(Call<BeauOrderDetailModel> call, final Response<BeauOrderDetailModel> response) {
                    refreshLayout.endRefreshing();
                    int code = response.code();
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(PayActivity.this);
                    } else if (code == 200) {
                        if (response.body().getError() != null) {
                            showToast(response.body().getError());
                        } else {
                            BeauOrderDetailModel.OrderBean order = response.body().getOrder();
                            // Beauty-salon orders take their payable amount from the real-money
                            // field instead of a total field.
                            TextViewDisplayUtils.display(tvCashiertop01, "¥" + order.getReal_money());
                            orderMoney = order.getReal_money() + "";
                            btBottomzf01.setText(zfType + ":" + orderMoney);
                        }
                    } else {
                        ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                    }
                }

                @Override
                public void onFailure(Call<BeauOrderDetailModel> call, Throwable t) {
                    refreshLayout.endRefreshing();

                    ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                }
            });

        } else if ("神抢手订单".equals(type)) {
            //查看订单详情
            mEngine.getGodRushOrderDetail(Integer.valueOf(orderId), App.TOKEN).enqueue(new retrofit2.Callback<GodRushOrderDetailModel>() {
                @Override
                public void onResponse(Call<GodRushOrderDetailModel> call, final Response<GodRushOrderDetailModel> response) {
                    refreshLayout.endRefreshing();
                    int code = response.code();
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(PayActivity.this);
                    } else if (code == 200) {
                        if (response.body().getError() != null) {
                            showToast(response.body().getError());
                        } else {
                            GodRushOrderDetailModel.OrderBean order = response.body().getOrder();
                            // Group-rush orders use their total-money field for the amount shown
                            // and on the button.
                            TextViewDisplayUtils.display(tvCashiertop01, "¥" + order.getTotal_money());
                            orderMoney = order.getTotal_money() + "";
                            btBottomzf01.setText(zfType + ":" + orderMoney);
                        }
                    } else {
                        ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                    }
                }

                @Override
                public void onFailure(Call<GodRushOrderDetailModel> call, Throwable t) {
                    refreshLayout.endRefreshing();

                    ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                }
            });
        }

    }

}

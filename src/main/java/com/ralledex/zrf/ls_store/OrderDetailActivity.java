/*
 * Shows one store order, fetched by the orderId extra, and lets the user delete it, pay for it,
 * confirm receipt, or go back to browsing products. processLogic calls getData, which fills the
 * text views, stores orderNum and orderMoney for the pay screen, and sets the bottom button's text
 * from the order's pay and order states. onClick then chooses the action by reading that text
 * back, so the strings set in getData and the strings compared in onClick must match exactly. The
 * delete and confirm-receipt requests share one response pattern: on success they set RESULT_OK
 * and close the screen; otherwise they show a toast.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.OrderDetail_product_adapter;
import com.ralledex.zrf.custormerview.MyListView;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//订单详情
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.gv_product)
    MyListView gvProduct;

    @BindView(R.id.tv_orderdetail_010)
    TextView tvOrderdetail010;
    @BindView(R.id.tv_orderdetail_011)
    TextView tvOrderdetail011;
    @BindView(R.id.tv_orderdetail_011_1)
    TextView tvOrderdetail0111;
    @BindView(R.id.tv_orderdetail_012)
    TextView tvOrderdetail012;
    @BindView(R.id.tv_orderdetail_013)
    TextView tvOrderdetail013;
    @BindView(R.id.tv_orderdetail_014)
    TextView tvOrderdetail014;
    @BindView(R.id.tv_orderdetail_015)
    TextView tvOrderdetail015;
    @BindView(R.id.tv_orderdetail_0151)
    TextView tvOrderdetail0151;
    @BindView(R.id.tv_orderdetail_016)
    TextView tvOrderdetail016;
    @BindView(R.id.tv_orderdetail_017)
    TextView tvOrderdetail017;
    @BindView(R.id.tv_orderdetail_017_0)
    TextView tvOrderdetail0170;
    @BindView(R.id.tv_orderdetail_018)
    TextView tvOrderdetail018;
    @BindView(R.id.tv_orderdetail_019)
    TextView tvOrderdetail019;
    @BindView(R.id.tv_orderdetail_020)
    TextView tvOrderdetail020;

    @BindView(R.id.tv_order00_01)
    TextView tvOrder0001;

    @BindView(R.id.tv_orderdetail_01)
    TextView tvOrderdetail01;
    @BindView(R.id.tv_orderdetail_02)
    TextView tvOrderdetail02;
    @BindView(R.id.tv_orderdetail_03)
    TextView tvOrderdetail03;
    @BindView(R.id.tv_orderdetail_04)
    TextView tvOrderdetail04;
    @BindView(R.id.tv_orderdetail_05)
    TextView tvOrderdetail05;

    @BindView(R.id.tv_orderdetail_06)
    TextView tvOrderdetail06;

    @BindView(R.id.tv_orderdetail_07)
    TextView tvOrderdetail07;
    @BindView(R.id.tv_orderdetail_07_1)
    TextView tvOrderdetail07_1;
    @BindView(R.id.tv_orderdetail_08)
    TextView tvOrderdetail08;
    @BindView(R.id.tv_orderdetail_09)
    TextView tvOrderdetail09;
    @BindView(R.id.ll_fp1)
    LinearLayout llFp1;
    @BindView(R.id.ll_fp2)
    LinearLayout llFp2;

    private OrderDetail_product_adapter adapter;
    private ArrayList<MobileProductListModel> productlist = new ArrayList<>();
    /**
     * Read once from the extras in setListener and used by every request here; Bundle.getInt
     * returns 0 when the key is absent.
     */
    private int orderId;
    /**
     * Set only inside a successful getData and forwarded to PayActivity. Until then both are null.
     */
    private String orderNum,orderMoney;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        orderId = getIntent().getExtras().getInt("orderId");
        adapter = new OrderDetail_product_adapter(this);
        gvProduct.setAdapter(adapter);
        tvTitle.setText("订单详情");
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        // The reload button reruns the same getData that processLogic calls first, so a retry
        // repeats the full load and redraw.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        tvOrder0001.setText("商城");
        tvOrderdetail018.setOnClickListener(this);
        tvOrderdetail020.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_orderdetail_018:
                // Deletion goes through a warning dialog. Only the confirm button sends the
                // request, with orderId converted to a string, and cancel just dismisses.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定要删除该订单吗!")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                getDelOrder(orderId + "");
                            }
                        })
                        .show();
                break;
            case R.id.tv_orderdetail_020:
                // The button's label is the only record of which action the loaded order allows.
                // Until getData sets it, the text comes from the layout.
                String s = tvOrderdetail020.getText().toString();
                if(s.equals("继续支付")){
                    Intent i1 = new Intent(OrderDetailActivity.this, PayActivity.class);
                    i1.putExtra("orderNum", orderNum);
                    // orderMoney is already a string; concatenating "" keeps the extra a String
                    // even when orderMoney is null, in which case it becomes "null".
                    i1.putExtra("money", orderMoney + "");
                    i1.putExtra("orderId", orderId + "");
                    i1.putExtra("type", "商城订单");
                    startActivity(i1);
                }else if(s.equals("确认收货")){
                    getConfirmReceipt(orderId+"");
                }else{
                    // Any other label, including the one set by getData's last branch, sends the
                    // user to FirstActivity with a tag naming the product classification page.
                    Intent mintent = new Intent(OrderDetailActivity.this, FirstActivity.class);
                    mintent.putExtra("tag","ProductClassificationFragment");
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing FirstActivity in the
                    // task. Activities above it are closed and the intent goes to its onNewIntent
                    // instead of creating a new instance.
                    mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mintent);
                }
                break;
        }
    }

    private void getData() {
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getOrder(orderId, App.TOKEN).enqueue(new retrofit2.Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                // Success is set before the code is checked. A 403, or a 200 that carries an
                // error, therefore leaves the content layout showing; only other codes switch to
                // Error.
                loading.setStatus(LoadingLayout.Success);
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(OrderDetailActivity.this);
                } else if (code == 200) {
                    // A non-null error string in the body means the server refused the request.
                    // The order fields are read only when it is null.
                    String errorstr = response.body().getError();
                    if (errorstr != null) {
                        showToast(response.body().getError());
                    } else {
                        OrderModel.OrderBean order = response.body().getOrder();
                        // Kept in fields because the continue-pay click needs them after this
                        // callback has returned.
                        orderNum = order.getOrder_number();
                        orderMoney = order.getTotal_order_money()+"";
                        TextViewDisplayUtils.display(tvOrderdetail06, "订单编号:" + order.getOrder_number());
                        TextViewDisplayUtils.display(tvOrderdetail07, "下单时间:" + TimeUtil.getTimess(order.getOrder_time()));
                        TextViewDisplayUtils.display(tvOrderdetail07_1, "买家留言:" + order.getRemark());
                        TextViewDisplayUtils.display(tvOrderdetail08, "支付方式:" + order.getPayStateStr());
                        TextViewDisplayUtils.display(tvOrderdetail09, "物流名称:" + order.getExpress());
                        TextViewDisplayUtils.display(tvOrderdetail010, "物流单号:" + order.getExpress_number());

                        OrderModel.OrderBean.AddressBean addressBean = order.getAddress();
                        TextViewDisplayUtils.display(tvOrderdetail03, addressBean.getName() + "");
                        TextViewDisplayUtils.display(tvOrderdetail04, addressBean.getPhone() + "");
                        // The address parts are joined with no separators: province, city, county
                        // and street run together in that order.
                        TextViewDisplayUtils.display(tvOrderdetail05, addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty() + addressBean.getAddress());

                        // Both rows are hidden on every successful load, whatever the order
                        // contains.
                        llFp1.setVisibility(View.GONE);
                        llFp2.setVisibility(View.GONE);
                        TextViewDisplayUtils.display(tvOrderdetail014, "¥" +  order.getOrder_money()+"");
                        // The second amount is order money scaled by one minus the client rate.
                        // For example, 100 with a rate of 0.1 gives 100 × 0.9 = 90, which is
                        // passed to Double_totalMoney.totalMoney for display.
                        TextViewDisplayUtils.display(tvOrderdetail015, "¥" + Double_totalMoney.totalMoney(order.getOrder_money()*(1-order.getClient_rate())));
                        TextViewDisplayUtils.display(tvOrderdetail0151, "¥" + order.getFreight()+"");

                        // The branches are checked in order. pay_state -1 with order_state 0 gives
                        // "继续支付". Otherwise order_state 2, 3 or 4 gives "确认收货". Every other
                        // combination falls to the last branch, including order_state 1,
                        // order_state 5 and above, negative states, and state 0 with another
                        // pay_state.
                        if(order.getPay_state() == -1 && order.getOrder_state() == 0){//订单未支付
                            tvOrderdetail017.setVisibility(View.VISIBLE);
                            // Only this branch rewrites tvOrderdetail017's text; the other two
                            // make it visible but leave its text as it is.
                            tvOrderdetail017.setText("未付款,需支付:");
                            tvOrderdetail0170.setText("¥" + order.getTotal_order_money());
                            tvOrderdetail020.setText("继续支付");
                        }else if(order.getOrder_state() > 1 && order.getOrder_state() < 5){//订单待收货
                            tvOrderdetail017.setVisibility(View.VISIBLE);
                            tvOrderdetail0170.setText("¥" + order.getTotal_order_money());
                            tvOrderdetail020.setText("确认收货");
                        }else{//已完成（已取消）
                            tvOrderdetail017.setVisibility(View.VISIBLE);
                            tvOrderdetail0170.setText("¥" + order.getTotal_order_money());
                            tvOrderdetail020.setText("购买其他");
                        }

                        List<MobileProductListModel> productList = order.getProductList();
                        // The adapter receives the order's product list on each successful load.
                        adapter.setData(productList);
                    }
                } else {
                    // Any code other than 200 or 403 switches to the error view, from which the
                    // reload listener can retry.
                    loading.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                // A transport or conversion failure also shows the error view, with the same
                // reload path.
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * Deletes the order on the server. Success needs a 200 with a null error and a non-null info.
     * A 200 where both are null does nothing visible.
     */
    private void getDelOrder(String order_id) {
        mEngine.getDelOrder(App.TOKEN, order_id).enqueue(new retrofit2.Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code = response.code();
                if (code == 403) {
                    // Unlike the call in getData, this one also passes this activity's class name
                    // to the 403 dialog.
                    ActivityTool.showError403IntentActivityDialog(OrderDetailActivity.this, "com.ralledex.zrf.ls_store.OrderDetailActivity");
                } else if (code == 200) {
                    String errorstr = response.body().getError();
                    if (errorstr != null) {
                        showToast(errorstr + "");
                    } else {
                        String infostr = response.body().getInfo();
                        if (infostr != null) {
                            Intent intent = new Intent();
                            // The result intent is empty, so only the RESULT_OK code tells the
                            // caller that something changed.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    // Other status codes and network failures show the same string resource.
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
 * Follows the same flow as getDelOrder, but for confirming receipt. Success also closes the screen
 * with RESULT_OK instead of reloading the order in place.
 */
private void getConfirmReceipt(String order_id) {
        mEngine.getConfirmReceipt(App.TOKEN, order_id).enqueue(new retrofit2.Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(OrderDetailActivity.this, "com.ralledex.zrf.ls_store.OrderDetailActivity");
                } else if (code == 200) {
                    String errorstr = response.body().getError();
                    if (errorstr != null) {
                        showToast(errorstr + "");
                    } else {
                        String infostr = response.body().getInfo();
                        if (infostr != null) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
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
}

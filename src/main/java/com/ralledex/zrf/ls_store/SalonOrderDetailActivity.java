/*
 * Shows the full detail of one salon appointment order and lets the user delete it, pay for it or
 * book again. The order id comes from the launching Intent in setListener, and getData then
 * fetches the order and fills every text field, the meal list and the time-slot text from the
 * response. The action button's label is set from the order's state and pay_state, and onClick
 * later branches on that label. A successful delete sets RESULT_OK and closes the screen, so the
 * caller can react to the removal.
 */
package com.ralledex.zrf.ls_store;

import android.content.DialogInterface;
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
import com.ralledex.zrf.adapter.SalonOrderDetailMealAdapter;
import com.ralledex.zrf.custormerview.MyListView;
import com.ralledex.zrf.custormerview.PromotMessageDialog;
import com.ralledex.zrf.model.BeauOrderDetailModel;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.model.MealShopModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.TimeUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Display and action logic for one order, keyed by the orderId extra; view fields are filled
 * through ButterKnife binding.
 */
public class SalonOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.tv_order00_01)
    TextView tvOrder0001;
    @BindView(R.id.gv_product)
    MyListView gvProduct;
    @BindView(R.id.tv_orderdetail_06)
    TextView tvOrderdetail06;
    @BindView(R.id.tv_orderdetail_07)
    TextView tvOrderdetail07;
    @BindView(R.id.tv_orderdetail_07_1)
    TextView tvOrderdetail071;
    @BindView(R.id.tv_orderdetail_08)
    TextView tvOrderdetail08;


    @BindView(R.id.tv_orderdetail_09)
    TextView tvOrderdetail09;
    @BindView(R.id.tv_orderdetail_010)
    TextView tvOrderdetail010;

    @BindView(R.id.tv_orderdetail_011)
    TextView tvOrderdetail011;
    @BindView(R.id.tv_orderdetail_012)
    TextView tvOrderdetail012;

    @BindView(R.id.tv_orderdetail_013)
    TextView tvOrderdetail013;
    @BindView(R.id.ll_fp1)
    LinearLayout llFp1;
    @BindView(R.id.tv_orderdetail_011_1)
    TextView tvOrderdetail0111;
    @BindView(R.id.ll_fp2)
    LinearLayout llFp2;


    @BindView(R.id.tv_orderdetail_014)
    TextView tvOrderdetail014;

    @BindView(R.id.tv_orderdetail_015)
    TextView tvOrderdetail015;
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
    @BindView(R.id.tv_orderdetail_21)
    TextView tvOrderdetail21;
    /**
     * Backs the product list with a one-element list holding the order's meal.
     */
    private SalonOrderDetailMealAdapter adapter;
    /**
     * Read once from the "orderId" extra; both the detail request and the delete request use it.
     */
    private int orderId;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Cached from the last detail response so the pay button can pass them to PayActivity; they
     * stay null until a 200 response without an error arrives.
     */
    private String orderNum;
    private String orderMoney;

    @BindView(R.id.ll_021)
    LinearLayout ll021;
    @BindView(R.id.ll_09)
    LinearLayout ll09;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_salonorderdetail);
        ButterKnife.bind(this);
    }

    /**
     * getData reads orderId, which is only assigned here, so this method has to run before
     * processLogic starts the first request.
     */
    @Override
    protected void setListener() {
        // getExtras() is used without a null check, so the launching Intent must carry an int
        // "orderId" extra.
        orderId = getIntent().getExtras().getInt("orderId");
        adapter = new SalonOrderDetailMealAdapter(this);
        gvProduct.setAdapter(adapter);
        tvTitle.setText("订单详情");
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        // The reload callback repeats the same request, so a failed load can be retried from the
        // loading layout's error state.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        tvOrderdetail018.setOnClickListener(this);
        tvOrderdetail020.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Handles the back arrow, the delete text and the pay-or-rebook button; any other id falls
     * through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_orderdetail_018://删除

                // Deletion only happens through the dialog's confirm button; cancel just closes
                // the dialog and leaves the order alone.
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
            case R.id.tv_orderdetail_020://继续支付或者重新预约


                // The branch goes by the label getData wrote: "继续支付" opens payment, and any other
                // label takes the rebooking path.
                if (tvOrderdetail020.getText().toString().equals("继续支付")) {
                    //继续支付
                    Intent i1 = new Intent(this, PayActivity.class);
                    // Amount and id are sent as strings, and the "type" extra marks this as a
                    // salon order for PayActivity.
                    i1.putExtra("orderNum", orderNum);
                    i1.putExtra("money", "" + orderMoney);
                    i1.putExtra("orderId", "" + orderId);
                    i1.putExtra("type", "美容院订单");
                    startActivity(i1);

                } else {
                    Intent mintent = new Intent(this, FirstActivity.class);
                    Bundle bun = new Bundle();
                    bun.putString("tag", "SalonFragment");
                    mintent.putExtras(bun);
                    // SINGLE_TOP together with CLEAR_TOP returns to an existing FirstActivity
                    // instance on the back stack, and the "tag" extra asks it for the salon
                    // fragment.
                    mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mintent);
                }
                break;
        }
    }

    /**
     * Requests the order detail and fills the screen from it; non-403, non-200 status codes and
     * network failures both put the loading layout into its Error state, where reload calls this
     * again.
     */
    private void getData() {
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getBeauOrderDetail(orderId, App.TOKEN).enqueue(new Callback<BeauOrderDetailModel>() {
            @Override
            public void onResponse(Call<BeauOrderDetailModel> call, Response<BeauOrderDetailModel> response) {
                int code = response.code();
                // Success is set before the status check, so a 403 keeps the Success state and
                // shows the 403 dialog; only the final else switches to Error.
                loading.setStatus(LoadingLayout.Success);
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(SalonOrderDetailActivity.this);
                } else if (code == 200) {
                    // An error string in a 200 body is shown as a toast and stops the fill,
                    // leaving the fields from any earlier load unchanged.
                    if (response.body().getError() != null) {
                        showToast(response.body().getError());
                        return;
                    }
                    BeauOrderDetailModel.OrderBean order = response.body().getOrder();
                    orderNum = order.getOrder_num();
                    orderMoney = order.getReal_money() + "";

                    MealDetailModel.MealBean meal = order.getMeal();
                    // Multiplier applied to the meal price when the total is worked out below.
                    double rate = meal.getRate();
                    //订单编号
                    TextViewDisplayUtils.display(tvOrderdetail06, "订单编号:" + order.getOrder_num());
                    //下单时间
                    TextViewDisplayUtils.display(tvOrderdetail07, "下单时间:" + TimeUtil.getTimess(order.getPlace_time()));
                    //买家留言
                    TextViewDisplayUtils.display(tvOrderdetail071, "买家留言:" + order.getMessage());
                    //支付状态
                    TextViewDisplayUtils.display(tvOrderdetail08, "支付状态:" + order.getPayStateStr());

                    //发票
                    llFp1.setVisibility(View.GONE);
                    // Both blocks are hidden on every load, whatever the order contains.
                    llFp2.setVisibility(View.GONE);

                    //美容院、美容师及预约时段
                    MealShopModel.ShopBean shop = order.getShop();
                    BeauOrderDetailModel.OrderBean.BeauBean beau = order.getBeau();
                    ArrayList<BeauOrderDetailModel.OrderBean.TimeBean> timeList = order.getTimeList();
                    // Shop name and the address/phone dialog are only set up when the order has a
                    // shop; otherwise ll021 gets no click listener.
                    if (shop != null) {
                        TextViewDisplayUtils.display(tvOrderdetail21, "美  容  院:" + getNull(shop.getName()));
                        TextViewDisplayUtils.display(tvOrder0001, getNull(shop.getName()));
                        ll021.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromotMessageDialog.Builder builder = new PromotMessageDialog.Builder(activity);
                                builder.setMessage("地址：" + getNull(shop.getAddress()) + "\n" + "电话：" + getNull(shop.getTelphone()));
                                builder.setTitle(getNull(shop.getName()));
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });


                    }
                    // The name row and the link to the beautician page exist only when beau is
                    // present; that page receives the beau id and beau_type.
                    if (beau != null) {
                        TextViewDisplayUtils.display(tvOrderdetail09, "美  容  师:" + beau.getName());
                        ll09.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(activity, SalonBeauticianInfoActivity.class);
                                i.putExtra("id", beau.getId());
                                i.putExtra("type", beau.getBeau_type());
                                startActivity(i);

                            }
                        });
                    }
                    // Total price and slot text depend on the slot list; when it is null, the
                    // total, the difference and the slot text are left as they were.
                    if (timeList != null) {
                        String chooseTime = "";
                        // Total is price × rate × number of slots, e.g. price 100, rate 0.8 and
                        // two slots give 100 × 0.8 × 2 = 160.
                        double totalMoney = meal.getPrice() * rate * timeList.size();
                        for (int i = 0; i < timeList.size(); i++) {
                            BeauOrderDetailModel.OrderBean.TimeBean timeBean = timeList.get(i);
                            // A slot id of -1 is shown as "任意时段" rather than formatted start and
                            // end times.
                            if (timeBean.getId() == -1) {
                                chooseTime = chooseTime + "任意时段" + "\n";
                            } else {
                                chooseTime = chooseTime + TimeUtil.getTimeDay_cn(timeBean.getStart_time()) + ""
                                        + TimeUtil.getHourAndMin(timeBean.getStart_time()) + "~"
                                        + TimeUtil.getHourAndMin(timeBean.getEnd_time()) + "\n";
                            }
                        }
                        // 总价
                        TextViewDisplayUtils.display(tvOrderdetail014, "¥" + Double_totalMoney.totalMoney(totalMoney));
                        // The text is non-empty only when at least one slot was added. Each slot
                        // line ends with "\n", so the substring below drops the final one, e.g.
                        // "A\nB\n" becomes "A\nB".
                        if (chooseTime != null && chooseTime.length() > 0) {
                            // 预约时段后附上订单状态
                            if (order.getState() == 0 && order.getPay_state() == -1) {
                                TextViewDisplayUtils.display(tvOrderdetail010, chooseTime.substring(0, chooseTime.length() - 1) + "\n尚未完成支付");
                            } else if (order.getState() == 3) {
                                TextViewDisplayUtils.display(tvOrderdetail010, chooseTime.substring(0, chooseTime.length() - 1) + "\n未能按时支付，服务已取消");
                            } else if (order.getState() == 2) {
                                TextViewDisplayUtils.display(tvOrderdetail010, chooseTime.substring(0, chooseTime.length() - 1) + "\n服务已完成");
                            } else if (order.getState() == 1) {
                                TextViewDisplayUtils.display(tvOrderdetail010, chooseTime.substring(0, chooseTime.length() - 1) + "\n请按时到达哦！");
                            } else {
                                TextViewDisplayUtils.display(tvOrderdetail010, "" + chooseTime.substring(0, chooseTime.length() - 1));
                            }
                        }
                        //总价与实付款的差额
                        TextViewDisplayUtils.display(tvOrderdetail015, "¥" + Double_totalMoney.totalMoney(totalMoney - order.getReal_money()));

                    }

                    //积分抵扣
                    TextViewDisplayUtils.display(tvOrderdetail016, "¥" + order.getScore() / 100);
                    // A fresh list holding only this order's meal replaces whatever the adapter
                    // showed before.
                    ArrayList<MealDetailModel.MealBean> meallist = new ArrayList<>();
                    meallist.clear();
                    meallist.add(meal);
                    adapter.setData(meallist);
                    //待付款或已付款
                    if (order.getPay_state() == -1 && order.getState() == 0) {
                        tvOrderdetail017.setVisibility(View.VISIBLE);
                        tvOrderdetail017.setText("未付款,需支付:");
                        tvOrderdetail0170.setText("¥" + order.getReal_money());
                        tvOrderdetail020.setText("继续支付");
                    } else {
                        tvOrderdetail017.setVisibility(View.VISIBLE);
                        TextViewDisplayUtils.display(tvOrderdetail0170, "¥" + order.getReal_money());
                        tvOrderdetail020.setText("重新预约");
                    }
                } else {
                    loading.setStatus(LoadingLayout.Error);
                }

            }

            @Override
            public void onFailure(Call<BeauOrderDetailModel> call, Throwable t) {
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * Sends the delete request for the given order id; the screen closes only when the 200 body
     * has no error and carries a non-null info.
     */
    private void getDelOrder(String order_id) {

        mEngine.getDelBeauOrder(App.TOKEN, order_id).enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {


                int code = response.code();

                if (code == 403) {
                    // Unlike the detail request, this 403 dialog also receives this activity's
                    // class name.
                    ActivityTool.showError403IntentActivityDialog(SalonOrderDetailActivity.this, "com.ralledex.zrf.ls_store.SalonOrderDetailActivity");
                } else if (code == 200) {

                    String error = response.body().getError();
                    // An error string wins over info; when both are null nothing happens and the
                    // screen stays open.
                    if (error != null) {
                        showToast(error + "");
                    } else {

                        String info = response.body().getInfo();
                        if (info != null) {
                            Intent intent = new Intent();
                            // RESULT_OK with an empty Intent tells the caller the order was
                            // removed.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    // Other status codes and network failures both show the same string resource.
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

/*
 * Order screen for one product, which arrives in the launching Intent as a serialized "product"
 * extra. It shows the product's name, model, price, stock, worth and deduction. The user can
 * change a quantity between 1 and the stock count, and then submit an order. The quantity num and
 * the total prices are shared state: the minus and plus buttons update both and redisplay the
 * total, and subOrder sends both to the server. A 200 reply carrying info opens PayActivity, a 403
 * goes to the error dialog helper, and other replies or failures show the network message.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.model.CreateOrderInfoResult;
import com.ralledex.zrf.model.MobileIndexModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GodRushSubOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_spms)
    TextView tvSpms;
    @BindView(R.id.tv_spxh)
    TextView tvSpxh;
    @BindView(R.id.tv_jg)
    TextView tvJg;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.tv_gwqje)
    TextView tvGwqje;
    @BindView(R.id.tv_cpje)
    TextView tvCpje;
    @BindView(R.id.tv_dkje)
    TextView tvDkje;
    @BindView(R.id.tv_bottomtjdd_01)
    TextView tv_zongjiage;
    @BindView(R.id.bt_bottomtjdd_01)
    Button tv_xiadan;
    @BindView(R.id.bt_jia)
    TextView btJia;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.bt_jian)
    TextView btJian;

    /**
     * Set in setListener from the Intent extra; setview, the quantity and submit buttons, and
     * subOrder all read it.
     */
    private MobileIndexModel.BusinessListBean.ProductListBean product;
    /**
     * The minus button never lowers this below 1, and the plus button never raises it above
     * getStock_num().
     */
    private int num=1;
    /**
     * The total is the unit price times num, rounded to two decimals. For example, a price of 12.5
     * with num 3 gives 37.5, shown as "¥37.5", and 0.1 with num 3 gives 0.3.
     */
    private double prices=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_godrush_suborder);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("下单");
        tv_xiadan.setText("立即下单");
        llFb.setVisibility(View.GONE);

        // This must be set before setview runs, because setview reads its fields straight away.
        product= (MobileIndexModel.BusinessListBean.ProductListBean) getIntent().getSerializableExtra("product");

        setview();
    }

    /**
     * Fills the views from product. The unit price appears both as the price and as the starting
     * total, which matches num = 1. prices is seeded with the unit price, so an order placed
     * without touching the quantity still sends a total.
     */
    private void setview() {
        TextViewDisplayUtils.display(tvSpms,product.getName());
        TextViewDisplayUtils.display(tvSpxh,product.getModel());
        TextViewDisplayUtils.display(tvJg,"¥"+product.getPrice());
        TextViewDisplayUtils.display(tvKc,"库存:"+product.getStock_num());
        TextViewDisplayUtils.display(tvGwqje,"¥"+product.getPrice());
        TextViewDisplayUtils.display(tvCpje,"¥"+product.getWorth());
        TextViewDisplayUtils.display(tvDkje,"¥"+product.getDeduction());
        prices=product.getPrice();
        TextViewDisplayUtils.display(tv_zongjiage,"¥"+product.getPrice());

        String pics=product.getPic();
        // A null or empty pic string falls back to the bundled default image.
        if (pics != null && !pics.equals("")) {
            // only the first of the comma-separated pictures is shown
            String[] split = pics.split(",");
            GlideUtils.LoadImageFromNet(activity, "http://shop.example:9919/business_product/"+split[0], ivProduct);
        } else {
            Glide.with(activity).load(R.mipmap.img_defult1).into(ivProduct);
        }

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @OnClick({R.id.iv_left,R.id.bt_jian, R.id.bt_jia,  R.id.ll_sysm,R.id.bt_bottomtjdd_01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_jian:
                // At 1 the press is ignored.
                if (num!=1) {
                    num=num - 1;
                    tvNum.setText(""+num);
                    // The total is recomputed from the unit price times the new num, not adjusted
                    // from the old total, so the shown total and the value subOrder sends stay in
                    // step.
                    prices = Double_totalMoney.totalMoney3(product.getPrice() * num);
                    TextViewDisplayUtils.display(tv_zongjiage, "¥" + prices);
                }
                break;
            case R.id.bt_jia:
                // Increments first, then undoes the increment if it exceeds stock. With stock 3
                // and num 3, num becomes 4; since 3 < 4 it returns to 3 and the stock message is
                // shown instead.
                num=num + 1;
                if (product.getStock_num()<num){
                    num=num - 1;
                    ToastUtil.show(""+getResources().getString(R.string.app_stocknum));
                }else {
                    tvNum.setText(""+num);
                    prices = Double_totalMoney.totalMoney3(product.getPrice() * num);
                    TextViewDisplayUtils.display(tv_zongjiage, "¥" + prices);
                }
                break;
            case R.id.ll_sysm:
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("使用说明")
                        .setContentText(getString(R.string.app_xdts))
                        .setConfirmText("我知道了")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
                break;
            case R.id.bt_bottomtjdd_01:
                // Only a stock of exactly 0 blocks the order here; otherwise subOrder sends the
                // current num and prices.
                if (product.getStock_num()==0){
                    showToast(getResources().getString(R.string.app_stocknum));
                }else{
                    subOrder();
                }
                break;
        }
    }

    void subOrder(){
        // Sends the token, product id, quantity and total as a string; the reply arrives
        // asynchronously through the Retrofit callback.
        mEngine.postCreateGodRushOrder(App.TOKEN,product.getId(),num,""+prices,"").enqueue(new Callback<CreateOrderInfoResult>() {
            @Override
            public void onResponse(Call<CreateOrderInfoResult> call, Response<CreateOrderInfoResult> response) {
                int code=response.code();
                // On a 403 this activity's fully qualified class name is passed to the error
                // dialog helper.
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(activity, "com.ralledex.zrf.ls_store.GodRushSubOrderActivity");
                } else if (code==200){
                    // An error string takes precedence; the screen moves on to payment only when
                    // error is null and info is present.
                    if (response.body().getError()!=null){
                        showToast(response.body().getError());
                    }else if (response.body().getInfo()!=null){
                        // PayActivity receives the order id and total money as strings, plus a
                        // fixed type label for this order kind.
                        Intent intent=new Intent(activity,PayActivity.class);
                        intent.putExtra("orderNum",response.body().getOrder().getOrder_num());
                        intent.putExtra("orderId",""+response.body().getOrder().getId());
                        intent.putExtra("money",""+response.body().getOrder().getTotal_money());
                        intent.putExtra("type","神抢手订单");
                        startActivity(intent);
                    }
                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<CreateOrderInfoResult> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }
}

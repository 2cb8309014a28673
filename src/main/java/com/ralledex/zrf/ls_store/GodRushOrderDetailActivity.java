/*
 * Shows one order's details from a serialized order passed in the launching Intent. setListener
 * stores the order and calls setview, which fills the bound views with product, merchant, order
 * and settlement fields, renders the order number as a QR code, and picks which of two action
 * buttons to show from pay_state and state. Pulling the refresh layout calls getData, which
 * fetches the order again by id, replaces the shared order field and calls setview again. Clicks
 * go through onViewClicked: back finishes, delete asks for confirmation before DelOrder runs,
 * buy-again opens the product page, and continue-pay opens the payment screen.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.model.GodRushOrderDetailModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.AwesomeQRCode;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the refresh delegate so a pull-down reloads the order, while load-more is refused.
 */
public class GodRushOrderDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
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
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.iv_sp)
    ImageView ivSp;
    @BindView(R.id.tv_spmc)
    TextView tvSpmc;
    @BindView(R.id.tv_spxh)
    TextView tvSpxh;
    @BindView(R.id.tv_yxqz)
    TextView tvYxqz;
    @BindView(R.id.tv_spjg)
    TextView tvSpjg;
    @BindView(R.id.tv_spsl)
    TextView tvSpsl;
    @BindView(R.id.tv_sjmc)
    TextView tvSjmc;
    @BindView(R.id.tv_sjdz)
    TextView tvSjdz;
    @BindView(R.id.tv_sjdh)
    TextView tvSjdh;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_ddzt)
    TextView tvDdzt;
    @BindView(R.id.tv_zffs)
    TextView tvZffs;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.tv_cpje)
    TextView tvCpje;
    @BindView(R.id.tv_dkje)
    TextView tvDkje;
    @BindView(R.id.tv_sjzf)
    TextView tvSjzf;
    @BindView(R.id.tv_scdd)
    TextView tvScdd;
    @BindView(R.id.tv_zcgm)
    TextView tvZcgm;
    @BindView(R.id.tv_jxzf)
    TextView tvJxzf;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.tv_yxq)
    TextView tvYxq;
    @BindView(R.id.tv_zt)
    TextView tvZt;

    /**
     * The order on screen. It is set from the Intent extra in setListener and replaced on each
     * successful refresh, and every display and click handler reads it, so it must be non-null
     * before setview runs.
     */
    private GodRushOrderDetailModel.OrderBean order;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_godrush_orderdetail);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("订单详情");
        llFb.setVisibility(View.GONE);
        // The caller must put a GodRushOrderDetailModel.OrderBean under the key "order"; the first
        // draw uses only this copy, with no network call.
        order = (GodRushOrderDetailModel.OrderBean) getIntent().getSerializableExtra("order");
        mRefreshLayout.setDelegate(this);
        // The false argument turns load-more off, which matches onBGARefreshLayoutBeginLoadingMore
        // returning false.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // Draws from the Intent copy at once; getData runs only when the user pulls to refresh.
        setview();
    }

    /**
     * Fills every bound view from the current order. It can run more than once on the same screen,
     * so each button branch sets visibility both ways and a refresh can hide a button that was
     * shown before.
     */
    private void setview() {
        //加载二维码
        setEWM();
        //是否已领取
        TextViewDisplayUtils.display(tvZt, order.getStateStr());
        //有效期
        TextViewDisplayUtils.displayTime(tvYxq, "有效期至：", order.getProduct().getTerm_of_validity(), 1);

        //加载图片
        String pic = order.getProduct().getPic();
        // A null or empty pic falls back to the bundled placeholder image.
        if (pic != null && !pic.equals("")) {
            // pic can hold several file names joined by commas, and only the first is loaded:
            // "a.jpg,b.jpg" loads a.jpg.
            String[] split = pic.split(",");
            GlideUtils.LoadImageFromNet(activity, "http://store.example:9919/business_product/" + split[0], ivSp);
        } else {
            Glide.with(activity).load(R.mipmap.img_defult1).into(ivSp);
        }
        //商品名称
        TextViewDisplayUtils.display(tvSpmc, order.getProduct().getName());
        //商品型号
        TextViewDisplayUtils.display(tvSpxh, order.getProduct().getModel());
        //有效期
        TextViewDisplayUtils.displayTime(tvYxqz, "有效期至：", order.getProduct().getTerm_of_validity(), 1);
        //单价
        TextViewDisplayUtils.display(tvSpjg, "¥" + order.getProduct().getPrice());
        //数量
        TextViewDisplayUtils.display(tvSpsl, "×" + order.getPay_count());

        /**
         * 商家信息
         */
        //商家名称
        tvSjmc.setText("商家名称　　" + order.getBusiness().getName());
        //商家地址
        tvSjdz.setText("商家地址　　" + order.getBusiness().getAddress());
        //商家电话
        tvSjdh.setText("商家电话　　" + order.getBusiness().getTelephone());

        /**
         * 订单信息
         */
        //订单编号
        tvDdbh.setText("订单编号　　" + order.getOrder_num());
        //下单时间
        TextViewDisplayUtils.displayTime(tvXdsj, "下单时间　　", order.getPlace_time(), 2);
        //订单状态
        tvDdzt.setText("订单状态　　" + order.getStateStr());
        //支付方式
        tvZffs.setText("支付方式　　" + order.getPayStateStr());

        /**
         * 结算信息
         */
        //原价
        tvYhq.setText("¥" + order.getProduct().getPrice());
        //成品价格
        tvCpje.setText("¥" + order.getProduct().getWorth());
        //立减金额
        tvDkje.setText("¥" + order.getProduct().getDeduction());
        //实际支付
        tvSjzf.setText("¥" + order.getTotal_money());

        //判断显示支付按钮
        if (order.getPay_state() == -1 && order.getState() == 0) {
            //用户还未领取，且未支付
            tvJxzf.setVisibility(View.VISIBLE);
        } else {
            // Continue-pay stays hidden unless pay_state is -1 and state is 0.
            tvJxzf.setVisibility(View.GONE);
        }
        //判断显示再次购买按钮
        if (order.getPay_state() != -1 && order.getState() == 1) {
            // Buy-again needs pay_state other than -1 and state 1: pay_state 0 with state 1 shows
            // it, and pay_state -1 with state 1 hides it. The two buttons are never visible
            // together, because continue-pay needs pay_state -1 and this one needs it to differ.
            tvZcgm.setVisibility(View.VISIBLE);
        } else {
            tvZcgm.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty: the first draw happens in setListener and later loads happen on refresh.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    /**
     * Receives clicks forwarded by the view binding and dispatches on the view id.
     */
    @OnClick({R.id.iv_left, R.id.tv_scdd, R.id.tv_zcgm, R.id.tv_jxzf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_scdd:
                // Deleting needs confirmation, and only the confirm button leads to DelOrder.
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定要删除该订单吗!")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The dialog closes before the request is sent, so the result
                                // toast or finish is not hidden behind it.
                                sDialog.dismissWithAnimation();
                                DelOrder();
                            }
                        })
                        .show();
                break;
            case R.id.tv_zcgm:
                Intent i = new Intent(activity, BusinessProductDetailActivity.class);
                // Buy-again opens the product page by product id rather than reusing this order.
                i.putExtra("productId", order.getProduct().getId());
                startActivity(i);
                break;
            case R.id.tv_jxzf:
                Intent i1 = new Intent(activity, PayActivity.class);
                i1.putExtra("orderNum", order.getOrder_num());
                // Amount and id are appended to "" and passed as strings, while orderNum keeps the
                // order's own type, so PayActivity must read each extra with the matching getter.
                i1.putExtra("money", order.getTotal_money() + "");
                i1.putExtra("orderId", order.getId() + "");
                i1.putExtra("type", "神抢手订单");
                startActivity(i1);
                break;
        }
    }

    /**
     * 删除订单
     */
    private void DelOrder() {
        // On HTTP 200 the body's error takes priority and is toasted. Otherwise a non-null info
        // counts as success and returns RESULT_OK to the caller, and if both are null nothing
        // happens. A 403 goes to the shared 403 dialog, and any other code or a transport failure
        // shows the app_qjcwl message.
        mEngine.delGodRushOrder(App.TOKEN, order.getId()).enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code = response.code();
                if (code == 403) {
                    // The fully qualified class name is passed as a plain string, here and in
                    // getData, so renaming or moving this class means updating both strings by
                    // hand.
                    ActivityTool.showError403IntentActivityDialog(activity, "com.ralledex.zrf.ls_store.GodRushOrderDetailActivity");
                } else if (code == 200) {
                    String error = response.body().getError();
                    if (error != null) {
                        showToast(error + "");
                    } else {
                        String info = response.body().getInfo();
                        if (info != null) {
                            setResult(RESULT_OK, new Intent());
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


    /**
     * 生成二维码
     */
    private void setEWM() {
        // Encodes the order number as a QR image of size 700. The render callback may arrive off
        // the UI thread, so the bitmap is posted through runOnUiThread before it touches the
        // ImageView.
        new AwesomeQRCode.Renderer()
                .contents(order.getOrder_num())
                .size(700)
                .renderAsync(new AwesomeQRCode.Callback() {
                    @Override
                    public void onRendered(AwesomeQRCode.Renderer renderer, final Bitmap bitmap) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Show bitmap
                                ivEwm.setImageBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onError(AwesomeQRCode.Renderer renderer, Exception e) {
                        // A render failure is only printed, and the QR view keeps whatever it
                        // showed before.
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down refetches the whole order by id.
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses load-more, because the screen holds a single order.
        return false;
    }

    /***
     * 请求订单详情
     */
    void getData() {
        // Fetches the order by the current order's id, so the Intent copy must carry a valid id.
        mEngine.getGodRushOrderDetail(order.getId(), App.TOKEN)
                .enqueue(new Callback<GodRushOrderDetailModel>() {
                             @Override
                             public void onResponse(Call<GodRushOrderDetailModel> call, Response<GodRushOrderDetailModel> response) {
                                 // Both callbacks stop the refresh indicator first, so it ends
                                 // whatever the outcome.
                                 mRefreshLayout.endRefreshing();
                                 int code = response.code();
                                 if (code == 403) {
                                     ActivityTool.showError403IntentActivityDialog(activity, "com.ralledex.zrf.ls_store.GodRushOrderDetailActivity");
                                 } else if (code == 200) {
                                     if (response.body().getError() != null) {
                                         showToast(response.body().getError());
                                     } else {
                                         // Replacing the shared order means later clicks use the
                                         // fresh data, and setview redraws every field and the QR
                                         // code.
                                         order = response.body().getOrder();
                                         setview();
                                     }
                                 } else {
                                     // Any status other than 200 or 403 keeps the old order on
                                     // screen and only shows the generic message.
                                     ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                                 }

                             }

                             @Override
                             public void onFailure(Call<GodRushOrderDetailModel> call, Throwable t) {
                                 mRefreshLayout.endRefreshing();
                                 ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                             }
                         }
                );
    }
}

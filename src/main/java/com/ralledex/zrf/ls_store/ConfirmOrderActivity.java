/*
 * Builds the checkout screen for one or more products and turns it into a store order. The intent
 * extras give comma-separated product ids, quantities and cart ids. processLogic loads the saved
 * addresses and asks for each product's details. Each product reply adds to createOrderList and to
 * totalMoney, and the last reply triggers one freight request that fills the price rows and sets
 * rate. The throttled submit button may first suggest spending more, then validates the address
 * and invoice label in tjdd and posts the order. On success it removes the bought cart rows and
 * opens PayActivity.
 */
package com.ralledex.zrf.ls_store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.ConfirmOrderPicAdapter;
import com.ralledex.zrf.custormerview.PromotMessageDialog;
import com.ralledex.zrf.model.AddressListModel;
import com.ralledex.zrf.model.OrderModel.OrderBean.AddressListBean;
import com.ralledex.zrf.model.ClientInvoiceListModel;
import com.ralledex.zrf.model.ConfirmOrderPicListModel;
import com.ralledex.zrf.model.CouponModel;
import com.ralledex.zrf.model.CreateOrderPostModel;
import com.ralledex.zrf.model.CreateStoreOrderInfoResult;
import com.ralledex.zrf.model.FreightModel;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.popwindow.CouponPopupwindow;
import com.ralledex.zrf.popwindow.DistributionPopupwindow;
import com.ralledex.zrf.popwindow.FreightInsurancePopupwindow;
import com.ralledex.zrf.popwindow.InvoicePopupwindow;
import com.ralledex.zrf.util.DensityUtil;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.Pop_background;
import com.ralledex.zrf.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * Acts as the listener for the header and row clicks through onClick, for both bottom popups
 * through onPopListItemClick, and for the thumbnail strip through onItemClick.
 */
public class ConfirmOrderActivity extends BaseActivity
        implements CouponPopupwindow.OnPopListItemClickListener, FreightInsurancePopupwindow.OnPopListItemClickListener, ConfirmOrderPicAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_first)
    LinearLayout activityFirst;

    @BindView(R.id.tv_bottomtjdd_01)
    TextView tvBottomtjdd01;

    /**
     * Each popup field keeps its last window, so a second tap while that window is showing opens
     * no duplicate.
     */
    private CouponPopupwindow modelPopupwindow;
    private FreightInsurancePopupwindow FIPopupwindow;
    private DistributionPopupwindow DPopupwindow;

    @BindView(R.id.bt_bottomtjdd_01)
    Button btBottomtjdd01;

    @BindView(R.id.ll_confirmorder1_01)
    LinearLayout llConfirmorder101;
    @BindView(R.id.ll_confirmorder3_04)
    LinearLayout llConfirmorder304;

    @BindView(R.id.rl_showNoAddress)
    RelativeLayout rlShowNoAddress;

    @BindView(R.id.tv_confirmorder3_01)
    TextView tvConfirmorder301;
    @BindView(R.id.tv_confirmorder3_02)
    TextView tvConfirmorder302;
    @BindView(R.id.tv_confirmorder3_03)
    TextView tvConfirmorder303;
    @BindView(R.id.tv_confirmorder3_04)
    TextView tvConfirmorder304;

    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_confirmorder1_02)
    TextView tvConfirmorder102;
    @BindView(R.id.tv_confirmorder1_03)
    TextView tvConfirmorder103;
    @BindView(R.id.tv_confirmorder1_01)
    TextView tvConfirmorder101;

    @BindView(R.id.et_confirmorder3_01)
    EditText etConfirmorder301;

    @BindView(R.id.ll_confirmorder3_01)
    LinearLayout llConfirmorder301;
    @BindView(R.id.ll_confirmorder3_02)
    LinearLayout llConfirmorder302;
    @BindView(R.id.ll_confirmorder3_03)
    LinearLayout llConfirmorder303;
    @BindView(R.id.tv_confirmorder2_01)
    TextView tvConfirmorder201;
    @BindView(R.id.tv_confirmorder2_02)
    TextView tvConfirmorder202;
    @BindView(R.id.tv_confirmorder2_03)
    TextView tvConfirmorder203;
    @BindView(R.id.tv_confirmorder2_04)
    TextView tvConfirmorder204;
    @BindView(R.id.tv_confirmorder2_05)
    TextView tvConfirmorder205;


    @BindView(R.id.iv_confirmorder2_01)
    ImageView ivConfirmorder201;

    @BindView(R.id.tv_confirmorder4_01)
    TextView tvConfirmorder401;
    @BindView(R.id.tv_confirmorder4_02)
    TextView tvConfirmorder402;
    @BindView(R.id.tv_confirmorder4_03)
    TextView tvConfirmorder403;

    @BindView(R.id.ll_fb)
    LinearLayout llFb;

    @BindView(R.id.tv_confirmorder3_05)
    TextView tvConfirmorder305;
    @BindView(R.id.hlv_recyclerview)
    RecyclerView hlvRecyclerview;
    @BindView(R.id.tv_productcount)
    TextView tvProductcount;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    private InvoicePopupwindow invoicePopupwindow;

    /**
     * Collects one entry per product as its detail arrives: id, quantity string and unit price.
     * beanToJson serialises this list as the product part of the create-order request.
     */
    private ArrayList<CreateOrderPostModel> createOrderList = new ArrayList<>();

    /**
     * These hold the raw extras from setListener. productIds and nums are parallel comma-separated
     * lists. cartIds is sent to delCar after its last character is dropped.
     */
    private String productIds, nums, cartIds;

    private ConfirmOrderPicAdapter mAdapter;

    /**
     * Backs the horizontal thumbnail strip in the multi-product layout. Entries are added in the
     * order the detail replies arrive, which need not match the order of productIds.
     */
    private ArrayList<ConfirmOrderPicListModel> picList = new ArrayList<>();

    /**
     * addressId is the delivery address sent with the order. It stays 0 until a default address or
     * an edited address is applied. productCount is the sum of all quantities, used to lower the
     * cached cart count after checkout.
     */
    private int addressId, productCount;

    /**
     * totalMoney is the goods subtotal built from price times quantity. rate and realMoney come
     * from the freight reply. rate stays 0 until that reply arrives, so the free-shipping prompt
     * on submit cannot fire before freight is known.
     */
    private double totalMoney, rate, realMoney, rateMoney;

    @BindView(R.id.fl_orderlist)
    LinearLayout flOrderlist;
    @BindView(R.id.ll_showAddress)
    LinearLayout llShowAddress;
    @BindView(R.id.tv_confirmorder1_mr)
    TextView tvConfirmorder1Mr;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, otherwise the @BindView lookups
        // find no views.
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

        // getExtras() is used without a null check, so callers must always pass productIds, nums
        // and cartIds. processLogic and the delCar call after checkout both depend on these
        // values.
        Bundle bundle = getIntent().getExtras();
        productIds = bundle.getString("productIds");
        nums = bundle.getString("nums");
        cartIds = bundle.getString("cartIds");
        // throttleFirst lets only the first tap in any two-second window through. Without it, a
        // quick double tap could send two create-order requests.
        RxView.clicks(btBottomtjdd01)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //在付款前提示多买点
                        if (totalMoney < 100 && rate == 1) {
                            new SweetAlertDialog(ConfirmOrderActivity.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("友情提示")
                                    .setContentText("购买的商品总价格超过100元可以免运费哦!")
                                    .setConfirmText("去凑单")
                                    .setCancelText("直接支付")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            sweetAlertDialog.dismiss();
                                            tjdd();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            sDialog.dismiss();
                                            // CLEAR_TOP together with SINGLE_TOP returns to an
                                            // existing FirstActivity instance and closes the
                                            // activities above it, this one included. The tag
                                            // extra selects the cart tab there.
                                            Intent mintent = new Intent(ConfirmOrderActivity.this, FirstActivity.class);
                                            mintent.putExtra("tag", "ShoppingCartFragment");
                                            mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mintent);
                                        }
                                    }).show();
                        } else {
                            tjdd();
                        }
                    }
                });
        // The header arrow and the rows below share this activity's onClick, which dispatches on
        // the view id.
        ivLeft.setOnClickListener(this);
        tvTitle.setText("确认订单");

        llFb.setVisibility(View.GONE);
        rlShowNoAddress.setOnClickListener(this);
        llConfirmorder301.setOnClickListener(this);
        llConfirmorder302.setOnClickListener(this);
        llConfirmorder303.setOnClickListener(this);
        llConfirmorder304.setOnClickListener(this);
        llFreight.setOnClickListener(this);
        llConfirmorder101.setOnClickListener(this);

        // This label is the one tjdd checks for emptiness. Setting it here means an order can go
        // out with the default invoice fields when the invoice screen is never used.
        tvConfirmorder305.setText("不开发票");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //select all address from web
        getAddressList();

        // This relies on setListener having filled productIds and nums. nums needs at least as
        // many entries as productIds, each a valid integer, or the indexing and Integer.valueOf
        // throw.
        String[] split_productIds = productIds.split(",");
        String[] split_nums = nums.split(",");

        // A single id uses the detailed one-product row. Several ids use a horizontal strip of
        // thumbnails. getProductDetail chooses how to fill the screen by comparing listsize with
        // 1.
        if (split_productIds.length == 1) {

            //one product
            llOrder.setVisibility(View.VISIBLE);
            flOrderlist.setVisibility(View.GONE);

            getProductDetail(split_productIds[0], split_nums[0], split_productIds.length);//http提交

            // productCount is the quantity total, not the number of products. Example: ids "12,34"
            // with nums "2,1" gives productCount 3 and two list entries.
            productCount = Integer.valueOf(split_nums[0]);
        } else {

            //not one product
            llOrder.setVisibility(View.GONE);
            flOrderlist.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hlvRecyclerview.setLayoutManager(linearLayoutManager);
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.middle);
            hlvRecyclerview.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

            mAdapter = new ConfirmOrderPicAdapter(this, picList, this);
            hlvRecyclerview.setAdapter(mAdapter);

            productCount = 0;
            // The requests are all enqueued at once and answer in any order. Retrofit runs these
            // callbacks on the Android main thread, so the shared totals and lists are changed
            // from one thread.
            for (int i = 0; i < split_productIds.length; i++) {
                getProductDetail(split_productIds[i], split_nums[i], split_productIds.length);//http提交
                productCount = productCount + Integer.valueOf(split_nums[i]);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads one product and records it for the order. With listsize 1 it fills the single-product
     * row and asks for freight right away. Otherwise it adds to the running totals and asks for
     * freight only once picList holds listsize entries. An error reply only shows a toast, so in
     * the multi-product case the count then never reaches listsize and no freight request is sent.
     */
    private void getProductDetail(String productId, final String num, final int listsize) {

        Call<MobileProductListModel> call_MobileProduct = mEngine.getMobileProduct("" + productId);
        call_MobileProduct.enqueue(new Callback<MobileProductListModel>() {
            @Override
            public void onResponse(Call<MobileProductListModel> call, Response<MobileProductListModel> response) {

                // Without the product the order would go out incomplete: the screen is left, as
                // with back, and the cart shows again.
                if (response.body() == null) {
                    showToast(getResources().getString(R.string.app_qjcwl));
                    setResult(RESULT_CONFIRMORDER);
                    finish();
                } else if (response.body().getError() != null) {
                    showToast(response.body().getError());
                } else {

                    MobileProductListModel productbean = response.body();

                    if (listsize == 1) {

                        tvConfirmorder201.setText(productbean.getName() + productbean.getSpec() + productbean.getUnit());
                        tvConfirmorder202.setText(productbean.getAttribute() + "  ");
                        tvConfirmorder204.setText("¥" + productbean.getPrice() + "/" + productbean.getPackaging());
                        tvConfirmorder205.setText("×" + num);

                        CreateOrderPostModel createOrderPostModel = new CreateOrderPostModel(productbean.getId(), num, productbean.getPrice());
                        createOrderList.add(createOrderPostModel);
                        // Assignment rather than addition is enough here, because only one product
                        // reply arrives in this layout. Example: quantity 3 at price 12.5 gives
                        // 37.5.
                        totalMoney = Integer.valueOf(num) * productbean.getPrice();

                        getFreight("" + totalMoney);

                        String pic = productbean.getPic();//图片加载
                        if (pic == null || pic.equals("")) {
                            Glide.with(ConfirmOrderActivity.this)
                                    .load(R.mipmap.img_defult1)
                                    .into(ivConfirmorder201);
                        } else {
                            // Only the first comma-separated image name is shown.
                            String[] split = pic.split(",");
                            GlideUtils.LoadImageFromNet(ConfirmOrderActivity.this, "http://store.example:9919/products/" + split[0], ivConfirmorder201);
                        }

                    } else {

                        ConfirmOrderPicListModel confirmOrderPicListModel = new ConfirmOrderPicListModel(productbean.getId(), num, productbean.getPic());
                        picList.add(confirmOrderPicListModel);

                        CreateOrderPostModel createOrderPostModel = new CreateOrderPostModel(productbean.getId(), num, productbean.getPrice());
                        createOrderList.add(createOrderPostModel);
                        // Example: products at 30 × 2 and 25 × 1 give totalMoney 85 once both
                        // replies arrived, whatever their order.
                        totalMoney = totalMoney + productbean.getPrice() * Integer.valueOf(num);

                        // This shows a running subtotal while replies arrive. The freight reply
                        // later overwrites it with the amount the server returns.
                        tvConfirmorder401.setText("¥" + Double_totalMoney.totalMoney(totalMoney));

                        // This is the completion check for the parallel detail requests. The
                        // adapter is refreshed and freight requested once, with the full subtotal.
                        if (picList.size() == listsize) {
                            mAdapter.notifyDataSetChanged();

                            tvProductcount.setText(picList.size() + "件商品");
                            getFreight("" + totalMoney);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MobileProductListModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
                setResult(RESULT_CONFIRMORDER);
                finish();
            }
        });

    }


    /**
     * Removes the purchased cart rows on the server and then lowers the cached cart count by
     * productCount. A network failure is ignored, so the cached count stays unchanged.
     */
    private void delCar(String carId) {
        Call<ResultInfoModel> call_delCar = mEngine.getDelCar(App.TOKEN, "" + carId);
        call_delCar.enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {

                if (response.code() == 403) {
                    ActivityTool.showError403IntentActivityDialog(ConfirmOrderActivity.this, "com.ralledex.zrf.ls_store.ConfirmOrderActivity");
                } else if (response.body() != null) {
                    if (response.body().getError() != null) {
                        showToast(response.body().getError());
                    } else {
                        //更新购物车的商品数
                        int cartCountFromReference = GetReadSharePreferences.getCartCountFromReference(ConfirmOrderActivity.this);
                        // The result is clamped at zero. Example: a cached count of 2 and a
                        // productCount of 3 store 0, not -1.
                        GetReadSharePreferences.putCartCountFromReference(ConfirmOrderActivity.this, Math.max(0, cartCountFromReference - productCount));
                    }

                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_left:
                setResult(RESULT_CONFIRMORDER);
                finish();
                break;
            // This row and the empty-address placeholder below open the same address screen with
            // the same request code. Its reply is handled in onActivityResult.
            case R.id.ll_confirmorder1_01:
                Intent intent = new Intent(this, UserInfoBalance_AddressEditActivity.class);
                intent.putExtra("activityTag", "ConfirmOrderActivity");
                startActivityForResult(intent, REQUEST_ADDRESSEDIT);
                break;
            case R.id.rl_showNoAddress:
                Intent intent1 = new Intent(this, UserInfoBalance_AddressEditActivity.class);
                intent1.putExtra("activityTag", "ConfirmOrderActivity");
                startActivityForResult(intent1, REQUEST_ADDRESSEDIT);
                break;
            //点击优惠券
            case R.id.ll_confirmorder3_01:
                showCouponPopupwindow();
                break;
            //点击配送方式
            case R.id.ll_confirmorder3_02:
                // The delivery popup gets the text view it reports into, tvConfirmorder303.
                showDPopupwindow(tvConfirmorder303);
                break;
            //点击运费险
            case R.id.ll_confirmorder3_03:
                showFreightInsurancePopupwindow();
                break;
            //点击发票
            case R.id.ll_confirmorder3_04:
                Intent intent_CreateInvoice = new Intent(this, CreateInvoiceActivity.class);
                startActivityForResult(intent_CreateInvoice, REQUEST_CREATEINVOICE);
                break;
            case R.id.ll_freight:
                PromotMessageDialog.Builder promotMessageDialog = new PromotMessageDialog.Builder(this);
                promotMessageDialog.setMessage("" + getResources().getString(R.string.app_promotemessage));
                promotMessageDialog.setTitle("客户须知");
                promotMessageDialog.setPositiveButton("我知道了", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                promotMessageDialog.create().show();
                break;
        }
    }

    /**
     * Gatekeeper before the create-order request. The address placeholder must be hidden and the
     * address line non-empty. The invoice label must be non-empty, which holds once setListener
     * ran, since that and every invoice result set it to text. The amount sent is the goods
     * subtotal passed through Double_totalMoney.totalMoney, together with the invoice fields last
     * set in onActivityResult or their defaults.
     */
    private void tjdd() {
        if (rlShowNoAddress.getVisibility() == View.VISIBLE) {
            showToast("请先添加地址");
        } else if (tvConfirmorder103.getText().toString().isEmpty()) {
            showToast("请先添加地址");
        } else if (tvConfirmorder305.getText().toString().isEmpty()) {
            showToast("不开发票");
        } else {
            CreateOrder(addressId, "" + Double_totalMoney.totalMoney(totalMoney), etConfirmorder301.getText().toString().trim(), is_invoice, invoice_type, invoice_title);
        }
    }

    /**
     * The same popup pattern repeats below: build a new window only when none is showing, anchor
     * it at the bottom of a freshly inflated copy of the layout, dim the window to 0.5 alpha, and
     * restore full alpha in onDismiss.
     */
    private void showCouponPopupwindow() {
        if (modelPopupwindow == null || !modelPopupwindow.isShowing()) {
            ArrayList<CouponModel> list = new ArrayList<>();
            // The list holds two identical CouponModel entries built with 1.
            for (int i = 0; i < 2; i++) {
                CouponModel couponModel = new CouponModel(1);
                list.add(couponModel);
            }
            modelPopupwindow = new CouponPopupwindow(ConfirmOrderActivity.this, list, "优惠券");
            modelPopupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
            modelPopupwindow.setHeight(DensityUtil.dip2px(this, 356));//设置弹出窗体的高
            modelPopupwindow.setAnimationStyle(R.style.model_popwindow);//设置弹出窗体动画效果

            View parent = this.getLayoutInflater().inflate(R.layout.activity_confirm_order, null);
            modelPopupwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            modelPopupwindow.setOnPopListItemClickListener(ConfirmOrderActivity.this);

            Pop_background.backgroundAlpha(ConfirmOrderActivity.this, 0.5f);
            modelPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//关闭时恢复背景
                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(ConfirmOrderActivity.this, 1f);
                }
            });
        }
    }

    @Override
    public void onPopListItemClick(int position) {

    }

    private void showFreightInsurancePopupwindow() {
        if (FIPopupwindow == null || !FIPopupwindow.isShowing()) {
            ArrayList<CouponModel> list = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                CouponModel couponModel = new CouponModel(1);
                list.add(couponModel);
            }
            FIPopupwindow = new FreightInsurancePopupwindow(ConfirmOrderActivity.this, list, "运费险");
            FIPopupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
            FIPopupwindow.setHeight(DensityUtil.dip2px(this, 356));//设置弹出窗体的高
            FIPopupwindow.setAnimationStyle(R.style.model_popwindow);//设置弹出窗体动画效果

            View parent = this.getLayoutInflater().inflate(R.layout.activity_confirm_order, null);
            FIPopupwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            FIPopupwindow.setOnPopListItemClickListener(ConfirmOrderActivity.this);

            Pop_background.backgroundAlpha(ConfirmOrderActivity.this, 0.5f);
            FIPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//关闭时恢复背景
                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(ConfirmOrderActivity.this, 1f);
                }
            });
        }
    }

    private void showDPopupwindow(TextView tv) {
        if (DPopupwindow == null || !DPopupwindow.isShowing()) {
            DPopupwindow = new DistributionPopupwindow(ConfirmOrderActivity.this, "配送方式", tv);
            DPopupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
            DPopupwindow.setHeight(DensityUtil.dip2px(this, 356));//设置弹出窗体的高
            DPopupwindow.setAnimationStyle(R.style.model_popwindow);//设置弹出窗体动画效果

            View parent = this.getLayoutInflater().inflate(R.layout.activity_confirm_order, null);
            DPopupwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            Pop_background.backgroundAlpha(ConfirmOrderActivity.this, 0.5f);
            DPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//关闭时恢复背景
                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(ConfirmOrderActivity.this, 1f);
                }
            });
        }
    }

    private void showInvoicePopupwindow() {
        if (invoicePopupwindow == null || !invoicePopupwindow.isShowing()) {
            invoicePopupwindow = new InvoicePopupwindow(ConfirmOrderActivity.this, "发票");
            invoicePopupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
            invoicePopupwindow.setHeight(DensityUtil.dip2px(this, 356));//设置弹出窗体的高
            invoicePopupwindow.setAnimationStyle(R.style.model_popwindow);//设置弹出窗体动画效果

            View parent = this.getLayoutInflater().inflate(R.layout.activity_confirm_order, null);
            invoicePopupwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

            Pop_background.backgroundAlpha(ConfirmOrderActivity.this, 0.5f);
            invoicePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//关闭时恢复背景
                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(ConfirmOrderActivity.this, 1f);
                }
            });
        }
    }

    /**
     * Posts the order. On HTTP 200 with no error and a non-null info, it lowers the cached cart
     * price by the order's order_money, deletes the cart rows, and opens PayActivity with the
     * order number, id and total_order_money. This activity is not finished on success.
     */
    private void CreateOrder(int orderAddress, String orderMoney, String remark, int is_invoice, int invoice_type, String invoice_title) {
        Call<CreateStoreOrderInfoResult> call_CreateStoreOrderInfo = mEngine.getCreateOrder(App.TOKEN, "" + orderAddress, beanToJson(), "" + orderMoney, "" + remark, is_invoice, invoice_type, "" + invoice_title);
        call_CreateStoreOrderInfo.enqueue(new Callback<CreateStoreOrderInfoResult>() {
            @Override
            public void onResponse(Call<CreateStoreOrderInfoResult> call, Response<CreateStoreOrderInfoResult> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(ConfirmOrderActivity.this);
                } else if (code == 200) {
                    if (response.body().getError() != null) {
                        showToast(response.body().getError());
                    } else if (response.body().getInfo() != null) {
                        //更新缓存中的购物车价格数
                        GetReadSharePreferences.putCartPriceFromReferenece(ConfirmOrderActivity.this, GetReadSharePreferences.getCartPriceFromReference(ConfirmOrderActivity.this) - response.body().getOrder().getOrder_money());
                        //删除购物车
                        delCar(cartIds.substring(0, cartIds.length() - 1));
                        //跳入付款页
                        Intent intent = new Intent(ConfirmOrderActivity.this, PayActivity.class);
                        intent.putExtra("orderNum", response.body().getOrderNumber());
                        intent.putExtra("orderId", "" + response.body().getOrder().getId());
                        intent.putExtra("money", "" + response.body().getOrder().getTotal_order_money());
                        intent.putExtra("type", "商城订单");
                        startActivity(intent);
                    }
                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<CreateStoreOrderInfoResult> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    /**
     * 将对象转为json数据
     */
    private String beanToJson() {
        Gson gson = new Gson();
        // The JSON is built at submit time, so it holds every product whose detail reply has
        // arrived by then.
        String result = gson.toJson(createOrderList);
        Log.i(TAG, "-------" + result);
        return result;
    }

    /**
     * Reads the user's addresses. An error field in the body switches to the add-address
     * placeholder. A list switches to the address block, and any entry with is_mr equal to 1 fills
     * the name, phone and address lines and sets addressId. If several entries match, the last one
     * wins.
     */
    private void getAddressList() {

        Call<AddressListModel> call_AddressList = mEngine.getAddressList(App.TOKEN);
        call_AddressList.enqueue(new Callback<AddressListModel>() {
            @Override
            public void onResponse(Call<AddressListModel> call, Response<AddressListModel> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(ConfirmOrderActivity.this, "com.ralledex.zrf.ls_store.ConfirmOrderActivity");
                } else if (code == 200) {
                    if (response.body().getError() != null) {
                        //此处显示添加地址
                        rlShowNoAddress.setVisibility(View.VISIBLE);
                        llShowAddress.setVisibility(View.GONE);
                    } else {
                        if (response.body().getAddressList() != null) {
                            rlShowNoAddress.setVisibility(View.GONE);
                            llShowAddress.setVisibility(View.VISIBLE);

                            // If no entry is a default, the address block is shown but this code
                            // fills no text and addressId stays 0. tjdd then blocks submission
                            // whenever the address line is empty.
                            List<AddressListBean> addressList = response.body().getAddressList();
                            for (int i = 0; i < addressList.size(); i++) {
                                //get default address
                                if (addressList.get(i).getIs_mr() == 1) {
                                    AddressListBean listBean = addressList.get(i);

                                    tvConfirmorder101.setText(listBean.getName());
                                    tvConfirmorder102.setText(listBean.getPhone());
                                    tvConfirmorder103.setText(listBean.getProvince() + listBean.getCity() + listBean.getCounty() + listBean.getAddress());
                                    addressId = listBean.getId();

                                }
                            }
                        }

                    }
                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<AddressListModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    private void getClientInvoiceList() {

        Call<ClientInvoiceListModel> call_ClientInvoiceList = mEngine.getClientInvoiceList(App.TOKEN);
        call_ClientInvoiceList.enqueue(new Callback<ClientInvoiceListModel>() {
            @Override
            public void onResponse(Call<ClientInvoiceListModel> call, Response<ClientInvoiceListModel> response) {
                if (response.code() == 403) {
                    ActivityTool.showError403IntentActivityDialog(ConfirmOrderActivity.this);
                } else if (response.code() == 404) {
                    showToast(getResources().getString(R.string.app_404));
                } else if (response.code() == 500) {
                    showToast(getResources().getString(R.string.app_500));
                } else {
                    if (response.body().getError() != null) {
                    }
                }


            }

            @Override
            public void onFailure(Call<ClientInvoiceListModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }


    /**
     * Sends the subtotal as text and, on success, fills the subtotal, freight, discount and
     * payable rows from the reply. It keeps rate for the free-shipping prompt and the payable
     * amount in realMoney.
     */
    private void getFreight(String money) {

        Call<FreightModel> call_Freight = mEngine.getFreight(App.TOKEN, money);
        call_Freight.enqueue(new Callback<FreightModel>() {
            @Override
            public void onResponse(Call<FreightModel> call, Response<FreightModel> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(ConfirmOrderActivity.this);
                } else if (code == 200) {
                    FreightModel body = response.body();
                    if (body.getError() == null) {
                        tvConfirmorder401.setText("¥" + Double_totalMoney.totalMoney(body.getMoney()));
                        tvConfirmorder402.setText("¥" + Double_totalMoney.totalMoney(body.getFreight()));
                        // The discount shown is money × (1 − rate). Example: money 200 with rate
                        // 0.9 shows −¥20. A rate of 1 shows −¥0.
                        tvConfirmorder403.setText("-¥" + Double_totalMoney.totalMoney(body.getMoney() * (1.0 - body.getRate())));
                        tvBottomtjdd01.setText("¥" + Double_totalMoney.totalMoney(body.getActual_money()));
                        rate = body.getRate();
                        realMoney = body.getActual_money();
                    }

                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<FreightModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only a result code equal to RESULT_CREATEINVOICE, which is 1, applies the returned
            // bean. Any other code leaves the shown address unchanged. The address line gets a
            // prefix label that the list-loaded address does not, and the default badge follows
            // the bean's is_mr.
            case REQUEST_ADDRESSEDIT:
                if (resultCode == RESULT_CREATEINVOICE) {
                    AddressListBean bean = (AddressListBean) data.getExtras().getSerializable("bean");

                    rlShowNoAddress.setVisibility(View.GONE);
                    llShowAddress.setVisibility(View.VISIBLE);
                    int is_mr = bean.getIs_mr();
                    if (is_mr == 1) {
                        tvConfirmorder1Mr.setVisibility(View.VISIBLE);
                    } else {
                        tvConfirmorder1Mr.setVisibility(View.GONE);
                    }
                    tvConfirmorder101.setText("" + bean.getName());
                    tvConfirmorder102.setText("" + bean.getPhone());
                    tvConfirmorder103.setText("收货地址:" + bean.getProvince() + bean.getCity() + bean.getCounty() + bean.getAddress());
                    addressId = bean.getId();
                }
                break;
            // Stores the three invoice fields that tjdd later sends and builds the label. Example:
            // type 0 and is_invoice 1 with title "A" gives "明细-A". Type 0 and is_invoice 0 gives
            // "不开发票". Any other type gives the special-VAT label, whatever the title.
            case REQUEST_CREATEINVOICE:
                if (resultCode == RESULT_CREATEINVOICE) {
                    //判断发票为不开发票还是明细
                    Bundle bundle = data.getExtras();
                    is_invoice = bundle.getInt("is_invoice");
                    invoice_type = bundle.getInt("invoice_type");
                    invoice_title = bundle.getString("invoice_title");

                    String s_invoice = "";
                    if (invoice_type == 0) {
                        if (is_invoice == 0) {
                            s_invoice += "不开发票";
                        } else {
                            s_invoice += "明细";
                        }

                        if (!s_invoice.contains("不开发票")) {
                            s_invoice = s_invoice + "-" + invoice_title;
                        }

                    } else {
                        s_invoice = "增值税专用发票";
                    }

                    tvConfirmorder305.setText(s_invoice);
                }
                break;
            default:
                break;
        }

    }

    /**
     * RESULT_CONFIRMORDER is set before each finish in this class: back key, header arrow, and a
     * failed or empty product load. RESULT_CREATEINVOICE is the code compared in both
     * onActivityResult branches.
     */
    public static final int RESULT_CONFIRMORDER = 5;
    public static final int RESULT_CREATEINVOICE = 1;
    private static final int REQUEST_ADDRESSEDIT = 1;
    private static final int REQUEST_CREATEINVOICE = 2;

    /**
     * The tapped position is not used. Every thumbnail opens the same list screen with the full id
     * and quantity strings.
     */
    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("productIds", productIds);
        intent.putExtra("nums", nums);
        startActivity(intent);


    }

    @Override
    public void onItemLongClick(View view, int section, int position) {

    }

    /**
     * These defaults are what CreateOrder receives when no invoice result has come back.
     */
    private int is_invoice = 0,/* 0不开发票 1 开发票*/
            invoice_type = 0;/* 0 普通发票 1 增值税专用发票*/

    private String invoice_title = "";

    /**
     * Back is handled like the header arrow, so the caller sees RESULT_CONFIRMORDER. The method
     * returns false for every key, including back after finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CONFIRMORDER);
            finish();
        }

        return false;
    }


}

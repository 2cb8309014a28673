/*
 * Runs the order confirmation screen for a booking with a beautician, then submits the order and
 * hands off to payment. setListener reads the booking ids, the time slot, mealBean and two totals
 * from the launching intent, fills the price rows and wires the clicks. On every start,
 * getClientByToken loads the user's point balances into beau_total_score and beau_new_score, and
 * these decide whether the points popup may open. The popup's callback onPopViewClick stores score
 * and lowers totalRealMoeny. The submit button shows a notice dialog whose confirm calls
 * setBeauOrder, and a successful reply opens PayActivity with the new order's number, id and real
 * money.
 */
package com.ralledex.zrf.ls_store.salon;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.custormerview.PromotMessageDialog;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.PayActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.ConfirmOrderPicListModel;
import com.ralledex.zrf.model.CreateOrderInfoResult;
import com.ralledex.zrf.model.CreateOrderPostModel;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.popwindow.UserScorePopupwindow;
import com.ralledex.zrf.util.DensityUtil;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.Pop_background;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class ConfirmMealActivity extends BaseActivity implements UserScorePopupwindow.OnPopViewClickListener{

    public static final int RESULT_CREATEINVOICE = 1;
    /**
     * Result code set when the back arrow closes this screen.
     */
    public static final int RESULT_CONFIRMORDER = 5;

    /**
     * Starts at 0 and changes only in onPopViewClick; its current value is sent as order_score
     * when the order is submitted.
     */
    private int score=0;//需要的分数

    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.iv_confirmeal2_01)
    ImageView ivConfirmeal201;
    @BindView(R.id.tv_confirmmeal2_01)
    TextView tvConfirmmeal201;
    @BindView(R.id.tv_confirmmeal2_02)
    TextView tvConfirmmeal202;
    @BindView(R.id.tv_confirmmeal2_03)
    TextView tvConfirmmeal203;
    @BindView(R.id.tv_confirmmeal2_04)
    TextView tvConfirmmeal204;
    @BindView(R.id.tv_confirmmeal2_041)
    TextView tvConfirmmeal2041;
    @BindView(R.id.tv_confirmmeal2_05)
    TextView tvConfirmmeal205;
    @BindView(R.id.ll_confirmmeal3_03)
    LinearLayout llConfirmmeal303;
    @BindView(R.id.tv_confirmmeal3_04)
    TextView tvConfirmmeal304;
    @BindView(R.id.tv_confirmmeal3_05)
    TextView tvConfirmmeal305;
    @BindView(R.id.tv_confirmmeal4_01)
    TextView tvConfirmmeal401;
    @BindView(R.id.tv_confirmmeal4_02name)
    TextView tvConfirmmeal402Name;
    @BindView(R.id.tv_confirmmeal4_02)
    TextView tvConfirmmeal402;
    @BindView(R.id.tv_confirmmeal4_03)
    TextView tvConfirmmeal403;
    @BindView(R.id.tv_bottomtjdd_01)
    TextView tvBottomtjdd01;
    @BindView(R.id.bt_bottomtjdd_01)
    Button btBottomtjdd01;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.iv_scoremessage)
    ImageView ivScoremessage;
    @BindView(R.id.et_confirmmeal3_02)
    TextView etConfirmmeal302;
    @BindView(R.id.et_confirmmeal3_01)
    EditText etConfirmmeal301;

    //积分抵扣弹窗
    private UserScorePopupwindow modelPopupwindow;

    /**
     * Read from the intent extras in setListener and passed unchanged to setBeauOrder;
     * beauticianTime is only displayed, while beauticianTimeId is what the server receives.
     */
    private int productId;
    private int beauticianId;
    private String beauticianTimeId;
    private MealDetailModel.MealBean mealBean;
    private String beauticianTime;

    /**
     * Both totals pass through Double_totalMoney.totalMoney3 when read; totalMealMoney is sent as
     * total_money and must be at least 10 for points to apply, while totalRealMoeny is the payable
     * amount that a points choice lowers.
     */
    private double totalMealMoney;
    private double totalRealMoeny;
    /**
     * price and rate come from mealBean, and rateMoney is their product, e.g. price 200 and rate
     * 0.8 give 160 before totalMoney3 rounds it.
     */
    private double rate;
    private   double price;
    private double rateMoney;

    private ArrayList<CreateOrderPostModel> createOrderList = new ArrayList<>();
    private ArrayList<ConfirmOrderPicListModel> picList = new ArrayList<>();
    private static final int REQUEST_ADDRESSEDIT = 1;//地址编辑
    private static final int REQUEST_CREATEINVOICE = 2;//开发票

    /**
     * Stay 0 until getClientByToken succeeds, so before that the points popup is refused and the
     * rules dialog reports zero points.
     */
    private int beau_total_score=0;
    private int beau_new_score=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the view ids in
        // the inflated content.
        setContentView(R.layout.activity_confirm_meal);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // mealBean must be among the extras, since its price and rate are read a few lines below
        // without a check.
        Bundle bundle=getIntent().getExtras();
        productId = bundle.getInt("productId");
        beauticianId=bundle.getInt("beauticianId");
        beauticianTimeId = bundle.getString("beauticianTimeId");
        beauticianTime=bundle.getString("beauticianTime");
        mealBean = (MealDetailModel.MealBean) bundle.getSerializable("mealBean");
        totalRealMoeny = Double_totalMoney.totalMoney3(bundle.getDouble("totalRealMoeny"));
        totalMealMoney = Double_totalMoney.totalMoney3(bundle.getDouble("totalMealMoney"));
        price = mealBean.getPrice();
        rate = mealBean.getRate();
        rateMoney = Double_totalMoney.totalMoney3(price * rate);

        ivScoremessage.setOnClickListener(this);

        // throttleFirst lets only the first tap in each two-second window through, so quick
        // repeated taps do not stack several notice dialogs.
        RxView.clicks(btBottomtjdd01).throttleFirst(2, TimeUnit.SECONDS).subscribe
                (new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        tvBottomtjdd01.setText(totalRealMoeny + "");

                        new SweetAlertDialog(ConfirmMealActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("娘娘须知")
                                .setContentText("" + getResources().getString(R.string.app_nnxz))
                                .setConfirmText("去支付")
                                .setCancelText("本宫知道了")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        sDialog.dismiss();
                                        // The totals are sent as strings made by concatenating a
                                        // double, so 90.0 is sent as "90.0"; score is whatever the
                                        // popup last set, or 0.
                                        setBeauOrder(productId,beauticianId, beauticianTimeId,score
                                                , totalMealMoney + "", totalRealMoeny + "", etConfirmmeal301.getText().toString().trim());


                                    }
                                })
                                .show();
                    }
                });

        ivLeft.setOnClickListener(this);

        tvTitle.setText("确认订单");
        llFb.setVisibility(View.GONE);

        // Tapping this row goes through onClick, which checks the point balance and the total
        // before showing the points popup.
        llConfirmmeal303.setOnClickListener(this);
        //-------------设置初始的数据------------------
        tvConfirmmeal304.setText(score + "");//默认没有积分抵扣
        String pic = mealBean.getPic();
        // pic holds comma-separated names and only the first is loaded, appended to a fixed image
        // base path; a null pic loads the bundled default image instead.
        if (pic != null) {
            String[] pic_split = pic.split(",");
            GlideUtils.LoadImageFromNet(this, "http://images.example:9919/meal/"+pic_split[0]
                    , ivConfirmeal201);
        } else {
            Glide.with(this)
                    .load(R.mipmap.img_defult1)
                    .into(ivConfirmeal201);
        }
        TextViewDisplayUtils.display(tvConfirmmeal201, mealBean.getName());
        TextViewDisplayUtils.display(tvConfirmmeal202, mealBean.getGjz());
        TextViewDisplayUtils.display(tvConfirmmeal305, "" + beauticianTime);

        // A rate other than 1 shows the rated price as the main figure and the list price beside
        // it, struck through; with rate 1 only the list price shows. replaceAll removes the text
        // "null" that string concatenation writes when getUnit returns null.
        if (rate != 1) {
            TextViewDisplayUtils.display(tvConfirmmeal204, "¥" + (rateMoney + mealBean.getUnit()).replaceAll("null", ""));
            TextViewDisplayUtils.display(tvConfirmmeal2041, "¥" + (price + mealBean.getUnit()).replaceAll("null", ""));
        } else {
            TextViewDisplayUtils.display(tvConfirmmeal204, "¥" + (price + mealBean.getUnit()).replaceAll("null", ""));
            tvConfirmmeal2041.setVisibility(View.INVISIBLE);
        }
        // The strike-through flag is set in both branches, but it is only visible when rate is not
        // 1, because otherwise this view is hidden.
        tvConfirmmeal2041.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        TextViewDisplayUtils.display(tvConfirmmeal401, "¥" + totalMealMoney);
        // The label follows the sign of the difference, while the amount shows its absolute value.
        // For example, 100 against 90 reads "时段优惠" ¥10.
        tvConfirmmeal402Name.setText(totalMealMoney > totalRealMoeny ? "时段优惠" : "时段加成");
        TextViewDisplayUtils.display(tvConfirmmeal402, "¥" + Double_totalMoney.totalMoney3(Math.abs(totalMealMoney - totalRealMoeny)));
        // score is still 0 at this point, so the deduction reads ¥0 and the bottom total equals
        // totalRealMoeny.
        TextViewDisplayUtils.display(tvConfirmmeal403, "¥" + score / 100);
        TextViewDisplayUtils.display(tvBottomtjdd01, Double_totalMoney.totalMoney(totalRealMoeny - (score / 100)));
        tvConfirmmeal304.setText("0");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, not only the first, so the point balances are reloaded whenever
        // the screen comes back into view, for example after a login.
        getClientByToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Returns RESULT_CONFIRMORDER to the caller with no data intent.
                setResult(RESULT_CONFIRMORDER);
                finish();
                break;
            case R.id.ll_confirmmeal3_03:

                // Two gates are checked in order: fewer than 1000 available points gives the
                // points toast, then a total under 10 gives the low-amount toast. For example, 900
                // points are refused even for a total of 50, and 1500 points with a total of 8 are
                // also refused.
                if (beau_new_score<1000){
                    showToast(getResources().getString(R.string.app_scoreinfo));
                }else {
                    if (totalMealMoney < 10) {
                        showToast("购物产品低于10元不予抵扣!");
                    } else {
                        showUserScorePopupwindow(beau_total_score, beau_new_score, totalMealMoney);
                    }
                }


                break;
            case R.id.iv_scoremessage:
                // 设置相应的信息并为Dialog设置一个按钮
                PromotMessageDialog.Builder builder = new PromotMessageDialog.Builder(this);
                // The balances shown here are the ones loaded last by getClientByToken, or 0 if
                // that call has not yet succeeded.
                builder.setMessage("总共" + beau_total_score + "分,可用" + beau_new_score + "分;每1000积分兑换10元,不足1000积分不予兑换!");
                builder.setTitle("积分兑换规则");
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示用户积分popupwindow
     */
    private void showUserScorePopupwindow(int totalScore, int newScore, double price) {
        // A new popup is built only when none is showing, so a second tap while the popup is open
        // does nothing. The popup is full width and one third of the screen high.
        if (modelPopupwindow == null || !modelPopupwindow.isShowing()) {
            modelPopupwindow = new UserScorePopupwindow(this, totalScore, newScore, price);
            modelPopupwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            modelPopupwindow.setHeight(DensityUtil.getScreenHeight(this) / 3);
            modelPopupwindow.setAnimationStyle(R.style.model_popwindow);
            modelPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            modelPopupwindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_confirm_order, null)
                    , Gravity.BOTTOM, 0, 0);

            modelPopupwindow.setOnPopViewClickListener(this);
            // Dims the activity to half opacity; the dismiss listener set below restores full
            // opacity, so any way the popup closes also undoes the dimming.
            Pop_background.backgroundAlpha(this, 0.5f);//0.0-1.0
            modelPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(ConfirmMealActivity.this, 1f);
                }
            });
        }
    }

    //弹出设置积分popupwindow的点击事件
    @Override
    public void onPopViewClick(View v, int score) {
        // Only the confirm button bt_set is handled; clicks with other ids are ignored.
        switch (v.getId()) {
            case R.id.bt_set:
                if (modelPopupwindow != null) {
                    modelPopupwindow.dismiss();
                }
                this.score = score;
                tvConfirmmeal304.setText(score + "");
                // score / 100 is integer division, so points convert to whole yuan and any
                // remainder is dropped, e.g. 1250 points give 12 yuan. It comes off the total the
                // screen was opened with, so a second choice replaces the first. The reduced
                // totalRealMoeny is what the submit button later sends as real_money.
                totalRealMoeny = Double_totalMoney.totalMoney3(getIntent().getDoubleExtra("totalRealMoeny", 0) - score / 100);
                // Shows the same whole-yuan deduction used in the total above, e.g. 1250 points
                // display as -¥12.
                tvConfirmmeal403.setText("-¥" + score / 100);
                tvBottomtjdd01.setText("¥" + totalRealMoeny);
                break;

        }
    }


    //创建订单
    private void setBeauOrder(int meal_id, int beau_id, String time_id,int order_score, String total_money, String real_money, String user_msg) {
        // The outcome depends on the reply: 403 opens the auth-error dialog, 200 with an error
        // shows a warning dialog, 200 with info opens payment, and any other code or a network
        // failure shows a generic toast.
        mEngine.setBeauOrder(App.TOKEN, meal_id, beau_id, time_id,order_score, total_money, real_money, user_msg).enqueue(new Callback<CreateOrderInfoResult>() {
            @Override
            public void onResponse(Call<CreateOrderInfoResult> call, Response<CreateOrderInfoResult> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(ConfirmMealActivity.this);
                } else if (code == 200) {
                    CreateOrderInfoResult body = response.body();
                    // An error in the body takes priority; info is only looked at when error is
                    // null.
                    if (body.getError() != null) {
                        showToast(response.body().getError());
                        new SweetAlertDialog(ConfirmMealActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("" + response.body().getError())
                                .setConfirmText("重新下单")
                                .setCancelText("本宫知道了")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        sDialog.dismiss();
                                        // Confirming "重新下单" closes this screen with RESULT_OK and
                                        // an empty intent; cancel only closes the dialog and
                                        // leaves the screen as it was.
                                        setResult(RESULT_OK, new Intent());
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        // If the body has neither error nor info, nothing happens and the screen
                        // stays as it is.
                        if (body.getInfo() != null) {
                            showToast(body.getInfo());
                            //提交订单
                            Intent intent = new Intent(ConfirmMealActivity.this, PayActivity.class);
                            // Order number, id and real money are passed as strings made by
                            // concatenation. This activity is not finished, so leaving payment
                            // returns here.
                            intent.putExtra("orderNum", body.getOrder().getOrder_num() + "");
                            intent.putExtra("orderId", body.getOrder().getId() + "");
                            intent.putExtra("money", body.getOrder().getReal_money() + "");
                            intent.putExtra("type", "美容院订单");
                            startActivity(intent);
                        }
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

    private void getClientByToken() {
        // The check uses the token saved in shared preferences, but the request itself sends
        // App.TOKEN. An empty saved token opens the login dialog with this class's name instead of
        // fetching.
        if (GetReadSharePreferences.getReadSharedPreferences(this).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(ConfirmMealActivity.this,"com.ralledex.zrf.ls_store.salon.ConfirmMealActivity");
        } else {
            mEngine.getClientByToken(App.TOKEN).enqueue(new Callback<MobileLoginModel>() {
                @Override
                public void onResponse(Call<MobileLoginModel> call, Response<MobileLoginModel> response) {
                    int code = response.code();
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(ConfirmMealActivity.this,"com.ralledex.zrf.ls_store.salon.ConfirmMealActivity");
                    } else if (code == 200) {
                        MobileLoginModel body = response.body();
                        String error = body.getError();
                        if (error != null) {
                            showToast(error + "");
                        } else {
                            MobileLoginModel.ClientBean client = body.getClient();

                            // A null client leaves both balances at their previous values, which
                            // means 0 on a first load.
                            if (client != null) {
                                beau_total_score = client.getBeau_total_score();
                                beau_new_score = client.getBeau_new_score();
                            }
                        }
                    } else {
                        ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                    }
                }

                @Override
                public void onFailure(Call<MobileLoginModel> call, Throwable t) {
                    // A network failure shows the same toast as an unexpected status code, and the
                    // balances keep their last values.
                    ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

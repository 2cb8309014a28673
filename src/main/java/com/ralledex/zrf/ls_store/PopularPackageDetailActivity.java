/*
 * Shows one beauty-package detail screen and walks the user through picking a salon, a beautician
 * and a time slot, then opens the order confirmation screen. setListener reads the product id from
 * the intent, adds an inflated header (banner, name, prices, choosers) to the list and wires the
 * clicks; processLogic then calls getData, which fills the header and the list of detail images
 * from the server. Choices come back through onActivityResult and the time popup callbacks, and
 * are kept both in fields and in the text of tvShop, tv_beautician and tvTime (which is handed to
 * the popup). toIntentConfirmMealActivity treats those texts as the record of what is chosen, so
 * each earlier choice clears the later ones.
 */
package com.ralledex.zrf.ls_store;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.ls_store.salon.ChooseBeauticianActivity;
import com.ralledex.zrf.ls_store.salon.ChooseShopActivity;
import com.ralledex.zrf.ls_store.salon.ConfirmMealActivity;
import com.ralledex.zrf.ls_store.salon.MealDetailAdapter;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.popwindow.SalonTimePopupwindow;
import com.ralledex.zrf.util.DensityUtil;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.ImageBrowerUtil;
import com.ralledex.zrf.util.Pop_background;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * 流行套餐详情
 */
public class PopularPackageDetailActivity extends BaseActivity implements SalonTimePopupwindow.OnPopListItemClickListener, SalonTimePopupwindow.OnPopViewClickListener {


    /**
     * Back arrow; a click reaches onClick and finishes the activity.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * Carries the inflated header on top and, below it, one row per detail image URL supplied
     * through mealDetailAdapter.
     */
    @BindView(R.id.lv)
    ListView lv;

    private MealDetailAdapter mealDetailAdapter;

    @BindView(R.id.activity_first)
    LinearLayout activityFirst;

    @BindView(R.id.iv_bottom_jrgwc_ljxd_addpart)
    BGABadgeImageView ivBottomJrgwcLjxdAddpart;
    /**
     * Bottom money label; here it is only handed to SalonTimePopupwindow, never written by this
     * class.
     */
    @BindView(R.id.tv_bottom_jrgwc_ljxd_money)
    TextView tvBottomJrgwcLjxdMoney;
    @BindView(R.id.ll_gocart)
    LinearLayout llGocart;
    /**
     * Order button; its clicks come through the throttled RxView subscription in setListener.
     */
    @BindView(R.id.bt_bottom_jrgwc_ljxd_tjdd)
    Button btBottomJrgwcLjxdTjdd;

    /**
     * Shows the state of getData; from the Error state the reload listener calls getData again.
     */
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Current time popup; a new one is built only when none exists or the last one is no longer
     * showing.
     */
    private SalonTimePopupwindow modelPopupwindow;

    private TextView tvSalondetail101;
    private TextView tvSalondetail102, tvServerLongTime, tvTime, tvContent;
    private LinearLayout llChooseBeautician;


    private TextView tvSalondetail103, tvSalondetail104, tvShop;

    /**
     * Package from the last successful getData; null until then, and toIntentConfirmMealActivity
     * does nothing while it is null.
     */
    private MealDetailModel.MealBean mealBean;

    private int type;

    private LinearLayout llChooseTime, llChooseShop;

    /**
     * Package id from the launching intent; sent to both server calls and passed to every chooser
     * and confirmation screen.
     */
    private int productId;

    private BGABanner banner;

    /**
     * 美容院id
     */
    private int shopId;

    /**
     * Request codes 1, 2 and 3 tell apart the three screens started for a result, as handled in
     * onActivityResult.
     */
    private int REQ_BEAUTICIAN = 1;

    private TextView tv_beautician;

    /**
     * Name and the fields below describe the chosen beautician; they are set in onActivityResult
     * and passed to the time popup for display.
     */
    private  String  beauticianName = "";

    private int beauticianSex;

    /**
     * Stays -1 until a beautician is chosen; tv_beautician gets its text at the same moment, and
     * getTimeData only runs once that text is non-empty.
     */
    private int beauticianId = -1;


    private String beauticianAge = "";
    private String beauticianJobTitle = "";
    private String beauticianPhoto = "";
    /**
     * 美容师时间id
     */
    private String beauticianTimeId = "";

    /**
     * 美容师时间段的积分
     */
    private int orderScore = 0;

    /**
     * 美容师时间段的价格
     */
    private String orderTotalMoney = "";

    /**
     * 美容师时间段的真实价格
     */
    private String orderRealMoney = "";

    /**
     * This and totalMealMoney are the totals the popup reports through onPopListItemClick; they
     * are forwarded unchanged to ConfirmMealActivity.
     */
    private double totalRealMoeny;

    private double totalMealMoney;

    private int REQ_CONFIRMMEAL = 2;
    private ImageView iv_message;

    /**
     * Discounted price, computed in getData as price times rate, formatted by
     * Double_totalMoney.totalMoney and parsed back to a double; also given to the time popup.
     */
    private double rateMoney;

    private int REQ_SHOP = 3;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_salonpackage_detail);
        ButterKnife.bind(this);

    }

    /**
     * Builds the list header and wires every click; the header views are looked up on the inflated
     * layout because ButterKnife only binds views of the activity layout.
     */
    @Override
    protected void setListener() {


        // The launching intent must carry extras; getInt yields 0 when the productId key is
        // absent.
        productId=getIntent().getExtras().getInt("productId");
        ivLeft.setOnClickListener(this);
        
        initDatas();
                //头布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.include_salondetail_1,null);

        llChooseBeautician = (LinearLayout)inflate.findViewById(R.id.ll_choose_beautician);
        llChooseShop = (LinearLayout)inflate.findViewById(R.id.ll_choose_shop);

        llChooseTime = (LinearLayout)inflate.findViewById(R.id.ll_choose_time);

        tvSalondetail101 = (TextView)inflate.findViewById(R.id.tv_salondetail1_01);


        tvShop = (TextView)inflate.findViewById(R.id.tv_shop);
        tv_beautician = (TextView)inflate.findViewById(R.id.tv_beautician);
        
        tvSalondetail102 = (TextView)inflate.findViewById(R.id.tv_salondetail1_02);
        tvSalondetail103 = (TextView)inflate.findViewById(R.id.tv_salondetail1_03);
        tvSalondetail104 = (TextView)inflate.findViewById(R.id.tv_salondetail1_04);

        tvServerLongTime = (TextView)inflate.findViewById(R.id.tv_server_long_time);

        iv_message = (ImageView)inflate.findViewById(R.id.iv_message);
        // A click opens the notice dialog in onClick.
        iv_message.setOnClickListener(this);

        tvTime = (TextView)inflate.findViewById(R.id.tv_time);

        tvContent = (TextView)inflate.findViewById(R.id.tv_content);

        //轮播图
        banner = (BGABanner)inflate.findViewById(R.id.banner);

        // Adding the header before setAdapter keeps it working on older Android versions that
        // reject headers added after an adapter is set.
        lv.addHeaderView(inflate);
        // These chooser rows dispatch through onClick by view id.
        llChooseShop.setOnClickListener(this);
        llChooseBeautician.setOnClickListener(this);
        llChooseTime.setOnClickListener(this);
        mealDetailAdapter = new MealDetailAdapter(this);
        lv.setAdapter(mealDetailAdapter);

        // throttleFirst lets only the first tap in any 2-second window through, so a quick double
        // tap opens the confirmation screen once.
        RxView.clicks(btBottomJrgwcLjxdTjdd)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toIntentConfirmMealActivity();

                    }
                });

        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initDatas() {
        
    }

    /**
     * Starts the first load of the package.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

        getData();

    }


    /**
     * Retrofit delivers the callback on the main thread, so the views can be updated directly. A
     * 403 opens the shared error dialog, a 200 with an error text shows it as a toast, a clean 200
     * fills the screen, and any other code or a network failure switches the layout to Error.
     */
    public void getData() {
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getShowMeal(productId+"").enqueue(new Callback<MealDetailModel>() {
            @Override
            public void onResponse(Call<MealDetailModel> call, Response<MealDetailModel> response) {
                // Success is set before the code is checked, so after a 403 or an error body the
                // layout still shows its content; only other codes turn it to Error.
                loading.setStatus(LoadingLayout.Success);
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(PopularPackageDetailActivity.this);
                } else if (code == 200) {
                    if(response.body().getError() != null){
                        showToast(response.body().getError());
                    }else{
                        mealBean = response.body().getMeal();
                        type = mealBean.getType();
                        TextViewDisplayUtils.display(tvSalondetail101, mealBean.getName());
                        TextViewDisplayUtils.display(tvSalondetail102, mealBean.getGjz());
                        TextViewDisplayUtils.display(tvServerLongTime, mealBean.getServer_long_time());
                        TextViewDisplayUtils.display(tvContent, mealBean.getMeal_info()+"");
                        // A rate of 1 means no discount: only the list price is shown and the
                        // second label is hidden. Otherwise the discounted price goes on top and
                        // the list price below. Example: price 200 and rate 0.8 give 160, shown as
                        // ¥160.0/unit because rateMoney is printed as a double.
                        double rate = mealBean.getRate();
                        rateMoney = Double.valueOf(Double_totalMoney.totalMoney(mealBean.getPrice() * rate));
                        if (rate != 1) {
                            // replaceAll removes the literal text null, so a missing unit turns
                            // ¥160.0/null into ¥160.0/.
                            TextViewDisplayUtils.display(tvSalondetail103,  ("\u00a5" + rateMoney + "" + "/" + mealBean.getUnit()).replaceAll("null", "") + "");
                            TextViewDisplayUtils.display(tvSalondetail104,  ("\u00a5" + mealBean.getPrice() + "" + "/" + mealBean.getUnit()).replaceAll("null", "") + "");

                        } else {
                            TextViewDisplayUtils.display(tvSalondetail103,  ("\u00a5" + mealBean.getPrice() + "" + "/" + mealBean.getUnit()).replaceAll("null", "") + "");
                            tvSalondetail104.setVisibility(View.GONE);
                        }
                        // Strikes the second label through; it only shows when the rate differs
                        // from 1.
                        tvSalondetail104.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // content is a comma-separated list of file names; each becomes a full URL
                        // under the media base path, so a.jpg,b.jpg gives two rows. A null content
                        // leaves the list empty.
                        String content= mealBean.getContent();
                        List<String> contentList=new ArrayList<String>();
                        if(content != null){
                            String[] split = content.split(",");
                            for(int i =0;i<split.length;i++){
                                contentList.add("http://media.example:9919/meal/"+split[i]);
                            }
                        }
                        mealDetailAdapter.setData(contentList);
                        // pic is split the same way into banner URLs; the banner is only set up
                        // when at least one picture exists.
                        String pic= mealBean.getPic();
                        List<String>bannerlist=new ArrayList<String>();
                        if(pic != null){
                            String[] split = pic.split(",");
                            for(int i =0;i<split.length;i++){
                                bannerlist.add("http://media.example:9919/meal/"+split[i]);
                            }
                        }
                        if(bannerlist.size()>0){
                            initBanner(bannerlist);
                        }
                    }
                }else{
                    loading.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onFailure(Call<MealDetailModel> call, Throwable t) {
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }

    /**
     * Dispatches every click registered with this as listener, by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_bottom_jrgwc_ljxd_tjdd:
                toIntentConfirmMealActivity();
                break;
            case R.id.ll_choose_shop:
                Intent intent2=new Intent(activity,ChooseShopActivity.class);
                intent2.putExtra("mealId",productId);
                startActivityForResult(intent2,REQ_SHOP);
                break;
            case R.id.ll_choose_beautician:
                // An empty shop label means no salon is chosen yet, so the beautician chooser is
                // refused.
                if(tvShop.getText().toString().trim().length()==0) {
                    showToast("请选择美容院");
                }else {
                    // Choosing again drops the time picked for the previous beautician, even if
                    // the chooser is then cancelled.
                    tvTime.setText("");
                    Intent intent = new Intent(this, ChooseBeauticianActivity.class);
                    intent.putExtra("showDetailBtn", true);
                    intent.putExtra("mealId", productId);
                    intent.putExtra("shopId", shopId);
                    startActivityForResult(intent, REQ_BEAUTICIAN);
                }
                break;
            case R.id.ll_choose_time:
                // Time slots are fetched only when a beautician name is shown.
                if(tv_beautician.getText().toString().trim()!= null && !tv_beautician.getText().toString().trim().equals("")){
                    getTimeData();
                }else {
                    ToastUtil.show("请选择美容师");}
                break;
            case R.id.iv_message:
                // Shows the app_timedx notice text in a warning dialog.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("娘娘须知")
                        .setContentText("" + getResources().getString(R.string.app_timedx))
                        .setConfirmText("本宫知道了")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                sDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }




    /**
     * Each banner page loads its URL with Glide, showing the default banner icon while loading and
     * on error; any exception thrown while loading is dropped, leaving that page as it is.
     */
    private void initBanner(final List<String> imglist) {
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    Glide.with(PopularPackageDetailActivity.this)
                            .load(model)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.icon_baner_default)
                                    .error(R.mipmap.icon_baner_default)
                                    .fitCenter()
                                    .dontAnimate())
                            .into(itemView);
                } catch (Exception e) {
                }
            }
        });
        // The null second argument means no tip texts under the pages.
        banner.setData(imglist, null);
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The browser opens at the tapped picture. The cast holds because getData always
                // builds an ArrayList.
                ImageBrowerUtil.imageBrower(PopularPackageDetailActivity.this, position, (ArrayList<String>) imglist);
            }
        });
    }


    /**
     * Fetches the chosen beautician's slots for this package and opens the popup with only the
     * slots whose isMake is 0, the selectable ones. A non-200 code or a failure shows the
     * app_qjcwl message, and an error text in the body is shown as a toast. Nothing opens before
     * the package itself has loaded.
     */
    public void getTimeData(){
        mEngine.getBeauticianlUsableTime(beauticianId,productId).enqueue(new Callback<BeauticianDetailModel>() {
            @Override
            public void onResponse(Call<BeauticianDetailModel> call, Response<BeauticianDetailModel> response) {
                if (response.code() == 200) {
                    BeauticianDetailModel body = response.body();
                    if(body.getError() != null){
                        ToastUtil.show(response.body().getError());
                    }else {
                        if(body.getBeauticianl()!= null){
                            BeauticianDetailModel.BeauticianlBean beauticianl = response.body().getBeauticianl();
                            if(beauticianl!=null) {
                                // Keeps the full list, taken slots included.
                                serverTimeList = (ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean>) beauticianl.getServerTimeList();
                                if(mealBean!=null) {
                                    ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> serlist = new ArrayList<>();

                                    if (serverTimeList != null && serverTimeList.size() > 0) {
                                        for (int i = 0; i < serverTimeList.size(); i++) {
                                            // Example: isMake values 0, 1, 0 give the popup the
                                            // first and third slots.
                                            int isMake = serverTimeList.get(i).getIsMake();
                                            if (isMake == 0) {
                                                //可选
                                                serlist.add(serverTimeList.get(i));
                                            }
                                        }
                                    }
                                    // Any exception while building or showing the popup is caught
                                    // and dropped, so the screen stays as it was.
                                    try {
                                        showTimePopupwindow(serlist);
                                    } catch (Exception e) {

                                    }

                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<BeauticianDetailModel> call, Throwable t) {
                ToastUtil.show(getResources().getString(R.string.app_qjcwl));

            }
        });
    }


    private ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> serverTimeList;

    /**
     * Opens the time popup at the bottom, half the screen height tall, and dims the window to 0.5
     * alpha; dismissal restores 1. While a popup is showing a further call does nothing, so
     * repeated taps do not stack popups.
     */
    private void showTimePopupwindow(ArrayList<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> list) {
        if (modelPopupwindow == null || !modelPopupwindow.isShowing()) {
            //显示窗口
            modelPopupwindow = new SalonTimePopupwindow(this, list,beauticianName,beauticianSex, beauticianAge, beauticianJobTitle, beauticianPhoto,tvTime,rateMoney, tvBottomJrgwcLjxdMoney);
            modelPopupwindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
            modelPopupwindow.setHeight(DensityUtil.getScreenHeight(this)/2);

            modelPopupwindow.setAnimationStyle(R.style.model_popwindow);// 设置动画
            modelPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            View baseView = getLayoutInflater().inflate(R.layout.activity_confirm_order, null);

            modelPopupwindow.showAtLocation(baseView, Gravity.BOTTOM,0,0);
            // The popup reports a picked slot to onPopListItemClick and its own confirm button to
            // onPopViewClick.
            modelPopupwindow.setOnPopListItemClickListener(this);
            modelPopupwindow.setOnPopViewClickListener(this);
            //设置阴影背景色
            Pop_background.backgroundAlpha(this, 0.5f);


            modelPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    Pop_background.clearbackgroundAlpha(PopularPackageDetailActivity.this, 1f);
                }
            });
        }
    }

    /**
     * Only stores what the popup reports; the values are read when the confirmation screen is
     * opened.
     */
    @Override
    public void onPopListItemClick(int position, String timeIds, double mtotalRealMoeny, double mtotalMealMoney) {
        beauticianTimeId = timeIds;
        totalRealMoeny = mtotalRealMoeny;
        totalMealMoney = mtotalMealMoney;
    }

    /**
     * Closes the popup and then runs the same checks as the order button, so a missing choice only
     * yields a toast.
     */
    @Override
    public void onPopViewClick() {
        if (modelPopupwindow != null) {
            modelPopupwindow.dismiss();
        }
        toIntentConfirmMealActivity();
    }

    /**
     * Each chooser's result is applied only for its own request code and result code; a cancelled
     * chooser changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQ_BEAUTICIAN){
            if(resultCode == ChooseBeauticianActivity.RESULT_BEAUTICIAN){
                // When the result code matches, data must carry extras.
                String name = data.getExtras().getString("name");
                int id = data.getExtras().getInt("id");
                int sex = data.getExtras().getInt("sex");
                String age = data.getExtras().getString("age");
                String jobTitle = data.getExtras().getString("jobTitle");
                String photo = data.getExtras().getString("photo");
                tv_beautician.setText(name + "");
                beauticianId = id;  //美容师id
                beauticianName = name; //美容师名字
                beauticianAge = age; //美容师年龄
                beauticianJobTitle = jobTitle; //美容师职称
                beauticianSex = sex; //美容师性别
                beauticianPhoto = photo; //美容师照片
            }
        }else if(requestCode == REQ_CONFIRMMEAL){
            // After an order is confirmed the beautician and time are cleared so the next booking
            // starts over; the salon stays.
            if(resultCode == RESULT_OK){
                tv_beautician.setText("");
                tvTime.setText("");
            }
        } else if(requestCode == REQ_SHOP){
            // ChooseShopActivity answers with result code 100; shopId falls back to 1 when the
            // extra is missing. The beautician and time belonged to the old salon, so both are
            // cleared.
            if(resultCode == 100){
                shopId= data.getIntExtra("shopId",1);
                tvShop.setText(""+data.getStringExtra("shopName"));
                tv_beautician.setText("");
                tvTime.setText("");
            }
        }
    }
    /**
     * Checks salon, beautician and time in that order and toasts the first one missing; does
     * nothing before the package has loaded.
     */
    private void toIntentConfirmMealActivity() {
        if (mealBean != null) {
            if(tvShop.getText().toString().trim().length()==0) {
                showToast("请选择美容院");
            }else {
                if (tv_beautician.getText().toString().equals("")) {
                    showToast("请选择美容师");
                } else if (tvTime.getText().toString().equals("")) {
                    showToast("请选择时间段");
                }else {
                    Intent intent = new Intent(this, ConfirmMealActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("beauticianId", beauticianId);
                    // Drops the last character of beauticianTimeId, so 5,6, becomes 5,6.
                    intent.putExtra("beauticianTimeId", beauticianTimeId.substring(0, beauticianTimeId.length() - 1) + "");
                    // mealBean travels as an extra, so its class must be Serializable or
                    // Parcelable.
                    intent.putExtra("mealBean", mealBean);
                    intent.putExtra("totalRealMoeny", totalRealMoeny);
                    intent.putExtra("totalMealMoney", totalMealMoney);
                    intent.putExtra("beauticianTime", tvTime.getText().toString().trim() + "");
                    startActivityForResult(intent, REQ_CONFIRMMEAL);
                }
            }
        }
    }
}

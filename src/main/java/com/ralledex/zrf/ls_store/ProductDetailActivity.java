/*
 * Shows one product's details and adds that product to the user's server-side shopping cart.
 * setListener reads the product id, builds the list header and wires the buttons; processLogic
 * then calls getData, which fills the header, the image banner and the detail list from the
 * product response. The add-to-cart button checks stockNum, then getCartProductNum reads the
 * server cart and hands the new quantity to setCar. The cart count and total price shown at the
 * bottom live in shared preferences, which both methods update after their requests return.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.ProductDetailAdapter;
import com.ralledex.zrf.model.CarListModel;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.ImageBrowerUtil;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class ProductDetailActivity extends BaseActivity{
    @BindView(R.id.iv_left)     ImageView ivLeft;
    @BindView(R.id.activity_first) LinearLayout activityFirst;
    @BindView(R.id.lv) ListView lv;
    private BGABanner banner; //轮播
    /**
     * Header views taken from the inflated include_orderdetail_1 layout, assigned in setListener
     * and filled by getData.
     */
    private TextView tv_orderdetail1_01,tv_orderdetail1_02,tv_ordetail1_03,tv_info; //商品名称、规格、单位、价格
    private ProductDetailAdapter detailAdapter;
    @BindView(R.id.loading) LoadingLayout loading;
    /**
     * Both stay 0 until getData succeeds, so a tap on the add button before loading shows the
     * out-of-stock toast.
     */
    private double stockNum,productPrice; //库存数量
    @BindView(R.id.bt_bottom_jrgwc_ljxd_tjdd)    Button btBottomJrgwcLjxdTjdd;
    private int productId;
    @BindView(R.id.tv_bottom_jrgwc_ljxd_money) TextView tvBottomJrgwcLjxdMoney; //购物车总金额
    @BindView(R.id.iv_bottom_jrgwc_ljxd_addpart) BGABadgeImageView ivBottomJrgwcLjxdAddpart; //购物车数量
    @BindView(R.id.ll_gocart) LinearLayout llGocart; //购物车

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_detail);

    }

    @Override
    protected void setListener() {
        // getExtras() must be non-null; a missing "productId" key gives 0, which is then sent as
        // the id in every request.
        productId = getIntent().getExtras().getInt("productId");
        ivLeft.setOnClickListener(this);
        // Shows the cached cart total until setCar updates it.
        TextViewDisplayUtils.display(tvBottomJrgwcLjxdMoney,"¥"+GetReadSharePreferences.getCartPriceFromReference(this));
        //加入购物车按钮
        btBottomJrgwcLjxdTjdd.setVisibility(View.VISIBLE);
        btBottomJrgwcLjxdTjdd.setOnClickListener(this);
        btBottomJrgwcLjxdTjdd.setText("加入购物车");
        // throttleFirst keeps the first tap and drops further taps for 2 seconds, so one fast
        // double tap starts only one cart read and one add request.
        RxView.clicks(btBottomJrgwcLjxdTjdd).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                            if(stockNum<=0){
                                ToastUtil.show(""+getResources().getString(R.string.app_stocknum));
                            }else{
                                getCartProductNum();
                            }
                    }
                });

        // Inflated with no parent, so the header takes list-item layout params when added to the
        // ListView.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.include_orderdetail_1, null);
        banner = (BGABanner) headerView.findViewById(R.id.banner);
        tv_orderdetail1_01 = (TextView) headerView.findViewById(R.id.tv_orderdetail1_01);
        tv_orderdetail1_02 = (TextView) headerView.findViewById(R.id.tv_orderdetail1_02);
        tv_ordetail1_03 = (TextView) headerView.findViewById(R.id.tv_ordetail1_03);
        tv_info = (TextView) headerView.findViewById(R.id.tv_info);
        // The header is added before setAdapter, which ListView required before API level 19.
        lv.addHeaderView(headerView);

        detailAdapter=new ProductDetailAdapter(this);
        lv.setAdapter(detailAdapter);

        llGocart.setOnClickListener(this);
        // Lets the user retry getData from the error state that loading shows.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        ivBottomJrgwcLjxdAddpart.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is redrawn from preferences each time the screen returns, so changes made on
        // other screens appear here.
        setTextCartCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setTextCartCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try{
            // Reloads only for intents tagged with this activity's name; an intent with no extras
            // or no "tag" throws, the exception is caught, and the intent is ignored.
            if(intent.getExtras().getString("tag").equals("ProductDetailActivity")){
                getData();
                setTextCartCount();
            }
        }catch (Exception e){

        }
    }

    /**
     * @des 购物车数量
     */
    public void setTextCartCount() {
        // The count comes only from shared preferences, which setCar writes; no server call is
        // made here.
        int cartCount = GetReadSharePreferences.getCartCountFromReference(this);

        // A zero count hides the badge rather than showing "0".
        if (cartCount == 0) {
            ivBottomJrgwcLjxdAddpart.hiddenBadge();
        } else {
            ivBottomJrgwcLjxdAddpart.showTextBadge(cartCount + "");//设置显示文本即可
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    /**
     * The outcome sets the loading view's state. Any non-200 code or a failed call gives Error. A
     * 200 with a null body gives Empty. A 200 with an error message shows a toast and keeps the
     * Success state.
     */
    public void getData(){
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getMobileProduct(productId+"").enqueue(new Callback<MobileProductListModel>() {
            @Override
            public void onResponse(Call<MobileProductListModel> call, Response<MobileProductListModel> response) {
                if(response.code()==200){
                    loading.setStatus(LoadingLayout.Success);
                    MobileProductListModel model=response.body();
                    if(model!=null&&model.getError()!=null){
                        showToast(model.getError());
                    }else{
                        if(model!=null){
                            stockNum=model.getNum();
                            productPrice=model.getPrice();
                            // Name, spec and unit are joined with no separator, e.g.
                            // "Rice"+"5kg"+"bag" shows "Rice5kgbag".
                            TextViewDisplayUtils.display(tv_orderdetail1_01,model.getName()+model.getSpec()+model.getUnit()); //名称、规格、单位
                            TextViewDisplayUtils.display(tv_orderdetail1_02,model.getAttribute()); //属性
                            TextViewDisplayUtils.display(tv_info,model.getInstruction()); //介绍
                            // For price 12.5 and packaging "box" this shows "¥12.5/box".
                            TextViewDisplayUtils.display(tv_ordetail1_03,"¥"+model.getPrice()+"/"+model.getPackaging());//价格
                            String pic=model.getPic();

                            //轮播图
                            List<String> bannerlist=new ArrayList<>();
                            if(pic!=null){
                                // pic is a comma-separated list of file names; "a.jpg,b.jpg"
                                // becomes two URLs, each file name added to the same product image
                                // base path.
                                String [] sBanners=pic.split(",");
                                for(int i=0;i<sBanners.length;i++){
                                    String img= "http://store.example:9919/products/"+sBanners[i];
                                    bannerlist.add(img);
                                }
                            }

                            //详情内容
                            List<String> contentList=new ArrayList<>();
                            String content=model.getContent();
                            if(content!=null){
                                // content is split the same way as pic, and each resulting URL
                                // becomes one row of the detail list under the header.
                                String []sContents=content.split(",");
                                for(int i=0;i<sContents.length;i++){
                                    String img= "http://store.example:9919/products/"+sContents[i];
                                    contentList.add(img);
                                }
                            }
                            detailAdapter.setData(contentList);
                            // The banner is set up only when at least one image URL was built.
                            if(bannerlist.size()>0){
                                initBanner(bannerlist);
                            }
                        }else{
                            loading.setStatus(LoadingLayout.Empty);
                        }
                    }
                }else{
                    loading.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onFailure(Call<MobileProductListModel> call, Throwable t) {
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            // Clicks on other registered views, such as llGocart and the badge, reach only the
            // super.onClick call above. The order screen gets comma-terminated lists, here this
            // product id with quantity 1.
            case R.id.bt_bottom_jrgwc_ljxd_tjdd: //确认订单
                Intent intent=new Intent(this,ConfirmOrderActivity.class);
                intent.putExtra("productIds",productId+",");
                intent.putExtra("nums","1,");
                startActivity(intent);
                break;
        }
    }

    /**
     * 条幅图片加载
     *
     * @param imglist
     */
    private void initBanner(final List<String> imglist) {
        // 设置数据源
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Placeholder and error both use the default banner image, so a URL that fails to
                // load still shows a picture.
                Glide.with(ProductDetailActivity.this)
                        .load(model)
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_baner_default)
                        .error(R.mipmap.icon_baner_default)
                        .fitCenter()
                        .dontAnimate())
                        .into(itemView);
            }
        });
        banner.setData(imglist,null);
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Opens the image browser at the tapped position over the whole list; the cast
                // holds because getData passes an ArrayList.
                ImageBrowerUtil.imageBrower(ProductDetailActivity.this,position, (ArrayList<String>) imglist);
            }
        });
    }

    /**
     * 加入购物车
     * @param cartProductnum cartCount cartProductnum是该id商品购物车中的数量 cartCount是购物车中所有的数量，个数！！！
     */
    private void setCar(final int cartProductnum, final int cartCount) {
        // An empty saved token means the user is not logged in, so the login dialog is shown and
        // no request is sent; otherwise the request uses App.TOKEN.
        if(GetReadSharePreferences.getReadSharedPreferences(this).getToken().equals("")){
            ActivityTool.showLoginIntentActivityDialog(this,"com.ralledex.zrf.ls_store.ProductDetailActivity");
        }else{
            // cartProductnum is the full new quantity for this product, not an increment;
            // getCartProductNum passes the existing quantity plus 1.
            mEngine.getSetCar(App.TOKEN,productId+"",cartProductnum+"").enqueue(new Callback<ResultInfoModel>() {
                @Override
                public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                    int code=response.code();
                    if(code==403){
                        ActivityTool.showError403IntentActivityDialog(ProductDetailActivity.this,"com.ralledex.zrf.ls_store.ProductDetailActivity");
                    }else if(code==200){
                        ResultInfoModel model=response.body();
                        if(model.getError()!=null){
                            showToast(response.body().getError());
                        }else if(model.getInfo()!=null){
                            showToast(response.body().getInfo());
                            // The stored count becomes cartCount + 1, e.g. 3 becomes 4, and the
                            // badge is redrawn from it.
                            GetReadSharePreferences.putCartCountFromReference(ProductDetailActivity.this,cartCount+1);
                            setTextCartCount(); //设置购物车中的个数！！！ store购物车

                            //price
                            GetReadSharePreferences.putCartPriceFromReferenece(ProductDetailActivity.this,Double_totalMoney.totalMoney3(GetReadSharePreferences.getCartPriceFromReference(ProductDetailActivity.this)+productPrice));
                            TextViewDisplayUtils.display(tvBottomJrgwcLjxdMoney,"¥"+GetReadSharePreferences.getCartPriceFromReference(ProductDetailActivity.this));

                        }
                    }else{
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

    /**
     * 获取购物车中商品的数量
     * 先判断购物车中有没有数据，购物车中无数据，直接设置购物车中数量为1
     * 如果购物车中有数据，判断此时点击加入购物车的商品中是否已存在于购物车中，如果存在，数量加1就行了
     * 如果不存在，先将此商品加入购物车，再将加入的数量加1
     */
    int pcart_num=0;
    private void getCartProductNum() {
        if (GetReadSharePreferences.getReadSharedPreferences(this).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(this,"com.ralledex.zrf.ls_store.ProductDetailActivity");
        } else{
            mEngine.getCarList(App.TOKEN).enqueue(new Callback<CarListModel>() {
                @Override
                public void onResponse(Call<CarListModel> call, Response<CarListModel> response) {
                    int code=response.code();
                    if(code==403){
                        ActivityTool.showError403IntentActivityDialog(ProductDetailActivity.this,"com.ralledex.zrf.ls_store.ProductDetailActivity");
                    }else if(code==200){
                        CarListModel carListModel=response.body();
                        // An error body is treated as an empty cart: the product is sent with
                        // quantity 1 and a previous count of 0.
                        if(carListModel.getError()!=null){
                            pcart_num=0;
                            setCar(pcart_num+1,0);
                        }else{
                            List<CarListModel.CarListBean> list=carListModel.getCarList();
                            pcart_num=0;
                            // If the product appears more than once, the last matching row's
                            // quantity is used; with no match it stays 0.
                            for(int i=0;i<list.size();i++){
                                int product_id=list.get(i).getProduct_id();
                                if(productId==product_id){
                                    pcart_num=list.get(i).getNum();
                                }
                            }
                        int cartCount=GetCartCount.getCartCount(list);
                        // setCar only queues its request, so the total saved on the next line is
                        // in place before setCar's response adds this product's price to it.
                        setCar(pcart_num+1,cartCount);

                        //price
                        GetReadSharePreferences.putCartPriceFromReferenece(ProductDetailActivity.this,GetCartCount.getCartPrice(list));
                        }
                    }else{
                        showToast(getResources().getString(R.string.app_qjcwl));
                    }
                }

                @Override
                public void onFailure(Call<CarListModel> call, Throwable t) {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            });
        }
    }
}

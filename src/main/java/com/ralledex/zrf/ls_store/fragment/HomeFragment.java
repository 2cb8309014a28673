/*
 * Loads the home screen's content from the network and shows it: a picture banner and, below it,
 * one block per business, each holding a horizontal row of product cards. Tapping a banner page or
 * a product card opens the product detail screen, and tapping a business picture opens that
 * business's product list. Pull-to-refresh, the loading layout's reload callback and onUserVisible
 * all go through getDataNet, and its callbacks end the refresh animation once isRefresh has been
 * set. The scan button starts ScanActivity with request code 100. A returned order number is sent
 * for checking together with the stored business id, and the reply is shown in a dialog.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.ls_store.BusinessProductDetailActivity;
import com.ralledex.zrf.ls_store.BusinessProductListActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.ScanActivity;
import com.ralledex.zrf.ls_store.SearchActivity;
import com.ralledex.zrf.model.MobileIndexModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.quicksidebar.QuickSildeBarActivity;
import com.ralledex.zrf.util.BusinessLoginListener;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.TextViewDisplayUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private LoadingLayout loading;
    private ImageView ivLeft;
    private TextView tvTitle;
    private BGABanner bannerHome;
    private LinearLayout llAdContainer;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Set to true by pull-to-refresh so that both network callbacks know they must call
     * endRefreshing on the refresh layout.
     */
    private boolean isRefresh = false;
    private static HomeFragment instance;
    /**
     * Creates one shared fragment on the first call and returns that same object on every later
     * call, whereas newInstance builds a new fragment each time with an empty argument Bundle.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }
    public HomeFragment() {
        // Required empty public constructor
    }
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home);
        loading=getViewById(R.id.loading);
        // Runs the same network load again when the loading layout asks for a reload.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                 getDataNet();
            }
        });
        ivLeft=getViewById(R.id.iv_left);
        tvTitle=getViewById(R.id.tv_title);
        bannerHome=getViewById(R.id.banner_home);
        llAdContainer=getViewById(R.id.ll_ad_container);
        mRefreshLayout=getViewById(R.id.refreshLayout);
        tvTitle.setText("神抢手");
        // Starts the first load straight away, because onUserVisible only calls getDataNet. The
        // loading field must already be assigned here, since getDataNet sets its status first.
        onUserVisible();
    }

    @Override
    protected void setListener() {
        ivLeft.setOnClickListener(this);
        getViewById(R.id.ll_search).setOnClickListener(this);
        getViewById(R.id.ll_city).setOnClickListener(this);
        // Registers with App so that the scan button follows later login changes: true makes it
        // VISIBLE and false makes it GONE.
        App.addBusinessLoginListener(new BusinessLoginListener() {
            @Override
            public void loginStatu(Boolean islogin) {
                ivLeft.setVisibility(islogin?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        // Sets the first visibility from the stored business: an id of -1 hides the scan button,
        // and any other id shows it.
        ivLeft.setVisibility(GetReadSharePreferences.readBusiness(getActivity()).getId() == -1 ?View.GONE : View.VISIBLE );
    }

    @Override
    protected void onUserVisible() {
        getDataNet();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the Loading state and then enqueues the index request. A 200 reply fills the banner
     * and rebuilds the business blocks. Any other code, such as 500, and any failure both end in
     * the Error state.
     */
    private void getDataNet(){
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getMobileIndex().enqueue(new Callback<MobileIndexModel>() {
            @Override
            public void onResponse(Call<MobileIndexModel> call, Response<MobileIndexModel> response) {
                // The reply can arrive after the fragment has left its activity, and then
                // getActivity returns null and the views must not be touched.
                if (!isAdded()) return;
                // Success is set before the code is checked, so a non-200 reply passes through
                // Success on its way to Error.
                loading.setStatus(LoadingLayout.Success);
                if (isRefresh){
                    mRefreshLayout.endRefreshing();
                }
                if (response.code()==200){
                    MobileIndexModel model=response.body();
                    // An empty ad list leaves the banner as it was and does not clear it.
                    if (model.getAdvList().size()>0){
                        initBanner(model.getAdvList());
                    }
                    // Runs on every 200 reply, so a null or empty business list clears the blocks
                    // shown earlier.
                    init_ad(model.getBusinessList());
                }else {
                    if (isAdded()){
                        loading.setStatus(LoadingLayout.Error);
                    }
                }
            }

            @Override
            public void onFailure(Call<MobileIndexModel> call, Throwable t) {
                if (isAdded()){
                    if (isRefresh){
                        mRefreshLayout.endRefreshing();
                    }
                    loading.setStatus(LoadingLayout.Error);
                }

            }
        });
    }

    /**
     * For each page, the banner calls fillBannerItem with that page's ad. Glide loads the picture
     * center-cropped and uses the default banner icon while loading and on error. A click listener
     * is attached only when product_id is not 0, and it passes that id as "productId".
     */
    private void initBanner(ArrayList<MobileIndexModel.AdvListBean> advList){
        bannerHome.setAdapter(new BGABanner.Adapter<ImageView, MobileIndexModel.AdvListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, final   MobileIndexModel.AdvListBean model, int position) {
                // The ad's picture name is appended to a fixed image path for banner ads.
                String picurl= "http://img.shop.example:9919/business_advs/"+model.getPicture();
                Glide.with(getActivity())
                        .load(picurl)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_baner_default)
                                .error(R.mipmap.icon_baner_default)
                                .centerCrop().dontAnimate()
                        ).into(itemView);
                if (model.getProduct_id()!=0){
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i =new Intent(getActivity(),BusinessProductDetailActivity.class);
                            i.putExtra("productId",model.getProduct_id());
                            startActivity(i);
                        }
                    });
                }
            }
        });
        bannerHome.setData(advList, null);
    }

    /**
     * Rebuilds the business blocks. Each business gets an inflated middle layout with its first
     * picture, and a tap on that picture opens its product list with the extras "id" and "title".
     * Each of its products gets an item_home_ad card with name, description, price and picture,
     * and a tap on a card opens the product detail.
     */
    private void init_ad(final ArrayList<MobileIndexModel.BusinessListBean> list){
        // Removes the earlier blocks first, so a refresh replaces them instead of adding more.
        llAdContainer.removeAllViews();
        if (list!=null&&list.size()>0){
            for (int i=0;i<list.size();i++){
                LayoutInflater _inflater = getActivity().getLayoutInflater();
                final   View _view = _inflater.inflate(R.layout.include_home_ll_middle_3, null);
                ImageView iv_middle=(ImageView)_view.findViewById(R.id.iv_middle);
                if (list.get(i).getPic()!=null){
                    // The pic field can hold several names separated by commas, and only the first
                    // is loaded: "a.jpg,b.jpg" loads a.jpg.
                    Glide.with(getActivity()).load("http://img.shop.example:9919/business/"+list.get(i).getPic().split(",")[0])
                            .apply( new RequestOptions().dontAnimate()
                                    .placeholder(R.mipmap.icon_baner_default)
                                    .error(R.mipmap.icon_baner_default))
                            .into(iv_middle);
                }else {
                    Glide.with(getActivity()).load(R.mipmap.icon_baner_default).into(iv_middle);
                }

                // The index is copied into a final local so the anonymous listener can read the
                // list entry when the user taps.
                final int finalI = i;
                iv_middle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(getActivity(), BusinessProductListActivity.class);
                        i.putExtra("id",list.get(finalI).getId());
                        i.putExtra("title",list.get(finalI).getName());
                        startActivity(i);
                    }
                });
                LinearLayout rl_view=(LinearLayout)_view.findViewById(R.id.hsll_ad_container);
                final ArrayList<MobileIndexModel.BusinessListBean.ProductListBean> productList=list.get(i).getProductList();
                // Clears any children that the inflated layout itself declares before the product
                // cards are added.
                rl_view.removeAllViews();
                if (productList!=null&&productList.size()>0){
                    for (int j=0;j<productList.size();j++){
                        View _view_ad = _inflater.inflate(R.layout.item_home_ad, null);
                        ImageView iv_homead_01=(ImageView)_view_ad.findViewById(R.id.iv_homead_01);
                        TextView tv_homead_01 =(TextView)_view_ad.findViewById(R.id.tv_homead_01);
                        TextView tv_homead_011=(TextView)_view_ad.findViewById(R.id.tv_homead_011);
                        TextView tv_homead_02=(TextView)_view_ad.findViewById(R.id.tv_homead_02);
                        TextViewDisplayUtils.display(tv_homead_01,productList.get(j).getName());
                        TextViewDisplayUtils.display(tv_homead_011,productList.get(j).getDesc());
                        // The price is shown after a currency sign, so a price of 12.5 displays as
                        // ¥12.5.
                        TextViewDisplayUtils.display(tv_homead_02,"¥"+productList.get(j).getPrice());
                        // A null pic appends an empty name and is not split, so the request goes
                        // to the bare product image path.
                        GlideUtils.LoadImageFromNet(getActivity(),"http://img.shop.example:9919/business_product/"+(productList.get(j).getPic()==null?"":productList.get(j).getPic().split(",")[0]),iv_homead_01);
                        rl_view.addView(_view_ad);
                        final  int finalK=j;
                        _view_ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i =new Intent(getActivity(),BusinessProductDetailActivity.class);
                                i.putExtra("productId",productList.get(finalK).getId());
                                startActivity(i);
                            }
                        });
                    }
                }
                llAdContainer.addView(_view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Sends each click to a screen by view id. The scan case uses request code 100, which
        // onActivityResult matches.
        switch (v.getId()){
            case R.id.iv_left:
                Intent intent=new Intent(getActivity(), ScanActivity.class);
                startActivityForResult(intent,100);
                break;
            case R.id.ll_search:
                Intent  intent4=new Intent(getActivity(),SearchActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_city:
                Intent intent5=new Intent(getActivity(),QuickSildeBarActivity.class);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a scan result where both the request code and the result code are 100, and
        // the data must then carry "orderNum". Every other result goes to the superclass.
        if (requestCode==100&&resultCode==100){
            //扫描
            final    String orderNum=data.getStringExtra("orderNum");
            // Checks the scanned order for the stored business id. A 200 reply opens a dialog,
            // while other codes and failures show the app_500 toast.
            mEngine.businessCheckOrder(GetReadSharePreferences.readBusiness(getActivity()).getId(),orderNum).enqueue(new Callback<ResultInfoModel>() {
                @Override
                public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                    if (!isAdded()) return;
                    if (response.code()==200){
                        new SweetAlertDialog(getActivity())
                                .setTitleText("提示")
                                .setContentText(response.body().getInfo()==null?response.body().getError():response.body().getInfo())
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }else {
                        if (isAdded()){
                            showToast(getResources().getString(R.string.app_500));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                    if (isAdded()){
                        showToast(getResources().getString(R.string.app_500));
                    }

                }
            });
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        getDataNet();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns down load-more, so only pull-down refresh is used.
        return false;
    }
}

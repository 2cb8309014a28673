/*
 * Builds a salon home screen from two sources: a category grid drawn from type rows stored locally
 * with greenDAO, and a banner, a hot-meal grid and per-type beautician sections filled from one
 * Retrofit index call. initView binds the views and starts the first load at once. setListener
 * fills the category grid and routes taps to the sign-in or meal-list screens. processLogic
 * connects pull-to-refresh. getDataNet is the one loader: the reload button, onUserVisible and
 * pull-to-refresh all call it. Its callback stops the refresh animation, sets the loading status
 * and passes each part of the response to its own builder method.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.adapter.SalonBeauticianAdAdapter;
import com.ralledex.zrf.adapter.SalonBeauticianAdapter;
import com.ralledex.zrf.adapter.SalonGvAdapter;
import com.ralledex.zrf.custormerview.MyGridView;
import com.ralledex.zrf.ls_store.PopularPackageDetailActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.SalonBeauticianInfoActivity;
import com.ralledex.zrf.ls_store.ScanActivity;
import com.ralledex.zrf.ls_store.SearchActivity;
import com.ralledex.zrf.ls_store.greendao.DaoSession;
import com.ralledex.zrf.ls_store.greendao.TypeListBeanModelDao;
import com.ralledex.zrf.ls_store.salon.ChooseBeauticianActivity;
import com.ralledex.zrf.ls_store.salon.MealListActivity;
import com.ralledex.zrf.ls_store.salon.SalonSignActivity;
import com.ralledex.zrf.model.BeauticianlListModel;
import com.ralledex.zrf.model.BeautyIndexModel;
import com.ralledex.zrf.model.HomeGvModel;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.model.TypeListBeanModel;
import com.ralledex.zrf.quicksidebar.QuickSildeBarActivity;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.GreenDaoManager;
import com.ralledex.zrf.util.ImageBrowerUtil;
import com.ralledex.zrf.util.TextViewDisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能:美容院
 */
public class SalonFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Created lazily by getInstance and then returned on every later call, so all callers share
     * one fragment object.
     */
    private static SalonFragment instance;
    private BGARefreshLayout mRefreshLayout;
    private LoadingLayout loading;
    private MyGridView gv_salon;
    private LinearLayout ll_beautician;
    private MyGridView gv_ad_beautician;
    private SalonGvAdapter adapter;
    private LinearLayout ll_ad_container;
    private ImageView iv_left;
    private TextView tvTitle;
    private BGABanner banner_salon;//轮播图

    //定义GvList
    private ArrayList<HomeGvModel> list = new ArrayList<>();
    /**
     * Category icons matched by position to stored type rows. Row i (from 1) takes gvImages[i -
     * 1], so row 1 gets btn_face and row 2 gets btn_moxibustion.
     */
    private int[] gvImages = {
            R.mipmap.btn_face,
            R.mipmap.btn_moxibustion,
            R.mipmap.btn_spa,
            R.mipmap.btn_foot_bath,
            R.mipmap.btn_sign
     };

    /**
     * Creates the fragment only on the first call while the field is still null. Later calls
     * return that same object.
     */
    public static SalonFragment getInstance() {

        if (instance == null) {

            instance = new SalonFragment();

        }

        return instance;

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before any getViewById call, because every lookup below searches
        // it.
        setContentView(R.layout.fragment_salon);
        loading = getViewById(R.id.loading);
        // The error view's reload button repeats the full network load.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getDataNet();
            }
        });


        iv_left = getViewById(R.id.iv_left);
        tvTitle = getViewById(R.id.tv_title);
        banner_salon = getViewById(R.id.banner_salon);
        gv_salon = getViewById(R.id.gv_salon);
        ll_beautician = getViewById(R.id.ll_beautician);
        gv_ad_beautician = getViewById(R.id.gv_ad_beautician);
        ll_ad_container = getViewById(R.id.ll_ad_container);
        mRefreshLayout = getViewById(R.id.refreshLayout);
        tvTitle.setText("美容院");

        // Starts the first network request as soon as the views are bound. It does not wait for
        // the fragment to be shown.
        onUserVisible();
    }

    @Override
    protected void setListener() {

        // The adapter is attached before the data is loaded, so the grid stays empty when the
        // table has no rows.
        adapter = new SalonGvAdapter(getActivity());
        gv_salon.setAdapter(adapter);

        // Category rows come from the local database, not the network, so this grid shows only
        // what was stored earlier.
        List<TypeListBeanModel> typeListBeanModels = queryList();

        // When the query returns nothing, list keeps its earlier contents and no 签到 entry is
        // added.
        if (typeListBeanModels != null && typeListBeanModels.size() > 0) {

            list.clear();
            // Starts at 1, so row 0 never appears in the grid. Each later row takes the icon at i
            // - 1.
            for (int i = 1; i < typeListBeanModels.size(); i++) {
                TypeListBeanModel typeListBeanModel = typeListBeanModels.get(i);
                HomeGvModel lb = new HomeGvModel(typeListBeanModel.getId(), gvImages[i - 1], typeListBeanModel.getType());
                // A row whose type is 全部 is left out, but it still uses up its icon index. With
                // rows [X, 全部, B], B gets the second icon, not the first.
                if (!typeListBeanModel.getType().equals("全部")) {
                    list.add(lb);
                }
            }
            // A fixed 签到 entry with id 4 always goes last, after the stored types.
            HomeGvModel qd = new HomeGvModel(4, R.mipmap.btn_sign, "签到");
            list.add(qd);
        }
        // list is shared with the click listener below, so grid positions and list indexes must
        // stay in step.
        adapter.setData(list);

        iv_left.setOnClickListener(this);
        getViewById(R.id.ll_search).setOnClickListener(this);
        getViewById(R.id.ll_city).setOnClickListener(this);

        // A tap uses the grid position to look up the entry in list.
        gv_salon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //签到跳转特殊处理
                if (list.get(position).getDesc().equals("签到")) {
                    // The sign-in entry is found by its desc text 签到, not by its id of 4.
                    Intent intent = new Intent(getActivity(), SalonSignActivity.class);
                    startActivity(intent);
                } else {
                    // Every other entry opens the meal list and passes its type id as "typeId".
                    Intent intent = new Intent(getActivity(), MealListActivity.class);
                    intent.putExtra("typeId",list.get(position).getId());
                    startActivity(intent);
                }
            }
        });

    }



    /**
     * 从数据库中获取美容院分类
     */
    public List<TypeListBeanModel> queryList() {
        //创建DaoMaster对象
        GreenDaoManager manager = GreenDaoManager.getInstance(getActivity());
        DaoSession daoSession = manager.getDaoSession();
        //调用getXXXDao()方法
        TypeListBeanModelDao userDao = daoSession.getTypeListBeanModelDao();
        // The query builder has no conditions, so every stored TypeListBeanModel row is returned,
        // in whatever order the query gives. setListener depends on that order to pair rows with
        // icons.
        QueryBuilder<TypeListBeanModel> qb = userDao.queryBuilder();
        return qb.list();
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

        //刷新控件
        mRefreshLayout.setDelegate(this);
        // The refresh layout calls back into onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore below.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));

    }

    @Override
    protected void onUserVisible() {
        // Every visibility change reloads the whole index. No response is cached between calls.
        getDataNet();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 获取网络数据
     */
    private void getDataNet() {
        // Touches the loading view only while the fragment is attached. A load started after
        // detaching still goes ahead.
        if (isAdded()) {
            loading.setStatus(LoadingLayout.Loading);
        }
        // Retrofit runs the request in the background and delivers these callbacks on the main
        // thread, so views can be updated inside them.
        mEngine.getBeautyIndex().enqueue(new Callback<BeautyIndexModel>() {
            @Override
            public void onResponse(Call<BeautyIndexModel> call, Response<BeautyIndexModel> response) {
                // Drops the response if the fragment was detached while the request was in flight.
                // The views may no longer be usable by then.
                if (!isAdded()) return;
                // Stops the pull-to-refresh spinner and shows the content before the status code
                // is checked. A non-200 reply then switches the status to Error.
                if (isAdded()) {
                    mRefreshLayout.endRefreshing();
                    loading.setStatus(LoadingLayout.Success);
                }
                // Only HTTP 200 is handled as data. The body is still checked for null before each
                // section is used.
                if (response.code() == 200) {

                    //网络数据
                    BeautyIndexModel beautyIndexModel = response.body();

                    //热门活动
                    if (beautyIndexModel != null && beautyIndexModel.getHotMealList() != null && beautyIndexModel.getHotMealList().size() > 0) {
                        // The hot-meal grid is rebuilt only when the list has items. An empty or
                        // missing list leaves the grid from the last load in place.
                        init_ad_gv(beautyIndexModel.getHotMealList());
                    }

                    //美容师
                    if (beautyIndexModel != null  && beautyIndexModel.getBeauticianl()!=null) {

                        // The beautician sections are rebuilt whenever the list is present, even
                        // when it is empty, so an empty list clears the old sections.
                        initBenauticianl(beautyIndexModel.getBeauticianl());
                    }

                    //广告轮播
                    List<BeautyIndexModel.AdvListBean> advList = beautyIndexModel != null ? beautyIndexModel.getAdvList() : null;
                    // An ArrayList is used here because the banner click handler casts its list to
                    // ArrayList.
                    List<String> bannerlist = new ArrayList<>();
                    // When the list has no ads or is missing, the banner keeps whatever it showed
                    // last.
                    if (beautyIndexModel != null && beautyIndexModel.getAdvList() != null && beautyIndexModel.getAdvList().size()>0) {
                        for (int i = 0; i < advList.size(); i++) {

                            BeautyIndexModel.AdvListBean model = advList.get(i);
                            // Each picture name is added to a fixed image-host path to form a full
                            // image URL.
                            bannerlist.add("http://img.example:9919/advs/" + model.getPicture());
                        }
                        if(bannerlist.size()>0){
                            //轮播图初始化
                            initBanner(bannerlist);
                        }else{
                            banner_salon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any status other than 200 shows the error view, and its reload button calls
                    // getDataNet again.
                    loading.setStatus(LoadingLayout.Error);

                }
            }

            @Override
            public void onFailure(Call<BeautyIndexModel> call, Throwable t) {
                // On a network failure the spinner stops and the error view appears, but only
                // while the fragment is attached.
                if (isAdded()) {

                    mRefreshLayout.endRefreshing();
                    loading.setStatus(LoadingLayout.Error);
                }
            }
        });

    }

    /**
     * 初始化美容师
     * @param beauticianl
     */
    private void initBenauticianl(List<BeautyIndexModel.BenauticianlBean> beauticianl) {
        // Clears the old sections first so that repeated loads do not add duplicate views.
        ll_beautician.removeAllViews();
        // Makes one section per beautician type. Null entries are skipped and do not leave a gap.
        for (final BeautyIndexModel.BenauticianlBean bean : beauticianl) {
            if (bean != null) {

                // Inflated with a null parent, so the layout parameters from the item's root are
                // not applied when it is added.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_salon_beautician, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_ad_beautician);
                MyGridView gv_beautician = (MyGridView) view.findViewById(R.id.gv_beautician);

                tvName.setText(bean.getTypeName());

                // "More" opens the beautician chooser for this section's type, with the detail
                // button turned off.
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), ChooseBeauticianActivity.class);
                        i.putExtra("showDetailBtn", false);
                        i.putExtra("beau_type", bean.getTypeId());
                        startActivity(i);
                    }
                });

                // Each section gets its own grid and adapter, filled with that type's beauticians.
                SalonBeauticianAdapter badapter = new SalonBeauticianAdapter(getActivity());
                gv_beautician.setAdapter(badapter);
                badapter.setData(bean.getBeauticialList());

                ll_beautician.addView(view);
            }
        }
    }

    /**
     * 初始化美容师
     */
    private void initBenauticianlView(List<BeauticianlListModel.BenauticianlListBean> beauticialList, LinearLayout ll) {

        // Clears the given container so that each call replaces the old rows instead of adding to
        // them.
        ll.removeAllViews();

        for (final BeauticianlListModel.BenauticianlListBean benautician : beauticialList) {

            if (benautician != null) {

                // One row per non-null beautician, showing name, profile and photo.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_salon_ad_beautician, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_hostbeautician_01);
                TextView tvName = (TextView) view.findViewById(R.id.tv_hostbeautician_01);
                TextView tvContext = (TextView) view.findViewById(R.id.tv_hostbeautician_02);
                tvName.setText(benautician.getName());
                tvContext.setText(benautician.getProfile());

                // The photo file name is added to the beautician-head path on the image host.
                GlideUtils.LoadImageFromNet(getActivity(), "http://img.example:9919/beau_head/" + benautician.getPhoto(), iv);
                // A tap on the row opens the beautician's detail screen, passing the beautician's
                // id and beau_type.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //美容师详情
                        Intent i = new Intent(getActivity(), SalonBeauticianInfoActivity.class);
                        i.putExtra("id", benautician.getId());
                        i.putExtra("type", benautician.getBeau_type());
                        startActivity(i);
                    }
                });

                ll.addView(view);
            }
        }
    }
    /**
     * 初始化banner包括适配器、资源文件和点击等事件的处理
     *
     * @param bannerUrls 图片地址的集合
     */
    private void initBanner(final List<String> bannerUrls) {
        // Each slide loads its URL with Glide, using center-crop and no animation. The default
        // banner image is shown while loading and if loading fails.
        banner_salon.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(getActivity())
                        .load(model)
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_baner_default).error(R.mipmap.icon_baner_default)
                                .centerCrop().dontAnimate())
                        .into(itemView);

            }
        });
        // The second argument is null, so no caption text is set for the slides.
        banner_salon.setData(bannerUrls, null);
        banner_salon.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // A tap on a slide opens the image browser at that slide. The cast requires the
                // caller to pass an ArrayList, as getDataNet does.
                ImageBrowerUtil.imageBrower(getActivity(), position, (ArrayList<String>) bannerUrls);

            }
        });
    }


    /**
     * 热门活动
     * @param list
     */
    private void init_ad_gv(List<MealDetailModel.MealBean> list) {


        // A new adapter is made on each load, which replaces the old grid contents completely.
        SalonBeauticianAdAdapter adapter = new SalonBeauticianAdAdapter(getActivity());
        gv_ad_beautician.setAdapter(adapter);
        adapter.setData(list);

    }
    /**
     * 初始化热门套餐广告列表
     */

    private void init_ad(final List<MealDetailModel.MealBean> list) {

        // Empties the container so that each call rebuilds the whole ad list.
        ll_ad_container.removeAllViews();


        LayoutInflater _inflater = getActivity().getLayoutInflater();
        // Each meal gets one inflated row. The row order matches the list order, and the click
        // handler uses this index.
        for (int j = 0; j < list.size(); j++) {
            View _view_ad = _inflater.inflate(R.layout.item_salon_ad, null);
            ImageView iv_homead_01 = (ImageView) _view_ad.findViewById(R.id.iv_homead_01);
            TextView tv_homead_01 = (TextView) _view_ad.findViewById(R.id.tv_homead_01);
            TextView tv_homead_011 = (TextView) _view_ad.findViewById(R.id.tv_homead_011);
            TextView tv_homead_02 = (TextView) _view_ad.findViewById(R.id.tv_homead_02);
            TextView tv_homead_03 = (TextView) _view_ad.findViewById(R.id.tv_homead_03);

            //控件显示数据
            TextViewDisplayUtils.display(tv_homead_01, list.get(j).getName());
            TextViewDisplayUtils.display(tv_homead_011, list.get(j).getGjz());

            // rate is a multiplier on the list price, so 1 means no discount.
            double rate = list.get(j).getRate();//折扣
            double price = list.get(j).getPrice();//原价

            // If rate is 0.8 and price is 100, the first field shows "¥" plus totalMoney(80.0) and
            // the second shows ¥100.0, struck through by the flag set after this branch. If rate
            // is 1, only the price is shown and the second field is hidden.
            if (rate != 1) {
                // replaceAll("null","") removes the literal text null that concatenation produces
                // when the value is null.
                TextViewDisplayUtils.display(tv_homead_02, ("¥" + Double_totalMoney.totalMoney(rate * price)).replaceAll("null",""));
                TextViewDisplayUtils.display(tv_homead_03, ("¥" + price).replaceAll("null",""));
            } else {
                TextViewDisplayUtils.display(tv_homead_02, ("¥" + Double_totalMoney.totalMoney(list.get(j).getPrice())).replaceAll("null",""));
                tv_homead_03.setVisibility(View.GONE);
            }
            //添加中间的横线  .
            tv_homead_03.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Only the first name in a comma-separated pic string is shown. When pic is null, a
            // bundled default image is used.
            String pic = list.get(j).getPic();
            if (pic != null) {
                String[] pic_split = pic.split(",");
                GlideUtils.LoadImageFromNet(getActivity(), "http://img.example:9919/meal/" + pic_split[0], iv_homead_01);
            } else {
                Glide.with(getActivity()).load(R.mipmap.img_defult1).into(iv_homead_01);
            }
            ll_ad_container.addView(_view_ad);

            // Copies j into a final local because the click listener can capture only an
            // effectively final value.
            final int finalK = j;
            _view_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到套餐详情页面
                    Intent i = new Intent(getActivity(), PopularPackageDetailActivity.class);
                    i.putExtra("productId", list.get(finalK).getId());
                    startActivity(i);
                }
            });


        }
        }

    @Override
    public void onClick(View v) {
        // A switch on view ids: the left icon opens the scanner, the search bar opens search and
        // the city area opens the city picker.
        switch (v.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_search:

                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);

                break;

            case R.id.ll_city:


                intent = new Intent(getActivity(), QuickSildeBarActivity.class);
                startActivity(intent);

                break;


        }
    }

    /**
     * Pull-to-refresh calls the same full load as the first display, and the response handler
     * stops the spinner.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getDataNet();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false so the refresh layout never enters the load-more state. Only
        // pull-to-refresh reloads data.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

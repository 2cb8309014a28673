/*
 * Shows a paged list of beauticians from the engine, with pull-to-refresh and load-more, in one of
 * two modes chosen by the arguments. In choose mode (showDetailBtn) a row tap sends the beautician
 * to onListener. Otherwise a row tap opens SalonBeauticianInfoActivity. Arguments read in
 * onCreateView become the request parameters. Becoming visible reloads page 1. pageNow is shared
 * by the refresh callbacks and the response handler, which uses it to decide whether to replace or
 * append rows.
 */
package com.ralledex.zrf.ls_store.salon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.SalonBeauticianInfoActivity;
import com.ralledex.zrf.ls_store.fragment.ViewPagerBaseFragment;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.model.BeauticianlListModel;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择美容师
 * ChooseBeauticianListFragment
 */
public class ChooseBeauticianListFragment extends ViewPagerBaseFragment implements AdapterView.OnItemClickListener, BGAOnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private int state;
    private LoadingLayout loading;
    private ChooseBeauticianAdapter adapter;
    /**
     * Static, so every instance of this fragment shares it; onViewCreated hands it to the adapter
     * as the starting data.
     */
    private static ArrayList<BeauticianlListModel.BenauticianlListBean> list = new ArrayList<>();
    /**
     * Static and assigned in onFragmentVisibleChange from the App instance; getData uses it for
     * every request.
     */
    private static Engine mEngine;
    private App mApp;
    private ListView lv;
    /**
     * Rows asked for per request; sent with pageNow so the server returns one page.
     */
    private int pageSize = 20;
    /**
     * Pages start at 1. Reload, pull-to-refresh and becoming visible reset it to 1, and load-more
     * increments it; a load-more that fails puts it back.
     */
    private int pageNow = 1;//当前页数
    /**
     * Picks the mode: true means choosing, and mealId and shopId are read; false means a row tap
     * opens the detail screen.
     */
    private boolean showDetailBtn;
    private int mealId;
    private int shopId;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Defaults to 0 when the argument is absent, and is sent with every request.
     */
    private int beau_type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and kept in rootView, so a recreated view reuses it with the
        // same listeners; the arguments below are still read on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_choosebeautician, container, false);
            mRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshLayout);
            // 设置上拉刷新下拉加载
            mRefreshLayout.setDelegate(this);
            // 设置下拉刷新和上拉加载更多的风格
            mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
            loading = (LoadingLayout) rootView.findViewById(R.id.loading);
            loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload restarts at page 1, so the response replaces the rows instead of
                    // appending.
                    pageNow = 1;
                    getData();
                }
            });
        }
        Bundle mBundle = getArguments();
        state = mBundle.getInt("state");
        showDetailBtn = mBundle.getBoolean("showDetailBtn");
        // mealId and shopId are read only in choose mode; otherwise they keep their current value,
        // 0 for a new instance, and go into the request as is.
        if (showDetailBtn) {
            mealId = mBundle.getInt("mealId");
            shopId = mBundle.getInt("shopId");
        }
        beau_type = mBundle.getInt("beau_type", 0);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv = (ListView) view.findViewById(R.id.gv_product);
        adapter = new ChooseBeauticianAdapter(getActivity(), showDetailBtn);
        lv.setAdapter(adapter);
        adapter.setData(list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showDetailBtn) {
                    // A null or empty serverTimeList makes the tap do nothing at all, not even a
                    // toast.
                    List<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> serverTimeList = adapter.getItem(position).getServerTimeList();
                    if ((null != serverTimeList) && (serverTimeList.size() > 0)) {
                        //判断是否可以预约.
                        boolean isMake = true;
                        // Every slot is checked with no early exit, and isMake ends false if any
                        // slot has isMake 0; e.g. slots 1, 0, 1 give false and the listener is
                        // called, while all 1s show the toast.
                        for (int i = 0; i < serverTimeList.size(); i++) {
                            if (serverTimeList.get(i).getIsMake() == 0) {
                                isMake = false;
                            }
                        }

                        if (null != onListener && !isMake) {
                            BeauticianlListModel.BenauticianlListBean item = adapter.getItem(position);
                            // Name and age are turned into strings by concatenation, so a null
                            // name arrives as "null".
                            onListener.onBeauticianChosen(item.getId(), "" + item.getName(), item.getSex(), "" + item.getAge(), item.getJobTitle(), item.getPhoto());
                        } else {
                            // getResources needs the fragment attached, hence the isAdded check;
                            // the toast also shows when no listener is set.
                            if (isAdded())
                                ToastUtil.show("" + getResources().getString(R.string.app_infochoose_beautiful));
                        }
                    }
                } else {
                    // Sends the row's id and beau_type, the same extras as the tv_beautician_05
                    // child click.
                    Intent i = new Intent(getActivity(), SalonBeauticianInfoActivity.class);
                    i.putExtra("id", adapter.getItem(position).getId());
                    i.putExtra("type", adapter.getItem(position).getBeau_type());
                    startActivity(i);
                }
            }
        });
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible, loaded pages are dropped and page 1 is fetched
        // again.
        if (isVisible) {
            mApp = App.getInstance();
            mEngine = mApp.getEngine();
            pageNow = 1;
            getData();
        }
    }

    /**
     * Sends one request for pageNow; the response handler compares pageNow with 1 to decide
     * replace or append, so callers set pageNow before calling.
     */
    public void getData() {
        if (isAdded())
            loading.setStatus(LoadingLayout.Loading);
        mEngine.getBeauticianlList(state, mealId, shopId, pageSize, pageNow, beau_type).enqueue(new Callback<BeauticianlListModel>() {
            @Override
            public void onResponse(Call<BeauticianlListModel> call, Response<BeauticianlListModel> response) {
                // Success is set first; the branches below may switch it to Empty or Error.
                if (isAdded())
                    loading.setStatus(LoadingLayout.Success);
                if (response.code() == 200) {
                    // Page 1 ends the refresh spinner and replaces the rows; an empty page 1 shows
                    // the Empty layout.
                    if (pageNow == 1) {
                        mRefreshLayout.endRefreshing();
                        BeauticianlListModel body = response.body();
                        if (body.getError() != null) {
                            if (isAdded())
                                ToastUtil.show(body.getError());
                        } else {
                            if (body.getBenauticianlList().size() > 0) {
                                adapter.setData(body.getBenauticianlList());
                            } else {
                                loading.setStatus(LoadingLayout.Empty);
                            }
                        }
                    } else {
                        // Later pages are appended; an empty later page keeps the current rows and
                        // only shows a toast.
                        mRefreshLayout.endLoadingMore();
                        BeauticianlListModel body = response.body();
                        if (body.getError() != null) {
                            if (isAdded())
                                ToastUtil.show(body.getError());
                        } else {
                            if (body.getBenauticianlList().size() > 0) {
                                adapter.addMoreData(body.getBenauticianlList());
                            } else {
                                if (isAdded())
                                    ToastUtil.show("" + getResources().getString(R.string.app_zwgd));
                            }
                        }
                    }
                } else {
                    // Rolls back the page so the same page is asked for again: a load-more to page
                    // 3 that fails leaves pageNow at 2, and the next load-more requests 3. Both
                    // spinners are ended because either gesture may have started the request.
                    if (pageNow > 1) pageNow--;
                    loading.setStatus(LoadingLayout.Error);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
            }

            @Override
            public void onFailure(Call<BeauticianlListModel> call, Throwable t) {
                // Same rollback on network failure; the views are touched only while attached.
                if (pageNow > 1) pageNow--;
                if (isAdded()) {
                    loading.setStatus(LoadingLayout.Error);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only tv_beautician_05 is handled; taps on other child views are ignored.
        switch (childView.getId()) {
            case R.id.tv_beautician_05://进入美容师信息
                Intent i = new Intent(getActivity(), SalonBeauticianInfoActivity.class);
                i.putExtra("id", adapter.getItem(position).getId());
                i.putExtra("type", adapter.getItem(position).getBeau_type());
                startActivity(i);
                break;

        }
    }

    public interface onListener {
        void onBeauticianChosen(int id, String name, int sex, String age, String jobTitle, String photo);
    }

    public void setOnListener(onListener onListener) {
        this.onListener = onListener;
    }

    public onListener getOnListener() {
        return onListener;
    }

    /**
     * Null until setOnListener is called; while null, choosing a beautician shows the toast
     * instead.
     */
    private onListener onListener;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to page 1, so the response replaces the list.
        pageNow = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page advances before the request; returning true tells the layout loading has
        // started, and getData's callback ends it with endLoadingMore.
        pageNow++;
        getData();
        return true;
    }
}

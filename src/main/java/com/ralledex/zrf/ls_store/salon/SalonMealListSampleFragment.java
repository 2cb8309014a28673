/*
 * Shows a paged, pull-to-refresh grid of meals for one category, whose id arrives in the "linId"
 * argument. Each time the page becomes visible, it takes the Engine from App, resets to page 1 and
 * calls getData. getData requests pageSize items of pageNow and, when the reply arrives, either
 * replaces the grid data or appends to it. Pull-down resets pageNow to 1, pull-up advances it, and
 * the LoadingLayout shows loading, success, empty or error states around each request. Tapping a
 * cell opens PopularPackageDetailActivity with that meal's id.
 */
package com.ralledex.zrf.ls_store.salon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.paradoxie.shopanimlibrary.AniManager;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.adapter.MealGvAdapter;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.PopularPackageDetailActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.fragment.ViewPagerBaseFragment;
import com.ralledex.zrf.model.MealListModel;
import com.ralledex.zrf.util.IsValidContextUtil;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalonMealListSampleFragment
        extends ViewPagerBaseFragment
        implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private GridView gvProduct;
    private MealGvAdapter adapter;

    /**
     * Static, so every instance shares it. getData needs it set, and onFragmentVisibleChange sets
     * it.
     */
    private static Engine mEngine;
    private LoadingLayout loading;
    /**
     * pageNow is 1-based and is sent as is. After a refresh and two pull-ups, the request is for
     * page 3 with 20 items per page.
     */
    private int pageSize = 20, pageNow = 1;
    private BGARefreshLayout mRefreshLayout;
    /**
     * The category id, read from the arguments on every onCreateView call.
     */
    private int id;

    private AniManager mAniManager;
    private BGABadgeRadioButton rb04;
    private App mApp;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // rb04 is found only when the host is FirstActivity; with any other host it stays null.
        if (activity instanceof FirstActivity) {
            rb04 = (BGABadgeRadioButton) ((FirstActivity) activity).findViewById(R.id.rb_04);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view recreation, so inflating and wiring the refresh layout happen
        // once per instance, while the lines after this block run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fss, container, false);

            mRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshLayout);
            mRefreshLayout.setDelegate(this);
            mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
            loading = (LoadingLayout) rootView.findViewById(R.id.loading);
        }
        // Bundle.getInt returns 0 when "linId" is absent.
        id = getArguments().getInt("linId");
        mAniManager = new AniManager();
        // The reload callback restarts at page 1, like a pull-down does.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageNow = 1;
                getData();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gvProduct = (GridView) view.findViewById(R.id.gv_product);

        // A new adapter is made each time the view is created, so the grid stays empty until the
        // next getData reply.
        adapter = new MealGvAdapter(getActivity());
        gvProduct.setAdapter(adapter);
        gvProduct.setOnItemClickListener(this);
        gvProduct.setOnItemClickListener(this);
        gvProduct.setOnItemLongClickListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        if (isVisible) {
            mApp = App.getInstance();
            // Set before getData below, so this request and later ones have an engine.
            mEngine = mApp.getEngine();
            pageNow = 1;
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(getActivity(), PopularPackageDetailActivity.class);
        // The meal at the tapped grid position supplies the "productId" extra.
        i.putExtra("productId", adapter.getItem(position).getId());
        startActivity(i);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void getData() {
        // Loading is shown before every request, including the ones started by pull-down and
        // pull-up.
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getMealList(id, pageSize, pageNow).enqueue(new Callback<MealListModel>() {
            @Override
            public void onResponse(Call<MealListModel> call, Response<MealListModel> response) {
                try {
                    // Drops the reply when the fragment is detached or its activity is no longer
                    // usable, because the views and resources used below need both.
                    if (!IsValidContextUtil.isValidContext(getActivity()) || !isAdded()) {
                        return;
                    }
                    // Success is set first; an empty first page then changes it to Empty below.
                    loading.setStatus(LoadingLayout.Success);
                    if (response.code() == 200) {
                        MealListModel body = response.body();
                        // pageNow is read when the response arrives. Page 1 ends pull-to-refresh
                        // and sets data, and an empty first page shows Empty. Later pages end
                        // load-more and append.
                        if (pageNow == 1) {
                            mRefreshLayout.endRefreshing();
                            if (body != null && body.getMealList() != null && body.getMealList().size() > 0) {
                                adapter.setData(body.getMealList());
                            } else {
                                loading.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            mRefreshLayout.endLoadingMore();
                            if (body != null && body.getMealList() != null && body.getMealList().size() > 0) {
                                adapter.addMoreData(body.getMealList());
                            } else {
                                if (isAdded()) {
                                    // For an empty later page, nothing is appended and only this
                                    // message is shown.
                                    ToastUtil.show("" + getResources().getString(R.string.app_zwgd));
                                }
                            }
                        }
                    } else {
                        // A non-200 reply shows Error and stops both spinners, whichever one
                        // started the request.
                        loading.setStatus(LoadingLayout.Error);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the reply is printed and goes no further
                    // than this callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MealListModel> call, Throwable t) {
                if (!IsValidContextUtil.isValidContext(getActivity()) || !isAdded()) {
                    return;
                }
                loading.setStatus(LoadingLayout.Error);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNow = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNow is advanced before fetching so that getData requests the next page; returning
        // true tells the layout that loading more has started.
        pageNow++;
        getData();
        return true;
    }
}

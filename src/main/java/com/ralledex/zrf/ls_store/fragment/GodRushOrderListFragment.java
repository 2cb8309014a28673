/*
 * Shows a paged order list filtered by the "state" argument, loading it through Retrofit, with a
 * BGARefreshLayout driving pull-to-refresh and load-more. Every reload path (becoming visible,
 * pull-down, the LoadingLayout reload button, and an OK result from the detail screen) resets
 * pageNow to 1 and calls getData, while load-more advances pageNow first. getData's callback
 * replaces the adapter's rows on page 1, appends them on later pages, and sets isLoadMore, which
 * gates the next load-more. Item buttons open the order detail for a result, the payment screen,
 * or the product page.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.GodRushOrderListAdapter;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.BusinessProductDetailActivity;
import com.ralledex.zrf.ls_store.GodRushOrderDetailActivity;
import com.ralledex.zrf.ls_store.PayActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.GodRushOrderListModel;
import com.ralledex.zrf.util.IsValidContextUtil;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单管理列表页
 */

public class GodRushOrderListFragment extends ViewPagerBaseFragment implements BGAOnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    /**
     * Static, so one Engine is shared by all instances; it is assigned only in
     * onFragmentVisibleChange, so getData needs the fragment to have become visible at least once.
     */
    private static Engine mEngine;
    private ListView lv;
    private GodRushOrderListAdapter adapter;
    private int state;
    private LoadingLayout loading;
    private App mApp;
    public static int REQUEST_ORDERDETIAL = 1;//订单详情页请求码
    /**
     * Page size sent to the server and the threshold for isLoadMore: a page of 20 rows means more
     * may follow.
     */
    private int pageSize = 20;
    private int pageNow = 1;
    /**
     * True only after a page came back full; every response first resets it to false.
     */
    private boolean isLoadMore = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and its listeners are built only while rootView is null; later calls reuse
        // that tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
            mRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshLayout);
            mRefreshLayout.setDelegate(this);
            BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
            mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

            loading = (LoadingLayout) rootView.findViewById(R.id.loading);
            loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    pageNow = 1;
                    getData();
                }
            });
        }
        // Read on every call, so state is set before onViewCreated builds the adapter with it.
        state = getArguments().getInt("state");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv = (ListView) view.findViewById(R.id.gv_product);

        adapter = new GodRushOrderListAdapter(getActivity(), state);
        lv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);


    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the tab becomes visible it reloads from page 1, so switching tabs refreshes
        // the list.
        if (isVisible) {
            mApp = App.getInstance();
            mEngine = mApp.getEngine();
            pageNow = 1;
            getData();
        }
    }

    /**
     * 请求订单列表信息
     */
    public void getData() {
        // Without a login no request is made; the dialog gets the order screen's class name and
        // this fragment's name.
        if (!App.is_login) {
            ActivityTool.showLoginIntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.OrderActivity", "GodRushOrderListFragment");

        } else {
            if (isAdded() && IsValidContextUtil.isValidContext(getActivity())) {
                loading.setStatus(LoadingLayout.Loading);
            }
            Call<GodRushOrderListModel> call = mEngine.getGodRushOrderList(App.TOKEN, state,pageSize,pageNow);
            call.enqueue(new Callback<GodRushOrderListModel>() {
                @Override
                public void onResponse(Call<GodRushOrderListModel> call, Response<GodRushOrderListModel> response) {
                    // Reset before the result is checked, so a 403, an error body or another
                    // status code leaves load-more disabled.
                    isLoadMore = false;
                    if (isAdded()) {
                        loading.setStatus(LoadingLayout.Success);
                    }

                    if (response.code() == 403) {
                        //账号在别处登录
                        if (isAdded()) {
                            ActivityTool.showError403IntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.OrderActivity");
                        }
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();

                    } else if (response.code() == 200) {

                        // pageNow tells which request this response answers: 1 ends the pull-down
                        // refresh, and larger values end load-more.
                        if (pageNow == 1) {
                            mRefreshLayout.endRefreshing();
                            // A body carrying an error on the first page is shown as the empty
                            // state rather than as a failure.
                            if (response.body() != null && response.body().getError() != null) {
                                loading.setStatus(LoadingLayout.Empty);
                            }else if(response.body()!=null){//加載數據
                                adapter.setData(response.body().getOrderList());
                                // For example, 20 orders sets isLoadMore true and allows a further
                                // page, while 13 orders sets it false.
                                isLoadMore = response.body().getOrderList().size() >= pageSize;
                            }

                        } else {
                            mRefreshLayout.endLoadingMore();
                            if (response.body() != null && response.body().getError() != null) {
                                if (isAdded()) {
                                    // On a later page an error body only shows the app_zwgd string
                                    // as a toast; the rows already shown stay.
                                    ToastUtil.show(getResources().getString(R.string.app_zwgd) + "");
                                }

                            } else if(response.body()!=null){

                                adapter.addMoreData(response.body().getOrderList());
                                isLoadMore = response.body().getOrderList().size() >= pageSize;
                            }

                        }
                    } else {
                        loading.setStatus(LoadingLayout.Error);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }

                @Override
                public void onFailure(Call<GodRushOrderListModel> call, Throwable t) {
                    // A failed load-more puts its page back, so the next one asks for it again.
                    if (pageNow > 1) pageNow--;
                    if (isAdded()) {
                        loading.setStatus(LoadingLayout.Error);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                }
            });
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNow = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean b = false;
        // Returning false while isLoadMore is false tells the refresh layout that no load-more is
        // in progress, and pageNow is left unchanged.
        if (isLoadMore) {
            b = true;
            // The page is advanced before the request, so getData sends the next page number, for
            // example 2 after the first page.
            pageNow += 1;
            getData();
        }
        return b;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            case R.id.ll_order_detail:
                Intent intent = new Intent(getActivity(), GodRushOrderDetailActivity.class);
                intent.putExtra("order", adapter.getItem(position));
                // Opened for a result so that onActivityResult can reload page 1 when the detail
                // screen finishes with RESULT_OK.
                startActivityForResult(intent, REQUEST_ORDERDETIAL);
                break;
            case R.id.tv_order04_09:
                //按钮相应点击事件
                //若支付状态 是未支付  则点击事件为支付
                if (adapter.getItem(position).getPay_state() ==-1&&adapter.getItem(position).getState()==0) {//跳支付
                    Intent i1 = new Intent(getActivity(), PayActivity.class);
                    i1.putExtra("orderNum", adapter.getItem(position).getOrder_num());
                    i1.putExtra("money", adapter.getItem(position).getTotal_money() + "");
                    i1.putExtra("orderId", adapter.getItem(position).getId()+"");
                    i1.putExtra("type","神抢手订单");
                    startActivity(i1);
                } else {
                    //若支付状态是已支付  则点击为再次购买
                    Intent i = new Intent(getActivity(), BusinessProductDetailActivity.class);
                    i.putExtra("productId", adapter.getItem(position).getProduct().getId());
                    startActivity(i);
                }
                break;

        }
    }
    /**
     * requestCode是startAvtivityForResult()方法中的指定的值；resultCode是在新的Activity
     * finish()之前调用Activity的setResult()方法所设置的值；data是数据。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    //当前页结果回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or any result code other than RESULT_OK, leave the list
        // as it is.
        if (requestCode == REQUEST_ORDERDETIAL) {
            if (resultCode == Activity.RESULT_OK) {
                pageNow = 1;
                getData();
            }
        }
    }
}

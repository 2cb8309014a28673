/*
 * Shows one tab of orders, filtered by the "state" argument, loading them 20 at a time through the
 * engine and appending later pages on pull-up. Several events reset pageNow to 1 and call getData:
 * becoming visible, pull-down refresh, the loading layout's reload button, a RESULT_OK from the
 * detail screen and a confirmed receipt. Load-more increments pageNow, but only while isLoadMore
 * says the last page came back full. The getData callback uses pageNow to decide between replacing
 * and appending adapter data, and it drives both the loading layout's status and the refresh
 * layout's indicators. Row buttons lead to payment, receipt confirmation, the product catalogue or
 * the order detail screen.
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
import com.ralledex.zrf.adapter.Order_lv_adapter;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.OrderDetailActivity;
import com.ralledex.zrf.ls_store.PayActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.OrderListModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.IsValidContextUtil;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：订单列表fragment
 */

public class MyOrderListFragment extends ViewPagerBaseFragment implements
        BGAOnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Shared object that every getInstance call returns once it exists.
     */
    private static MyOrderListFragment instance;
    private Order_lv_adapter adapter;
    private int state;
    /**
     * Static and assigned only when the fragment becomes visible. getData, the reload listener and
     * getConfirmReceipt all call through it, so they depend on that having happened.
     */
    private static Engine mEngine;
    private App mApp;
    /**
     * A reply holding at least this many orders is taken to mean another page may follow.
     */
    private int pageSize = 20;
    private int pageNow = 1;
    private BGARefreshLayout mRefreshLayout;
    private LoadingLayout loading;
    private ListView lv;
    /**
     * True only after a page came back full; onBGARefreshLayoutBeginLoadingMore checks it before
     * asking for the next page.
     */
    private boolean isLoadMore = false;

    //订单详情的请求码
    public static int REQUEST_ORDERDETIAL = 1;

    public static MyOrderListFragment getInstance() {
        if (instance == null) {
            instance = new MyOrderListFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view and its refresh and loading layouts are built only once, then reused when
        // the view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
            mRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshLayout);
            // This fragment is the refresh delegate, so pull-down and pull-up arrive in the two
            // BGARefreshLayout callbacks below.
            mRefreshLayout.setDelegate(this);
            mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
            loading = (LoadingLayout) rootView.findViewById(R.id.loading);
            loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    pageNow = 1;
                    getData();
                }
            });
        }
        // Read on every view creation and sent with every list request. A missing "state" key
        // gives Bundle's default of 0.
        state = getArguments().getInt("state");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv = (ListView) view.findViewById(R.id.gv_product);
        // A new adapter is made whenever the view is created, so the list stays empty until the
        // next getData result arrives.
        adapter = new Order_lv_adapter(getActivity(), state);
        lv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible it takes the engine from App and reloads page 1, so
        // switching tabs refreshes the list.
        if (isVisible) {
            mApp = App.getInstance();
            mEngine = mApp.getEngine();
            pageNow = 1;
            getData();
        }
    }

    public void getData() {
        //判断登录是否过期
        if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")) {
            // With an empty stored token no request is made. Instead a login dialog is shown,
            // given OrderActivity and this fragment's name.
            ActivityTool.showLoginIntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.OrderActivity", "MyOrderListFragment");
        } else {
            // The loading state is only shown while the fragment is attached to a valid activity.
            if (isAdded())
                if (IsValidContextUtil.isValidContext(getActivity()))
                    loading.setStatus(LoadingLayout.Loading);
            // Sends App.TOKEN, the state filter, the page size and the current page. The callback
            // then uses pageNow to decide whether to replace or append.
            mEngine.getOrderList(App.TOKEN, state, pageSize, pageNow).enqueue(new Callback<OrderListModel>() {
                @Override
                public void onResponse(Call<OrderListModel> call, Response<OrderListModel> response) {
                    // Cleared first, so any reply that is not a full page leaves load-more off.
                    isLoadMore = false;
                    // Success is set first and may be replaced below by Empty or Error.
                    if (isAdded())
                        loading.setStatus(LoadingLayout.Success);
                    // A 403 stops both indicators, because either a refresh or a load-more may
                    // have started this call.
                    if (response.code() == 403) {
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (isAdded())
                            ActivityTool.showError403IntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.OrderActivity");
                    } else if (response.code() == 200) {
                        if (pageNow == 1) {
                            mRefreshLayout.endRefreshing();
                            // On the first page, an error in the body is shown as the empty state
                            // instead of a list.
                            if (response.body() != null && response.body().getError() != null) {
                                loading.setStatus(LoadingLayout.Empty);
                            } else if (response.body() != null) {
                                adapter.setData(response.body().getOrderList());
                                // Example: 20 orders give isLoadMore true and 7 give false, so
                                // pull-up stops after a short page.
                                isLoadMore = (response.body().getOrderList().size() >= pageSize) ? true : false;
                            }
                        } else {
                            mRefreshLayout.endLoadingMore();
                            // On later pages a body error only shows the app_zwgd toast; the
                            // orders already shown stay as they are.
                            if (response.body() != null && response.body().getError() != null) {
                                if (isAdded())
                                    ToastUtil.show(getResources().getString(R.string.app_zwgd));
                            } else if (response.body() != null) {
                                // Appends to the shown orders; another 20 keep isLoadMore true,
                                // fewer turn it off.
                                adapter.addMoreData(response.body().getOrderList());
                                isLoadMore =(response.body().getOrderList().size() < pageSize) ? false : true;
                            }
                        }
                    } else {
                        // Any other status code shows the error layout, whose reload button
                        // restarts from page 1.
                        loading.setStatus(LoadingLayout.Error);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }

                }

                @Override
                public void onFailure(Call<OrderListModel> call, Throwable t) {
                    // The failure handler cannot tell which indicator was running, so it stops
                    // both. A failed load-more puts the page number back, so the next one asks
                    // for the same page again.
                    if (pageNow > 1) pageNow--;
                    // The indicators and the layout are only touched while the fragment is
                    // attached.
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
        // Pull-down always starts over at page 1.
        pageNow = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load. Returning true
        // means a request for the next page was just sent, for example moving from page 2 to page
        // 3.
        if (isLoadMore) {
            pageNow += 1;
            getData();
            return true;
        }
        return false;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        Intent i;
        switch (childView.getId()) {
            // Sends the order id as a string; a successful reply reloads page 1.
            case R.id.tv_order04_08:
                //判断是否含有已付款订单,确认收货
                getConfirmReceipt(adapter.getItem(position).getId() + "");
                break;
            case R.id.tv_order04_09:
                //判断是否含有待付款订单,付款
                if (adapter.getItem(position).getPay_state() == -1 && adapter.getItem(position).getOrder_state() == 0) {
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("orderNum", adapter.getItem(position).getOrder_number());
                    intent.putExtra("money", adapter.getItem(position).getTotal_order_money()+"");
                    intent.putExtra("orderId",adapter.getItem(position).getId()+"");
                    intent.putExtra("type", "商城订单");
                    startActivity(intent);
                } else {
                    Intent mintent = new Intent(getActivity(), FirstActivity.class);
                    mintent.putExtra("tag", "ProductClassificationFragment");
                    // CLEAR_TOP together with SINGLE_TOP returns to an existing FirstActivity in
                    // the task, removing the activities above it, and hands it this intent instead
                    // of creating a new one.
                    mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mintent);
                }
                break;
            // Both the row's image strip and its detail area open the detail screen, expecting a
            // result.
            case R.id.hlv_recyclerview:
            case R.id.ll_order_detail:
                i = new Intent(getActivity(), OrderDetailActivity.class);
                i.putExtra("orderId",adapter.getItem(position).getId());
                i.putExtra("order_money",adapter.getItem(position).getOrder_money());
                i.putExtra("is_pay",adapter.getItem(position).getIs_pay());
                i.putExtra("order_address",adapter.getItem(position).getOrder_address());
                startActivityForResult(i, REQUEST_ORDERDETIAL);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply from the detail screen reloads from page 1; any other result
        // leaves the list unchanged.
        if (requestCode == REQUEST_ORDERDETIAL && resultCode == Activity.RESULT_OK) {
            pageNow = 1;
            getData();
        }
    }

    //确认收货
    private void getConfirmReceipt(String order_id) {
        mEngine.getConfirmReceipt(App.TOKEN,order_id).enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code=response.code();
                // A 403 shows the same dialog as the list request.
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.OrderActivity");
                } else if (code == 200) {
                    // On 200 an error text is shown as a toast. Otherwise any info text counts as
                    // success and reloads page 1, while a body with neither changes nothing.
                    String error = response.body().getError();
                    if (error != null) {
                        ToastUtil.show(""+error);
                    } else {
                        String info = response.body().getInfo();
                        if (info != null) {
                            pageNow = 1;
                            getData();
                        }
                    }
                }else {
                    // Other status codes and network failures both show the app_qjcwl string, but
                    // only while the fragment is attached.
                    if (isAdded())
                        ToastUtil.show(""+getResources().getString(R.string.app_qjcwl));
                }

            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                if (isAdded())
                    ToastUtil.show(""+getResources().getString(R.string.app_qjcwl));
            }
        });
    }
}

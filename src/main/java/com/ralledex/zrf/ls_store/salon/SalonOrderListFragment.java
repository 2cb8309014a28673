/*
 * Shows a paged list of salon orders, filtered by the state integer from the fragment's arguments,
 * with pull-to-refresh, load-more and a loading/empty/error overlay. Every load goes through
 * getData, which requests page pageNow. A page-1 response replaces the adapter's rows and a later
 * page appends to them. Refresh, reload, becoming visible and a RESULT_OK from the detail screen
 * all reset pageNow to 1 first, while load-more increments it. Tapping a row opens its detail, and
 * a row's order button opens either payment or the first screen.
 */
package com.ralledex.zrf.ls_store.salon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.SalonOrderListAdapter;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.PayActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.SalonOrderDetailActivity;
import com.ralledex.zrf.ls_store.fragment.ViewPagerBaseFragment;
import com.ralledex.zrf.model.SalonOrderListModel;
import com.ralledex.zrf.util.IsValidContextUtil;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalonOrderListFragment extends ViewPagerBaseFragment implements AdapterView.OnItemClickListener, BGAOnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ListView lv;
    /**
     * Static, so one engine is shared by every instance. It is assigned only when a fragment
     * becomes visible, and getData dereferences it, so getData must not run before some instance
     * has become visible.
     */
    private static Engine mEngine;
    /**
     * Order state filter read from the arguments; it is sent with each request and given to the
     * adapter.
     */
    private int state;
    public static int REQUEST_ORDERDETIAL = 1;
    private BGARefreshLayout mRefreshLayout;
    private int pageSize = 20;
    /**
     * Pages are 1-based. Every full reload resets to 1, and load-more increments before
     * requesting; a load-more that fails puts it back.
     */
    private int pageNow = 1;
    private LoadingLayout loading;
    private SalonOrderListAdapter adapter;
    private App mApp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation and the refresh and reload
        // wiring happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order,container,false);
            mRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshLayout);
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
        // This is read outside the inflate block so it is refreshed on every call. getArguments
        // must not be null here.
        state = getArguments().getInt("state");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv = (ListView) view.findViewById(R.id.gv_product);
        // A new adapter is built for each created view, so the list is empty until the next
        // getData result arrives.
        adapter = new SalonOrderListAdapter(getActivity(),state);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), SalonOrderDetailActivity.class);
                i.putExtra("orderId",adapter.getItem(position).getId());
                i.putExtra("order_money",adapter.getItem(position).getReal_money());
                i.putExtra("pay_state",adapter.getItem(position).getPay_state());
                // For this request code, a RESULT_OK from the detail screen triggers a reload in
                // onActivityResult.
                startActivityForResult(i,REQUEST_ORDERDETIAL);
            }
        });
        adapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Each time the page becomes visible, the engine is taken from the App and the first
            // page is fetched again, replacing what was shown.
            mApp = App.getInstance();
            mEngine=mApp.getEngine();
            pageNow = 1;
            getData();
        }
    }

    public void getData() {
        // An empty stored token stops here with a login dialog and no request. The request itself
        // sends App.TOKEN, not the value just read.
        if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(getActivity(),"com.ralledex.zrf.ls_store.OrderActivity","SalonOrderListFragment");
        } else {
            // The loading overlay is shown only while the fragment is attached to a usable
            // activity.
            if (isAdded() && IsValidContextUtil.isValidContext(getActivity())) {
                loading.setStatus(LoadingLayout.Loading);
            }
            // The callbacks read pageNow when the response arrives, not when the request was sent.
            // If a refresh starts while a load-more is in flight, the current value decides which
            // branch handles the older response.
            mEngine.getBeauOrderList(App.TOKEN, state, pageSize, pageNow).enqueue(new Callback<SalonOrderListModel>() {
                @Override
                public void onResponse(Call<SalonOrderListModel> call, Response<SalonOrderListModel> response) {
                    if (isAdded()) {
                        // Success is set before the code is checked, and the branches below may
                        // override it with Empty or Error.
                        loading.setStatus(LoadingLayout.Success);
                    }
                    if (response.code()==403){
                        if (isAdded()) {
                            ActivityTool.showError403IntentActivityDialog(getActivity(),"com.ralledex.zrf.ls_store.OrderActivity");
                        }
                    }else if (response.code() == 200) {
                        if (pageNow == 1) {
                            mRefreshLayout.endRefreshing();
                            // On page 1 a server error or a missing body shows the Empty layout,
                            // not Error.
                            if (response.body() == null || response.body().getError() != null) {
                                loading.setStatus(LoadingLayout.Empty);
                            } else {
                                // An empty list also shows Empty; a non-empty list replaces the
                                // adapter's rows.
                                if (response.body() != null && response.body().getOrderList() != null && response.body().getOrderList().size() == 0) {
                                    loading.setStatus(LoadingLayout.Empty);
                                } else if (response.body() != null) {
                                    adapter.setData(response.body().getOrderList());
                                }
                            }
                        } else {
                            mRefreshLayout.endLoadingMore();
                            // On later pages a server error or a missing body is shown as a
                            // toast, and the rows already loaded stay.
                            if (response.body() == null || response.body().getError() != null) {
                                if (isAdded()) {
                                    ToastUtil.show("" + getResources().getString(R.string.app_zwgd));
                                }
                            } else {
                                if (response.body() != null) {
                                    adapter.addMoreData(response.body().getOrderList());
                                }
                            }
                        }
                    } else {
                        // Any code other than 200 or 403 undoes a load-more increment. For
                        // example, a failed request for page 3 leaves pageNow at 2, so the next
                        // load-more asks for page 3 again. Both indicators are ended because
                        // either may be running.
                        if (pageNow > 1) pageNow--;
                        loading.setStatus(LoadingLayout.Error);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }

                @Override
                public void onFailure(Call<SalonOrderListModel> call, Throwable t) {
                    Log.i("------","------"+t.toString());
                    // A network failure rolls back the page the same way; the overlay and
                    // indicators are touched only while attached.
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
        pageNow++;
        getData();
        // Returning true tells the refresh layout a load is under way; the endLoadingMore calls in
        // the page > 1 paths end it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.show("点击了");
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_order04_09:
                // A row is sent to payment only when pay_state is -1 and state is 0. PayActivity
                // then gets the order number, id and amount as strings, plus a fixed type label.
                if (adapter.getItem(position).getPay_state()==-1
                        &&adapter.getItem(position).getState()==0){
                    Intent i = new Intent(getActivity(), PayActivity.class);
                    i.putExtra("orderNum", "" +adapter.getItem(position).getOrder_num());
                    i.putExtra("orderId", "" + adapter.getItem(position).getId());
                    i.putExtra("money", "" +adapter.getItem(position).getReal_money());
                    i.putExtra("type", "美容院订单");
                    startActivity(i);
                }else {
                    Intent mintent = new Intent(getActivity(), FirstActivity.class);
                    Bundle bun = new Bundle();
                    bun.putString("tag", "SalonFragment");
                    mintent.putExtras(bun);
                    // SINGLE_TOP with CLEAR_TOP brings an existing FirstActivity to the top,
                    // finishing the activities above it, and hands it the tag bundle.
                    mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mintent);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen reloads, starting again from page 1.
        if (requestCode == REQUEST_ORDERDETIAL && resultCode == Activity.RESULT_OK) {
            pageNow = 1;
            getData();
        }
    }
}

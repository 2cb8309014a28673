/*
 * Shows a business's products in a grid that loads 20 at a time, with pull-to-refresh and
 * load-more. getData requests the page in pageNow for the "id" extra. Page 1 replaces the adapter
 * contents and later pages append to them. isLoadMore, set from the size of the last page, decides
 * whether the load-more gesture fetches anything. Tapping an item opens
 * BusinessProductDetailActivity for that product's id.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.adapter.BusinessProductAdapter;
import com.ralledex.zrf.model.BusinessProductListModel;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/***
 * 商家产品列表
 */
public class BusinessProductListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.gv)
    GridView gv;
    /**
     * pageSize is also the threshold for more data: a page with at least pageSize items suggests
     * another page exists.
     */
    private int pageSize = 20;
    /**
     * 1-based page number. Refresh and reload reset it to 1, and load-more increments it before
     * fetching.
     */
    private int pageNow = 1;
    /**
     * Set to false when each response arrives, and set to true again only after a page returns at
     * least pageSize items.
     */
    private boolean isLoadMore = false;
    private BusinessProductAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_business_product_list);
    }

    @Override
    protected void setListener() {
        TextViewDisplayUtils.display(tvTitle,getIntent().getStringExtra("title"));
        llFb.setVisibility(View.GONE);
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer.
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageNow=1;
                getData();
            }
        });

        adapter = new BusinessProductAdapter(this);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    void getData() {
        loading.setStatus(LoadingLayout.Loading);
        // The business id comes from the "id" extra and defaults to 0.
        mEngine.getBusinessProductList(getIntent().getIntExtra("id", 0),pageSize,pageNow).enqueue(new retrofit2.Callback<BusinessProductListModel>() {
            @Override
            public void onResponse(Call<BusinessProductListModel> call, Response<BusinessProductListModel> response) {
                // Success is set before the HTTP code is checked; for a non-200 code it is
                // overwritten with Error below.
                loading.setStatus(LoadingLayout.Success);
                isLoadMore = false;
                if (response.code() == 200) {
                    // On page 1 an error field shows the Empty state. Otherwise the list is
                    // replaced, and for example 20 items set isLoadMore to true while 7 leave it
                    // false.
                    if (pageNow==1){
                        mRefreshLayout.endRefreshing();
                        if (response.body()!=null && response.body().getError()!=null){
                            loading.setStatus(LoadingLayout.Empty);
                        }
                        else {
                            if (response.body()!=null) {
                                adapter.setData(response.body().getProductList());
                                isLoadMore = (response.body().getProductList().size() >= pageSize ? true : false);
                            }
                        }

                    }
                    else {
                        // On a later page an error field only shows a toast. Nothing is appended,
                        // and isLoadMore stays false, which ends paging.
                        mRefreshLayout.endLoadingMore();
                        if (response.body()!=null && response.body().getError()!=null){
                            ToastUtil.show(getResources().getString(R.string.app_zwgd) + "");
                        }
                        else {
                            if (response.body()!=null) {
                                adapter.addMoreData(response.body().getProductList());
                                isLoadMore = (response.body().getProductList().size() < pageSize ? false : true);
                            }
                        }
                    }
                } else {
                    // Both indicators are ended because either a refresh or a load-more may have
                    // started this request.
                    loading.setStatus(LoadingLayout.Error);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
            }

            @Override
            public void onFailure(Call<BusinessProductListModel> call, Throwable t) {
                loading.setStatus(LoadingLayout.Error);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNow=1;
        getData();
    }

    /**
     * Returning false tells the layout not to show load-more progress. For example, after a full
     * first page this fetches page 2.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            pageNow++;
            getData();
            return true;
        }
        return false;
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, BusinessProductDetailActivity.class);
        // The detail screen reads this extra with getInt, so the id is passed as an int.
        i.putExtra("productId", adapter.getItem(position).getId());
        startActivity(i);
    }

}

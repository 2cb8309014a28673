/*
 * Shows a list of products whose ids and quantities arrive as comma-separated strings in the
 * launching intent. initView stores both strings. setListener then attaches an empty adapter and
 * fires one asynchronous product request per id. Each successful reply gets its matching quantity
 * and is appended to a shared list, which is handed to the adapter again. Failed requests only
 * show a toast.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralledex.zrf.adapter.OrderList_lv_adapter;
import com.ralledex.zrf.model.MobileProductListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.gv_product)
    ListView gvProduct;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Ids and quantities, paired by position. They are set in initView and read in setListener, so
     * initView must have run first.
     */
    private String productIds;
    private String nums;
    /**
     * Grows as replies arrive, so its order follows the order replies come back, not the order of
     * the ids.
     */
    private ArrayList<MobileProductListModel> list = new ArrayList<>();
    private OrderList_lv_adapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderlist);
        ButterKnife.bind(this);
        // The intent must carry extras with both keys. A missing key leaves the field null, and
        // the split in setListener then fails.
        Bundle b = getIntent().getExtras();
        productIds = b.getString("productIds");
        nums = b.getString("nums");

    }

    @Override
    protected void setListener() {
        tvTitle.setText("产品列表");
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);

        adapter = new OrderList_lv_adapter(OrderListActivity.this);

        gvProduct.setAdapter(adapter);
        // Example: productIds "12,7" with nums "3,1" issues getProductDetail("12","3") and then
        // getProductDetail("7","1"). nums needs at least as many entries as productIds for the
        // indexing below, and each entry must parse as an integer in the callback.
        String[] split_productIds = productIds.split(",");

        String[] split_nums = nums.split(",");

        for (int i = 0; i < split_productIds.length; i++) {
            getProductDetail(split_productIds[i], split_nums[i]);
        }

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void getProductDetail(String productId, final String num) {
        mEngine.getMobileProduct(productId + "").enqueue(new retrofit2.Callback<MobileProductListModel>() {
            @Override
            public void onResponse(Call<MobileProductListModel> call, Response<MobileProductListModel> response) {
                // Only HTTP 200 counts as success. Within it, a non-null error string from the
                // body is shown instead of adding the product.
                if (response.code() == 200) {
                    if (response.body().getError()!=null){
                        showToast(response.body().getError());
                    }else {
                            MobileProductListModel productbean=response.body();
                            // The quantity captured for this request is stored on the model before
                            // the model joins the list. setData receives the whole accumulated
                            // list each time.
                            productbean.setNum(Integer.valueOf(num));
                        list.add(productbean);
                            adapter.setData(list);
                        }

                } else {
                    // Non-200 codes and network failures both show the same string resource.
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<MobileProductListModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }
}

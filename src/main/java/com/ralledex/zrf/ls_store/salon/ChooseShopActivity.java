/*
 * Lists the shops for the mealId given in the launching intent and returns the tapped shop to the
 * caller. getMealShop loads the list when the screen starts and again on reload, driving
 * LoadingLayout through Loading, Success and Error. A row tap sends the shop's id and name back
 * with result code 100 and closes the screen.
 */
package com.ralledex.zrf.ls_store.salon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MealShopModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseShopActivity extends BaseActivity {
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
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.lv)
    ListView lv;
    private ChooseShopAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chooseshop);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("选择美容院");
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        adapter = new ChooseShopAdapter(activity);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MealShopModel.ShopBean bean = adapter.getItem(position);
                // The launching intent is reused as the result, so its extras, including mealId,
                // go back along with shopId and shopName; the caller tells this result apart by
                // code 100.
                Intent intent = getIntent();
                intent.putExtra("shopId", bean.getId());
                intent.putExtra("shopName", bean.getName());
                setResult(100, intent);
                finish();
            }
        });
        // Reload repeats the whole request with the same mealId.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getMealShop();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getMealShop();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it closes the screen without setting a result.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    void getMealShop() {
        loading.setStatus(LoadingLayout.Loading);
        // mealId falls back to 0 when the intent lacks the extra, and the request is still sent.
        mEngine.getMealShop(getIntent().getIntExtra("mealId", 0)).enqueue(new Callback<MealShopModel>() {
            @Override
            public void onResponse(Call<MealShopModel> call, Response<MealShopModel> response) {
                // Set before checking the code; a non-200 response then shows Error.
                loading.setStatus(LoadingLayout.Success);
                if (response.code() == 200) {
                    // A 200 with no body shows Error rather than an empty list.
                    if (response.body() != null)
                        adapter.setData(response.body().getShopList());
                    else
                        loading.setStatus(LoadingLayout.Error);
                } else
                    loading.setStatus(LoadingLayout.Error);
            }

            @Override
            public void onFailure(Call<MealShopModel> call, Throwable t) {
                loading.setStatus(LoadingLayout.Error);
            }
        });
    }
}

/*
 * Shows the logged-in user's profile header above a paged list of skin posts, with
 * pull-to-refresh, load-more, reload after an error, and a reload when a child screen returns.
 * setListener builds the adapter and the inflated header, wires the listeners, then calls getData
 * for the first page. getData checks the network and the stored token, fills the header from the
 * stored client data, and requests page pageNow. A page-1 response replaces imagesList and a later
 * page appends to it. Every caller sets pageNow before calling getData, and each path through
 * getData stops both refresh indicators.
 */
package com.ralledex.zrf.ls_store.skin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.EditSkinLableActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileSkinListModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.photoview_weixin_circleof_friends.Skin_lv_nineImage_adapter;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.NetUtil;
import com.ralledex.zrf.util.TextTypeFace_Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The header is a separately inflated layout rather than a bound view, so its child views are
 * looked up by hand in setListener.
 */
public class SkinManageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_logo)
    ImageView ivLogo;//返回键
    @BindView(R.id.ll_fb)
    LinearLayout llFb;//发布
    @BindView(R.id.ll_skintop)
    RelativeLayout llSkintop;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.data)
    ListView lv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Header views from include_skin_top. They are null until setListener inflates the header, and
     * getData writes to them, so getData must run after that lookup.
     */
    ImageView ivSkintop1;//头像
    TextView tvSkintop01;//姓名
    TextView etSkintop02;//个性标签
    TextView tvSkintop301;
    TextView tvSkintop302;
    TextView tvSkintop303;

    /**
     * Page size is fixed at 20. pageNow is the one-based page that getData requests: it is set to
     * 1 for refresh, reload and a returning child screen, and increased by one for load-more.
     */
    private int pageSize = 20;
    private int pageNow = 1;


    private Skin_lv_nineImage_adapter adapter;
    /**
     * Rows behind the adapter: cleared and refilled for page 1, appended to for later pages,
     * always the same instance handed to the adapter.
     */
    private List<MobileSkinListModel.SkinListBean> imagesList = new ArrayList<>();
    private static ArrayList<MobileSkinListModel.SkinListBean>  list=new ArrayList<MobileSkinListModel.SkinListBean>();

    /**
     * Two result codes, 0 and 1. RESULT_SKIN_LABLE also serves as the request code for both the
     * label editor and the publish screen.
     */
    public static final int RESULT_PUBLISH_FINISH = 0;
    public static final int RESULT_SKIN_LABLE = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_skin);

    }

    @Override
    protected void setListener() {
        mRefreshLayout.setDelegate(this);
        llFb.setOnClickListener(this);
        // The adapter must exist before getData runs below, since every successful response calls
        // notifyDataSetChanged on it.
        adapter = new Skin_lv_nineImage_adapter(this, imagesList);
        lv.setAdapter(adapter);
        // Inflated with no parent and added as the ListView header further down, so list position
        // 0 is this header and data rows start at position 1.
        View skintop = LayoutInflater.from(SkinManageActivity.this).inflate(R.layout.include_skin_top, null);
        ivSkintop1 = (ImageView) skintop.findViewById(R.id.iv_skintop_1);
        tvSkintop01 = (TextView) skintop.findViewById(R.id.tv_skintop_01);
        etSkintop02 = (TextView) skintop.findViewById(R.id.et_skintop_02);
        tvSkintop301 = (TextView) skintop.findViewById(R.id.tv_skintop3_01);
        tvSkintop302 = (TextView) skintop.findViewById(R.id.tv_skintop3_02);
        tvSkintop303 = (TextView) skintop.findViewById(R.id.tv_skintop3_03);
        TextTypeFace_Util.setTextTypeFace(SkinManageActivity.this, tvSkintop301);

        TextTypeFace_Util.setTextTypeFace(SkinManageActivity.this, tvSkintop302);

        TextTypeFace_Util.setTextTypeFace(SkinManageActivity.this, tvSkintop303);
        etSkintop02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SkinManageActivity.this, EditSkinLableActivity.class);
                // The current label is passed trimmed so the editor starts from it. Its result
                // comes back to onActivityResult under RESULT_SKIN_LABLE.
                intent.putExtra("lable", etSkintop02.getText().toString().trim());
                startActivityForResult(intent, RESULT_SKIN_LABLE);
            }
        });
        ivLogo.setOnClickListener(this);
        lv.addHeaderView(skintop);
        // The first load happens here, once the adapter, header views and listeners are in place,
        // with pageNow still at its initial value of 1.
        getData();
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry from the error view always starts again at the first page.
                pageNow = 1;
                getData();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


            // 设置下拉刷新和上拉加载更多的风格
            mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mApp, true));

    }

    /**
     * Loads page pageNow. When offline it shows the error view (the Error status). An empty stored token
     * shows the login dialog and sends no request.
     */
    public void getData() {
        // Offline: show the error view and end both indicators so a pull or load-more spinner does
        // not stay visible.
        if (!NetUtil.isConnected(SkinManageActivity.this)) {
            loading.setStatus(LoadingLayout.Error);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        } else {
            // An empty stored token means no login, so no request is sent and the login dialog is
            // shown instead.
            if (GetReadSharePreferences.getReadSharedPreferences(SkinManageActivity.this).getToken().equals("")) {
                ActivityTool.showLoginIntentActivityDialog(SkinManageActivity.this, "com.ralledex.zrf.ls_store.skin.SkinManageActivity");
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            } else {
                final MobileLoginModel.ClientBean clientBean = GetReadSharePreferences.getReadSharedPreferences(SkinManageActivity.this);
                // The avatar loads only when the stored photo path is non-empty. That path is
                // appended to the base address and drawn through GlideCircleTransform with the
                // white color.
                if (!clientBean.getPhoto().equals(""))
                    Glide.with(SkinManageActivity.this).load("http://img.example:9919/client" + clientBean.getPhoto()).apply(new RequestOptions().transform(new GlideUtils.GlideCircleTransform(SkinManageActivity.this, 2, getResources().getColor(R.color.white)))).into(ivSkintop1);
                // Concatenating with an empty string turns a null name or label into the text
                // "null" instead of throwing.
                tvSkintop01.setText("" + clientBean.getName());
                etSkintop02.setText("" + clientBean.getLable());
                // Sends pageSize and the current pageNow. For example, after a refresh followed by
                // two load-more gestures, pageNow is 3 and the call carries (20, 3).
                mEngine.getSkinList(App.TOKEN + "", pageSize, pageNow).enqueue(new retrofit2.Callback<MobileSkinListModel>() {
                    @Override
                    public void onResponse(Call<MobileSkinListModel> call, Response<MobileSkinListModel> response) {
                        // Any HTTP response, including a 403, first stops both indicators and sets
                        // Success. Only a code other than 200 or 403 switches the view back to
                        // Error.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        loading.setStatus(LoadingLayout.Success);
                        int status = response.code();
                        if (response.code() == 403) {
                            ActivityTool.showError403IntentActivityDialog(SkinManageActivity.this);
                        } else if (status == 200) {
                            MobileSkinListModel model = response.body();
                            // Page 1 replaces the rows. A non-null error field or an empty list
                            // only shows a toast and leaves the old rows in place.
                            if (pageNow == 1) {
                                if (model.getError() != null) {
                                    showToast("暂无最新数据");
                                } else {
                                    if (response.body().getSkinList().size() > 0) {
                                        imagesList.clear();
                                        imagesList.addAll(response.body().getSkinList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        showToast("暂无数据");
                                    }
                                }
                            } else {
                                // Later pages append. An error field or an empty page shows the
                                // no-more-data toast and adds nothing.
                                if (model.getError() != null) {
                                    showToast("暂无更多数据");
                                } else {
                                    if (response.body().getSkinList().size() > 0) {
                                        imagesList.addAll(response.body().getSkinList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        showToast("暂无更多数据");
                                    }
                                }
                            }

                        } else {
                            loading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileSkinListModel> call, Throwable t) {
                       // Retrofit reports transport or conversion failures here: show the error
                       // view and stop both indicators.
                       loading.setStatus(LoadingLayout.Error);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();

                    }
                });
            }
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down restarts from page 1. The rows are replaced only once that page arrives.
        pageNow = 1;
        getData();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more advances the page before requesting it. Returning true keeps the load-more
        // state until getData ends it.
        pageNow += 1;
        getData();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                finish();
                break;
            case R.id.ll_fb://发布
                // Same token check as in getData: only a logged-in user reaches the publish
                // screen, which is opened with empty content.
                if (GetReadSharePreferences.getReadSharedPreferences(SkinManageActivity.this).getToken().equals("")) {
                    ActivityTool.showLoginIntentActivityDialog(SkinManageActivity.this, "com.ralledex.zrf.ls_store.skin.SkinManageActivity");
                } else {
                    Intent intent = new Intent(SkinManageActivity.this, CreateSkinActivity.class);
                    intent.putExtra("content", "");
                    // Reuses RESULT_SKIN_LABLE as the request code, so onActivityResult reloads
                    // the list after publishing as well as after editing the label.
                    startActivityForResult(intent, RESULT_SKIN_LABLE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_SKIN_LABLE:
                // Reloads from page 1 when the child screen returns result 0 or 1. Any other
                // result leaves the list as it is.
                if (resultCode == RESULT_PUBLISH_FINISH || resultCode==RESULT_SKIN_LABLE) {
                    pageNow = 1;
                    getData();
                }
                break;

        }

    }

}

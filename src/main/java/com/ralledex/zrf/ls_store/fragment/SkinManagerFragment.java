/*
 * Shows the signed-in user's profile header above a paged list of skin posts, with
 * pull-to-refresh, pull-up paging and a loading/error layout. setListener builds the adapter and
 * header views, then calls onUserVisible, which runs getData; getData checks the network and
 * stored token, fills the header and asks mEngine for one page. Every trigger shares pageNow:
 * refresh, reload, becoming visible and returning from child screens reset it to 1, and only
 * load-more raises it. Page 1 replaces the list, later pages append.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.ls_store.EditSkinLableActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.MobileSkinListModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.ls_store.skin.CreateSkinActivity;
import com.ralledex.zrf.photoview_weixin_circleof_friends.Skin_lv_nineImage_adapter;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.NetUtil;
import com.ralledex.zrf.util.TextTypeFace_Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkinManagerFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Shared instance handed out by getInstance; it is created on the first call and kept in a
     * static field, so the same object is returned each time after that.
     */
    private static SkinManagerFragment instance;
    private static ArrayList<MobileSkinListModel.SkinListBean> list = new ArrayList<>();
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.data)
    ListView data;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Same view as the bound refreshLayout field, looked up again through getViewById; getData and
     * the refresh callbacks use this reference.
     */
    private BGARefreshLayout mRefreshLayout;
    private int pageSize = 20;//每页条数
    /**
     * 1-based page index sent with each request; reset to 1 before any full reload and incremented
     * only by load-more.
     */
    private int pageNow = 1;
    /**
     * Header views inflated in setListener; getData writes to them, so it must not run before
     * setListener has assigned them.
     */
    ImageView ivSkintop1;
    TextView tvSkintop01;
    TextView etSkintop02;
    TextView tvSkintop301;
    TextView tvSkintop302;
    TextView tvSkintop303;

    public static SkinManagerFragment getInstance() {
        if (instance == null) {
            instance = new SkinManagerFragment();
        }
        return instance;

    }

    private Skin_lv_nineImage_adapter adapter;
    private List<MobileSkinListModel.SkinListBean> imagesList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_skin);
        // Binds the @BindView fields from the content view; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mContentView);
        mRefreshLayout = getViewById(R.id.refreshLayout);
        //设置加载错误布局重新加载监听
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageNow = 1;
                getData();//重新加载
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void setListener() {
        mRefreshLayout.setDelegate(this);
        llFb.setOnClickListener(this);

        // The adapter receives imagesList itself, so the later clear and addAll calls on that
        // list, followed by notifyDataSetChanged, change what the list shows.
        adapter = new Skin_lv_nineImage_adapter(getActivity(), imagesList);
        data.setAdapter(adapter);//设置适配器
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_skin_top, null);
        ivSkintop1 = (ImageView) view.findViewById(R.id.iv_skintop_1);
        tvSkintop01 = (TextView) view.findViewById(R.id.tv_skintop_01);
        etSkintop02 = (TextView) view.findViewById(R.id.et_skintop_02);
        tvSkintop301 = (TextView) view.findViewById(R.id.tv_skintop3_01);
        tvSkintop302 = (TextView) view.findViewById(R.id.tv_skintop3_02);
        tvSkintop303 = (TextView) view.findViewById(R.id.tv_skintop3_03);
        TextTypeFace_Util.setTextTypeFace(getActivity(), tvSkintop301);
        TextTypeFace_Util.setTextTypeFace(getActivity(), tvSkintop302);
        TextTypeFace_Util.setTextTypeFace(getActivity(), tvSkintop303);
        // Opens the label editor with the current label text; the result comes back to
        // onActivityResult under RESULT_SKIN_LABLE.
        etSkintop02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditSkinLableActivity.class);
                intent.putExtra("lable", etSkintop02.getText().toString().trim());
                startActivityForResult(intent, RESULT_SKIN_LABLE);
            }
        });

        data.addHeaderView(view);
        // Called last, after the header views exist, because getData fills them in.
        onUserVisible();
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 设置下拉刷新和上拉加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mApp, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    /**
     * A request is sent only when the network is connected and a token is stored. Otherwise this
     * shows the Error status or the login dialog and returns.
     */
    public void getData() {
        if (!NetUtil.isConnected(getActivity())) {
            loading.setStatus(LoadingLayout.Error);
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            return;
        } else if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.FirstActivity", "SkinManagerFragment");
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
            return;
        } else {
            MobileLoginModel.ClientBean readSharedPreferences = GetReadSharePreferences.getReadSharedPreferences(getActivity());
            // The avatar is loaded only when a photo path is stored; the path is appended to the
            // server prefix and passed through GlideUtils.GlideCircleTransform before being placed
            // in ivSkintop1.
            if (!readSharedPreferences.getPhoto().equals("")) {
                Glide.with(getActivity()).load("http://app-server.example:9919/client" + readSharedPreferences.getPhoto())
                        .apply(new RequestOptions()
                                .transform(new GlideUtils.GlideCircleTransform(
                                        getActivity(), 2, getActivity().getResources().getColor(R.color.white))))
                        .into(ivSkintop1);
            }
            tvSkintop01.setText("" + readSharedPreferences.getName());
            etSkintop02.setText("" + readSharedPreferences.getLable());
            if (isAdded()) {
                //设置正在加载
                loading.setStatus(LoadingLayout.Loading);
            }

            // The request carries App.TOKEN rather than the stored token checked above, together
            // with pageSize (20) and the current pageNow.
            mEngine.getSkinList("" + App.TOKEN, pageSize, pageNow).enqueue(new Callback<MobileSkinListModel>() {
                @Override
                public void onResponse(Call<MobileSkinListModel> call, Response<MobileSkinListModel> response) {
                    // The reply is asynchronous; if the fragment was detached meanwhile,
                    // getActivity may be null, so the reply is dropped.
                    if (!isAdded()) return;
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                    int code = response.code();
                    // A 403 opens the re-login dialog. Any code other than 200 or 403 shows error
                    // the Error status.
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(getActivity());
                    } else if (code == 200) {
                        loading.setStatus(LoadingLayout.Success);
                        MobileSkinListModel body = response.body();
                        // pageNow 1 is a full reload: the list is cleared and refilled. If the
                        // server returns an error field or an empty list, only a toast is shown
                        // and the previous items stay on screen.
                        if (pageNow == 1) {
                            if (body.getError() != null) {
                                showToast("暂无最新数据");
                            } else {
                                if (body.getSkinList().size() > 0) {
                                    imagesList.clear();
                                    imagesList.addAll(response.body().getSkinList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast("暂无数据");
                                }
                            }
                        } else {
                            // Later pages append. pageNow is not moved back when a page is empty
                            // or has an error, so after page 3 comes back empty the next pull-up
                            // asks for page 4.
                            if (body.getError() != null) {
                                showToast("暂无更多数据");
                            } else {
                                if (body.getSkinList().size() > 0) {
                                    imagesList.addAll(response.body().getSkinList());
                                    adapter.notifyDataSetChanged();//刷新listView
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
                    if (isAdded()) {
                        loading.setStatus(LoadingLayout.Error);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }
            });
        }


    }

    /**
     * Each time the base class reports the fragment visible, the list is fetched again from page 1
     * instead of keeping earlier pages.
     */
    @Override
    public void onUserVisible() {
        /**
         * 避免缓存，每次进来都重新刷数据
         */
        pageNow = 1;
        getData();

    }

    /**
     * Covers show/hide switching, where the fragment is not recreated; each time it is shown
     * again, page 1 is fetched.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        /**
         * 避免缓存，每次进来都重新刷数据
         */
        if (!hidden) {
            pageNow = 1;
            getData();
        }
    }

    /**
     * Releases the ButterKnife bindings when the view goes; initView binds again for the next
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fb:
                // Posting needs a login: without a stored token the login dialog opens, otherwise
                // the create screen starts with empty content under the same request code as the
                // label editor.
                if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")) {
                    ActivityTool.showLoginIntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.FirstActivity", "SkinManagerFragment");
                } else {
                    Intent intent = new Intent(getActivity(), CreateSkinActivity.class);
                    intent.putExtra("content", "");
                    startActivityForResult(intent, RESULT_SKIN_LABLE);
                }


                break;
        }
    }

    /**
     * Result codes accepted from the child screens. 0 has the same value as
     * Activity.RESULT_CANCELED, so a child that finishes without setting a result is also
     * accepted.
     */
    public static final int RESULT_PUBLISH_FINISH = 0;
    public static final int RESULT_SKIN_LABLE = 1;//标签标识

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_SKIN_LABLE:
                // Either accepted result reloads from page 1 so a new post or label appears; any
                // other result code leaves the list as it is.
                if (resultCode == RESULT_PUBLISH_FINISH || resultCode == RESULT_SKIN_LABLE) {
                    pageNow = 1;
                    getData();
                }
                break;
            default:
                break;
        }

    }

    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNow = 1;
        getData();
    }

    //上拉加载
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Moves to the next page before fetching so the reply takes the append branch; returning
        // true tells BGARefreshLayout that loading is under way, and getData's callbacks or early
        // returns end it.
        ++pageNow;
        getData();
        return true;
    }


}

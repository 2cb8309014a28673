/*
 * Shows one product line's products in a grid, loading them from the server twenty at a time with
 * pull-to-refresh and load-more, and lets the user add an item to the cart. The fetch waits until
 * the fragment is first reported visible, which also takes the engine from the App. Refresh sets
 * pageNow to 1 and load-more raises it, and getData's callback then uses pageNow to choose between
 * replacing and appending the adapter data. Tapping a cell's add icon plays an animation toward
 * the host's cart button. When the animation ends, the cart is fetched to count this product, and
 * if stock allows, the new quantity is posted and the stored cart count and price are updated.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.badgeview.BGABadgeRadioButton;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.paradoxie.shopanimlibrary.AniManager;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.Fss_gv_adapter;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetCartCount;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.ProductDetailActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.CarListModel;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.IsValidContextUtil;
import com.ralledex.zrf.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductClassificationSampleFragment extends ViewPagerBaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, BGAOnItemChildClickListener, BGAOnItemChildLongClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private GridView gvProduct;
    private Fss_gv_adapter adapter;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Static, so it is shared by every instance; it is set in onFragmentVisibleChange, and getData
     * and the cart calls need it set first.
     */
    private static Engine mEngine;
    /**
     * Static, so every instance fills the same list: it is cleared and refilled on page 1 and
     * appended to on later pages; in this class it is otherwise only read for the visibility log.
     */
    private static ArrayList<MobileProductListModel> list = new ArrayList<>();
    private int pageSize = 20;
    /**
     * One-based page number sent with each product request; refresh sets it to 1, load-more
     * increments it, and a failed request above page 1 decrements it.
     */
    private int pageNow = 1;
    private LoadingLayout loading;
    /**
     * Reset at each product response, then set true only when a JSON array came back with at least
     * pageSize items, which is what allows the next load-more.
     */
    private boolean isLoadMore = false;
    /**
     * Quantity of the chosen product already in the cart, recomputed from zero on each cart fetch.
     */
    int pcart_num = 0;//购物车数量
    /**
     * Backs getInstance; being static, it keeps the first created fragment for the life of the
     * process.
     */
    private static ProductClassificationSampleFragment instance;
    /**
     * Target of the add-to-cart animation; assigned only when the host is a FirstActivity.
     */
    private BGABadgeRadioButton rb04;
    private ImageView buyImg;
    private AniManager mAniManager;
    private App mApp;
    /**
     * Product line id read from the arguments and sent with every product request.
     */
    private int lineId;
    /**
     * Lets onFragmentVisibleChange start the first load only once per instance.
     */
    private boolean isFirst = true;
    /**
     * Stock of the tapped product, captured at tap time and passed on to the cart check.
     */
    private double stockNum;

    /**
     * Creates the fragment on first call and returns that same object on every later call.
     */
    public static ProductClassificationSampleFragment getInstance() {
        if (instance == null) {
            instance = new ProductClassificationSampleFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof FirstActivity) {
            rb04 = (BGABadgeRadioButton) ((FirstActivity) activity).findViewById(R.id.rb_04);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls, so the refresh layout and loading
        // listeners are wired once; lineId and mAniManager are still reset on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fss, container, false);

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

        // Read on every onCreateView, so the arguments bundle must be set; Bundle.getInt gives 0
        // when the key is absent.
        lineId = getArguments().getInt("lineId");

        // A new animation manager per view creation; startAnim sets its listener each time it
        // runs.
        mAniManager = new AniManager();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gvProduct = (GridView) view.findViewById(R.id.gv_product);


        // The adapter outlives a recreated view, like rootView: the products load only once.
        if (adapter == null) adapter = new Fss_gv_adapter(getActivity());

        // The adapter is set on each new grid, so a recreated view shows the products already
        // loaded.
        gvProduct.setAdapter(adapter);
        gvProduct.setOnItemClickListener(this);
        gvProduct.setOnItemLongClickListener(this);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Log.e("visible:", lineId + "-" + isVisible + "-" + list.size());
        // mApp and mEngine are assigned before getData because the request is built from mEngine.
        if (isVisible && isFirst) {
            isFirst = false;
            mApp = App.getInstance();
            mEngine = mApp.getEngine();
            pageNow = 1;
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the id of the product in the tapped cell.
        Intent i = new Intent(getActivity(), ProductDetailActivity.class);
        i.putExtra("productId", adapter.getItem(position).getId());
        startActivity(i);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            // Only the iv_02 child starts the add-to-cart flow; other child clicks are ignored.
            case R.id.iv_02:
                stockNum = adapter.getItem(position).getNum();
                startAnim(position, (ImageView) childView, stockNum);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        return false;
    }

    /**
     * Shows the loading state only when the activity is valid and the fragment is added, then
     * sends lineId, pageSize and pageNow asynchronously; the callback checks the same conditions
     * again before touching views.
     */
    private void getData() {


        if (IsValidContextUtil.isValidContext(getActivity()) && isAdded()) {
            loading.setStatus(LoadingLayout.Loading);
        }
        retrofit2.Call<ResponseBody> call = mEngine.getMobileProductList(lineId, pageSize, pageNow);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isLoadMore = false;
                try {
                    if (isAdded() && IsValidContextUtil.isValidContext(getActivity())) {
                        loading.setStatus(LoadingLayout.Success);
                        // Any status other than 200 shows the error state and stops both the
                        // refresh and load-more indicators.
                        if (response.code() == 200) {
                            // The body string can be read only once, so both branches below work
                            // from this copy.
                            String s_responses = response.body().string();

                            if (pageNow == 1) {//下拉刷新
                                mRefreshLayout.endRefreshing();
                                if (s_responses != null) {
                                    // A reply starting with "{" is taken as an error object and
                                    // anything else is parsed as a product array; optString
                                    // returns an empty string, not null, for a missing key, so
                                    // every object reply reaches the Empty state.
                                    if (s_responses.startsWith("{")) {
                                        JSONObject jsonObject = new JSONObject(s_responses);
                                        String error = jsonObject.optString("error");

                                        if (error != null) {
                                            loading.setStatus(LoadingLayout.Empty);
                                        }
                                    } else {
                                        // Page 1 replaces all data. For example, 20 items sets
                                        // isLoadMore true, while 13 items sets it false.
                                        ArrayList<MobileProductListModel> plist = parseJsonArrayProduct(s_responses);

                                        list.clear();
                                        list.addAll(plist);

                                        adapter.setData(plist);
                                        isLoadMore = plist.size() < pageSize ? false : true;
                                    }
                                } else {
                                    loading.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                mRefreshLayout.endLoadingMore();
                                if (s_responses != null) {
                                    if (s_responses.startsWith("{")) {
                                        JSONObject jsonObject = new JSONObject(s_responses);
                                        String error = jsonObject.optString("error");

                                        if (error != null) {
                                            // On later pages an object reply only shows the
                                            // app_zwgd toast; isLoadMore stays false, so load-more
                                            // stops being offered.
                                            ToastUtil.show("" + getResources().getString(R.string.app_zwgd));
                                        }
                                    } else {
                                        // Later pages are appended. For example, 20 items on page
                                        // 3 keeps isLoadMore true, and the next load-more asks for
                                        // page 4.
                                        ArrayList<MobileProductListModel> plist = parseJsonArrayProduct(s_responses);
                                        list.addAll(plist);
                                        adapter.addMoreData(plist);
                                        isLoadMore = plist.size() >= pageSize;
                                    }
                                } else {
                                    ToastUtil.show("" + getResources().getString(R.string.app_zwgd));
                                }
                            }
                        } else {
                            loading.setStatus(LoadingLayout.Error);
                            mRefreshLayout.endRefreshing();
                            mRefreshLayout.endLoadingMore();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed load-more puts the page number back, so the next one asks for the same
                // page again.
                if (pageNow > 1) pageNow--;
                // The view updates are skipped when the fragment is detached, but the page
                // rollback above still happens.
                if (isAdded()) {
                    loading.setStatus(LoadingLayout.Error);
                    mRefreshLayout.endRefreshing();
                    mRefreshLayout.endLoadingMore();
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from page 1, so the page-1 branch replaces the whole list.
        pageNow = 1;

        getData();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load. Returning true keeps its
        // load-more indicator until getData's callback calls endLoadingMore.
        if (isLoadMore) {
            pageNow++;
            getData();
            return true;
        } else {
            return false;
        }
    }

    //获取购物车信息
    private void getCartProductNum(final MobileProductListModel mobileProductListModel, final double stockNum) {
        // The login check reads the token from shared preferences, but the request itself sends
        // App.TOKEN.
        if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.FirstActivity", "ProductClassificationSampleFragment");
        } else {
            retrofit2.Call<CarListModel> call = mEngine.getCarList(App.TOKEN);
            call.enqueue(new Callback<CarListModel>() {
                @Override
                public void onResponse(Call<CarListModel> call, Response<CarListModel> response) {
                    // Late callbacks after detach are dropped before any dialog, toast or resource
                    // access.
                    if (!isAdded()) return;
                    final int code = response.code();
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(getActivity());

                    } else if (code == 200) {
                        CarListModel body = response.body();

                        // When the cart reply carries an error, the cart is treated as empty:
                        // quantity 1 is posted with a cart count of 0, and no stock check is made
                        // on this path.
                        if (body.getError() != null) {
                            pcart_num = 0;
                            setCar(mobileProductListModel, pcart_num + 1, 0);
                        } else {
                            List<CarListModel.CarListBean> carList = body.getCarList();
                            pcart_num = 0;
                            // Finds this product's quantity in the cart; if the product id appears
                            // more than once, the last match wins.
                            for (int i = 0; i < carList.size(); i++) {
                                int product_id = carList.get(i).getProduct_id();
                                if (mobileProductListModel.getId() == product_id) {
                                    pcart_num = carList.get(i).getNum();
                                }
                            }
                            // The check is against the stock captured at tap time. For example,
                            // with stock 5 and 5 already in the cart, 6 > 5 shows the stock toast;
                            // with 4 in the cart, quantity 5 is posted.
                            if (pcart_num + 1 > stockNum) {
                                if (isAdded()) {
                                    ToastUtil.show("" + getResources().getString(R.string.app_stocknum));
                                }
                            } else {
                                // Passes the whole cart's count from GetCartCount so setCar can
                                // store it plus one after a successful add.
                                setCar(mobileProductListModel, pcart_num + 1, GetCartCount.getCartCount(carList));
                            }
                        }
                    } else {
                        if (isAdded()) {
                            ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CarListModel> call, Throwable t) {
                    if (isAdded()) {
                        ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                    }
                }
            });
        }

    }

    //添加购物车
    private void setCar(final MobileProductListModel mobileProductListModel, int num, final int cartCount) {
        // Posts the product's new absolute quantity, not an increment, with the id and quantity
        // sent as strings.
        if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.FirstActivity", "ProductClassificationSampleFragment");
        } else {
            retrofit2.Call<ResultInfoModel> call = mEngine.getSetCar(App.TOKEN, mobileProductListModel.getId() + "", num + "");
            call.enqueue(new Callback<ResultInfoModel>() {
                @Override
                public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                    if (!isAdded()) return;
                    final int code = response.code();
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(getActivity());

                    } else if (code == 200) {
                        ResultInfoModel body = response.body();
                        // A body error is shown as a toast; the stored count and price change only
                        // when info is present.
                        if (body.getError() != null) {
                            ToastUtil.show(response.body().getError());
                        } else if (body.getInfo() != null) {
                            // The stored count becomes the fetched cart count plus one, and the
                            // stored price grows by one unit price. The host must be a
                            // FirstActivity, which refreshes its cart label.
                            GetReadSharePreferences.putCartCountFromReference(getActivity(), cartCount + 1);//购物车数量
                            GetReadSharePreferences.putCartPriceFromReferenece(getActivity(), GetReadSharePreferences.getCartPriceFromReference(getActivity()) + mobileProductListModel.getPrice());//购物车价格
                            ((FirstActivity) getActivity()).setTextCartCount();
                        }

                    } else {
                        if (isAdded()) {
                            ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                    if (isAdded()) {
                        ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                    }
                }
            });
        }

    }

    /**
     * Flies an add-to-cart image from the tapped view's window position toward the cart button
     * over 500 ms, and the cart fetch starts only when the animation ends.
     */
    public void startAnim(final int position, View v, final double stockNum) {
        int[] end_location = new int[2];// 用于保存控件在窗口中的位置
        int[] start_location = new int[2];// 用于保存控件在窗口中的位置
        v.getLocationInWindow(start_location);
        rb04.getLocationInWindow(end_location);// rb04是购物车按钮

        buyImg = new ImageView(getActivity());
        buyImg.setImageResource(R.mipmap.btn_add_cart);// 设置buyImg的图片
        mAniManager.setTime(500);

        // Moves the end point 80 pixels right of the cart button's left edge.
        end_location[0] += 80;
        mAniManager.setAnim(getActivity(), buyImg, start_location, end_location);// 开始执行动画
        mAniManager.setOnAnimListener(new AniManager.AnimListener() {

            @Override
            public void setAnimEnd(AniManager animationManager) {// 动画结束后的处理

                // The item is looked up by position when the animation ends, so the adapter's data
                // at that moment decides which product is added.
                getCartProductNum(adapter.getItem(position), stockNum);
            }

            @Override
            public void setAnimBegin(AniManager animationManager) {// 动画开始前
            }
        });
    }

    //解析json Array
    private ArrayList<MobileProductListModel> parseJsonArrayProduct(String response) {
        // Missing fields take the opt defaults: 0 for ints and longs, an empty string for text,
        // NaN for price and num. A malformed element stops parsing, and the items read before it
        // are still returned.
        ArrayList<MobileProductListModel> beanList = new ArrayList<>();
        try {
            JSONArray a_jsonArray = new JSONArray(response);

            for (int i = 0; i < a_jsonArray.length(); i++) {
                JSONObject jsonObject1 = a_jsonArray.getJSONObject(i);
                String lineName = jsonObject1.optString("lineName");
                int id = jsonObject1.optInt("id");
                int productlineId = jsonObject1.optInt("productlineId");
                String name = jsonObject1.optString("name");
                String packaging = jsonObject1.optString("packaging");
                String spec = jsonObject1.optString("spec");
                String unit = jsonObject1.optString("unit");
                double price = jsonObject1.optDouble("price");
                double num = jsonObject1.optDouble("num");
                String pic = jsonObject1.optString("pic");
                String place = jsonObject1.optString("place");
                String userName = jsonObject1.optString("userName");
                long gmTime = jsonObject1.optLong("gmTime");
                String attribute = jsonObject1.optString("attribute");
                int hidden = jsonObject1.optInt("hidden");


                // The constructor takes place, userName and gmTime before pic, which is a
                // different order from the one the fields are read in above.
                MobileProductListModel mobileProductListModel = new MobileProductListModel(lineName, id,
                        productlineId, name, packaging, spec, unit, price, num, place,
                        userName, gmTime, pic, attribute, hidden);
                beanList.add(mobileProductListModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beanList;
    }
}

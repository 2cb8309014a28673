/*
 * Shows the signed-in user's shopping cart as one expandable group of cart items, and lets the
 * user tick items, change quantities, delete ticked items or send them to checkout. getDataNet
 * loads the cart and refills the groups list and children map in place; the adapter reads the same
 * two collections. The adapter calls back through checkGroup, checkChild, doIncrease and
 * doDecrease, and each of these ends in calculate, which rebuilds the totals and the id strings
 * handed to checkout. The title-bar toggle switches the bottom button between checkout and delete
 * mode, and code elsewhere tells the modes apart by the right-hand title text. After server
 * changes, the cart count and price are stored in shared preferences and the host FirstActivity is
 * asked to refresh its cart count text.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.adapter.ShopcartExpandableListViewAdapter;
import com.ralledex.zrf.ls_store.ConfirmOrderActivity;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetCartCount;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.ProductDetailActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.CarListModel;
import com.ralledex.zrf.model.GroupInfo;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's checkbox and quantity callbacks, plain click handling for the bottom
 * bar and title toggle, and the pull-to-refresh delegate, so all cart interaction lands in this
 * one class.
 */
public class ShoppingCartFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, ShopcartExpandableListViewAdapter.CheckInterface,
        ShopcartExpandableListViewAdapter.ModifyCountInterface, View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //底部编辑
    @BindView(R.id.ll_hjjg)
    LinearLayout llHjjg;
    @BindView(R.id.tv_bottomcart_01)
    TextView tvBottomcart01;
    @BindView(R.id.tv_bottomcart_02)
    TextView tvBottomcart02;
    @BindView(R.id.bt_bottomcart_01)
    Button btBottomcart01;
    @BindView(R.id.cb_bottomcart_01)
    CheckBox cbBottomcart01;
    @BindView(R.id.lv_product)
    ExpandableListView lvProduct;

    //底部总成结
    @BindView(R.id.ll_bottomcart)
    LinearLayout llBottomcart;

    //注册布局
    Unbinder unbinder;

    /**
     * Request code for the checkout screen; onActivityResult resets the cart only when this code
     * comes back with ConfirmOrderActivity.RESULT_CONFIRMORDER.
     */
    public final static int REQUEST_CART=1;
    private ShopcartExpandableListViewAdapter selva;
    private  Context context;
    /**
     * Written only by calculate, except that firstShowInfo and onActivityResult zero totalCount,
     * so that pressing the button before any selection shows the prompt toast.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    private int totalCount = 0;// 购买的商品总数量
    /**
     * Comma-joined values of the ticked items, each with a trailing comma, built by calculate;
     * with product 3 at quantity 2 and product 7 at quantity 1 ticked, productIds is "3,7," and
     * nums is "2,1,". cartIds holds the cart-row ids in the same order.
     */
    private String productIds="";
    private String nums="";
    private  String  cartIds="";

    /**
     * The same list and map instances are handed to the adapter in initEvents, so they must be
     * changed in place (clear, put, removeAll) and then followed by notifyDataSetChanged; a
     * reassignment would leave the adapter showing stale data.
     */
    private List<GroupInfo> groups = new ArrayList<>();// 组元素数据列表
    /**
     * Keyed by each group's getIds value; every group in groups must have an entry here, because
     * checkGroup, checkChild, doCheckAll, doDelete and calculate all call size() on the looked-up
     * list.
     */
    private Map<String, List<CarListModel.CarListBean>> children = new HashMap<>();// 子元素数据列表
    // 其子元素为商品数据

    private static ShoppingCartFragment instance;

    /**
     * Creates the fragment on the first call and returns that same static instance on later calls.
     */
    public static ShoppingCartFragment getInstance() {
        if (instance == null) {
            instance = new ShoppingCartFragment();
        }
        return instance;

    }
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because ButterKnife looks the annotated views up
        // inside mContentView; the returned Unbinder is released in onDestroyView.
        setContentView(R.layout.fragment_cart);
        unbinder= ButterKnife.bind(this, mContentView);

    }

    @Override
    protected void setListener() {
        tvTitle.setText("购物车");
        ivLeft.setVisibility(View.GONE);
        // Stored here because the toasts and the delete dialog in onClick use this context.
        this.context = getActivity();
        // virtualData must run before initEvents so that the adapter already has group "0" when
        // initEvents expands its groups; onUserVisible then starts the first load.
        virtualData();
        initEvents();
        onUserVisible();
        llFb.setOnClickListener(this);
        ivTopbar01.setVisibility(View.GONE);
        btBottomcart01.setOnClickListener(this);
        cbBottomcart01.setChecked(false);//默认是非全选
        // Retrying from the error view repeats the full reset and reload in firstShowInfo.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                firstShowInfo();
            }
        });
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mApp, true));

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }


    /**
     * When the fragment is shown again after being hidden, the cart is reset and reloaded, so
     * selections made before hiding are dropped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            firstShowInfo();
        }
    }

    /**
     * An empty stored token means no user is signed in, so a login dialog is shown instead of a
     * request, and the refresh spinner is stopped so it does not keep spinning.
     */
    private void getDataNet() {
        if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")){
            ActivityTool.showLoginIntentActivityDialog(getActivity(),FirstActivity.class.getName(),"ShoppingCartFragment");
            mRefreshLayout.endRefreshing();
        }else{
            if (isAdded()){
                loading.setStatus(LoadingLayout.Loading);
            }
        Call<CarListModel> carListModelCall = mEngine.getCarList(App.TOKEN);
        carListModelCall.enqueue(new Callback<CarListModel>() {
            @Override
            public void onResponse(Call<CarListModel> call, Response<CarListModel> response) {
                // The callback can arrive after the fragment has been detached; views and
                // getActivity are touched only while isAdded is true.
                if (isAdded()){
                    mRefreshLayout.endRefreshing();
                    loading.setStatus(LoadingLayout.Success);

                    int code=response.code();
                    if (code==403){
                        ActivityTool.showError403IntentActivityDialog(getActivity());
                    }else if (code==200){
                        // A non-null error in a 200 body is treated as an empty cart: the edit
                        // toggle, list and bottom bar are hidden and the empty state is shown.
                        if (response.body().getError()!=null){
                            //没有数据
                            tvRight.setVisibility(View.GONE);
                            lvProduct.setVisibility(View.GONE);
                            llBottomcart.setVisibility(View.GONE);
                            loading.setEmptyText("购物车是空的");
                            loading.setStatus(LoadingLayout.Empty);

                        }else{
                            tvRight.setVisibility(View.VISIBLE);
                            lvProduct.setVisibility(View.VISIBLE);
                            llBottomcart.setVisibility(View.VISIBLE);

                            // The single group uses id "0", the same key virtualData uses, so the
                            // key that children is looked up by does not change across reloads.
                            children.clear();
                            groups.clear();
                            groups.add(new GroupInfo("0","罗家大院商城"));
                            children.put(groups.get(0).getIds(),response.body().getCarList());
                            //刷新列表
                            selva.notifyDataSetChanged();
                            //设置价格
                            int count = GetCartCount.getCartCount(response.body().getCarList());
                            // The count and price are saved for the host activity, which then
                            // reads them in setTextCartCount.
                            GetReadSharePreferences.putCartCountFromReference(getActivity(), count);
                            GetReadSharePreferences.putCartPriceFromReferenece(getActivity(), GetCartCount.getCartPrice(response.body().getCarList()));
                            ((FirstActivity)getActivity()).setTextCartCount();

                        }

                    }else{
                        //加载出错
                        loading.setStatus(LoadingLayout.Error);
                    }
                }

            }

            @Override
            public void onFailure(Call<CarListModel> call, Throwable t) {
                // A network failure only stops the spinner and shows the error view; the current
                // list is left as it was.
                if (isAdded()){
                    mRefreshLayout.endRefreshing();
                    //加载出错
                    loading.setStatus(LoadingLayout.Error);
                }
            }
        });
        }
    }

    @Override
    protected void onUserVisible() {
        firstShowInfo();

    }

    /***
     * 首次显示的内容
     */
    public void firstShowInfo() {
        // Puts the bottom bar back into checkout mode with nothing selected; calculate is not
        // called here, so the button keeps the plain checkout label until a checkbox changes.
        btBottomcart01.setText("结算");
        tvRight.setText("编辑");
        llHjjg.setVisibility(View.VISIBLE);
        cbBottomcart01.setChecked(false);
        tvBottomcart01.setText("¥0.0");
        totalCount=0;//总数为0
        getDataNet();
        ((FirstActivity)getActivity()).setTextCartCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, for example a cancelled checkout, leaves the current selection
        // and mode as they are.
        switch (requestCode) {
            case REQUEST_CART:
                if (resultCode == ConfirmOrderActivity.RESULT_CONFIRMORDER){
                    //初始化底部是否全选
                    btBottomcart01.setText("结算");
                    tvRight.setText("编辑");
                    llHjjg.setVisibility(View.VISIBLE);
                    getDataNet();
                    totalCount=0;//总数为0
                    tvBottomcart01.setText("¥0.0");
                    cbBottomcart01.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in initView so the destroyed view hierarchy is no longer
        // referenced.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the product detail screen without any extras, whichever row was clicked.
        Intent i = new Intent(getActivity(), ProductDetailActivity.class);
        startActivity(i);
    }

    private void initEvents() {
        // The adapter keeps the groups and children references, which is why every later update
        // changes those collections in place.
        selva = new ShopcartExpandableListViewAdapter(groups, children,
                getActivity());
        selva.setCheckInterface(this);// 关键步骤1,设置复选框接口
        selva.setModifyCountInterface(this);// 关键步骤2,设置数量增减接口
        lvProduct.setAdapter(selva);
        // 关键步骤3,初始化时，将ExpandableListView以展开的方式呈现
        for (int i = 0; i < selva.getGroupCount(); i++) {
            lvProduct.expandGroup(i);
        }
        // The select-all box uses a click listener, not a checked-change listener, so setChecked
        // calls made in code do not trigger doCheckAll.
        cbBottomcart01.setOnClickListener(this);
        tvBottomcart01.setOnClickListener(this);
        tvBottomcart02.setOnClickListener(this);
    }

    /***
     * 模拟数据<br>
     * 遵循适配器的数据列表填充原则，组元素被放在一个List中，对应的组元素下辖的子元素被放在Map中,<br>
     * 其中键是组元素的Id(通常是一个唯一指定组元素身份的值)
     */
    private void virtualData() {
        // The loop runs once (i = 0), giving one group with id "0" and an empty child list as
        // placeholders until the first response arrives.
        for (int i = 0; i < 1; i++) {
            groups.add(new GroupInfo("" + i, "罗家大院商城"));
            List<CarListModel.CarListBean> products = new ArrayList<>();
            children.put(groups.get(i).getIds(), products);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_bottomcart_01:
                doCheckAll();
                break;
            case R.id.bt_bottomcart_01:
                // The right-hand title still showing the edit label means checkout mode; any other
                // text means delete mode.
                if (tvRight.getText().toString().equals("编辑")){
                    if (totalCount==0){
                        Toast.makeText(context, "请选择要支付的商品", Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        intent.putExtra("productIds", productIds);
                        intent.putExtra("nums", nums);
                        intent.putExtra("cartIds",cartIds);
                        // Started for a result so that a completed order returns through
                        // onActivityResult and the cart is reloaded.
                        startActivityForResult(intent,REQUEST_CART);
                    }
                }else{
                    if (totalCount==0){
                        Toast.makeText(context, "请选择要移除的商品", Toast.LENGTH_LONG).show();
                    }else{
                        // Deletion runs only from the confirm button; cancelling just dismisses
                        // the dialog and keeps the selection.
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("删除")
                                .setContentText("您确定要将这些商品从购物车中移除吗?")
                                .setConfirmText("确定")
                                .setCancelText("取消")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        doDelete();
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.ll_fb:
                // Toggles between checkout mode, which shows the price area, and delete mode,
                // which hides it and relabels the bottom button.
                if (tvRight.getText().equals("编辑")){
                    tvRight.setText("完成");
                    llHjjg.setVisibility(View.GONE);
                    btBottomcart01.setText("删除");
                }else{
                    tvRight.setText("编辑");
                    llHjjg.setVisibility(View.VISIBLE);
                    btBottomcart01.setText("结算");
                }
                break;
        }

    }

    /**
     * 删除操作<br>
     * 1.不要边遍历边删除，容易出现数组越界的情况<br>
     * 2.现将要删除的对象放进相应列表容器中，待遍历完后，以removeAll的方式进行删除
     */
    protected void doDelete() {
        List<GroupInfo> toBeDeleteGroups = new ArrayList<>();// 待删除的组元素列表
        String del_id = "";
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            // A ticked group is removed from groups, but its entry in children is kept.
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }
            List<CarListModel.CarListBean> toBeDeleteProducts = new ArrayList<>();// 待删除的子元素列表
            List<CarListModel.CarListBean> childs = children.get(group.getIds());
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).isChoosed()) {
                    toBeDeleteProducts.add(childs.get(j));
                    del_id += childs.get(j).getId() + ",";
                }
            }
            childs.removeAll(toBeDeleteProducts);

        }

        groups.removeAll(toBeDeleteGroups);
        //保存好删除的购物车id操作
        getdelCarProduct(del_id.substring(0, del_id.length() - 1));

        // 重新计算该计算的数据
        calculate();
    }

    /**
     * Checks the raised count against the product's stock before applying it; with stock 3 and a
     * current count of 3, the new count 4 exceeds stock, so only the stock toast appears and
     * nothing changes. Otherwise the model, the shown count and the totals are updated first, and
     * then the new quantity is sent to the server through setCar.
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView,
                           boolean isChecked) {
        CarListModel.CarListBean product = (CarListModel.CarListBean) selva.getChild(
                groupPosition, childPosition);
        int currentCount = product.getNum();
        double stocknum=product.getProduct().getNum();
        currentCount++;
        if (stocknum<currentCount){
            ToastUtil.show(""+getResources().getString(R.string.app_stocknum));
        }else{
            product.setNum(currentCount);
            ((TextView) showCountView).setText("" + currentCount);
            selva.notifyDataSetChanged();
            calculate();
            setCar(product.getProduct_id(),currentCount);
        }

    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView,
                           boolean isChecked) {
        CarListModel.CarListBean product = (CarListModel.CarListBean) selva.getChild(
                groupPosition, childPosition);
        int currentCount = product.getNum();
        // A quantity of 1 is the floor; a decrease at 1 changes nothing and sends no request.
        if (currentCount == 1)
            return;
        currentCount--;
        product.setNum(currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        selva.notifyDataSetChanged();
        calculate();
        setCar(product.getProduct_id(),currentCount);
    }



    /**
     * Copies the group's new state to all of its children. The bottom select-all box is then
     * derived from isAllCheck, which reads the groups' own flags.
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        GroupInfo group = groups.get(groupPosition);
        List<CarListModel.CarListBean> childs = children.get(group.getIds());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }
        if (isAllCheck())
            cbBottomcart01.setChecked(true);
        else
            cbBottomcart01.setChecked(false);
        selva.notifyDataSetChanged();
        calculate();
    }

    /**
     * The group is marked chosen only when every child's flag already equals isChecked; with three
     * children where one differs, the loop stops early and the group is cleared. The select-all
     * box and the totals are then recomputed from these flags.
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一状态
        GroupInfo group = groups.get(groupPosition);
        List<CarListModel.CarListBean> childs = children.get(group.getIds());
        for (int i = 0; i < childs.size(); i++) {
            // 不选全中
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            group.setChoosed(false);// 否则，组元素一律设置为未选中状态
        }

        if (isAllCheck())
            cbBottomcart01.setChecked(true);
        else
            cbBottomcart01.setChecked(false);
        selva.notifyDataSetChanged();
        calculate();
    }

    // 检查是否全选
    private boolean isAllCheck() {
        for (GroupInfo group : groups) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    // 全选和反选
    private void doCheckAll() {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChoosed(cbBottomcart01.isChecked());
            GroupInfo group = groups.get(i);
            List<CarListModel.CarListBean> childs = children.get(group.getIds());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChoosed(cbBottomcart01.isChecked());
            }
        }
        calculate();
        selva.notifyDataSetChanged();
    }

    /**
     * 统计操作<br>
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.给底部的textView进行数据填充
     */
    private void calculate() {
        productIds="";
        nums="";
        cartIds="";
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo group = groups.get(i);
            List<CarListModel.CarListBean> childs = children.get(group.getIds());
            for (int j = 0; j < childs.size(); j++) {
                CarListModel.CarListBean product = childs.get(j);
                if (product.isChoosed()) {
                    // totalCount counts ticked cart rows, not units; two ticked rows with
                    // quantities 2 and 3 give 2.
                    totalCount++;
                    // Price times quantity, kept to cents, e.g. 9.9 × 2 + 5 × 3 = 34.8.
                    totalPrice = Double_totalMoney.totalMoney3(totalPrice + product.getProduct().getPrice() * product.getNum());
                    productIds+=product.getProduct_id()+",";
                    cartIds+=product.getId()+",";
                    nums+= product.getNum()+",";
                }
            }
        }

        // The double is joined straight into the text, so 34.8 shows as "¥34.8" and 20 shows as
        // "¥20.0".
        tvBottomcart01.setText("¥"+totalPrice);
        // The button label depends on the mode that the title toggle last set, and it shows the
        // number of ticked rows.
        if (tvRight.getText().equals("编辑")){
            btBottomcart01.setText("去支付(" + totalCount + ")");
        }else{
            btBottomcart01.setText("删除(" + totalCount + ")");
        }
    }

    /***
     * 修改购物车数量
     *
     * @param productId
     * @param num
     */
    private void setCar(int productId,int num){
        Call<ResultInfoModel> call= mEngine.getSetCar(App.TOKEN,""+productId,""+num);
        call.enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code=response.code();
                if (code==403){
                    ActivityTool.showError403IntentActivityDialog(getActivity());
                } else if (code==200){
                    // A non-null error in the body is shown to the user as given; the local
                    // quantity that was already changed is not rolled back.
                    if (response.body().getError()!=null){
                        if (isAdded()){
                            showToast(response.body().getError());
                        }
                    }else{
                        if (response.body().getInfo()!=null){
                            if (isAdded()){
                                getCartList();
                            }
                        }
                    }
                }else{
                    if (isAdded()){
                        ToastUtil.show(""+getResources().getString(R.string.app_qjcwl));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                if (isAdded()){
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }
        });
    }

    /***
     * 获取购物车删除
     *
     * @param id
     */
    private void getdelCarProduct(String id){
        Call<ResultInfoModel> call= mEngine.getDelCar(App.TOKEN,""+id);
        call.enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code=response.code();
                if (code==403){
                    ActivityTool.showError403IntentActivityDialog(getActivity());
                } else if (code==200){
                    if (response.body().getError()!=null){
                        if (isAdded()){
                            showToast(response.body().getError());
                        }
                    }else{
                        if (response.body().getInfo()!=null){
                            if (isAdded()){
                                showToast(response.body().getInfo());
                                getDataNet();
                                getCartList();
                            }
                        }
                    }
                }else{
                    if (isAdded()){
                        ToastUtil.show(""+getResources().getString(R.string.app_qjcwl));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                if (isAdded()){
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }
        });
    }
    /**
     * 获取购物车信息
     */
    private void getCartList() {
        Call<CarListModel> call = mEngine.getCarList(App.TOKEN);
        call.enqueue(new Callback<CarListModel>() {
            @Override
            public void onResponse(Call<CarListModel> call, Response<CarListModel> response) {
                if (!isAdded()) return;
                int code=response.code();
                if (code==403){
                    ActivityTool.showError403IntentActivityDialog(getActivity());
                } else  if (code==200){
                    // An error body counts as an empty cart, so the count and price are stored as
                    // zero.
                    if (response.body().getError()!=null){
                        GetReadSharePreferences.putCartCountFromReference(getActivity(), 0);
                        GetReadSharePreferences.putCartPriceFromReferenece(getActivity(), 0.00);
                        ((FirstActivity)getActivity()).setTextCartCount();
                    }else{
                        //刷新购物车数量
                        List<CarListModel.CarListBean> carList_products = response.body().getCarList();
                        int count = GetCartCount.getCartCount(carList_products);
                        GetReadSharePreferences.putCartCountFromReference(getActivity(), count);
                        GetReadSharePreferences.putCartPriceFromReferenece(getActivity(), GetCartCount.getCartPrice(response.body().getCarList()));
                        ((FirstActivity)getActivity()).setTextCartCount();

                    }
                }else{
                    if (isAdded()){
                        ToastUtil.show(""+getResources().getString(R.string.app_qjcwl));
                    }
                }

            }

            @Override
            public void onFailure(Call<CarListModel> call, Throwable t) {
                if (isAdded()){
                    ToastUtil.show(""+getResources().getString(R.string.app_qjcwl));
                }
            }
        });
    }

    /**
     * Pull-to-refresh runs the same reset as first display, so the mode returns to checkout and
     * all selections are cleared.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        firstShowInfo();
    }

    /**
     * Returning false turns down load-more; the whole cart comes back in one request.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}

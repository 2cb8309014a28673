/*
 * Shows the user profile screen: a header that switches between a logged-out and a logged-in
 * layout, and a seven-row settings list whose rows each open another screen. Login state comes
 * from the token stored in shared preferences. onStart re-reads that token and, when one exists,
 * fetches the client record from the server, fills the score and name fields, and writes the fresh
 * record back to preferences. Screens opened for a result report back through onActivityResult,
 * whose result codes reuse the REQUEST_ values to decide which header to show or which row to
 * refresh.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.CustomDialog403.LoginInterceptor;
import com.ralledex.zrf.adapter.UserSetting_lv_adapter;
import com.ralledex.zrf.custormerview.CustomerScrollView;
import com.ralledex.zrf.custormerview.MyListView;
import com.ralledex.zrf.ls_store.BusinessActivity;
import com.ralledex.zrf.ls_store.CreateBackActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.LuoShiAboutActivity;
import com.ralledex.zrf.ls_store.OrderActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.UserInfoBalance_AddressEditActivity;
import com.ralledex.zrf.ls_store.UserinfoBalance_myQrcodeActivity;
import com.ralledex.zrf.ls_store.skin.SkinManageActivity;
import com.ralledex.zrf.model.UserInfoSeting_Model;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.ls_store.UserinfoBalanceActivity;
import com.ralledex.zrf.util.DeviceUtil;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.TextTypeFace_Util;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*用户信息界面*/
public class MyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These are request codes for startActivityForResult; onActivityResult also compares result
     * codes against the same numbers, e.g. a result of 1 is tested as REQUEST_LOGIN.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_EDITUSERINFO = 2;
    public static final int REQUEST_BUSINESS = 3;

    private static MyFragment instance;

    /**
     * Creates one instance on the first call and returns that same object on every later call.
     */
    public static MyFragment getInstance() {
        if (instance == null) {
            instance = new MyFragment();
        }
        return instance;
    }

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_logo_1)
    ImageView ivLogo1;
    @BindView(R.id.tv_userinfotop_01)
    TextView tvUserinfotop01;
    @BindView(R.id.tv_userinfotop_02)
    TextView tvUserinfotop02;
    @BindView(R.id.tv_userinfotop1_01)
    TextView tvUserinfotop101;
    @BindView(R.id.tv_userinfotop1_02)
    TextView tvUserinfotop102;
    @BindView(R.id.tv_userinfotop1_03)
    TextView tvUserinfotop103;
    @BindView(R.id.include_useinfotop1)
    LinearLayout includeUseinfotop1;
    @BindView(R.id.iv_logook_logo)
    ImageView ivLogookLogo;
    @BindView(R.id.iv_logook_logo_1)
    ImageView ivLogookLogo1;
    @BindView(R.id.tv_logook_userinfotop_01)
    TextView tvLogookUserinfotop01;
    @BindView(R.id.tv_logook_userinfotop_02)
    TextView tvLogookUserinfotop02;
    @BindView(R.id.ll_logook)
    LinearLayout llLogook;
    @BindView(R.id.include_useinfotop_loginok)
    LinearLayout includeUseinfotopLoginok;
    @BindView(R.id.data)
    MyListView lv;
    @BindView(R.id.cus)
    CustomerScrollView cus;
    Unbinder unbinder, unbinder1, unbinder2;

    private UserSetting_lv_adapter adapter;
    /**
     * Static, so every instance shares it; setListener clears it before refilling so rows are not
     * added twice.
     */
    private static ArrayList<UserInfoSeting_Model> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_userinfo);
        unbinder = ButterKnife.bind(this, mContentView);
        // Scrolls the page 20 pixels down when the view is created.
        cus.smoothScrollTo(0, 20);
        lv.setFocusable(false);/*自动获得焦点导致页面跳动，加这一句*/
    }

    @Override
    protected void setListener() {
        adapter = new UserSetting_lv_adapter(getActivity());
        lv.setAdapter(adapter);

        // Row order fixes the positions onItemClick switches on and the index 3 used for the
        // business row in onActivityResult, so reordering rows means updating both.
        UserInfoSeting_Model pfgl = new UserInfoSeting_Model("皮肤管理", "");
        UserInfoSeting_Model wddd = new UserInfoSeting_Model("我的订单", "");
        UserInfoSeting_Model dzgl = new UserInfoSeting_Model("地址管理", "");
        // The business row shows the business name read from preferences, and the version row
        // shows the app version name prefixed with v.
        UserInfoSeting_Model sj = new UserInfoSeting_Model("商家", GetReadSharePreferences.readBusiness(getActivity()).getName());
        UserInfoSeting_Model yhfk = new UserInfoSeting_Model("用户反馈", "");
        UserInfoSeting_Model bb = new UserInfoSeting_Model("版本", "v" + DeviceUtil.getVersionName(getActivity()));
        UserInfoSeting_Model gy = new UserInfoSeting_Model("关于", "");

        list.clear();
        list.add(pfgl);
        list.add(wddd);
        list.add(dzgl);
        list.add(sj);
        list.add(yhfk);
        list.add(bb);
        list.add(gy);
        adapter.setData(list);

        tvUserinfotop01.setOnClickListener(this);
        llLogook.setOnClickListener(this);
        lv.setOnItemClickListener(this);

        // Starts on the logged-out header; onStart then shows the matching one through
        // getReadSharedPreferences.
        includeUseinfotop1.setVisibility(View.VISIBLE);
        includeUseinfotopLoginok.setVisibility(View.GONE);

        TextTypeFace_Util.setTextTypeFace(getActivity(), tvUserinfotop101);
        TextTypeFace_Util.setTextTypeFace(getActivity(), tvUserinfotop102);
        TextTypeFace_Util.setTextTypeFace(getActivity(), tvUserinfotop103);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts, so coming back from another screen refreshes both
        // the header and the server data.
        super.onStart();
        getReadSharedPreferences();
        getClientByToken();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_userinfotop_01:
                /*拦截未登录测试拦截登录成功后重启*/
                Bundle bun = new Bundle();
                // Hands the login check to LoginInterceptor with the class name of the activity to
                // continue to and an empty bundle.
                LoginInterceptor.interceptor(getActivity(), "com.ralledex.zrf.ls_store.FirstActivity", bun);
                break;
            case R.id.ll_logook:
                intent = new Intent(getActivity(), UserinfoBalanceActivity.class);
                // Opened for a result so the REQUEST_EDITUSERINFO branch can switch the header
                // when that screen returns.
                startActivityForResult(intent, REQUEST_EDITUSERINFO);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // On result 1 the logged-in header is shown and the stored data is read again; any
                // other result leaves the header as it is.
                if (resultCode == REQUEST_LOGIN) {
                    includeUseinfotop1.setVisibility(View.GONE);
                    includeUseinfotopLoginok.setVisibility(View.VISIBLE);
                    getReadSharedPreferences();
                }
                break;
            case REQUEST_EDITUSERINFO:
                // Result 1 switches to the logged-out header and result 2 to the logged-in one;
                // other results change nothing.
                if (resultCode == REQUEST_LOGIN) {
                    includeUseinfotop1.setVisibility(View.VISIBLE);
                    includeUseinfotopLoginok.setVisibility(View.GONE);
                } else if (resultCode == REQUEST_EDITUSERINFO) {
                    includeUseinfotop1.setVisibility(View.GONE);
                    includeUseinfotopLoginok.setVisibility(View.VISIBLE);
                    getReadSharedPreferences();
                }
                break;
            case REQUEST_BUSINESS:
                if (resultCode == REQUEST_LOGIN) {
                    // Only result 1 refreshes row 3 with the business name now stored and then
                    // redraws the list.
                    String businessName = GetReadSharePreferences.readBusiness(getActivity()).getName();
                    adapter.getItem(3).setInfo(businessName);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Each position opens the screen for the row at that index in setListener; position 5, the
        // version row, opens the QR code screen, and positions past 6 do nothing.
        switch (position) {
            case 0:
                intent = new Intent(getActivity(), SkinManageActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(getActivity(), OrderActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getActivity(), UserInfoBalance_AddressEditActivity.class);
                // Tells the address screen which screen opened it.
                intent.putExtra("activityTag", "MyFragment");
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getActivity(), BusinessActivity.class);
                // Started for a result so the REQUEST_BUSINESS branch can refresh the business
                // row.
                startActivityForResult(intent, REQUEST_BUSINESS);
                break;
            case 4:
                intent = new Intent(getActivity(), CreateBackActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(getActivity(), UserinfoBalance_myQrcodeActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(getActivity(), LuoShiAboutActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A non-empty stored token selects the logged-in header; an empty one selects the logged-out
     * header and resets the three score fields to 0. The stored token must not be null, since
     * equals is called on it.
     */
    void getReadSharedPreferences() {
        MobileLoginModel.ClientBean cb = GetReadSharePreferences.getReadSharedPreferences(getActivity());
        if (!cb.getToken().equals("")) {
            includeUseinfotop1.setVisibility(View.GONE);
            includeUseinfotopLoginok.setVisibility(View.VISIBLE);
        } else {
            includeUseinfotop1.setVisibility(View.VISIBLE);
            includeUseinfotopLoginok.setVisibility(View.GONE);
            TextViewDisplayUtils.display(tvUserinfotop101, "0");
            TextViewDisplayUtils.display(tvUserinfotop102, "0");
            TextViewDisplayUtils.display(tvUserinfotop103, "0");
        }
    }

    private void getClientByToken() {
        if (GetReadSharePreferences.getReadSharedPreferences(getActivity()).getToken().equals("")) {
            // Without a stored token no request is made, and a dialog offering login is shown
            // instead.
            ActivityTool.showLoginIntentActivityDialog(getActivity(), "com.ralledex.zrf.ls_store.FirstActivity", "MyFragment");
        } else {
            // The request sends App.TOKEN, not the token just read from preferences. Retrofit's
            // enqueue runs the call off the main thread and, on Android, delivers the callbacks on
            // the main thread, so views are set directly.
            mEngine.getClientByToken(App.TOKEN).enqueue(new Callback<MobileLoginModel>() {
                @Override
                public void onResponse(Call<MobileLoginModel> call, Response<MobileLoginModel> response) {
                    // A 403 shows the error dialog, a 200 carries either an error message or the
                    // client, and any other code shows a generic error toast.
                    int rc = response.code();
                    if (rc == 403) {
                        ActivityTool.showError403IntentActivityDialog(getActivity());
                    } else if (rc == 200) {
                        MobileLoginModel mlm = response.body();
                        String error = mlm.getError();
                        // A non-null error in a 200 body is shown as a toast, and the views are
                        // left unchanged.
                        if (error != null) {
                            showToast("" + error);
                        } else {
                            // If an exception occurs while filling the views, the update ends
                            // silently and the later steps, including the preference write, are
                            // skipped.
                            try {
                                MobileLoginModel.ClientBean cb = mlm.getClient();
                                if (cb != null) {
                                    TextViewDisplayUtils.display(tvUserinfotop101, "" + cb.getBeau_total_score());
                                    TextViewDisplayUtils.display(tvUserinfotop102, "" + cb.getBeau_total_score());
                                    TextViewDisplayUtils.display(tvUserinfotop103, "" + cb.getBeau_new_score());
                                    TextViewDisplayUtils.display(tvLogookUserinfotop01, "" + cb.getName());
                                    TextViewDisplayUtils.display(tvLogookUserinfotop02, "" + cb.getTypeName());
                                    // The photo loads only when a non-empty path is present; the
                                    // path is appended to a fixed base address and the image is
                                    // drawn as a circle.
                                    if (cb.getPhoto() != null && !cb.getPhoto().equals("")) {
                                        GlideUtils.LoadImageFromNetCircle(getActivity(), "http://images.example:9919/client" + cb.getPhoto(), ivLogookLogo1);
                                    }
                                    // Clearing before writing replaces the stored client with the
                                    // fresh one, which later getReadSharedPreferences calls read.
                                    GetReadSharePreferences.clearReadRefrence(getActivity());
                                    GetReadSharePreferences.WriteSharedPreferences(getActivity(), cb);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // getResources needs the fragment to be attached, and the reply can arrive
                        // after the fragment has been detached.
                        if (isAdded()) {
                            ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                        }
                    }
                }

                @Override
                public void onFailure(Call<MobileLoginModel> call, Throwable t) {
                    // A failed call shows the same generic message, with the same attachment
                    // check.
                    if (isAdded()) {
                        ToastUtil.show("" + getResources().getString(R.string.app_qjcwl));
                    }
                }
            });
        }
    }
}

/*
 * Lists the user's saved addresses from the server and lets the user add, edit, delete or set one
 * as default through the cb_mr checkbox. The activityTag extra picks the mode: when it is anything
 * other than "MyFragment", tapping a row returns that address to the caller with
 * RESULTCODE_CONFIRMORDER and closes. getData drives the LoadingLayout through Loading, Success,
 * Empty and Error and refills the adapter; delete, set-default and a confirmed add or edit screen
 * each lead back to getData so the list follows the server. The back key and the left icon both go
 * through a confirmation dialog before finishing.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jakewharton.rxbinding.view.RxView;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.JD_address.AddAddressActivity;
import com.ralledex.zrf.adapter.Address_lv_adapter;
import com.ralledex.zrf.model.AddressListModel;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.model.ResultInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class UserInfoBalance_AddressEditActivity extends BaseActivity implements BGAOnItemChildClickListener {
    /**
     * REQUEST_ADDADDRESS and REQUEST_UPDATEADDRESS tell onActivityResult whether the add or the
     * edit screen is returning.
     */
    public static final int REQUEST_ADDADDRESS = 1;
    public static final int REQUEST_UPDATEADDRESS = 2;
    /**
     * Used both as the result this screen returns when a row is picked and as the code the add or
     * edit screen must return to trigger a refresh.
     */
    public static final int RESULTCODE_CONFIRMORDER = 1;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;
    @BindView(R.id.data)
    ListView data;
    @BindView(R.id.loading)
    LoadingLayout loading;


    /**
     * Static and shared across instances; nothing in this class adds to it, and it only seeds the
     * adapter before getData's response arrives.
     */
    private static ArrayList<OrderModel.OrderBean.AddressListBean> list = new ArrayList<OrderModel.OrderBean.AddressListBean>();
    private Address_lv_adapter adapter;
    /**
     * Read from the launching intent in setListener and compared in the row-click listener.
     */
    private String activityTag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addressedit);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // Callers must start this screen with an extras bundle; if the "activityTag" key is
        // absent, activityTag is null.
        activityTag = getIntent().getExtras().getString("activityTag");
        llFb.setVisibility(View.GONE);
        tvTitle.setText("地址管理");
        btBottomzf01.setText("新增地址");
        adapter = new Address_lv_adapter(UserInfoBalance_AddressEditActivity.this);
        data.setAdapter(adapter);
        adapter.setData(list);
        ivLeft.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
        data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the "MyFragment" tag, tapping a row does nothing; any other tag makes this
                // screen an address picker.
                if (!activityTag.equals("MyFragment")) {
                    Intent intent = new Intent();
                    // The bean is passed as Serializable, so AddressListBean must be serializable
                    // for the extra to be stored.
                    intent.putExtra("bean", (Serializable) adapter.getItem(position));
                    setResult(RESULTCODE_CONFIRMORDER, intent);
                    finish();
                }

            }
        });
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });

        // throttleFirst lets only the first click in each two-second window through, so a quick
        // double tap opens the add screen once.
        RxView.clicks(btBottomzf01)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent1 = new Intent(UserInfoBalance_AddressEditActivity.this, AddAddressActivity.class);
                        // An empty bean together with tag 0 puts AddAddressActivity in add mode;
                        // the edit path sends tag 1 with the existing bean.
                        OrderModel.OrderBean.AddressListBean addressListBean = new OrderModel.OrderBean.AddressListBean();
                        intent1.putExtra("addressbean", addressListBean);
                        intent1.putExtra("tag", 0);
                        startActivityForResult(intent1, REQUEST_ADDADDRESS);
                    }
                });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                showQuick();
                break;
        }
    }

    public void getData() {
        // With an empty stored token no request is made; the login dialog opens, and Success is
        // set so the loading indicator does not stay up.
        if (GetReadSharePreferences.getReadSharedPreferences(UserInfoBalance_AddressEditActivity.this).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(UserInfoBalance_AddressEditActivity.this, "com.ralledex.zrf.ls_store.UserInfoBalance_AddressEditActivity");
            loading.setStatus(LoadingLayout.Success);
        } else {
            loading.setStatus(LoadingLayout.Loading);
            // The request sends App.TOKEN, not the token read from shared preferences in the check
            // above.
            mEngine.getAddressList(App.TOKEN).enqueue(new Callback<AddressListModel>() {
                @Override
                public void onResponse(Call<AddressListModel> call, Response<AddressListModel> response) {
                    int code = response.code();
                    loading.setStatus(LoadingLayout.Success);
                    // A 403 opens the dialog from ActivityTool, passing this activity's class
                    // name.
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(UserInfoBalance_AddressEditActivity.this, "com.ralledex.zrf.ls_store.UserInfoBalance_AddressEditActivity");
                    } else if (code == 200) {
                        // A body error is shown as a toast and the list is emptied.
                        if (response.body().getError() != null) {
                            showToast(response.body().getError());
                            adapter.clear();
                        } else {
                            // With exactly one address it is set as default with isFirst true;
                            // that call does not run getData again on success, which avoids an
                            // endless fetch and set loop.
                            if (response.body().getAddressList().size() > 0) {
                                adapter.setData(response.body().getAddressList());
                                if (response.body().getAddressList().size() == 1) {
                                    getSetMrAddress(true, response.body().getAddressList().get(0).getId());
                                }
                            } else {
                                // An empty list switches the layout to its Empty state instead of
                                // showing rows.
                                loading.setStatus(LoadingLayout.Empty);
                            }

                        }
                    } else {
                        // Any other HTTP code, for example 500, shows the Error state, whose
                        // reload listener calls getData again.
                        loading.setStatus(LoadingLayout.Error);
                    }
                }

                @Override
                public void onFailure(Call<AddressListModel> call, Throwable t) {
                    loading.setStatus(LoadingLayout.Error);
                }
            });
        }
    }


    @Override
    public void onItemChildClick(ViewGroup parent, View childView, final int position) {
        switch (childView.getId()) {
            case R.id.cb_mr:
                // isFirst false makes a successful call refresh the list so the new default shows.
                getSetMrAddress(false, adapter.getItem(position).getId());
                break;
            case R.id.tv_addressedit_04:
                Intent intent = new Intent(UserInfoBalance_AddressEditActivity.this, AddAddressActivity.class);
                intent.putExtra("tag", 1);
                // Tag 1 with the row's bean opens AddAddressActivity in edit mode.
                intent.putExtra("addressbean", adapter.getItem(position));
                startActivityForResult(intent, REQUEST_UPDATEADDRESS);
                break;
            case R.id.tv_addressedit_05:
                new SweetAlertDialog(UserInfoBalance_AddressEditActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("删除地址")
                        .setContentText(getResources().getString(R.string.app_scdz) + "")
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
                                // The id is read from the adapter when the user confirms, then
                                // sent to the server for deletion.
                                getDelClientAddress(adapter.getItem(position).getId());
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULTCODE_CONFIRMORDER triggers a reload; any other result, such as a cancel,
        // leaves the list as it is.
        switch (requestCode) {
            case REQUEST_ADDADDRESS:
                if (resultCode == RESULTCODE_CONFIRMORDER) {
                    getData();
                }
                break;
            case REQUEST_UPDATEADDRESS:
                if (resultCode == RESULTCODE_CONFIRMORDER) {
                    getData();
                }
                break;
        }
    }

    /**
     * Sends the id as a string. A 403 opens the login dialog, a 200 with an error shows it as a
     * toast, a 200 with info reloads the list, and every other code or a failure shows the
     * app_qjcwl message.
     */
    private void getDelClientAddress(int id) {
        mEngine.getDelClientAddress(App.TOKEN, id + "").enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showLoginIntentActivityDialog(UserInfoBalance_AddressEditActivity.this, "com.ralledex.zrf.ls_store.UserInfoBalance_AddressEditActivity");
                } else if (code == 200) {
                    String error = response.body().getError();
                    if (error != null) {
                        showToast(error);
                    } else {
                        String info = response.body().getInfo();
                        if (info != null) {
                            getData();
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    /**
     * isFirst marks the automatic call made when only one address exists; it stops the success
     * branch from calling getData.
     */
    private void getSetMrAddress(final boolean isFirst, int id) {
        mEngine.getSetMrAddress(App.TOKEN, id).enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showLoginIntentActivityDialog(UserInfoBalance_AddressEditActivity.this, "com.ralledex.zrf.ls_store.UserInfoBalance_AddressEditActivity");
                } else if (code == 200) {
                    String error = response.body().getError();
                    if (error != null) {
                        showToast(error);
                    } else {
                        String info = response.body().getInfo();
                        // Reloads only after a user-chosen default, because the automatic case was
                        // started from inside getData.
                        if (info != null && isFirst == false) {
                            getData();
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the same exit confirmation as the left icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuick();
        }
        return false;
    }

    /**
     * Exit confirmation: confirm dismisses the dialog and finishes the activity, while cancel only
     * dismisses it.
     */
    private void showQuick() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("退出")
                .setContentText(getResources().getString(R.string.app_tcccbj) + "")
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
                        finish();
                    }
                })
                .show();
    }

}

/*
 * Shows the profile of one staff member, fetched from the server by the integer id passed in the
 * launch intent. setListener reads the id and type extras, wires the collapse checkboxes and the
 * reload action, and attaches the service-time grid adapter, all of which getData relies on.
 * getData puts the loading layout into its loading state, enqueues the request and, on a usable
 * body, fills the header views and hands the service-time list to the adapter. Tapping the phone
 * text asks for call permission before dialling, and the two checkboxes fold or unfold the
 * description and the time grid.
 */
package com.ralledex.zrf.ls_store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.adapter.ServiceTimeGVAdapter;
import com.ralledex.zrf.custormerview.MyGridView;
import com.ralledex.zrf.flexboxlayout.CreateServiceTimeFlexItem;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.util.GlideUtils;
import com.ralledex.zrf.util.PermissionUtil;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalonBeauticianInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CreateServiceTimeFlexItem.OnPopViewClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top1)
    LinearLayout llTop1;
    @BindView(R.id.iv_usericon)
    ImageView ivUsericon;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_userlevel)
    TextView tvUserlevel;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.cb_open1)
    CheckBox cbOpen1;
    @BindView(R.id.gv_time)
    MyGridView gvTime;
    @BindView(R.id.cb_open2)
    CheckBox cbOpen2;
    @BindView(R.id.fbl_servicetime)
    FlexboxLayout fblServicetime;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Staff id sent to the server by getData; it is set from the intent in setListener, before the
     * first request.
     */
    private int id;
    /**
     * Intent extra that picks the title: "2" gives one title string, and any other value,
     * including null, gives the other.
     */
    private String type;
    /**
     * Created in setListener with the boolean flag true; getData later replaces its rows with the
     * server's time list.
     */
    private ServiceTimeGVAdapter serviceTimeGVAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_beauticiandetail);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // getInt yields 0 when the "id" key is absent, so a missing extra sends a request for id
        // 0.
        id = getIntent().getExtras().getInt("id");
        type = getIntent().getStringExtra("type");
        tvTitle.setText("2".equals(type) ? "艾灸师" : "美容师");
        ivLeft.setOnClickListener(this);
        // This block stays hidden on this screen; nothing in this class makes it visible again.
        llFb.setVisibility(View.GONE);
        cbOpen1.setOnCheckedChangeListener(this);
        cbOpen2.setOnCheckedChangeListener(this);
        serviceTimeGVAdapter = new ServiceTimeGVAdapter(this, true);
        gvTime.setAdapter(serviceTimeGVAdapter);

        // The error state of the loading layout offers a retry, which simply repeats the whole
        // request.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getData() {
        loading.setStatus(LoadingLayout.Loading);
        // The request is asynchronous, so the views below are filled only when the callback runs,
        // not when getData returns.
        mEngine.getShowBeauticianl(id).enqueue(new Callback<BeauticianDetailModel>() {
            @Override
            public void onResponse(Call<BeauticianDetailModel> call, Response<BeauticianDetailModel> response) {
                // Success is set before the status code is checked, so a non-200 reply briefly
                // shows success and is then switched to Error below.
                loading.setStatus(LoadingLayout.Success);
                if (response.code() == 200) {
                    // A server error message takes priority: it is shown as a toast and no view is
                    // filled, even if staff data is also present.
                    if (response.body().getError() != null) {
                        ToastUtil.show(response.body().getError());

                    } else if (response.body().getBeauticianl() != null) {
                        final BeauticianDetailModel.BeauticianlBean beauticianl = response.body().getBeauticianl();
                        TextViewDisplayUtils.display(tvName, beauticianl.getName());
                        TextViewDisplayUtils.display(tvUserlevel, beauticianl.getJobTitle());
                        // The age gets a fixed text suffix, so an age of 25 is shown as "25"
                        // followed by that suffix.
                        TextViewDisplayUtils.display(tvAge, beauticianl.getAge() + "岁");
                        // Adding an empty string turns the value into text, so a null profile or
                        // phone is shown as the word "null".
                        TextViewDisplayUtils.display(tvDesc, beauticianl.getProfile() + "");
                        TextViewDisplayUtils.display(tvPhone, beauticianl.getPhone() + "");
                        // A sex value of 1 selects the man icon, and every other value, including
                        // 0, selects the woman icon.
                        if (beauticianl.getSex() == 1) {
                            ivSex.setBackground(getResources().getDrawable(R.mipmap.icon_man));
                        } else {
                            ivSex.setBackground(getResources().getDrawable(R.mipmap.icon_woman));
                        }
                        // The photo field is a file name appended to a fixed image base path; with
                        // no name, a bundled default picture is shown instead.
                        if (beauticianl.getPhoto() != null) {
                            GlideUtils.LoadImageFromNetRoundRect(getApplicationContext(), "http://images.example:9919/beau_head/" + beauticianl.getPhoto(), ivUsericon);
                        } else {
                            Glide.with(getApplicationContext()).load(R.mipmap.bg_user_default).into(ivUsericon);
                        }
                        Log.i("salonapp", "phone: " + tvPhone.getText().toString());
                        // The listener is set again on each successful load, and it reads the
                        // phone text at tap time, so it always dials the number shown last.
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty text means there is no number to dial, so no permission
                                // prompt is shown.
                                if (tvPhone.getText().length() != 0) {
                                    PermissionUtil.requestCallPhone(SalonBeauticianInfoActivity.this, new PermissionUtil.PermissionListener() {
                                        @SuppressLint("MissingPermission")
                                        @Override
                                        public void accept() {
                                            // ACTION_CALL dials straight away rather than opening
                                            // the dialler, which is why call permission is
                                            // requested first.
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + tvPhone.getText().toString());
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    });
                                }

                            }
                        });

                        List<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> serverTimeList = beauticianl.getServerTimeList();
                        // The adapter receives the list as returned, and the grid redraws from it.
                        serviceTimeGVAdapter.setData(serverTimeList);


                    }


                } else {
                    // Any status other than 200, for example 404 or 500, leaves the screen in the
                    // error state with its retry.
                    loading.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onFailure(Call<BeauticianDetailModel> call, Throwable t) {
                // Network or parsing failures end in the same error state as a bad status code.
                loading.setStatus(LoadingLayout.Error);

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        /** 折叠和展开的一些处理
         */
        switch (buttonView.getId()) {
            case R.id.cb_open1:
                // Checking folds the section: for example, checking the second box hides the time
                // grid, and unchecking it shows the grid again.
                if (isChecked) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cb_open2:
                if (isChecked) {
                   gvTime.setVisibility(View.GONE);
                } else {
                   gvTime.setVisibility(View.VISIBLE);
                }
                break;


        }

    }

    @Override
    public void onPopViewClick(View v, String time) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the account settings menu from a fixed four-item list and opens a screen for the tapped
 * row. The bottom button logs out: it clears the stored preferences through
 * GetReadSharePreferences, returns result code 1 to the caller and closes. Views are bound in
 * initView and configured in setListener; processLogic has nothing to load.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralledex.zrf.adapter.UserBalance_lv_adapter;
import com.ralledex.zrf.model.UserInfoSeting_Model;

import java.util.ArrayList;

public class UserinfoBalanceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Static and filled once by the static block; the order of rows here sets the positions that
     * onItemClick switches on.
     */
    private static ArrayList<UserInfoSeting_Model> list = new ArrayList<UserInfoSeting_Model>();

    static {
        UserInfoSeting_Model tx = new UserInfoSeting_Model("头像");
        UserInfoSeting_Model wdxx = new UserInfoSeting_Model("我的信息");
        UserInfoSeting_Model wdewm = new UserInfoSeting_Model("分享App");
        UserInfoSeting_Model ygmm = new UserInfoSeting_Model("修改密码");
        list.add(tx);
        list.add(wdxx);
        list.add(wdewm);
        list.add(ygmm);
    }

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.data)
    ListView data;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;

    private UserBalance_lv_adapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userbalance);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        adapter = new UserBalance_lv_adapter(UserinfoBalanceActivity.this);
        data.setAdapter(adapter);
        adapter.setData(list);
        tvTitle.setText("我的账户");
        btBottomzf01.setText("新增地址");
        ivLeft.setOnClickListener(this);
        llFb.setVisibility(View.GONE);
        data.setOnItemClickListener(this);
        // This text replaces the label set a few lines above, so the button shows the logout
        // label.
        btBottomzf01.setText("退出当前账号");
        btBottomzf01.setOnClickListener(this);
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
            case R.id.bt_bottomzf_01:
                // Clears the stored preferences, then sends result code 1 before finishing so the
                // caller can tell a logout happened, unlike a plain exit through the left icon.
                GetReadSharePreferences.clearReadRefrence(this);
                setResult(1);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the static list; row 0 has no case, so tapping it does
        // nothing.
        switch (position) {
            case 1:
                Intent intent = new Intent(UserinfoBalanceActivity.this, UserinfoBalanceMyinfoActivity.class);
                startActivity(intent);
                break;
            case 2:
                Intent intent03 = new Intent(this, UserinfoBalance_myQrcodeActivity.class);
                startActivity(intent03);
                break;
            case 4:
                Intent intent2 = new Intent(UserinfoBalanceActivity.this, UserinfoBalance_bindmobileActivity.class);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(UserinfoBalanceActivity.this, UserinfoBalance_change_pwd_Activity.class);
                startActivity(intent3);
                break;
        }
    }
}

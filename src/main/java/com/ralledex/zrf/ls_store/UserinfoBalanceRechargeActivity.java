/*
 * Shows the balance recharge screen: a ListView filled from a fixed, statically built list of four
 * rows, with a title, a "充值" button label and a back arrow that finishes the activity. The rows
 * are handed to UserBalanceRecharge_lv_adapter in setListener, one of the hooks this class
 * overrides from BaseActivity.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralledex.zrf.adapter.UserBalanceRecharge_lv_adapter;
import com.ralledex.zrf.model.UserInfoBalanceRecharge_Model;

import java.util.ArrayList;

/**
 *用户余额充值界面
 */
public class UserinfoBalanceRechargeActivity  extends BaseActivity {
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
    /**
     * Static, so it is built once per class load and shared by every instance of this screen. The
     * same list object goes to each new adapter.
     */
    private static ArrayList<UserInfoBalanceRecharge_Model> list = new ArrayList<>();
    private UserBalanceRecharge_lv_adapter adapter;

    static {
        // Each model pairs a label with value text; only the balance row carries a value, a fixed
        // "￥800" string.
        UserInfoBalanceRecharge_Model model = new UserInfoBalanceRecharge_Model("当前余额", "￥800");
        UserInfoBalanceRecharge_Model model1 = new UserInfoBalanceRecharge_Model("使用充值卡充值", "");
        UserInfoBalanceRecharge_Model model2 = new UserInfoBalanceRecharge_Model("微信", "");
        UserInfoBalanceRecharge_Model model3 = new UserInfoBalanceRecharge_Model("支付宝", "");
        list.add(model);
        list.add(model1);
        list.add(model2);
        list.add(model3);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userbalance);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // The adapter is attached to the ListView first and then given the rows.
        adapter = new UserBalanceRecharge_lv_adapter(this);
        data.setAdapter(adapter);

        adapter.setData(list);

        // Back arrow clicks go to this activity's onClick, which finishes the screen.
        ivLeft.setOnClickListener(this);
        btBottomzf01.setText("充值");
        tvTitle.setText("余额充值");
        llFb.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields again after super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}

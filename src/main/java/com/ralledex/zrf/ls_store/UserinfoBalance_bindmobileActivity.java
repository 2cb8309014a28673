/*
 * Shows the phone-binding screen: it inflates activity_userinfobalance_bindtel, binds its views,
 * sets the title and bottom button text, hides llFb, and sends clicks on the back arrow and the
 * bottom button to onClick. Pressing the button only makes a hidden image visible, and no data is
 * sent anywhere.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class UserinfoBalance_bindmobileActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.tv_login_01)
    TextView tvLogin01;
    @BindView(R.id.tv_login_02)
    TextView tvLogin02;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    @BindView(R.id.iv_userinfobalance_bindtel_01)
    ImageView ivUserinfobalanceBindtel01;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfobalance_bindtel);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("绑定手机");
        btBottomzf01.setText("绑定手机");
        btBottomzf01.setOnClickListener(this);
        llFb.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * The back arrow closes the screen. The bottom button reveals ivUserinfobalanceBindtel01 and
     * leaves it shown, so repeated taps change nothing more.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.bt_bottomzf_01:
                ivUserinfobalanceBindtel01.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

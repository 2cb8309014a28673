/*
 * Static about screen: it sets the title, hides the ll_fb container and closes when the left icon
 * is tapped.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class LuoShiAboutActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("关于示例商城");
        ivLeft.setOnClickListener(this);
        llFb.setVisibility(View.GONE);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * iv_left is the only view given this listener, so only that id is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}

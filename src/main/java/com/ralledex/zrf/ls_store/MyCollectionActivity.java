/*
 * Collection screen that inflates activity_mycollection and binds the title bar views, a
 * right-side text and an expandable list. setListener, processLogic and onClick contain no logic,
 * so the screen shows only what the layout itself defines.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralledex.zrf.custormerview.MyExpandListView;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.lv_myorder)
    MyExpandListView lvMyorder;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    /**
     * Binding is repeated after super.onCreate returns, so the fields refer to views of the
     * content view set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

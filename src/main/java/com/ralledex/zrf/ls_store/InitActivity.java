/*
 * Launch routing screen. On the first run it opens Welcome1Activity, sets App.SKIP_WELCOME and
 * reads the stored preferences; after that it goes straight to FirstActivity. In both cases it
 * finishes itself so it does not stay on the back stack.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralledex.zrf.App;

public class InitActivity extends BaseActivity{


    @Override
    protected void initView(Bundle savedInstanceState) {
        if (App.SKIP_WELCOME) {
            Intent intent1 = new Intent(this, FirstActivity.class);
            // SINGLE_TOP together with CLEAR_TOP reuses an existing FirstActivity and removes the
            // activities above it, instead of stacking a new copy.
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);//跳到首页
            finish();
        } else {
            Intent intent1 = new Intent(this, Welcome1Activity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);//第一次跳到引导页
            App.SKIP_WELCOME = true;  //修改状态
            GetReadSharePreferences.getReadSharedPreferences(this);
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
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
}

/*
 * Hosts the store's main screen, where a five-button radio bar switches which of five tab
 * fragments is shown in one container. Each tab fragment is created on its first visit and then
 * kept, so a switch only hides the others and shows it; position starts at 2, so the third tab
 * opens first. onNewIntent can pick a tab from a "tag" extra, and onResume refreshes the cart
 * badge from stored preferences and starts an update check. A local receiver is registered in
 * initView and unregistered in onDestroy to take push-message broadcasts, and the back key needs
 * two presses within two seconds to exit.
 */
package com.ralledex.zrf.ls_store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;
import cn.jpush.android.api.JPushInterface;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.ralledex.zrf.App;
import com.ralledex.zrf.ls_store.fragment.HomeFragment;
import com.ralledex.zrf.ls_store.fragment.MyFragment;
import com.ralledex.zrf.ls_store.fragment.ProductClassificationFragment;
import com.ralledex.zrf.ls_store.fragment.SalonFragment;
import com.ralledex.zrf.ls_store.fragment.ShoppingCartFragment;
import com.ralledex.zrf.ls_store.receiver.ExampleUtil;
import android.support.v4.content.LocalBroadcastManager;
import com.ralledex.zrf.util.DeviceUtil;
import com.ralledex.zrf.util.FileUtilcll;
import com.ralledex.zrf.util.PermissionUtil;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.UpdataUtil;
import com.ralledex.zrf.util.UpdateAppHttpUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店主界面
 */
public class FirstActivity extends BaseActivity {

    private FrameLayout ll_container;
    private RadioGroup rg_main;
    /**
     * Index of the shown tab, 0 to 4, matching rb_01 to rb_05; initListener uses its starting
     * value for the first tab shown.
     */
    private int position = 2;
    private BGABadgeRadioButton rb01, rb02, rb03, rb04, rb05;
    private ArrayList<Fragment> fragments;
    private Fragment tempFragment;
    /**
     * Each tab fragment field stays null until showFragment first adds it; showFragment and
     * hideFragment treat null as not yet added.
     */
    private HomeFragment homeFragment;
    private ProductClassificationFragment productFragment;
    private SalonFragment salonFragment;
    private MyFragment myFragment;
    private ShoppingCartFragment cartFragment;
    //判断极光推送是否运行
    public static boolean isForeground = false;
    //接收极光推送的消息的接收者实例
    private MessageReceiver mMessageReceiver;
    //判断极光推送的消息
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * KEY_MESSAGE and KEY_EXTRAS are the extras MessageReceiver reads from a
     * MESSAGE_RECEIVED_ACTION broadcast.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static String versionInfo;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_first);
        PermissionUtil.requestAllPermissions(this); //一次性申请所以运行时需要动态申请的权限
        PermissionUtil.requestCallInstall(this, null); //安装权限申请
        ll_container = getViewById(R.id.ll_container);
        rg_main = getViewById(R.id.rg_main);
        rb01 = getViewById(R.id.rb_01);
        rb02 = getViewById(R.id.rb_02);
        rb03 = getViewById(R.id.rb_03);
        rb04 = getViewById(R.id.rb_04);
        rb05 = getViewById(R.id.rb_05);
        // After a rotation or a restore the system brings back the tabs it saved; they are dropped,
        // because showFragment adds the tabs' single instances and would leave the copies showing.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) if (f.getId() == R.id.ll_container) restored.remove(f);
            // commitNow applies the removal at once, so it is finished before initListener's
            // showFragment queues its own transaction.
            restored.commitNow();
        }
        initListener();

        // 初始化JPush
        JPushInterface.init(getApplicationContext());
        // 注册广播 接收 推送消息
        registerMessageReceiver();  // used for receive msg
    }

    /**
     * Wires the tab bar and then shows the tab at position; with the starting value 2 this adds
     * the third tab's fragment.
     */
    private void initListener() {
        //设置 radiogroup监听
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a tab index, and an unknown id falls back to 2, the
                // same tab as at start; for example tapping rb_04 sets position 3 and shows the
                // cart tab.
                switch (checkedId) {
                    case R.id.rb_01://首页
                        position = 0;
                        break;
                    case R.id.rb_02://产品分类
                        position = 1;
                        break;
                    case R.id.rb_03:
                        position = 2;
                        break;
                    case R.id.rb_04://购物车
                        position = 3;
                        break;
                    case R.id.rb_05://我的
                        position = 4;
                        break;
                    default:
                        position = 2;
                        break;
                }
                showFragment(position);
            }
        });
        showFragment(position);
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent != null) {
                String tag = intent.getStringExtra("tag");
                if (tag != null) {
                    if (tag.equals("ProductClassificationFragment")) { //产品分类
                        rg_main.check(R.id.rb_02);
                        showFragment(1);
                    } else if (tag.equals("ShoppingCartFragment")) { //购物车界面
                        rg_main.check(R.id.rb_04);
                        showFragment(3);
                    } else if (tag.equals("SalonFragment")) {
                        rg_main.check(R.id.rb_03);
                        showFragment(2);
                    } else if (tag.equals("MyFragment")) { //我的
                        rg_main.check(R.id.rb_05);
                        showFragment(4);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // isForeground is set before super.onResume and cleared before super.onPause, so it is
        // true only while this screen is in front.
        isForeground = true;
        super.onResume();
        // Runs on each resume, so the badge picks up a cart count saved while another screen was
        // open.
        setTextCartCount();
        UpdataUtil.with(this).checkUpdate("https://update.example:9919/mobile/version.json?id=1");
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads "cartCount" from the "cart" preferences; 0, which is also the default when nothing was
     * saved, hides the badge, and any other count is shown as text, so 3 shows "3".
     */
    public void setTextCartCount() {
        int cartCount = GetReadSharePreferences.getCartCountFromReference(activity);
        Log.i("---", "购物车： " + cartCount);
        if (cartCount == 0) {
            rb04.hiddenBadge();
        } else {
            rb04.showTextBadge(cartCount + "");
        }
    }


    /**
     * 双击退出函数
     */
    private long mExitTime; // 记录第一次按下返回键时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!UpdataUtil.with(activity).isShowing()) {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds an update manager that fetches the version file by GET and keeps a downloaded package
     * under the root path from FileUtilcll. It shows the update dialog when parseJson marks an
     * update.
     */
    private void getVersionInfo() {


        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //网络请求工具
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(false)
                //更新地址
                .setUpdateUrl("https://update.example:9919/mobile/version.json?id=1")
                //保存更新包的根目录
                .setTargetPath(FileUtilcll.getRootPath().getAbsolutePath())
                //顶部图片
                .setTopPic(R.mipmap.top_8)
                //主题颜色
                .setThemeColor(0xff034ea0)
                .build()
                //检测
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject jsonObject1 = jsonObject.optJSONObject("version");

                            String version = jsonObject1.optString("version");
                            int must_update = jsonObject1.optInt("must_update");
                            String new_version_info = jsonObject1.optString("new_version_info");
                            new_version_info = TextViewDisplayUtils.notNull(new_version_info);
                            // The server's version string is also stored in App.versionInfo, even
                            // when it is not newer than the installed one.
                            App.versionInfo = version;
                            String url = jsonObject1.optString("url");
                            float currentVersion = Float.parseFloat(DeviceUtil.getVersionName(FirstActivity.this));
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(Float.parseFloat(version) > currentVersion ? "Yes" : "No")
                                    //（必须）新版本号，
                                    .setNewVersion(version)
                                    //（必须）下载地址
                                    .setApkFileUrl(url)
                                    //（必须）更新内容
                                    .setUpdateLog(new_version_info)
                                    //是否强制更新
                                    .setConstraint(must_update == 0 ? false : true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Called for a bean whose update flag parseJson set to "Yes", and shows
                        // the library's update dialog for it.
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }


    /**
     * Listens on the local broadcast bus only, for MESSAGE_RECEIVED_ACTION; the receiver is kept
     * in mMessageReceiver so that onDestroy unregisters the same instance.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {

            }
        }
    }

    private void setCostomMsg(String msg) {

    }

    /**
     * 显示需要的fragment
     */
    private void showFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //1.先隐藏其他的
        hideFragment(transaction);
        //2.再显示需要的
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    // getInstance is called only on the first visit, and later visits reuse the
                    // stored field.
                    homeFragment = HomeFragment.getInstance();
                    //如果没有则添加到事务中
                    transaction.add(R.id.ll_container, homeFragment);
                } else {
                    //如果添加到过事务，就可以直接显示
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (productFragment == null) {
                    productFragment = ProductClassificationFragment.getInstance();
                    transaction.add(R.id.ll_container, productFragment);
                } else {
                    transaction.show(productFragment);
                }
                break;
            case 2:
                if (salonFragment == null) {
                    salonFragment = SalonFragment.getInstance();
                    transaction.add(R.id.ll_container, salonFragment);
                } else {
                    transaction.show(salonFragment);
                }
                break;
            case 3:
                if (cartFragment == null) {
                    cartFragment = ShoppingCartFragment.getInstance();
                    transaction.add(R.id.ll_container, cartFragment);
                } else {
                    transaction.show(cartFragment);
                }
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = MyFragment.getInstance();
                    transaction.add(R.id.ll_container, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Hides each tab fragment already created; null fields are skipped because they were never
     * added.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (productFragment != null) {
            transaction.hide(productFragment);
        }
        if (salonFragment != null) {
            transaction.hide(salonFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }

    }

}

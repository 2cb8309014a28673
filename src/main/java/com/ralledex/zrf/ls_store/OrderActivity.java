/*
 * Shows three order tabs in the fl_order container and switches between them with a RadioGroup.
 * The first time a tab is picked, its fragment is created and added. After that, switching hides
 * the current tab and shows the stored instance, so each tab keeps its state. processLogic checks
 * the first radio button, and the resulting change event shows tab 0 through the listener that
 * setListener installs. onNewIntent reloads the list fragments nested inside one tab, chosen by
 * the intent's "tag" extra.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.fragment.GodRushOrderFragment;
import com.ralledex.zrf.ls_store.fragment.GodRushOrderListFragment;
import com.ralledex.zrf.ls_store.fragment.LsSalonFragment;
import com.ralledex.zrf.ls_store.fragment.LsStoreFragment;
import com.ralledex.zrf.ls_store.fragment.MyOrderListFragment;
import com.ralledex.zrf.ls_store.salon.SalonOrderListFragment;

/**
 * 我的订单：商城订单 / 美容院订单 / 神抢手订单
 */
public class OrderActivity extends BaseActivity {
    private RadioGroup rgOrder;
    /** 商城订单、美容院订单、神抢手订单, in the order of the three radio buttons. */
    private Fragment[] fragments = new Fragment[3];
    /**
     * A value of -1 means no tab is shown yet, so the first showFragment call has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        rgOrder = getViewById(R.id.rg_order);
    }

    @Override
    protected void setListener() {
        ((TextView) getViewById(R.id.tv_title)).setText("我的订单");
        getViewById(R.id.iv_left).setOnClickListener(this);
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the displayed tab unchanged.
                if (checkedId == R.id.rb_order_01) {
                    showFragment(0);
                } else if (checkedId == R.id.rb_order_02) {
                    showFragment(1);
                } else if (checkedId == R.id.rb_order_03) {
                    showFragment(2);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Checking a button from code fires onCheckedChanged, which calls showFragment(0). This
        // only works if the listener is already installed.
        rgOrder.check(R.id.rb_order_01);
    }

    private void showFragment(int position) {
        // Picking the tab that is already shown does nothing, which also avoids hiding and showing
        // the same fragment.
        if (position == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old tab is hidden rather than removed, so it and its child fragments stay alive.
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[position] == null) {
            // Fragments are created lazily. For example, if tab 2 is picked first, only
            // GodRushOrderFragment exists and slots 0 and 1 stay null.
            fragments[position] = position == 0 ? new LsStoreFragment()
                    : position == 1 ? new LsSalonFragment() : new GodRushOrderFragment();
            transaction.add(R.id.fl_order, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, in which case the switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        current = position;
        // Every child of rgOrder is cast to TextView, so the group may contain only TextView
        // subclasses. The selected tab gets #E32060 and the rest get #666666.
        for (int i = 0; i < rgOrder.getChildCount(); i++) {
            ((TextView) rgOrder.getChildAt(i)).setTextColor(Color.parseColor(i == position ? "#E32060" : "#666666"));
        }
    }

    /**
     * Back from login: the "tag" extra names the list fragment that asked for it; its lists reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Without a "tag" extra the method returns and nothing reloads.
        super.onNewIntent(intent);
        String tag = intent.getStringExtra("tag");
        if (tag == null) return;
        // Maps the tag to a tab. For example, "SalonOrderListFragment" gives 1, and any unknown
        // tag gives -1 and stops at the next check.
        int position = tag.equals("MyOrderListFragment") ? 0 : tag.equals("SalonOrderListFragment") ? 1
                : tag.equals("GodRushOrderListFragment") ? 2 : -1;
        // Skips tabs that were never opened or are not attached, since they have no child lists to
        // reload.
        if (position < 0 || fragments[position] == null || !fragments[position].isAdded()) return;
        // Only children of the three list types get getData called. Any other child fragment is
        // ignored.
        for (Fragment f : fragments[position].getChildFragmentManager().getFragments()) {
            if (f instanceof MyOrderListFragment) ((MyOrderListFragment) f).getData();
            else if (f instanceof SalonOrderListFragment) ((SalonOrderListFragment) f).getData();
            else if (f instanceof GodRushOrderListFragment) ((GodRushOrderListFragment) f).getData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}

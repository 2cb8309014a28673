/*
 * Shows the user's orders as three swipeable pages under a tab strip. setListener connects a pager
 * adapter to the shared fragments list and builds the tab indicator. It then fills that list with
 * one MyOrderListFragment per entry of TITLES_state, giving each fragment that value as its
 * "state" argument. The adapter reads pages from the same list object, so refilling the list and
 * calling notifyDataSetChanged is enough to replace the pages. ViewPagerHelper keeps the tab strip
 * and the pager in step, and onNewIntent can ask the first page to reload its data.
 */
package com.ralledex.zrf.ls_store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralledex.zrf.custormerview.RotatImageView;
import com.ralledex.zrf.ls_store.fragment.MyOrderListFragment;
import com.ralledex.zrf.magicindicatorutil.ext.titles.ScaleTransitionPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 订单
 */

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.id_rotat_imageView)
    RotatImageView idRotatImageView;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    //构造适配器
    private FragmentPagerAdapter mAdapter;
    // fragment list
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Matched to TITLES_state by index: page i shows TITLES[i], and its fragment gets
     * TITLES_state[i] as "state". Both arrays must therefore keep the same length and order.
     */
    private String[] TITLES = {"全部", "已完成", "未完成"};
    /**
     * These values only reach the fragments; the adapter's page count comes from TITLES, not from
     * this array or the list.
     */
    private Integer[] TITLES_state = {0, 1, -1};

    //这里的adapter是FragmentPagerAdapter
    public class MyOrderTabAdapter extends FragmentPagerAdapter {
        /**
         * Holds the activity's own list object, not a copy. Changes that setListener makes to
         * fragments are seen here, and instantiateItem writes back into it.
         */
        private ArrayList<Fragment> flist;
        private String[] TITLES;

        public MyOrderTabAdapter(FragmentManager fm, ArrayList<Fragment> flist, String[] TITLES) {
            super(fm);
            this.flist = flist;
            this.TITLES = TITLES;
        }

        @Override
        public Fragment getItem(int index) {
            return flist.get(index);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array: with three titles, position 4 would
            // give TITLES[1].
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            // The page count is fixed by the title array, and getItem indexes flist with the same
            // positions. flist must therefore hold at least TITLES.length fragments by the time
            // the pager asks for pages.
            return TITLES.length;
        }

        @Override
        public int getItemPosition(Object object) {
            //始终重建页面，使notifyDataSetChanged生效
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MyOrderListFragment f = (MyOrderListFragment) super.instantiateItem(container, position);
            // The list keeps the page shown, which after a recreation is the restored fragment.
            flist.set(position, f);
            return f;
        }
    }

    @BindView(R.id.id_vp)
    ViewPager idVp;

    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myorder);
        // Binding has to come after setContentView so the @BindView fields resolve against the
        // inflated layout; every other method here uses those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // The adapter gets the same fragments list that is refilled further down, which is why
        // notifyDataSetChanged at the end updates the pager.
        mAdapter = new MyOrderTabAdapter(getSupportFragmentManager(), fragments, TITLES);
        idVp.setAdapter(mAdapter);
        initMagicIndicator5();
        tvTitle.setText("我的订单");
        ivTopbar01.setBackgroundResource(R.mipmap.btn_top_search);
        // The image is given a background and then hidden at once, so it takes no space in the top
        // bar.
        ivTopbar01.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        ArrayList<Fragment> fragments_l = new ArrayList<>();
        for (int i = 0; i < TITLES_state.length; i++) {
            MyOrderListFragment fragment = new MyOrderListFragment();
            Bundle args = new Bundle();
            args.putInt("state", TITLES_state[i]);
            fragment.setArguments(args);
            fragments_l.add(fragment);
        }
        // Clearing first means a second call would still leave exactly TITLES_state.length
        // fragments instead of appending duplicates.
        fragments.clear();
        fragments.addAll(fragments_l);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a "tag" extra equal to "MyOrderListFragment" triggers a reload, and only page 0,
        // whose state is 0, reloads. Because instantiateItem stores the live fragment back into
        // the list, index 0 is the fragment actually on screen, even after the activity is
        // recreated.
        if (intent.getExtras().getString("tag").equals("MyOrderListFragment")) {
            MyOrderListFragment fragment = (MyOrderListFragment) fragments.get(0);
            fragment.getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void initMagicIndicator5() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode, together with the weight of 1.0 returned by getTitleWeight, gives each of
        // the three titles an equal share of the strip's width.
        commonNavigator.setAdjustMode(true);
        final ArrayList<String> mDataList = new ArrayList<>();
        mDataList.add("全部");
        mDataList.add("已完成");
        mDataList.add("未完成");

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E32060"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own final index, so tapping it moves the pager
                        // to the matching page.
                        idVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#fd6d86"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes pager swipes and page changes drive the indicator's selection and line
        // position.
        ViewPagerHelper.bind(magicIndicator, idVp);
    }
}

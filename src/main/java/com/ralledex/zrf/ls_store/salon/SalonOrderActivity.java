/*
 * Shows three order lists in a ViewPager under a fixed title strip, one SalonOrderListFragment per
 * order state. setListener builds the adapter over the shared fragments list, then fills that list
 * with pages whose "state" argument comes from TITLES_state, in the same order as TITLES, and
 * refreshes the adapter. The adapter writes each page it actually shows back into fragments. As a
 * result, onNewIntent, when the intent's "tag" extra equals "SalonOrderListFragment", can call
 * getData on the live page at index 0.
 */
package com.ralledex.zrf.ls_store.salon;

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
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;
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

// 美容院 订单
public class SalonOrderActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_rotat_imageView)
    RotatImageView idRotatImageView;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;

    private FragmentPagerAdapter mAdapter;
    /**
     * Page fragments by tab index. MyOrderTabAdapter holds this same list; setListener fills it
     * and instantiateItem overwrites its entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] TITLES = {"全部", "已完成", "未完成"};
    /**
     * State values index for index with TITLES: tab 0 sends 0, tab 1 sends 1 and tab 2 sends -1.
     */
    private Integer[] TITLES_state = {0, 1, -1};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

        // The list is still empty here while getCount already reports three, so it must be filled
        // before the pager asks for its first page; the loop below does that within this same
        // call.
        mAdapter = new MyOrderTabAdapter(getSupportFragmentManager(), fragments, TITLES);
        idVp.setAdapter(mAdapter);
        initMagicIndicator5();
        tvTitle.setText("美容院订单");

        ivTopbar01.setBackgroundResource(R.mipmap.btn_top_search);

        ivLeft.setOnClickListener(this);

        ArrayList<Fragment> fragments_l = new ArrayList<>();

        // One page per state, so three fragments are built here.
        for (int i = 0; i < TITLES_state.length; i++) {
            SalonOrderListFragment fragment = new SalonOrderListFragment();//每个订单状态单独的fragment
            Bundle args = new Bundle();
            args.putInt("state", TITLES_state[i]);//订单的状态
            fragment.setArguments(args);
            fragments_l.add(fragment);
        }
        fragments.clear();
        fragments.addAll(fragments_l);
        // Because getItemPosition returns POSITION_NONE, this call makes the pager re-check every
        // page it holds.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras = intent.getExtras();
        if (extras != null && "SalonOrderListFragment".equals(extras.getString("tag"))) {
            // Index 0 is the tab with state 0. The cast holds because every entry placed in
            // fragments is a SalonOrderListFragment.
            SalonOrderListFragment fragment = (SalonOrderListFragment) fragments.get(0);
            fragment.getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The back arrow closes the activity.
                finish();
                break;
            default:
                break;
        }
    }

    // 适配器
    public class MyOrderTabAdapter extends FragmentPagerAdapter {

        /**
         * Sets both the page count and the titles; flist must hold at least as many entries for
         * getItem to succeed.
         */
        private String TITLES[];
        private ArrayList<Fragment> flist;

        public MyOrderTabAdapter(FragmentManager fm, ArrayList<Fragment> flist, String TITLES[]) {
            super(fm);
            this.flist = flist;
            this.TITLES = TITLES;
        }

        @Override
        public Fragment getItem(int position) {
            return flist.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLES; for the valid positions 0, 1 and 2 it
            // returns the title at that same index.
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged, every page is treated as changed, so the pager removes it
            // and adds it again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter first looks up a page's fragment by its tag and only calls
            // getItem when none exists, so the instance returned here can differ from the entry in
            // flist.
            SalonOrderListFragment f = (SalonOrderListFragment) super.instantiateItem(container, position);
            // The list keeps the page shown, which after a recreation is the restored fragment.
            flist.set(position, f);
            return f;
        }
    }

    // 顶部标题
    private void initMagicIndicator5() {
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the titles across the strip's width; with getTitleWeight returning
        // 1.0 for each one, the three titles get equal shares.
        commonNavigator.setAdjustMode(true);  //平分

        // Holds the same three titles as TITLES in the same order, so a strip index matches the
        // pager index.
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
                        // Tapping a title moves the pager to the tab at the same index.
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
        // Runs after setNavigator and links pager scrolling and selection to the strip.
        ViewPagerHelper.bind(magicIndicator, idVp);
    }

}

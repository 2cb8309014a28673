/*
 * Shows order lists in three tabs: a ViewPager of SalonOrderListFragment pages, each built with an
 * int "state" argument, and a MagicIndicator title strip bound to that pager. initView inflates
 * the layout and binds the annotated views with ButterKnife. setListener then creates the adapter
 * over the shared fragments list, sets up the indicator, and fills the list before notifying the
 * adapter. onDestroyView releases the bindings.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.content.Context;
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralledex.zrf.custormerview.RotatImageView;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.salon.SalonOrderListFragment;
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
 * //订单列表
 */
public class LsSalonFragment extends BaseFragment {


    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator5;
    /**
     * The adapter keeps this same list object, so pages added here later become visible to it
     * after notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] TITLES = {"全部", "已完成", "未完成"};
    /**
     * Parallel to TITLES: the tab at index i gets state TITLES_state[i], so the second title gets
     * 1 and the third gets -1.
     */
    private Integer[] TITLES_state={0,1,-1};
    @BindView(R.id.id_rotat_imageView)
    RotatImageView idRotatImageView;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    private FragmentPagerAdapter mAdapter;
    Unbinder unbinder;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_myorder);
        // Binds against mContentView, the view that setContentView installed. The Unbinder is kept
        // so that onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this,mContentView);
    }

    @Override
    protected void setListener() {

        // The adapter reports TITLES.length pages (3) however many fragments the list holds, so
        // the list must hold three fragments before the pager asks for an item.
        mAdapter = new MyOrderTabAdapter(getChildFragmentManager(), fragments, TITLES);
        idVp.setAdapter(mAdapter);
        initMagicIndicator5();
        ArrayList<Fragment> fragments_l=new ArrayList<>();
        for (int i=0;i<TITLES_state.length;i++){
            SalonOrderListFragment fragment=new SalonOrderListFragment();
            Bundle args =new Bundle();
            args.putInt("state",TITLES_state[i]);
            fragment.setArguments(args);
            fragments_l.add(fragment);
        }
        // Replaces the contents in place, not the list object, because the adapter still refers to
        // this list. The notify call then makes the pager reload.
        fragments.clear();
        fragments.addAll(fragments_l);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onUserVisible() {

    }


    private void initMagicIndicator5() {
        magicIndicator5.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the width, and the pivot sets where a selected
        // title is scrolled to.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(true);
        // These titles must match TITLES in count and order, because tab index i selects pager
        // page i.
        final ArrayList<String> mDataList = new ArrayList<String>();
        mDataList.add("全部");
        mDataList.add("已完成");
        mDataList.add("未完成");
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override//每个title 的样式
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E32060"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override//指示器的样式
            public IPagerIndicator getIndicator(Context context) {
                // A 1dp line, offset 1dp from the bottom, that starts with acceleration and ends
                // with deceleration as it slides between tabs.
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
                // Equal weights give every title the same share of the width in adjust mode.
                return 1.0f;
            }
        });
        magicIndicator5.setNavigator(commonNavigator);
        // Passes the pager's scrolling and selection on to the indicator, so the two stay in step.
        ViewPagerHelper.bind(magicIndicator5, idVp);
    }


    public class MyOrderTabAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> flist;
        private String[] TITLES;

        public MyOrderTabAdapter(FragmentManager fm, ArrayList<Fragment> flist, String[] TITLES) {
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
            // The modulo keeps the index inside TITLES, and for positions 0 to 2 it returns the
            // matching title unchanged.
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager on each notifyDataSetChanged that no page keeps its
            // place, so it destroys and re-creates its pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page must be a SalonOrderListFragment, because any other fragment type makes
            // this cast throw ClassCastException.
            SalonOrderListFragment f =  (SalonOrderListFragment) super.instantiateItem(container, position);
            return f;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, and a second call throws IllegalStateException.
        unbinder.unbind();
    }
}

/*
 * Hosts an order screen with three tabs (all, completed and not completed), each a
 * GodRushOrderListFragment whose "state" argument is 0, 1 or 2. initView inflates and binds the
 * views. setListener then attaches MyOrderTabAdapter to the ViewPager, wires the MagicIndicator
 * tab strip, and fills the fragment list that the adapter shares by reference before notifying it.
 * The strip and the pager stay in step through ViewPagerHelper.bind in one direction and through
 * title clicks calling setCurrentItem in the other. onDestroyView releases the bindings.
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
 * 顶部有标题面的头部Fragment
 * 订单管理
 */

public class GodRushOrderFragment extends BaseFragment {

    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator5;
    /**
     * Returned by ButterKnife.bind in initView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.id_rotat_imageView)
    RotatImageView idRotatImageView;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    /**
     * Shared by reference with mAdapter, so setListener refills this same list in place rather
     * than replacing it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Tab labels for the adapter; initMagicIndicator5 keeps its own list with the same three
     * labels, so both must change together.
     */
    private String[] TITLES = {"全部", "已完成", "未完成"};
    /**
     * Parallel to TITLES: pager index i gets the list fragment whose "state" argument is
     * TITLES_state[i].
     */
    private Integer[] TITLES_state = {0, 1,2};
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_myorder);
        unbinder = ButterKnife.bind(this, mContentView);
    }


    @Override
    protected void setListener() {
        // Attached before the list is filled below; getCount reports three pages from TITLES
        // regardless of the list size.
        mAdapter = new MyOrderTabAdapter(getChildFragmentManager(), fragments, TITLES);
        idVp.setAdapter(mAdapter);
        initMagicIndicator5();

                ArrayList<Fragment> fragments_l = new ArrayList<>();
                for (int i = 0; i < TITLES_state.length; i++) {
                    GodRushOrderListFragment fragment = new GodRushOrderListFragment();
                    Bundle args = new Bundle();
                    args.putInt("state",TITLES_state[i]);
                    fragment.setArguments(args);
                    fragments_l.add(fragment);
                }
                // Clearing before adding keeps exactly one fragment per title even if this runs
                // again, since getItem indexes the list by page position.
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
        // Adjust mode, together with a title weight of 1.0 for each tab, splits the strip width
        // equally among the three titles.
        commonNavigator.setScrollPivotX(0.8f);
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
                // Tapping a title moves the pager to that tab; the pager-to-strip direction is
                // handled by ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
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


        });
        magicIndicator5.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator5, idVp);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view has been destroyed.
        unbinder.unbind();
    }


    /**
     * Serves pages from a list owned by the enclosing fragment, counting them by the title array
     * rather than by the list size.
     */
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
            // The modulo keeps the index inside TITLES; for position 4 with three titles it
            // returns TITLES[1].
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged treat each current
            // page as removed and instantiate it again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds only while the list contains nothing but GodRushOrderListFragment
            // instances, as setListener builds it.
            GodRushOrderListFragment f = (GodRushOrderListFragment) super.instantiateItem(container, position);
            return f;
        }
    }
}

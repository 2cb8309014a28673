/*
 * Shows a three-tab order screen in which a ViewPager holds one MyOrderListFragment per tab, each
 * given a "state" argument, and a MagicIndicator tab strip above it stays in step with the pager.
 * initView inflates the layout and binds the views, which setListener then needs. setListener
 * attaches MyOrderTabAdapter, builds the tab strip, and only then fills the list the adapter
 * shares and tells the adapter to refresh. onDestroyView releases the view bindings.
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

/*dingdan界面*/
public class LsStoreFragment extends BaseFragment {
    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator5;
    @BindView(R.id.id_rotat_imageView)
    RotatImageView idRotatImageView;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    /**
     * This is the same list object the adapter reads from; setListener refills it in place rather
     * than replacing it, so the adapter sees the new fragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Paired by index with TITLES_state: tab 0 gets state 0, tab 1 gets state 1 and tab 2 gets
     * state -1, so both arrays must keep the same length and order.
     */
    private String[] TITLES = {"全部", "已完成", "未完成"};
    private Integer[] TITLES_state = {0, 1, -1};

    private FragmentPagerAdapter mAdapter;
    Unbinder unbinder;

    public LsStoreFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_myorder);
        unbinder = ButterKnife.bind(this, mContentView);
    }

    @Override
    protected void setListener() {
        // The adapter is attached while fragments is still empty, but its count comes from TITLES
        // (3), so the list must be filled before the pager asks for an item.
        mAdapter = new MyOrderTabAdapter(getChildFragmentManager(), fragments, TITLES);
        idVp.setAdapter(mAdapter);
        initMagicIndicator5();
        ArrayList<Fragment> fragments_l = new ArrayList<Fragment>();
        // Builds one list fragment per state value, each receiving its value under the "state"
        // key.
        for (int i = 0; i < TITLES_state.length; i++) {
            MyOrderListFragment fragment = new MyOrderListFragment();
            Bundle args = new Bundle();
            args.putInt("state", TITLES_state[i]);
            fragment.setArguments(args);
            fragments_l.add(fragment);
        }
        // clear and addAll change the list the adapter holds, and notifyDataSetChanged makes the
        // pager ask for its items again; because of POSITION_NONE every page is rebuilt.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the bound views once the fragment's view is gone.
        unbinder.unbind();
    }

    /**
     * Pager adapter over a fragment list and a title array it keeps by reference; it reports the
     * titles' length as the page count, so the list must hold at least that many fragments.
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
            // The modulo keeps any position inside the titles, e.g. position 4 with 3 titles gives
            // TITLES[1].
            return TITLES[position % TITLES.length];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every current page as stale, so notifyDataSetChanged
            // rebuilds them all instead of keeping the old fragments.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Casts the fragment the base class creates or restores, so every item in this adapter
            // must be a MyOrderListFragment or this throws ClassCastException.
            MyOrderListFragment fragment = (MyOrderListFragment) super.instantiateItem(container, position);
            return fragment;
        }
    }

    /**
     * Builds the tab strip with its own copy of the three titles, which must stay in the same
     * order as TITLES so a tab click opens the matching page.
     */
    private void initMagicIndicator5() {
        magicIndicator5.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the titles across the strip's width, and because getTitleWeight
        // returns 1 for each, the three tabs get equal shares.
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
                        // index is the tab's position, which is also the pager page it selects.
                        idVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The two interpolators shape how the line's start and end edges move during a
                // swipe; its offset and height are each 1dp converted to pixels.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#fd6d86"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1F;
            }
        });
        magicIndicator5.setNavigator(commonNavigator);
        // Links the strip to the pager so that swipes move the indicator and update the selected
        // title.
        ViewPagerHelper.bind(magicIndicator5, idVp);
    }
}

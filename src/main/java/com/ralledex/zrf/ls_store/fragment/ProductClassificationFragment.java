/*
 * Shows the locally saved product lines as swipeable tabs with a title indicator. getData reads
 * the lines marked isMy = 1 from the greenDAO database and puts a fixed entry with id 0 in front.
 * It then builds one ProductClassificationSampleFragment per entry and refills the two lists
 * shared with TabPageIndicatorAdapter, before notifying the adapter and rebuilding the
 * MagicIndicator. processLogic runs getData once through onUserVisible; it runs again on each
 * onUserVisible call and when the channel screen returns result code 1. The header buttons open
 * the channel and search screens.
 */
package com.ralledex.zrf.ls_store.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralledex.zrf.channerManager.demochannel.ChannelActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.SearchActivity;
import com.ralledex.zrf.ls_store.greendao.DaoSession;
import com.ralledex.zrf.ls_store.greendao.MobileProductLineListModelDao;
import com.ralledex.zrf.magicindicatorutil.ext.titles.ScaleTransitionPagerTitleView;
import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.greendao.query.QueryBuilder;

public class ProductClassificationFragment extends BaseFragment implements View.OnClickListener {
    private static ProductClassificationFragment instance;
    /**
     * list and fragments are the same objects the pager adapter holds. They are cleared and
     * refilled in place and must keep the same size and order.
     */
    private ArrayList<MobileProductLineListModel> list = new ArrayList<>();
    private TabPageIndicatorAdapter mAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    @BindView(R.id.iv_add)
    TextView ivAdd;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout llView;

    public static ProductClassificationFragment getInstance() {
        if (instance == null) {
            instance = new ProductClassificationFragment();
        }
        return instance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before setListener and processLogic, since both use the views ButterKnife binds
        // here.
        setContentView(R.layout.fragment_productclassification);
        unbinder = ButterKnife.bind(this, mContentView);
    }

    @Override
    protected void setListener() {
        ivLeft.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        getViewById(R.id.ll_search).setOnClickListener(this);
        tvTitle.setText("护肤品");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The adapter receives the two lists while they are still empty; onUserVisible fills them
        // right after.
        mAdapter = new TabPageIndicatorAdapter(getChildFragmentManager(), fragments, list);
        idVp.setAdapter(mAdapter);
        onUserVisible();
    }

    @Override
    public void onUserVisible() {
        getData();
    }

    private void getData() {
        // Only lines saved with isMy equal to 1 become tabs.
        List<MobileProductLineListModel> myList = queryList(1);
        ArrayList<Fragment> fragments_l = new ArrayList<>();
        fragments.clear();
        list.clear();
        // A fixed first entry with id 0 and a local icon goes before the saved lines. With 3 saved
        // lines there are 4 tabs, with ids 0 followed by the saved ones.
        MobileProductLineListModel allEntry = new MobileProductLineListModel();
        allEntry.setId(0);
        allEntry.setName("全部");
        allEntry.setHidden(0);
        allEntry.setIsMy(1);
        allEntry.setPic(R.mipmap.icon_product_type_18);
        list.add(allEntry);
        list.addAll(myList);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each tab gets a fresh page that learns its line through the "lineId" argument.
                ProductClassificationSampleFragment fragment = new ProductClassificationSampleFragment();
                Bundle args = new Bundle();
                args.putInt("lineId", list.get(i).getId());
                fragment.setArguments(args);
                fragments_l.add(fragment);
            }
        }
        // fragments is filled before notifyDataSetChanged, so getItem and getCount agree when the
        // pager asks again.
        fragments.clear();
        fragments.addAll(fragments_l);
        mAdapter.notifyDataSetChanged();
        // The indicator is rebuilt from scratch each time so its titles match the new list.
        initMagicIndicator5();
    }

    /**
     * 查询数据库中isMy等于指定值的产品线
     */
    public List<MobileProductLineListModel> queryList(int isMy) {
        GreenDaoManager manager = GreenDaoManager.getInstance(getActivity());
        DaoSession daoSession = manager.getDaoSession();
        MobileProductLineListModelDao userDao = daoSession.getMobileProductLineListModelDao();
        QueryBuilder<MobileProductLineListModel> qb = userDao.queryBuilder();
        // Rows whose IsMy column equals the argument, with no explicit ordering; no matching rows
        // gives an empty list.
        qb.where(MobileProductLineListModelDao.Properties.IsMy.eq(isMy));
        return qb.list();

    }

    private void initMagicIndicator5() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode is on below 5 entries. Four tabs give true; 5 or more give false, and the
        // title bar scrolls instead.
        if (list.size() < 5) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index).getName());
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
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(magicIndicator, idVp);
        // Keeps every page alive: 4 pages give a limit of 3. With a single page the argument is 0,
        // which ViewPager raises to its minimum of 1.
        idVp.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_left:
                // Opens the channel screen without waiting for a result. Changes made there are
                // only picked up on the next getData, such as the next onUserVisible.
                intent = new Intent(getActivity(), ChannelActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_add:
                intent = new Intent(getActivity(), ChannelActivity.class);
                // Request code 1 is what onActivityResult matches to rebuild the tabs.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 1, the value of Activity.RESULT_FIRST_USER, rebuilds the tabs;
                // any other result leaves them as they are.
                if (resultCode == 1) {
                    getData();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the fields are unusable until initView binds them again.
        unbinder.unbind();
    }

    /**
     * Keeps the fragment's own list instances rather than copies. getCount follows the line list
     * and getItem the page list, which getData keeps at the same length.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> flist;
        private ArrayList<MobileProductLineListModel> mlist;

        public TabPageIndicatorAdapter(FragmentManager fm, ArrayList<Fragment> flist, ArrayList<MobileProductLineListModel> mlist) {
            super(fm);
            this.flist = flist;
            this.mlist = mlist;
        }

        @Override
        public Fragment getItem(int position) {
            return flist.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mlist.get(position).getName();
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        // A page is kept per line id, so a rebuild after ChannelActivity shows each line's own page.
        @Override
        public long getItemId(int position) {
            return mlist.get(position).getId();
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
         * each position is instantiated again after a rebuild. FragmentPagerAdapter then looks up
         * each page by getItemId and only calls getItem when no page with that id exists yet.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

}

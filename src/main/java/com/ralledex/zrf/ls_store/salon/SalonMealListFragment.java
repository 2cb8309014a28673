/*
 * Shows one pager page per meal category stored in the local greenDAO table, with a scrollable
 * title strip above the pager. processLogic builds the adapter over the shared list and fragments
 * fields and then triggers the first load. getData rereads the table, creates one
 * ProductClassificationSampleFragment per row with that row's id under "linId", and rebuilds the
 * title strip. The adapter holds the same list objects, so getData clears and refills them in
 * place before calling notifyDataSetChanged. Returning from ChannelActivity with request code 1
 * and result code 1 runs getData again.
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
import com.ralledex.zrf.ls_store.fragment.BaseFragment;
import com.ralledex.zrf.ls_store.fragment.ProductClassificationSampleFragment;
import com.ralledex.zrf.ls_store.greendao.DaoSession;
import com.ralledex.zrf.ls_store.greendao.TypeListBeanModelDao;
import com.ralledex.zrf.magicindicatorutil.ext.titles.ScaleTransitionPagerTitleView;
import com.ralledex.zrf.model.TypeListBeanModel;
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

public class SalonMealListFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_add)
    TextView ivAdd;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    /**
     * Set in initView and unbound in onDestroyView, which clears the bound view fields once the
     * view is gone.
     */
    Unbinder unbinder;

    /**
     * Created once in processLogic; getData calls notifyDataSetChanged on it, so processLogic must
     * run before any getData.
     */
    private TabPageIndicatorAdapter mAdapter;
    /**
     * Category rows that drive the page count and titles; the adapter holds this same object, so
     * the code only clears and refills it and never reassigns it.
     */
    private ArrayList<TypeListBeanModel> list = new ArrayList<>();
    /**
     * Page fragments, one per entry of list at the same index; shared with the adapter in the same
     * way as list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_productclassification);
        // Binding has to follow setContentView so the bound ids exist in the inflated layout.
        unbinder = ButterKnife.bind(this, mContentView);
    }

    // 添加控件的监听者
    @Override
    protected void setListener() {
        ivLeft.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    // 处理数据逻辑
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both lists are passed by reference and are still empty here; getData fills them
        // afterwards, and the adapter sees the new contents.
        mAdapter = new TabPageIndicatorAdapter(getChildFragmentManager(), fragments, list);
        idVp.setAdapter(mAdapter);

        // 第一次可见时创建数据
        onUserVisible();
    }


    /**
     * Reloads the categories and pages; processLogic also calls this directly for the first load.
     */
    @Override
    public void onUserVisible() {
        getData();
    }

    /**
     * Reads every category row, builds one page per row and redraws the titles. With three rows
     * whose ids are 4, 7 and 9, list becomes those rows and fragments gets three pages whose
     * "linId" arguments are 4, 7 and 9.
     */
    private void getData() {
        List<TypeListBeanModel> myList = queryList();

        ArrayList<Fragment> fragments_l = new ArrayList<>();

        fragments.clear();

        list.clear();
        list.addAll(myList);

        if (myList != null){
            for (int i = 0; i < myList.size(); i++) {
                ProductClassificationSampleFragment fragment = new ProductClassificationSampleFragment();//点餐分类单独的fragment布局
                Bundle args = new Bundle();
                // list was just filled from myList, so list.get(i) is the same row as
                // myList.get(i); the page reads this id to choose its category.
                args.putInt("linId", list.get(i).getId());//点餐分类的id
                fragment.setArguments(args);
                fragments_l.add(fragment);
            }
        }

        // list already holds the new rows, so after this copy both lists have the same length
        // before the adapter is told to refresh.
        fragments.clear();
        fragments.addAll(fragments_l);
        mAdapter.notifyDataSetChanged();

        // 初始化MagicIndicator
        initMagicIndicator5();
    }

    /**
     * Loads every row of the category table through the shared greenDAO session. No filter or
     * ordering is set on the builder, so rows come back in whatever order the database returns
     * them.
     */
    public List<TypeListBeanModel> queryList() {
        GreenDaoManager manager = GreenDaoManager.getInstance(getActivity());
        DaoSession daoSession = manager.getDaoSession();
        TypeListBeanModelDao typeListDao = daoSession.getTypeListBeanModelDao();
        QueryBuilder<TypeListBeanModel> qb = typeListDao.queryBuilder();
        return qb.list();
    }

    // 点餐分类的顶部
    private void initMagicIndicator5() {
        magicIndicator.setBackgroundColor(Color.WHITE);

        // A new navigator is built on each getData and replaces the previous one on the indicator.
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.8f);
        // A second read of the table: the titles line up with the pages index for index only while
        // the table does not change between this read and the one in getData.
        final List<TypeListBeanModel> mDataList = queryList();
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).getType());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E32060"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page at the same index.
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
                // Offset and line height are both 1 dp, converted to pixels for the current screen
                // density.
                indicator.setYOffset(UIUtil.dip2px(context, 1));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#fd6d86"));
                return indicator;
            }
        });
        // The navigator is set first; ViewPagerHelper.bind then links pager scrolling and
        // selection to the strip.
        magicIndicator.setNavigator(commonNavigator);
        //这个 是给TAb滑动的ViewPager绑定上的TAb的监听
        ViewPagerHelper.bind(magicIndicator, idVp);
    }

    // 监听的逻辑事件
    @Override
    public void onClick(View v) {
        // iv_left opens ChannelActivity without expecting a result, while iv_add opens it with
        // request code 1 so that onActivityResult can reload the categories.
        switch (v.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_add:
                Intent intent_add = new Intent(getActivity(), ChannelActivity.class);
                startActivityForResult(intent_add, 1);
                break;
            case R.id.ll_search:
                Intent intent_search = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent_search);
                break;
        }
    }

    // 更新视图显示
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 1 reloads; any other result, including a cancel, keeps the
                // current pages.
                if (resultCode == 1) {
                    getData();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // viewpager的适配器 fragment 里面的 ViewPager
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        /**
         * The same object as the fragment's fragments field, so refills made there show up here.
         */
        private ArrayList<Fragment> flist;
        /**
         * The same object as the fragment's list. getCount uses its size, so flist must hold at
         * least as many entries for getItem to succeed.
         */
        private ArrayList<TypeListBeanModel> mlist;

        public TabPageIndicatorAdapter(FragmentManager fm, ArrayList<Fragment> flist, ArrayList<TypeListBeanModel> mlist) {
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
            // The title comes from the row's type, at the same index as the page.
            return mlist.get(position).getType();
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        /**
         * Pages are kept by category id and dropped on notifyDataSetChanged, so a changed table
         * gets new pages instead of the cached ones of other categories.
         */
        @Override
        public long getItemId(int position) {
            return mlist.get(position).getId();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}

/*
 * Shows meal packages grouped by type, with one ViewPager page per row of the local
 * TypeListBeanModel table. Each page is a SalonMealListSampleFragment that is given that row's id,
 * and a MagicIndicator tab bar is titled by the rows' type. processLogic attaches a pager adapter
 * to the shared row and fragment lists, then getData refills both from the table and builds the
 * tab bar, which queries the table again for its titles. The typeId extra picks the page shown
 * first, and linking the indicator to the pager keeps tab highlight and page in step afterwards.
 */
package com.ralledex.zrf.ls_store.salon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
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

public class MealListActivity extends BaseActivity {
    /**
     * Created once in processLogic; getData must not run before it, since it calls
     * notifyDataSetChanged on it.
     */
    private TabPageIndicatorAdapter mAdapter;
    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_rotat_imageView)
    RotatImageView idRotatImageView;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    /**
     * Rows shown as pages. The adapter holds this same list object, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList<TypeListBeanModel> list = new ArrayList<TypeListBeanModel>();
    /**
     * One fragment for each entry of list at the same index; also shared with the adapter and
     * refilled in place.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    private int typeId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meallist);
        // Binding must follow setContentView, because the lookups search the window's view tree.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing typeId key yields 0, which leaves the first page selected.
        typeId = getIntent().getExtras().getInt("typeId");
        tvTitle.setText("套餐系列");
        ivTopbar01.setBackgroundResource(R.mipmap.btn_top_search);
        ivLeft.setOnClickListener(this);
        ivTopbar01.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The adapter is given the still-empty lists; getData fills them and then notifies it.
        mAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments, list);
        idVp.setAdapter(mAdapter);
        getData();

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left image is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void getData() {
        List<TypeListBeanModel> myList = queryList();
        Log.i("0----", "-----" + myList.size());
        ArrayList<Fragment> fragments_l = new ArrayList<Fragment>();
        fragments.clear();
        list.clear();
        // Rows are copied into the shared list before the fragments are built, so the adapter
        // count and each fragment's linId come from the same query result.
        list.addAll(myList);
        SalonMealListSampleFragment fragment;
        if (myList != null) {
            for (int i = 0; i < myList.size(); i++) {
                fragment = new SalonMealListSampleFragment();
                Bundle args = new Bundle();
                // Each page's fragment receives its row's id under the key linId; for example,
                // rows with ids 5 and 7 give pages 0 and 1 with linId 5 and 7.
                args.putInt("linId", list.get(i).getId());//设置参数
                fragment.setArguments(args);//传入参数
                fragments_l.add(fragment);
            }
        }
        // Fragments are installed only after the whole batch is built, and notifyDataSetChanged
        // follows so the pager reads the new count from list.
        fragments.clear();
        fragments.addAll(fragments_l);
        mAdapter.notifyDataSetChanged();
        initMagicIndicator5();
    }

    /**
     * 查询表中所有数据
     */
    public List<TypeListBeanModel> queryList() {
        // The table is read twice per load, here and in
        // initMagicIndicator5, so tabs and pages line up only if the rows don't change between the
        // two reads.
        GreenDaoManager manager = GreenDaoManager.getInstance(this);
        DaoSession daoSession = manager.getDaoSession();
        TypeListBeanModelDao typeListDao = daoSession.getTypeListBeanModelDao();
        // 查询数据表中所有数据
        QueryBuilder<TypeListBeanModel> qb = typeListDao.queryBuilder();
        // No condition or ordering is added, so every row comes back in the order the database
        // returns it.
        return qb.list();
    }

    private void initMagicIndicator5() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode, together with the equal title weight below, spreads the tabs evenly across
        // the bar instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        // Tab titles come from this fresh query, not from list.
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
                        // Tapping a tab moves the pager to the page at the same index.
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
                indicator.setYOffset(UIUtil.dip2px(context, 1d));
                indicator.setLineHeight(UIUtil.dip2px(context, 1d));
                indicator.setColors(Color.parseColor("#fd6d86"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // typeId is used directly as a zero-based page index: 3, for example, selects index 3, the
        // fourth tab. A value of 0, or any value outside 1 to 4, keeps the first page. Indicator
        // and pager are both set here because they are not linked yet.
        switch (typeId) {
            case 1:
                magicIndicator.onPageSelected(1);
                idVp.setCurrentItem(1);
                break;
            case 2:
                magicIndicator.onPageSelected(2);
                idVp.setCurrentItem(2);
                break;
            case 3:
                magicIndicator.onPageSelected(3);
                idVp.setCurrentItem(3);
                break;
            case 4:
                magicIndicator.onPageSelected(4);
                idVp.setCurrentItem(4);
                break;
        }
        // Linked last, so from here on every page change, swipes included, moves the tab
        // highlight.
        ViewPagerHelper.bind(magicIndicator, idVp);
    }


    /**
     * Reads count and titles from mlist and pages from flist; getData keeps both lists the same
     * length.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> flist;
        private ArrayList<TypeListBeanModel> mlist;

        public TabPageIndicatorAdapter(FragmentManager fm, ArrayList<Fragment> flist, ArrayList<TypeListBeanModel> mlist) {
            super(fm);
            this.flist = flist;
            this.mlist = mlist;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions with no fragment already
            // attached, so after a refill, existing positions keep their earlier fragment
            // instance.
            return flist.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mlist.get(position).getType();
        }

        @Override
        public int getCount() {
            return mlist.size();
        }
    }

}

/*
 * Shows a tabbed list of beauticians grouped by job title and returns the one the user picks to
 * the caller. setListener reads the launch extras, attaches a pager adapter over two shared lists
 * and starts getJobTitleList. A successful response refills jobTitlelist with a leading id-0 entry
 * and builds one ChooseBeauticianListFragment per title that carries the launch extras. It then
 * rebuilds the title indicator and swaps the new fragments into the pager. When a beautician is
 * picked in a fragment, its callback puts the details into an Intent, sets result
 * RESULT_BEAUTICIAN and finishes.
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

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.custormerview.RotatImageView;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.magicindicatorutil.ext.titles.ScaleTransitionPagerTitleView;
import com.ralledex.zrf.model.BeauticianJobTitlelListModel;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseBeauticianActivity extends BaseActivity {


    /**
     * Result code sent with the Intent that carries the chosen beautician.
     */
    public static int RESULT_BEAUTICIAN = 1;


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.magic_indicator5)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_rotat_imageView)
    RotatImageView idRotatImageView;
    @BindView(R.id.id_vp)
    ViewPager idVp;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * The adapter holds these same two list instances, so they are refilled in place and never
     * reassigned. Reassigning them would leave the adapter reading the old lists.
     */
    private FragmentPagerAdapter mAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<BeauticianJobTitlelListModel.JobTitleListBean> jobTitlelist = new ArrayList<>();
    /**
     * Launch extras copied into every tab's fragment arguments. type, mealId and shopId are read
     * only when showDetailBtn is true and otherwise stay 0.
     */
    private boolean showDetailBtn;
    private int type;
    private int mealId;
    private int shopId;
    private int beau_type;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choosebeautician);
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // getExtras() is null when the Activity is launched with no extras, and this line then
        // throws NullPointerException. A missing showDetailBtn reads as false.
        showDetailBtn = getIntent().getExtras().getBoolean("showDetailBtn");
        beau_type = getIntent().getIntExtra("beau_type", 0);
        if (showDetailBtn) {
            type = getIntent().getExtras().getInt("type");
            mealId = getIntent().getIntExtra("mealId", 0);
            shopId = getIntent().getIntExtra("shopId", 0);

        }
        // The adapter is attached with empty lists and shows no pages until the job-title response
        // fills them.
        mAdapter = new MyOrderTabAdapter(getSupportFragmentManager(), fragments, jobTitlelist);
        idVp.setAdapter(mAdapter);
        // beau_type 2 picks the first title string. Any other value, including the default 0,
        // picks the second.
        tvTitle.setText(beau_type == 2 ? "艾灸师" : "美容师");
        ivTopbar01.setBackgroundResource(R.mipmap.btn_top_search);
        ivTopbar01.setVisibility(View.GONE);
        ivLeft.setOnClickListener(this);
        getJobTitleList();
        // Reloading from the error view repeats the whole request, which clears and rebuilds every
        // list, so it can run any number of times.
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getJobTitleList();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }


    /**
     * 标题
     */
    private void initMagicIndicator5() {
        // Builds a new navigator on each call and reads the tab count and titles from
        // jobTitlelist, so it must run after that list is filled. ViewPagerHelper.bind keeps the
        // indicator in step with page swipes.
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return jobTitlelist == null ? 0 : jobTitlelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(jobTitlelist.get(index).getJob_title());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E32060"));
                // Tapping a title selects the page at the same index, because titles and pages are
                // both built from jobTitlelist in the same order.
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

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, idVp);
    }


    /**
     * 职称列表
     */
    private void getJobTitleList() {
        // The loading view stays up until the callback sets a success or error state.
        loading.setStatus(LoadingLayout.Loading);
        mEngine.getJobTitleList()
                .enqueue(new Callback<BeauticianJobTitlelListModel>() {
                    @Override
                    public void onResponse(Call<BeauticianJobTitlelListModel> call, Response<BeauticianJobTitlelListModel> response) {
                        loading.setStatus(LoadingLayout.Success);
                        // Only a 200 response with a non-null job title list changes the tabs. Any
                        // other code leaves the lists as they were.
                        if (response.code() == 200) {
                            if (response.body() == null || response.body().getJobTitleList() == null) {
                                loading.setStatus(LoadingLayout.Error);
                                return;
                            }
                            List<BeauticianJobTitlelListModel.JobTitleListBean> list_mobile = response.body().getJobTitleList();
                            if (list_mobile != null) {
                                jobTitlelist.clear();

                                // A synthetic entry with id 0 is put first, so page 0 passes state
                                // 0 to its fragment. With 3 returned titles the pager gets 4
                                // pages.
                                BeauticianJobTitlelListModel.JobTitleListBean jobTitleListBean = new BeauticianJobTitlelListModel.JobTitleListBean();
                                jobTitleListBean.setJob_title("全部");
                                jobTitleListBean.setId(0);
                                jobTitleListBean.setHidden(0);
                                jobTitlelist.add(jobTitleListBean);
                                jobTitlelist.addAll(list_mobile);

                                // Fragments are built into a separate list and copied into
                                // fragments after the indicator is rebuilt, one per title at the
                                // same index as its entry in jobTitlelist.
                                ArrayList<Fragment> fragments_l = new ArrayList<>();
                                for (int i = 0; i < jobTitlelist.size(); i++) {
                                    ChooseBeauticianListFragment fragment = new ChooseBeauticianListFragment();
                                    Bundle args = new Bundle();
                                    // state carries this page's job-title id, which is 0 for the
                                    // leading entry.
                                    args.putInt("state", jobTitlelist.get(i).getId());
                                    args.putBoolean("showDetailBtn", showDetailBtn);
                                    if (showDetailBtn) {
                                        args.putInt("type", type);
                                        args.putInt("mealId", mealId);
                                        args.putInt("shopId", shopId);
                                    }
                                    args.putInt("beau_type", beau_type);
                                    fragment.setArguments(args);
                                    fragments_l.add(fragment);
                                    // Each fragment gets its own listener. It returns the picked
                                    // beautician's id, name, age, sex, job title and photo to the
                                    // caller and closes this screen.
                                    fragment.setOnListener(new ChooseBeauticianListFragment.onListener() {
                                        @Override
                                        public void onBeauticianChosen(int id, String name, int sex, String age, String jobTitle, String photo) {
                                            Intent intent = new Intent();
                                            intent.putExtra("id", id);
                                            intent.putExtra("name", name);
                                            intent.putExtra("age", age);
                                            intent.putExtra("sex", sex);
                                            intent.putExtra("jobTitle", jobTitle);
                                            intent.putExtra("photo", photo);
                                            setResult(RESULT_BEAUTICIAN, intent);
                                            finish();
                                        }
                                    });
                                }

                                initMagicIndicator5();

                                // Cleared and refilled in place because the adapter holds this
                                // list. Because getItemPosition reports POSITION_NONE,
                                // notifyDataSetChanged then rebuilds every page.
                                fragments.clear();
                                fragments.addAll(fragments_l);
                                // 刷新适配器
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeauticianJobTitlelListModel> call, Throwable t) {
                        // A network failure shows the error view, whose reload listener sends the
                        // request again.
                        loading.setStatus(LoadingLayout.Error);
                    }
                });
    }


    /**
     * Pager adapter that reads pages from flist and titles from list. Both must have the same
     * length, because getCount uses list while getItem indexes flist.
     */
    public class MyOrderTabAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> flist;
        private ArrayList<BeauticianJobTitlelListModel.JobTitleListBean> list;

        public MyOrderTabAdapter(FragmentManager fm, ArrayList<Fragment> flist, ArrayList<BeauticianJobTitlelListModel.JobTitleListBean> list) {
            super(fm);
            this.flist = flist;
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return flist.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getJob_title();
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every current page as removed on
            // notifyDataSetChanged, so each page goes through instantiateItem again after the
            // lists change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page must be a ChooseBeauticianListFragment, or this cast throws
            // ClassCastException. After a recreation the page found by its tag is the restored one,
            // which has no listener, so it takes the listener of the page built for this position.
            ChooseBeauticianListFragment f = (ChooseBeauticianListFragment) super.instantiateItem(container, position);
            f.setOnListener(((ChooseBeauticianListFragment) flist.get(position)).getOnListener());
            list.get(position).getJob_title();

            return f;
        }
    }
}

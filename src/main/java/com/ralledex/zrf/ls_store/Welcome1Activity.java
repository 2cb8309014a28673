/*
 * Runs the splash screen: it shows activity_welcome00, starts two requests that refresh local
 * greenDAO tables, and after two seconds moves on to FirstActivity and finishes. getData fetches
 * product lines, attaches an icon to each by name and stores them. getMealType fetches package
 * types and stores them behind one added entry. Each insert method replaces its whole table when
 * given a non-empty list. Neither request is tied to the timer, so the switch to FirstActivity
 * happens at 2000 ms whether or not they have returned.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ralledex.zrf.ls_store.greendao.DaoMaster;
import com.ralledex.zrf.ls_store.greendao.DaoSession;
import com.ralledex.zrf.ls_store.greendao.MobileProductLineListModelDao;
import com.ralledex.zrf.ls_store.greendao.TypeListBeanModelDao;
import com.ralledex.zrf.model.MealTypeListModel;
import com.ralledex.zrf.model.MobileProductLine;
import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.model.TypeListBeanModel;
import com.ralledex.zrf.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Welcome1Activity extends BaseActivity {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome00);
    }

    @Override
    protected void setListener() {
        // The task fires once, 2000 ms after scheduling, on the Timer's own background thread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(Welcome1Activity.this, FirstActivity.class);
                // SINGLE_TOP with CLEAR_TOP means that if FirstActivity is already in the task,
                // the activities above it are closed and that instance is reused instead of a new
                // copy being pushed on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing the splash keeps it out of the back stack, so pressing back in
                // FirstActivity does not return here.
                Welcome1Activity.this.finish();
            }
        };
        timer.schedule(timerTask, 2000);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both requests start together and may complete in any order. They write to separate
        // tables, so the order does not matter.
        getData();
        getMealType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Returns false without calling super, so Activity's default key handling, including back, is
     * skipped and the splash cannot be left early by key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void getData() {
        Call<MobileProductLine> call = mEngine.getMobileProductLineList();
        call.enqueue(new Callback<MobileProductLine>() {
            @Override
            public void onResponse(Call<MobileProductLine> call, Response<MobileProductLine> response) {
                // Only a 200 with a body is used. Other statuses, a null line list and failures
                // leave the stored table as it was.
                if (response.code() == 200 && response.body() != null) {
                    List<MobileProductLineListModel> list_mobile = response.body().getLineList();
                    if (list_mobile != null) {
                        ArrayList<MobileProductLineListModel> listModels = new ArrayList<>();
                        for (int i = 0; i < list_mobile.size(); i++) {
                            MobileProductLineListModel mobileProductLineListModel = list_mobile.get(i);
                            mobileProductLineListModel.getId();
                            String name = mobileProductLineListModel.getName();
                            // Each name is checked against eighteen fixed category names, and a
                            // match sets pic to the icon at the same position, 01 to 18. An
                            // unmatched name keeps whatever pic the model already had. For
                            // example, a line named 口红 gets icon_product_type_11.
                            if (name.equals("防晒霜")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_01);
                            }
                            if (name.equals("精华液")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_02);
                            }
                            if (name.equals("油膏")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_03);
                            }
                            if (name.equals("护手霜")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_04);
                            }
                            if (name.equals("洗面奶")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_05);
                            }
                            if (name.equals("乳液")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_06);
                            }
                            if (name.equals("身体")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_07);
                            }
                            if (name.equals("面霜")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_08);
                            }
                            if (name.equals("柔肤水")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_09);
                            }
                            if (name.equals("眼霜")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_10);
                            }
                            if (name.equals("口红")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_11);
                            }
                            if (name.equals("面膜")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_12);
                            }
                            if (name.equals("足浴")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_13);
                            }
                            if (name.equals("头发")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_14);
                            }
                            if (name.equals("精油")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_15);
                            }
                            if (name.equals("旧产品")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_16);
                            }
                            if (name.equals("大包装产品")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_17);
                            }
                            if (name.equals("更多")) {
                                mobileProductLineListModel.setPic(R.mipmap.icon_product_type_18);
                            }
                            // Every line, matched or not, is flagged isMy 1 before it is stored.
                            mobileProductLineListModel.setIsMy(1);
                            listModels.add(mobileProductLineListModel);
                        }
                        // An empty list reaches insertModelLineList, which returns early and keeps
                        // the old rows.
                        insertModelLineList(listModels);
                    }
                }
            }

            @Override
            public void onFailure(Call<MobileProductLine> call, Throwable t) {

            }
        });
    }

    //获取套餐类型列表，在前面加上“全部”后存入本地数据库
    private void getMealType() {
        Call<MealTypeListModel> call = mEngine.getMealType();
        call.enqueue(new Callback<MealTypeListModel>() {
            @Override
            public void onResponse(Call<MealTypeListModel> call, Response<MealTypeListModel> response) {
                // A null body or a null type list stores nothing, so the table keeps its earlier
                // contents.
                if (response.body() == null) {
                } else {
                    if (response.body().getTypeList() == null) {

                    } else {
                        List<TypeListBeanModel> typeList = response.body().getTypeList();
                        ArrayList<TypeListBeanModel> typeListBeanModels = new ArrayList<>();
                        if (typeList != null) {
                            Log.i("0----", "-----" + typeList.size());

                            // The added entry has id 0 and hidden 0 and sits at index 0, ahead of
                            // the server's entries. With three types from the server, four rows
                            // are stored.
                            TypeListBeanModel bean = new TypeListBeanModel();
                            bean.setId(0);
                            bean.setType("全部");
                            bean.setHidden(0);
                            typeListBeanModels.clear();
                            typeListBeanModels.add(bean);
                            typeListBeanModels.addAll(typeList);
                            insertMealTypeList(typeListBeanModels);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MealTypeListModel> call, Throwable t) {

            }
        });


    }

    /**
     * Replaces the product-line table. A null or empty list returns before the database is
     * touched. Otherwise all rows are deleted and the new list is inserted in one transaction by
     * insertInTx.
     */
    public void insertModelLineList(List<MobileProductLineListModel> mlists) {
        if (mlists == null || mlists.isEmpty()) {
            return;
        }
        // A new DaoSession is opened on each call from the DaoMaster returned by
        // GreenDaoManager.getInstance.
        DaoMaster daoMaster = GreenDaoManager.getInstance(this).getDaoMaster();
        DaoSession daoSession = daoMaster.newSession();
        MobileProductLineListModelDao mobileProductLineListModelDao = daoSession.getMobileProductLineListModelDao();
        mobileProductLineListModelDao.deleteAll();
        mobileProductLineListModelDao.insertInTx(mlists);
    }

    /**
     * Follows the same replace pattern as insertModelLineList, for the meal type table.
     * getMealType always adds one entry before calling it, so the list it passes is never empty.
     */
    public void insertMealTypeList(List<TypeListBeanModel> mlists) {
        if (mlists == null || mlists.isEmpty()) {
            return;
        }
        DaoMaster daoMaster = GreenDaoManager.getInstance(this).getDaoMaster();
        DaoSession daoSession = daoMaster.newSession();
        TypeListBeanModelDao typeListBeanModelDao = daoSession.getTypeListBeanModelDao();
        typeListBeanModelDao.deleteAll();
        typeListBeanModelDao.insertInTx(mlists);
    }

}

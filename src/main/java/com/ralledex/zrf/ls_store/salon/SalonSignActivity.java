/*
 * Shows the current Monday-to-Sunday week as seven day cells and marks the days the server reports
 * as signed. It also shows the sign count, tomorrow's score and the current score, with a button
 * that signs in for today. setListener writes the seven date labels through initWeekDay. getData,
 * run on every onStart and on reload, fetches the week's sign records and matches each sign time
 * against those labels. setSign posts a sign-in and calls getData again when the returned info
 * text contains the checked substring.
 */
package com.ralledex.zrf.ls_store.salon;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weavey.loading.lib.LoadingLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.EntrySignModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.TextTypeFace_Util;
import com.ralledex.zrf.util.TextViewDisplayUtils;
import com.ralledex.zrf.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalonSignActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    /**
     * Each day i of the week has a cell ll0i, an icon iv0i, a tv0i text and a tv0i1 date label.
     * The labels are set by initWeekDay and are what sign times are compared with.
     */
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_011)
    TextView tv011;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_021)
    TextView tv021;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_031)
    TextView tv031;
    @BindView(R.id.ll_03)
    LinearLayout ll03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_041)
    TextView tv041;
    @BindView(R.id.ll_04)
    LinearLayout ll04;
    @BindView(R.id.iv_05)
    ImageView iv05;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_051)
    TextView tv051;
    @BindView(R.id.ll_05)
    LinearLayout ll05;
    @BindView(R.id.iv_06)
    ImageView iv06;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_061)
    TextView tv061;
    @BindView(R.id.ll_06)
    LinearLayout ll06;
    @BindView(R.id.iv_07)
    ImageView iv07;
    @BindView(R.id.tv_07)
    TextView tv07;
    @BindView(R.id.tv_071)
    TextView tv071;
    @BindView(R.id.ll_07)
    LinearLayout ll07;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_tomorrowScore)
    TextView tvTomorrowScore;
    /**
     * markSigned shows these for the matching day, one per cell, in the same Monday-to-Sunday
     * order.
     */
    @BindView(R.id.tv_sign010)
    TextView tvSign010;
    @BindView(R.id.tv_sign020)
    TextView tvSign020;
    @BindView(R.id.tv_sign030)
    TextView tvSign030;
    @BindView(R.id.tv_sign040)
    TextView tvSign040;
    @BindView(R.id.tv_sign050)
    TextView tvSign050;
    @BindView(R.id.tv_sign060)
    TextView tvSign060;
    @BindView(R.id.tv_sign070)
    TextView tvSign070;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.loading)
    LoadingLayout loading;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout set here is the one ButterKnife.bind in onCreate reads the @BindView ids
        // from.
        setContentView(R.layout.activity_signin);
    }

    @Override
    protected void setListener() {
        tvTitle.setText("签到送积分");
        // tvRight doubles as the sign button; its clicks and the back arrow's go to onClick.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("签到");
        tvRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        // The date labels must be written before getData's results are matched against them.
        initWeekDay();

        TextTypeFace_Util.setTextTypeFace(this, tvScore);
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
    }

    private void initWeekDay() {
        // Labels use the MM.dd pattern with no year, and getData compares TimeUtil.getTimeDay
        // strings with them exactly.
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);

        // On Sunday step back a day so the shown week is the one starting on the preceding Monday
        if (1 == dayWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        System.out.println("要计算日期为:" + sdf.format(cal.getTime()));
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int day = cal.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK still counts Sunday as 1 and Monday as 2 after setFirstDayOfWeek, so adding
        // MONDAY - day lands on Monday. On a Wednesday, day is 4 and the step is -2. On a Sunday
        // the date was first moved to Saturday (day 7), so the step is -5, giving the Monday six
        // days back rather than the next day.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        String imptimeBegin = sdf.format(cal.getTime());
        tv011.setText("" + imptimeBegin);

        // Each later step moves one day and fills the next label, so the seven labels run Monday
        // through Sunday.
        cal.add(Calendar.DATE, 1);
        String imptime1 = sdf.format(cal.getTime());
        tv021.setText(imptime1);

        cal.add(Calendar.DATE, 1);
        String imptime3 = sdf.format(cal.getTime());
        tv031.setText("" + imptime3);

        cal.add(Calendar.DATE, 1);
        String imptime4 = sdf.format(cal.getTime());
        tv041.setText("" + imptime4);

        cal.add(Calendar.DATE, 1);
        String imptime5 = sdf.format(cal.getTime());
        tv051.setText("" + imptime5);

        cal.add(Calendar.DATE, 1);
        String imptime6 = sdf.format(cal.getTime());
        tv061.setText("" + imptime6);

        cal.add(Calendar.DATE, 1);
        String imptime7 = sdf.format(cal.getTime());
        tv071.setText("" + imptime7);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the sign state each time the activity comes back to the foreground.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                setSign();
                break;
        }
    }

    /**
     * Turns a day cell into its signed look. Nothing in this class undoes it, so a reload only
     * adds marks.
     */
    private void markSigned(LinearLayout ll, ImageView iv, TextView tv) {
        ll.setBackground(getResources().getDrawable(R.mipmap.pink_bg));
        iv.setBackground(getResources().getDrawable(R.mipmap.correct));
        tv.setVisibility(View.VISIBLE);
    }

    private void getData() {
        // With an empty stored token a login dialog is shown and nothing is requested.
        if (GetReadSharePreferences.getReadSharedPreferences(this).getToken().equals("")) {
            ActivityTool.showLoginIntentActivityDialog(this, "com.ralledex.zrf.ls_store.salon.SalonSignActivity");
        } else {
            loading.setStatus(LoadingLayout.Loading);

            mEngine.getEntrysign(App.TOKEN).enqueue(new Callback<EntrySignModel>() {
                @Override
                public void onResponse(Call<EntrySignModel> call, Response<EntrySignModel> response) {
                    // Success is set before the code is read, so a 403 leaves the content layout
                    // showing behind the dialog. Only other non-200 codes and failures switch to
                    // Error.
                    loading.setStatus(LoadingLayout.Success);
                    int code = response.code();
                    if (code == 403) {
                        ActivityTool.showError403IntentActivityDialog(SalonSignActivity.this,"com.ralledex.zrf.ls_store.salon.SalonSignActivity");
                    } else if (code == 200) {
                        // A 200 carrying an error text only toasts it and leaves the cells and
                        // numbers unchanged.
                        if (response.body().getError() != null) {
                            showToast("" + response.body().getError());
                        } else {
                            EntrySignModel.EntrySignBean entrySign = response.body().getEntrySign();
                            if (entrySign != null) {
                                List<EntrySignModel.EntrySignBean.WeekSignBean> weekSign = response.body().getEntrySign().getWeekSign();
                                if (weekSign != null && weekSign.size() > 0) {
                                    // Each record is checked against the seven labels in order and
                                    // marks at most one cell. A time whose day text matches no
                                    // label, such as one outside the shown week, marks nothing.
                                    for (int i = 0; i < weekSign.size(); i++) {
                                        long sign_time = weekSign.get(i).getSign_time();
                                        String timeDay = TimeUtil.getTimeDay(sign_time);
                                        Log.i("-----------", "-----" + timeDay);
                                        TimeUtil.getTimeWeek_cn(sign_time);

                                        if (timeDay.equals("" + tv011.getText().toString().trim())) {
                                            markSigned(ll01, iv01, tvSign010);
                                        } else if (timeDay.equals("" + tv021.getText().toString().trim())) {
                                            markSigned(ll02, iv02, tvSign020);
                                        } else if (timeDay.equals("" + tv031.getText().toString().trim())) {
                                            markSigned(ll03, iv03, tvSign030);
                                        } else if (timeDay.equals("" + tv041.getText().toString().trim())) {
                                            markSigned(ll04, iv04, tvSign040);
                                        } else if (timeDay.equals("" + tv051.getText().toString().trim())) {
                                            markSigned(ll05, iv05, tvSign050);
                                        } else if (timeDay.equals("" + tv061.getText().toString().trim())) {
                                            markSigned(ll06, iv06, tvSign060);
                                        } else if (timeDay.equals("" + tv071.getText().toString().trim())) {
                                            markSigned(ll07, iv07, tvSign070);
                                        }
                                    }
                                }

                                // The numbers are shown whenever entrySign is present, even when
                                // the week list is null or empty.
                                TextViewDisplayUtils.display(tvCount, entrySign.getCount() + "");
                                TextViewDisplayUtils.display(tvTomorrowScore, entrySign.getTomorrowScore() + "");
                                TextViewDisplayUtils.display(tvScore, entrySign.getNowScore() + "");
                            }
                        }
                    } else {
                        loading.setStatus(LoadingLayout.Error);
                    }
                }

                @Override
                public void onFailure(Call<EntrySignModel> call, Throwable t) {
                    loading.setStatus(LoadingLayout.Error);
                }
            });
        }
    }


    private void setSign() {
        // No loading overlay is shown for the sign call; every outcome is reported by toast or
        // dialog.
        mEngine.getSign(App.TOKEN).enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(SalonSignActivity.this);
                } else if (code == 200) {
                    if (response.body().getError() != null) {
                        showToast(response.body().getError());
                    } else if (response.body().getInfo() != null) {
                        showToast(response.body().getInfo());
                        // Only when the info text contains this substring is the week reloaded, so
                        // the new day gets its mark; other info texts are only toasted.
                        if (response.body().getInfo().contains("成功")) {
                            getData();
                        }
                    }

                } else {
                    // Codes other than 200 and 403, and network failures, show the same string
                    // resource as a toast.
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view; any code that touches those
        // fields needs this to have run first.
        ButterKnife.bind(this);
    }
}

/*
 * Shows a points-deduction popup. It takes total points, usable points and the order amount, works
 * out the most points that can be applied, and pre-fills the input with that number. As the user
 * edits, it keeps the deduction, remaining-points and score labels in step. On confirm it hands
 * the entered points to the registered listener. Points convert to yuan at 100 points per yuan,
 * and fewer than 1000 usable points locks the input; only the four-argument constructor builds the
 * view.
 */
package com.ralledex.zrf.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.util.Double_totalMoney;
import com.ralledex.zrf.util.EditTextUtil;
import com.ralledex.zrf.util.ToastUtil;

/**
 * 积分抵扣弹窗
 */

public class UserScorePopupwindow extends PopupWindow {

    /**
     * Called by the confirm button with no null check, so setOnPopViewClickListener must be called
     * before a valid amount can be confirmed.
     */
    OnPopViewClickListener onPopViewClickListener;
    private int totalScore;
    /**
     * Gates the whole popup: below 1000 the input is locked, otherwise it caps realUseScore.
     */
    private int canUseScore;
    /**
     * Order amount in yuan; times 100 gives the points it can absorb.
     */
    private double totalMoney;

    /**
     * Fields are assigned before initView because initView reads them.
     */
    public UserScorePopupwindow(Context context, int totalScore, int canUseScore, double totalMoney) {
        super(context);
        this.totalScore = totalScore;
        this.canUseScore = canUseScore;
        this.totalMoney = totalMoney;
        initView(context);

    }

    /**
     * The attribute constructors skip initView, so they set no content view and leave realUseScore
     * at 0.
     */
    public UserScorePopupwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserScorePopupwindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs once per instance and assigns realUseScore before the watcher and the confirm handler
     * read it.
     */
    private void initView(Context context) {

        View mRootView = LayoutInflater.from(context).inflate(R.layout.pop_usescore, null);
        ImageView iv_close = (ImageView) mRootView.findViewById(R.id.iv_close);//关闭
        TextView tv_totalscore = (TextView) mRootView.findViewById(R.id.tv_totalscore);//总分
        final EditText et_userscore = (EditText) mRootView.findViewById(R.id.tv_userscore);//用户输入
        final TextView tv_money = (TextView) mRootView.findViewById(R.id.tv_money);
        final TextView tv_residualScore = (TextView) mRootView.findViewById(R.id.tv_residualScore);
        final TextView tv_score = (TextView) mRootView.findViewById(R.id.tv_score);
        Button bt_set = (Button) mRootView.findViewById(R.id.bt_set);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        tv_totalscore.setText("总积分:" + totalScore + ",可用积分:" + canUseScore);
        //填写限制
        if (canUseScore >= 1000) {
            // Example: totalMoney 12.5 gives 1250, so canUseScore 2000 is capped to 1250 while
            // canUseScore 1100 is used as is; the int cast truncates, so 12.345 gives 1234.
            if (canUseScore <= (int)(totalMoney*100)) {//积分不超过金额
                realUseScore = canUseScore;

            } else {//积分超过金额
                realUseScore = (int)(totalMoney*100);
            }
            et_userscore.setText("" + realUseScore);
            EditTextUtil.setSelection(et_userscore);
            tv_money.setText("抵¥" + Double_totalMoney.totalMoney(realUseScore / 100));
            // The input starts at the maximum, so the remaining points start at 0.
            tv_residualScore.setText("剩余积分:0,商品金额:¥"+totalMoney);
            tv_score.setText("" + realUseScore);


            // Both callbacks refresh the labels; afterTextChanged also clamps the field, and its
            // setText re-enters this watcher with the clamped value.
            et_userscore.addTextChangedListener(new TextWatcher() {
                String nums = null;
                int numSmall=0;
                // Nothing shown assigns -1 to numSmall or numBig, and numBig starts at
                // realUseScore (at least 1000 here), so the != -1 checks below pass.
                int numBig=realUseScore;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Acts only on non-blank text when the change starts at index 2 or later, e.g.
                    // appending to "12"; other edits are left to afterTextChanged.
                    if(s.toString().trim().length()>0&&start>1&&numSmall!=-1&&numBig!=-1){
                        // Unlike afterTextChanged, this parse has no try block, so it relies on
                        // the text being all digits.
                        int num = Integer.parseInt(s.toString());

                        if (num>realUseScore) {
                            // Clamps only the local copy used for the labels; the field itself is
                            // rewritten in afterTextChanged.
                            s = realUseScore + "";
                        }

                        String m = s.toString();
                        // Remaining = cap minus entered, e.g. cap 1250 and entry 1000 show 250.
                        tv_residualScore.setText("剩余积分:" + (realUseScore-Integer.valueOf(m.equals("")?"0":m)) +
                                ",商品金额:" +"¥" + totalMoney);
                        if (m.equals("")) {
                            m = "0";
                        }

                        // Example: 900 shows the not-exchangeable notice, 1500 shows 抵¥15.0.
                        if (Double.valueOf(m) < 1000) {
                            tv_money.setText("积分少于1000不予兑换");

                        } else {
                            tv_money.setText("抵¥" + Double.valueOf((s.toString().equals("") ? "0" :
                                    s.toString())) / 100);
                        }

                        // Shown as a double, so 1500 appears as "1500.0".
                        tv_score.setText( "" +Double.valueOf((s.toString().equals("") ? "0" :
                                s.toString())));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(s!=null&&!s.equals("")&&numSmall!=-1&&numBig!=-1) {
                        int num = 0;
                        // Empty or non-numeric text leaves num at 0, which falls into the else
                        // branch.
                        try {
                            num = Integer.parseInt(s.toString());
                        }
                        catch (NumberFormatException ex){

                        }
                        // Example: cap 1250 and entry 1300 rewrite the field to 1250; the
                        // re-entered call then takes the else branch.
                        if (num > realUseScore) {
                            et_userscore.setText(realUseScore + "");
                            tv_score.setText(realUseScore + "");
                            tv_residualScore.setText("剩余积分:0");
                            // Casting before dividing keeps the fraction: 1250 gives 12.5.
                            tv_money.setText("抵¥" + ((double) realUseScore / 100.0));
                        } else {


                            String m = s.toString();
                            // A cleared field makes m "", so the remaining points show the full
                            // cap.
                            tv_residualScore.setText("剩余积分:" + (realUseScore-Integer.valueOf(m.equals("")?"0":m)) +
                                    ",商品金额:" +"¥" + totalMoney);
                            if (m.equals("")) {
                                m = "0";
                            }

                            if (Double.valueOf(m) < 1000) {
                                tv_money.setText("积分少于1000不予兑换");

                            } else {
                                tv_money.setText("抵¥" + Double.valueOf((s.toString().equals("") ? "0" :
                                        s.toString())) / 100);
                            }

                            tv_score.setText( "" +Double.valueOf((s.toString().equals("") ? "0" :
                                    s.toString())));
                        }
                    }
                }
            });
        } else {
            // No watcher is attached and realUseScore stays 0, so the confirm handler rejects
            // every tap.
            ToastUtil.show("可用积分少于1000,无法抵扣");
            et_userscore.setKeyListener(null);
            et_userscore.setFocusable(false);
            bt_set.setFocusable(false);
            EditTextUtil.setSelection(et_userscore);
            tv_residualScore.setText("剩余积分:" + canUseScore);
            tv_score.setText("" + canUseScore);

        }


        bt_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // realUseScore is checked first because it is 0 when usable points are below 1000,
                // whatever the field shows.
                if(realUseScore<1000){
                    ToastUtil.show("可用积分少于1000,无法抵扣");
                }
                else {
                    String etscore = et_userscore.getText().toString().trim();

                    if (etscore != null&&Double.valueOf((etscore.toString().equals("") ? "0" :
                            etscore.toString())) >= 1000) {
                        // Passes the point count as an int, not a yuan amount.
                        onPopViewClickListener.onPopViewClick(v, Integer.valueOf((etscore.toString().equals("") ? "0" :
                                etscore.toString())));
                    } else {
                        ToastUtil.show("积分少于1000,无法抵扣");
                    }

                }
            }
        });

        setContentView(mRootView);
        setFocusable(true);
        // Focusable lets the EditText take keyboard input; with outside touch enabled and the
        // background set below, a tap outside dismisses the popup.
        setOutsideTouchable(true);
        // 自己设置窗口的背景,关键的一句,需要设置透明.不然会有一个黑边
        setBackgroundDrawable(new ColorDrawable(0));

    }

    public void setOnPopViewClickListener(OnPopViewClickListener onPopViewClickListener) {
        this.onPopViewClickListener = onPopViewClickListener;
    }

    /**
     * The most points this order can use: the lower of canUseScore and totalMoney*100 when
     * canUseScore is at least 1000, otherwise 0.
     */
    private int realUseScore;


    /**
     * Called only when realUseScore and the entered value are both at least 1000.
     */
    public interface OnPopViewClickListener {
        /**
         * score receives the point count, not a yuan amount.
         */
        void onPopViewClick(View v, int score);
    }
}

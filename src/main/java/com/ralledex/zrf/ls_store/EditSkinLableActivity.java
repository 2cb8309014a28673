/*
 * Lets the user edit one text value and submit it to the server. initView reads the starting value
 * from the "lable" intent extra, and setListener puts it in the field and attaches a watcher that
 * rechecks the text after each edit. The button runs canEdit, which sends the trimmed text through
 * setUpdateClientLable only when isNameValid passes. When the server replies with an info message,
 * the new value is written into the cached client record, result code 1 is set and the activity
 * finishes.
 */
package com.ralledex.zrf.ls_store;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.util.EditTextUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 皮肤印记
 */
public class EditSkinLableActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_skinlable)
    TextInputLayout layoutSkinlable;
    @BindView(R.id.et_skinlable)
    EditText etSkinlable;
    @BindView(R.id.bt_bottom_xyb_01)
    Button btBottomXyb01;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.iv_topbar_01)
    ImageView ivTopbar01;
    /**
     * The starting value from the intent; the server call works with its own parameter of the same
     * name, not this field.
     */
    private String lable;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_skinlable);
        ButterKnife.bind(this);
        // The caller has to pass extras; a missing "lable" key gives null here.
        Bundle bundle = this.getIntent().getExtras();
        lable = bundle.getString("lable");
    }

    @Override
    protected void setListener() {
        etSkinlable.setText(lable);
        EditTextUtil.setSelection(etSkinlable);
        ivLeft.setOnClickListener(this);
        btBottomXyb01.setText("" + getResources().getString(R.string.app_fbqm));
        tvTitle.setText("" + getResources().getString(R.string.app_bjqm));
        btBottomXyb01.setOnClickListener(this);
        // Hides the top-bar container that this screen does not use.
        llFb.setVisibility(View.GONE);
        // Revalidating on every edit shows or clears the field error while the user types, not
        // only on submit.
        etSkinlable.addTextChangedListener(new MyTextWatcher(etSkinlable));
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
            case R.id.bt_bottom_xyb_01:
                canEdit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get view from layout
        ButterKnife.bind(this);
    }

    /**
     * On invalid input both the field error from isNameValid and a toast with the same message are
     * shown; otherwise the trimmed text is submitted.
     */
    private void canEdit() {
        if (!isNameValid()) {
            showToast(getString(R.string.app_bjgxqm));
        } else {
            setUpdateClientLable(etSkinlable.getText().toString().trim());
        }
    }

    //checks that the name has a valid name and returns status
    public boolean isNameValid() {

        boolean valid = false; //set false as default

        if (etSkinlable.getText().toString().trim().equals("") || etSkinlable.getText().toString().trim().isEmpty()) {
            //if name is invalid return error (e.g. Name field empty)
            layoutSkinlable.setError(getString(R.string.app_bjgxqm));
            etSkinlable.requestFocus();
        } else {
            layoutSkinlable.setErrorEnabled(false);
            valid = true; //if not error, name must be valid so return true
        }
        return valid;
    }

    //提交修改的印记到服务器
    private void setUpdateClientLable(String lable) {
        mEngine.getUpdateClientLable(App.TOKEN, lable).enqueue(new retrofit2.Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                // Status 403 opens the shared re-login dialog, 200 reads the body, and every other
                // code shows the generic network message.
                int code = response.code();
                if (code == 403) {
                    ActivityTool.showError403IntentActivityDialog(EditSkinLableActivity.this);
                } else if (code == 200) {
                    // An error field wins over the info field and leaves the activity open.
                    if (response.body().getError() != null) {//有error字段则说明有错误
                        showToast(response.body().getError());
                    } else {
                        // A 200 body with neither error nor info does nothing, and the screen
                        // stays as it is.
                        if (response.body().getInfo() != null) {
                            showToast(response.body().getInfo() + "");
                            //将登录信息写入缓存
                            MobileLoginModel.ClientBean clientBean = GetReadSharePreferences.getReadSharedPreferences(EditSkinLableActivity.this);
                            clientBean.setLable(lable);
                            GetReadSharePreferences.WriteSharedPreferences(EditSkinLableActivity.this, clientBean);
                            // Result code 1 carries no intent data; the caller has to read the new
                            // value back from the cache.
                            EditSkinLableActivity.this.setResult(1);
                            finish();
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    //文本框的输入监听
    private class MyTextWatcher implements TextWatcher {
        /**
         * The view the watcher was built for; its id decides which check afterTextChanged runs.
         */
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the label field triggers validation; a watcher attached to any other view does
            // nothing.
            switch (view.getId()) {
                case R.id.et_skinlable:
                    isNameValid();
                    break;
            }
        }
    }
}

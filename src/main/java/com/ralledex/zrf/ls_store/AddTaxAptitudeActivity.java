/*
 * Screen where the user enters or edits value-added-tax invoice details in nine text fields.
 * BaseActivity's hooks drive it: initView inflates and binds the views, setListener sets the title
 * and button and wires clicks, and processLogic loads any existing record with getClientInvoice.
 * The loaded record's id goes into invoiceId, and that field decides on each confirm tap whether
 * postCreateInvoice or updateInvoice runs. Both submit methods check every field for emptiness in
 * order, send the values with App.TOKEN, and on a success message set result code 1 and close.
 * When the login dialog brings the user back, onNewIntent runs the load again.
 */
package com.ralledex.zrf.ls_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.model.ClientInvoiceModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.util.EditTextUtil;
import com.ralledex.zrf.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class AddTaxAptitudeActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_addinvoice_03)
    LinearLayout llAddinvoice03;
    @BindView(R.id.et_addinvoice_01)
    EditText etAddinvoice01;
    @BindView(R.id.et_addinvoice_02)
    EditText etAddinvoice02;
    @BindView(R.id.et_addinvoice_03)
    EditText etAddinvoice03;
    @BindView(R.id.et_addinvoice_04)
    EditText etAddinvoice04;
    @BindView(R.id.et_addinvoice_05)
    EditText etAddinvoice05;
    @BindView(R.id.et_addinvoice_06)
    EditText etAddinvoice06;
    @BindView(R.id.et_addinvoice_07)
    EditText etAddinvoice07;
    @BindView(R.id.et_addinvoice_08)
    EditText etAddinvoice08;
    @BindView(R.id.et_addinvoice_09)
    EditText etAddinvoice09;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;

    /**
     * -1 means no existing record has been loaded, so the confirm button creates one;
     * getClientInvoice replaces it with the server's id.
     */
    private int invoiceId=-1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_value_tax_aptitude);
        // Binding has to follow setContentView, because ButterKnife looks up the annotated views
        // in the inflated layout; setListener and every other method rely on these fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        llFb.setVisibility(View.GONE);
        btBottomzf01.setText("确定");

        tvTitle.setText("增加增票资质");
        // Back taps go to this activity's onClick, which finishes the screen for iv_left.
        ivLeft.setOnClickListener(this);

        // throttleFirst lets the first tap through and drops further taps for 2 seconds, so a
        // quick double tap sends one request instead of two.
        RxView.clicks(btBottomzf01).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // invoiceId is checked on each tap, so if the load finishes after the screen
                // opens, later taps update the loaded record instead of creating a new one.
                if (invoiceId == -1) {
                    postCreateInvoice();
                }else {
                    updateInvoice();
                }


            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only starts the asynchronous load; the form is filled later, in the response callback.
        getClientInvoice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bd = intent.getExtras();
        // getClientInvoice passes this same tag string to the login dialog; only an intent whose
        // "tag" extra matches runs the load again, and other tags are ignored.
        String tag = bd.getString("tag");
        if (tag.equals("AddTaxAptitudeActivity")) {
            getClientInvoice();
        }
    }

    /**
     * 获取用户增票
     */
    private void getClientInvoice() {
        // The stored token only decides between the login prompt and the request; an empty token
        // opens the dialog and sends nothing, while the request itself sends App.TOKEN.
        String token = GetReadSharePreferences.getReadSharedPreferences(this).getToken();
        if (token.equals("")) {
            ActivityTool.showLoginIntentActivityDialog(this, "com.ralledex.zrf.ls_store.AddTaxAptitudeActivity", "AddTaxAptitudeActivity");
            return;
        } else {
            // enqueue runs the call in the background and reports back through the callback, so
            // the fields stay as they are until the response arrives.
            mEngine.getClientInvoice(App.TOKEN).enqueue(new Callback<ClientInvoiceModel>() {
                @Override
                public void onResponse(Call<ClientInvoiceModel> call, Response<ClientInvoiceModel> response) {
                    // 403, 404 and 500 (or no body) are handled first, and any other status reads
                    // the body. If the body has an error or no invoice, the form stays empty and
                    // invoiceId stays -1.
                    if (response.code() == 403) {
                        ActivityTool.showError403IntentActivityDialog(AddTaxAptitudeActivity.this);
                    } else if (response.code() == 404) {
                        showToast(getResources().getString(R.string.app_404));
                    } else if (response.code() == 500 || response.body() == null) {
                        showToast(getResources().getString(R.string.app_500));
                    } else if (response.body().getError() == null) {
                        ClientInvoiceModel clientInvoiceModel = response.body();
                        ClientInvoiceModel.InvoiceBean invoiceBean = clientInvoiceModel.getInvoice();
                        if (invoiceBean != null) {
                            // Storing the id switches later confirm taps to updateInvoice, and the
                            // new button text marks the screen as editing.
                            invoiceId = invoiceBean.getId();
                            btBottomzf01.setText("修改完成");

                            // Concatenating with "" turns each value into a String for setText,
                            // whatever its type; a null value becomes the text "null".
                            etAddinvoice01.setText(clientInvoiceModel.getInvoice().getTitle()+"");
                            etAddinvoice02.setText(invoiceBean.getNsrsbh()+"");
                            etAddinvoice03.setText(invoiceBean.getAddress()+"");
                            etAddinvoice04.setText(invoiceBean.getPhone()+"");
                            etAddinvoice05.setText(invoiceBean.getBank()+"");
                            etAddinvoice06.setText(invoiceBean.getAccount()+"");
                            etAddinvoice07.setText(invoiceBean.getMailing_person()+"");
                            etAddinvoice08.setText(invoiceBean.getMailing_phone()+"");
                            etAddinvoice09.setText(invoiceBean.getMailing_address()+"");
                            EditTextUtil.setSelection(etAddinvoice01);
                            EditTextUtil.setSelection(etAddinvoice02);
                            EditTextUtil.setSelection(etAddinvoice03);
                            EditTextUtil.setSelection(etAddinvoice04);
                            EditTextUtil.setSelection(etAddinvoice05);
                            EditTextUtil.setSelection(etAddinvoice06);
                            EditTextUtil.setSelection(etAddinvoice07);
                            EditTextUtil.setSelection(etAddinvoice08);
                            EditTextUtil.setSelection(etAddinvoice09);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClientInvoiceModel> call, Throwable t) {
                    // On a network failure only a toast appears; invoiceId and the form keep their
                    // current values.
                    showToast(getResources().getString(R.string.app_qjcwl));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only iv_left is registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 创建增票发票
     */
    private void postCreateInvoice() {
        // All nine fields are read first, then checked in order.
        String addInvoice01 = etAddinvoice01.getText().toString();
        String addInvoice02 = etAddinvoice02.getText().toString();
        String addInvoice03 = etAddinvoice03.getText().toString();
        String addInvoice04 = etAddinvoice04.getText().toString();
        String addInvoice05 = etAddinvoice05.getText().toString();
        String addInvoice06 = etAddinvoice06.getText().toString();
        String addInvoice07 = etAddinvoice07.getText().toString();
        String addInvoice08 = etAddinvoice08.getText().toString();
        String addInvoice09 = etAddinvoice09.getText().toString();

        // The checks run in form order and stop at the first empty field, so each tap shows at
        // most one toast, naming the first missing field; text made only of spaces passes, because
        // isEmpty checks length alone.
        if (addInvoice01.isEmpty()) {
            ToastUtil.show("请输入单位名称");
            return;
        }

        if (addInvoice02.isEmpty()) {
            ToastUtil.show("请输入纳税人识别号");
            return;
        }
        if (addInvoice03.isEmpty()) {
            ToastUtil.show("请输入注册地址");
            return;
        }
        if (addInvoice04.isEmpty()) {
            ToastUtil.show("请输入注册电话");
            return;
        }
        if (addInvoice05.isEmpty()) {
            ToastUtil.show("请输入开户银行");
            return;
        }
        if (addInvoice06.isEmpty()) {
            ToastUtil.show("请输入银行账号");
            return;
        }
        if (addInvoice07.isEmpty()) {
            ToastUtil.show("请输入收票人姓名");
            return;
        }
        if (addInvoice08.isEmpty()) {
            ToastUtil.show("请输入收票人电话");
            return;
        }

        if (addInvoice09.isEmpty()) {
            ToastUtil.show("请输入收票人地址");
            return;
        }


        // The create call sends App.TOKEN, a fixed "1" and the nine values in form order; no
        // record id is sent, because none has been loaded.
        mEngine.postCreateInvoice(App.TOKEN, "1", addInvoice01 + "", addInvoice02 + "", addInvoice03 + "", addInvoice04 + "", addInvoice05 + "", addInvoice06 + "", addInvoice07 + "", addInvoice08 + "", addInvoice09 + "").enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                // Branches are tried in order: 403 opens the error dialog, 404 and 500 or a
                // missing body show generic toasts, and a server error message is shown while the
                // screen stays open for correction. Only an info message counts as success; a body
                // with neither error nor info does nothing.
                if (response.code() == 403) {
                    ActivityTool.showError403IntentActivityDialog(AddTaxAptitudeActivity.this);

                } else if (response.code() == 404) {
                    showToast(getResources().getString(R.string.app_404));
                } else if (response.code() == 500 || response.body() == null) {
                    showToast(getResources().getString(R.string.app_500));
                } else if (response.body().getError() != null) {
                    showToast(response.body().getError());
                } else if (response.body().getInfo() != null) {
                    showToast(response.body().getInfo());
                    // The result is set before finish so the calling screen receives code 1 in its
                    // result callback.
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                // A failed request leaves the form filled, so the user can tap again.
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    /**
     * 更新增票资质信息
     */
    private void updateInvoice() {
        // Reads and checks the fields exactly as postCreateInvoice does, so both paths need the
        // same nine values.
        String addInvoice01 = etAddinvoice01.getText().toString();
        String addInvoice02 = etAddinvoice02.getText().toString();
        String addInvoice03 = etAddinvoice03.getText().toString();
        String addInvoice04 = etAddinvoice04.getText().toString();
        String addInvoice05 = etAddinvoice05.getText().toString();
        String addInvoice06 = etAddinvoice06.getText().toString();
        String addInvoice07 = etAddinvoice07.getText().toString();
        String addInvoice08 = etAddinvoice08.getText().toString();
        String addInvoice09 = etAddinvoice09.getText().toString();

        if (addInvoice01.isEmpty()) {
            ToastUtil.show("请输入单位名称");
            return;
        }
        if (addInvoice02.isEmpty()) {
            ToastUtil.show("请输入纳税人识别号");
            return;
        }
        if (addInvoice03.isEmpty()) {
            ToastUtil.show("请输入注册地址");
            return;
        }
        if (addInvoice04.isEmpty()) {
            ToastUtil.show("请输入注册电话");
            return;
        }
        if (addInvoice05.isEmpty()) {
            ToastUtil.show("请输入开户银行");
            return;
        }
        if (addInvoice06.isEmpty()) {
            ToastUtil.show("请输入银行账号");
            return;
        }
        if (addInvoice07.isEmpty()) {
            ToastUtil.show("请输入收票人姓名");
            return;
        }
        if (addInvoice08.isEmpty()) {
            ToastUtil.show("请输入收票人电话");
            return;
        }
        if (addInvoice09.isEmpty()) {
            ToastUtil.show("请输入收票人地址");
            return;
        }

        // Sends invoiceId where creation sends the fixed "1", so the server edits the record that
        // getClientInvoice loaded.
        mEngine.updateInvoice(App.TOKEN, invoiceId, addInvoice01 + "", addInvoice02 + "", addInvoice03 + "", addInvoice04 + "", addInvoice05 + "", addInvoice06 + "", addInvoice07 + "", addInvoice08 + "", addInvoice09 + "").enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                // Same branch order as creation: 403, 404, 500 or no body, error text, then info
                // as success.
                if (response.code() == 403) {
                    ActivityTool.showError403IntentActivityDialog(AddTaxAptitudeActivity.this);

                } else if (response.code() == 404) {
                    showToast(getResources().getString(R.string.app_404));
                } else if (response.code() == 500 || response.body() == null) {
                    showToast(getResources().getString(R.string.app_500));
                } else if (response.body().getError() != null) {
                    showToast(response.body().getError());
                } else if (response.body().getInfo() != null) {
                    showToast(response.body().getInfo());
                    // Code 1 is returned for an update as well as for a creation, so the caller
                    // sees no difference between the two.
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                // As with creation, a network failure only shows a toast and keeps the screen
                // open.
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }
}

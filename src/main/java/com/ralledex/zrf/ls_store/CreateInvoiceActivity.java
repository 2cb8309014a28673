/*
 * Collects the user's invoice choices from three radio groups and hands them back to the calling
 * screen as an activity result. onCheckedChanged keeps the shared fields is_invoice and
 * invoice_type in step with the selection and toggles the matching panels. Choosing the
 * special-invoice option starts getClientInvoice, whose callback fills the detail text views and
 * sets taxtag once stored qualification data arrives. The confirm button in onClick returns for
 * that type only when taxtag is true; otherwise it opens a dialog that starts
 * AddTaxAptitudeActivity for a result, and coming back triggers a new fetch in onActivityResult.
 */
package com.ralledex.zrf.ls_store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.CustomDialog403.CustomDialog;
import com.ralledex.zrf.model.ClientInvoiceModel;
import com.ralledex.zrf.util.EditTextUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * desc : 创建发票
 */
public class CreateInvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_fb)
    LinearLayout llFb;
    @BindView(R.id.activity_first)
    LinearLayout activityFirst;
    @BindView(R.id.rb_invoice1_01)
    RadioButton rbInvoice101;
    @BindView(R.id.rb_invoice1_04)
    RadioButton rbInvoice104;
    @BindView(R.id.rg_invoice_01)
    RadioGroup rgInvoice01;
    @BindView(R.id.rb_invoice2_01)
    RadioButton rbInvoice201;
    @BindView(R.id.rb_invoice2_02)
    RadioButton rbInvoice202;
    @BindView(R.id.rg_invoice_02)
    RadioGroup rgInvoice02;
    @BindView(R.id.et_commpanyname)
    EditText etCommpanyname;
    @BindView(R.id.ll_commpanyname)
    LinearLayout llCommpanyname;
    @BindView(R.id.rb_invoice3_01)
    RadioButton rbInvoice301;
    @BindView(R.id.rb_invoice3_02)
    RadioButton rbInvoice302;
    @BindView(R.id.rg_invoice_03)
    RadioGroup rgInvoice03;
    @BindView(R.id.tv_addinvoice02_01)
    TextView tvAddinvoice0201;//增值税普通发票===》单位名称
    @BindView(R.id.tv_addinvoice02_02)
    TextView tvAddinvoice0202;//增值税普通发票===》单位税号
    @BindView(R.id.tv_addinvoice02_03)
    TextView tvAddinvoice0203;//增值税普通发票===》单位地址
    @BindView(R.id.tv_addinvoice02_04)
    TextView tvAddinvoice0204;//增值税普通发票===》电话号码
    @BindView(R.id.tv_addinvoice02_05)
    TextView tvAddinvoice0205;//增值税普通发票===》开户银行
    @BindView(R.id.tv_addinvoice02_06)
    TextView tvAddinvoice0206;//增值税普通发票===》银行账户

    @BindView(R.id.tv_addinvoice03_01)
    TextView tvAddinvoice0301;//邮寄信息===》收件人
    @BindView(R.id.tv_addinvoice03_02)
    TextView tvAddinvoice0302;//邮寄信息===》手机号码

    @BindView(R.id.ll_add_zzfp)
    LinearLayout llAddZzfp;
    @BindView(R.id.ll_add_zzszyfp)
    LinearLayout llAddZzszyfp;
    @BindView(R.id.bt_bottomzf_01)
    Button btBottomzf01;
    @BindView(R.id.ll_fptd)
    LinearLayout llFptd;
    @BindView(R.id.ll_addinvoice02_03)
    LinearLayout llAddinvoice0203;

    /**
     * Emptied each time the first group switches between the two invoice types.
     */
    private HashMap<String, String> map = new HashMap<>();

    private int is_invoice = 0;//是否需要发票（0：不需要；1：需要）
    private int invoice_type = 0;//发票类型（0：增值税普通发票；1:增值税专用发票）
    /**
     * Only the company branch of onClick replaces this value, so the special-invoice path always
     * returns the initial string.
     */
    private String invoice_title = "个人";//抬头（例如：添加的公司名称、普通增值票的单位名称）

    /**
     * The request code and the result code are both 1; onActivityResult switches on the request
     * code alone.
     */
    public static final int REQUEST_ADDTAXAPTITUDE = 1;
    public static final int RESULT_ADDTAXAPTITUDE = 1;

    /**
     * Set to true only when getClientInvoice receives a non-null invoice bean, and reset to false
     * only by a response carrying an error field. It decides whether confirming the special type
     * returns at once or prompts first.
     */
    private boolean taxtag = false;
    private boolean commpanytag = false;

    /**
     * setListener reads the bound views, so the layout has to be set and bound before it runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_createinvoice);
        ButterKnife.bind(this);
    }

    /**
     * This one object is the click listener for the back icon and the confirm button, and the
     * change listener for all three radio groups.
     */
    @Override
    protected void setListener() {
        tvTitle.setText("发票信息");
        tvRight.setText("发票须知");
        ivLeft.setOnClickListener(this);
        rgInvoice01.setOnCheckedChangeListener(this);
        rgInvoice02.setOnCheckedChangeListener(this);
        rgInvoice03.setOnCheckedChangeListener(this);
        btBottomzf01.setOnClickListener(this);
        btBottomzf01.setText("确定");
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
            case R.id.bt_bottomzf_01:
                // For the special type the result is returned only after qualification data has
                // loaded; a missing or failed load falls through to the prompt instead.
                if (rbInvoice104.isChecked()) {//选择的是增值税专用发票
                    if (taxtag) {
                        //跳转到上一个界面
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("is_invoice", is_invoice);
                        bundle.putInt("invoice_type", invoice_type);
                        bundle.putString("invoice_title", invoice_title);
                        intent.putExtras(bundle);
                        setResult(RESULT_ADDTAXAPTITUDE, intent);
                        finish();
                    } else {
                        showEditCreateClientInvoiceDialog();
                    }
                } else {
                    // The emptiness check runs on the untrimmed text, so a name made only of
                    // spaces passes it and becomes an empty title after trim.
                    if (rbInvoice202.isChecked()) {//选择的是增值税普通发票===》点击了“添加公司”按钮
                        if (!etCommpanyname.getText().toString().isEmpty()) {
                            invoice_title = etCommpanyname.getText().toString().trim();
                            // Saving the name lets a later choice of the company option prefill
                            // the field (see the rb_invoice2_02 case below).
                            GetReadSharePreferences.putInvoiceCommpanyNameReference(this, invoice_title);
                        } else {
                            showToast("请编写公司名称");
                            // Returning here leaves the activity open so the user can fill in the
                            // name.
                            return;
                        }
                    }
                    //跳转到上一个界面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("is_invoice", is_invoice);
                    bundle.putInt("invoice_type", invoice_type);
                    bundle.putString("invoice_title", invoice_title);
                    intent.putExtras(bundle);
                    setResult(RESULT_ADDTAXAPTITUDE, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * A single handler serves all three groups, which works because each radio button id is
     * distinct; an id that matches no case, such as -1 when a group is cleared, changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_invoice1_01:
                invoice_type = 0;
                llAddZzfp.setVisibility(View.VISIBLE);
                llAddZzszyfp.setVisibility(View.GONE);
                map.clear();
                break;
            case R.id.rb_invoice1_04:
                invoice_type = 1;
                llAddZzfp.setVisibility(View.GONE);
                llAddZzszyfp.setVisibility(View.VISIBLE);
                map.clear();
                // Every fresh selection of the special type sends a new request, and views already
                // filled keep their text until the response arrives.
                getClientInvoice();//请求增值税专用发票接口
                break;
            case R.id.rb_invoice2_01:
                llCommpanyname.setVisibility(View.GONE);
                break;
            case R.id.rb_invoice2_02:
                llCommpanyname.setVisibility(View.VISIBLE);
                // Prefills the field with the name saved by the last company confirmation.
                etCommpanyname.setText(GetReadSharePreferences.getInvoiceCommpanyNameFromReference(this));
                EditTextUtil.setSelection(etCommpanyname);
                break;
            case R.id.rb_invoice3_01:
                is_invoice = 1;
                llFptd.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_invoice3_02:
                is_invoice = 0;
                llFptd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The fetch runs whatever the result code is, so backing out of the add screen still reloads
     * the data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDTAXAPTITUDE:
                getClientInvoice();//跳转到添加资质界面回来要重新获取数据
                break;
        }
    }

    //请求增值税专用发票接口
    private void getClientInvoice() {
        // Retrofit on Android delivers these callbacks on the main thread, which is why the views
        // can be set directly inside them.
        mEngine.getClientInvoice(App.TOKEN).enqueue(new retrofit2.Callback<ClientInvoiceModel>() {
            @Override
            public void onResponse(Call<ClientInvoiceModel> call, Response<ClientInvoiceModel> response) {
                // Only 403, 404 and 500 are handled by status, and a missing body as 500. Every
                // other code goes on to read the body.
                if (response.code() == 403) {
                    ActivityTool.showError403IntentActivityDialog(CreateInvoiceActivity.this);
                } else if (response.code() == 404) {
                    showToast(getResources().getString(R.string.app_404));
                } else if (response.code() == 500 || response.body() == null) {
                    showToast(getResources().getString(R.string.app_500));
                } else {
                    // An error field is treated as having no stored qualification: taxtag is
                    // cleared and the user is asked to create one.
                    if (response.body().getError() != null) {
                        taxtag = false;
                        showEditCreateClientInvoiceDialog();
                    } else {
                        ClientInvoiceModel invoiceModel = response.body();
                        ClientInvoiceModel.InvoiceBean invoiceBean = invoiceModel.getInvoice();
                        // A null bean leaves taxtag and the text views as they were.
                        if (invoiceBean != null) {//如果返回的数据为空，说明来之前没有添加过
                            // Concatenating with an empty string turns a null field into the text
                            // "null" rather than throwing.
                            tvAddinvoice0201.setText(invoiceModel.getInvoice().getTitle() + "");
                            tvAddinvoice0202.setText(invoiceBean.getNsrsbh() + "");
                            tvAddinvoice0203.setText(invoiceBean.getAddress() + "");
                            tvAddinvoice0204.setText(invoiceBean.getPhone() + "");
                            tvAddinvoice0205.setText(invoiceBean.getBank() + "");
                            tvAddinvoice0206.setText(invoiceBean.getAccount() + "");
                            tvAddinvoice0301.setText(invoiceBean.getMailing_person() + "");
                            tvAddinvoice0302.setText(invoiceBean.getMailing_phone() + "");
                            taxtag = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClientInvoiceModel> call, Throwable t) {
                // A failed call only shows a toast; taxtag keeps its previous value.
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }

    //提示创建发票资质弹窗
    private void showEditCreateClientInvoiceDialog() {
        // The positive button starts the add screen with REQUEST_ADDTAXAPTITUDE, so its return
        // reaches the refetch in onActivityResult; the negative button only dismisses.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("" + getResources().getString(R.string.app_cjzpxx));
        builder.setTitle("" + getResources().getString(R.string.app_yqts));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //跳转创建发票资质界面
                Intent intent = new Intent(CreateInvoiceActivity.this, AddTaxAptitudeActivity.class);
                startActivityForResult(intent, REQUEST_ADDTAXAPTITUDE);
                //关闭对话框
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}

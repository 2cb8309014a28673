/*
 * Screen for adding or editing a shipping address. processLogic reads the mode and, when editing,
 * fills the fields from the passed address bean. The area is picked in a bottom dialog that steps
 * from province to city to district over one ListView, with tabs for going back. save checks the
 * fields in order, then calls the update or create endpoint with App.TOKEN; on a 200 response
 * without an error it returns result code 1 and finishes.
 */
package com.ralledex.zrf.JD_address;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralledex.zrf.App;
import com.ralledex.zrf.CustomDialog403.ActivityTool;
import com.ralledex.zrf.JD_address.callback.AddressCallBack;
import com.ralledex.zrf.JD_address.callback.TabOnClickListener;
import com.ralledex.zrf.JD_address.manager.AddressManager;
import com.ralledex.zrf.ls_store.BaseActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.model.ResultInfoModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增/编辑收货地址：extra "tag" 0 新增，1 编辑 "addressbean"；保存成功后 setResult(1)
 */
public class AddAddressActivity extends BaseActivity implements AddressCallBack, TabOnClickListener {
    private EditText etName, etPhone, etStreet, etCode;
    private TextView tvArea;
    /**
     * 1 means edit. Any other value creates, because every branch tests tag == 1.
     */
    private int tag;
    /**
     * Read only in edit mode, where it supplies the id for the update call.
     */
    private OrderModel.OrderBean.AddressListBean bean;
    /**
     * These start empty, or come from the bean when editing, and selectDistrict replaces all three
     * together. save refuses to continue while province is empty.
     */
    private String province = "", city = "", district = "";

    /** The picker: three tabs (省/市/区) over one list; level is the tab being shown. */
    private Dialog pickerDialog;
    /**
     * Index i is the tab for picker level i: 0 province, 1 city, 2 district.
     */
    private TextView[] tabs = new TextView[3];
    private ListView lvPicker;
    private int level;
    /**
     * Set as the user goes down the levels; showLevel reads these for levels 1 and 2, so those
     * levels are shown only after a pick.
     */
    private AddressManager.Province pickedProvince;
    private AddressManager.City pickedCity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
        etName = getViewById(R.id.et_addaddress_name);
        etPhone = getViewById(R.id.et_addaddress_phone);
        tvArea = getViewById(R.id.tv_addaddress_area);
        etStreet = getViewById(R.id.et_addaddress_street);
        etCode = getViewById(R.id.et_addaddress_code);
    }

    @Override
    protected void setListener() {
        getViewById(R.id.iv_left).setOnClickListener(this);
        tvArea.setOnClickListener(this);
        getViewById(R.id.bt_addaddress_save).setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tag = getIntent().getIntExtra("tag", 0);
        bean = (OrderModel.OrderBean.AddressListBean) getIntent().getSerializableExtra("addressbean");
        ((TextView) getViewById(R.id.tv_title)).setText(tag == 1 ? "编辑地址" : "新增地址");
        if (tag == 1 && bean != null) {
            etName.setText(getNull(bean.getName()));
            etPhone.setText(getNull(bean.getPhone()));
            province = getNull(bean.getProvince());
            city = getNull(bean.getCity());
            district = getNull(bean.getCounty());
            // The area is shown as the three names joined by spaces, the same format
            // selectDistrict writes.
            tvArea.setText(province + " " + city + " " + district);
            etStreet.setText(getNull(bean.getAddress()));
            etCode.setText(getNull(bean.getCode()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_addaddress_area:
                showPicker();
                break;
            case R.id.bt_addaddress_save:
                save();
                break;
        }
    }

    private void showPicker() {
        // The dialog and its listeners are built only on the first open; later opens reuse them.
        if (pickerDialog == null) {
            pickerDialog = new Dialog(this);
            pickerDialog.setContentView(R.layout.dialog_add_address);
            tabs[0] = pickerDialog.findViewById(R.id.tv_tab_province);
            tabs[1] = pickerDialog.findViewById(R.id.tv_tab_city);
            tabs[2] = pickerDialog.findViewById(R.id.tv_tab_district);
            for (int i = 0; i < tabs.length; i++) {
                // Copied into a final local so each tab's listener passes its own index to
                // onClick(View, int).
                final int position = i;
                tabs[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddAddressActivity.this.onClick(v, position);
                    }
                });
            }
            lvPicker = pickerDialog.findViewById(R.id.lv_address);
            lvPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the list that showLevel just built for the current level,
                    // so the same index picks the matching model.
                    if (level == 0) selectProvince(AddressManager.getProvinces(activity).get(position));
                    else if (level == 1) selectCity(pickedProvince.city.get(position));
                    else selectDistrict(pickedCity.area.get(position));
                }
            });
            // getWindow may be null; when a window exists, the dialog sits at the bottom and spans
            // the full width.
            if (pickerDialog.getWindow() != null) {
                pickerDialog.getWindow().setGravity(Gravity.BOTTOM);
                pickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Every open restarts at the province list, even if an earlier pick was left unfinished.
        showLevel(0);
        pickerDialog.show();
    }

    /** Lists the provinces (0), the cities of the picked province (1) or its districts (2). */
    private void showLevel(int level) {
        this.level = level;
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (AddressManager.Province p : AddressManager.getProvinces(this)) names.add(p.name);
        } else if (level == 1) {
            for (AddressManager.City c : pickedProvince.city) names.add(c.name);
        } else {
            for (AddressManager.District d : pickedCity.area) names.add(d.name);
        }
        lvPicker.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Tabs before the current level show the picked names, the current tab shows 请选择, and
        // later tabs are blank. At level 1, for example: the province name, 请选择, then "".
        tabs[0].setText(level > 0 ? pickedProvince.name : "请选择");
        tabs[1].setText(level > 1 ? pickedCity.name : level == 1 ? "请选择" : "");
        tabs[2].setText(level == 2 ? "请选择" : "");
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab of the current level is highlighted.
            tabs[i].setTextColor(Color.parseColor(i == level ? "#E32060" : "#333333"));
        }
    }

    /** A tab goes back to its level; only levels already reached can be shown. */
    @Override
    public void onClick(View view, int position) {
        // This only goes back. Tapping tab 2 while on level 1 does nothing, and tapping the
        // current tab does nothing either.
        if (position < level) showLevel(position);
    }

    @Override
    public void selectProvince(AddressManager.Province province) {
        pickedProvince = province;
        showLevel(1);
    }

    @Override
    public void selectCity(AddressManager.City city) {
        pickedCity = city;
        showLevel(2);
    }

    @Override
    public void selectDistrict(AddressManager.District district) {
        // The area strings change only here, so closing the dialog early keeps the previous area.
        this.province = pickedProvince.name;
        this.city = pickedCity.name;
        this.district = district.name;
        tvArea.setText(province + " " + city + " " + this.district);
        pickerDialog.dismiss();
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String street = etStreet.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Fields are checked in this order, and the first empty one shows its toast and stops. The
        // postcode is never checked, and of the area only province is tested.
        if (name.isEmpty()) {
            showToast("请输入收货人姓名");
            return;
        }
        if (phone.isEmpty()) {
            showToast("请输入手机号码");
            return;
        }
        if (province.isEmpty()) {
            showToast("请选择所在地区");
            return;
        }
        if (street.isEmpty()) {
            showToast("请输入详细地址");
            return;
        }
        // The id is turned into a String by appending ""; it is only used in edit mode, where bean
        // was read from the intent.
        Call<ResultInfoModel> call = tag == 1
                ? mEngine.updateClientAddress(bean.getId() + "", App.TOKEN, province, city, district, street, code, name, phone)
                : mEngine.postCreateAddress(App.TOKEN, province, city, district, street, code, name, phone);
        call.enqueue(new Callback<ResultInfoModel>() {
            @Override
            public void onResponse(Call<ResultInfoModel> call, Response<ResultInfoModel> response) {
                // Only 403, 404, 500 and 200 with a body are handled; any other response leaves
                // the screen open with no message.
                if (response.code() == 403) {
                    ActivityTool.showError403IntentActivityDialog(AddAddressActivity.this);
                } else if (response.code() == 404) {
                    showToast(getResources().getString(R.string.app_404));
                } else if (response.code() == 500) {
                    showToast(getResources().getString(R.string.app_500));
                } else if (response.code() == 200 && response.body() != null) {
                    // A 200 response whose body carries error text still counts as a failure. Only
                    // without an error does the screen set result 1 and close.
                    if (response.body().getError() != null) {
                        showToast(response.body().getError());
                    } else {
                        if (response.body().getInfo() != null) showToast(response.body().getInfo());
                        setResult(1);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfoModel> call, Throwable t) {
                // Network or conversion failures show a generic error and leave the screen open.
                showToast(getResources().getString(R.string.app_qjcwl));
            }
        });
    }
}

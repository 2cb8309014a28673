/*
 * Robolectric end-to-end tests of the account screens against the test backend. They cover the my
 * tab and its rows, logging in, registering, the account menu, logging out, profile editing with a
 * picture, password change, addresses, merchant login, input rules, where passwords go and HTTP
 * failures. Tests drive real Activities by clicking views and typing into fields, then wait on the
 * main looper through AppTestSupport for network answers. setUp gives every test a reset backend,
 * no stored login or merchant, fresh tab fragments, and click throttles that follow the looper
 * clock.
 */
package com.ralledex.zrf.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.JD_address.AddAddressActivity;
import com.ralledex.zrf.adapter.Address_lv_adapter;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.BusinessActivity;
import com.ralledex.zrf.ls_store.CreateBackActivity;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.LoginActivity;
import com.ralledex.zrf.ls_store.LuoShiAboutActivity;
import com.ralledex.zrf.ls_store.OrderActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.RegisterActivity;
import com.ralledex.zrf.ls_store.UserInfoBalance_AddressEditActivity;
import com.ralledex.zrf.ls_store.UserinfoBalanceActivity;
import com.ralledex.zrf.ls_store.UserinfoBalanceMyinfoActivity;
import com.ralledex.zrf.ls_store.UserinfoBalance_change_pwd_Activity;
import com.ralledex.zrf.ls_store.UserinfoBalance_myQrcodeActivity;
import com.ralledex.zrf.ls_store.fragment.HomeFragment;
import com.ralledex.zrf.ls_store.fragment.MyFragment;
import com.ralledex.zrf.ls_store.skin.SkinManageActivity;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.model.UserInfoSeting_Model;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;
import com.ralledex.zrf.util.FileUtilcll;
import com.ralledex.zrf.util.Md5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the my page, logging in, registering, the account screens, addresses and the merchant. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        // Resets the backend between tests; the tests here expect its starting data, for example
        // one address and the original password of 13800000000.
        server.Backend.reset();
        GetReadSharePreferences.clearReadRefrence(context);
        GetReadSharePreferences.cleanBusiness(context);
        // The tab fragments are process-wide singletons, so without this MyFragment.getInstance()
        // could return a fragment tied to an earlier test's FirstActivity.
        AppTestSupport.dropTabFragments();
        // Needed before any screen subscribes its click throttles; the tests later call
        // idleFor(2100) between repeated clicks on one button.
        AppTestSupport.throttleOnLooperClock();
        App.SKIP_WELCOME = true;
    }

    @After
    public void tearDown() {
        // Undoes the scheduler hook so later test classes get RxJava's normal clock.
        rx.plugins.RxJavaHooks.reset();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void myPageShowsTheClientAndItsRowsOpenTheirScreens() throws IOException {
        AppTestSupport.login("13800000000", "123456");
        // Changes the name and photo on the server before the tab opens, so the header must show
        // what the server returns rather than the stored login.
        App.getInstance().getEngine().postUpdateMoblieClient(App.TOKEN, "小美", "", "", "", "/me.png").execute();
        FirstActivity main = myTab().get();
        View my = MyFragment.getInstance().getView();
        // The name and the picture load asynchronously, so the wait covers both before the
        // visibility and text asserts.
        AppTestSupport.waitUntil("the client", () -> "小美".equals(text(my, R.id.tv_logook_userinfotop_01))
                && ((ImageView) my.findViewById(R.id.iv_logook_logo_1)).getDrawable() != null);
        assertTrue(my.findViewById(R.id.iv_logook_logo_1).isShown());
        assertEquals("普通会员", text(my, R.id.tv_logook_userinfotop_02));
        // These values come from the backend's record for 13800000000; once logged in, the
        // logged-out header is hidden.
        assertEquals("1500", text(my, R.id.tv_userinfotop1_03));
        assertEquals(View.GONE, my.findViewById(R.id.include_useinfotop1).getVisibility());

        // Rows in list order, positions 0 to 6: each click must start exactly that screen.
        Class<?>[] rows = {SkinManageActivity.class, OrderActivity.class, UserInfoBalance_AddressEditActivity.class,
                BusinessActivity.class, CreateBackActivity.class, UserinfoBalance_myQrcodeActivity.class, LuoShiAboutActivity.class};
        ListView lv = my.findViewById(R.id.data);
        for (int i = 0; i < rows.length; i++) {
            lv.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the screen its own click started.
            assertEquals(rows[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The QR and about screens are also built directly, to check that the QR image loads and
        // that the about page lays out.
        UserinfoBalance_myQrcodeActivity qr = Robolectric.setupActivity(UserinfoBalance_myQrcodeActivity.class);
        AppTestSupport.waitUntil("the QR code", () -> ((ImageView) qr.findViewById(R.id.iv_myqr_code_01)).getDrawable() != null);
        assertNotNull(Robolectric.setupActivity(LuoShiAboutActivity.class).findViewById(R.id.tv_title));
    }

    @Test
    public void logInFromTheMyPageGoesOnAndShowsTheLoggedInHeader() {
        ActivityController<FirstActivity> first = myTab();
        View my = MyFragment.getInstance().getView();
        // When logged out, the tab shows the header that holds the login entry.
        assertEquals(View.VISIBLE, my.findViewById(R.id.include_useinfotop1).getVisibility());
        click(my, R.id.tv_userinfotop_01);
        // Pausing and stopping FirstActivity mirrors the system covering it with the login screen,
        // so the restart and resume below run the return path.
        first.pause().stop();
        LoginActivity login = AppTestSupport.startedActivity(LoginActivity.class);

        type(login, R.id.et_login_00, "13800000000");
        type(login, R.id.et_login_01, "654321");
        click(login, R.id.tv_right);
        // A wrong password keeps the login screen open and stores no token.
        AppTestSupport.waitUntil("the error", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", GetReadSharePreferences.getReadSharedPreferences(login).getToken());
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_01, "123456");
        click(login, R.id.tv_right);
        AppTestSupport.waitUntil("the login", login::isFinishing);
        assertEquals("13800000000", GetReadSharePreferences.getReadSharedPreferences(login).getPhone());
        assertFalse(App.TOKEN.isEmpty());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        // Hands LoginActivity's FirstActivity intent to the existing controller, then restarts and
        // resumes it, as the system would for a running activity.
        first.newIntent(next).restart().resume();
        // The header switches only once the client has been fetched again, hence the wait on both
        // the visibility and the name.
        AppTestSupport.waitUntil("the header", () -> my.findViewById(R.id.include_useinfotop_loginok).getVisibility() == View.VISIBLE
                && "小美".equals(text(my, R.id.tv_logook_userinfotop_01)));
        assertEquals(View.GONE, my.findViewById(R.id.include_useinfotop1).getVisibility());
    }

    @Test
    public void registerFromTheLogInScreenThenLogInWithTheNewAccount() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_login_04);
        RegisterActivity register = AppTestSupport.startedActivity(RegisterActivity.class);
        View button = register.findViewById(R.id.bt_bottomzf_01);
        // The submit button stays disabled until cb_register is checked.
        assertFalse(button.isEnabled());
        ((CheckBox) register.findViewById(R.id.cb_register)).setChecked(true);
        assertTrue(button.isEnabled());
        type(register, R.id.et_register_01, "小新");
        // This phone number is already registered on the backend, so the first submit must fail
        // with that message.
        type(register, R.id.et_register_02, "13800000000");
        type(register, R.id.et_register_03, "abc123");
        type(register, R.id.et_register_04, "abc123");
        click(register, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("the error", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // Lets the 2-second click throttle expire; without it the second click would be dropped.
        AppTestSupport.idleFor(2100);
        type(register, R.id.et_register_02, "13900000001");
        click(register, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Confirming the success dialog finishes the register screen and returns to the login
        // screen, where the new account is then used.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(register.isFinishing());

        type(login, R.id.et_login_00, "13900000001");
        type(login, R.id.et_login_01, "abc123");
        click(login, R.id.tv_right);
        AppTestSupport.waitUntil("the login", login::isFinishing);
        // Reads the stored login through the application context, which must now hold the
        // registered nickname.
        assertEquals("小新", GetReadSharePreferences.getReadSharedPreferences(context).getName());
    }

    @Test
    public void accountScreenRowsOpenByLabelAndLogOutClearsTheLogin() {
        AppTestSupport.login("13800000000", "123456");
        ActivityController<FirstActivity> first = myTab();
        UserinfoBalanceActivity account = accountScreen(first.get());
        // Rows are found by their label text, not by position, so reordering the menu does not
        // break the test.
        row(account, "我的信息");
        assertEquals(UserinfoBalanceMyinfoActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        row(account, "分享App");
        assertEquals(UserinfoBalance_myQrcodeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        row(account, "修改密码");
        assertEquals(UserinfoBalance_change_pwd_Activity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // The bottom button logs out: the screen finishes and App.TOKEN is blanked at once.
        click(account, R.id.bt_bottomzf_01);
        assertTrue(account.isFinishing());
        assertEquals("", App.TOKEN);
        // Delivers the account screen's result code to FirstActivity, whose result handling must
        // bring back the logged-out header.
        shadowOf(first.get()).receiveResult(new Intent(context, UserinfoBalanceActivity.class), shadowOf(account).getResultCode(), null);
        View my = MyFragment.getInstance().getView();
        assertEquals(View.VISIBLE, my.findViewById(R.id.include_useinfotop1).getVisibility());

        // Destroying and rebuilding FirstActivity checks that the login stays cleared across a
        // fresh start, not just in the live fragment.
        first.pause().stop().destroy();
        myTab();
        assertEquals("", GetReadSharePreferences.getReadSharedPreferences(context).getToken());
        assertEquals(View.VISIBLE, MyFragment.getInstance().getView().findViewById(R.id.include_useinfotop1).getVisibility());
    }

    @Test
    public void editTheProfileWithANewPictureFromTheCamera() throws IOException {
        AppTestSupport.login("13800000000", "123456");
        // One sdcard for the app's whole life, as FileUtilcll.LUO (read once) assumes.
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtilcll.LUO).getParentFile().toPath());
        // External storage must be mounted, with its root at the folder FileUtilcll.LUO points
        // into, for the picture paths to resolve.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider's static folder cache could still hold an earlier test's storage root.
        AppTestSupport.forgetFileProviderFolders();
        UserinfoBalanceActivity account = accountScreen(myTab().get());
        row(account, "我的信息");
        UserinfoBalanceMyinfoActivity edit = AppTestSupport.startedActivity(UserinfoBalanceMyinfoActivity.class);
        // The profile is loaded from the server, so typing waits until the nickname field is
        // filled.
        AppTestSupport.waitUntil("the profile", () -> "小美".equals(((EditText) edit.findViewById(R.id.et_add_consignee_01)).getText().toString()));

        File shot = picture("temp_photo.jpg");
        sheetButton(edit, R.id.item_popupwindows_Photo);
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery result carries the picked file's URI; the screen must then start another
        // activity with data set.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertNotNull(shadowOf(edit).getNextStartedActivity().getData());
        sheetButton(edit, R.id.item_popupwindows_camera);
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, so the screen must work from the file it prepared,
        // and the next intent must be a crop with a data URI.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertNotNull(crop.getData());
        // The cropped file is written before the crop result is delivered.
        picture("small_photo.jpg");
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);

        type(edit, R.id.et_add_consignee_01, "小美美");
        type(edit, R.id.et_add_consignee_03, "10001");
        type(edit, R.id.et_add_consignee_04, "xm@example.com");
        click(edit, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("the save", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        MobileLoginModel.ClientBean stored = GetReadSharePreferences.getReadSharedPreferences(context);
        assertEquals("小美美", stored.getName());
        assertEquals("xm@example.com", stored.getEmail());
        // The photo path is whatever the backend assigned on upload, for example "/u12.jpg", and
        // must match what the server returns for the client.
        assertTrue(stored.getPhoto().matches("/u\\d+\\.jpg"));
        MobileLoginModel.ClientBean server = App.getInstance().getEngine().getClientByToken(App.TOKEN).execute().body().getClient();
        assertEquals("10001", server.getQq());
        assertEquals(stored.getPhoto(), server.getPhoto());
    }

    @Test
    public void changeThePasswordThenOnlyTheNewOneLogsIn() throws IOException {
        AppTestSupport.login("13800000000", "123456");
        UserinfoBalanceActivity account = accountScreen(myTab().get());
        row(account, "修改密码");
        UserinfoBalance_change_pwd_Activity change = AppTestSupport.startedActivity(UserinfoBalance_change_pwd_Activity.class);
        type(change, R.id.et_oldpwd, "111111");
        type(change, R.id.et_pwd, "abcdef");
        type(change, R.id.et_confirmpwd, "abcdef");
        click(change, R.id.bt_bottomzf_01);
        // A wrong old password is rejected with a toast and the screen stays open.
        AppTestSupport.waitUntil("the error", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.idleFor(2100);
        type(change, R.id.et_oldpwd, "123456");
        click(change, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("the change", change::isFinishing);

        // Checks against the backend directly: the new MD5 password logs in, and the old one now
        // gets the password error.
        assertEquals("登录成功", App.getInstance().getEngine().getMobileLogin("13800000000", Md5.Md5("abcdef")).execute().body().getInfo());
        assertEquals("密码错误", App.getInstance().getEngine().getMobileLogin("13800000000", Md5.Md5("123456")).execute().body().getError());
    }

    @Test
    public void addressesListAddSetDefaultEditDeleteAndPickForAnOrder() {
        AppTestSupport.login("13800000000", "123456");
        // After the tab opens, row 2 of the my list is clicked to open the address list.
        myTab();
        ((ListView) MyFragment.getInstance().getView().findViewById(R.id.data)).performItemClick(null, 2, 2);
        UserInfoBalance_AddressEditActivity list = AppTestSupport.startedActivity(UserInfoBalance_AddressEditActivity.class);
        Address_lv_adapter adapter = (Address_lv_adapter) ((ListView) list.findViewById(R.id.data)).getAdapter();
        // The backend starts this account with one address.
        AppTestSupport.waitUntil("the list", () -> adapter.getCount() == 1);

        click(list, R.id.bt_bottomzf_01);
        AddAddressActivity add = AppTestSupport.startedActivity(AddAddressActivity.class);
        type(add, R.id.et_addaddress_name, "小美妈妈");
        type(add, R.id.et_addaddress_phone, "13700000000");
        click(add, R.id.tv_addaddress_area);
        ListView picker = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        // The area picker dialog serves all three levels from one ListView, so tapping its first
        // entry three times selects one entry at each level.
        for (int level = 0; level < 3; level++) picker.performItemClick(null, 0, 0);
        type(add, R.id.et_addaddress_street, "人民路1号");
        type(add, R.id.et_addaddress_code, "100000");
        click(add, R.id.bt_addaddress_save);
        AppTestSupport.waitUntil("the new address", add::isFinishing);
        // Robolectric does not deliver results on finish by itself, so the add screen's result
        // code is passed back by hand to trigger the reload.
        shadowOf(list).receiveResult(new Intent(context, AddAddressActivity.class), shadowOf(add).getResultCode(), null);
        AppTestSupport.waitUntil("two addresses", () -> adapter.getCount() == 2);
        assertEquals("小美妈妈", adapter.getItem(1).getName());
        // A newly added address is not the default.
        assertEquals(0, adapter.getItem(1).getIs_mr());

        rowChild(list, adapter, 1, R.id.cb_mr);
        // Making row 1 the default must clear the flag on row 0, so there is at most one default
        // at a time.
        AppTestSupport.waitUntil("the default", () -> adapter.getItem(1).getIs_mr() == 1 && adapter.getItem(0).getIs_mr() == 0);

        rowChild(list, adapter, 1, R.id.tv_addressedit_04);
        AddAddressActivity edit = AppTestSupport.startedActivity(AddAddressActivity.class);
        assertEquals("小美妈妈", ((EditText) edit.findViewById(R.id.et_addaddress_name)).getText().toString());
        type(edit, R.id.et_addaddress_street, "人民路2号");
        click(edit, R.id.bt_addaddress_save);
        AppTestSupport.waitUntil("the edit", edit::isFinishing);
        shadowOf(list).receiveResult(new Intent(context, AddAddressActivity.class), shadowOf(edit).getResultCode(), null);
        // Editing reopens AddAddressActivity with the row's data filled in; only the street is
        // changed.
        AppTestSupport.waitUntil("the edited address", () -> "人民路2号".equals(adapter.getItem(1).getAddress()));

        rowChild(list, adapter, 1, R.id.tv_addressedit_05);
        // Confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppTestSupport.waitUntil("the delete", () -> adapter.getCount() == 1);
        // After the default is deleted, the remaining address becomes the default.
        AppTestSupport.waitUntil("the lone default", () -> adapter.getItem(0).getIs_mr() == 1);

        // The activityTag extra puts the list in pick mode: tapping a row returns result code 1
        // with the address as the "bean" extra.
        Intent fromOrder = new Intent(context, UserInfoBalance_AddressEditActivity.class).putExtra("activityTag", "ConfirmOrderActivity");
        UserInfoBalance_AddressEditActivity pick = Robolectric.buildActivity(UserInfoBalance_AddressEditActivity.class, fromOrder).setup().get();
        ListView rows = pick.findViewById(R.id.data);
        AppTestSupport.waitUntil("the list", () -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(pick).getResultCode());
        OrderModel.OrderBean.AddressListBean bean = (OrderModel.OrderBean.AddressListBean) shadowOf(pick).getResultIntent().getSerializableExtra("bean");
        // The surviving row is the account's first address from the backend.
        assertEquals("文三路100号", bean.getAddress());
    }

    @Test
    public void merchantLogsInShowsItsDetailsAndLogsOut() {
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity main = first.get();
        // Clears the intents FirstActivity started during setup, so startedActivity later sees
        // only the merchant screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main.findViewById(R.id.rg_main), R.id.rb_01);
        View scan = HomeFragment.getInstance().getView().findViewById(R.id.iv_left);
        // With no merchant logged in, the home tab's left scan button is hidden.
        assertEquals(View.GONE, scan.getVisibility());
        click(main.findViewById(R.id.rg_main), R.id.rb_05);
        ListView rows = MyFragment.getInstance().getView().findViewById(R.id.data);
        rows.performItemClick(null, 3, 3);
        BusinessActivity business = AppTestSupport.startedActivity(BusinessActivity.class);
        assertEquals(View.VISIBLE, business.findViewById(R.id.ll_sjdl).getVisibility());
        type(business, R.id.et_zh, "shop1");
        type(business, R.id.et_mm, "123456");
        click(business, R.id.tv_right);
        AppTestSupport.waitUntil("the merchant login", business::isFinishing);
        assertEquals(1, GetReadSharePreferences.readBusiness(context).getId());
        // The merchant login alone makes the home fragment show its scan button, with no reload of
        // the tab.
        assertEquals(View.VISIBLE, scan.getVisibility());
        shadowOf(main).receiveResult(new Intent(context, BusinessActivity.class), shadowOf(business).getResultCode(), null);
        // Once the result is delivered, row 3 shows the merchant's name in its info text.
        assertEquals("悦颜美容会所", ((UserInfoSeting_Model) rows.getAdapter().getItem(3)).getInfo());

        // Opened again while a merchant is stored, the screen shows the details section instead of
        // the login form.
        BusinessActivity info = Robolectric.setupActivity(BusinessActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_sjxq).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_sjdl).getVisibility());
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_sjmc).contains("悦颜美容会所"));
        click(info, R.id.tv_tcdl);
        // Logging the merchant out stores id -1 and hides the scan button again.
        assertEquals(-1, GetReadSharePreferences.readBusiness(context).getId());
        assertEquals(View.GONE, scan.getVisibility());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void requiredFieldsAndMatchingPasswordsStopTheRequest() {
        // Empty fields are checked in order and reported by toast before any request is sent.
        LoginActivity login = loginScreen();
        click(login, R.id.tv_right);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_00, "13800000000");
        click(login, R.id.tv_right);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_login_04);
        RegisterActivity register = AppTestSupport.startedActivity(RegisterActivity.class);
        ((CheckBox) register.findViewById(R.id.cb_register)).setChecked(true);
        // Each row gives the four field values and the expected toast; every row fills one more
        // field, ending with mismatched passwords.
        String[][] steps = {{"", "", "", "", "请输入昵称"}, {"小新", "", "", "", "请输入联系电话"}, {"小新", "13900000002", "", "", "请输入密码"},
                {"小新", "13900000002", "a1", "", "请输入确认密码"}, {"小新", "13900000002", "a1", "a2", "两次密码不一致"}};
        int[] fields = {R.id.et_register_01, R.id.et_register_02, R.id.et_register_03, R.id.et_register_04};
        for (String[] step : steps) {
            for (int i = 0; i < 4; i++) type(register, fields[i], step[i]);
            click(register, R.id.bt_bottomzf_01);
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
            // Every step clicks the same button, so the throttle must expire between steps.
            AppTestSupport.idleFor(2100);
        }
        // No success dialog means none of the invalid steps reached registration.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        AppTestSupport.login("13800000000", "123456");
        UserinfoBalance_change_pwd_Activity change = Robolectric.setupActivity(UserinfoBalance_change_pwd_Activity.class);
        type(change, R.id.et_oldpwd, "123456");
        type(change, R.id.et_pwd, "abcdef");
        type(change, R.id.et_confirmpwd, "abcdeg");
        click(change, R.id.bt_bottomzf_01);
        // The mismatch is reported right after the click, with no wait for the network.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(2100);
        type(change, R.id.et_pwd, "");
        click(change, R.id.bt_bottomzf_01);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        UserinfoBalanceMyinfoActivity edit = Robolectric.setupActivity(UserinfoBalanceMyinfoActivity.class);
        AppTestSupport.waitUntil("the profile", () -> ((EditText) edit.findViewById(R.id.et_add_consignee_01)).length() > 0);
        // Clearing the loaded nickname must block the save.
        type(edit, R.id.et_add_consignee_01, "");
        click(edit, R.id.bt_bottomzf_01);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        BusinessActivity business = Robolectric.setupActivity(BusinessActivity.class);
        click(business, R.id.tv_right);
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        type(business, R.id.et_zh, "shop1");
        click(business, R.id.tv_right);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // Empty merchant fields leave no merchant stored, so the id stays -1.
        assertEquals(-1, GetReadSharePreferences.readBusiness(context).getId());
    }

    @Test
    public void passwordsAreNeitherStoredNorPutInRequestAddresses() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_00, "13800000000");
        type(login, R.id.et_login_01, "123456");
        click(login, R.id.tv_right);
        AppTestSupport.waitUntil("the login", login::isFinishing);
        // Neither the client preferences file nor the merchant preferences file may have a
        // "password" key after login.
        assertFalse(context.getSharedPreferences("user_info", Context.MODE_PRIVATE).contains("password"));
        BusinessActivity business = Robolectric.setupActivity(BusinessActivity.class);
        type(business, R.id.et_zh, "shop1");
        type(business, R.id.et_mm, "123456");
        click(business, R.id.tv_right);
        AppTestSupport.waitUntil("the merchant login", business::isFinishing);
        assertFalse(context.getSharedPreferences("business", Context.MODE_PRIVATE).contains("password"));

        Engine engine = App.getInstance().getEngine();
        // request() only builds each call without sending it; the password must travel outside the
        // URL, so the URL never contains it.
        for (okhttp3.Request sent : new okhttp3.Request[] {engine.getMobileLogin("13800000000", "secret").request(),
                engine.getMobileSign("小新", "13900000002", "secret").request(), engine.updateClinetPWD(App.TOKEN, "secret", "secret", "secret").request()}) {
            assertFalse(sent.url().toString(), sent.url().toString().contains("secret"));
        }
    }

    @Test
    public void theLoginAnswerSerializesAndTheWeChatTokenRequestIsFormed() throws IOException {
        MobileLoginModel answer = App.getInstance().getEngine().getMobileLogin("13800000000", Md5.Md5("123456")).execute().body();
        // writeObject throws NotSerializableException if any object reachable from the answer is
        // not Serializable, so the whole model tree must implement it.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(answer);
        okhttp3.HttpUrl url = App.getInstance().getEngine().get_wx_accesstoken("appid", "secret", "code", "authorization_code").request().url();
        // The access-token request must carry the code as a query parameter.
        assertEquals("code", url.queryParameter("code"));
    }

    @Test
    public void anHttpErrorOnLogInMerchantLogInOrPictureUploadShowsTheServerMessage() throws IOException {
        String busy = context.getString(R.string.app_500);
        // The failing Engine is installed before the login screen is created, because a screen
        // keeps the Engine it had when it was created; 502 comes back with no JSON body.
        AppTestSupport.failCalls("mobileLogin", 502);
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_00, "13800000000");
        type(login, R.id.et_login_01, "123456");
        // The toast must be the app_500 string, and the screen stays open.
        assertEquals(busy, toastAfterClick(login, R.id.tv_right));
        assertFalse(login.isFinishing());

        // Later calls only move the failing path; the Engine installed above stays in place.
        AppTestSupport.failCalls("businessLogin", 502);
        BusinessActivity business = Robolectric.setupActivity(BusinessActivity.class);
        type(business, R.id.et_zh, "shop1");
        type(business, R.id.et_mm, "123456");
        assertEquals(busy, toastAfterClick(business, R.id.tv_right));
        assertEquals(-1, GetReadSharePreferences.readBusiness(context).getId());

        AppTestSupport.failCalls("ClientPhotoServlet", 502);
        // This login goes through, because only ClientPhotoServlet calls fail now.
        AppTestSupport.login("13800000000", "123456");
        ShadowEnvironment.setExternalStorageDirectory(new File(FileUtilcll.LUO).getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppTestSupport.forgetFileProviderFolders();
        UserinfoBalanceMyinfoActivity edit = Robolectric.setupActivity(UserinfoBalanceMyinfoActivity.class);
        AppTestSupport.waitUntil("the profile", () -> ((EditText) edit.findViewById(R.id.et_add_consignee_01)).length() > 0);
        picture("temp_photo.jpg");
        sheetButton(edit, R.id.item_popupwindows_camera);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        picture("small_photo.jpg");
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        // Saving with a new picture fails at the upload and shows the same message.
        assertEquals(busy, toastAfterClick(edit, R.id.bt_bottomzf_01));
    }

    @Test
    public void loginAskedForByAScreenGoesOnToThatScreenAndItsTab() {
        ActivityController<FirstActivity> first = myTab();
        // Opening the my tab while logged out leaves an alert dialog; its positive button opens
        // the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleFor(100);
        LoginActivity login = AppTestSupport.startedActivity(LoginActivity.class);
        // Switches to the home tab before logging in, so the later check on rb_05 shows the login
        // led back to the tab that asked.
        click(first.get().findViewById(R.id.rg_main), R.id.rb_01);
        first.pause().stop();
        type(login, R.id.et_login_00, "13800000000");
        type(login, R.id.et_login_01, "123456");
        click(login, R.id.tv_right);
        AppTestSupport.waitUntil("the login", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP makes the system bring the existing FirstActivity forward, which the test
        // imitates with newIntent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        first.newIntent(next).restart().resume();
        assertTrue(((android.widget.RadioButton) first.get().findViewById(R.id.rb_05)).isChecked());
        AppTestSupport.waitUntil("the header", () ->
                MyFragment.getInstance().getView().findViewById(R.id.include_useinfotop_loginok).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ helpers

    /** The app's main screen on the my tab; the permission request it starts is skipped. */
    private ActivityController<FirstActivity> myTab() {
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        // Clears intents started during setup, so the next startedActivity sees only intents from
        // the test's own clicks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(first.get().findViewById(R.id.rg_main), R.id.rb_05);
        return first;
    }

    /**
     * Opens the login screen from the logged-out header of the my tab.
     */
    private LoginActivity loginScreen() {
        myTab();
        click(MyFragment.getInstance().getView(), R.id.tv_userinfotop_01);
        return AppTestSupport.startedActivity(LoginActivity.class);
    }

    /** The account screen, from the logged-in header once the client has arrived. */
    private UserinfoBalanceActivity accountScreen(FirstActivity main) {
        View my = MyFragment.getInstance().getView();
        // Tapping the header any earlier could happen before the client is loaded.
        AppTestSupport.waitUntil("the header", () -> text(my, R.id.tv_logook_userinfotop_01).length() > 0);
        click(my, R.id.ll_logook);
        return AppTestSupport.startedActivity(UserinfoBalanceActivity.class);
    }

    private static void row(UserinfoBalanceActivity account, String label) {
        ListView lv = account.findViewById(R.id.data);
        // Scans the adapter for the row with that label and clicks its position; an unknown label
        // fails the test.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((UserInfoSeting_Model) lv.getAdapter().getItem(i)).getText().equals(label)) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void rowChild(Activity a, Address_lv_adapter adapter, int position, int id) {
        // Builds a fresh row view from the adapter with the list as parent and clicks the child,
        // firing the listener the adapter set on it, then idles 100 ms for posted work.
        adapter.getView(position, null, a.findViewById(R.id.data)).findViewById(id).performClick();
        AppTestSupport.idleFor(100);
    }

    /** The picture a camera, gallery or crop app would leave. */
    private static File picture(String name) throws IOException {
        // Writes a four-byte file with the given name under FileUtilcll.getRootPath(), replacing
        // any earlier one.
        File file = new File(FileUtilcll.getRootPath(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** Taps the picture field, then a button of the camera/gallery sheet it opens. */
    private static void sheetButton(Activity edit, int id) {
        click(edit, R.id.ll_userbalance_01);
        // The sheet is the most recent PopupWindow the application showed.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, then waits for the next toast and gives its text. */
    private static String toastAfterClick(Activity a, int id) {
        // Counts toasts before the click, so an earlier toast with the same text cannot satisfy
        // the wait.
        int shown = ShadowToast.shownToastCount();
        click(a, id);
        AppTestSupport.waitUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Advances the looper clock 100 ms after each click, so posted and short delayed work such
        // as dialogs and popups runs before the next step.
        AppTestSupport.idleFor(100);
    }
}

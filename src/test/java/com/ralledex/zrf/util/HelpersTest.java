/*
 * Robolectric tests that check the helper classes' money formatting, cash input filter and time
 * formatting, the login gate between the profile tab and LoginActivity, and the update offer
 * driven by the backend's version. Before each test the backend is started and reset, stored read
 * flags are cleared and the tab fragments are dropped. After each test the backend's version is
 * set back to "3.9". The update test reads UpdataUtil's private checking flag to know when a
 * version check has finished.
 */
package com.ralledex.zrf.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.SpannableString;
import android.widget.EditText;

import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.CustomDialog403.LoginCarrier;
import com.ralledex.zrf.CustomDialog403.LoginInterceptor;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.LoginActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.fragment.MyFragment;

import java.lang.reflect.Field;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 3: the money and time rules the order screens show, the login gate, and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * The application context used to build bare EditTexts and whose shadow queues every started
     * activity intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        server.Backend.reset();
        GetReadSharePreferences.clearReadRefrence(app);
        AppTestSupport.dropTabFragments();
    }

    @After
    public void tearDown() {
        // Restores "3.9", the version the update test treats as the app's own, since that test
        // changes the backend's version.
        server.Backend.setVersion("3.9");
    }

    @Test
    public void moneyKeepsTwoDecimalsRoundedHalfUpAndTheInputFilterTakesNoThird() {
        // 198 * 0.8 as a double is not exactly 158.4, so the two decimals come from the
        // formatting, not from the arithmetic.
        assertEquals("158.40", Double_totalMoney.totalMoney(198 * 0.8));    // a salon price at rate 0.8
        // 9.999999999999998 must round up to 10.00 rather than cut down to 9.99.
        assertEquals("10.00", Double_totalMoney.totalMoney(100 * (1 - 0.9))); // a shop discount, 9.999999999999998
        // The double nearest 2.675 lies just below it, so expecting 2.68 requires rounding on the
        // decimal value; a delta of 0 demands exact equality.
        assertEquals(2.68, Double_totalMoney.totalMoney3(2.675), 0);

        EditText amount = new EditText(app);
        amount.setFilters(new InputFilter[]{new CashierInputFilter()});
        amount.append(".");
        // A point with no digit before it is refused.
        assertEquals("", amount.getText().toString());
        // Trace: 1 and 2 pass, a is refused, the point gives "12.", 3 passes, the second point is
        // refused, 4 passes, and 5 would be a third decimal, so it is dropped.
        for (String key : new String[]{"1", "2", "a", ".", "3", ".", "4", "5"}) amount.append(key);
        assertEquals("12.34", amount.getText().toString());
        // Digits before the point are still accepted when two decimals are already present.
        amount.getText().insert(0, "9");
        assertEquals("912.34", amount.getText().toString());
        // Replacing chars 0 to 3 of "912.34" with "5" leaves "5.34".
        amount.getText().replace(0, 3, "5"); // "912" selected, then 5 typed over it
        assertEquals("5.34", amount.getText().toString());

        EditText typed = new EditText(app); // a keyboard hands its keys over as styled text
        typed.setFilters(new InputFilter[]{new CashierInputFilter()});
        // Spanned sources go through the same rules: the leading point and both extra points are
        // refused, leaving "1.5".
        for (String key : new String[]{".", "1", ".", ".", "5"}) typed.append(new SpannableString(key));
        assertEquals("1.5", typed.getText().toString());
    }

    @Test
    public void timesAreShownAsTheScreensWriteThem() {
        TimeZone before = TimeZone.getDefault();
        // Formatters that use the default zone give fixed text only with the zone pinned; the
        // finally block restores it even when an assert fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            long start = 1526797805000L; // 2018-05-20 14:30:05 in Shanghai, a Sunday
            long end = start + 3600_000L;
            assertEquals("下单时间:2018-05-20 14:30:05", "下单时间:" + TimeUtil.getTimess(start));
            // Built the way a booking slot is shown: day, weekday, then start and end times an
            // hour apart.
            assertEquals("05月20日周日14:30~15:30", TimeUtil.getTimeDay_cn(start) + TimeUtil.getTimeWeek_cn(start)
                    + TimeUtil.getHourAndMin(start) + "~" + TimeUtil.getHourAndMin(end));
            assertEquals("2018-05-20", TimeUtil.getTime_day(start));
            assertEquals("2018-05-20 14:30", TimeUtil.getTime(start));
            assertEquals("05.20", TimeUtil.getTimeDay(start));
            assertEquals("周一", TimeUtil.getTimeWeek_cn(start + 86_400_000L));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void loginGateOpensLoginWithTheCarrierAndGoesOnOnceLoggedIn() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Drops intents from the launch so the next one read is the one the click started.
        shadowOf(app).clearNextStartedActivities();
        first.findViewById(R.id.rb_05).performClick();
        // Runs pending main-looper work so the tab's fragment has a view before it is searched.
        shadowOf(getMainLooper()).idle();
        MyFragment.getInstance().getView().findViewById(R.id.tv_userinfotop_01).performClick();

        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The system hands the intent over parcelled, and sets the app's class loader on it.
        Parcel parcel = Parcel.obtain();
        toLogin.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(LoginCarrier.class.getClassLoader());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, delivered).setup().get();
        ((EditText) login.findViewById(R.id.et_login_00)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_01)).setText("123456");
        login.findViewById(R.id.tv_right).performClick();
        // Login goes through the backend off the click, so the test waits for the screen to
        // finish.
        AppTestSupport.waitUntil("the login", login::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.is_login);

        Bundle bundle = new Bundle();
        bundle.putString("tag", "MyFragment");
        // Once logged in, the interceptor is expected to open the target directly and pass the
        // bundle's extras along.
        LoginInterceptor.interceptor(first, FirstActivity.class.getName(), bundle);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MyFragment", next.getStringExtra("tag"));
    }

    @Test
    public void updateIsOfferedOnlyWhenTheServersVersionIsNewer() throws Exception {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        UpdataUtil update = UpdataUtil.with(controller.get());
        awaitCheck(update);
        assertFalse("same version as the app's 3.9", update.isShowing());
        server.Backend.setVersion("3.8.12");
        // Pausing and resuming the screen runs the version check again.
        controller.pause().resume();
        awaitCheck(update);
        // Parts compare as numbers: 8 is less than 9, so the extra 12 does not count.
        assertFalse("older, though longer and with a larger last part", update.isShowing());
        server.Backend.setVersion("3.10");
        controller.pause().resume();
        awaitCheck(update);
        // As text "3.10" sorts below "3.9"; part by part 10 beats 9.
        assertTrue("3.10 is newer than 3.9 part by part", update.isShowing());
        assertEquals("发现新版本 v3.10", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static void awaitCheck(UpdataUtil update) throws Exception {
        // The flag is read by reflection and polled until the check sets it false; an access
        // failure becomes an AssertionError so the test fails instead of hanging.
        Field checking = UpdataUtil.class.getDeclaredField("checking");
        checking.setAccessible(true);
        AppTestSupport.waitUntil("the version check", () -> {
            try {
                return !checking.getBoolean(update);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}

/*
 * Robolectric tests that drive the app's start-up against a local backend: the welcome screen's
 * prefetch into greenDAO, the five-tab FirstActivity, exiting on a second Back, the version-update
 * dialog, tab switching through an intent extra, recreation, and the local push-message receiver.
 * The tests share the static App.SKIP_WELCOME flag, the backend's state and version, shared
 * preferences and the greenDAO session. setUp resets these before each test and tearDown puts the
 * backend version back. The shown and shownFragment helpers idle the main looper and find the one
 * visible fragment. texts gathers view strings, and field and listensFor read private fields by
 * reflection.
 */
package com.ralledex.zrf.ls_store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.ls_store.fragment.HomeFragment;
import com.ralledex.zrf.ls_store.fragment.MyFragment;
import com.ralledex.zrf.ls_store.fragment.ProductClassificationFragment;
import com.ralledex.zrf.ls_store.fragment.SalonFragment;
import com.ralledex.zrf.ls_store.fragment.ShoppingCartFragment;
import com.ralledex.zrf.ls_store.greendao.DaoSession;
import com.ralledex.zrf.model.HomeGvModel;
import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.model.TypeListBeanModel;
import com.ralledex.zrf.util.GreenDaoManager;
import com.ralledex.zrf.util.UpdataUtil;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the program starts, the five-tab home, the update check, tab switching and push messages. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * One ACTION_DOWN Back event, reused for every press sent to dispatchKeyEvent.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    /**
     * The Robolectric application that the preferences, greenDAO and the shadowOf(app)
     * started-activity checks all use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The backend is started before it is reset and tab fragments are dropped. The read
     * preferences are cleared and the cart count is set to 0, so each test starts with an empty
     * badge. SKIP_WELCOME is set true so InitActivity goes straight to the home screen unless a
     * test clears it.
     */
    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        server.Backend.reset();
        AppTestSupport.dropTabFragments();
        GetReadSharePreferences.clearReadRefrence(app);
        GetReadSharePreferences.putCartCountFromReference(app, 0);
        App.SKIP_WELCOME = true;
    }

    @After
    public void tearDown() {
        // Puts back the version that aNewerVersionIsOfferedOnEachResumeAndHoldsBack raises to 4.0,
        // so a later test's FirstActivity does not see it.
        server.Backend.setVersion("3.9");
    }

    @Test
    public void firstStartShowsTheWelcomeWhichPrefetchesThenHomeAndLaterStartsSkipIt() throws Exception {
        // With the flag off, InitActivity must route to Welcome1Activity instead of FirstActivity.
        App.SKIP_WELCOME = false;
        // The expected row counts come straight from the backend before start-up. The type table
        // must end with one row more than the backend sends, because the welcome adds a leading
        // entry.
        int lines = App.getInstance().getEngine().getMobileProductLineList().execute().body().getLineList().size();
        int types = App.getInstance().getEngine().getMealType().execute().body().getTypeList().size();
        DaoSession dao = GreenDaoManager.getInstance(app).getDaoSession();
        Robolectric.buildActivity(InitActivity.class).setup();
        Welcome1Activity welcome = AppTestSupport.startedActivity(Welcome1Activity.class);
        // For example, 3 lines and 5 types from the backend mean waiting for 3 line rows and 6
        // type rows.
        AppTestSupport.waitUntil("the prefetch", () -> dao.getMobileProductLineListModelDao().count() == lines
                && dao.getTypeListBeanModelDao().count() == types + 1);
        // The welcome stores every line with isMy set to 1.
        for (MobileProductLineListModel line : dao.getMobileProductLineListModelDao().loadAll()) {
            assertEquals(1, line.getIsMy());
        }
        // The added entry must load first, at index 0.
        assertEquals("全部", dao.getTypeListBeanModelDao().loadAll().get(0).getType());
        // The timer thread starts the home screen, then finishes the welcome.
        AppTestSupport.waitUntil("the welcome's 2 s", () -> shadowOf(app).peekNextStartedActivity() != null && welcome.isFinishing());
        AppTestSupport.startedActivity(FirstActivity.class);

        // The first start sets the flag, so the second InitActivity skips the welcome. Clearing
        // the started activities makes sure the next startedActivity check sees only the second
        // start's target.
        assertTrue(App.SKIP_WELCOME);
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(InitActivity.class).setup();
        AppTestSupport.startedActivity(FirstActivity.class);
    }

    @Test
    public void eachTabOpensItsScreenWithTheStandInsData() throws Exception {
        prefetch();
        // Logging in and calling getSetCar puts an item in the server-side cart that the cart tab
        // later loads.
        String token = AppTestSupport.login("13800000000", "123456").getToken();
        App.getInstance().getEngine().getSetCar(token, "1", "2").execute();
        // The stored count of 5 lets the badge be checked before any cart data arrives; by the
        // check after the cart loads it must read 2.
        GetReadSharePreferences.putCartCountFromReference(app, 5);
        Robolectric.buildActivity(InitActivity.class).setup();
        FirstActivity first = AppTestSupport.startedActivity(FirstActivity.class);
        BGABadgeRadioButton cartTab = first.findViewById(R.id.rb_04);
        assertEquals("5", cartTab.getBadgeViewHelper().getBadgeText());

        // The salon tab, rb_03, is the one checked at start.
        assertTrue(((RadioButton) first.findViewById(R.id.rb_03)).isChecked());
        View salon = shown(first, SalonFragment.class);
        AppTestSupport.waitUntil("the salon", () -> ((ViewGroup) salon.findViewById(R.id.ll_beautician)).getChildCount() > 0);
        assertTrue(texts(salon).containsAll(List.of("美容院", "明星美容师")));
        AdapterView<?> types = salon.findViewById(R.id.gv_salon);
        // The stored meal types but the leading 全部, then 签到.
        assertEquals(GreenDaoManager.getInstance(app).getDaoSession().getTypeListBeanModelDao().count(), types.getCount());
        // Item 0 is the first fetched type, since the leading stored entry is not in the grid.
        assertEquals("面部护理", ((HomeGvModel) types.getItemAtPosition(0)).getDesc());
        assertEquals("签到", ((HomeGvModel) types.getItemAtPosition(types.getCount() - 1)).getDesc());

        first.findViewById(R.id.rb_01).performClick();
        View home = shown(first, HomeFragment.class);
        AppTestSupport.waitUntil("the business index", () -> texts(home).contains("小气泡清洁体验"));
        assertTrue(texts(home).contains("神抢手"));

        first.findViewById(R.id.rb_02).performClick();
        View products = shown(first, ProductClassificationFragment.class);
        assertTrue(texts(products.findViewById(R.id.magic_indicator5)).containsAll(List.of("全部", "洗面奶", "防晒霜")));
        // The grid is looked up on each poll and null-checked because it may not be in the view
        // yet.
        AppTestSupport.waitUntil("the products", () -> {
            AdapterView<?> grid = products.findViewById(R.id.gv_product);
            return grid != null && grid.getCount() > 0;
        });

        first.findViewById(R.id.rb_04).performClick();
        View cart = shown(first, ShoppingCartFragment.class);
        AppTestSupport.waitUntil("the cart", () -> texts(cart).contains("氨基酸洁面乳"));
        // Once the cart tab has loaded, the badge shows the server cart's value in place of the
        // stored 5.
        assertEquals("2", cartTab.getBadgeViewHelper().getBadgeText());

        first.findViewById(R.id.rb_05).performClick();
        View my = shown(first, MyFragment.class);
        AppTestSupport.waitUntil("the client", () -> texts(my).contains("小美"));
        assertTrue(texts(my).contains("1500"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // This SecurityManager turns System.exit into a SecurityException so the JVM keeps
        // running. The empty checkPermission lets every other action, including restoring the old
        // manager, go through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first Back is consumed and only shows the toast.
            assertTrue(first.dispatchKeyEvent(BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // A second Back within 2 s must call System.exit. The exception message carries the
            // status, so "exit 0" proves exit(0). fail is only reached if exit is never called,
            // and its AssertionError is not caught by the SecurityException handler.
            first.dispatchKeyEvent(BACK);
            fail("a second Back within 2 s leaves");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void aNewerVersionIsOfferedOnEachResumeAndHoldsBack() {
        // The backend now reports 4.0, a newer version that the app should offer.
        server.Backend.setVersion("4.0");
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = controller.get();
        UpdataUtil update = UpdataUtil.with(first);
        AppTestSupport.waitUntil("the update offer", update::isShowing);
        assertEquals("发现新版本 v4.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // While the offer is showing, Back is consumed without the exit toast and without
        // finishing.
        assertTrue(first.dispatchKeyEvent(BACK));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());

        // Idling after the negative button runs the posted dismissal before isShowing is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(update.isShowing());
        // Pausing and resuming re-runs the check, so a dismissed offer comes back on each resume.
        controller.pause().resume();
        AppTestSupport.waitUntil("the update offer again", update::isShowing);
    }

    @Test
    public void aTagInTheNewIntentSwitchesTheTab() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = controller.get();
        // Each pair is a tag extra value and the radio button it must check. The salon case comes
        // last, which leaves the default tab selected.
        Object[][] cases = {{"ProductClassificationFragment", R.id.rb_02}, {"MyFragment", R.id.rb_05},
                {"ShoppingCartFragment", R.id.rb_04}, {"SalonFragment", R.id.rb_03}};
        for (Object[] c : cases) {
            // newIntent delivers the extra to the running activity, and the idle commits the
            // resulting fragment change.
            controller.newIntent(new Intent(app, FirstActivity.class).putExtra("tag", (String) c[0]));
            shadowOf(getMainLooper()).idle();
            assertTrue((String) c[0], ((RadioButton) first.findViewById((Integer) c[1])).isChecked());
            // The visible fragment's simple class name must equal the tag it was chosen by.
            assertEquals(c[0], shownFragment(first).getClass().getSimpleName());
        }
    }

    @Test
    public void aRecreatedHomeKeepsItsTabAndShowsOneTabAtATime() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        controller.get().findViewById(R.id.rb_05).performClick();
        shown(controller.get(), MyFragment.class);
        controller.recreate(); // a rotation: the system restores the tabs it saved
        FirstActivity first = controller.get();
        assertTrue(((RadioButton) first.findViewById(R.id.rb_05)).isChecked());
        shown(first, MyFragment.class);
        first.findViewById(R.id.rb_01).performClick();
        shown(first, HomeFragment.class);
        // The count of fragments hosted in ll_container must be exactly three after the restore
        // and the switch to home.
        assertEquals(3, first.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.ll_container).count());
    }

    @Test
    public void pushMessagesReachTheReceiverFirstActivityRegisters() throws Exception {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        // The receiver is read from FirstActivity's private field because the test needs the same
        // instance to look up its registration.
        BroadcastReceiver receiver = (BroadcastReceiver) field(controller.get(), "mMessageReceiver");
        assertTrue(receiver instanceof FirstActivity.MessageReceiver);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        assertTrue(listensFor(manager, receiver));
        Intent message = new Intent(FirstActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(FirstActivity.KEY_MESSAGE, "您的订单已发货").putExtra(FirstActivity.KEY_EXTRAS, "{\"id\":1}");
        // LocalBroadcastManager.sendBroadcast returns true only when at least one registered
        // receiver matched the intent.
        assertTrue(manager.sendBroadcast(message));
        shadowOf(getMainLooper()).idle();
        controller.pause().stop().destroy();
        // After destroy, the receiver must no longer be registered for the action.
        assertFalse(listensFor(manager, receiver));
    }

    /** Welcome1Activity's part of the first start: the product lines and meal types stored in greenDAO. */
    private void prefetch() throws Exception {
        List<MobileProductLineListModel> lines = App.getInstance().getEngine().getMobileProductLineList().execute().body().getLineList();
        // Every line is marked isMy 1, the same as the welcome's stored rows checked in the first
        // test.
        for (MobileProductLineListModel line : lines) line.setIsMy(1);
        DaoSession dao = GreenDaoManager.getInstance(app).getDaoSession();
        dao.getMobileProductLineListModelDao().insertInTx(lines);
        List<TypeListBeanModel> types = new ArrayList<>();
        // The leading entry (id 0) is added ahead of the fetched types so that it loads at index
        // 0.
        types.add(new TypeListBeanModel(0, "全部", 0));
        types.addAll(App.getInstance().getEngine().getMealType().execute().body().getTypeList());
        dao.getTypeListBeanModelDao().insertInTx(types);
    }

    /**
     * Returns null when no fragment is visible. The assertion fails if more than one is visible.
     */
    private static Fragment shownFragment(FirstActivity first) {
        Fragment shown = null;
        for (Fragment f : first.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * Idling first commits any pending fragment transactions. If nothing is visible, f is null and
     * getClass throws.
     */
    private static View shown(FirstActivity first, Class<? extends Fragment> tab) {
        shadowOf(getMainLooper()).idle();
        Fragment f = shownFragment(first);
        assertEquals(tab, f.getClass());
        return f.getView();
    }

    /**
     * Collects strings depth-first in child order. Any TextView subclass, such as a button or a
     * radio button, adds its text too.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Reads LocalBroadcastManager's private mActions map (action to list of registration records)
     * and compares each record's receiver by identity. A missing list means nothing is registered
     * for the action.
     */
    private static boolean listensFor(LocalBroadcastManager manager, BroadcastReceiver receiver) throws Exception {
        List<?> records = (List<?>) ((Map<?, ?>) field(manager, "mActions")).get(FirstActivity.MESSAGE_RECEIVED_ACTION);
        if (records != null) {
            for (Object record : records) if (field(record, "receiver") == receiver) return true;
        }
        return false;
    }

    /**
     * getDeclaredField only searches the runtime class itself, so the field must be declared on
     * the owner's exact class and not on a superclass.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}

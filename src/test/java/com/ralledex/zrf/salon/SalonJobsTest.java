/*
 * Exercises the salon flows end to end under Robolectric. It covers the salon home tiles and
 * sections, meal lists by type, booking a meal through shop, beautician and time choices, and
 * points deduction on the confirmation screen. It also covers the payment hand-off, daily sign-in,
 * the salon order lists and detail, and paging retries. Tests reach each screen as a user does,
 * through helpers that build the main screen and tap into it, and they pass results between
 * activities by hand with receiveResult. Orders and booked slots are seeded straight through the
 * app's engine, and fragments are found by walking fragment managers for the page the user sees.
 */
package com.ralledex.zrf.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.InitActivity;
import com.ralledex.zrf.ls_store.OrderActivity;
import com.ralledex.zrf.ls_store.PayActivity;
import com.ralledex.zrf.ls_store.PopularPackageDetailActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.SalonBeauticianInfoActivity;
import com.ralledex.zrf.ls_store.SalonOrderDetailActivity;
import com.ralledex.zrf.ls_store.Welcome1Activity;
import com.ralledex.zrf.ls_store.fragment.LsSalonFragment;
import com.ralledex.zrf.ls_store.fragment.MyFragment;
import com.ralledex.zrf.ls_store.fragment.SalonFragment;
import com.ralledex.zrf.ls_store.salon.ChooseBeauticianActivity;
import com.ralledex.zrf.ls_store.salon.ChooseBeauticianListFragment;
import com.ralledex.zrf.ls_store.salon.ChooseShopActivity;
import com.ralledex.zrf.ls_store.salon.ConfirmMealActivity;
import com.ralledex.zrf.ls_store.salon.MealListActivity;
import com.ralledex.zrf.ls_store.salon.SalonMealListSampleFragment;
import com.ralledex.zrf.ls_store.salon.SalonOrderListFragment;
import com.ralledex.zrf.ls_store.salon.SalonSignActivity;
import com.ralledex.zrf.model.BeauOrderDetailModel;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.popwindow.SalonTimePopupwindow;
import com.ralledex.zrf.popwindow.UserScorePopupwindow;
import com.ralledex.zrf.util.Md5;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10, the salon: each job from where the app reaches it, against the backend stand-in; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SalonJobsTest {
    /**
     * The Robolectric application; its shadow records started activities, popups and granted
     * permissions for the tests to read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Token of the account logged in by setUp, used for direct engine calls that seed or read
     * orders and points.
     */
    private String token;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        server.Backend.reset();
        AppTestSupport.dropTabFragments();
        GetReadSharePreferences.clearReadRefrence(app);
        token = AppTestSupport.login("13800000000", "123456").getToken();
    }

    @Test
    public void salonHomeShowsIndexAndTypeTilesAndOpensMealAndBeauticians() {
        FirstActivity first = startApp();
        View salon = visible(first, SalonFragment.class).getView();
        ViewGroup sections = salon.findViewById(R.id.ll_beautician);
        // The index reply adds one child per beautician section, so two children mean it arrived.
        AppTestSupport.waitUntil("the salon index", () -> sections.getChildCount() == 2);
        GridView tiles = salon.findViewById(R.id.gv_salon);
        // Five tiles, the last being sign-in; texts reads the first non-empty text of each tile.
        assertEquals("面部护理 身体护理 艾灸养生 美甲美睫 签到", texts(tiles, tiles.getAdapter().getCount()));
        assertEquals(2, ((cn.bingoogolapple.bgabanner.BGABanner) salon.findViewById(R.id.banner_salon)).getItemCount());
        GridView hot = salon.findViewById(R.id.gv_ad_beautician);
        assertEquals(3, hot.getAdapter().getCount());
        // Position 2 is drawn into position 1's row as convertView, checking that a reused row
        // still shows the price field for position 2.
        View recycled = hot.getAdapter().getView(2, hot.getAdapter().getView(1, null, hot), hot);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tv_homead_03).getVisibility());
        assertEquals("¥328.0", text(recycled, R.id.tv_homead_03));
        // The second section, whose title and two beauticians are checked.
        View aijiu = sections.getChildAt(1);
        assertEquals("艾灸师", ((TextView) aijiu.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, ((GridView) aijiu.findViewById(R.id.gv_beautician)).getAdapter().getCount());

        // A row view built by the adapter still fires its own click listener, which opens the meal
        // detail.
        hot.getAdapter().getView(0, null, hot).performClick();
        PopularPackageDetailActivity detail = AppTestSupport.startedActivity(PopularPackageDetailActivity.class);
        AppTestSupport.waitUntil("the meal", () -> text(detail, R.id.tv_salondetail1_01).equals("深层补水护理"));

        // The section's more link opens the beautician list for that job title, which becomes the
        // screen title.
        aijiu.findViewById(R.id.tv_more).performClick();
        ChooseBeauticianActivity list = AppTestSupport.startedActivity(ChooseBeauticianActivity.class);
        assertEquals("艾灸师", text(list, R.id.tv_title));
        ListView rows = waitForRows(list, ChooseBeauticianListFragment.class, 2);
        assertEquals("陈刚", text(row(rows, 0), R.id.tv_beautician_01));
    }

    @Test
    public void mealListShowsTheChosenTypesMealsPagedAndOpensAMeal() {
        FirstActivity first = startApp();
        GridView tiles = visible(first, SalonFragment.class).getView().findViewById(R.id.gv_salon);
        // Tile 1 opens the meal list on the second type.
        tiles.performItemClick(null, 1, 0);
        MealListActivity meals = AppTestSupport.startedActivity(MealListActivity.class);
        ViewPager pager = meals.findViewById(R.id.id_vp);
        // One page per stored type, with the pager opened on the tapped type.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("身体护理", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        GridView grid = (GridView) waitForRows(meals, SalonMealListSampleFragment.class, 2);
        assertEquals("肩颈舒缓 全身精油按摩", texts(grid, 2));

        // Loading more on the page the user sees returns an empty page: the screen shows the
        // no-more toast and keeps its 2 rows.
        visible(meals, SalonMealListSampleFragment.class).onBGARefreshLayoutBeginLoadingMore(null);
        AppTestSupport.waitUntil("the empty next page", () -> app.getString(R.string.app_zwgd).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 1, 0);
        // Meal row 1 opens its detail with productId 4 in the intent.
        assertEquals(4, started(PopularPackageDetailActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void bookingChoosesShopBeauticianAndTimesAndOpensTheConfirmation() {
        ConfirmMealActivity confirm = bookToConfirmation();
        Intent intent = confirm.getIntent();
        assertEquals(1, intent.getIntExtra("beauticianId", 0));
        assertEquals(2, intent.getStringExtra("beauticianTimeId").split(",").length);
        // From bookToConfirmation: the meal costs 198 × 0.8 = 158.4; the 16:00 slot adds 20
        // (178.4) and the 19:00 slot is × 0.9 (142.56), so the real total is 320.96, while the
        // meal total is 2 × 158.4 = 316.8.
        assertEquals(320.96, intent.getDoubleExtra("totalRealMoeny", 0), 0.001);
        assertEquals(316.8, intent.getDoubleExtra("totalMealMoney", 0), 0.001);
        assertEquals("时段加成", text(confirm, R.id.tv_confirmmeal4_02name));
    }

    @Test
    public void confirmingTakesPointsAndOpensPayForTheRealMoney() throws Exception {
        ConfirmMealActivity confirm = bookToConfirmation();
        ((TextView) confirm.findViewById(R.id.et_confirmmeal3_01)).setText("请准时");
        View pop = pointsPopup(confirm);
        // The popup prefills the lesser of the client's 1500 points and what the total allows,
        // here all 1500.
        assertEquals("1500", text(pop, R.id.tv_userscore));
        ((TextView) pop.findViewById(R.id.tv_userscore)).setText("1200");
        pop.findViewById(R.id.bt_set).performClick();
        // 1200 points take ¥12 off, 100 points to the yuan.
        assertEquals("-¥12", text(confirm, R.id.tv_confirmmeal4_03));

        confirm.findViewById(R.id.bt_bottomtjdd_01).performClick();
        AppTestSupport.idleFor(100);
        // Submitting only opens a dialog; the order is created after its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppTestSupport.waitUntil("the order", () -> shadowOf(app).peekNextStartedActivity() != null);
        PayActivity payScreen = AppTestSupport.startedActivity(PayActivity.class);
        // The pay screen charges 320.96 − 12 = 308.96.
        AppTestSupport.waitUntil("the amount", () -> text(payScreen, R.id.tv_cashiertop_01).equals("¥308.96"));
        Intent pay = payScreen.getIntent();
        assertEquals("美容院订单", pay.getStringExtra("type"));
        // Points are taken when the order is made: 1500 − 1200 leaves 300.
        assertEquals(300, App.getInstance().getEngine().getClientByToken(token).execute().body().getClient().getBeau_new_score());
        BeauOrderDetailModel.OrderBean order = App.getInstance().getEngine()
                .getBeauOrderDetail(Integer.parseInt(pay.getStringExtra("orderId")), token).execute().body().getOrder();
        // The stored order keeps the points used and the note.
        assertEquals("1200 请准时", order.getScore() + " " + order.getMessage());
    }

    @Test
    public void beauticianProfileFoldsAndDialsAfterThePermission() {
        PopularPackageDetailActivity detail = openHotMeal(openMain(), 0);
        ChooseBeauticianActivity list = chooseShopThenBeauticians(detail);
        ListView rows = waitForRows(list, ChooseBeauticianListFragment.class, 3);
        // This text view of a row opens the beautician's profile instead of choosing the
        // beautician.
        row(rows, 0).findViewById(R.id.tv_beautician_05).performClick();
        SalonBeauticianInfoActivity info = AppTestSupport.startedActivity(SalonBeauticianInfoActivity.class);
        AppTestSupport.waitUntil("the profile", () -> text(info, R.id.tv_name).equals("李丽"));
        assertEquals("高级美容师 28岁 13900000001", text(info, R.id.tv_userlevel) + " " + text(info, R.id.tv_age) + " " + text(info, R.id.tv_phone));
        // Twelve time cells, the same count that pickSlots relies on.
        assertEquals(12, ((GridView) info.findViewById(R.id.gv_time)).getAdapter().getCount());
        // Each fold box hides its section, the description and the times.
        info.findViewById(R.id.cb_open1).performClick();
        info.findViewById(R.id.cb_open2).performClick();
        assertEquals(View.GONE, info.findViewById(R.id.tv_desc).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.gv_time).getVisibility());

        shadowOf(app).clearNextStartedActivities();
        info.findViewById(R.id.tv_phone).performClick();
        // Tapping the phone first asks for CALL_PHONE; no call starts yet.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        int code = shadowOf(info).getLastRequestedPermission().requestCode;
        // The result is delivered by hand with the request's own code; 0 is
        // PackageManager.PERMISSION_GRANTED.
        info.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        AppTestSupport.idleFor(10);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only after the grant does the screen dial, using a tel: uri of the shown number.
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void signInOncePerDayMarksTodayAndReloads() {
        FirstActivity first = startApp();
        GridView tiles = visible(first, SalonFragment.class).getView().findViewById(R.id.gv_salon);
        tiles.performItemClick(null, 4, 0);
        SalonSignActivity sign = AppTestSupport.startedActivity(SalonSignActivity.class);
        AppTestSupport.waitUntil("the week", () -> text(sign, R.id.tv_score).equals("1500"));
        assertEquals("0", text(sign, R.id.tv_count));
        int[] marks = {R.id.tv_sign070, R.id.tv_sign010, R.id.tv_sign020, R.id.tv_sign030, R.id.tv_sign040, R.id.tv_sign050, R.id.tv_sign060};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 holds the
        // Sunday mark; today's mark stays hidden until the user signs in.
        View today = sign.findViewById(marks[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        assertEquals(View.GONE, today.getVisibility());

        sign.findViewById(R.id.tv_right).performClick();
        // Signing in earns 10 points, 1500 to 1510, and the screen reloads the week: count 1,
        // tomorrow's reward 20, and today's mark shown.
        AppTestSupport.waitUntil("the reload", () -> text(sign, R.id.tv_score).equals("1510"));
        assertEquals("签到成功,获得10积分", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(sign, R.id.tv_count));
        assertEquals("20", text(sign, R.id.tv_tomorrowScore));
        assertEquals(View.VISIBLE, today.getVisibility());

        // A second sign-in on the same day is refused, and the score stays the same.
        sign.findViewById(R.id.tv_right).performClick();
        AppTestSupport.waitUntil("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1510", text(sign, R.id.tv_score));
    }

    @Test
    public void salonOrdersListByStateAndPayOrBookAgain() throws Exception {
        // One order booked with no points; the all list shows 2 rows, with this order first.
        int booked = book(2, 1, 0);
        ActivityController<FirstActivity> main = Robolectric.buildActivity(FirstActivity.class).setup();
        OrderActivity orders = openSalonOrders(main.get());
        ViewPager pager = visible(orders, LsSalonFragment.class).getView().findViewById(R.id.id_vp);
        ListView all = waitForRows(orders, SalonOrderListFragment.class, 2);
        visible(orders, SalonOrderListFragment.class).onBGARefreshLayoutBeginLoadingMore(null);
        AppTestSupport.waitUntil("the empty next page", () -> app.getString(R.string.app_zwgd).equals(ShadowToast.getTextOfLatestToast()));
        // The second page is empty, so the toast shows and the list keeps its 2 rows.
        assertEquals(2, all.getAdapter().getCount());

        // The new unpaid order's button opens payment for its id as a salon order.
        row(all, 0).findViewById(R.id.tv_order04_09).performClick();
        Intent pay = started(PayActivity.class);
        assertEquals("" + booked, pay.getStringExtra("orderId"));
        assertEquals("美容院订单", pay.getStringExtra("type"));
        // The other order's button books again, which starts the main screen.
        View again = row(all, 1).findViewById(R.id.tv_order04_09);
        assertEquals("重新预约", ((TextView) again).getText().toString());
        again.performClick();
        Intent back = started(FirstActivity.class);
        // Delivering that intent to the running main screen through newIntent leaves tab rb_03
        // checked.
        main.newIntent(back);
        assertTrue(((android.widget.RadioButton) main.get().findViewById(R.id.rb_03)).isChecked());

        pager.setCurrentItem(1);
        assertEquals(1, waitForRows(orders, SalonOrderListFragment.class, 1).getAdapter().getCount());
        pager.setCurrentItem(2);
        ListView open = waitForRows(orders, SalonOrderListFragment.class, 1);
        // Pager pages 1 and 2 each hold one order; the order on page 2 is the unpaid one, whose
        // button offers to continue paying.
        assertEquals("继续支付", text(row(open, 0), R.id.tv_order04_09));
    }

    @Test
    public void salonOrderDetailShowsTheBookingAndDeletesIt() throws Exception {
        // Meal 1 with beautician 1 and 1200 points: the meal shows ¥158.40, and 12 yuan comes off,
        // leaving ¥146.4.
        book(1, 1, 1200);
        OrderActivity orders = openSalonOrders(Robolectric.buildActivity(FirstActivity.class).setup().get());
        ListView all = waitForRows(orders, SalonOrderListFragment.class, 2);
        all.performItemClick(null, 0, 0);
        SalonOrderDetailActivity detail = AppTestSupport.startedActivity(SalonOrderDetailActivity.class);
        // The detail loads by its own request; the beautician line is the sign that it arrived.
        AppTestSupport.waitUntil("the order", () -> text(detail, R.id.tv_orderdetail_09).equals("美  容  师:李丽"));
        assertTrue(text(detail, R.id.tv_orderdetail_010).endsWith("~11:00\n尚未完成支付"));
        assertEquals("¥158.40 ¥146.4 ¥12 继续支付", text(detail, R.id.tv_orderdetail_014) + " " + text(detail, R.id.tv_orderdetail_017_0)
                + " " + text(detail, R.id.tv_orderdetail_016) + " " + text(detail, R.id.tv_orderdetail_020));
        // The shop row opens a dialog with the shop's address and phone.
        detail.findViewById(R.id.ll_021).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("地址：杭州市西湖区文三路200号\n电话：0571-88880001"));
        // The beautician row opens the profile of beautician 1.
        detail.findViewById(R.id.ll_09).performClick();
        assertEquals(1, AppTestSupport.startedActivity(SalonBeauticianInfoActivity.class).getIntent().getIntExtra("id", 0));

        // Delete asks for confirmation in a dialog; the screen finishes once the backend has
        // removed the order.
        detail.findViewById(R.id.tv_orderdetail_018).performClick();
        AppTestSupport.idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppTestSupport.waitUntil("the deletion", detail::isFinishing);
        // Handing the detail's result back makes the order list reload without the deleted order.
        shadowOf(orders).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppTestSupport.waitUntil("the refreshed list", () -> all.getAdapter().getCount() == 1);
        // Deleting returns the 1200 points, so the total is back to 1500.
        assertEquals(1500, App.getInstance().getEngine().getClientByToken(token).execute().body().getClient().getBeau_new_score());
    }

    /** Shop, then beautician, then times: each step needs the one before; a new shop clears the rest; a booked-out beautician cannot be chosen. */
    @Test
    public void bookingStepsGoInOrder() throws Exception {
        // Books every free slot of beautician 2 for meal 1, leaving that beautician no time.
        for (BeauticianDetailModel.BeauticianlBean.ServerTimeListBean slot : slots(2, 1)) book(1, 2, 0, slot.getId());
        PopularPackageDetailActivity detail = openHotMeal(openMain(), 0);
        detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd).performClick();
        assertEquals("请选择美容院", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ll_choose_beautician).performClick();
        assertEquals("请选择美容院", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ll_choose_time).performClick();
        // With nothing chosen, booking and choosing a beautician both ask for a shop first, and
        // choosing a time asks for a beautician.
        assertEquals("请选择美容师", ShadowToast.getTextOfLatestToast());

        ChooseBeauticianActivity list = chooseShopThenBeauticians(detail);
        ListView rows = waitForRows(list, ChooseBeauticianListFragment.class, 3);
        // The booked-out row is refused with a toast, and the list stays open.
        rows.performItemClick(null, 1, 0);
        assertEquals(app.getString(R.string.app_infochoose_beautiful), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        // Row 0 is accepted, and the list finishes with its choice.
        rows.performItemClick(null, 0, 0);
        returnResult(detail, list);
        // Slot 0 of the popup fills the time field.
        pickSlots(detail, 0);
        assertFalse(text(detail, R.id.tv_time).isEmpty());

        detail.findViewById(R.id.ll_choose_shop).performClick();
        ChooseShopActivity shops = AppTestSupport.startedActivity(ChooseShopActivity.class);
        ListView shopRows = waitForRows(shops, null, 2);
        shopRows.performItemClick(null, 1, 0);
        returnResult(detail, shops);
        assertEquals("滨江店", text(detail, R.id.tv_shop));
        // Choosing the second shop empties the beautician and time, so both must be chosen again.
        assertEquals("", text(detail, R.id.tv_beautician) + text(detail, R.id.tv_time));
    }

    /** Points: under 1000 available refused, a meal under 10 refused, otherwise at least 1000 and at most the total's worth. */
    @Test
    public void pointsDeductionBounds() throws Exception {
        // A meal of 12 at rate 1 allows at most 1200 points, fewer than the client's 1500, so the
        // popup prefills 1200.
        ConfirmMealActivity confirm = confirmation(12);
        View pop = pointsPopup(confirm);
        TextView entry = pop.findViewById(R.id.tv_userscore);
        assertEquals("1200", entry.getText().toString());
        entry.setText("1500");
        // A value above the maximum is put back to 1200 as it is typed.
        assertEquals("1200", entry.getText().toString());
        entry.setText("900");
        pop.findViewById(R.id.bt_set).performClick();
        // 900 is under the 1000 minimum and is refused with a toast; the popup stays open.
        assertEquals("积分少于1000,无法抵扣", ShadowToast.getTextOfLatestToast());
        entry.setText("1000");
        pop.findViewById(R.id.bt_set).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        // 1000 points take ¥10 off, leaving 12 − 10 = 2.0, and close the popup.
        assertEquals("-¥10 ¥2.0", text(confirm, R.id.tv_confirmmeal4_03) + " " + text(confirm, R.id.tv_bottomtjdd_01));
        View again = pointsPopup(confirm);
        ((TextView) again.findViewById(R.id.tv_userscore)).setText("1200");
        again.findViewById(R.id.bt_set).performClick();
        // 1200 points take all 12 off, leaving 0.0.
        assertEquals("-¥12 ¥0.0", text(confirm, R.id.tv_confirmmeal4_03) + " " + text(confirm, R.id.tv_bottomtjdd_01));

        ConfirmMealActivity cheap = confirmation(8);
        // A meal of 8 is under 10, so the points row is refused; the tap repeats until the toast
        // shows, since the screen may not be ready on the first tap.
        AppTestSupport.waitUntil("the refusal", () -> {
            cheap.findViewById(R.id.ll_confirmmeal3_03).performClick();
            return "购物产品低于10元不予抵扣!".equals(ShadowToast.getTextOfLatestToast());
        });

        // Registers and logs in a new account without points; its points row is refused with the
        // app_scoreinfo message.
        App.getInstance().getEngine().getMobileSign("新客", "13900009999", Md5.Md5("123456")).execute();
        AppTestSupport.login("13900009999", "123456");
        ConfirmMealActivity poor = confirmation(50);
        AppTestSupport.idleFor(100);
        poor.findViewById(R.id.ll_confirmmeal3_03).performClick();
        assertEquals(app.getString(R.string.app_scoreinfo), ShadowToast.getTextOfLatestToast());
    }

    /** A salon index reply that comes after the salon tab left its screen changes nothing. */
    @Test
    public void salonIndexReplyAfterTheTabLeftIsIgnored() {
        AppTestSupport.failCalls(null, 0);
        FirstActivity first = startApp();
        SalonFragment salon = visible(first, SalonFragment.class);
        ViewGroup sections = salon.getView().findViewById(R.id.ll_beautician);
        AppTestSupport.waitUntil("the salon index", () -> sections.getChildCount() == 2);
        // Starts a reload and removes the fragment before the reply arrives.
        salon.onBGARefreshLayoutBeginRefreshing(null);
        salon.getFragmentManager().beginTransaction().remove(salon).commitNow();
        AppTestSupport.waitForCalls();
        // After all calls finish the old sections are still there, so the late reply was not
        // applied.
        assertEquals(2, sections.getChildCount());
    }

    /** One beautician a page: a load-more that failed fetches the same page again; a recreated list still hands the choice back. */
    @Test
    public void beauticianListRetriesAFailedPageAndChoosesAfterRecreation() throws Exception {
        AppTestSupport.failCalls(null, 0);
        PopularPackageDetailActivity detail = openHotMeal(openMain(), 0);
        detail.findViewById(R.id.ll_choose_shop).performClick();
        ChooseShopActivity shops = AppTestSupport.startedActivity(ChooseShopActivity.class);
        waitForRows(shops, null, 2).performItemClick(null, 0, 0);
        returnResult(detail, shops);
        detail.findViewById(R.id.ll_choose_beautician).performClick();
        ActivityController<ChooseBeauticianActivity> controller =
                Robolectric.buildActivity(ChooseBeauticianActivity.class, started(ChooseBeauticianActivity.class)).setup();
        // The page size becomes 1 after the list already asked for its first page, so that reply
        // is drained and a refresh then fetches a single row.
        ChooseBeauticianListFragment page = onePerPage(controller.get(), ChooseBeauticianListFragment.class);
        AppTestSupport.waitForCalls(); // the first page asked for before the page size changed
        page.onBGARefreshLayoutBeginRefreshing(null);
        waitForRows(controller.get(), ChooseBeauticianListFragment.class, 1);
        AppTestSupport.failCalls("beauticianlList", 0);
        page.onBGARefreshLayoutBeginLoadingMore(null);
        // A failed load-more shows the failure text on the page.
        AppTestSupport.waitUntil("the failure", () -> texts(page.getView()).contains("加载失败"));
        AppTestSupport.failCalls(null, 0);
        page.onBGARefreshLayoutBeginLoadingMore(null);
        // The retry fetches page 2 again: the rows are the first two beauticians in order, not the
        // first and third.
        assertEquals("李丽 王芳", texts(waitForRows(controller.get(), ChooseBeauticianListFragment.class, 2), 2));

        // The recreated activity restores its list pages with the default page size; the waits let
        // the title call and the list reload finish.
        controller.recreate();
        AppTestSupport.waitForCalls(); // the titles, whose pages the restored lists are handed to
        ChooseBeauticianActivity list = controller.get();
        // All 3 rows after recreation, and choosing row 0 still hands the result back to the
        // detail screen.
        waitForRows(list, ChooseBeauticianListFragment.class, 3).performItemClick(null, 0, 0);
        returnResult(detail, list);
        assertEquals("李丽", text(detail, R.id.tv_beautician));
    }

    /** One order a page: a load-more that failed on the network fetches the same page again. */
    @Test
    public void salonOrdersRetryAFailedPage() throws Exception {
        AppTestSupport.failCalls(null, 0);
        book(2, 1, 0);
        OrderActivity orders = openSalonOrders(Robolectric.buildActivity(FirstActivity.class).setup().get());
        waitForRows(orders, SalonOrderListFragment.class, 2);
        // After a one-row refresh, a failed load-more and a retry end with 2 rows, so the failed
        // page is fetched again instead of skipped.
        SalonOrderListFragment page = onePerPage(orders, SalonOrderListFragment.class);
        page.onBGARefreshLayoutBeginRefreshing(null);
        waitForRows(orders, SalonOrderListFragment.class, 1);
        AppTestSupport.failCalls("beauOrderList", 0);
        page.onBGARefreshLayoutBeginLoadingMore(null);
        AppTestSupport.waitUntil("the failure", () -> texts(page.getView()).contains("加载失败"));
        AppTestSupport.failCalls(null, 0);
        page.onBGARefreshLayoutBeginLoadingMore(null);
        waitForRows(orders, SalonOrderListFragment.class, 2);
    }

    /** The meal type pages follow the stored types when the channel screen changed them. */
    @Test
    public void mealTypePagesFollowTheStoredTypes() {
        com.ralledex.zrf.ls_store.greendao.TypeListBeanModelDao types =
                com.ralledex.zrf.util.GreenDaoManager.getInstance(app).getDaoSession().getTypeListBeanModelDao();
        // Replaces the stored meal types in the app's GreenDao table, which the meal list fragment
        // builds its pages from.
        types.deleteAll();
        types.insertInTx(java.util.Arrays.asList(new com.ralledex.zrf.model.TypeListBeanModel(1, "面部护理", 0),
                new com.ralledex.zrf.model.TypeListBeanModel(2, "身体护理", 0), new com.ralledex.zrf.model.TypeListBeanModel(3, "艾灸养生", 0)));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.ralledex.zrf.ls_store.salon.SalonMealListFragment meals = new com.ralledex.zrf.ls_store.salon.SalonMealListFragment();
        // Hosted in a plain FragmentActivity, so only this fragment and its child pages exist.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meals).commitNow();
        AppTestSupport.idleFor(10);
        // Only pages the pager has created are added: the first type and its neighbour.
        assertEquals("[1, 2]", pageIds(meals));

        types.deleteAll();
        types.insertInTx(java.util.Arrays.asList(new com.ralledex.zrf.model.TypeListBeanModel(2, "身体护理", 0),
                new com.ralledex.zrf.model.TypeListBeanModel(3, "艾灸养生", 0), new com.ralledex.zrf.model.TypeListBeanModel(4, "美甲美睫", 0)));
        // onActivityResult with request and result 1 makes the fragment reread the table, so the
        // pages now follow the new first two types, 2 and 3.
        meals.onActivityResult(1, 1, null);
        AppTestSupport.idleFor(10);
        assertEquals("[2, 3]", pageIds(meals));
    }

    /** An order with its beautician, client and times can be written as a stream. */
    @Test
    public void salonOrderDetailCanBeWrittenAsAStream() throws Exception {
        BeauOrderDetailModel order = App.getInstance().getEngine().getBeauOrderDetail(book(1, 1, 0), token).execute().body();
        assertNotNull(order.getOrder().getBeau());
        assertNotNull(order.getOrder().getClient());
        assertFalse(order.getOrder().getTimeList().isEmpty());
        // writeObject throws NotSerializableException if any object reachable from the order is
        // not Serializable; writing into a discarded byte buffer checks only that.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(order);
    }

    // ------------------------------------------------------------------ the way there

    /** From the launcher through the welcome screen, which stores the meal types, to the main screen on the salon tab. */
    private FirstActivity startApp() {
        // Clears the skip flag so InitActivity goes on to the welcome screen, which stores the
        // meal types before it starts the main screen.
        App.SKIP_WELCOME = false;
        Robolectric.buildActivity(InitActivity.class).setup();
        AppTestSupport.startedActivity(Welcome1Activity.class);
        // The wait ends when the welcome screen has started the next activity.
        AppTestSupport.waitUntil("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        FirstActivity first = AppTestSupport.startedActivity(FirstActivity.class);
        AppTestSupport.idleFor(10);
        // Empties the queue so later started() calls see only the intents from the test's own
        // taps.
        shadowOf(app).clearNextStartedActivities();
        return first;
    }

    private FirstActivity openMain() {
        // Builds the main screen directly, without the launcher or welcome screens.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AppTestSupport.idleFor(10);
        shadowOf(app).clearNextStartedActivities();
        return first;
    }

    private PopularPackageDetailActivity openHotMeal(FirstActivity first, int index) {
        GridView hot = visible(first, SalonFragment.class).getView().findViewById(R.id.gv_ad_beautician);
        // The adapter is set only once the salon index arrives, and index must be below its count.
        AppTestSupport.waitUntil("the hot meals", () -> hot.getAdapter() != null && hot.getAdapter().getCount() > index);
        hot.getAdapter().getView(index, null, hot).performClick();
        PopularPackageDetailActivity detail = AppTestSupport.startedActivity(PopularPackageDetailActivity.class);
        // The detail's title is filled by its own request, so a non-empty title means it has
        // loaded.
        AppTestSupport.waitUntil("the meal", () -> !text(detail, R.id.tv_salondetail1_01).isEmpty());
        return detail;
    }

    /** Chooses the first shop and opens the beautician list in choose mode. */
    private ChooseBeauticianActivity chooseShopThenBeauticians(PopularPackageDetailActivity detail) {
        detail.findViewById(R.id.ll_choose_shop).performClick();
        ChooseShopActivity shops = AppTestSupport.startedActivity(ChooseShopActivity.class);
        waitForRows(shops, null, 2).performItemClick(null, 0, 0);
        returnResult(detail, shops);
        assertEquals("西湖店", text(detail, R.id.tv_shop));
        detail.findViewById(R.id.ll_choose_beautician).performClick();
        ChooseBeauticianActivity list = AppTestSupport.startedActivity(ChooseBeauticianActivity.class);
        // Four job-title pages in the pager mean the titles have loaded.
        AppTestSupport.waitUntil("the job titles", () -> ((ViewPager) list.findViewById(R.id.id_vp)).getAdapter().getCount() == 4);
        return list;
    }

    /** Hot meal 深层补水护理 (198 × 0.8), shop 西湖店, 李丽, tomorrow's 16:00 (+20) and 19:00 (× 0.9) slots, then the popup's book button. */
    private ConfirmMealActivity bookToConfirmation() {
        PopularPackageDetailActivity detail = openHotMeal(openMain(), 0);
        ChooseBeauticianActivity list = chooseShopThenBeauticians(detail);
        ListView rows = waitForRows(list, ChooseBeauticianListFragment.class, 3);
        assertEquals("李丽 王芳 陈刚", texts(rows, 3));
        rows.performItemClick(null, 0, 0);
        returnResult(detail, list);
        assertEquals("李丽", text(detail, R.id.tv_beautician));
        View pop = pickSlots(detail, 2, 3);
        assertEquals("320.96", text(pop, R.id.tv_bottom_jrgwc_ljxd_money));
        pop.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd).performClick();
        return AppTestSupport.startedActivity(ConfirmMealActivity.class);
    }

    /** Opens the time popup and taps the given free slots; returns its content. */
    private View pickSlots(PopularPackageDetailActivity detail, int... slots) {
        detail.findViewById(R.id.ll_choose_time).performClick();
        AppTestSupport.waitUntil("the time popup", () -> shadowOf(app).getLatestPopupWindow() instanceof SalonTimePopupwindow);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        GridView grid = pop.findViewById(R.id.gv_time);
        // The last 12 cells are the time slots and any cells before them are headers, so slot n
        // sits at header + n; with 19 cells, header is 7 and slot 2 is cell 9.
        int header = grid.getAdapter().getCount() - 12;
        for (int slot : slots) grid.performItemClick(null, header + slot, 0);
        return pop;
    }

    private OrderActivity openSalonOrders(FirstActivity first) {
        shadowOf(app).clearNextStartedActivities();
        first.findViewById(R.id.rb_05).performClick();
        AppTestSupport.idleFor(10);
        ((ListView) visible(first, MyFragment.class).getView().findViewById(R.id.data)).performItemClick(null, 1, 0);
        OrderActivity orders = AppTestSupport.startedActivity(OrderActivity.class);
        orders.findViewById(R.id.rb_order_02).performClick();
        AppTestSupport.idleFor(10);
        return orders;
    }

    private ConfirmMealActivity confirmation(double money) {
        // Opens the confirmation screen straight from an intent for meal 6, beautician 1 and one
        // slot id; rate 1 and equal totals make money the amount that points can cover.
        MealDetailModel.MealBean meal = new MealDetailModel.MealBean();
        meal.setId(6);
        meal.setName("小套餐");
        meal.setPrice(money);
        meal.setRate(1);
        Intent intent = new Intent(app, ConfirmMealActivity.class).putExtra("productId", 6).putExtra("beauticianId", 1)
                .putExtra("beauticianTimeId", "1").putExtra("beauticianTime", "").putExtra("mealBean", meal)
                .putExtra("totalRealMoeny", money).putExtra("totalMealMoney", money);
        return Robolectric.buildActivity(ConfirmMealActivity.class, intent).setup().get();
    }

    private View pointsPopup(ConfirmMealActivity confirm) {
        // Taps the points row until its popup is the one showing, since the screen may open it
        // only once its data has loaded.
        AppTestSupport.waitUntil("the points popup", () -> {
            confirm.findViewById(R.id.ll_confirmmeal3_03).performClick();
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            return pop instanceof UserScorePopupwindow;
        });
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    // ------------------------------------------------------------------ the stand-in

    private java.util.List<BeauticianDetailModel.BeauticianlBean.ServerTimeListBean> slots(int beautician, int meal) throws Exception {
        // Free slots of a beautician for a meal, as the engine returns them.
        return App.getInstance().getEngine().getBeauticianlUsableTime(beautician, meal).execute().body().getBeauticianl().getServerTimeList();
    }

    /** Books the first free slot of a beautician through the Engine; returns the order id. */
    private int book(int meal, int beautician, int score) throws Exception {
        // Uses the first free slot; the list must not be empty, or get(0) throws.
        return book(meal, beautician, score, slots(beautician, meal).get(0).getId());
    }

    private int book(int meal, int beautician, int score, int slot) throws Exception {
        // The slot id goes as a string, and the order id is read from the reply.
        return App.getInstance().getEngine().setBeauOrder(token, meal, beautician, "" + slot, score, "0", "0", "")
                .execute().body().getOrder().getId();
    }

    // ------------------------------------------------------------------ views

    /** The list page the user sees, set to one row a page so that pages can be told apart. */
    private static <F extends Fragment> F onePerPage(FragmentActivity activity, Class<F> type) throws Exception {
        AppTestSupport.waitUntil("the list page", () -> visible(activity, type) != null);
        F page = visible(activity, type);
        // pageSize is a private field of the page class; setting it to 1 by reflection makes each
        // later request return one row, so page 2 can be told apart from page 1.
        java.lang.reflect.Field size = type.getDeclaredField("pageSize");
        size.setAccessible(true);
        size.setInt(page, 1);
        return page;
    }

    /** The category ids of the meal type pages in the pager, sorted. */
    private static String pageIds(Fragment meals) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (Fragment f : meals.getChildFragmentManager().getFragments()) {
            // Detached pages are left out, and each page carries its type id in its linId
            // argument.
            if (f.isAdded() && !f.isDetached()) ids.add(f.getArguments().getInt("linId"));
        }
        java.util.Collections.sort(ids);
        return ids.toString();
    }

    /** The intent of the activity the app started last, checked for its class. */
    private Intent started(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent, so each call checks a different start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void returnResult(Activity caller, Activity callee) {
        // The callee must have finished; its own intent identifies which request the caller is
        // answered for, with the callee's code and data.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The list of the page the user sees (or the screen's only list) once it has the rows. */
    private static <L extends AdapterView<?>> L waitForRows(FragmentActivity activity, Class<? extends Fragment> page, int rows) {
        AppTestSupport.waitUntil(rows + " rows", () -> {
            AdapterView<?> list = list(activity, page);
            // Waits for an exact count, so a list still holding an earlier page keeps the wait
            // going.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
        });
        @SuppressWarnings("unchecked") L list = (L) list(activity, page);
        return list;
    }

    private static AdapterView<?> list(FragmentActivity activity, Class<? extends Fragment> page) {
        // With no page class, the screen's own lv list is used; page lists use gv_product whether
        // they are lists or grids.
        if (page == null) return activity.findViewById(R.id.lv);
        Fragment f = visible(activity, page);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.gv_product);
    }

    /** The added fragment of that class the user sees, searched through child fragments too. */
    private static <F extends Fragment> F visible(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a match must be added, shown and have its user-visible hint set, which
            // ViewPager adapters clear on pages that are not current; a child match is returned
            // only from a parent that is added and not hidden.
            if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) return type.cast(f);
            if (f.isAdded()) {
                F child = find(f.getChildFragmentManager(), type);
                if (child != null && !f.isHidden()) return child;
            }
        }
        return null;
    }

    private static View row(AdapterView<?> list, int position) {
        // A fresh, unattached row view built without a convertView, so rows off screen can be read
        // too.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so views inside fragments are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // A missing id fails with its resource name instead of a NullPointerException.
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        return ((TextView) v).getText().toString();
    }

    /** The first text of each of the first n rows, space-joined. */
    private static String texts(AdapterView<?> list, int n) {
        StringBuilder sb = new StringBuilder();
        // Rows whose first texts are A and B give "A B".
        for (int i = 0; i < n; i++) sb.append(i == 0 ? "" : " ").append(firstText(row(list, i)));
        return sb.toString();
    }

    private static String firstText(View v) {
        // Returns the first non-empty TextView text depth-first, or null when there is none, which
        // texts would then append as null.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String texts(View v) {
        // Each TextView's text is followed by a newline, depth-first; the TextView check comes
        // first, so a TextView's own children are not searched.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}

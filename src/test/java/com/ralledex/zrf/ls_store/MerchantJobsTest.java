/*
 * Runs the merchant jobs of the home tab end to end against the backend started through
 * AppTestSupport. Activities are built with Robolectric and driven by taps that idle the main
 * looper. Each step then checks the next started intent, the text of a view, or the backend's data
 * read back through the app's Engine. setUp resets the backend, clears the preferences kept
 * through GetReadSharePreferences and drops queued intents; every FirstActivity built by main() is
 * kept in mains so tearDown can destroy it. The helpers reach screens, read texts, render and
 * decode QR codes, and feed a QR picture through ScanActivity.
 */
package com.ralledex.zrf.ls_store;

import static com.ralledex.zrf.AppTestSupport.startedActivity;
import static com.ralledex.zrf.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.fragment.BaseFragment;
import com.ralledex.zrf.ls_store.fragment.HomeFragment;
import com.ralledex.zrf.model.CreateOrderInfoResult;
import com.ralledex.zrf.photoview_weixin_circleof_friends.ImagePagerActivity;
import com.ralledex.zrf.util.AwesomeQRCode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Issue 11: the home tab's merchant products, pre-orders, merchant orders and the order check by QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR pictures are drawn and read back
public class MerchantJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's own Engine, used to seed orders and merchant checks directly and to read products
     * back for comparison.
     */
    private final Engine engine = App.getInstance().getEngine();
    /**
     * Filled by main() only; tearDown walks it, so a FirstActivity built directly with Robolectric
     * is not torn down here.
     */
    private final List<ActivityController<FirstActivity>> mains = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        // The tests below count stock and orders that other tests change, so the backend is reset
        // before each one.
        server.Backend.reset();
        GetReadSharePreferences.clearReadRefrence(app);
        GetReadSharePreferences.cleanBusiness(app);
        // Intents left in the queue by the backend start or an earlier test would otherwise be the
        // first one read by started().
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Each controller is taken through pause, stop and destroy, in lifecycle order.
        for (ActivityController<FirstActivity> main : mains) main.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeTabShowsBusinessesRefreshesReloadsAndOpensProducts() throws Exception {
        // The first block holds three tiles; the second tile opens productId 2, the banner's shown
        // page opens productId 1, and the second block's middle image opens the list with id 2.
        homeTab();
        assertEquals(View.GONE, home().findViewById(R.id.iv_left).getVisibility()); // no merchant logged in
        ViewGroup blocks = home().findViewById(R.id.ll_ad_container);
        assertEquals(3, blocks.getChildCount());
        ViewGroup tiles = blocks.getChildAt(0).findViewById(R.id.hsll_ad_container);
        assertEquals(3, tiles.getChildCount());
        assertEquals("水光补水护理", text(tiles.getChildAt(1), R.id.tv_homead_01));
        assertEquals("¥99.0", text(tiles.getChildAt(1), R.id.tv_homead_02));

        tap(tiles.getChildAt(1));
        assertEquals(2, started(BusinessProductDetailActivity.class).getIntExtra("productId", 0));
        tap(shownPage(home().findViewById(R.id.banner_home)));
        assertEquals(1, started(BusinessProductDetailActivity.class).getIntExtra("productId", 0));
        tap(blocks.getChildAt(1).findViewById(R.id.iv_middle));
        Intent list = started(BusinessProductListActivity.class);
        assertEquals(2, list.getIntExtra("id", 0));
        assertEquals("轻氧SPA", list.getStringExtra("title"));

        // A pull to refresh that fails (the tab's engine pointed at a closed port) shows the error; its reload brings the businesses back.
        HomeFragment home = HomeFragment.getInstance();
        // Reflection swaps the private mEngine of the live HomeFragment instance, so only that
        // tab's calls go to the closed port.
        Field f = BaseFragment.class.getDeclaredField("mEngine");
        f.setAccessible(true);
        f.set(home, new Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(GsonConverterFactory.create())
                .build().create(Engine.class));
        ((BGARefreshLayout) home().findViewById(R.id.refreshLayout)).beginRefreshing();
        waitUntil("the error", () -> findText(home().findViewById(R.id.loading), "加载失败，点击重试") != null);
        // The field is restored before the retry tap, so the refresh fails but the reload reaches
        // the backend.
        f.set(home, engine);
        // Emptying the blocks first makes the wait below prove that the reload rebuilt them,
        // rather than seeing the three already there.
        blocks.removeAllViews();
        tap(findText(home().findViewById(R.id.loading), "加载失败，点击重试"));
        waitUntil("the reload", () -> blocks.getChildCount() == 3);
    }

    /**
     * The third block opens a list whose first page holds 20 products and whose second page holds
     * one. A page shorter than a full one means there is no page 3.
     */
    @Test
    public void businessProductListPagesAndOpensAProduct() {
        homeTab();
        tap(((ViewGroup) home().findViewById(R.id.ll_ad_container)).getChildAt(2).findViewById(R.id.iv_middle));
        BusinessProductListActivity list = startedActivity(BusinessProductListActivity.class);
        GridView gv = list.findViewById(R.id.gv);
        waitUntil("page 1", () -> gv.getAdapter().getCount() == 20);
        BGARefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.beginLoadingMore();
        waitUntil("page 2", () -> gv.getAdapter().getCount() == 21);
        AppTestSupport.idleFor(400); // the footer hides 300 ms after a page
        refresh.beginLoadingMore(); // page 2 came back short: no page 3
        // isLoadingMore staying false shows the second beginLoadingMore started no request.
        assertFalse(refresh.isLoadingMore());

        // Position 20 is the 21st item, the only one on page two, and it must open productId 25.
        gv.performItemClick(null, 20, 0);
        assertEquals(25, started(BusinessProductDetailActivity.class).getIntExtra("productId", 0));
    }

    /**
     * The detail of product 1 shows its fields, opens its pictures in ImagePagerActivity, and
     * shares without starting a screen or closing the detail.
     */
    @Test
    public void productDetailShowsTheProductOpensItsPicturesAndShares() {
        BusinessProductDetailActivity detail = openDetail(1);
        View head = detail.findViewById(R.id.tv_mz).getRootView();
        assertEquals("小气泡清洁体验", text(head, R.id.tv_mz));
        assertEquals("单次体验", text(head, R.id.tv_xh));
        assertEquals("¥39.9", text(head, R.id.tv_jg));
        assertEquals("悦颜美容会所", text(head, R.id.tv_sjmc));
        assertEquals("杭州市上城区解放路1号", text(head, R.id.tv_sjdz));
        assertEquals("深层清洁毛孔。", text(head, R.id.tv_spms));
        assertEquals("10:00-21:00", text(head, R.id.tv_syxz));
        // Only the shape is checked: four digits, any character, two digits, any character, two
        // digits, then anything.
        assertTrue(text(head, R.id.tv_yxqz).matches("\\d{4}.\\d{2}.\\d{2}.*"));

        tap(shownPage(detail.findViewById(R.id.banner)));
        ImagePagerActivity pager = startedActivity(ImagePagerActivity.class);
        // The indicator reads position over count, so the pager opens on the first of two
        // pictures.
        assertEquals("1/2", text(pager, R.id.indicator));
        assertTrue(pager.getIntent().getStringArrayListExtra("image_urls").get(1).endsWith("/business_product/bp1b.jpg"));

        ImageView share = detail.findViewById(R.id.iv_share);
        tap(share);
        // The share button is disabled while the share runs and enabled again once it is handed
        // off, which the wait below watches for.
        assertFalse(share.isClickable());
        waitUntil("the share to be handed to WeChat", share::isClickable);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    /**
     * Two of product 1 at 39.9 give the total 79.8. Placing the order opens PayActivity with that
     * amount, and the backend's stock for product 1 then reads 18.
     */
    @Test
    public void preOrderPlacesTheOrderAndOpensPayment() {
        AppTestSupport.login("13800000000", "123456");
        BusinessProductDetailActivity detail = openDetail(1);
        tap(detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd));
        GodRushSubOrderActivity sub = startedActivity(GodRushSubOrderActivity.class);
        // Tapping minus at a quantity of 1 leaves it at 1.
        tap(sub.findViewById(R.id.bt_jian));
        assertEquals("1", text(sub, R.id.tv_num));
        tap(sub.findViewById(R.id.bt_jia));
        assertEquals("2", text(sub, R.id.tv_num));
        assertEquals("¥79.8", text(sub, R.id.tv_bottomtjdd_01));

        tap(sub.findViewById(R.id.bt_bottomtjdd_01));
        // The order is placed by a network call, so the payment screen is only queued once its
        // reply arrives.
        waitUntil("the payment screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        PayActivity pay = startedActivity(PayActivity.class);
        assertEquals("神抢手订单", pay.getIntent().getStringExtra("type"));
        assertEquals("¥79.8", text(pay, R.id.tv_cashiertop_01));
        assertEquals(18, product(1).getStock_num());
    }

    /**
     * The setup makes one unpaid order for product 2 and checks the paid order for merchant 1. The
     * all tab then lists two orders, the done tab one and the open tab one.
     */
    @Test
    public void merchantOrdersListByStateAndOpenPaymentProductOrDetail() throws Exception {
        AppTestSupport.login("13800000000", "123456");
        CreateOrderInfoResult unpaid = engine.postCreateGodRushOrder(App.TOKEN, 2, 1, "99.0", "").execute().body();
        engine.businessCheckOrder(1, "G20240101100001").execute();
        OrderActivity orders = merchantOrders();
        ListView all = page(orders, "全部", 0).findViewById(R.id.gv_product);
        waitUntil("all orders", () -> all.getAdapter().getCount() == 2);
        assertEquals("水光补水护理", text(row(all, 0), R.id.tv_order04_01));
        ListView done = page(orders, "已完成", 1).findViewById(R.id.gv_product);
        waitUntil("done orders", () -> done.getAdapter().getCount() == 1);
        assertEquals("再次购买", text(row(done, 0), R.id.tv_order04_09));
        // The done row's button buys again, opening the detail of product 1.
        tap(row(done, 0).findViewById(R.id.tv_order04_09));
        assertEquals(1, started(BusinessProductDetailActivity.class).getIntExtra("productId", 0));

        ListView open = page(orders, "未完成", 2).findViewById(R.id.gv_product);
        waitUntil("open orders", () -> open.getAdapter().getCount() == 1);
        assertEquals("继续支付", text(row(open, 0), R.id.tv_order04_09));
        // The open row's button goes to PayActivity with the unpaid order's number and its money
        // string as created.
        tap(row(open, 0).findViewById(R.id.tv_order04_09));
        Intent pay = started(PayActivity.class);
        assertEquals(unpaid.getOrder().getOrder_num(), pay.getStringExtra("orderNum"));
        assertEquals("99.0", pay.getStringExtra("money"));
        tap(row(open, 0).findViewById(R.id.ll_order_detail));
        GodRushOrderDetailActivity detail = startedActivity(GodRushOrderDetailActivity.class);
        assertEquals("订单编号　　" + unpaid.getOrder().getOrder_num(), text(detail, R.id.tv_ddbh));
    }

    /**
     * The setup adds an unpaid order for two of product 2, so the all tab lists it and the paid
     * order. In the list, row 1 is the paid order and row 0 the new unpaid one.
     */
    @Test
    public void merchantOrderDetailShowsQrRefreshesDeletesPaysAndBuysAgain() throws Exception {
        AppTestSupport.login("13800000000", "123456");
        engine.postCreateGodRushOrder(App.TOKEN, 2, 2, "198.0", "").execute();
        ListView open = page(merchantOrders(), "全部", 0).findViewById(R.id.gv_product);
        waitUntil("the orders", () -> open.getAdapter().getCount() == 2);

        tap(row(open, 1).findViewById(R.id.ll_order_detail));
        GodRushOrderDetailActivity paid = startedActivity(GodRushOrderDetailActivity.class);
        ImageView qr = paid.findViewById(R.id.iv_ewm);
        waitUntil("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        // The QR picture is decoded back with ZXing and must carry the order number itself.
        assertEquals("G20240101100001", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertEquals("商家名称　　悦颜美容会所", text(paid, R.id.tv_sjmc));
        assertEquals("支付方式　　已支付", text(paid, R.id.tv_zffs));
        // The buy-again view stays hidden until the order is used; after the merchant check and a
        // pull to refresh it appears, and the state text changes.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_zcgm).getVisibility());
        // The merchant checks it at the counter; a pull to refresh shows it used.
        engine.businessCheckOrder(1, "G20240101100001").execute();
        ((BGARefreshLayout) paid.findViewById(R.id.refreshLayout)).beginRefreshing();
        waitUntil("the refresh", () -> paid.findViewById(R.id.tv_zcgm).getVisibility() == View.VISIBLE);
        assertEquals("订单状态　　已使用", text(paid, R.id.tv_ddzt));
        tap(paid.findViewById(R.id.tv_zcgm));
        assertEquals(1, started(BusinessProductDetailActivity.class).getIntExtra("productId", 0));

        tap(row(open, 0).findViewById(R.id.ll_order_detail));
        GodRushOrderDetailActivity unpaid = startedActivity(GodRushOrderDetailActivity.class);
        // For an unpaid order, tv_jxzf opens PayActivity with 198.0, the amount given when the
        // order was created.
        tap(unpaid.findViewById(R.id.tv_jxzf));
        assertEquals("198.0", started(PayActivity.class).getStringExtra("money"));
        tap(unpaid.findViewById(R.id.tv_scdd));
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        tap(ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Confirming the delete finishes the detail with RESULT_OK once the backend answers.
        waitUntil("the deletion", unpaid::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unpaid).getResultCode());
        // After the order for two is deleted, product 2's stock reads 5 again.
        assertEquals(5, product(2).getStock_num());
    }

    /**
     * A merchant is saved in preferences, which shows the scan icon. The seeded order is scanned
     * twice and gets a different answer each time, since the first check marks it used. A third
     * scan is an order for product 4.
     */
    @Test
    public void merchantChecksAnOrderByItsQrCode() throws Exception {
        AppTestSupport.login("13800000000", "123456");
        String other = engine.postCreateGodRushOrder(App.TOKEN, 4, 1, "128.0", "").execute().body().getOrder().getOrder_num();
        GetReadSharePreferences.saveBusiness(app, engine.loginBusiness("shop1", "123456").execute().body().getBusiness());
        FirstActivity first = homeTab();
        assertEquals(View.VISIBLE, home().findViewById(R.id.iv_left).getVisibility());

        // The answers compared are the SweetAlertDialog content texts that scan() returns.
        assertEquals("验证成功", scan(first, "G20240101100001"));
        assertEquals("订单已使用", scan(first, "G20240101100001"));
        assertEquals("该订单不属于本商家", scan(first, other));
    }

    /**
     * Both the pull to refresh and a scan result send calls through a swapped engine whose
     * interceptor blocks until the latch opens. The screen is destroyed first, then both replies
     * are released.
     */
    @Test
    public void homeTabRepliesThatArriveAfterTheTabIsGoneChangeNothing() throws Exception {
        GetReadSharePreferences.saveBusiness(app, engine.loginBusiness("shop1", "123456").execute().body().getBusiness());
        ActivityController<FirstActivity> main = Robolectric.buildActivity(FirstActivity.class).setup();
        tap(main.get().findViewById(R.id.rb_01));
        waitUntil("the home tab", () -> home() != null && ((ViewGroup) home().findViewById(R.id.ll_ad_container)).getChildCount() > 0);
        // The tab's engine holds its calls until the screen is gone, then counts the replies handed to the main thread.
        CountDownLatch hold = new CountDownLatch(1);
        AtomicInteger replies = new AtomicInteger();
        android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());
        HomeFragment home = HomeFragment.getInstance();
        Field f = BaseFragment.class.getDeclaredField("mEngine");
        f.setAccessible(true);
        f.set(home, new Retrofit.Builder().baseUrl(BuildConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .client(new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
                    try {
                        // Blocks the OkHttp thread, not the main thread, so the main looper keeps
                        // running while the calls wait.
                        hold.await();
                    } catch (InterruptedException e) {
                        throw new java.io.IOException(e);
                    }
                    return chain.proceed(chain.request());
                }).build())
                .callbackExecutor(reply -> {
                    // Each reply is posted to the main looper before it is counted, so a count of
                    // 2 means both callbacks are queued there.
                    mainThread.post(reply);
                    replies.incrementAndGet();
                }).build().create(Engine.class));

        ((BGARefreshLayout) home().findViewById(R.id.refreshLayout)).beginRefreshing();
        // Hands the fragment an order number as a scan result directly, which starts the second
        // held call without ScanActivity.
        home.onActivityResult(100, 100, new Intent().putExtra("orderNum", "G20240101100001"));
        main.pause().stop().destroy();
        // Dialogs from before the destroy are dropped, so any dialog found afterwards could only
        // come from a late reply.
        ShadowDialog.reset();
        hold.countDown();
        waitUntil("both replies", () -> replies.get() == 2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The product detail call is set to fail, so the detail shows the error. The buy button then
     * starts no screen, and the share button comes back enabled without closing the detail.
     */
    @Test
    public void productDetailThatFailedToLoadRefusesBuyAndShareQuietly() {
        AppTestSupport.failCalls(null, 0);
        AppTestSupport.login("13800000000", "123456");
        AppTestSupport.failCalls("businessProductDetail", 0);
        BusinessProductDetailActivity detail = Robolectric.buildActivity(BusinessProductDetailActivity.class,
                new Intent(app, BusinessProductDetailActivity.class).putExtra("productId", 1)).setup().get();
        waitUntil("the error", () -> findText(detail.findViewById(R.id.loading), "加载失败，点击重试") != null);

        tap(detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd));
        assertNull(shadowOf(app).peekNextStartedActivity());
        ImageView share = detail.findViewById(R.id.iv_share);
        tap(share);
        waitUntil("the share button", share::isClickable);
        // Idling 500 ms leaves time for any delayed finish to run before the check.
        AppTestSupport.idleFor(500);
        assertFalse(detail.isFinishing());
    }

    /**
     * The product is built from JSON with price 0.1 and handed straight to the order screen. In
     * doubles 0.1 added three times is 0.30000000000000004, so reading exactly 0.3 after two plus
     * taps, then 0.2 after a minus, needs the total kept in whole cents.
     */
    @Test
    public void preOrderTotalIsKeptInCents() {
        AppTestSupport.login("13800000000", "123456");
        com.ralledex.zrf.model.MobileIndexModel.BusinessListBean.ProductListBean cheap = new com.google.gson.Gson().fromJson(
                "{\"id\":1,\"name\":\"小气泡清洁体验\",\"price\":0.1,\"stock_num\":5}",
                com.ralledex.zrf.model.MobileIndexModel.BusinessListBean.ProductListBean.class);
        GodRushSubOrderActivity sub = Robolectric.buildActivity(GodRushSubOrderActivity.class,
                new Intent(app, GodRushSubOrderActivity.class).putExtra("product", cheap)).setup().get();
        tap(sub.findViewById(R.id.bt_jia));
        tap(sub.findViewById(R.id.bt_jia));
        assertEquals("3", text(sub, R.id.tv_num));
        assertEquals("¥0.3", text(sub, R.id.tv_bottomtjdd_01));
        tap(sub.findViewById(R.id.bt_jian));
        assertEquals("¥0.2", text(sub, R.id.tv_bottomtjdd_01));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void preOrderRefusesBeforeReleaseAndWithoutLoginAndKeepsWithinStock() throws Exception {
        // Product 3 is not released yet: the buy button shows a toast and queues no screen.
        BusinessProductDetailActivity early = openDetail(3);
        tap(early.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd));
        assertEquals("未到发售时间,不能购买！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        BusinessProductDetailActivity detail = openDetail(2);
        tap(detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd));
        // Logged out, the buy button on product 2 asks in an AlertDialog; its positive button
        // opens LoginActivity.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        tap(login.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(started(LoginActivity.class));

        AppTestSupport.login("13800000000", "123456");
        tap(detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd));
        GodRushSubOrderActivity sub = startedActivity(GodRushSubOrderActivity.class);
        // Six plus taps from 1 stop at the stock of 5 with the stock toast. The total becomes 5 ×
        // 99.0 = 495.0.
        for (int i = 0; i < 6; i++) tap(sub.findViewById(R.id.bt_jia));
        assertEquals("5", text(sub, R.id.tv_num));
        assertEquals(app.getString(R.string.app_stocknum), ShadowToast.getTextOfLatestToast());
        assertEquals("¥495.0", text(sub, R.id.tv_bottomtjdd_01));

        // Sold out meanwhile: the order button refuses at once.
        engine.postCreateGodRushOrder(App.TOKEN, 2, 5, "495.0", "").execute();
        // After five are ordered directly the stock is 0. A fresh order screen still opens, but
        // its order button only toasts.
        BusinessProductDetailActivity again = openDetail(2);
        tap(again.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd));
        GodRushSubOrderActivity soldOut = startedActivity(GodRushSubOrderActivity.class);
        // The earlier stock toast is cleared, so the check below sees a toast raised by this tap.
        ShadowToast.reset();
        tap(soldOut.findViewById(R.id.bt_bottomtjdd_01));
        assertEquals(app.getString(R.string.app_stocknum), ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(500);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** FirstActivity, destroyed after the test: its tabs are fragments kept in static fields. */
    private FirstActivity main() {
        ActivityController<FirstActivity> main = Robolectric.buildActivity(FirstActivity.class).setup();
        mains.add(main);
        // Drops intents started while the activity was set up, so started() sees only those from
        // the test's taps.
        shadowOf(app).clearNextStartedActivities();
        return main.get();
    }

    /** The home tab's view (the other tabs use some of the same ids). */
    private static View home() {
        return HomeFragment.getInstance().getView();
    }

    private FirstActivity homeTab() {
        FirstActivity first = main();
        tap(first.findViewById(R.id.rb_01));
        // The tab counts as ready once the backend's blocks are added, not merely once its view
        // exists.
        waitUntil("the home tab", () -> home() != null && ((ViewGroup) home().findViewById(R.id.ll_ad_container)).getChildCount() > 0);
        // Clears whatever the tab started while loading.
        shadowOf(app).clearNextStartedActivities();
        return first;
    }

    /** The product detail opened from its tile on the home tab. */
    private BusinessProductDetailActivity openDetail(int productId) {
        homeTab();
        ViewGroup blocks = home().findViewById(R.id.ll_ad_container);
        View tile = null;
        // Blocks are searched in order and the search stops after the block holding the match. If
        // no tile's name equals the backend's name for productId, tile stays null and the tap
        // throws.
        for (int b = 0; b < blocks.getChildCount() && tile == null; b++) {
            ViewGroup tiles = blocks.getChildAt(b).findViewById(R.id.hsll_ad_container);
            for (int t = 0; t < tiles.getChildCount(); t++) {
                String name = text(tiles.getChildAt(t), R.id.tv_homead_01);
                if (name.equals(product(productId).getName())) tile = tiles.getChildAt(t);
            }
        }
        tap(tile);
        BusinessProductDetailActivity detail = startedActivity(BusinessProductDetailActivity.class);
        // An empty name means the detail reply has not arrived yet.
        waitUntil("the product", () -> text(detail.findViewById(R.id.tv_mz).getRootView(), R.id.tv_mz).length() > 0);
        return detail;
    }

    /** The merchant list of 我的订单 on the my tab. */
    private OrderActivity merchantOrders() {
        FirstActivity first = main();
        // The fifth tab is opened and its list's second item starts OrderActivity; rb_order_03
        // then switches that screen to the merchant list.
        tap(first.findViewById(R.id.rb_05));
        AppTestSupport.idleFor(100);
        shadowOf(app).clearNextStartedActivities();
        ListView menu = first.findViewById(R.id.data);
        menu.performItemClick(null, 1, 1);
        OrderActivity orders = startedActivity(OrderActivity.class);
        tap(orders.findViewById(R.id.rb_order_03));
        AppTestSupport.idleFor(100);
        return orders;
    }

    /** The view of a tab of the merchant orders, after a tap on its title. */
    private static View page(OrderActivity orders, String title, int page) {
        tap(findText(orders.getWindow().getDecorView(), title));
        AppTestSupport.idleFor(50);
        View merchant = null; // the merchant list's pager (the shop list's hidden one has the same id)
        // If several GodRushOrderFragments are present the last one wins; with none, merchant
        // stays null and the next line throws.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof com.ralledex.zrf.ls_store.fragment.GodRushOrderFragment) merchant = f.getView();
        ViewPager pager = merchant.findViewById(R.id.id_vp);
        // The page's view is taken from the pager adapter's item at that position.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /**
     * The pixels are copied row by row with the width as the stride and read through ZXing. A
     * picture with no code raises NotFoundException, which fails the test as an AssertionError.
     */
    private static String decode(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.NotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(ListView lv, int position) {
        // A fresh row is built from the adapter with no recycled view, so taps on it run the
        // listeners the adapter sets, without needing that row on screen.
        return lv.getAdapter().getView(position, null, lv);
    }

    private com.ralledex.zrf.model.MobileIndexModel.BusinessListBean.ProductListBean product(int id) {
        try {
            // Reads the product through the Engine with the id as a string; an IOException fails
            // the test.
            return engine.getBusinessProduct("" + id).execute().body().getProduct();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The scan icon, ScanActivity fed a camera picture of the QR code of orderNum, then the stand-in's answer. */
    private String scan(FirstActivity first, String orderNum) {
        // A one-element array lets the render callback hand the bitmap out; the wait below polls
        // it until it is set.
        Bitmap[] code = new Bitmap[1];
        new AwesomeQRCode.Renderer().contents(orderNum).size(400).renderAsync(new AwesomeQRCode.Callback() {
            @Override
            public void onRendered(AwesomeQRCode.Renderer renderer, Bitmap bitmap) {
                code[0] = bitmap;
            }

            @Override
            public void onError(AwesomeQRCode.Renderer renderer, Exception e) {
                throw new AssertionError(e);
            }
        });
        waitUntil("the QR picture", () -> code[0] != null);
        // Old dialogs are dropped, so the final wait matches only the answer to this scan.
        ShadowDialog.reset();
        tap(home().findViewById(R.id.iv_left));
        // The scan intent is peeked, not taken, so startedActivity can still consume it. The kept
        // copy is later handed back to FirstActivity as the request this result answers.
        Intent toScan = shadowOf(app).peekNextStartedActivity();
        ScanActivity scanner = startedActivity(ScanActivity.class);
        tap(scanner.findViewById(R.id.bt_scan_camera));
        Intent camera = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The QR bitmap is returned under the data extra of the image-capture result, so
        // ScanActivity decodes it as a camera picture.
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", code[0]));
        assertTrue(scanner.isFinishing());
        assertEquals(orderNum, shadowOf(scanner).getResultIntent().getStringExtra("orderNum"));
        // Forwards the scanner's result code and intent to FirstActivity as the answer to the scan
        // intent, which starts the check call.
        shadowOf(first).receiveResult(toScan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.content_text);
    }

    /** The banner's page on screen. */
    private static View shownPage(BGABanner banner) {
        // The page lined up with the viewport is the child whose left edge equals the pager's
        // scroll offset.
        ViewPager pager = banner.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no banner page on screen");
    }

    /**
     * Takes, rather than peeks, the next started intent, so a second call reads the one after it.
     * An intent with no component would throw on getComponent.
     */
    private Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife's clicks are debounced until it does). */
    private static void tap(View v) {
        // The main looper is idled right after the click, so work the click posts has run before
        // the next assertion.
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search returns the first shown TextView whose text equals the given string, or
     * null. A hidden parent makes every child's isShown false, so a hidden subtree never matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests drive the shop screens behind FirstActivity: product-line tabs, the channel
 * manager, product detail, search and the cart. Each test starts from a freshly reset backend and
 * a product-line table refilled from it. The test opens FirstActivity on a tab, taps views found
 * by id or by their text, and checks both the screen and the backend. Cart contents are always
 * read back through the app's own engine with App.TOKEN. Small helpers handle timing: short idle
 * waits after taps, polling waits for replies, and a stepper that runs one main-looper task at a
 * time, used when the activity must close between two replies.
 */
package com.ralledex.zrf.ls_store.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeRadioButton;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.channerManager.demochannel.ChannelActivity;
import com.ralledex.zrf.ls_store.ConfirmOrderActivity;
import com.ralledex.zrf.ls_store.FirstActivity;
import com.ralledex.zrf.ls_store.GetReadSharePreferences;
import com.ralledex.zrf.ls_store.ProductDetailActivity;
import com.ralledex.zrf.ls_store.R;
import com.ralledex.zrf.ls_store.SearchActivity;
import com.ralledex.zrf.ls_store.fragment.HomeFragment;
import com.ralledex.zrf.ls_store.fragment.ProductClassificationFragment;
import com.ralledex.zrf.ls_store.fragment.SalonFragment;
import com.ralledex.zrf.ls_store.greendao.MobileProductLineListModelDao;
import com.ralledex.zrf.model.CarListModel;
import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.util.GreenDaoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: product lines, products, search and the cart, driven from FirstActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * The toast text the app shows when an add would go past a product's stock. The stock test
     * compares it with the latest toast.
     */
    private static final String STOCK = "库存不足";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The product-line table in the local database. setUp refills it, and the channel-manager test
     * counts its rows with IsMy 1.
     */
    private final MobileProductLineListModelDao lines = GreenDaoManager.getInstance(app).getDaoSession().getMobileProductLineListModelDao();

    @Before
    public void setUp() throws Exception {
        // The order matters: the backend must be up before it is reset, and before the engine call
        // below fetches the line list from it.
        AppTestSupport.startBackend();
        server.Backend.reset();
        // Cleared because several tests read the cart count and price back from these preferences.
        GetReadSharePreferences.clearReadRefrence(app);
        App.SKIP_WELCOME = true;
        // Done before any FirstActivity is built, since the tests reach the tab fragments through
        // their static getInstance().
        AppTestSupport.dropTabFragments();
        // Welcome1Activity's part at start: every line from the server, stored with IsMy 1.
        List<MobileProductLineListModel> all = App.getInstance().getEngine().getMobileProductLineList().execute().body().getLineList();
        for (MobileProductLineListModel l : all) l.setIsMy(1);
        // Emptying the table first means it holds exactly the fetched lines, whatever an earlier
        // test left in it. The insert then runs as one transaction.
        lines.deleteAll();
        lines.insertInTx(all);
    }

    @Test
    public void productLineTabsListTheirLinesProducts() {
        // The strip lists 全部 and then one tab per stored line. The 全部 grid's first page holds 20
        // products. One pull-up brings it to 21, so page two carries a single product.
        FirstActivity first = openTab(R.id.rb_02);
        View tabs = first.findViewById(R.id.magic_indicator5);
        assertEquals(Arrays.asList("全部", "洗面奶", "柔肤水", "精华液", "面霜", "面膜", "防晒霜"), texts(tabs, new ArrayList<>()));
        ViewPager pager = first.findViewById(R.id.id_vp);
        GridView all = shownGrid(pager);
        assertEquals(20, all.getAdapter().getCount());
        ((BGARefreshLayout) all.getParent()).beginLoadingMore(); // pull-up at the end of the grid
        AppTestSupport.waitUntil("page 2", () -> all.getAdapter().getCount() == 21);

        // Tapping a line's tab moves the pager to that line's grid, which lists just its two
        // products.
        withText(tabs, "洗面奶").performClick();
        assertEquals(Arrays.asList("氨基酸洁面乳", "控油洗面奶"), names(shownGrid(pager)));
    }

    @Test
    public void channelManagerMovesAndReordersLinesAndTheTabsFollow() {
        // Dragging position 4 onto position 1 puts 面霜 ahead of the others, and tapping 洗面奶 moves
        // it out of my lines. So the rebuilt strip has 面霜 second and no 洗面奶.
        FirstActivity first = openTab(R.id.rb_02);
        first.findViewById(R.id.iv_add).performClick();
        ChannelActivity channels = AppTestSupport.startedActivity(ChannelActivity.class);
        RecyclerView grid = channels.findViewById(R.id.recy);
        drag(grid, 4, 1); // 面霜 to the front
        tap(grid, "洗面奶"); // to the other lines
        channels.onBackPressed();
        assertTrue(channels.isFinishing());
        assertEquals(1, shadowOf(channels).getResultCode());

        // Robolectric doesn't route the result back by itself, so it is handed to FirstActivity
        // here with request code 1 and no data.
        shadowOf(first).receiveResult(new Intent(first, ChannelActivity.class), 1, null);
        AppTestSupport.idleFor(100);
        View tabs = first.findViewById(R.id.magic_indicator5);
        assertEquals(Arrays.asList("全部", "面霜", "柔肤水", "精华液", "面膜", "防晒霜"), texts(tabs, new ArrayList<>()));
        withText(tabs, "面霜").performClick();
        assertEquals(Arrays.asList("滋润面霜"), names(shownGrid(first.findViewById(R.id.id_vp))));
    }

    @Test
    public void cartIconOnAProductAddsOne() throws Exception {
        // The server cart starts with one of product 1. The quick-add icon on the first grid item
        // should raise it to 2, checked in preferences and on the server.
        AppTestSupport.login("13800000000", "123456");
        App.getInstance().getEngine().getSetCar(App.TOKEN, "1", "1").execute();
        FirstActivity first = openTab(R.id.rb_02);
        GridView grid = shownGrid(first.findViewById(R.id.id_vp));
        BGABadgeRadioButton cartTab = first.findViewById(R.id.rb_04);
        assertFalse(cartTab.isShowBadge());
        grid.getChildAt(0).findViewById(R.id.iv_02).performClick();
        AppTestSupport.idleFor(1000); // the fly-to-cart animation
        // Polled because the count is written only after the add's reply comes back.
        AppTestSupport.waitUntil("the cart count", () -> GetReadSharePreferences.getCartCountFromReference(app) == 2);
        assertEquals(2, inCart(1)); // the new total
        assertEquals(68.0, GetReadSharePreferences.getCartPriceFromReference(app), 0.001);
        assertTrue(cartTab.isShowBadge());
    }

    @Test
    public void productDetailShowsTheProductAndAddsToTheCart() throws Exception {
        AppTestSupport.login("13800000000", "123456");
        openTab(R.id.rb_02);
        // Logged in fresh with nothing added first, so a server quantity of 1 for product 1 means
        // exactly one add got through.
        ProductDetailActivity detail = openDetail(0);
        assertEquals("氨基酸洁面乳120g/支", text(detail, R.id.tv_orderdetail1_01));
        assertEquals("¥68.0/支", text(detail, R.id.tv_ordetail1_03));
        assertEquals(2, ((BGABanner) detail.findViewById(R.id.banner)).getItemCount());
        View add = detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd);
        add.performClick();
        add.performClick(); // within 2 s: dropped
        AppTestSupport.waitUntil("added", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // settle gives a second add time to arrive if it had been sent, so the single toast and
        // the quantity of 1 prove it was dropped.
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, inCart(1));
        // The bottom total shows one unit at 68.0.
        assertEquals("¥68.0", text(detail, R.id.tv_bottom_jrgwc_ljxd_money));
        assertTrue(((BGABadgeImageView) detail.findViewById(R.id.iv_bottom_jrgwc_ljxd_addpart)).isShowBadge());
    }

    @Test
    public void searchKeepsTheWordsSentAndIsReachedFromThreeTabs() {
        FirstActivity first = openTab(R.id.rb_01);
        HomeFragment.getInstance().getView().findViewById(R.id.ll_search).performClick();
        SearchActivity search = AppTestSupport.startedActivity(SearchActivity.class);
        FlexboxLayout history = search.findViewById(R.id.fbl_search_01);
        // The count is read before searching, so the new word is expected at index before, which
        // means it was appended at the end.
        int before = history.getChildCount();
        EditText field = search.findViewById(R.id.et_search);
        field.requestFocus(); // the user taps into the field (Robolectric's activity keeps its own focus record)
        shadowOf(search).setCurrentFocus(field);
        field.setText("面膜");
        // Masking the IME options with IME_MASK_ACTION gives the action id the field is set up
        // for. The editor listener then sees the same id a keyboard's action key sends.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
        assertEquals(before + 1, history.getChildCount());
        assertEquals("面膜", ((TextView) history.getChildAt(before)).getText().toString());
        // After sending, the word goes into the history and the field is emptied.
        assertEquals("", field.getText().toString());
        search.findViewById(R.id.ll_cancle).performClick();
        assertTrue(search.isFinishing());

        // The products tab and the salon tab each open a new SearchActivity from their own search
        // bar. 面膜 still sits at the same index there, so the history outlives the first
        // SearchActivity.
        first.findViewById(R.id.rb_02).performClick();
        AppTestSupport.idleFor(100);
        ProductClassificationFragment.getInstance().getView().findViewById(R.id.ll_search).performClick();
        FlexboxLayout again = AppTestSupport.startedActivity(SearchActivity.class).findViewById(R.id.fbl_search_01);
        assertEquals("面膜", ((TextView) again.getChildAt(before)).getText().toString());
        first.findViewById(R.id.rb_03).performClick();
        AppTestSupport.idleFor(100);
        SalonFragment.getInstance().getView().findViewById(R.id.ll_search).performClick();
        AppTestSupport.startedActivity(SearchActivity.class);
    }

    @Test
    public void cartChangesQuantitiesChecksOutAndDeletes() throws Exception {
        AppTestSupport.login("13800000000", "123456");
        // The server cart holds product 1 at 2 and product 2 at 3. Checking only product 1 gives
        // 68 × 2 = ¥136.0.
        App.getInstance().getEngine().getSetCar(App.TOKEN, "1", "2").execute();
        App.getInstance().getEngine().getSetCar(App.TOKEN, "2", "3").execute();
        FirstActivity first = openTab(R.id.rb_04);
        ExpandableListView list = first.findViewById(R.id.lv_product);
        AppTestSupport.waitUntil("the cart", () -> row(list, "控油洗面奶") != null);
        click(row(list, "氨基酸洁面乳").findViewById(R.id.cb_shopcart_product));
        assertEquals("¥136.0", text(first, R.id.tv_bottomcart_01));
        // + on product 1 makes 3, and − on product 2 makes 2. Product 2 is unchecked, so the total
        // becomes 68 × 3 = ¥204.0.
        click(row(list, "氨基酸洁面乳").findViewById(R.id.tv_shopcart_add));
        click(row(list, "控油洗面奶").findViewById(R.id.tv_shopcart_reduce));
        assertEquals("¥204.0", text(first, R.id.tv_bottomcart_01));
        AppTestSupport.waitUntil("the new totals", () -> inCart(1) == 3 && inCart(2) == 2);

        // Checkout starts ConfirmOrderActivity for a result and passes only the checked line.
        // Product id, quantity and cart-line id each come as a comma-terminated list.
        click(first.findViewById(R.id.bt_bottomcart_01));
        Intent order = shadowOf(first).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1,", order.getStringExtra("productIds"));
        assertEquals("3,", order.getStringExtra("nums"));
        assertEquals(cartId(1) + ",", order.getStringExtra("cartIds"));

        click(first.findViewById(R.id.ll_fb)); // 编辑: delete mode
        // In delete mode the same bottom button asks for confirmation. Confirming removes the
        // still-checked product 1 and leaves product 2 in place.
        click(first.findViewById(R.id.bt_bottomcart_01));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppTestSupport.waitUntil("the deleted line gone", () -> row(list, "氨基酸洁面乳") == null && row(list, "控油洗面奶") != null);
        assertEquals(0, inCart(1));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void stockBoundsEveryWayOfAdding() throws Exception {
        AppTestSupport.login("13800000000", "123456");
        // With product 2 already at its stock, the quick add on the second grid item is refused
        // with the stock toast, and the server keeps 3.
        App.getInstance().getEngine().getSetCar(App.TOKEN, "2", "3").execute(); // 控油洗面奶: stock 3
        App.getInstance().getEngine().getSetCar(App.TOKEN, "1", "1").execute();
        FirstActivity first = openTab(R.id.rb_02);
        GridView grid = shownGrid(first.findViewById(R.id.id_vp));
        grid.getChildAt(1).findViewById(R.id.iv_02).performClick();
        AppTestSupport.idleFor(1000);
        AppTestSupport.waitUntil("the stock toast", () -> STOCK.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, inCart(2));

        // Reset so the check below sees only toasts raised from the cart tab.
        ShadowToast.reset();
        click(first.findViewById(R.id.rb_04));
        ExpandableListView list = first.findViewById(R.id.lv_product);
        AppTestSupport.waitUntil("the cart", () -> row(list, "控油洗面奶") != null);
        // + at stock is refused with the toast. − on product 1 at quantity 1 doesn't go below 1.
        // Both rows and the server keep 3 and 1.
        click(row(list, "控油洗面奶").findViewById(R.id.tv_shopcart_add));
        assertEquals(STOCK, ShadowToast.getTextOfLatestToast());
        click(row(list, "氨基酸洁面乳").findViewById(R.id.tv_shopcart_reduce));
        settle();
        assertEquals("3", text(row(list, "控油洗面奶"), R.id.tv_shopcart_count));
        assertEquals("1", text(row(list, "氨基酸洁面乳"), R.id.tv_shopcart_count));
        assertEquals(3, inCart(2));
        assertEquals(1, inCart(1));

        ShadowToast.reset();
        click(first.findViewById(R.id.rb_02));
        ProductDetailActivity detail = openDetail(3); // 舒缓爽肤水: stock 0
        // The detail add on a product with no stock is refused. settle then shows that nothing
        // reached the server for product id 4.
        detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd).performClick();
        assertEquals(STOCK, ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, inCart(4));
    }

    @Test
    public void channelManagerRefusesToCloseWithNoLineOfMine() {
        FirstActivity first = openTab(R.id.rb_02);
        first.findViewById(R.id.iv_add).performClick();
        ChannelActivity channels = AppTestSupport.startedActivity(ChannelActivity.class);
        RecyclerView grid = channels.findViewById(R.id.recy);
        // Each tap at position 1 moves the line then at the front of my lines out. The strip had
        // six lines besides 全部, so six taps leave none. The idle after each tap lets the move
        // finish before the next lookup.
        for (int i = 0; i < 6; i++) {
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            AppTestSupport.idleFor(100);
        }
        // Position 0 holds the header with the edit control.
        View edit = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_edit);
        edit.performClick();
        edit.performClick();
        assertEquals("我的产品分类不得少于1个", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        channels.onBackPressed();
        assertEquals("我的产品分类不得少于1个", ShadowToast.getTextOfLatestToast());
        // Back is refused too. The table already has no IsMy 1 rows, so each move is written as it
        // happens, not on close.
        assertFalse(channels.isFinishing());
        assertEquals(0, lines.queryBuilder().where(MobileProductLineListModelDao.Properties.IsMy.eq(1)).count());

        // Moving one line back into my lines is enough for back to close the manager.
        tap(grid, "面膜");
        channels.onBackPressed();
        assertTrue(channels.isFinishing());
    }

    @Test
    public void checkedTotalIsTheSumOfPriceTimesQuantity() throws Exception {
        AppTestSupport.login("13800000000", "123456");
        App.getInstance().getEngine().getSetCar(App.TOKEN, "1", "2").execute();
        App.getInstance().getEngine().getSetCar(App.TOKEN, "2", "3").execute();
        FirstActivity first = openTab(R.id.rb_04);
        ExpandableListView list = first.findViewById(R.id.lv_product);
        AppTestSupport.waitUntil("the cart", () -> row(list, "控油洗面奶") != null);
        View pay = first.findViewById(R.id.bt_bottomcart_01);
        // Nothing is checked yet, so pay answers with a prompt toast instead of starting checkout.
        click(pay);
        assertEquals("请选择要支付的商品", ShadowToast.getTextOfLatestToast());

        // The group checkbox of the first group checks both lines: 68 × 2 + 45 × 3 = 136 + 135 =
        // 271. The pay button counts 2 and the bottom all-box follows.
        click(list.getChildAt(0).findViewById(R.id.cb_shopcart_group));
        assertEquals("¥271.0", text(first, R.id.tv_bottomcart_01)); // 68 x 2 + 45 x 3
        assertEquals("去支付(2)", text(first, R.id.bt_bottomcart_01));
        assertTrue(((android.widget.CheckBox) first.findViewById(R.id.cb_bottomcart_01)).isChecked());
        // Unchecking product 1 leaves 45 × 3 = 135 and clears the all-box.
        click(row(list, "氨基酸洁面乳").findViewById(R.id.cb_shopcart_product));
        assertEquals("¥135.0", text(first, R.id.tv_bottomcart_01));
        assertFalse(((android.widget.CheckBox) first.findViewById(R.id.cb_bottomcart_01)).isChecked());
        click(first.findViewById(R.id.cb_bottomcart_01)); // all
        assertEquals("¥271.0", text(first, R.id.tv_bottomcart_01));
        click(first.findViewById(R.id.cb_bottomcart_01)); // none
        assertEquals("¥0.0", text(first, R.id.tv_bottomcart_01));

        // In edit mode, with nothing checked, the same button asks for items to remove instead.
        click(first.findViewById(R.id.ll_fb));
        click(pay);
        assertEquals("请选择要移除的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAndTheCartAskForALoginWhenLoggedOut() {
        // Logged out, the quick add, the detail add and the cart tab each show the login dialog.
        FirstActivity first = openTab(R.id.rb_02);
        GridView grid = shownGrid(first.findViewById(R.id.id_vp));
        grid.getChildAt(0).findViewById(R.id.iv_02).performClick();
        AppTestSupport.idleFor(1000);
        assertLoginAsked();
        ProductDetailActivity detail = openDetail(0);
        detail.findViewById(R.id.bt_bottom_jrgwc_ljxd_tjdd).performClick();
        assertLoginAsked();
        first.findViewById(R.id.rb_04).performClick();
        AppTestSupport.idleFor(100);
        assertLoginAsked();
    }

    @Test
    public void productGridsKeepTheirProductsWhenTheTabsAreRebuilt() {
        // Returning from the manager with the lines unchanged rebuilds the tabs, and the 全部 grid
        // must still hold its 20 products.
        FirstActivity first = openTab(R.id.rb_02);
        ViewPager pager = first.findViewById(R.id.id_vp);
        assertEquals(20, shownGrid(pager).getAdapter().getCount());
        first.findViewById(R.id.iv_add).performClick();
        shadowOf(first).receiveResult(new Intent(first, ChannelActivity.class), 1, null); // saved unchanged
        AppTestSupport.idleFor(100);
        assertEquals(20, shownGrid(pager).getAdapter().getCount());
    }

    @Test
    public void productGridAsksForAFailedPageAgain() {
        // The load after this call is expected to succeed. The call naming mobileProductList comes
        // just before the pull-up, which is expected to fail. The null call before the retry lets
        // page 2 arrive.
        AppTestSupport.failCalls(null, 0);
        FirstActivity first = openTab(R.id.rb_02);
        GridView all = shownGrid(first.findViewById(R.id.id_vp));
        BGARefreshLayout refresh = (BGARefreshLayout) all.getParent();
        AppTestSupport.failCalls("mobileProductList", 0);
        refresh.beginLoadingMore();
        // The footer's retry text is found by walking the whole window.
        AppTestSupport.waitUntil("the failure", () -> withText(first.getWindow().getDecorView(), "加载失败，点击重试") != null);
        AppTestSupport.idleFor(500); // the load-more footer hides
        AppTestSupport.failCalls(null, 0);
        refresh.beginLoadingMore();
        AppTestSupport.waitUntil("page 2", () -> all.getAdapter().getCount() == 21);
    }

    @Test
    public void cartRepliesAfterTheShopIsClosedAreDropped() throws Exception {
        // Two phases, each closing the activity between two replies of one action, then checking
        // the server.
        AppTestSupport.login("13800000000", "123456");
        App.getInstance().getEngine().getSetCar(App.TOKEN, "1", "1").execute();
        // The quick add's cart line comes; the shop closes before the add is answered.
        ActivityController<FirstActivity> shop = Robolectric.buildActivity(FirstActivity.class).setup();
        click(shop.get().findViewById(R.id.rb_02));
        GridView grid = shownGrid(shop.get().findViewById(R.id.id_vp));
        Fragment page = shownPage();
        grid.getChildAt(0).findViewById(R.id.iv_02).performClick();
        AppTestSupport.idleFor(600); // the fly-to-cart animation
        // pcart_num is private to the page fragment, so it is read by reflection. stepUntil stops
        // as soon as it reads 1, before any later main-looper task runs.
        java.lang.reflect.Field inCartSeen = page.getClass().getDeclaredField("pcart_num");
        inCartSeen.setAccessible(true);
        stepUntil("the cart line", () -> getInt(inCartSeen, page) == 1);
        // The activity is destroyed with the add's reply still pending. The test checks that the
        // server holds 2 and that the late reply lands without error.
        shop.pause().stop().destroy();
        settle();
        assertEquals(2, inCart(1));

        // A delete is answered; the shop closes before the cart count is.
        AppTestSupport.dropTabFragments();
        shop = Robolectric.buildActivity(FirstActivity.class).setup();
        click(shop.get().findViewById(R.id.rb_04));
        ExpandableListView list = shop.get().findViewById(R.id.lv_product);
        AppTestSupport.waitUntil("the cart", () -> row(list, "氨基酸洁面乳") != null);
        click(shop.get().findViewById(R.id.ll_fb));
        click(row(list, "氨基酸洁面乳").findViewById(R.id.cb_shopcart_product));
        click(shop.get().findViewById(R.id.bt_bottomcart_01));
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Stepping stops at the first toast, the delete's reply, before the cart-count reply has
        // run.
        stepUntil("the delete", () -> ShadowToast.shownToastCount() > 0);
        shop.pause().stop().destroy();
        settle();
        assertEquals(0, inCart(1));
    }

    // ------------------------------------------------------------------ helpers

    private FirstActivity openTab(int tab) {
        // setup() runs the full lifecycle to resumed before the tab is tapped.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Clears the record of activities started during setup, so the record holds only what the
        // test's own taps start.
        shadowOf(app).clearNextStartedActivities();
        first.findViewById(tab).performClick();
        AppTestSupport.idleFor(100);
        return first;
    }

    /** From the products tab shown: taps the product at this place of the 全部 grid. */
    private ProductDetailActivity openDetail(int position) {
        // Takes the activity from the products fragment, so a products tab must be open first, as
        // openTab(R.id.rb_02) leaves it.
        FirstActivity first = (FirstActivity) ProductClassificationFragment.getInstance().getActivity();
        GridView grid = shownGrid(first.findViewById(R.id.id_vp));
        // The id argument is 0. The position picks both the child view and the adapter item.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        ProductDetailActivity detail = AppTestSupport.startedActivity(ProductDetailActivity.class);
        // The title starts empty and fills once the product arrives, so a non-empty title marks
        // the page as loaded.
        AppTestSupport.waitUntil("the product", () -> !text(detail, R.id.tv_orderdetail1_01).isEmpty());
        return detail;
    }

    /** The product page the pager shows. */
    private static Fragment shownPage() {
        // Picks the fragment whose user-visible hint is set, which the pager keeps for its current
        // page. It fails if none is set.
        for (Fragment f : ProductClassificationFragment.getInstance().getChildFragmentManager().getFragments())
            if (f.getUserVisibleHint()) return f;
        throw new AssertionError("no page shown");
    }

    private static int getInt(java.lang.reflect.Field field, Object owner) {
        try {
            // Wraps the checked exception so lambdas can call it.
            return field.getInt(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper one task at a time until the condition holds, so no later reply has run yet. */
    private static void stepUntil(String what, java.util.function.BooleanSupplier condition) {
        // The deadline is 15 s of wall-clock time, not looper time.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            // When the looper has work, exactly one task runs per pass. Otherwise it sleeps 1 ms,
            // so replies coming from other threads can post their tasks.
            if (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            else try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The grid of the page the pager shows, once its products have come. */
    private static GridView shownGrid(ViewPager pager) {
        // Pages sit side by side at offsets of the pager's width. For example, current item 2 at
        // width 480 is the child whose left is 960.
        AppTestSupport.idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                GridView grid = pager.getChildAt(i).findViewById(R.id.gv_product);
                // Waits until the adapter has items and the grid has laid out children, so
                // getChildAt(0) calls are safe.
                AppTestSupport.waitUntil("products", () -> grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0);
                return grid;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        // Reads every adapter item, not just the visible ones. Each item must be a
        // MobileProductListModel.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(((MobileProductListModel) grid.getAdapter().getItem(i)).getName());
        return out;
    }

    /** A user's drag: press on the item at from, hold for the long press, move in steps onto the item at to, lift. */
    private static void drag(RecyclerView grid, int from, int to) {
        View a = grid.findViewHolderForAdapterPosition(from).itemView, b = grid.findViewHolderForAdapterPosition(to).itemView;
        // The press starts at the centre of the source item.
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // The move overshoots the target's left by 10 px in the direction of travel. From 4 to 1
        // that is −10, so the drop lands inside the target.
        float dx = b.getLeft() - a.getLeft() + (to < from ? -10 : 10), dy = b.getTop() - a.getTop();
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // This idle is long enough for the long press to start the drag.
        AppTestSupport.idleFor(1000);
        for (int k = 1; k <= 4; k++) {
            // Four moves at a quarter, half, three quarters and the full distance, each followed
            // by an idle.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * k / 4, y + dy * k / 4, 0));
            AppTestSupport.idleFor(100);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppTestSupport.idleFor(1000);
    }

    private static void tap(RecyclerView grid, String line) {
        ((View) withText(grid, line).getParent()).performClick();
        AppTestSupport.idleFor(100);
    }

    /** The cart line of this product, as the app lists it. */
    private static View row(ExpandableListView list, String name) {
        // Only attached children are searched, so a row scrolled out of view is not found. Null
        // marks absence, which the deleted-line checks rely on.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView n = list.getChildAt(i).findViewById(R.id.tv_shopcart_name);
            if (n != null && name.equals(n.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The stand-in's quantity of this product in the logged-in client's cart. */
    private static int inCart(int productId) {
        // Asks the server afresh on each call. 0 means the product has no cart line.
        CarListModel.CarListBean line = cartLine(productId);
        return line == null ? 0 : line.getNum();
    }

    private static int cartId(int productId) {
        // The product must already be in the cart, since cartLine returns null otherwise.
        return cartLine(productId).getId();
    }

    private static CarListModel.CarListBean cartLine(int productId) {
        try {
            List<CarListModel.CarListBean> cart = App.getInstance().getEngine().getCarList(App.TOKEN).execute().body().getCarList();
            // A null list counts as an empty cart, and the first line with the product id wins.
            if (cart != null) for (CarListModel.CarListBean l : cart) if (l.getProduct_id() == productId) return l;
            return null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, and the frame after it that redraws what changed. */
    private static void click(View v) {
        v.performClick();
        // 100 ms of idle lets the click's effects draw.
        AppTestSupport.idleFor(100);
    }

    /** Lets any reply still under way arrive, for checks that nothing happened. */
    private static void settle() {
        // The condition turns true only once 300 ms of wall-clock time have passed, so waitUntil
        // keeps running until then.
        long end = System.currentTimeMillis() + 300;
        AppTestSupport.waitUntil("a quiet moment", () -> System.currentTimeMillis() > end);
    }

    private static void assertLoginAsked() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing the dialog at the end means the next check passes only if a fresh dialog is
        // shown.
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("您还没有登录，请先登录"));
        dialog.dismiss();
    }

    private static String text(android.app.Activity activity, int id) {
        // Searches the whole window, including views outside the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View v, List<String> out) {
        // Collects texts depth-first, parent before children, into the given list, and returns
        // that same list.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static View withText(View v, String text) {
        // Returns the first exact match in depth-first order, or null when no view shows the text.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

/*
 * Robolectric tests that drive the shop order screens end to end: confirming a cart checkout,
 * choosing an invoice or a VAT qualification, paying, and listing, paging, confirming and deleting
 * the user's shop orders. Each test starts from setUp, which resets the backend and the stored
 * cart and logs in, so tests share no server data. The helpers build screens by tapping views and
 * waiting on AppTestSupport, then follow the activities each screen starts through started().
 * Results are checked both on screen and by asking the Engine directly for the stored orders, cart
 * and invoice.
 */
package com.ralledex.zrf.ls_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralledex.zrf.App;
import com.ralledex.zrf.AppTestSupport;
import com.ralledex.zrf.engine.Engine;
import com.ralledex.zrf.ls_store.fragment.LsStoreFragment;
import com.ralledex.zrf.ls_store.wxapi.WXPayEntryActivity;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.popwindow.CouponPopupwindow;
import com.ralledex.zrf.popwindow.FreightInsurancePopupwindow;
import com.tencent.mm.opensdk.modelpay.PayResp;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: confirm a shop order, the invoice, pay, and my shop orders, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderJobsTest {
    /**
     * Application context used to build intents, read strings and read the cart count and price
     * that GetReadSharePreferences keeps.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the same application; it records started activities and shown popups, which
     * started() and the popup assertions read.
     */
    private final ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Engine taken from App in setUp after login, so the tests can create and read orders with the
     * logged-in App.TOKEN.
     */
    private Engine engine;

    @Before
    public void setUp() {
        // The order matters: the backend is started and reset before login, so the login and every
        // later Engine call see fresh seeded data, and cleared preferences leave no cart count
        // from an earlier test.
        AppTestSupport.startBackend();
        server.Backend.reset();
        GetReadSharePreferences.clearReadRefrence(app);
        App.SKIP_WELCOME = true;
        AppTestSupport.login("13800000000", "123456");
        engine = App.getInstance().getEngine();
    }

    // ------------------------------------------------------------------ helpers

    private static String text(Activity a, int id) {
        // Reads the shown text of a TextView found by id on the given activity; throws
        // ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and then lets AppTestSupport idle for 10 so the work the click posts can run
     * before the next assertion.
     */
    private static void tap(View v) {
        v.performClick();
        AppTestSupport.idleFor(10);
    }

    /**
     * Looks the view up by id on the activity, then taps it through the view overload.
     */
    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Taps a button inside whichever dialog Robolectric last showed, so call it only right after
     * the dialog opens.
     */
    private static void tapDialogButton(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Waits until some activity has been started, pops the next queued start intent and asserts
     * that it targets the expected class; a different class fails the test even if the expected
     * one is queued later.
     */
    private Intent started(Class<?> expected) {
        AppTestSupport.waitUntil(expected.getSimpleName(), () -> shadowApp.peekNextStartedActivity() != null);
        Intent i = shadowApp.getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Controller of the FirstActivity that first() built last; a test that needs to deliver a new
     * intent to that same instance uses it.
     */
    private ActivityController<FirstActivity> firstController;

    /**
     * Drops any tab fragments left over, builds and sets up a new FirstActivity, then clears the
     * queue of started activities so a later started() sees only starts made after this point.
     */
    private FirstActivity first() {
        AppTestSupport.dropTabFragments();
        firstController = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = firstController.get();
        shadowApp.clearNextStartedActivities();
        return first;
    }

    /** Puts products in the cart (id, count pairs), opens the cart tab, checks all and checks out. */
    private ConfirmOrderActivity checkout(FirstActivity first, String... productAndNum) throws Exception {
        // Adds each id and count pair to the server cart, e.g. "1","2","8","1" adds product 1
        // twice and product 8 once, then opens the cart tab and waits for one group holding length
        // / 2 children (2 here). It checks all items and checks out, and returns once the bottom
        // total starts with the ¥ sign, which shows that the freight has been loaded.
        for (int i = 0; i < productAndNum.length; i += 2)
            engine.getSetCar(App.TOKEN, productAndNum[i], productAndNum[i + 1]).execute();
        tap(first, R.id.rb_04);
        android.widget.ExpandableListView cart = first.findViewById(R.id.lv_product);
        AppTestSupport.waitUntil("cart", () -> cart.getExpandableListAdapter().getGroupCount() == 1
                && cart.getExpandableListAdapter().getChildrenCount(0) == productAndNum.length / 2);
        tap(first, R.id.cb_bottomcart_01);
        tap(first, R.id.bt_bottomcart_01);
        ConfirmOrderActivity confirm = AppTestSupport.startedActivity(ConfirmOrderActivity.class);
        AppTestSupport.waitUntil("freight", () -> text(confirm, R.id.tv_bottomtjdd_01).startsWith("¥"));
        return confirm;
    }

    /** An unpaid order of one product made through the Engine; its id. */
    private int unpaidOrder(String remark) throws Exception {
        // Creates the order through the Engine with one product of id 8 and count 1, and returns
        // the id the reply carries; tests call it to seed orders without going through the
        // screens.
        return engine.getCreateOrder(App.TOKEN, "1", "[{\"product_id\":8,\"num\":\"1\"}]", "59", remark, 0, 0, "")
                .execute().body().getOrder().getId();
    }

    /**
     * Fetches a stored order by id with the logged-in token, so the tests can check what the
     * screens sent.
     */
    private OrderModel.OrderBean order(int id) throws Exception {
        return engine.getOrder(id, App.TOKEN).execute().body().getOrder();
    }

    /** The order list screen from the my tab's "我的订单" row, with the shop list's first page loaded. */
    private OrderActivity myOrders() {
        // Builds a fresh FirstActivity, opens the my tab and clicks list row 1, expects
        // OrderActivity to start, and waits until the visible shop list has at least one child
        // row.
        FirstActivity first = first();
        tap(first, R.id.rb_05);
        ListView rows = first.findViewById(R.id.data);
        rows.performItemClick(null, 1, 1);
        OrderActivity orders = AppTestSupport.startedActivity(OrderActivity.class);
        AppTestSupport.waitUntil("orders", () -> list(orders).getChildCount() > 0);
        return orders;
    }

    /** The list of the shown page of the shop order pager. */
    private static ListView list(OrderActivity orders) {
        // Walks two fragment levels: first the visible LsStoreFragment in the activity, then the
        // child page whose user-visible hint is set and whose view exists. It returns that page's
        // gv_product list and throws AssertionError when no such page is found.
        for (Fragment host : orders.getSupportFragmentManager().getFragments())
            if (host instanceof LsStoreFragment && host.isVisible())
                for (Fragment page : host.getChildFragmentManager().getFragments())
                    if (page.getUserVisibleHint() && page.getView() != null) return page.getView().findViewById(R.id.gv_product);
        throw new AssertionError("no page shown");
    }

    /**
     * Finds the pager tab label whose text equals title, taps it, then idles for 1000 so the page
     * switch and its load can run.
     */
    private static void tab(OrderActivity orders, String title) {
        tap(find(orders.findViewById(R.id.magic_indicator5), title));
        AppTestSupport.idleFor(1000);
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * string exactly, or null when no view in the subtree matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Position is an index among the list's currently laid-out child views, not an adapter
     * position, so the row must be on screen.
     */
    private static View row(OrderActivity orders, int position, int id) {
        return list(orders).getChildAt(position).findViewById(id);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void confirmOrderFromCartCreatesOrderAndOpensPay() throws Exception {
        // Two products, ids 1 and 8, go through checkout; the asserts that follow pin the seeded
        // address, the item count, the total and the second amount field.
        ConfirmOrderActivity confirm = checkout(first(), "1", "2", "8", "1");
        assertEquals("小美", text(confirm, R.id.tv_confirmorder1_01));
        assertEquals("浙江省杭州市西湖区文三路100号", text(confirm, R.id.tv_confirmorder1_03));
        assertEquals("2件商品", text(confirm, R.id.tv_productcount));
        assertEquals("¥195.00", text(confirm, R.id.tv_bottomtjdd_01));
        assertEquals("¥0.00", text(confirm, R.id.tv_confirmorder4_02));

        // Tapping the first item in the horizontal product strip must open OrderListActivity
        // listing both checked-out products.
        RecyclerView strip = confirm.findViewById(R.id.hlv_recyclerview);
        tap(strip.getChildAt(0));
        OrderListActivity products = AppTestSupport.startedActivity(OrderListActivity.class);
        AppTestSupport.waitUntil("product list", () -> ((ListView) products.findViewById(R.id.gv_product)).getCount() == 2);

        // Each of the option rows (delivery, coupon, freight insurance, invoice) must open its own
        // popup or screen; picking the express option copies its trimmed text into the delivery
        // row.
        tap(confirm, R.id.ll_confirmorder3_02);
        PopupWindow delivery = shadowApp.getLatestPopupWindow();
        TextView express = delivery.getContentView().findViewById(R.id.rb_distribution02);
        tap(express);
        assertEquals(express.getText().toString().trim(), text(confirm, R.id.tv_confirmorder3_03));
        tap(confirm, R.id.ll_confirmorder3_01);
        assertTrue(shadowApp.getLatestPopupWindow() instanceof CouponPopupwindow && shadowApp.getLatestPopupWindow().isShowing());
        tap(confirm, R.id.ll_confirmorder3_03);
        assertTrue(shadowApp.getLatestPopupWindow() instanceof FreightInsurancePopupwindow && shadowApp.getLatestPopupWindow().isShowing());
        tap(confirm, R.id.ll_confirmorder3_04);
        started(CreateInvoiceActivity.class);

        ((EditText) confirm.findViewById(R.id.et_confirmorder3_01)).setText("周末送");
        tap(confirm, R.id.bt_bottomtjdd_01);
        // The pay intent carries the type, money, orderId and orderNum extras, and the order
        // number must match the stored order's number.
        Intent pay = started(PayActivity.class);
        assertEquals("商城订单", pay.getStringExtra("type"));
        assertEquals("195.0", pay.getStringExtra("money"));
        OrderModel.OrderBean order = order(Integer.parseInt(pay.getStringExtra("orderId")));
        assertEquals(pay.getStringExtra("orderNum"), order.getOrder_number());
        assertEquals("周末送", order.getRemark());
        assertEquals(2, order.getProductList().size());
        // Submitting also clears the cart: the stored count and price drop to zero and the server
        // cart list answers with its empty-cart error.
        AppTestSupport.waitUntil("cart count", () -> GetReadSharePreferences.getCartCountFromReference(app) == 0);
        assertEquals(0, GetReadSharePreferences.getCartPriceFromReference(app), 0.001);
        assertEquals("购物车是空的", engine.getCarList(App.TOKEN).execute().body().getError());
    }

    @Test
    public void invoiceChoiceReturnsToTheOrder() throws Exception {
        // Reuses the intent that opened CreateInvoiceActivity both to build the activity and as
        // the request intent passed to receiveResult, so ConfirmOrderActivity handles the result
        // as the answer to its own start.
        ConfirmOrderActivity confirm = checkout(first(), "3", "2");
        tap(confirm, R.id.ll_confirmorder3_04);
        Intent open = started(CreateInvoiceActivity.class);
        CreateInvoiceActivity invoice = Robolectric.buildActivity(CreateInvoiceActivity.class, open).setup().get();
        tap(invoice, R.id.rb_invoice1_01);
        tap(invoice, R.id.rb_invoice2_02);
        tap(invoice, R.id.rb_invoice3_01);
        ((EditText) invoice.findViewById(R.id.et_commpanyname)).setText("杭州美肤有限公司");
        tap(invoice, R.id.bt_bottomzf_01);
        assertTrue(invoice.isFinishing());
        shadowOf(confirm).receiveResult(open, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertEquals("明细-杭州美肤有限公司", text(confirm, R.id.tv_confirmorder3_05));

        // A second invoice screen built from the same intent shows the company name entered before
        // once the same option is chosen, so the choice is kept between openings.
        CreateInvoiceActivity again = Robolectric.buildActivity(CreateInvoiceActivity.class, open).setup().get();
        tap(again, R.id.rb_invoice2_02);
        assertEquals("杭州美肤有限公司", text(again, R.id.et_commpanyname));

        // After submitting, the stored order is expected to carry invoice flag 1, invoice type 0
        // and the entered company name as its title.
        tap(confirm, R.id.bt_bottomtjdd_01);
        OrderModel.OrderBean order = order(Integer.parseInt(started(PayActivity.class).getStringExtra("orderId")));
        assertEquals(1, order.getIs_invoice());
        assertEquals(0, order.getInvoice_type());
        assertEquals("杭州美肤有限公司", order.getInvoice_title());
    }

    @Test
    public void vatQualificationIsCreatedThenUpdated() throws Exception {
        // Choosing the VAT invoice option with no qualification on file shows a dialog; its
        // positive button must open AddTaxAptitudeActivity.
        ConfirmOrderActivity confirm = checkout(first(), "3", "2");
        tap(confirm, R.id.ll_confirmorder3_04);
        Intent open = started(CreateInvoiceActivity.class);
        CreateInvoiceActivity invoice = Robolectric.buildActivity(CreateInvoiceActivity.class, open).setup().get();
        tap(invoice, R.id.rb_invoice1_04);
        AppTestSupport.waitUntil("qualification dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent add = started(AddTaxAptitudeActivity.class);
        AddTaxAptitudeActivity aptitude = Robolectric.buildActivity(AddTaxAptitudeActivity.class, add).setup().get();
        AppTestSupport.idleFor(100);
        // With nothing on file, the submit button shows its create label; a later edit screen
        // waits for its edit label instead.
        assertEquals("确定", text(aptitude, R.id.bt_bottomzf_01));
        int[] fields = {R.id.et_addinvoice_01, R.id.et_addinvoice_02, R.id.et_addinvoice_03, R.id.et_addinvoice_04, R.id.et_addinvoice_05,
                R.id.et_addinvoice_06, R.id.et_addinvoice_07, R.id.et_addinvoice_08, R.id.et_addinvoice_09};
        // Fills the nine fields with "值" followed by the index, so the first field gets "值0",
        // which the invoice screen then shows in tv_addinvoice02_01.
        for (int i = 0; i < fields.length; i++) ((EditText) aptitude.findViewById(fields[i])).setText("值" + i);
        tap(aptitude, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("created", aptitude::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Passing the aptitude result back to the invoice screen makes it reload the
        // qualification; the wait then sees the first field's value.
        shadowOf(invoice).receiveResult(add, shadowOf(aptitude).getResultCode(), null);
        AppTestSupport.waitUntil("qualification shown", () -> text(invoice, R.id.tv_addinvoice02_01).equals("值0"));
        tap(invoice, R.id.bt_bottomzf_01);
        shadowOf(confirm).receiveResult(open, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertEquals("增值税专用发票", text(confirm, R.id.tv_confirmorder3_05));

        // A new AddTaxAptitudeActivity built from the same intent loads the saved qualification;
        // changing the first field and submitting must update the title that the Engine returns.
        AddTaxAptitudeActivity edit = Robolectric.buildActivity(AddTaxAptitudeActivity.class, add).setup().get();
        AppTestSupport.waitUntil("loaded", () -> text(edit, R.id.bt_bottomzf_01).equals("修改完成"));
        ((EditText) edit.findViewById(R.id.et_addinvoice_01)).setText("杭州美肤有限公司");
        tap(edit, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("updated", edit::isFinishing);
        assertEquals("杭州美肤有限公司", engine.getClientInvoice(App.TOKEN).execute().body().getInvoice().getTitle());
    }

    @Test
    public void payShowsTheAmountAndStaysUnpaidWithoutAPayApp() throws Exception {
        // Products 3 and 2 go through checkout; the cashier must show the amount ¥196.0 on open
        // and load it again after the field is blanked and a pull-to-refresh runs.
        ConfirmOrderActivity confirm = checkout(first(), "3", "2");
        tap(confirm, R.id.bt_bottomtjdd_01);
        Intent open = started(PayActivity.class);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, open).setup().get();
        assertEquals("收银台", text(pay, R.id.tv_title));
        assertEquals("¥196.0", text(pay, R.id.tv_cashiertop_01));
        ((TextView) pay.findViewById(R.id.tv_cashiertop_01)).setText("");
        ((BGARefreshLayout) pay.findViewById(R.id.refreshLayout)).beginRefreshing();
        AppTestSupport.waitUntil("amount reloaded", () -> text(pay, R.id.tv_cashiertop_01).equals("¥196.0"));

        ((ListView) pay.findViewById(R.id.lv_confirm_cashier)).performItemClick(null, 1, 1);
        assertEquals("支付宝安全支付:196.0", text(pay, R.id.bt_bottomzf_01));
        tap(pay, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh PayActivity starts on the default method, row 0, whose pay call only raises the
        // toast. The success panel stays hidden and the stored order keeps pay_state -1.
        PayActivity wechat = Robolectric.buildActivity(PayActivity.class, open).setup().get();
        tap(wechat, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("wechat called", () -> "正常调起支付".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.idleFor(100);
        assertEquals(View.GONE, wechat.findViewById(R.id.rl_payinfo).getVisibility());
        int orderId = Integer.parseInt(open.getStringExtra("orderId"));
        assertEquals(-1, order(orderId).getPay_state());

        // Going back from an unpaid cashier must show a dialog containing the unpaid text; its
        // confirm button finishes the screen.
        tap(pay, R.id.iv_left);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("订单尚未支付完成"));
        tapDialogButton(R.id.confirm_button);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void wechatPaidAnswerShowsTheSuccessPanel() throws Exception {
        // Opens PayActivity directly with the extras it reads, for an unpaid order from
        // unpaidOrder, without going through checkout.
        Intent open = new Intent(app, PayActivity.class).putExtra("orderNum", "S1").putExtra("orderId", "" + unpaidOrder(""))
                .putExtra("money", "69.0").putExtra("type", "商城订单");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, open).setup().get();
        // The entry activity is only created, not set up, and gets a PayResp with errCode 0 handed
        // to onResp by hand; it must finish and make the open cashier show its success panel.
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).create();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.get().onResp(resp);
        AppTestSupport.idleFor(100);
        assertTrue(entry.get().isFinishing());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_payinfo).getVisibility());
        assertEquals("购买其他", text(pay, R.id.tv_01));
        // The success panel's tv_01 link must start FirstActivity with the
        // ProductClassificationFragment tag.
        tap(pay, R.id.tv_01);
        assertEquals("ProductClassificationFragment", started(FirstActivity.class).getStringExtra("tag"));
    }

    @Test
    public void myShopOrdersListTabsPagesConfirmsAndPays() throws Exception {
        // Twenty new orders plus one order seeded before the test give 21 in all, so the first
        // page holds 20 and loading more brings the list to 21.
        for (int i = 0; i < 20; i++) unpaidOrder("第" + i + "单");
        OrderActivity orders = myOrders();
        ListView all = list(orders);
        AppTestSupport.waitUntil("first page", () -> all.getCount() == 20);
        ((BGARefreshLayout) orders.findViewById(R.id.refreshLayout)).beginLoadingMore();
        AppTestSupport.waitUntil("second page", () -> all.getCount() == 21);

        // Selecting position 20 scrolls the last row into view, so the last laid-out child is that
        // order; its action button confirms receipt and the test waits until order 1 reaches state
        // 5.
        all.setSelection(20);
        AppTestSupport.idleFor(100);
        View shipped = all.getChildAt(all.getChildCount() - 1);
        assertEquals("确认收货", ((TextView) shipped.findViewById(R.id.tv_order04_08)).getText().toString());
        tap(shipped.findViewById(R.id.tv_order04_08));
        AppTestSupport.waitUntil("received", () -> order1State() == 5);

        // Once received, order 1 is the single row on the finished tab, and its action button
        // carries the text asserted here.
        tab(orders, "已完成");
        AppTestSupport.waitUntil("finished tab", () -> list(orders).getCount() == 1);
        assertEquals("购买其他", ((TextView) row(orders, 0, R.id.tv_order04_09)).getText().toString());

        // The unfinished tab lists the 20 new orders with id 21 on top; its action button opens
        // PayActivity for that id and tapping the row's detail area opens OrderDetailActivity with
        // the same id.
        tab(orders, "未完成");
        AppTestSupport.waitUntil("unfinished tab", () -> list(orders).getCount() == 20);
        tap(row(orders, 0, R.id.tv_order04_09));
        Intent pay = started(PayActivity.class);
        assertEquals("商城订单", pay.getStringExtra("type"));
        assertEquals("21", pay.getStringExtra("orderId"));
        tap(row(orders, 0, R.id.ll_order_detail));
        assertEquals(21, started(OrderDetailActivity.class).getIntExtra("orderId", 0));
    }

    /**
     * Wraps order(1) so a lambda condition passed to waitUntil can call it, turning any checked
     * exception into an AssertionError.
     */
    private int order1State() {
        try {
            return order(1).getOrder_state();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void orderDetailShowsTheOrderDeletesAndActsByLabel() throws Exception {
        // The new unpaid order is the first row in the list; the detail screen waits until its
        // action button shows the continue-to-pay text before checking fields.
        int id = unpaidOrder("周末送");
        OrderActivity orders = myOrders();
        tap(row(orders, 0, R.id.ll_order_detail));
        Intent open = started(OrderDetailActivity.class);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        AppTestSupport.waitUntil("detail", () -> text(detail, R.id.tv_orderdetail_020).equals("继续支付"));
        assertEquals("订单编号:" + order(id).getOrder_number(), text(detail, R.id.tv_orderdetail_06));
        assertTrue(text(detail, R.id.tv_orderdetail_07).startsWith("下单时间:20"));
        assertEquals("买家留言:周末送", text(detail, R.id.tv_orderdetail_07_1));
        assertEquals("支付方式:未支付", text(detail, R.id.tv_orderdetail_08));
        assertEquals("小美", text(detail, R.id.tv_orderdetail_03));
        // The three amounts must agree: the order was created with 59, the detail shows ¥10 on
        // top, and the total is ¥69.0.
        assertEquals("¥59.0", text(detail, R.id.tv_orderdetail_014));
        assertEquals("¥10", text(detail, R.id.tv_orderdetail_0151));
        assertEquals("¥69.0", text(detail, R.id.tv_orderdetail_017_0));
        assertEquals(1, ((ListView) detail.findViewById(R.id.gv_product)).getCount());
        tap(detail, R.id.tv_orderdetail_020);
        assertEquals("" + id, started(PayActivity.class).getStringExtra("orderId"));

        // The delete button only opens a confirm dialog: the order can still be read with no error
        // until the dialog's confirm button is tapped.
        tap(detail, R.id.tv_orderdetail_018);
        assertNull(engine.getOrder(id, App.TOKEN).execute().body().getError());
        tapDialogButton(R.id.confirm_button);
        AppTestSupport.waitUntil("deleted", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Passing RESULT_OK back to OrderActivity as the answer to the detail request must reload
        // the list, which leaves only the seeded order.
        shadowOf(orders).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        AppTestSupport.waitUntil("list refreshed", () -> list(orders).getCount() == 1);

        // The remaining order's action button must move it from confirm receipt to a finished
        // state; a new detail screen for the same intent then offers the buy-other action that
        // opens the product classification tab.
        tap(row(orders, 0, R.id.ll_order_detail));
        Intent openShipped = started(OrderDetailActivity.class);
        OrderDetailActivity shipped = Robolectric.buildActivity(OrderDetailActivity.class, openShipped).setup().get();
        AppTestSupport.waitUntil("shipped", () -> text(shipped, R.id.tv_orderdetail_020).equals("确认收货"));
        tap(shipped, R.id.tv_orderdetail_020);
        AppTestSupport.waitUntil("received", shipped::isFinishing);
        OrderDetailActivity done = Robolectric.buildActivity(OrderDetailActivity.class, openShipped).setup().get();
        AppTestSupport.waitUntil("done", () -> text(done, R.id.tv_orderdetail_020).equals("购买其他"));
        tap(done, R.id.tv_orderdetail_020);
        assertEquals("ProductClassificationFragment", started(FirstActivity.class).getStringExtra("tag"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void underOneHundredOffersFreeFreightAndAnAddressIsRequired() throws Exception {
        // Product 2 alone totals ¥55.00; submitting an order this small first shows a dialog whose
        // text mentions the 100 yuan threshold.
        FirstActivity first = first();
        ConfirmOrderActivity confirm = checkout(first, "2", "1");
        assertTrue(text(confirm, R.id.tv_confirmorder2_01).startsWith("控油洗面奶"));
        assertEquals("¥55.00", text(confirm, R.id.tv_bottomtjdd_01));
        tap(confirm, R.id.bt_bottomtjdd_01);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("超过100元"));
        // The dialog's confirm button returns to FirstActivity with the ShoppingCartFragment tag.
        // Switching to tab 5 first and then delivering that intent to the same instance through
        // firstController proves the intent itself selects the cart tab.
        tapDialogButton(R.id.confirm_button);
        Intent back = started(FirstActivity.class);
        assertEquals("ShoppingCartFragment", back.getStringExtra("tag"));
        tap(first, R.id.rb_05);
        firstController.newIntent(back);
        assertTrue(((android.widget.RadioButton) first.findViewById(R.id.rb_04)).isChecked());

        // A second confirm screen built from the first one's intent reaches the same dialog; its
        // cancel button goes on to pay with money 55.0 and empties the cart.
        ConfirmOrderActivity direct = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm.getIntent()).setup().get();
        AppTestSupport.waitUntil("freight", () -> text(direct, R.id.tv_bottomtjdd_01).startsWith("¥"));
        tap(direct, R.id.bt_bottomtjdd_01);
        tapDialogButton(R.id.cancel_button);
        assertEquals("55.0", started(PayActivity.class).getStringExtra("money"));
        AppTestSupport.waitUntil("cart emptied", () -> GetReadSharePreferences.getCartCountFromReference(app) == 0);

        // With seeded address 1 deleted, the confirm screen shows its no-address panel and
        // submitting only shows a toast instead of creating an order.
        engine.getDelClientAddress(App.TOKEN, "1").execute();
        ConfirmOrderActivity noAddress = checkout(first(), "3", "2");
        assertEquals(View.VISIBLE, noAddress.findViewById(R.id.rl_showNoAddress).getVisibility());
        tap(noAddress, R.id.bt_bottomtjdd_01);
        assertEquals("请先添加地址", ShadowToast.getTextOfLatestToast());
        tap(noAddress, R.id.rl_showNoAddress);
        // The address picker is opened with activityTag ConfirmOrderActivity. Clicking the one
        // address added through the Engine returns a result that fills the confirm screen, and the
        // stored order must carry that address's name.
        Intent pick = started(UserInfoBalance_AddressEditActivity.class);
        assertEquals("ConfirmOrderActivity", pick.getStringExtra("activityTag"));
        engine.postCreateAddress(App.TOKEN, "江苏省", "南京市", "玄武区", "中山路1号", "210000", "小丽", "13900000009").execute();
        UserInfoBalance_AddressEditActivity addresses = Robolectric.buildActivity(UserInfoBalance_AddressEditActivity.class, pick).setup().get();
        ListView rows = addresses.findViewById(R.id.data);
        AppTestSupport.waitUntil("addresses", () -> rows.getCount() == 1);
        rows.performItemClick(null, 0, 0);
        shadowOf(noAddress).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("小丽", text(noAddress, R.id.tv_confirmorder1_01));
        Thread.sleep(2000); // RxView's throttleFirst counts wall-clock time
        tap(noAddress, R.id.bt_bottomtjdd_01);
        assertEquals("小丽", order(Integer.parseInt(started(PayActivity.class).getStringExtra("orderId"))).getAddress().getName());
    }

    @Test
    public void invoiceNeedsACompanyNameAndSpecialNeedsAQualification() throws Exception {
        // Choosing the company title with an empty name must show a toast and keep the invoice
        // screen open.
        CreateInvoiceActivity invoice = Robolectric.buildActivity(CreateInvoiceActivity.class).setup().get();
        tap(invoice, R.id.rb_invoice2_02);
        ((EditText) invoice.findViewById(R.id.et_commpanyname)).setText("");
        tap(invoice, R.id.bt_bottomzf_01);
        assertEquals("请编写公司名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!invoice.isFinishing());

        // The dialog for a missing qualification is dismissed and the shadow reset, so the later
        // assert proves that submitting shows the dialog again on its own.
        tap(invoice, R.id.rb_invoice1_04);
        AppTestSupport.waitUntil("qualification dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        tap(invoice, R.id.bt_bottomzf_01);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(!invoice.isFinishing());

        AddTaxAptitudeActivity aptitude = Robolectric.buildActivity(AddTaxAptitudeActivity.class).setup().get();
        AppTestSupport.idleFor(100);
        // Only fields 01 to 08 are filled; leaving 09 empty must show the toast naming the missing
        // field and store no qualification, which the Engine's error then confirms.
        for (int id : new int[] {R.id.et_addinvoice_01, R.id.et_addinvoice_02, R.id.et_addinvoice_03, R.id.et_addinvoice_04,
                R.id.et_addinvoice_05, R.id.et_addinvoice_06, R.id.et_addinvoice_07, R.id.et_addinvoice_08})
            ((EditText) aptitude.findViewById(id)).setText("值");
        tap(aptitude, R.id.bt_bottomzf_01);
        assertEquals("请输入收票人地址", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无增票资质", engine.getClientInvoice(App.TOKEN).execute().body().getError());
    }

    @Test
    public void payAsksTheEndpointOfTheOrderType() throws Exception {
        // Order id 1 becomes an unpaid shop order, no salon order and the seeded paid merchant order.
        engine.getConfirmReceipt(App.TOKEN, "1").execute();
        engine.getDelOrder(App.TOKEN, "1").execute();
        engine.getDelBeauOrder(App.TOKEN, "1").execute();
        assertEquals(1, unpaidOrder(""));
        // Each case holds the order type, the toast expected for payment row 0 and for row 1, and
        // the amount the cashier shows after a refresh.
        String[][] cases = {{"商城订单", "正常调起支付", "支付失败", "¥69.0"}, {"美容院订单", "订单不存在", "订单不存在", "¥1.0"},
                {"神抢手订单", "订单已支付", "订单已支付", "¥39.9"}};
        for (String[] c : cases) {
            // Every intent carries money 1.0 and order id 1; the asserted amounts after refresh
            // differ per type, so the refresh replaces the intent's amount with one fetched for
            // that type.
            Intent open = new Intent(app, PayActivity.class).putExtra("orderNum", "N").putExtra("orderId", "1")
                    .putExtra("money", "1.0").putExtra("type", c[0]);
            for (int way = 0; way < 2; way++) {
                PayActivity pay = Robolectric.buildActivity(PayActivity.class, open).setup().get();
                ((ListView) pay.findViewById(R.id.lv_confirm_cashier)).performItemClick(null, way, way);
                ShadowToast.reset();
                tap(pay, R.id.bt_bottomzf_01);
                AppTestSupport.waitUntil(c[0], () -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals(c[0] + way, c[1 + way], ShadowToast.getTextOfLatestToast());
                BGARefreshLayout refresh = pay.findViewById(R.id.refreshLayout);
                refresh.beginRefreshing();
                // Waits until the refresh layout returns to IDLE, which means the amount request
                // has finished, before reading the amount.
                AppTestSupport.waitUntil("refresh", () -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
                assertEquals(c[0], c[3], text(pay, R.id.tv_cashiertop_01));
            }
        }
    }

    // ------------------------------------------------------------------ failed replies

    @Test
    public void confirmOrderLeavesWhenAProductDoesNotComeAndBearsAFailedCartDelete() throws Exception {
        // Each part starts from failCalls(null, 0); later calls name the request to fail and the
        // code, taking the meanings of 0 and 502 from the comment below.
        AppTestSupport.failCalls(null, 0);
        // The comma-ended productIds, nums and cartIds extras match what the confirm screen reads,
        // here product 3, count 2, cart row 1.
        Intent open = new Intent(app, ConfirmOrderActivity.class).putExtra("productIds", "3,").putExtra("nums", "2,")
                .putExtra("cartIds", "1,");
        for (int code : new int[] {0, 502}) { // a network error, a status with no body
            AppTestSupport.failCalls("mobileProduct.json", code);
            ShadowToast.reset();
            // When the product request fails, the confirm screen must finish with the app_qjcwl
            // toast and the RESULT_CONFIRMORDER result code.
            ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, open).setup().get();
            AppTestSupport.waitUntil("left on " + code, confirm::isFinishing);
            assertEquals(app.getString(R.string.app_qjcwl), ShadowToast.getTextOfLatestToast());
            assertEquals(ConfirmOrderActivity.RESULT_CONFIRMORDER, shadowOf(confirm).getResultCode());
        }

        AppTestSupport.failCalls(null, 0);
        // After a normal checkout, only the cart delete is made to fail; the pay screen must still
        // open and the stored cart count must stay unchanged.
        ConfirmOrderActivity confirm = checkout(first(), "3", "2");
        int inCart = GetReadSharePreferences.getCartCountFromReference(app);
        AppTestSupport.failCalls("delCar", 502);
        tap(confirm, R.id.bt_bottomtjdd_01);
        started(PayActivity.class);
        // Waits 300 ms of wall-clock time so the failed delCar reply can arrive before the count
        // is checked.
        long end = System.currentTimeMillis() + 300;
        AppTestSupport.waitUntil("the cart delete answered", () -> System.currentTimeMillis() > end);
        assertEquals(inCart, GetReadSharePreferences.getCartCountFromReference(app));
    }

    @Test
    public void invoiceScreensShowAnUnansweredRequestAsBusy() throws Exception {
        // app_500 is the toast each invoice screen is expected to show when its request gets a
        // 502.
        String busy = app.getString(R.string.app_500);
        AppTestSupport.failCalls(null, 0);
        // A failed qualification fetch on the invoice screen and a failed load on a new aptitude
        // screen must each show that toast.
        AppTestSupport.failCalls("getClientInvoice", 502);
        CreateInvoiceActivity invoice = Robolectric.buildActivity(CreateInvoiceActivity.class).setup().get();
        tap(invoice, R.id.rb_invoice1_04);
        AppTestSupport.waitUntil("qualification answered", () -> busy.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        AddTaxAptitudeActivity create = Robolectric.buildActivity(AddTaxAptitudeActivity.class).setup().get();
        AppTestSupport.waitUntil("load answered", () -> busy.equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[] {R.id.et_addinvoice_01, R.id.et_addinvoice_02, R.id.et_addinvoice_03, R.id.et_addinvoice_04,
                R.id.et_addinvoice_05, R.id.et_addinvoice_06, R.id.et_addinvoice_07, R.id.et_addinvoice_08, R.id.et_addinvoice_09})
            ((EditText) create.findViewById(id)).setText("值");
        // With all nine fields filled, a failed create must show the toast and keep the screen
        // open.
        AppTestSupport.failCalls("createInvoice", 502);
        ShadowToast.reset();
        tap(create, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("create answered", () -> busy.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!create.isFinishing());

        AppTestSupport.failCalls(null, 0);
        // A qualification is saved through the Engine, so the next aptitude screen opens in edit
        // mode; a failed update must likewise show the toast and stay open.
        engine.postCreateInvoice(App.TOKEN, "1", "杭州美肤有限公司", "值", "值", "值", "值", "值", "值", "值", "值").execute();
        AddTaxAptitudeActivity edit = Robolectric.buildActivity(AddTaxAptitudeActivity.class).setup().get();
        AppTestSupport.waitUntil("loaded", () -> text(edit, R.id.bt_bottomzf_01).equals("修改完成"));
        AppTestSupport.failCalls("updateInvoice", 502);
        ShadowToast.reset();
        tap(edit, R.id.bt_bottomzf_01);
        AppTestSupport.waitUntil("update answered", () -> busy.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void myShopOrdersAskForAFailedPageAgain() throws Exception {
        // Twenty orders make a full first page, so loading more asks for page two, which is made
        // to fail once.
        for (int i = 0; i < 20; i++) unpaidOrder("第" + i + "单");
        AppTestSupport.failCalls(null, 0);
        OrderActivity orders = myOrders();
        ListView all = list(orders);
        AppTestSupport.waitUntil("first page", () -> all.getCount() == 20);
        BGARefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        AppTestSupport.failCalls("orderList", 0);
        refresh.beginLoadingMore();
        // The failed page must show the retry text somewhere in the window; after the footer
        // hides, loading more again with no failures set fetches the 21st order.
        AppTestSupport.waitUntil("the failure", () -> find(orders.getWindow().getDecorView(), "加载失败，点击重试") != null);
        AppTestSupport.idleFor(500); // the load-more footer hides
        AppTestSupport.failCalls(null, 0);
        refresh.beginLoadingMore();
        AppTestSupport.waitUntil("second page", () -> all.getCount() == 21);
    }

    @Test
    public void myOrderScreenRefreshesItsShownListAfterBeingRecreated() throws Exception {
        AppTestSupport.failCalls(null, 0);
        // Builds MyOrderActivity, waits for its list, recreates it and waits for pending calls,
        // then records how many rows the recreated screen shows.
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class).setup();
        AppTestSupport.waitUntil("orders", () -> shownList(screen.get()).getCount() > 0);
        screen.recreate();
        AppTestSupport.waitForCalls();
        int before = shownList(screen.get()).getCount();
        unpaidOrder("新单");
        // Delivering a new intent with the MyOrderListFragment tag to the recreated screen must
        // reload its shown list and pick up the one order added since.
        screen.newIntent(new Intent(app, MyOrderActivity.class).putExtra("tag", "MyOrderListFragment")); // back from login
        AppTestSupport.waitUntil("the new order", () -> shownList(screen.get()).getCount() == before + 1);
    }

    /** The list of the page MyOrderActivity shows. */
    private static ListView shownList(MyOrderActivity orders) {
        // Idles for 10 first so pending work runs, then returns gv_product from the first
        // top-level fragment that is user-visible and has a view; unlike list(), it does not look
        // in child fragments.
        AppTestSupport.idleFor(10);
        for (Fragment page : orders.getSupportFragmentManager().getFragments())
            if (page.getUserVisibleHint() && page.getView() != null) return page.getView().findViewById(R.id.gv_product);
        throw new AssertionError("no page shown");
    }

    /**
     * Joins the text of every TextView in the dialog's window, one per line, so a test can check
     * with contains() without knowing which view holds the message.
     */
    private static String texts(android.app.Dialog d) {
        StringBuilder b = new StringBuilder();
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    /**
     * Depth-first walk that appends each TextView's text and a newline, then descends into each
     * ViewGroup's children in order.
     */
    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), b);
    }
}

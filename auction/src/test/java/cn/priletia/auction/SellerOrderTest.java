/*
 * Drives the seller side of the sales-order screens under Robolectric against the backend that
 * BackendTestRunner provides. Each test starts logged in as the seed seller, reaches
 * SellerOrderShowActivity through the "my" tab and the seller centre, and acts on rows picked by
 * order id. It then checks the outcome on the seller's screen or, after switching the logged-in
 * user, on the buyer's own order detail. Clicking, waiting, row lookup and button tapping come
 * from AccountTest and OrderTest. The tests under "rules and error paths" open a seller screen
 * directly with an order id and expect a refusal.
 */
package cn.priletia.auction;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.factory.bean.OrderReturnStatus;
import cn.priletia.auction.factory.bean.OrderStatus;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.order.OrderAddressManageActivity;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.seller.SellerAgreeReturnActivity;
import cn.priletia.auction.ui.activity.seller.SellerSendGoodsActivity;
import cn.priletia.auction.ui.activity.seller.SellerMainActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderDetailUpdateCashActivity;
import cn.priletia.auction.ui.activity.seller.SellerOrderShowActivity;
import cn.priletia.auction.ui.fragment.UserMainFragment;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.clickInDialog;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.type;
import static cn.priletia.auction.AccountTest.until;
import static cn.priletia.auction.AuctionLauncher.runLooper;
import static cn.priletia.auction.OrderTest.browsed;
import static cn.priletia.auction.OrderTest.buttons;
import static cn.priletia.auction.OrderTest.ids;
import static cn.priletia.auction.OrderTest.payPassword;
import static cn.priletia.auction.OrderTest.row;
import static cn.priletia.auction.OrderTest.rows;
import static cn.priletia.auction.OrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seed seller's sales orders, the same stored orders the buyer sees (OrderTest): the lists by status,
 * one order's detail, the amount to pay, shipping, returns; and the checks they rest on.
 */
@RunWith(BackendTestRunner.class)
public class SellerOrderTest {

    /**
     * Built by AccountTest, so each test here gets the same per-test wrapping as the account
     * tests.
     */
    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    @Before
    public void seller() throws Exception {
        // Runs before every test, so each one starts as the seed seller. Tests that need another
        // account set GlobalContext's user to null and log in again.
        login("13800000002", "123456");
    }

    /** The sales order screen as the seller page's shortcut opens it (the "my" tab, then "my sales"). */
    private static SellerOrderShowActivity salesFromSellerPage(int shortcut) throws Exception {
        // Tab index 2 is the "my" tab. runLooper(500) lets that tab's fragment attach before the
        // loop below searches for it.
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        runLooper(500);
        // The manager holds every tab's fragment, so only UserMainFragment gets the sale_layout
        // click that leads to the seller centre.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                click(tab.getView(), R.id.sale_layout);
            }
        }
        // started() takes the intent the previous click launched, and open() builds the activity
        // from it, so the seller centre gets the same extras a real tap passes.
        SellerMainActivity seller = open(SellerMainActivity.class, started(SellerMainActivity.class));
        runLooper(500);
        // The shortcut is one of the seller centre's order entries, and it decides which list the
        // order screen shows first. The tests pass all orders, awaiting payment, awaiting
        // shipping, awaiting receipt or after-sale.
        click(seller, shortcut);
        return open(SellerOrderShowActivity.class, started(SellerOrderShowActivity.class));
    }

    @Test
    public void salesOrdersOpenByStatus() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_my_order_tv);
        // Five status tabs. Index 2 must hold only OrderStatus.P orders, and index 4 holds the
        // after-sale order 5105.
        assertEquals(5, ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabCount());
        List<Long> all = ids(rows(show));
        // The all-orders list mixes statuses: 5107 (refund asked) and 5101 (awaiting payment) must
        // both appear.
        assertTrue(all.toString(), all.contains(5107L) && all.contains(5101L));
        ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabAt(2).select();
        List<ShopOrderItemBean> waitSend = rows(show);
        assertTrue(ids(waitSend).contains(5102L));
        // Every row on the tab is checked, so one row of another status leaking into it fails the
        // test.
        for (ShopOrderItemBean row : waitSend) {
            assertEquals(OrderStatus.P, row.getStatus());
        }
        ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabAt(4).select();
        assertTrue(ids(rows(show)).contains(5105L));
    }

    @Test
    public void salesOrderDetailShowsBuyerAddressAndButtons() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_accept_wait_tv);
        // Clicking the row itself, not one of its buttons, opens the seller's order detail.
        row(show, 5103).performClick();
        SellerOrderDetailActivity detail = open(SellerOrderDetailActivity.class, started(SellerOrderDetailActivity.class));
        // The detail loads its order after it opens. Waiting for the order number keeps the
        // asserts below from reading empty fields.
        until(() -> text(detail, R.id.tv_order_no).equals("OD5103"));
        assertEquals("上海市 上海市 黄浦区 南京东路1号", text(detail, R.id.tv_buyer_address));
        assertEquals("民国 鼻烟壶", text(detail, R.id.tv_order_name));
        // buttons() joins the labels of the visible action buttons with spaces. An order awaiting
        // receipt must offer exactly the two logistics actions.
        assertEquals("修改物流 查看物流", buttons(detail));
    }

    @Test
    public void newAmountToPayShowsOnTheBuyersOrder() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_pay_wait_tv);
        // tap() presses the button on that row whose label is this text.
        tap(row(show, 5101), "修改价格");
        SellerOrderDetailUpdateCashActivity update = open(SellerOrderDetailUpdateCashActivity.class,
                started(SellerOrderDetailUpdateCashActivity.class));
        until(() -> text(update, R.id.tv_order_name).equals("明 铜镜"));
        type(update, R.id.et_need_pay, "450.5");
        click(update, R.id.tv_update_need_pay);
        // The success toast only shows that the seller's side accepted the change; the buyer's
        // view below shows that it was stored.
        toast("修改成功");
        // The buyer (member 17) opens the same order: it asks for the new amount.
        GlobalContext.setUser(null);
        login("13800000017", "123456");
        // Opened straight from the order id, as the buyer, so nothing on the seller's screens can
        // feed the value.
        OrderDetailActivity bought = open(OrderDetailActivity.class, new Intent().putExtra("order_id", 5101L));
        View order = bought.findViewById(R.id.layout_order_view);
        // The status line shows the amount now owed; "450.5" typed above must come back with the
        // currency prefix.
        until(() -> ((TextView) order.findViewById(R.id.tv_order_status)).getText().toString().equals("应付金额：¥450.5"));
        assertEquals("应付金额：¥450.5", ((TextView) order.findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void paidOrderIsShipped() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_send_wait_tv);
        tap(row(show, 5102), "发货");
        SellerSendGoodsActivity send = open(SellerSendGoodsActivity.class, started(SellerSendGoodsActivity.class));
        // The buyer's address arriving is the sign that the order has loaded, before the express
        // picker is used.
        until(() -> text(send, R.id.tv_buyer_address).equals("上海市 上海市 黄浦区 南京东路1号"));
        // The express list may come after the order: the picker is opened again until it lists them.
        ArrayList<View> express = new ArrayList<>();
        // until() reruns the lambda. Each round clicks the picker open again and searches the
        // newest dialog for "EMS". The loop stops once the shared list holds a match.
        until(() -> {
            click(send, R.id.layout_choose_express);
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(express, "EMS", View.FIND_VIEWS_WITH_TEXT);
            return !express.isEmpty();
        });
        ((View) express.get(0).getParent()).performClick();
        type(send, R.id.tv_logistics_id, "EE5102");
        click(send, R.id.tv_btn_commit);
        clickInDialog("确认");
        // The send screen closing is the sign that the shipment was accepted.
        until(send::isFinishing);
        ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabAt(3).select();
        assertTrue(ids(rows(show)).contains(5102L));
    }

    @Test
    public void expressIsChangedThenTracked() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_accept_wait_tv);
        tap(row(show, 5103), "修改物流");
        SellerSendGoodsActivity change = open(SellerSendGoodsActivity.class, started(SellerSendGoodsActivity.class));
        // The change form is pre-filled with the current number. Waiting for it keeps the load
        // from overwriting the number typed next.
        until(() -> text(change, R.id.tv_logistics_id).startsWith("SF"));
        type(change, R.id.tv_logistics_id, "SF205103");
        click(change, R.id.tv_btn_commit);
        clickInDialog("确认");
        until(change::isFinishing);
        // "查看物流" opens a tracking page. browsed() returns its URL, which must carry both the
        // company code and the number just saved.
        tap(row(show, 5103), "查看物流");
        assertEquals("https://m.kuaidi100.com/result.jsp?com=SF&nu=SF205103", browsed());
    }

    @Test
    public void returnIsAgreedWithTheAddressChosen() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_customer_service_tv);
        tap(row(show, 5105), "同意");
        SellerAgreeReturnActivity agree = open(SellerAgreeReturnActivity.class, started(SellerAgreeReturnActivity.class));
        // The return reason showing is the sign that the return request has loaded.
        until(() -> text(agree, R.id.tv_return_reason).equals("与描述不符"));
        // The change button lives inside the included sender-address view, so the click is scoped
        // to that view.
        click(agree.findViewById(R.id.layout_order_send_address_view), R.id.tv_change_express);
        // Only checks that the address manager was launched. Its result is delivered below instead
        // of running that screen.
        started(OrderAddressManageActivity.class);
        MemberAddressBean picked = new MemberAddressBean();
        picked.setReceiverName("雅集阁售后");
        picked.setReceiverPhone("13800000002");
        picked.setReceiverAddress("浙江省 杭州市 西湖区 文三路100号");
        // The result comes back as the address manager's result would, with the chosen address
        // under KEY_RECEIVE.
        shadowOf(agree).receiveResult(new Intent(agree, OrderAddressManageActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(OrderAddressManageActivity.KEY_RECEIVE, picked));
        click(agree, R.id.tv_btn_commit);
        until(agree::isFinishing);
        // The agree screen must report RESULT_OK to whoever started it once the agreement
        // succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(agree).getResultCode());
    }

    @Test
    public void returnedGoodsAreConfirmedWithThePayPassword() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_customer_service_tv);
        // A wrong pay password first: the stand-in turns it down and the return still waits.
        for (String password : new String[]{"111111", "246810"}) {
            tap(row(show, 5106), "确认收货");
            // The button in the dialog that the row's button opens leads to the pay-password entry
            // that payPassword() fills.
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_btn);
            payPassword(password);
            if (password.equals("111111")) {
                toast("支付密码错误");
            }
        }
        List<ShopOrderAfterSaleItemBean> shown = rows(show);
        // until() re-reads the row each time, finding 5106 by its position in ids(shown). If 5106
        // were missing, indexOf gives -1 and get() throws.
        until(() -> shown.get(ids(shown).indexOf(5106L)).getStatus() == OrderReturnStatus.F);
        assertEquals(OrderReturnStatus.F, shown.get(ids(shown).indexOf(5106L)).getStatus());
    }

    @Test
    public void closedOrderIsDeletedAndTheBuyerChattedWith() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_my_order_tv);
        // The list is taken before the delete. The wait below polls this same list, so it must be
        // the one the screen updates.
        List<?> shown = rows(show);
        // Tapping the row's shop name opens a chat dialog; it must name the buyer's IM account,
        // im17.
        click(row(show, 5101), R.id.tv_shop_name);
        ArrayList<View> chat = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(chat, "im17", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(chat.isEmpty());
        // Dismissed, so the delete confirmation below is the newest dialog.
        ShadowDialog.getLatestDialog().dismiss();
        tap(row(show, 5104), "删除");
        clickInDialog("确定");
        until(() -> !ids(shown).contains(5104L));
        assertFalse(ids(shown).contains(5104L));
    }

    /** The second shop's seller deletes its finished order from the order's detail, which shows it still. */
    @Test
    public void finishedOrderIsDeletedFromItsDetail() throws Exception {
        // This test needs the second shop's seller, so the seller logged in by the @Before method
        // is replaced.
        GlobalContext.setUser(null);
        login("13800000090", "123456");
        row(salesFromSellerPage(R.id.user_my_order_tv), 9001).performClick();
        SellerOrderDetailActivity detail = open(SellerOrderDetailActivity.class, started(SellerOrderDetailActivity.class));
        // A finished order offers only the delete action. Waiting for it also waits for the detail
        // to load.
        until(() -> buttons(detail).equals("删除"));
        // The tap is scoped to the detail's button row, where "删除" is looked up.
        tap(detail.findViewById(R.id.ll_order_btn_layout), "删除");
        // The newest dialog closing is the sign that the delete went through. The detail then
        // still shows its order number.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("OD9001", text(detail, R.id.tv_order_no));
    }

    @Test
    public void refundIsAgreedFromTheDetailAndTheBuyersOrderCloses() throws Exception {
        SellerOrderShowActivity show = salesFromSellerPage(R.id.user_my_order_tv);
        row(show, 5107).performClick();
        SellerOrderDetailActivity detail = open(SellerOrderDetailActivity.class, started(SellerOrderDetailActivity.class));
        // A refund-pending order offers contacting the platform and agreeing, in that order.
        until(() -> buttons(detail).equals("联系平台 同意"));
        tap(detail.findViewById(R.id.ll_order_btn_layout), "同意");
        SellerAgreeReturnActivity agree = open(SellerAgreeReturnActivity.class, started(SellerAgreeReturnActivity.class));
        // The buyer's refund reason showing is the sign that the agree screen has loaded before it
        // is submitted.
        until(() -> text(agree, R.id.tv_return_reason).equals("不想要了"));
        click(agree, R.id.tv_btn_commit);
        until(agree::isFinishing);
        // The buyer (member 17) sees the order closed: the refund is done.
        GlobalContext.setUser(null);
        login("13800000017", "123456");
        OrderDetailActivity bought = open(OrderDetailActivity.class, new Intent().putExtra("order_id", 5107L));
        View order = bought.findViewById(R.id.layout_order_view);
        // The buyer's order reaching the closed status shows that the agreed refund was carried
        // out on the stored order.
        until(() -> ((TextView) order.findViewById(R.id.tv_status_name)).getText().toString().equals("交易关闭"));
        assertEquals("交易关闭", ((TextView) order.findViewById(R.id.tv_status_name)).getText().toString());
    }

    // ---- rules and error paths ----

    @Test
    public void amountMustBePositive() throws Exception {
        // Opened directly by order id, skipping the list. An amount of 0 must be refused, since
        // only amounts above zero pass.
        SellerOrderDetailUpdateCashActivity update = open(SellerOrderDetailUpdateCashActivity.class,
                new Intent().putExtra(SellerOrderDetailUpdateCashActivity.KEY_ORDER_ID, 5101L));
        type(update, R.id.et_need_pay, "0");
        click(update, R.id.tv_update_need_pay);
        // Reads the newest toast at once: the check on the amount gives its answer without waiting
        // on the backend.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountOfAPaidOrderIsNotChanged() throws Exception {
        // 5102 is already paid. The backend refuses a new amount, and the refusal comes back as a
        // toast.
        SellerOrderDetailUpdateCashActivity update = open(SellerOrderDetailUpdateCashActivity.class,
                new Intent().putExtra(SellerOrderDetailUpdateCashActivity.KEY_ORDER_ID, 5102L));
        type(update, R.id.et_need_pay, "300");
        click(update, R.id.tv_update_need_pay);
        toast("订单不是待付款状态");
    }

    @Test
    public void shippingNeedsTheExpressNumber() throws Exception {
        // TYPE_SEND puts the screen in first-shipment mode, unlike the change flow that the list's
        // "修改物流" opens.
        SellerSendGoodsActivity send = open(SellerSendGoodsActivity.class, new Intent()
                .putExtra(SellerSendGoodsActivity.KEY_ORDER_ID, 5102L).putExtra(SellerSendGoodsActivity.KEY_SEND_TYPE, SellerSendGoodsActivity.TYPE_SEND));
        // Waiting for the address keeps the load from refilling the express number after it is
        // cleared.
        until(() -> text(send, R.id.tv_buyer_address).length() > 0);
        type(send, R.id.tv_logistics_id, "");
        click(send, R.id.tv_btn_commit);
        clickInDialog("确认");
        toast("请输入快递单号");
        // The screen must stay open after the refusal, so the seller can enter the number.
        assertFalse(send.isFinishing());
    }
}

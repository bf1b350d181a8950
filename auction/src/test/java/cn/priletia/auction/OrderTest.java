/*
 * Robolectric tests of the seeded buyer's order screens, run against the backend from
 * BackendTestRunner. Most tests open OrderShowActivity from a shortcut on the main screen's user
 * tab. They find an order's row by id through list, rows, row and ids, and press its buttons by
 * their exact label with tap. Flows that leave the app, such as the address picker and the image
 * picker, are answered with receiveResult. Pay-password flows go through payPassword on the
 * keyboard popup, and tracking is checked through the ACTION_VIEW Intent that browsed picks up.
 * The last group calls a form or the detail header directly, to check validation and display rules
 * without going through the list.
 */
package cn.priletia.auction;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.Gson;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.priletia.auction.customview.CommonTipDialog;
import cn.priletia.auction.customview.OrderDetailView;
import cn.priletia.auction.factory.bean.OrderDetailInfoBean;
import cn.priletia.auction.factory.bean.MemberAddressBean;
import cn.priletia.auction.helper.PayHelper;
import cn.priletia.auction.factory.bean.OrderAfterSalesItemBean;
import cn.priletia.auction.factory.bean.OrderItemBean;
import cn.priletia.auction.factory.bean.OrderReturnStatus;
import cn.priletia.auction.factory.bean.OrderStatus;
import cn.priletia.auction.factory.bean.ShopOrderAfterSaleItemBean;
import cn.priletia.auction.factory.bean.ShopOrderItemBean;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.order.OrderAddressManageActivity;
import cn.priletia.auction.ui.activity.order.OrderDetailActivity;
import cn.priletia.auction.ui.activity.order.OrderEvaluateActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnPriceActivity;
import cn.priletia.auction.ui.activity.order.OrderGoodsReturnStepTwoActivity;
import cn.priletia.auction.ui.activity.order.OrderShowActivity;
import cn.priletia.auction.ui.fragment.UserMainFragment;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.clickInDialog;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.type;
import static cn.priletia.auction.AuctionLauncher.runLooper;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seeded buyer's orders: the list by status, one order's detail, paying, tracking, receiving,
 * deleting, evaluating, refunds and returns, the after-sales list; and the checks they rest on.
 */
@RunWith(BackendTestRunner.class)
public class OrderTest {

    /**
     * Rule from AccountTest wrapping every test; it runs before the buyer login below.
     */
    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    @Before
    public void buyer() throws Exception {
        // Logs in as the buyer whose seeded orders (5001 and on) and after-sales entries (9001 and
        // on) the tests assert on.
        login("13800000001", "123456");
    }

    /** The order screen as the "my" tab's shortcut opens it. */
    private static OrderShowActivity ordersFromMyTab(int shortcut) throws Exception {
        // Tab 2 of the bottom bar holds UserMainFragment. Waiting for the profile name means the
        // tab's data has loaded before its shortcut is clicked. The shortcut id decides which
        // status tab the order screen opens on.
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        until(() -> text(main, R.id.user_name_tv).equals("藏友小王"));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                click(tab.getView(), shortcut);
            }
        }
        return open(OrderShowActivity.class, started(OrderShowActivity.class));
    }

    /** The list of the tab shown, once it has loaded. */
    static RecyclerView list(Activity show) throws Exception {
        ViewPager pager = show.findViewById(R.id.order_view_pager);
        // instantiateItem returns the fragment the pager already holds for its current page
        // instead of creating one, so the list read here is the one on screen.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.order_recycler);
        // The wait needs more than one adapter item, so a tab that shows only a single item times
        // out here.
        until(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity show) throws Exception {
        // Unchecked cast: T is whatever the caller assigns to, and a wrong choice fails only when
        // an element is used.
        return ((BaseQuickAdapter<T, ?>) list(show).getAdapter()).getData();
    }

    /** The row of an order in the tab shown. */
    static View row(Activity show, long orderId) throws Exception {
        RecyclerView list = list(show);
        // rows runs list again, so the loaded state is waited for before the id is looked up. With
        // duplicate ids the first row wins.
        int at = ids(rows(show)).indexOf(orderId);
        assertTrue("no order " + orderId, at >= 0);
        list.scrollToPosition(at);
        runLooper(100);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Taps the button with just this label under the view (a row's or the detail's button bar), not a state holding it. */
    static void tap(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings without regard to case, so a status text that
        // contains the label is dropped here and only exact labels remain.
        found.removeIf(view -> !((TextView) view).getText().toString().equals(label));
        assertFalse("no button " + label, found.isEmpty());
        found.get(0).performClick();
        // Idling the main looper runs the work the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The detail of an order as its row in the tab shown opens it. */
    private static OrderDetailActivity detail(OrderShowActivity show, long orderId) throws Exception {
        click(row(show, orderId), R.id.relative_content);
        OrderDetailActivity detail = open(OrderDetailActivity.class, started(OrderDetailActivity.class));
        until(() -> text(detail, R.id.tv_order_no).equals("OD" + orderId));
        return detail;
    }

    /** Types the pay password on the keyboard of the password popup once it shows. */
    static void payPassword(String digits) throws Exception {
        // Gives the password popup 300 ms to show before its keyboard is looked up.
        runLooper(300);
        View keys = ShadowDialog.getLatestDialog().findViewById(R.id.custom_key_board);
        for (char digit : digits.toCharArray()) {
            // Each digit is pressed as the key whose label is exactly that digit, so "135790"
            // presses six keys in order.
            tap(keys, String.valueOf(digit));
        }
    }

    /** The page the app opened in the browser. */
    static String browsed() throws Exception {
        // One-slot array so the lambda can hand back the Intent it found. getNextStartedActivity
        // removes each Intent as it reads it, so started activities that are not ACTION_VIEW are
        // skipped on the way.
        Intent[] found = new Intent[1];
        until(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(found[0].getAction()));
        return found[0].getDataString();
    }

    static String buttons(Activity screen) {
        StringBuilder labels = new StringBuilder();
        ViewGroup bar = screen.findViewById(R.id.ll_order_btn_layout);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Until the detail arrives, the bar holds only the button view's own empty layout.
            if (bar.getChildAt(i) instanceof TextView) {
                labels.append(((TextView) bar.getChildAt(i)).getText()).append(' ');
            }
        }
        // Labels are joined by spaces and the trailing one is trimmed, so a bar with no buttons
        // gives "".
        return labels.toString().trim();
    }

    /** The order ids of a buyer's or a seller's list rows (a seller's after-sales row by its order). */
    static List<Long> ids(List<?> rows) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows) {
            // Buyer after-sales rows give their own id (9001 and on), not the order's. Any row
            // type not listed reaches the last cast and throws ClassCastException.
            ids.add(row instanceof OrderItemBean ? ((OrderItemBean) row).getId()
                    : row instanceof OrderAfterSalesItemBean ? ((OrderAfterSalesItemBean) row).getId()
                    : row instanceof ShopOrderItemBean ? ((ShopOrderItemBean) row).getId()
                    : ((ShopOrderAfterSaleItemBean) row).getOrderId());
        }
        return ids;
    }

    @Test
    public void myOrdersOpenByStatus() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_my_order_tv);
        // The order screen has six status tabs. Index 1 is awaiting payment, 3 awaiting receipt, 4
        // awaiting evaluation and 5 after-sales, as the later tests use them.
        assertEquals(6, ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabCount());
        List<Long> all = ids(rows(show));
        assertTrue(all.toString(), all.contains(5010L) && all.contains(5005L));
        ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabAt(3).select();
        List<OrderItemBean> waitReceive = rows(show);
        assertTrue(ids(waitReceive).contains(5010L));
        for (OrderItemBean row : waitReceive) {
            // Every row under the awaiting-receipt tab must carry status S, not only order 5010.
            assertEquals(OrderStatus.S, row.getStatus());
        }
    }

    @Test
    public void orderDetailShowsTimelineAddressExpressAndButtons() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_my_order_tv);
        OrderDetailActivity detail = detail(show, 5010);
        assertEquals("北京市 北京市 东城区 景山前街4号", text(detail, R.id.tv_buyer_address));
        assertEquals("清 青花小罐", text(detail, R.id.tv_order_name));
        assertTrue(detail.findViewById(R.id.layout_send_time).isShown());
        assertEquals("查看物流 确认收货", buttons(detail));
        // Back (the screen goes, letting PayHelper go as its onDestroy does), then an order being
        // returned: its return block shows where the goods go back to.
        detail.onBackPressed();
        PayHelper.getInstance().unRegist();
        // The order list is still the open screen, so the next row's detail opens from it.
        View returned = detail(show, 5008).findViewById(R.id.layout_return_goods_view);
        assertEquals("浙江省 杭州市 西湖区 文三路100号", ((TextView) returned.findViewById(R.id.tv_buyer_address)).getText().toString());
        assertTrue(returned.findViewById(R.id.layout_parent).isShown());
    }

    @Test
    public void shipmentIsTrackedInTheBrowser() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_accept_wait_tv);
        // Tapping the row's tracking button starts an ACTION_VIEW Intent, and browsed returns its
        // data URI.
        tap(row(show, 5010), "查看物流");
        assertEquals("https://m.kuaidi100.com/result.jsp?com=SF&nu=SF105010", browsed());
    }

    @Test
    public void receiptIsConfirmedWithThePayPassword() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_accept_wait_tv);
        // shown is the adapter's live data list, so it changes in place when the confirmed order
        // leaves the tab.
        List<?> shown = rows(show);
        tap(row(show, 5002), "确认收货");
        // The confirm popup's button opens the pay-password keyboard.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_btn);
        payPassword("135790");
        until(() -> !ids(shown).contains(5002L));
        ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabAt(4).select();
        assertTrue(ids(rows(show)).contains(5002L));
    }

    @Test
    public void orderIsPaidFromTheBalanceThenGetsAnAddress() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_pay_wait_tv);
        // The row's pay button opens the detail rather than a payment popup, and its bar shows
        // only the pay button once the detail has loaded.
        tap(row(show, 5001), "付款");
        OrderDetailActivity detail = open(OrderDetailActivity.class, started(OrderDetailActivity.class));
        until(() -> buttons(detail).equals("付款"));
        tap(detail.findViewById(R.id.ll_order_btn_layout), "付款");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_btn) != null);
        // The balance is shown with a thousands separator, for example 1280.5 as "1,280.5".
        assertEquals("可用余额：1,280.5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_use_balance)).getText().toString());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pay_btn);
        payPassword("135790");
        toast("支付成功");
        // Paid, it has no address yet: the app asks for one and sends the one picked.
        until(() -> buttons(detail).isEmpty() && ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        clickInDialog("现在设置");
        started(OrderAddressManageActivity.class);
        MemberAddressBean picked = new MemberAddressBean();
        picked.setReceiverName("王先生");
        picked.setReceiverPhone("13800000001");
        picked.setReceiverAddress("北京市 北京市 西城区 金融街1号");
        // The address screen is not run: an Intent aimed at it plus a result holding the picked
        // MemberAddressBean stand for what it would return.
        shadowOf(detail).receiveResult(new Intent(detail, OrderAddressManageActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(OrderAddressManageActivity.KEY_RECEIVE, picked));
        until(() -> text(detail, R.id.tv_buyer_address).equals("北京市 北京市 西城区 金融街1号"));
    }

    @Test
    public void finishedOrderIsDeleted() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_my_order_tv);
        List<?> shown = rows(show);
        tap(row(show, 5004), "删除");
        // Deleting asks for confirmation; until then the row stays in shown.
        clickInDialog("确认");
        until(() -> !ids(shown).contains(5004L));
        assertFalse(ids(shown).contains(5004L));
    }

    @Test
    public void orderIsEvaluatedWithStarsAndText() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_assess_wait_tv);
        tap(row(show, 5003), "评价");
        OrderEvaluateActivity evaluate = open(OrderEvaluateActivity.class, started(OrderEvaluateActivity.class));
        until(() -> text(evaluate, R.id.tv_order_name).equals("铜 香炉"));
        ((RatingBar) evaluate.findViewById(R.id.start_view)).setRating(4);
        type(evaluate, R.id.edit_view, "品相很好，包装仔细");
        click(evaluate, R.id.tv_btn_commit);
        until(evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
    }

    @Test
    public void refundIsRequestedBeforeShipping() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_send_wait_tv);
        tap(row(show, 5005), "申请退款");
        OrderGoodsReturnPriceActivity refund = open(OrderGoodsReturnPriceActivity.class,
                started(OrderGoodsReturnPriceActivity.class));
        until(() -> text(refund, R.id.tv_order_name).equals("紫砂 石瓢壶"));
        click(refund, R.id.order_reason_two_layout);
        type(refund, R.id.edit_other_reason, "拍错了");
        // A photo from the picker goes up through the OSS SDK to the stand-in's bucket before the refund is sent.
        runLooper(100);
        // Child 0 of the image list is the cell that adds a picture and opens the picker.
        click(((RecyclerView) refund.findViewById(R.id.recycler_choose_img)).getChildAt(0), R.id.relative_content);
        File photo = new File(refund.getCacheDir(), "box.jpg");
        // A small real file is written so that the upload has a file that exists to read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), null, photo.getPath(), "image/jpeg"));
        // The picker's result is faked under the picture library's "extra_result_media" key, with
        // the media list the form reads.
        shadowOf(refund).receiveResult(started(PictureSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", picked));
        click(refund, R.id.tv_commit_btn);
        until(refund::isFinishing);
        ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabAt(5).select();
        List<Long> refunded = new ArrayList<>();
        for (Object row : rows(show)) {
            // After-sales rows are matched on getOrderId here, unlike ids(), which takes their own
            // id.
            refunded.add(((OrderAfterSalesItemBean) row).getOrderId());
        }
        assertTrue(refunded.contains(5005L));
    }

    @Test
    public void returnIsRequestedWithAReason() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_my_order_tv);
        tap(row(show, 5006), "申请退货");
        OrderGoodsReturnActivity apply = open(OrderGoodsReturnActivity.class, started(OrderGoodsReturnActivity.class));
        until(() -> text(apply, R.id.tv_order_name).equals("清 竹雕笔筒"));
        click(apply, R.id.order_reason_three_layout);
        click(apply, R.id.tv_btn_commit);
        until(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }

    /** The view is on screen (scrolled to if need be) at its full size and reads this word. */
    private static void seen(View view, String word) {
        // Scrolls any scrolling parent so the whole view comes into sight, then idles so the
        // scroll takes effect.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(word, view.isShown() && view.getGlobalVisibleRect(shown) && view.getHeight() > 0);
        // The visible rectangle must be as tall as the view, so a view clipped at the screen's
        // edge fails.
        assertEquals(word, view.getHeight(), shown.height());
        assertEquals(word, ((TextView) view).getText().toString());
    }

    @Test
    public void returnFormShowsItsReasonsPhotosAndSubmitButton() throws Exception {
        // Opens the return form for order 5006 directly with its id extra, without going through
        // the list.
        OrderGoodsReturnActivity apply = open(OrderGoodsReturnActivity.class,
                new Intent().putExtra(OrderGoodsReturnActivity.KEY_ORDER_ID, 5006L));
        until(() -> text(apply, R.id.tv_order_name).equals("清 竹雕笔筒"));
        seen(apply.findViewById(R.id.tv_two), "商品描述不符");
        seen(apply.findViewById(R.id.tv_three), "商品质量问题");
        seen(apply.findViewById(R.id.tv_other), "其他理由");
        View addPhoto = ((RecyclerView) apply.findViewById(R.id.recycler_choose_img)).getChildAt(0);
        seen(addPhoto.findViewById(R.id.relative_space_view), "＋ 添加图片");
        seen(apply.findViewById(R.id.tv_btn_commit), "提交");
    }

    @Test
    public void returnedGoodsAreShippedBackAndTheExpressChanged() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_customer_service_tv);
        // 9001 is an after-sales id in this list, matching how ids() keys buyer after-sales rows.
        tap(row(show, 9001), "发送退货");
        OrderGoodsReturnStepTwoActivity send = open(OrderGoodsReturnStepTwoActivity.class,
                started(OrderGoodsReturnStepTwoActivity.class));
        until(() -> text(send, R.id.tv_buyer_address).equals("浙江省 杭州市 西湖区 文三路100号"));
        // The express list may come after the order: the picker is opened again until it lists them.
        ArrayList<View> express = new ArrayList<>();
        until(() -> {
            click(send, R.id.layout_choose_express);
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(express, "中通快递", View.FIND_VIEWS_WITH_TEXT);
            return !express.isEmpty();
        });
        ((View) express.get(0).getParent()).performClick();
        type(send, R.id.tv_logistics_id, "ZT9001");
        click(send, R.id.tv_btn_commit);
        until(send::isFinishing);

        tap(row(show, 9002), "修改物流");
        OrderGoodsReturnStepTwoActivity change = open(OrderGoodsReturnStepTwoActivity.class,
                started(OrderGoodsReturnStepTwoActivity.class));
        // Changing the courier opens the form with the earlier tracking number filled in.
        until(() -> text(change, R.id.tv_logistics_id).equals("YT9008"));
        type(change, R.id.tv_logistics_id, "YT9009");
        click(change, R.id.tv_btn_commit);
        until(change::isFinishing);
    }

    @Test
    public void afterSalesReturnIsCancelledAndReturnShipmentTracked() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_customer_service_tv);
        tap(row(show, 9003), "取消");
        clickInDialog("确认");
        List<OrderAfterSalesItemBean> shown = rows(show);
        // The row's index is looked up on each poll, in case the list is reloaded and reordered.
        until(() -> shown.get(ids(shown).indexOf(9003L)).getStatus() == OrderReturnStatus.C);
        assertEquals(OrderReturnStatus.C, shown.get(ids(shown).indexOf(9003L)).getStatus());
        tap(row(show, 9002), "查看物流");
        // Only the prefix is checked, so any tracking number in the YT900 range passes.
        assertTrue(browsed().startsWith("https://m.kuaidi100.com/result.jsp?com=YTO&nu=YT900"));
    }

    // ---- rules and error paths ----

    @Test
    public void wrongPayPasswordLeavesTheOrderUnreceived() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_accept_wait_tv);
        tap(row(show, 5010), "确认收货");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_btn);
        // A wrong password gives the error toast and leaves 5010 under awaiting receipt.
        payPassword("111111");
        toast("支付密码错误");
        assertTrue(ids(rows(show)).contains(5010L));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        OrderShowActivity show = ordersFromMyTab(R.id.user_pay_wait_tv);
        OrderDetailActivity detail = detail(show, 5011);
        int[] ways = {R.id.pay_wecaht, R.id.pay_ali};
        String[] answers = {"请安装微信！", "用户中途取消"};
        // One pass per way, each opening the pay popup afresh and expecting that way's failure
        // toast: the first for WeChat and the second for Alipay, matching ways and answers by
        // index.
        for (int i = 0; i < 2; i++) {
            tap(detail.findViewById(R.id.ll_order_btn_layout), "付款");
            until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_ali) != null
                    && ShadowDialog.getLatestDialog().isShowing());
            View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            click(pay, ways[i]);
            click(pay, R.id.tv_pay_btn);
            toast(answers[i]);
        }
        ((TabLayout) show.findViewById(R.id.tab_order_title_layout)).getTabAt(1).select();
        assertTrue(ids(rows(show)).contains(5011L));
    }

    @Test
    public void evaluationNeedsStars() throws Exception {
        OrderEvaluateActivity evaluate = open(OrderEvaluateActivity.class,
                new Intent().putExtra(OrderEvaluateActivity.KEY_ORDER_ID, 5003L));
        click(evaluate, R.id.tv_btn_commit);
        // With no rating, committing shows the order_commit_start_desc string and the screen stays
        // open.
        assertEquals(evaluate.getString(R.string.order_commit_start_desc), ShadowToast.getTextOfLatestToast());
        assertFalse(evaluate.isFinishing());
    }

    @Test
    public void refundForAnotherReasonNeedsItsText() throws Exception {
        OrderGoodsReturnPriceActivity refund = open(OrderGoodsReturnPriceActivity.class,
                new Intent().putExtra(OrderGoodsReturnPriceActivity.KEY_ORDER_ID, 5005L));
        until(() -> text(refund, R.id.tv_order_name).equals("紫砂 石瓢壶"));
        click(refund, R.id.order_reason_two_layout);
        click(refund, R.id.tv_commit_btn);
        // Picking the other-reason option with no text typed stops the commit with this toast.
        assertEquals("请填写退款理由", ShadowToast.getTextOfLatestToast());
        // The other reason's text is checked before any photo is uploaded or anything is sent.
        assertFalse(refund.isFinishing());
    }

    /** A return's photo that can't go up (gone from the phone since it was picked): the buyer is told and can send again. */
    @Test
    public void returnWhosePhotoFailsToGoUpSaysSoAndStaysOpen() throws Exception {
        OrderGoodsReturnStepTwoActivity send = open(OrderGoodsReturnStepTwoActivity.class,
                new Intent().putExtra(OrderGoodsReturnStepTwoActivity.KEY_ID, 9001L));
        until(() -> text(send, R.id.tv_buyer_address).equals("浙江省 杭州市 西湖区 文三路100号"));
        click(((RecyclerView) send.findViewById(R.id.recycler_choose_img)).getChildAt(0), R.id.relative_content);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // The path points at a file that does not exist, so the upload fails.
        picked.add(new LocalMedia("/sdcard/DCIM/gone.jpg", null, "/sdcard/DCIM/gone.jpg", "image/jpeg"));
        shadowOf(send).receiveResult(started(PictureSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", picked));
        click(send, R.id.tv_btn_commit);
        // The OSS SDK tries the file four times, backing off between tries in real time, before it gives up.
        String failed = "图片上传失败，请重新上传";
        // Up to 100 rounds of a 100 ms real sleep plus a 100 ms looper run, stopping as soon as
        // the failure toast shows; real sleeping is needed because the retries wait on the clock.
        for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            runLooper(100);
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // After the failure, the latest dialog is no longer showing and the form stays open to
        // send again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(send.isFinishing());
    }

    /** The detail's header, turned from a closed order to one awaiting payment, shows the amount due again. */
    @Test
    public void detailHeaderShowsTheAmountDueAfterAClosedStatusHidIt() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The header is built by itself on a bare FrameLayout, with no activity, so update can be
        // called on it directly.
        OrderDetailView header = new OrderDetailView(RuntimeEnvironment.getApplication(), parent, 0, true);
        // Gson's fromJson(String) parses leniently, so unquoted names and single quotes work. The
        // first update applies a closed status and the second an awaiting-payment status.
        header.update(new Gson().fromJson("{status:'C'}", OrderDetailInfoBean.class));
        header.update(new Gson().fromJson("{status:'W',waitPayAmount:1280}", OrderDetailInfoBean.class));
        TextView due = parent.findViewById(R.id.tv_order_status);
        assertEquals(View.VISIBLE, due.getVisibility());
        // 1280 is formatted with a thousands separator as "¥1,280", and only the end of the text
        // is checked.
        assertTrue(due.getText().toString(), due.getText().toString().endsWith("¥1,280"));
    }
}

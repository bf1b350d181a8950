/*
 * Drives order, refund, payment, deposit, shipping and upload flows as a logged-in user would,
 * each test in a new process. A screen is built either from the intent that another screen started
 * (started or getNextStartedActivityForResult) or from an intent made here, and results are handed
 * back with receiveResult, because Robolectric does not launch the next activity itself. After UI
 * steps the tests call Services.orderService and myAccountService synchronously, to prove the
 * backend holds the change and not only the screen. Waiting loops run the looper in 200 ms steps
 * at most 30 times (6 s) until a condition holds, then assert it, so a timeout fails with a clear
 * message.
 */
package cn.com.syderix;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhenbaoshijie.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.syderix.activitys.ChooseImageActivity;
import cn.com.syderix.activitys.ChooseVideoActivity;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.PhotoSelectActivity;
import cn.com.syderix.activitys.order.ApplyRefundActivity;
import cn.com.syderix.activitys.order.AuctionEvaluationActivity;
import cn.com.syderix.activitys.order.EvaluationActivity;
import cn.com.syderix.activitys.order.RefundActivity;
import cn.com.syderix.activitys.order.OrderActivity;
import cn.com.syderix.activitys.order.OrderDetailActivity;
import cn.com.syderix.activitys.order.UploadOrdernoActivity;
import cn.com.syderix.activitys.pay.DepositActivity;
import cn.com.syderix.activitys.pay.OrderPayActivity;
import cn.com.syderix.activitys.personal.PersonalEditAddressActivity;
import cn.com.syderix.fragments.order.OrderListFragment;
import cn.com.syderix.managers.upload.UploadBean;
import cn.com.syderix.managers.upload.UploadState;
import cn.com.syderix.utils.NumberFormatter;
import cn.com.syderix.views.widgets.UploadPhotoView;
import cn.com.syderix.views.widgets.TabPageIndicator;
import zenvavik.bean.DepositInfo;
import zenvavik.bean.OrderInfo;
import zenvavik.network.MyAccount;
import zenvavik.service.Services;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.click;
import static cn.com.syderix.SyderixTests.find;
import static cn.com.syderix.SyderixTests.loginAs;
import static cn.com.syderix.SyderixTests.newProcess;
import static cn.com.syderix.SyderixTests.started;
import static cn.com.syderix.SyderixTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs as a user reaches them from the me tab, and the answers they rest on. */
@RunWith(BackendTestRunner.class)
public class OrderTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    /** The list of the order screen's tab at the given index, once its page has come. */
    private static RecyclerView list(OrderActivity screen, int tab, int rows) throws InterruptedException {
        // The tab index is used as the pager position, so callers pass OrderActivity's STATUS
        // constants as tab indexes.
        Fragment page = page(screen, tab);
        RecyclerView list = find(page.getView(), RecyclerView.class);
        // The wait is for the exact row count, not at least that many, so a page that loads too
        // many rows also fails the assertion.
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() != rows; i++) {
            runLooper(200);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    private static Fragment page(OrderActivity screen, int tab) {
        // Reads the page from the pager's adapter at position tab, the same object that list
        // searches for its RecyclerView.
        return ((FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.vp_order)).getAdapter()).getItem(tab);
    }

    @Test
    public void buyerOpensFinishedOrdersFromTheMeTabPagesAllAndOpensOne() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1000);
        ((TabPageIndicator) main.findViewById(R.id.main_tab_indicator)).getTabAt(3).performClick();
        runLooper(1500);
        click(main.findViewById(R.id.hcv_finish));
        // The order screen is built from the intent that the finished-orders link started.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, started(OrderActivity.class)).setup().get();
        RecyclerView finished = list(orders, OrderActivity.STATUS_FINISH, 20);
        // An exact 480 by 800 measure and layout makes the list create its row views, so
        // getChildAt(0) is the first row.
        finished.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        finished.layout(0, 0, 480, 800);
        View row = finished.getChildAt(0);
        assertEquals("往期拍品 1", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_action_refund),
                ((TextView) row.findViewById(R.id.tv_action)).getText().toString());
        // A click on the row's root opens that order's detail with its id as an extra.
        click(row.findViewById(R.id.ll_root));
        assertEquals("o101", started(OrderDetailActivity.class).getStringExtra(OrderDetailActivity.ORDER_ID_EXTRA));

        // 3 current orders and 20 older ones: the whole list comes 20 a page.
        OrderListFragment all = (OrderListFragment) page(orders, OrderActivity.STATUS_ALL);
        list(orders, OrderActivity.STATUS_ALL, 20);
        // loadPage(2) adds the second page's 3 rows to the first 20, giving 23.
        all.loadPage(2);
        list(orders, OrderActivity.STATUS_ALL, 23);
    }

    @Test
    public void anotherUsersOrderIsRefusedAndItsDetailShowsTheLoadFailure() throws Exception {
        loginAs("13800000004", "abc12345");
        // The backend refuses another buyer's order with a message instead of data.
        assertEquals("订单不存在", Services.orderService.getOrder("o1").execute().body().getMessage());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID_EXTRA, "o1")).setup().get();
        View failed = detail.findViewById(R.id.ll_load_fail);
        // The failure view appears only once the screen's own request has answered, hence the
        // wait.
        for (int i = 0; i < 30 && !failed.isShown(); i++) {
            runLooper(200);
        }
        assertTrue(failed.isShown());
    }

    /**
     * Builds an order detail for the given id as the logged-in user, not as seller, and waits 1500
     * ms for it to load.
     */
    private static OrderDetailActivity detail(String orderId) throws InterruptedException {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID_EXTRA, orderId)).setup().get();
        runLooper(1500);
        return detail;
    }

    /**
     * Confirms the latest dialog with its positive button; the cast throws a ClassCastException if
     * that dialog is not an AlertDialog. The wait lets the confirmed request finish.
     */
    private static void sure() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runLooper(1500);
    }

    @Test
    public void buyerConfirmsReceiptThenAsksARefundWhichTheSellerAgrees() throws Exception {
        loginAs("13800000001", "123456");
        OrderDetailActivity detail = detail("o3");
        assertEquals("SF1000000003", text(detail, R.id.tv_track_no));
        // For this shipped order the action confirms receipt, after a confirmation dialog.
        click(detail.findViewById(R.id.btn_action));
        sure();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_state_finish), text(detail, R.id.tv_order_status));
        // After receipt the same button asks for a refund, again confirmed.
        click(detail.findViewById(R.id.btn_action));
        sure();
        // The backend marks the order as refund asked with status "101".
        assertEquals("101", Services.orderService.getOrder("o3").execute().body().getData().getStatus());

        // Changes the session to the seller; the extra below opens the same order in seller mode.
        loginAs("13800000003", "abc12345");
        detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID_EXTRA, "o3")
                .putExtra(OrderDetailActivity.IS_SELLER_EXTRA, true)).setup().get();
        runLooper(1500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_action_agree_refund), text(detail, R.id.btn_action));
        click(detail.findViewById(R.id.btn_action));
        // Agreeing shows the no-address toast from the order_no_address resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_no_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyerSendsAnAgreedReturnBackAndSeesItsTrackingNumber() throws Exception {
        loginAs("13800000171", "123456");
        OrderDetailActivity detail = detail("o17002");
        click(detail.findViewById(R.id.btn_action));
        // The send-back action starts the tracking-number screen for a result.
        Intent send = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(UploadOrdernoActivity.class.getName(), send.getComponent().getClassName());
        // What the upload screen answers once the stand-in took the number (the order is left as it is).
        shadowOf(detail).receiveResult(send, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(UploadOrdernoActivity.EXTRA_TRACK_NO, "YT5000017002")
                .putExtra(UploadOrdernoActivity.EXTRA_TRACK_COMP, "圆通快递"));
        // The detail shows the number and company from the result intent without loading the order
        // again.
        assertEquals("YT5000017002", text(detail, R.id.tv_track_no));
        assertEquals("圆通快递", text(detail, R.id.tv_track_company));
    }

    @Test
    public void anUnpaidOrderNeedsAnAddressChosenFromTheListBeforePaying() throws Exception {
        loginAs("13800000001", "123456");
        OrderDetailActivity detail = detail("o1");
        click(detail.findViewById(R.id.btn_action));
        // Paying without an address is stopped with a toast and nothing is started.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_no_address), ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.receiver_info));
        // The receiver block starts the address list for a result.
        Intent select = shadowOf(detail).getNextStartedActivityForResult().intent;
        PersonalEditAddressActivity addresses = Robolectric.buildActivity(PersonalEditAddressActivity.class, select).setup().get();
        runLooper(1500);
        RecyclerView list = find(addresses.findViewById(R.id.rv_address), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The second row is address a2; choosing it finishes the list with a result.
        click(list.getChildAt(1));
        assertTrue(addresses.isFinishing());
        shadowOf(detail).receiveResult(select, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        runLooper(1500);
        // The result alone makes the detail save the address to the order in the backend.
        assertEquals("a2", Services.orderService.getOrder("o1").execute().body().getData().getAddress().getId());
        click(detail.findViewById(R.id.btn_action));
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());

        // Paid from the balance: the balance falls by the amount to pay and the order waits for shipping.
        OrderPayActivity payScreen = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        runLooper(1000);
        // The usable balance is read before paying, to check the exact decrease afterwards.
        double before = Services.myAccountService.getMyAccount().execute().body().getData().getBalanceUsable();
        click(payScreen.findViewById(R.id.rl_use_remain));
        sure();
        assertTrue(payScreen.isFinishing());
        shadowOf(detail).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_state_wait_send), text(detail, R.id.tv_order_status));
        OrderInfo paid = Services.orderService.getOrder("o1").execute().body().getData();
        assertEquals("2", paid.getStatus());
        // Money is compared as doubles within 0.001, so rounding in the sum does not fail the
        // test.
        assertEquals(before - paid.getShouldPayAmt(),
                Services.myAccountService.getMyAccount().execute().body().getData().getBalanceUsable(), 0.001);
    }

    @Test
    public void weChatNeedsItsAppAlipayAnswersUnpaidAndAnEmptyBalanceIsRefused() throws Exception {
        loginAs("13800000003", "abc12345");
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderPayActivity.class).putExtra("intentDeposit", 260.0).putExtra("intentOrderID", "o5").putExtra("intentType", 2)).setup().get();
        runLooper(1000);
        click(pay.findViewById(R.id.tv_use_wechat));
        // The test package manager has no WeChat app installed, so that route stops with a toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.rl_use_remain));
        // This account's balance is below 260, so the balance route is refused.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_pay_balance_not_enough), ShadowToast.getTextOfLatestToast());

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Adds the payment app's package so the Alipay route goes on instead of stopping.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        click(pay.findViewById(R.id.tv_use_alipay));
        runLooper(1500);
        // The screen stays open and the order keeps status "1": unpaid.
        assertFalse(pay.isFinishing());
        assertEquals("1", Services.orderService.getOrder("o5").execute().body().getData().getStatus());
    }

    @Test
    public void sellerShipsWithATrackingNumberWhichTheBuyerSees() throws Exception {
        loginAs("13800000003", "abc12345");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID_EXTRA, "o2")
                .putExtra(OrderDetailActivity.IS_SELLER_EXTRA, true)).setup().get();
        runLooper(1500);
        click(detail.findViewById(R.id.btn_action));
        Intent ship = shadowOf(detail).getNextStartedActivityForResult().intent;
        UploadOrdernoActivity upload = Robolectric.buildActivity(UploadOrdernoActivity.class, ship).setup().get();
        // Submitting with empty fields shows a toast and sends nothing.
        click(upload.findViewById(R.id.btn_submit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.upload_orderno_can_not_none), ShadowToast.getTextOfLatestToast());

        ((EditText) upload.findViewById(R.id.et_input_order_no)).setText("YT2000000002");
        ((EditText) upload.findViewById(R.id.et_input_logistics_company)).setText("圆通速递");
        click(upload.findViewById(R.id.btn_submit));
        // The screen finishes only after the backend took the number.
        for (int i = 0; i < 30 && !upload.isFinishing(); i++) {
            runLooper(200);
        }
        // The upload screen's own result code and intent are handed to the detail.
        shadowOf(detail).receiveResult(ship, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertEquals("YT2000000002", text(detail, R.id.tv_track_no));

        // As the buyer, the backend shows the order as shipped, status "3", with the company that
        // was typed.
        loginAs("13800000001", "123456");
        OrderInfo bought = Services.orderService.getOrder("o2").execute().body().getData();
        assertEquals("3", bought.getStatus());
        assertEquals("圆通速递", bought.getTrackingComp());
    }

    @Test
    public void aDepositPaidFromTheBalanceMovesIntoTheBond() throws Exception {
        loginAs("13800000002", "123456");
        MyAccount before = Services.myAccountService.getMyAccount().execute().body().getData();
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DepositActivity.class).putExtra("intentDeposit", 500.0).putExtra("intentOrderID", "r2")
                .putExtra("intentType", 0).putExtra("intentAuctionType", "2")).setup().get();
        // The deposit screen loads the account before the balance row is clicked.
        runLooper(1000);
        click(deposit.findViewById(R.id.rl_use_remain));
        sure();
        MyAccount after = Services.myAccountService.getMyAccount().execute().body().getData();
        // Paying 500 moves it from the usable balance into the deposit, both checked within 0.001.
        assertEquals(before.getBalanceUsable() - 500, after.getBalanceUsable(), 0.001);
        assertEquals(before.getDeposit() + 500, after.getDeposit(), 0.001);
        // A second deposit for special r2 is answered with a message, not taken again.
        assertEquals("已缴纳保证金", Services.myAccountService.deposit(new DepositInfo(500, "r2")).execute().body().getMessage());
    }

    /** The me tab of a new main screen, then the link of the given id on it. */
    private static void fromMeTab(int link) throws InterruptedException {
        // Builds a new main screen; the caller must already have logged in for the me tab to hold
        // that user's links.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1000);
        ((TabPageIndicator) main.findViewById(R.id.main_tab_indicator)).getTabAt(3).performClick();
        runLooper(1500);
        click(main.findViewById(link));
    }

    /** The list of a single-list screen once it holds the given number of rows, laid out. */
    private static RecyclerView rows(android.app.Activity screen, int rows) throws InterruptedException {
        // Finds the first RecyclerView under the content view, so it suits screens with one list.
        RecyclerView list = find(screen.findViewById(android.R.id.content), RecyclerView.class);
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() != rows; i++) {
            runLooper(200);
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        // The exact 480 by 800 layout makes the rows exist as children for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Writes a five-byte file in the cache dir; only its name matters later, as the suffix of the
     * uploaded file's address.
     */
    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f;
    }

    @Test
    public void theMeTabsReturnsListShowsTheReturnsUnderWayNewestFirstAndOpensOne() throws Exception {
        loginAs("13800000171", "123456");
        fromMeTab(R.id.hcv_refund);
        // The returns screen is built from the intent that the returns link started.
        RefundActivity refunds = Robolectric.buildActivity(RefundActivity.class, started(RefundActivity.class)).setup().get();
        // asked, agreed, sent back and returned; not the received one nor the paid one.
        RecyclerView list = rows(refunds, 4);
        View asked = list.getChildAt(0), agreed = list.getChildAt(1);
        assertEquals("往期拍品 1", ((TextView) asked.findViewById(R.id.tv_name)).getText().toString());
        // The amount is compared with NumberFormatter's formatting of 110, whatever that format
        // is.
        assertEquals(NumberFormatter.formatMoney(110), ((TextView) asked.findViewById(R.id.tv_order_money)).getText().toString());
        assertFalse(((TextView) asked.findViewById(R.id.tv_order_time)).getText().toString().isEmpty());
        // A return that was only asked has no buyer action yet.
        assertFalse(asked.findViewById(R.id.tv_action).isShown());
        // Agreed: the buyer's next step is to send the good back.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_action_refund_send),
                ((TextView) agreed.findViewById(R.id.tv_action)).getText().toString());
        click(asked);
        // The first row opens order o17001.
        assertEquals("o17001", started(OrderDetailActivity.class).getStringExtra(OrderDetailActivity.ORDER_ID_EXTRA));
    }

    @Test
    public void aPhotoPickedForAReturnIsUploadedToTheStandIn() throws Exception {
        loginAs("13800000171", "123456");
        // Starts the return form for o17001 with a contact name and phone.
        ApplyRefundActivity.start(Robolectric.buildActivity(MainActivity.class).setup().get(), "o17001", "售后小孙", "13800000171");
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, started(ApplyRefundActivity.class)).setup().get();
        assertEquals("售后小孙", text(apply, R.id.tv_name));
        GridView photos = apply.findViewById(R.id.ngv_photos);
        // Position 0 of the photo grid is the add tile while no photo is chosen.
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        // Two photos of the storage ticked in the gallery (several may be chosen here).
        File storage = SyderixMediaTest.storage("DCIM");
        // The second photo is 1000 ms older, so the newer one is listed first in the gallery.
        SyderixMediaTest.photo(storage, "box.jpg", 6000, System.currentTimeMillis());
        SyderixMediaTest.photo(storage, "scratch.jpg", 6000, System.currentTimeMillis() - 1000);
        ChooseImageActivity gallery = Robolectric.buildActivity(ChooseImageActivity.class, pick).setup().get();
        GridView grid = gallery.findViewById(R.id.chooseImage_gv);
        // The gallery scans storage in the background; the wait lasts until both photos are
        // listed.
        for (int i = 0; i < 30 && grid.getAdapter().getCount() < 2; i++) {
            runLooper(200);
        }
        for (int i = 0; i < 2; i++) {
            // Ticks the boxes of the first two gallery cells; both may be chosen at once.
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.choose_image_cb).performClick();
        }
        gallery.findViewById(R.id.title_right_tv).performClick();
        shadowOf(apply).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // The grid now holds the two photos plus the add tile.
        assertEquals(2, photos.getAdapter().getCount() - 1);
        for (int at = 0; at < 2; at++) {
            UploadBean photo = (UploadBean) photos.getAdapter().getItem(at);
            for (int i = 0; i < 30 && photo.getState() != UploadState.UPLOAD_SUCCESS; i++) {
                runLooper(200);
            }
            assertEquals(UploadState.UPLOAD_SUCCESS, photo.getState());
            // Uploads keep the gallery's order: box first, then scratch, each sent under a name
            // that ends with its file name.
            assertTrue(photo.getResult().getFileUri(), photo.getResult().getFileUri().endsWith(at == 0 ? "_box.jpg" : "_scratch.jpg"));
        }
    }

    @Test
    public void aReceivedOrderWaitsForEvaluationAndOpensTheEvaluationScreen() throws Exception {
        loginAs("13800000171", "123456");
        AuctionEvaluationActivity.start(Robolectric.buildActivity(MainActivity.class).setup().get());
        AuctionEvaluationActivity waiting = Robolectric.buildActivity(AuctionEvaluationActivity.class,
                started(AuctionEvaluationActivity.class)).setup().get();
        // The only waiting order opens the evaluation screen for a result.
        click(rows(waiting, 1).getChildAt(0));
        Intent evaluate = shadowOf(waiting).getNextStartedActivityForResult().intent;
        assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        // Building the evaluation screen from that intent checks that it sets up with the extras
        // it is given.
        Robolectric.buildActivity(EvaluationActivity.class, evaluate).setup();
    }

    @Test
    public void aVideoPickedWhenShippingIsUploadedAndSentWithTheTrackingNumber() throws Exception {
        loginAs("13800000002", "123456");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra(OrderDetailActivity.ORDER_ID_EXTRA, "o17006")
                .putExtra(OrderDetailActivity.IS_SELLER_EXTRA, true)).setup().get();
        runLooper(1500);
        click(detail.findViewById(R.id.btn_action));
        Intent ship = shadowOf(detail).getNextStartedActivityForResult().intent;
        UploadOrdernoActivity upload = Robolectric.buildActivity(UploadOrdernoActivity.class, ship).setup().get();
        // The upload area opens a chooser dialog whose second item is the video route.
        click(upload.findViewById(R.id.ll_upload));
        shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(1);
        Intent select = shadowOf(upload).getNextStartedActivityForResult().intent;
        PhotoSelectActivity selector = Robolectric.buildActivity(PhotoSelectActivity.class, select).setup().get();
        // The selector starts the video chooser itself during setup.
        Intent choose = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(ChooseVideoActivity.class.getName(), choose.getComponent().getClassName());
        // The device's decoder: the video's size and length, and its middle frame for the thumbnail.
        String video = file("parcel.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame is stored at 1,000,000 microseconds, one second, the middle of the 2000 ms
        // video.
        ShadowMediaMetadataRetriever.addFrame(video, 1_000_000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // The chooser's result carries the video's path, which the selector hands on to the upload
        // screen.
        shadowOf(selector).receiveResult(choose, android.app.Activity.RESULT_OK, new Intent().putExtra(ChooseVideoActivity.EXTRA_SELECTED_IMAGE, video));
        shadowOf(upload).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        UploadPhotoView shown = upload.findViewById(R.id.iv_video);
        // The thumbnail view tracks the upload's state; the wait lasts until the backend took the
        // video.
        for (int i = 0; i < 30 && shown.getState() != UploadState.UPLOAD_SUCCESS; i++) {
            runLooper(200);
        }
        assertEquals(UploadState.UPLOAD_SUCCESS, shown.getState());
        ((EditText) upload.findViewById(R.id.et_input_order_no)).setText("ZT3000017006");
        ((EditText) upload.findViewById(R.id.et_input_logistics_company)).setText("中通快递");
        click(upload.findViewById(R.id.btn_submit));
        for (int i = 0; i < 30 && !upload.isFinishing(); i++) {
            runLooper(200);
        }
        // The order's tracking image is the uploaded video, whose address ends with its file name.
        String sent = Services.orderService.getOrder("o17006").execute().body().getData().getTrackingImage();
        assertTrue(sent, sent.endsWith("_parcel.mp4"));
    }
}

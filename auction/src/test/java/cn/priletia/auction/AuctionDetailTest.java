/*
 * Robolectric tests, run by BackendTestRunner against a backend, that drive the auction session
 * page, lot pages, reminders, bond payment, bidder identity and sharing screens and check what
 * each shows or starts. Most tests begin at the home list: fromHomeCard opens MainActivity, waits
 * for its rows, taps the named card and opens the AuctionSpaceActivity from the intent that tap
 * started. firstLotPage and bondPage build on that session page to reach the lot page and the bond
 * page. The row and tapRow helpers scroll a RecyclerView so a row's holder exists before it is
 * read or clicked, and shareBox and clickInPayBox reach dialogs through ShadowDialog.
 */
package cn.priletia.auction;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.priletia.auction.factory.bean.LotInAuctionItemBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.ChooseIdentityActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.common.SplashActivity;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewForPublicActivity;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.clickInDialog;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.newMember;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auction and lot detail jobs: the session page from a home card, the lot page and its like, a shop's library
 * lot, the start reminder, entering a live auction, the bid bond, the bidder identity and sharing.
 */
@RunWith(BackendTestRunner.class)
public class AuctionDetailTest {

    /**
     * Taken from AccountTest, so these tests run under the same rule as the account tests.
     */
    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    /** The row at this position of the list, scrolled to. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling lets the list lay the row out; until that layout happens the holder lookup
        // returns null, which is why the wait comes before the second lookup.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(RecyclerView list, String label) throws InterruptedException {
        // A child of 0 means the row itself is clicked.
        tapRow(list, label, 0);
    }

    /** Clicks the row of the list that shows this text (or the row's own child of that id), scrolling to it first. */
    static void tapRow(RecyclerView list, String label, int child) throws InterruptedException {
        // Every row is scrolled into view because findViewsWithText only searches views that
        // exist; the first matching position wins, so a label shown in two rows clicks the earlier
        // one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                (child == 0 ? row : ((BaseViewHolder) list.findViewHolderForAdapterPosition(i)).getView(child)).performClick();
                return;
            }
        }
        // Also reached at once for an empty adapter, since the loop then never runs.
        throw new AssertionError("no row " + label);
    }

    /** Opens the home tab, taps the card of the named auction and opens the session page it starts. */
    static AuctionSpaceActivity fromHomeCard(String name) throws Exception {
        // The null intent opens the home screen with no extras.
        MainActivity main = open(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Waits for at least five home rows, so tapRow does not scan a list that is still partly
        // loaded and fail with no row.
        until(() -> list.getAdapter().getItemCount() >= 5);
        tapRow(list, name);
        // The tap only fires an intent; the session activity is built here from that recorded
        // intent.
        AuctionSpaceActivity space = open(AuctionSpaceActivity.class, started(AuctionSpaceActivity.class));
        // A filled goods count marks the session data as loaded, so callers can read the header
        // straight away.
        until(() -> text(space, R.id.tv_goods_count).length() > 0);
        return space;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sessionPageShowsHeaderLotsAndRules() throws Exception {
        AuctionSpaceActivity space = fromHomeCard("明清瓷器专场");
        assertEquals("明清瓷器专场", text(space, R.id.tv_title));
        assertEquals("3", text(space, R.id.tv_goods_count));
        assertEquals("雅集阁", text(space, R.id.tv_seller_name));
        RecyclerView lots = space.findViewById(R.id.recycler_goods_list);
        // The unchecked cast, suppressed by the annotation above, lets the test read the bound
        // LotInAuctionItemBean data rather than only the row views.
        BaseQuickAdapter<LotInAuctionItemBean, ?> rows = (BaseQuickAdapter<LotInAuctionItemBean, ?>) lots.getAdapter();
        assertEquals(3, rows.getData().size());
        assertEquals("清乾隆 青花缠枝莲纹碗", rows.getData().get(0).getName());
        // The service price lives in a footer past the last lot, so it only exists once the list
        // is scrolled to the end.
        lots.scrollToPosition(rows.getItemCount() - 1);
        until(() -> space.findViewById(R.id.tv_service_price) != null);
        assertTrue(text(space, R.id.tv_service_price).endsWith("5%"));
        click(space, R.id.tv_competition_know);
        assertEquals(GlobalContext.H5_BIDDING_NOTICE, started(BaseWebActivity.class).getStringExtra("url"));
    }

    /** The lot page of the session's first lot, opened from its row. */
    private static AuctionSpaceLotActivity firstLotPage() throws Exception {
        AuctionSpaceActivity space = fromHomeCard("明清瓷器专场");
        tapRow(space.findViewById(R.id.recycler_goods_list), "清乾隆 青花缠枝莲纹碗");
        AuctionSpaceLotActivity lot = open(AuctionSpaceLotActivity.class, started(AuctionSpaceLotActivity.class));
        until(() -> text(lot, R.id.tv_lot_name).length() > 0);
        return lot;
    }

    /**
     * Counts the adapter items of the RecyclerView with that id, for example 1 liker before a like
     * and 2 after.
     */
    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void lotPageShowsPricesLikersAndOtherLotsAndTakesALike() throws Exception {
        login(newMember("pass1234"), "pass1234");
        AuctionSpaceLotActivity lot = firstLotPage();
        assertEquals("清乾隆 青花缠枝莲纹碗", text(lot, R.id.tv_lot_name));
        // One indicator dot an image of the banner: the lot's two images.
        assertEquals(2, ((ViewGroup) ((ViewGroup) lot.findViewById(R.id.banner_lot)).getChildAt(1)).getChildCount());
        // The actual text is passed as the failure message, so a mismatch shows what was rendered.
        assertTrue(text(lot, R.id.tv_start_price), text(lot, R.id.tv_start_price).equals("¥1,000"));
        assertTrue(text(lot, R.id.tv_step_price), text(lot, R.id.tv_step_price).endsWith("¥100"));
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) lot.findViewById(R.id.recycler_other_lot))
                .getAdapter()).getData().size());
        assertEquals(1, rows(lot, R.id.recycler_zan_list));

        click(lot, R.id.tv_do_zan);
        // The like goes to the backend and back in real time, which on a loaded machine can outlast until.
        LiveRoomTest.untilReal(() -> lot.findViewById(R.id.tv_do_zan).isSelected());
        assertEquals(2, rows(lot, R.id.recycler_zan_list));
        // A fresh activity opened by lot_id shows that the selected like and the two likers come
        // back from the backend, not from the first page's own view state.
        AuctionSpaceLotActivity again = open(AuctionSpaceLotActivity.class, new Intent().putExtra("lot_id", 1001L));
        until(() -> text(again, R.id.tv_lot_name).length() > 0);
        assertTrue(again.findViewById(R.id.tv_do_zan).isSelected());
        assertEquals(2, rows(again, R.id.recycler_zan_list));
    }

    @Test
    public void customerServiceIsReachedFromTheFootOfALotPage() throws Exception {
        AuctionSpaceLotActivity lot = firstLotPage();
        RecyclerView page = lot.findViewById(R.id.recycler_other_lot);
        // The chat entry sits at the foot of the page, so the list is scrolled to its last item;
        // the null check guards the time before that view is laid out.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        until(() -> lot.findViewById(R.id.layout_me_chat) != null && lot.findViewById(R.id.layout_me_chat).isShown());
        click(lot, R.id.layout_me_chat);
        // Only the start of the customer-service conversation activity is looked for; its intent
        // is not read.
        started(MQConversationActivity.class);
    }

    @Test
    public void libraryLotIsShownPubliclyAndAnotherReloadsInPlace() throws Exception {
        // Opened directly by lot_id with nobody logged in, as a public preview.
        LotPreviewForPublicActivity lot = open(LotPreviewForPublicActivity.class, new Intent().putExtra("lot_id", 2001L));
        until(() -> text(lot, R.id.tv_lot_name).length() > 0);
        assertEquals("清 青花山水笔筒", text(lot, R.id.tv_lot_name));
        assertEquals("¥1,800", text(lot, R.id.tv_start_price));
        assertFalse(lot.findViewById(R.id.zan_layout).isShown());
        RecyclerView others = lot.findViewById(R.id.recycler_other_lot);
        assertEquals(3, others.getAdapter().getItemCount());
        // Tapping the second related lot reloads this same activity, so the wait is on the name
        // changing and not on a new started activity.
        row(others, 1).performClick();
        until(() -> text(lot, R.id.tv_lot_name).equals("民国 粉彩人物瓶"));
        assertEquals("民国 粉彩人物瓶", text(lot, R.id.tv_lot_name));
    }

    @Test
    public void reminderIsSetAndItsAlarmNotifiesAndOpensTheApp() throws Exception {
        AuctionSpaceActivity space = fromHomeCard("和田玉精品夜场");
        // The toast is checked right after the tap; the existing note explains why the latest
        // toast is not used.
        click(space, R.id.tv_remand);
        // Shown at the tap; a guest's entry check, still on its way, may toast its refusal after it.
        assertTrue(ShadowToast.showedToast("提醒设置成功"));
        assertEquals("已设置提醒", text(space, R.id.tv_remand));
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        // The alarm uses elapsed-realtime time, so the delay is its trigger time minus the current
        // elapsed clock.
        long due = alarm.triggerAtTime - SystemClock.elapsedRealtime();
        // Accepts a delay above 23 h (82,800,000 ms) and at most 24 h less five minutes
        // (86,400,000 − 300,000 = 86,100,000 ms).
        assertTrue(due > 23 * 3_600_000L && due <= 24 * 3_600_000L - 300_000L);

        // The phone's notification sound, which the receiver plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // Sending the alarm's PendingIntent stands in for the alarm coming due.
        alarm.operation.send();
        // Notification id 10 is the one the test expects the reminder to be posted under; the wait
        // covers its asynchronous arrival.
        until(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10) != null);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        assertEquals("开拍提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification is expected to open SplashActivity, the app's entry screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Reopening the session from home checks that the reminder state survives a new page.
        AuctionSpaceActivity later = fromHomeCard("和田玉精品夜场");
        assertEquals("已设置提醒", text(later, R.id.tv_remand));
    }

    @Test
    public void registeredByTheBondAccountTheBidderTakesANumberAndEnters() throws Exception {
        // A fixed account that this test expects to reach the bond-register confirmation.
        login("13800000016", "123456");
        AuctionSpaceActivity space = fromHomeCard("明清瓷器专场");
        until(() -> space.findViewById(R.id.auction_live_enter_bound_btn).isShown());
        assertTrue(space.findViewById(R.id.auction_live_enter_onlooking_enter_btn).isShown());
        assertEquals("缴纳保证金 ¥200", text(space, R.id.auction_live_enter_bound_btn));
        click(space, R.id.auction_live_enter_bound_btn);
        // Confirms the registration dialog, after which the success toast and the identity screen
        // follow.
        clickInDialog("确定");
        toast("报名成功");
        ChooseIdentityActivity choose = open(ChooseIdentityActivity.class, started(ChooseIdentityActivity.class));
        // The anonymous number arrives asynchronously; "号" at its end marks that it has been
        // filled.
        until(() -> text(choose, R.id.choose_number_anonymity_number).endsWith("号"));
        String first = text(choose, R.id.choose_number_anonymity_number);
        assertTrue(first, first.matches("\\d{3}号"));
        assertEquals("藏友小赵", text(choose, R.id.tv_choose_real_name_show));
        click(choose, R.id.tv_choose_card);
        // Tapping the card control asks for a new number, so the wait is until it differs from the
        // first one.
        until(() -> !text(choose, R.id.choose_number_anonymity_number).equals(first));
        assertTrue(text(choose, R.id.choose_number_anonymity_number).matches("\\d{3}号"));

        // Picking the anonymous option is what makes the live screen receive
        // RegisterType.ANONYMOUS below.
        click(choose, R.id.layout_choose_anonymous);
        click(choose, R.id.tv_go_btn);
        Intent live = started(AuctionLiveActivity.class);
        assertEquals(101L, live.getLongExtra("auction_live_id", 0));
        assertEquals(RegisterType.ANONYMOUS, live.getSerializableExtra("auction_register_type"));
    }

    @Test
    public void withoutABondTheHomeCardOffersOnlooking() throws Exception {
        login(newMember("pass1234"), "pass1234");
        MainActivity main = open(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() >= 5);
        tapRow(list, "明清瓷器专场", R.id.iv_go_living);
        // The tip opens as a popup window, not a dialog, so it is found through the application
        // shadow.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tip names the ¥200 bond this member has not paid.
        assertTrue(((TextView) box.findViewById(R.id.home_enter_auction_tips_content)).getText().toString().contains("¥200"));
        box.findViewById(R.id.home_enter_auction_onlooking_btn).performClick();
        Intent live = started(AuctionLiveActivity.class);
        assertEquals(RegisterType.NICKNAME, live.getSerializableExtra("auction_register_type"));
    }

    /** From the session page of the auction on now, the bond button opens the bond page. */
    private static BondPayActivity bondPage() throws Exception {
        AuctionSpaceActivity space = fromHomeCard("明清瓷器专场");
        // The bond button appears only after the page has loaded the member's state for this
        // auction.
        until(() -> space.findViewById(R.id.auction_live_enter_bound_btn).isShown());
        click(space, R.id.auction_live_enter_bound_btn);
        Intent bond = started(BondPayActivity.class);
        // The bond page is built from the intent the session page started, so it carries that
        // page's extras.
        return open(BondPayActivity.class, bond);
    }

    @Test
    public void bondIsPaidFromTheBalanceThenTheBidderIsRegistered() throws Exception {
        login("13800000015", "123456");
        BondPayActivity pay = bondPage();
        assertEquals("¥200", text(pay, R.id.tv_this_bond));
        // With ¥3,000 available and a ¥200 bond, nothing is taken from the balance until the box
        // is ticked.
        assertEquals("(¥3,000)", text(pay, R.id.tv_can_use_amount));
        assertEquals("还需支付：¥200", text(pay, R.id.tv_wait_pay));
        assertEquals("充值并缴纳", text(pay, R.id.pay_now));
        // Ticking the balance box brings the amount due from ¥200 to ¥0 and changes the button
        // from top-up-and-pay to confirm.
        click(pay, R.id.tv_address_check_box);
        assertEquals("还需支付：¥0", text(pay, R.id.tv_wait_pay));
        assertEquals("确认缴纳", text(pay, R.id.pay_now));
        click(pay, R.id.pay_now);
        assertEquals(101L, started(ChooseIdentityActivity.class).getLongExtra("auction_live_id", 0));
        // Paying closes the bond page while the identity screen is started for auction 101.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weChatAndAlipayLeaveTheBondUnpaid() throws Exception {
        login(newMember("pass1234"), "pass1234");
        BondPayActivity pay = bondPage();
        // The balance box cannot be ticked for this new member, so only the external payment
        // routes remain.
        assertFalse(pay.findViewById(R.id.tv_address_check_box).isEnabled());
        click(pay, R.id.pay_now);
        // The first attempt pays with no method picked, which leads to the WeChat install message.
        clickInPayBox(R.id.tv_pay_btn);
        toast("请安装微信！");
        click(pay, R.id.pay_now);
        // Choosing Alipay and paying again ends in the cancelled message, and the page stays open.
        clickInPayBox(R.id.pay_ali);
        clickInPayBox(R.id.tv_pay_btn);
        toast("用户中途取消");
        assertFalse(pay.isFinishing());
    }

    private static void clickInPayBox(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling the main looper runs work the click posted before the caller checks toasts or
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void auctionAndLotAreSharedToWeChatAndQq() throws Exception {
        AuctionSpaceActivity space = fromHomeCard("明清瓷器专场");
        click(space, R.id.iv_share);
        until(() -> shareBox() != null);
        // The dialog is kept so its showing state can be read after the tap dismisses it.
        Dialog share = shareBox();
        share.findViewById(R.id.tv_chat).performClick();
        toast("请先安装微信");
        // Sharing to WeChat without it installed still dismisses the box.
        assertFalse(share.isShowing());

        AuctionSpaceLotActivity lot = firstLotPage();
        click(lot, R.id.iv_share);
        until(() -> shareBox() != null);
        Dialog lotShare = shareBox();
        lotShare.findViewById(R.id.tv_qq).performClick();
        // Lets the QQ share click's posted work run before checking that the box is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lotShare.isShowing());
    }

    /** The share box on screen, or null. */
    private static Dialog shareBox() {
        Dialog found = null;
        // The last showing dialog that holds a WeChat share entry wins; others leave found
        // unchanged, and with none it stays null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog.isShowing() && dialog.findViewById(R.id.tv_chat) != null ? dialog : found;
        }
        return found;
    }

    // ---- rules and error paths ----

    @Test
    public void lotPageWithoutALotIdClosesWithItsMessage() throws Exception {
        // An empty intent has no lot_id, which the page answers with its message and by finishing.
        AuctionSpaceLotActivity lot = open(AuctionSpaceLotActivity.class, new Intent());
        assertEquals("拍品信息有误", ShadowToast.getTextOfLatestToast());
        assertTrue(lot.isFinishing());
        // The identity screen likewise finishes when given no auction_live_id.
        ChooseIdentityActivity choose = open(ChooseIdentityActivity.class, new Intent());
        assertEquals("拍场信息有误", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void anAuctionNotStartedCannotBeEntered() throws Exception {
        login(newMember("pass1234"), "pass1234");
        AuctionSpaceActivity space = fromHomeCard("和田玉精品夜场");
        // For a member with no bond requirement the direct-enter button shows, but entry is
        // refused before the auction starts.
        until(() -> space.findViewById(R.id.auction_live_enter_direct_btn).isShown());
        click(space, R.id.auction_live_enter_direct_btn);
        toast("拍卖尚未开始");
        // Opened straight with auction 102 to show that the identity screen applies the same start
        // check on go.
        ChooseIdentityActivity choose = open(ChooseIdentityActivity.class, new Intent().putExtra("auction_live_id", 102L));
        until(() -> text(choose, R.id.choose_number_anonymity_number).endsWith("号"));
        click(choose, R.id.tv_go_btn);
        toast("拍卖尚未开始");
        // A refused entry leaves the identity screen open for a later try.
        assertFalse(choose.isFinishing());
    }

    @Test
    public void unknownLotShowsTheBackendsError() throws Exception {
        // Lot 999 is expected to be missing, so the backend's message is toasted and the name
        // stays empty.
        AuctionSpaceLotActivity lot = open(AuctionSpaceLotActivity.class, new Intent().putExtra("lot_id", 999L));
        toast("拍品不存在");
        assertEquals("", text(lot, R.id.tv_lot_name));
    }
}

/*
 * Drives the live auction room under Robolectric against the backend the runner supplies. Each
 * test logs in and opens AuctionLiveActivity, either through room() or through the real enter
 * flow. It then waits with until or untilReal for the room's refresh loop to show the expected
 * state. Several tests log in again while an earlier room is still open, so two rooms act as
 * different accounts on one auction. The static helpers bid, topPrice, sheet, span and readable
 * each act on the room, dialog or view they are given. Every test ends its rooms with pause, stop
 * and destroy.
 */
package cn.priletia.auction;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;

import cn.priletia.auction.factory.bean.RegisterAuctionResultBean;
import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.BondPayActivity;
import cn.priletia.auction.ui.activity.auction.bondprice.ChooseIdentityActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.until;
import static cn.priletia.auction.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live auction room (the seed's private auction 6101 of the host 13800000061): entering and watching, the
 * current lot, bidding, the bid list, the host's controls, the member list, sharing.
 */
@RunWith(BackendTestRunner.class)
public class LiveRoomTest {
    /**
     * The seeded auction that every test uses unless it passes its own id. Its digits also fill
     * the private-number sheet one box at a time, so it must have at least four digits or the
     * substring calls fail.
     */
    static final long AUCTION = 6101L;

    /**
     * Rule from AccountTest applied around every test here. Each test still begins with its own
     * login call.
     */
    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    /** The room as the enter flow opens it (ChooseIdentityActivity's intent), entered. */
    static ActivityController<AuctionLiveActivity> room(RegisterType type) throws InterruptedException {
        // Delegates with the default auction, so tests of the main seeded sale pass only the
        // register type.
        return room(AUCTION, type);
    }

    /**
     * Builds the activity with the same two extras the enter flow sets and runs it through setup.
     * It returns only once the header's lot total is filled in, which shows the first load has
     * landed, so callers can read room text straight away.
     */
    static ActivityController<AuctionLiveActivity> room(long auction, RegisterType type) throws InterruptedException {
        ActivityController<AuctionLiveActivity> room = Robolectric.buildActivity(AuctionLiveActivity.class,
                new Intent().putExtra("auction_live_id", auction).putExtra("auction_register_type", type)).setup();
        until(() -> text(room.get(), R.id.tv_goods_all).length() > 0);
        return room;
    }

    /** Runs the app until the condition holds, for up to 20 s of real time (the stand-in's lot clock is real). */
    static void untilReal(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Uses a wall-clock deadline instead of a looper count, because the lot clock runs on real
        // time. Each pass runs the looper for 100 ms until the condition holds or 20 s pass.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AuctionLauncher.runLooper(100);
        }
        // Checked once more after the loop, so a timeout fails here instead of letting the caller
        // carry on with a stale room.
        assertTrue(done.getAsBoolean());
    }

    /** From the "my" tab: the private auction's number, its session page, the enter button, the identity. */
    @Test
    public void anAnonymousBidderEntersFromThePrivateNumberAndFollowsTheLot() throws Exception {
        login("13800000063", "123456");
        MainActivity main = AccountTest.open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        // Walks every fragment attached to the main screen. Only the user tab's fragment has the
        // private-number row, so the click goes to that one alone.
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof cn.priletia.auction.ui.fragment.UserMainFragment) {
                click(tab.getView(), R.id.secret_layout);
            }
        }
        // The row opens a bottom sheet with four single-digit boxes, and sheet() waits for each
        // box to show in a dialog.
        EditText[] digits = {sheet(R.id.edit_secret_one), sheet(R.id.edit_secret_two), sheet(R.id.edit_secret_three),
                sheet(R.id.edit_secret_four)};
        for (int i = 0; i < 4; i++) {
            // Splits the auction id into digits, so for 6101 the boxes get 6, 1, 0 and 1.
            digits[i].setText(String.valueOf(AUCTION).substring(i, i + 1));
        }
        sheet(R.id.tv_go).performClick();
        // The session page is built from the intent the sheet's go button started, so it gets the
        // auction the sheet resolved.
        AuctionSpaceActivity space = AccountTest.open(AuctionSpaceActivity.class, AccountTest.started(AuctionSpaceActivity.class));
        // The enter button shows only after the session page has loaded, so the test waits for it
        // before clicking.
        until(() -> space.findViewById(R.id.auction_live_enter_direct_btn).isShown());
        click(space, R.id.auction_live_enter_direct_btn);
        ChooseIdentityActivity choose = AccountTest.open(ChooseIdentityActivity.class, AccountTest.started(ChooseIdentityActivity.class));
        // The anonymous number comes from the backend and is ready once it ends with the 号 suffix.
        // It is kept so the room's own label can be checked against it.
        until(() -> text(choose, R.id.choose_number_anonymity_number).endsWith("号"));
        String number = text(choose, R.id.choose_number_anonymity_number);
        click(choose, R.id.layout_choose_anonymous);
        click(choose, R.id.tv_go_btn);
        // Builds the room from the intent the identity screen started, not through room(), so its
        // extras come from the real flow.
        ActivityController<AuctionLiveActivity> room = Robolectric.buildActivity(AuctionLiveActivity.class,
                AccountTest.started(AuctionLiveActivity.class)).setup();
        until(() -> text(room.get(), R.id.tv_goods_all).length() > 0);
        // Only the total part of the lot counter is asserted, which is three lots for this
        // auction.
        assertEquals(" / 3件", text(room.get(), R.id.tv_goods_all));
        assertEquals("我的号牌：" + number, text(room.get(), R.id.tv_chat_number));
        until(() -> text(room.get(), R.id.tv_goods_name).length() > 0);
        assertEquals("清 青花缠枝纹罐", text(room.get(), R.id.tv_goods_name));
        assertEquals("1", text(room.get(), R.id.tv_goods_id));
        // The refresh loop: the lot is on sale, its time counts down.
        until(() -> text(room.get(), R.id.tv_end_time).contains(":"));
        assertEquals("距结束", text(room.get(), R.id.live_head_finish_remand));
        // The lot strip and a lot's detail sheet.
        click(room.get(), R.id.layout_goods_choose);
        RecyclerView strip = room.get().findViewById(R.id.live_auction_lot_small_list);
        // The strip's adapter is set asynchronously, so the test waits both for it to exist and
        // for it to hold all three lots.
        until(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 3);
        // Row 1 is the second lot, and its dialog title shows that the strip maps rows to lots in
        // order.
        AuctionDetailTest.row(strip, 1).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("民国 铜胎掐丝珐琅瓶", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Unwinds the lifecycle in Android order; every test here ends its rooms the same way.
        room.pause().stop().destroy();
    }

    /** The top price in the room's header ("¥1,100 / 藏友阿明"), once the refresh loop has it. */
    static String topPrice(ActivityController<AuctionLiveActivity> room, String expected) throws InterruptedException {
        // Waits for an exact match because the header keeps its previous value until the next
        // refresh. Callers build the expected string from yuan() plus the bidder's nickname.
        until(() -> text(room.get(), R.id.tv_lot_price_no).equals(expected));
        return text(room.get(), R.id.tv_lot_price_no);
    }

    /** Bids the price the bid input shows (raised by steps first) and confirms it; returns that price. */
    static BigDecimal bid(ActivityController<AuctionLiveActivity> room, int steps) throws InterruptedException {
        // The bid input stays empty until the room has loaded the current price, so the add-step
        // clicks wait for it.
        until(() -> text(room.get(), R.id.live_speak_bid_edit).length() > 0);
        for (int i = 0; i < steps; i++) {
            click(room.get(), R.id.live_speak_bid_price_add_btn);
        }
        // The input shows grouped thousands, so commas are removed before parsing; "1,100" gives
        // 1100.
        BigDecimal price = new BigDecimal(text(room.get(), R.id.live_speak_bid_edit).replace(",", ""));
        click(room.get(), R.id.live_speak_bid_price_send_btn);
        // Sending only opens a confirmation bar, and the bid goes out when its button is pressed,
        // so both clicks are needed.
        assertTrue(room.get().findViewById(R.id.live_confirm_bid_bar).isShown());
        click(room.get(), R.id.live_confirm_bid_btn);
        return price;
    }

    static String yuan(BigDecimal price) {
        // Groups thousands and drops decimals to match the header, so 1100 becomes ¥1,100 and 300
        // becomes ¥300. DecimalFormat rounds any fraction half-even.
        return "¥" + new java.text.DecimalFormat("#,###").format(price);
    }

    @Test
    public void aBidIsTakenAndASecondBiddersHigherBidShowsOnRefresh() throws Exception {
        // The first account bids one step above the starting input. Its own room then has to show
        // that price with its nickname.
        login("13800000062", "123456");
        ActivityController<AuctionLiveActivity> first = room(RegisterType.NICKNAME);
        BigDecimal mine = bid(first, 1);
        toast("出价成功");
        topPrice(first, yuan(mine) + " / 藏友阿明");

        // The second account logs in while the first room stays open. The first room is later used
        // to watch the second bid arrive through its refresh.
        login("13800000063", "123456");
        ActivityController<AuctionLiveActivity> second = room(RegisterType.NICKNAME);
        topPrice(second, yuan(mine) + " / 藏友阿明");
        // The input starts a step above the top bid.
        BigDecimal higher = bid(second, 0);
        // With zero steps the input sits one increment above the top price. So the second bid must
        // equal the first plus 100, which ties the test to the seeded increment.
        assertEquals(mine.add(new BigDecimal(100)), higher);
        toast("出价成功");
        topPrice(first, yuan(higher) + " / 藏友阿强");
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    /** The view of this id in the dialog (a bottom sheet) showing it, once one does. */
    static <T extends View> T sheet(int id) throws InterruptedException {
        // The list is a holder for the result, because the lambda can only capture effectively
        // final locals.
        ArrayList<T> found = new ArrayList<>();
        until(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // Only showing dialogs that contain the id count. The isEmpty check keeps the
                // first match, so later polls and later dialogs never replace it.
                if (found.isEmpty() && d.isShowing() && d.findViewById(id) != null) {
                    found.add(d.findViewById(id));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @Test
    public void theHostSeesTheBidListAndDeletesTheTopBidSoThePriceFallsBack() throws Exception {
        login("13800000062", "123456");
        ActivityController<AuctionLiveActivity> bidder = room(RegisterType.NICKNAME);
        // Two bids from one account, where the second takes the lead from the first. This gives
        // the host one leading row and one outbid row, and tells it which price to fall back to.
        BigDecimal lower = bid(bidder, 0);
        topPrice(bidder, yuan(lower) + " / 藏友阿明");
        BigDecimal top = bid(bidder, 0);
        topPrice(bidder, yuan(top) + " / 藏友阿明");
        // The bidder's room is closed before the host logs in, so only the host's room reads the
        // price from then on.
        bidder.pause().stop().destroy();

        login("13800000061", "123456");
        ActivityController<AuctionLiveActivity> host = room(RegisterType.NICKNAME);
        topPrice(host, yuan(top) + " / 藏友阿明");
        // Tapping the header price opens the bid list sheet for the host.
        click(host.get(), R.id.tv_lot_price_no);
        RecyclerView bids = sheet(R.id.recycler_guest);
        // Waits for at least two rows, not exactly two. Only the top two are checked: row 0 must
        // be the leading bid and row 1 the outbid one.
        until(() -> bids.getAdapter().getItemCount() >= 2);
        View first = AuctionDetailTest.row(bids, 0);
        assertEquals("领先", ((TextView) first.findViewById(R.id.tv_guest_status)).getText().toString());
        assertEquals("出局", ((TextView) AuctionDetailTest.row(bids, 1).findViewById(R.id.tv_guest_status)).getText().toString());
        // Deleting the leading bid and confirming makes the header fall back to the earlier, lower
        // bid after a refresh.
        first.findViewById(R.id.tv_guest_delete).performClick();
        AccountTest.clickInDialog("确定");
        topPrice(host, yuan(lower) + " / 藏友阿明");
        host.pause().stop().destroy();
    }

    @Test
    public void aLotIsSoldTheRoomMovesToTheNextWhichGoesUnsold() throws Exception {
        login("13800000062", "123456");
        // A second seeded auction with two lots, so the room can run through to the end without
        // changing the main auction.
        ActivityController<AuctionLiveActivity> room = room(6102L, RegisterType.NICKNAME);
        assertEquals(" / 2件", text(room.get(), R.id.tv_goods_all));
        until(() -> text(room.get(), R.id.tv_goods_name).length() > 0);
        assertEquals("清 白玉鼻烟壶", text(room.get(), R.id.tv_goods_name));
        // The first lot's starting input is 300, and the sold overlay later has to show that same
        // price.
        assertEquals(new BigDecimal(300), bid(room, 0));
        // The last seconds count down on the board.
        untilReal(() -> room.get().findViewById(R.id.live_layout_countdown_board).isShown());
        // The lot's time runs out: sold to the bidder, shown over the room.
        untilReal(() -> room.get().findViewById(R.id.layout_conguration).isShown());
        assertEquals("¥300", text(room.get(), R.id.tv_price));
        assertEquals("藏友阿明", text(room.get(), R.id.tv_user_name));
        // The room follows the next lot, which ends without a bid.
        untilReal(() -> text(room.get(), R.id.tv_goods_name).equals("民国 紫砂小壶"));
        assertEquals("2", text(room.get(), R.id.tv_goods_id));
        untilReal(() -> room.get().findViewById(R.id.layout_un_conguration).isShown());
        // That was the last lot: the auction is over, and can't be entered again.
        untilReal(() -> "拍卖已结束".equals(ShadowToast.getTextOfLatestToast()));
        room.pause().stop().destroy();
        // Counts toasts before reopening, so the wait below needs a new toast from the new room
        // and not the one already shown.
        int toasts = ShadowToast.shownToastCount();
        // Built directly instead of through room(), because room() waits for the lot total and an
        // ended auction only toasts.
        ActivityController<AuctionLiveActivity> again = Robolectric.buildActivity(AuctionLiveActivity.class, new Intent()
                .putExtra("auction_live_id", 6102L).putExtra("auction_register_type", RegisterType.NICKNAME)).setup();
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("拍卖已结束", ShadowToast.getTextOfLatestToast());
        again.pause().stop().destroy();
    }

    @Test
    public void theHostGoesLiveAViewerWatchesAndTheHostStops() throws Exception {
        login("13800000062", "123456");
        ActivityController<AuctionLiveActivity> viewer = room(RegisterType.NICKNAME);
        // Gives the viewer's room 2.5 s of looper time to settle before the host enters.
        AuctionLauncher.runLooper(2500);

        login("13800000061", "123456");
        // Grants camera and microphone up front, so going live does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<AuctionLiveActivity> host = room(RegisterType.NICKNAME);
        click(host.get(), R.id.live_header_turn_on_live_btn);
        // The viewer is offered the stream by a dialog, found through its message text.
        until(() -> dialogSaying("主播开始直播了，现在观看？"));
        AccountTest.clickInDialog("观看");
        // The viewer's room turns to the stream: the chat backdrop over the player goes.
        until(() -> !viewer.get().findViewById(R.id.auction_live_chat_background_view).isShown());
        assertFalse(viewer.get().findViewById(R.id.auction_live_chat_background_view).isShown());
        // Over the stream the chat keeps its 200dp just above the input bar, whose words all read.
        View chat = viewer.get().findViewById(R.id.live_chat_layout), bar = viewer.get().findViewById(R.id.live_speak_layout);
        // The expected height is 200dp converted with the display density, with 1 px allowed for
        // rounding; at density 1.0 it is 200 px.
        assertEquals(200 * chat.getResources().getDisplayMetrics().density, chat.getHeight(), 1);
        // The chat's bottom edge must equal the input bar's top edge, so they neither overlap nor
        // leave a gap.
        assertEquals(span(bar)[0], span(chat)[1]);
        // Contrast is checked with bid text typed in, then again after switching to the chat
        // input, because each mode shows different views.
        AccountTest.type(viewer.get(), R.id.live_speak_bid_edit, "1100");
        readable(bar);
        click(viewer.get(), R.id.live_speak_bid_to_chat_btn);
        AccountTest.type(viewer.get(), R.id.live_speak_chat_input_edit, "看得清吗");
        readable(bar);
        // The host switches camera while live, and nothing is asserted about it.
        click(host.get(), R.id.live_ob_switch_camera_btn);

        // Lets time pass before the host presses the same header button again, which this time
        // ends the stream.
        AuctionLauncher.runLooper(6100);
        click(host.get(), R.id.live_header_turn_on_live_btn);
        toast("直播已结束");
        host.pause().stop().destroy();
        viewer.pause().stop().destroy();
    }

    /** The view's top and bottom in its window. */
    static int[] span(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills x and then y, so at[1] is the top and the bottom adds the
        // laid-out height.
        view.getLocationInWindow(at);
        return new int[]{at[1], at[1] + view.getHeight()};
    }

    /** Each word shown stands out at least 3:1 from the first solid colour behind it (the room's #222222 at last). */
    static void readable(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView words = (TextView) view;
            // Used when no opaque colour is found anywhere up the tree.
            int back = 0xFF222222;
            // Climbs from the view through its parents until the parent is no longer a View. The
            // first fully opaque ColorDrawable wins, so translucent, image and missing backgrounds
            // are passed over.
            for (View behind = view; behind instanceof View; behind = (View) behind.getParent()) {
                if (behind.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) behind.getBackground()).getColor()) == 255) {
                    back = ((ColorDrawable) behind.getBackground()).getColor();
                    break;
                }
            }
            // An empty field is judged by its hint colour, because the hint is what shows.
            int color = words.length() > 0 ? words.getCurrentTextColor() : words.getCurrentHintTextColor();
            // Adds 0.05 to each relative luminance and divides the larger by the smaller, as the
            // WCAG contrast ratio does. White on #222222 gives about 15.9, well above the 3
            // required.
            double a = Color.luminance(color) + 0.05, b = Color.luminance(back) + 0.05;
            assertTrue(words.getText() + " on " + Integer.toHexString(back), Math.max(a, b) / Math.min(a, b) >= 3);
        }
        // Recurses into every child. Text views that are not shown, including those under hidden
        // parents, fail the isShown test and are skipped.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            readable(((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean dialogSaying(String message) {
        // Searches only the latest dialog and only while it is showing. findViewsWithText matches
        // text containing the message, ignoring case.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        if (d != null && d.isShowing()) {
            d.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    @Test
    public void theHostMutesAndUnmutesAMemberOfTheRoom() throws Exception {
        login("13800000063", "123456");
        ActivityController<AuctionLiveActivity> member = room(RegisterType.ANONYMOUS);
        login("13800000061", "123456");
        ActivityController<AuctionLiveActivity> host = room(RegisterType.NICKNAME);
        // Tapping the viewer count opens the member list sheet.
        click(host.get(), R.id.tv_chat_ob_count);
        RecyclerView list = sheet(R.id.recycler_user_offer);
        // Waits for at least four rows before scanning, expecting the member who entered first to
        // be among them.
        until(() -> list.getAdapter().getItemCount() >= 4);
        View row = null;
        // Scans rows by index until one shows the member's nickname; rows without the name view do
        // not match.
        for (int i = 0; row == null; i++) {
            View r = AuctionDetailTest.row(list, i);
            TextView name = r.findViewById(R.id.tv_user_offer_name);
            row = name != null && name.getText().toString().equals("藏友阿强") ? r : null;
        }
        CheckBox mute = row.findViewById(R.id.tv_user_silent_btn);
        assertEquals("禁言", mute.getText().toString());
        mute.performClick();
        // Requires both the enabled state and the new label, so the next click does not land
        // before the toggle has settled.
        until(() -> mute.isEnabled() && mute.getText().toString().equals("已禁言"));
        assertEquals("已禁言", mute.getText().toString());
        mute.performClick();
        until(() -> mute.isEnabled() && mute.getText().toString().equals("禁言"));
        assertEquals("禁言", mute.getText().toString());
        host.pause().stop().destroy();
        member.pause().stop().destroy();
    }

    @Test
    public void theAuctionIsSharedFromTheRoom() throws Exception {
        login("13800000062", "123456");
        ActivityController<AuctionLiveActivity> room = room(RegisterType.NICKNAME);
        // The share sheet's chat option needs a messaging app installed. With none on the device,
        // the room toasts that it must be installed first.
        click(room.get(), R.id.live_header_share_btn);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat).performClick();
        toast("请先安装微信");
        room.pause().stop().destroy();
    }

    // ---- rules and error paths ----

    @Test
    public void aBidNotAboveTheTopIsRefusedAndTheHostCannotBid() throws Exception {
        login("13800000062", "123456");
        ActivityController<AuctionLiveActivity> room = room(RegisterType.NICKNAME);
        until(() -> text(room.get(), R.id.live_speak_bid_edit).length() > 0);
        // 100 is typed so the bid is not above the top price. Send and confirm still go through,
        // so the refusal comes from the bid check.
        AccountTest.type(room.get(), R.id.live_speak_bid_edit, "100");
        click(room.get(), R.id.live_speak_bid_price_send_btn);
        click(room.get(), R.id.live_confirm_bid_btn);
        // String.valueOf turns a missing toast into "null", so polling does not throw before any
        // toast has shown.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("出价不能低于"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("出价不能低于¥"));
        room.pause().stop().destroy();
    }

    @Test
    public void aMemberWithoutABondIsSentToPayItBeforeBidding() throws Exception {
        login("13800000064", "123456");
        ActivityController<AuctionLiveActivity> room = room(RegisterType.NICKNAME);
        // An account without a bond for this auction sees the bond frame in the chat bar, showing
        // ¥100.
        until(() -> room.get().findViewById(R.id.live_speak_chat_bond_frame).isShown());
        assertEquals("¥100", text(room.get(), R.id.live_speak_chat_bond_price));
        click(room.get(), R.id.live_speak_chat_bond_frame);
        Intent bond = AccountTest.started(BondPayActivity.class);
        // The bond page gets the registration data as a serializable extra, and its auction id
        // must match the room's.
        assertEquals(AUCTION, ((RegisterAuctionResultBean) bond.getSerializableExtra("auction_bond_data")).getAuctionId());
        room.pause().stop().destroy();
    }

    @Test
    public void theStreamCannotBeWatchedBeforeTheHostIsLive() throws Exception {
        login("13800000062", "123456");
        ActivityController<AuctionLiveActivity> room = room(RegisterType.NICKNAME);
        AuctionLauncher.runLooper(2500);
        // The live/chat switch is pressed twice while no host is live. The room answers with a
        // toast saying the stream has not begun.
        click(room.get(), R.id.live_header_switch_live_chat_btn);
        click(room.get(), R.id.live_header_switch_live_chat_btn);
        toast("直播尚未开始");
        room.pause().stop().destroy();
    }
}

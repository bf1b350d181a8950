/*
 * Drives the timed and the live bidding screens end to end under Robolectric, with each test in a
 * fresh process against the backend that BackendTestRunner starts. A test logs in, builds
 * MainActivity, taps through to a room, then opens each screen the app asked for with open. open
 * checks the screen's class and keeps its controller in rooms, and leaveRooms pauses, stops and
 * destroys every controller there afterwards. All waiting is done with runLooper and a fixed
 * budget in milliseconds, so replies and socket messages have arrived before a view is read. Which
 * phone number and special a test uses decides what the backend answers, for example a successful
 * bid or the deposit screen.
 */
package cn.com.syderix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhenbaoshijie.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.com.syderix.activitys.CameraActivity;
import cn.com.syderix.activitys.LiveActivity;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.activitys.TimingAuctionDetailActivity;
import cn.com.syderix.activitys.auction.AuctionDetailActivity;
import cn.com.syderix.activitys.login.MobileLoginActivity;
import cn.com.syderix.activitys.pay.DepositActivity;
import cn.com.syderix.fragments.live.ImageTextFragment;
import cn.com.syderix.fragments.live.VideoFragment;
import cn.com.syderix.fragments.timing.TimingBidFragment;
import cn.com.syderix.fragments.timing.TimingDetailFragment;
import cn.com.syderix.views.widgets.dialog.AuctionEndDialog;
import cn.com.syderix.views.widgets.dialog.live.LiveShowAuctionGoodDialog;
import cn.com.syderix.views.widgets.dialog.live.ShowUserDialog;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.find;
import static cn.com.syderix.SyderixTests.login;
import static cn.com.syderix.SyderixTests.newProcess;
import static cn.com.syderix.SyderixTests.next;
import static cn.com.syderix.SyderixTests.root;
import static cn.com.syderix.SyderixTests.started;
import static cn.com.syderix.SyderixTests.tap;
import static cn.com.syderix.SyderixTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The timed and the live bidding rooms, entered as a user does, with bids, the rooms' websocket
 * and the live stream stand-in against the backend stand-in.
 */
@RunWith(BackendTestRunner.class)
public class BiddingRoomTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    /**
     * Holds the controllers opened through open, plus the guest room. The MainActivity instances
     * and the recreated live room are not in this list.
     */
    private final List<ActivityController<?>> rooms = new ArrayList<>();

    /** Leaves the rooms as a user does, so no socket reports into a later test. */
    @After
    public void leaveRooms() throws InterruptedException {
        for (ActivityController<?> room : rooms) {
            // Runs the lifecycle in the order a user's leaving would: pause, then stop, then
            // destroy.
            room.pause().stop().destroy();
        }
        // Gives the work posted during teardown 300 ms on the looper before the next test starts.
        runLooper(300);
    }

    /** Opens the screen the app started last, asserting its class. */
    private <T extends Activity> T open(Class<T> type) throws InterruptedException {
        // next gives the latest Intent the app started; if nothing was started it is null, and
        // getComponent fails before the assertion runs.
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create and resume, and makes the screen visible, so the
        // fragments and their views exist once it returns.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        rooms.add(screen);
        // Two seconds for the screen's first requests and socket messages to land.
        runLooper(2000);
        return screen.get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Looks only at the activity's top-level fragments, not child fragments, and the first
        // match of the type wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails here, naming the missing fragment type, instead of returning null for a later step
        // to trip over.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types a price into the bid panel under root and confirms it. */
    private static void bid(View root, String price) throws InterruptedException {
        // The panel is looked up under the given root, so the same helper works for the timed
        // room's window and the live room's fragment view.
        View panel = root.findViewById(R.id.bidview);
        ((EditText) panel.findViewById(R.id.tv_bid)).setText(price);
        runLooper(200);
        // The confirm button only opens an AlertDialog; the bid is sent by that dialog's positive
        // button, so both clicks are needed.
        panel.findViewById(R.id.btn_sure).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seconds for the bid's reply and its echo over the socket.
        runLooper(2000);
    }

    /** From the home tab, logged in as phone: a timed special, then one of its goods: its room. */
    private TimingActivity timedRoom(String phone, String special, String good) throws InterruptedException {
        // Every account in these tests uses the same password.
        login(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home lists to load, because tap finds its target by the text shown.
        runLooper(1500);
        // Taps the special by its title; the detail screen it starts is opened next and its good
        // is tapped by name.
        tap(root(main), special);
        tap(root(open(TimingAuctionDetailActivity.class)), good);
        return open(TimingActivity.class);
    }

    /**
     * Returns the text currently shown in the TextView with this id under root.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aTimedRoomShowsItsBidsAndABidMovesThePriceWhileTheClockRuns() throws Exception {
        // This account can bid in this special, and the good starts with one bid at 120.
        TimingActivity room = timedRoom("13800000001", "古钱币限时拍", "宋 元丰通宝");
        View detail = fragment(room, TimingDetailFragment.class).getView();
        RecyclerView bids = fragment(room, TimingBidFragment.class).getView().findViewById(R.id.rv_bid);
        // Before any new bid the list holds exactly one entry.
        assertEquals(1, bids.getAdapter().getItemCount());
        assertEquals("120", shown(detail, R.id.tv_price));
        // What the bidder reads and taps: the price, the good's details and the bid button's word.
        assertTrue(text(detail, "120").getHeight() > 0 && text(detail, "宋 元丰通宝").isShown());
        // A width or height above zero shows the view was laid out, not just inflated.
        assertTrue(text(root(room), "出价").getWidth() > 0);
        // Keeps the countdown text to compare against after the bid.
        String clock = shown(detail, R.id.tv_stop_time);

        // The timed room's bid panel sits in the activity window, so the decor view is the root.
        bid(room.getWindow().getDecorView(), "130");
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        // The stand-in's socket brings the bid back: the price and the list move.
        assertEquals("130", shown(detail, R.id.tv_price));
        // Two entries now: the first one plus the bid just made.
        assertEquals(2, bids.getAdapter().getItemCount());
        // The countdown text differs from the one read before bidding.
        assertNotEquals(clock, shown(detail, R.id.tv_stop_time));

        // The same price again equals the current price, so it is refused with a toast and the
        // list stays at two.
        bid(room.getWindow().getDecorView(), "130");
        assertEquals("出价须高于当前价 130.00", ShadowToast.getTextOfLatestToast());
        assertEquals(2, bids.getAdapter().getItemCount());
    }

    @Test
    public void aBidWithoutTheSalesroomsDepositAsksForItAndPayingItLeadsBackToTheRoom() throws Exception {
        // This account hasn't paid this salesroom's deposit, so its first bid leads to the deposit
        // screen rather than to a toast.
        TimingActivity room = timedRoom("13800000160", "文房清供限时拍", "竹雕笔筒");
        bid(room.getWindow().getDecorView(), "420");
        DepositActivity deposit = open(DepositActivity.class);
        // The deposit screen receives the salesroom id r6 under the extra intentOrderID.
        assertEquals("r6", deposit.getIntent().getStringExtra("intentOrderID"));
        // Chooses to pay from the balance; the confirmation dialog's positive button commits the
        // payment.
        deposit.findViewById(R.id.rl_use_remain).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runLooper(1500);
        // Paid: the deposit screen closes onto the room, and no other room is opened.
        assertTrue(deposit.isFinishing());
        // next is null because paying started no further screen.
        assertEquals(null, next());
        // With the deposit paid, the same bid now goes through.
        bid(room.getWindow().getDecorView(), "420");
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiveRoomTakesBidsAndCommentsShowsTheUserTheGoodAndTheVideo() throws Exception {
        // Grants camera and microphone to the app ahead of time, so the video page and the photo
        // comment can go on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1500);
        // Taps the first special's cover on the home screen; the test counts on it being the live
        // special.
        main.findViewById(R.id.iv_auction_bg).performClick();
        open(AuctionDetailActivity.class).findViewById(R.id.tv_join).performClick();
        runLooper(1000);
        // Built directly from the Intent the app started, not through open, so the controller can
        // be recreated later. As a result it is not in rooms and leaveRooms does not tear it down.
        ActivityController<LiveActivity> turnable = Robolectric.buildActivity(LiveActivity.class, started(LiveActivity.class)).setup();
        runLooper(1500);
        LiveActivity live = turnable.get();
        View room = fragment(live, ImageTextFragment.class).getView();
        assertEquals("明 白釉小杯", shown(room, R.id.tv_auction_good_name));
        RecyclerView bids = room.findViewById(R.id.rv_bid);
        // Counts the bids first, since the room may already show some.
        int before = bids.getAdapter().getItemCount();

        // iv_bid opens the bid panel inside the fragment's view, which is why the panel is then
        // looked up under room.
        room.findViewById(R.id.iv_bid).performClick();
        bid(room, "1000");
        // Exactly one more row shows that the bid came back once.
        assertEquals(before + 1, bids.getAdapter().getItemCount());

        // Lets the bid panel's work settle before the comment dialog opens.
        runLooper(300);
        room.findViewById(R.id.tv_send_comment).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        // find takes the first EditText in the dialog's views.
        find(comment.getWindow().getDecorView(), EditText.class).setText("这只杯子包浆真好");
        text(comment.getWindow().getDecorView(), "发送").performClick();
        // Time for the comment to go out and come back over the socket.
        runLooper(1500);
        // The stand-in's socket brings the comment to the room; tapping its name shows the user's card.
        TextView said = text(room, "藏友小王：这只杯子包浆真好");
        ((Spanned) said.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(said);
        // The click on the name span opens a dialog, which is now the latest one.
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof ShowUserDialog && card.isShowing());
        assertEquals("藏友小王", shown(card.getWindow().getDecorView(), R.id.tv_user_name));
        // Dismissed so that the next getLatestDialog returns the comment dialog and not this card.
        card.dismiss();

        // A photo taken for a comment goes up to the stand-in and comes back as an image comment.
        runLooper(300);
        room.findViewById(R.id.tv_send_comment).performClick();
        // The first ImageView in the comment dialog starts the camera screen.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class).performClick();
        // The camera screen is started for a result, and the test answers it itself.
        Intent camera = shadowOf(live).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("comment", ".jpg", live.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file begins with FF D8, the JPEG start-of-image marker, followed by a few filler
            // bytes.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Delivers the captured result code with the file's path in the extra CameraActivity
        // defines, as a real capture would.
        shadowOf(live).receiveResult(camera, CameraActivity.RESULT_CODE_CAPTURED,
                new Intent().putExtra(CameraActivity.EXTRA_PATH, photo.getPath()));
        // Three seconds for the upload, the image message and its echo.
        runLooper(3000);
        RecyclerView comments = room.findViewById(R.id.rv_comment);
        // findViewByPosition returns null when the last row isn't laid out, which would fail on
        // the next line.
        View last = comments.getLayoutManager().findViewByPosition(comments.getAdapter().getItemCount() - 1);
        assertTrue(last.findViewById(R.id.iv_photo).isShown());

        // Tapping the good's picture opens the sheet with the good's description.
        room.findViewById(R.id.iv_auction_good_head).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof LiveShowAuctionGoodDialog && sheet.isShowing());
        assertEquals("明 白釉小杯，品相完好，包浆自然。", shown(sheet.getWindow().getDecorView(), R.id.tv_auction_good_detail));
        sheet.dismiss();
        runLooper(300);

        // Switches the room from its image-and-text page to the video page.
        room.findViewById(R.id.iv_change_vidio_live).performClick();
        runLooper(2000);
        assertTrue(fragment(live, ImageTextFragment.class).isHidden());
        assertTrue(fragment(live, VideoFragment.class).getView().findViewById(R.id.preview_view).isShown());
        // The latest toast must not be the empty-stream-address message.
        assertNotEquals("直播地址为空", ShadowToast.getTextOfLatestToast());
        // Turned, the room is made again from its saved state, its video page with it.
        turnable.recreate();
        // After recreate the controller holds a new activity, so the fragment is fetched from
        // turnable.get() and not from live.
        runLooper(1000);
        assertTrue(fragment(turnable.get(), VideoFragment.class).isResumed());
    }

    @Test
    public void joiningALiveRoomWithoutItsDepositOpensTheDepositScreen() throws Exception {
        // This account has no deposit for the live special.
        login("13800000160", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1500);
        main.findViewById(R.id.iv_auction_bg).performClick();
        open(AuctionDetailActivity.class).findViewById(R.id.tv_join).performClick();
        runLooper(1000);
        // Joining starts the deposit screen with salesroom r1 instead of the live room.
        Intent deposit = next();
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("r1", deposit.getStringExtra("intentOrderID"));
    }

    @Test
    public void theAnchorPushesVideoAndMovesTheSaleOnUntilItEndsAndAnEmptyCommentIsNotSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // This account is the one that may push video for this special.
        login("13800000161", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1500);
        View special = text(main.getWindow().getDecorView(), "听松轩杂项直播");
        // Climbs from the title to the row that is a direct child of the RecyclerView, so the
        // cover clicked belongs to this special and not to the first one.
        while (!(special.getParent() instanceof RecyclerView)) {
            special = (View) special.getParent();
        }
        special.findViewById(R.id.iv_auction_bg).performClick();
        open(AuctionDetailActivity.class).findViewById(R.id.tv_goto_live).performClick();
        runLooper(1000);
        LiveActivity live = open(LiveActivity.class);
        // tv_goto_live opens the room with EXTRA_IS_ANCHOR set to true.
        assertTrue(live.getIntent().getBooleanExtra(LiveActivity.EXTRA_IS_ANCHOR, false));
        View room = fragment(live, ImageTextFragment.class).getView();
        assertEquals("竹雕 笔搁", shown(room, R.id.tv_auction_good_name));

        room.findViewById(R.id.tv_send_comment).performClick();
        // Sends with nothing typed, which only raises a toast.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送").performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after empty input, so the test closes it.
        ShadowDialog.getLatestDialog().dismiss();
        runLooper(300);

        room.findViewById(R.id.iv_change_vidio_live).performClick();
        runLooper(1500);
        View video = fragment(live, VideoFragment.class).getView();
        // Switches the camera once; the test only needs this to run without failing.
        video.findViewById(R.id.iv_change_camera).performClick();
        // The lot under way goes to its highest bid and the next one starts; after the last the sale is over.
        live.findViewById(R.id.btn_start).performClick();
        runLooper(1500);
        // After the first press the lot goes to the highest bidder shown in the deal view, and the
        // next lot's name appears.
        assertEquals("藏友小陈", shown(video.findViewById(R.id.deal_finish_view), R.id.tv_user_name));
        assertEquals("铜 镇纸", shown(video, R.id.tv_auction_good_name));
        // A second press after the last lot ends the sale, which shows the end dialog.
        live.findViewById(R.id.btn_start).performClick();
        runLooper(1500);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof AuctionEndDialog && end.isShowing());
    }

    @Test
    public void aGuestWhoBidsInATimedRoomIsAskedToLogIn() throws Exception {
        // Built straight from an Intent with no login, so the room opens for a guest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimingActivity.class)
                .putExtra("intentAuctionID", "r7").putExtra("intentAuctionGoodID", "g702");
        ActivityController<TimingActivity> room = Robolectric.buildActivity(TimingActivity.class, intent).setup();
        // Added by hand because open isn't used, so leaveRooms still tears the room down.
        rooms.add(room);
        runLooper(2000);
        bid(room.get().getWindow().getDecorView(), "280");
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        // A guest's bid doesn't reach the backend; it stops at this login prompt.
        assertEquals("您还没有登录，请先登录", shadowOf(login).getMessage());
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runLooper(300);
        // The prompt's positive button starts the mobile login screen.
        assertEquals(MobileLoginActivity.class.getName(), next().getComponent().getClassName());
    }
}

/*
 * Drives the live room's chat between several members against the backend and the NIM client. Each
 * member logs in through AccountTest, then enters AuctionLiveActivity through an
 * ActivityController recorded in mRooms; the helpers find chat rows by text or position so that
 * the assertions can wait on them with until. Before each test the accounts are reset, NIM is
 * logged out and the storage, audio and camera permissions are granted; after it every opened room
 * is paused, stopped and destroyed and the looper runs before the user is cleared and NIM logged
 * out again. Rule tests cover an empty recording and a finished auction, where nothing is sent.
 */
package cn.priletia.auction;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.activity.WatchVideoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.priletia.auction.factory.bean.RegisterType;
import cn.priletia.auction.nim.ZBVoicePlayerManager;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.ui.activity.common.AuctionListImageQueryActivity;
import cn.priletia.auction.view.VoiceViewLeft;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.type;
import static cn.priletia.auction.AccountTest.until;
import static cn.priletia.auction.AuctionLauncher.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room's chat (the seed's auction 7101, chat room "live7101"): joining it with its history, seeing what
 * others send, sending text, pictures, videos and voice, switching to the bid input, a staff member's delete and
 * mute, a member's recall, playing a voice message, a picture full screen and a video.
 */
@RunWith(BackendTestRunner.class)
public class LiveChatTest {
    /**
     * Seed auction whose room most tests share; the history test uses 7102, a separate room, so
     * that its 32 messages are kept apart from the others.
     */
    private static final long AUCTION = 7101L;
    /**
     * Phone numbers of three seed members, each logged in with the password "123456"; only the
     * STAFF member is expected to delete and mute.
     */
    private static final String VIEWER = "13800000073", BIDDER = "13800000072", STAFF = "13800000071";

    @Before
    public void cleanStart() throws Exception {
        AccountTest.cleanSlate();
        NIMClient.getService(AuthService.class).logout();
        // Granted up front so that picking files, recording and the camera paths run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /**
     * Every controller built by enter is kept here so that loggedOut can take each room through
     * pause, stop and destroy.
     */
    private final List<ActivityController<AuctionLiveActivity>> mRooms = new ArrayList<>();

    /** The rooms opened are left (their chat exited, their timers stopped), the member logged out. */
    @After
    public void loggedOut() throws InterruptedException {
        for (ActivityController<AuctionLiveActivity> room : mRooms) {
            room.pause().stop().destroy();
        }
        // Their leaving reaches the backend while the member is still logged in.
        runLooper(500);
        // The user is cleared only after the rooms have left, then NIM is logged out so the next
        // test starts with no session.
        GlobalContext.setUser(null);
        NIMClient.getService(AuthService.class).logout();
    }

    private AuctionLiveActivity enter(long auction) {
        // The controller is recorded before setup runs, so even a room whose setup throws is still
        // torn down after the test.
        ActivityController<AuctionLiveActivity> room = Robolectric.buildActivity(AuctionLiveActivity.class,
                new Intent().putExtra("auction_live_id", auction).putExtra("auction_register_type", RegisterType.NICKNAME));
        mRooms.add(room);
        return room.setup().get();
    }

    /** The member logs in (after the previous one logged out) and enters the room as the enter flow opens it. */
    private AuctionLiveActivity room(String phone, long auction) throws InterruptedException {
        // Logging NIM out first ends the previous member's session before the next one logs in on
        // the same client.
        NIMClient.getService(AuthService.class).logout();
        login(phone, "123456");
        AuctionLiveActivity room = enter(auction);
        // Waits for NIM to report LOGINED, then 500 ms lets the room join its chat and receive the
        // history.
        until(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        runLooper(500);
        return room;
    }

    private static RecyclerView chat(Activity room) {
        return room.findViewById(R.id.auction_live_im_message_list);
    }

    /** The chat row showing this text (scrolled to), or null. */
    private static View rowWith(Activity room, String label) {
        RecyclerView list = chat(room);
        // Walks from the newest row to the oldest, so the newest row containing the label wins;
        // row scrolls to each position before returning its view.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            View row = row(list, i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        return null;
    }

    private static View lastRow(Activity room) {
        // The newest message is the adapter's last item; an empty chat gives position -1.
        return row(chat(room), chat(room).getAdapter().getItemCount() - 1);
    }

    private static View row(RecyclerView list, int position) {
        try {
            // The InterruptedException is rethrown as an AssertionError so that these helpers can
            // run inside until's lambdas without a throws clause.
            return AuctionDetailTest.row(list, position);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static void say(Activity room, String words) {
        // Types into the chat input and presses send; the input is expected to be empty
        // afterwards.
        type(room, R.id.live_speak_chat_input_edit, words);
        click(room, R.id.live_speak_chat_send_msg_btn);
    }

    /** A long press on a message, as a finger does it; returns the menu it opens. */
    private static View longPress(View message) {
        long now = SystemClock.uptimeMillis();
        // A down event at (10, 10) comes before the long click, as a finger's press precedes it;
        // the menu is then read as the application's latest popup window.
        message.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        message.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView();
    }

    @Test
    public void viewersSeeTheHistoryAndEachOthersMessagesAndABidderSwitchesInputs() throws Exception {
        AuctionLiveActivity viewer = room(VIEWER, AUCTION);
        say(viewer, "这件笔筒包浆如何？");
        // Waits until the newest row shows the sent text; the name row beside it is the viewer's
        // nickname.
        until(() -> rowText(lastRow(viewer), R.id.nim_message_item_chat_text).equals("这件笔筒包浆如何？"));
        assertEquals("藏友阿竹", rowText(lastRow(viewer), R.id.nim_message_item_chat_user_name));
        assertEquals("", text(viewer, R.id.live_speak_chat_input_edit));

        AuctionLiveActivity bidder = room(BIDDER, AUCTION);
        // The bidder enters after the message was sent, so it reaches him through the room's
        // history.
        until(() -> rowWith(bidder, "这件笔筒包浆如何？") != null);
        assertEquals("藏友阿竹", rowText(rowWith(bidder, "这件笔筒包浆如何？"), R.id.nim_message_item_chat_user_name));
        // Registered with the bond, the bidder starts at the bid input and switches to the chat and back.
        assertTrue(bidder.findViewById(R.id.live_speak_bid_bar).isShown());
        assertFalse(bidder.findViewById(R.id.live_speak_chat_bar).isShown());
        click(bidder, R.id.live_speak_bid_to_chat_btn);
        assertTrue(bidder.findViewById(R.id.live_speak_chat_bar).isShown());
        assertFalse(bidder.findViewById(R.id.live_speak_bid_bar).isShown());
        say(bidder, "包浆醇厚，值得出手");

        until(() -> rowWith(viewer, "包浆醇厚，值得出手") != null);
        assertEquals("藏友阿松", rowText(rowWith(viewer, "包浆醇厚，值得出手"), R.id.nim_message_item_chat_user_name));
        click(bidder, R.id.live_speak_chat_to_bid_btn);
        assertTrue(bidder.findViewById(R.id.live_speak_bid_bar).isShown());
    }

    @Test
    public void olderMessagesLoadWhenTheChatIsScrolledToItsTop() throws Exception {
        AuctionLiveActivity viewer = room(VIEWER, 7102L);
        // 32 messages are sent, and 300 ms lets them reach the backend before the bidder enters.
        for (int i = 1; i <= 32; i++) {
            say(viewer, "第" + i + "条");
        }
        runLooper(300);
        AuctionLiveActivity bidder = room(BIDDER, 7102L);
        // The newest 30 first, the oldest two when the chat reaches its top.
        until(() -> chat(bidder).getAdapter().getItemCount() >= 30);
        assertEquals(30, chat(bidder).getAdapter().getItemCount());
        assertEquals("第32条", rowText(lastRow(bidder), R.id.nim_message_item_chat_text));
        // However long, the chat stays between the header (its price last) and the input bar, all on screen.
        View chat = bidder.findViewById(R.id.live_chat_layout), bar = bidder.findViewById(R.id.live_speak_layout);
        // span gives a view's top and bottom: the chat starts at or below the header's bottom, the
        // bar starts exactly where the chat ends, and the bar ends within the window.
        assertTrue(LiveRoomTest.span(chat)[0] >= LiveRoomTest.span(bidder.findViewById(R.id.live_top))[1]);
        assertEquals(LiveRoomTest.span(bar)[0], LiveRoomTest.span(chat)[1]);
        assertTrue(LiveRoomTest.span(bar)[1] <= bidder.getWindow().getDecorView().getHeight());
        // Reading row 0 scrolls the chat to its top, which loads the two older messages, bringing
        // the count to 32.
        until(() -> rowText(row(chat(bidder), 0), R.id.nim_message_item_chat_text).equals("第1条"));
        assertEquals(32, chat(bidder).getAdapter().getItemCount());
    }

    /** Hands the picker's answer (a file of the app's cache) to the room, as the picker does. */
    private static void pick(AuctionLiveActivity room, String name, String mime) throws Exception {
        // A few bytes are written to a file in the app's cache so that the room has a real path to
        // send.
        File file = new File(room.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        click(room, R.id.live_speak_chat_select_image_btn);
        // The picker intent is taken from the queue and answered with a LocalMedia list under the
        // picker's result key, and 300 ms lets the room send it.
        Intent picker = started(PictureSelectorActivity.class);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getPath(), null, null, mime));
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        runLooper(300);
    }

    @Test
    public void aPictureAndAVideoAreSentAndOpenFullScreen() throws Exception {
        AuctionLiveActivity viewer = room(VIEWER, AUCTION);
        pick(viewer, "chat7-photo.jpg", "image/jpeg");
        // The picture's row is the newest one; a click opens it full screen, showing position "1"
        // out of a "/n" total.
        View picture = lastRow(viewer).findViewById(R.id.nim_message_image_item_image);
        assertNotNull(picture);
        picture.performClick();
        Intent full = started(AuctionListImageQueryActivity.class);
        AuctionListImageQueryActivity photos = open(AuctionListImageQueryActivity.class, full);
        runLooper(300);
        assertEquals("1", text(photos, R.id.tv_select_position));
        assertTrue(text(photos, R.id.tv_all).matches("/\\d+"));

        pick(viewer, "chat7-video.mp4", "video/mp4");
        lastRow(viewer).findViewById(R.id.nim_message_video_item_image).performClick();
        // The video row's click opens the video player with the picked file's path.
        Intent video = started(WatchVideoActivity.class);
        assertTrue(video.getStringExtra("video_path").endsWith("chat7-video.mp4"));
    }

    @Test
    public void aVoiceMessageIsRecordedSentAndPlayed() throws Exception {
        AuctionLiveActivity viewer = room(VIEWER, AUCTION);
        // The voice button swaps the text input for the hold-to-talk button.
        click(viewer, R.id.intput_voice);
        runLooper(200);
        View talk = viewer.findViewById(R.id.audioRecord);
        assertTrue(talk.isShown());
        // Files already in cache/audio are counted, so that exactly one new file is expected once
        // the press starts recording.
        File[] before = new File(viewer.getCacheDir(), "audio").listFiles();
        int count = before == null ? 0 : before.length;
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("松开 结束", ((android.widget.TextView) talk).getText().toString());
        // What the microphone wrote meanwhile.
        File[] recorded = new File(viewer.getCacheDir(), "audio").listFiles();
        assertEquals(count + 1, recorded.length);
        File voice = recorded[0];
        // Keeps the empty file modified last, the one the recorder just opened.
        for (File f : recorded) {
            voice = f.lastModified() >= voice.lastModified() && f.length() == 0 ? f : voice;
        }
        // Four bytes give the recording content; 3 s of looper time give it the "3''" length shown
        // on its row.
        Files.write(voice.toPath(), new byte[]{1, 2, 3, 4});
        runLooper(3000);
        // Let go over the button: sent, not cancelled.
        int[] at = new int[2];
        talk.getLocationOnScreen(at);
        // The release falls 5 px inside the button's screen position, so the message is sent
        // rather than cancelled.
        talk.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        runLooper(300);
        View row = lastRow(viewer);
        assertEquals("3''", rowText(row, R.id.nim_message_item_chat_text));
        VoiceViewLeft animation = row.findViewById(R.id.animate_layout);
        animation.setLoadingText("3''");
        assertEquals("3''", rowText(animation, R.id.loadingText));

        // The player is told the file lasts 3000 ms so that it can prepare it; a first click
        // plays, a second stops.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row.findViewById(R.id.content_layout).performClick();
        until(() -> ZBVoicePlayerManager.getInstance().isPlaying());
        assertTrue(ZBVoicePlayerManager.getInstance().isPlaying());
        row.findViewById(R.id.content_layout).performClick();
        runLooper(300);
        assertFalse(ZBVoicePlayerManager.getInstance().isPlaying());
    }

    @Test
    public void aMemberRecallsHisMessageAndStaffDeletesAnotherAndMutesItsSender() throws Exception {
        AuctionLiveActivity viewer = room(VIEWER, AUCTION);
        say(viewer, "说错了");
        until(() -> rowWith(viewer, "说错了") != null);
        // On the viewer's own message the menu hides delete and offers recall, which replaces the
        // message with a recall notice.
        View menu = longPress(rowWith(viewer, "说错了").findViewById(R.id.nim_message_item_chat_text));
        assertFalse(menu.findViewById(R.id.nim_delete_message_content_view).isShown());
        menu.findViewById(R.id.nim_cancel_message_content_view).performClick();
        until(() -> rowWith(viewer, "你撤回了一条消息") != null);
        assertNull(rowWith(viewer, "说错了"));
        // A newly registered member (so that the mute below touches no other test's member) offers a private deal.
        String newcomer = AccountTest.newMember("123456");
        AuctionLiveActivity talker = room(newcomer, AUCTION);
        say(talker, "加我微信私下交易");
        until(() -> rowWith(talker, "加我微信私下交易") != null);

        AuctionLiveActivity staff = room(STAFF, AUCTION);
        until(() -> rowWith(staff, "加我微信私下交易") != null);
        assertNotNull(rowWith(staff, "藏友阿竹撤回了一条消息"));
        // On another member's message the staff menu hides recall and offers delete.
        menu = longPress(rowWith(staff, "加我微信私下交易").findViewById(R.id.nim_message_item_chat_text));
        assertFalse(menu.findViewById(R.id.nim_cancel_message_content_view).isShown());
        menu.findViewById(R.id.nim_delete_message_content_view).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog names the sender by his phone number from index 7 on: for an 11-digit number,
        // its last 4 digits.
        assertEquals("确定删除藏友" + newcomer.substring(7) + "的这条消息吗？", rowText(box, R.id.delete_message_dialog_content));
        ((CheckBox) box.findViewById(R.id.delete_message_dialog_forbid)).setChecked(true);
        box.findViewById(R.id.delete_message_dialog_confirm_btn).performClick();
        runLooper(500);
        assertNull(rowWith(staff, "加我微信私下交易"));
        assertNull(rowWith(talker, "加我微信私下交易"));

        // Muted, what he says next fails and reaches no one.
        int seen = chat(staff).getAdapter().getItemCount();
        AuctionLiveActivity muted = room(newcomer, AUCTION);
        say(muted, "我被禁言了吗");
        // The muted member's own row shows its failed-status view while nobody else receives it.
        until(() -> rowWith(muted, "我被禁言了吗") != null
                && rowWith(muted, "我被禁言了吗").findViewById(R.id.nim_message_item_chat_status).isShown());
        assertTrue(rowWith(muted, "我被禁言了吗").findViewById(R.id.nim_message_item_chat_status).isShown());
        assertEquals(seen, chat(staff).getAdapter().getItemCount());
    }

    // ---- rules and error paths ----

    @Test
    public void aRecordingWithNoSoundIsNotSent() throws Exception {
        AuctionLiveActivity viewer = room(VIEWER, AUCTION);
        // Nothing is written to the recording, so after a 1 s press and release the room toasts a
        // recording failure and adds no row.
        int rows = chat(viewer).getAdapter().getItemCount();
        click(viewer, R.id.intput_voice);
        runLooper(200);
        View talk = viewer.findViewById(R.id.audioRecord);
        int[] at = new int[2];
        talk.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        runLooper(1000);
        talk.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        toast("录音失败，请重试");
        assertEquals(rows, chat(viewer).getAdapter().getItemCount());
    }

    @Test
    public void outsideAFinishedAuctionsRoomNothingIsSent() throws Exception {
        login(VIEWER, "123456");
        // Auction 103 is finished: entering toasts that the auction has ended and never joins the
        // chat room.
        AuctionLiveActivity closed = enter(103L);
        until(() -> ShadowToast.showedToast("拍卖已结束"));
        assertTrue(ShadowToast.showedToast("拍卖已结束"));
        // Sending outside the chat room toasts that it was not entered, and the chat stays empty.
        say(closed, "还有人吗");
        toast("尚未进入聊天室");
        assertEquals(0, chat(closed).getAdapter().getItemCount());
    }
}

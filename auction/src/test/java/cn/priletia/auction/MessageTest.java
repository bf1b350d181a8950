/*
 * Covers what follows login outside the auction room: the IM login and push alias, the
 * release-check dialog and handling of 401 answers. It also covers the message centre with its
 * notice list, IM sessions, and the JPush broadcasts. cleanStart resets the app and logs the IM
 * SDK out before each test. loggedOut clears the global user and puts DataFactory back on the
 * property's backend address, because one test points it at its own server. The helpers read
 * screens through view trees, holders and adapter data. await is until plus a final assert, so a
 * timeout fails at the wait that timed out.
 */
package cn.priletia.auction;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.priletia.auction.event.UserAuthenticationEvent;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.nim.session.SessionHelper;
import cn.priletia.auction.receiver.NotificationService;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.message.MessageActivity;
import cn.priletia.auction.ui.activity.message.SystemNoticeActivity;
import cn.priletia.auction.ui.activity.user.login.PhoneLoginActivity;
import cn.priletia.auction.utils.preference.CommonPreference;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import stubs.auction.AuctionBackend;
import stubs.auction.Releases;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.clickInDialog;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AuctionLauncher.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After login: the session start (IM, push alias, customer service), the update check, re-login on
 * 401, the message centre with its notices and IM sessions, and the push handlers.
 */
@RunWith(BackendTestRunner.class)
public class MessageTest {

    /**
     * The action NotificationService gives a notice's tap intent; noticeTapped and the
     * notification test both use it.
     */
    private static final String NOTICE_ACTION = NotificationService.ACTIONS;

    @Before
    public void cleanStart() throws Exception {
        AccountTest.cleanSlate();
        // Logged out explicitly so every NIMClient status check starts from a known state.
        NIMClient.getService(AuthService.class).logout();
    }

    @After
    public void loggedOut() {
        // Clears the user and points DataFactory back at the system-property address, undoing
        // tests that switched to their own server.
        GlobalContext.setUser(null);
        DataFactory.getInstance().setHostAddress(System.getProperty(PrileTiaApplication.BACKEND_PROPERTY));
    }

    /** Lets the app run until done holds; fails when it never does. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        AccountTest.until(done);
        assertTrue(done.getAsBoolean());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen as a tapped notice notification opens it. */
    private static Intent noticeTapped(long id, String title, String link) {
        // Builds the push payload the tapped intent carries. An empty link sends MainActivity on
        // to the message centre, which messageCentre relies on.
        JPushBaseInfoBean notice = new JPushBaseInfoBean();
        notice.setId(id);
        notice.setTitle(title);
        notice.setLinkUrl(link);
        return new Intent(app(), MainActivity.class).setAction(NOTICE_ACTION).putExtra(NotificationService.EXTRAS, notice);
    }

    /** The message centre, reached from a tapped notice without a link. */
    private static MessageActivity messageCentre() throws InterruptedException {
        open(MainActivity.class, noticeTapped(0, "", ""));
        return open(MessageActivity.class, started(MessageActivity.class));
    }

    /** The header's notice row (second row): title, latest notice, unread badge. */
    private static ViewGroup noticeRow(MessageActivity centre) {
        // In the header layout, child 0 is the customer-service row the tests tap, and child 1 is
        // this notice row.
        return (ViewGroup) ((ViewGroup) centre.findViewById(R.id.system_message_layout)).getChildAt(1);
    }

    /**
     * Reads children of a row by index: 1 is the latest notice text and 2 the unread badge.
     */
    private static String rowText(ViewGroup row, int index) {
        return ((TextView) row.getChildAt(index)).getText().toString();
    }

    private static RecyclerView notices(SystemNoticeActivity screen) {
        return screen.findViewById(R.id.system_message_recyclerView);
    }

    private static int noticeCount(SystemNoticeActivity screen) {
        // Counts the adapter's data list, not laid-out rows, so items without a bound view still
        // count.
        return ((BaseQuickAdapter<?, ?>) notices(screen).getAdapter()).getData().size();
    }

    /** The list laid out at full height, so every row has its view. */
    private static RecyclerView laidOut(SystemNoticeActivity screen) {
        RecyclerView list = notices(screen);
        // Width is exactly 1080 px and height spec 0 is UNSPECIFIED with size 0. The list measures
        // to its full content, so layout binds a holder for each row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static List<String> noticeTitles(SystemNoticeActivity screen) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = laidOut(screen);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Holders lacking the title view add nothing, so the result can be shorter than the
            // item count.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.tv_nickname) != null) {
                titles.add(((TextView) holder.itemView.findViewById(R.id.tv_nickname)).getText().toString());
            }
        }
        return titles;
    }

    private static void tapNotice(SystemNoticeActivity screen, int position) {
        // Lays the list out first so the holder at that position exists before it is clicked.
        laidOut(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The rows of the IM session list (one a recent session), empty when it shows none. */
    private static List<View> sessionRows(MessageActivity centre) {
        // Rows are gathered from whatever ScrollView sits inside the messages fragment.
        ViewGroup list = centre.findViewById(R.id.messages_fragment);
        List<View> rows = new ArrayList<>();
        collectRows(list, rows);
        return rows;
    }

    /** The session row of this contact, null when the list has none. */
    private static View sessionRow(MessageActivity centre, String contact) {
        for (View row : sessionRows(centre)) {
            if (showsText(row, contact)) {
                return row;
            }
        }
        return null;
    }

    private static void collectRows(View view, List<View> rows) {
        // A ScrollView's single child holds the rows, so its children are taken as rows without
        // going deeper. Other groups are searched recursively, and any other view adds nothing.
        if (view instanceof android.widget.ScrollView) {
            ViewGroup items = (ViewGroup) ((ViewGroup) view).getChildAt(0);
            for (int i = 0; i < items.getChildCount(); i++) {
                rows.add(items.getChildAt(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static View viewOf(View root, Class<? extends View> type) {
        // Depth-first, checking a view before its children. Returns the first view of the type, or
        // null.
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = viewOf(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View viewWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when nothing matches, so this is only used where the text must be present.
        return found.get(0);
    }

    private static boolean showsText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The server ends the session (as a log out elsewhere does); the app still holds its token. */
    private static void endSessionOnServer() throws InterruptedException {
        // A one-element array lets the anonymous callback set the flag. onError leaves it false,
        // so await fails the test.
        boolean[] ended = new boolean[1];
        // Logs out through the app's own request path, so the server drops the session while the
        // app keeps its token.
        DataFactory.getInstance().logout(new RequestContext<Void>() {
            @Override
            public void onSucc(Void data) {
                ended[0] = true;
            }

            @Override
            public void onError(int errorType, String error, String reason) {
            }
        });
        await(() -> ended[0]);
    }

    private static List<Dialog> updateDialogs() {
        List<Dialog> found = new ArrayList<>();
        // Dialogs are told apart by the update title view. getShownDialogs also keeps dismissed
        // dialogs, so the count only grows across starts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_update_title) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    private static List<JPushMessage> pushResults() {
        List<JPushMessage> results = new ArrayList<>();
        // Each alias or mobile-number result arrives as a JPush broadcast. readResult decodes them
        // in the order they were sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(sent.getAction())) {
                results.add(JPushInterface.readResult(sent));
            }
        }
        return results;
    }

    /** A JPush custom message as the JPush SDK broadcasts it: the notice's JSON in the extra. */
    private static void pushNotice(String message, String json) {
        // Limited to the app's package so only its receivers get it. The main looper is idled so
        // the receiver has run before the caller asserts.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName());
        push.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        push.putExtra(JPushInterface.EXTRA_EXTRA, json);
        app().sendBroadcast(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void inBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        // Reports the app's process as cached, which the push handling in the background test
        // reads as the app not being in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    // ---- jobs ----

    @Test
    public void loginStartsTheSessionWithImAndPushAlias() throws Exception {
        login("13800000001", "123456");
        // Broadcasts are cleared after login, so only those sent when MainActivity starts the
        // session are read. Result 0 is the alias and result 1 the mobile number that follows.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        open(MainActivity.class, null);
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("藏友小王", GlobalContext.getUSER().getNickname());
        // The alias is the phone account; once it is set, JPushMessageCallback sets the mobile number.
        List<JPushMessage> results = pushResults();
        assertEquals("13800000001", results.get(0).getAlias());
        assertEquals(0, results.get(0).getErrorCode());
        assertEquals("13800000001", results.get(1).getMobileNumber());
    }

    @Test
    public void newerReleaseOnTheServerIsOfferedUntilPutOffForADay() throws Exception {
        // Starts a separate server that offers a newer release. The finally block stops it even
        // when an assertion fails.
        AuctionBackend server = Releases.startWithRelease("2.4.0", "拍卖 2.4.0", "发现新版本", "1. 新增消息中心");
        try {
            // Points requests at that server; loggedOut resets the address afterwards.
            DataFactory.getInstance().setHostAddress(server.address());
            login("13800000001", "123456");
            open(MainActivity.class, null);
            await(() -> updateDialogs().size() == 1);
            Dialog update = updateDialogs().get(0);
            assertEquals("拍卖 2.4.0", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
            assertEquals("1. 新增消息中心", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
            // Updating dismisses the dialog and starts the store page for the app's package.
            update.findViewById(R.id.tv_update).performClick();
            assertFalse(update.isShowing());
            assertEquals("market://details?id=cn.priletia.auction", shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getDataString());

            // Offered again at the next start; "later" puts it off for a day.
            open(MainActivity.class, null);
            await(() -> updateDialogs().size() == 2);
            // Putting off the second offer means the third start, on the same day, shows none, so
            // the total stays at two after 1.5 s.
            updateDialogs().get(1).findViewById(R.id.tv_after_remand).performClick();
            open(MainActivity.class, null);
            runLooper(1500);
            assertEquals(2, updateDialogs().size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unauthorisedAnswerEndsTheSessionAndOpensLogin() throws Exception {
        login("13800000001", "123456");
        // The server no longer accepts the token the app still sends, so the next authenticated
        // request is answered 401.
        endSessionOnServer();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The "my" tab's summary is answered 401: the app relaunches its main screen logged out.
        ((TabLayout) main.get().findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        // By the time the relaunch is started, the user, the stored user id (-1) and the IM login
        // are already cleared. Delivering that intent to the running screen then opens phone
        // login.
        Intent relaunch = started(MainActivity.class);
        assertNull(GlobalContext.getUSER());
        assertEquals(-1L, CommonPreference.getInstance().getCurrentUserID());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        main.newIntent(relaunch);
        started(PhoneLoginActivity.class);
    }

    @Test
    public void messageCentreShowsTheLatestNoticeChatEntryAndSessions() throws Exception {
        login("13800000003", "abc12345");
        MessageActivity centre = messageCentre();
        ViewGroup notices = noticeRow(centre);
        // Waits for the account's latest notice by its text, after which the badge reads two
        // unread.
        await(() -> rowText(notices, 1).equals("实名认证未通过"));
        assertEquals("2", rowText(notices, 2));
        // The IM session list below: the recent sessions the IM SDK holds.
        assertEquals(NIMClient.getService(MsgService.class).queryRecentContactsBlock().size(), sessionRows(centre).size());

        ((ViewGroup) centre.findViewById(R.id.system_message_layout)).getChildAt(0).performClick();
        // The customer-service row opens the Meiqia conversation with the account's customised id.
        assertEquals("cs3", started(MQConversationActivity.class).getStringExtra("customizedId"));

        notices.performClick();
        Intent list = started(SystemNoticeActivity.class);
        SystemNoticeActivity screen = open(SystemNoticeActivity.class, list);
        await(() -> noticeCount(screen) == 2);
        screen.finish();
        // Coming back from the notice list, even as a cancelled result, hides the badge. The
        // refresh that follows shows the server also counts them read.
        shadowOf(centre).receiveResult(list, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(notices.getChildAt(2).isShown());
        // Listed notices count as read: a refresh finds none unread.
        centre.onRefresh();
        runLooper(1000);
        assertFalse(notices.getChildAt(2).isShown());
    }

    @Test
    public void noticesPageOnAndOpenTheirLinks() throws Exception {
        login("13800000001", "123456");
        SystemNoticeActivity screen = open(SystemNoticeActivity.class, null);
        // The first page holds 30 notices. Scrolling to the last row loads the next page of 3
        // more, making 33.
        await(() -> noticeCount(screen) == 30);
        assertEquals("开拍提醒", noticeTitles(screen).get(0));
        notices(screen).scrollToPosition(29);
        await(() -> noticeCount(screen) == 33);
        assertEquals(33, noticeCount(screen));

        // Row 0 carries an auction link and opens that auction's session page. Row 2 carries a web
        // link and opens the web screen with it.
        tapNotice(screen, 0);
        assertEquals(102L, started(AuctionSpaceActivity.class).getLongExtra(AuctionSpaceActivity.KEY_AUCTION_ID, 0));
        tapNotice(screen, 2);
        assertEquals("https://app.vendor.example/activity/spring",
                started(BaseWebActivity.class).getStringExtra(BaseWebActivity.WEB_URL));
    }

    @Test
    public void editModeDeletesTheChosenNotices() throws Exception {
        login("13800000002", "123456");
        SystemNoticeActivity screen = open(SystemNoticeActivity.class, null);
        await(() -> noticeCount(screen) == 3);
        // The right title button enters edit mode: it shows delete and changes its own label to
        // select-all.
        click(screen, R.id.tv_title_right);
        assertTrue(screen.findViewById(R.id.tv_delete).isShown());
        assertEquals("全选", text(screen, R.id.tv_title_right));
        tapNotice(screen, 0);
        click(screen, R.id.tv_delete);
        clickInDialog("确认");
        await(() -> noticeCount(screen) == 2);
        assertFalse(screen.findViewById(R.id.tv_delete).isShown());

        // A fresh screen reloads from the server, so the deletion must have been stored there, not
        // only removed from the adapter.
        SystemNoticeActivity again = open(SystemNoticeActivity.class, null);
        await(() -> noticeCount(again) == 2);
        assertEquals("拍卖会审核通过", noticeTitles(again).get(0));
    }

    @Test
    public void imSessionsOpenAreMarkedReadAndDeleted() throws Exception {
        login("13800000001", "123456");
        MainActivity main = open(MainActivity.class, null);
        await(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        // A private chat with the seller (as the lot page's "contact seller" opens it): one message sent.
        SessionHelper.startP2PSession(main, "im2");
        View chat = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) viewOf(chat, EditText.class)).setText("请问这只碗还能议价吗");
        viewWithText(chat, "发送").performClick();
        // Idles the looper so the send completes before the dialog is dismissed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();

        MessageActivity centre = messageCentre();
        // The recent-session list now has a row for that account showing the last message, and
        // tapping it reopens the chat.
        View row = sessionRow(centre, "im2");
        assertTrue(showsText(row, "请问这只碗还能议价吗"));
        row.performClick();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请问这只碗还能议价吗"));
        ShadowDialog.getLatestDialog().dismiss();

        // In edit mode a tap ticks the row's checkbox instead of opening the chat, and marking
        // read clears the choice.
        click(centre, R.id.tv_title_right);
        assertTrue(centre.findViewById(R.id.tv_read).isShown());
        sessionRow(centre, "im2").performClick();
        CheckBox chosen = (CheckBox) viewOf(sessionRow(centre, "im2"), CheckBox.class);
        assertTrue(chosen.isShown() && chosen.isChecked());
        click(centre, R.id.tv_read);
        assertFalse(((CheckBox) viewOf(sessionRow(centre, "im2"), CheckBox.class)).isChecked());

        // Chosen again and deleted after confirming, the row leaves the list.
        sessionRow(centre, "im2").performClick();
        click(centre, R.id.tv_delete);
        clickInDialog("确认");
        assertNull(sessionRow(centre, "im2"));
    }

    // ---- handlers ----

    @Test
    public void backgroundPushBecomesANotificationThatOpensItsScreen() throws Exception {
        login("13800000003", "abc12345");
        // In the background, the push receiver starts NotificationService instead of updating
        // screens. Robolectric only records that start, so the test runs the service from the
        // recorded intent.
        inBackground();
        pushNotice("您的实名认证未通过", "{\"id\":37,\"title\":\"实名认证未通过\",\"linkUrl\":\"\"}");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("实名认证未通过", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的实名认证未通过", shown.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent inside the PendingIntent is what a tap sends. With no link in the
        // notice, MainActivity passes it on to the message centre.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NOTICE_ACTION, tapped.getAction());
        open(MainActivity.class, tapped);
        started(MessageActivity.class);
    }

    @Test
    public void foregroundPushReachesTheOpenMessageScreens() throws Exception {
        // A new account has no notices, so the empty text and zero count before the push are
        // known.
        String number = AccountTest.newMember("pass1234");
        login(number, "pass1234");
        MessageActivity centre = messageCentre();
        ViewGroup notices = noticeRow(centre);
        SystemNoticeActivity list = open(SystemNoticeActivity.class, null);
        runLooper(1000);
        assertEquals("暂无系统通知", rowText(notices, 1));
        assertEquals(0, noticeCount(list));

        pushNotice("您的订单已付款", "{\"id\":90,\"title\":\"订单已付款\",\"content\":\"买家已付款\",\"linkUrl\":\"\"}");
        // In the foreground no service is started, and the message centre and notice list both
        // update at once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("订单已付款", rowText(notices, 1));
        assertEquals("1", rowText(notices, 2));
        assertEquals(1, noticeCount(list));
        assertEquals("订单已付款", noticeTitles(list).get(0));

        // Meiqia's other broadcasts (an agent taking over) change nothing here.
        app().sendBroadcast(new Intent("agent_change_action").setPackage(app().getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(EventBus.getDefault().getStickyEvent(cn.priletia.auction.factory.bean.ZBMessage.class));
    }

    // ---- rules and error paths ----

    @Test
    public void unauthorisedAnswersWithinTwoSecondsRelaunchOnce() throws Exception {
        login("13800000001", "123456");
        open(MainActivity.class, null);
        runLooper(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        int relaunches = 0;
        // Each post is sticky, and all activity starts since the previous post are drained. Only
        // MainActivity starts are counted as relaunches.
        for (long wait : new long[]{0, 1200, 1200, 2200}) {
            Thread.sleep(wait);
            EventBus.getDefault().postSticky(new UserAuthenticationEvent("", 401));
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                relaunches += next.getComponent().getClassName().equals(MainActivity.class.getName()) ? 1 : 0;
            }
        }
        // At 0 s it acts; at 1.2 s and 2.4 s each comes under 2 s after the one before; at 4.6 s it acts again.
        assertEquals(2, relaunches);
    }

    @Test
    public void deletingWithNothingChosenIsRefused() throws Exception {
        login("13800000002", "123456");
        SystemNoticeActivity screen = open(SystemNoticeActivity.class, null);
        await(() -> noticeCount(screen) > 0);
        // Edit mode with nothing chosen: delete on the notice list and mark-read in the message
        // centre each refuse with a toast.
        click(screen, R.id.tv_title_right);
        click(screen, R.id.tv_delete);
        toast("您未选中 任何消息");

        MessageActivity centre = messageCentre();
        click(centre, R.id.tv_title_right);
        click(centre, R.id.tv_read);
        toast("请选择要编辑的消息");
    }

    @Test
    public void noticesRefusedByTheServerLeaveTheListEmpty() throws Exception {
        login("13800000001", "123456");
        // With the server session ended, the notice request fails, the expiry toast shows and the
        // list stays empty.
        endSessionOnServer();
        SystemNoticeActivity screen = open(SystemNoticeActivity.class, null);
        toast("登录已失效，请重新登录");
        assertEquals(0, noticeCount(screen));
    }
}

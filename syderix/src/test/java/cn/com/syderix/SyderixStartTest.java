/*
 * Drives the app's first screens under Robolectric, and each test gets a fresh process through the
 * newProcess rule. Activities are built directly, and runLooper advances the main looper so
 * delayed posts and backend replies land. The application's shadow queues each started intent;
 * next() consumes one per call, so a test reads them in the order the screens were asked to start.
 * Helpers collect the texts under a view, click main tabs and search nested fragment managers, so
 * assertions can check what a user would see or where a tap leads.
 */
package cn.com.syderix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zhenbaoshijie.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.syderix.activitys.GuideActivity;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.auction.AuctionDetailActivity;
import cn.com.syderix.activitys.SplashActivity;
import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.activitys.login.MobileLoginActivity;
import cn.com.syderix.fragments.auction.HistoryFragment;
import cn.com.syderix.fragments.timing.AuctionListFragment;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.widgets.TabPageIndicator;
import ptr.ptrview.HFRecyclerView;
import ptr.ptrview.recyclerview.loadmore.BaseLoadMoreView;
import ptr.ptrview.recyclerview.loadmore.LoadMoreView;
import res.AppResources;
import velrivio.dfer.mipushlib.MiPushReceiver;
import zenvavik.account.AccountManager;
import zenvavik.account.UserInfoStore;
import zenvavik.bean.UserDetailInfo;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.newProcess;
import static cn.com.syderix.SyderixTests.next;
import static cn.com.syderix.SyderixTests.withText;
import static cn.com.syderix.SyderixTests.root;
import static cn.com.syderix.SyderixTests.started;
import static cn.com.syderix.SyderixTests.tap;
import static cn.com.syderix.SyderixTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The syderix app's start, as a user meets it: splash and guide, the four main tabs, the login
 * gate, the home, live and timed tabs from the backend stand-in, session expiry and push.
 */
@RunWith(BackendTestRunner.class)
public class SyderixStartTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    /**
     * Consumes the next queued intent and returns null when nothing was started, so a caller can
     * compare the result with a class name or with null.
     */
    private static String startedClass() {
        Intent next = next();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Depth-first, parent before children; unlike SyderixTests.texts it ignores visibility, so
     * texts on hidden pages or tabs are collected too.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static MainActivity startMain() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the 1500 ms run that
        // follows lets the first loads and their replies arrive before anything is asserted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1500);
        return main;
    }

    /**
     * Tabs are 0-based; after the click, the 1500 ms run gives the selected page time to load its
     * data.
     */
    private static void selectTab(MainActivity main, int index) throws InterruptedException {
        ((TabPageIndicator) main.findViewById(R.id.main_tab_indicator)).getTabAt(index).performClick();
        runLooper(1500);
    }

    /**
     * Searches each fragment and then, recursively, its child manager, returning the first
     * instance of type; null means none was found anywhere in the tree.
     */
    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensLogin() throws Exception {
        // The guide flag is at its fresh default after the rule's reset, so the splash routes to
        // the guide once its delay ends; 1200 ms covers that delay.
        Robolectric.buildActivity(SplashActivity.class).setup();
        runLooper(1200);
        assertEquals(GuideActivity.class.getName(), startedClass());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        // Moves to the third and last page and lets the pager settle; the pager's last child is
        // then taken as that page's view, and a click on it must open login and clear the guide
        // flag.
        pages.setCurrentItem(2);
        runLooper(500);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        assertEquals(MobileLoginActivity.class.getName(), startedClass());
        assertTrue(!AccountManager2.getInstance().shouldShowGuide());
    }

    @Test
    public void laterStartGoesFromSplashToMain() throws Exception {
        // With the guide flag cleared, the splash skips the guide.
        AccountManager2.getInstance().setShowGuide(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 500 ms, yet main has started by 1200 ms in total, so the splash
        // delay lies between the two.
        runLooper(500);
        assertEquals(null, startedClass());
        runLooper(700);
        assertEquals(MainActivity.class.getName(), startedClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchAndTheMeTabSendsALoggedOutUserToLogin() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        selectTab(main, 2);
        assertEquals(2, pager.getCurrentItem());
        // For a logged-out user the fourth tab does not switch pages: the pager stays on 2 and the
        // login screen is started instead.
        selectTab(main, 3);
        assertEquals(2, pager.getCurrentItem());
        Intent login = next();
        assertEquals(MobileLoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is built from the intent that was actually queued, with whatever extras
        // that intent carries.
        Activity screen = Robolectric.buildActivity(MobileLoginActivity.class, login).setup().get();
        assertTrue(screen.findViewById(R.id.login_mobile).isShown());
        assertTrue(screen.findViewById(R.id.login_password).isShown());
        assertTrue(screen.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void homeTabShowsTheStandInsBannerAndLists() throws Exception {
        MainActivity main = startMain();
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        // shown.toString() as the message prints every collected text when the assertion fails.
        assertTrue(shown.toString(), shown.contains("明清瓷器直播专场"));
        assertTrue(shown.toString(), shown.contains("雅集阁"));
        // The limited-time row counts down to the special's close, five hours off.
        String countdown = rowText(main.getWindow().getDecorView(), "古钱币限时拍", R.id.limit_time_special_end_time);
        // The close is five hours away, less the time the test has run, so the countdown reads
        // four hours and some minutes, for example 04:59:58.
        assertTrue(countdown, countdown.startsWith("04:"));
        // A finger on a live special's row opens its detail screen.
        tap(root(main), "明清瓷器直播专场");
        Intent detail = next();
        assertEquals(AuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1", detail.getStringExtra("intentAuctionId"));
        // The one list scrolls down to the boutique grid, whose rows have their size.
        RecyclerView grid = main.findViewById(R.id.rv_boutique_auction_good);
        // Asking for a rectangle on the grid's last row makes the enclosing scroller bring it into
        // view; the 200 ms run completes that layout.
        grid.getChildAt(grid.getChildCount() - 1).requestRectangleOnScreen(new Rect(0, 0, 1, 1), true);
        runLooper(200);
        assertTrue(grid.isShown() && grid.getChildCount() > 1);
        // Positive heights show that rows were measured and laid out, not just bound.
        assertTrue(grid.getChildAt(0).getHeight() > 0 && text(grid, "竹雕笔筒").getHeight() > 0);
    }

    @Test
    public void liveTabListsUpcomingAndPagesOnThroughHistory() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 1);
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("和田玉精品夜场"));

        main.findViewById(R.id.tv_history_auction).performClick();
        runLooper(1500);
        HFRecyclerView history = (HFRecyclerView) fragment(main.getSupportFragmentManager(), HistoryFragment.class).getView();
        int firstPage = history.getAdapter().getItemCount();
        // An overlong scroll reaches the end of the list, which triggers loading the next page;
        // 1500 ms gives the reply time to arrive.
        history.scrollBy(0, 100000);
        runLooper(1500);
        assertTrue(history.getAdapter().getItemCount() > firstPage);
    }

    /** A load that fails before its call returns leaves the footer failed, so a tap tries again. */
    @Test
    public void aLoadMoreThatFailsAtOnceIsTriedAgainOnATap() {
        LoadMoreView more = new LoadMoreView(RuntimeEnvironment.getApplication());
        int[] tries = {0};
        // The listener fails synchronously, inside its own call, which is the case under test.
        more.setOnLoadMoreListener(() -> {
            tries[0]++;
            more.setLoadMoreState(BaseLoadMoreView.LoadMoreState.LOAD_FAIL);
        });
        more.setLoadMoreState(BaseLoadMoreView.LoadMoreState.LOADING);
        more.findViewById(AppResources.id.load_more_text).performClick();
        // Two calls: one from entering LOADING, one from the tap on the failed footer's text.
        assertEquals(2, tries[0]);
    }

    @Test
    public void timedTabListsTheTimedSpecials() throws Exception {
        MainActivity main = startMain();
        selectTab(main, 2);
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("文房清供限时拍"));
        // A finger on the row opens the bidding on its first good.
        tap(main.findViewById(R.id.vp_home_limit_time), "文房清供限时拍");
        // started waits up to 30 runs of 200 ms for the screen and asserts its class; this extra
        // key ends in a capital ID.
        assertEquals("r6", started(TimingActivity.class).getStringExtra("intentAuctionID"));
        // A special that starts in two days and runs two: its time left, not "ended".
        HFRecyclerView timed = (HFRecyclerView) fragment(main.getSupportFragmentManager(), AuctionListFragment.class).getView();
        // Scrolling to the end binds the later rows, so the row searched for below exists in the
        // view tree.
        timed.scrollBy(0, 100000);
        runLooper(500);
        String left = rowText(timed, "木雕摆件限时拍", R.id.tv_stop);
        // The special ends four days out, less the seconds already run, which leaves 3 whole days
        // and some hours.
        assertTrue(left, left.startsWith("3天"));
    }

    /** The text of the given view in the list row under list that shows the name. */
    private static String rowText(View list, String name, int id) {
        // withText also matches hidden views; the climb stops at the nearest ancestor that holds
        // id, which is the name's row, so the name must lie under some ancestor holding id.
        View row = withText(list, name);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anExpiredSessionLeadsToLogin() throws Exception {
        // Puts a user with a token the backend rejects straight into the account manager, skipping
        // the login screen.
        UserDetailInfo user = new UserDetailInfo();
        user.setId("10001");
        user.setToken("expired-token");
        UserInfoStore store = new UserInfoStore();
        store.setUserDetailInfo(user);
        AccountManager.getInstance().setLoginUser(store);

        MainActivity main = startMain();
        selectTab(main, 3);
        Intent login = null;
        // Polls for up to 20 rounds of 200 ms, because the rejection arrives only after a network
        // reply.
        for (int i = 0; i < 20 && login == null; i++) {
            login = next();
            runLooper(200);
        }
        assertEquals(AccountManager.ACTION_LOGIN, login.getAction());
        // The login intent names an action, not a class, so it is resolved through the package
        // manager to check which screen it maps to.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(login, 0);
        assertEquals(MobileLoginActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void aTappedPushNotificationOpensMain() {
        // An empty push message is enough: a tap on any notification must start main.
        new MiPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), new MiPushMessage());
        assertEquals(MainActivity.class.getName(), startedClass());
    }
}

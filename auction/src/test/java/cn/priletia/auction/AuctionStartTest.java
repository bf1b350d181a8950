/*
 * Runs the app's start under Robolectric against the backend the runner starts, one scene per
 * test: the splash's guide pages on a first start and its countdown on a later one, the main
 * shell's three tabs and its double back press, the redirect of a logged-out user to phone login,
 * the home list's banners and paged auctions, and the treasure and "my" tabs. Tests let the main
 * looper and the backend replies progress through AuctionLauncher.runLooper, and read the
 * activities the app asked to open through nextStarted. After each test, replies still pending are
 * dropped through AccountTest so they cannot reach the next test's views.
 */
package cn.priletia.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.priletia.auction.customview.NoScrollViewPager;
import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.factory.network.NetworkManager;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.common.SplashActivity;
import cn.priletia.auction.ui.activity.user.login.PhoneLoginActivity;
import cn.priletia.auction.ui.fragment.MainPageFragment;
import cn.priletia.auction.utils.preference.CommonPreference;
import com.quamelia.core.util.DeviceUtil;

import static cn.priletia.auction.AuctionLauncher.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auction app's start, as a user meets it: splash or guide, the main shell, the login gate,
 * the home tab from the backend stand-in, the treasure and "my" tabs.
 */
@RunWith(BackendTestRunner.class)
public class AuctionStartTest {

    @After
    public void dropPendingReplies() throws Exception {
        AccountTest.dropPendingReplies();
    }

    /**
     * Pops the oldest intent the application recorded as started, or null when none is queued;
     * each call consumes one, so a later call sees the next intent.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setup takes the activity through create, start and resume; the 1.5 s of looper time lets its
     * fragments attach and its first backend requests answer before a test reads views.
     */
    private MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1500);
        return main;
    }

    @Test
    public void firstStartShowsGuideWhoseLastPageEntersMain() throws Exception {
        // No guide flag is set for this version code, so the splash takes the guide branch: banner
        // shown, company content gone, enter button not yet shown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConvenientBanner banner = splash.findViewById(R.id.splash_advert_convenient_banner);
        View enter = splash.findViewById(R.id.splash_enter_main_page_btn);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_show_company_content).getVisibility());
        assertFalse(enter.isShown());

        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        // Four guide pages, so the last one is at position 4 - 1 = 3; the 1.5 s afterwards lets
        // the smooth scroll finish, and only then does the enter button show.
        assertEquals(4, pages.getAdapter().getItemCount());
        pages.smoothScrollToPosition(3);
        runLooper(1500);
        assertTrue(enter.isShown());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(CommonPreference.getInstance().getGuideFlag(DeviceUtil.getVersionCode(splash)));
    }

    @Test
    public void laterStartCountsDownToMain() throws Exception {
        // Setting the guide flag for the running version code before building the splash selects
        // the countdown branch instead of the guide.
        CommonPreference.getInstance().setGuideFlag(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_show_company_content).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_advert_convenient_banner).getVisibility());
        runLooper(1500);
        // After 1.5 s the skip button's text begins with the skip string, the countdown being
        // written after it.
        assertTrue(((TextView) splash.findViewById(R.id.splash_skip_btn)).getText().toString()
                .startsWith(splash.getString(R.string.splash_skip_text)));
        // A further 3 s, 4.5 s in all, is enough for the countdown to end and for MainActivity to
        // be started.
        runLooper(3000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() throws Exception {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.bot_tab_layout);
        NoScrollViewPager pager = main.findViewById(R.id.main_view_pager);
        // Each tab selects the pager page of the same index; the pager is not swiped, only
        // switched by the tabs.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());

        // The first back press only arms the exit and leaves the activity running; a second one
        // right after finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnceThenWaitingKeepsTheApp() throws Exception {
        MainActivity main = startMain();
        main.onBackPressed();
        // 2.5 s is longer than the window in which a second press counts, so the later press arms
        // the exit again instead of leaving.
        runLooper(2500);
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void loggedOutUserIsSentToPhoneLogin() throws Exception {
        startMain();
        // With nobody logged in, the first activity main asks to open is PhoneLoginActivity; the
        // test builds it from that very intent.
        Intent login = nextStarted();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PhoneLoginActivity.class, login).setup().get();
        assertTrue(screen.findViewById(R.id.edit_phone).isShown());
        assertTrue(screen.findViewById(R.id.edit_password).isShown());
        assertTrue(screen.findViewById(R.id.login_button).isShown());
    }

    /** The home list's adapter, once it holds at least this many auctions (or after 6 s). */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<HomeAuctionItemBean, ?> homeAuctions(RecyclerView list, int count) throws Exception {
        // Polls at most 30 rounds of 200 ms, 6 s, and stops as soon as the adapter holds count
        // items; the adapter is returned even if the count is never reached, so callers assert the
        // size themselves.
        BaseQuickAdapter<HomeAuctionItemBean, ?> adapter = (BaseQuickAdapter<HomeAuctionItemBean, ?>) list.getAdapter();
        for (int i = 0; i < 30 && adapter.getData().size() < count; i++) {
            runLooper(200);
        }
        return adapter;
    }

    @Test
    public void homeTabShowsBannersAndAuctionsFromTheBackendAndPagesOn() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        BaseQuickAdapter<HomeAuctionItemBean, ?> adapter = homeAuctions(list, 3);
        List<String> names = new ArrayList<>();
        for (HomeAuctionItemBean item : adapter.getData()) {
            names.add(item.getName());
        }
        // The seed's two public current auctions, then the first page (3) of finished ones.
        assertEquals(5, names.size());
        assertTrue(names.contains("明清瓷器专场"));
        // The banner view is looked up again until it exists, since it is only added once the
        // banner reply has arrived.
        AccountTest.until(() -> main.findViewById(R.id.main_page_banner) != null);
        ConvenientBanner banner = main.findViewById(R.id.main_page_banner);
        assertNotNull(banner);
        // One indicator dot a banner page: the three home banners of the seed.
        assertEquals(3, ((android.view.ViewGroup) banner.getChildAt(1)).getChildCount());

        // Scrolling to the last item asks for the next page of finished auctions; waiting up to 6
        // s for a sixth item, the test expects that page to add exactly one: 5 + 1 = 6.
        list.scrollToPosition(adapter.getItemCount() - 1);
        for (int i = 0; i < 30 && adapter.getData().size() < 6; i++) {
            runLooper(200);
        }
        assertEquals(6, adapter.getData().size());
    }

    @Test
    public void aSessionCardOpensItsSessionAfterTheListIsScrolledAndReloaded() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        BaseQuickAdapter<HomeAuctionItemBean, ?> adapter = homeAuctions(list, 5);
        // Down past the first finished session and back to the top, the list reloaded as a pull does, then down
        // to the second current session, whose card now reuses the finished one's row.
        for (int i = 0; i < 26; i++) {
            // Twelve steps of 150 px go 1800 px down, then fourteen steps of -150 px go 2100 px
            // up, which brings the list back to its top.
            list.scrollBy(0, i < 12 ? 150 : -150);
            runLooper(100);
        }
        // Each MainPageFragment is refreshed directly, as a pull to refresh would, and 1.5 s lets
        // the reload's replies arrive.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MainPageFragment) {
                ((MainPageFragment) page).onRefresh();
            }
        }
        runLooper(1500);
        // Four steps of 150 px, 600 px down, bring the second current session's card into a reused
        // row.
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, 150);
            runLooper(100);
        }
        // Drains every queued intent so that the read after the tap sees only what the tap opened.
        while (nextStarted() != null) {
        }
        // A tap on that card, on its name, opens its session.
        SellerTest.tap(main, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title));
        runLooper(200);
        Intent opened = nextStarted();
        // A missing intent is compared as null, so the test fails on the assertion instead of a
        // NullPointerException.
        assertEquals(AuctionSpaceActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        assertEquals(adapter.getData().get(1).getId(), opened.getLongExtra("auction_id", 0));
    }

    @Test
    public void treasureTabLoadsItsPageAndMyTabStaysLoggedOut() throws Exception {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(1).select();
        runLooper(500);
        WebView web = main.findViewById(R.id.treasure_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the message so that a failure shows what was loaded.
        assertTrue(url, url.startsWith(NetworkManager.getTreasureAddress() + "?zb_token="));

        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        runLooper(500);
        assertEquals("", ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());
        // Discards one queued intent, the login redirect raised when main started, so that the
        // check below sees only what the click opened.
        nextStarted();
        main.findViewById(R.id.user_pay_wait_tv).performClick();
        runLooper(100);
        // Logged out, a click on the pay-wait entry opens no activity.
        assertNull(nextStarted());
    }
}

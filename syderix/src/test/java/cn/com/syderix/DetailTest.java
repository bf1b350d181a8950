/*
 * Exercises the auction and good detail screens, the timed special, another user's shop and both
 * photo viewers with Robolectric, each test starting in a new process through the rule. Most tests
 * log in, build the main screen and pump the main looper with runLooper so the test backend's
 * answers reach the views before anything is clicked or read. Each screen that a click leads to is
 * obtained with open and checked with text lookups on its root view. Several tests read lot rows
 * straight from the list's layout manager, so they rely on those rows having been laid out during
 * setup.
 */
package cn.com.syderix;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zhenbaoshijie.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import android.support.v4.view.ViewPager;

import cn.com.syderix.activitys.LiveActivity;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.ShowPhotosActivity;
import cn.com.syderix.activitys.ShowPhotosAnimActivity;
import cn.com.syderix.views.adapters.BaseRecyclerAdapter;
import cn.com.syderix.views.widgets.PhotoImageView;
import zenvavik.bean.AuctionGoodInfo;
import cn.com.syderix.views.widgets.zoomview.PictureBean;
import android.support.v4.app.Fragment;
import cn.com.syderix.activitys.TimingActivity;
import cn.com.syderix.activitys.TimingAuctionDetailActivity;
import cn.com.syderix.activitys.auction.AuctionGoodDetailActivity;
import cn.com.syderix.activitys.pay.DepositActivity;
import cn.com.syderix.activitys.auction.AuctionDetailActivity;
import cn.com.syderix.activitys.shop.OthersShopActivity;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.login;
import static cn.com.syderix.SyderixTests.newProcess;
import static cn.com.syderix.SyderixTests.next;
import static cn.com.syderix.SyderixTests.open;
import static cn.com.syderix.SyderixTests.root;
import static cn.com.syderix.SyderixTests.tap;
import static cn.com.syderix.SyderixTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auction and good detail, the timed special, another user's shop and the photo viewer, reached
 * from the app's start as a user does, against the backend stand-in.
 */
@RunWith(BackendTestRunner.class)
public class DetailTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    /**
     * Logs in first, then builds the main screen through setup (create, start and resume) and runs
     * the looper for 1500 ms, so callers can click home views whose content came from the backend.
     */
    private static MainActivity loggedInMain() throws InterruptedException {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runLooper(1500);
        return main;
    }

    /** The praise count and like state the lot at position shows. */
    private static String praiseOf(AuctionDetailActivity detail, int position) {
        // findViewByPosition answers null for a row that is not laid out, so position must be a
        // row on screen; otherwise the next line throws a NullPointerException.
        View lot = ((RecyclerView) detail.findViewById(R.id.rv_auction_good)).getLayoutManager().findViewByPosition(position);
        return ((TextView) lot.findViewById(R.id.tv_praise_count)).getText().toString();
    }

    @Test
    public void anAuctionSpecialShowsItsLotsAndPraisesCollectsSharesAndOpensItsShop() throws Exception {
        MainActivity main = loggedInMain();
        main.findViewById(R.id.iv_auction_bg).performClick();
        AuctionDetailActivity detail = open(AuctionDetailActivity.class);
        text(root(detail), "明清瓷器直播专场");
        text(root(detail), "明 白釉小杯");
        // The text is read before the click so the assertion below can prove that it changed, in
        // whichever direction.
        String before = praiseOf(detail, 1);
        ((RecyclerView) detail.findViewById(R.id.rv_auction_good)).getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.iv_praise).performClick();
        runLooper(1000);
        // The failure message carries both texts, for example "12 -> 13".
        assertTrue(before + " -> " + praiseOf(detail, 1), !before.equals(praiseOf(detail, 1)));
        RecyclerView lots = detail.findViewById(R.id.rv_auction_good);
        View lot = lots.getLayoutManager().findViewByPosition(1);
        // The avatars, built again for the praise, keep one gap between them.
        assertEquals(1, ((RecyclerView) lot.findViewById(R.id.rv_head)).getItemDecorationCount());
        // The stand-in keeps the praise and that the special is no longer collected.
        detail.findViewById(R.id.iv_collect).performClick();
        runLooper(1000);
        // A second screen built from the same intent loads the special afresh, so matching praise
        // text shows the change was kept rather than only drawn locally.
        AuctionDetailActivity again = Robolectric.buildActivity(AuctionDetailActivity.class, detail.getIntent()).setup().get();
        runLooper(1500);
        assertEquals(praiseOf(detail, 1), praiseOf(again, 1));
        // That lot's row, bound again to a lot without photos, lays out with none of the old ones.
        ((BaseRecyclerAdapter.BaseViewHolder) lots.getChildViewHolder(lot)).bind(new AuctionGoodInfo());
        ViewPager photos = lot.findViewById(R.id.vp_auction_good_cycle_image);
        // Measuring with spec 0 makes the pager lay out its pages for the new binding; a count of
        // 0 proves no page was kept from the old lot.
        photos.measure(0, 0);
        assertEquals(0, photos.getChildCount());
        // The collect icon is checked on the rebuilt screen, whose state came from the backend
        // after the earlier click.
        assertEquals(R.mipmap.icon_common_nav_collect,
                shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_collect_s)).getDrawable()).getCreatedFromResId());
        // A second click on the rebuilt screen, after which the looper runs so its request
        // completes before sharing.
        again.findViewById(R.id.iv_collect).performClick();
        runLooper(1000);

        again.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The shop link is found by its text on the screen under the share dialog and opens the
        // seller's shop.
        text(root(again), "进店看看").performClick();
        open(OthersShopActivity.class);
    }

    @Test
    public void aLiveGoodShowsItsPhotosAndTheOtherLotsAndLetsAPaidUpBuyerJoin() throws Exception {
        loggedInMain().findViewById(R.id.iv_auction_bg).performClick();
        AuctionDetailActivity special = open(AuctionDetailActivity.class);
        // Position 1 is the same lot that the first test praises; its first photo page opens the
        // good's own screen.
        View lot = ((RecyclerView) special.findViewById(R.id.rv_auction_good)).getLayoutManager().findViewByPosition(1);
        ((ViewPager) lot.findViewById(R.id.vp_auction_good_cycle_image)).getChildAt(0).performClick();
        AuctionGoodDetailActivity good = open(AuctionGoodDetailActivity.class);
        text(root(good), "明 白釉小杯");
        // The two other lots of the special are listed under the good.
        assertEquals(2, ((RecyclerView) good.findViewById(R.id.rv_others_goods)).getAdapter().getItemCount());
        // The buyer has paid the special's deposit: joining enters the live room.
        assertTrue(good.findViewById(R.id.tv_join).isShown());
        good.findViewById(R.id.tv_join).performClick();
        runLooper(1000);
        // Only the started intent's class is checked; the live screen itself is never built.
        assertEquals(LiveActivity.class.getName(), next().getComponent().getClassName());
        good.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ViewPager pages = good.findViewById(R.id.vp_auction_good_image);
        pages.getChildAt(0).performClick();
        ShowPhotosActivity photos = open(ShowPhotosActivity.class);
        // The counter reads "current/total": page one of two photos.
        text(root(photos), "1/2");
        ((ViewPager) photos.findViewById(R.id.show_photos_ivp)).setCurrentItem(1);
        // Moving the pager to index 1 updates the counter to the second of two.
        text(root(photos), "2/2");
        photos.findViewById(R.id.title_left_iv).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void aTimedSpecialWithoutThePaidDepositLeadsToTheDepositScreen() throws Exception {
        tap(root(loggedInMain()), "文房清供限时拍");
        TimingAuctionDetailActivity special = open(TimingAuctionDetailActivity.class);
        text(root(special), "端砚");
        special.findViewById(R.id.tv_deposit).performClick();
        Intent deposit = next();
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        // The deposit screen gets the special's id under the intentOrderID extra.
        assertEquals("r6", deposit.getStringExtra("intentOrderID"));
        tap(root(special), "竹雕笔筒");
        // A good of a timed special opens TimingActivity.
        assertEquals(TimingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anotherUsersShopListsItsSpecialsAndGoods() throws Exception {
        tap(root(loggedInMain()), "古钱币限时拍");
        TimingAuctionDetailActivity special = open(TimingAuctionDetailActivity.class);
        // No deposit is asked for this special: no deposit button.
        assertTrue(!special.findViewById(R.id.tv_deposit).isShown());
        text(root(special), "进店看看").performClick();
        OthersShopActivity shop = open(OthersShopActivity.class);
        text(root(shop), "博古斋");
        // The follower line is the formatted string resource with 356 filled in, so it matches
        // whatever the resource's wording is.
        text(root(shop), shop.getString(R.string.my_followers, 356));
        text(root(shop), "古钱币限时拍");
        shop.findViewById(R.id.tv_auction_good).performClick();
        runLooper(500);
        // The goods tab moves the shop's pager to page index 1 once the looper has run 500 ms.
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.vp_others_shop)).getCurrentItem());
        text(root(shop), "宋 元丰通宝");
    }

    @Test
    public void aSpecialTheStandInDoesNotKnowShowsTheFailureAndNoIdClosesTheScreen() throws Exception {
        // An id the backend does not know, so loading fails.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailActivity.class)
                .putExtra(AuctionDetailActivity.intentAuctionIdKey, "r404");
        AuctionDetailActivity detail = Robolectric.buildActivity(AuctionDetailActivity.class, unknown).setup().get();
        runLooper(1500);
        // The failure toast repeats the backend's message, which ends with the unknown id.
        assertEquals("专场不存在: r404", ShadowToast.getTextOfLatestToast());
        // Built with no extras at all, the timed special screen finishes during setup.
        assertTrue(Robolectric.buildActivity(TimingAuctionDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aGuestWhoCollectsOrPraisesIsAskedToLogIn() throws Exception {
        // The main screen is built without a login, so every later action is made as a guest.
        Robolectric.buildActivity(MainActivity.class).setup();
        runLooper(1500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailActivity.class)
                .putExtra(AuctionDetailActivity.intentAuctionIdKey, "r1");
        AuctionDetailActivity detail = Robolectric.buildActivity(AuctionDetailActivity.class, intent).setup().get();
        runLooper(1500);
        detail.findViewById(R.id.iv_collect).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // The dialog is dismissed and the looper run, so the next dialog can be told apart from
        // this one.
        login.dismiss();
        runLooper(300);
        String before = praiseOf(detail, 0);
        ((RecyclerView) detail.findViewById(R.id.rv_auction_good)).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.iv_praise).performClick();
        // The praise asks for a login with a dialog of its own, not the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
        // No praise was sent: the count text is unchanged.
        assertEquals(before, praiseOf(detail, 0));
    }

    @Test
    public void theAnimatedViewerPagesZoomablePhotosAndATapClosesIt() throws Exception {
        ArrayList<PictureBean> pictures = new ArrayList<>();
        for (String url : new String[] {"http://localhost/a.jpg", "http://localhost/b.jpg"}) {
            PictureBean picture = new PictureBean();
            picture.setUrl(url);
            pictures.add(picture);
        }
        // Starts the viewer on the second of the two pictures.
        ShowPhotosAnimActivity.startAtIndex(Robolectric.buildActivity(MainActivity.class).setup().get(), pictures, 1);
        ShowPhotosAnimActivity viewer = open(ShowPhotosAnimActivity.class);
        ViewPager pages = viewer.findViewById(R.id.show_photos_ivp);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(2, pages.getAdapter().getCount());
        // instantiateItem for position 1 answers the page's fragment; its view is the zoomable
        // photo.
        View photo = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        assertTrue(photo instanceof PhotoImageView);
        // A single tap on the photo closes the viewer.
        long t = android.os.SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make one tap.
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 50, 50, 0));
        // The wait lets tap handling that is posted for later run before finishing is checked.
        runLooper(1000);
        assertTrue(viewer.isFinishing());
    }
}

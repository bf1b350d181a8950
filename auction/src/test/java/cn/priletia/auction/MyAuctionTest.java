/*
 * Robolectric tests that drive a seller's live-house screens against the backend started by
 * BackendTestRunner. The cleanSlate rule wraps each test, then the seller login in @Before runs,
 * and each test reaches MyLiveHouseActivity through the seller centre. The tests move between
 * screens by clicking views, polling with until, and taking the Intent each click started to build
 * the next activity. Results are handed back by hand with shadowOf(...).receiveResult, so the
 * caller must pass the same Intent it opened the child with. The helpers names and row locate
 * session rows by the name held in the adapter's HomeAuctionItemBean data, and pickStart drives
 * the start-time picker dialog.
 */
package cn.priletia.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.priletia.auction.factory.bean.HomeAuctionItemBean;
import cn.priletia.auction.ui.activity.auction.live.AuctionLiveActivity;
import cn.priletia.auction.ui.activity.auction.livehouse.AddAuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.livehouse.AuctionPreviewActivity;
import cn.priletia.auction.ui.activity.auction.livehouse.AuctionWareActivity;
import cn.priletia.auction.ui.activity.auction.livehouse.MyLiveHouseActivity;
import cn.priletia.auction.ui.activity.auction.livehouse.PublishAuctionActivity;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewActivity;
import cn.priletia.auction.ui.fragment.HistoryFragment;
import cn.priletia.auction.ui.fragment.OffShelfFragment;
import cn.priletia.auction.ui.fragment.OnShelfFragment;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.clickInDialog;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.type;
import static cn.priletia.auction.AccountTest.until;
import static cn.priletia.auction.AuctionLauncher.runLooper;
import static cn.priletia.auction.WarehouseTest.list;
import static cn.priletia.auction.WarehouseTest.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second seed seller's auction sessions: on shelf, drafts, history; creating, publishing and previewing one. */
@RunWith(BackendTestRunner.class)
public class MyAuctionTest {

    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    @Before
    public void seller() throws Exception {
        // Logs in as the seller whose seeded sessions are asserted by name below; a test that
        // needs another account logs in again itself.
        login("13800000110", "123456");
    }

    /**
     * Taps the "my live" entry in the seller centre, takes the Intent that tap started, and builds
     * the activity from it.
     */
    private static MyLiveHouseActivity myAuctions() throws Exception {
        click(SellerTest.sellerCentre(), R.id.layout_my_live);
        return open(MyLiveHouseActivity.class, started(MyLiveHouseActivity.class));
    }

    /**
     * Reads names from the adapter's data rather than from laid-out views, so rows that are
     * scrolled off screen still count. Each row is cast to HomeAuctionItemBean, so a list bound to
     * any other bean throws ClassCastException here.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((HomeAuctionItemBean) row).getName());
        }
        return names;
    }

    /**
     * indexOf returns the first match, so with duplicate names the topmost row is used. The scroll
     * and the 100 ms looper run let the RecyclerView bind a holder at that position; without them
     * findViewHolderForAdapterPosition can return null for an off-screen row.
     */
    private static View row(RecyclerView list, String name) throws Exception {
        int at = names(list).indexOf(name);
        assertTrue("no row " + name, at >= 0);
        list.scrollToPosition(at);
        runLooper(100);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Opens the start time picker and confirms it, moved on by this many years. */
    private static void pickStart(PublishAuctionActivity publish, int years) throws Exception {
        click(publish, R.id.tv_begin_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        collect(picker, wheels);
        NumberPicker year = (NumberPicker) wheels.get(0);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + years);
        clickInDialog("确定");
    }

    /**
     * Pre-order depth-first walk. NumberPicker is itself a ViewGroup, so it is tested first;
     * otherwise the walk would descend into its inner views and miss the picker.
     */
    private static void collect(View view, List<View> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void sessionIsCreatedPublishedAppliesForTheHomePageAndIsStopped() throws Exception {
        MyLiveHouseActivity live = myAuctions();
        // The title bar's right button starts the add-session screen; adding is kept so that
        // screen's result can be delivered back to live later.
        click(live, R.id.tv_title_right);
        Intent adding = started(AddAuctionSpaceActivity.class);
        AddAuctionSpaceActivity add = open(AddAuctionSpaceActivity.class, adding);
        // The empty form comes from the stand-in first (it drops the cover placeholder).
        until(() -> add.findViewById(R.id.iv_default).getVisibility() == View.GONE);
        // Submitting with no cover selected should only show the cover toast and stay on the form.
        click(add, R.id.tv_title_right);
        toast("请选择拍场封面");
        // The cover cell opens the image picker, and WarehouseTest.picked feeds the chosen file
        // back to the form.
        click(add.findViewById(R.id.layout_action_image), R.id.layout_parent);
        picked(add, "cover.jpg");
        type(add, R.id.edit_name, "青花瓷 新春专场");
        type(add, R.id.edit_des, "明清青花精品");
        // With a cover, name and description but no lots, the second check should fire.
        click(add, R.id.tv_title_right);
        toast("请添加拍场拍品");

        RecyclerView lots = add.findViewById(R.id.recycler_lot);
        // With no lots chosen, the list holds a single child, the cell that adds lots.
        until(() -> lots.getChildCount() == 1);
        click(lots.getChildAt(0), R.id.layout_parent);
        Intent choosing = started(AuctionWareActivity.class);
        AuctionWareActivity ware = open(AuctionWareActivity.class, choosing);
        RecyclerView free = ware.findViewById(R.id.recycler_lot);
        until(() -> WarehouseTest.names(free).contains("明 青花缠枝纹盘"));
        // Two warehouse lots are selected before commit. row scrolls each one into view first, so
        // the second tap works even when that lot is off screen.
        click(WarehouseTest.row(free, "明 青花缠枝纹盘"), R.id.layout_parent);
        click(WarehouseTest.row(free, "清 白玉观音"), R.id.layout_parent);
        click(ware, R.id.tv_btn_commit);
        // Hands AuctionWareActivity's result to the form using the same Intent it was started
        // with, as the result is not delivered automatically.
        shadowOf(add).receiveResult(choosing, Activity.RESULT_OK, shadowOf(ware).getResultIntent());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) lots.getAdapter()).getData().size());
        // Lots chosen already are not offered again.
        until(() -> lots.getChildCount() == 3);
        click(lots.getChildAt(2), R.id.layout_parent);
        AuctionWareActivity more = open(AuctionWareActivity.class, started(AuctionWareActivity.class));
        RecyclerView rest = more.findViewById(R.id.recycler_lot);
        until(() -> WarehouseTest.names(rest).contains("清 粉彩杯"));
        assertFalse(WarehouseTest.names(rest).contains("清 白玉观音"));

        // The cover goes up through the OSS SDK to the stand-in's bucket before the times are set.
        click(add, R.id.tv_title_right);
        // Submitting the form waits for the cover upload and then takes the started
        // PublishAuctionActivity Intent, which is needed later to return its result.
        Intent publishing = WarehouseTest.uploadedThenStarted(PublishAuctionActivity.class);
        PublishAuctionActivity publish = open(PublishAuctionActivity.class, publishing);
        click(publish, R.id.tv_title_right);
        toast("请选择开拍时间");
        // Confirming the picker unchanged gives a start time that is not after now, so the publish
        // screen should refuse it.
        pickStart(publish, 0);
        click(publish, R.id.tv_title_right);
        toast("起拍时间必须大于当前时间");
        // One year ahead passes the time check; with the bond typed, the next submit should finish
        // the screen with RESULT_OK.
        pickStart(publish, 1);
        type(publish, R.id.edit_bond_price, "200");
        click(publish, R.id.tv_title_right);
        until(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // The results are chained back by hand: publish to the form, which then finishes, then the
        // form to the live house, which reloads its shelf.
        shadowOf(add).receiveResult(publishing, Activity.RESULT_OK, null);
        assertTrue(add.isFinishing());
        shadowOf(live).receiveResult(adding, Activity.RESULT_OK, null);
        RecyclerView onShelf = list(live, OnShelfFragment.class, R.id.recycler_view);
        until(() -> names(onShelf).contains("青花瓷 新春专场"));
        // The on-shelf row shows the bond entered above, 200, as "¥200" in its price field.
        assertEquals("¥200", ((TextView) row(onShelf, "青花瓷 新春专场").findViewById(R.id.tv_bot_goods_price)).getText().toString());
        // Published, it is private until the home page takes it.
        click(row(onShelf, "青花瓷 新春专场"), R.id.apply_go_to_main_page);
        toast("已提交申请");
        // The holder is looked up afresh on each poll because the row is rebound when the label
        // changes, and an old itemView would still hold the previous text.
        until(() -> ((TextView) onShelf.findViewHolderForAdapterPosition(names(onShelf).indexOf("青花瓷 新春专场")).itemView
                .findViewById(R.id.apply_go_to_main_page)).getText().toString().equals("首页审核中"));
        assertEquals("首页审核中", ((TextView) row(onShelf, "青花瓷 新春专场").findViewById(R.id.apply_go_to_main_page)).getText().toString());

        // Stopped, it leaves the shelf.
        click(row(onShelf, "青花瓷 新春专场"), R.id.tv_stop_auction);
        // Stopping asks for confirmation; once it is confirmed, the session leaves the adapter
        // data, and the wait below checks that.
        clickInDialog("确定");
        until(() -> !names(onShelf).contains("青花瓷 新春专场"));
        assertFalse(names(onShelf).contains("青花瓷 新春专场"));
    }

    @Test
    public void sessionShownOnTheHomePageIgnoresTheHomePageButton() throws Exception {
        // Logs in again over the @Before login as an account whose seeded session is already shown
        // on the home page.
        login("13800000002", "123456");
        RecyclerView onShelf = list(myAuctions(), OnShelfFragment.class, R.id.recycler_view);
        until(() -> names(onShelf).contains("明清瓷器专场"));
        click(row(onShelf, "明清瓷器专场"), R.id.apply_go_to_main_page);
        // No toast is expected here, so a fixed 500 ms run lets any reply arrive before the label
        // is checked to be unchanged.
        runLooper(500);
        assertEquals("首页展示中", ((TextView) row(onShelf, "明清瓷器专场").findViewById(R.id.apply_go_to_main_page)).getText().toString());
    }

    @Test
    public void onShelfSessionIsNotStoppedOnceBidOnAndIsEntered() throws Exception {
        MyLiveHouseActivity live = myAuctions();
        RecyclerView onShelf = list(live, OnShelfFragment.class, R.id.recycler_view);
        // Bid on already, it can't be stopped.
        click(row(onShelf, "玉器小场"), R.id.tv_stop_auction);
        clickInDialog("确定");
        // A session with bids shows this toast after confirmation and stays on the shelf.
        toast("拍场已有出价，不能终止");
        click(row(onShelf, "玉器小场"), R.id.iv_go_living);
        Intent room = started(AuctionLiveActivity.class);
        // The live room gets the session id as a long extra. The default 0 is returned only if the
        // extra is missing, and that would fail the check.
        assertEquals(11104L, room.getLongExtra("auction_live_id", 0));
    }

    @Test
    public void draftsArePreviewedEditedAndDeleted() throws Exception {
        MyLiveHouseActivity live = myAuctions();
        ((TabLayout) live.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView drafts = list(live, OffShelfFragment.class, R.id.recycler_view);
        // One under review opens its preview with its lots.
        row(drafts, "宋瓷专场").performClick();
        AuctionPreviewActivity preview = open(AuctionPreviewActivity.class, started(AuctionPreviewActivity.class));
        RecyclerView lots = preview.findViewById(R.id.recycler_goods_list);
        until(() -> ((BaseQuickAdapter<?, ?>) lots.getAdapter()).getData().size() == 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) lots.getAdapter()).getData().size());
        // The single lot is taken at adapter position 1, not 0, so position 0 holds another item
        // ahead of the data.
        lots.scrollToPosition(1);
        runLooper(100);
        lots.findViewHolderForAdapterPosition(1).itemView.performClick();
        LotPreviewActivity lot = open(LotPreviewActivity.class, started(LotPreviewActivity.class));
        until(() -> text(lot, R.id.tv_lot_name).equals("宋 建盏"));
        assertEquals("宋 建盏", text(lot, R.id.tv_lot_name));

        // A draft opens its form filled in; saved again as a draft it stays one.
        row(drafts, "文房雅集").performClick();
        AddAuctionSpaceActivity edit = open(AddAuctionSpaceActivity.class, started(AddAuctionSpaceActivity.class));
        until(() -> text(edit, R.id.edit_name).equals("文房雅集"));
        type(edit, R.id.edit_name, "文房雅集 第二期");
        click(edit, R.id.tv_title_right);
        PublishAuctionActivity publish = open(PublishAuctionActivity.class, started(PublishAuctionActivity.class));
        // The two delay labels the draft was saved with are recorded, to compare with them once
        // the draft is reopened.
        String delays = text(publish, R.id.tv_price_delay) + " " + text(publish, R.id.tv_step_time);
        click(publish, R.id.tv_save_draft);
        until(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        // The draft list is refreshed by hand, since no result is delivered to the live house
        // after saving.
        for (android.support.v4.app.Fragment page : live.getSupportFragmentManager().getFragments()) {
            if (page instanceof OffShelfFragment) {
                ((OffShelfFragment) page).onRefresh();
            }
        }
        until(() -> names(drafts).contains("文房雅集 第二期"));
        // Opened again, it keeps the delays it was saved with.
        row(drafts, "文房雅集 第二期").performClick();
        AddAuctionSpaceActivity again = open(AddAuctionSpaceActivity.class, started(AddAuctionSpaceActivity.class));
        until(() -> text(again, R.id.edit_name).equals("文房雅集 第二期"));
        click(again, R.id.tv_title_right);
        PublishAuctionActivity saved = open(PublishAuctionActivity.class, started(PublishAuctionActivity.class));
        assertEquals(delays, text(saved, R.id.tv_price_delay) + " " + text(saved, R.id.tv_step_time));
        // Deleting asks for confirmation. After it, the renamed draft must leave the adapter data.
        click(row(drafts, "文房雅集 第二期"), R.id.tv_delete_auction);
        clickInDialog("确定");
        until(() -> !names(drafts).contains("文房雅集 第二期"));
        assertFalse(names(drafts).contains("文房雅集 第二期"));
    }

    @Test
    public void historySessionIsCopiedAsANewOne() throws Exception {
        MyLiveHouseActivity live = myAuctions();
        ((TabLayout) live.findViewById(R.id.tab_layout)).getTabAt(2).select();
        RecyclerView history = list(live, HistoryFragment.class, R.id.recycler_view);
        click(row(history, "杂项小场"), R.id.tv_copy_auction);
        AddAuctionSpaceActivity copy = open(AddAuctionSpaceActivity.class, started(AddAuctionSpaceActivity.class));
        assertEquals("杂项小场", text(copy, R.id.edit_name));
        // The sold lot stays behind; the one not sold comes along.
        List<?> lots = ((BaseQuickAdapter<?, ?>) ((RecyclerView) copy.findViewById(R.id.recycler_lot)).getAdapter()).getData();
        assertEquals(1, lots.size());
        // Only the unsold lot, id 11008, is carried into the copied form, as a ShopLotItemBean.
        assertEquals(11008L, ((cn.priletia.auction.factory.bean.ShopLotItemBean) lots.get(0)).getId());
    }
}



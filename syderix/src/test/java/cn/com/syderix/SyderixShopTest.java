/*
 * Drives the shop owner's screens against the backend's seeded data, logging in with loginAs and
 * stepping from screen to screen with open and started. Each test clicks the views a user would
 * and answers dialogs through ShadowDialog. It checks outcomes either by the texts collected from
 * a screen with texts or by the latest toast. Where an answer comes later, the tests run runLooper
 * in short rounds until an activity finishes or a toast appears, so a slow answer is waited for
 * and a missing one fails the next assertion.
 */
package cn.com.syderix;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhenbaoshijie.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import java.util.ArrayList;
import java.util.List;

import cn.com.syderix.activitys.ChooseImageActivity;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.shop.AddAuctionActivity;
import cn.com.syderix.activitys.shop.AddAuctionGoodActivity;
import cn.com.syderix.activitys.shop.MyAuctionGoodActivity;
import cn.com.syderix.activitys.shop.MyAuctionActivity;
import cn.com.syderix.activitys.shop.MyShopActivity;
import cn.com.syderix.activitys.shop.SelectAuctionGoodActivity;
import cn.com.syderix.views.widgets.TabPageIndicator;
import zenvavik.service.Services;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.find;
import static cn.com.syderix.SyderixTests.loginAs;
import static cn.com.syderix.SyderixTests.newProcess;
import static cn.com.syderix.SyderixTests.open;
import static cn.com.syderix.SyderixTests.pickPhoto;
import static cn.com.syderix.SyderixTests.started;
import static cn.com.syderix.SyderixTests.texts;
import static cn.com.syderix.SyderixTests.toast;
import static cn.com.syderix.SyderixTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's jobs as a shop owner meets them: my shop, my salesrooms by status; and the checks they rest on. */
@RunWith(BackendTestRunner.class)
public class SyderixShopTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    @Test
    public void ownerOpensMyShopWithItsCountsAndItsLiveSalesroomsUnderWay() throws Exception {
        // Logs in as the account that owns a shop; the counts and names below are its seeded data.
        loginAs("13800000002", "123456");
        MainActivity main = open(MainActivity.class, null);
        ((TabPageIndicator) main.findViewById(R.id.main_tab_indicator)).getTabAt(3).performClick();
        // Tab 3 of the main indicator holds the shop entry; the looper runs so that tab loads
        // before its business row is clicked.
        runLooper(1500);
        main.findViewById(R.id.rl_business).performClick();
        MyShopActivity shop = open(MyShopActivity.class, started(MyShopActivity.class));
        // 雅集阁: a draft, one being checked, two under way, two about to start, twelve ended.
        int[] counts = {R.id.iv_apply, R.id.iv_checking, R.id.iv_underway, R.id.iv_be_about_to, R.id.iv_history};
        // Expected counts line up by index with the view ids above. Each is looked for among all
        // texts under its view, so a number nested inside the view still matches.
        String[] expected = {"1", "1", "2", "2", "12"};
        for (int i = 0; i < counts.length; i++) {
            List<String> shown = texts(shop.findViewById(counts[i]), new ArrayList<String>());
            assertTrue(shown.toString(), shown.contains(expected[i]));
        }
        assertTrue(texts(shop.findViewById(R.id.tv_name), new ArrayList<String>()).contains("雅集阁主"));

        // The under-way count opens the salesroom list, which gets looper time to load before its
        // texts are read.
        shop.findViewById(R.id.iv_underway).performClick();
        MyAuctionActivity mine = open(MyAuctionActivity.class, started(MyAuctionActivity.class));
        runLooper(1500);
        List<String> shown = texts(mine.getWindow().getDecorView(), new ArrayList<String>());
        // The live list under way: the store's live salesroom, not its timed one nor another store's.
        assertTrue(shown.toString(), shown.contains("明清瓷器直播专场"));
        // Both the same store's timed salesroom and another store's must be absent.
        assertFalse(shown.toString(), shown.contains("文房清供限时拍"));
        assertFalse(shown.toString(), shown.contains("古钱币限时拍"));
    }

    @Test
    public void aUserWithoutAShopIsToldSo() throws Exception {
        // This account has no shop; the screen is opened directly and the toast is polled for up
        // to 20 rounds of 200 ms.
        loginAs("13800000001", "123456");
        open(MyShopActivity.class, null);
        for (int i = 0; i < 20 && !"您还没有开通店铺".equals(ShadowToast.getTextOfLatestToast()); i++) {
            runLooper(200);
        }
        assertEquals("您还没有开通店铺", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOwnerAppliesForALiveSalesroomWhichIsThenListedAboutToStart() throws Exception {
        loginAs("13800000002", "123456");
        // Opens the salesroom list with the auction type extra "2", the same value used when the
        // list is reopened at the end.
        MyAuctionActivity mine = open(MyAuctionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAuctionActivity.class)
                .putExtra(MyAuctionActivity.EXTRA_AUCTION_TYPE, "2"));
        mine.findViewById(R.id.btn_apply).performClick();
        AddAuctionActivity add = open(AddAuctionActivity.class, started(AddAuctionActivity.class));
        // An empty form must be refused on the cover first, before any other field.
        add.findViewById(R.id.btn_submit).performClick();
        toast("请上传专场封面");

        // pickPhoto supplies the cover through the view that opens the picker; then the name,
        // keyword and description are filled in.
        pickPhoto(add, add.findViewById(R.id.ll_auction_bg));
        ((cn.com.syderix.views.widgets.InputView) add.findViewById(R.id.input_name)).setText("佛像精品专场");
        ((cn.com.syderix.views.widgets.InputView) add.findViewById(R.id.input_key)).setText("佛像");
        ((EditText) add.findViewById(R.id.et_dis)).setText("金铜佛像，传承有序。");
        add.findViewById(R.id.niv_start_time).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Tomorrow is the start date. Calendar.MONTH is zero-based, like the month updateDate
        // takes, so it passes straight through.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) date.findViewById(R.id.dp_date)).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // Confirming the date dialog writes the start back to the form; the estimate-price dialog
        // is then confirmed as shown.
        date.findViewById(R.id.tv_date_sure).performClick();
        add.findViewById(R.id.niv_estimate_price).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // With every field set but no goods, the check that fails next is the goods list.
        add.findViewById(R.id.btn_submit).performClick();
        toast("请至少添加一件拍品");

        // The store's good in its draft, ticked in the selection of goods not yet put away.
        add.findViewById(R.id.iv_add).performClick();
        runLooper(500);
        // Item 1 of the add dialog opens the goods selection for a result, whose intent is kept.
        shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(1);
        Intent select = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectAuctionGoodActivity selection = open(SelectAuctionGoodActivity.class, select);
        RecyclerView goods = find(selection.findViewById(android.R.id.content), RecyclerView.class);
        // A RecyclerView creates its rows only when measured and laid out, so it is sized to 480
        // by 800 by hand before its texts are read.
        goods.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 480, 800);
        List<String> offered = texts(goods, new ArrayList<String>());
        // The teapot is already put away in a salesroom about to start, so it must not be offered.
        assertFalse(offered.toString(), offered.contains("紫砂 石瓢壶"));
        View row = withText(goods, "铜鎏金 佛像");
        // Climbs from the matched text view to the row that is a direct child of the list, so that
        // row's own checkbox is clicked.
        while (row.getParent() != goods) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.cb_good).performClick();
        // The title's right action confirms the selection and finishes; its result is handed back
        // to the form by hand.
        selection.findViewById(R.id.title_right_tv).performClick();
        assertTrue(selection.isFinishing());
        shadowOf(add).receiveResult(select, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        runLooper(500);
        add.findViewById(R.id.btn_submit).performClick();
        // Submits, then polls until the form finishes; the assertion message carries the latest
        // toast, so a refusal shows its reason.
        for (int i = 0; i < 20 && !add.isFinishing(); i++) {
            runLooper(200);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());

        // Reopened on the about-to-start tab through intentPosition, the list must now hold the
        // new salesroom.
        MyAuctionActivity soon = open(MyAuctionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAuctionActivity.class)
                .putExtra(MyAuctionActivity.EXTRA_AUCTION_TYPE, "2").putExtra("intentPosition", MyAuctionActivity.TAB_BE_ABOUT_TO));
        List<String> shown = texts(soon.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("佛像精品专场"));
    }

    /** Picks the first option of the screen's options picker opened by the view. */
    private static void pickOption(View opener) throws InterruptedException {
        // Waits for the picker dialog, confirms it with its 确定 button, and waits again so the
        // choice is written back before the next opener is clicked.
        opener.performClick();
        runLooper(300);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        runLooper(300);
    }

    @Test
    public void anOwnerSeesHisGoodsByStatusAndAddsOneWithUploadedPhotos() throws Exception {
        loginAs("13800000002", "123456");
        MyShopActivity shop = open(MyShopActivity.class, null);
        // Opens the goods list from the shop screen; its texts are read right after opening.
        shop.findViewById(R.id.niv_my_auction_good).performClick();
        MyAuctionGoodActivity goods = open(MyAuctionGoodActivity.class, started(MyAuctionGoodActivity.class));
        List<String> shown = texts(goods.getWindow().getDecorView(), new ArrayList<String>());
        // Not put away (in the draft), put away (a live salesroom about to start), dealt (sold live).
        for (String name : new String[] {"铜鎏金 佛像", "紫砂 石瓢壶", "清乾隆 青花缠枝莲纹碗"}) {
            assertTrue(name + " in " + shown, shown.contains(name));
        }
        // This good must not appear among the owner's goods.
        assertFalse(shown.toString(), shown.contains("和田玉籽料平安扣"));

        goods.findViewById(R.id.btn_apply).performClick();
        AddAuctionGoodActivity add = open(AddAuctionGoodActivity.class, started(AddAuctionGoodActivity.class));
        // An empty submit must be refused on the name first, with the app's own string resource.
        add.findViewById(R.id.btn_submit).performClick();
        toast(RuntimeEnvironment.getApplication().getString(R.string.add_good_name_can_not_null));
        ((EditText) add.findViewById(R.id.et_name)).setText("清 青花笔洗");
        ((EditText) add.findViewById(R.id.et_dis)).setText("釉色莹润，器型端正。");
        GridView grid = add.findViewById(R.id.ngv_photos);
        // The first cell opens the picker; its intent is kept so two photos can be returned to it.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        // Two temp files that differ only in their last byte give two distinct photos; the result
        // carries their paths as an ArrayList.
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("good", ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
            photos.add(photo.getPath());
        }
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ChooseImageActivity.EXTRA_SELECTED_IMAGE, photos));
        // Two seconds of looper time for both uploads before the rest of the form is filled.
        runLooper(2000);
        // Market price, bid-step range and type are each set through pickOption.
        pickOption(add.findViewById(R.id.niv_market_price));
        pickOption(add.findViewById(R.id.niv_add_price_region));
        pickOption(add.findViewById(R.id.niv_good_type));
        add.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 20 && !add.isFinishing(); i++) {
            runLooper(200);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        // The goods screen opened earlier is read again after looper time, so it must have
        // refreshed its list to show the new good.
        runLooper(1500);
        shown = texts(goods.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("清 青花笔洗"));
    }

    @Test
    public void aSalesroomAlreadyPublicCannotBeEdited() throws Exception {
        loginAs("13800000002", "123456");
        // Salesroom r3 is fetched synchronously and passed in whole, so the form opens filled with
        // its name.
        AddAuctionActivity edit = open(AddAuctionActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddAuctionActivity.class)
                .putExtra("intentAuctionType", "2")
                .putExtra("intentAuctionInfo", Services.auctionService.getAuction("r3").execute().body().getData()));
        assertEquals("紫砂名壶专场", ((cn.com.syderix.views.widgets.InputView) edit.findViewById(R.id.input_name)).getText());
        edit.findViewById(R.id.btn_save).performClick();
        // Saving a salesroom that is already published must be refused with a toast while the form
        // stays open.
        toast("专场已发布，不能修改");
        assertFalse(edit.isFinishing());
    }
}

package cn.priletia.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.priletia.auction.factory.bean.ShopLotItemBean;
import cn.priletia.auction.ui.activity.warehouse.BabyAddActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewActivity;
import cn.priletia.auction.ui.activity.warehouse.LotPreviewForPublicActivity;
import cn.priletia.auction.ui.activity.warehouse.WareHouseActivity;
import cn.priletia.auction.ui.fragment.SellerLotLibraryFragment;
import cn.priletia.auction.ui.fragment.SellerSoldFragment;
import cn.priletia.auction.ui.fragment.WareHouseFragment;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The second seed seller's warehouse: its unsold and sold lots, deleting, adding, previewing and editing a lot, and the
 * lot as the shop's page shows it.
 */
@RunWith(BackendTestRunner.class)
public class WarehouseTest {

    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    @Before
    public void seller() throws Exception {
        login("13800000110", "123456");
    }

    /** The warehouse as the seller centre opens it. */
    static WareHouseActivity warehouse() throws Exception {
        click(SellerTest.sellerCentre(), R.id.layout_my_warehouse);
        return open(WareHouseActivity.class, started(WareHouseActivity.class));
    }

    /** The list of a page of a pager screen, once it has rows. */
    static RecyclerView list(android.support.v4.app.FragmentActivity screen, Class<? extends Fragment> page, int id)
            throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView().findViewById(id);
                }
            }
            return found[0] != null && ((BaseQuickAdapter<?, ?>) found[0].getAdapter()).getData().size() > 0;
        });
        return found[0];
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((ShopLotItemBean) row).getName());
        }
        return names;
    }

    /** The laid-out row view of the item with this name. */
    static View row(RecyclerView list, String name) throws Exception {
        int at = names(list).indexOf(name);
        assertTrue("no row " + name, at >= 0);
        list.scrollToPosition(at);
        runLooper(100);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Hands back a small picked picture from the picker that a tap opened. */
    static void picked(Activity screen, String name) throws Exception {
        Intent picker = started(PictureSelectorActivity.class);
        File picture = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(picture.getPath(), picture.getPath(), picture.getPath(), "image/jpeg"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", media));
    }

    /** Waits longer for an upload to the stand-in's bucket, which a busy machine may take its time over. */
    static void uploaded(java.util.function.BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            runLooper(100);
        }
    }

    /** Waits, as long as an upload may take, for the app to start a screen of this type and returns its intent. */
    static Intent uploadedThenStarted(Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        uploaded(() -> {
            for (Intent next; found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = next.getComponent().getClassName().equals(type.getName()) ? next : null;
            }
            return found[0] != null;
        });
        assertEquals(type.getName(), found[0] == null ? null : found[0].getComponent().getClassName());
        return found[0];
    }

    @Test
    public void warehouseListsUnsoldAndSoldLotsAndDeletesOne() throws Exception {
        WareHouseActivity ware = warehouse();
        RecyclerView unsold = list(ware, WareHouseFragment.class, R.id.recycler_view);
        assertTrue(names(unsold).contains("清 竹雕笔筒"));
        assertFalse(names(unsold).contains("清 铜香炉"));
        // A lot in a draft session opens in its form and can still be changed.
        click(row(unsold, "清 竹雕笔筒"), R.id.layout_parent);
        BabyAddActivity edit = open(BabyAddActivity.class, started(BabyAddActivity.class));
        until(() -> text(edit, R.id.edit_name).equals("清 竹雕笔筒"));
        type(edit, R.id.edit_begin_price, "900");
        click(edit, R.id.tv_title_right);
        until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        click(row(unsold, "民国 紫砂壶"), R.id.tv_delete);
        clickInDialog("确定");
        until(() -> !names(unsold).contains("民国 紫砂壶"));
        assertFalse(names(unsold).contains("民国 紫砂壶"));

        ((TabLayout) ware.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView sold = list(ware, SellerSoldFragment.class, R.id.recycler_view);
        assertEquals("[清 铜香炉]", names(sold).toString());
        // A sold lot goes back to the warehouse as a new lot, from its form filled in as it was.
        click(row(sold, "清 铜香炉"), R.id.tv_to_ware);
        BabyAddActivity again = open(BabyAddActivity.class, started(BabyAddActivity.class));
        until(() -> text(again, R.id.edit_name).equals("清 铜香炉"));
        click(again, R.id.tv_title_right);
        until(again::isFinishing);
        ((TabLayout) ware.findViewById(R.id.tab_layout)).getTabAt(0).select();
        for (Fragment page : ware.getSupportFragmentManager().getFragments()) {
            if (page instanceof WareHouseFragment) {
                ((WareHouseFragment) page).onRefresh();
            }
        }
        until(() -> names(unsold).contains("清 铜香炉"));
        assertEquals("[清 铜香炉]", names(sold).toString());
        assertTrue(names(unsold).contains("清 铜香炉"));
    }

    @Test
    public void aStepPriceIsTypedFromItsDecimalPoint() throws Exception {
        click(warehouse(), R.id.tv_title_right);
        BabyAddActivity add = open(BabyAddActivity.class, started(BabyAddActivity.class));
        // ".5" is typed point first: the point alone stays as typed, then the price takes its form.
        type(add, R.id.edit_step_price, ".");
        assertEquals(".", text(add, R.id.edit_step_price));
        type(add, R.id.edit_step_price, ".5");
        assertEquals("¥0.5", text(add, R.id.edit_step_price));
    }

    @Test
    public void sellerAddsALotPreviewsAndEditsIt() throws Exception {
        WareHouseActivity ware = warehouse();
        click(ware, R.id.tv_title_right);
        Intent adding = started(BabyAddActivity.class);
        BabyAddActivity add = open(BabyAddActivity.class, adding);
        click(add, R.id.tv_title_right);
        toast("请输入拍品名称");
        type(add, R.id.edit_name, "清 青花小碗");
        type(add, R.id.edit_des, "口沿完整，青花发色浓艳");
        click(add, R.id.tv_title_right);
        toast("请添加拍品图片");

        RecyclerView pictures = add.findViewById(R.id.recycler_image);
        until(() -> pictures.getChildCount() == 1);
        click(pictures.getChildAt(0), R.id.layout_parent);
        picked(add, "bowl.jpg");
        click(add, R.id.tv_lot_type);
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler_lot_type);
        until(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        assertEquals("瓷器", text(add, R.id.tv_lot_type));
        type(add, R.id.edit_begin_price, "1200");
        type(add, R.id.edit_step_price, "100");
        type(add, R.id.edit_make_price, "3000");
        // The picture goes up through the OSS SDK to the stand-in's bucket; the preview saves the lot first.
        uploaded(() -> pictures.getChildCount() == 2
                && pictures.getChildAt(0).findViewById(R.id.status_layout).getVisibility() == View.GONE);
        click(add, R.id.tv_preview);
        LotPreviewActivity preview = open(LotPreviewActivity.class, started(LotPreviewActivity.class));
        until(() -> text(preview, R.id.tv_lot_name).equals("清 青花小碗"));

        type(add, R.id.edit_step_price, "50");
        click(add, R.id.tv_title_right);
        until(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Back in the warehouse, the lot opens in its form again as saved.
        shadowOf(ware).receiveResult(adding, Activity.RESULT_OK, null);
        RecyclerView unsold = list(ware, WareHouseFragment.class, R.id.recycler_view);
        until(() -> names(unsold).contains("清 青花小碗"));
        click(row(unsold, "清 青花小碗"), R.id.layout_parent);
        BabyAddActivity edit = open(BabyAddActivity.class, started(BabyAddActivity.class));
        until(() -> text(edit, R.id.edit_name).equals("清 青花小碗"));
        assertEquals("瓷器", text(edit, R.id.tv_lot_type));
        assertEquals("¥50", text(edit, R.id.edit_step_price));
        // Its one picture from the bucket, then the add cell.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.recycler_image)).getAdapter().getItemCount());

        // The shop's page lists it in its library, where lots in a session are marked, and shows it as entered.
        click(SellerTest.sellerCentre(), R.id.seller_shop_page);
        SellerShopActivity shop = open(SellerShopActivity.class, started(SellerShopActivity.class));
        ((TabLayout) shop.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView library = list(shop, SellerLotLibraryFragment.class, R.id.recycler_view);
        assertEquals("拍卖中", ((TextView) row(library, "宋 建盏").findViewById(R.id.tv_delete)).getText().toString());
        row(library, "清 青花小碗").performClick();
        LotPreviewForPublicActivity lot = open(LotPreviewForPublicActivity.class, started(LotPreviewForPublicActivity.class));
        until(() -> text(lot, R.id.tv_lot_name).equals("清 青花小碗"));
        assertEquals("口沿完整，青花发色浓艳", text(lot, R.id.tv_lot_decs));
        assertEquals("估价  ¥3,000+ 加价幅度  ¥50", text(lot, R.id.tv_mark_price) + " " + text(lot, R.id.tv_step_price));
    }
}



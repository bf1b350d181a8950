/*
 * Exercises the seller centre and the screens it leads to: merchant certification, the
 * shop-information editor, the shop page and its tabs, promotion performance and the promotion
 * card. Each test logs in on its own, or not at all, and most enter through sellerCentre(), which
 * follows the "my" tab as a user does. Picture picking, activity results and touches are fed in
 * through Robolectric shadows rather than real screens: pick() hands a made-up file back as the
 * picker's result, and tap() sends real touch events. The helpers that are not private
 * (sellerCentre, word, pick and the View form of tap) take no state from this class. The @After
 * method closes any chat dialog a test opened.
 */
package cn.priletia.auction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.P2PSessionDialog;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.priletia.auction.customview.WordImageView;
import cn.priletia.auction.factory.network.NetworkManager;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.ui.activity.seller.SellerIdentificationActivity;
import cn.priletia.auction.ui.activity.common.UpdateStringActivity;
import cn.priletia.auction.factory.bean.PromotionAchieveUser;
import cn.priletia.auction.ui.activity.seller.PromotionAchieveActivity;
import cn.priletia.auction.ui.activity.seller.PromotionCodeActivity;
import cn.priletia.auction.ui.activity.seller.SellerMainActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.ui.activity.seller.SellerUpdateShopInfoActivity;
import cn.priletia.auction.ui.fragment.SellerLotLibraryFragment;
import cn.priletia.auction.ui.fragment.SellerShopEvaluateFragment;
import cn.priletia.auction.ui.fragment.SellerShopLiveFragment;
import cn.priletia.auction.ui.fragment.UserMainFragment;

import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.newMember;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.type;
import static cn.priletia.auction.AccountTest.until;
import static cn.priletia.auction.AuctionLauncher.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seller jobs: the seller centre, merchant certification, the shop's information, its page and promotion. */
@RunWith(BackendTestRunner.class)
public class SellerTest {

    /**
     * Built by AccountTest, so each test gets the same per-test wrapping as the account tests.
     */
    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    @After
    public void chatClosed() {
        // Several tests open a chat dialog. Closing the current one after each test keeps it from
        // showing up as the newest dialog in the next test.
        P2PSessionDialog.closeCurrent();
    }

    /** Opens the seller centre from the "my" tab, as a user does, once its figures have loaded. */
    static SellerMainActivity sellerCentre() throws Exception {
        // Same path as the order tests' helper. Here the fragment list is searched right after the
        // tab is selected, without running the looper first.
        MainActivity main = open(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                click(tab.getView(), R.id.sale_layout);
            }
        }
        SellerMainActivity seller = open(SellerMainActivity.class, started(SellerMainActivity.class));
        // A non-empty warehouse count marks the centre's figures as loaded, and callers assert on
        // them right away.
        until(() -> !text(seller, R.id.tv_count_warehouse).isEmpty());
        return seller;
    }

    @Test
    public void sellerCentreShowsTheShopsFigures() throws Exception {
        login("13800000002", "123456");
        SellerMainActivity seller = sellerCentre();
        assertEquals("雅集阁", text(seller, R.id.user_name_tv));
        assertEquals("3级店铺", text(seller, R.id.user_identification_tv));
        // Both counts come from the seeded data for this shop: two lots in the warehouse and two
        // members brought in by promotion.
        assertEquals("2", text(seller, R.id.tv_count_warehouse));
        assertEquals("2", text(seller, R.id.tv_promotion_num));
        // The level label also works as the link to the certification screen.
        click(seller, R.id.user_identification_tv);
        started(SellerIdentificationActivity.class);
    }

    /** The word an image button without art shows over its placeholder. */
    static String word(View button) {
        // Only a WordImageView gives its word, through its content description; any other view
        // gives "", so a plain image fails the equality. A null description becomes "null".
        return button instanceof WordImageView ? String.valueOf(button.getContentDescription()) : "";
    }

    /** Taps a picture slot and hands back a picked picture (a small file), as the picker does. */
    static void pick(Activity screen, int slot, String name) throws Exception {
        // The click launches the picker. Its captured intent is used below as the request the
        // result answers, so the screen can match the result to what it asked for.
        click(screen, slot);
        Intent picker = started(PictureSelectorActivity.class);
        // Four bytes in the cache dir are enough: only the path and the MIME type travel in
        // LocalMedia.
        File picture = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getPath(), null, picture.getPath(), "image/jpeg"));
        // The picked list goes back under "extra_result_media", inside a RESULT_OK result.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
    }

    @Test
    public void newMemberAppliesForMerchantCertification() throws Exception {
        // newMember() makes a fresh account with this password and returns its login name.
        login(newMember("pass1234"), "pass1234");
        click(sellerCentre(), R.id.user_identification_tv);
        SellerIdentificationActivity form = open(SellerIdentificationActivity.class, started(SellerIdentificationActivity.class));
        // Submitting the empty form first shows that the shop logo is the first thing checked.
        click(form, R.id.btn_commit);
        toast("请选择店铺头像");

        pick(form, R.id.choose_photo_layout, "logo.jpg");
        // Each picked picture is uploaded as soon as it is picked; the toast confirms the logo's
        // upload before the form goes on.
        toast("图片上传成功");
        type(form, R.id.edit_shop_name, "听雨轩");
        type(form, R.id.edit_shop_desc, "文房雅玩");
        ((CheckBox) form.findViewById(R.id.check_box)).setChecked(true);
        type(form, R.id.real_user_name, "李明");
        type(form, R.id.real_user_card_number, "110101199001011234");
        pick(form, R.id.real_user_card_left, "front.jpg");
        pick(form, R.id.real_user_card_right, "back.jpg");
        click(form, R.id.btn_commit);
        // The form closing is the sign that the application was accepted.
        until(form::isFinishing);
        assertTrue(form.isFinishing());

        // Opened again without extras, the form must show the application under review, keep the
        // shop name, and hide the submit button so nothing is sent twice.
        SellerIdentificationActivity again = open(SellerIdentificationActivity.class, null);
        until(() -> text(again, R.id.user_registration_status_tv).equals("认证中"));
        assertEquals("听雨轩", text(again, R.id.edit_shop_name));
        assertEquals(View.GONE, again.findViewById(R.id.btn_commit).getVisibility());
    }

    /** The seller edits the shop's address, logo and description; the name's editor keeps an empty name. */
    @Test
    public void sellerEditsTheShopInformation() throws Exception {
        login("13800000002", "123456");
        SellerMainActivity seller = sellerCentre();
        // The title's right button shows the edit picture and says so.
        assertEquals("编辑", word(seller.findViewById(R.id.iv_share)));
        click(seller, R.id.iv_share);
        // Kept so the same editor can be opened again later and read back what was saved.
        Intent opened = started(SellerUpdateShopInfoActivity.class);
        SellerUpdateShopInfoActivity edit = open(SellerUpdateShopInfoActivity.class, opened);
        until(() -> text(edit, R.id.shop_name).equals("雅集阁"));
        assertEquals("北京市东城区琉璃厂西街", text(edit, R.id.edit_shop_address));
        // The edit-count notice is read before any change, to compare with the notice after
        // saving.
        String notice = text(edit, R.id.shop_update_notice);

        click(edit, R.id.shop_name_ll);
        UpdateStringActivity name = open(UpdateStringActivity.class, started(UpdateStringActivity.class));
        assertEquals("雅集阁", text(name, R.id.edit_nick_name));
        // An empty name must be refused with a toast, and the name editor must stay open.
        type(name, R.id.edit_nick_name, "");
        click(name, R.id.tv_title_right);
        toast("请输入店铺名称");
        assertFalse(name.isFinishing());
        click(edit, R.id.address_ll);
        Intent addressing = started(UpdateStringActivity.class);
        UpdateStringActivity address = open(UpdateStringActivity.class, addressing);
        type(address, R.id.edit_nick_name, "北京市西城区琉璃厂东街");
        click(address, R.id.tv_title_right);
        // The address editor's own result code and intent are handed back to the shop editor, as
        // the system would when the editor finishes.
        shadowOf(edit).receiveResult(addressing, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        pick(edit, R.id.choose_photo_layout, "shop-logo.jpg");
        // The upload label hides once the picked logo is up; saving before then would race the
        // upload.
        until(() -> edit.findViewById(R.id.tv_upload).getVisibility() == View.GONE);
        type(edit, R.id.shop_desc_edit, "明清瓷器 书画小品 文房");
        click(edit, R.id.tv_title_right);
        toast("修改成功");

        SellerUpdateShopInfoActivity again = open(SellerUpdateShopInfoActivity.class, opened);
        until(() -> text(again, R.id.shop_desc_edit).equals("明清瓷器 书画小品 文房"));
        assertEquals("北京市西城区琉璃厂东街", text(again, R.id.edit_shop_address));
        // The notice ends in a count: "…3次" before and "…2次" after would both strip to the same
        // text. \d matches a single digit, so a two-digit count would leave a digit behind.
        assertEquals(notice.replaceAll("\\d次$", ""), text(again, R.id.shop_update_notice).replaceAll("\\d次$", ""));
        // The full notice must differ, which shows the count moved after the save.
        assertTrue(!notice.equals(text(again, R.id.shop_update_notice)));
    }

    /** Once a picked logo is up, the logo is tapped again to pick another. */
    @Test
    public void shopLogoIsPickedAgainOnceOneIsUp() throws Exception {
        login("13800000002", "123456");
        click(sellerCentre(), R.id.iv_share);
        SellerUpdateShopInfoActivity edit = open(SellerUpdateShopInfoActivity.class, started(SellerUpdateShopInfoActivity.class));
        until(() -> text(edit, R.id.shop_name).equals("雅集阁"));
        pick(edit, R.id.choose_photo_layout, "shop-logo.jpg");
        until(() -> edit.findViewById(R.id.tv_upload).getVisibility() == View.GONE);
        // The logo slot stays enabled after an upload, so it can be used again.
        assertTrue(edit.findViewById(R.id.choose_photo_layout).isEnabled());
        // A real touch through the window rather than performClick, so anything on screen that
        // takes touches first is exercised too.
        tap(edit, R.id.choose_photo_layout);
        started(PictureSelectorActivity.class);
    }

    /** The item count of the list a tab of the shop page shows. */
    private static int rows(SellerShopActivity shop, Class<? extends Fragment> tab, int list) {
        // Uses the first fragment of the given class that has a view. It returns -1 when the
        // list's adapter is not a BaseQuickAdapter and -2 when no such fragment has a view. Both
        // are negative, so the callers' "> 0" waits keep polling.
        for (Fragment page : shop.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(page) && page.getView() != null) {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) page.getView().findViewById(list)).getAdapter();
                return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : -1;
            }
        }
        return -2;
    }

    /** The seller opens the shop page: its header, then its auctions, library lots and reviews by tab. */
    @Test
    public void shopPageShowsTheShopAndItsTabs() throws Exception {
        login("13800000002", "123456");
        click(sellerCentre(), R.id.seller_shop_page);
        SellerShopActivity shop = open(SellerShopActivity.class, started(SellerShopActivity.class));
        until(() -> text(shop, R.id.tv_shop_name).equals("雅集阁"));
        // The shop's total is shown with a thousands separator and a currency suffix, and its item
        // count as "3件".
        assertEquals("1,450元", text(shop, R.id.tv_total_price));
        assertEquals("3件", text(shop, R.id.tv_total_count));
        // The first tab's list loads after the page, so the count is awaited before it is
        // asserted.
        until(() -> rows(shop, SellerShopLiveFragment.class, R.id.evalute_mRecyclerView) > 0);
        assertEquals(2, rows(shop, SellerShopLiveFragment.class, R.id.evalute_mRecyclerView));
        ((TabLayout) shop.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The library tab loads its list only after it is selected, hence a second wait.
        until(() -> rows(shop, SellerLotLibraryFragment.class, R.id.recycler_view) > 0);
        assertEquals(2, rows(shop, SellerLotLibraryFragment.class, R.id.recycler_view));
    }

    /** The reviews tab of a shop a buyer has reviewed: the review, and its lot opened from it. */
    @Test
    public void shopPageShowsTheBuyersReviews() throws Exception {
        login("13800000090", "123456");
        click(sellerCentre(), R.id.seller_shop_page);
        SellerShopActivity shop = open(SellerShopActivity.class, started(SellerShopActivity.class));
        // The reviews tab label carries the review count; "评价(1)" shows that the header has
        // loaded.
        until(() -> text(shop, R.id.tv_evaluate).equals("评价(1)"));
        ((TabLayout) shop.findViewById(R.id.tabLayout)).getTabAt(2).select();
        until(() -> rows(shop, SellerShopEvaluateFragment.class, R.id.evalute_mRecyclerView) == 1);
        RecyclerView reviews = null;
        // Keeps the list of the last SellerShopEvaluateFragment found; other fragments leave it
        // unchanged.
        for (Fragment page : shop.getSupportFragmentManager().getFragments()) {
            reviews = page instanceof SellerShopEvaluateFragment ? page.getView().findViewById(R.id.evalute_mRecyclerView) : reviews;
        }
        View row = AuctionDetailTest.row(reviews, 0);
        // The product of the two counts is 1 only when each text shows exactly once in the row: 1
        // × 1 = 1, while 0 or 2 of either fails.
        assertEquals(1, shownTexts(row, "藏友小林") * shownTexts(row, "石质温润，包装仔细"));
        // Taps the content area of the row whose text includes the lot's title.
        AuctionDetailTest.tapRow(reviews, "寿山石 章料", R.id.content_layout);
        // The lot page must get the lot's id under "lot_id"; 0 means the extra was missing.
        assertEquals(9001L, started(AuctionSpaceLotActivity.class).getLongExtra("lot_id", 0));
    }

    /** The seller sees the members its promotion brought in, the latest first, and chats with one. */
    @Test
    public void promotionPerformanceListsTheMembersBroughtIn() throws Exception {
        login("13800000002", "123456");
        click(sellerCentre(), R.id.layout_my_spread_performance);
        PromotionAchieveActivity achieve = open(PromotionAchieveActivity.class, started(PromotionAchieveActivity.class));
        // The adapter is read once; until() polls its data until the load fills it.
        BaseQuickAdapter<?, ?> users = (BaseQuickAdapter<?, ?>) ((RecyclerView) achieve.findViewById(R.id.rv_promotion_achieve)).getAdapter();
        until(() -> users.getData().size() == 2);
        assertEquals(2, users.getData().size());
        // The latest member comes first, so im16 must head the list.
        assertEquals("im16", ((PromotionAchieveUser) users.getData().get(0)).getImUser().getUsername());
        AuctionDetailTest.tapRow(achieve.findViewById(R.id.rv_promotion_achieve), "藏友小赵");
        // Tapping the member's row opens a chat dialog that must name that member's IM account
        // exactly once.
        assertEquals(1, shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "im16"));
    }

    /** How many views under root show this text. */
    private static int shownTexts(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case,
        // so a longer label that includes it also counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    /** A tap of a finger (down, up) on the middle of a view, through the screen's own touch handling. */
    private static void tap(Activity screen, int id) {
        tap(screen, screen.findViewById(id));
    }

    static void tap(Activity screen, View view) {
        Rect at = new Rect();
        // The centre of the view's visible rectangle, in window coordinates, is where the touch
        // lands.
        view.getGlobalVisibleRect(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at the same point, both with time 0, sent through the activity as a
            // finger would be.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0));
        }
        // Android posts a view's click from ACTION_UP, so the main looper is idled to run the
        // click before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A buyer goes from an auction to its shop's page, chats with the seller, calls the shop and shares it. */
    @Test
    public void buyerChatsCallsAndSharesFromTheShopPage() throws Exception {
        login("13800000001", "123456");
        click(AuctionDetailTest.fromHomeCard("明清瓷器专场"), R.id.tv_into_shop);
        // The page finds its bottom bar when its window gains focus.
        SellerShopActivity shop = Robolectric.buildActivity(SellerShopActivity.class, started(SellerShopActivity.class))
                .setup().windowFocusChanged(true).get();
        until(() -> text(shop, R.id.tv_shop_name).equals("雅集阁"));
        tap(shop, R.id.tv_message);
        // The chat dialog must name the shop owner's IM account, im2.
        assertEquals(1, shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "im2"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(shop, R.id.tv_phone);
        // The dial intent is only recorded by the shadow application, not carried out, and is read
        // back here.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // The page's title bar lies over it as its last view (the auction rows have title_layouts of their own).
        ViewGroup page = (ViewGroup) shop.findViewById(R.id.layout_edit_message).getParent();
        assertEquals("分享", word(page.getChildAt(page.getChildCount() - 1).findViewById(R.id.iv_share)));
        click(page.getChildAt(page.getChildCount() - 1), R.id.iv_share);
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_zoom) != null);
        // Picking this share target needs the chat app, which the test device lacks, so the toast
        // asks for it to be installed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_zoom).performClick();
        toast("请先安装微信");
    }

    /** A second shop's promotion card: a QR code of its page made around its logo, saved to the album and shared. */
    @Test
    public void promotionCardIsMadeSavedAndShared() throws Exception {
        login("13800000090", "123456");
        // Write permission is granted up front so saving the card to the album is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // As on a phone, the album lies in the external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        click(sellerCentre(), R.id.layout_my_spread_code);
        PromotionCodeActivity card = open(PromotionCodeActivity.class, started(PromotionCodeActivity.class));
        assertEquals("听松阁", text(card, R.id.tv_shop_name));
        RoundedImageView qr = card.findViewById(R.id.iv_qr_code);
        // The QR image is set later, once the logo is in; the drawable becoming a RoundedDrawable
        // shows that it is there.
        until(() -> qr.getDrawable() instanceof RoundedDrawable);
        Bitmap code = ((RoundedDrawable) qr.getDrawable()).getSourceBitmap();
        // The bitmap's pixels are copied into an int array in row order, the form ZXing's
        // RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must be this shop's page on the H5 base URL, with 9001 as the shop id.
        assertEquals(NetworkManager.getH5BaseUrl() + "/shop-detail/index.html?id=9001", link);

        click(card, R.id.tv_save_to_photo);
        toast("已保存到相册");
        click(card, R.id.iv_share);
        // The null check is needed because getLatestDialog() gives null until some dialog has been
        // shown.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat).performClick();
        toast("请先安装微信");
    }

    // ---- rules and error paths ----

    /** A member without a shop is asked to certify one for a promotion card, and has no promotion performance. */
    @Test
    public void memberWithoutAShopHasNoPromotion() throws Exception {
        // A freshly made member has no shop yet.
        login(newMember("pass1234"), "pass1234");
        SellerMainActivity seller = sellerCentre();
        click(seller, R.id.layout_my_spread_code);
        // The promotion card is not opened; a dialog asks the member to certify a shop first.
        assertEquals(1, shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未进行店铺认证"));
        ShadowDialog.getLatestDialog().dismiss();
        click(seller, R.id.layout_my_spread_performance);
        PromotionAchieveActivity achieve = open(PromotionAchieveActivity.class, started(PromotionAchieveActivity.class));
        // Performance still opens, and its status view must show the no-data text once.
        until(() -> shownTexts(achieve.findViewById(R.id.status_view), "暂无数据") == 1);
        assertEquals(1, shownTexts(achieve.findViewById(R.id.status_view), "暂无数据"));
    }

    /** A turned-down shop certification shows why and opens the form again; corrected, it is sent for review. */
    @Test
    public void turnedDownCertificationIsCorrectedAndSentAgain() throws Exception {
        // This seeded account's certification was turned down; the form must show the stored
        // reason.
        login("13800000092", "123456");
        click(sellerCentre(), R.id.user_identification_tv);
        SellerIdentificationActivity form = open(SellerIdentificationActivity.class, started(SellerIdentificationActivity.class));
        until(() -> text(form, R.id.user_registration_desc).equals("原因：店铺名称不能带编号"));
        // After a refusal the shop name is editable again, so the form can be corrected.
        assertTrue(form.findViewById(R.id.edit_shop_name).isEnabled());
        type(form, R.id.edit_shop_name, "墨香斋");
        ((CheckBox) form.findViewById(R.id.check_box)).setChecked(true);
        click(form, R.id.btn_commit);
        until(form::isFinishing);
        // Reopened without extras, the form must show the corrected name under review.
        SellerIdentificationActivity again = open(SellerIdentificationActivity.class, null);
        until(() -> text(again, R.id.user_registration_status_tv).equals("认证中"));
        assertEquals("墨香斋", text(again, R.id.edit_shop_name));
    }

    /** A shop that has used up its information edits: the stand-in turns the save down and the page says why. */
    @Test
    public void shopInformationIsNotSavedOnceItsEditsAreUsedUp() throws Exception {
        login("13800000090", "123456");
        click(sellerCentre(), R.id.iv_share);
        SellerUpdateShopInfoActivity edit = open(SellerUpdateShopInfoActivity.class, started(SellerUpdateShopInfoActivity.class));
        until(() -> text(edit, R.id.shop_name).equals("听松阁"));
        // Saving with nothing changed is enough: the backend turns the save down because the edits
        // are used up.
        click(edit, R.id.tv_title_right);
        toast("店铺信息修改次数已用完");
        // The editor stays open after the refusal.
        assertFalse(edit.isFinishing());
    }

    /** The page of a shop that is not there: its chat and call only say the data are wrong. */
    @Test
    public void shopPageOfAnUnknownShopCannotChatOrCall() throws Exception {
        // No login here. Shop id 9999 names no shop, so the page's load finds nothing.
        SellerShopActivity shop = Robolectric.buildActivity(SellerShopActivity.class,
                new Intent().putExtra(SellerShopActivity.KEY_SHOP_ID, 9999L)).setup().windowFocusChanged(true).get();
        // Gives the failed load time to settle before the buttons are tapped.
        runLooper(500);
        tap(shop, R.id.tv_message);
        tap(shop, R.id.tv_phone);
        toast("数据异常,请刷新后重试");
        // No chat dialog may appear.
        assertFalse(ShadowDialog.getLatestDialog() instanceof P2PSessionDialog);
        // No dial intent may be recorded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

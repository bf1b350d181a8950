/*
 * Robolectric tests, run by BackendTestRunner, drive the logged-in account screens against backend
 * data: the "my" tab, profile edits, WeChat binding, the two-step phone change, password reset,
 * nickname and real-name checks, settings with log out, and layout on a fixed screen size. Most
 * tests log in through AccountTest's static helpers, open a screen, act on it through click, type
 * and clickInDialog, and check the outcome with toast, started and text. The private helpers find
 * the "my" tab page or a shown dialog, open a fresh member's loaded profile, pass a finished child
 * screen's result to its parent, and check that a view fits inside its page.
 */
package cn.priletia.auction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.common.TelWebActivity;
import cn.priletia.auction.ui.activity.user.ChangeNickNameActivity;
import cn.priletia.auction.ui.activity.user.ResetPassWordFromUserActivity;
import cn.priletia.auction.ui.activity.user.SetActivity;
import cn.priletia.auction.ui.activity.user.UserInfoActivity;
import cn.priletia.auction.ui.activity.user.UserRegistrationActivity;
import cn.priletia.auction.ui.activity.user.WeChatBindActivity;
import cn.priletia.auction.ui.activity.user.login.PhoneChangeFirstStepActivity;
import cn.priletia.auction.ui.activity.user.login.PhoneChooseSecStepActivity;
import cn.priletia.auction.ui.activity.user.login.PhoneLoginActivity;
import cn.priletia.auction.ui.fragment.UserMainFragment;
import cn.priletia.auction.utils.preference.CommonPreference;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import static cn.priletia.auction.AccountTest.askCode;
import static cn.priletia.auction.AccountTest.click;
import static cn.priletia.auction.AccountTest.clickInDialog;
import static cn.priletia.auction.AccountTest.login;
import static cn.priletia.auction.AccountTest.newMember;
import static cn.priletia.auction.AccountTest.newNumber;
import static cn.priletia.auction.AccountTest.open;
import static cn.priletia.auction.AccountTest.started;
import static cn.priletia.auction.AccountTest.text;
import static cn.priletia.auction.AccountTest.toast;
import static cn.priletia.auction.AccountTest.type;
import static cn.priletia.auction.AccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logged-in account jobs: the "my" tab, the profile (avatar, nickname, gender, WeChat, phone,
 * password), real-name certification, settings and log out; and the checks they rest on.
 */
@RunWith(BackendTestRunner.class)
public class ProfileTest {

    /**
     * Applies around every test in this class; only settingsOpenPagesAndLogOut logs out through
     * the screens itself.
     */
    @Rule
    public final TestRule cleanSlate = AccountTest.cleanSlateLoggedOutAfter();

    /** The "my" tab of the main screen, opened. */
    private static View myTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.bot_tab_layout)).getTabAt(2).select();
        // The search runs after select(), over the fragments the support manager holds at that
        // point; the first UserMainFragment found supplies the returned root view.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof UserMainFragment) {
                return tab.getView();
            }
        }
        // Failing here gives a clear message, where a null return would only surface later as a
        // NullPointerException in the caller.
        throw new AssertionError("no my tab");
    }

    /** The dialog shown last that holds this view. */
    private static Dialog dialogWith(int id) {
        // Each later match overwrites the earlier one, so if two shown dialogs both hold the id,
        // the one later in getShownDialogs order is returned; null means none matched, and callers
        // dereference the result without checking.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog.findViewById(id) != null ? dialog : found;
        }
        return found;
    }

    /** Logs in a new member and opens the profile once it has loaded. */
    private static UserInfoActivity profileOfNewMember(String password) throws Exception {
        // newMember is given the password and returns the login name, so the member logs in with
        // the same password it was created with.
        login(newMember(password), password);
        UserInfoActivity info = open(UserInfoActivity.class, null);
        // Returning only after the name carries the "藏友" prefix means callers read values the
        // profile has already loaded.
        until(() -> text(info, R.id.user_name).startsWith("藏友"));
        return info;
    }

    /** Hands a closed child screen's result back to the screen that opened it, as the system does. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must already be finishing, so a result code has been set before it is handed
        // on.
        assertTrue(child.isFinishing());
        // The request intent names the child's class and the data is null, so the parent's result
        // handler sees the child's result code but no extras.
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), null);
    }

    /** The view is shown whole inside the page (a screen, or the tab page), with a size, and holds these words. */
    private static void seen(View page, int id, String words) throws InterruptedException {
        // Runs the looper before measuring so pending layout passes have happened and widths and
        // heights are real.
        AuctionLauncher.runLooper(300);
        View view = page.findViewById(id);
        // The rect starts in the view's own coordinates and is shifted into the page's, so page
        // must be a ViewGroup holding view, as the decor view and the tab root are.
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) page).offsetDescendantRectToMyCoords(view, at);
        // For example, at 360dp by 640dp and xhdpi the page is 720 by 1280 px, so a view spanning
        // x 700 to 760 fails containment even though it is shown and has a size.
        assertTrue(view.isShown() && !at.isEmpty() && new Rect(0, 0, page.getWidth(), page.getHeight()).contains(at));
        ArrayList<View> found = new ArrayList<>();
        // Android matches the view itself or its descendants whose text contains words, ignoring
        // case.
        view.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + words, found.isEmpty());
    }

    /**
     * Only the code field is filled in before the response is posted on the default EventBus,
     * where a subscriber taking SendAuth.Resp can treat it as the WeChat sign-in answer.
     */
    private static void postWeChatAnswer(String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        EventBus.getDefault().post(answer);
    }

    @Test
    public void myTabShowsTheMemberAndOpensItsEntries() throws Exception {
        // A fixed backend account whose name, member number, balance and certified state the next
        // assertions expect.
        login("13800000001", "123456");
        MainActivity main = open(MainActivity.class, null);
        View tab = myTab(main);
        until(() -> text(main, R.id.user_name_tv).equals("藏友小王"));
        assertEquals("会员号 10000001", text(main, R.id.user_ph_mno));
        assertEquals("1280.50", text(main, R.id.user_cash_account));
        assertEquals("已实名认证", text(main, R.id.user_identification_tv));

        // Each entry is clicked on the tab's view and then checked through the screen that was
        // started.
        click(tab, R.id.user_info_layout);
        started(UserInfoActivity.class);
        click(tab, R.id.layout_identification);
        started(UserRegistrationActivity.class);
        click(tab, R.id.secret_layout);
        Dialog box = dialogWith(R.id.edit_secret_one);
        int[] digits = {R.id.edit_secret_one, R.id.edit_secret_two, R.id.edit_secret_three, R.id.edit_secret_four};
        // The four boxes each get one character of "0107": i=0 gives "0", 1 gives "1", 2 gives
        // "0", 3 gives "7".
        for (int i = 0; i < 4; i++) {
            ((EditText) box.findViewById(digits[i])).setText("0107".substring(i, i + 1));
        }
        box.findViewById(R.id.tv_go).performClick();
        // The digits reach the auction screen as the number 107, with the leading zero gone; the
        // default of 0 makes a missing extra fail.
        assertEquals(107L, started(AuctionSpaceActivity.class).getLongExtra("auction_id", 0));

        click(tab, R.id.layout_me_chat);
        // The chat screen is opened from the started intent, and its first content child is
        // expected to be a TextView with the no-agent-online text.
        MQConversationActivity chat = open(MQConversationActivity.class, started(MQConversationActivity.class));
        assertEquals("暂无客服在线", ((TextView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString());
    }

    /** The private auction number box brings up the keyboard for its digits. */
    @Test
    public void privateAuctionBoxBringsUpTheKeyboard() throws Exception {
        login("13800000001", "123456");
        MainActivity main = open(MainActivity.class, null);
        click(myTab(main), R.id.secret_layout);
        // The looper runs before the check so a keyboard request posted after the dialog appears
        // has taken effect.
        AuctionLauncher.runLooper(500);
        assertTrue(shadowOf((InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void profileEditsNicknameGenderAndAvatar() throws Exception {
        UserInfoActivity info = profileOfNewMember("pass1234");
        click(info, R.id.sex_ll);
        // The gender dialog is located by its option's id, and that option is clicked inside it.
        dialogWith(R.id.user_woman_tv).findViewById(R.id.user_woman_tv).performClick();
        until(() -> text(info, R.id.user_sex).equals("女"));
        assertEquals("女", text(info, R.id.user_sex));

        click(info, R.id.nickname_ll);
        ChangeNickNameActivity rename = open(ChangeNickNameActivity.class, started(ChangeNickNameActivity.class));
        // The rename screen starts with the current nickname already in its field.
        assertEquals(text(info, R.id.user_name), text(rename, R.id.edit_nick_name));
        type(rename, R.id.edit_nick_name, "小李藏宝");
        click(rename, R.id.tv_title_right);
        until(rename::isFinishing);
        // Without this hand-off the profile would not receive the rename screen's result and would
        // not refresh its name.
        returnTo(info, rename);
        until(() -> text(info, R.id.user_name).equals("小李藏宝"));
        // The nickname change must also reach the shared user object, not only the label.
        assertEquals("小李藏宝", GlobalContext.getUSER().getNickname());

        // A picked avatar goes up through the OSS SDK to the stand-in's bucket, then to the profile.
        click(info, R.id.choose_photo_layout);
        // The picker intent is kept so the result can be delivered against that same request.
        Intent picker = started(PictureSelectorActivity.class);
        File picture = new File(info.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // These four bytes are what the final content-length check of 4 compares against.
            out.write(new byte[] {1, 2, 3, 4});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getPath(), null, picture.getPath(), "image/jpeg"));
        // The picked file is returned under the "extra_result_media" key with RESULT_OK.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        toast("图片上传成功");
        String avatar = GlobalContext.getUSER().getAvatar();
        // The stored avatar path is fetched from localhost on the port in the http.proxyPort
        // system property; a 200 with length 4 shows that the uploaded bytes are held there.
        HttpURLConnection stored = (HttpURLConnection) new URL("http://localhost:"
                + System.getProperty("http.proxyPort") + "/" + avatar).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertEquals(4, stored.getContentLength());
    }

    @Test
    public void weChatIsBoundChangedAndUnbound() throws Exception {
        UserInfoActivity info = profileOfNewMember("pass1234");
        // A fresh member starts with no WeChat binding.
        assertEquals("未绑定", text(info, R.id.tv_chat_status));
        postWeChatAnswer("wx-" + newNumber());
        until(() -> text(info, R.id.tv_chat_status).equals("已绑定"));

        click(info, R.id.ll_we_chat);
        WeChatBindActivity weChat = open(WeChatBindActivity.class, started(WeChatBindActivity.class));
        // A second answer with a new code, posted while the bind screen is open, changes the
        // binding to another account.
        postWeChatAnswer("wx-" + newNumber());
        toast("换绑成功");
        click(weChat, R.id.tv_unbind_account);
        clickInDialog("确定");
        toast("解绑成功");
        // The bind screen's result must reach the profile before its status label can turn back to
        // unbound.
        returnTo(info, weChat);
        until(() -> text(info, R.id.tv_chat_status).equals("未绑定"));
        assertEquals("未绑定", text(info, R.id.tv_chat_status));
    }

    @Test
    public void phoneIsChangedInTwoSteps() throws Exception {
        UserInfoActivity info = profileOfNewMember("pass1234");
        click(info, R.id.user_phone_ll);
        PhoneChangeFirstStepActivity first = open(PhoneChangeFirstStepActivity.class, started(PhoneChangeFirstStepActivity.class));
        assertEquals(text(info, R.id.user_phone), text(first, R.id.user_phone_tv));
        click(first, R.id.user_phone_layout);
        PhoneChooseSecStepActivity second = open(PhoneChooseSecStepActivity.class, started(PhoneChooseSecStepActivity.class));
        // A number that is already registered is rejected after a valid code.
        type(second, R.id.edit_phone, "13800000001");
        type(second, R.id.edit_verification_code, askCode(second, "13800000001"));
        click(second, R.id.tv_title_right);
        toast("该手机号已注册");

        // newNumber supplies an unused number so the change can succeed.
        String number = newNumber();
        type(second, R.id.edit_phone, number);
        type(second, R.id.edit_verification_code, askCode(second, number));
        click(second, R.id.tv_title_right);
        until(second::isFinishing);
        // Results are handed back innermost first: the second step to the first, then the first to
        // the profile.
        returnTo(first, second);
        returnTo(info, first);
        // The profile shows the new number with a "+86 " prefix.
        until(() -> text(info, R.id.user_phone).equals("+86 " + number));
        // Logging in with the new number and the old password shows the change took effect on the
        // backend.
        login(number, "pass1234");
    }

    @Test
    public void passwordIsResetFromTheProfile() throws Exception {
        UserInfoActivity info = profileOfNewMember("pass1234");
        click(info, R.id.user_reset_login);
        ResetPassWordFromUserActivity reset = open(ResetPassWordFromUserActivity.class,
                started(ResetPassWordFromUserActivity.class));
        // The number is prefilled and locked, so the reset always targets the member's own phone.
        String number = text(reset, R.id.edit_phone);
        assertFalse(reset.findViewById(R.id.edit_phone).isEnabled());
        type(reset, R.id.edit_verification_code, askCode(reset, number));
        type(reset, R.id.edit_password, "word5678");
        type(reset, R.id.edit_password_sure, "word5678");
        click(reset, R.id.tv_title_right);
        toast("密码重置成功");
        assertTrue(reset.isFinishing());
        // The old password is replaced; logging in with the new one must succeed.
        login(number, "word5678");
    }

    @Test
    public void nicknameMustBeGivenAndFollowTheRule() throws Exception {
        profileOfNewMember("pass1234");
        // The rename screen is opened directly, with no intent from the profile.
        ChangeNickNameActivity rename = open(ChangeNickNameActivity.class, null);
        type(rename, R.id.edit_nick_name, "");
        click(rename, R.id.tv_title_right);
        toast("请输入昵称");
        // One character fails the format rule, and the screen stays open after both rejections.
        type(rename, R.id.edit_nick_name, "李");
        click(rename, R.id.tv_title_right);
        toast("昵称格式不正确");
        assertFalse(rename.isFinishing());
    }

    @Test
    public void rejectedRealNameIsCorrectedAndSentAgain() throws Exception {
        // This account has a rejected certification with a reason attached.
        login("13800000003", "abc12345");
        UserRegistrationActivity cert = open(UserRegistrationActivity.class, null);
        until(() -> text(cert, R.id.real_user_name).equals("李新"));
        assertEquals("认证失败", text(cert, R.id.user_registration_status_tv));
        assertEquals("原因：证件照片不清晰", text(cert, R.id.user_registration_desc));
        type(cert, R.id.real_user_name, "");
        click(cert, R.id.btn_commit);
        // Clearing the name blocks submission with a prompt to complete the information.
        toast("请完善认证信息");

        type(cert, R.id.real_user_name, "李新");
        click(cert, R.id.btn_commit);
        until(cert::isFinishing);
        UserRegistrationActivity again = open(UserRegistrationActivity.class, null);
        // After resubmitting, a freshly opened screen shows the pending state and hides the commit
        // button.
        until(() -> text(again, R.id.user_registration_status_tv).equals("认证中"));
        assertFalse(again.findViewById(R.id.btn_commit).isShown());
    }

    @Test
    public void settingsOpenPagesAndLogOut() throws Exception {
        login("13800000001", "123456");
        // Settings is reached through the iv_back view on the "my" tab.
        click(myTab(open(MainActivity.class, null)), R.id.iv_back);
        SetActivity set = open(SetActivity.class, started(SetActivity.class));
        click(set, R.id.set_user_agreement);
        BaseWebActivity page = open(BaseWebActivity.class, started(BaseWebActivity.class));
        WebView web = page.findViewById(R.id.base_web_view);
        assertEquals(GlobalContext.H5_USER_RIGHT, shadowOf(web).getLastLoadedUrl());
        // A link followed inside the page, then back: the page before it comes back and the screen stays.
        shadowOf(web).pushEntryToHistory(GlobalContext.H5_USER_RIGHT);
        // Two history entries let back go to the earlier page instead of closing the screen.
        shadowOf(web).pushEntryToHistory(GlobalContext.H5_ABOUT_US);
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(set, R.id.set_pay_know);
        // The payment notice opens a separate web screen that gets its address through the "url"
        // extra.
        assertEquals(GlobalContext.H5_PAYMENT_NOTICE, started(TelWebActivity.class).getStringExtra("url"));

        // Waiting for the NIM login first means the later UNLOGIN status shows that logging out
        // changed it.
        until(() -> NIMClient.getStatus() == StatusCode.LOGINED);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        click(set, R.id.set_login_out);
        clickInDialog("确定");
        toast("已退出登录");
        Intent out = started(MainActivity.class);
        assertNull(GlobalContext.getUSER());
        // Logging out clears the stored current user id to -1.
        assertEquals(-1L, CommonPreference.getInstance().getCurrentUserID());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // Opening the main screen with no user leads to phone login.
        open(MainActivity.class, out);
        started(PhoneLoginActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void loginButtonMyTabAndSettingsAreOnScreen() throws Exception {
        open(MainActivity.class, null);
        PhoneLoginActivity login = open(PhoneLoginActivity.class, started(PhoneLoginActivity.class));
        // The login button must be fully on screen before anything is typed.
        seen(login.getWindow().getDecorView(), R.id.login_button, "登录");
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "123456");
        // This test logs in through the screen instead of the login helper, so the main screen is
        // opened from the intent that login started.
        click(login, R.id.login_button);
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        View tab = myTab(main);
        until(() -> text(main, R.id.user_name_tv).equals("藏友小王"));
        seen(tab, R.id.user_name_tv, "藏友小王");
        seen(tab, R.id.user_cash_account, "1280.50");
        seen(tab, R.id.user_pay_wait_tv, "待付款");
        seen(tab, R.id.user_customer_service_tv, "退换货");

        // The settings entry on the tab must show the "设置" text.
        seen(tab, R.id.iv_back, "设置");
        click(tab, R.id.iv_back);
        SetActivity set = open(SetActivity.class, started(SetActivity.class));
        seen(set.getWindow().getDecorView(), R.id.set_user_agreement, "用户协议");
        seen(set.getWindow().getDecorView(), R.id.set_about, "关于我们");
        seen(set.getWindow().getDecorView(), R.id.set_login_out, "退出登录");
    }
}

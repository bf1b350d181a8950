/*
 * Drives the app's account screens under Robolectric against a running backend, as a user would:
 * typing into fields, tapping views and then checking toasts, started activities, the stored user
 * and backend data. Tests that change an account first create a fresh one with newUser, which
 * registers a unique phone from newPhone and reads its SMS code through smsCode. SMS codes are
 * taken from this JVM's standard output: a static hook copies lines mentioning "SMS code for" into
 * SMS_LOG, and smsCode reads the newest code for a phone from there. Read-only tests log in as the
 * fixed account 13800000001, user 10001.
 */
package cn.com.syderix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhenbaoshijie.R;
import com.zhenbaoshijie.wxapi.WeixinAuthManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.syderix.activitys.FeedbackActivity;
import cn.com.syderix.activitys.MainActivity;
import cn.com.syderix.activitys.SettingsActivity;
import cn.com.syderix.activitys.UserProtocolActivity;
import cn.com.syderix.activitys.VersionUpdateActivity;
import cn.com.syderix.activitys.WebActivity;
import cn.com.syderix.activitys.login.MobileBindActivity;
import cn.com.syderix.activitys.login.MobileLoginActivity;
import cn.com.syderix.activitys.login.MobileRegisterActivity;
import cn.com.syderix.activitys.order.OrderActivity;
import cn.com.syderix.activitys.personal.IPartInActivity;
import cn.com.syderix.activitys.personal.PersonalCertificateActivity;
import cn.com.syderix.activitys.personal.PersonalEditActivity;
import cn.com.syderix.activitys.personal.PersonalEditAddressActivity;
import cn.com.syderix.activitys.personal.PersonalEditAddressAddActivity;
import cn.com.syderix.activitys.personal.PersonalEditLoginPwdActivity;
import cn.com.syderix.activitys.personal.PersonalEditNicknameActivity;
import cn.com.syderix.activitys.personal.PersonalEditPayPwdActivity;
import cn.com.syderix.activitys.personal.PersonalEditPwdActivity;
import cn.com.syderix.activitys.personal.PersonalEditSignatureActivity;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.account.AccountJumper;
import cn.com.syderix.views.widgets.TabPageIndicator;
import zenvavik.account.AccountManager;
import zenvavik.bean.LoginInfo;
import zenvavik.bean.UserDetailInfo;
import zenvavik.service.Services;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static cn.com.syderix.SyderixTests.click;
import static cn.com.syderix.SyderixTests.find;
import static cn.com.syderix.SyderixTests.loginAs;
import static cn.com.syderix.SyderixTests.newProcess;
import static cn.com.syderix.SyderixTests.open;
import static cn.com.syderix.SyderixTests.pickPhoto;
import static cn.com.syderix.SyderixTests.started;
import static cn.com.syderix.SyderixTests.string;
import static cn.com.syderix.SyderixTests.texts;
import static cn.com.syderix.SyderixTests.toast;
import static cn.com.syderix.SyderixTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs of the syderix app as a user meets them: logging in (password, WeChat, QQ), binding a
 * phone, registering and resetting a password by SMS, the login and pay passwords, the me tab, the profile,
 * shipping addresses, real-name certification, what I take part in, and settings; and the checks they rest on.
 */
@RunWith(BackendTestRunner.class)
public class SyderixAccountTest {

    /** A new process for each test (see SyderixTests). */
    @Rule
    public final TestRule process = newProcess();

    /** The backend stand-in's SMS lines from what this JVM prints: the codes are read there, as a user would. */
    private static final StringBuffer SMS_LOG = new StringBuffer();
    /**
     * Per-JVM counter that newPhone adds to each number so phones made within the same second
     * differ; the nickname test also uses it to build a name no earlier run holds.
     */
    private static int sPhones;

    static {
        // Keeps the real stream so every byte still reaches the console after System.out is
        // replaced below.
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Single-byte writes only pass through; SMS lines are matched only in block
                // writes.
                out.write(b);
            }

            // Each block is decoded as UTF-8, and any block containing the marker is appended
            // whole, so smsCode's regex can run over the log. SMS_LOG is a StringBuffer, whose
            // methods are synchronized.
            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                String text = new String(b, off, len, StandardCharsets.UTF_8);
                if (text.contains("SMS code for")) {
                    SMS_LOG.append(text);
                }
            }
        }, true));
    }

    /**
     * EditText.setText fires the view's TextWatchers, so screens react as they do to typing; the
     * pay password test relies on this to disable a button again.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Builds an 11-digit number from "139" and eight digits: seconds mod 100000, times 1000, plus
     * the counter. For example, at a time ending in 12345 s with sPhones 0 this gives 12345000, so
     * the phone is 13912345000. The result stays within eight digits while the counter is under
     * 1000.
     */
    private static String newPhone() {
        return String.format("139%08d", (System.currentTimeMillis() / 1000 % 100000) * 1000 + sPhones++);
    }

    /** The code the stand-in last "sent" to the phone (its log line). */
    private static String smsCode(String phone) throws InterruptedException {
        // Waits for the backend's log line by running the looper up to 30 times at 200 each,
        // stopping as soon as the phone's line appears.
        for (int i = 0; i < 30 && !SMS_LOG.toString().contains("SMS code for " + phone); i++) {
            runLooper(200);
        }
        // Collects every six-digit code logged for this phone and keeps the last, so after a
        // resend the newest code wins. It returns null if none was logged.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(SMS_LOG);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * The logged-in user's details as the account manager holds them now; the logout test expects
     * null here after logging out.
     */
    private static UserDetailInfo user() {
        return AccountManager.getInstance().getUserInfo().getUserDetailInfo();
    }

    /** A new user registered through the app's services and logged in (for jobs that change the account). */
    private static String newUser() throws Exception {
        String phone = newPhone();
        Services.userService.getVerifyCode(true, phone).execute();
        LoginInfo info = new LoginInfo();
        info.setPhone(phone);
        info.setPassword("secret1");
        info.setCode(smsCode(phone));
        AccountJumper.onLoginSuccess(RuntimeEnvironment.getApplication(),
                Services.userService.logon(info).execute().body().getData());
        return phone;
    }

    /**
     * Opens the login screen with no intent.
     */
    private static MobileLoginActivity loginScreen() throws InterruptedException {
        return open(MobileLoginActivity.class, null);
    }

    @Test
    public void passwordLoginShowsTheUserOnTheMeTabWhoseEntriesOpenTheirScreens() throws Exception {
        // Logs in with the fixed account. After that, the login screen must be finishing,
        // MainActivity must have started and the user id must be 10001.
        MobileLoginActivity login = loginScreen();
        type(login, R.id.login_mobile, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login.findViewById(R.id.login_btn));
        started(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("10001", AccountManager.getInstance().getUserId());

        MainActivity main = open(MainActivity.class, null);
        ((TabPageIndicator) main.findViewById(R.id.main_tab_indicator)).getTabAt(3).performClick();
        runLooper(1500);
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("藏友小王"));
        assertTrue(shown.toString(), shown.contains(string(R.string.personal_cer_yes)));
        assertTrue(shown.toString(), shown.contains(String.format(string(R.string.my_follow), 12)));
        // Paired arrays of equal length: tapping entries[i] must start screens[i]. Main stays open
        // between taps, so every entry is tried on the same screen.
        int[] entries = {R.id.hcv_wait_pay, R.id.rl_personalinfo, R.id.rl_certification, R.id.rl_i_participate, R.id.rl_settings};
        Class<?>[] screens = {OrderActivity.class, PersonalEditActivity.class, PersonalCertificateActivity.class,
                IPartInActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            started(screens[i]);
        }
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheStandInsAnswerToAWrongPassword() throws Exception {
        // The checks fire in order. An empty phone is refused first, then a phone with no
        // password, and only then does a wrong password reach the backend and return its error.
        // The user stays logged out and the screen stays open.
        MobileLoginActivity login = loginScreen();
        type(login, R.id.login_mobile, "");
        click(login.findViewById(R.id.login_btn));
        toast("请输入手机号");
        type(login, R.id.login_mobile, "13800000001");
        click(login.findViewById(R.id.login_btn));
        toast("请输入密码");
        type(login, R.id.login_password, "wrong1");
        click(login.findViewById(R.id.login_btn));
        toast("手机号或密码错误");
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqSignInIsCancelledAndWeChatNeedsItsApp() throws Exception {
        // With no WeChat package installed, the WeChat button only shows the not-installed toast.
        // The QQ button ends in the auth-failed toast.
        MobileLoginActivity login = loginScreen();
        click(login.findViewById(R.id.login_qq_sfiv));
        toast(string(R.string.do_auth_fail));
        click(login.findViewById(R.id.login_weixin_sfiv));
        toast(string(R.string.not_install_wx_app));
    }

    @Test
    public void weChatSignInOfANewAccountBindsAPhone() throws Exception {
        // Registers a package named com.tencent.mm with one signature in Robolectric's package
        // manager, so the app finds WeChat installed, unlike in the test above.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MobileLoginActivity login = loginScreen();
        click(login.findViewById(R.id.login_weixin_sfiv));
        // WeChat's answer to the sign-in request, as its entry screen hands it on.
        SendAuth.Resp answer = new SendAuth.Resp();
        // Each run uses a unique auth code, so the backend sees an account it has not yet linked
        // to a phone.
        answer.code = "wx-" + newPhone();
        // Copies WeixinAuthManager's private mState into the answer's state before handing the
        // answer to onResp.
        Field state = WeixinAuthManager.class.getDeclaredField("mState");
        state.setAccessible(true);
        answer.state = (String) state.get(WeixinAuthManager.getInstance());
        WeixinAuthManager.getInstance().onResp(answer);
        // started returns the intent that launched MobileBindActivity, and it is passed to open so
        // the bind screen gets the extras the app gave it.
        Intent bindIntent = started(MobileBindActivity.class);

        MobileBindActivity bind = open(MobileBindActivity.class, bindIntent);
        String phone = newPhone();
        type(bind, R.id.et_input_phone, phone);
        click(bind.findViewById(R.id.btn_get_code));
        // Picks a code sure to differ from the real one: "111111" if the logged code is "000000",
        // otherwise "000000". This way the wrong-code toast is always reached.
        type(bind, R.id.et_input_code, "000000".equals(smsCode(phone)) ? "111111" : "000000");
        click(bind.findViewById(R.id.btn_next));
        toast("验证码错误");
        type(bind, R.id.et_input_code, smsCode(phone));
        click(bind.findViewById(R.id.btn_next));
        // The bind screen returns RESULT_OK, and the new phone becomes the logged-in user's.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(phone, user().getPhone());
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void registerInThreePagesThenResetTheForgottenPassword() throws Exception {
        MobileLoginActivity login = loginScreen();
        // Registration starts from the login screen's register link. Forgotten-password handling
        // further down opens the same MobileRegisterActivity class.
        click(login.findViewById(R.id.login_logon));
        MobileRegisterActivity reg = open(MobileRegisterActivity.class, started(MobileRegisterActivity.class));
        click(reg.findViewById(R.id.ll_protocol));
        // The agreement is a share page of this machine's backend.
        String protocol = started(WebActivity.class).getStringExtra("intentUrl");
        // The agreement URL is built from the backend host in the system property named by
        // MainApplication.BACKEND_PROPERTY.
        assertEquals("http://" + System.getProperty(MainApplication.BACKEND_PROPERTY) + "/share/protocol.html", protocol);
        // Fetches the page over HTTP and reads it whole, because the delimiter \A matches only at
        // the start of input, then checks its text.
        assertTrue(new java.util.Scanner(new java.net.URL(protocol).openStream(), "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        // The fixed account's number is already registered, so asking for a code is refused with a
        // toast.
        type(reg, R.id.et_input_phone, "13800000001");
        click(reg.findViewById(R.id.btn_get_code));
        toast("该手机号已注册");
        String phone = newPhone();
        type(reg, R.id.et_input_phone, phone);
        click(reg.findViewById(R.id.btn_get_code));
        type(reg, R.id.et_input_code, smsCode(phone));
        // Page two of registration is the code check, and page three sets the password twice.
        // Submitting logs in and starts MainActivity.
        click(reg.findViewById(R.id.btn_next));
        type(reg, R.id.et_input_pwd, "first1");
        type(reg, R.id.et_input_pwd_makesure, "first1");
        click(reg.findViewById(R.id.btn_reg));
        started(MainActivity.class);
        assertEquals(phone, user().getPhone());

        // A new login screen opens the forgotten-password path. It follows the same phone, code
        // and double-password steps, then shows a change-password toast and finishes.
        login = loginScreen();
        click(login.findViewById(R.id.login_forget_password));
        MobileRegisterActivity forget = open(MobileRegisterActivity.class, started(MobileRegisterActivity.class));
        type(forget, R.id.et_input_phone, phone);
        click(forget.findViewById(R.id.btn_get_code));
        type(forget, R.id.et_input_code, smsCode(phone));
        click(forget.findViewById(R.id.btn_next));
        type(forget, R.id.et_input_pwd, "second2");
        type(forget, R.id.et_input_pwd_makesure, "second2");
        click(forget.findViewById(R.id.btn_reg));
        toast(string(R.string.change_pwd_sucess));
        assertTrue(forget.isFinishing());
        // Logging in with the new password proves the reset reached the backend.
        loginAs(phone, "second2");
        assertEquals(phone, user().getPhone());
    }

    @Test
    public void changeTheLoginPasswordWithAnSmsCode() throws Exception {
        String phone = newUser();
        PersonalEditPwdActivity menu = open(PersonalEditPwdActivity.class, null);
        click(menu.findViewById(R.id.rl_edit_loginpwd));
        PersonalEditLoginPwdActivity change = open(PersonalEditLoginPwdActivity.class, started(PersonalEditLoginPwdActivity.class));
        // Tapping the timer view requests the code; the toast confirms it was sent before the code
        // is read from the log.
        click(change.findViewById(R.id.tv_code_timmer));
        toast(string(R.string.vcode_sended));
        type(change, R.id.et_input_code, smsCode(phone));
        click(change.findViewById(R.id.btn_next));
        type(change, R.id.et_input_new_pwd, "newpass9");
        type(change, R.id.et_input_sure_pwd, "newpass9");
        // Editing the new password after the confirmation matched disables the button again.
        type(change, R.id.et_input_new_pwd, "newpass8");
        assertFalse(change.findViewById(R.id.btn_sure).isEnabled());
        type(change, R.id.et_input_new_pwd, "newpass9");
        click(change.findViewById(R.id.btn_sure));
        assertTrue(change.isFinishing());
        // The new password must work for a fresh login.
        loginAs(phone, "newpass9");
        assertEquals(phone, user().getPhone());
    }

    /** Types a pay password on the step shown and taps its button. */
    private static void payPassword(Activity screen, String password) throws InterruptedException {
        // Works on whichever step the pager shows now, taking that page's fragment from the
        // adapter. Callers therefore step through the flow simply by calling this again.
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.vp_pay_pwd);
        View page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView();
        ((EditText) page.findViewById(R.id.pay_pwd)).setText(password);
        click(page.findViewById(R.id.btn_next));
    }

    @Test
    public void setThenChangeThePayPassword() throws Exception {
        newUser();
        PersonalEditPayPwdActivity set = open(PersonalEditPayPwdActivity.class, null);
        // Setting: first entry 123456, confirmation 654321 is refused as unequal, then 123456
        // again is accepted. The screen finishes and the user now has a pay password.
        payPassword(set, "123456");
        payPassword(set, "654321");
        toast(string(R.string.logon_password_not_equal));
        payPassword(set, "123456");
        toast(string(R.string.personal_edit_paypwd_set_sucess));
        assertTrue(set.isFinishing());
        assertNotNull(user().getPayPassword());

        // With a pay password stored, the screen is opened again and given 999999, which differs
        // from the 123456 set above, then 222222 twice. The backend's refusal comes as a toast,
        // and the screen stays open.
        PersonalEditPayPwdActivity change = open(PersonalEditPayPwdActivity.class, null);
        payPassword(change, "999999");
        payPassword(change, "222222");
        payPassword(change, "222222");
        toast("原支付密码错误");
        assertFalse(change.isFinishing());
    }

    @Test
    public void editTheProfileAvatarGenderAndNickname() throws Exception {
        newUser();
        PersonalEditActivity edit = open(PersonalEditActivity.class, null);
        click(edit.findViewById(R.id.rl_gender));
        // Finds the gender dialog's list by android.R.id.list, or, if that id is absent, by
        // searching the dialog's views for a ListView. Item 1 is the second choice.
        ListView genders = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        if (genders == null) {
            genders = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        }
        shadowOf(genders).performItemClick(1);
        runLooper(1200);
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_gender)).getText().toString());

        // The avatar: the picker's gallery, a picked photo, its upload, the profile saved with it.
        pickPhoto(edit, edit.findViewById(R.id.personal_info_avatar));
        assertTrue(user().getImage(), user().getImage().contains("photo"));

        click(edit.findViewById(R.id.rl_nickname));
        PersonalEditNicknameActivity nickname = open(PersonalEditNicknameActivity.class, started(PersonalEditNicknameActivity.class));
        // This is the name shown for user 10001 on the me tab, so the backend reports it as taken.
        type(nickname, R.id.et_nickname, "藏友小王");
        nickname.onRightClick();
        runLooper(1200);
        toast(string(R.string.personal_nickname_has_exist));
        // A single space is refused as an empty nickname.
        type(nickname, R.id.et_nickname, " ");
        nickname.onRightClick();
        toast(string(R.string.personal_nickname_can_not_null));
        // Adding the phone counter gives a nickname not held by any earlier account in this JVM.
        String name = "新名" + sPhones;
        type(nickname, R.id.et_nickname, name);
        nickname.onRightClick();
        runLooper(1500);
        assertTrue(nickname.isFinishing());
        assertEquals(name, user().getUserName());

        click(edit.findViewById(R.id.rl_introduce));
        PersonalEditSignatureActivity signature = open(PersonalEditSignatureActivity.class, started(PersonalEditSignatureActivity.class));
        // The long signature is refused by the screen's length check, which shows a toast, before
        // anything is sent.
        type(signature, R.id.et_signature, "收藏瓷器二十年，尤爱明清青花与粉彩，欢迎各位藏友交流心得，互通有无。");
        signature.onRightClick();
        toast("个性签名最多30个字");
        type(signature, R.id.et_signature, "只收真品");
        signature.onRightClick();
        // Waits up to 20 looper runs of 200 for the save to finish the screen.
        for (int i = 0; i < 20 && !signature.isFinishing(); i++) {
            runLooper(200);
        }
        assertEquals("只收真品", user().getSignature());
    }

    /**
     * The address form's fields are compound views, and the EditText sits inside each one under
     * R.id.et_input.
     */
    private static void input(Activity screen, int inputView, String text) {
        ((EditText) screen.findViewById(inputView).findViewById(R.id.et_input)).setText(text);
    }

    /**
     * Collects every text in the screen's view tree.
     */
    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView(), new ArrayList<String>());
    }

    @Test
    public void addAddressesWithTheProvincePickerThenChangeTheDefaultAndDelete() throws Exception {
        newUser();
        click(open(PersonalEditActivity.class, null).findViewById(R.id.rl_address));
        PersonalEditAddressActivity list = open(PersonalEditAddressActivity.class, started(PersonalEditAddressActivity.class));
        // Adds two addresses the same way. Opening the area picker and confirming its default
        // choice enables save. The seven-digit phone is then refused, and the 11-digit one saves
        // the address and finishes the screen.
        for (String street : new String[] {"人民路 1 号", "解放路 2 号"}) {
            click(list.findViewById(R.id.btn_add_address));
            Intent addIntent = started(PersonalEditAddressAddActivity.class);
            PersonalEditAddressAddActivity add = open(PersonalEditAddressAddActivity.class, addIntent);
            input(add, R.id.et_input_receiver, "张三");
            input(add, R.id.et_input_phone, "1380000");
            input(add, R.id.et_input_detailed, street);
            click(add.findViewById(R.id.tv_area));
            click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            assertTrue(add.findViewById(R.id.btn_save).isEnabled());
            click(add.findViewById(R.id.btn_save));
            toast(string(R.string.personal_address_phone_not_verify));
            input(add, R.id.et_input_phone, "13800000009");
            click(add.findViewById(R.id.btn_save));
            toast(string(R.string.personal_address_add_sucess));
            assertTrue(add.isFinishing());
            // Hands the list the RESULT_OK that the add screen's finish would return, then runs
            // the looper so the list can update before the next address.
            shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
            runLooper(1500);
        }
        // Both addresses must now be listed.
        RecyclerView rows = list.findViewById(R.id.rv_address);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(shown(list).toString(), shown(list).contains("人民路 1 号"));
        // The first address became the default; make the second one the default, then delete the first.
        click(rows.getChildAt(1).findViewById(R.id.iv_is_default_address));
        toast(string(R.string.personal_address_set_default_address_sucess));
        click(rows.getChildAt(0).findViewById(R.id.tv_delete));
        toast(string(R.string.personal_address_delete_sucess));
        // Reopening the list shows what the backend holds: one row, the second address. Editing it
        // opens the add screen again and saves as an edit.
        PersonalEditAddressActivity again = open(PersonalEditAddressActivity.class, null);
        rows = again.findViewById(R.id.rv_address);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shown(again).contains("解放路 2 号"));
        click(rows.getChildAt(0).findViewById(R.id.tv_edit));
        PersonalEditAddressAddActivity edit = open(PersonalEditAddressAddActivity.class, started(PersonalEditAddressAddActivity.class));
        input(edit, R.id.et_input_detailed, "解放路 3 号");
        click(edit.findViewById(R.id.btn_save));
        toast(string(R.string.personal_address_edit_sucess));
    }

    @Test
    public void certificationNeedsItsFieldsAndBothPhotosThenAwaitsChecking() throws Exception {
        newUser();
        PersonalCertificateActivity cer = open(PersonalCertificateActivity.class, null);
        // Validation goes in order: the real name, then the front photo, and only after both
        // photos have been picked the ID number format. So the ten-digit number is reported last.
        click(cer.findViewById(R.id.btn_submit));
        toast(string(R.string.personal_cer_realname_cannot_null));
        type(cer, R.id.et_input_real_name, "李四");
        type(cer, R.id.et_input_number, "1101011990");
        click(cer.findViewById(R.id.btn_submit));
        toast(string(R.string.personal_cer_front_photo_must_add));
        pickPhoto(cer, cer.findViewById(R.id.iv_cer_front_add));
        pickPhoto(cer, cer.findViewById(R.id.iv_cer_back_add));
        click(cer.findViewById(R.id.btn_submit));
        toast("身份证号码格式不正确");
        // An 18-character number passes. Submitting then finishes the screen within the polling
        // loop.
        type(cer, R.id.et_input_number, "110101199001011234");
        click(cer.findViewById(R.id.btn_submit));
        for (int i = 0; i < 20 && !cer.isFinishing(); i++) {
            runLooper(200);
        }
        assertTrue(cer.isFinishing());
        // A new screen for the same user shows the checking state with the submit button hidden.
        PersonalCertificateActivity checking = open(PersonalCertificateActivity.class, null);
        assertTrue(shown(checking).contains(string(R.string.personal_cer_checking)));
        assertFalse(checking.findViewById(R.id.btn_submit).isShown());
    }

    @Test
    public void iTakePartInListsCollectedSpecialsAndPraisedGoods() throws Exception {
        // Uses the fixed account, whose collected specials and praised goods come from the
        // backend's data.
        loginAs("13800000001", "123456");
        IPartInActivity partIn = open(IPartInActivity.class, null);
        click(partIn.findViewById(R.id.tv_tab_collect));
        assertTrue(shown(partIn).toString(), shown(partIn).contains("明清瓷器直播专场"));
        click(partIn.findViewById(R.id.tv_tab_praise));
        assertTrue(shown(partIn).toString(), shown(partIn).contains("清乾隆 青花缠枝莲纹碗"));
    }

    @Test
    public void settingsSendFeedbackCheckForAnUpdateAndLogOut() throws Exception {
        loginAs("13800000001", "123456");
        SettingsActivity settings = open(SettingsActivity.class, null);
        // The protocol entry starts UserProtocolActivity. Feedback then opens its own screen,
        // which thanks the user and finishes after submitting.
        click(settings.findViewById(R.id.settings_protocol_tv));
        started(UserProtocolActivity.class);
        click(settings.findViewById(R.id.settings_feedback_tv));
        FeedbackActivity feedback = open(FeedbackActivity.class, started(FeedbackActivity.class));
        type(feedback, R.id.feddback_contentEditText, "希望增加更多瓷器专场");
        click(feedback.findViewById(R.id.feedback_submitBtn));
        toast(string(R.string.feedback_thanks));
        assertTrue(feedback.isFinishing());
        click(settings.findViewById(R.id.settings_update_tv));
        VersionUpdateActivity update = open(VersionUpdateActivity.class, started(VersionUpdateActivity.class));
        // The download goes to Android's DownloadManager (a phone maps .apk to the package MIME type).
        shadowOf(android.webkit.MimeTypeMap.getSingleton())
                .addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
        // Confirming the update must queue exactly one download.
        click(update.findViewById(R.id.update_ok));
        android.app.DownloadManager downloads = (android.app.DownloadManager) update.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The request is looked up by the id AccountManager2 kept, and its URI must end with the
        // apk path.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(AccountManager2.getInstance().getDownloadId()))
                .getUri().toString().endsWith("/upload/apk/syderix-1.2.0.apk"));
        // Logging out must clear both the login state and the stored user details.
        click(settings.findViewById(R.id.settings_logout_tv));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertNull(user());
    }
}

package cn.priletia.auction;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;
import cn.priletia.auction.factory.network.NetworkManager;
import cn.priletia.auction.ui.activity.MainActivity;
import cn.priletia.auction.ui.activity.user.ChooseAreaActivity;
import cn.priletia.auction.ui.activity.user.ResetPassWordActivity;
import cn.priletia.auction.ui.activity.user.login.BindPhoneActivity;
import cn.priletia.auction.ui.activity.user.login.PhoneLoginActivity;
import cn.priletia.auction.ui.activity.user.login.RegisterFirstStepActivity;
import cn.priletia.auction.ui.activity.user.login.RegisterSecStepActivity;
import cn.priletia.auction.ui.activity.user.login.RegisterThirdStepActivity;
import cn.priletia.auction.ui.activity.user.login.WeChatLoginActivity;
import cn.priletia.auction.utils.preference.CommonPreference;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static cn.priletia.auction.AuctionLauncher.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs from the login screen on: phone login with the area picker, WeChat login and phone
 * binding, the three register steps, resetting the password; and the checks they rest on.
 */
@RunWith(BackendTestRunner.class)
public class AccountTest {

    /** The backend stand-in's SMS lines from what this JVM prints: the codes are read there, as a user would. */
    private static final StringBuffer SMS_LOG = new StringBuffer();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
            }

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

    @Before
    public void cleanStart() throws Exception {
        cleanSlate();
    }

    @After
    public void loggedOutAndRealTime() throws Exception {
        GlobalContext.setUser(null);
        RxJavaPlugins.reset();
        dropPendingReplies();
    }

    /**
     * Cancels the requests that this test's app still waits for. Each test's app makes its own request queue, and a
     * reply that came after the test would reach the next one: a guest's 401 there logs its member out. Glide's
     * threads stop too: a picture decoded after the test would lay out its old screen while the next test starts.
     */
    static void dropPendingReplies() throws Exception {
        java.lang.reflect.Field queue = NetworkManager.class.getDeclaredField("mQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(NetworkManager.getInstance())).cancelAll(request -> true);
        Glide.tearDown();
    }

    /**
     * What earlier tests leave in this JVM goes: their screens, never destroyed, stop hearing events (WeChat's
     * answers); ButterKnife's clicks, switched off until a post that a discarded looper may never have run, are on.
     */
    static void cleanSlate() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Each test of a class with this rule starts from a clean slate and ends with no member logged in. */
    static TestRule cleanSlateLoggedOutAfter() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                cleanSlate();
            }

            @Override
            protected void after() {
                GlobalContext.setUser(null);
                try {
                    dropPendingReplies();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    // ---- helpers shared with ProfileTest ----

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            runLooper(100);
        }
    }

    /** Waits for the app to start a screen of this type and returns its intent. */
    static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = next.getComponent().getClassName().equals(type.getName()) ? next : null;
            }
            return found[0] != null;
        });
        assertEquals(type.getName(), found[0] == null ? null : found[0].getComponent().getClassName());
        return found[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void toast(String expected) throws InterruptedException {
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the main looper run what is due (ButterKnife's clicks stay off until then). */
    static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the button with just this text in the dialog shown last. */
    static void clickInDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The code the stand-in last sent to a mainland number (its log line). */
    static String smsCode(String number) {
        Matcher m = Pattern.compile("SMS code for 0086-" + number + ": (\\d{6})").matcher(SMS_LOG);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Asks for a code on the screen, waits for the app to say it was sent, and reads it in the log. */
    static String askCode(Activity screen, String number) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.tv_get_code);
        until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码已发送至 +86 " + number.substring(0, 3) + "****" + number.substring(7),
                ShadowToast.getTextOfLatestToast());
        return smsCode(number);
    }

    static String newNumber() {
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** A new member registered with the stand-in through DataFactory; returns its mainland number. */
    static String newMember(String password) throws InterruptedException {
        String number = newNumber();
        boolean[] done = new boolean[1];
        DataFactory.getInstance().sendSmsCode("0086-" + number, new Done<>(done));
        until(() -> done[0]);
        done[0] = false;
        DataFactory.getInstance().registerByPhone("", "0086-" + number, password, null, null, smsCode(number), new Done<>(done));
        until(() -> done[0]);
        return number;
    }

    /** Logs in on the phone login screen, as a user does. */
    static void login(String number, String password) throws InterruptedException {
        ActivityController<PhoneLoginActivity> screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        type(screen.get(), R.id.edit_phone, number);
        type(screen.get(), R.id.edit_password, password);
        click(screen.get(), R.id.login_button);
        started(MainActivity.class);
        // It finished itself; the system destroys it.
        screen.pause().stop().destroy();
    }

    private static final class Done<T> extends RequestContext<T> {
        private final boolean[] mDone;

        Done(boolean[] done) {
            mDone = done;
        }

        @Override
        public void onSucc(T data) {
            mDone[0] = true;
        }

        @Override
        public void onError(int errorType, String error, String reason) {
            throw new AssertionError(reason);
        }
    }

    // ---- jobs ----

    @Test
    public void phoneLoginStoresTheUser() throws Exception {
        login("13800000001", "123456");
        assertEquals(1L, CommonPreference.getInstance().getCurrentUserID());
        assertEquals("藏友小王", DataFactory.getInstance().getUserInfo(1L).getNickname());
        assertEquals("0086-13800000001", GlobalContext.getUSER().getPhone());
    }

    @Test
    public void areaPickerSetsTheLoginAreaCode() throws Exception {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        assertEquals("+86", text(login, R.id.tv_area_num));
        click(login, R.id.tv_area_num);
        ChooseAreaActivity areas = open(ChooseAreaActivity.class, started(ChooseAreaActivity.class));
        android.support.v7.widget.RecyclerView list = areas.findViewById(R.id.sortlist);
        runLooper(100);
        // The list starts with the "A" header, then 澳大利亚 and 澳门 (sorted by name).
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(areas.isFinishing());
        shadowOf(login).receiveResult(new Intent(login, ChooseAreaActivity.class), Activity.RESULT_OK,
                shadowOf(areas).getResultIntent());
        assertEquals("+853", text(login, R.id.tv_area_num));
    }

    @Test
    public void weChatLoginWithoutPhoneBindsOne() throws Exception {
        WeChatLoginActivity weChat = open(WeChatLoginActivity.class, null);
        click(weChat, R.id.login_button);
        toast("请先安装微信");
        // WeChat's answer, as its entry screen posts it: a new WeChat account, so a phone must be bound.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-" + newNumber();
        EventBus.getDefault().post(answer);
        BindPhoneActivity bind = open(BindPhoneActivity.class, started(BindPhoneActivity.class));
        // The picture can be changed first: picked, it goes up and becomes the avatar.
        SellerTest.pick(bind, R.id.choose_photo_layout, "me.jpg");
        toast("图片上传成功");
        String number = newNumber();
        type(bind, R.id.edit_phone, number);
        type(bind, R.id.edit_verification_code, askCode(bind, number));
        ((CheckBox) bind.findViewById(R.id.already_check_usr_protocol_check_box)).setChecked(true);
        click(bind, R.id.tv_title_right);
        started(MainActivity.class);
        assertEquals("0086-" + number, DataFactory.getInstance().getUserInfo(CommonPreference.getInstance()
                .getCurrentUserID()).getPhone());
    }

    /** A member comes from a shop's promotion link (copied from its card's QR code page): the shop counts it. */
    @Test
    public void registerInThreeStepsFromAShopsLinkLogsInAndCountsForTheShop() throws Exception {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText(null, NetworkManager.getH5BaseUrl() + "/shop-detail/index.html?id=9001"));
        click(open(PhoneLoginActivity.class, null), R.id.tv_register_account);
        RegisterFirstStepActivity first = open(RegisterFirstStepActivity.class, started(RegisterFirstStepActivity.class));
        String number = newNumber();
        type(first, R.id.edit_phone, number);
        type(first, R.id.edit_verification_code, askCode(first, number));
        ((CheckBox) first.findViewById(R.id.check_box)).setChecked(true);
        click(first, R.id.tv_title_right);
        RegisterSecStepActivity second = open(RegisterSecStepActivity.class, started(RegisterSecStepActivity.class));
        type(second, R.id.edit_password, "pass1234");
        type(second, R.id.edit_password_sure, "pass1234");
        click(second, R.id.tv_title_right);
        RegisterThirdStepActivity third = open(RegisterThirdStepActivity.class, started(RegisterThirdStepActivity.class));
        type(third, R.id.register_nick_name_edit, "新人小李");
        click(third, R.id.tv_title_right);
        started(MainActivity.class);
        assertEquals("新人小李", DataFactory.getInstance().getUserInfo(CommonPreference.getInstance()
                .getCurrentUserID()).getNickname());
        login(number, "pass1234");
        login("13800000090", "123456");
        assertEquals("1", text(SellerTest.sellerCentre(), R.id.tv_promotion_num));
    }

    @Test
    public void resetPasswordWithCountdownThenLogsIn() throws Exception {
        String number = newMember("old12345");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        click(open(PhoneLoginActivity.class, null), R.id.tv_forget_pass);
        ResetPassWordActivity reset = open(ResetPassWordActivity.class, started(ResetPassWordActivity.class));
        type(reset, R.id.edit_phone, number);
        type(reset, R.id.edit_verification_code, askCode(reset, number));
        clock.triggerActions();
        runLooper(100);
        assertFalse(reset.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals("60秒后重新获取", text(reset, R.id.tv_get_code));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        runLooper(100);
        assertTrue(reset.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals("获取验证码", text(reset, R.id.tv_get_code));

        type(reset, R.id.edit_password, "new12345");
        type(reset, R.id.edit_password_sure, "new12345");
        click(reset, R.id.tv_title_right);
        toast("密码重置成功");
        started(MainActivity.class);
        login(number, "new12345");
    }

    @Test
    public void countdownLeftRunningOnAClosedScreenDoesNotStopTheNextOne() throws Exception {
        String number = newMember("old12345");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ResetPassWordActivity reset = open(ResetPassWordActivity.class, null);
        type(reset, R.id.edit_phone, number);
        askCode(reset, number);
        clock.triggerActions();
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        runLooper(100);
        reset.onBackPressed();
        // Registering instead: the new screen's countdown runs its own 60 seconds.
        RegisterFirstStepActivity first = open(RegisterFirstStepActivity.class, null);
        String other = newNumber();
        type(first, R.id.edit_phone, other);
        askCode(first, other);
        clock.triggerActions();
        runLooper(100);
        // The closed screen's countdown ends halfway through the new one.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        runLooper(100);
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        runLooper(100);
        assertTrue(first.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals("获取验证码", text(first, R.id.tv_get_code));
    }

    // ---- rules and error paths ----

    @Test
    public void wrongPasswordShowsTheBackendsError() throws Exception {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "654321");
        click(login, R.id.login_button);
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void malformedPhoneOrEmptyPasswordIsRefusedBeforeSending() throws Exception {
        PhoneLoginActivity login = open(PhoneLoginActivity.class, null);
        type(login, R.id.edit_phone, "2380000000");
        type(login, R.id.edit_password, "123456");
        click(login, R.id.login_button);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_password, "");
        click(login, R.id.login_button);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeOrTakenPhoneStopsRegistering() throws Exception {
        RegisterFirstStepActivity first = open(RegisterFirstStepActivity.class, null);
        ((CheckBox) first.findViewById(R.id.check_box)).setChecked(true);
        String number = newNumber();
        type(first, R.id.edit_phone, number);
        String code = askCode(first, number);
        type(first, R.id.edit_verification_code, code.equals("000000") ? "111111" : "000000");
        click(first, R.id.tv_title_right);
        toast("验证码错误");
        type(first, R.id.edit_phone, "13800000002");
        type(first, R.id.edit_verification_code, askCode(first, "13800000002"));
        click(first, R.id.tv_title_right);
        toast("该手机号已注册");
    }

    @Test
    public void registerPasswordMustBeLongEnoughAndRepeated() throws Exception {
        RegisterSecStepActivity second = open(RegisterSecStepActivity.class, null);
        type(second, R.id.edit_password, "12345");
        type(second, R.id.edit_password_sure, "12345");
        click(second, R.id.tv_title_right);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(second, R.id.edit_password, "123456");
        type(second, R.id.edit_password_sure, "123465");
        click(second, R.id.tv_title_right);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetCodeIsOnlySentToRegisteredPhones() throws Exception {
        ResetPassWordActivity reset = open(ResetPassWordActivity.class, null);
        type(reset, R.id.edit_phone, newNumber());
        click(reset, R.id.tv_get_code);
        toast("该手机号未注册");
    }
}

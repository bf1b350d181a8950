package cn.com.syderix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zhenbaoshijie.R;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.com.syderix.activitys.ChooseImageActivity;
import cn.com.syderix.activitys.login.MobileLoginActivity;
import cn.com.syderix.managers.AccountManager2;
import cn.com.syderix.views.account.AccountJumper;
import zenvavik.account.AccountManager;
import zenvavik.bean.LoginInfo;
import zenvavik.service.Services;

import static cn.com.syderix.SyderixLauncher.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the syderix tests share: a new process for each test, logging in, the screens started, the views shown. */
final class SyderixTests {

    private SyderixTests() {
    }

    /**
     * The app's account singletons outlive one test's Application in the test JVM (a phone starts
     * a new process instead): this rule makes them anew for each test's Application and switches
     * ButterKnife's clicks on (off until a post that an earlier test's discarded looper never ran);
     * after the test it lets ButterKnife's click guard reset, before the next test clicks.
     */
    static TestRule newProcess() {
        return (test, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                for (Class<?> type : new Class<?>[] {AccountManager.class, AccountManager2.class}) {
                    Field instance = type.getDeclaredField("sInstance");
                    instance.setAccessible(true);
                    instance.set(null, null);
                }
                AccountManager.init(RuntimeEnvironment.getApplication());
                Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
                clicks.setAccessible(true);
                clicks.set(null, true);
                try {
                    test.evaluate();
                } finally {
                    runLooper(200);
                }
            }
        };
    }

    /** Logs in on the login screen, as a user does; the screens login opens are not followed. */
    static void login(String phone, String password) throws InterruptedException {
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_mobile)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
        for (int i = 0; i < 30 && !AccountManager.getInstance().isLoggedIn(); i++) {
            runLooper(200);
        }
        assertTrue(AccountManager.getInstance().isLoggedIn());
        while (next() != null) {
            // the screens login opens are not followed here
        }
    }

    /** Logs in through the app's service, as the login screen does. */
    static void loginAs(String phone, String password) throws Exception {
        LoginInfo info = new LoginInfo();
        info.setPhone(phone);
        info.setPassword(password);
        AccountJumper.onLoginSuccess(RuntimeEnvironment.getApplication(),
                Services.userService.loginByPassword(info).execute().body().getData());
        runLooper(500);
    }

    /** The next screen started, if any, without waiting. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started (waiting a while for the stand-in's answer), which must be of the given class. */
    static Intent started(Class<?> type) throws InterruptedException {
        Intent next = null;
        for (int i = 0; next == null && i < 30; i++) {
            runLooper(200);
            next = next();
        }
        assertNotNull("nothing started, expected " + type.getSimpleName() + "; toast: " + toast(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the next screen started, which must be of the given class. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        return open(type, started(type));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        runLooper(1500);
        return screen;
    }

    static void click(View view) throws InterruptedException {
        view.performClick();
        runLooper(1200);
    }

    /** Taps the text shown as a user does: a finger at its centre (see tap(View)). */
    static void tap(View root, String shown) {
        tap(text(root, shown));
    }

    /**
     * A finger touch at the view's centre, given to its window as the screen gives it (whichever
     * view lies there takes it); the view is scrolled into sight first, as a user scrolls to it.
     */
    static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits a while for the given toast to be the latest one shown. */
    static void toast(String expected) throws InterruptedException {
        runLooper(300);
        for (int i = 0; i < 30 && !expected.equals(toast()); i++) {
            runLooper(200);
        }
        assertEquals(expected, toast());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the text views shown under view, in order. */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The first text view under root showing the text, shown or not. */
    static View withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, false, found);
        assertFalse("no view shows " + text, found.isEmpty());
        return found.get(0);
    }

    /** The first text view shown under root that shows the text. */
    static TextView text(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, true, found);
        assertFalse("no \"" + text + "\" shown", found.isEmpty());
        return found.get(0);
    }

    private static void find(View view, String text, boolean shownOnly, List<TextView> into) {
        if (view instanceof TextView && (!shownOnly || view.isShown()) && text.equals(((TextView) view).getText().toString())) {
            into.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, shownOnly, into);
        }
    }

    /** The first view of the type under view, itself included. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        T found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    /** Picks a photo for the screen's image picker: its gallery, then the gallery's answer. */
    static void pickPhoto(Activity screen, View picker) throws Exception {
        click(picker);
        shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(ChooseImageActivity.EXTRA_SELECTED_IMAGE, photo.getPath()));
        runLooper(2000);
    }
}

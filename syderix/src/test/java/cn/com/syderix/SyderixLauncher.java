package cn.com.syderix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhenbaoshijie.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the syderix app as a phone does: the backend stand-in, the Application, the launcher
 * activity; runs the main looper through the splash (and, on a first start, the guide), then
 * prints the view tree of the screen reached and writes a PNG of it
 * (syderix/target/syderix-start.png). Not a test: run it with the README's start command.
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SyderixLauncher {

    public static void main(String[] args) {
        BackendTestRunner.startBackend();
        System.out.println("backend stand-in: " + System.getProperty(MainApplication.BACKEND_PROPERTY));
        Result result = new JUnitCore().run(Request.method(SyderixLauncher.class, "launch"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        for (int i = 0; i < 10; i++) {
            runLooper(3000);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && screen.findViewById(R.id.view_pager) instanceof ViewPager
                    && screen.getClass().getSimpleName().equals("GuideActivity")) {
                // The first start shows the guide: swipe to its last page and tap it.
                System.out.println("guide shown: swiping to the last page and tapping it");
                ViewPager pager = screen.findViewById(R.id.view_pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                runLooper(1000);
                pager.getChildAt(pager.getChildCount() - 1).performClick();
                next = shadowOf(app).getNextStartedActivity();
            } else if (next == null && screen.getClass().getSimpleName().equals("MobileLoginActivity")) {
                // The guide ends on the login screen: close it, as a user who browses first does.
                System.out.println("login shown: closing it");
                screen.findViewById(R.id.iv_back).performClick();
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        runLooper(3000);
        System.out.println("screen reached: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/syderix-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/syderix-start.png");
    }

    /** Lets the main looper run for the given time, giving the backend's answers time to arrive. */
    static void runLooper(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            // a view id made in code has no resource name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Lets page content draw under the status bar and sizes a placeholder view to fill that strip.
 * setTranslucentStatus sets or clears FLAG_TRANSLUCENT_STATUS from API 19. The setup-style names
 * call it with true, and setStatusBar(activity, flag) passes its flag through.
 * initFullscreenStatusBar can also ask for dark icons on API 23. setStatusBarHeight and its other
 * names give the view the system status_bar_height, or 0 below API 19. Both paths use the same API
 * check, so the placeholder is sized only where content can go under the bar.
 */
package cn.com.syderix.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容画到状态栏下面，布局里的占位 View 撑到状态栏的高度。
 * 各个界面用的不同写法都转给 setTranslucentStatus / setStatusBarHeight。
 */
public class StatusBarUtils {

    /** A translucent status bar needs API 19. */
    public static boolean supportsTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Turns the translucent status bar on (content drawn under it) or off.
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        // Below API 19 the window flags are left as they are.
        if (!supportsTranslucentStatus()) {
            return;
        }
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setupStatusBar(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setup(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setStatusBar(Activity activity) {
        setTranslucentStatus(activity, true);
    }

    public static void setStatusBar(Activity activity, boolean translucent) {
        setTranslucentStatus(activity, translucent);
    }

    /**
     * Translucent status bar; darkText asks for dark status-bar icons (API 23+) on a light page.
     */
    public static void initFullscreenStatusBar(Activity activity, boolean darkText) {
        setTranslucentStatus(activity, true);
        // Icon colour can be changed only from API 23; below that only the translucent flag
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                Window window = activity.getWindow();
                // For dark icons the translucent flag is cleared again and the window draws a
                // transparent bar of its own, since SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes effect
                // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and without translucent status. The
                // LAYOUT_FULLSCREEN and LAYOUT_STABLE flags keep content drawn under the bar.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            // Sets the light-bar bit for darkText and clears it otherwise, so this call also
            // undoes an earlier dark setting; other bits in flags are kept.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    private static int getStatusBarHeight(Resources resources) {
        // Looks up the platform's own dimension by name; if the id is not found, the height is 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Makes the placeholder view as tall as the status bar (0 where content is not drawn under it).
     */
    public static void setStatusBarHeight(Resources resources, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // For example, a 24dp bar at density 3 gives 72 px from API 19; below that the height is 0
        // and the placeholder collapses.
        int height = supportsTranslucentStatus() ? getStatusBarHeight(resources) : 0;
        if (params == null) {
            // A view that has never been given layout params gets new ones with MATCH_PARENT
            // width.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params again makes the view request a layout, so the new height takes
        // effect.
        view.setLayoutParams(params);
    }

    public static void fitStatusBarView(Resources resources, View view) {
        setStatusBarHeight(resources, view);
    }

    public static void fitStatusBarHeight(Resources resources, View view) {
        setStatusBarHeight(resources, view);
    }

    /**
     * Calls setStatusBarHeight, so the view gets the status bar's height.
     */
    public static void setVirtualBarHeight(Resources resources, View view) {
        setStatusBarHeight(resources, view);
    }
}

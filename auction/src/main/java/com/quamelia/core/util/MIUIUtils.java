package com.quamelia.core.util;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar text colour on Xiaomi's MIUI, which ignores the stock flag before MIUI 9.
 */
public class MIUIUtils {

    /**
     * True when the system property ro.miui.ui.version.name is set.
     */
    public static boolean isMIUI() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name", "");
            return name != null && name.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Dark status bar text when lightMode is true: MIUI's extra flag, plus the stock flag from M on.
     */
    public static void setStatusBarLightMode(Window window, boolean lightMode) {
        if (window == null) {
            return;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, lightMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Not MIUI, or a MIUI without the extra flag: the stock flag below still applies.
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}

/*
 * Lazily created singleton over one private SharedPreferences file, built from the application
 * instance on the first getInstance. Each setter writes a single key with apply, so the disk write
 * happens asynchronously. Each getter returns a default when its key is missing: true for the
 * guide, an empty string for the mobile, -1 for the download id, 0 for the version code and 0.0
 * for both balances.
 */
package cn.com.syderix.managers;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.syderix.MainApplication;

import zenvavik.network.MyAccount;

/**
 * 应用自己的偏好设置（与 zenvavik 的登录存储无关）：
 * 是否显示引导页、上次登录的手机号、正在下载的新版本安装包（下载 id 和版本号）、
 * 最近一次取到的钱包余额（进页面时先显示，取到新值再替换）。
 */
public class AccountManager2 {

    private static final String PREFS_NAME = "app_settings";
    private static final String KEY_SHOW_GUIDE = "show_guide";
    private static final String KEY_LAST_MOBILE = "last_mobile";
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String KEY_DOWNLOAD_VERSION_CODE = "download_version_code";
    private static final String KEY_BALANCE_USABLE = "balance_usable";
    private static final String KEY_TOTAL = "total";

    private static AccountManager2 sInstance;

    private final SharedPreferences sp;

    private AccountManager2(Context context) {
        // Takes the application context, so the singleton keeps no activity alive.
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized AccountManager2 getInstance() {
        if (sInstance == null) {
            sInstance = new AccountManager2(MainApplication.getInstance());
        }
        return sInstance;
    }

    /** 第一次启动显示引导页，引导页打开后设为 false */
    public boolean shouldShowGuide() {
        return sp.getBoolean(KEY_SHOW_GUIDE, true);
    }

    public void setShowGuide(boolean showGuide) {
        sp.edit().putBoolean(KEY_SHOW_GUIDE, showGuide).apply();
    }

    public String getLastMobile() {
        return sp.getString(KEY_LAST_MOBILE, "");
    }

    public void saveLastMobile(String mobile) {
        sp.edit().putString(KEY_LAST_MOBILE, mobile).apply();
    }

    /** DownloadManager 下载新版本安装包的 id，没有时为 -1 */
    public long getDownloadId() {
        return sp.getLong(KEY_DOWNLOAD_ID, -1L);
    }

    public void setDownloadId(long downloadId) {
        sp.edit().putLong(KEY_DOWNLOAD_ID, downloadId).apply();
    }

    public int getDownloadVersionCode() {
        return sp.getInt(KEY_DOWNLOAD_VERSION_CODE, 0);
    }

    public void setDownloadVersionCode(int versionCode) {
        sp.edit().putInt(KEY_DOWNLOAD_VERSION_CODE, versionCode).apply();
    }

    /** 保存最近取到的账户余额（可用余额、总额）；null 不保存 */
    public void setAccount(MyAccount account) {
        if (account == null) {
            return;
        }
        // SharedPreferences has no double type, so the doubles are stored as their raw long bits.
        // longBitsToDouble restores them exactly, and the missing-key default 0L reads back as
        // 0.0.
        sp.edit()
                .putLong(KEY_BALANCE_USABLE, Double.doubleToRawLongBits(account.getBalanceUsable()))
                .putLong(KEY_TOTAL, Double.doubleToRawLongBits(account.getTotal()))
                .apply();
    }

    /**
     * Alias of setAccount with the same null handling.
     */
    public void setMyAccount(MyAccount account) {
        setAccount(account);
    }

    public double getBalanceUsable() {
        return Double.longBitsToDouble(sp.getLong(KEY_BALANCE_USABLE, 0L));
    }

    /**
     * Alias of getBalanceUsable.
     */
    public double getUsableBalance() {
        return getBalanceUsable();
    }

    public double getTotal() {
        return Double.longBitsToDouble(sp.getLong(KEY_TOTAL, 0L));
    }
}

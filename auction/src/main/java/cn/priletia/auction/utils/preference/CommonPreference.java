package cn.priletia.auction.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import cn.priletia.auction.PrileTiaApplication;

/**
 * The app's settings in one SharedPreferences file, opened on the application context.
 */
public class CommonPreference {

    private static final String FILE_NAME = "priletia_common";

    private static final String KEY_CURRENT_USER_ID = "current_user_id";
    private static final String KEY_GUIDE_VERSION = "guide_version";
    private static final String KEY_UPDATE_TIME = "update_time";
    private static final String KEY_INIT_JPUSH = "init_jpush";
    private static final String KEY_PAY_PASS = "pay_pass";
    private static final String KEY_AUCTION_ALARM = "auction_alarm_";
    private static final String KEY_PRIVATE_AUCTION_TOAST = "private_auction_toast_";
    private static final String KEY_IM_ACCOUNT = "im_account";
    private static final String KEY_IM_TOKEN = "im_token";

    private static CommonPreference sInstance;

    private final SharedPreferences mPreferences;

    private CommonPreference(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CommonPreference getInstance() {
        if (sInstance == null) {
            sInstance = new CommonPreference(PrileTiaApplication.getInstance());
        }
        return sInstance;
    }

    /**
     * Id of the logged-in user's local record, or -1 when no one is logged in.
     */
    public long getCurrentUserID() {
        return mPreferences.getLong(KEY_CURRENT_USER_ID, -1L);
    }

    public void setCurrentUserID(long userId) {
        mPreferences.edit().putLong(KEY_CURRENT_USER_ID, userId).apply();
    }

    /**
     * True while the guide is still to be shown for this version code: on its first start, until
     * setGuideFlag records it. A new version shows it again.
     */
    public boolean getGuideFlag(int versionCode) {
        return mPreferences.getInt(KEY_GUIDE_VERSION, -1) != versionCode;
    }

    public void setGuideFlag(int versionCode) {
        mPreferences.edit().putInt(KEY_GUIDE_VERSION, versionCode).apply();
    }

    /**
     * Stores now as the time the update prompt was put off.
     */
    public void putUpdateTime() {
        mPreferences.edit().putLong(KEY_UPDATE_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * When the update prompt was last put off, in ms; 0 if never.
     */
    public long getUpdateTime() {
        return mPreferences.getLong(KEY_UPDATE_TIME, 0L);
    }

    /**
     * True after the push alias was bound for the current login.
     */
    public boolean isInitJPush() {
        return mPreferences.getBoolean(KEY_INIT_JPUSH, false);
    }

    public static void setJPushInitStatus(boolean init) {
        getInstance().mPreferences.edit().putBoolean(KEY_INIT_JPUSH, init).apply();
    }

    /**
     * Whether the user has set a pay password.
     */
    public boolean isPayPass() {
        return mPreferences.getBoolean(KEY_PAY_PASS, false);
    }

    public void setPayPass(boolean hasPayPass) {
        mPreferences.edit().putBoolean(KEY_PAY_PASS, hasPayPass).apply();
    }

    /**
     * Request code of the start reminder set for an auction, 0 when none is set.
     */
    public int getAuctionAlarmNotify(long auctionId) {
        return mPreferences.getInt(KEY_AUCTION_ALARM + auctionId, 0);
    }

    public void setAuctionAlarmNotify(long auctionId, int requestCode) {
        mPreferences.edit().putInt(KEY_AUCTION_ALARM + auctionId, requestCode).apply();
    }

    /**
     * True once the private-auction notice was shown for that auction.
     */
    public boolean getPrivateAuctionToast(String auctionId) {
        return mPreferences.getBoolean(KEY_PRIVATE_AUCTION_TOAST + auctionId, false);
    }

    public void putPrivateAuctionToast(String auctionId) {
        mPreferences.edit().putBoolean(KEY_PRIVATE_AUCTION_TOAST + auctionId, true).apply();
    }

    public void setUserImAccount(String account) {
        mPreferences.edit().putString(KEY_IM_ACCOUNT, account).apply();
    }

    public void setUserImToken(String token) {
        mPreferences.edit().putString(KEY_IM_TOKEN, token).apply();
    }
}

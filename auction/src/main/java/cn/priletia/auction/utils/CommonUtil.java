package cn.priletia.auction.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.ui.activity.common.BaseWebActivity;
import cn.priletia.auction.ui.activity.seller.SellerShopActivity;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Shared helpers: money and phone text, picture lists, app links (pushed, pasted or in messages),
 * and hand-offs to the dialer, browser, settings, app market and customer service.
 */
public class CommonUtil {

    /**
     * The platform's service line for "contact the platform". The code names no number, so this is
     * a placeholder to be replaced by the real one.
     */
    private static final String PLATFORM_PHONE = "400-000-0000";

    /** Area code of a stored phone without one ("0086-13812345678" is the stored form). */
    private static final String DEFAULT_AREA = "0086";

    /*
     * App links: H5 pages of a shop, an auction and a lot with an "id" parameter, e.g.
     * "<H5 base>/shop-detail/index.html?id=42". The shop page is the one the promotion QR code
     * carries; the auction and lot page names are guesses in the same form.
     */
    private static final String LINK_SHOP = "shop-detail";
    private static final String LINK_AUCTION = "auction-detail";
    private static final String LINK_LOT = "lot-detail";

    //region money

    /**
     * An amount with thousands separators and at most two decimals, e.g. 1234.5 gives "1,234.5" and
     * 1050 gives "1,050".
     */
    public static String getDecimal(float amount) {
        return getDecimal(new BigDecimal(Float.toString(amount)));
    }

    public static String getDecimal(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        DecimalFormat format = new DecimalFormat("#,##0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(amount);
    }

    public static String getDecimalDouble(double amount) {
        return getDecimal(BigDecimal.valueOf(amount));
    }

    /**
     * An amount for the live screen: whole yuan with thousands separators, cents dropped, e.g.
     * 1234.56 gives "1,234".
     */
    public static String getDecimalLive(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        DecimalFormat format = new DecimalFormat("#,##0");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(amount);
    }

    //endregion

    //region picture lists

    /**
     * A comma-separated picture list as an array, blanks left out; empty for null.
     */
    public static String[] pareFiles(String files) {
        List<String> list = pareFiles2List(files);
        return list.toArray(new String[list.size()]);
    }

    public static List<String> pareFiles2List(String files) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(files)) {
            for (String file : files.split(",")) {
                if (!TextUtils.isEmpty(file.trim())) {
                    list.add(file.trim());
                }
            }
        }
        return list;
    }

    /**
     * The first picture of a comma-separated list, "" when there is none.
     */
    public static String getFirstImage(String files) {
        List<String> list = pareFiles2List(files);
        return list.isEmpty() ? "" : list.get(0);
    }

    /**
     * True for a GIF: by the file's first bytes for a local file, else by the extension.
     */
    public static boolean isGif(String path) {
        return "gif".equals(FileUtils.getImageFileType(path));
    }

    //endregion

    //region phone numbers ("0086-13812345678" is the stored form)

    private static String[] splitPhone(String phone) {
        if (phone == null) {
            return new String[]{DEFAULT_AREA, ""};
        }
        int dash = phone.indexOf('-');
        if (dash < 0) {
            return new String[]{DEFAULT_AREA, phone};
        }
        return new String[]{phone.substring(0, dash), phone.substring(dash + 1)};
    }

    /**
     * The area code shown with "+", e.g. "+86"; "+86" when the phone has none.
     */
    public static String pareArea(String phone) {
        return "+" + splitPhone(phone)[0].replaceFirst("^00", "");
    }

    /**
     * The number without its area code, e.g. "13812345678".
     */
    public static String parePhone(String phone) {
        return splitPhone(phone)[1];
    }

    /**
     * Area and number for display, e.g. "+86 13812345678".
     */
    public static String parePhoneAre(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return pareArea(phone) + " " + parePhone(phone);
    }

    /**
     * Like parePhoneAre, but a mainland (0086) number is given without its area code, as push
     * registration and order rows use it.
     */
    public static String parePhoneAre86(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return DEFAULT_AREA.equals(splitPhone(phone)[0]) ? parePhone(phone) : parePhoneAre(phone);
    }

    //endregion

    //region login and app state

    /**
     * True when a user is stored as logged in.
     */
    public static boolean getLoginStatus() {
        return CommonPreference.getInstance().getCurrentUserID() != -1L;
    }

    /**
     * True when a process of this app is at foreground importance.
     */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A random UUID in its 36-character form, used for file names.
     */
    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }

    //endregion

    //region app links

    /**
     * Which app page a link names: LINK_SHOP, LINK_AUCTION, LINK_LOT, or null.
     */
    private static String linkPage(String url) {
        if (TextUtils.isEmpty(url) || !url.contains("id=")) {
            return null;
        }
        for (String page : new String[]{LINK_SHOP, LINK_AUCTION, LINK_LOT}) {
            if (url.contains("/" + page + "/")) {
                return page;
            }
        }
        return null;
    }

    private static long linkId(String url) {
        try {
            return Long.parseLong(Uri.parse(url.trim()).getQueryParameter("id"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens the native screen of an app link; false when the link names none.
     */
    private static boolean openLink(Context context, String url) {
        String page = linkPage(url);
        long id = page == null ? 0 : linkId(url);
        if (id <= 0) {
            return false;
        }
        Intent intent;
        if (LINK_SHOP.equals(page)) {
            intent = new Intent(context, SellerShopActivity.class);
            intent.putExtra(SellerShopActivity.KEY_SHOP_ID, id);
        } else if (LINK_AUCTION.equals(page)) {
            intent = new Intent(context, AuctionSpaceActivity.class);
            intent.putExtra(AuctionSpaceActivity.KEY_AUCTION_ID, id);
        } else {
            intent = new Intent(context, AuctionSpaceLotActivity.class);
            intent.putExtra("lot_id", id);
        }
        startActivity(context, intent);
        return true;
    }

    /**
     * Opens a link from a push or a notice: an app link opens its screen, any other address opens
     * in the web screen under the title.
     */
    public static void parseUrl(Context context, String url, String title) {
        if (TextUtils.isEmpty(url) || openLink(context, url)) {
            return;
        }
        BaseWebActivity.gotoWebPage(title, url, context);
    }

    private static String clipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    /**
     * The copied text when it is an app link (shop, auction or lot page), else "".
     */
    public static String gotoAuctionDetail(Context context) {
        String text = clipboardText(context);
        return linkPage(text) != null && linkId(text) > 0 ? text : "";
    }

    /**
     * Opens the screen of a copied app link, once: the clipboard is emptied after.
     */
    public static void dealClipboard(Context context) {
        String text = gotoAuctionDetail(context);
        if (!TextUtils.isEmpty(text) && openLink(context, text)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        }
    }

    /**
     * The promoting shop sent with registration and login: the id of a copied shop link (the
     * promotion QR code's page), "" when there is none. The clipboard is left as it is.
     */
    public static String parseShopId(Context context) {
        String text = clipboardText(context);
        if (LINK_SHOP.equals(linkPage(text))) {
            long id = linkId(text);
            if (id > 0) {
                return String.valueOf(id);
            }
        }
        return "";
    }

    //endregion

    //region hand-offs

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可以打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an address (e.g. a parcel's tracking page) in the phone's browser.
     */
    public static void goToBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "暂无链接", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the dialer with the platform's service line.
     */
    public static void call(Context context) {
        call(context, PLATFORM_PHONE);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void call(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    /**
     * Opens this app's notification settings (its details page before Android 8).
     */
    public static void goToSet(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        startActivity(context, intent);
    }

    /**
     * Opens this app's page in the phone's app market, for the update prompt.
     */
    public static void updateVersion(Context context) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * Opens the customer-service chat as the logged-in user's service client, for a result under
     * requestCode (the screens refresh their unread count on return).
     */
    public static void gotoMeChat(Activity activity, int requestCode) {
        MQIntentBuilder builder = new MQIntentBuilder(activity);
        User user = GlobalContext.getUSER();
        if (user != null && user.getCsUser() != null) {
            builder.setCustomizedId(user.getCsUser().getUsername());
        }
        try {
            activity.startActivityForResult(builder.build(), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "暂时无法连接客服", Toast.LENGTH_SHORT).show();
        }
    }

    //endregion
}

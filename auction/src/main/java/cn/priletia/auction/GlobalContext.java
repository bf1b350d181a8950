package cn.priletia.auction;

import cn.priletia.auction.factory.bean.User;
import cn.priletia.auction.factory.network.NetworkManager;
import cn.priletia.auction.utils.preference.CommonPreference;

/**
 * App-wide state: the logged-in user, shared request/result codes and the H5 page addresses.
 */
public class GlobalContext {

    /**
     * Sequence number passed to JPush alias and mobile-number calls.
     */
    public static final int ALIAS_TAG = 1;

    /**
     * Request code of the screens that change an order's amount or state; the caller reloads on
     * return.
     */
    public static final int UPDATE_CASH_CODE = 10002;

    /**
     * Result code of the auction publish screen when the auction was saved as a draft (RESULT_OK
     * means published).
     */
    public static final int RESULT_DRAFT_OK = 10003;

    /**
     * Set once the "set a pay password" prompt has been shown, so it shows once per login.
     */
    public static boolean SHOW_PASS_DIALOG = false;

    /*
     * H5 pages, under the H5 base of the backend host (NetworkManager.getH5BaseUrl, e.g.
     * "https://app.vendor.example/activity"), in the "<name>/index.html" form of the shop page
     * "/shop-detail/index.html". The page names are guesses: the code names none of them.
     */
    public static final String H5_USER_RIGHT = NetworkManager.getH5BaseUrl() + "/user-right/index.html";
    public static final String H5_ABOUT_US = NetworkManager.getH5BaseUrl() + "/about-us/index.html";
    public static final String H5_PAYMENT_NOTICE = NetworkManager.getH5BaseUrl() + "/payment-notice/index.html";
    public static final String H5_BIDDING_NOTICE = NetworkManager.getH5BaseUrl() + "/bidding-notice/index.html";
    public static final String H5_MARGIN_BIDDING_RULES = NetworkManager.getH5BaseUrl() + "/margin-bidding-rules/index.html";
    public static final String H5_SHOP_ATTESTATION = NetworkManager.getH5BaseUrl() + "/shop-attestation/index.html";

    private static User sUser;

    /**
     * The logged-in user, or null when no one is logged in.
     */
    public static User getUSER() {
        return sUser;
    }

    /**
     * Setting null logs out: the stored current-user id is cleared too, so the next start goes to
     * login. (The id of a logged-in user is stored where the user's local record is written.)
     */
    public static void setUser(User user) {
        sUser = user;
        if (user == null) {
            CommonPreference.getInstance().setCurrentUserID(-1L);
        }
    }
}

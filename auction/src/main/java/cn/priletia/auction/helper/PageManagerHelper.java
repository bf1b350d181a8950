/*
 * Decides where a starting activity goes next. When the intent carries the logout flag, initSkip
 * finishes the screen and opens login. Otherwise a stored user ID other than -1 counts as logged
 * in: that calls onLoadUser and then either routes by the intent action or runs the clipboard
 * check. With no stored user, the login page opens. gotoLoginPage picks WeChat login when the
 * WeChat app is installed and phone login otherwise.
 */
package cn.priletia.auction.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.priletia.auction.OtherLogin;
import cn.priletia.auction.factory.bean.JPushBaseInfoBean;
import cn.priletia.auction.receiver.NotificationService;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceActivity;
import cn.priletia.auction.ui.activity.auction.detail.AuctionSpaceLotActivity;
import cn.priletia.auction.ui.activity.message.MessageActivity;
import cn.priletia.auction.ui.activity.user.login.PhoneLoginActivity;
import cn.priletia.auction.ui.activity.user.login.WeChatLoginActivity;
import cn.priletia.auction.utils.CommonUtil;
import cn.priletia.auction.utils.preference.CommonPreference;

import com.quamelia.core.UIActivity;

/**
 * 检查最后状态界面
 */
public class PageManagerHelper {

    //目标页面的检查操作
    public static final String KEY_SPLASH = "splash";
    public static final String KEY_LOGIN = "login";
    public static final String KEY_SETTING_LOGOUT = "logout";

    /**
     * Holds the result of the most recent getLoginStatus call.
     */
    private boolean isLogin;
    private boolean mAlreadyCallSplash = false;

    /**
     * 初始化跳转
     *
     * @param context  context
     * @param listener listener
     */
    public void initSkip(UIActivity context, PageListener listener) {
        Intent intent = context.getIntent();
        // A missing extra reads as false, so only callers that set it to true take the logout
        // path.
        boolean logout = intent.getBooleanExtra(KEY_SETTING_LOGOUT, false);
        if (logout) {
            context.finish();
            gotoLoginPage(context);
        } else {
            if (getLoginStatus()) {
                if (listener != null) {
                    listener.onLoadUser();
                }
                // dealActions runs only for a non-empty action, which also keeps its string switch
                // from receiving null.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    dealActions(context, intent);
                } else {
                    // The clipboard is handled only when gotoAuctionDetail returns non-empty text.
                    String s = CommonUtil.gotoAuctionDetail(context);
                    if (!TextUtils.isEmpty(s)) {
                        CommonUtil.dealClipboard(context);
                    }
                }
            } else {
                gotoLoginPage(context);
            }
        }
    }

    /**
     * 处理拉其它页面的动作
     *
     * @param context
     * @param intent
     */
    private void dealActions(Activity context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "auction_lot":
                // A missing id reads as 0 and is still forwarded.
                long lotId = intent.getLongExtra("lot_id", 0);
                Intent intent1 = new Intent(context, AuctionSpaceLotActivity.class);
                intent1.putExtra("lot_id", lotId);
                context.startActivity(intent1);
                break;
            case "auction_space":
                long auctionId = intent.getLongExtra("auction_id", 0);
                Intent intent2 = new Intent(context, AuctionSpaceActivity.class);
                intent2.putExtra("auction_id", auctionId);
                context.startActivity(intent2);
                break;
            case "notifycation_action":
                // The notification payload's link decides the target: a non-empty link goes to
                // CommonUtil.parseUrl with its title, and an empty one opens the message list.
                JPushBaseInfoBean startTag = (JPushBaseInfoBean) intent.getSerializableExtra(NotificationService.EXTRAS);
                String targetUrl = startTag.getLinkUrl();
                if (!TextUtils.isEmpty(targetUrl)) {
                    CommonUtil.parseUrl(context, targetUrl, startTag.getTitle());
                } else {
                    Intent intent3 = new Intent(context, MessageActivity.class);
                    // Started for a result with request code 0, so the calling activity's
                    // onActivityResult is invoked when it returns.
                    context.startActivityForResult(intent3, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转登录
     *
     * @param context
     */
    public static void gotoLoginPage(Activity context) {
        // The WeChat check uses the shared API from OtherLogin; both login screens are started
        // with the application context.
        Intent intent = OtherLogin.getInstance().getWXApi().isWXAppInstalled() ? new Intent(
                context.getApplicationContext(),
                WeChatLoginActivity.class) : new Intent(
                context.getApplicationContext(),
                PhoneLoginActivity.class);

        context.startActivity(intent);
    }

    /**
     * 获取登录数据
     */
    private boolean getLoginStatus() {
        // An ID of -1 marks that no user is stored.
        isLogin = CommonPreference.getInstance().getCurrentUserID() != -1L;
        return isLogin;
    }

    public interface PageListener {

        void onLoadUser();

    }
}

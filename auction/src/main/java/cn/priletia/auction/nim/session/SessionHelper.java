package cn.priletia.auction.nim.session;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 打开云信单聊会话（与买家、卖家私聊）。
 */
public class SessionHelper {

    /**
     * account 是对方的云信账号；为空时提示并不打开。
     */
    public static void startP2PSession(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(context, "暂时无法联系对方", Toast.LENGTH_SHORT).show();
            return;
        }
        NimUIKit.startP2PSession(context, account);
    }
}

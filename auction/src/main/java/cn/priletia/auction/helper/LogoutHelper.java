/*
 * Logs out of the NIM UI kit, clears NimCache, then destroys the DropManager instance.
 */
package cn.priletia.auction.helper;

import cn.priletia.auction.nim.NimCache;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;

public class LogoutHelper {
    // 注销

    public static void logout() {
        NimUIKit.logout();
        NimCache.clear();
        DropManager.getInstance().destroy();
    }
}

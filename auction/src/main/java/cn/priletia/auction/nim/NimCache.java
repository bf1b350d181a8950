package cn.priletia.auction.nim;

import cn.priletia.auction.nim.reminder.ReminderManager;

/**
 * IM state kept in memory for the logged-in account.
 */
public class NimCache {

    /**
     * On logout: the next account starts with no unread sessions.
     */
    public static void clear() {
        ReminderManager.getInstance().updateSessionUnreadNum(0);
    }
}

package cn.priletia.auction.nim.reminder;

/**
 * Holds the number of unread IM session messages, as the recent-contacts list reports it.
 */
public class ReminderManager {

    private static ReminderManager instance;

    private int mSessionUnreadNum;

    private ReminderManager() {
    }

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /**
     * A negative count is kept as 0.
     */
    public void updateSessionUnreadNum(int unreadNum) {
        mSessionUnreadNum = Math.max(0, unreadNum);
    }
}

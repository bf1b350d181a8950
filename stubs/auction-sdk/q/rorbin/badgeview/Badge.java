// Stand-in for BadgeView 1.1's Badge: only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

/**
 * A count badge drawn at the top-right corner of a target view.
 */
public interface Badge {
    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    Badge setShowShadow(boolean showShadow);

    Badge bindTarget(View targetView);
}

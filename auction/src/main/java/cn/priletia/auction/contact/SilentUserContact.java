/*
 * Pairs a presenter that sets a target user's silent flag in a shop with a view that reports
 * success or failure.
 */
package cn.priletia.auction.contact;

import com.quamelia.core.mvp.BasePresenter;

public interface SilentUserContact {
    interface presenter extends BasePresenter {
        void silentUser(long shopId, long targetId, boolean silent, int position);
    }

    interface view{
        void silentUserSuc(int position, boolean silent);
        void silentUserFail(String message);
    }
}

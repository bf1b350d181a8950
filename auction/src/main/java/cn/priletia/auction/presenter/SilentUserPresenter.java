/*
 * Sends silence or unsilence requests for a member of a live session through DataFactory and
 * reports each outcome to the view. Each silentUser call builds its own callback holding the list
 * index and silent flag, and keeps it in a pending list until a reply arrives. The callback then
 * removes itself and calls silentUserSuc or silentUserFail. detach passes every pending callback
 * to DataFactory.removeRequest and empties the list.
 */
package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SilentUserContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract directly, without BasePresenterImpl. start does nothing.
 */
public class SilentUserPresenter implements SilentUserContact.presenter{
    private SilentUserContact.view view;

    public SilentUserPresenter(SilentUserContact.view view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    @Deprecated
    public void silentUser(long liveId,long memberId, boolean silent,int mIndex) {
        // Each request carries its own values, so a second call before the first reply
        // does not change what that reply reports.
        this.mIndex = mIndex;
        this.mSilent = silent;
        RequestContext<Void> request = newSilentMemberRequest(mIndex, silent);
        // Kept here so detach can reach requests that have not replied yet.
        mPendingRequests.add(request);
        if (silent) {
            DataFactory.getInstance().silenceMemberLive(liveId,memberId,request);
        } else {
            DataFactory.getInstance().unsilenceMemberLive(liveId,memberId,request);
        }
    }

    private final List<RequestContext<Void>> mPendingRequests = new ArrayList<RequestContext<Void>>();

    /**
     * Example: a call with index 3 and silent true yields a callback whose success calls
     * silentUserSuc(3, true), even if a later call has set mIndex to 5.
     */
    private RequestContext<Void> newSilentMemberRequest(final int index, final boolean silent) {
        return new RequestContext<Void>() {
            @Override
            public void onSucc(Void aVoid) {
                // A request that has replied leaves the pending list, so detach only handles
                // requests still waiting.
                mPendingRequests.remove(this);
                view.silentUserSuc(index, silent);
            }

            @Override
            public void onError(int i, String isFinalActivity, String message) {
                mPendingRequests.remove(this);
                view.silentUserFail(message);
            }
        };
    }

    // Remembered from the last silentUser call
    private int mIndex;
    private boolean mSilent;
    /**
     * Reads mIndex and mSilent when it fires, so it reports the latest call's values, not those of
     * the request that replied.
     */
    private RequestContext<Void> mSilentMemberRequest = new RequestContext<Void>() {
        @Override
        public void onSucc(Void aVoid) {
            view.silentUserSuc(mIndex, mSilent);
        }

        @Override
        public void onError(int i, String isFinalActivity, String message) {
            view.silentUserFail(message);
        }
    };
    @Override
    public void detach() {
        // Only unregisters the callback; the view reference is kept.
        DataFactory.getInstance().removeRequest(mSilentMemberRequest);
        for (RequestContext<Void> request : mPendingRequests) {
            DataFactory.getInstance().removeRequest(request);
        }
        // Cleared after the loop, so the list starts empty for any later silentUser call.
        mPendingRequests.clear();
    }
}

package cn.priletia.auction.presenter;

import cn.priletia.auction.contact.SilentUserContact;
import cn.priletia.auction.factory.DataFactory;
import cn.priletia.auction.factory.RequestContext;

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
        // Both values are stored before the request is sent. A second call before the first reply
        // overwrites them, so that reply reports the newer values.
        this.mIndex = mIndex;
        this.mSilent = silent;
        if (silent) {
            DataFactory.getInstance().silenceMemberLive(liveId,memberId,mSilentMemberRequest);
        } else {
            DataFactory.getInstance().unsilenceMemberLive(liveId,memberId,mSilentMemberRequest);
        }
    }

    // Remembered from the last silentUser call and passed back on success
    private int mIndex;
    private boolean mSilent;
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
    }
}

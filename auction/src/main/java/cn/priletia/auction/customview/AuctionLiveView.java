/*
 * Inflates the live-stream layout into a given root, binds its SurfaceView and a cover image, and
 * passes playback calls to a LiveManager. initLive creates the manager and must run before setUrl
 * or setPullVideoListener, because both call it unchecked. The other playback methods do nothing
 * until the manager exists. pauseLiveShow shows the cover and resumeLiveShow hides it; onPause
 * pauses playback without changing the cover.
 */
package cn.priletia.auction.customview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priletia.auction.R;
import cn.priletia.auction.live.AliLivePlayerManager;
import cn.priletia.auction.live.LiveManager;

/**
 * 功能描述：拍卖详情-》直播模块
 */

public class AuctionLiveView {

    @BindView(R.id.auction_live_presenter_view)
    SurfaceView mAuctionLivePresenterView;

    @BindView(R.id.auction_live_chat_background_view)
    ImageView mAuctionLiveChatBackgroundView;
    private View mLiveRootView;
    private Activity mContext;
    private LiveManager mLiveManager;

    public AuctionLiveView(Activity context, View rootView) {
        this.mContext = context;
        // With a non-null parent, inflate returns the parent itself, so binding searches the whole
        // rootView.
        mLiveRootView = LayoutInflater.from(mContext).inflate(R.layout.auction_live_live_view, (ViewGroup) rootView);
        ButterKnife.bind(this, mLiveRootView);
    }

    public void initLive(boolean mute) {
        // The manager renders into the bound SurfaceView and starts with the given mute setting.
        // Calling this again replaces the reference.
        mLiveManager = new LiveManager(mContext, mAuctionLivePresenterView, mute);
    }

    public void setMute(boolean mute) {
        if (mLiveManager != null) {
            mLiveManager.setMute(mute);
        }
    }

    /**
     * No null check: calling this before initLive throws NullPointerException.
     */
    public void setUrl(String liveUrl) {
        mLiveManager.setUrl(liveUrl);
    }

    public void startLiveShow() {
        if (mLiveManager != null) {
            mLiveManager.start();
        }
    }

    public void setPullVideoListener(AliLivePlayerManager.AliLivePlayerListener pullVideoListnener) {
        mLiveManager.setPullVideoListener(pullVideoListnener);
    }

    /**
     * The cover is hidden even when no manager exists yet.
     */
    public void resumeLiveShow(Boolean isEnableVideo) {
        mAuctionLiveChatBackgroundView.setVisibility(View.GONE);
        if (mLiveManager != null) {
            mLiveManager.resume(isEnableVideo);
        }
    }

    public void pauseLiveShow(Boolean isMute) {
        // The cover is shown over the paused stream, whether or not a manager exists.
        mAuctionLiveChatBackgroundView.setVisibility(View.VISIBLE);
        if (mLiveManager != null) {
            mLiveManager.pause(isMute);
        }
    }


    public void switchCamera() {
        if (mLiveManager != null) {
            mLiveManager.switchCamera();
        }
    }

    public void stopLiveShow() {
        if (mLiveManager != null) {
            mLiveManager.stop();
        }
    }

    public void destroy() {
        if (mLiveManager != null) {
            mLiveManager.destroy();
        }
    }

    /**
     * Pauses like pauseLiveShow but leaves the cover hidden or shown as it was.
     */
    public void onPause(boolean isMute) {
        if (mLiveManager != null) {
            mLiveManager.pause(isMute);
        }
    }
}

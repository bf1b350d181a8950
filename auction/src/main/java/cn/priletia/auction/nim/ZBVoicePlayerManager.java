/*
 * Holds one shared ZBVoicePlayer, created on first use, and forwards play, pause and state queries
 * to it. Play requests run on a single background thread, one after another, so the blocking
 * prepare step does not stall the caller.
 */
package cn.priletia.auction.nim;

import cn.priletia.auction.nim.custom.TreasureChatRoomMessage;
import cn.priletia.auction.view.VoiceItemView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ZBVoicePlayerManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ZBVoicePlayerManager mManager;

    private volatile ZBVoicePlayer mPlayer;

    public static ZBVoicePlayerManager getInstance() {
        if (mManager == null) mManager = new ZBVoicePlayerManager();
        return mManager;
    }

    /**
     * One worker thread, so queued play requests never run at the same time.
     */
    Executor mExecutor = Executors.newSingleThreadExecutor();

    public void play(VoiceItemView mItemView, final ZBVoicePlayer.OnPlayLisenter lisenter) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is attached only when the player is first created; listeners passed
                // on later calls are not used.
                if (mPlayer == null) {
                    mPlayer = new ZBVoicePlayer();
                    mPlayer.setLisenter(lisenter);
                }
                // A request that arrives while the player is still preparing is dropped.
                if (mPlayer != null && !mPlayer.isIspreperIng()) {
                    mPlayer.playItem(mItemView);
                }
            }
        });
    }

    /**
     * Empty callbacks used by the one-argument play.
     */
    ZBVoicePlayer.OnPlayLisenter onPlayLisenter = new ZBVoicePlayer.OnPlayLisenter() {
        @Override
        public void onPlayingCompelete(VoiceItemView mItemView) {

        }

        @Override
        public void onPlayingStart(VoiceItemView mItemView) {

        }

        @Override
        public void onPlayingError(VoiceItemView mItemView) {

        }
    };

    public void play(VoiceItemView mItemView) {
        play(mItemView, onPlayLisenter);
    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        } else {
            return false;
        }
    }

    public void onPause() {
        if (mPlayer != null) {
            mPlayer.onPause();
        }
    }

    public boolean isPlayingCurrent(TreasureChatRoomMessage message) {
        return mPlayer == null ? false : mPlayer.isPlaying(message);
    }
}

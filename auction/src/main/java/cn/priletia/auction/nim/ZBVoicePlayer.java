/*
 * Plays the audio attachment of one chat-room voice message at a time through a single
 * MediaPlayer. It drives the matching VoiceItemView's loading animation and reports start,
 * completion and errors to an optional listener. playItem builds a fresh player, loads the
 * attachment's original URL and prepares it. onPrepared then starts playback, and onCompletion
 * resets the player for reuse. The flags isItemPlaying and isPrepering and the current mItemView
 * are shared by these callbacks and by onPause, which stops and releases the player and forgets
 * the current view.
 */
package cn.priletia.auction.nim;

import android.media.MediaPlayer;
import android.util.Log;

import cn.priletia.auction.nim.custom.TreasureChatRoomMessage;
import cn.priletia.auction.view.VoiceItemView;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

public class ZBVoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer mMediaPlayer;
    /**
     * Set once prepare() returns and cleared by onPrepared, completion, a failed load and pause;
     * the manager skips new play requests while it is set.
     */
    private volatile boolean isPrepering = false;
    private VoiceItemView mItemView;
    /**
     * True from onPrepared until completion, pause or a failed load; resetPlayer tears the player
     * down only while this is set.
     */
    private boolean isItemPlaying;

    private OnPlayLisenter mLisenter;

    /**
     * Always ends with a new player that has both listeners attached. A playing player is stopped
     * and released by resetPlayer; otherwise any idle old one is released here.
     */
    private void initPlayer() {
        resetPlayer();
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    private void resetPlayer() {
        if (mMediaPlayer != null && isItemPlaying) {
            if (mItemView != null) {
                mItemView.stopLoadingView();
            }
            mMediaPlayer.stop();
            mMediaPlayer.release();
            isPrepering = false;
            mMediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mItemView.stopLoadingView();
        mMediaPlayer.reset();
        isItemPlaying = false;
        isPrepering = false;
        if (mLisenter != null) mLisenter.onPlayingCompelete(mItemView);
    }

    /**
     * Expects the view's message to carry an AudioAttachment. On failure the listener still gets
     * the view before mItemView is cleared, and the reset player is left for the next call to
     * release.
     */
    public void playItem(VoiceItemView mItemView) {
        initPlayer();
        this.mItemView = mItemView;
        IMMessage imMessage = mItemView.getMessage().getMessage();
        AudioAttachment attachment = (AudioAttachment) imMessage.getAttachment();
        try {
            mMediaPlayer.setDataSource(attachment.getOriginalUrl());
            mMediaPlayer.prepare();
            isPrepering = true;
        } catch (IOException e) {
            e.printStackTrace();
            if (mLisenter != null) mLisenter.onPlayingError(this.mItemView);
            isPrepering = false;
            this.mItemView = null;
            mMediaPlayer.reset();
            isItemPlaying = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mItemView == null) {
            mp.reset();
            isPrepering = false;
            return;
        }
        isItemPlaying = true;
        mItemView.startLoadingView();
        mp.start();
        isPrepering = false;
        if (mLisenter != null) mLisenter.onPlayingStart(mItemView);
    }

    public interface OnPlayLisenter {

        void onPlayingCompelete(VoiceItemView mItemView);

        void onPlayingStart(VoiceItemView mItemView);

        void onPlayingError(VoiceItemView mItemView);
    }

    public boolean isPlaying() {
        return isItemPlaying;
    }

    /**
     * Stops and releases only while audio is playing; otherwise it just forgets the view, so a
     * pending onPrepared will not start it.
     */
    public void onPause() {
        try {
            if (isItemPlaying && mMediaPlayer != null) {
                if (mItemView != null) mItemView.stopLoadingView();
                isItemPlaying = false;
                isPrepering = false;
                mItemView = null;
                mMediaPlayer.stop();
                mMediaPlayer.release();
                if (mLisenter != null) mLisenter.onPlayingCompelete(mItemView);
            } else {
                mItemView = null;
            }
        } catch (Exception e) {
            isItemPlaying = false;
            if (mLisenter != null) mLisenter.onPlayingError(mItemView);
            Log.i("暂停语音失败", "!!!!!!!!");
        }
    }

    /**
     * Matches through TreasureChatRoomMessage.equals, which compares the wrapped NIM messages.
     */
    public boolean isPlaying(TreasureChatRoomMessage msg) {
        if (isItemPlaying && mItemView != null
            && msg.equals(mItemView.getMessage())) {
            return true;
        }
        return false;
    }

    public void setLisenter(OnPlayLisenter mLisenter) {
        this.mLisenter = mLisenter;
    }

    public synchronized boolean isIspreperIng() {
        return isPrepering;
    }
}

/*
 * Plays a countdown cue for the values 5 down to 1. Each cue shows a digit image with an animation
 * and a heartbeat-style sound. update picks the image for the value, and only those five values
 * start the cue. startAnimation scales the sound to the current ringer level and loads an asset
 * into a new SoundPool that plays once loading completes. It shows the image and starts the
 * animation 2000 ms later. When the animation ends, the image is hidden and that pool is released.
 */
package cn.priletia.auction.customview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.priletia.auction.R;
import cn.priletia.auction.ui.activity.auction.view.BaseInflaterView;

import java.io.IOException;

/**
 * 功能描述：拍卖直播 倒计时提示显示view
 */

public class AuctionLiveTimerView extends BaseInflaterView {
    private final Context mContext;
    @BindView(R.id.iv_count_down)
    ImageView mIvCountDown;
    /**
     * Bound to the main looper so the delayed animation start runs on the UI thread.
     */
    private Handler mHandler;


    public AuctionLiveTimerView(Context context, View rootView) {
        super(context, rootView);
        this.mContext = context;
        mHandler = new Handler(mContext.getMainLooper());
    }


    @Override
    public void intUI(Context context) {
    }

    @Override
    public int setLayout() {
        return R.layout.auction_live_timer_view;
    }

    /**
     * Values outside 1..5, such as 0 or 6, change nothing and play no cue.
     */
    public void update(int i) {

        boolean flag = false;
        switch (i) {
            case 5:
                mIvCountDown.setImageResource(R.mipmap.ic_countdown_five);
                flag = true;
                break;
            case 4:
                mIvCountDown.setImageResource(R.mipmap.ic_countdown_four);
                flag = true;

                break;
            case 3:
                mIvCountDown.setImageResource(R.mipmap.ic_countdown_three);
                flag = true;
                break;
            case 2:
                mIvCountDown.setImageResource(R.mipmap.ic_countdown_two);
                flag = true;
                break;
            case 1:
                mIvCountDown.setImageResource(R.mipmap.ic_countdown_one);
                flag = true;
                break;
            default:
                break;
        }
        //播放动画
        if (flag) {
            startAnimation();
        }

    }

    private void startAnimation() {
        //按当前铃声音量计算播放音量
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //获取铃声最大音量
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_RING);
        //获取当前铃声音量
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_RING);
        // The float cast avoids integer division, which would give 0 for any level below the
        // maximum. For example, current 3 of max 7 gives about 0.43, used for both channels.
        float volume = (float) currentVolume / maxVolume;
        //播放音频
        final SoundPool sound = new SoundPool(1, AudioManager.STREAM_RING, 5);
        try {
            // try-with-resources closes the descriptor once load has been called. An IOException,
            // for example from a missing asset, is only printed, and the animation still runs.
            try (AssetFileDescriptor afd = mContext.getAssets().openFd("countdown_live_heart.ogg")) {
                sound.load(afd, 1);
            }
            sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Plays the loaded sample once: priority 1, loop count 0, normal rate 1.0.
                    soundPool.play(sampleId, volume, volume,
                            1, 0, 1.0f);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        //播放动画
        mIvCountDown.setVisibility(View.VISIBLE);
        final Animation countdownAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_countdown_anim);
        countdownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding and releasing here ties each pool's lifetime to the end of its own
                // animation.
                mIvCountDown.setVisibility(View.GONE);
                if (sound != null)
                    sound.release();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mHandler.postDelayed(new Runnable() {
           @Override
            public void run() {
                mIvCountDown.startAnimation(countdownAnim);
            }
        }, 2000);
    }
}

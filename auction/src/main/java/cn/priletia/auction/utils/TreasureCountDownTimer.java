package cn.priletia.auction.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时: calls onTick every countDownInterval ms on the main thread until millisInFuture ms have
 * passed, then onFinish. cancel() may be called from onTick, and start() restarts the count.
 */
public abstract class TreasureCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private boolean mCancelled;

    private final Runnable mTickTask = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            if (mCancelled) {
                return;
            }
            // The next tick keeps to the interval grid; the last one waits only for what is left.
            long delay = millisLeft < mCountdownInterval
                    ? millisLeft
                    : mCountdownInterval - (SystemClock.elapsedRealtime() - tickStart);
            mHandler.postDelayed(this, Math.max(0, delay));
        }
    };

    public TreasureCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTickTask);
    }

    public final synchronized TreasureCountDownTimer start() {
        mHandler.removeCallbacks(mTickTask);
        mCancelled = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTickTask);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

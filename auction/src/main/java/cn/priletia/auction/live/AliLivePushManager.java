/*
 * Wraps the SDK live pusher for one camera SurfaceView, for the broadcaster's side of a stream.
 * The constructor builds the config and inits the pusher, then attaches the listeners, registers a
 * connectivity receiver and starts the camera preview. startPush pushes only when the pusher
 * reports PREVIEWED; any other status tears everything down and schedules a rebuild on the
 * main-thread Handler. Push failures reported by the SDK go to checkNetAndRepush, which restarts
 * at once if the network is up. Otherwise it sets mPushDisconnect, and the connectivity receiver
 * later uses that flag to reconnect once. destroy cancels pending tasks before releasing the
 * pusher and unregistering the receiver.
 */
package cn.priletia.auction.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import cn.priletia.auction.utils.DialogUtil;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.detect.TaoFaceFilter;
import com.alivc.live.filter.TaoBeautyFilter;
import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;

/**
 * only have PUSH!
 */
public class AliLivePushManager {
    private static final String TAG = AliLivePushManager.class.getSimpleName();
    /**
     * Serves as the Context for the SDK and for receiver registration, as the UI-thread runner for
     * Toasts and dialogs, and as the screen that is finished on fatal errors.
     */
    private Activity mActivity;
    private SurfaceView mSurfaceView;
    /**
     * Null means torn down: startPush and mInitLiveTask rebuild when it is null, and resume,
     * pause, switchCamera and stopPush do nothing.
     */
    private AlivcLivePusher mAlivcLivePusher;
    private AlivcLivePushConfig mAlivcLivePushConfig;
    /**
     * Read only when a push actually starts, so setPushUrl must run before startPush or before the
     * delayed start task fires.
     */
    private String mPushUrl;
    private NetWorkChangedReceiver mNetWorkChangedReceiver;
    private TaoBeautyFilter mTaoBeautyFilter;
    private TaoFaceFilter mTaoFaceFilter;
    /**
     * Set when a push failure is seen while the device has no network. The connectivity receiver
     * reads it to trigger one reconnect when the network returns.
     */
    private boolean mPushDisconnect = false;
    /**
     * Bound to the main looper, so the delayed init and push tasks run on the UI thread.
     */
    private Handler mHandler;

    /**
     * initLive runs here, so constructing the manager already starts the camera preview and
     * registers the network receiver.
     */
    public AliLivePushManager(Activity activity, SurfaceView surfaceView) {
        this.mActivity = activity;
        this.mSurfaceView = surfaceView;
        mHandler = new Handler(mActivity.getMainLooper());
        initLive();
    }

    public void setPushUrl(String url) {
        this.mPushUrl = url;
    }

    /**
     * The order matters. The config is filled before init consumes it, and the listeners are
     * attached after init. The preview starts last, after the surface callback is added. Init
     * exceptions are only printed, so the listener, receiver and preview steps still run even when
     * init failed.
     */
    private void initLive() {
        mAlivcLivePusher = new AlivcLivePusher();
        mAlivcLivePushConfig = new AlivcLivePushConfig();

        setBaseConfig();
        setBeautyFace();
        setExceptionShow();

        try {
            mAlivcLivePusher.init(mActivity, mAlivcLivePushConfig);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        //监听
        mAlivcLivePusher.setLivePushErrorListener(mAlivcLivePushErrorListener);
        mAlivcLivePusher.setLivePushInfoListener(mAlivcLivePushInfoListener);
        mAlivcLivePusher.setLivePushNetworkListener(mAlivcLivePushNetworkListener);

        // Each initLive registers a new receiver instance into mNetWorkChangedReceiver.
        // destroyPushLive is what unregisters it, so every init must be paired with one destroy.
        registNetReceiver();
        mSurfaceView.getHolder().addCallback(mCallback);
        // startPush checks for the PREVIEWED status, so the preview has to be started here before
        // any push.
        mAlivcLivePusher.startPreview(mSurfaceView);
    }

    /**
     * The three bitrates keep min ≤ initial ≤ target (200 ≤ 800 ≤ 2160). The encoder starts at 800
     * and adapts within that range. The retry settings allow up to 5 attempts spaced 1000 ms apart
     * before the SDK's reconnect-fail callback reaches checkNetAndRepush.
     */
    private void setBaseConfig() {
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_FLUENCY_FIRST);
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
        //视频的码率，编码器最高会用到此码率，SDK会根据网络情况自适应码率。
        mAlivcLivePushConfig.setTargetVideoBitrate(2160);
        //视频的最低码率，SDK会根据网络情况自适应码率
        mAlivcLivePushConfig.setMinVideoBitrate(200);
        //视频的初始码率，编码器以此码率开始编码
        mAlivcLivePushConfig.setInitialVideoBitrate(800);

        // The stream starts on the back camera; switchCamera toggles it later.
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        mAlivcLivePushConfig.setEnableAutoResolution(true);

        mAlivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);

        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        //fps越高，cpu占用就越高，功耗越高。
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_15);
        //重连次数
        mAlivcLivePushConfig.setConnectRetryCount(5);
        //重连间隔时间，单位毫秒，视网络情况调整
        mAlivcLivePushConfig.setConnectRetryInterval(1000);
        //实时预览视频数据模式,设置预览流显示模式，等比例全屏裁减，高可用页面铺满
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
    }


    private void setBeautyFace() {
    }

    private void setExceptionShow() {
    }


    /**
     * Listens for system connectivity broadcasts. Only the network-available branch acts; losing
     * the network is left to the SDK's own failure callbacks.
     */
    private void registNetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkChangedReceiver = new NetWorkChangedReceiver(new NetWorkChangedReceiver.NetWorkChangeListener() {
            @Override
            public void netIsAvailable() {
                Log.i(TAG, "netIsAvailable mPushDisconnect = " + mPushDisconnect);
                // Reconnects only when an earlier failure found no network. Clearing the flag
                // means repeated connectivity broadcasts cause a single reconnect.
                if (mPushDisconnect) {
                    if (null != mAlivcLivePusher) {
                        mAlivcLivePusher.reconnectPushAsync("");
                    }
                    mPushDisconnect = false;
                }
            }

            @Override
            public void netIsUnAvailable() {
            }
        });
        mActivity.registerReceiver(mNetWorkChangedReceiver, intentFilter);
    }

    /**
     * A system error is treated as fatal: the user is told and the activity is closed. The work is
     * posted with runOnUiThread because the Toast and finish() need the UI thread.
     */
    private AlivcLivePushErrorListener mAlivcLivePushErrorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
            Log.d(TAG, "live SystemError=" + alivcLivePushError.toString());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "SDK系统异常，直播中断，请重新直播", Toast.LENGTH_SHORT).show();
                    mActivity.finish();
                }
            });
        }

        @Override
        public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
            Log.d(TAG, "live SDKError=" + alivcLivePushError.toString());
            // Same rule as checkNetAndRepush, but only the Toast and dialog are posted to the UI
            // thread.
            if (NetworkUtil.isNetworkAvailable(mActivity)) {
                mPushDisconnect = false;
                if (mAlivcLivePusher != null) {
                    mAlivcLivePusher.restartPush();
                }
            } else {
                mPushDisconnect = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "网络异常,请检查网络是否链接", Toast.LENGTH_SHORT).show();
                        DialogUtil.showDialogOneButton(mActivity, "直播异常", "请关闭直播，重新开启直播", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mActivity.finish();
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * Every callback only logs. onAdjustBitRate also reads the current pusher status into the log
     * next to the current and target bitrates.
     */
    private AlivcLivePushInfoListener mAlivcLivePushInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onPreviewStarted");
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onPreviewStoped");
        }

        @Override
        public void onPushStarted(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onPushStarted");
        }

        @Override
        public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onPushPauesed");
        }

        @Override
        public void onPushResumed(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onPushResumed");
        }

        @Override
        public void onPushStoped(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onPushStoped");
        }

        @Override
        public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onPushRestarted");
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onFirstFramePreviewed");
        }

        @Override
        public void onDropFrame(AlivcLivePusher alivcLivePusher, int i, int i1) {
            Log.i(TAG, "onDropFrame");
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int currentBitRate, int targetBitRate) {
            AlivcLivePushStats status = alivcLivePusher.getCurrentStatus();
            Log.i(TAG,"onAdjustBitRate pusher status=" + status);
            Log.i(TAG,"onAdjustBitRate pusher current Br=" + currentBitRate);
            Log.i(TAG,"onAdjustBitRate pusher target Br=" + targetBitRate);
        }

        @Override
        public void onAdjustFps(AlivcLivePusher alivcLivePusher, int i, int i1) {
            Log.i(TAG, "onAdjustFps");
        }
    };

    /**
     * The reconnect-fail, send-timeout and connect-fail callbacks all funnel into
     * checkNetAndRepush; the other callbacks only log or do nothing.
     */
    private AlivcLivePushNetworkListener mAlivcLivePushNetworkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onNetworkPoor");
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onNetworkRecovery");
        }

        @Override
        public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onReconnectStart");
        }

        @Override
        public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onReconnectFail");
            checkNetAndRepush();
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onReconnectSucceed");
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onSendDataTimeout");
            checkNetAndRepush();
        }

        @Override
        public void onConnectFail(AlivcLivePusher alivcLivePusher) {
            Log.i(TAG, "onConnectFail");
            checkNetAndRepush();
        }

        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
            return null;
        }

        @Override
        public void onSendMessage(AlivcLivePusher alivcLivePusher) {

        }
    };

    /**
     * The whole decision runs on the UI thread. With the network up, the flag is cleared and
     * restartPush runs at once. With it down, the flag is set and a Toast plus a one-button dialog
     * offer to close the screen. If the network comes back before the user taps the button, the
     * receiver's reconnectPushAsync resumes the push.
     */
    private void checkNetAndRepush() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //判断网络连接，快速重新推流
                if (NetworkUtil.isNetworkAvailable(mActivity)) { //网络正常时，立即恢复
                    mPushDisconnect = false;
                    if (mAlivcLivePusher != null) {
                        mAlivcLivePusher.restartPush();
                    }
                } else {
                    mPushDisconnect = true;
                    Toast.makeText(mActivity, "网络异常,请检查网络是否链接", Toast.LENGTH_SHORT).show();

                    DialogUtil.showDialogOneButton(mActivity, "直播异常", "请关闭直播，重新开启直播", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    });
                }
            }
        });
    }


    /**
     * The face filter exists only after customDetectCreate. Until then, and after a failed create,
     * customDetectProcess returns 0 and customDetectDestroy does nothing.
     */
    private AlivcLivePushCustomDetect mAlivcLivePushCustomDetect = new AlivcLivePushCustomDetect() {
        @Override
        public void customDetectCreate() {
            mTaoFaceFilter = new TaoFaceFilter(mActivity);
            mTaoFaceFilter.customDetectCreate();
        }

        @Override
        public long customDetectProcess(long i, int i1, int i2, int i3, int i4, long l) {
            if (null != mTaoFaceFilter) {
                return mTaoFaceFilter.customDetectProcess(i, i1, i2, i3, i4, l);
            }
            return 0;
        }

        @Override
        public void customDetectDestroy() {
            if (null != mTaoFaceFilter) {
                mTaoFaceFilter.customDetectDestroy();
            }
        }
    };

    /**
     * Every background-music callback is empty, so music events have no effect here.
     */
    private AlivcLivePushBGMListener mAlivcLivePushBGMListener = new AlivcLivePushBGMListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onStoped() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onResumed() {

        }

        @Override
        public void onProgress(long l, long l1) {

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onDownloadTimeout() {

        }

        @Override
        public void onOpenFailed() {

        }
    };

    /**
     * While mTaoBeautyFilter is null, customFilterProcess passes its first argument back
     * unchanged, so frames go through without beauty processing. customFilterDestroy nulls the
     * field so that later calls fall back to this pass-through.
     */
    private AlivcLivePushCustomFilter mAlivcLivePushCustomFilter = new AlivcLivePushCustomFilter() {
        @Override
        public void customFilterCreate() {
            mTaoBeautyFilter = new TaoBeautyFilter();
            mTaoBeautyFilter.customFilterCreate();
        }

        @Override
        public void customFilterUpdateParam(float v, float v1, float v2, float v3, float v4, float v5, float v6) {
            if (null != mTaoBeautyFilter) {
                mTaoBeautyFilter.customFilterUpdateParam(v, v1, v2, v3, v4, v5, v6);
            }
        }

        @Override
        public void customFilterSwitch(boolean b) {
            if (null != mTaoBeautyFilter) {
                mTaoBeautyFilter.customFilterSwitch(b);
            }
        }

        @Override
        public int customFilterProcess(int i, int i1, int i2, long l) {
            if (null != mTaoBeautyFilter) {
                return mTaoBeautyFilter.customFilterProcess(i, i1, i2, l);
            }
            return i;
        }

        @Override
        public void customFilterDestroy() {
            if (null != mTaoBeautyFilter) {
                mTaoBeautyFilter.customFilterDestroy();
            }
            mTaoBeautyFilter = null;
        }
    };

    /**
     * Only logs surface events. The preview is bound through startPreview in initLive, not through
     * these callbacks.
     */
    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            Log.i(TAG, "surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            Log.i(TAG, "surfaceChanged");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.i(TAG, "surfaceDestroyed");
        }
    };

    /**
     * destroy runs even when stopPush throws, so afterwards the pusher is null. The next startPush
     * then rebuilds the config, receiver and preview from scratch.
     */
    public void stopPush() {
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.stopPush();
            } catch (Exception e) {
                Log.i(TAG, "stopPush e = " + e.toString());
            }
            destroy();
        }
    }

    /**
     * Assumes mAlivcLivePusher is non-null; startPush guarantees this by running initLive first.
     */
    private AlivcLivePushStats getPushStatus() {
        //获取推流状态
        return mAlivcLivePusher.getCurrentStatus();
    }

    /**
     * Trace: if the pusher is null, it is rebuilt at once. If the status is PREVIEWED, the push
     * starts now. Any other status destroys the pusher, rebuilds it 3000 ms later and pushes at
     * 6000 ms. Push exceptions are logged and not rethrown.
     */
    public void startPush() {
        if (mAlivcLivePusher == null) {
            initLive();
        }

        if (getPushStatus() == AlivcLivePushStats.PREVIEWED) {
            try {
                Log.i(TAG, "startPush url= " + mPushUrl);
                mAlivcLivePusher.startPush(mPushUrl);
            } catch (Exception e) {
                Log.i(TAG, "startPush e = " + e.toString());
            }
        } else {
            Log.e(TAG, "status error re initial live Push");
            destroyPushLive();
            // The push task runs 3000 ms after the init task, so the rebuilt pusher has that long
            // to start its preview before startPush is called.
            mHandler.postDelayed(mInitLiveTask, 3000);
            mHandler.postDelayed(mStartPushLiveTask, 6000);
        }
    }

    /**
     * resume, pause and switchCamera share one pattern: they do nothing without a pusher, and SDK
     * exceptions are printed and swallowed.
     */
    public void resume() {
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void switchCamera() {
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.switchCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The null check makes a second call do nothing. That keeps unregisterReceiver, which throws
     * for a receiver that is not registered, to one call per initLive.
     */
    private void destroyPushLive() {
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAlivcLivePushConfig = null;
            mAlivcLivePusher = null;
            mActivity.unregisterReceiver(mNetWorkChangedReceiver);
        }
    }

    /**
     * Pending init and push tasks are removed first, so a scheduled mInitLiveTask cannot rebuild
     * the pusher after teardown.
     */
    public void destroy() {
        mHandler.removeCallbacks(mInitLiveTask);
        mHandler.removeCallbacks(mStartPushLiveTask);
        destroyPushLive();
    }

    /**
     * The null check skips init if startPush or an earlier task already rebuilt the pusher, which
     * avoids a second receiver registration.
     */
    private Runnable mInitLiveTask = new Runnable() {
        @Override
        public void run() {
            if (mAlivcLivePusher == null) {
                initLive();
            }
        }
    };

    /**
     * Does nothing if destroy ran in between. It uses whatever mPushUrl holds at run time, not the
     * value when it was scheduled.
     */
    private Runnable mStartPushLiveTask = new Runnable() {
        @Override
        public void run() {
            if (mAlivcLivePusher != null) {
                try {
                    mAlivcLivePusher.startPush(mPushUrl);
                } catch (Exception e) {
                    Log.i(TAG, "startPush e = " + e.toString());
                }
            }
        }
    };
}

package cn.priletia.auction.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 网络变化广播：每次 CONNECTIVITY_ACTION 按当前是否有可用网络回调 netIsAvailable 或 netIsUnAvailable。
 * 由播放器、推流管理类自己注册和注销。
 */
public class NetWorkChangedReceiver extends BroadcastReceiver {

    private NetWorkChangeListener mListener;

    public NetWorkChangedReceiver(NetWorkChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
            mListener.netIsAvailable();
        } else {
            mListener.netIsUnAvailable();
        }
    }

    public interface NetWorkChangeListener {
        void netIsAvailable();

        void netIsUnAvailable();
    }
}

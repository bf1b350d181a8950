/*
 * Two stateless helpers that read the active network through ConnectivityManager. The push manager
 * calls isNetworkAvailable to choose between restarting a push and telling the user the network is
 * down.
 */
package cn.priletia.auction.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态的相关检查。
 */
public class NetworkUtil {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that case yields
        // false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkInfo(Context context) {
        // Returns "" when the service is missing or nothing is active. Wi-Fi gives just its type
        // name. Other networks give "TYPE [operator#SUBTYPE]", and the operator part is left out
        // if the telephony service is null.
        String result = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return result;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                result = activeNetwork.getTypeName();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                stringBuilder.append(activeNetwork.getTypeName()).append(" [");
                if (mTelephonyManager != null) {
                    stringBuilder.append(mTelephonyManager.getNetworkOperatorName()).append("#");
                }
                stringBuilder.append(activeNetwork.getSubtypeName()).append("]");
                result = stringBuilder.toString();
            }
        }
        return result;
    }
}

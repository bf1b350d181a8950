/*
 * Abstract callback for an operation that yields a T: subclasses implement onSucc and onError. The
 * three public handle fields start null, and nothing in this class assigns them.
 */
package cn.priletia.auction.factory;

import cn.priletia.auction.factory.database.DataDBBeanContext;
import cn.priletia.auction.factory.network.NetworkManager;
import cn.priletia.auction.factory.network.oss.OssImageUpload;

public abstract class RequestContext<T> {
    public static final int RESPONSE_SUCC = 0;
    public static final int RESPONSE_ERROR_DATA = 1;
    public static final int RESPONSE_ERROR_NET = 2;

    public NetworkManager.RequestNetwork requestNetwork = null;
    public DataDBBeanContext requestDb = null;
    public OssImageUpload uploadImageTask = null;

    public abstract void onSucc(T data);

    public abstract void onError(int errorType, String error, String reason);
}

/*
 * Sends one toggle request for the given id and type and reports the outcome to a CollectListener.
 * Success calls onCollectChanged with the new state, and any failure calls onFailure; a toast is
 * shown first in each case. collect is an alias of toggleCollection.
 */
package cn.com.syderix.managers;

import android.content.Context;

import cn.com.syderix.callback.CollectListener;
import cn.com.syderix.callback.ResponseCallback;
import cn.com.syderix.utils.ToastUtils;

import compat.http.InvocationError;
import compat.http.Listener;
import compat.json.Response;

import dorrenex.http.retrofit.AutoLoginCall;

import zenvavik.bean.CollectionInfo;
import zenvavik.network.BusinessConstants;
import zenvavik.service.Services;

/**
 * 收藏：systemApi/collection 切换收藏状态，服务端返回切换后是否已收藏
 */
public class CollectionManager {

    /**
     * @param type 收藏对象类型，专场为 "0002"
     * @return 请求，交给页面在销毁时取消
     */
    public static AutoLoginCall<Response<Boolean>> toggleCollection(Context context, String id, String type,
                                                                    final CollectListener listener) {
        AutoLoginCall<Response<Boolean>> call = Services.systemService.collection(new CollectionInfo(id, type));
        call.enqueue(new ResponseCallback<>(new Listener<Response<Boolean>>() {
            @Override
            public void onResponse(Response<Boolean> response) {
                // Success needs both an OK code and a non-null body, because unboxing a null
                // Boolean on the next line would throw.
                if (response.getCode() == BusinessConstants.ERROR_CODE_OK && response.getData() != null) {
                    // true means the item is now saved, and false means it was just removed.
                    boolean collected = response.getData();
                    ToastUtils.show(collected ? "收藏成功" : "已取消收藏");
                    listener.onCollectChanged(collected);
                } else {
                    ToastUtils.show(response.getMessage());
                    listener.onFailure();
                }
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                ToastUtils.show(error.getMessage());
                listener.onFailure();
            }
        }));
        // The call is already enqueued; the caller holds it only so that it can be cancelled.
        return call;
    }

    /**
     * Alias of toggleCollection, with the same arguments and callbacks.
     */
    public static AutoLoginCall<Response<Boolean>> collect(Context context, String id, String type, CollectListener listener) {
        return toggleCollection(context, id, type, listener);
    }
}

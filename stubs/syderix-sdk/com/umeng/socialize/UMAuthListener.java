// Stand-in for the UMeng social SDK's UMAuthListener: the outcome of a third-party sign-in or of
// revoking one. action tells which request answered (0 sign-in, 1 revoke).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}

// Stand-in for the AliVC live pusher SDK's AlivcLivePushErrorListener: only the members this app
// calls.
package com.alivc.live.pusher;

public interface AlivcLivePushErrorListener {
    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}

// Stand-in for the AliVC live pusher SDK's AlivcLivePushError: only the members this app calls.
package com.alivc.live.pusher;

/** An error reported to AlivcLivePushErrorListener. */
public class AlivcLivePushError {
    private final int code;
    private final String msg;

    public AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AlivcLivePushError{code=" + code + ", msg=" + msg + "}";
    }
}

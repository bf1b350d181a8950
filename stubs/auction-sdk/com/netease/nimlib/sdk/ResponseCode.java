// Stand-in for the NetEase NIM SDK's ResponseCode: only the members this app calls.
package com.netease.nimlib.sdk;

/**
 * Result codes of a request; RequestCallbackWrapper passes RES_SUCCESS with a result.
 */
public class ResponseCode {
    public static final short RES_SUCCESS = 200;
}

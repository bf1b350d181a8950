// Stand-in for the NetEase NIM SDK's CustomMessageConfig: only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

/**
 * Per-message switches for history, push and unread counting; all on by default.
 */
public class CustomMessageConfig {
    public boolean enableHistory = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}

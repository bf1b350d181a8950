// Stand-in for the NetEase NIM SDK's QueryDirectionEnum: only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

/** QUERY_OLD: messages older than the anchor, newest first; QUERY_NEW: newer ones, oldest first. */
public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}

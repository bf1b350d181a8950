/*
 * Reports the end of pushing as event 2002: the two fields of PusherStopArgs become one encoded
 * query string, and it is sent through EventUtils to a URL built by PublicPraram.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

public class PusherStopEvent {
    /**
     * 2002 推流结束
     */
    public static void sendEvent(PusherStopArgs args, Context mContext) {
        String argsStr = getArgsStr(args);
        EventUtils.sendUrl(new PublicPraram(mContext).getPublisherFinalUrl("2002", argsStr));
    }

    private static String getArgsStr(PusherStopArgs args) {
        StringBuilder builder = new StringBuilder();
        builder.append("ts=").append(args.ts).append("&");
        builder.append("tt=").append(args.tt);

        // With default fields the string is "ts=0&tt=0" before encoding.
        return EventUtils.urlEncode(builder.toString());
    }

    /**
     * 2002 参数
     */
    public static class PusherStopArgs {
        public long ts = 0;//推流结束时间
        public long tt = 0;//推流结束耗时
    }
}

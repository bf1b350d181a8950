/*
 * Reports the current beauty settings as one publisher log event. sendEvent builds a fresh
 * PublicPraram so the timestamp and device details are current, packs the five settings into an
 * encoded args string, and sends the resulting URL with event code "2005".
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

public class PusherBeautyOnEvent {

    public static void sendEvent(PusherBeautyOnArgs args, Context context) {
        PublicPraram pp = new PublicPraram(context);
        String eStr = "2005";
        String argsStr = getArgsStr(args);
        String fianlUrl = pp.getPublisherFinalUrl(eStr, argsStr);
        EventUtils.sendUrl(fianlUrl);
    }

    private static String getArgsStr(PusherBeautyOnArgs args) {
        // The whole k=v&... string is encoded once, escaping its '&' and '=', so it travels as the
        // single args value that getParam appends unencoded.
        StringBuilder sb = new StringBuilder();
        sb.append("saturation=").append(args.saturation).append("&");
        sb.append("brightness=").append(args.brightness).append("&");
        sb.append("whitening=").append(args.whitening).append("&");
        sb.append("sk=").append(args.sk).append("&");
        sb.append("ruddy=").append(args.ruddy);
        return EventUtils.urlEncode(sb.toString());
    }

    public static class PusherBeautyOnArgs {
        public int saturation = 0; // 饱和度参数
        public int brightness = 20;// 亮度
        public int whitening = 50;// 美白
        public int sk = 50; // 磨皮参数
        public int ruddy = 50;
    }
}

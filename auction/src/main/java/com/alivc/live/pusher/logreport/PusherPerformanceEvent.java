/*
 * Reports publisher performance figures as event 9006: sendEvent joins the eight fields of a
 * PublisherPerformanceArgs into one query string, and sends it through EventUtils to a URL built
 * by PublicPraram from the context and the event code.
 */
package com.alivc.live.pusher.logreport;

import android.content.Context;

public class PusherPerformanceEvent {
    /**
     * 9006 上报统计数据
     */
    public static void sendEvent(PublisherPerformanceArgs args, Context mContext) {
        String argsStr = getArgsStr(args);
        EventUtils.sendUrl(new PublicPraram(mContext).getPublisherFinalUrl("9006", argsStr));
    }

    private static String getArgsStr(PublisherPerformanceArgs args) {
        StringBuilder builder = new StringBuilder();
        builder.append("cu=").append(args.cu).append("&");
        builder.append("mu=").append(args.mu).append("&");
        builder.append("vfirb=").append(args.vfirb).append("&");
        builder.append("vfieb=").append(args.vfieb).append("&");
        builder.append("vpiub=").append(args.vpiub).append("&");
        builder.append("afieb=").append(args.afieb).append("&");
        builder.append("apiub=").append(args.apiub).append("&");
        builder.append("avpd=").append(args.avpd);

        // The whole joined string, with its "=" and "&" separators, is encoded as one value; with
        // default fields it reads "cu=0.0&mu=0.0&vfirb=0&vfieb=0&vpiub=0&afieb=0&apiub=0&avpd=0"
        // before encoding.
        return EventUtils.urlEncode(builder.toString());
    }

    /**
     * 9006参数
     */
    public static class PublisherPerformanceArgs {
        public float cu = 0f;
        public float mu = 0f;
        public int vfirb = 0;
        public int vfieb = 0;
        public int vpiub = 0;
        public int afieb = 0;
        public int apiub = 0;
        public long avpd = 0;
    }
}

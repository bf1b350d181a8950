/*
 * Wraps a WeChat Open SDK BaseResp so it can be passed along as a single event object.
 */
package cn.priletia.auction.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeixinPayEvent {
    private BaseResp resp;

    public WeixinPayEvent(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}

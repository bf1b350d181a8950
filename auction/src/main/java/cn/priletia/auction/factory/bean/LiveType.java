/*
 * Four stream-quality keys whose descriptions equal their constant names, so getDesc returns the
 * same text as name().
 */
package cn.priletia.auction.factory.bean;

public enum LiveType {
    lld("lld"),//直播质量低
    lsd("lsd"),//直播质量为sd
    lhd("lhd"),//直播质量为hd
    lud("lud");

    private String desc;

    LiveType(String desc){
        this.desc= desc;
    }

    public String getDesc() {
        return desc;
    }
}

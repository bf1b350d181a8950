/*
 * Three advertisement kinds, each carrying a fixed description string that getDesc returns.
 */
package cn.priletia.auction.factory.bean;

public enum AdvertiseType {
    SPLASH("启动页面"),
    BANNER("banner"),
    NAV("本地")
    ;

    private String desc;

    AdvertiseType(String desc){
        this.desc= desc;
    }

    public String getDesc() {
        return desc;
    }
}

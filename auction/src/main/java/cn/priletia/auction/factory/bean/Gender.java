package cn.priletia.auction.factory.bean;

/**
 * name() is what the server reads and sends (M or F).
 */
public enum Gender {
    M("男"),
    F("女");

    private String desc;

    Gender(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}

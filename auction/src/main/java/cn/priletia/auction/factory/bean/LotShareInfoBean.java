/*
 * Read-only share content of a lot. images is one string, so it must be split on commas before the
 * first picture can be used.
 */
package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * 拍品分享内容：标题、描述、链接，images 为逗号分隔的图片，分享时取第一张。
 */
public class LotShareInfoBean implements Serializable {

    private String title;
    private String desc;
    private String url;
    private String images;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImages() {
        return images;
    }
}

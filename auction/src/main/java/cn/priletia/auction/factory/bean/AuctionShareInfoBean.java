package cn.priletia.auction.factory.bean;

/**
 * What is shared for an auction or a shop: title, description, page url and images (one string;
 * CommonUtil.getFirstImage picks the first one).
 */
public class AuctionShareInfoBean {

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

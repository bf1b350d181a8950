/*
 * Share payload fixed at construction and read through getters. getUrl builds the page address
 * from the share base URL, the type's page name and the id.
 */
package share.model;

import zenvavik.network.BusinessConstants;

/**
 * 分享内容：标题、描述、图片和被分享对象，分享出去的是该对象的网页
 */
public class ShareContent {

    public enum ShareType {
        /**
         * Each type carries the page file name appended after the share base URL.
         */
        AUCTION("salesroom.html"), AUCTION_GOOD("goods.html"), LIVE("live.html");

        private final String page;

        ShareType(String page) {
            this.page = page;
        }
    }

    private String title;
    private String text;
    private String image;
    private String id;
    private ShareType type;

    public ShareContent(String title, String text, String image, String id, ShareType type) {
        this.title = title;
        this.text = text;
        this.image = image;
        this.id = id;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    /**
     * 分享页地址，如 http://host/share/goods.html?id=xx
     */
    public String getUrl() {
        // A null type throws NullPointerException here, and a null id becomes the text null in the
        // query.
        return BusinessConstants.getShareUrl() + type.page + "?id=" + id;
    }
}

package cn.priletia.auction.factory.bean;

/**
 * New app version offered by /pmall/version/check_220: dialog title, short description and the
 * list of changes.
 */
public class UpdateBean {

    private String title;
    private String desc;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }
}

package cn.priletia.auction.factory.bean;

import java.io.Serializable;

/**
 * A system notice: pushed by JPush (its extra is parsed by fastjson, so the setters are needed)
 * and listed by /self/notice/page (Gson). Serializable because it travels in intents to
 * NotificationService and MainActivity. delete is only the list's edit-mode check mark.
 */
public class JPushBaseInfoBean implements Serializable {

    private long id;
    private String title;
    private String content;
    private String linkUrl;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String sendTime;
    private boolean delete;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}

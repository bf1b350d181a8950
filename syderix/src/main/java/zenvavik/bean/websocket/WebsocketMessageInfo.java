package zenvavik.bean.websocket;

/**
 * Data of a socket chat message: type "text" or an image whose content is its url.
 */
public class WebsocketMessageInfo {
    private String type;
    private String content;

    public WebsocketMessageInfo() {
    }

    public WebsocketMessageInfo(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

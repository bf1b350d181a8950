package zenvavik.bean.websocket;

/**
 * Data of a socket onlookers message: content is the number of onlookers.
 */
public class WebsocketOnLookerCountInfo {
    private long content;

    public long getContent() {
        return content;
    }
}

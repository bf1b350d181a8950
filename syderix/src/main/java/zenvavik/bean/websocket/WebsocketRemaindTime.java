package zenvavik.bean.websocket;

/**
 * Data of a socket count-down message: type "1" starts the bidding countdown of remaindTime ms.
 */
public class WebsocketRemaindTime {
    private String type;
    private long remaindTime;

    public String getType() {
        return type;
    }

    public long getRemaindTime() {
        return remaindTime;
    }
}

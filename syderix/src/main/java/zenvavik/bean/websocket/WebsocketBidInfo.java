package zenvavik.bean.websocket;

/**
 * Data of a socket "bid" (and cancel) message, and an entry of a good's payList.
 */
public class WebsocketBidInfo {
    private String id;
    private double price;
    private String userId;
    private String userName;

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}

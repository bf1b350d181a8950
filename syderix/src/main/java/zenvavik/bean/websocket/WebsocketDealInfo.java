package zenvavik.bean.websocket;

/**
 * Data of a socket "deal" message: the price the good sold at.
 */
public class WebsocketDealInfo {
    private double price;

    public double getPrice() {
        return price;
    }
}

package zenvavik.bean.websocket;

/**
 * Envelope of every live-room socket message: the action ("message", "bid", "deal", "goods",
 * ...), the user it comes from and the action's data.
 */
public class WebsocketInfo<T> implements Cloneable {
    private String action;
    private WebsocketUserInfo user;
    private T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public WebsocketUserInfo getUser() {
        return user;
    }

    public void setUser(WebsocketUserInfo user) {
        this.user = user;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The copy gets its own user, so changing the copy's user leaves this message as it was; data
     * is shared.
     */
    @Override
    public WebsocketInfo<T> clone() throws CloneNotSupportedException {
        @SuppressWarnings("unchecked")
        WebsocketInfo<T> copy = (WebsocketInfo<T>) super.clone();
        if (user != null) {
            copy.user = user.clone();
        }
        return copy;
    }

    @Override
    public String toString() {
        return "WebsocketInfo{action='" + action + "', user=" + (user == null ? null : user.getName())
                + ", data=" + data + '}';
    }
}

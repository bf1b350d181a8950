/*
 * Wraps one websocket connection and forwards its text messages and its closing to
 * LiveSocketManager. It passes itself along so the manager can ignore a connection it has already
 * replaced. Open and error events are only logged.
 */
package cn.com.syderix.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;

import cn.com.syderix.utils.Logger2;

/**
 * 拍卖间 websocket 连接，收到的消息和连接状态交给 LiveSocketManager
 */
public class LiveSocketClient extends WebSocketClient {

    private static final String TAG = LiveSocketClient.class.getSimpleName();

    /**
     * 收到 websocket 文本消息。回调在连接线程上，实现方自己切回 UI 线程。
     */
    public interface Listener2 {
        void onWebsocketMessage(String message);
    }

    private final LiveSocketManager manager;

    /**
     * Package-private, so only LiveSocketManager builds clients and supplies the headers, which
     * carry the login token when there is one.
     */
    LiveSocketClient(URI uri, Map<String, String> headers, LiveSocketManager manager) {
        super(uri, headers);
        this.manager = manager;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Logger2.debug(TAG, "open " + getURI());
    }

    @Override
    public void onMessage(String message) {
        manager.dispatch(this, message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger2.debug(TAG, "close " + code + " " + reason);
        // This close report is what lets the manager schedule a reconnect.
        manager.onClosed(this);
    }

    @Override
    public void onError(Exception ex) {
        Logger2.debug(TAG, "error " + ex);
    }
}

/*
 * Keeps one process-wide websocket for the auction room. connect() builds the URI and opens a
 * LiveSocketClient; messages from that client fan out to the registered listeners; a close that
 * was not asked for schedules a new open() on the main looper. uri also records the wish to stay
 * connected: disconnect() clears it, and open() and onClosed() do nothing while it is null. The
 * synchronized methods and the volatile client keep the socket thread and the UI thread from
 * racing over which client is current.
 */
package cn.com.syderix.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import zenvavik.account.AccountManager;
import zenvavik.bean.websocket.WebsocketInfo;
import zenvavik.network.BusinessConstants;
import zenvavik.network.GsonHolder;

/**
 * 拍卖间 websocket 的唯一持有者：连接 ws://host/websocket/{room}/{subRoom}?isNick=..（登录时带 token 头），
 * 把收到的消息分发给注册的监听，意外断开后 3 秒重连，直到 disconnect。
 */
public class LiveSocketManager {

    private static final long RECONNECT_DELAY_MS = 3000;

    private static LiveSocketManager instance;

    /**
     * Copy-on-write, so dispatch on the socket thread iterates a snapshot while the UI thread adds
     * or removes listeners.
     */
    private final List<LiveSocketClient.Listener2> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile LiveSocketClient client;
    private URI uri;

    public static synchronized LiveSocketManager getInstance() {
        if (instance == null) {
            instance = new LiveSocketManager();
        }
        return instance;
    }

    /**
     * 直播间传 ("2", 专场id)，限时拍传 (专场id, 拍品id)；isNick 为是否显示马甲
     */
    public synchronized void connect(String room, String subRoom, int isNick) {
        // Dropping the old connection first also cancels any pending reconnect, so only the new
        // room stays open.
        disconnect();
        // For example, room "2", subRoom "15" and isNick 1 give <base>websocket/2/15?isNick=1.
        uri = URI.create(BusinessConstants.getLiveWebsocketBaseUrl() + "websocket/" + room + "/" + subRoom
                + "?isNick=" + isNick);
        open();
    }

    private synchronized void open() {
        if (uri == null) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String token = AccountManager.getInstance().getAccessToken();
        // Without a token, the connection is opened with no headers.
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        client = new LiveSocketClient(uri, headers, this);
        client.connect();
    }

    public synchronized void disconnect() {
        // uri is cleared before closing so the onClosed() that follows does not schedule a
        // reconnect.
        uri = null;
        handler.removeCallbacksAndMessages(null);
        if (client != null) {
            client.close();
            client = null;
        }
    }

    public synchronized boolean isConnected() {
        return client != null && client.isOpen();
    }

    /**
     * 未连接时丢弃
     */
    public synchronized void send(WebsocketInfo info) {
        if (isConnected()) {
            client.send(GsonHolder.getInstance().getGson().toJson(info));
        }
    }

    public void addListener(LiveSocketClient.Listener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LiveSocketClient.Listener2 listener) {
        listeners.remove(listener);
    }

    public void registerListener(LiveSocketClient.Listener2 listener) {
        addListener(listener);
    }

    public void unregisterListener(LiveSocketClient.Listener2 listener) {
        removeListener(listener);
    }

    void dispatch(LiveSocketClient from, String message) {
        // 旧连接关闭前到达的消息不再分发
        if (from != client) {
            return;
        }
        for (LiveSocketClient.Listener2 listener : listeners) {
            listener.onWebsocketMessage(message);
        }
    }

    synchronized void onClosed(LiveSocketClient from) {
        if (from == client && uri != null) {
            client = null;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (LiveSocketManager.this) {
                        // If connect() opened a new client during the delay, this retry is
                        // skipped.
                        if (client == null) {
                            open();
                        }
                    }
                }
            }, RECONNECT_DELAY_MS);
        }
    }
}

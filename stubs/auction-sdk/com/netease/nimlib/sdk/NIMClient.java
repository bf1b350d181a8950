// Stand-in for the NetEase NIM SDK's NIMClient: only the members this app calls. The services it
// hands out work in-process (com.netease.nimlib.impl); no IM server is reached.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.AuthServiceImpl;
import com.netease.nimlib.impl.ChatRoomServiceImpl;
import com.netease.nimlib.impl.MsgServiceImpl;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    static {
        AuthServiceImpl auth = new AuthServiceImpl();
        sServices.put(AuthService.class, auth);
        sServices.put(AuthServiceObserver.class, auth);
        ChatRoomServiceImpl chatRoom = ChatRoomServiceImpl.getInstance();
        sServices.put(ChatRoomService.class, chatRoom);
        sServices.put(ChatRoomServiceObserver.class, chatRoom);
        MsgServiceImpl msg = MsgServiceImpl.getInstance();
        sServices.put(MsgService.class, msg);
        sServices.put(MsgServiceObserve.class, msg);
    }

    /** Called once from Application.onCreate. */
    public static void init(Context context) {
        NimCore.init(context);
    }

    /** The service implementing the given interface; throws for an interface this SDK lacks. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = sServices.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no NIM service " + clazz.getName());
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return NimCore.getStatus();
    }
}

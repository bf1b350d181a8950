/*
 * Keeps a map from tag to a list of calls and a single canceled flag. put and add register a call,
 * cancelAll cancels everything and empties the map, and isCanceled and isCancelled report the
 * flag.
 */
package cn.com.syderix.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;

/**
 * 按名字登记进行中的请求，页面销毁时 cancelAll 一次全部取消（同名的请求都保留，都会被取消）。
 * cancelAll 之后 isCanceled 为 true，回调里据此不再操作界面；之后再登记的请求立即取消。
 */
public class ApiCallManager {

    private final Map<String, List<Call<?>>> calls = new HashMap<>();
    private boolean canceled;

    public void put(String tag, Call<?> call) {
        // A null call is ignored and not recorded.
        if (call == null) {
            return;
        }
        // The flag is never reset, so once cancelAll has run, every later put cancels its call
        // straight away.
        if (canceled) {
            call.cancel();
            return;
        }
        // Finished calls are never removed, so each registered call stays in the map until
        // cancelAll runs.
        List<Call<?>> named = calls.get(tag);
        if (named == null) {
            named = new ArrayList<>();
            calls.put(tag, named);
        }
        named.add(call);
    }

    public void add(String tag, Call<?> call) {
        put(tag, call);
    }

    public void cancelAll() {
        canceled = true;
        for (List<Call<?>> named : calls.values()) {
            for (Call<?> call : named) {
                call.cancel();
            }
        }
        // The lists are dropped only after every call in them has been cancelled.
        calls.clear();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCancelled() {
        return isCanceled();
    }
}

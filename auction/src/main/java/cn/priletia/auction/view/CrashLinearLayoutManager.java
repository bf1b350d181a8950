/*
 * Lays out a vertical list like LinearLayoutManager, but a layout pass that fails with an
 * out-of-range index does not crash the app.
 */
package cn.priletia.auction.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 聊天列表用的 LinearLayoutManager。消息在别的线程增删时，RecyclerView 布局可能抛出
 * IndexOutOfBoundsException（Inconsistency detected），这里吞掉并记日志，下一次布局会按新数据重排。
 */
public class CrashLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CrashLinearLayoutManager";

    public CrashLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren", e);
        }
    }
}

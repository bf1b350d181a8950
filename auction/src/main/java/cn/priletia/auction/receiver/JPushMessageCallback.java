/*
 * Handles the push SDK's results for binding an alias and a mobile number, and retries failures
 * after a delay on a background thread. A successful alias result goes on to bind the current
 * user's phone number. A failed alias result queues one delayed alias retry. A failed phone result
 * queues a delayed retry only when no alias retry is pending. Static flags and counters are shared
 * by every receiver instance; they gate the retries and cap them at MAX_RESET_TIMES, and a success
 * resets the cap.
 */
package cn.priletia.auction.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.priletia.auction.GlobalContext;
import cn.priletia.auction.utils.CommonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 接收并处理推送的消息通知的广播
 * <p/>
 * <p/>
 * class name：JPushMessageCallback
 */

public class JPushMessageCallback extends JPushMessageReceiver {

    /**
     * Having one thread means queued retries run one after another, each sleeping SET_DELEY first,
     * so they never overlap.
     */
    static Executor mExecutor = Executors.newSingleThreadExecutor();
    /**
     * 20 * 1000 ms gives a 20-second wait between a failure and its retry.
     */
    private long SET_DELEY = 20 * 1000;//设置延时发送请求
    private static boolean isReSetPhone = false;
    private static volatile boolean isReSetAlise = false;
    private static int mSetAliasCount = 0;
    private static int mSetPhoneCount = 0;
    private int MAX_RESET_TIMES = 3;


    /**
     * 结果码0为动作成功，其他为失败
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e("JPushMessageCallback", JSONObject.toJSONString(jPushMessage));
        if (jPushMessage != null && jPushMessage.getErrorCode() == 0) {//0为成功
            // Clears the pending flag so that a later failure may schedule another retry.
            this.isReSetAlise = false;//取消重设资格
            if (GlobalContext.getUSER() != null) {
                // The phone number is bound only after the alias binding has succeeded.
                String phoneStr = CommonUtil.parePhoneAre86(GlobalContext.getUSER().getPhone());
                JPushInterface.setMobileNumber(context, GlobalContext.ALIAS_TAG, phoneStr);
            }
            // A success resets the budget, so the next run of failures again gets three attempts.
            mSetAliasCount = 0;
        } else {
            reSetAlise(context);
        }
    }


    private void reSetAlise(final Context context) {
        if (GlobalContext.getUSER() == null || GlobalContext.getUSER().getPhUser() == null) {
            return;
        }
        // Example: after three failed alias results mSetAliasCount is 3, so a fourth failure is
        // dropped until a success resets it.
        if (isReSetAlise || mSetAliasCount >= MAX_RESET_TIMES) {
            Log.d("JPushMessageCallback", "重设别名已经在队列了");
            return;
        }
        // The flag and count are set before queuing, so a failure that arrives during the
        // 20-second wait returns early.
        isReSetAlise = true;
        mSetAliasCount++;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d("JPushMessageCallback", "设置别名失败," + (SET_DELEY / 1000) + "秒后 重新设置");
                try {
                    Thread.sleep(SET_DELEY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //重新设置别名
                if (GlobalContext.getUSER() != null && GlobalContext.getUSER().getPhUser() != null) {
                    JPushInterface.setAlias(context, GlobalContext.ALIAS_TAG, GlobalContext.getUSER().getPhUser().getUsername());
                }
                // The SDK reports the outcome later through onAliasOperatorResult, which decides
                // whether another retry is needed.
                isReSetAlise = false;
            }
        });
    }

    /**
     * 手机号的设置
     * code为0为成功
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Log.d("JPushMessageCallback", JSONObject.toJSONString(jPushMessage));
        if (jPushMessage != null && jPushMessage.getErrorCode() == 0) {
            mSetPhoneCount = 0;
        } else {
            if (GlobalContext.getUSER() == null) {
                return;
            }
            reSetPhoneNum(context);
        }
    }

    private void reSetPhoneNum(final Context context) {
        // A pending alias retry blocks phone retries, because a successful alias result binds the
        // phone number itself.
        if (isReSetPhone || isReSetAlise || mSetPhoneCount >= MAX_RESET_TIMES) {//如果重设别名失败则不需要重设了
            String log = isReSetAlise ? "设置别名失败不去重设手机号" : "重设别名已经在队列了";
            Log.d("JPushMessageCallback", log);
            return;
        }
        //延迟设置手机参数
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike the alias path, the flag and count are set inside the task, only once the
                // executor starts running it.
                isReSetPhone = true;
                mSetPhoneCount++;
                Log.d("JPushMessageCallback", "设置手机号失败," + (SET_DELEY / 1000) + "秒后重新设置");
                try {
                    Thread.sleep(SET_DELEY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //重新设置
                if (GlobalContext.getUSER() != null) {
                    JPushInterface.setMobileNumber(context, GlobalContext.ALIAS_TAG, CommonUtil.parePhoneAre86(GlobalContext.getUSER().getPhone()));
                }
                isReSetPhone = false;
            }
        });
    }
}

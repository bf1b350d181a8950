/*
 * Listens for customer-service SDK broadcasts and forwards each newly received message to EventBus
 * as a sticky event, wrapped as an MQ-type ZBMessage. Broadcasts that an agent is typing are
 * ignored, and agent-change broadcasts only query the current agent.
 */
package cn.priletia.auction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.priletia.auction.factory.bean.ZBMessage;
import cn.priletia.auction.nim.ZBMessageTyepe;

import com.meiqia.core.MQMessageManager;
import com.meiqia.core.bean.MQMessage;

import org.greenrobot.eventbus.EventBus;

public class MeChatReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("new_msg_received_action".equals(action)) {
            String msgId = intent.getStringExtra("msgId");
            // The broadcast carries only the id, so the full message is read from the SDK's
            // message manager.
            MQMessage message = MQMessageManager.getInstance(context).getMQMessage(msgId);
            ZBMessage zbMessage=new ZBMessage(ZBMessageTyepe.MQ,message);
                Log.i("MQChat", "onReceive:"+message.getContent().toString());
                // A sticky post keeps the latest message, so a subscriber that registers later
                // still receives it.
                EventBus.getDefault().postSticky(zbMessage);

        } else if ("agent_inputting_action".equals(action)) {
            // 客服正在输入，不做处理
        } else if ("agent_change_action".equals(action)) {
            MQMessageManager.getInstance(context).getCurrentAgent();
        }
    }
}

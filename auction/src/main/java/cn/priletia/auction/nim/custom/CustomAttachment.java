/*
 * Base for custom attachments. Subclasses turn their fields into a data object and back, and this
 * class wraps that object with its type through CustomAttachParser.
 */
package cn.priletia.auction.nim.custom;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 所有自定义的消息都继承此消息
 * type用于区分消息类型
 */

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type){
        this.type = type;
    }


    /**
     * Null data is skipped, so parseData always gets a non-null object.
     */
    public void fromJson(JSONObject data) {
        if(data != null){
            parseData(data);
        }
    }


    /**
     * The send flag does not change the output.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject data = packData();
        return CustomAttachParser.packData(type,data);
    }

    // 将数据转成json
    protected abstract JSONObject packData();

    // 将json转成数据
    protected abstract void parseData(JSONObject data);

    public int getType(){
      return type;
    }

}

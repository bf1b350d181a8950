/*
 * Turns NIM custom-message JSON into CustomAttachment objects and builds that JSON back, using an
 * envelope with an integer "type" and an optional "data" object. parse picks the attachment class
 * by type and hands the data to it. packData does the reverse and is called from
 * CustomAttachment.toJson.
 */
package cn.priletia.auction.nim.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息的解析器，根据约定的格式将消息内容解析成CustomAttachment附件消息
 */

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";

    private static final String KEY_DATA = "data";
    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type){
              case CustomAttachmentType.ZBCustom:
                  attachment = new ZBCustomAttachment();
                  break;
              default:
                  attachment = new DefaultCustomAttachment();
                break;
          }

          if(attachment != null){
              attachment.fromJson(data);
          }
        }catch (Exception e){

        }
        return attachment;
    }


    /**
     * 封装消息
     */
    public static String packData(int type,JSONObject data){
      JSONObject object = new JSONObject();
      object.put(KEY_TYPE,type);
        // A null payload leaves out the data key entirely.
        if(data != null){
            object.put(KEY_DATA,data);
        }

        return object.toJSONString();
    }

}

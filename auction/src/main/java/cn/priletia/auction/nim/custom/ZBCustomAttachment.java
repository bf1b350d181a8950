/*
 * Custom attachment of type ZBCustom carrying two strings, an operated message id and a handling
 * type. They are stored under customOperatedMessageID and customType in the data object.
 */
package cn.priletia.auction.nim.custom;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息
 *
 */

public class ZBCustomAttachment extends CustomAttachment {

    public static final String IM_MESSAGE_CANCEL = "Recall";
    public static final String IM_MESSAGE_DELETE = "Delete";
    public static final String IM_MESSAGE_HANDLE_TYPE = "customType";
    public static final String IM_MESSAGE_OPERATOR_ID = "customOperatedMessageID";

    private String value;

    private String msgType;

    /**
     * Package-private, so code outside this package gets instances from obtain or from the parser.
     */
    ZBCustomAttachment() {
        super(CustomAttachmentType.ZBCustom);
    }


    @Override
    protected void parseData(JSONObject data) {
       value = data.getString(IM_MESSAGE_OPERATOR_ID);
       msgType = data.getString(IM_MESSAGE_HANDLE_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(IM_MESSAGE_OPERATOR_ID,value);
        data.put(IM_MESSAGE_HANDLE_TYPE,msgType);
        return data;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }

    /**
     * Mind the argument order: obtain("x", "42") packs to
     * {"type":1,"data":{"customOperatedMessageID":"42","customType":"x"}}.
     */
    public static ZBCustomAttachment obtain(String type, String value){
        ZBCustomAttachment attachment = new ZBCustomAttachment();
        attachment.setValue(value);
        attachment.setMsgType(type);
        return attachment;
    }
}

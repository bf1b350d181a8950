/*
 * Keeps the data of an unrecognised custom type as raw JSON text so it can be read or sent again.
 */
package cn.priletia.auction.nim.custom;

import com.alibaba.fastjson.JSONObject;

/**
 * 未知类型的解析
 *
 */

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment(){
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(content);
        } catch (Exception e) {
        }
        return json;
    }

    public String getContent() {
        return content;
    }

}

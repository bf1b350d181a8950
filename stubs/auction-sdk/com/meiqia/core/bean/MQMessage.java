// Stand-in for the Meiqia SDK's MQMessage: only the members this app calls.
package com.meiqia.core.bean;

/** A customer-service chat message. */
public class MQMessage {
    private final String content;

    public MQMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Pairs a Rong IM conversation type with a target id so the two travel together; the setters can
 * replace either value after construction.
 */
package com.lanvirel.zhixin.zhixin.api.bean.im;

import io.rong.imlib.model.Conversation;

/**
 * A conversation's type and target id, passed in broadcasts.
 */
public class ConvertionTypeAndIdBean {

    private Conversation.ConversationType type;
    private String id;

    /**
     * There is no no-argument constructor, so every instance starts with both values supplied by
     * its creator.
     */
    public ConvertionTypeAndIdBean(Conversation.ConversationType type, String id) {
        this.type = type;
        this.id = id;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public void setType(Conversation.ConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

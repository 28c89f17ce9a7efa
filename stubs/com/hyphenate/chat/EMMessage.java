// Stand-in for the Hyphenate IM SDK (com.hyphenate, not served): a chat message, its direction,
// state and JSON attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    final String msgId = UUID.randomUUID().toString();
    final String to;
    final String text;
    Status status = Status.CREATE;
    private final Map<String, JSONObject> attributes = new HashMap<>();

    private EMMessage(String to, String text) {
        this.to = to;
        this.text = text;
    }

    public static EMMessage createTxtSendMessage(String username, String content) {
        return new EMMessage(username, content);
    }

    /**
     * Always SEND in this stub, whereas the SDK gives RECEIVE for incoming messages; getChatType
     * and isAcked below are fixed in the same way.
     */
    public Direct direct() {
        return Direct.SEND;
    }

    public Status status() {
        return status;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public boolean isAcked() {
        return false;
    }

    public String getFrom() {
        return EMClient.getInstance().getCurrentUser();
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Nothing fills attributes here, so every lookup throws, as the SDK does when an attribute is
     * absent.
     */
    public JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        JSONObject value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException("no attribute " + name);
        }
        return value;
    }
}

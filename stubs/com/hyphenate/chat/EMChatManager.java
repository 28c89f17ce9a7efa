// Stand-in for the Hyphenate IM SDK (com.hyphenate, not served): sending and listening. Without a
// chat server a sent message is kept here as delivered, and nothing is received.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new ArrayList<>();
    private final List<EMMessage> sent = new ArrayList<>();

    public void sendMessage(EMMessage message) {
        message.status = EMMessage.Status.SUCCESS;
        sent.add(message);
    }

    /**
     * Sends no read receipt, whereas the SDK reports the read to the sender through the server.
     */
    public void ackMessageRead(String username, String messageId) throws HyphenateException {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public int getUnreadMessageCount() {
        return 0;
    }
}

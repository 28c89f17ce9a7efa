// Stand-in for the Hyphenate IM SDK (com.hyphenate, not served): the chat client. Nobody signs in to
// the stand-in, so it is never connected.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public boolean isConnected() {
        return false;
    }

    /**
     * A fixed value, whereas the SDK returns the name of the signed-in user.
     */
    public String getCurrentUser() {
        return "";
    }
}

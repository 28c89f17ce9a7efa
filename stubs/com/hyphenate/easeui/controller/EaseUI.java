// Stand-in for the EaseUI kit of the Hyphenate IM SDK (not served): its notifier and the handler of
// links tapped in chat rows. The app sets neither, so both are null.
package com.hyphenate.easeui.controller;

public class EaseUI {

    public interface EaseNotifier {
        void reset();
    }

    public interface AutoLinkClickProvider {
        void onWebClick(String url);
    }

    private static final EaseUI INSTANCE = new EaseUI();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public EaseNotifier getNotifier() {
        return null;
    }

    public AutoLinkClickProvider getAutoLinkClickProvider() {
        return null;
    }
}

// Stand-in for walle's ChannelInfo (com.meituan.android.walle), not part of the app: the channel
// that ChannelReader found in an apk's signing block.
package com.meituan.android.walle;

/**
 * No extra-info map here, unlike walle.
 */
public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}

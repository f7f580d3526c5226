package com.bytedance.common.wschannel.channel.impl.client.callback;

/**
 * What a connection task asks of its channel.
 */
public interface ChannelCallback {
    void sendPing();
}

/*
 * Stand-in for the effect renderer's message center: the listener type through which the
 * renderer reports effect messages (id, two arguments, text).
 */
package com.bef.effectsdk.message;

public class MessageCenter {
    public interface Listener {
        void onMessageReceived(int msgId, int arg1, int arg2, String msg);
    }
}

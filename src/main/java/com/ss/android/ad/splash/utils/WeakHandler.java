/*
 * Handler that forwards messages to a listener held only by a weak reference, so a pending message
 * does not keep the listener alive; once the listener is collected, messages are dropped.
 */
package com.ss.android.ad.splash.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<MessageListener> mRef;

    public WeakHandler(MessageListener listener) {
        // Uses the calling thread's looper, falling back to the main looper on threads without
        // one.
        this(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), listener);
    }

    /**
     * @param looper 在哪个looper中运行
     * @param listener 消息处理方法
     */
    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        mRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = mRef.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public interface MessageListener {
        void handleMsg(Message msg);
    }
}

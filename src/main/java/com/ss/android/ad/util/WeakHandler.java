/*
 * Hands messages from a looper to a listener that is held only through a weak reference. Once the
 * listener has been collected, incoming messages are dropped.
 */
package com.ss.android.ad.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.ref.WeakReference;

/**
 * 这个WeakHandler其实没有解决非静态的Handler类的泄露问题
 * 我们仅仅解决了一个ref的泄露问题。
 */
public class WeakHandler extends Handler {

    private WeakReference<MessageListener> mRef;

    public WeakHandler(MessageListener msgListener) {
        // Uses the main looper when the calling thread has none, so the superclass is never given
        // a null looper.
        this((Looper.myLooper() == null) ? Looper.getMainLooper() : Looper.myLooper(), msgListener);
        MethodCollector.i(62518);
        MethodCollector.o(62518);
    }

    public WeakHandler(Looper looper, MessageListener msgListener) {
        super(looper);
        MethodCollector.i(62519);
        mRef = new WeakReference<MessageListener>(msgListener);
        MethodCollector.o(62519);
    }

    @Override
    public void handleMessage(Message msg) {
        MethodCollector.i(62520);
        MessageListener listener = mRef.get();
        // Messages that arrive after the listener is gone are ignored, not queued.
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
        MethodCollector.o(62520);
    }

    public static interface MessageListener {
        public void handleMsg(Message msg);
    }

}

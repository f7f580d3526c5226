/*
 * Handler subclass with the three usual constructors. Its only change is wrapping dispatchMessage
 * in a MethodCollector pair, and since that method is final, subclasses cannot override dispatch.
 */
package com.google.android.gms.internal.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class d_2 extends Handler {
    public d_2(Looper looper) {
        super(looper);
    }

    public d_2(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public d_2() {
    }

    @Override
    public final void dispatchMessage(Message message) {
        MethodCollector.i(40213);
        super.dispatchMessage(message);
        MethodCollector.o(40213);
    }
}

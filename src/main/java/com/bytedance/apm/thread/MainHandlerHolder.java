/*
 * Creates one Handler bound to the main thread's Looper when the class loads and hands that same
 * Handler to every caller.
 */
package com.bytedance.apm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashSet;

public class MainHandlerHolder {

    private static volatile Handler mainHandler = new Handler(Looper.getMainLooper());

    private static HashSet<HandlerThread> handlerThreads = new HashSet<>();

    public static Handler getMainHandler() {
        return mainHandler;
    }

}

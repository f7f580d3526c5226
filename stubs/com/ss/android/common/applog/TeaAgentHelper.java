/*
 * Stand-in for the analytics SDK's TeaAgentHelper: keeps the device register listeners.
 */
package com.ss.android.common.applog;

import com.ss.android.deviceregister.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TeaAgentHelper {
    private static final CopyOnWriteArrayList<d.a> listeners = new CopyOnWriteArrayList<>();

    public static void addOnDeviceConfigUpdateListener(d.a listener) {
        listeners.addIfAbsent(listener);
    }

    static List<d.a> listeners() {
        return listeners;
    }
}

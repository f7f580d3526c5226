/*
 * Stand-in for the APM widget's registry: it keeps the init listeners the host registers.
 */
package com.f.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
    private static final List<com.f.a.a.a_2> LISTENERS = new CopyOnWriteArrayList<>();

    public static void a(com.f.a.a.a_2 listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    public static List<com.f.a.a.a_2> getListeners() {
        return LISTENERS;
    }
}

/*
 * Holds a FilterFragmentManager, a Bundle and two strings so they can be delivered later as a
 * Runnable; run forwards all four to a static method of FilterFragmentManager.
 */
package com.draletro.beauty.mc.preview.panel.module;

import android.os.Bundle;

public final class ChildEventTask implements Runnable {
    private final FilterFragmentManager manager;
    private final Bundle bundle;
    private final String first;
    private final String second;

    public ChildEventTask(FilterFragmentManager manager,
                          Bundle bundle,
                          String first,
                          String second) {
        this.manager = manager;
        this.bundle = bundle;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Order matters: swapping first and second would still compile because both are String.
        FilterFragmentManager._lambda$pjUeOHy_bo2GWp91g3UNpY11D5k(
                manager, bundle, first, second
        );
    }
}

package com.ss.android.ugc.effectmanager.knadapt;

import com.ss.android.ugc.effectmanager.Listener;

/**
 * What every effect config hands the platform when the app gives nothing.
 */
public final class KNDefaults {
    public static final Listener LISTENER = new Listener.DefaultListener();

    private KNDefaults() {
    }
}

/*
 * Stand-in for the analytics (applog) SDK's app-info interface (obfuscated name): what the app tells
 * the SDK about itself.
 */
package com.ss.android.common;

import android.content.Context;

public interface a_2 {
    Context getContext();

    String getAppName();

    String getVersion();

    String getChannel();

    /** The tweaked channel. */
    String ahU();

    int getVersionCode();

    /** The update version code. */
    int nS();

    /** The manifest version code. */
    int nT();

    /** The app id. */
    int lp();

    String getAbVersion();

    /** The ab flag. */
    long cAn();

    String getAbClient();

    /** The ab group. */
    String cAo();

    String getAbFeature();
}

package com.ss.android.ad.splash.core;

import android.content.Context;

/**
 * Stand-in for the SDK's new splash ad view: it does what the stand-in BDASplashView does (no
 * creative, a failed bind, shake ends the splash).
 */
class BDASplashView2 extends BDASplashView {

    BDASplashView2(Context context) {
        super(context);
    }
}

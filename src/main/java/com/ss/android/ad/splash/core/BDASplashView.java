package com.ss.android.ad.splash.core;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ss.android.ad.splash.core.model.SplashAd;

/**
 * Stand-in for the SDK's splash ad view: it renders no creative, so binding an ad fails and the
 * ad is not shown. Skipping (shake) still ends the splash through the interaction.
 */
class BDASplashView extends RelativeLayout {
    private SplashAdInteractionImpl mInteraction;

    BDASplashView(Context context) {
        super(context);
    }

    void setSplashAdInteraction(SplashAdInteractionImpl interaction) {
        mInteraction = interaction;
    }

    boolean bindSplashAd(SplashAd ad) {
        return false;
    }

    void shakeToSkipAd() {
        if (mInteraction != null) {
            mInteraction.onSplashAdEnd();
        }
    }
}

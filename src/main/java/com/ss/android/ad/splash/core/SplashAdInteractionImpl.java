package com.ss.android.ad.splash.core;

import android.view.View;

import com.ss.android.ad.splash.SplashAdActionListener;

/**
 * Connects a splash view to the host's action listener.
 */
class SplashAdInteractionImpl {
    private final View mSplashView;
    private final SplashAdActionListener mListener;

    SplashAdInteractionImpl(View splashView, SplashAdActionListener listener) {
        mSplashView = splashView;
        mListener = listener;
    }

    /**
     * 闪屏结束（跳过或展示完）时通知宿主
     */
    void onSplashAdEnd() {
        if (mListener != null) {
            mListener.onSplashAdEnd(mSplashView);
        }
    }
}

package com.ss.android.ad.splash.core.model;

/**
 * The kind of event a splash ad reports to its listener (SplashAdListener.onAdEvent) and that a
 * listener may intercept.
 */
public class SplashAdEventType {
}

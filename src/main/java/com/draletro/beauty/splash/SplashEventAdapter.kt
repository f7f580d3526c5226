/*
 * Abstract SplashAdActionListener base whose onSplashViewPreDraw does nothing unless overridden.
 */
package com.draletro.beauty.splash

/**
 * @Description 默认空实现的 Splash 事件回调
 */
abstract class SplashEventAdapter : com.ss.android.ad.splash.SplashAdActionListener {

    override fun onSplashViewPreDraw(eventType: Long, logExtra: String) {

    }
}

/*
 * Initializable singleton whose init calls SplashAdManager.initResources, which initializes
 * SplashForegroundWatcher.
 */
package com.draletro.beauty.splash

import com.lemon.faceu.common.core.Initializable

/**
 * @Description 初始化Splash开屏广告
 */
class SplashInitializer : Initializable {

    /**
     * INSTANCE is built when the holder is first touched through getInstance. JVM class
     * initialization runs that construction once.
     */
    private object SingletonHolder {
        private val INSTANCE: SplashInitializer = SplashInitializer()

        fun getInstance(): SplashInitializer {
            return INSTANCE
        }
    }

    companion object {
        fun getInstance(): SplashInitializer {
            return SplashInitializer.SingletonHolder.getInstance()
        }
    }

    override fun init() {
        SplashAdManager.initResources()
    }
}

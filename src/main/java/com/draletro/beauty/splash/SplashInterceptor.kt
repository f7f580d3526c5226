/*
 * Boolean hook the host supplies through SplashAdManager.launch, which passes it to
 * SplashLauncher.init.
 */
package com.draletro.beauty.splash

interface SplashInterceptor {

    fun shouldInterceptShowSplash(): Boolean
}

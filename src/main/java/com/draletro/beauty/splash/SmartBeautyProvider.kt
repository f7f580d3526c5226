/*
 * Boolean query that SplashAdManager.launch registers with SplashStrategy as its listener.
 */
package com.draletro.beauty.splash

interface SmartBeautyProvider {

    fun showSmartBeauty() : Boolean
}

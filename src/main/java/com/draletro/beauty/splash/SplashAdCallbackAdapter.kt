/*
 * Abstract, empty base that subclasses extend to implement SplashAdEventListener.
 */
package com.draletro.beauty.splash

abstract class SplashAdCallbackAdapter : com.ss.android.ad.splash.SplashAdEventListener {

}

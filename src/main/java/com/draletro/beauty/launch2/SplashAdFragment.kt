/*
 * Full-screen fragment whose content is the view given to its constructor. getLayoutId returns 0
 * and onViewReady does nothing, since SplashAdSupplier builds the ad view.
 */
package com.draletro.beauty.launch2

import android.os.Bundle
import android.view.View
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment

class SplashAdFragment(private val mSplashAdRootView: View) : FullScreenFragment() {
    override fun getLayoutId(): Int = 0

    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {}

    override fun onCreateContentView() = mSplashAdRootView

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

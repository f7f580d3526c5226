package com.draletro.beauty.splash

import android.content.Intent
import android.view.View
import com.draletro.beauty.launch2.SplashAdSupplier
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 4: the splash ad. The ad service is a stand-in with no ad: at the start MainActivity's
 * SplashAdSupplier asks SplashAdManager for an ad, none shows, the ad root is hidden and the camera
 * page follows; the splash page SplashLaunchUtils opens on a return to the foreground finds no ad
 * and closes, leaving the camera page.
 */
@RunWith(StartRunner::class)
class SplashAdStartTest {

    @Test
    fun withNoAdTheCameraPageFollowsAndTheSplashPageCloses() {
        val main = StartFlow.launch {}
        assertEquals(StartFlow.MAIN_ACTIVITY, main.javaClass.name)
        assertTrue(StartFlow.cameraPageShown(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.ad_root_view).visibility)
        assertFalse(SplashAdSupplier.isSplashAdAllowed())

        // The intent SplashLaunchUtils.launchSplashAdActivity sends.
        val app = StartFlow.application()
        val intent = Intent(app, SplashAdActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("extra_is_toutiao_splash_ad", true)
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, intent).setup().get()
        StartFlow.idle()
        assertTrue(splash.isFinishing)
        // Only the loading background stands in the ad root: no ad view was added.
        assertEquals(1, splash.findViewById<android.view.ViewGroup>(R.id.ad_root_view).childCount)
        assertTrue(StartFlow.cameraPageShown(main))
    }
}

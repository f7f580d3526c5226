package com.draletro.beauty.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import com.draletro.beauty.launch2.SplashAdSupplier
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.utils.util.LifecycleManager
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The splash ad. The ad service is a stand-in with no ad: at the start MainActivity's
 * SplashAdSupplier asks SplashAdManager for an ad, none shows, the ad root is hidden and the camera
 * page follows. With no splash-ad setting (the splash off) the user leaves the app and comes back:
 * SplashForegroundWatcher's splash check shows nothing and raises nothing. The splash page
 * SplashLaunchUtils opens (with the splash on) finds no ad and closes, leaving the camera page.
 */
@RunWith(StartRunner::class)
class SplashAdStartTest {

    @Test
    fun withNoAdTheCameraPageFollowsAndTheSplashPageCloses() {
        val main = StartFlow.launch {}
        assertEquals(StartFlow.MAIN_ACTIVITY, main.javaClass.name)
        assertTrue(StartFlow.cameraPageShown(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.ad_root_view).visibility)
        assertFalse(SplashAdSupplier.isSplashAdShowing())

        // Home, then back to the app: the return's splash check (and SplashLauncher's foreground
        // call, 2 s later) run on the main looper, where a throw would fail the test.
        val app = StartFlow.application()
        val returns = LifecycleManager.foregroundCount
        StartFlow.leaveApp()
        StartFlow.comeBack()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(returns + 1, LifecycleManager.foregroundCount)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }
            .none { it.component?.className == SplashAdActivity::class.java.name })
        assertTrue(StartFlow.cameraPageShown(main))

        // The intent SplashLaunchUtils.launchSplashAdActivity sends.
        val intent = Intent(app, SplashAdActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("extra_is_toutiao_splash_ad", true)
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, intent).setup().get()
        StartFlow.idle()
        assertTrue(splash.isFinishing)
        // Only the loading background stands in the ad root: no ad view was added.
        assertEquals(1, splash.findViewById<android.view.ViewGroup>(R.id.ad_root_view).childCount)
        assertTrue(StartFlow.cameraPageShown(main))

        // Opened without the ad flag it stays; a new intent that asks for the ad finds none and closes.
        val again = Robolectric.buildActivity(SplashAdActivity::class.java,
            Intent(intent).putExtra("extra_is_toutiao_splash_ad", false)).setup()
        assertFalse(again.get().isFinishing)
        again.newIntent(intent)
        assertTrue(again.get().isFinishing)
    }
}

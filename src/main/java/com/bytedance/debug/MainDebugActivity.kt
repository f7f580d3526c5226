/*
 * Hosts the debug screens in a tabbed pager with a hidden action bar and a close icon that
 * finishes the activity. Stopping goes through flushPreDrawOnStop, which runs the normal onStop
 * first. Then, when the transition crash optimizer has a context, it forces one pre-draw pass on
 * the window.
 */
package com.bytedance.debug

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.util.DeviceFeatureChecker
import kotlinx.android.synthetic.main.activity_main_debug.*
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass
import androidx.viewpager.widget.ViewPager

class MainDebugActivity : AppCompatActivity() {
    private fun setupToolbar() {
        supportActionBar?.hide()
        DeviceFeatureChecker.setStatusBarColor(this, R.color.status_bar_color)
        DeviceFeatureChecker.setLightStatusBar(this, true)
        iv_close.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_debug)
        val sectionsPagerAdapter = DebugSectionsPagerAdapter(this, supportFragmentManager)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        val tabs: TabLayout = findViewById(R.id.tabs)
        tabs.setupWithViewPager(viewPager)
        setupToolbar()
    }

    override fun onStop() {

        // super.onStop runs inside flushPreDrawOnStop by way of callSuperOnStop, and Android
        // throws if an activity's onStop never reaches it.
        flushPreDrawOnStop(this)

    }

    /**
     * Gives the static companion a way to reach super.onStop, which it cannot call directly.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    companion object {
        // Runs the real onStop, then forces a pre-draw pass while the transition crash optimizer is active.
        @Insert("onStop")
        @TargetClass(value = "com.bytedance.debug.MainDebugActivity")
        @JvmStatic
        fun flushPreDrawOnStop(activity: MainDebugActivity) {
            activity.callSuperOnStop()
            if (null !== EnterTransitionCrashOptimizer.getContext()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // Any throwable from the pre-draw dispatch is swallowed so stopping
                        // continues.
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignore: Throwable) {
                    }

                }
            }
        }
    }
}

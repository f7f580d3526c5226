/*
 * Decides whether a splash ad shows at launch and hands control to the launch continuation either
 * way. startSplash either mounts the ad in a SplashAdFragment and posts the continuation on the ad
 * root's next pre-draw, or runs it at once and tears the ad down. SplashAdManager then drives the
 * ad through handleMsg and the activity's resume and stop events.
 */
package com.draletro.beauty.launch2

import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor
import com.draletro.beauty.subscribeinit.SubscribeInitManager
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity
import com.draletro.beauty.splash.SplashAdManager
import com.draletro.beauty.splash.SplashMessageHandler
import com.draletro.beauty.subscribe.VipGuide
import com.lm.components.log.Logger
import com.lm.components.subscribe.SubscribeManager

/**
 * 开屏广告Supplier
 *
 */
class SplashAdSupplier(mBaseActivity: BaseActivity,
                       mAdRootView: ViewGroup, listener: Listener?) : LifecycleObserver, SplashMessageHandler {

    private val activity = mBaseActivity
    val adRootView = mAdRootView
    var finishAction: Runnable? = null
    private val adManager: SplashAdManager

    private var pendingFinish = false
    private var listener: Listener? = null

    companion object {
        /**
         * Kept in the companion, so every instance reads the same flag; startSplash sets it and
         * finishAd clears it.
         */
        private var showingAd = false

        fun isSplashAdShowing(): Boolean {
            return showingAd
        }
    }

    init {
        this.listener = listener
        adManager = SplashAdManager(this, activity as Activity)
        // Registers the ON_RESUME and ON_STOP handlers below; finishAd removes this observer
        // again.
        activity.lifecycle.addObserver(this)
    }

    fun startSplash(runnable: Runnable) {
        finishAction = runnable
        LaunchTimeMonitor.adLoadBeginTime = System.currentTimeMillis()

        activity.applicationContext.let {
            SubscribeInitManager.initOnce(it)
        }

        val splashAdRootView = FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val isLaunchedFromDeepLink = activity.intent?.getBooleanExtra("launch_from_deeplink", false) ?: false
        // The ad is skipped for a deep-link launch (a missing extra counts as false), for a VIP
        // user, or when adManager.showSplash returns false.
        if (!isLaunchedFromDeepLink &&
                !SubscribeManager.instance.database.userVipInfo.isVipUser &&
                adManager.showSplash(splashAdRootView)) {
            showingAd = true
            VipGuide.disableGuide()

            val adFragment = SplashAdFragment(splashAdRootView)
            activity.supportFragmentManager.beginTransaction().apply {
                replace(R.id.ad_root_view, adFragment)
                commit()
            }

            adRootView.viewTreeObserver.addOnPreDrawListener(preDrawListener)

            listener?.onAdShown()

        } else {
            Logger.e("sliver","initAdvertisement cost: ${System.currentTimeMillis() - LaunchTimeMonitor.adLoadBeginTime}")
            runnable.run()
            finishAd(false)
        }
    }

    fun isAdShowing(): Boolean {
        return showingAd
    }

    override fun handleMsg(msg: Message) {
        val obj = msg.obj
        Logger.e("sliver", "handleMsg msg: $msg")
        // A non-null obj other than false defers teardown to the next ON_STOP. For example, obj =
        // true sets pendingFinish, while obj = null or false ends the ad now on the UI thread.
        if (obj != null && false != obj) {
            pendingFinish = true
        } else {
            activity.runOnUiThread { finishAd(false) }
        }
    }

    /**
     * Fires once: posts finishAction on the first pre-draw after the ad is mounted, then clears it
     * and unregisters, so the continuation is queued only once.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            adRootView.post(finishAction)
            finishAction = null
            adRootView.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    }


    fun finishAd(forced: Boolean) {
        showingAd = false
        adRootView.visibility = View.GONE
        adRootView.removeAllViews()
        if (listener != null) {
            listener!!.onAdFinished(forced)
        }
        activity.lifecycle.removeObserver(this)
    }

    interface Listener {
        fun onAdShown()
        fun onAdFinished(forced: Boolean)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.i("SplashAdSupplier", "SplashAdSupplier onResume")
        adManager.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Logger.i("SplashAdSupplier", "SplashAdSupplier onStop")
        adManager.onStop()

        // Teardown deferred by handleMsg happens here with forced = true, which lets listeners
        // tell it apart from a direct finish.
        if (pendingFinish) {
            finishAd(true)
            pendingFinish = false
        }
    }
}

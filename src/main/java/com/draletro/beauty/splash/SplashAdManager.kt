/*
 * Binds a host Activity to splash-ad display. Messages raised by SplashAdViewHolder pass through a
 * weak-handler listener to the injected SplashMessageHandler. showSplash and onResume delegate to
 * that holder. The companion only forwards to singletons: launch initializes SplashLauncher and
 * registers the provider with SplashStrategy. The other companion calls start SplashStateListener,
 * record the shown and prompted marks, and initialize SplashForegroundWatcher.
 */
package com.draletro.beauty.splash

import android.app.Activity
import android.content.Context
import android.os.Message
import android.view.ViewGroup

/**
 * 广告展示的控制中心
 */
class SplashAdManager(val handler: SplashMessageHandler,
                      private val activity: Activity) {

    // 消息中转
    private val msgForwarder = object : com.ss.android.ad.splash.utils.WeakHandler.MessageListener {
        override fun handleMsg(msg: Message?) {
            // Null messages are dropped here, because SplashMessageHandler.handleMsg takes a
            // non-null Message.
            if (msg != null) {
                handler.handleMsg(msg)
            }
        }
    }

    // 广告展示视图管理器
    private val splashView: SplashAdViewHolder = SplashAdViewHolder(msgForwarder, activity)

    /**
     * 展示广告
     */
    fun showSplash(viewGroup: ViewGroup): Boolean {
        // Returns the holder's own result for this container.
        return splashView.showSplashAd(viewGroup)
    }

    fun onResume() {
        splashView.onResume()
    }

    fun onStop() {

    }

    companion object {

        fun launch(context: Context, callback: SmartBeautyProvider, splashAdContext: SplashInterceptor) {
            SplashLauncher.getInstance().init(context, splashAdContext)
            SplashStrategy.getInstance().setListener(callback)
        }

        fun startScheduler() {
            SplashStateListener.getInstance().start()
        }

        /**
         * 标识已经展示过广告
         */
        fun setSplashShown() {
            SplashStrategy.getInstance().markShown()
        }

        fun setSplashFlag() {
            SplashStrategy.getInstance().markPrompted()
        }

        /**
         * 初始化资源
         */
        fun initResources() {
            SplashForegroundWatcher.getInstance().init()
        }
    }

}

/*
 * Routes deep-link events, each a child name plus a Bundle, to overridable hooks whose base
 * versions do nothing. An event that arrives before init() is held in one pending slot and
 * replayed on the main looper once init() runs. onChildEvent drops null bundles and, while a music
 * video is recording, music-style looks links. It may then finish the top activity before
 * dispatching: beauty and body go to onBeauty, filter, looks and makeup to onStyle, pose and
 * posegame to onPose, camera to onCamera, and remotelive to onRemoteLive.
 */
package com.draletro.beauty.mc.preview.deeplink

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.deeplink.report.DeepLinkReporter
import com.draletro.beauty.mc.preview.panel.module.beauty.BodyBeautyConfig
import com.draletro.beauty.style.StickerStyleManager
import com.lm.components.utils.MiscUtils
import com.lemon.faceu.common.utils.util.LifecycleManager
import com.lm.components.log.Logger
import javax.inject.Inject

/**
 * Deep Link 控制
 *
 */
open class DeepLinkController : ChildEventHandler {

    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var autoTestController: AutoTestController

    private var initialized = false

    /**
     * Deep Link事件挂起
     */
    private var pendingChild: String? = null
    /**
     * Holds the bundle of the last event received before init(), so a second early event replaces
     * the first. init() clears it.
     */
    var pendingBundle: Bundle? = null
        private set

    /**
     * Bound to the main looper, so the replayed event and the autotest start both run on the UI
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 打开面板回调
     */
    override fun onPanelShown() {
        DeepLinkReporter.getInstance().onPanelShown()
    }

    /**
     * 关闭面板回调
     */
    override fun onPanelHidden() {
        DeepLinkReporter.getInstance().onPanelHidden()
    }

    /**
     * 相机回调
     */
    open fun onCamera(bundle: Bundle?) {
    }

    /**
     * 便捷出镜回调
     */
    open fun onRemoteLive(bundle: Bundle) {
    }

    /**
     * 美颜页回调
     */
    open fun onBeauty(child: String, bundle: Bundle) {
    }

    /**
     * 风格页回调
     */
    open fun onStyle(child: String, bundle: Bundle) {
    }

    /**
     * pose页回调
     */
    open fun onPose(child: String, bundle: Bundle) {
    }

    /**
     * 处理完成后的动作
     */
    open fun onDeepLinkHandled() {
    }

    /**
     * 是否需要由该控制器finish Activity
     */
    open fun shouldFinishActivity(child: String): Boolean {
        return false
    }

    /**
     * 是否是音乐页拍摄
     */
    open fun isRecordingMusicVideo(): Boolean {
        return false
    }

    override fun onChildEvent(child: String, bundle: Bundle?) {
        //防护性代码，当bundle为空时需要拦截
        if (bundle == null) {
            Logger.i(TAG, "handleDeepLinkIntent bundle == null")
            return
        }

        /**
         * 音乐视频录制时，音乐风格的looks跳转不处理
         */
        val activity: Activity? = LifecycleManager.currentActivity.get()
        // This check runs before the initialized check, so a filtered event is dropped rather than
        // held. The base isRecordingMusicVideo returns false, so only subclasses can trigger it.
        if (activity != null && child == "looks") {
            val styleId = MiscUtils.parseLongOrZero((bundle.getString("looks_id")))
            if (StickerStyleManager.isVolumeControlEnabled(styleId) && isRecordingMusicVideo()) {
                Logger.d(TAGC, "音乐视频正在拍摄，如果为音乐风格贴纸跳转，不处理deeplink事件")
                return
            }
        }

        //初始化之前先挂起，init时再处理
        if (!initialized) {
            pendingChild = child
            pendingBundle = bundle
            return
        }

        // A push link opens its own destination: the popups waiting for the main page hold back.
        if (bundle["key.intent.deeplink.category"] == "push_deeplink") {
            InteractionGuard.removeMainPageStrategy()
        }

        // The autotest run starts about 2000 ms later. Handling continues below without returning,
        // so the finish and dispatch steps still apply to this child.
        if (child == "autotest") {
            val dataPath = bundle.getString("datapath", "")
            mainHandler.postDelayed({
                autoTestController.start(dataPath)
            }, 2000)
        }
        Logger.i(TAG, "handle deep link, child : $child and bundle : $bundle")
        if ("launch" == bundle.getString("key_deep_link_category")) {
            DeepLinkReporter.getInstance().onLaunch()
        }
        // The base shouldFinishActivity returns false, so this step acts only in overriding
        // subclasses. It runs before any hook is dispatched.
        if (shouldFinishActivity(child)) {
            // The page over the camera page (the one the link came through) closes so the camera
            // page shows the panel; the camera page itself stays.
            if (activity != null && activity != commonMcController.getFullScreenFragment().activity) {
                activity.finish()
            }
        }
        if (child == "filter"
                || child == "looks"
                || child == "beauty"
                || child == "body"
                || child == "makeup") {
            // Returning here skips onBeauty, onCamera and onDeepLinkHandled together, so a body
            // link on an unsupported GPU has no effect.
            if (child == "body" && !BodyBeautyConfig.isGpuSupported()) {
                return
            }
            if (child == "beauty" || child == "body") {
                onBeauty(child, bundle)
            } else {
                onStyle(child, bundle)
            }
            // onCamera and onDeepLinkHandled follow the page hook for these five children only.
            // pose, posegame, camera and remotelive each get just their single hook.
            onCamera(bundle)
            onDeepLinkHandled()
        } else if (child == "pose") {
            onPose(child, bundle)
        } else if (child == "posegame") {
            val currentActivity = LifecycleManager.currentActivity.get() as Activity?
            onPose(child, bundle)
        } else if (child == "camera") {
            onCamera(bundle)
        } else if (child == "remotelive") {
            onRemoteLive(bundle)
        }
    }

    /**
     * The controller is marked ready before the replay, so the posted onChildEvent call passes the
     * initialized check instead of being stored again.
     */
    override fun init() {
        initialized = true
        val child = pendingChild
        val bundle = pendingBundle
        if (bundle != null && child != null) {
            // Posting runs the replay on a later main-looper turn rather than inside init().
            // Clearing the pending fields afterward is fine because the runnable captured them as
            // locals.
            mainHandler.post {
                onChildEvent(child, bundle)
            }
        }
        pendingChild = null
        pendingBundle = null
    }

    companion object {
        private const val TAG = "URouter"
        private const val TAGC = "CreatorDeepLinkController"
    }

}

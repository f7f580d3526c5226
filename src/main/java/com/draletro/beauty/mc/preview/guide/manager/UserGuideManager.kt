/*
 * Singleton that tracks whether the new-user guides may run and feeds queued guides to a
 * GuideTimeHandler on the core work thread. start is the entry point. When enabled and interaction
 * is not forbidden, it may fire the assist-camera callback. It then either sends the next blocked
 * guide or, once the NewUserGuide counter reports finished or the app is not ready, disables
 * itself. Guides reach the handler only through blockQueue, and the handler also refills that
 * queue with guides that arrive out of turn.
 */
package com.draletro.beauty.mc.preview.guide.manager

import com.bytedance.util.PrefManager
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.assist.AssistCameraUtil
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.mc.preview.guide.NewUserGuide
import com.draletro.beauty.mc.preview.guide.strategy.GuideStrategy
import com.lm.components.log.Logger
import com.lemon.faceu.common.app.AppContextHolder
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.Queue

object UserGuideManager {

    private var finishListener: SceneGuideListener? = null

    private var showListener: FirstLaunchListener? = null

    private var dismissListener: GuideDismissListener? = null

    private var guideCallback: GuideCallback? = null

    private var firstShown = false
    private var sceneShown = false

    private var enable = false

    private val timer = NewUserGuide()

    init {
        // maxCount starts at 1, and start raises it by one whenever guides are still waiting in
        // blockQueue.
        timer.maxCount = 1
        enable = timer.isEnable()
    }

    fun setGuideCallback(callback: GuideCallback?) {
        guideCallback = callback
    }

    fun setFinishListener(listener: SceneGuideListener?) {
        finishListener = listener
    }

    fun setShowListener(listener: FirstLaunchListener) {
        showListener = listener
    }

    fun setDismissListener(listener: GuideDismissListener) {
        dismissListener = listener
    }

    fun markFirstShown() {
        // Both mark methods record only while enabled, and a second call changes nothing.
        if(enable && !firstShown) {
            firstShown = true
        }
    }

    fun markSceneShown() {
        markFirstShown()
        if (enable && !sceneShown) {
            sceneShown = true
        }
    }

    fun enableAndStart() {
        enable()
        start()
    }

    fun disable() {
        enable = false
    }

    fun enable() {
        timer.enable()
        enable = true
    }

    fun onDestroy() {
        showListener = null

        dismissListener = null

        finishListener = null
    }

    private val blockQueue: Queue<GuideStrategy> = ConcurrentLinkedQueue<GuideStrategy>()

    private var handler: GuideTimeHandler? = null

    private fun sendNextFromQueue() {
        if(handler == null) {
            // The handler is created lazily on the first send and then reused, so all guides share
            // one pendingQueue and one ordering.
            handler = GuideTimeHandler(FuCore.getCore().workThread.looper, blockQueue)
        }
        Logger.i("UserGuideManager", "invoke time: ${timer.getTimes()}")
        if(!blockQueue.isEmpty()) {
            val guide = blockQueue.poll()
            handler?.sendGuide(guide)
        }
    }

    fun start() {
        Logger.d("UserGuideManager", "start")
        if(enable && !InteractionGuard.isForbidden()) {
            // A missing preference reads as true, so the assist guide fires only when the flag was
            // stored as false and AssistCameraUtil.reportAssistOpen returns true.
            val assistFinish =
                PrefManager.getInstance().getBoolean("has_show_first_launch_assist_guide", true)
            if(AssistCameraUtil.reportAssistOpen() && !assistFinish) {
                guideCallback?.onGuideReady()
            }
            val sceneFinish =
                PrefManager.getInstance().getBoolean("has_show_scene_guide", true)
            if(!blockQueue.isEmpty()) {
                timer.maxCount += 1
            }
            if(!timer.isFinish() && AppContextHolder.instance.isReady()) {
                sendNextFromQueue()
            } else {
                Logger.i("UserGuideManager", "finish new user guide")
                enable = false
            }
        }
    }
}

/*
 * Keeps one active creator-info binding (a scene plus its view) and updates that view from
 * event-bus events and preview-ratio changes. register subscribes the two event listeners and the
 * ratio listener. bind sets the active data and schedules a layout pass, and unbind drops the
 * ratio listener and the data. pushAndStop and popAndResume save and restore bindings on a stack,
 * so a nested screen can take over and later hand back. Updates driven by events and ratio changes
 * are posted to the main thread.
 */
package com.draletro.beauty

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.ShowCreatorInfoEvent
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import com.draletro.beauty.shootsamecamera.style.data.ApplyUgcStyleEvent
import com.draletro.beauty.shootsamecamera.style.data.StyleScene
import com.draletro.beauty.view.CreatorInfo
import com.draletro.beauty.view.CreatorInfoView
import com.ss.android.vesdk.VEPreviewRadio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * 创作者信息控制类
 */
object CreatorInfoManager {

    /**
     * Every show, hide, layout and recording call acts on this binding; when it is null, those
     * calls do nothing and isRecording returns false.
     */
    private var currentData : CreatorData? = null

    //记录创作者信息的堆栈
    private var dataStack : LinkedList<CreatorData> = LinkedList<CreatorData>()

    /**
     * Handler on the main looper, so listener callbacks that arrive on any thread change views on
     * the UI thread.
     */
    private var mainHandler : Handler = Handler(Looper.getMainLooper())

    private val showCreatorInfoListener = object : EventListener {
        // Shows or hides the bound view according to the event's enabled flag, and returns true on
        // every path, including a null event.
        override fun onEvent(baseEvent: BaseEvent?): Boolean {
            baseEvent?.let {
                mainHandler.post {
                    // This block runs later on the main thread, so it acts on whichever binding is
                    // current then, not the one current when the event arrived.
                    val event = baseEvent as ShowCreatorInfoEvent
                    if (event.enabled) {
                        currentData?.creatorInfoView?.show()
                    } else {
                        currentData?.creatorInfoView?.hide()
                    }
                }
            }
            return true
        }
    }

    private val applyUGCStyleListener = object : EventListener {
        // Fills the bound view only when the event's scene equals the bound scene, and returns
        // false on every path, including a match.
        override fun onEvent(baseEvent: BaseEvent?): Boolean {
            baseEvent?.let {
                val event = baseEvent as ApplyUgcStyleEvent
                if (currentData?.scene != event.scene) {
                    return false
                }
                mainHandler.post {
                    // Page-source fields come from the shared ogcParams JSON; missing params or
                    // missing keys give empty strings.
                    val fromPageType = ShootSameCameraConstants.ogcParams?.optString("from_page_type") ?: ""
                    val message = ShootSameCameraConstants.ogcParams?.optString("message") ?: ""
                    val messageId = ShootSameCameraConstants.ogcParams?.optString("message_id") ?: ""

                    val resp = event.styleResp
                    // itemType 1002 marks a UGC look; any other type, or a null response, is
                    // tagged "platform".
                    val styleType = if (resp?.itemType == 1002) "ugc" else "platform"

                    // For a style that is not online, null is passed to the view, which clears the
                    // creator info.
                    val creatorInfo = if (event.isOnlineStyle) {
                        CreatorInfo(
                            uid = event.uid,
                            creatorName = event.creatorName,
                            creatorAvatar = event.creatorAvatar,
                            enterFromPage = event.enterFromPage,
                            enterFromTab = event.enterFromTab,
                            pageType = event.pageType,
                            fromPageType = fromPageType,
                            message = message,
                            messageId = messageId,
                            looksCreateResource = styleType
                        )
                    } else {
                        null
                    }
                    currentData?.creatorInfoView?.setCreatorInfo(creatorInfo)
                }
                return false
            }
            return false
        }
    }

    /**
     * The delayed layout pass is scheduled before currentData is assigned; this works because the
     * posted block reads currentData only after the delay, when the new binding is already in
     * place.
     */
    fun bind(view: CreatorInfoView?, scene: StyleScene) {
        //按当前预览比例刷新一次布局
        postRefreshRadio()
        currentData = CreatorData(scene, view)
    }

    /**
     * Detaches the ratio listener so ratio changes stop moving the view; the saved stack is left
     * as it is.
     */
    fun unbind() {
        CameraSessionManager.getCameraState()?.stateFields?.previewRadio?.removeListener(radioListener)
        currentData = null
    }

    /**
     * Pushes the current binding onto the stack and stops its view, but it stays current until
     * popAndResume or bind replaces it.
     */
    fun pushAndStop() {
        currentData?.let {
            dataStack.push(it)
            it.creatorInfoView?.setStop(true)
        }
    }

    /**
     * Restores the most recently pushed binding (last in, first out) and restarts its view; on an
     * empty stack pop throws, and the catch leaves nothing bound.
     */
    fun popAndResume() {
        try {
            currentData = dataStack.pop()
            currentData?.creatorInfoView?.setStop(false)
        } catch (e: Throwable) {
            currentData = null
        }
    }

    /**
     * Removing each listener before adding it stops repeated register calls from subscribing the
     * same listener twice.
     */
    fun register() {
        EventBus.getInstance().removeListener("ApplyUGCStyleEvent", applyUGCStyleListener)
        EventBus.getInstance().removeListener("ShowCreatorInfoEvent", showCreatorInfoListener)
        EventBus.getInstance().addListener("ApplyUGCStyleEvent", applyUGCStyleListener)
        EventBus.getInstance().addListener("ShowCreatorInfoEvent", showCreatorInfoListener)

        CameraSessionManager.getCameraState()?.stateFields?.previewRadio?.addListener(radioListener)
    }

    fun setRecording(recording: Boolean) {
        currentData?.isRecording = recording
    }

    /**
     * Stores the argument as the current binding's long-video flag; with no binding the value is
     * dropped.
     */
    fun setFromTakeLongVideo(dontAnimation: Boolean) {
        currentData?.isFromTakeLongVideo = dontAnimation
    }

    fun setFromTakeShortVideo(dontAnimation: Boolean) {
        currentData?.isFromTakeShortVideo = dontAnimation
    }

    fun isRecording(): Boolean {
        return currentData?.isRecording ?: false
    }

    fun show() {
        currentData?.creatorInfoView?.show()
    }

    fun hide() {
        currentData?.creatorInfoView?.hide()
    }

    /**
     * Stores the recording flag at once, then posts ShowCreatorInfoEvent from the main dispatcher;
     * the show listener then posts the actual show or hide.
     */
    fun updateRecording(showCreatorText: Boolean, isRecording: Boolean) {
        currentData?.isRecording = isRecording
        GlobalScope.launch(Dispatchers.Main) {
            EventBus.getInstance().postEvent(ShowCreatorInfoEvent(showCreatorText))
        }
    }

    private fun postRefreshRadio() {
        // Runs after a delay of 500 on the UI thread; it skips when no view is bound by then, and
        // applies a ratio only if the camera state holds a current value.
        UiThreadUtils.runOnUiThread(500) {
            if (currentData == null || currentData?.creatorInfoView == null) {
                return@runOnUiThread
            }
            CameraSessionManager.getCameraState()?.stateFields?.previewRadio?.let {
                it.value?.let { radio -> applyRadioLayout(radio) }
            }
        }
    }

    /**
     * Styles the creator name to suit the ratio and places the view below the top bar.
     */
    fun applyRadioLayout(radio: VEPreviewRadio) {
        val creatorInfoView = currentData?.creatorInfoView ?: return
        CameraShadeView.getTopCoverBarHeight()
        DebugSwitch.dpToPx(64f)
        // The top margin is the top bar height plus 64 dp plus 16 dp, whatever the ratio.
        val creatorInfoTop = LayoutConfig.topBarHeight() + DebugSwitch.dpToPx(64f) + DebugSwitch.dpToPx(16f)

        // Full, 9:16 and 3:4 ratios get white text with a shadow; any other ratio gets dark text
        // with the shadow radius set to zero.
        if (radio == VEPreviewRadio.RADIO_FULL || radio == VEPreviewRadio.RADIO_9_16 || radio == VEPreviewRadio.RADIO_3_4) {
            creatorInfoView.findViewById<TextView>(R.id.creatorName)?.setTextColor(Color.WHITE)
            creatorInfoView.findViewById<TextView>(R.id.creatorName)?.setShadowLayer(
                1f,
                0f,
                0f,
                Color.parseColor("#4D000000")
            )
        } else {
            creatorInfoView.findViewById<TextView>(R.id.creatorName)?.setTextColor(Color.parseColor("#4A4A4A"))
            //关闭阴影
            creatorInfoView.findViewById<TextView>(R.id.creatorName)?.setShadowLayer(
                0f,
                0f,
                0f,
                Color.parseColor("#4A4A4A"))
        }

        val creatorInfoLayoutParams: ViewGroup.LayoutParams? = creatorInfoView.getLayoutParams()
        // The cast needs the view's parent to be a RelativeLayout; assigning layoutParams again
        // makes the new margin take effect.
        creatorInfoLayoutParams?.let {
            (creatorInfoLayoutParams as RelativeLayout.LayoutParams).topMargin = creatorInfoTop
            creatorInfoView.layoutParams = creatorInfoLayoutParams
        }
    }

    /**
     * Forwards each ratio change to applyRadioLayout after a delay of 500 on the UI thread;
     * isChangeFromPanel is not used.
     */
    private val radioListener = object : ParamListener<VEPreviewRadio> {
        override fun onChanged(isChangeFromPanel: Boolean, value: VEPreviewRadio) {
            UiThreadUtils.runOnUiThread(500) {
                applyRadioLayout(value)
            }
        }
    }

}

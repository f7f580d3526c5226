/*
 * Routes deep-link actions to the injected preview controllers: camera mode switches, the
 * assist-camera remote-live action, and pose, beauty and style messages for the filter panel. Pose
 * and beauty first end any running capture and go back to preview, then forward the child event to
 * the filter panel. Pose also forces normal mode, while style forwards without touching capture
 * state.
 */
package com.draletro.beauty.mc.preview.deeplink

import android.os.Build
import android.os.Bundle
import com.draletro.beauty.assist.AssistCameraUtil
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.setting.PreviewSettingController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.operation.OperationLifecycle
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.CutSameConfigEntity
import com.draletro.beauty.subscribe.ui.SubDetailActivity
import com.lm.components.log.Logger
import javax.inject.Inject

class MainDeepLinkController @Inject constructor() : DeepLinkController() {

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView //TODO 需要抽象方法

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var operationController: OperationLifecycle

    /**
     * Guards the fallback branch of onCamera, so on older SDK levels an unrecognized mode does
     * nothing.
     */
    private fun isLollipopOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    override fun onRemoteLive(bundle: Bundle) {
        // Returns early when assist is unsupported, leaving the setting view untouched.
        if (!AssistCameraUtil.isAssistSupported()) {
            Logger.i("DeepLinkController", "handlerAssistCamera funtion no support")
            return
        }
        // The remote-live action runs only when the injected view is the concrete
        // PreviewSettingController; other SettingView implementations ignore it.
        settingController.let {
            if (it is PreviewSettingController) {
                it.onAssistCameraClick()
            }
        }
    }

    override fun onCamera(bundle: Bundle?) {
        var mode: String? = null
        // A null bundle or one without "mode" changes nothing. The default "normal" applies only
        // when the key exists but holds null, which then switches to normal mode.
        if (bundle != null && bundle.containsKey("mode")) {
            mode = bundle.getString("mode", "normal")
            if ("normal" == mode) {
                cameraTypeController.switchToNormalMode()
            } else if ("video" == mode) {
                cameraTypeController.switchToVideoMode()
            } else if ("vip" == mode) {
                // Opens the subscription detail screen only when an activity is available;
                // otherwise "vip" does nothing.
                commonMcController.getActivity()?.let {
                    SubDetailActivity.start(it)
                }
            } else if (isLollipopOrLater()) {
                // only when the cut-same feature is enabled in settings
                val cutSameEntity = SettingsFacade.getInstance().getEntity(CutSameConfigEntity::class.java)?.let {
                    if (!it.featureEnable) null else it
                } ?: return
                cameraTypeController.switchToCutSameMode(true)
            }
        }

    }

    override fun onDeepLinkHandled() {
        // The base flow calls this after a link is handled, reverting to normal mode only when the
        // camera type controller asks for it.
        if (cameraTypeController.needSwitchToNormal()) {
            cameraTypeController.switchToNormalMode()
        }
    }

    override fun isRecordingMusicVideo(): Boolean {
        return musicController.isMusicRecording()
    }

    override fun onPose(child: String, bundle: Bundle) {
        if (shutterController.isRecording()) {
            // Capture is finished before entering preview, so the panel message arrives in preview
            // state.
            shutterController.finishCapture()
            commonMcController.enterPreview()
        }
        // Runs whether or not a recording was stopped.
        cameraTypeController.switchToNormalMode()
        filterPanelController.sendPanelMessage(child, bundle)
    }

    override fun onBeauty(child: String, bundle: Bundle) {
        if (shutterController.isRecording()) {
            shutterController.finishCapture()
            commonMcController.enterPreview()
        }
        filterPanelController.sendPanelMessage(child, bundle)
    }

    override fun onStyle(child: String, bundle: Bundle) {
        filterPanelController.sendPanelMessage(child, bundle)
    }

    override fun shouldFinishActivity(child: String): Boolean {
        // Exact, case-sensitive match on seven names, so "Filter" or "style" return false.
        return (
                "filter" == child
                        || "looks" == child
                        || "beauty" == child
                        || "pose" == child
                        || "camera" == child
                        || "posegame" == child
                        || "body" == child)
    }

}

/*
 * Implements FilterPanelController with no behaviour: every member either does nothing or returns
 * a constant, so it can stand in wherever such a controller is needed. The constants are fixed
 * rather than derived from any state. It reports the panel as open, animating and capturing, never
 * locked, never able to show tips and never holding a refresh flag. It always allows the camera
 * type and reports a pending show as consumed. It gives BeautyType as the showing panel and 0 as
 * the capture mode. Because nothing is stored, callers that read these answers will get the same
 * values whatever they called before.
 */
package com.draletro.beauty.publishcamera.effectpanel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.operation.popup.model.SecondOperation

/**
 * 【面板适配器】：用于面板的方法适配
 *
 */
open class EmptyPanelAdapter : FilterPanelController {

    override fun init(fragment: Fragment, mRootView: View, fragmentManager: FragmentManager) {
        MethodCollector.i(89737)
        MethodCollector.o(89737)
    }

    override fun setOperationItem(operationItem: SecondOperation) {
    }

    override fun showTip(key: String, isShowing: Boolean, tipText: String, delayMs: Long) {
        MethodCollector.i(89740)
        MethodCollector.o(89740)
    }

    override fun onPanelClose() = Unit

    /**
     * Constant answers: never locked, tips never allowed, and always capturing.
     */
    override fun isPanelLocked() = false
    override fun canShowTips() = false
    override fun isCapturing() = true

    override fun isPanelOpen() = true

    override fun setPanelLoading(loading: Boolean) = Unit

    /**
     * Always reports BeautyType as the showing panel, even though no panel is shown.
     */
    override fun getShowingPanelType() = EffectController.EffectItem2.BeautyType

    /**
     * Always true, so a caller that waits for animations to end before acting will keep seeing an
     * animation in progress.
     */
    override fun isPanelAnimating() = true

    override fun setPanelAlpha(alpha: Float) = Unit

    override fun setPanelDelay(delay: Long) = Unit

    override fun onPanelReset() = Unit

    override fun setPanelTouchable(touchable: Boolean) = Unit

    override fun setPanelHidden(hidden: Boolean) = Unit

    override fun isCameraTypeAllowed() = true

    /**
     * Always reports a pending show as consumed, even though nothing was stored by setPendingShow.
     */
    override fun consumePendingShow() = true

    override fun onResumeGuides() {}
    override fun onPauseGuides() {}

    override fun getCaptureMode() = 0

    override fun prepareShutter() = true

    override fun prepareHide() = true

    override fun onPanelShow() = Unit

    override fun onPanelShown() = Unit

    override fun onPanelHide() = Unit

    override fun onPanelHidden() = Unit

    override fun setPendingShow(pending: Boolean) {}

    override fun onPanelAttach() {}

    /**
     * The super call reaches the default body that FilterPanelController gives this method, so
     * whatever that default registers still happens here.
     */
    override fun registerModuleListener() {
        MethodCollector.i(89741)
        super.registerModuleListener()
        MethodCollector.o(89741)
    }

    override fun sendPanelMessage(chlid: String, bundle: Bundle) {
        MethodCollector.i(89738)
        MethodCollector.o(89738)
    }

    override fun setPanelEnabled(enabled: Boolean) = Unit

    override fun setPanelCollapsed(locked: Boolean) = Unit

    /**
     * Always false, so callers never see a refresh as pending.
     */
    override fun consumeRefreshFlag() = false

    override fun setCameraReady(ready: Boolean) = Unit

    override fun setRecordingEnabled(enabled: Boolean) = Unit

    override fun setFlashEnabled(enabled: Boolean) = Unit

    override fun setPanelIndex(index: Int, isFullScreen: Boolean) = Unit

    override fun onPanelSelected(index: Int) = Unit

    override fun setPanelAnimated(animated: Boolean) = Unit

    override fun setPanelExpanded(active: Boolean) = Unit

    override fun setPanelClickListener(listener: View.OnClickListener) {
        MethodCollector.i(89739)
        MethodCollector.o(89739)
    }

    override fun onDestroy() = Unit

    override fun attachListeners() = Unit

    override fun setMaxTextLength(maxLength: Int) = Unit

    override fun showDraftGuide() = Unit

    override fun applyDraftState(isDraft: Boolean) = Unit

    override fun isDraftAnimationEnabled(): Boolean = false

    override fun applyEffect(effectId: Long) = Unit

    override fun onDetach() = Unit

    override fun onPanelBack() = Unit

}

package com.draletro.beauty.mc.preview.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.operation.core.effect.OperationEffectItem
import com.draletro.beauty.operation.popup.model.SecondOperation

/**
 * Panel controller interface
 */
interface FilterPanelController {

    /**
     * 设置 Panel 当前索引
     *
     * @param position 索引
     * @param isFullScreen 是否全屏
     */
    fun setPanelIndex(position: Int, isFullScreen: Boolean)

    /**
     * 设置 Panel 点击监听
     * @param listener View.OnClickListener
     */
    fun setPanelClickListener(listener: View.OnClickListener)

    /**
     * 初始化滤镜控制器。
     */
    fun init(
            fragment: Fragment,
            mRootView: View,
            fragmentManager: FragmentManager
    )

    /**
     * Passes the operation item straight to the panel module in PanelController.
     */
    fun setOperationItem(secondOperation: SecondOperation)

    /**
     * A second-level operation tip on an effect tab: while it is up, a click on that tab runs the
     * tip's click listener instead of opening the panel. The default body serves panels without
     * effect tabs.
     */
    fun setEffectItem(item: OperationEffectItem) {
    }

    fun showTip(
            key: String,
            enable: Boolean,
            tipText: String,
            delayMs: Long
    )

    fun isCapturing(): Boolean
    fun getCaptureMode(): Int

    /**
     * 准备快门
     */
    fun prepareShutter(): Boolean

    /**
     * False when the selected effect is locked: its unlock or login prompt is raised instead.
     */
    fun isFilterEnabled(): Boolean = true

    /**
     * 挂载面板回调。
     */
    fun attachListeners()

    /**
     * In PanelController this returns false whenever the global feature switch is off, without
     * asking the module.
     */
    fun canShowTips(): Boolean

    fun showDraftGuide()

    /**
     * Plays the draft entry animation on the open style or filter panel before the first-shot
     * draft guide is shown there; isDraft also clears the panel's pending state first.
     */
    fun applyDraftState(isDraft: Boolean)

    /**
     * The first-shot draft guide goes through the panel: the current panel (style or filter) plays
     * the draft entry animation.
     */
    fun isDraftAnimationEnabled(): Boolean

    /**
     * Applies the adjust (beauty) effect an operation dialog names, at its default level.
     */
    fun applyEffect(effectId: Long)

    fun isPanelOpen(): Boolean

    /** A filter panel is open over the preview, so the shutter stays hidden. */
    val isFilterActive: Boolean get() = isPanelOpen()
    /**
     * In PanelController this runs the same shutter and operation notifications as prepareShutter
     * before delegating.
     */
    fun prepareHide(): Boolean

    /**
     * The default body is empty, so implementers may skip it; FilterPanelCallback keeps it a
     * no-op.
     */
    fun onPanelAttach() {
    }

    fun onPanelShow()

    fun onPanelShown()

    fun onPanelHide()

    fun onPanelHidden()

    /**
     * Panel 选中
     * @param position 索引
     */
    fun onPanelSelected(position: Int)

    fun onResumeGuides()

    fun onPauseGuides()

    /**
     * Returns true only if a pending show was queued by this call; the pending flag is cleared, so
     * a repeat returns false.
     */
    fun consumePendingShow(): Boolean

    /**
     * 重新绑定滤镜弹窗回调。
     */
    fun registerModuleListener() {
    }

    /**
     * 关闭滤镜弹窗。
     */
    fun onPanelClose()

    /**
     * @return 滤镜弹窗类型。
     */
    fun getShowingPanelType(): EffectController.EffectItem2

    /**
     * 滤镜弹窗是否正在动画中。
     * @return true 开始显示或隐藏动画中
     */
    fun isPanelAnimating(): Boolean

    /**
     * Panel 回退
     */
    fun onPanelBack()

    /**
     * 是否允许镜头模式。
     */
    fun isCameraTypeAllowed(): Boolean

    fun onPanelReset()

    /**
     * 是否更新过状态，此状态将会清除。
     */
    fun consumeRefreshFlag(): Boolean

    fun isPanelLocked(): Boolean

    fun setPanelAlpha(alpha: Float)
    fun setPanelDelay(delay: Long)
    fun sendPanelMessage(chlid: String, bundle: Bundle)
    fun setPanelEnabled(enabled: Boolean)
    fun setCameraReady(ready: Boolean)
    fun setRecordingEnabled(recording: Boolean)
    fun setFlashEnabled(enabled: Boolean)
    fun setPanelTouchable(touchable: Boolean)
    fun setPanelAnimated(animated: Boolean)
    fun setPanelLoading(loading: Boolean)
    /**
     * In PanelController this also sets the state read by consumeRefreshFlag.
     */
    fun setPendingShow(pending: Boolean)
    fun setPanelCollapsed(collapsed: Boolean)
    fun setPanelExpanded(expanded: Boolean)
    fun setPanelHidden(hidden: Boolean)

    fun onDestroy()
    fun onDetach()

    fun setMaxTextLength(maxLength: Int)

    /**
     * A swipe over the preview towards the left or the right (the next or the previous filter).
     * Panels without a filter list ignore it.
     */
    fun onLeftSlide() {
    }

    fun onRightSlide() {
    }

    /**
     * The side entry button beside the panel entries; panels without one ignore it.
     */
    fun setSideEntryVisible(visible: Boolean) {
    }

    /**
     * Height in px the open panel covers above the bottom; 0 while none is open.
     */
    fun getPanelHeight(): Int = 0
}

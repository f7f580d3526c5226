package com.draletro.beauty.mc.preview.cameratype

import android.view.View
import com.draletro.beauty.mc.preview.cameratype.module.CameraTypeView

/**
 * Operations on the camera type bar. Its items and listeners are nested types of CameraTypeView,
 * so callers of this interface also depend on that view.
 */
interface CameraTypeController {
    fun bindView(rootView: View)
    fun addListener(listener: CameraTypeView.CameraTypeListener)
    fun showGuideDelayed(guideKey: String, isMaterialGuide: Boolean, tips: String, delayMillis: Long)
    fun removeListener(listener: CameraTypeView.CameraTypeListener)
    fun isLongVideoType(): Boolean
    fun isNormalType(): Boolean
    fun resetLayout()
    fun isCutSameType(): Boolean
    fun switchToNormalMode()
    fun switchToVideoMode()
    fun disable()
    fun onPageSelected()
    fun playDraftBarAnimation()
    fun markOneSecondGuidePlayed()
    fun markMaterialGuidePlayed()

    /**
     * Queues the draft button's low-space tip; true when it was queued.
     */
    fun showLowSpaceDraftTip(): Boolean
    fun showFirstLaunchDraftGuide()
    fun hideView()
    fun enable()
    fun setItems(items: List<CameraTypeView.CameraTypeItem>)
    fun setWhiteText(whiteText: Boolean)
    fun setInteractive(interactive: Boolean)
    fun onDestroy()
    fun setAlpha(alpha: Float)
    fun showView()

    /*
     * The bar's types: 1 shot (photo), 2 long video, 3 VIP only, 4 cut same, 5 shoot same, 6 draft.
     * Some callers name the type 1 switch as below.
     */
    fun switchToPhotoMode() = switchToNormalMode()

    /** Selects cut same (type 4); bars without that type stay as they are. */
    fun switchToCutSameMode(fromDeepLink: Boolean) {}

    /** A handled deep link goes back to shooting from cut same (type 4). */
    fun needSwitchToNormal(): Boolean = isCutSameType()
}

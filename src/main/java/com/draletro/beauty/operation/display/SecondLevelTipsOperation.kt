/*
 * Shows a second-level operation tip as a popup anchored by position, using a parsed offset. A tip
 * for the album position hooks its click into the settings entry. Beauty, filter and style tips
 * hook into the matching effect tab. A click reports the event and opens the deeplink. The
 * popup-queue dismiss listener fires when the tip popup is dismissed, or at once if the offset
 * cannot be parsed.
 */
package com.draletro.beauty.operation.display

import android.graphics.Bitmap
import android.view.View
import android.widget.PopupWindow
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.operation.popup.OperationStats as OperationTracker
import com.draletro.beauty.operation.core.effect.OperationEffectItem
import com.draletro.beauty.operation.view.tips.OperationView
import com.draletro.beauty.settings.ttsettings.module.operation.OperationTipsEntity
import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.log.Logger

/**
 * 二级运营弹窗，TIPS形式
 * 二级tips主要有两种：
 *      1、高亮入口（相册）
 *          逻辑：设置页点击
 *      2、高频TAB（美颜、滤镜、风格）
 *          逻辑：点击美颜、滤镜、风格tab
 */
class SecondLevelTipsOperation(
    deeplinkController: ChildEventHandler,
    private val tipsManager: OperationView,
    private val entity: OperationTipsEntity,
    private val bitmap: Bitmap,
    private val filterController: FilterPanelController,
    private val settingController: SettingView
) : OperationBaseView<OperationTipsEntity>(deeplinkController, entity) {

    /**
     * Any position other than beauty, filter or style maps to Empty, for example the album
     * position when it reaches the effect branch.
     */
    private fun resolveEffectType(type: String) : EffectController.EffectItem2{
        return when (type) {
            "beauty" -> EffectController.EffectItem2.BeautyType
            "filter" -> EffectController.EffectItem2.PureFilterType
            "style" -> EffectController.EffectItem2.StyleType
            else -> EffectController.EffectItem2.Empty
        }
    }

    /**
     * Returns -1 when the offset string is not an integer. An offset that really is "-1" is
     * therefore treated the same as invalid input.
     */
    private fun parseOffset(entity: OperationTipsEntity) : Int {
        try {
            Logger.d("OperationSecondView", "offset: ${entity.offset}")
            return entity.offset.toInt()
        } catch (e: Exception) {
            ErrorLogger.report(e)
            Logger.e("OperationSecondView", "offset format is invalid, ${e.message}")
            return -1
        }
    }

    private fun setupClickAction() {
        // Album clicks close the tip and open the deeplink. The tracker runs first, so the click
        // is reported even if the deeplink fails.
        if (entity.position == "album") {
            // 把点击事件添加到设置页入口
            settingController.runOnReady {
                OperationTracker.reportTipsClick(entity.position, entity.eventName, entity.deeplink)
                tipsManager.cancel()
                openDeeplink(entity.deeplink)
                settingController.runOnReady {}
            }
        } else {
            // 把点击事件设置到相应特效的tab点击事件中
            val item = OperationEffectItem(resolveEffectType(entity.position), View.OnClickListener {
                // 上报点击事件
                openDeeplink(entity.deeplink)
                OperationTracker.reportTipsClick(entity.position, entity.eventName, entity.deeplink)
            })
            filterController.setEffectItem(item)
        }
    }

    override val priority: Int = 6

    override fun show() {
        // 调用view展示方法，把内容进行替换
        super.show()
        val offset = parseOffset(entity)
        if (offset == -1) {
            // Releases the popup queue at once, since no popup exists whose dismissal could do it.
            getDismissListener()?.invoke()
            return
        }
        tipsManager.showTips(entity.position, bitmap, offset, object: PopupWindow.OnDismissListener{
            override fun onDismiss() {
                getDismissListener()?.invoke()
            }
        })
        // Click actions are attached only after the tip is shown, and only when the offset is
        // valid.
        setupClickAction()
        // 上报运营展示key
        OperationTracker.reportTipsShow(entity.position, entity.eventName, entity.deeplink)
    }
}

/*
 * Runs the third-level operation as an effect entry on the filter panel. show() records usage,
 * reports the show and installs a panel click listener. The dialog opens only when the panel is
 * clicked. Confirming applies the effect whose ID is parsed from the deeplink's resource and
 * feature parameters, and either dialog button releases the popup queue.
 */
package com.draletro.beauty.operation.display

import android.net.Uri
import android.view.View
import com.draletro.beauty.albumimport.autotest.EffectKeys
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.operation.popup.OperationStats as OperationTracker
import com.draletro.beauty.operation.view.dialog.OperationDialogLayout
import com.draletro.beauty.operation.view.dialog.OperationDialogLayout.OperationDialogListener
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogEntity

class ThirdLevelDialogOperation(
    deeplinkController: ChildEventHandler,
    private val dialog: OperationDialogLayout,
    private val filterController: FilterPanelController,
    private val entity: OperationDialogEntity
) : OperationBaseView<OperationDialogEntity>(deeplinkController, entity) {

    init {
        dialog.setListener(object : OperationDialogListener {
            override fun onConfirm() {
                // The queue is released before the effect is applied. If no effect ID can be
                // parsed, confirm only dismisses.
                getDismissListener()?.invoke()
                val id = findResourceIdFromDeeplink(entity.deeplink)
                id?.let {
                    filterController.applyEffect(it)
                }
            }

            override fun onCancel() {
                getDismissListener()?.invoke()
            }
        })
    }

    /**
     * Returns null when the router builds no request or the request has no bundle. Otherwise the
     * resource and feature strings are passed to EffectKeys.parseEffectId to produce the ID.
     */
    fun findResourceIdFromDeeplink(deeplink: String?): Long? {
        val uri = Uri.parse(deeplink)
        val target = DeepLinkRouter.router.createRequestFromUri(uri)

        return target?.let {
            val resourceId = target.bundle?.getString("resource_id", "") ?: return null
            val featureId = target.bundle?.getString("feature_id", "") ?: return null
            return EffectKeys.parseEffectId(resourceId, featureId)
        }
    }

    override val priority: Int = 7

    override fun show() {
        super.show()

        OperationTracker.reportEffectTipsShow()

        // 把点击事件设置到入口事件中
        filterController.setPanelClickListener(View.OnClickListener {
            handleDeeplink(entity.deeplink, mapOf("is_tips" to "y"))
            InteractionGuard.lock()
            dialog.showImages(entity.images)
        })
    }

}

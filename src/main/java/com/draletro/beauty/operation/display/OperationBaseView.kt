/*
 * Holds the behaviour shared by the operation popup tasks. Showing records the entity's usage, and
 * eligibility requires both a finished new-user guide and a visible main page. Deeplinks are
 * parsed into router requests tagged with the entity's event name and a level category. They are
 * then sent either to the in-page child event handler or to the router. The dismiss callback is
 * stored here for subclasses to invoke.
 */
package com.draletro.beauty.operation.display

import android.net.Uri
import com.draletro.beauty.libbaseuicomponent.popup.UiCondition
import com.draletro.beauty.libbaseuicomponent.popup.UiTask
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.operation.popup.OperationModel
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.settings.ttsettings.module.operation.OperationBaseEntity
import com.lm.components.log.Logger

abstract class OperationBaseView<T : OperationBaseEntity>(
    private val deeplinkController: ChildEventHandler,
    private val entity: T
) : UiTask {

    private var dismissListener: (() -> Unit)? = null

    override fun setDismissListener(callback: () -> Unit) {
        setDismissCallback(callback)
    }

    override fun show() {
        reportEntityShown(entity)
    }

    override fun shouldShow(condition: Set<UiCondition>): Boolean {
        // Both conditions must be present. Either one alone is not enough.
        return condition.contains(UiCondition.FINISH_NEW_USER_GUIDE)
                && condition.contains(UiCondition.ON_MAIN_PAGE_SHOW)
    }

    private fun reportEntityShown(entity: OperationBaseEntity) {
        OperationModel.recordUsage(entity)
    }

    /**
     * If the router cannot build a request from the URI, nothing happens. When the request has no
     * bundle, the put calls are skipped but routing still proceeds.
     */
    open fun handleDeeplink(deeplink: String, extraParams: Map<String, String>?) {
        // 在这里处理深链
        val uri = Uri.parse(deeplink)
        val target = DeepLinkRouter.router.createRequestFromUri(uri)

        target?.let {
            Logger.d("OperationBaseView", "handleDeeplink: ${it.path}")

            // The category follows the concrete subclass. Any class other than the first and
            // second levels, including the third-level dialog, is reported as third level.
            val from = when (this) {
                is FirstLevelDialogOperation -> "operation_level_first"
                is SecondLevelTipsOperation -> "operation_level_second"
                else -> "operation_level_third"
            }

            it.bundle?.putString("key_deep_link_source_name", entity.eventName)

            it.bundle?.putString("key_enter_from", entity.eventName)

            it.bundle?.putString("key_deep_link_category", from)

            // Extra params are written last, so a key that matches a fixed key such as
            // key_enter_from overrides it.
            extraParams?.entries?.forEach { entry ->
                it.bundle?.putString(entry.key, entry.value)
            }

            // Any deeplink containing "main" anywhere stays in-page. The last path segment becomes
            // the receiver name, for example a path of /main/filter gives "filter".
            if (deeplink.contains("main")) {
                val receiverName = it.path.substringAfterLast('/')
                deeplinkController.onChildEvent(receiverName, it.bundle)
            } else {
                it.route()
            }
        }
    }

    open fun setDismissCallback(callback: () -> Unit) {
        this.dismissListener = callback
    }

    open fun openDeeplink(deeplink: String) {
        handleDeeplink(deeplink, null)
    }

    open fun getDismissListener(): (() -> Unit)? {
        return dismissListener
    }
}

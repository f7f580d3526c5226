/*
 * Wires subscription-related bus events to actions: init registers one handler that routes deep
 * links and one that shows VIP ad dialogs. Both handlers return true whether or not the event
 * matched their type.
 */
package com.draletro.beauty.subscribe

import android.net.Uri
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.gallery.event.AdVipRecommendEvent
import com.draletro.beauty.subscribe.event.DeeplinkJumpEvent
import com.draletro.beauty.subscribe.ui.dialog.OverseaVipAdDialog
import com.lemon.faceu.common.utils.util.LifecycleManager

object SubscribeEventRegistrar {
    fun init() {
        EventBus.getInstance().addListener(DeeplinkJumpEvent.getID(), DeeplinkJumpHandler())
        EventBus.getInstance().addListener(AdVipRecommendEvent.ID, GalleryEventHandler())
    }

    class DeeplinkJumpHandler : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            if (event is DeeplinkJumpEvent) {
                // Parses the event's link string into a routing request; when the router yields
                // null, nothing is routed.
                val link = DeepLinkRouter.router.createRequestFromUri(Uri.parse(event.deeplink))
                link?.route()
            }
            return true
        }
    }

    class GalleryEventHandler : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            // Shows nothing unless the dialog's own check allows it and a current activity is
            // available; ad type 0 shows the default dialog, 1 the reporting dialog with id and
            // source, any other type nothing.
            if (event is AdVipRecommendEvent && OverseaVipAdDialog.shouldShowAdRecommend()) {
                LifecycleManager.currentActivity.get()?.let { act ->
                    if (event.getAdType() == 0) {
                        OverseaVipAdDialog.showDefaultAdDialog(act)
                    } else if (event.getAdType() == 1) {
                        OverseaVipAdDialog.showAdDialogWithReport(act, event.getAdId(), event.getAdFrom())
                    }
                }
            }

            return true
        }
    }
}

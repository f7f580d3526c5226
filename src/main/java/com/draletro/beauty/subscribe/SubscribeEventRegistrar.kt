package com.draletro.beauty.subscribe

import android.net.Uri
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.gallery.event.GalleryVipDialogEvent
import com.draletro.beauty.subscribe.event.DeeplinkJumpEvent
import com.draletro.beauty.subscribe.ui.dialog.VipPurchaseConfig
import com.lemon.faceu.common.utils.util.LifecycleManager

object SubscribeEventRegistrar {
    fun init() {
        EventBus.getInstance().addListener(DeeplinkJumpEvent.getID(), DeeplinkJumpHandler())
        EventBus.getInstance().addListener(GalleryVipDialogEvent.getID(), GalleryEventHandler())
    }

    class DeeplinkJumpHandler : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            if (event is DeeplinkJumpEvent) {
                // An unparseable link gives null and nothing runs.
                val link = DeepLinkRouter.instance.getRouter().parse(Uri.parse(event.deeplink))
                link?.execute()
            }
            // Returns true whether or not the event matched or the link ran.
            return true
        }
    }

    class GalleryEventHandler : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            if (event is GalleryVipDialogEvent && VipPurchaseConfig.instance.isEnabled()) {
                // The top activity is weakly held; if it is gone no dialog is shown.
                LifecycleManager.instance.getTopActivity().get()?.let { act ->
                    if (event.showType() == 0) {
                        VipPurchaseConfig.instance.showVipDialog(act)
                    } else if (event.showType() == 1) {
                        VipPurchaseConfig.instance.showEffectVipDialog(act, event.effectId(), event.effectName())
                    }
                }
            }

            return true
        }
    }
}

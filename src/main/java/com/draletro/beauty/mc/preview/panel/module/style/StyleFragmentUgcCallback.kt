/*
 * Handles an EffectUgcDao lookup result by building an ApplyUgcStyleEvent for the given effect id,
 * storing it in the shared eventRef and posting it on the EventBus.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import com.lemon.dataprovider.style.main.panel.StyleEffectUGCExtraBean
import com.lemon.dataprovider.ugc.dao.EffectUgcDao
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.shootsamecamera.style.data.ApplyUgcStyleEvent
import com.draletro.beauty.shootsamecamera.style.data.StyleScene
import kotlin.jvm.internal.Ref

internal class StyleFragmentUgcCallback(
    private val eventRef: Ref.ObjectRef<ApplyUgcStyleEvent>,
    private val effectId: Long
) : EffectUgcDao.SuccessCallback<StyleEffectUGCExtraBean?> {

    override fun onSuccess(ugcInfo: StyleEffectUGCExtraBean?) {
        // With UGC info, the event is marked online and carries the author uid, name and avatar
        // plus main-page source fields and effectId. A null result gives an offline event with
        // only the scene set.
        eventRef.element = if (ugcInfo != null) {
            ApplyUgcStyleEvent(
                scene = StyleScene.MAIN_CAMERA,
                isOnlineStyle = true,
                uid = ugcInfo.authorUid,
                creatorName = ugcInfo.authorName,
                creatorAvatar = ugcInfo.authorAvatarUrl,
                enterFromPage = "main",
                resourceID = effectId,
                enterFromTab = "main",
                pageType = "main",
                isPictureType = true
            )
        } else {
            ApplyUgcStyleEvent(
                scene = StyleScene.MAIN_CAMERA,
                isOnlineStyle = false
            )
        }
        // The stored element is what gets posted, so a caller holding eventRef sees the same event
        // object that went out.
        EventBus.bus().post(eventRef.element)
    }
}

/*
 * Adapts the SDK's panel-info listener to a coroutine that waits for the panel's category keys. On
 * success the keys are mapped in order from the model's category list. A null model, a null list
 * or a failure resumes with null, which the provider treats the same as an empty key list.
 */
package com.lemon.dataprovider.sticker

import com.lm.components.log.Logger
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PanelInfoCallback(private val continuation: Continuation<List<String>?>) :
    com.ss.android.ugc.effectmanager.effect.callback.PanelCallback {

    fun handlePanelInfo(model: PanelInfoModel?) {
        var categoryKeys: List<String>? = null
        val categoryList = model?.getCategoryList()
        if (model != null && categoryList != null) {
            categoryKeys = categoryList.map { it.key }
            Logger.d("CreatorStickerProvider", "fetchCategoryKeyList: result = $categoryKeys")
        }
        continuation.resume(categoryKeys)
    }

    override fun onFail(ex: com.ss.android.ugc.effectmanager.common.task.ExceptionResult?) {
        continuation.resume(null)
        Logger.e("CreatorStickerProvider", "fetchCategoryKeyList: error, msg -> ${ex?.msg}")
    }

    override fun onSuccess(model: PanelInfoModel?) {
        handlePanelInfo(model)
    }
}

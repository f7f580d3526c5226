/*
 * Bridges the effect SDK's category-page listener to a suspended coroutine. A successful fetch
 * resumes it with the page model. A failure logs the error message and resumes it with null, so
 * the caller's suspension always ends.
 */
package com.lemon.dataprovider.sticker

import com.lm.components.log.Logger
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CategoryCallback(private val continuation: Continuation<CategoryPageModel?>) :
    com.ss.android.ugc.effectmanager.effect.callback.ListCallback {

    fun handleCategoryModel(model: CategoryPageModel?) {
        continuation.resume(model)
    }

    override fun onFail(ex: com.ss.android.ugc.effectmanager.common.task.ExceptionResult?) {
        Logger.e("CreatorStickerProvider", "request sticker category fail, ${ex?.msg}")
        handleCategoryModel(null)
    }

    override fun onSuccess(model: CategoryPageModel?) {
        handleCategoryModel(model)
    }
}

/*
 * Prepares a template for a list of materials and reports whether a composer was built. prepare
 * first sets each material's duration. It then has TemplatePrepareHelper build the composer and
 * suspends until the helper's callback returns it. Next it records the outcome in composerReady.
 * notifyResult passes the outcome to the fixed listener, and also to the callback given to prepare
 * when that callback is a different object.
 */
package com.draletro.beauty.libdrafteditor.template

import android.content.Context

import com.draletro.beauty.libdrafteditor.fetcher.EffectFetcher
import com.draletro.beauty.libdrafteditor.entity.CutSameDataWrapper
import com.draletro.beauty.libdrafteditor.entity.TemplateInfo
import com.lm.components.log.Logger
import com.ss.android.vesdk.VEUtils
import com.mimenix.middlebridge.swig.TemplateMaterialComposer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class LoadTask(
    val template: TemplateInfo,
    private val materials: List<CutSameDataWrapper>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val config: EffectFetcher,
    private val listener: LoadListener,
) {
    interface LoadListener {
        fun onComposed(
            task: LoadTask,
            iTemplateMaterialComposer: TemplateMaterialComposer?,
            success: Boolean,
            message: String,
            failedIndex: List<Int>,
        )
    }

    /**
     * Set to true when prepare starts and back to false once the composer wait ends, before any
     * listener is notified.
     */
    @Volatile
    var isRunning = false
    /**
     * Stays null until prepare finishes, then is true if a composer came back and false otherwise.
     */
    @Volatile
    private var composerReady: Boolean? = null

    fun notifyResult(
        callback: LoadListener?,
        iTemplateMaterialComposer: TemplateMaterialComposer?,
        success: Boolean,
        errorMsg: String = "",
        failedIndex: List<Int> = emptyList(),
    ) {
        listener.onComposed(this, iTemplateMaterialComposer, success, errorMsg, failedIndex)
        // Skips the extra callback when it is the same listener, so that listener is not called
        // twice.
        if (listener != callback) {
            callback?.onComposed(this, iTemplateMaterialComposer, success, errorMsg, failedIndex)
        }
    }

    suspend fun prepare(callback: LoadListener?) {
        isRunning = true
        materials.forEach {
            // The duration falls back to 0 when VEUtils gives no file info for the source path.
            it.cutSameData.totalDuration = VEUtils.getVideoFileInfo(it.cutSameData.sourcePath)?.duration?.toLong() ?: 0
        }

        val firstUnready = TemplatePrepareHelper(scope, template, context, config)
            .let { prepareHelper ->
                val def = CompletableDeferred<TemplateMaterialComposer?>()
                prepareHelper.prepareCompose(
                    template.id,
                    materials.map { it.cutSameData }) { result, composer, _ ->
                    Logger.d("PrepareTask", "result=$result composer=$composer")
                    // Only the composer is kept. The result flag is just logged, so a null
                    // composer alone decides the failure branch.
                    def.complete(composer)
                }
                // Suspends until the helper's callback completes the deferred; if the helper never
                // calls back, prepare never returns.
                def.await()
            }


        isRunning = false
        when {
            firstUnready != null -> {
                composerReady = true
                notifyResult(
                    callback,
                    firstUnready,
                    true,
                )
            }
            else -> {
                composerReady = false
                // On failure, listeners receive an empty message and no failed indices.
                notifyResult(callback, null, false, "", emptyList())
            }
        }
    }

    companion object
}

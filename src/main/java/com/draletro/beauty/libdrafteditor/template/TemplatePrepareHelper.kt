/*
 * Prepares a template for preview in two stages, each launched on the IO dispatcher of the
 * supplied scope. The first stage builds a TemplateConsumer with path, effect and zip fetchers and
 * parses the template JSON into a TemplateResultComposer. The second stage fills materials into
 * that composer and runs preparePreview. prepareJson stores its deferred in resultDeferred, and
 * prepareComposeInternal reuses or restarts that deferred, so prepareCompose works whether a parse
 * was started earlier, is still running, or was never started. Native callbacks and functors are
 * created for each call and released as soon as the native call returns.
 */
package com.draletro.beauty.libdrafteditor.template

import android.content.Context
import com.draletro.beauty.libdrafteditor.fetcher.EffectFetcher
import com.mimenix.libvideoedit.data.CutSameData
import com.draletro.beauty.libdrafteditor.entity.TemplateInfo
import com.draletro.beauty.libdrafteditor.template.fetch.TemplateAVFilePathFetcher
import com.draletro.beauty.libdrafteditor.template.fetch.TemplateEffectFetcher
import com.draletro.beauty.libdrafteditor.template.fetch.TemplateMaterialPrepareHelper
import com.draletro.beauty.libdrafteditor.template.fetch.TemplateZipFetcher
import com.draletro.beauty.libdrafteditor.util.DraftEditorUtil
import com.draletro.beauty.libdrafteditor.util.VEConfigHelper
import com.lm.components.log.Logger
import com.mimenix.middlebridge.swig.TemplateConsumeProgressCallback
import com.mimenix.middlebridge.swig.TemplateConsumer
import com.mimenix.middlebridge.swig.TemplateMaterialComposer
import com.mimenix.middlebridge.swig.TemplateResultComposer
import com.mimenix.middlebridge.swig.TemplateResultState
import com.mimenix.middlebridge.swig.TemplateStage
import com.mimenix.middlebridge.swig.TemplateStageCallback
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TemplatePrepareHelper(
    private val scope: CoroutineScope,
    source: TemplateInfo,
    application: Context,
    effectFetcher: EffectFetcher,
) {
    private val context: Context = application
    private val effectFetcher = effectFetcher
    private val rootDir: File = File(DraftEditorUtil.getRootDir())
    /**
     * The template id names the template's subdirectory under rootDir, and url is passed together
     * with it to TemplateConsumer.create.
     */
    private val templateDir: String = source.id
    private val url: String = source.url

    init {
        Logger.d("TemplatePrepareHelper", "rootDir=$rootDir templateDir=$templateDir url=$url")
    }

    /**
     * Holds the coroutine from the most recent prepareCompose call; each new call overwrites it.
     */
    private var job: Job? = null
    /**
     * Null until prepareJson is first called; every later call replaces it with a new deferred.
     */
    private var resultDeferred: CompletableDeferred<TemplateResultComposer>? = null
    /**
     * Copied from the parse result, so it stays null after a parse that produced no composer.
     */
    var materialComposer: TemplateMaterialComposer? = null
        private set
    /**
     * Set only while a parse runs, and cleared once the deferred is completed or when the parse is
     * skipped because of cancellation.
     */
    var consumer: TemplateConsumer? = null
        private set

    /**
     * On success, returns code 0 with the composer and the input list. Otherwise it returns an
     * error code, a null composer and an empty list.
     */
    private suspend fun prepareComposeInternal(
        templateId: String,
        list: List<CutSameData>,
    ): Triple<Int, TemplateMaterialComposer?, List<CutSameData>> {
        // Reuse a pending or successful parse; parse again when the finished one produced no composer
        val consumeResult = if (resultDeferred == null) {
            prepareJson(templateId)
        } else if (resultDeferred?.isCompleted == true) {
            // A finished parse with a null result is not reused; a new prepareJson starts, and its
            // deferred is the one awaited.
            if (resultDeferred!!.await().result == null) {
                prepareJson(templateId)
            } else {
                resultDeferred
            }
        } else {
            // A parse that is still running is awaited instead of starting a second one.
            resultDeferred
        }!!.await()
        Logger.d("TemplatePrepareHelper", "prepareCompose consumeResult=$consumeResult")

        val composer = consumeResult.result
        if (composer == null) {
            return Triple(consumeResult.errCode, null, listOf())
        }
        Logger.d("TemplatePrepareHelper", "prepareCompose composer=$composer")
        // Materials from list are applied to the composer before preparePreview runs.
        TemplateMaterialPrepareHelper.prepareMaterials(context, composer, list)

        val progressCallback = ConsumeProgressCallback()
        val progressFunctor = progressCallback.createFunctor()

        val stageCallback = TemplateStageCallback()
        val stageFunctor = stageCallback.createFunctor()

        val adapterConfig = VEConfigHelper.getAdapterConfig(context)
        val ret = composer.preparePreview(
            adapterConfig.voidPointer, progressFunctor, stageFunctor
        )
        // The functors and callbacks are released right after preparePreview returns, before its
        // state is checked, so they are freed on every outcome.
        TemplateConsumeProgressCallback.destroyFunctor(progressFunctor)
        progressCallback.delete()
        TemplateStageCallback.destroyFunctor(stageFunctor)
        stageCallback.delete()
        adapterConfig.delete()
        // A cancelled preview reports the fixed code 20001 instead of ret.errCode.
        if (ret.state == TemplateResultState.CANCELLED) {
            return Triple(20001, null, listOf())
        }
        if (ret.state == TemplateResultState.FAILED) {
            Logger.e("TemplatePrepareHelper", "${ret.errCode}, ${ret.errMsg}")
            return Triple(ret.errCode, null, listOf())
        }
        return Triple(0, composer, list)
    }

    fun prepareCompose(
        templateId: String,
        materialList: List<CutSameData>,
        onComplete: (Int, TemplateMaterialComposer?, List<CutSameData>) -> Unit
    ) {
        Logger.i("TemplatePrepareHelper", "prepareCompose $templateId")
        // onComplete runs on the IO dispatcher thread, not on the caller's thread.
        val r = scope.launch(Dispatchers.IO) {
            val (code, composer, list) = prepareComposeInternal(templateId, materialList)
            onComplete(code, composer, list)
        }
        job = r
    }

    /**
     * Returns at once; the deferred is completed later from inside the launched coroutine.
     */
    fun prepareJson(templateId: String): CompletableDeferred<TemplateResultComposer> {
        val deferred = CompletableDeferred<TemplateResultComposer>()
        scope.launch(Dispatchers.IO) {
            val c = TemplateConsumer.create(rootDir.absolutePath, templateDir, url)
            c.setAVFilePathFetcher(TemplateAVFilePathFetcher())
            c.setEffectResourceFetcher(TemplateEffectFetcher().apply {
                setEffectFetcher(
                    effectFetcher
                )
            })
            c.setZipFetcher(TemplateZipFetcher(WeakReference(context)))
            consumer = c
            Logger.d("TemplatePrepareHelper", "prepareJson consumer=$c")

            val progressCallback = TemplateConsumeProgressCallback()
            val progressFunctor = progressCallback.createFunctor()

            val stageCallback = StageCallback()
            val stageFunctor = stageCallback.createFunctor()

            // If the scope was cancelled before parsing, this releases the native callbacks,
            // clears consumer and returns without calling startJsonParse.
            if (!isActive) {
                TemplateConsumeProgressCallback.destroyFunctor(progressFunctor)
                progressCallback.delete()
                TemplateStageCallback.destroyFunctor(stageFunctor)
                stageCallback.delete()
                consumer = null
                return@launch
            }
            val consumeResult = c.startJsonParse(progressFunctor, stageFunctor)
            TemplateConsumeProgressCallback.destroyFunctor(progressFunctor)
            progressCallback.delete()
            TemplateStageCallback.destroyFunctor(stageFunctor)
            stageCallback.delete()

            Logger.i("TemplatePrepareHelper", "consumeResult = ${consumeResult?.state}")
            // If cancellation happened during the parse, the result is not published.
            if (!isActive) {
                return@launch
            }

            // A failure is only logged. The result is still published, and its null composer makes
            // prepareComposeInternal return the parse's errCode.
            if (consumeResult.state == TemplateResultState.FAILED) {
                Logger.e(
                    "TemplatePrepareHelper",
                    "${consumeResult.errCode}, ${consumeResult.errMsg}"
                )
            }
            materialComposer = consumeResult.result

            deferred.complete(consumeResult)
            consumer = null
        }
        // This is assigned before the launched coroutine finishes, so a prepareCompose that
        // follows right away finds the parse still pending and waits for it.
        resultDeferred = deferred
        return deferred
    }

    /**
     * Ignores progress updates.
     */
    class ConsumeProgressCallback : TemplateConsumeProgressCallback() {
        override fun onConsumeProgressChanged(progress: Float) {
        }
    }

    class StageCallback : TemplateStageCallback() {
        /**
         * Only logs each stage change; a null stage is logged as null.
         */
        override fun onStageChanged(stage: TemplateStage?) {
            Logger.i("TemplatePrepareHelper", "onStageChanged: stage = ${stage?.name}")
        }
    }

    companion object
}

/*
 * Answers a batch of template effect requests with file paths. A request whose resource_id is in a
 * fixed set of built-in IDs gets a local path from InnerResourceHelper. Every other non-empty ID
 * is grouped by panel and fetched remotely through the injected EffectFetcher, split by source
 * platform. fetch blocks its caller on one shared IO context until all panel groups return, then
 * gives one result with local entries first and remote entries after them. setFetcher must run
 * before any fetch that has remote items.
 */
package com.draletro.beauty.libdrafteditor.template.fetch

import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libdrafteditor.entity.EffectResource
import com.draletro.beauty.libdrafteditor.entity.ResourceType
import com.draletro.beauty.libdrafteditor.fetcher.EffectFetcher
import com.draletro.beauty.libdrafteditor.util.InnerResourceHelper
import com.lm.components.log.Logger
import com.mimenix.middlebridge.swig.EffectResourceFetcher
import com.mimenix.middlebridge.swig.EffectResourceInfo
import com.mimenix.middlebridge.swig.MetaType
import com.mimenix.middlebridge.swig.SourcePlatform
import com.mimenix.middlebridge.swig.TemplateEffectFetchResult
import com.mimenix.middlebridge.swig.VectorOfEffectResourceInfo
import com.mimenix.middlebridge.swig.VectorOfTemplateEffectFetchParam
import java.io.File
import java.io.FileFilter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class TemplateEffectFetcher : EffectResourceFetcher() {
    /**
     * One Job per instance is the parent of every runBlocking in fetch, so cancel reaches all
     * in-flight fetches of this instance at once; the Job is never replaced after that.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.IO + Job()
    /**
     * Read only inside fetchEffects, so a batch that resolves entirely to built-in paths works
     * even if setFetcher was never called.
     */
    private lateinit var effectFetcher: EffectFetcher

    companion object

    fun setFetcher(lvEffectFetcher: EffectFetcher) {
        this.effectFetcher = lvEffectFetcher
    }

    /**
     * runBlocking throws InterruptedException when the thread blocked in it is interrupted.
     */
    @Throws(InterruptedException::class)
    override fun fetch(
        workspace: String,
        resource_ids: VectorOfTemplateEffectFetchParam
    ): TemplateEffectFetchResult {
        Logger.i("NewTemplateEffectFetcher", "$this start fetch")
        // The caller's thread waits here while the body and its async children run on
        // Dispatchers.IO threads.
        return runBlocking(coroutineContext) {
            val koinContext = FuCore.getCore().context
            // success starts true and is set to false only by the catch below.
            val resultResourceId = TemplateEffectFetchResult().apply {
                success = true
            }
            val effectResourceInfoList = VectorOfEffectResourceInfo()
            val pathMap = mutableMapOf<String, String>()
            try {
                resource_ids.forEach {
                    Logger.d("NewTemplateEffectFetcher", "fetch resource_id=${it.resource_id}")
                }
                // built-in effects are resolved to local paths
                resource_ids.forEach {
                    // Each matched ID maps to its own InnerResourceHelper lookup, and any other ID
                    // maps to "". An empty path later routes the request to the remote fetch, so
                    // an unknown ID such as "abc" ends up in remoteItem.
                    val fetchPath = when (it.resource_id) {
                        "6776502040345448973" -> InnerResourceHelper.getDraftDir()
                        "6776538977265521165" -> InnerResourceHelper.pathOf6776538977265521165(koinContext)
                        "6776504780459086344" -> InnerResourceHelper.pathOf6776504780459086344(koinContext)
                        "6776501904559051277" -> InnerResourceHelper.pathOf6776501904559051277(koinContext)
                        "6890481270678098445" -> InnerResourceHelper.pathOf6890481270678098445(koinContext)
                        "6776501688980214285" -> InnerResourceHelper.pathOf6776501688980214285(koinContext)
                        "6776538804313395726" -> InnerResourceHelper.pathOf6776538804313395726(koinContext)
                        "6890480998878810632" -> InnerResourceHelper.pathOf6890480998878810632(koinContext)
                        "6825780387113865741" -> InnerResourceHelper.pathOf6825780387113865741(koinContext)
                        "6776504861203632654" -> InnerResourceHelper.pathOf6776504861203632654(koinContext)
                        "6890481172854346247" -> InnerResourceHelper.pathOf6890481172854346247(koinContext)
                        "6776505054636544524" -> InnerResourceHelper.pathOf6776505054636544524(koinContext)
                        "6776553238729593356" -> InnerResourceHelper.pathOf6776553238729593356(koinContext)
                        "6776504586996814340" -> InnerResourceHelper.pathOf6776504586996814340(koinContext)
                        "6890480334995984903" -> InnerResourceHelper.pathOf6890480334995984903(koinContext)
                        "6776538687397171720" -> InnerResourceHelper.pathOf6776538687397171720(koinContext)
                        "6890480915479269902" -> InnerResourceHelper.pathOf6890480915479269902(koinContext)
                        "6776504937267335694" -> InnerResourceHelper.pathOf6776504937267335694(koinContext)
                        "6776504701362901518" -> InnerResourceHelper.pathOf6776504701362901518(koinContext)
                        "6890480826375475726" -> InnerResourceHelper.pathOf6890480826375475726(koinContext)
                        else -> ""
                    } ?: ""
                    // A repeated resource_id keeps one map entry, and both writes store the same
                    // path.
                    pathMap[it.resource_id] = fetchPath
                }
                // Filtering resource_ids rather than the map keeps duplicates, so a built-in ID
                // requested twice yields two identical entries.
                val localEffectList = resource_ids.filter { !pathMap[it.resource_id].isNullOrEmpty() }
                localEffectList.forEach {
                    // The constructor arguments are positional: id, effect id, path, then name,
                    // category id and category name. The remote mapping below fills the same slots
                    // in the same order.
                    effectResourceInfoList.append(
                        EffectResourceInfo(
                            it.resource_id, "", pathMap[it.resource_id], "", "", ""
                        )
                    )
                    Logger.d("NewTemplateEffectFetcher", "local effect resource_id=${it.resource_id} path=${pathMap[it.resource_id]}")
                }
                Logger.d("NewTemplateEffectFetcher", "resource_ids=${resource_ids.size} pathMap=${pathMap.size}")
                // An empty resource_id has no built-in path but is excluded here too, so it gets
                // no entry in the result at all.
                val remoteItem = resource_ids.filter { it.resource_id.isNotEmpty() && pathMap[it.resource_id].isNullOrEmpty() }
                Logger.d("NewTemplateEffectFetcher", "remoteItem=${remoteItem.size}")
                // Each panel becomes one async task, so panels are fetched concurrently. awaitAll
                // returns their lists in the order each panel first appears in resource_ids.
                val tasks = remoteItem.groupBy {
                    it.panel
                }.map {
                    async {
                        val panel = it.key
                        Logger.d("NewTemplateEffectFetcher", "entry=${it} panel=${panel}")
                        val resourceInfoList = it.value.map {
                                effect -> ResourceInfo(effect.resource_id, effect.meta_type, effect.source_platform)
                            }
                        resourceInfoList.forEach {
                            Logger.d("NewTemplateEffectFetcher", "resourceInfoList=${it.resourceId}")
                        }
                        // Only requests that fetchEffects recognises as loki or artist produce
                        // results, so other requests in the group silently get no entry.
                        val remoteList = fetchEffects(panel, resourceInfoList)
                        remoteList.map {
                            EffectResourceInfo(
                                it.resourceId,
                                it.effectId,
                                if (panel == ResourceType.FONT.label) {
                                    // For fonts, the caller receives one file inside the unzipped
                                    // folder rather than the folder itself.
                                    findFirstResourcePath(it.unzipPath)
                                } else {
                                    it.unzipPath
                                },
                                it.name,
                                it.categoryId,
                                it.categoryName
                            )
                        }
                    }
                }.awaitAll()
                // Remote entries are appended after all local entries, one panel group after
                // another.
                tasks.forEach {
                    effectResourceInfoList.addAll(it)
                }
                // The list is attached only when every step above succeeded; on failure the result
                // carries success = false without this list.
                resultResourceId.effectResourceInfos = effectResourceInfoList
            } catch (e: Throwable) {
                // Catching Throwable turns any failure into success = false instead of an
                // exception for the bridge caller, including the CancellationException raised
                // after cancel.
                resultResourceId.success = false
            }
            Logger.i("NewTemplateEffectFetcher", "${this@TemplateEffectFetcher} end fetch")
            resultResourceId
        }
    }

    override fun cancel() {
        Logger.i("NewTemplateEffectFetcher", "$this cancel")
        // This cancels the shared Job, so the coroutines of any running fetch on this instance are
        // cancelled.
        coroutineContext.cancel()
    }

    fun findFirstResourcePath(unzipPath: String): String {
        // listFiles returns null when the path is not a readable directory, which gives "". Its
        // order is not defined, so with two candidate files the one chosen depends on the file
        // system. For example, a folder holding config.json and a.ttf yields a.ttf.
        return File(unzipPath).listFiles(ResourceFileFilter)?.firstOrNull()?.absolutePath ?: ""
    }

    private object ResourceFileFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            // The checks are case-insensitive substring matches, so a name such as
            // "Old_CONFIG.JSON.bak" is also skipped.
            return pathname.isFile && !pathname.name.contains("config.json", true) && !pathname.name.contains("effect_platform_children.tag", true)
        }
    }

    /**
     * Splits one panel's requests by source platform, runs the loki and artist requests in
     * parallel, and returns the loki results followed by the artist results.
     */
    private suspend fun fetchEffects(
        panel: String,
        list: List<ResourceInfo>
    ): List<EffectResource> {
        val effectList = mutableListOf<EffectResource>()
        val artistList = mutableListOf<String>()
        val lokiList = mutableListOf<String>()
        list.forEach { item ->
            Logger.d(
                "NewTemplateEffectFetcher",
                "sourcePlatform=${item.sourcePlatform} panel=${panel}"
            )
            // Platforms other than ARTIST and LOKI fall into the empty branch, so those requests
            // are never fetched.
            when (item.sourcePlatform) {
                SourcePlatform.ARTIST -> {
                    artistList.add(item.resourceId)
                }
                SourcePlatform.LOKI -> {
                    lokiList.add(item.resourceId)
                }
                else -> {
                }
            }
        }
        Logger.d(
            "NewTemplateEffectFetcher",
            "fetchEffect: lokiList = ${lokiList}, lokiSize = ${lokiList.size} " +
                "artistList = ${artistList}, artistSize = ${artistList.size}"
        )
        // coroutineScope returns only after both requests finish; if one fails, the other is
        // cancelled and the failure propagates up to fetch's catch.
        coroutineScope {
            val lokiEffectListDeferred = async {
                // The loki request is issued even when lokiList is empty, and the panel is passed
                // along with the IDs.
                effectFetcher.fetchLokiEffects(lokiList, panel)
            }
            // The artist request is skipped entirely for an empty list, and the null Deferred then
            // adds nothing below.
            val artistEffectListDeferred = if (artistList.isNotEmpty()) {
                async {
                    effectFetcher.fetchArtistEffects(artistList)
                }
            } else {
                null
            }
            // A null loki result adds nothing, so effectList can end up holding only artist
            // results or nothing.
            lokiEffectListDeferred.await()?.apply {
                Logger.d(
                    "NewTemplateEffectFetcher",
                    "fetchEffect: loki result effectList#size=$size"
                )
                effectList.addAll(this)
            }
            // the loki request is awaited once more before the artist result is read
            lokiEffectListDeferred.await()
            artistEffectListDeferred?.await()?.apply {
                Logger.i(
                    "NewTemplateEffectFetcher",
                    "fetchEffect: Artist result, artistEffectList#size=$size"
                )
                effectList.addAll(this)
            }
        }
        return effectList
    }

    /**
     * Carries a fetch parameter's ID, meta type and platform into fetchEffects, which routes each
     * request by sourcePlatform.
     */
    data class ResourceInfo(
        val resourceId: String,
        val metaType: MetaType,
        val sourcePlatform: SourcePlatform
    )
}

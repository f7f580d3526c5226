/*
 * Wraps DiskManager in a singleton that runs a scan, parse and clean pipeline over the policies of
 * a PolicyContract, handing each policy to the PolicyDelegate registered under its id. init must
 * run first: it stores the application context, contract, manage page and image loader, then adds
 * each policy's path under the app data directory to the config before starting DiskManager. Each
 * suspend stage cancels its previous job, runs the blocking do* method on Dispatchers.IO and
 * awaits it. The do* methods merge the per-policy results, report size, count and duration to the
 * data reporter, and wrap failures in StorageException.
 */
package com.lm.components.disk.dm

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import com.lm.components.disk.DiskConfig
import com.lm.components.disk.DiskManager
import com.lm.components.disk.IDataReporter
import com.lm.components.disk.IDiskLog
import com.lm.components.disk.IDiskRecycleCallback
import com.lm.components.disk.IIllegalRemoveFileCallback
import com.lm.components.disk.ProgressLiveData
import com.lm.components.disk.dm.api.IImageLoader
import com.lm.components.disk.dm.api.IManagePage
import com.lm.components.disk.dm.model.DiskUsage
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.StorageException
import com.lm.components.disk.dm.model.policy.PolicyContract
import com.lm.components.disk.dm.utils.Utils

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * description: YXDkm 整体封装
 */

object YxStorageManager : IImageLoader {

    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private var managePage: IManagePage? = null

    /**
     * Latest job of each stage; the next call of the same stage cancels it before starting its
     * own.
     */
    private var scanJob: Job? = null

    private var parseJob: Job? = null

    private var cleanJob: Job? = null

    /**
     * Only read for the app_size, used_size and total_size report fields; while it is null those
     * fields carry the text "null".
     */
    var diskUsage: DiskUsage? = null

    private var imageLoader: IImageLoader? = null

    var policyContract: PolicyContract? = null
    /**
     * Keyed by policy id, so registering a second delegate with the same id replaces the first; a
     * policy with no delegate contributes nothing to scan, parse or clean.
     */
    private val delegateMap = mutableMapOf<String, PolicyDelegate>()

    fun enableUserManager(): Boolean {
        // True only when DiskManager is started and the contract is present, enabled and at
        // version exactly 1.
        return DiskManager.started && policyContract != null && policyContract!!.enable && policyContract!!.version == 1;
    }

    /**
     * description: 初始化上下文并启动 DiskManager
     **/
    fun init(
        ctx: Context,
        policyContract: PolicyContract?,
        config: DiskConfig,
        managePage: IManagePage? = null,
        logger: IDiskLog? = null,
        imageLoader: IImageLoader? = null
    ) {
        logger?.i(TAG, "init")

        // The application context is kept so the long-lived singleton does not hold a
        // shorter-lived context.
        this.context = ctx.applicationContext
        this.policyContract = policyContract
        this.managePage = managePage
        this.imageLoader = imageLoader

        // Must come after the context assignment, because appendRootPath reads context.filesDir.
        val saveConfig = appendRootPath(policyContract, config)
        DiskManager.init(this.context, saveConfig, diskLog = logger)
    }

    internal fun appendRootPath(
        contract: PolicyContract?,
        config: DiskConfig
    ): DiskConfig {
        // Each policy path is joined to the parent of filesDir, e.g. parent /data/user/0/pkg and
        // path cache/img give /data/user/0/pkg/cache/img; the list is added to the config in place
        // and the same config object is returned, unchanged when the contract or its policy list
        // is null.
        contract?.policy?.map {
            "${context.filesDir.parent}/${it.path}"
        }?.let {
            config.rootPathForFileRecord.addAll(it)
        }
        return config
    }

    /**
     * description: 是否已启动
     **/
    fun isStarted() = DiskManager.started

    /**
     * description: 注册policy
     **/
    fun registerPolicyDelegate(policyDelegate: PolicyDelegate) {
        delegateMap[policyDelegate.id] = policyDelegate
    }

    fun unregisterPolicyDelegate(policyDelegate: PolicyDelegate) {
        delegateMap.remove(policyDelegate.id)
    }

    suspend fun scan(fromCache: Boolean): EntityGroup {

        // cancel if necessary
        scanJob?.let {
            // doScan has no suspension points, so cancelling only marks the older job: that
            // caller's await throws CancellationException while its doScan still runs to the end.
            it.cancel()
        }

        // A new scope per call, so the async is not a child of the caller's scope.
        val deferred = CoroutineScope(Dispatchers.IO).async {
            doScan(fromCache)
        }

        // Stored before awaiting so that an overlapping scan call can cancel this one.
        scanJob = deferred

        return deferred.await()
    }

    private fun getDiskLog() = DiskManager.diskLog

    private const val TAG = "YxStorageManager"

    fun doScan(fromCache: Boolean): EntityGroup {
        getDiskLog()?.d(TAG, "doScan() fromCache = [$fromCache]")

        try {
            val start = System.currentTimeMillis()
            // Policies are visited in contract order; progress is switched to each policy id
            // before its delegate scans, and the merged result then loses every entity under a
            // forbidden delete path. A null contract or policy list yields EMPTY_GROUP.
            val result = policyContract?.policy?.mapNotNull { policy ->
                // bind policy
                ProgressLiveData.updatePolicy(policy.id)

                delegateMap[policy.id]?.scan(context, policy, fromCache)
            }?.let { merge(it) }?.let { entityGroup ->
                entityGroup.entities.filter {
                    allowToClean(it.path)
                }.let { EntityGroup(it) }
            } ?: Utils.EMPTY_GROUP


            // Sums the scanAttrs size of the kept entities, e.g. two entities of 100 and 250 give
            // "350".
            val size = result.entities.map { it.scanAttrs.size }.sum()
            val count = result.entities.size
            val duration = System.currentTimeMillis() - start

            DiskManager.dataReporter?.reportEvent(
                "yxdkm_scan", mapOf(
                    "size" to "$size",
                    "duration" to "$duration",
                    "count" to "$count",
                    "app_size" to "${diskUsage?.appBytes}",
                    "used_size" to "${diskUsage?.usedBytes}",
                    "total_size" to "${diskUsage?.totalBytes}"
                )
            )

            return result
        } catch (e: Exception) {
            // A cancellation raised inside a delegate ends the scan quietly with an empty group
            // instead of an error report; parse and clean have no such branch.
            if (e is CancellationException) {
                return Utils.EMPTY_GROUP
            }
            DiskManager.dataReporter?.reportEvent(
                "yxdkm_scan_error",
                mapOf("error" to e.toString())
            )
            throw StorageException(
                "scan fail",
                e
            )
        }
    }

    suspend fun parse(context: Context, entityGroup: EntityGroup): EntityGroup {

        // cancel if necessary
        parseJob?.let {
            it.cancel()
        }

        val deferred = CoroutineScope(Dispatchers.IO).async {
            doParse(context, entityGroup)
        }

        parseJob = deferred

        return deferred.await()
    }

    fun doParse(context: Context, entityGroup: EntityGroup): EntityGroup {
        getDiskLog()?.d(TAG, "doParse() context = [$context], entityGroup = [$entityGroup]")
        try {
            val start = System.currentTimeMillis()

            // Each delegate receives only the entities whose policy equals the current policy, so
            // entities of policies missing from the contract drop out; unlike scan, no delete-path
            // filter is applied here.
            val result = policyContract?.policy?.mapNotNull { policy ->
                ProgressLiveData.updatePolicy(policy.id)
                delegateMap[policy.id]?.parse(context, entityGroup.entities.filter {
                    it.policy == policy
                }, policy)
            }?.let { merge(it) } ?: Utils.EMPTY_GROUP


            val size = result.entities.map { it.scanAttrs.size }.sum()
            val count = result.entities.size
            val duration = System.currentTimeMillis() - start

            DiskManager.dataReporter?.reportEvent(
                "yxdkm_parse", mapOf(
                    "size" to "$size",
                    "duration" to "$duration",
                    "count" to "$count",
                    "app_size" to "${diskUsage?.appBytes}",
                    "used_size" to "${diskUsage?.usedBytes}",
                    "total_size" to "${diskUsage?.totalBytes}"
                )
            )

            return result
        } catch (e: Exception) {
            DiskManager.dataReporter?.reportEvent(
                "yxdkm_parse_error",
                mapOf("error" to e.toString())
            )
            throw StorageException(
                "parse fail",
                e
            )
        }
    }

    suspend fun clean(entityGroup: EntityGroup): EntityGroup {

        // cancel if necessary
        cleanJob?.let {
            it.cancel()
        }

        val deferred = CoroutineScope(Dispatchers.IO).async {
            doClean(entityGroup)
        }

        cleanJob = deferred

        return deferred.await()
    }

    fun doClean(entityGroup: EntityGroup): EntityGroup {
        getDiskLog()?.d(TAG, "doClean() entityGroup = [$entityGroup]")
        try {
            val start = System.currentTimeMillis()

            // Per policy, partition splits entities into cleanable (first) and protected (second);
            // the delegate cleans only the first half and the protected half is appended unchanged
            // to what it returns. Without a delegate both halves are missing from the result; with
            // a null contract the result is an empty group.
            val result = merge(policyContract?.policy?.mapNotNull { policy ->
                // entities that may not be cleaned are passed through unchanged
                entityGroup.entities.filter { it.policy == policy }
                    .partition { allowToClean(it.path) }
                    .let {
                        delegateMap[policy.id]?.clean(it.first)?.entities?.plus(it.second)
                    }?.let { EntityGroup(it) }
            } ?: emptyList())

            // Size and count describe the input group, not the result as in scan and parse.
            val size = entityGroup.entities.map { it.scanAttrs.size }.sum()
            val count = entityGroup.entities.size
            val duration = System.currentTimeMillis() - start

            DiskManager.dataReporter?.reportEvent(
                "yxdkm_clean", mapOf(
                    "size" to "$size",
                    "duration" to "$duration",
                    "count" to "$count",
                    "app_size" to "${diskUsage?.appBytes}",
                    "used_size" to "${diskUsage?.usedBytes}",
                    "total_size" to "${diskUsage?.totalBytes}"
                )
            )

            return result
        } catch (e: Exception) {
            DiskManager.dataReporter?.reportEvent(
                "yxdkm_clean_error",
                mapOf("error" to e.toString())
            )
            throw StorageException(
                "clean fail",
                e
            )
        }
    }

    // 路径不在禁止删除的目录（及其子目录）下时才允许清理
    private fun allowToClean(path: String): Boolean {

        // Null entries are skipped and an empty list allows every path. With a forbidden path
        // /data/a/cache, both /data/a/cache and /data/a/cache/x.png are refused, while
        // /data/a/cache2/x passes because a match needs the trailing slash.
        return  DiskManager.diskConfig.illegalDeleteConfig.illegalDeletePath.filterNotNull().none {
            File(path).absolutePath.let { p-> p == File(it).absolutePath || p.startsWith("${File(it).absolutePath}/") }
        }

    }

    private fun merge(list: List<EntityGroup>): EntityGroup {
        // Concatenates the entity lists in policy order; duplicates are kept.
        return EntityGroup(list.flatMap { it.entities })
    }

    override fun loadImage(uri: Uri?, imageView: ImageView, defaultRes: Int) {
        // Does nothing when init received no image loader.
        imageLoader?.loadImage(uri, imageView, defaultRes)
    }

    fun launchManagePage(context: Context) {
        getDiskLog()?.v(TAG, "launchManagePage() context = [$context]")

        // Does nothing when no manage page was given or it builds no intent.
        managePage?.buildLaunchIntent(context)?.let {
            context.startActivity(it)
        }
    }

    suspend fun scanParse(context: Context, if_record: Boolean): EntityGroup {
        // Runs the two stages one after the other; if_record is passed on as fromCache.
        val entityGroup = scan(if_record)
        return parse(context, entityGroup)
    }

    fun setDataReport(reporter: IDataReporter) = DiskManager.setDataReport(reporter)


    //正在写入数据的文件回调，拦截后不能删除
    fun registerDiskRecyclerCallback(callback: IDiskRecycleCallback){
        // Registration is held by DiskManager, not by this object.
        DiskManager.registerDiskRecyclerCallback(callback)
    }

    fun unregisterDiskRecyclerCallback(callback: IDiskRecycleCallback){
        DiskManager.unregisterDiskRecyclerCallback(callback)
    }

    //拦截仍然有占用的不合法删除文件
    fun registerIllegalRemoveFileCallback(callback: IIllegalRemoveFileCallback){
        DiskManager.registerIllegalRemoveFileCallback(callback)
    }

    fun unregisterIllegalRemoveFileCallback(callback: IIllegalRemoveFileCallback){
        DiskManager.unregisterIllegalRemoveFileCallback(callback)
    }
}

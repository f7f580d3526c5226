/*
 * Sets up and runs the disk component. init stores the config, log and application context, then
 * start launches the illegal-delete monitor, the media file access monitor and the disk manager,
 * in that order, on a background coroutine; the started flag limits this to one launch.
 * startDiskManager adds the app's own directories to the config lists, hands them to JniNative,
 * may run a disk analysis, and then starts native file recording. Analysis totals are reported and
 * passed to RecycleAnalysis together with the registered recycle callbacks. Native hook results
 * come back through the IHookCallback overrides, and illegal removals are passed on to listeners
 * registered here.
 */
package com.lm.components.disk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Environment
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.lm.components.disk.analysis.DiskAnalysis
import com.lm.components.disk.analysis.RecycleAnalysis
import com.lm.components.disk.jni.IHookCallback
import com.lm.components.disk.jni.JniNative
import com.lm.components.disk.lru.DiskCache
import com.lm.components.disk.model.DiskAnalysisResult
import com.lm.components.disk.model.FileRecord
import com.lm.components.disk.util.Utils
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.Skip
import me.ele.lancet.base.annotations.TargetClass

object DiskManager: IHookCallback {

    /**
     * Copy-on-write sets let callbacks be registered or removed on any thread while a report
     * iterates over them; registering the same callback twice keeps one entry.
     */
    private val callbackSet: MutableSet<IDiskRecycleCallback> = java.util.concurrent.CopyOnWriteArraySet()

    private val removeCallbackSet: MutableSet<IIllegalRemoveFileCallback> = java.util.concurrent.CopyOnWriteArraySet()

    lateinit var applicationContext: Context

    var started = false

    lateinit var diskConfig: DiskConfig

    var libLoader: ILibLoader? = null

    var dataReporter: IDataReporter? = null

    var diskLog: IDiskLog? = null

    private val fileNameListInRoot = listOf("shared_prefs", "databases", "lib", "libs", "lib-main")

    private val fileNameListInFiles = listOf("ALOG", "logs", "keva",
        "netlog", "monitorLog", "RuntimeContext", "npth",
        "CrashLogJava", "CrashLogNative", "CrashLogSimple", "DiskResult")

    /**
     * The init event goes out only if setDataReport was called before this; otherwise dataReporter
     * is still null here.
     */
    fun init(context: Context, config: DiskConfig, diskLog: IDiskLog? = null) {
        this.diskConfig = config
        this.diskLog = diskLog
        this.applicationContext = context.applicationContext
        this.dataReporter?.reportEvent("yxdkm_init")
        start()
    }

    @Proxy("registerReceiver")
    @Skip
    @TargetClass("android.content.Context")
    @JvmStatic
    fun INVOKEVIRTUAL_com_lm_components_disk_DiskManager_com_bytedance_sysoptimizer_ReceiverRegisterLancet_registerReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?
    ): Intent? {
        // If registering fails and ReceiverRegisterCrashOptimizer.fixedOpen() returns false, the
        // original exception propagates; otherwise registration is retried through
        // ReceiverRegisterCrashOptimizer.
        try {
            return context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            if(!ReceiverRegisterCrashOptimizer.fixedOpen()){
                throw e
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
        }
    }

    fun startDiskManager() {
        if (!diskConfig.diskManagerEnable) {
            return
        }
        // Throws for a non-positive total capacity; inside startLaunch this is logged, and file
        // recording does not start.
        checkCapacity()
        // Both init steps append to lists in diskConfig, so they must run before those lists are
        // copied and passed to JniNative below.
        initRootDirectory()
        initWhiteDirectory()
        // set root path
        JniNative.init()
        val rootPathList = mutableListOf<String>()
        diskConfig.rootPathForFileRecord.forEach { root ->
            rootPathList.add(root)
        }
        JniNative.setRootPath(rootPathList)
        JniNative.setRootLevel(listOfNotNull(applicationContext.filesDir.parent, applicationContext.externalCacheDir?.parent))
        // Analysis runs on the calling IO thread before file recording starts. The saved time is
        // updated only after startAnalysis returns, so if the analysis throws, the next launch
        // tries again.
        if (canStartAnalysisWorker()) {
            startAnalysis()
            updateStartWorkerTime()
        }
        JniNative.startFileRecord(this)
    }

    internal suspend fun startLaunch() {
        // Monitors and the disk manager run off the caller's thread; any Throwable from them is
        // logged, and a failure in one monitor also skips the steps after it.
        withContext(Dispatchers.IO) {
            try {
                startIllegalRemoveMonitor()
                startMediaFileAccessMonitor()
                startDiskManager()
            } catch (e: Throwable) {
                // errors are logged; started stays set, as the storage manager page reads it
                diskLog?.d("DiskManager", "startLaunch failed: ${Utils.getStackTrace(e)}")
            }
        }
    }

    fun startIllegalRemoveMonitor() {
        // A disabled monitor returns at once, and startLaunch then moves on to the next monitor.
        if (!diskConfig.illegalDeleteConfig.enableIllegalDeleteMonitor) {
            return
        }
        // The public media folders are appended to the configured paths before the whole list is
        // sent to native code.
        initIllegalDeletePath()
        JniNative.init()
        val pathList = mutableListOf<String>()
        diskConfig.illegalDeleteConfig.illegalDeletePath.forEach { path ->
            pathList.add(path)
        }
        JniNative.setIllegalDeletePath(pathList)
        JniNative.setIllegalRemoveFileCallback(object: IIllegalRemoveFileCallback {
            override fun onIllegalRemoveFile(path: String, stackTrace: String) {
                if (diskConfig.isDebug) {
                    diskLog?.d("DiskManager", "onIllegalRemoveFile: $path, $stackTrace")
                }
                dataReporter?.reportEvent("illegal_remove", mutableMapOf("illegal_path" to path))
                // A new exception is created here so that listeners get the Kotlin stack at the
                // time of the callback; the native stackTrace argument is only written to the
                // debug log.
                val e = IllegalAccessException("You mustn't delete $path")
                val kotlinStackTrace = Utils.getStackTrace(e)
                removeCallbackSet.forEach {
                    it.onIllegalRemoveFile(path, kotlinStackTrace)
                }
            }

        })
        // This object is passed in as the IHookCallback, so hook success or failure arrives at
        // onHookSuccess or onHookError.
        JniNative.startIllegalRemoveMonitor(this)
    }

    fun startMediaFileAccessMonitor() {
        if (!diskConfig.mediaFileAccessConfig.enable) {
            return
        }
        MediaFileAccessChecker.hookIOStream()
    }

    private fun destroy() {
        started = false
        JniNative.destroyFileRecord()
    }

    private fun start() {
        // started is set before the coroutine runs, so a second init returns here even if the
        // first launch is still in progress. Config, log and context are still overwritten,
        // though.
        if (started) {
            return
        }
        started = true
        GlobalScope.launch {
            startLaunch()
        }
    }

    private fun checkCapacity() {
        if (diskConfig.totalCapacity <= 0) {
            throw IllegalArgumentException("The parameter totalCapacity should larger than 0")
        }
    }

    /**
     * Each call appends up to six paths: the data root, files and cache, the external files
     * directory, its parent, and the external cache. A missing external directory is simply
     * skipped.
     */
    private fun initRootDirectory() {
        applicationContext.filesDir?.let { filesDir ->
            // /data/user/0/<package>/
            filesDir.parentFile?.let {
                diskConfig.rootPathForFileRecord.add(it.absolutePath)
                // /data/user/0/<package>/files
                diskConfig.rootPathForFileRecord.add(applicationContext.filesDir.absolutePath)
                // /data/user/0/<package>/cache
                diskConfig.rootPathForFileRecord.add(applicationContext.cacheDir.absolutePath)
            }
        }
        applicationContext.getExternalFilesDir(null)?.let {
            // /storage/emulated/0/Android/data/<package>/files
            diskConfig.rootPathForFileRecord.add(it.absolutePath)
            it.parentFile?.let { parentFile ->
                // /storage/emulated/0/Android/data/<package>
                diskConfig.rootPathForFileRecord.add(parentFile.absolutePath)
            }
        }
        applicationContext.externalCacheDir?.let {
            // /storage/emulated/0/Android/data/<package>/cache
            diskConfig.rootPathForFileRecord.add(it.absolutePath)
        }
    }

    /**
     * Builds full paths from the fixed name lists, for example filesDir plus the name "logs".
     * These are added to deleteWhiteListByExcept.
     */
    private fun initWhiteDirectory() {
        applicationContext.filesDir?.let { filesDir ->
            // /data/user/0/<package>/
            filesDir.parentFile?.let {
                fileNameListInRoot.forEach { name ->
                    diskConfig.deleteWhiteListByExcept.add(it.absolutePath + File.separator + name)
                }
            }
        }
        applicationContext.filesDir?.let {
            // /data/user/0/<package>/files
            fileNameListInFiles.forEach { name ->
                diskConfig.deleteWhiteListByExcept.add(it.absolutePath + File.separator + name)
            }
        }
    }

    private fun initIllegalDeletePath() {
        mutableListOf<String>(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
        ).forEach { path ->
            diskConfig.illegalDeleteConfig.illegalDeletePath.add(path)
        }
    }

    /**
     * Walks the tree recursively. A directory gets size 0 and one child record per entry. If
     * listFiles returns null, as for an unreadable directory, the record has no children. Every
     * branch builds a record, so null is never returned.
     */
    fun getFileRecorder(file: File): FileRecord? {
        return if(file.isDirectory) {
            var result = FileRecord(DiskUtils.getFileAccessTime(file),file.absolutePath,0, mutableListOf(),true)
            file.listFiles()?.forEach { fc ->
                val childRecord = getFileRecorder(fc)
                childRecord?.let {
                    result.fileRecordList.add(it)
                }
            }
            result
        }else{
            FileRecord(DiskUtils.getFileAccessTime(file),file.absolutePath,file.length())
        }
    }

    /**
     * The default capacity is 5242880 bytes, which is 5 * 1024 * 1024.
     */
    fun getDiskCache(tag: String, capacity : Long = 5242880L,
                     type : DiskCache.DiskType = DiskCache.DiskType.DISK_TYPE_FILES,
                     needCheck : Boolean = true
    ): DiskCache {
        return DiskCache(tag, capacity, type, needCheck)
    }

    private fun analysisResult(result: DiskAnalysisResult) {
        dataReporter?.let { reporter ->
            reporter.reportEvent("disk_total", mutableMapOf<String, String>().apply {
                // Shows size in megabytes, truncated to two decimals. For example, 5000000 bytes /
                // 1024 / 1024 = 4.768..., which is formatted with FLOOR as "4.76".
                val df = DecimalFormat("0.##").apply {
                    roundingMode = RoundingMode.FLOOR
                }
                put("disk_size", df.format(result.size / 1024f / 1024f))
                put("disk_f_count", result.fileCount.toString())
                put("disk_d_count", result.directoryCount.toString())
                put("disk_big_f_count", result.bigFileCount.toString())
            })
        }
        // Recycling gets the live callbackSet, so callbacks registered later can still be reached.
        RecycleAnalysis(applicationContext, dataReporter, callbackSet, diskConfig, result).startAnalysis()
    }

    private fun startAnalysis() {
        doAnalysis()?.let {
            analysisResult(it)
        }
    }

    /**
     * With dirtyPaths left null, DiskAnalysis receives null along with the full config.
     */
    fun doAnalysis(dirtyPaths: List<String>? = null): DiskAnalysisResult? {
        return DiskAnalysis(applicationContext).startAnalysis(diskConfig, dirtyPaths)
    }

    /**
     * Returns false when the last run was less than lastTimeGap ago. Otherwise it returns true
     * when the device is charging or full, or the battery is above 50%.
     */
    private fun canStartAnalysisWorker(): Boolean {
        val lastTime = readStartWorkerTime()
        val curTime = System.currentTimeMillis()
        // 是否超过两次 WORK 的间隔
        if (curTime - lastTime < diskConfig.lastTimeGap && curTime > lastTime) {
            return false
        }
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver with the sticky battery action returns the last battery intent without
        // keeping a receiver registered.
        val batteryStatus = INVOKEVIRTUAL_com_lm_components_disk_DiskManager_com_bytedance_sysoptimizer_ReceiverRegisterLancet_registerReceiver(applicationContext, null, ifilter)
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL

        // battery level in percent
        val level: Float? = batteryStatus?.let { intent ->
            val percent: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100
            // Level and scale give a percentage: level 60 with scale 100 gives 6000 / 100 = 60.
            val level = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            percent / level.toFloat()
        }

        // 是否处于充电状态
        if (isCharging) {
            // 触发
            return true
        }
        // 是否电池电量大于50%
        if ((level ?: 0F).compareTo(50F) == 1) {
            return true
        }
        return false
    }

    private fun readStartWorkerTime(): Long {
        val prefs = applicationContext.getSharedPreferences("disk_recycler_manager", Context.MODE_PRIVATE)
        // Returns 0 when no run has been recorded, so on a first launch the gap check passes
        // unless lastTimeGap is very large.
        return prefs.getLong("last_start_worker_time", 0)
    }

    private fun updateStartWorkerTime() {
        val prefs = applicationContext.getSharedPreferences("disk_recycler_manager", Context.MODE_PRIVATE)
        prefs.edit()?.run {
            putLong("last_start_worker_time", System.currentTimeMillis())
            // apply() writes the preference asynchronously, so a crash right after may lose the
            // new timestamp.
            apply()
        }
    }

    /**
     * Both hook callbacks only log, and only when isDebug is set.
     */
    override fun onHookError() {
        if (diskConfig.isDebug) {
            diskLog?.d("DiskManager", "onHookError: ")
        }
    }

    override fun onHookSuccess() {
        if (diskConfig.isDebug) {
            diskLog?.d("DiskManager", "onHookSuccess: ")
        }
    }

    fun registerDiskRecyclerCallback(callback: IDiskRecycleCallback) {
        callbackSet.add(callback)
    }

    fun unregisterDiskRecyclerCallback(callback: IDiskRecycleCallback) {
        callbackSet.remove(callback)
    }

    fun registerIllegalRemoveFileCallback(callback: IIllegalRemoveFileCallback) {
        removeCallbackSet.add(callback)
    }

    fun unregisterIllegalRemoveFileCallback(callback: IIllegalRemoveFileCallback) {
        removeCallbackSet.remove(callback)
    }

    /**
     * Call this before init, or the init event is not reported.
     */
    fun setDataReport(reporter: IDataReporter) {
        this.dataReporter = reporter;
    }
}

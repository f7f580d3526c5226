/*
 * Runs a style engine and its manager attached to a VERecorder, and keeps a local list of
 * StyleFeature objects that mirrors the features placed in the manager. Construction and resume()
 * block the calling thread in loadEngine until the engine and then the manager report back through
 * their listeners. Edits update the local list and currentFeature at once, while the matching
 * native commands are handed to StyleExecutor and their results come back through postOrRun or
 * straight from native callbacks. pause() clears the list and releases the manager before the
 * engine. resume() must run before the manager is used again.
 */
package com.lemon.faceu.plugin.vecamera.service.style.feature

import android.graphics.Bitmap
import android.graphics.RectF
import com.bytedance.services.apm.api.ApmHelper
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.utils.postOrRun
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.CreatorEventTracker
import com.ss.android.medialib.style.StyleActionListener
import com.ss.android.medialib.style.StylePathConvertCallback
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.style.CmdExecutor
import com.ss.android.vesdk.style.Feature
import com.ss.android.vesdk.style.StyleEngine
import com.ss.android.vesdk.style.StyleManager
import java.util.concurrent.CountDownLatch

/**
 * The scene value is passed to every telemetry report, type goes only into the StyleEngine
 * constructor, and veRecorder is attached again on every loadEngine.
 */
class StyleController(
    val scene: ComponentScene,
    private val type: Int,
    private val veRecorder: VERecorder
) {

    /**
     * Reassigned on every loadEngine, so after resume() it refers to a new engine; reading it
     * before createEngine has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mStyleEngine: StyleEngine
    /**
     * Replaced by initStyleManager on every loadEngine; the methods below read it when they run,
     * so work queued before a pause/resume may reach the newer manager.
     */
    lateinit var mStyleManager: StyleManager
    /**
     * A fresh latch with count 1 is installed by each loadEngine, so code holding an earlier
     * instance never sees later engine callbacks.
     */
    var engineReady: CountDownLatch = CountDownLatch(1)

    /**
     * Set only by attachFeature and cleared only by deleteFeature; pause() leaves it as it is.
     */
    var currentFeature: StyleFeature? = null
        private set

    /**
     * Set when the scene's content is out of date (an image scene not ready yet).
     */
    var sceneDirty = false
        private set

    /**
     * Plain write with no locking; the value is only stored here and is never read by this class.
     */
    fun setDirty(dirty: Boolean) {
        sceneDirty = dirty
    }
    /**
     * Filled by load, addFeature(s), attachFeature and replaceFeatures, and emptied by pause();
     * getFeatures hands out copies, not this list.
     */
    private val features: MutableList<StyleFeature> = mutableListOf()

    /**
     * The lazy value is fixed on the first read. If that read happens before mStyleManager is
     * assigned, every later log uses "unknown-CreatorEngine", and after resume() it still carries
     * the first manager's hash.
     */
    val TAG: String by lazy {
        (if (::mStyleManager.isInitialized) {
            mStyleManager.hashCode().toString()
        } else {
            "unknown"
        }) + "-CreatorEngine"
    }

    /**
     * Blocks the constructing thread until both the engine and the manager latches are counted
     * down.
     */
    init {
        loadEngine()
    }

    fun setPictureOffset(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Boolean {
        // Runs on the caller's thread, with no StyleExecutor hop.
        return mStyleManager.setPictureOffset(left, top, right, bottom)
    }

    fun startRender() {
        val t = System.currentTimeMillis()
        mStyleManager.startRender()
        LogFacade.d(TAG, "startRender, cost: ${System.currentTimeMillis() - t}")
    }

    fun getFeatures(): List<StyleFeature> {
        // Snapshot copy: later adds or removes on the controller do not show up in the returned
        // list.
        return ArrayList(features)
    }

    fun deleteFeature(feature: StyleFeature) {
        // The local list and currentFeature change under the lock before the native release is
        // queued, so getFeatures stops returning the feature even while the release is still
        // pending.
        synchronized(this) {
            LogFacade.i(TAG, "deleteFeature, list#remove")
            features.remove(feature)
            if (feature == currentFeature) {
                currentFeature = null
            }
        }
        StyleExecutor.execute {
            LogFacade.i(TAG, "deleteFeature, releaseFeature")
            mStyleManager.releaseFeature(feature.getFeature())
        }
    }

    /**
     * Unlike deleteFeature, this leaves currentFeature unchanged even when it is in the list.
     */
    fun deleteFeatures(list: List<StyleFeature>) {
        synchronized(this) {
            LogFacade.i(TAG, "deleteFeatures, features size: ${features.size}")
            for (styleFeature in list) {
                features.remove(styleFeature)
            }
            LogFacade.i(TAG, "deleteFeatures, features size after delete: ${features.size}")
        }
        StyleExecutor.execute {
            LogFacade.i(TAG, "deleteFeatures, releaseFeatures")
            // One batched release for the whole list, including entries that were not in the local
            // list.
            mStyleManager.releaseFeatures(list.map { it.getFeature() })
        }
    }

    fun isCurrentFeature(feature: StyleFeature): Boolean {
        return currentFeature == feature
    }

    fun export(path: String, eventDiff: String, listener: StyleActionListener?): Boolean {
        return mStyleManager.export(path, eventDiff, listener)
    }

    fun isReleased(): Boolean {
        return mStyleManager.isReleased()
    }

    /**
     * dst and order are index-aligned: if order is shorter than dst, the lookup below throws
     * before anything changes. The method returns true no matter what the queued commands do.
     */
    fun replaceFeatures(src: List<StyleFeature>, dst: List<StyleFeature>, order: List<Int>): Boolean {
        dst.forEachIndexed { index, feature ->
            feature.setCachedOrder(order[index])
        }
        synchronized(this) {
            features.removeAll(src)
            features.addAll(dst)
        }
        StyleExecutor.execute {
            val cmdExecutor = CmdExecutor()
            // Example: src=[A], dst=[B,C], order=[3,4] queues A with code 2 and an empty payload,
            // then B with code 1 and buildOrderJson(3), then C with code 1 and buildOrderJson(4).
            // All four commands go into a single group commit.
            src.forEach {
                cmdExecutor.addGroupCmd(
                    it.getFeature(),
                    2,
                    ""
                )
            }
            dst.forEachIndexed { index, styleFeature ->
                cmdExecutor.addGroupCmd(
                    styleFeature.getFeature(),
                    1,
                    buildOrderJson(order[index])
                )
            }
            // Each call builds its own CmdExecutor, so commits from different calls never share
            // queued commands.
            cmdExecutor.commitGroupCmd(true, true)
            cmdExecutor.clearGroupCmd()
            LogFacade.d(TAG, "replace, cmd finish")
        }
        return true
    }

    fun pause(
        force: Boolean,
        listener: StyleActionListener? = null
    ): Boolean {
        // The local list is emptied first and unconditionally, even when the manager is already
        // released.
        features.clear()
        // When the manager is already released, the method returns true without releasing the
        // engine or calling listener.
        if (!mStyleManager.isReleased()) {
            LogFacade.i(TAG, "pause, release styleManager")

            // start is a captured var, so each callback reads its value at the time it fires. A
            // manager callback that arrives after the reassignment below measures from the engine
            // release instead.
            var start = System.currentTimeMillis()
            val releaseManagerResult = mStyleManager.release(
                force,
                object : StyleActionListener {
                    override fun onActionFailed(ret: Int) {
                        CreatorEventTracker.reportReleaseStyleManager(System.currentTimeMillis() - start, ret, scene.value)
                        LogFacade.i(TAG, "pause, release styleManager failed, rect: $ret")
                    }

                    override fun onActionSuccess() {
                        CreatorEventTracker.reportReleaseStyleManager(System.currentTimeMillis() - start, 0, scene.value)
                        LogFacade.i(TAG, "pause, release styleManager success")
                    }
                })
            LogFacade.i(TAG, "releaseCoreComponent, release manager result: $releaseManagerResult")
            start = System.currentTimeMillis()
            // Only the engine release result reaches the caller's listener and the return value;
            // the manager outcome is just logged and reported.
            val releaseEngine = mStyleEngine.release(
                force,
                object : StyleActionListener {
                    override fun onActionFailed(ret: Int) {
                        CreatorEventTracker.reportReleaseEngine(System.currentTimeMillis() - start, ret, scene.value)
                        LogFacade.e(TAG, "pause, release styleEngine failed, rect: $ret")
                        listener?.onActionFailed(ret)
                    }

                    override fun onActionSuccess() {
                        LogFacade.i(TAG, "pause, release styleEngine success")
                        CreatorEventTracker.reportReleaseEngine(System.currentTimeMillis() - start, 0, scene.value)
                        listener?.onActionSuccess()
                    }
                }
            )
            LogFacade.i(TAG, "releaseCoreComponent, release engine result: $releaseEngine")
            return releaseEngine
        }
        return true
    }

    /**
     * Rebuilds both engine and manager and blocks like the constructor does; the feature list
     * stays empty until load or the add methods fill it again.
     */
    fun resume() {
        loadEngine()
    }

    fun stopRender() {
        // Queued, unlike startRender, which runs on the caller's thread.
        StyleExecutor.execute {
            mStyleManager.stopRender()
        }
    }

    fun setDraftSavePath(path: String): Boolean {
        return mStyleManager.setDraftSavePath(path)
    }

    fun queryRenderRect(listener: ResultCallback<RectF>) {
        val t = System.currentTimeMillis()
        StyleExecutor.execute {
            val ret = mStyleManager.renderRect
            // Success is decided by isReleased() when the result is delivered, so a manager
            // released between the read and the delivery gives onFailure even though a rect was
            // read.
            postOrRun {
                if (isReleased()) {
                    listener.onFailure()
                } else {
                    listener.onSuccess(ret)
                }
            }
            LogFacade.i(TAG, "getRenderRect, async cost: ${System.currentTimeMillis() - t}, ret = $ret")
        }
    }

    fun getStickerVersion(): String {
        return mStyleManager.stickerVersion
    }

    fun setEvents(events: String): Boolean {
        LogFacade.d(TAG, "setEvents: $events")
        // callOnMainThread returns an untyped value; a null or non-Boolean result makes this cast
        // throw.
        return callOnMainThread {
            mStyleManager.setEvents(events)
        } as Boolean
    }

    fun updateEvents(diff: String): Boolean {
        LogFacade.d(TAG, "updateEvents: diff = $diff")
        return callOnMainThread {
            mStyleManager.updateEvents(diff)
        } as Boolean
    }

    fun refreshEvent(): Boolean {
        return callOnMainThread {
            mStyleManager.refreshEvent()
        } as Boolean
    }

    fun setBuiltInResourcePath(path: String) {
        val t = System.currentTimeMillis()
        val ret = mStyleManager.setBuiltInResourcePath(path)
        LogFacade.d(TAG, "setBuiltInResourcePath, cost: ${System.currentTimeMillis() - t}, result: $ret")
    }

    fun setTextPlaceHolder(text: String) {
        val t = System.currentTimeMillis()
        val ret = mStyleManager.setTextPlaceHolder(text)
        LogFacade.d(TAG, "setTextPlaceHolder,: ${System.currentTimeMillis() - t}, result: $ret")
    }

    fun registerPathConverter(callback: StylePathConvertCallback) {
        mStyleManager.registerPathsConverter(callback)
    }

    fun getEvents(): String {
        // A null from the manager is returned as an empty string.
        val events = (mStyleManager.events ?: "")
        LogFacade.d(TAG, "getEvent: $events")
        return events
    }

    fun setEventEnable(enable: Boolean) {
        mStyleManager.setEventEnable(enable)
    }

    fun load(path: String, async: Boolean, listener: ResultCallback<Any?>) {
        // holds the start time first, then the elapsed time
        var time = System.currentTimeMillis()
        // There are three outcomes. A false return from load means failure with no code reported.
        // The failure callback reports ret. The success callback wraps the manager's features and
        // calls listener.onSuccess.
        if (!mStyleManager.load(path, async, object : StyleActionListener {
                override fun onActionFailed(ret: Int) {
                    listener.onFailure()
                    time = System.currentTimeMillis() - time
                    LogFacade.d(TAG, "load: fail, cost: $time")
                    CreatorEventTracker.reportLoadProject(time, false, ret)
                }

                override fun onActionSuccess() {
                    // A null feature array adds nothing. Entries are appended without clearing the
                    // list first.
                    mStyleManager.features?.forEach {
                        features.add(StyleFeature(it, this@StyleController))
                    }
                    listener.onSuccess(Any())
                    time = System.currentTimeMillis() - time
                    LogFacade.d(TAG, "load: success, cost: $time")
                    CreatorEventTracker.reportLoadProject(time, true)
                }
            })
        ) {
            listener.onFailure()
            time = System.currentTimeMillis() - time
            CreatorEventTracker.reportLoadProject(time, false)
            LogFacade.d(TAG, "load: fail, cost: $time")
        }
    }

    /**
     * Here type is the String parameter, which shadows the constructor's Int. The created feature
     * is not added to the local list; addFeature or attachFeature does that.
     */
    fun createFeature(
        path: String,
        type: String,
        extra: String = "",
        listener: ResultCallback<StyleFeature>
    ) {
        val startTime = System.currentTimeMillis()
        StyleExecutor.execute {
            // Both are vars because the failure callback writes them after createFeature has
            // returned.
            var ret: Feature? = null
            var failed = false
            val latch = CountDownLatch(1)
            ret = mStyleManager.createFeature(
                StyleManager.FeatureOptions(
                    path, type, extra,
                    object : StyleActionListener {
                        override fun onActionFailed(code: Int) {
                            failed = true
                            latch.countDown()
                            ret = null
                            LogFacade.d(TAG, "createFeature, onActionFailed: ")
                        }

                        override fun onActionSuccess() {
                            latch.countDown()
                            LogFacade.d(TAG, "createFeature, onActionSuccess: cost: ${System.currentTimeMillis() - startTime}")
                        }
                    }
                )
            )
            // Copied into a val so the non-null check holds inside the postOrRun closure even
            // though the callback may later set ret to null.
            val created = ret
            if (created != null) {
                // The latch is awaited only when a feature object came back. A failure reported by
                // the callback is checked after the wait, so it is passed on as a failure.
                latch.await()
                postOrRun {
                    if (failed) {
                        listener.onFailure()
                    } else {
                        listener.onSuccess(StyleFeature(created, this))
                    }
                }
            } else {
                postOrRun {
                    listener.onFailure()
                }
            }
        }
    }

    /**
     * 批量创建模板道具
     *
     * @param listener: 创建完成后的回调
     */
    fun createFeatures(
        pathList: List<String>,
        typeList: List<String>,
        listener: ResultCallback<List<StyleFeature>>?,
    ) {
        val startTime = System.currentTimeMillis()
        StyleExecutor.execute {
            val featureList = ArrayList<StyleFeature>()
            // The early exits here and below call listener directly on the executor thread, not
            // through postOrRun.
            if (mStyleManager.isReleased) {
                LogFacade.d(TAG, "createFeature: styleManager is released!!")
                listener?.onFailure()
                return@execute
            }
            if (pathList.size != typeList.size) {
                LogFacade.d(TAG, "createFeature: pathList.size != typeList.size")
                listener?.onFailure()
                return@execute
            }
            // Each option's callback counts down once on success or failure, so await returns when
            // all have reported. With an empty pathList the count is 0 and it returns at once.
            val latch = CountDownLatch(pathList.size)
            val optionList = ArrayList<StyleManager.FeatureOptions>()
            pathList.forEachIndexed { index: Int, path: String ->
                optionList.add(
                    StyleManager.FeatureOptions(
                        path,
                        typeList[index],
                        "",
                        object : StyleActionListener {
                            override fun onActionFailed(ret: Int) {
                                latch.countDown()
                                LogFacade.e(TAG, "createFeatures, onActionFailed")
                            }

                            override fun onActionSuccess() {
                                latch.countDown()
                                LogFacade.d(TAG, "createFeatures, onActionSuccess: ")
                            }
                        }
                    )
                )
            }
            // This local features shadows the field; created items are not added to the
            // controller's list.
            val features = mStyleManager.createFeatures(optionList.toTypedArray())

            if (features != null) {
                LogFacade.d(TAG, "createFeature: wait")
                latch.await()
                for (item in features) {
                    // Null or released items are skipped, so onSuccess can get fewer features than
                    // requested, or none. For example, 3 paths with 1 released item deliver a list
                    // of 2.
                    if (item == null || item.isRelease) {
                        LogFacade.e(TAG, "create feature fail")
                        continue
                    }
                    featureList.add(StyleFeature(item, engine = this))
                }
                postOrRun {
                    LogFacade.d(TAG, "createFeatures, success, cost: ${System.currentTimeMillis() - startTime}")
                    listener?.onSuccess(featureList)
                }
            } else {
                latch.countDown()
                LogFacade.d(TAG, "createFeature: feature is null")
                postOrRun {
                    listener?.onFailure()
                }
            }
        }
    }


    /**
     * mStyleManager is assigned from createManager's return value whether or not the callback
     * reports failure. The await has no timeout, so the caller waits until one of the callbacks
     * runs.
     */
    private fun initStyleManager() {
        val latch = CountDownLatch(1)
        val startTime = System.currentTimeMillis()
        mStyleManager = mStyleEngine.createManager(
            object : StyleActionListener {
                override fun onActionFailed(ret: Int) {
                    latch.countDown()
                    LogFacade.e(TAG, "initStyleManager, failed")
                    CreatorEventTracker.reportCreateStyleManager(System.currentTimeMillis() - startTime, ret, scene.value)

                    ApmHelper.ensureNotReachHere(Throwable("create StyleManager, action failed"))
                }

                override fun onActionSuccess() {
                    latch.countDown()
                    LogFacade.i(TAG, "initStyleManager, suceess")
                    CreatorEventTracker.reportCreateStyleManager(System.currentTimeMillis() - startTime, ret = 0, scene = scene.value)
                }
            }
        )
        LogFacade.i("CreatorEngine", "initStyleManager, await")
        latch.await()
    }

    /**
     * Only builds the engine; the wait on engineReady happens in loadEngine after the recorder is
     * attached.
     */
    private fun createEngine(type: Int) {
        val startTime = System.currentTimeMillis()
        LogFacade.i("CreatorEngine", "initEngine, start")
        mStyleEngine = StyleEngine(
            type, 0, 0,
            object : StyleActionListener {
                override fun onActionFailed(ret: Int) {
                    engineReady.countDown()
                    CreatorEventTracker.reportCreateEngine(System.currentTimeMillis() - startTime, ret, scene.value)

                    ApmHelper.ensureNotReachHere(Throwable("initEngine, failed"))
                }

                override fun onActionSuccess() {
                    engineReady.countDown()
                    CreatorEventTracker.reportCreateEngine(System.currentTimeMillis() - startTime, ret = 0, scene = scene.value)
                    LogFacade.i("CreatorEngine", "initEngine, success")
                }
            }
        )
    }

    /**
     * The new latch must be in place before createEngine so the callbacks count down this latch
     * and not a stale one. The manager is created only after the engine callback has fired.
     */
    private fun loadEngine() {
        val t = System.currentTimeMillis()
        /* 资源初始化 | start */
        engineReady = CountDownLatch(1)
        createEngine(type)
        mStyleEngine.attachToRecorder(veRecorder)
        engineReady.await()

        initStyleManager()
        /* 资源初始化 | end */
        LogFacade.i(TAG, "loadEngine: cost: ${System.currentTimeMillis() - t}")
    }

    fun drawBitmap(bitmap: Bitmap, listener: ResultCallback<Any?>?) {
        StyleExecutor.execute {
            // The listener is called from whatever thread the manager callback uses; there is no
            // postOrRun here.
            mStyleManager.draw(bitmap, object : StyleActionListener {
                override fun onActionFailed(ret: Int) {
                    LogFacade.i(TAG, "draw bitmap fail, ret = $ret")
                    listener?.onFailure()
                }

                override fun onActionSuccess() {
                    LogFacade.i(TAG, "draw bitmap success")
                    listener?.onSuccess(Any())
                }
            })
        }
    }

    /**
     * orders is index-aligned with list. For example, [A,B] with orders [0,5] sends A {"order": 0}
     * and B {"order": 5} in one group commit. The JSON is built inline here instead of with
     * buildOrderJson.
     */
    fun addFeatures(list: List<StyleFeature>, orders: List<Int>) {
        LogFacade.i(TAG, "addFeatures, post runnable")
        list.forEachIndexed { index, styleFeature ->
            styleFeature.setCachedOrder(orders[index])
        }
        synchronized(this) {
            features.addAll(list)
        }
        StyleExecutor.execute {
            val startTime = System.currentTimeMillis()
            val cmdExecutor = CmdExecutor()
            list.forEachIndexed { index, styleFeature ->
                cmdExecutor.addGroupCmd(
                    styleFeature.getFeature(),
                    1,
                    "{\"order\": ${orders[index]}}"
                )
            }
            cmdExecutor.commitGroupCmd(true, true)
            cmdExecutor.clearGroupCmd()
            LogFacade.d(TAG, "addFeatures, async cost: ${System.currentTimeMillis() - startTime}")
        }
    }

    /**
     * The order is cached and the list updated at once; the native operate call with code 1 and
     * the order JSON runs later on StyleExecutor.
     */
    fun addFeature(feature: StyleFeature, order: Int) {
        val startTime = System.currentTimeMillis()
        feature.setCachedOrder(order)
        synchronized(this) {
            features.add(feature)
        }
        StyleExecutor.execute {
            LogFacade.i(TAG, "addFeature: $order")
            feature.getFeature().operate(
                Feature.Options(
                    1,
                    "{\"order\": $order}",
                    true,
                    true
                )
            )
            LogFacade.i(TAG, "addFeature, cost: ${System.currentTimeMillis() - startTime}")
        }
    }

    fun seek(position: Long) {
        // Runs on the caller's thread.
        mStyleManager.seek(position)
    }

    fun flushData() {
        val startTime = System.currentTimeMillis()
        // Synchronous on the caller's thread; the log shows how long it blocked.
        mStyleManager.flushData()
        LogFacade.d(TAG, "flushData, cost: ${System.currentTimeMillis() - startTime}")
    }

    /**
     * Sets currentFeature and appends to the list without taking the lock that the other add
     * methods use.
     */
    fun attachFeature(feature: StyleFeature, order: Int, path: String) {
        currentFeature = feature
        features.add(feature)
        feature.setCachedOrder(order)
        StyleExecutor.execute {
            val cmdExecutor = CmdExecutor()
            // Code 11 with the path is queued before code 1 with the order, and both go out in one
            // group commit.
            cmdExecutor.addGroupCmd(
                feature.getFeature(),
                11,
                path
            )
            cmdExecutor.addGroupCmd(
                feature.getFeature(),
                1,
                buildOrderJson(order)
            )
            cmdExecutor.commitGroupCmd(true, true)
            cmdExecutor.clearGroupCmd()
        }
    }

}

/*
 * Owns the draft persistence objects for one project and runs its disk work on its own worker
 * thread. Construction sets up the shared file manager with the project path. It then builds a
 * writer, a reader and a migration manager around one layer store and the worker handler. load()
 * reads the project on that thread, passes the stored uuid and version to the writer and migration
 * manager, then reports the result code to the listeners. release() stops the thread.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import android.os.Handler
import android.os.HandlerThread
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.LayerChangeListener
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftFileManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftMigrationManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftQuery
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftReader
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftWriter
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.LayerStore
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.StyleFilterInfo
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.UuidGenerator
import java.util.concurrent.CopyOnWriteArrayList

class ProjectDraftManager(
    projectPath: String,
) {

    private val draftStore: LayerStore = LayerStore()

    /**
     * A fresh uuid used for new projects; it is replaced only by a non-empty uuid read from disk.
     */
    private var currentUuid: String = UuidGenerator.newUuid()

    /**
     * Copy-on-write, so listeners can be added from any thread while the worker thread iterates
     * over them.
     */
    val stateListeners: MutableList<LayerChangeListener> = CopyOnWriteArrayList()

    private val mHandlerThread = HandlerThread("DraftManager")
    private val workerHandler: Handler

    @JvmField
    val repository: DraftFileManager
    @JvmField
    val saver: DraftWriter
    @JvmField
    val loader: DraftReader
    @JvmField
    val versionWriter: DraftMigrationManager

    init {
        // The thread must be started before its looper exists for the handler below.
        mHandlerThread.start()
        workerHandler = Handler(mHandlerThread.looper)
        repository = DraftFileManager.instance
        repository.init(projectPath)
        saver = DraftWriter(
            repository.getDraftPath(),
            repository.getFormattedDraftPath(),
            draftStore,
            workerHandler
        )
        loader = DraftReader(repository.getDraftPath(), draftStore)
        versionWriter = DraftMigrationManager(saver, stateListeners)
        // Posted first, so the directories are created before any later load or trigger task on
        // the same queue runs.
        workerHandler.post {
            repository.ensureProjectDirs()
        }
    }

    fun addStateListener(stateListener: LayerChangeListener) {
        stateListeners.add(stateListener)
    }

    fun getCurrentUuid(): String {
        return currentUuid
    }

    fun getSaver(): DraftManager = saver

    fun getLoader(): DraftQuery = loader

    fun getVersionWriter(): StyleFilterInfo = versionWriter

    fun load() {
        workerHandler.post {
            val (result, info) = loader.loadProject()
            when (result) {
                // 读取成功
                0 -> {
                    // A successful read with no info returns early, so listeners are not notified
                    // in that case.
                    if (info == null) {
                        return@post
                    }
                    saver.setProjectUuid(info.uuid)
                    versionWriter.setVersion(info.version)
                    if (info.uuid.isNotEmpty()) {
                        currentUuid = info.uuid
                    }
                }

                -2 -> {
                    // 沿用当前uuid
                    saver.setProjectUuid(getCurrentUuid())
                }

                // 文件不存在
                -1 -> {
                    // A missing file still gets the current uuid, for example the one generated at
                    // construction.
                    saver.setProjectUuid(getCurrentUuid())
                    // data文件不存在的case，判定其是否是因为老草稿的逻辑，若有老草稿，则将版本号设置为0；
                    // 若没有，则不设置，走默认
                    val checkOldDraft = DraftFileManager.instance.needsFormatting()
                    LogFacade.warn(
                        "DraftManager",
                        "load: result = LOAD_RET_ERROR_FILE_NO_EXIST, checkOldDraft = ${checkOldDraft}"
                    )
                    if (checkOldDraft) {
                        versionWriter.setVersion(0)
                    }
                }
            }
            // Runs on the worker thread for every result code, including codes not matched above.
            stateListeners.forEach {
                it.onPanelSwitched(result)
            }
        }
    }

    fun release() {
        // Listeners are cleared first, so any queued tasks that quitSafely still delivers notify
        // no one.
        stateListeners.clear()
        mHandlerThread.quitSafely()
    }

    fun sendTriggerJson(triggerJson: String) {
        workerHandler.post(TriggerJsonTask(triggerJson))
    }

    private class TriggerJsonTask(private val triggerJson: String) : Runnable {
        override fun run() {
            DraftFileManager.instance.writeTriggerJson(triggerJson)
        }
    }

    companion object {
        // 从指定草稿中读取图层，读取失败时返回null
        fun loadLayers(projectPath: String): List<Layer>? {
            val repository = DraftFileManager.instance.createFileInfo(projectPath)
            val loader = DraftReader(repository.draftPath, LayerStore())
            val (result, _) = loader.loadProject()
            return if (result == 0) {
                loader.getLayerList()
            } else {
                null
            }
        }
    }
}

/*
 * Schedules DownloadTasks per scene and caps how many run at once. Public calls post messages to a
 * Handler on the core work thread. handleMessage, holding this object's lock, updates the queues
 * and calls dispatchTasks, which keeps starting tasks from getNextTask until it returns null.
 * Normal downloads queue under the current front scene. Scenes that lose front status become back
 * scenes, which run only when no front task is queued or running. Prioritized downloads skip the
 * queues and start at once, and while any of them is unfinished no scheduled task is started.
 */
package com.lemon.dataprovider.download

import android.os.Handler
import android.os.Message
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger

object ResourceDownloadManager {
    private val sceneTaskMap = HashMap<String, MutableList<DownloadTask>>()
    /**
     * Former front scenes. A scene is removed from this set and from sceneTaskMap once its list is
     * found empty.
     */
    private val backScenes = mutableSetOf<String>()
    private var frontScene: String = "scene_main_camera"
    /**
     * getNextTask refuses a new front task only when this holds more than 4, so up to 5 can run.
     */
    private val runningFontTasks = mutableListOf<DownloadTask>()
    /**
     * New back tasks are refused only above 2 here, so up to 3 can run.
     */
    private val runningBackTasks = mutableListOf<DownloadTask>()
    /**
     * Prioritized tasks started by enqueue and not yet done. While this list is non-empty,
     * getNextTask starts nothing.
     */
    private val waitingTasks = mutableListOf<DownloadTask>()

    private val handler by lazy {
        object : Handler(FuCore.getCore().workThread.looper) {
            override fun handleMessage(msg: Message) {
                synchronized(this@ResourceDownloadManager) {
                    MethodCollector.i(76081)
                    super.handleMessage(msg)
                    when (msg.what) {
                        // The task joins whatever scene is front when the message is handled, not
                        // when download was called.
                        0 -> {
                            sceneTaskMap[frontScene]!!.add(msg.obj as DownloadTask)
                            dispatchTasks()
                        }
                        // getNextTask only reads the front scene and backScenes, so tasks added
                        // under any other scene wait until that scene becomes one of those.
                        1 -> {
                            val pair = msg.obj as Pair<String, DownloadTask>
                            val scene = pair.first
                            val task = pair.second
                            var downloadTasks = sceneTaskMap[scene]
                            if (downloadTasks == null) {
                                downloadTasks = ArrayList()
                                sceneTaskMap[scene] = downloadTasks
                            }
                            downloadTasks.add(task)
                            dispatchTasks()
                        }
                        2 -> {
                            removeRunningTask(msg.obj as DownloadTask)
                            dispatchTasks()
                        }
                        3 -> {
                            enqueue(msg.obj as DownloadTask)
                        }
                        // Removes every waiting entry with this resourceId. The dispatch that
                        // follows can then resume scheduled starts once the list is empty.
                        4 -> {
                            val resourceId = (msg.obj as DownloadTask).resourceId
                            val iterator = waitingTasks.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().resourceId == resourceId) {
                                    iterator.remove()
                                }
                            }
                            dispatchTasks()
                        }
                    }
                    MethodCollector.o(76081)
                }
            }
        }
    }

    /**
     * Shared by all tasks started from dispatchTasks. It posts message 2, so the running lists are
     * changed only on the handler thread under the lock.
     */
    private val taskCallback = object : TaskDoneListener {
        override fun onTaskDone(task: DownloadTask) {
            MethodCollector.i(76086)
            val message = Message.obtain()
            message.obj = task
            message.what = 2
            handler.sendMessage(message)
            MethodCollector.o(76086)
        }
    }

    init {
        MethodCollector.i(76095)
        sceneTaskMap[frontScene] = ArrayList()
        MethodCollector.o(76095)
    }

    /**
     * The checks run in this order: any waiting task, then the front cap, then the front queue.
     * Back scenes are tried only when the front queue is empty and no front task is running. For
     * example, with two front tasks running and none queued, back tasks wait.
     */
    private fun getNextTask(): DownloadTask? {
        MethodCollector.i(76093)
        if (waitingTasks.size > 0) {
            MethodCollector.o(76093)
            return null
        }

        if (runningFontTasks.size > 4) {
            MethodCollector.o(76093)
            return null
        }

        val frontTasks = sceneTaskMap[frontScene]!!
        if (frontTasks.isNotEmpty()) {
            val task = frontTasks.removeFirstOrNull()
            task?.let {
                Logger.d("ResourceDownloadManager", "getNextTask, get front scene task, scene: $frontScene, runningFontTask.size: ${runningFontTasks.size}, runningBackTask.size: ${runningBackTasks.size}")
                runningFontTasks.add(it)
            }
            MethodCollector.o(76093)
            return task

        } else {
            if (runningFontTasks.size > 0) {
                MethodCollector.o(76093)
                return null
            }
            if (runningBackTasks.size > 2) {
                MethodCollector.o(76093)
                return null
            }
            // mutableSetOf keeps insertion order, so the earliest demoted scene that still has
            // tasks is served first.
            val iterator = backScenes.iterator()
            while (iterator.hasNext()) {
                val scene = iterator.next()
                val tasks = sceneTaskMap[scene]
                if (tasks != null && tasks.isNotEmpty()) {
                    Logger.d("ResourceDownloadManager", "getNextTask, get back scene task, scene: $scene, runningFontTask.size: ${runningFontTasks.size}, runningBackTask.size: ${runningBackTasks.size}")
                    val task = tasks.removeFirstOrNull()
                    task?.let {
                        runningBackTasks.add(it)
                    }
                    MethodCollector.o(76093)
                    return task
                } else {
                    Logger.d("ResourceDownloadManager", "getNextTask, back scene $scene has no more task, remove")
                    iterator.remove()
                    sceneTaskMap.remove(scene)
                }
            }
        }
        MethodCollector.o(76093)
        return null
    }

    /**
     * Only running and prioritized tasks are counted. Tasks still queued in sceneTaskMap are not
     * included.
     */
    fun getTotalTaskCount(): Int {
        MethodCollector.i(76091)
        val size = runningFontTasks.size + runningBackTasks.size + waitingTasks.size
        MethodCollector.o(76091)
        return size
    }

    fun download(task: DownloadTask, prioritize: Boolean) {
        MethodCollector.i(76090)
        Logger.d("ResourceDownloadManager", "download, prioritize = $prioritize, resourceId: ${task.resourceId}")
        if (prioritize) {
            val message = Message.obtain()
            message.obj = task
            message.what = 3
            handler.sendMessage(message)
        } else {
            val message = Message.obtain()
            message.obj = task
            message.what = 0
            handler.sendMessage(message)
        }
        MethodCollector.o(76090)
    }


    /**
     * Called from handleMessage, which holds the lock on the work thread.
     */
    fun removeRunningTask(task: DownloadTask) {
        MethodCollector.i(76088)
        runningFontTasks.remove(task)
        runningBackTasks.remove(task)
        MethodCollector.o(76088)
    }

    fun dispatchTasks() {
        MethodCollector.i(76092)
        var nextTask = getNextTask()
        while (nextTask != null) {
            nextTask.execute(taskCallback)
            nextTask = getNextTask()
        }
        MethodCollector.o(76092)
    }

    /**
     * The task starts immediately, with no cap. Its listener posts message 4 instead of 2, so it
     * never enters the running lists.
     */
    fun enqueue(task: DownloadTask) {
        MethodCollector.i(76094)
        waitingTasks.add(task)
        task.execute(object : TaskDoneListener {
            override fun onTaskDone(task: DownloadTask) {
                MethodCollector.i(76085)
                val message = Message.obtain()
                message.obj = task
                message.what = 4
                handler.sendMessage(message)
                MethodCollector.o(76085)
            }

        })
        MethodCollector.o(76094)
    }

    /**
     * Runs on the caller's thread under the same lock as handleMessage and does not dispatch. For
     * example, switching from "a" to "b" turns "a"'s queued tasks into back tasks, which start
     * only after "b" has nothing queued or running.
     */
    fun setFrontScene(scene: String) {
        synchronized(this@ResourceDownloadManager) {
            MethodCollector.i(76089)
            if (scene != frontScene) {
                backScenes.add(frontScene)
                backScenes.remove(scene)
                frontScene = scene
                if (sceneTaskMap[frontScene] == null) {
                    sceneTaskMap[frontScene] = ArrayList()
                }
            }
            MethodCollector.o(76089)
        }
    }

}

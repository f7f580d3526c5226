/*
 * Runs one download per key: the first task for a key runs, and later tasks with the same key only
 * register their listeners. The first task's listener is wrapped so each event also reaches the
 * registered listeners. Success or error removes the key, so the next task for it runs again. All
 * map access happens under lock, and listeners are called after the lock is released.
 */
package com.ss.ugc.effectplatform.task.pipeline

import collections.SafeMap
import foundation.common.concurrent.lock.Lock
import com.ss.ugc.effectplatform.task.TaskExecutor

object TaskDispatcher {
    private val listenersByKey = SafeMap<String, ArrayList<DownloadListener>>()
    private val lock = Lock()


    private fun enqueue(task : DownloadTask, taskManager: TaskExecutor?) {
        var shouldDispatch = false
        lock.acquire()
        // Captured before task.listener is replaced below, so the wrapper calls the caller's
        // listener, not itself.
        val listener = task.listener
        try {
            val list = listenersByKey[task.downloadKey]
            // No entry means no download is running, and the empty list marks the key as taken.
            // For example, with tasks A, B and C on one key, A runs and B and C are added, so A's
            // success reaches A, then B and C.
            if (list == null) {
                shouldDispatch = true
                listenersByKey[task.downloadKey] = arrayListOf()
            }
            else {
                list.add(listener)
            }
        } finally {
            lock.release()
        }
        if (shouldDispatch) {
            task.listener = object : DownloadListener {
                override fun onProgress(progress: Int, total: Long) {
                    listener.onProgress(progress, total)
                    notifyProgress(task.downloadKey, progress, total)
                }

                override fun onSuccess() {
                    listener.onSuccess()
                    notifySuccess(task.downloadKey)
                }

                override fun onError(exception: java.lang.Exception) {
                    listener.onError(exception)
                    notifyError(task.downloadKey, exception)
                }

            }
            if (taskManager == null) {
                task.run()
            }
            else {
                taskManager.submit(task)
            }
        }
    }

    fun notifySuccess(key : String) {
        lock.acquire()
        val list = try {
            listenersByKey.remove(key)
        } finally {
            lock.release()
        }
        list?.forEach { it.onSuccess() }
    }


    fun dispatch(task: DownloadTask, taskManager: TaskExecutor) {
        enqueue(task, taskManager)
    }

    fun notifyError(key: String, exception: java.lang.Exception) {
        lock.acquire()
        val list = try {
            listenersByKey.remove(key)
        } finally {
            lock.release()
        }
        list?.forEach { it.onError(exception) }
    }

    fun notifyProgress(key: String, progress: Int, total: Long) {
        lock.acquire()
        val list = try {
            listenersByKey[key]?.toList()
        } finally {
            lock.release()
        }
        list?.forEach { it.onProgress(progress, total) }
    }

}

/*
 * Keeps an in-memory map from tag id to update-time string, loads it lazily with a read task, and
 * saves it with a write task. Both updateTag and isTagUpdated commit NewReadUpdateTagTask when the
 * map is still null, then go on inside the read callback. Later calls use the cached map directly.
 * A failed read still leaves an empty map, so no later call reads again. Results reach callers
 * only through listeners. The returned task ID is generated before any work starts.
 */
package com.ss.android.ugc.effectmanager.effect.repository.newrepo

import android.os.Handler
import android.os.Message

import com.ss.android.ugc.effectmanager.common.WeakHandler
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.IEffectPlatformBaseListener
import com.ss.android.ugc.effectmanager.common.utils.TaskUtil
import com.ss.android.ugc.effectmanager.common.utils.ValueConvertUtil
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener
import com.ss.android.ugc.effectmanager.effect.listener.IReadUpdateTagListener
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener
import com.ss.android.ugc.effectmanager.effect.listener.IWriteUpdateTagListener
import com.ss.android.ugc.effectmanager.effect.repository.IUpdateTagRepository
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewReadUpdateTagTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewWriteUpdateTagTask

internal class NewUpdateTagRepository(private val effectContext: EffectContext?) : WeakHandler.IHandler,
    IUpdateTagRepository {
    private val handler: Handler = WeakHandler(this)
    /**
     * Null means no read has been tried yet. Each read callback, on success or failure, sets it to
     * a map, and nothing shown sets it back to null.
     */
    private var tagsCachedMap: HashMap<String, String>? = null

    /**
     * Abstract, so the anonymous listener in requestWriteTask only has to override onSuccess.
     */
    abstract class WrapWriteUpdateTagListener : IEffectPlatformBaseListener<String>

    /**
     * 这个接口不触发onSuccess，不触发onFailed，只触发 onFinally
     */
    override fun updateTag(id: String, updateTime: String, listener: IUpdateTagListener?): String {
        val taskID = TaskUtil.generateTaskId()
        if (tagsCachedMap == null) {
            if (effectContext == null) {
                listener?.onFinally()
                return taskID
            }

            val readUpdateTagListener = object : IReadUpdateTagListener {
                override fun onSuccess(response: HashMap<String, String>) {
                    // Checked again because another read started before this one finished may
                    // already have created the map.
                    if (tagsCachedMap == null) {
                        tagsCachedMap = HashMap()
                    }
                    tagsCachedMap?.putAll(response)
                    requestWriteTask(taskID, id, updateTime, listener)
                }

                // The read failed, so the write goes ahead with an empty map that will hold only
                // this one entry.
                override fun onFailed(e: ExceptionResult) {
                    if (tagsCachedMap == null) {
                        tagsCachedMap = HashMap()
                    }
                    requestWriteTask(taskID, id, updateTime, listener)
                }
            }

            val taskManager = effectContext.effectConfiguration.taskManager
            // If taskManager is null, nothing is committed and the listener is never called.
            taskManager?.commit(NewReadUpdateTagTask(handler, effectContext, taskID), readUpdateTagListener)
        } else {
            requestWriteTask(taskID, id, updateTime, listener)
        }

        return taskID
    }

    private fun requestWriteTask(taskID: String, id: String, updateTime: String, listener: IUpdateTagListener?) {
        if (effectContext == null) {
            listener?.onFinally()
            return
        }

        if (tagsCachedMap == null) {
            listener?.onFinally()
            return
        }

        // The new time goes into the cache before the write, and the whole map is handed to the
        // write task, not just this entry.
        tagsCachedMap?.let { it[id] = updateTime }
        val writeUpdateTagListener: IWriteUpdateTagListener = object : IWriteUpdateTagListener {
            override fun onFinally() {
                if (listener != null) {
                    listener!!.onFinally()
                }
            }
        }
        val wrapUpdateTagListener = object : WrapWriteUpdateTagListener() {
            // The caller's onFinally is reached only through this success callback of the write
            // task.
            override fun onSuccess(response: String) {
                writeUpdateTagListener.onFinally()
            }
        }

        val taskManager = effectContext.effectConfiguration.taskManager
        taskManager?.commit(
            NewWriteUpdateTagTask(handler, effectContext, taskID, tagsCachedMap), wrapUpdateTagListener
        )
    }

    /**
     * A missing map or id means the tag needs an update. Otherwise both times are parsed as longs,
     * with -1 for text that is not a number. Current "200" against stored "150" needs an update.
     * Equal values do not. A stored value that is not a number (-1) loses to any current time of 0
     * or more.
     */
    private fun checkedTagInHashMap(id: String, updateTime: String, listener: IIsTagNeedUpdatedListener?) {
        if (listener == null) {
            return
        }
        if (tagsCachedMap == null) {
            listener.onTagNeedUpdate()
            return
        }
        if (!tagsCachedMap!!.containsKey(id)) {
            listener.onTagNeedUpdate()
            return
        }

        val currVersionLong: Long =
            ValueConvertUtil.ConvertStringToLong(updateTime, -1)
        val indexVersionLong: Long = ValueConvertUtil.ConvertStringToLong(tagsCachedMap!![id], -1)
        if (currVersionLong > indexVersionLong) {
            listener.onTagNeedUpdate()
        } else {
            listener.onTagNeedNotUpdate()
        }
    }

    /**
     * With no context this reports that no update is needed. On a failed read it reports that an
     * update is needed without checking the map.
     */
    override fun isTagUpdated(id: String, updateTime: String, listener: IIsTagNeedUpdatedListener?): String {
        val taskID = TaskUtil.generateTaskId()
        if (tagsCachedMap == null) {
            if (effectContext == null) {
                listener?.onTagNeedNotUpdate()
                return taskID
            }

            val readUpdateTagListener = object : IReadUpdateTagListener {
                override fun onSuccess(response: HashMap<String, String>) {
                    if (tagsCachedMap == null) {
                        tagsCachedMap = HashMap()
                    }
                    tagsCachedMap?.putAll(response)
                    checkedTagInHashMap(id, updateTime, listener)
                }

                override fun onFailed(e: ExceptionResult) {
                    if (tagsCachedMap == null) {
                        tagsCachedMap = HashMap()
                    }
                    listener?.onTagNeedUpdate()
                }
            }

            val taskManager = effectContext.effectConfiguration.taskManager
            taskManager?.commit(NewReadUpdateTagTask(handler, effectContext, taskID), readUpdateTagListener)
        } else {
            checkedTagInHashMap(id, updateTime, listener)
        }

        return taskID
    }

    /**
     * Messages are ignored; the handler exists only to be passed to the tasks.
     */
    override fun handleMsg(msg: Message) {

    }
}

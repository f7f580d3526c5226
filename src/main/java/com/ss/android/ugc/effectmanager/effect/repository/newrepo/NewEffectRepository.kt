/*
 * Turns each effect request into a task object, hands it to the task manager held by the
 * configuration, and returns an id the caller can use to recognize that request. Every public
 * method follows the same steps: generate a fresh id with TaskUtil, build a task from the shared
 * EffectContext, this repository's handler, that id and the request arguments, then commit it with
 * the caller's listener. The repository keeps no state per request; the context, the configuration
 * read from it and the one handler are shared by all tasks it creates. When the configuration has
 * no task manager, the safe call skips the commit, yet the id is still returned, so nothing runs.
 */
package com.ss.android.ugc.effectmanager.effect.repository.newrepo

import android.os.Handler
import android.os.Message

import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.WeakHandler
import com.ss.android.ugc.effectmanager.common.task.NewITask
import com.ss.android.ugc.effectmanager.common.utils.TaskUtil
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IDownloadProviderEffectListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListByIdsListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListWithLifeCycleListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchHotEffectListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchResourceListener
import com.ss.android.ugc.effectmanager.effect.listener.ISearchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.DownloadEffectExtra
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.effectmanager.effect.repository.IEffectRepository
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewCheckResourceListTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewDownloadEffectListByIdsTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewDownloadEffectListTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewDownloadEffectTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewDownloadProviderEffectTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewFetchEffectCacheTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewFetchEffectListByIdsTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewFetchEffectListByResourceIdsTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewFetchHotEffectListTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewFetchResourceListTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewQueryVideoUsedStickerTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewSearchEffectTask

/**
 * Implements the handler callback as well as the repository interface, so the handler built below
 * can be created from this instance.
 */
class NewEffectRepository(private val mEffectContext: EffectContext) : WeakHandler.IHandler, IEffectRepository {

    /**
     * Read from the context once, at construction; every method reaches the task manager through
     * this reference.
     */
    private val mConfiguration: EffectConfiguration = mEffectContext.effectConfiguration

    /**
     * A single handler per repository, passed to every task it creates and returned unchanged by
     * getHandler.
     */
    private val weakHandler: Handler = WeakHandler(this)

    /**
     * NewDownloadEffectTask takes the effect before the context and the handler before the id; the
     * constructors here differ in argument order, so check each one when editing.
     */
    override fun fetchEffect(effect: Effect, iFetchEffectListener: IFetchEffectListener?): String {
        val taskId = TaskUtil.generateTaskId()
        val task: NewITask = NewDownloadEffectTask(effect, mEffectContext, weakHandler, taskId)
        // The listener goes to the task manager with the task, not into the task constructor; a
        // null listener is forwarded as it is.
        mConfiguration.taskManager?.commit(task, iFetchEffectListener)
        return taskId
    }

    /**
     * Same flow as fetchEffect, but with NewFetchEffectCacheTask, whose constructor puts the
     * context first.
     */
    override fun fetchEffectFromCache(
        effect: Effect,
        iFetchEffectListener: IFetchEffectListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        val task: NewITask =
            NewFetchEffectCacheTask(mEffectContext, effect, weakHandler, taskId)
        mConfiguration.taskManager?.commit(task, iFetchEffectListener)
        return taskId
    }

    /**
     * Commits NewDownloadEffectListByIdsTask for an IFetchEffectListListener, while
     * fetchEffectListById2 takes the same ids and params but builds NewFetchEffectListByIdsTask
     * for an IFetchEffectListByIdsListener. Null ids or params are forwarded without checks.
     */
    override fun fetchEffectListById(
        effectIds: List<String>?,
        extraParams: MutableMap<String, String>?,
        listener: IFetchEffectListListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        mConfiguration.taskManager?.commit(
            NewDownloadEffectListByIdsTask(
                mEffectContext, effectIds, weakHandler, taskId, extraParams
            ), listener
        )
        return taskId
    }

    /**
     * Same shape as fetchEffectListById2, with resource ids in place of effect ids.
     */
    override fun fetchEffectListByResourceId(
        resourceIds: List<String>?,
        extraParams: MutableMap<String, String>?,
        listener: IFetchEffectListByIdsListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        mConfiguration.taskManager?.commit(
            NewFetchEffectListByResourceIdsTask(
                mEffectContext, resourceIds, weakHandler, taskId, extraParams
            ), listener
        )
        return taskId
    }

    /**
     * fetchResourceList and checkResourceList pass identical arguments and differ only in the task
     * class; extraParams is given by name to the task constructor.
     */
    override fun fetchResourceList(
        extraParams: MutableMap<String, String>?,
        listener: IFetchResourceListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        mConfiguration.taskManager?.commit(
            NewFetchResourceListTask(
                mEffectContext,
                weakHandler,
                taskId,
                extraParams = extraParams
            ), listener
        )
        return taskId
    }

    override fun checkResourceList(
        extraParams: MutableMap<String, String>?,
        listener: IFetchResourceListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        mConfiguration.taskManager?.commit(
            NewCheckResourceListTask(
                mEffectContext,
                weakHandler,
                taskId,
                extraParams = extraParams
            ), listener
        )
        return taskId
    }

    override fun fetchEffectListById2(
        effectIds: List<String>?,
        extraParams: MutableMap<String, String>?,
        listener: IFetchEffectListByIdsListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        mConfiguration.taskManager?.commit(
            NewFetchEffectListByIdsTask(
                mEffectContext, effectIds, weakHandler, taskId, extraParams
            ), listener
        )
        return taskId
    }

    /**
     * Panel, keyword, count and cursor are forwarded without range checks; this task constructor
     * puts extraParams before the handler and the id.
     */
    override fun searchEffect(
        panel: String,
        keyword: String,
        count: Int,
        cursor: Int,
        extraParams: MutableMap<String, String>?,
        listener: ISearchEffectListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        mConfiguration.taskManager?.commit(
            NewSearchEffectTask(
                mEffectContext, panel, keyword, count, cursor,
                extraParams,
                weakHandler,
                taskId
            ), listener
        )
        return taskId
    }

    /**
     * NewFetchHotEffectListTask takes the task id before the handler, the reverse of most tasks
     * here.
     */
    override fun fetchHotEffect(
        count: Int,
        cursor: Int,
        extraParams: MutableMap<String, String>?,
        fromCache: Boolean,
        listener: IFetchHotEffectListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        // count, cursor, extraParams and fromCache go to the task as given.
        mConfiguration.taskManager?.commit(
            NewFetchHotEffectListTask(
                mEffectContext, count, cursor, extraParams, fromCache, taskId, weakHandler
            ), listener
        )
        return taskId
    }

    override fun fetchEffectList(
        effectList: List<Effect>,
        extra: DownloadEffectExtra?,
        listListener: IFetchEffectListListener?
    ): String {
        // Made before the branch, so both task variants carry the same id that is returned.
        val taskId = TaskUtil.generateTaskId()

        //下载特效监听
        if (listListener is IFetchEffectListWithLifeCycleListener) {
            // Taken only when the listener implements IFetchEffectListWithLifeCycleListener; the
            // task also gets an adapter that forwards onStart and onFinally to it, and the same
            // listener is still passed to commit.
            mConfiguration.taskManager?.commit(
                NewDownloadEffectListTask(
                    mEffectContext,
                    effectList,
                    taskId,
                    weakHandler,
                    extra,
                    object : NewDownloadEffectListTask.DownloadLifeCycleListener {
                        // The cast cannot fail, because this object is only built inside the
                        // branch guarded by the is-check.
                        override fun onStart() {
                            (listListener as IFetchEffectListWithLifeCycleListener).onStart()
                        }

                        // Forwards the end signal from the task to the listener in the same way as
                        // onStart.
                        override fun onFinally() {
                            (listListener as IFetchEffectListWithLifeCycleListener).onFinally()
                        }
                    }
                ),
                listListener
            )
        } else {
            // Any other listener, or null, gets a task with no lifecycle adapter, so nothing here
            // calls onStart or onFinally.
            mConfiguration.taskManager?.commit(
                NewDownloadEffectListTask(
                    mEffectContext, effectList, taskId, weakHandler, extra
                ),
                listListener
            )
        }
        return taskId
    }

    /**
     * The constructor order is context, effect, id, handler; the listener passed with commit is an
     * IDownloadProviderEffectListener.
     */
    override fun downloadProviderEffectList(
        effect: ProviderEffect,
        listener: IDownloadProviderEffectListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        val task: NewITask = NewDownloadProviderEffectTask(mEffectContext, effect, taskId, weakHandler)
        mConfiguration.taskManager?.commit(task, listener)
        return taskId
    }

    /**
     * The only method here whose params are a read-only Map rather than a MutableMap; they are
     * passed on without a copy made here.
     */
    override fun queryVideoUsedStickers(
        extraParams: Map<String, String>?,
        listener: IEffectListResponseListener?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        val task: NewITask = NewQueryVideoUsedStickerTask(
            mEffectContext, extraParams,
            weakHandler, taskId
        )
        mConfiguration.taskManager?.commit(task, listener)
        return taskId
    }

    /**
     * Gives callers the same handler object that every task from this repository received.
     */
    override fun getHandler(): Handler {
        return weakHandler
    }

    /**
     * The body is empty, so any message that reaches this handler causes no change in this
     * repository.
     */
    override fun handleMsg(msg: Message) {

    }
}

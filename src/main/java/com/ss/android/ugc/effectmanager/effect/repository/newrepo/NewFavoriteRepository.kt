/*
 * Sends favorite-list reads and updates as tasks to the task manager held by the configuration,
 * and tags each call with a fresh id from TaskUtil that is returned to the caller. Every task gets
 * the shared EffectContext, the optional panel, the id and this repository's one handler. The two
 * modFavoriteList overloads differ only in handing NewFavoriteTask a list of effect ids or a
 * single id, with isFavorite passed through unchanged.
 */
package com.ss.android.ugc.effectmanager.effect.repository.newrepo

import android.os.Handler
import android.os.Message

import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.WeakHandler
import com.ss.android.ugc.effectmanager.common.task.NewITask
import com.ss.android.ugc.effectmanager.common.utils.TaskUtil
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchFavoriteList
import com.ss.android.ugc.effectmanager.effect.listener.IModFavoriteList
import com.ss.android.ugc.effectmanager.effect.repository.IFavoriteRepository
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewFavoriteTask
import com.ss.android.ugc.effectmanager.effect.task.task.newtask.NewFetchFavoriteListTask

class NewFavoriteRepository(private val mEffectContext: EffectContext) : WeakHandler.IHandler, IFavoriteRepository {

    private val mConfiguration: EffectConfiguration = mEffectContext.effectConfiguration

    /**
     * Created once from this instance and given to every task this repository builds.
     */
    private val mHandler: Handler = WeakHandler(this)


    /**
     * The commit uses a safe call, so with no task manager nothing is sent, yet the id is still
     * returned.
     */
    override fun fetchFavoriteList(panel: String?, listener: IFetchFavoriteList?) : String {
        val taskId = TaskUtil.generateTaskId()
        val task: NewITask = NewFetchFavoriteListTask(mEffectContext, panel, taskId, mHandler)
        mConfiguration.taskManager?.commit(task, listener)
        return taskId
    }

    /**
     * The list of ids is handed to the task as it is, so null or duplicate ids are not filtered
     * here.
     */
    override fun modFavoriteList(
        panel: String?,
        effectIds: MutableList<String>?,
        isFavorite: Boolean,
        listener: IModFavoriteList?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        val task = NewFavoriteTask(
            mEffectContext,
            panel,
            taskId,
            mHandler,
            effectIds,
            isFavorite
        )
        mConfiguration.taskManager.commit(task, listener)
        return taskId
    }

    override fun modFavoriteList(
        panel: String?,
        effectId: String?,
        isFavorite: Boolean,
        listener: IModFavoriteList?
    ): String {
        val taskId = TaskUtil.generateTaskId()
        val task: NewFavoriteTask = NewFavoriteTask(
            mEffectContext,
            panel,
            taskId,
            mHandler,
            effectId,
            isFavorite
        )
        mConfiguration.taskManager.commit(task, listener)
        return taskId
    }

    /**
     * The body is empty, so messages that reach this handler cause no change in this repository.
     */
    override fun handleMsg(msg: Message) {

    }

    companion object {
        private const val TAG = "NewFavoriteRepository"
    }
}

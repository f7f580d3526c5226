/*
 * Downloads a list of effects one at a time on the calling worker thread, by turning that thread
 * into a Looper thread and posting each download to a handler bound to it. execute prepares the
 * looper, posts the first effect and blocks in Looper.loop. Each finished download or cache hit
 * adds the effect to downloadedList and posts the next polled one, so effects are handled in queue
 * order. When the queue runs dry, the whole list goes to the listener through runInHandler and the
 * looper quits; a failure reports one error and quits, dropping the rest. After the loop ends, the
 * thread's thread-local map is cleared before onFinally runs.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.WeakHandler
import com.ss.android.ugc.effectmanager.common.cachemanager.ICache
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.TaskUtil
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.DownloadEffectExtra
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.io.File
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.Queue

class NewDownloadEffectListTask (
    private val mEffectContext: EffectContext,
    effectList: List<Effect>,
    taskFlag: String,
    handler: Handler?,
    private val mExtra: DownloadEffectExtra?,
    private val downloadLifeCycleListener: DownloadLifeCycleListener? = null
) : NewNormalTask<List<Effect>>(handler, taskFlag), WeakHandler.IHandler {

    private val mCache: ICache = mEffectContext.effectConfiguration.cache
    private val mConfiguration: EffectConfiguration = mEffectContext.effectConfiguration

    /**
     * Collects effects in completion order, both freshly downloaded and already cached, and is
     * handed to onSuccess as is.
     */
    val downloadedList = mutableListOf<Effect>()
    /**
     * Copy of the input list consumed by poll; an effect leaves the queue just before it is posted
     * for download.
     */
    val effectList: Queue<Effect> = ArrayDeque(effectList)

    //监听子线程的handler
    private var mChildrenTaskHandler: Handler? = null

    override fun handleMsg(msg: Message) {

    }

    override fun onCancel() {

    }

    override fun execute() {
        downloadLifeCycleListener?.onStart()
        // Looper.prepare throws if this thread already has a looper; the clearThreadLocals calls
        // below remove it again on the way out.
        Looper.prepare()
        val looper = Looper.myLooper()//获取当前线程looper（子线程）
        try {
            try {
                mChildrenTaskHandler = WeakHandler(looper, this)//把当前子线程的looper传给handler，所以handler的handleMessage是在子线程执行的
                // With an empty input list nothing is posted, loop is never entered and no
                // listener callback fires, though onFinally still runs.
                effectList.poll()?.let {
                    enqueueEffect(it) //将effect添加到消息队列中
                    // Blocks here until one of the quit calls in downloadEffect, so execute
                    // returns only after the whole chain finishes or fails.
                    Looper.loop()//使用looper时必须执行loop函数(阻塞式执行任务)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                runInHandler {
                    if (baseListener is IFetchEffectListListener) {
                        (baseListener as IFetchEffectListListener).onFail(ExceptionResult(e as? Exception ?: Exception(e)))
                    }
                }
            }
            looper?.quit()//必须退出loop，不然会一直阻塞
        }catch (e: Throwable){
            looper?.quit()
            clearThreadLocals(Thread.currentThread())
            throw e
        }
        clearThreadLocals(Thread.currentThread())
        downloadLifeCycleListener?.onFinally()
    }

    internal fun enqueueEffect(effect: Effect) {
        mChildrenTaskHandler?.post {
            downloadEffect(effect)
        }
    }

    private fun downloadEffect(effect: Effect) {
        // If either path is missing, both are replaced: for id "abc" they become effectDir/abc.zip
        // and effectDir/abc.
        if (TextUtils.isEmpty(effect.zipPath) || TextUtils.isEmpty(effect.unzipPath)) {
            effect.zipPath = (mConfiguration.effectDir.toString() + File.separator + effect.id
                    + ".zip")

            effect.unzipPath = mConfiguration.effectDir.toString() + File.separator + effect.id
        }
        val id = effect.id
        //！！！必须不为空，否则直接boom
        if (!mCache.has(id)) {
            try {
                NewDownloadEffectTask(effect, mEffectContext, TaskUtil.generateTaskId(), mChildrenTaskHandler, mExtra).execute(
                    object : IFetchEffectListener {
                        override fun onSuccess(response: Effect?) {
                            response?.let { downloadedList.add(it) }
                            // Chains the next effect by posting it rather than calling
                            // downloadEffect directly, so each download starts from a fresh
                            // message and the stack does not grow with the list length.
                            if (effectList.isNotEmpty()) effectList.poll()?.let { enqueueEffect(it) }
                            else {
                                runInHandler {
                                    if (baseListener is IFetchEffectListListener) {
                                        baseListener?.onSuccess(downloadedList)
                                    }
                                }
                                Looper.myLooper()?.quit()
                            }
                        }

                        override fun onStart(effect: Effect?) {
                        }

                        // A single failure ends the whole batch: effects already in downloadedList
                        // are not reported to the listener.
                        override fun onFail(failedResult: Effect?, e: ExceptionResult) {
                            runInHandler {
                                if(baseListener is IFetchEffectListListener) {
                                    (baseListener as IFetchEffectListListener).onFail(e)
                                }
                            }
                            Looper.myLooper()?.quit()
                        }
                    }
                )
            } catch (e: RuntimeException) {
                throw e
            }
        } else {
            downloadedList.add(effect)
            // Same continuation as onSuccess above, but onSuccess is called without the
            // IFetchEffectListListener check.
            if (effectList.isNotEmpty()) effectList.poll()?.let { enqueueEffect(it) }
            else {
                runInHandler {
                    baseListener?.onSuccess(downloadedList)
                }
                Looper.myLooper()?.quit()
            }
        }
    }

    /**
     * Sets Thread's private thread-local map to null by reflection; the field is threadLocals from
     * API 24 (N) and localValues before. This also drops the Looper stored by Looper.prepare.
     * Reflection failures are only printed.
     */
    private fun clearThreadLocals(thread: Thread) {
        try {
            var threadLocalsField: Field? = null
            val threadClass: Class<*> = Thread::class.java

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                threadLocalsField = threadClass.getDeclaredField("threadLocals")
            } else {
                threadLocalsField = threadClass.getDeclaredField("localValues")
            }
            threadLocalsField?.isAccessible = true
            threadLocalsField?.set(thread, null)

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both callbacks run on the worker thread executing the task: onStart before looper setup, and
     * onFinally only after normal completion.
     */
    interface DownloadLifeCycleListener {
        @WorkerThread
        fun onStart()
        @WorkerThread
        fun onFinally()
    }
}

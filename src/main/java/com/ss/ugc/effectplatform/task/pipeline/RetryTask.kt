/*
 * Sends a network request through a chain of pipe steps and retries the whole chain on any
 * exception, up to retryCount attempts. Results and errors go to the callback stored in
 * context.cache under taskFlag, which is removed after one delivery. Subclasses may swap the last
 * step through createIdentityStep or override onSuccess and onError.
 */
package com.ss.ugc.effectplatform.task.pipeline

import common.foundation.task.Pipe
import com.ss.ugc.effectplatform.EffectContext
import com.ss.ugc.effectplatform.bridge.network.DeviceFeatureChecker
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.task.BaseTask
import kotlin.reflect.KClass

/**
 * 失败重试task
 */
open class RetryTask<T : Any>(
    val context: EffectContext,
    private val retryCount: Int,
    private val request: NetworkRequest,
    private val responseModel: KClass<T>,
    val taskFlag: String
) : BaseTask(taskFlag, context.cache) {
    @Suppress("UNCHECKED_CAST")
    override fun execute() {
        // With retryCount 3, failures on attempts 0 and 1 are dropped and the failure on attempt 2
        // is reported. The loop always returns when retryCount is positive, so the error after it
        // runs only for zero or negative counts.
        for (i in 0 until retryCount) {
            try {
                // A cancel between attempts ends the task with no callback at all.
                if (isCanceled()) return
                // The nesting sets the order: ZipDownloadStep, then MediaSource, then
                // TriggerHandler, then StatusChecker, then the identity step. Each step takes the
                // previous step's output, and the request is the first input.
                val response = ComposePipe4(
                    ComposePipe3(
                        ComposePipe2(
                            ComposePipe1(
                                ZipDownloadStep(context.dataProvider.get() as DeviceFeatureChecker) as Pipe<Any?, Any?>,
                                MediaSource() as Pipe<Any?, Any?>
                            ),
                            //3.解析json,生成bean对象
                            TriggerHandler(context.jsonHelper, responseModel) as Pipe<Any?, Any?>
                        ),
                        //4.检查接口返回数据状态
                        StatusChecker<T>() as Pipe<Any?, Any?>
                    ),
                    createIdentityStep() as Pipe<Any?, Any?>
                ).process(request) as T
                onSuccess(response)
                return
            } catch (e: Exception) {
                if (i == retryCount - 1) {
                    onError(ExceptionResult(e))
                    return
                }
            }
        }

        onError(ExceptionResult(10005))
    }

    /**
     * Delivers to the callback once and removes it, so a later lookup under the same taskFlag
     * finds nothing.
     */
    protected open fun onSuccess(result: T) = runAsync {
        context.cache.getCallback(taskFlag)?.onSuccess(result)
        context.cache.removeCallback(taskFlag)
    }

    protected open fun onError(exceptionResult: ExceptionResult) = runAsync {
        context.cache.getCallback(taskFlag)?.onError(null, exceptionResult)
        context.cache.removeCallback(taskFlag)
    }

    /**
     * Runs first, then feeds its output to second; the four ComposePipe classes are identical.
     */
    class ComposePipe1(
        private val first: Pipe<Any?, Any?>,
        private val second: Pipe<Any?, Any?>
    ) : Pipe<Any?, Any?> {
        override fun process(input: Any?): Any? {
            val result1 = first.process(input)
            return second.process(result1)
        }
    }

    class ComposePipe2(
        private val first: Pipe<Any?, Any?>,
        private val second: Pipe<Any?, Any?>
    ) : Pipe<Any?, Any?> {
        override fun process(input: Any?): Any? {
            val result1 = first.process(input)
            return second.process(result1)
        }
    }

    class ComposePipe3(
        private val first: Pipe<Any?, Any?>,
        private val second: Pipe<Any?, Any?>
    ) : Pipe<Any?, Any?> {
        override fun process(input: Any?): Any? {
            val result1 = first.process(input)
            return second.process(result1)
        }
    }

    class ComposePipe4(
        private val first: Pipe<Any?, Any?>,
        private val second: Pipe<Any?, Any?>
    ) : Pipe<Any?, Any?> {
        override fun process(input: Any?): Any? {
            val result1 = first.process(input)
            return second.process(result1)
        }
    }

    // 管道最后一步，子类可重写，默认原样返回
    @Suppress("UNCHECKED_CAST")
    protected open fun createIdentityStep(): Pipe<T, T> {
        return IdentityStep() as Pipe<T, T>
    }

    /**
     * Default last step, which returns its input unchanged.
     */
    class IdentityStep : Pipe<Any?, Any?> {
        override fun process(input: Any?): Any? {
            return input
        }
    }
}

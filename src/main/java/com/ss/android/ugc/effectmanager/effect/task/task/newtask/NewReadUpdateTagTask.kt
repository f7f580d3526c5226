/*
 * Loads a string map stored in the configuration's cache under the key "updatetime" and delivers
 * it to the listener on the handler. execute asks the cache for a stream and converts its JSON
 * into a HashMap. Every failure goes through the private onFail, which calls onFailed only on an
 * IReadUpdateTagListener. A missing stream gives code 10009. A null conversion result gives an
 * IllegalStateException. A thrown exception is wrapped as it is.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import com.ss.android.ugc.effectmanager.common.cachemanager.ICache
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.CloseUtil
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IReadUpdateTagListener
import java.io.InputStream

class NewReadUpdateTagTask constructor(
    handler: Handler?,
    mEffectContext: EffectContext,
    taskId: String
) :
    NewNormalTask<HashMap<String, String>>(handler, taskId) {
    private val mCache: ICache?
    private val mJsonConverter: IJsonConverter?

    @Suppress("UNCHECKED_CAST")
    override fun execute() {
        // A null cache also yields a null stream here, so it ends in the same 10009 failure.
        val stream: InputStream? = mCache?.queryToStream("updatetime")
        if (stream == null) {
            onFail(ExceptionResult(10009))
        } else {
            try {
                val map = mJsonConverter?.convertJsonToObj(stream, HashMap::class.java)
                if (map != null) {
                    runInHandler {
                        if (baseListener != null) {
                            // The cast is unchecked because of erasure, so key and value types are
                            // not verified at this point.
                            baseListener!!.onSuccess(map as HashMap<String, String>)
                        }
                    }
                } else {
                    onFail(ExceptionResult(IllegalStateException("local file destroy")))
                }
            } catch (e: Exception) {
                onFail(ExceptionResult(e))
            } finally {
                // The stream is closed on every path that obtained it, including after a
                // conversion exception.
                CloseUtil.close(stream)
            }
        }
    }

    private fun onFail(e: ExceptionResult) {
        runInHandler {
            if (baseListener is IReadUpdateTagListener) {
                (baseListener as IReadUpdateTagListener).onFailed(e)
            }
        }
    }

    override fun onCancel() {}

    /**
     * Runs after the property declarations above and fills both fields from the context's
     * configuration, so they are set before execute can run.
     */
    init {
        mCache = mEffectContext.effectConfiguration.cache
        mJsonConverter = mEffectContext.effectConfiguration.jsonConverter
    }
}

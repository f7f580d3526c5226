/*
 * Uploads local log files for a time window in the background. uploadLog first checks that a log
 * directory exists. On an IO coroutine it then flushes the logger and passes the directory, window
 * and "feedback" tag to b_2.a. It also passes a listener that flushes again and a
 * LogUploadCallback that feeds UploadRecordStore.
 */
package com.draletro.beauty.logupload

import com.bytedance.apm.a.e
import com.bytedance.apm.b_2
import com.bytedance.apm.internal.ApmDelegate
import com.lm.components.log.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LogUploader: CoroutineScope {

    companion object {
        /**
         * Runs once, when the class is first loaded, so it comes before every upload made through
         * any instance.
         */
        init {
            ApmDelegate.rB().onRefresh(JSONObject(), false)
        }
    }

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    fun getLogDir(): String? {
        return Logger.getLogDir()
    }

    fun flush() {
        Logger.flush()
        Logger.flushSync()
    }

    // times are in seconds; by default the last three days are uploaded
    fun uploadLog(uploadId: String = UuidUtils.generateId(),
                  endTime: Long = System.currentTimeMillis() / 1000,
                  startTime: Long = endTime - 259200) {

        if (getLogDir() != null) {
            launch {
                flush()
                b_2.a(getLogDir(), startTime, endTime, "feedback", object :
                    e {
                    override fun od() {
                        flush()
                    }
                }, LogUploadCallback(uploadId, startTime, endTime)
                )
            }
        } else {
            Logger.e("ALogUpload", "log dir = null")
        }

    }
}

/*
 * Starts a log hand-off for a window in epoch seconds and ties its result to the retry
 * bookkeeping. uploadRecentLogs picks a fresh id and the last three days. uploadLog flushes the
 * logger, then passes the window, FlushListener and an UploadCallback for that id to b_2.a.
 */
package com.draletro.beauty.webjs.upload

import com.bytedance.apm.b_2
import com.bytedance.apm.internal.ApmDelegate
import com.lemon.faceu.common.constants.Constants
import com.lm.components.log.Logger
import org.json.JSONObject

class LogUploader {

    companion object {
        init {
            val apmDelegate = ApmDelegate.rB()
            apmDelegate.onRefresh(JSONObject(), false)
        }
    }

    /**
     * 上传最近3天的日志
     */
    fun uploadRecentLogs() {
        val id = IdGenerator.generateUploadId()
        // Arguments are end then start, e.g. now 1,000,000 gives start 740,800.
        uploadLog(id, System.currentTimeMillis() / 1000, System.currentTimeMillis() / 1000 - (3 * 24 * 60 * 60))
    }

    fun uploadLog(uploadId: String, endSec: Long, startSec: Long) {
        Logger.d("ALogUpload", "upload alog ")
        if (Constants.logDir != null) {
            Logger.flush()
            Logger.syncFlush()
            b_2.a(Constants.logDir, startSec, endSec, "feedback", FlushListener, UploadCallback(uploadId, startSec, endSec))
        } else {
            // No callback is created here, so this attempt is never recorded as failed.
            Logger.e("ALogUpload", "log dir = null")
        }
    }
}

/*
 * Carries an upload's id and time window so its result can update the pending-retry list in
 * UploadCallbackHandler.
 */
package com.draletro.beauty.webjs.upload

import com.bytedance.apm.a.d_2
import com.lm.components.log.Logger
import org.json.JSONObject

class UploadCallback(
        private val id: String,
        private val startTime: Long,
        private val endTime: Long) : d_2 {

    companion object {}

    /**
     * Failure adds an entry only if this id is absent, so retries keep their count.
     */
    override fun a(isSuccess: Boolean, response: JSONObject?) {
        if (isSuccess) {
            Logger.i("ALogUploadCallback", "log upload success!")
            UploadCallbackHandler.onUploadSuccess(id)
        } else {
            UploadCallbackHandler.onUploadFailed(id, startTime, endTime)
            Logger.i("ALogUploadCallback", "log upload failed!")
        }
    }
}

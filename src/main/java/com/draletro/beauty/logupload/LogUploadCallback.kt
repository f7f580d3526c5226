/*
 * Routes the outcome of one log upload to UploadRecordStore: success drops the pending record for
 * the id, and failure stores the id with its time window for a later retry.
 */
package com.draletro.beauty.logupload

import com.bytedance.apm.a.d_2
import com.lm.components.log.Logger
import org.json.JSONObject

class LogUploadCallback(
    private val id: String,
    private val startTime: Long,
    private val endTime: Long
) : d_2 {

    override fun a(success: Boolean, json: JSONObject?) {
        if (success) {
            Logger.i("ALogUploadCallback", "log upload success!")
            UploadRecordStore.instance.onUploadSuccess(id)
        } else {
            UploadRecordStore.instance.onUploadFailed(id, startTime, endTime)
            Logger.i("ALogUploadCallback", "log upload failed!")
        }
    }
}

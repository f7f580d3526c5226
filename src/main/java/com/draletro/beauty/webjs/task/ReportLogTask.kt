/*
 * Sends user feedback and uploads logs when a bridge request carries non-blank content.
 * loadShareData reads content, contact and image_uri. execute posts the feedback through
 * FeedbackReporter and then starts LogUploader. Nothing is ever sent back through the callback.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import com.draletro.beauty.logupload.FeedbackReporter
import com.draletro.beauty.logupload.LogUploader
import com.lemon.faceu.common.utils.PatchHelper
import com.lm.components.log.Logger
import org.json.JSONException
import org.json.JSONObject

class ReportLogTask(private val activity: Activity?, private val callBack: ShareTask.Callback) : ShareTask(activity, callBack) {
    private var mContent: String? = null
    private var contact: String? = null
    private var imageUri: String? = null

    override fun loadShareData(data: String) {
        Logger.i(TAG, "parseParams: data=$data")
        try {
            val jsonObject = JSONObject(data)
            mContent = jsonObject.optString("content", "")
            contact = jsonObject.optString("contact", "")
            imageUri = jsonObject.optString("image_uri", "")
        } catch (e: JSONException) {
            Logger.w(TAG, "parseParams: ", e)
        }
    }

    override fun cancelTask() {
    }

    override fun getType(): Int {
        return 3
    }

    override fun isDuplicate(mTask: ShareTask): Boolean {
        return false
    }

    override fun execute() {
        // Blank content, or content left null by a parse error, skips both the feedback and the
        // log upload.
        if (!mContent.isNullOrBlank()) {
            FeedbackReporter().postFeedback(mContent ?: "",
                    "",
                    "$contact ${if (PatchHelper.isApplyPatch()) PatchHelper.getPatchVersion().toString() else ""}",
                    imageUri)

            LogUploader().uploadLog()
        }
    }

    companion object {
        private val TAG = "FeedBackUploadLog"
    }
}

/*
 * Downloads an APK from a bridge-supplied URL and opens it for installation, reporting a resCode
 * through the callback. execute builds a cache path from the MD5 of the URL. A file already at
 * that path is installed at once. Otherwise the storage write permission is checked or requested
 * before downloadApk starts. Codes: 1 when an install is started, 0 for a failed or invalid
 * download, -1 when permission is refused.
 */
package com.draletro.beauty.webjs.task

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.download2.DownloadListener2
import com.lemon.faceu.common.download2.DownloadManager2
import com.lemon.faceu.common.utils.ErrorLogger
import com.lemon.faceu.common.utils.util.PermissionCallback
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.draletro.beauty.webjs.Md5Utils
import com.draletro.beauty.webjs.context.BridgeResult
import com.lm.components.log.Logger
import com.lm.components.utils.FileCheck
import java.io.File
import org.json.JSONObject

class DownloadAppTask(activity: Activity?,
                      callback: ShareTask.Callback,
                      private val callContext: BridgeResult?) : ShareTask(activity, callback) {
    /**
     * This is set only by loadShareData, and execute reads it, so loadShareData must run first.
     */
    private lateinit var downloadUrl: String
    @JvmField
    var mStorePath: String = ""

    /**
     * The response name is downloadApp with a callback id, app.downloadApp without one, and empty
     * for a null context.
     */
    private fun getApiName(ctx: BridgeResult?): String {
        return ctx?.run {
            if (hasCallbackId()) {
                "downloadApp"
            } else {
                "app.downloadApp"
            }
        } ?: ""
    }

    override fun loadShareData(params: String?) {
        try {
            downloadUrl = JSONObject(params).optString("downloadUrl")
        } catch (e: Exception) {
            Logger.e(TAG, "parseParams error $e")
        }
    }

    override fun cancelTask() {

    }

    override fun getType(): Int {
        return 10
    }

    override fun isDuplicate(task: ShareTask?): Boolean {
        return false
    }

    override fun execute() {
        if (!TextUtils.isEmpty(downloadUrl)) {
            // Hashing the URL gives each URL one fixed file name. A repeat request for the same
            // URL therefore finds the earlier file and skips the download.
            val filePath = "${Constants.volatileCacheDir}${File.separator}${Md5Utils.md5(downloadUrl)}.apk"
            mStorePath = filePath
            // An apk downloaded earlier is installed directly
            if (FileCheck.exists(File(filePath))) {
                // The result 1 is reported before installing, so the caller hears success even if
                // starting the installer then throws.
                reportResult(1)
                installApk(mActivity, filePath)
            } else {
                val context = FuCore.getCore().context
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (PermissionHelper.hasPermissions(context, permissions)) {
                    downloadApk(filePath)
                } else {
                    // The callback reports -1 on refusal or never-ask-again. It starts the
                    // download only once permission is granted.
                    PermissionHelper.requestPermissions(mActivity, permissions, object : PermissionCallback {
                        override fun onPermissionResult(granted: Boolean) {
                            if (granted) {
                                downloadApk(filePath)
                            } else {
                                reportResult(-1)
                            }
                        }

                        override fun onNeverAskAgain() {
                            Logger.i(TAG, "get permission error...............")
                            reportResult(-1)
                        }
                    })
                }
            }
        } else {
            Logger.w(TAG, "execute fail, empty download url found!")
        }
    }

    fun downloadApk(filePath:String) {
        DownloadManager2.getInstance().download(downloadUrl, filePath, object : DownloadListener2 {

            override fun onProgress(progress: Float) {
            }

            override fun onDownloadSuccess(url: String, path: String) {
                // A file that fails the APK check is reported as 0 and then removed, so a later
                // request downloads it again instead of installing it.
                if (!ApkChecker.isValidApk(filePath)) {
                    reportResult(0)
                    FileCheck.delete(mStorePath)
                } else {
                    reportResult(1)
                    installApk(mActivity, filePath)
                }
            }

            override fun onDownloadFailed(url: String) {
                FileCheck.delete(mStorePath)
                reportResult(0)
            }
        })
    }

    /**
     * Views the file through ACTION_VIEW. From Android N the URI comes from FileProvider; on
     * earlier versions a file URI is used. The read grant flag lets the receiving app open the
     * file. Exceptions are only logged and never reach the caller.
     */
    fun installApk(context: Context, url: String) {

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val appContext = FuCore.getCore().context
                val locationUri = FileProvider.getUriForFile(appContext, "com.lorsavia.liteinternational.provider", File(url))
                intent.setDataAndType(locationUri, "")
            } else {
                intent.setDataAndType(Uri.fromFile(File(url)), "")
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

    }

    fun reportResult(resultCode:Int) {
        val retData = JSONObject()
        retData.put("resCode", resultCode)
        callback.respond(getApiName(callContext), retData, callContext)
    }

    companion object {
        private val TAG = "DownloadAppTask"
    }
}

/*
 * Keeps the smooth-effect resource id, md5, unzipped file path and remark name in memory and in
 * GlobalStorage under ab_test_smooth keys; init reloads all four when the object is first used.
 * requestSmoothAb starts a download only when no path is stored or the incoming md5 differs. On
 * success, the update methods write each new value to both memory and storage. getAdjustStatus
 * works out once per account whether the default smooth strength differs from 200, and keeps that
 * answer in AccountStorage.
 */
package com.lemon.dataprovider.reqeuest

import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.download.DownloadCallback
import com.lemon.dataprovider.download.EffectRequest
import com.lemon.dataprovider.download.ResourceDownloadManager
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lemon.faceu.common.utils.storage.AccountStorage
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils

object SmoothABManager {

    var isApplySmoothAB: Boolean = false

    /**
     * With nothing saved this reads "-1", so a non-null incoming md5 other than "-1" counts as
     * changed.
     */
    private var md5: String = ""
    private var unzipUrl: String = ""
    var remarkName: String = ""
        private set
    /**
     * Stays -1 until storage or a successful download supplies an id.
     */
    private var SmoothResourceID: Long = -1

    private var isGetDefaultValue = false

    /**
     * Filled from is_adjust_smooth_value by getAdjustStatus; this code only stores 0 or 1 there.
     */
    private var isAdjustSmoothValue = 0

    init {
        SmoothResourceID = GlobalStorage.getLong("ab_test_smooth_resource_id", SmoothResourceID)
        md5 = GlobalStorage.getString("ab_test_smooth_md5", "-1") ?: "-1"
        unzipUrl = GlobalStorage.getString("ab_test_smooth_unzip_url", "") ?: ""
        remarkName = GlobalStorage.getString("ab_test_smooth_remarkName", "") ?: ""
    }

    /**
     * Returns the unzip path saved by the last successful download, or the stored path loaded by
     * init.
     */
    fun getFilePath() = unzipUrl

    // 仅首次计算并保存是否需要调整默认值，之后读取已保存的结果
    private fun getAdjustStatus() {
        // The flag is written before resolving the strength, so an exception in resolveStrength is
        // not retried, and the adjust value then reads as 0.
        if (AccountStorage.getInt("is_first_get_adjust", 0) == 0) {
            AccountStorage.setInt("is_first_get_adjust", 1)
            val smoothDefaultValue = FilterStrengthDictionary.getInstance()
                .resolveStrength("", 3)
            // A default of 200 stores 0 (no adjustment); any other value, e.g. 150, stores 1.
            if (smoothDefaultValue == 200) {
                AccountStorage.setInt("is_adjust_smooth_value", 0)
            } else {
                AccountStorage.setInt("is_adjust_smooth_value", 1)
            }
        }

        // This read runs on every call, so the field is refreshed from storage even after the
        // first computation.
        isAdjustSmoothValue = AccountStorage.getInt("is_adjust_smooth_value", 0)

    }

    fun getResourceID() = SmoothResourceID

    fun getSmoothDefaultValue(): Int {
        return 50
    }

    private var defaultValue = 50

    val isNeedRequestSmoothAb: Boolean
        get() = false

    fun requestSmoothAb(info: EffectInfo2) {
        val newMd5 = info.md5
        // Example: with a stored path and md5 "abc", an incoming "abc" skips the download. An
        // incoming "def", or a blank stored path, starts one.
        if (unzipUrl.isBlank()
            || (newMd5 != null && newMd5 != md5)
        ) {
            // Nothing here changes before onSuccess, so a failed download keeps the previous md5,
            // id, path and remark name.
            ResourceDownloadManager.download(
                EffectRequest(
                    MiscUtils.parseLongOrZero(info.downloadUrl),
                    info.zipPath, info.md5, "main", "auto",
                    object : DownloadCallback {
                        override fun onSuccess(resourceId: Long, filePath: String?) {
                            // A blank unzipUrl can start the download with a null md5; the
                            // stored md5 is only replaced by a non-null one.
                            newMd5?.let { updateSmoothMd5(it) }
                            updateSmoothResourceID(resourceId)
                            // A null filePath stores an empty path, which makes the next
                            // requestSmoothAb download again.
                            updateFilePath(filePath ?: "")
                            updateRemarkName(info.remarkName)
                        }

                        // Failure is only logged; no state is reset.
                        override fun onFail(errMsg: String, failReason: String) {
                            Logger.e(
                                "SmoothABManager", "requestSmoothAb" +
                                        ", onFail, $errMsg"
                            )
                        }

                    }), true
            )
        }
    }

    /**
     * Like the other update methods, this keeps the field and its GlobalStorage key in step, so
     * init restores the value on the next start.
     */
    fun updateFilePath(path: String) {
        unzipUrl = path
        GlobalStorage.setString("ab_test_smooth_unzip_url", path)
    }


    fun updateRemarkName(name: String) {
        remarkName = name
        GlobalStorage.setString("ab_test_smooth_remarkName", name)
    }

    fun updateSmoothMd5(newMd5: String) {
        md5 = newMd5
        GlobalStorage.setString("ab_test_smooth_md5", newMd5)
    }

    fun updateSmoothResourceID(newID: Long) {
        SmoothResourceID = newID
        GlobalStorage.setLong("ab_test_smooth_resource_id", newID)
    }


}

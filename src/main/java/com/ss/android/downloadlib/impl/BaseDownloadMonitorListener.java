/*
 * Turns download monitor callbacks into ad events and notifications. Scene -1 with an exception is
 * handled as a failure. For an ad download it sends a failed event with a length-limited message
 * and, when the error signals no free space, may schedule storage cleanup; then it notifies the
 * failure. Scene -3 is handled as a finish: unless the info can show a notification, it refreshes
 * the ad's model info, sends a finish event and notifies completion. The protected key constants
 * are not read here and are left for subclasses.
 */
package com.ss.android.downloadlib.impl;

import android.text.TextUtils;

import com.ss.android.downloadlib.download.DownloadInsideUtils;
import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.download.optimize.DownloadOptimizationManager;
import com.ss.android.downloadlib.impl.ad.AdDownloadCompletedEventHandlerImpl;
import com.ss.android.downloadlib.util.ToolUtils;
import com.ss.android.socialbase.appdownloader.depend.IAppDownloadMonitorListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

public abstract class BaseDownloadMonitorListener implements IAppDownloadMonitorListener {

    protected static final String KEY_EXT_DOWNLOAD_ID = "download_id";
    protected static final String KEY_EXT_AD_ID = "ad_id";
    protected static final String KEY_EXT_LOG_EXTRA = "log_extra";
    protected static final String KEY_EXT_DOWNLOAD_URL = "download_url";
    protected static final String KEY_EXT_CUR_BACKUP_URL = "cur_backup_url";
    protected static final String KEY_EXT_MESSAGE = "message";
    protected static final String KEY_EXT_STATUS = "status_value";
    protected static final String KEY_EXT_CUR_BYTES = "cur_bytes";
    protected static final String KEY_EXT_TOTAL_BYTES = "total_bytes";
    protected static final String KEY_EXT_RETRY_COUNT = "retry_count";
    protected static final String KEY_EXT_CHUNK_COUNT = "chunk_count";
    protected static final String KEY_EXT_NETWORK_QUALITY = "network_quality";
    protected static final String KEY_EXT_TEMP_PATH = "temp_path";
    protected static final String KEY_EXT_DOWNLOAD_TIME = "download_time";
    protected static final String KEY_EXT_APP_NAME = "app_name";

    @Override
    public void onAppDownloadMonitorSend(DownloadInfo info, BaseException baseException, int scene) {
        if (info == null) {
            return;
        }
        try {
            // Any other scene, or -1 without an exception, does nothing. Malformed extra JSON
            // throws into the catch below, which also skips the notify call that follows.
            if (scene == -1 && baseException != null) {
                String extra = info.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    // The ad id is read from the "extra" key of the info's extra JSON; only
                    // positive ids lead to ad events.
                    long adId = ToolUtils.optLong(new JSONObject(extra), "extra");
                    if (adId > 0) {
                        // The length comes from settings and is 0 when the key is unset.
                        int msgLength = GlobalInfo.getDownloadSettings().optInt("exception_msg_length", 0);
                        String message = ToolUtils.getFixLengthString(baseException.getMessage(), msgLength);
                        AdDownloadCompletedEventHandlerImpl.getInstance().trySendDownloadFailedEvent(adId, baseException.getErrorCode(), message, info.getDownloadTime());
                        if (ToolUtils.isNoEnoughFreeSpaceStatus(baseException)) {   //若失败错误码为空间不足状态，则尝试进行清理
                            tryClearStorageSpace(info);
                        }
                    }
                }
                // Reached for every failure with an exception, ad download or not, unless JSON
                // parsing threw first.
                DownloadInsideUtils.notifyDownloadFailed(info, baseException, "");
            } else if (scene == -3) {
                // When the info can show a notification, this path sends no events and no
                // completion notice.
                if (info.canShowNotification()) {
                    return;
                }
                String extra = info.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    long adId = ToolUtils.optLong(new JSONObject(extra), "extra");
                    if (adId > 0) {
                        AdDownloadCompletedEventHandlerImpl.getInstance().updateDownloadModelInfo(info, adId);
                        AdDownloadCompletedEventHandlerImpl.getInstance().trySendDownloadFinishEvent(adId);
                    }
                }
                DownloadInsideUtils.notifyDownloadFinished(info, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试清理空间
     */
    private void tryClearStorageSpace(DownloadInfo info) {
        // Cleanup stays off unless the settings switch is nonzero; the manager then applies its
        // own interval throttle.
        if (GlobalInfo.getDownloadSettings().optInt("exec_clear_space_switch", 0) == 0) {
            return;
        }
        DownloadOptimizationManager.getInstance().execStorageSpaceTask(info);

    }
}

/*
 * Implements IDownloadProxy by forwarding each call to one of three components fetched once from
 * DownloadComponentManager at construction. The download engine handles control actions, the cache
 * holds stored DownloadInfo and chunk data, and the service handler manages foreground
 * notifications. Id lookups and the HTTP-service check go straight to DownloadComponentManager's
 * static methods. Every component call is null-guarded, and the fields are final. So a component
 * that was null when the proxy was built turns the matching calls into no-ops returning 0, false
 * or null for this proxy's whole life.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.IDownloadCache;
import com.ss.android.socialbase.downloader.downloader.IDownloadProxy;
import com.ss.android.socialbase.downloader.downloader.IDownloadServiceHandler;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.util.List;

/**
 *
 * 		下载代理实现类
 */
public class DefaultDownloadProxy implements IDownloadProxy {
    private final AbsDownloadEngine downloadEngine;

    private final IDownloadCache downloadCache;

    private final IDownloadServiceHandler downloadServiceHandler;

    public DefaultDownloadProxy() {
        downloadEngine = DownloadComponentManager.getDownloadEngine();
        downloadCache = DownloadComponentManager.getDownloadCache();
        downloadServiceHandler = DownloadComponentManager.getDownloadServiceHandler();
    }

    @Override
    public void pause(int downloadid) {
        if (downloadEngine != null) {
            downloadEngine.pause(downloadid);
        }
    }

    @Override
    public void cancel(int downloadid) {
        if (downloadEngine != null) {
            downloadEngine.cancel(downloadid);
        }
    }

    @Override
    public boolean canResume(int downloadid) {
        // A download counts as resumable only while the engine still holds it in its task pool;
        // stored cache state is not consulted.
        if (downloadEngine != null) {
            return downloadEngine.isInDownloadTaskPool(downloadid);
        }
        return false;
    }

    @Override
    public void resume(int downloadid) {
        if (downloadEngine != null) {
            downloadEngine.resume(downloadid);
        }
    }

    @Override
    public void restart(int downloadid) {
        if (downloadEngine != null) {
            downloadEngine.restart(downloadid);
        }
    }



    /**
     * 		关闭下载引擎，停止所有下载
     */
    @Override
    public void pauseAll() {
        // Takes no id and acts on the whole engine through shutDown, rather than pausing each
        // download.
        if (downloadEngine != null) {
            downloadEngine.shutDown();
        }
    }

    /**
     * Returns null, not an empty list, when the cache is missing; the other mime-type queries
     * behave the same way.
     */
    @Override
    public List<DownloadInfo> getFailedDownloadInfosWithMimeType(String mimeType) {
        if (downloadCache != null) {
            return downloadCache.getFailedDownloadInfosWithMimeType(mimeType);
        }
        return null;
    }
    @Override
    public void restartAllFailedDownloadTasks(List<String> failUrls) {
        if (downloadEngine != null) {
            downloadEngine.restartAllFailedDownloadTasks(failUrls);
        }
    }

    /**
     * @param downloadId
     * @return 已下载的字节数；多个分片时叠加各分片的偏移
     */
    @Override
    public long getCurBytes(int downloadId) {
        // A missing cache or an unknown id gives 0, the same value as no progress.
        if (downloadCache == null) {
            return 0;
        }
        DownloadInfo info = downloadCache.getDownloadInfo(downloadId);
        if (info == null) {
            return 0;
        }
        final int chunkCount = info.getChunkCount();
        // A chunk count of zero or one means the byte total is read from DownloadInfo itself.
        if (chunkCount <= 1) {
            return info.getCurBytes();
        }
        //分片数据不完整时返回0
        List<DownloadChunk> downloadChunks =
                downloadCache.getDownloadChunk(downloadId);
        if (downloadChunks == null) {
            return 0;
        }
        // For example, a chunkCount of 4 with only 3 stored chunks yields 0, not the summed offset
        // of those 3.
        if (downloadChunks.size() != chunkCount) {
            return 0;
        }
        return DownloadUtils.getTotalOffset(downloadChunks);
    }

    @Override
    public int getStatus(int downloadId) {
        // Returns 0 both when the cache is missing and when the id has no stored info.
        if (downloadCache == null) {
            return 0;
        }
        DownloadInfo info = downloadCache.getDownloadInfo(downloadId);

        if (info == null) {
            return 0;
        } else {
            return info.getStatus();
        }
    }

    @Override
    public boolean isDownloading(int downloadId) {
        if (downloadEngine != null) {
            return downloadEngine.isDownloading(downloadId);
        }
        return false;
    }

    @Override
    public DownloadInfo getDownloadInfo(int downloadId) {
        if (downloadCache != null) {
            return downloadCache.getDownloadInfo(downloadId);
        }
        return null;
    }

    @Override
    public DownloadInfo getDownloadInfo(String url, String savePath) {
        // An id of 0 from DownloadComponentManager is treated as no match, and the method returns
        // null before touching the cache.
        int id = DownloadComponentManager.getDownloadId(url, savePath);
        if (id == 0) {
            return null;
        }

        if (downloadCache != null) {
            return downloadCache.getDownloadInfo(id);
        }
        return null;
    }

    @Override
    public int getDownloadId(String url, String savePath) {
        // No component is involved, so this works even when the cache or engine is missing.
        return DownloadComponentManager.getDownloadId(url, savePath);

    }

    @Override
    public List<DownloadInfo> getSuccessedDownloadInfosWithMimeType(String mimeType) {
        if (downloadCache != null) {
            return downloadCache.getSuccessedDownloadInfosWithMimeType(mimeType);
        }
        return null;
    }

    @Override
    public void clearDownloadData(int downloadId) {
        if (downloadEngine != null) {
            downloadEngine.clearDownloadData(downloadId);
        }
    }

    @Override
    public void forceDownloadIngoreRecommandSize(int downloadId) {
        if (downloadEngine != null) {
            downloadEngine.forceDownloadIgnoreRecommendSize(downloadId);
        }
    }

    @Override
    public void removeTaskMainListener(int downloadId) {
        if (downloadEngine != null) {
            downloadEngine.removeTaskMainListener(downloadId);
        }
    }

    @Override
    public void setMainThreadListener(int downloadId, IDownloadListener downloadListener) {
        if (downloadEngine != null) {
            downloadEngine.setMainThreadListener(downloadId, downloadListener);
        }
    }

    @Override
    public boolean isDownloadSuccessAndFileNotExist(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        // The check uses the stored status, save path and file name. When it is true, data is
        // cleared through clearDownloadData, which does nothing if the engine is missing; true is
        // still returned in that case.
        boolean isAlreadySuccessAndFileNotExist =
                DownloadUtils.isDownloadSuccessAndFileNotExist(downloadInfo.getStatus(),
                        downloadInfo.getSavePath(), downloadInfo.getName());
        if (isAlreadySuccessAndFileNotExist) {
            //下载成功但文件已不存在，清除下载数据
            clearDownloadData(downloadInfo.getId());
        }
        return isAlreadySuccessAndFileNotExist;
    }

    @Override
    public void startForeground(int id, Notification notification) {
        // Foreground calls go to the service handler and are silently dropped if the handler was
        // unavailable at construction.
        if (downloadServiceHandler != null) {
            downloadServiceHandler.startForeground(id, notification);
        }
    }

    @Override
    public void stopForeground(boolean removeNotice) {
        if (downloadServiceHandler != null) {
            downloadServiceHandler.stopForeground(removeNotice);
        }
    }

    @Override
    public boolean isHttpServiceInit() {
        // Reads live state from DownloadComponentManager on each call rather than using a
        // component captured at construction.
        return DownloadComponentManager.isHttpServiceInit();
    }

    @Override
    public List<DownloadInfo> getUnCompletedDownloadInfosWithMimeType(String mimeType) {
        if (downloadCache != null) {
            return downloadCache.getUnCompletedDownloadInfosWithMimeType(mimeType);
        }
        return null;
    }
}

/*
 * Lets a handler respond to a forbidden download, given a callback object.
 */
package com.ss.android.socialbase.downloader.depend;

/**
 *  下载被禁止时的处理接口
 */
public interface IDownloadForbiddenHandler {
    boolean onForbidden(AbsDownloadForbiddenCallback callback);
}

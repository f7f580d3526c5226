/*
 * Callbacks a DownloadTask drives through a segment's lifetime: creating, starting, updating,
 * completing and cancelling segments, plus opening the BufferSink that receives a segment's
 * chunks. When an error occurs, the task can report it or ask whether the segment can resume.
 * Task-level calls handle pausing and removal. Several calls may throw BaseException, and
 * startSegment may also throw ResponseException.
 */
package com.ss.android.socialbase.downloader.buffer;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.ResponseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

interface DownloadDispatcher {
    Segment createSegment(DownloadTask task, LruCache2 file);

    void updateSegment(DownloadTask task, Segment range);

    void completeSegment(DownloadTask task, Segment range) throws BaseException;

    /**
     * The boolean result tells the caller whether resumption was accepted, given the exception
     * together with count and limit.
     */
    boolean tryResumeSegment(DownloadTask task, LruCache2 file, Segment range, BaseException set, int count, int limit);

    void reportError(DownloadTask task, LruCache2 file, Segment range, BaseException set);

    void removeTask(DownloadTask task);

    void pauseTask(DownloadTask task);

    void cancelSegment(DownloadTask task, Segment range);

    BufferSink openSink(DownloadTask task, Segment range) throws BaseException;

    void startSegment(DownloadTask task, Segment range, LruCache2 file, DownloadInfo info) throws BaseException, ResponseException;
}

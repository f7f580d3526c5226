/*
 * Streams one chunk's response body into the download's temp file, tracks the write offset,
 * reports and persists progress, and checks the final length. handleResponse runs the read and
 * write loop on the downloading thread. pause, cancel and setThrottleNetSpeed are called from
 * other threads and only set volatile flags, which the loop polls through controlDirty at the top
 * of each iteration. Each progress report goes through notifyProgress to the in-memory cache, and
 * each successful flush also sends it to the persistent store or the chunk listener. setRange and
 * resetOffsets move the chunk bounds while a response is being handled.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.os.SystemClock;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.app.ConfigManager;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.ReserveWifiException;
import com.ss.android.socialbase.downloader.exception.WifiRequiredException;
import com.ss.android.socialbase.downloader.exception.ZeroLengthException;
import com.ss.android.socialbase.downloader.impls.DownloadComponentHolder;
import com.ss.android.socialbase.downloader.impls.DownloadManagerProvider;
import com.ss.android.socialbase.downloader.impls.MemoryDownloadCache;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadFileWriter;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.monitor.DownloadStatusReporter;
import com.ss.android.socialbase.downloader.network.ChunkSource;
import com.ss.android.socialbase.downloader.network.ErrorReportingSource;
import com.ss.android.socialbase.downloader.network.WifiMonitor;
import com.ss.android.socialbase.downloader.network.throttle.FactorThrottledInputStream;
import com.ss.android.socialbase.downloader.network.throttle.ThrottledInputStream;
import com.ss.android.socialbase.downloader.proxy.ProxyProgressListener;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.speed.SpeedLimiter;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;

public class ResponseHandler {
    private static String TAG = "ResponseHandler";
    /**
     * Set once by cancel and never cleared; it suppresses progress reports and the final flush,
     * and it makes failures inside the loop return quietly.
     */
    private volatile boolean canceled;
    /**
     * flushTimeNanos, readTimeNanos and writeTimeNanos only grow when monitorReadWrite is on, and
     * they are passed to the status report at the end.
     */
    private long flushTimeNanos;
    private long totalTimeNanos;
    /**
     * Polled at the top of every loop iteration; it tells the loop to check the stop flags and
     * throttleDirty, so one volatile read covers all three.
     */
    private volatile boolean controlDirty;
    private volatile boolean throttleDirty;
    /**
     * Offset reached by the last successful flush; after the loop it must equal currentOffset, or
     * the final flush is treated as failed.
     */
    private volatile long lastFlushOffset;
    /**
     * Uptime millis of the last flush attempt, used by flushIfNeeded to measure the interval.
     */
    private volatile long lastSyncMillis;
    private DownloadFileWriter fileWriter;
    private BaseException lastError;
    private long readTimeNanos;
    private long writeTimeNanos;
    boolean openLimitSpeed;
    private volatile boolean paused;
    /**
     * True means flushes call sync on the writer, false means flush; it also gates the periodic
     * flushes (see flushData).
     */
    private boolean syncOnFlush;
    private final DownloadInfo downloadInfo;
    private final String url;
    private ProgressListener progressListener;
    private MemoryDownloadCache memoryCache;
    private ProgressStore progressStore;
    public final ChunkSource chunkSource;
    private final DownloadChunk chunk;
    private final SpeedLimiter rateLimiter;
    private long currentOffset;
    /**
     * Offset at which this response started; currentOffset minus initialOffset is the number of
     * bytes handled, which the length checks compare with contentLength.
     */
    private long initialOffset;
    /**
     * A negative value means the length is unknown, and the loop then reads until end of stream.
     */
    private volatile long contentLength;
    private volatile long endOffset;
    private final ConfigManager downloadConfig;
    private final DownloadSetting settings;
    private final boolean syncEnabled;
    private final long foregroundSyncIntervalMs;
    private final long backgroundSyncIntervalMs;
    private final boolean monitorReadWrite;

    /**
     * Copies the chunk's offsets and length and reads the sync and monitoring settings for this
     * download id. memoryCache and progressStore are set only when the shared listener is a
     * DownloadComponentHolder; otherwise they stay null, and notifyProgress ignores them. With
     * sync_strategy 1, each interval is floored at 500 ms: a configured foreground interval of 200
     * becomes 500, and 5000 stays 5000. Without it, both intervals are 0 and flushIfNeeded uses
     * the byte and time rule instead.
     */
    public ResponseHandler(DownloadInfo downloadInfo, String url, ChunkSource chunkSource, DownloadChunk chunk, SpeedLimiter rateLimiter) {
        MethodCollector.i(49115);
        this.syncOnFlush = true;
        this.downloadInfo = downloadInfo;
        this.url = url;
        this.progressListener = CaptureMode.getProgressListener();
        ProgressListener progressListener = this.progressListener;
        if (progressListener instanceof DownloadComponentHolder) {
            DownloadComponentHolder holder = (DownloadComponentHolder) progressListener;
            this.memoryCache = holder.getMemoryCache();
            this.progressStore = holder.getProgressStore();
        }
        this.chunkSource = chunkSource;
        this.chunk = chunk;
        this.rateLimiter = rateLimiter;
        this.currentOffset = chunk.getCurrentOffset();
        this.initialOffset = this.currentOffset;
        // A chunk split into sub chunks carries its own content length; a plain chunk computes it
        // from its bounds.
        if (chunk.hasSubChunks()) {
            this.contentLength = chunk.getContentLength();
        } else {
            this.contentLength = chunk.calculateContentLength(false);
        }
        this.endOffset = chunk.getEndOffset();
        this.downloadConfig = ConfigManager.getInstance();
        this.settings = DownloadSetting.obtain(downloadInfo.getId());
        this.syncEnabled = this.settings.optInt("sync_strategy", 0) == 1;
        if (this.syncEnabled) {
            long fgInterval = this.settings.optInt("sync_interval_ms_fg", 5000);
            long bgInterval = this.settings.optInt("sync_interval_ms_bg", 1000);
            this.foregroundSyncIntervalMs = Math.max(fgInterval, 500L);
            this.backgroundSyncIntervalMs = Math.max(bgInterval, 500L);
        } else {
            this.foregroundSyncIntervalMs = 0L;
            this.backgroundSyncIntervalMs = 0L;
        }
        this.monitorReadWrite = this.settings.optInt("monitor_rw") == 1;
        MethodCollector.o(49115);
    }

    /**
     * Reuses a stream that is already a ThrottledInputStream, so repeated speed changes update one
     * wrapper instead of nesting new ones. Only a plain stream is wrapped in a
     * FactorThrottledInputStream, with its factor bounds read from settings. Either way, the
     * current speed and smoothness from downloadInfo are applied.
     */
    private InputStream wrapWithThrottle(InputStream inputStream) {
        MethodCollector.i(49121);
        ThrottledInputStream throttleInput = inputStream instanceof ThrottledInputStream ? (ThrottledInputStream) inputStream : new FactorThrottledInputStream(inputStream, (float) this.settings.optDouble("throttle_factor_min", 0.10000000149011612d), (float) this.settings.optDouble("throttle_factor_max", 0.699999988079071d));
        throttleInput.setThrottleNetSpeed(this.downloadInfo.getThrottleNetSpeed(), this.downloadInfo.getThrottleSmoothness());
        MethodCollector.o(49121);
        return throttleInput;
    }

    /**
     * Both limits must be passed. For example, 100000 unflushed bytes after 600 ms flush, but
     * 100000 bytes after 300 ms do not.
     */
    private boolean shouldFlush(long flushingBytes, long flushingDuration) {
        return flushingBytes > 65536 && flushingDuration > 500;
    }

    /**
     * Sets the new offset on the target chunk and pushes it to a listener. A ProxyProgressListener
     * is bypassed, and the process's chunk listener gets the calls instead; if that listener is
     * missing, nothing is reported. The target is the active sub chunk when the chunk has sub
     * chunks, otherwise the chunk itself.
     */
    private void notifyProgress(ProgressListener progressListener) {
        MethodCollector.i(49124);
        if (progressListener == null) {
            MethodCollector.o(49124);
            return;
        }
        ChunkListener chunkListener = null;
        boolean isRealDownloadListener = progressListener instanceof ProxyProgressListener;
        if (isRealDownloadListener) {
            chunkListener = DownloadManagerProvider.getInstance(DownloadUtils.getProcessFlag());
            if (chunkListener == null) {
                MethodCollector.o(49124);
                return;
            }
        }
        DownloadChunk targetChunk = this.chunk.hasSubChunks() ? this.chunk.getActiveSubChunk() : this.chunk;
        if (targetChunk != null) {
            targetChunk.setCurrentOffset(this.currentOffset);
            if (isRealDownloadListener && chunkListener != null) {
                chunkListener.updateSubChunkOffset(targetChunk.getId(), targetChunk.getHostChunkIndex(), targetChunk.getChunkIndex(), this.currentOffset);
            } else {
                progressListener.updateSubChunkOffset(targetChunk.getId(), targetChunk.getHostChunkIndex(), targetChunk.getChunkIndex(), this.currentOffset);
            }
            // A sub chunk also reports its host chunk's offset. A fake tail beyond the current
            // offset is reported in place of the current offset; for example, with a tail at 9000
            // and current at 4000, 9000 is sent.
            if (targetChunk.isSubChunk()) {
                boolean notifyFakeTail = false;
                if (targetChunk.hasFakeTail()) {
                    long fakeTailOffset = targetChunk.getFakeTailOffset();
                    if (fakeTailOffset > this.currentOffset) {
                        notifyFakeTail = true;
                        if (isRealDownloadListener && chunkListener != null) {
                            chunkListener.updateChunkOffset(targetChunk.getId(), targetChunk.getChunkIndex(), fakeTailOffset);
                        } else {
                            progressListener.updateChunkOffset(targetChunk.getId(), targetChunk.getChunkIndex(), fakeTailOffset);
                        }
                    }
                }
                if (!notifyFakeTail) {
                    if (isRealDownloadListener && chunkListener != null) {
                        chunkListener.updateChunkOffset(targetChunk.getId(), targetChunk.getChunkIndex(), this.currentOffset);
                    } else {
                        progressListener.updateChunkOffset(targetChunk.getId(), targetChunk.getChunkIndex(), this.currentOffset);
                    }
                }
            }
        } else if (this.chunk.hasSubChunks()) {
            if (isRealDownloadListener && chunkListener != null) {
                chunkListener.updateChunkOffset(this.chunk.getId(), this.chunk.getHostChunkIndex(), this.currentOffset);
            } else {
                progressListener.updateChunkOffset(this.chunk.getId(), this.chunk.getHostChunkIndex(), this.currentOffset);
            }
        }
        MethodCollector.o(49124);
    }

    private boolean isStopped() {
        return this.paused || this.canceled;
    }

    /**
     * Ends the source on the shared executor rather than on the caller's thread. If there is no
     * executor, nothing is ended here, and the loop only sees the stop flag once its current read
     * returns.
     */
    private void endSourceAsync() {
        MethodCollector.i(49118);
        if (this.chunkSource == null) {
            MethodCollector.o(49118);
            return;
        }
        ExecutorService executor = CaptureMode.getExecutor();
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(49114);
                    try {
                        ResponseHandler.this.chunkSource.end();
                    } catch (Throwable ignored) {
                    }
                    MethodCollector.o(49114);
                }
            });
        }
        MethodCollector.o(49118);
    }

    /**
     * With the sync strategy, time alone decides, using the foreground or background interval.
     * Otherwise it flushes when the rate limiter asks (isFlushing) or when shouldFlush passes.
     * lastSyncMillis moves even when flushData returns early because syncOnFlush is off.
     */
    private void flushIfNeeded(long now, boolean isFlushing) {
        MethodCollector.i(49122);
        long sinceSync = now - this.lastSyncMillis;
        if (this.syncEnabled) {
            boolean isForegroundEnabled = this.downloadConfig.isForeground();
            long interval = isForegroundEnabled ? this.foregroundSyncIntervalMs : this.backgroundSyncIntervalMs;
            if (sinceSync > interval) {
                flushData(false);
                this.lastSyncMillis = now;
            }
        } else {
            long flushingBytes = this.currentOffset - this.lastFlushOffset;
            if (isFlushing || shouldFlush(flushingBytes, sinceSync)) {
                flushData(false);
                this.lastSyncMillis = now;
            }
        }
        MethodCollector.o(49122);
    }

    private void flushData(boolean isErrorOccurred) {
        MethodCollector.i(49123);
        // When syncOnFlush is off, periodic calls do nothing, so only the final call from
        // handleResponse, which passes true, writes data out.
        if (!isErrorOccurred && !this.syncOnFlush) {
            MethodCollector.o(49123);
            return;
        }
        long flushStartNanos = 0;
        boolean flushSuccess = false;
        if (this.monitorReadWrite) {
            flushStartNanos = System.nanoTime();
        }
        // Write failures are swallowed here. They show up only as lastFlushOffset falling behind
        // currentOffset, which handleResponse checks after the loop.
        try {
            if (this.syncOnFlush) {
                this.fileWriter.sync();
            } else {
                this.fileWriter.flush();
            }
            flushSuccess = true;
        } catch (Exception e) {
            flushSuccess = false;
        }
        if (flushSuccess) {
            this.downloadInfo.updateRealDownloadTime(true);
            // For multi-chunk downloads, the chunk offsets are stored before the whole download's
            // progress, and the download's total cur bytes are used. A single chunk records its
            // own offset under the chunk id.
            boolean isMultiSegmentMode = this.downloadInfo.getChunkCount() > 1;
            ChunkListener chunkListener = DownloadManagerProvider.getInstance(DownloadUtils.getProcessFlag());
            if (isMultiSegmentMode) {
                notifyProgress(this.progressStore);
                if (chunkListener != null) {
                    chunkListener.syncDownloadInfo(this.downloadInfo);
                } else {
                    this.progressStore.updateDownloadProgress(this.downloadInfo.getId(), this.downloadInfo.getCurBytes());
                }
            } else if (chunkListener != null) {
                chunkListener.syncDownloadInfo(this.downloadInfo);
            } else {
                this.progressStore.updateDownloadProgress(this.chunk.getId(), this.currentOffset);
            }
            this.lastFlushOffset = this.currentOffset;
        }
        if (this.monitorReadWrite) {
            long flushDuration = System.nanoTime() - flushStartNanos;
            this.flushTimeNanos += flushDuration;
        }
        MethodCollector.o(49123);
    }

    /**
     * Moves the bounds without touching initialOffset, so bytes already handled still count toward
     * the new contentLength.
     */
    public void setRange(long newEndOffset, long newContentLength) {
        this.endOffset = newEndOffset;
        this.contentLength = newContentLength;
    }

    public long getCurrentOffset() {
        return this.currentOffset;
    }

    /**
     * Runs the whole transfer for this chunk and returns normally on completion or on a stop. It
     * throws BaseException for a zero length, a seek or stream failure, Wi-Fi rules, a failed
     * final flush or a length mismatch. Cleanup, the final flush and the status report run in the
     * finally block on every path.
     */
    public void handleResponse() throws BaseException {
        MethodCollector.i(49120);
        if (isStopped() || this.chunk == null) {
            MethodCollector.o(49120);
            return;
        }
        // This local response length shadows the field. Zero is rejected, but a negative (unknown)
        // length passes.
        long contentLength = DownloadUtils.getResponseContentLength(this.chunkSource);
        if (contentLength == 0) {
            ZeroLengthException lengthException = new ZeroLengthException(1004, "the content-length is 0");
            MethodCollector.o(49120);
            throw lengthException;
        }
        long chunkStart = this.chunk.getStartOffset();
        long handleStartTimeNanos = System.nanoTime();
        boolean monitorReadWrite = this.monitorReadWrite;
        // Small responses with the sync strategy (known length under 10 MiB, 10485760 bytes) skip
        // periodic flushes and are written out once at the end.
        if (this.syncEnabled && contentLength > 0 && contentLength < 10485760) {
            this.syncOnFlush = false;
        }
        boolean isErrorReportingSource = this.chunkSource instanceof ErrorReportingSource;
        InputStream inputStream = null;
        // bytes read since the last progress report
        int streamOffset = 0;
        try {
            // A negative flush buffer size comes from the setting's default when it is unset.
            this.fileWriter = DownloadUtils.createFileWriter(this.downloadInfo, this.downloadInfo.getTempPath(), this.downloadInfo.getTempName(), this.settings.optInt("flush_buffer_size_byte", -1));
            try {
                // The file position is relative to the download's start offset. For example,
                // current offset 5000 with a start of 1000 seeks to 4000.
                this.fileWriter.seek(this.currentOffset - this.downloadInfo.getStartOffset());
            } catch (IOException e) {
                BaseException baseException = new BaseException(1054, e);
                MethodCollector.o(49120);
                throw baseException;
            }
            inputStream = this.chunkSource.getInputStream();
            if (inputStream == null) {
                BaseException nullStreamException = new BaseException(1042, new IOException("inputStream is null"));
                MethodCollector.o(49120);
                throw nullStreamException;
            }
            this.downloadInfo.updateRealStartDownloadTime();
            // A speed of -1 or above 0 sets both flags, so the first iteration wraps the stream; 0
            // or other negatives leave it unthrottled.
            if (this.settings.optInt("use_default_throttle_speed", 1) == 1) {
                long throttleSpeed = this.downloadInfo.getThrottleNetSpeed();
                if (throttleSpeed == -1 || throttleSpeed > 0) {
                    this.throttleDirty = true;
                    this.controlDirty = true;
                }
            }
            byte[] buffer = new byte[CaptureMode.getBufferSize()];
            boolean isIgnoreDataVerify = this.downloadInfo.isIgnoreDataVerify();
            // The first flush interval is measured from the start of the transfer, not from zero.
            this.lastSyncMillis = SystemClock.uptimeMillis();
            this.openLimitSpeed = this.downloadInfo.getOpenLimitSpeed();
            long limitSpeedSegmentSize = DownloadConstants.LIMIT_SPEED_SEGMENT_SIZE;
            long limitSpeedTimeSlice = DownloadConstants.LIMIT_SPEED_TIME_SLICE;
            // Integer division gives the byte budget per time slice. For example, a 1000000-byte
            // segment with 100 ms slices gives 1000 / 100 = 10 slices and 100000 bytes each.
            long timeSliceItemSize = limitSpeedSegmentSize / (1000 / limitSpeedTimeSlice);
            long limitSpeedStartTime = System.currentTimeMillis();
            long ioStartNanos = 0;
            long limitSpeedBytes = 0;
            long lastFlushSpeedTime = 0;
            while (true) {
                // pause, cancel or a throttle change was requested
                if (this.controlDirty) {
                    this.controlDirty = false;
                    if (isStopped()) {
                        MethodCollector.o(49120);
                        return;
                    }
                    if (this.throttleDirty) {
                        this.throttleDirty = false;
                        // Reassigning inputStream makes the finally block close the wrapper.
                        inputStream = wrapWithThrottle(inputStream);
                    }
                }
                if (monitorReadWrite) {
                    ioStartNanos = System.nanoTime();
                }
                int bytesRead = inputStream.read(buffer);
                if (monitorReadWrite) {
                    this.readTimeNanos += System.nanoTime() - ioStartNanos;
                }
                if (bytesRead == -1) {
                    break;
                }
                // never write past the expected content length
                if (!isIgnoreDataVerify && this.contentLength > this.currentOffset - this.initialOffset && this.contentLength < (this.currentOffset - this.initialOffset) + bytesRead) {
                    bytesRead = (int) (this.contentLength - (this.currentOffset - this.initialOffset));
                }
                if (monitorReadWrite) {
                    ioStartNanos = System.nanoTime();
                }
                this.fileWriter.write(buffer, 0, bytesRead);
                if (monitorReadWrite) {
                    this.writeTimeNanos += System.nanoTime() - ioStartNanos;
                }
                this.currentOffset += bytesRead;
                limitSpeedBytes += bytesRead;
                streamOffset += bytesRead;
                // Reports and Wi-Fi checks happen after at least 64 KiB and at most once per 200
                // ms. Bytes keep accumulating between reports, so a report may cover more than 64
                // KiB.
                if (streamOffset >= 65536) {
                    long now = SystemClock.uptimeMillis();
                    if (now - lastFlushSpeedTime > 200) {
                        // The rate limiter's answer forces a flush in flushIfNeeded, regardless of
                        // the byte and time thresholds.
                        boolean isFlush = this.rateLimiter.onBytesRead(streamOffset);
                        streamOffset = 0;
                        if (!this.canceled) {
                            notifyProgress(this.memoryCache);
                            flushIfNeeded(now, isFlush);
                        }
                        // The Wi-Fi state is refreshed only when WifiMonitor already says the
                        // device is off Wi-Fi and a Wi-Fi rule applies.
                        if (!WifiMonitor.isWifi()) {
                            if (this.downloadInfo.isOnlyWifi()) {
                                WifiMonitor.refreshNetworkState();
                                if (WifiMonitor.isWifiUnavailable()) {
                                    WifiRequiredException wifiRequiredException = new WifiRequiredException();
                                    MethodCollector.o(49120);
                                    throw wifiRequiredException;
                                }
                            }
                            if (this.downloadInfo.isDownloadFromReserveWifi() && this.downloadInfo.isPauseReserveOnWifi()) {
                                WifiMonitor.refreshNetworkState();
                                if (WifiMonitor.isWifiUnavailable()) {
                                    ReserveWifiException reserveWifiException = new ReserveWifiException();
                                    MethodCollector.o(49120);
                                    throw reserveWifiException;
                                }
                            }
                        }
                        // lastFlushSpeedTime starts at 0, so the first 64 KiB always trigger a
                        // report.
                        lastFlushSpeedTime = now;
                    }
                }
                // Stops exactly at contentLength even if the server sends more; an unknown
                // (negative) length keeps reading until end of stream.
                if (!isIgnoreDataVerify && this.contentLength >= 0 && this.contentLength <= this.currentOffset - this.initialOffset) {
                    break;
                }
                // sleep out the rest of the time slice once its byte budget is used up
                if (this.openLimitSpeed && limitSpeedBytes > timeSliceItemSize) {
                    long endTime = System.currentTimeMillis();
                    long downloadTime = endTime - limitSpeedStartTime;
                    if (downloadTime < limitSpeedTimeSlice) {
                        try {
                            Thread.sleep(limitSpeedTimeSlice - downloadTime);
                        } catch (InterruptedException ex) {
                            Thread.currentThread().interrupt();
                            // The interrupt flag is restored first; the exception is caught by the
                            // Throwable handler below and converted there.
                            throw new InterruptedIOException("interrupted while limiting speed");
                        }
                    }
                    limitSpeedStartTime = System.currentTimeMillis();
                    limitSpeedBytes = 0;
                }
            }
        } catch (BaseException e) {
            DownloadLogger.w(TAG, "handleResponse: BaseException e = " + e);
            // A BaseException is recorded and rethrown unless the ignore setting is on and the
            // handler is already paused or canceled.
            if (!this.settings.optBoolean("ignore_base_ex_on_stop_status") || !isStopped()) {
                if (DownloadLogger.debug()) {
                    e.printStackTrace();
                }
                this.lastError = e;
                MethodCollector.o(49120);
                throw e;
            }
            MethodCollector.o(49120);
            return;
        } catch (Throwable e) {
            // Other failures go to an error-reporting source first. They are ignored if the
            // handler was stopped; otherwise parseException turns them into a BaseException.
            if (isErrorReportingSource) {
                ((ErrorReportingSource) this.chunkSource).onError(e);
            }
            DownloadLogger.w(TAG, "handleResponse: e = " + e);
            if (isStopped()) {
                MethodCollector.o(49120);
                return;
            }
            DownloadLogger.debug();
            try {
                DownloadUtils.parseException(e, "ResponseHandler");
            } catch (BaseException parsedException) {
                this.lastError = parsedException;
                MethodCollector.o(49120);
                throw parsedException;
            }
        } finally {
            // Leftover bytes below a whole report still reach the rate limiter, and its errors are
            // ignored so that cleanup continues.
            if (streamOffset > 0) {
                try {
                    this.rateLimiter.onBytesRead(streamOffset);
                } catch (Throwable ignored) {
                }
            }
            if (this.chunkSource != null) {
                this.chunkSource.end();
            }
            DownloadUtils.closeStream(inputStream);
            try {
                // The final report and the forced flush (true bypasses the syncOnFlush gate) are
                // skipped after cancel. The inner finally closes the writer even if either one
                // throws.
                if (!this.canceled) {
                    notifyProgress(this.memoryCache);
                    if (this.fileWriter != null) {
                        flushData(true);
                    }
                }
            } finally {
                DownloadUtils.closeWriter(this.fileWriter);
            }
            this.totalTimeNanos = System.nanoTime() - handleStartTimeNanos;
            // Read, write and flush times are zero unless monitorReadWrite was on; the byte count
            // is what this call handled.
            DownloadStatusReporter.reportStatus(this.settings, this.downloadInfo, this.url, this.chunkSource, this.paused, this.canceled, this.lastError, this.currentOffset - this.initialOffset, this.totalTimeNanos, monitorReadWrite, this.readTimeNanos, this.writeTimeNanos, this.flushTimeNanos, null);
        }
        // Reached only after the loop ended or a converted error fell through. A paused or early
        // return skips it, while a cancel skips the check. A gap between lastFlushOffset and
        // currentOffset means the final flush failed.
        if (!this.canceled && this.lastFlushOffset != this.currentOffset) {
            try {
                DownloadUtils.parseException(new IOException("final flush failed"), "ResponseHandler");
            } catch (BaseException flushException) {
                this.lastError = flushException;
                MethodCollector.o(49120);
                throw flushException;
            }
        }
        if (this.downloadInfo.isIgnoreDataVerify()) {
            MethodCollector.o(49120);
            return;
        }
        long handleLen = this.currentOffset - this.initialOffset;
        // For example, a 1000-byte chunk whose stream ended after 900 bytes fails with 1051. The
        // message carries both the response's length and the chunk's length.
        if (handleLen >= 0 && this.contentLength >= 0 && this.contentLength != handleLen) {
            BaseException verifyFailEx = new BaseException(1051, String.format("handle data length[%d] != content length[%d] downloadChunkContentLen[%d], range[%d, %d) , current offset[%d] , handle start from %d", Long.valueOf(handleLen), Long.valueOf(contentLength), Long.valueOf(this.contentLength), Long.valueOf(chunkStart), Long.valueOf(this.endOffset), Long.valueOf(this.currentOffset), Long.valueOf(this.initialOffset)));
            MethodCollector.o(49120);
            throw verifyFailEx;
        }
        MethodCollector.o(49120);
    }

    /**
     * May lag behind getCurrentOffset until the next successful flush.
     */
    public long getLastFlushOffset() {
        return this.lastFlushOffset;
    }

    /**
     * Idempotent; the loop stops at its next check, and the final flush is skipped because
     * canceled is set.
     */
    public void cancel() {
        MethodCollector.i(49117);
        if (this.canceled) {
            MethodCollector.o(49117);
            return;
        }
        this.canceled = true;
        this.controlDirty = true;
        endSourceAsync();
        MethodCollector.o(49117);
    }

    /**
     * Also moves initialOffset, so the handled-byte count and the length checks restart from
     * newOffset.
     */
    public void resetOffsets(long newOffset, long chunkEnd, long newContentLen) {
        this.currentOffset = newOffset;
        this.initialOffset = this.currentOffset;
        this.endOffset = chunkEnd;
        this.contentLength = newContentLen;
    }

    /**
     * Idempotent. Unlike cancel, a pause still lets the finally block report and flush what was
     * written.
     */
    public void pause() {
        MethodCollector.i(49116);
        if (this.paused) {
            MethodCollector.o(49116);
            return;
        }
        this.paused = true;
        this.controlDirty = true;
        endSourceAsync();
        MethodCollector.o(49116);
    }

    /**
     * Stores the new speed on downloadInfo, and the loop applies it through wrapWithThrottle at
     * its next iteration.
     */
    public void setThrottleNetSpeed(long throttleNetSpeed, int throttleSmoothness) {
        MethodCollector.i(49119);
        if (this.downloadInfo != null) {
            this.downloadInfo.setThrottleNetSpeed(throttleNetSpeed, throttleSmoothness);
        }
        this.throttleDirty = true;
        this.controlDirty = true;
        MethodCollector.o(49119);
    }
}

/*
 * Stand-in for the socialbase downloader's task: a chain of settings, then download() fetches the
 * url into savePath/name (resuming a partial file when asked), checks the md5 and reports to the
 * listeners.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.depend.DownloadJsonCallback;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.network.ChunkSource;
import com.ss.android.socialbase.downloader.network.ConnectionOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DownloadTask {
    private final Downloader downloader;
    private String url;
    private String savePath;
    private String name;
    private String md5;
    private boolean autoRemoveCallback;
    private boolean autoResumed;
    private DownloadJsonCallback monitorDepend;
    private final List<HttpHeader> extraHeaders = new ArrayList<>();
    private volatile AbsDownloadListener mainThreadListener;
    private volatile AbsDownloadListener subThreadListener;
    private volatile boolean canceled;
    private volatile boolean deleteOnCancel;
    private volatile ChunkSource source;
    private DownloadInfo info;

    public DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadTask name(String name) {
        this.name = name;
        return this;
    }

    public DownloadTask md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadTask autoRemoveCallback(boolean autoRemove) {
        this.autoRemoveCallback = autoRemove;
        return this;
    }

    public DownloadTask autoResumed(boolean autoResumed) {
        this.autoResumed = autoResumed;
        return this;
    }

    public DownloadTask monitorDepend(DownloadJsonCallback monitorDepend) {
        this.monitorDepend = monitorDepend;
        return this;
    }

    public DownloadTask extraHeaders(List<HttpHeader> headers) {
        if (headers != null) {
            extraHeaders.addAll(headers);
        }
        return this;
    }

    /** Its events are posted to the main thread. */
    public DownloadTask mainThreadListener(AbsDownloadListener listener) {
        this.mainThreadListener = listener;
        return this;
    }

    /** Its events come on the download thread. */
    public DownloadTask subThreadListener(AbsDownloadListener listener) {
        this.subThreadListener = listener;
        return this;
    }

    public int getDownloadId() {
        return downloader.getDownloadId(url, savePath);
    }

    public DownloadInfo getDownloadInfo() {
        return info;
    }

    public int download() {
        info = new DownloadInfo(getDownloadId(), url, savePath, name);
        return downloader.submit(this);
    }

    public void cancel(boolean deleteFile) {
        deleteOnCancel = deleteFile;
        canceled = true;
        ChunkSource current = source;
        if (current != null) {
            current.cancel();
        }
    }

    /** Runs the transfer on the calling thread. */
    public void run() {
        long start = System.currentTimeMillis();
        File dir = new File(savePath);
        File target = new File(dir, name);
        File partial = new File(dir, name + ".part");
        try {
            // Tasks started together may create the folder at the same moment: mkdirs then answers
            // false to the later one, so only a folder that still is not there fails the task.
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new BaseException(1030, "cannot create " + dir);
            }
            long offset = autoResumed && partial.exists() ? partial.length() : 0;
            List<HttpHeader> headers = new ArrayList<>(extraHeaders);
            if (offset > 0) {
                headers.add(new HttpHeader("Range", "bytes=" + offset + "-"));
            }
            dispatch(Event.START, null);
            ConnectionOpener opener = downloader.getConnectionOpener();
            source = opener != null ? opener.open(0, url, headers) : new UrlConnectionSource(url, headers);
            if (source == null) {
                throw new BaseException(1049, "no connection for " + url);
            }
            int code = source.getResponseCode();
            info.httpStatusCode = code;
            if (code == 200) {
                offset = 0;
            } else if (code != 206) {
                throw new BaseException(code, "HTTP " + code);
            }
            long length = parseLong(source.getHeader("Content-Length"));
            info.curBytes = offset;
            info.totalBytes = length > 0 ? offset + length : -1;
            copy(offset, partial);
            if (canceled) {
                if (deleteOnCancel) {
                    partial.delete();
                    target.delete();
                }
                dispatch(Event.CANCELED, null);
                return;
            }
            info.totalBytes = info.curBytes;
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(md5Of(partial))) {
                partial.delete();
                throw new BaseException(1004, "md5 mismatch for " + target);
            }
            if ((target.exists() && !target.delete()) || !partial.renameTo(target)) {
                throw new BaseException(1005, "cannot move to " + target);
            }
            info.downloadTime = System.currentTimeMillis() - start;
            report("success");
            dispatch(Event.SUCCESS, null);
        } catch (BaseException e) {
            fail(start, e);
        } catch (Throwable t) {
            fail(start, new BaseException(1000, t));
        }
    }

    private void copy(long offset, File partial) throws IOException {
        int lastPercent = -1;
        try (InputStream in = source.getInputStream();
             OutputStream out = new FileOutputStream(partial, offset > 0)) {
            if (in == null) {
                throw new IOException("no body");
            }
            byte[] buffer = new byte[8192];
            int read;
            while (!canceled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                info.curBytes += read;
                int percent = info.getDownloadProcess();
                if (percent != lastPercent) {
                    lastPercent = percent;
                    dispatch(Event.PROGRESS, null);
                }
            }
        } finally {
            source.end();
        }
    }

    private void fail(long start, BaseException e) {
        info.downloadTime = System.currentTimeMillis() - start;
        info.httpStatusMessage = e.getMessage();
        report("failed");
        dispatch(Event.FAILED, e);
    }

    private void report(String status) {
        DownloadJsonCallback monitor = monitorDepend;
        if (monitor == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            json.put("status", status);
            json.put("status_code", info.httpStatusCode);
            json.put("total_bytes", info.totalBytes);
            json.put("download_time", info.downloadTime);
            monitor.handleJsonConfig(json);
        } catch (Exception ignored) {
        }
    }

    private enum Event { START, PROGRESS, SUCCESS, FAILED, CANCELED }

    private void dispatch(Event event, BaseException error) {
        AbsDownloadListener sub = subThreadListener;
        if (sub != null) {
            deliver(sub, event, error);
        }
        AbsDownloadListener main = mainThreadListener;
        if (main != null) {
            new Handler(Looper.getMainLooper()).post(() -> deliver(main, event, error));
        }
        boolean finished = event == Event.SUCCESS || event == Event.FAILED || event == Event.CANCELED;
        if (finished && autoRemoveCallback) {
            subThreadListener = null;
            mainThreadListener = null;
        }
    }

    private void deliver(AbsDownloadListener listener, Event event, BaseException error) {
        switch (event) {
            case START: listener.onStart(info); break;
            case PROGRESS: listener.onProgress(info); break;
            case SUCCESS: listener.onSuccessed(info); break;
            case FAILED: listener.onFailed(info, error); break;
            default: listener.onCanceled(info); break;
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null || value.isEmpty() ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The plain connection used when the host configured none. */
    private static final class UrlConnectionSource implements ChunkSource {
        private final HttpURLConnection connection;

        UrlConnectionSource(String url, List<HttpHeader> headers) throws IOException {
            connection = (HttpURLConnection) new URL(url).openConnection();
            for (HttpHeader header : headers) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
        }

        @Override
        public void cancel() {
            connection.disconnect();
        }

        @Override
        public String getHeader(String name) {
            return connection.getHeaderField(name);
        }

        @Override
        public int getResponseCode() throws IOException {
            return connection.getResponseCode();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return connection.getInputStream();
        }

        @Override
        public void end() {
            connection.disconnect();
        }
    }
}

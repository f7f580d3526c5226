/*
 * Downloads a URL to a file path over HttpURLConnection, streaming the body in 2 KB chunks. Every
 * failure, thrown or returned, ends as a false result from download.
 */
package com.bytedance.push.download;

import com.bytedance.common.utility.io.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionDownloader implements Downloader {
    private final String TAG = "UrlConnectionDownloader";

    @Override
    public boolean download(String url, String filePath) {
        // Any Throwable from the helper, including its IOExceptions for error statuses or empty
        // bodies, is swallowed and turned into false.
        try {
            return downloadToFile(url, filePath);
        } catch (Throwable e) {
        }
        return false;
    }

    private boolean downloadToFile(String url, String filePath) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(20000);
        conn.setUseCaches(true);
        final int responseCode = conn.getResponseCode();
        // Any status of 300 or more is treated as failure.
        if (responseCode >= 300) {
            conn.disconnect();
            throw new IOException(responseCode + " " + conn.getResponseMessage());
        }
        InputStream ins = conn.getInputStream();
        if (ins == null) {
            return false;
        }
        // A missing header yields -1 and passes; only an explicit zero length is rejected.
        if (conn.getHeaderFieldInt("Content-Length", -1) == 0) {
            StreamUtils.close(ins);
            throw new IOException("Received response with 0 content-length header.");
        }
        FileOutputStream outs = null;
        try {
            File file = new File(filePath);
            // An existing file is reused and FileOutputStream truncates it, so old content is
            // overwritten rather than appended.
            if (file.exists() || file.createNewFile()) {
                outs = new FileOutputStream(file);
                byte[] buffer = new byte[2048];
                int len;
                while ((len = ins.read(buffer)) != -1) {
                    outs.write(buffer, 0, len);
                }
                outs.flush();
                outs.close();
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            StreamUtils.close(ins);
            if (outs != null) {
                StreamUtils.close(outs);
            }
        }
        return true;
    }
}

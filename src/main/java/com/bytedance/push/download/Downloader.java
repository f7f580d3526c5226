/*
 * Contract for fetching a URL into a local file, reporting success.
 */
package com.bytedance.push.download;

public interface Downloader {

    /**
     * 下载url为filePath的文件
     */
    boolean download(String url, String filePath);
}

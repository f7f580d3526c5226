/*
 * Empty marker type; the fragment keeps one obtained from its web view.
 */
package com.ss.android.adwebview.download;

public interface DownloadCallback {
}

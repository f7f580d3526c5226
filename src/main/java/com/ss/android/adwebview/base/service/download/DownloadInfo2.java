/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.ss.android.adwebview.base.service.download;

public interface DownloadInfo2 { // 下载配置
}

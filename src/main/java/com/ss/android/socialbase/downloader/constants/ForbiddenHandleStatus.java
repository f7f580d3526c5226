package com.ss.android.socialbase.downloader.constants;

/**
 * 			下载被禁止时的处理状态
 */
public enum ForbiddenHandleStatus {

    /**
     * 默认状态
     */
    FORBIDDEN_HANDLE_NONE,
    /**
     * 正在等待用户处理
     */
    FORBIDDEN_HANDLE_WAITING,
    /**
     * 重新启动下载
     */
    FORBIDDEN_HANDLE_RESTART,
    /**
     * 该链接仍在下载
     */
    FORBIDDEN_HANDLE_DOWNLOADING,
    /**
     *  该链接已经下载成功
     */
    FORBIDDEN_HANDLE_DOWNLOADED;
}

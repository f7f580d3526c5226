/*
 * Records size, start, end, pause and resume times and the outcome of one download; success means
 * no error was set.
 */
package com.ss.ugc.effectplatform.download

class DownloadResult {

    /**
     * 文件大小
     */
    var fileSize = 0L

    /**
     * 开始下载时间
     */
    var startTime = 0L

    /**
     * 结束下载时间
     */
    var endTime = 0L

    /**
     * 暂停时间
     */
    var pauseTime = 0L

    /**
     * 恢复时间
     */
    var resumeTime = 0L

    /**
     * 是否下载成功
     */
    val isSuccess: Boolean
        get() = error == null

    /**
     * Any non-null exception here makes isSuccess false.
     */
    var error: Exception? = null
}

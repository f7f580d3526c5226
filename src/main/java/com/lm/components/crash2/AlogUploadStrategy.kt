package com.lm.components.crash2

/**
 * Given the alog directory and the crash time, returns the files to upload for that crash.
 */
interface AlogUploadStrategy {
    /**
     * @param dirPath alog日志文件目录
     * @param timestamp 发生崩溃时间
     * @return 需要上传的日志文件
     */
    fun collectLogFiles(dirPath: String?, timestamp: Long): MutableList<String>
}

/*
 * Signals that a download task finished, whether it succeeded or failed.
 */
package com.lemon.dataprovider.download

interface TaskDoneListener {
    /**
     * 当前任务下载完成（成功或者失败）
     */
    fun onTaskDone(task: DownloadTask)
}

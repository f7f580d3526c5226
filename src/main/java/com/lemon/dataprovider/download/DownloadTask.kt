package com.lemon.dataprovider.download

sealed class DownloadTask(
        val resourceId: Long,
        val callback: DownloadCallback?,
        val scene: String,
        val downloadWay: String
) {

    companion object {}

    /**
     * Equality uses only the concrete class and resourceId. Callback, scene and downloadWay are
     * ignored, so list removal matches by resource.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null || javaClass != obj.javaClass) {
            return false
        }
        val task = obj as DownloadTask?
        return resourceId == task!!.resourceId
    }

    override fun hashCode(): Int {
        return resourceId.hashCode()
    }

    abstract fun execute(listener: TaskDoneListener)
}

/*
 * Base type for resource download tasks. Subclasses implement execute and must report through the
 * given TaskDoneListener. Equality and hashing use resourceId alone.
 */
package com.lemon.dataprovider.download

sealed class DownloadTask(
        val resourceId: Long,
        val callback: DownloadCallback?,
        val scene: String,
        val downloadWay: String
) {

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class check means tasks of different subclasses never compare equal, even with the
        // same resourceId.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val task = other as DownloadTask?
        return resourceId == task!!.resourceId
    }

    override fun hashCode(): Int {
        return resourceId.hashCode()
    }

    abstract fun execute(listener: TaskDoneListener)
}

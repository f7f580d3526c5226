/*
 * A tree node keyed by absolute path, with size, access time, directory flag and a mutable list of
 * child records.
 */
package com.lm.components.disk.model

data class FileRecord(
    var lastAccessTime: Long = 0L,
    var fileAbsolutePath: String,
    var fileSize: Long = 0L,
    var fileRecordList: MutableList<FileRecord> = mutableListOf(),
    var isDirectory: Boolean = false
)

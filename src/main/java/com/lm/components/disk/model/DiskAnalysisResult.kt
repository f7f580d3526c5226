/*
 * Holds mutable size and count totals plus a string-keyed map of FileRecord entries.
 */
package com.lm.components.disk.model

class DiskAnalysisResult(
    var size: Long = 0,
    var fileCount: Long = 0,
    var directoryCount: Long = 0,
    var bigFileCount: Long = 0,
    var rootMap: Map<String, FileRecord> = mutableMapOf()
)

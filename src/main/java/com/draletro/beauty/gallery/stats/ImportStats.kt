/*
 * Process-wide singleton that collects import and save statistics through setters and merges them
 * into one parameter map in buildEventParams. Nothing here resets the state, so values from an
 * earlier import remain until they are overwritten. The map takes importSize, the import start and
 * end times, isVideo, videoDuration and hasSaved.
 */
package com.draletro.beauty.gallery.stats

object ImportStats {
    private var importCount = 0
    private var importSize = 0
    private var importEndTime = 0L
    private var importStartTime = 0L
    private var saveStartTime = 0L
    private var saveEndTime = 0L

    private var isSaving = false
    private var isVideo = false
    private var hasSaved = false
    private var videoDuration = 0

    private fun importParams(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put("is_video", isVideo)
            put("import_size", importSize)
            // import_time is the end time minus the start time: with both still 0 it is 0, and
            // with start 1000 and end never set it becomes -1000.
            put("import_time", (importEndTime - importStartTime))
        }
    }

    private fun videoParams(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put("is_video", isVideo)
            // video_duration appears only for videos, so image imports produce a map without that
            // key.
            if (isVideo) {
                put("video_duration", videoDuration)
            }
        }
    }

    private fun saveParams(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put("has_save", hasSaved)
        }
    }

    /**
     * The three maps share only the key is_video, which importParams and videoParams both write
     * with the same value, so the merge order does not change the result.
     */
    fun buildEventParams(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            putAll(importParams())
            putAll(videoParams())
            putAll(saveParams())
        }
    }

    fun getImportStartTime(): Long {
        return importStartTime
    }

    fun setVideoDuration(duration: Int) {
        videoDuration = duration
    }

    fun setImportStartTime(start: Long) {
        importStartTime = start
    }

    fun setImportEndTime(end: Long) {
        importEndTime = end
    }

    fun setSaveStartTime(start: Long) {
        saveStartTime = start
    }

    fun setSaveEndTime(end: Long) {
        saveEndTime = end
    }

    fun setVideo(video: Boolean) {
        isVideo = video
    }

    fun setSaving(saving: Boolean) {
        isSaving = saving
    }

    fun setSaveSuccess(saved: Boolean) {
        hasSaved = saved
    }

    fun setImportSize(size: Int) {
        importSize = size
    }

    fun setImportCount(count: Int) {
        importCount = count
    }

}

/*
 * Records start and end times for six HD face steps in one shared object. Callers set each pair,
 * and print logs every end minus start and then zeroes all twelve fields.
 */
package com.draletro.beauty.decorate.hdface

import com.lm.components.log.Logger

/**
 * 高清修复人脸时间监控
 */
object HdFaceTimeMonitor {

    var uploadStart = 0L
    var uploadEnd = 0L

    var hdrStart = 0L
    var hdrEnd = 0L

    var skinUnifiedStart = 0L
    var skinUnifiedEnd = 0L

    var makeupStart = 0L
    var makeupEnd = 0L

    var localStart = 0L
    var localEnd = 0L

    var saveStart = 0L
    var saveEnd = 0L

    fun print() {
        // A pair that was never set logs 0, and a pair with only its start set logs a negative
        // time.
        val uploadTime = uploadEnd - uploadStart
        val hdrTime = hdrEnd - hdrStart
        val skinUnifiedTime = skinUnifiedEnd - skinUnifiedStart
        val makeupTime = makeupEnd - makeupStart
        val localTime = localEnd - localStart
        val saveTime = saveEnd - saveStart
        Logger.i("TimeMonitor", "HDFaceTime\n" +
                "uploadTime = $uploadTime\n" +
                "hdrTime = $hdrTime\n" +
                "skinUnifiedTime = $skinUnifiedTime\n" +
                "makeupTime = $makeupTime\n" +
                "localTime = $localTime\n" +
                "saveTime = $saveTime\n")
        // Clearing here keeps times from this run out of the next print.
        reset()
    }

    fun reset() {
        uploadStart = 0L
        uploadEnd = 0L

        hdrStart = 0L
        hdrEnd = 0L

        skinUnifiedStart = 0L
        skinUnifiedEnd = 0L

        makeupStart = 0L
        makeupEnd = 0L

        localStart = 0L
        localEnd = 0L

        saveStart = 0L
        saveEnd = 0L
    }
}

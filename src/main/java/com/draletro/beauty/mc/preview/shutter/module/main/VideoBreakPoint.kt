/*
 * Holds one recorded segment: its capture result, a time that RecordSegmentList sums, orientation
 * values and a style id.
 */
package com.draletro.beauty.mc.preview.shutter.module.main

import com.bytedance.corecamera.model.CaptureResult

data class VideoBreakPoint(
    val recordResult: CaptureResult,
    val time: Long,
    private val angle: Float,
    val origDegress: Int,
    val recordPhoneDirection: Int,
    val styleId: Long
)

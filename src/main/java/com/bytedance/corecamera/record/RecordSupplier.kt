/*
 * Drives recording on one VERecorder, wrapped in a RecorderWrapper, against the current
 * CameraState. requestRecord creates a LongRecordHandler or ShortRecordHandler depending on
 * isLongVideo, may configure mp4 output through prepareRecordMode, applies the watermark and
 * starts. stopRecord forwards to that same handler. concat and concatSegmentsToMp4 merge the
 * recorded segments into one mp4 path, and prepareRecordMode uses camera readiness and two runtime
 * flags to choose which mp4 switch is on. Every return path pairs each MethodCollector.i call with
 * an o call carrying the same number.
 */
package com.bytedance.corecamera.record

import android.content.Context
import android.util.Log
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.record.handler.AbsRecordHandler
import com.bytedance.corecamera.record.handler.LongRecordHandler
import com.bytedance.corecamera.record.handler.ShortRecordHandler
import com.bytedance.corecamera.record.model.RequestRecordInfo
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.RecordBgm as VideoSegment
import com.bytedance.corecamera.util.CameraMonitor
import com.bytedance.corecamera.util.IdleState
import com.bytedance.corecamera.util.RecordFileUtils
import com.bytedance.corecamera.util.RecordState
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger
import com.ss.android.ttve.nativePort.TEVideoUtils
import com.ss.android.vesdk.VEFileUtils
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VEWatermarkParam
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class RecordSupplier(veRecorder: VERecorder, cameraState: CameraState) :
    RecordController {
    private var cameraState: CameraState = cameraState
    private val recorderWrapper: RecorderWrapper = RecorderWrapper(veRecorder)
    private var requestInfo: RequestRecordInfo? = null

    // 本次录制的处理者，长录、短录二选一
    private var activeRecorder: AbsRecordHandler? = null

    // 将角度归一化为0/90/180/270，-1按0处理
    private fun toNormalDegree(info: Int): Int {
        // The ranges share endpoints and the first match wins, so 45 gives 0, 135 gives 90 and 225
        // gives 180. Any value outside 0..359 other than -1, such as 400, gives 270.
        var res = 0
        res = if (info in 0..45 || info in 315..359) {
            0
        } else if (info in 45..135) {
            90
        } else if (info in 135..225) {
            180
        } else if (info != -1) {
            270
        } else {
            0
        }
        return res
    }

    private fun getVERotation(info: Int): VERecorder.VERotation {
        // Only the exact values 0, 90, 180 and 270 map to their rotation. Anything else, including
        // an angle that was not normalized, yields Rotation_0.
        return when (info) {
            0 -> {
                VERecorder.VERotation.Rotation_0
            }
            90 -> {
                VERecorder.VERotation.Rotation_90
            }
            180 -> {
                VERecorder.VERotation.Rotation_180
            }
            270 -> {
                VERecorder.VERotation.Rotation_270
            }
            else -> {
                VERecorder.VERotation.Rotation_0
            }
        }
    }

    /**
     * Readiness is the cameraOpened value. Along the way, the current direction and
     * CameraMonitor.offset are copied into requestInfo when one is held.
     */
    override fun isCameraReady(): Boolean {
        MethodCollector.i(73344)
        val origDegress: Int = CameraMonitor.offset
        CameraMonitor.getDirection().also { requestInfo?.phoneDirection = it }
        origDegress.also { it ->
            requestInfo?.origDegress = it
        }
        return ((cameraState.cameraOpened.value) as Boolean).also {
            MethodCollector.o(73344)
        }
    }

    override fun setCameraState(cameraState: CameraState) {
        MethodCollector.i(73332)
        this.cameraState = cameraState
        MethodCollector.o(73332)
    }

    override fun concat(): Array<String>? {
        MethodCollector.i(73335)
        // When the camera is ready, prepareRecordMode also reconfigures the mp4 switches before
        // the segments are merged here. Otherwise the VERecorder's own concat result is returned.
        return (if (prepareRecordMode()) concatSegmentsToMp4(CoreCamera.instance.context) else recorderWrapper.concat()).also { MethodCollector.o(73335) }
    }

    override fun deleteLastFrag() {
        MethodCollector.i(73336)
        // While recordingActive is set, the call returns without touching the segments.
        if ((cameraState.recordingActive.value as AtomicBoolean).get()) {
            MethodCollector.o(73336)
            return
        }
        IdleState
        recorderWrapper.deleteLastFrag()
        MethodCollector.o(73336)
    }

    override fun prepareRecordMode(): Boolean {
        MethodCollector.i(73342)
        val hasSegments = (cameraState.runtimeHolder.videoSegment.value as VideoSegment).bgmPath.isNotEmpty()
        val bgmDisabled = (cameraState.runtimeHolder.musicFlag.value as AtomicBoolean).get()
        // Example: a non-empty bgmPath with musicFlag false gives true, which selects BGM-to-mp4
        // instead of plain mp4. An empty path or a set flag gives false.
        val normalVideoCanRecord = hasSegments && !bgmDisabled
        return if (isCameraReady()) {
            recorderWrapper.configureRecordingMp4(true, normalVideoCanRecord)
            Log.e("RecordDegree", "degree = ${CameraMonitor.offset}")
            val normalDegree = toNormalDegree(CameraMonitor.offset)
            Log.e("RecordDegree",
                "normalDegree = $normalDegree")
            Log.e("RecordDegree",
                "getVERotation = ${getVERotation(normalDegree)}")
            true
        } else {
            // When the camera is not ready, both mp4 switches end up off and false is returned.
            recorderWrapper.configureRecordingMp4(false, normalVideoCanRecord)
            false
        }.also {
            MethodCollector.o(73342)
        }
    }

    override fun requestRecord(requestRecordInfo: RequestRecordInfo): Int {
        MethodCollector.i(73333)
        // Each call replaces any previous handler, and stopRecord later uses whichever handler is
        // current.
        activeRecorder = if (requestRecordInfo.isLongVideo) {
            LongRecordHandler(cameraState, recorderWrapper)
        } else {
            ShortRecordHandler(cameraState, recorderWrapper, this)
        }
        activeRecorder?.let {
            // When checkRecordingState(true) returns false, the recorder is configured through
            // prepareRecordMode before the watermark is set and recording starts.
            if (!it.checkRecordingState(true)) {
                prepareRecordMode()
            } else {
                IdleState
            }
        }
        // A null watermark disables watermarking for this recording.
        setWaterMark(requestRecordInfo.waterMark)
        return (activeRecorder?.startRecording(requestRecordInfo) ?: -1).also {
            MethodCollector.o(73333)
        }
    }

    override fun stopRecord(callback: RecordCallback) {
        MethodCollector.i(73334)
        // No handler exists until requestRecord has run, so an earlier call does nothing and the
        // callback is not passed on.
        activeRecorder?.stopRecord(callback)
        MethodCollector.o(73334)
    }

    /**
     * 设置长录短录的背景音乐
     */
    override fun setRecordBGM(bgmPath: String, start: Int, bgmVolume: Int, recordVolume: Int) {
        MethodCollector.i(73338)
        Logger.i("RecordSupplier", "setRecordBGM $bgmPath")
        // start reaches the wrapper's audioStartTimeUs parameter unchanged.
        recorderWrapper.setRecordBGM(bgmPath, start, bgmVolume, recordVolume)
        MethodCollector.o(73338)
    }

    fun setWaterMark(veWatermarkParam: VEWatermarkParam?) {
        MethodCollector.i(73339)
        recorderWrapper.setWaterMark(veWatermarkParam)
        MethodCollector.o(73339)
    }

    /**
     * 将录制的切片拼接成mp4
     */
    override fun concatSegmentsToMp4(context: Context): Array<String>? {
        MethodCollector.i(73340)
        Logger.i("RecordSupplier", "concatMp4")

        // 调用sdk拼接视频
        recorderWrapper.genConcatSegmentVideoPath()
        val mp4Path: String? = recorderWrapper.getConcatSegmentVideoPath()
        if (mp4Path == null) {
            MethodCollector.o(73340)
            return null
        }
        // 删除可能存在的原文件
        VEFileUtils.deleteFile(mp4Path)
        val segments: Array<String>? = recorderWrapper.getRecordedVideoPaths()
        if (segments == null) {
            MethodCollector.o(73340)
            return null
        }
        // With no recorded segments there is nothing to merge, so null is returned.
        if (segments.size == 0) {
            MethodCollector.o(73340)
            return null
        }
        // A single segment is copied to the target path instead of concatenated. An IOException
        // from the copy returns null.
        if (segments.size == 1) {
            val src = File(segments[0])
            val dst = File(mp4Path)
            var copySucc: Boolean
            try {
                Logger.d("videoTest", "start copy video segment")
                RecordFileUtils.copyFile(src, dst)
                Logger.d("videoTest", "end copy video segment")
                copySucc = true
            } catch (e: IOException) {
                copySucc = false
                Logger.d("RecordSupplier", "copy video segment fail")
            }
            return (if (copySucc) {
                arrayOf(mp4Path, "")
            } else null).also { MethodCollector.o(73340) }
        }
        // 多个切片时调用TEVideoUtils拼接
        return (if (TEVideoUtils.concat(segments, mp4Path, segments.size - 1) >= 0) {
            arrayOf(mp4Path, "")
        } else null).also { MethodCollector.o(73340) }
    }

    override fun enableAudio(enable: Boolean) {
        MethodCollector.i(73337)
        recorderWrapper.enableAudio(enable)
        MethodCollector.o(73337)
    }

    override fun deleteVideoFile(ver: String?): Boolean {
        MethodCollector.i(73341)
        return VEFileUtils.deleteFile(ver).also {
            MethodCollector.o(73341)
        }
    }

    companion object
}

/*
 * Builds encoder settings for video export and audio re-encoding. The three video builders are a
 * fixed-bitrate MP4, a minimal MP4 at a given size and frame rate, and a rotation-only remux whose
 * size comes from the input file's probed info. The audio builder keeps the requested bitrate
 * while the total stays under a fixed budget. Otherwise it derives a lower bitrate and chooses a
 * sample rate through pickSampleRate.
 */
package com.bytedance.effect2

import com.bytedance.util.Logger
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VEUtils
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.VEWatermarkParam

object EditorUtils {
    private const val TAG = "EditorUtils"

    /**
     * The rates must stay in ascending order, because pickSampleRate walks them in sequence and
     * stops at the first one above its input.
     */
    private val sampleRates = listOf(8000, 11025, 16000, 22050, 32000, 44100, 48000)


    //选择音频采样率
    private fun pickSampleRate(bps: Int): Int {
        // Returns the highest listed rate not above bps, clamped to the ends of the list. For
        // example, 30000 returns 22050 because 32000 is the first rate above it. Any value below
        // 8000 gives 8000, and any value above 48000 gives 48000.
        var result = sampleRates.first()
        for (s in sampleRates) {
            if (bps < s) {
                return result
            }
            result = s
        }
        return result
    }

    //视频生产参数
    fun createBitrateVideoSettings(
        videoRotate: Int, width: Int, height: Int, fps: Int, inputVideoPath: String,
        bitrateKbps: Int, gopSize: Int, texWaterMarkParam: VEWatermarkParam?
    ):
            VEVideoEncodeSettings {
        val videoFileInfoIntArr = IntArray(11)
        VEUtils.getVideoFileInfo(inputVideoPath, videoFileInfoIntArr)
        // Rotation is fixed at 0 and the size comes from width and height. bitrateKbps is passed
        // to setBps unchanged, in ABR mode with the baseline profile.
        return VEVideoEncodeSettings
            .Builder(2)
            .setRotate(0) //设置旋转角度
            .setWatermarkParam(texWaterMarkParam) //设置需要添加的水印
            .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4) //设置容器
            .setEnableRemuxVideo(true)
            .setVideoRes(width, height)
            .setFps(fps)
            .setVideoBitrateMode(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR) // 设置码率模式为 ABR 模式
            .setBps(bitrateKbps)
            .setGopSize(gopSize)
            .setEncodeProfile(VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_BASELINE)
            .build()
    }

    fun createSimpleVideoSettings(
        videoRotate: Int, width: Int, height: Int, fps: Int, inputVideoPath: String,
        texWaterMarkParam: VEWatermarkParam?
    ):
            VEVideoEncodeSettings {
        val videoFileInfoIntArr = IntArray(11)
        VEUtils.getVideoFileInfo(inputVideoPath, videoFileInfoIntArr)
        return VEVideoEncodeSettings.Builder(2)
            .setRotate(0) //设置旋转角度
            .setWatermarkParam(texWaterMarkParam) //设置需要添加的水印
            .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4) //设置容器
            .setEnableRemuxVideo(true)
            .setVideoRes(width, height)
            .setFps(fps).build()
    }

    fun createRotatedVideoSettings(
        videoRotate: Int, inputVideoPath: String
    ): VEVideoEncodeSettings {
        val videoFileInfoIntArr = IntArray(11)
        VEUtils.getVideoFileInfo(inputVideoPath, videoFileInfoIntArr)
        val builder = VEVideoEncodeSettings.Builder(2)
            .setRotate(videoRotate) //设置旋转角度
            .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4) //设置容器
            .setEnableRemuxVideo(true)
        // For a quarter turn the probed dimensions swap, so info entry 1 becomes the output width
        // and entry 0 the height.
        if (videoRotate == 270 || videoRotate == 90) {
            builder.setVideoRes(videoFileInfoIntArr[1], videoFileInfoIntArr[0])
        } else {
            builder.setVideoRes(videoFileInfoIntArr[0], videoFileInfoIntArr[1])
        }
        return builder.build()
    }

    //音频生产参数
    fun createAudioEncodeSettings(
        durationMs: Int,
        sampleRate: Int,
        bps_kbps: Int,
        channelSize: Int
    ): VEAudioEncodeSettings {
        var sampleRate = sampleRate
        Logger.i(TAG, "getCreatorAudioEncodeSettings origin sampleRate = $sampleRate bps = $bps_kbps kbps chanelSize = $channelSize duration = $durationMs")
        //码率计算：总量超过 24 * 1024 kbit 时降低码率
        val durationS = durationMs / 1000
        val originBps = bps_kbps * 1000
        var audioEncodeSettings: VEAudioEncodeSettings
        if (bps_kbps * durationS < 24 * 1024) {
            audioEncodeSettings = VEAudioEncodeSettings.Builder()
                .setSampleRate(sampleRate)
                .setChannelCount(channelSize)
                .setBps(originBps)
                .Build()
        } else {
            // The budget is spread over the duration in bits per second. For example, 128 kbps for
            // 300 s totals 38400 kbit, which is over budget, so the target is 24576000 / 300 =
            // 81920.
            val targetBperS = 24 * 1024 * 1000 / durationS
            // The estimate is clamped to 1..8: 128000 / 44100 = 2, then 2 / 2 channels = 1.
            // sampleRate and channelSize must be nonzero here, since they divide.
            var bitsPerSample =
                if(originBps / sampleRate/channelSize > 8) 8 else originBps / sampleRate/channelSize
            if(bitsPerSample < 1){
                bitsPerSample = 1
            }
            // Continuing the example, 81920 / 1 / 2 = 40960, which picks 32000 Hz.
            sampleRate = pickSampleRate(targetBperS / bitsPerSample / channelSize)
            Logger.i(TAG, "getCreatorAudioEncodeSettings final sampleRate = $sampleRate bps = $targetBperS bits = $bitsPerSample")
            audioEncodeSettings = VEAudioEncodeSettings.Builder()
                .setSampleRate(sampleRate)
                .setChannelCount(channelSize)
                .setBps(targetBperS)
                .Build()
        }
        return audioEncodeSettings
    }
}

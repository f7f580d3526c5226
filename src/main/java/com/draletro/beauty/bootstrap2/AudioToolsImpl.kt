/*
 * Implements the audio module's media helpers on top of VEUtils: waveform sampling, audio
 * extraction and duration lookup, plus initialize, which starts the gallery screen with a fixed
 * set of extras. None of the methods keeps state, and library failures surface as an empty array,
 * false or zero.
 */
package com.draletro.beauty.bootstrap2

import android.content.Context
import android.content.Intent
import com.draletro.beauty.audio.MusicResourceProvider
import com.draletro.beauty.gallery.ui.GalleryEntryUI
import com.lm.components.log.Logger
import com.lm.components.subscribe.SubscribeManager
import com.ss.android.ttve.model.VEWaveformVisualizer
import com.ss.android.vesdk.VEUtils

/**
 * description: 音频相关实现
 */
internal class AudioToolsImpl : MusicResourceProvider {
    override fun getWaveData(path: String, totalCount: Int): FloatArray {
        // The two visualizer flags are OR-ed into one mode, and a null result falls back to an
        // empty array on the next line.
        val audioDataByMode = VEUtils.getMusicWaveData(path, VEWaveformVisualizer.MultiChannelMean or VEWaveformVisualizer.SampleMax, totalCount)
        return audioDataByMode?.waveBean ?: FloatArray(0)
    }

    override fun extractResource(inFile: String, targetDir: String, outFiles: ArrayList<String>): Boolean {
        val source = com.ss.android.vesdk.VEUtils.getFileAudio(inFile, targetDir, outFiles)
        // A return code of 0 counts as success; any other value is reported as failure.
        val isSuccess = source == 0
        Logger.d("AudioModuleInit", "extractAudio, isSuccess: $isSuccess, outFile: $outFiles")
        return isSuccess
    }

    override fun initialize(context: Context) {
        // 跳转至gallery
        var intent = Intent(context, GalleryEntryUI::class.java)
        intent.putExtra("folder_name", "Camera") // 文件夹名称
        intent.putExtra("enter_page", "photo_album_import_enter_gallery_page")
        intent.putExtra("query_media_type", 2) // 允许选择文件的类型
        intent.putExtra("get_path_mode", true) // 选择模式
        // VIP status is read when the intent is built, so the gallery gets the subscription state
        // current at launch.
        intent.putExtra("is.vip.user", SubscribeManager.instance.database.userVipInfo.isVipUser)
        intent.putExtra("go_to_brush_page", false)
        intent.putExtra("go_to_brush_page", false)
        intent.putExtra("query_biz_type", 3) // 此次启动gallery的业务类型
        // Video length limits are in milliseconds: 3 * 1000 = 3000 (3 s) and 5 * 60 * 1000 =
        // 300000 (5 min).
        intent.putExtra("limit_video_min", 3 * 1000L)
        intent.putExtra("limit_video_max", 5 * 60 * 1000L)
        context.startActivity(intent)
    }

    override fun getDuration(path: String): Int {
        // A null file info gives a duration of 0.
        return com.ss.android.vesdk.VEUtils.getAudioFileInfo(path)?.duration ?: 0
    }

}

package com.bytedance.corecamera.record

import android.content.Context
import java.io.IOException

/**
 * 将合成、删除等通用的操作抽离出来
 */
interface RecordSource {
    /**
     * 相机是否已就绪
     */
    fun isCameraReady(): Boolean

    /**
     * 录制前的准备操作
     */
    fun prepareRecordMode(): Boolean

    /**
     * 将切片合成
     */
    fun concat(): Array<String>?

    /**
     * 将切片合成mp4
     */
    fun concatSegmentsToMp4(context: Context): Array<String>?

    /**
     * 删除最后一段切片
     */
    fun deleteLastFrag()

    /**
     * 删除视频文件
     */
    @Throws(IOException::class)
    fun deleteVideoFile(ver: String?): Boolean
}

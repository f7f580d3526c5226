package com.ss.ugc.effectplatform.download

import common.foundation.io.stream.DataInputStream

/**
 * Returns the saved zip path, or null when nothing could be stored.
 */
interface EffectDownloader {
    /**
     * 下载对应特效的压缩包
     * @param inputStream, size 数据来源
     * @return String, 返回zipFile的path
     */
    fun download(
        inputStream: DataInputStream,
        size: Long,
        callback: ProgressCallback?
    ): String?
}

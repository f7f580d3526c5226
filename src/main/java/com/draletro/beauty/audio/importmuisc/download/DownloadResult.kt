package com.draletro.beauty.audio.importmuisc.download

/**
 * 音乐下载结果状态
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class DownloadResult

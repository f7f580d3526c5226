package com.draletro.beauty.audio.importmuisc.download

/**
 * 抖音收藏音乐实体类，包含ID和解压路径
 */
data class DouyinCollectMusic(
    var musicId : String = "",
    var unZipPath : String = ""
)

package com.draletro.beauty.audio.importmuisc.download

/**
 * desc : 用于下载音乐的实体
 *
 */
class DownloadSong(
    name : String = "",
    duration : Long = 0L,
    var downloadUrl : String = "",
    var shareUrl : String = "",
    filePath : String = "",
    order : Int = 0
): ExtractMusic(filePath, name, duration, order = order) {
}

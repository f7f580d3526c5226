/*
 * Holds a chosen track as ExtractMusic data plus a trim range (trimIn to trimOut) and a way
 * string. With the default trimOut equal to the duration, the whole track is selected.
 */
package com.draletro.beauty.audio.importmuisc.preview

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic

/**
 * 选择视频时参与的音乐信息
 */
class SelectedMusic(
    id:Long = 0,
    filePath: String = "",
    name: String = "",
    duration:Long = 0,
    var trimIn: Int = 0,
    var trimOut: Int = duration.toInt(),
    coverPath: String = "",
    way: String = "",
    author: String = "")
    : ExtractMusic(filePath, name, duration, coverPath = coverPath, author = author, id = id) {

    var way: String = way
        set(value) {
            field = value
        }

    /**
     * Copies every ExtractMusic field that the primary constructor accepts and adds the trim
     * bounds and way.
     */
    constructor(extractMusic: ExtractMusic, trimIn: Int, trimOut: Int, way: String): this(
        extractMusic.id, extractMusic.filePath, extractMusic.name, extractMusic.duration,
        trimIn,
        trimOut,
        extractMusic.coverPath, way, extractMusic.author
    )

    override fun toString(): String {
        // Leaves out coverPath, author and way.
        return "id: $id, name: $name, filePath: $filePath, trimIn: $trimIn, trimOut: $trimOut, duration: $duration"
    }

}

/*
 * Local track built on ExtractMusic, adding a file size and a content URI string, both private to
 * this class.
 */
package com.draletro.beauty.audio.importmuisc.local

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic

class LocalMusic(
    id: Long = 0,
    filePath: String = "",
    name: String = "",
    duration: Long = 0,
    private val fileSize: Long = 0,
    author: String = "",
    coverPath: String = "",
    private var fileUri : String = ""
) : ExtractMusic(filePath, name, duration, coverPath = coverPath,author = author,id = id)

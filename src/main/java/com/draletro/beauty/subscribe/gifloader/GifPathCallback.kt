/*
 * Receives the local file path once loadGif has the GIF on disk.
 */
package com.draletro.beauty.subscribe.gifloader

interface GifPathCallback {
    fun onPathReady(path: String)
}

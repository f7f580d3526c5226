/*
 * This is the single callback through which LiquifyActivity learns that rendering is ready.
 */
package com.draletro.beauty.liquify

interface RenderReadyListener {
    fun onRenderReady()
}

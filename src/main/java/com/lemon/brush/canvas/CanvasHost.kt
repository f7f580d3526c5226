/*
 * Describes a host that exposes its width and height plus a readiness callback.
 */
package com.lemon.brush.canvas

interface CanvasHost {

    val width: Int

    val height: Int

    fun onCanvasReady()
}

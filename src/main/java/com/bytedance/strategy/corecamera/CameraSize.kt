/*
 * Holds a camera width and height with orientation swaps, area, aspect ratio and text form; timed
 * methods sit between MethodCollector.i and o calls sharing one number.
 */
package com.bytedance.strategy.corecamera

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Basic size(width and height) of camera.
 */
class CameraSize(val width: Int, val height: Int) {
    var flag: Boolean = false

    fun matches(width: Int, height: Int): Boolean {
        return this.width == width && this.height == height
    }

    fun toLandscape(): CameraSize {
        MethodCollector.i(80748)
        // Square or already landscape sizes return this; otherwise a new swapped size, so 720x1280
        // becomes 1280x720.
        var camerasize = if (width >= height) this else CameraSize(height, width)
        MethodCollector.o(80748)
        return camerasize
    }

    fun toPortrait(): CameraSize {
        MethodCollector.i(80749)
        var camerasize = if (height >= width) this else CameraSize(height, width)
        MethodCollector.o(80749)
        return camerasize
    }

    fun getArea(): Long {
        // Widening before multiplying keeps large products from overflowing Int.
        return width.toLong() * height.toLong()
    }

    fun getAspectRatio(): Float {
        MethodCollector.i(80750)
        var size = toLandscape()
        // The landscape form keeps the ratio at least 1 in either orientation, so 720x1280 gives
        // about 1.78; a zero side yields Infinity or NaN.
        var aspectRatio = size.width.toFloat() / size.height.toFloat()
        MethodCollector.o(80750)
        return aspectRatio
    }

    fun getMinDimension(): Int {
        return if (width > height) height else width
    }

    override fun toString(): String {
        MethodCollector.i(80747)
        var sizeStr = width.toString() + "x" + height.toString()
        MethodCollector.o(80747)
        return sizeStr
    }
}

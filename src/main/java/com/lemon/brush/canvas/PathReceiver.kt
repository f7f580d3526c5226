/*
 * Declares a receiver of line segments given by start and end coordinates.
 */
package com.lemon.brush.canvas

interface PathReceiver {
    fun passVector(startX: Float, startY: Float, endX: Float, endY: Float)
}

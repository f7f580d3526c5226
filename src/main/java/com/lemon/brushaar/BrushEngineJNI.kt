/*
 * Declares the native entry points of the brush drawing engine. Every method is implemented in the
 * native library loaded by the companion initializer. Kotlin passes canvas pixels, view
 * transforms, touch events and brush settings across, and reads back defaults and undo/redo
 * availability. No state is kept on this side.
 */
package com.lemon.brushaar

class BrushEngineJNI {

    external fun createCanvas(width: Int, height: Int, channels: Int, depth: Int,  pixels: ByteArray)

    external fun enableUndo(path: String)

    external fun updateMatrix(scale: Float, offsetX: Float, offsetY: Float)

    external fun touchEvent(action: Int, x: Float, y: Float)

    external fun setBackgroundColor(r: Int, g: Int, b:Int)

    external fun setBrushColor(r: Int, g: Int, b: Int)

    external fun  setBrushSize(size: Float)

    external fun  setBrushOpacity(opacity: Float)

    external fun engineInit(width: Int, height: Int)

    external fun frameUpdate()

    external fun applyBrushRes(path: String)

    external fun setBrushBaseSize(size: Float)

    external fun getDefaultSize(): Float

    external fun getDefaultOpacity(): Float

    external fun undo()

    external fun redo()

    external fun canUndo(): Boolean

    external fun canRedo(): Boolean

    external fun setScale(scale: Float)

    external fun setPosition(x: Float, y: Float)

    external fun renderOriginOnly(enable: Boolean)

    external fun setBrushMode(mode: Int)

    external fun savePaintLayerToPNG(path: String)

    external fun destroy()
    companion object {
        // The library loads when the class is initialized, so it is present before any external
        // method on an instance can run.
        init {
            System.loadLibrary("brushEngine")
        }
    }
}

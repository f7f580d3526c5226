/*
 * A singleton facade that forwards every call to one BrushEngineJNI instance, so all callers in
 * the process share a single engine state. Each method brackets its forwarded call with
 * MethodCollector.i and MethodCollector.o, using the same id in both calls. Most methods pass
 * their arguments through unchanged. A few do their own work: applyBrushRes checks the resource
 * folder first, the two color setters split a packed color int into red, green and blue, and
 * touchEvent turns MotionEvent actions into the engine's phase codes.
 */
package com.lemon.brush

import android.graphics.Color
import android.view.MotionEvent
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.brushaar.BrushEngineJNI
import com.lm.components.log.Logger
import java.io.File

object BrushEngineManager {

    /**
     * Created once, when the object is first accessed, and never replaced. Every method below
     * works on this same instance, so settings such as size or color carry over between callers.
     */
    private val brushEngine: BrushEngineJNI = BrushEngineJNI()

    private val tag = "BrushEngine"

    fun applyBrushRes(path: String) {
        MethodCollector.i(71568)
        val file = File(path)

        // File.listFiles returns null for a path that is not a directory, so both a plain file and
        // an empty directory take the logging branch. A missing path does too, and none of these
        // reach the engine.
        if (file.exists() && file.listFiles()?.isNotEmpty() == true) {
            brushEngine.applyBrushRes(path)
        } else {
            // The error is only logged; the call returns normally, so callers cannot tell whether
            // the resource was applied.
            Logger.e(tag, "file is empty, path:$path")
        }
        MethodCollector.o(71568)
    }

    fun canRedo(): Boolean {
        MethodCollector.i(71581)
        val canRedo = brushEngine.canRedo()
        MethodCollector.o(71581)
        return canRedo
    }

    fun canUndo(): Boolean {
        MethodCollector.i(71579)
        val canUndo = brushEngine.canUndo()
        MethodCollector.o(71579)
        return canUndo
    }

    /**
     * The byte array and all four ints are handed to the engine as given; nothing here checks that
     * the array size matches w, h or depth.
     */
    fun createCanvas(w: Int, h: Int, fmt: Int, depth: Int, byteArray: ByteArray) {
        MethodCollector.i(71574)
        brushEngine.createCanvas(w, h, fmt, depth, byteArray)
        MethodCollector.o(71574)
    }

    fun destroy() {
        MethodCollector.i(71587)
        brushEngine.destroy()
        MethodCollector.o(71587)
    }

    fun enableUndo(tmpDir: String) {
        MethodCollector.i(71577)
        brushEngine.enableUndo(tmpDir)
        MethodCollector.o(71577)
    }

    fun frameUpdate() {
        MethodCollector.i(71567)
        brushEngine.frameUpdate()
        MethodCollector.o(71567)
    }

    fun getDefaultOpacity(): Float {
        MethodCollector.i(71584)
        val defaultOpacity = brushEngine.getDefaultOpacity()
        MethodCollector.o(71584)
        return defaultOpacity
    }

    fun getDefaultSize(): Float {
        MethodCollector.i(71583)
        val defaultSize = brushEngine.getDefaultSize()
        MethodCollector.o(71583)
        return defaultSize
    }

    fun initEngine(host: Int, enginePtr: Int) {
        MethodCollector.i(71566)
        brushEngine.engineInit(host, enginePtr)
        MethodCollector.o(71566)
    }

    fun setBrushMode(srcMode: Int) {
        MethodCollector.i(71570)
        brushEngine.setBrushMode(srcMode)
        MethodCollector.o(71570)
    }

    fun setBrushColor(brushColor: Int) {
        MethodCollector.i(71572)
        // Only the RGB channels are passed and the alpha byte is dropped. For example, 0x80FF0000
        // sends 255, 0, 0, so any translucency in the int is lost here.
        brushEngine.setBrushColor(Color.red(brushColor), Color.green(brushColor), Color.blue(brushColor))
        MethodCollector.o(71572)
    }

    fun redo() {
        MethodCollector.i(71580)
        brushEngine.redo()
        MethodCollector.o(71580)
    }

    fun renderOriginOnly(enable: Boolean) {
        MethodCollector.i(71588)
        brushEngine.renderOriginOnly(enable)
        MethodCollector.o(71588)
    }

    fun savePaintLayerToPNG(filePath: String) {
        MethodCollector.i(71582)
        brushEngine.savePaintLayerToPNG(filePath)
        MethodCollector.o(71582)
    }

    fun setBackgroundColor(brushColor: Int) {
        MethodCollector.i(71586)
        // As with setBrushColor, the alpha channel of the int is discarded and only red, green and
        // blue reach the engine.
        brushEngine.setBackgroundColor(Color.red(brushColor), Color.green(brushColor), Color.blue(brushColor))
        MethodCollector.o(71586)
    }

    fun setBrushBaseSize(brushSize: Float) {
        MethodCollector.i(71585)
        brushEngine.setBrushBaseSize(brushSize)
        MethodCollector.o(71585)
    }

    fun setBrushOpacity(opacity: Float) {
        MethodCollector.i(71571)
        brushEngine.setBrushOpacity(opacity)
        MethodCollector.o(71571)
    }

    fun setBrushSize(brushSize: Float) {
        MethodCollector.i(71573)
        brushEngine.setBrushSize(brushSize)
        MethodCollector.o(71573)
    }

    fun setPosition(dx: Float, dy: Float) {
        MethodCollector.i(71576)
        brushEngine.setPosition(dx, dy)
        MethodCollector.o(71576)
    }

    fun setScale(scale: Float) {
        MethodCollector.i(71575)
        brushEngine.setScale(scale)
        MethodCollector.o(71575)
    }

    // Maps MotionEvent actions to the engine's touch phases (0 = down, 1 = move, 2 = up/cancel)
    fun touchEvent(act: Int, x: Float, y: Float) {
        MethodCollector.i(71569)
        // Any other action, such as ACTION_POINTER_DOWN, matches no branch, so the engine gets no
        // call. The trace markers around the when still run.
        when (act) {
            MotionEvent.ACTION_DOWN        -> brushEngine.touchEvent(0, x, y)
            MotionEvent.ACTION_MOVE        -> brushEngine.touchEvent(1, x, y)
            MotionEvent.ACTION_UP          -> brushEngine.touchEvent(2, x, y)
            MotionEvent.ACTION_CANCEL      -> brushEngine.touchEvent(2, x, y)
        }
        MethodCollector.o(71569)
    }

    fun undo() {
        MethodCollector.i(71578)
        brushEngine.undo()
        MethodCollector.o(71578)
    }
}

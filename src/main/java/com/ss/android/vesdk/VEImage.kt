/*
 * Wraps a native image-editing engine (TEImageInterface) behind a Kotlin API for layers, stickers,
 * filters, brushes, undo/redo, contrast and saving. init must run first: it creates the engine and
 * then builds four optional feature helpers by class name. Until then, and after destory, calls
 * made with ?. on the engine are skipped and return null, -1 or a similar default. Layer add and
 * replace calls read the state of the VESurfaceCallback attached to the SurfaceView; when that
 * state is not Changed, the work is wrapped in a Runnable and appended to runnableList instead of
 * running. Most integer results share one convention: -100 means the arguments were rejected here,
 * and -1 means the engine or helper is missing.
 */
package com.ss.android.vesdk

import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.SurfaceView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.hook.log.format.LogMessageFormatter
import com.ss.android.ttve.nativePort.TEImageInterface
import com.ss.android.vesdk.algorithm.SceneDetectInfo
import com.ss.android.vesdk.algorithm.VEImageFAttributeInfo
import com.ss.android.vesdk.algorithm.VEImageFDetectInfo
import com.ss.android.vesdk.algorithm.VEImageSkeletonInfo
import com.ss.android.vesdk.bean.VECuttorParams
import com.ss.android.vesdk.bean.VEInfoStickerParams
import com.ss.android.vesdk.bean.VELayerParams
import com.ss.android.vesdk.bean.VEStickerBrushParams
import com.ss.android.vesdk.bean.VEUndoRedoBean
import com.ss.android.vesdk.constant.Brush2dType
import com.ss.android.vesdk.internal.IVEImageALGCallback
import com.ss.android.vesdk.internal.IVEImageBrush
import com.ss.android.vesdk.internal.IVEImageUndoRedo
import com.ss.android.vesdk.internal.IVEImageVector
import kotlin.jvm.JvmStatic

/**
 * All constructor arguments are optional. When a SurfaceView is given, its holder gets a
 * VESurfaceCallback bound to this instance, the listener and the handler, and the state of that
 * callback decides whether layer work runs now or is queued.
 */
class VEImage(
    surfaceView: SurfaceView? = null,
    surfaceListener: VESurfaceCallback.SurfaceListener? = null,
    handler: Handler? = null
) {

    /**
     * Fired after a layer-queue render started by addNewBitmapLayer or addNewLayer, which are the
     * only callers that pass mFristLayerSwapCallback. If that render is queued, the callback fires
     * only when the queued Runnable runs.
     */
    interface FristLayerSwapCallback {
        open fun onCallBack()
    }

    /**
     * Optional helpers built by initInvokers. Each one stays null when its class cannot be
     * instantiated, and every wrapper that uses it then returns its default (null, -1, 0 or false)
     * without doing anything.
     */
    private var algCallbackInvoker: IVEImageALGCallback? = null
    private var undoRedoInvoker: IVEImageUndoRedo? = null
    private var brushInvoker: IVEImageBrush? = null
    private var vectorInvoker: IVEImageVector? = null


    /**
     * Preview size stored by initPreviewSurface; both stay 0 until then. Of the two, only mHeight
     * is read here, by cutoutImage to flip top and bottom.
     */
    var mWidth: Float = 0f
    var mHeight: Float = 0f
    /**
     * Set through setFristLayerSwapCallback and may be null. A queued add reads this field when
     * its Runnable runs, not when it is queued.
     */
    private var mFristLayerSwapCallback: FristLayerSwapCallback? = null

    /**
     * setRenderType sends this as an ordinal, so NORMAL is 0 and EGLIMAGE is 3, and reordering the
     * constants changes the value the engine receives.
     */
    enum class VERenderType {
        NORMAL,
        PBO,
        PBO_TWO,
        EGLIMAGE
    }

    /**
     * init passes this by ordinal to createVEImage, so the default
     * VEImageInstanceTypeNormalPublish arrives as 2.
     */
    enum class VEImageInstanceType {
        VEImageInstanceTypeUnknown,
        VEImageInstanceTypeNormalDisplay,
        VEImageInstanceTypeNormalPublish
    }

    /**
     * setRenderTimerFrameRate sends the ordinal: RenderRateType is 0 and DynamicEffectRateType is
     * 1.
     */
    enum class FrameRateType {
        RenderRateType,
        DynamicEffectRateType
    }


    /**
     * Native engine handle. It is null before init and after destory, which is why nearly every
     * call on it uses ?.
     */
    private var mVEImage: TEImageInterface? = null

    private var surfaceView: SurfaceView? = null
    private var surfaceListener: VESurfaceCallback.SurfaceListener? = null
    /**
     * setSurfaceView reassigns this field, so it is not fixed for the life of the instance.
     */
    private var surfaceCallback: VESurfaceCallback
    /**
     * Work deferred while the surface state is not Changed. In this class entries are only
     * appended; nothing here runs or clears them.
     */
    val runnableList: MutableList<Runnable> = arrayListOf()

    /**
     * The callback is created even without a SurfaceView, so surfaceCallback is always set and
     * every layer method can read mState.
     */
    init {
        this.surfaceView = surfaceView
        this.surfaceListener = surfaceListener
        surfaceCallback = VESurfaceCallback(this, surfaceListener, handler)
        surfaceView?.holder?.addCallback(surfaceCallback)
    }

    /**
     * Messages pass through LogMessageFormatter before Log.d, and the result of Log.d is returned.
     */
    private fun logD(tag: String, msg: String): Int {
        return Log.d(tag, LogMessageFormatter.format(msg))
    }

    /**
     * Each helper is constructed by class name through VEJavaCalls.newInstance, with this VEImage
     * as the only constructor argument, and then cast to its nullable interface. A null result
     * only writes a debug log naming the build flag to check, so a missing helper does not count
     * as an error and its features become no-ops.
     */
    private fun initInvokers() {
        vectorInvoker =
                VEJavaCalls.newInstance(
                    "com.ss.android.vesdk.VEImageVectorInvoker",
                    arrayOf<Class<*>>(VEImage::class.java),
                    arrayOf<Any>(this)
                ) as IVEImageVector?
        if (vectorInvoker == null) {
            logD(
                "VEImage",
                "VEImageVectorInvoker is null ,check ENABLE_VEIMAGE_VECTOR"
            )
        }

        brushInvoker = VEJavaCalls.newInstance(
            "com.ss.android.vesdk.VEImageBrushInvoker",
            arrayOf<Class<*>>(VEImage::class.java),
            arrayOf<Any>(this)
        ) as IVEImageBrush?
        if (brushInvoker == null) {
            logD(
                "VEImage",
                "VEImageBrushInvoker is null ,check ENABLE_VEIMAGE_PAINT_BRUSH"
            )
        }


        undoRedoInvoker = VEJavaCalls.newInstance(
            "com.ss.android.vesdk.VEImageUndoRedoInvoker",
            arrayOf<Class<*>>(VEImage::class.java),
            arrayOf<Any>(this)
        ) as IVEImageUndoRedo?
        if (undoRedoInvoker == null) {
            logD(
                "VEImage",
                "VEImageUndoRedoInvoker is null ,check ENABLE_VEIMAGE_UNDOREDO"
            )
        }

        algCallbackInvoker  = VEJavaCalls.newInstance(
            "com.ss.android.vesdk.VEImageALGCallbackInvoker",
            arrayOf<Class<*>>(VEImage::class.java),
            arrayOf<Any>(this)
        ) as IVEImageALGCallback?
        if (algCallbackInvoker == null) {
            logD(
                "VEImage",
                "VEImageALGCallbackInvoker is null ,check ENABLE_VEIMAGE_ALG_CALLBACK"
            )
        }
    }

    /**
     * Returns -1 without the brush helper; otherwise it returns what the helper returns.
     */
    fun addBrushSticker(cachePath: String): Int {
        var ret = -1
        brushInvoker?.let {
            ret = it.addBrushSticker(cachePath)
        }
        return ret
    }

    /**
     * The add and the listener run at once in both branches, whatever the surface state is. Only
     * the render inside doRenderLayerQueue is queued when the state is not Changed.
     */
    fun addColorLayer(width: Int, height: Int, color: Int, addNewLayer: OnLayerAddListener) {
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            mVEImage?.addColorLayer(width, height, color)
            addNewLayer.onLayerAdded()
            doRenderLayerQueue()
        } else {
            mVEImage?.addColorLayer(width, height, color)
            addNewLayer.onLayerAdded()
            doRenderLayerQueue()
        }
    }

    fun addGroupLayer(params: Array<String?>): Int {
        // Returns -1 when no engine exists.
        return mVEImage?.addGroupLayer(params) ?: -1
    }

    fun addImageSticker(
        path: String,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        stickerParams: VEInfoStickerParams? = null
    ): Int? {
        // The numbers become strings by concatenation, so x = 12.5f becomes "12.5", and the fifth
        // entry is always "0". The declared return type is Int? even though addInfoSticker always
        // returns an Int.
        return addInfoSticker(
            path,
            arrayOf(
                "" + x,
                "" + y,
                "" + width,
                "" + height,
                "" + 0
            ), stickerParams
        )
    }

    fun addInfoSticker(
        path: String,
        params: Array<String?>? = null,
        stickerParams: VEInfoStickerParams? = null
    ): Int {
        // Shared by every sticker helper below; they differ only in the tag strings they put in
        // params. Returns -1 when no engine exists.
        return mVEImage?.addInfoSticker(path, params, stickerParams) ?: -1
    }

    fun addInfoStickerAsLayer(path: String) {
        // The result of addInfoSticker is dropped, so a failure is not visible to the caller.
        addInfoSticker(path, arrayOf<String?>("veimage_infosticker_layer"))
    }

    fun addInfoStickerTemplate(
        path: String,
        param: String,
        stickerParams: VEInfoStickerParams? = null
    ): Int {
        // TextUtils.isEmpty is true for both null and "". The value -100 marks input rejected
        // before the engine is reached, which keeps it apart from the -1 for a missing engine.
        if (TextUtils.isEmpty(path))
            return -100
        return addInfoSticker(
            path,
            arrayOf<String?>("lv_info_sticker_template", param), stickerParams
        )
    }

    fun addInfoStickerTemplateIndependentLayer(path: String, param: String): Int {
        if (TextUtils.isEmpty(path))
            return -100
        // Sends the same tags as addInfoStickerTemplate, preceded by the layer tag. No sticker
        // params are passed.
        return addInfoSticker(
            path,
            arrayOf<String?>(
                "veimage_infosticker_layer",
                "lv_info_sticker_template",
                param
            )
        )
    }

    // 放大器接口
    fun addMagnifier(
        x: Float,
        y: Float,
        pointRadius: Float = 17.5f,
        passEffectRender: Boolean = false
    ): Int {
        // The engine check is only a gate. The magnifier itself goes through updateMagnifier and
        // the brush helper, so this still returns -1 with an engine present if that helper is
        // missing.
        if (null == mVEImage) {
            return -1
        }
        return updateMagnifier(x, y, pointRadius, passEffectRender)
    }


    fun addNewBitmapLayer(
        bitmap: Bitmap,
        displayDegree: Int,
        addNewLayer: OnLayerAddListener
    ) {
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            // While the state is not Changed, the whole sequence is captured in a Runnable, and
            // the closure holds the bitmap, degree and listener until the Runnable runs.
            runnableList.add(Runnable {
                mVEImage?.addNewBitmapLayer(bitmap, displayDegree, false)
                addNewLayer.onLayerAdded()
                // confrimOriginalLayerParams sits between the add and the render in both branches;
                // keep that order when changing either branch.
                confrimOriginalLayerParams()
                // If the Runnable runs while the state is still not Changed, doRenderLayerQueue
                // queues the render again instead of drawing.
                doRenderLayerQueue(mFristLayerSwapCallback)
            })
        } else {
            mVEImage?.addNewBitmapLayer(bitmap, displayDegree, false)
            addNewLayer.onLayerAdded()
            confrimOriginalLayerParams()
            doRenderLayerQueue(mFristLayerSwapCallback)
        }
    }

    fun addNewLayer(
        path: String,
        displayDegree: Int,
        addNewLayer: OnLayerAddListener
    ) {
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            // Follows the same flow as addNewBitmapLayer but loads from a path. The false passed
            // as the last engine argument marks an on-screen add; the offscreen variants pass
            // true.
            runnableList.add(Runnable {
                mVEImage?.addNewLayer(path, displayDegree, false)
                addNewLayer.onLayerAdded()
                confrimOriginalLayerParams()
                doRenderLayerQueue(mFristLayerSwapCallback)
            })
        } else {
            mVEImage?.addNewLayer(path, displayDegree, false)
            addNewLayer.onLayerAdded()
            confrimOriginalLayerParams()
            doRenderLayerQueue(mFristLayerSwapCallback)
        }
    }

    fun addNewLayerWithBuffer(
        bufferPath: String,
        filePath: String,
        width: Int,
        height: Int,
        displayDegree: Int,
        addNewLayer: OnLayerAddListener
    ) {
        // Built before the state check, so the queued Runnable and the direct branch pass the same
        // two-entry array, with the buffer path first.
        val mPaths: Array<String> = arrayOf(bufferPath, filePath)
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            runnableList.add(Runnable {
                mVEImage?.addNewLayerWithBuffer(
                    mPaths,
                    width,
                    height,
                    displayDegree,
                    false
                )
                addNewLayer.onLayerAdded()
                confrimOriginalLayerParams()
                // Renders without the first-layer callback, unlike addNewLayer and
                // addNewBitmapLayer.
                doRenderLayerQueue()
            })
        } else {
            mVEImage?.addNewLayerWithBuffer(mPaths, width, height, displayDegree, false)
            addNewLayer.onLayerAdded()
            confrimOriginalLayerParams()
            doRenderLayerQueue()
        }
    }

    //[离屏渲染]在后台添加图层，     add a new layer in the background, do not affect the current image
    fun addOffScreenLayer(
        path: String,
        displayDegree: Int,
        addNewLayer: OnLayerAddListener
    ) {
        // There is no surface state check here. The add, the listener, the confirm step and the
        // offscreen render always run at once, with true as the last engine argument.
        mVEImage?.addNewLayer(path, displayDegree, true)
        addNewLayer.onLayerAdded()
        confrimOriginalLayerParams()
        doRenderOffScreenLayerQueue()
    }

    // 后台添加图层，外部传入buffer不显示预览图
    fun addOffScreenLayerWithBuffer(
        bufferPath: String,
        filePath: String,
        width: Int,
        height: Int,
        displayDegree: Int,
        addNewLayer: OnLayerAddListener
    ) {
        // Matches the direct branch of addNewLayerWithBuffer, except that true replaces false and
        // no state check is made.
        mVEImage?.addNewLayerWithBuffer(
            arrayOf(bufferPath, filePath),
            width,
            height,
            displayDegree,
            true
        )
        addNewLayer.onLayerAdded()
        confrimOriginalLayerParams()
        doRenderOffScreenLayerQueue()
    }

    fun addPanoramicLayer(
        key: String,
        path: String,
        addNewLayer: OnLayerAddListener
    ) {
        // Unlike the bitmap and path adds, there is no confrimOriginalLayerParams step in either
        // branch.
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            runnableList.add(Runnable {
                mVEImage?.addPanoramicLayer(key, path)
                addNewLayer.onLayerAdded()
                doRenderLayerQueue()
            })
        } else {
            mVEImage?.addPanoramicLayer(key, path)
            addNewLayer.onLayerAdded()
            doRenderLayerQueue()
        }
    }

    fun addTextSticker(
        json: String?,
        stickerParams: VEInfoStickerParams? = null
    ): Int {
        // Because isEmpty is true for null, the !! below is reached only with a non-null json.
        if (TextUtils.isEmpty(json))
            return -100
        return addInfoSticker(json!!, arrayOf("lv_new_text"), stickerParams)
    }

    fun addTextStickerIndependentLayer(json: String?): Int {
        if (TextUtils.isEmpty(json))
            return -100
        // Sends the same tags as addTextStickerWithLayer: the layer tag first, then lv_new_text.
        return addInfoSticker(
            json!!,
            arrayOf<String?>("veimage_infosticker_layer", "lv_new_text")
        )
    }

    fun addTextStickerWithLayer(json: String?): Int {
        if (TextUtils.isEmpty(json))
            return -100
        return addInfoSticker(
            json!!,
            arrayOf<String?>("veimage_infosticker_layer", "lv_new_text")
        )
    }

    fun addTransparentLayer(width: Int, height: Int, addNewLayer: OnLayerAddListener) {
        // As in addColorLayer, both branches run the add and the listener immediately; only the
        // render may be queued.
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            mVEImage?.addTransparentLayer(width, height)
            addNewLayer.onLayerAdded()
            doRenderLayerQueue()
        } else {
            mVEImage?.addTransparentLayer(width, height)
            addNewLayer.onLayerAdded()
            doRenderLayerQueue()
        }
    }

    fun addVectorGraphicsWithParams(
        entityIndex: Int,
        path: String,
        params: String = ""
    ) {
        // params defaults to an empty string. Without the vector helper this does nothing.
        vectorInvoker?.addVectorGraphicsWithParams(entityIndex, path, params)
    }


    fun addVectorSticker(path: String): Int? {
        // Returns null, not -1, when the vector helper is missing.
        return vectorInvoker?.addVectorSticker(path)
    }

    fun addWaterMask(path: String, x: Float, y: Float, scale: Float, preview: Boolean) {
        mVEImage?.addWaterMask(path, x, y, scale, preview)
    }

    fun applyCurrentLayerInfoFromTemp() {
        mVEImage?.applyCurrentLayerInfoFromTemp()
    }

    fun beginStickerBrush(entityIndex: Int) {
        brushInvoker?.beginStickerBrush(entityIndex)
    }

    fun cacheCurrentFrame(path: String, isScissor: Boolean = false): String? {
        // Returns null when the undo/redo helper is missing.
        return undoRedoInvoker?.cacheCurrentFrame(path, isScissor)
    }

    //终止对比
    fun cancelExecuteContrast() {
        mVEImage?.cancelExecuteContrast()
    }

    fun cancelSelectedLayer() {
        mVEImage?.cancelSelect()
    }

    fun cancelStickerFilter(id: String) {
        // Clears the filter by sending empty left and right paths, with position and intensity at
        // 1.0f, through the older setStickerFilter call. cancelStickerFilterNew below does the
        // same through setStickerFilterNew, with both intensities at 1.0f.
        mVEImage?.setStickerFilter(id, "", "", 1.0f, 1.0f)
    }

    // 取消合成滤镜
    fun cancelStickerFilterNew(id: String) {
        setStickerFilterNew(id, "", "", 1.0f, 1.0f, 1.0f)
    }

    /**
     *
     * 清除画笔画过的区域
     */
    fun clearBursh(path: String) {
        brushInvoker?.clearBursh(path)
    }

    /**
     * 清除当前贴纸涂鸦
     */
    fun clearEffect() {
        mVEImage?.clearEffect()
    }


    /**
     * 取消LiquefyBuffer
     *
     */
    fun clearLiquefyBuffer() {
        mVEImage?.clearLiquefyBuffer()
    }

    fun clearStickerBrush(entityIndex: Int) {
        brushInvoker?.clearStickerBrush(entityIndex)
    }

    fun confrimOriginalLayerParams() {
        mVEImage?.confrimOriginalLayerParams()
    }

    // top/bottom 以预览高度翻转后传入
    fun cutoutImage(
        id: String,
        left: Float,
        right: Float,
        top: Float,
        bottom: Float
    ) {
        // top and bottom are flipped against the stored preview height: with mHeight 1920, top 100
        // becomes 1820. Before initPreviewSurface, mHeight is 0, so the same input becomes -100.
        mVEImage?.cutoutImage(id, left, right, mHeight - top, mHeight - bottom)
    }

    fun cutoutImageV1(
        id: String,
        left: Float,
        right: Float,
        top: Float,
        bottom: Float
    ) {
        // Passes all four coordinates unchanged, with no flip against mHeight.
        mVEImage?.cutoutImage(id, left, right, top, bottom)
    }

    fun decodeBufferToLocalPath(
        srcPath: String,
        localPath: String
    ): IntArray? {
        return mVEImage?.decodeBufferToLocalPath(srcPath, localPath)
    }

    fun deleteLayer(layerId: String) {
        mVEImage?.deleteLayer(layerId)
    }

    fun deleteWaterMask() {
        mVEImage?.deleteWaterMask()
    }

    fun destory() {
        // The engine is destroyed through the handle before the handle is nulled, and the holder
        // callback is removed so surface events stop reaching this instance. Afterwards, engine
        // calls are skipped and getTEImageInterface throws. The helpers built by initInvokers are
        // left as they are.
        mVEImage?.destoryVEImage()
        surfaceView?.holder?.removeCallback(surfaceCallback)
        surfaceView = null
        mVEImage = null
    }

    fun destorySurface(surface: Surface) {
        mVEImage?.destorySurface(surface)
    }

    fun doCanvasRotate(id: String, degree: Float, anchorX: Float, anchorY: Float) {
        mVEImage?.rotateCanvas(id, degree, anchorX, anchorY)
    }

    fun doCanvasScale(id: String, diffX: Float, diffY: Float, anchorX: Float, anchorY: Float) {
        mVEImage?.scaleCanvas(id, diffX, diffY, anchorX, anchorY)
    }

    fun doCanvasTranslate(id: String, diffX: Float, diffY: Float) {
        mVEImage?.translateCanvas(id, diffX, diffY)
    }

    fun doInfoStickerRotate(index: Int, degree: Float): Int {
        // A negative index returns -100 before the engine is asked; a missing engine gives -1.
        if (index < 0)
            return -100
        return mVEImage?.doInfoStickerRotate(index, degree) ?: -1
    }

    fun doInfoStickerTranslateWithScreenResolution(
        index: Int,
        offsetX: Float,
        offsetY: Float
    ): Int {
        // Same checks as doInfoStickerRotate: -100 for a negative index and -1 without an engine.
        if (index < 0)
            return -100
        return mVEImage?.doInfoStickerTranslateWithScreenResolution(index, offsetX, offsetY) ?: -1
    }


    /**
     * doRenderEffect特效贴纸渲染
     */
    fun doRenderEffect(sync: Boolean = false) {
        mVEImage?.doRenderEffect(sync)
    }

    /**
     * doRenderLayerQueue 绘制图层队列
     */
    fun doRenderLayerQueue(callback: FristLayerSwapCallback? = null, fastModel: Boolean = false) {
        // The state is read at call time. In Changed state the render and the callback run now;
        // otherwise both are queued, and the callback fires only when the Runnable runs.
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            runnableList.add(Runnable {
                mVEImage?.renderLayerQueue(fastModel)
                callback?.onCallBack()
            })
        } else {
            mVEImage?.renderLayerQueue(fastModel)
            callback?.onCallBack()
        }
    }

    /**
     * doRenderLayerQueue 绘制图层队列
     */
    fun doRenderOffScreenLayerQueue() {
        // Always passes true, the same argument that doRenderLayerQueue passes as fastModel, and
        // never checks the surface state.
        mVEImage?.renderLayerQueue(true)
    }

    fun doRotate(id: String, degree: Float, anchorX: Float, anchorY: Float) {
        mVEImage?.rotate(id, degree, anchorX, anchorY)
    }

    fun doScale(id: String, diffX: Float, diffY: Float, anchorX: Float, anchorY: Float) {
        mVEImage?.scale(id, diffX, diffY, anchorX, anchorY)
    }

    fun doTranslate(id: String, diffX: Float, diffY: Float) {
        mVEImage?.translate(id, diffX, diffY)
    }

    /**
     * 切换到画布编辑模式，此模式一旦开启，图层就不再是原图而是画布
     *
     * @param canvasWidth  画布宽
     * @param canvasHeight 画布高
     */
    fun enableCanvas(canvasWidth: Int = 0, canvasHeight: Int = 0) {
        // The default 0 for both sizes is forwarded unchanged.
        mVEImage?.enableCanvas(canvasWidth, canvasHeight)
    }

    fun enableEraseMatting(layerId: String?, matting: Boolean) {
        brushInvoker?.enableEraseMatting(layerId, matting)
    }

    fun enableFaceBeautify(
        enable: Boolean, algoDespeckle: Boolean = true,
        algoDespeckleReserve: Boolean = false,
        algoDebug: Boolean = false
    ) {
        mVEImage?.enableFaceBeautify(enable, algoDespeckle, algoDespeckleReserve, algoDebug)
    }

    fun enableImageMatting(layerId: String?, matting: Boolean) {
        brushInvoker?.enableImageMatting(layerId, matting)
    }

    fun enableLayerShow(show: Boolean) {
        mVEImage?.enableLayerShow(show)
    }

    /**
     * * 开启关闭HDR效果
     *
     * @param enable    是否开启HDR
     *
     */
    fun enableLensHdr(enable: Boolean) {
        mVEImage?.enableLensHdr(enable)
    }

    fun enableMirror(mirror: Int = 0) {
        mVEImage?.enableMirror(mirror)
    }

    fun enableMmap(status: Boolean) {
        mVEImage?.enableMmap(status)
    }

    /**
     * 开启关闭OpenGLES 3渲染
     *
     * @param enable    是否开启
     *
     */
    fun enableOpenGL3(enable: Boolean) {
        // A static call on TEImageInterface, so it needs no init and is not tied to the engine of
        // this instance.
        TEImageInterface.enableOpenGL3(enable)
    }

    /**
     * 开启/关闭 动态效果
     *
     * @param automation    是否开启
     *
     */
    fun enableRenderAutomation(automation: Boolean) {
        mVEImage?.enableRenderAutomation(automation)
    }

    /**
     * * 设置按帧率渲染
     *
     * @param enable    是否开启
     *
     */
    fun enableRenderInTimer(enable: Boolean) {
        mVEImage?.enableRenderInTimer(enable)
    }

    /**
     * 设置是否响应背景图片上特效贴纸
     *
     * @param enable    是否响应背景图片上特效贴纸
     */
    fun enableSetAnimateEffect(enable: Boolean) {
        mVEImage?.enableSetAnimateEffect(enable)
    }

    /**背景图上特效滤镜动画**/
    fun enableSetAnimateSticker(enable: Boolean) {
        mVEImage?.enableSetAnimateSticker(enable)
    }

    fun enableUndoRedo() {
        undoRedoInvoker?.enableUndoRedo()
    }

    fun enableViewTree() {
        mVEImage?.enableViewTree()
    }

    fun endStickerBrush() {
        brushInvoker?.endStickerBrush()
    }

    fun executeConfirmParams() {
        undoRedoInvoker?.executeConfirmParams()
    }

    fun executeConfirmRender() {
        mVEImage?.executeConfirmRender()
    }

    //开始对比
    fun executeContrast(state: ContrastState) {
        // Sends ordinal, not scale. For the four current constants the two are equal (Original 0
        // through ForceOriginal 3), and they stay equal only while the constants keep this order.
        mVEImage?.contrastImage(state.ordinal)
    }

    fun executeRedoUndo(
        isUndo: Boolean,
        undoIndex: Int = -1,
        isScissorNode: Boolean = false
    ) {
        // undoIndex defaults to -1 and is handed to the helper as is. Without the undo/redo helper
        // this does nothing.
        undoRedoInvoker?.executeRedoUndo(isUndo, undoIndex, isScissorNode)
    }

    //生成 bitmap图片
    fun executeSaveCurrentImage(): Bitmap? {
        // Without an engine this returns null. outputSize gives width at index 0 and height at
        // index 1, and Bitmap.createBitmap throws if either is 0 or less.
        val veImage = mVEImage ?: return null
        val sizes = veImage.outputSize
        val bmp = Bitmap.createBitmap(
            sizes[0],
            sizes[1], Bitmap.Config.ARGB_8888
        )
        // Passing -1, -1 as the target size is the case that the validating overload below checks
        // against outputSize.
        val ret = veImage.saveCurrentImage(bmp, -1, -1)
        // A negative engine result discards the bitmap and returns null.
        return if (ret < 0) {
            null
        } else bmp
    }

    fun executeSaveCurrentImage(
        path: String,
        isSaveCanvas: Boolean = false,
        isPanoramic: Boolean = false,
        compressQuality: Int = 100
    ): Int {
        System.currentTimeMillis()
        // Returns -1 when no engine exists. compressQuality defaults to 100 and is forwarded as
        // given.
        val ret = mVEImage?.saveCurrentImage(path, isSaveCanvas, isPanoramic, compressQuality) ?: -1
        System.currentTimeMillis()
        return ret
    }

    //bmp图片
    fun executeSaveCurrentImageWithBitmap(
        bitmap: Bitmap,
        dstWidth: Int = -1,
        dstHeight: Int = -1
    ): Int? {
        // Returns null without an engine. When both dst sizes are positive, the bitmap must be
        // exactly dstWidth x dstHeight and ARGB_8888; otherwise it must match outputSize. Any
        // mismatch returns -1 before the engine is called.
        val veImage = mVEImage ?: return null
        // Both sizes must be positive to take this branch. For example, dstWidth 1080 with
        // dstHeight -1 falls to the else branch, so the bitmap is checked against outputSize
        // instead.
        if (dstWidth > 0 && dstHeight > 0) {
            if (dstWidth == bitmap.width
                && dstHeight == bitmap.height
                && bitmap.config == Bitmap.Config.ARGB_8888
            ) {
            } else {
                return -1
            }
        } else {
            val sizes = veImage.outputSize
            if (sizes[0] == bitmap.width
                && sizes[1] == bitmap.height
                && bitmap.config == Bitmap.Config.ARGB_8888
            ) {
            } else {
                return -1
            }
        }
        // dstWidth and dstHeight are forwarded as given, including -1.
        return veImage.saveCurrentImage(bitmap, dstWidth, dstHeight)
    }

    fun executeSaveCurrentImageWithBitmap(bitmap: Bitmap, path: String): Int? {
        return mVEImage?.saveCurrentImageWithRgba(bitmap, path)
    }



    /**
     * 获取config中颜色滤镜强度
     * @param filterPath   滤镜路径
     * return intensity  滤镜强度
     */
    fun getColorFilterIntensity(filterPath: String): Float? {
        return mVEImage?.getColorFilterIntensity(filterPath)
    }

    /**
     * 获取当前图层的ID
     *
     */
    fun getCurrentLayerId(): String? {
        return mVEImage?.currentLayerId
    }

    /**
     * 获取当前图层的尺寸
     * return 尺寸大小数组
     */
    fun getCurrentLayerSize(): IntArray? {
        // This is the same outputSize array that sizes the bitmaps in the save methods.
        return mVEImage?.outputSize
    }

    /**
     * 获取当前贴纸的包围盒/锚点相对原图的坐标
     *
     * @param index 贴纸id
     * @return      贴纸的包围盒/锚点坐标
     */
    fun getInfoStickerBoundingBox(index: Int, withScale: Boolean = true): FloatArray? {
        // A negative index returns null without calling the engine.
        if (index < 0)
            return null
        return mVEImage?.getInfoStickerBoundingBox(index, withScale)
    }

    /**
     * 获取当前贴纸的包围盒/锚点相对屏幕的坐标
     *
     * @param index 贴纸id
     * @return      贴纸的包围盒/锚点坐标
     */
    fun getInfoStickerBoundingBoxWithScreenResolution(
        index: Int,
        withScale: Boolean = true
    ): VELayerParams? {
        if (index < 0)
            return null
        // Both a negative index and a missing engine lead to a non-null result or null as below; a
        // missing engine leaves floatArray null.
        val floatArray = mVEImage
            ?.getInfoStickerBoundingBoxWithScreenResolution(index, withScale)
        val rtn = VELayerParams()
        //"|lux|luy|ldx|ldy|rux|ruy|rdx|rdy
        if (floatArray == null || floatArray[0] < 0) {
            return rtn
        }
        //左上角的顶点在世界坐标系的坐标
        rtn.pointlu = VELayerParams.Vec2().apply {
            // Entries 1 to 8 are x,y pairs in the order left-up, left-down, right-up, right-down,
            // so the array needs at least 9 entries.
            this.x = floatArray[1]
            this.y = floatArray[2]
        }
        //左下角正方形顶点在世界坐标系的坐标
        rtn.pointld = VELayerParams.Vec2().apply {
            this.x = floatArray[3]
            this.y = floatArray[4]
        }
        //右上角正方形顶点在世界坐标系的坐标
        rtn.pointru = VELayerParams.Vec2().apply {
            this.x = floatArray[5]
            this.y = floatArray[6]
        }
        //右下角正方形顶点在世界坐标系的坐标
        rtn.pointrd = VELayerParams.Vec2().apply {
            this.x = floatArray[7]
            this.y = floatArray[8]
        }
        return rtn
    }

    /**
     * 获取当前贴纸的锚点相对原图的坐标
     *
     * @param index 贴纸id
     * @return      贴纸的包围盒/锚点坐标
     */
    fun getInfoStickerPosition(index: Int): FloatArray? {
        // A negative index returns null without calling the engine.
        if (index < 0)
            return null
        return mVEImage?.getInfoStickerPosition(index)
    }

    fun getInfoStickerTemplateParam(stickerId: Int): String {
        // Returns an empty string, not null, when no engine exists.
        return mVEImage?.getInfoStickerTemplateParam(stickerId) ?: ""
    }

    fun getPixelColor(
        x: Int, y: Int, with: Int = 1,
        height: Int = 1
    ): IntArray? {
        // The defaults read a 1 x 1 region at (x, y).
        return mVEImage?.getPixelColor(x, y, with, height)
    }

    /**
     * *  StickerBrush属性 有关于StickerBrushParams的属性见结构体
     */
    fun getStickerBrushState(entityIndex: Int): VEStickerBrushParams? {
        // Parses the helper's key:value entries, which are separated by ';'. Empty segments are
        // dropped, unknown keys are ignored, and any value equal to nan makes the whole result
        // null. For example, "undoCount:2;strokeSize:5.5;" gives undoCount 2.0 and strokeSize 5.5.
        var stickerBrushParam: VEStickerBrushParams? = null
        val stickerBrushParamsStr = brushInvoker?.getStickerBrushState(entityIndex)
        if (stickerBrushParamsStr != null) {
            stickerBrushParam = VEStickerBrushParams()
            val params = stickerBrushParamsStr.split(";").filter { it.isNotEmpty() }
            for (param in params) {
                // A segment without ':' makes keyRange[1] throw, and a non-numeric value makes
                // toFloat throw NumberFormatException.
                val keyRange = param.split(":")
                if (keyRange[1] == "nan") {
                    return null
                }
                // The boundingBox slots are 0 for left, 1 for right, 2 for top and 3 for bottom.
                when (keyRange[0]) {
                    "undoCount" -> stickerBrushParam.undoCount =
                        keyRange[1].toFloat()
                    "height" -> stickerBrushParam.redoCount =
                        keyRange[1].toFloat()
                    "strokeSize" -> stickerBrushParam.strokeSize =
                        keyRange[1].toFloat()
                    "boxLeft" -> stickerBrushParam.boundingBox[0] =
                        keyRange[1].toFloat()
                    "boxRight" -> stickerBrushParam.boundingBox[1] =
                        keyRange[1].toFloat()
                    "boxTop" -> stickerBrushParam.boundingBox[2] =
                        keyRange[1].toFloat()
                    "boxBottom" -> stickerBrushParam.boundingBox[3] =
                        keyRange[1].toFloat()
                }
            }
        }
        // Returns null when the helper is missing or returns null, or when any value is nan.
        return stickerBrushParam
    }

    fun getTEImageInterface(): TEImageInterface {
        // Unlike the other engine wrappers, this throws NullPointerException before init and after
        // destory.
        return mVEImage!!
    }

    fun getUndoRedoList(isundo: Boolean): ArrayList<VEUndoRedoBean?>? {
        // This overload supplies -1 as startIndex.
        return getUndoRedoList(isundo, -1)
    }

    fun getUndoRedoList(
        isundo: Boolean,
        startIndex: Int
    ): ArrayList<VEUndoRedoBean?>? {
        return undoRedoInvoker?.getUndoRedoList(isundo, startIndex)
    }

    fun getUndoRedoListSize(isundo: Boolean): Int {
        // Returns 0 when the undo/redo helper is missing.
        return undoRedoInvoker?.getUndoRedoListSize(isundo) ?: 0
    }

    fun getVectorCurrentGraphics(entityIndex: Int): String? {
        return vectorInvoker?.getVectorCurrentGraphics(entityIndex)
    }

    fun getVectorGraphicsParamsWithId(
        entityIndex: Int,
        geometryID: String
    ): String? {
        return vectorInvoker?.getVectorGraphicsParamsWithId(entityIndex, geometryID)
    }


    fun init(
        maxRenderWidth: Int = 0,
        maxRenderHeight: Int = 0,
        enableEffect: Boolean = true,
        enablExactDecode: Boolean = false,
        veImageInstanceType: VEImageInstanceType = VEImageInstanceType.VEImageInstanceTypeNormalPublish,
        imageCacheManager: VEImageCacheManager? = null
    ) {
        // The engine is created before initInvokers runs, and each helper receives this VEImage.
        // The instance type is sent as its ordinal.
        mVEImage =
                TEImageInterface.createVEImage(maxRenderWidth, maxRenderHeight, enableEffect, enablExactDecode, veImageInstanceType.ordinal, imageCacheManager)
        initInvokers()
    }

    fun initLensHdrEngine(pathArray: Array<String?>, count: Int, infoArray: IntArray) {
        mVEImage?.initLensHdrEngine(pathArray, count, infoArray)
    }

    /**
     * 初始化离屏渲染surface
     * @param width  离屏surface的宽
     * @param height 离屏surface的高
     */
    fun initOffScreenSurface(width: Int, height: Int) {
        mVEImage?.initOffScreenSurface(width, height)
    }

    fun initPreviewSurface(surface: Surface, width: Int, height: Int) {
        // The engine receives only the surface. The width and height are kept locally, and mHeight
        // then drives the flip in cutoutImage.
        mVEImage?.initPreviewSurface(surface)
        mWidth = width.toFloat()
        mHeight = height.toFloat()
    }

    fun isBrushOverlapped(
        path: String, left: Float = 0f, top: Float = 0f,
        right: Float = 1f, bottom: Float = 1f
    ): Boolean {
        // The default box spans (0,0) to (1,1). Returns false when the brush helper is missing.
        return brushInvoker?.isBrushOverlapped(path, left, top, right, bottom) ?: false
    }

    fun openSmartComposition() {
        mVEImage?.openSmartComposition()
    }

    /**
     * 响应游戏接口游戏事件，仅支持游戏贴纸
     */
    fun processGestureEvent(
        command: String,
        path: String,
        type: Int,
        x: Float,
        y: Float,
        dx: Float,
        dy: Float,
        factor: Float = 0.0f,
        etc: Int = 2
    ) {
        mVEImage?.processGestureEvent(command, path, type, x, y, dx, dy, factor, etc)
    }

    /*
    * 查询图层的信息
    *@param isQueryCanvas  是否查询画布信息
    *@param isLayerInCanvas 在画布模式有效，是否以画布为中心
    *@return 查询结果，返回格式为一串，例如：
    *    layerId:test1;height:1920.000000;position:1920.000000,1440.000000;
    *    pointld:1080,1440;pointlu:1080,0;pointrd:3840,1440;
    * pointru:3840,0;rotation:0.000000;scaleXY:1.000000,1.000000;width:2880.000000;
    * */
    fun queryLayerParams(
        isQueryCanvas: Boolean = false,
        isLayerInCanvas: Boolean = false
    ): VELayerParams? {
        // Parsing matches getStickerBrushState: ';' separates entries, ':' splits the key from the
        // value, and any nan, whether a whole value or one part of a pair, returns null. With the
        // documented example, position:1920.000000,1440.000000 gives position x 1920 and y 1440.
        val queryString = mVEImage?.queryLayerParams(isQueryCanvas, isLayerInCanvas)
        var layerRet: VELayerParams? = null
        // A missing engine or a null string gives null. Otherwise the result is a VELayerParams,
        // even when no key matched.
        if (queryString != null) {
            layerRet = VELayerParams()
            val eachParam = queryString.split(";").filter { it.isNotEmpty() }.toTypedArray()
            for (param in eachParam) {
                // A value that contains ':' keeps only the part before its first colon, so
                // "layerId:a:b" sets layerId to "a". An entry with no colon makes keyRange[1]
                // throw.
                val keyRange = param.split(":").toTypedArray()
                if (keyRange[1] == "nan") {
                    return null
                }
                when (keyRange[0]) {
                    "layerId" -> layerRet.layerId = keyRange[1]
                    "height" -> layerRet.height =
                        keyRange[1].toFloat()
                    "width" -> layerRet.width = keyRange[1].toFloat()
                    "position" -> {
                        val keyRangeSplit =
                            keyRange[1].split(",").toTypedArray()
                        // Each pair needs two comma-separated parts. With fewer, keyRangeSplit[1]
                        // throws, and a non-numeric part makes toFloat throw.
                        if (keyRangeSplit[0] == "nan" || keyRangeSplit[1] == "nan") return null
                        layerRet.position = VELayerParams.Vec2().apply {
                            x = keyRangeSplit[0].toFloat()
                            y = keyRangeSplit[1].toFloat()
                        }
                    }
                    "pointld" -> {
                        val keyRangeSplit =
                            keyRange[1].split(",").toTypedArray()
                        if (keyRangeSplit[0] == "nan" || keyRangeSplit[1] == "nan") return null
                        layerRet.pointld = VELayerParams.Vec2().apply {
                            x = keyRangeSplit[0].toFloat()
                            y = keyRangeSplit[1].toFloat()
                        }
                    }
                    "pointlu" -> {
                        val keyRangeSplit =
                            keyRange[1].split(",").toTypedArray()
                        if (keyRangeSplit[0] == "nan" || keyRangeSplit[1] == "nan") return null
                        layerRet.pointlu = VELayerParams.Vec2().apply {
                            x = keyRangeSplit[0].toFloat()
                            y = keyRangeSplit[1].toFloat()
                        }
                    }
                    "pointru" -> {
                        val keyRangeSplit =
                            keyRange[1].split(",").toTypedArray()
                        if (keyRangeSplit[0] == "nan" || keyRangeSplit[1] == "nan") return null
                        layerRet.pointru = VELayerParams.Vec2().apply {
                            x = keyRangeSplit[0].toFloat()
                            y = keyRangeSplit[1].toFloat()
                        }
                    }
                    "pointrd" -> {
                        val keyRangeSplit =
                            keyRange[1].split(",").toTypedArray()
                        if (keyRangeSplit[0] == "nan" || keyRangeSplit[1] == "nan") return null
                        layerRet.pointrd = VELayerParams.Vec2().apply {
                            x = keyRangeSplit[0].toFloat()
                            y = keyRangeSplit[1].toFloat()
                        }
                    }
                    "scaleXY" -> {
                        val keyRangeSplit = keyRange[1].split(",").toTypedArray()
                        if (keyRangeSplit[0] == "nan" || keyRangeSplit[1] == "nan") return null
                        layerRet.scaleXY = VELayerParams.Vec2().apply {
                            x = keyRangeSplit[0].toFloat()
                            y = keyRangeSplit[1].toFloat()
                        }
                    }
                    "rotation" -> {
                        // rotation is a single float, checked only by the whole-value nan test
                        // above.
                        layerRet.rotation =
                            keyRange[1].toFloat()
                    }
                }
            }
        }
        return layerRet
    }

    fun regFaceInfoCallback(@NonNull callback: VEImageFaceInfoCallback?) {
        // Face, scene and skeleton callbacks all go through the algorithm helper, and registration
        // is dropped silently when that helper is missing.
        algCallbackInvoker?.regFaceInfoCallback(callback)
    }

    fun regSceneDetectCallback(callback: VEImageSceneDetectCallback?) {
        algCallbackInvoker?.regSceneDetectCallback(callback)
    }

    fun regSkeletonDetectCallback(callback: VEImageSkeletonDetectCallback?) {
        algCallbackInvoker?.regSkeletonDetectCallback(callback)
    }

    /**
     * 解除Surface
     */
    fun releaseSurface() {
        // Detaches only the view side. The engine, surfaceCallback with its state, and any queued
        // runnables stay as they are.
        surfaceListener = null
        surfaceView?.holder?.removeCallback(surfaceCallback)
        surfaceView = null
    }

    fun removeBackGroundImage() {
        mVEImage?.removeBackGroundImage()
    }

    /**
     * 移除合成滤镜
     */
    fun removeComposerFilter(
        id: String,
        removeTag: String,
        removePath: String,
        value: String
    ) {
        mVEImage?.removeComposerFilter(
            id, removeTag, removePath, value
        )
    }

    /**
     * 图层 对应功能去除  不支持undoredo
     *
     * @param removeTag  removeTag
     * @param removePath removePath
     */
    fun removeComposerWithoutUndo(
        removeTag: String,
        removePath: String
    ) {
        mVEImage?.removeComposerWithoutUndo(removeTag, removePath)
    }

    /**
     * 删除当前贴纸
     * @param index 贴纸id
     *
     */
    fun removeInfoSticker(index: Int) {
        mVEImage?.removeInfoSticker(index)
    }

    /**
     * 删除放大器
     */
    fun removeMagnifier(passEffectRender: Boolean = false): Int {
        // Goes through the brush helper, not the engine, and returns -1 when that helper is
        // missing.
        return brushInvoker?.removeMagnifier(passEffectRender) ?: -1
    }

    //删除矢量图形几何图形
    fun removeVectorGraphicsWithId(entityIndex: Int, geometryID: String) {
        vectorInvoker?.removeVectorGraphicsWithId(entityIndex, geometryID)
    }

    fun replaceBitmapLayer(
        bitmap: Bitmap,
        displayDegree: Int,
        replaceLayer: OnLayerReplaceListener
    ) {
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            // Uses the same deferral as addNewBitmapLayer, but the listener is onLayerReplace and
            // the render runs without the first-layer callback.
            runnableList.add(Runnable {
                mVEImage?.replaceBitmapLayer(bitmap, displayDegree, false)
                replaceLayer.onLayerReplace()
                confrimOriginalLayerParams()
                doRenderLayerQueue()
            })
        } else {
            mVEImage?.replaceBitmapLayer(bitmap, displayDegree, false)
            replaceLayer.onLayerReplace()
            confrimOriginalLayerParams()
            doRenderLayerQueue()
        }
    }

    fun replaceLayer(
        path: String,
        displayDegree: Int,
        replaceLayer: OnLayerReplaceListener
    ) {
        // Passes refresh = true explicitly to the four-argument overload.
        this.replaceLayer(path, displayDegree, replaceLayer, true)
    }

    fun replaceLayer(
        path: String,
        displayDegree: Int,
        replaceLayer: OnLayerReplaceListener,
        refresh: Boolean = true
    ) {
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            runnableList.add(Runnable {
                mVEImage?.replaceLayer(path, displayDegree, false)
                replaceLayer.onLayerReplace()
                confrimOriginalLayerParams()
                // With refresh false, the layer is replaced and its params confirmed, but nothing
                // is rendered here.
                if (refresh)
                    doRenderLayerQueue()
            })
        } else {
            mVEImage?.replaceLayer(path, displayDegree, false)
            replaceLayer.onLayerReplace()
            confrimOriginalLayerParams()
            if (refresh)
                doRenderLayerQueue()
        }

    }

    fun replaceLayerWithBuffer(
        bufferPath: String,
        filePath: String,
        width: Int,
        height: Int,
        displayDegree: Int,
        replaceLayer: OnLayerReplaceListener,
        refresh: Boolean = true
    ) {
        // Built before the state check, so both branches pass the same array, with the buffer path
        // first.
        val mPaths: Array<String> = arrayOf(bufferPath, filePath)
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            runnableList.add(Runnable {
                mVEImage?.replaceLayerWithBuffer(
                    mPaths,
                    width,
                    height,
                    displayDegree,
                    false
                )
                replaceLayer.onLayerReplace()
                confrimOriginalLayerParams()
                if (refresh)
                    doRenderLayerQueue()
            })
        } else {
            mVEImage?.replaceLayerWithBuffer(mPaths, width, height, displayDegree, false)
            replaceLayer.onLayerReplace()
            confrimOriginalLayerParams()
            if (refresh)
                doRenderLayerQueue()
        }


    }

    // 后台替换图层   replace the current layer when the surface can not display
    fun replaceOffScreenLayer(
        path: String,
        displayDegree: Int,
        replaceLayer: OnLayerReplaceListener
    ) {
        // Same steps as replaceLayer, but with true as the last engine argument, no surface state
        // check and an offscreen render.
        mVEImage?.replaceLayer(path, displayDegree, true)
        replaceLayer.onLayerReplace()
        confrimOriginalLayerParams()
        doRenderOffScreenLayerQueue()
    }

    //后台替换图层 外部传入buffer不显示预览图
    fun replaceOffScreenLayerWithBuffer(
        bufferPath: String,
        filePath: String,
        width: Int,
        height: Int,
        displayDegree: Int,
        replaceLayer: OnLayerReplaceListener
    ) {
        mVEImage
            ?.replaceLayerWithBuffer(
                arrayOf(bufferPath, filePath),
                width,
                height,
                displayDegree,
                true
            )
        replaceLayer.onLayerReplace()
        confrimOriginalLayerParams()
        doRenderOffScreenLayerQueue()
    }

    fun replacePanoramicLayer(
        key: String,
        path: String,
        replaceLayer: OnLayerReplaceListener
    ) {
        // Like addPanoramicLayer, this has no confrimOriginalLayerParams step.
        if (surfaceCallback.mState != VESurfaceCallback.SurfaceState.Changed) {
            runnableList.add(Runnable {
                mVEImage?.replacePanoramicLayer(key, path)
                replaceLayer.onLayerReplace()
                doRenderLayerQueue()
            })
        } else {
            mVEImage?.replacePanoramicLayer(key, path)
            replaceLayer.onLayerReplace()
            doRenderLayerQueue()
        }
    }

    fun requestRenderAlgorithm(type: Int = 1) {
        mVEImage?.requestRenderAlgorithm(type)
    }

    /**
     * 重置特效引擎
     *
     *
     */
    fun resetEffectEngine() {
        mVEImage?.resetEffectEngine()
    }

    fun saveCurrentLayerInfoToTemp() {
        mVEImage?.saveCurrentLayerInfoToTemp()
    }

    // 执行对比图功能接口
    fun saveCustomContrastImage(path: String, isSave: Boolean) {
        mVEImage?.customContrastImage(path, isSave)
    }

    fun saveFinalDisplayLayerInfo() {
        mVEImage?.saveFinalDisplayLayerInfo()
    }

    /**
     * * 保存加载完成图层信息
     */
    fun saveFinishLoadLayerInfo() {
        mVEImage?.saveFinishLoadLayerInfo()
    }

    /**
     * 根据触摸位置选择图层
     */
    fun selectLayerWithCoord(x: Float, y: Float) {
        mVEImage?.selectWithCoord(x, y)
    }

    fun selectLayerWithIndex(layerId: String) {
        mVEImage?.selectWithIndex(layerId)
    }

    /**
     * 向特效组传递消息
     */
    fun sendMsgToEffect(
        msgID: Int = 0,
        arg1: Long = 0,
        arg2: Long = 0,
        arg3: String = ""
    ) {
        mVEImage?.sendMsgToEffect(msgID, arg1, arg2, arg3)
    }

    fun setAdaptStickerAmazingForAndroid(adapt: Boolean) {
        mVEImage?.setAdaptStickerAmazingForAndroid(adapt)
    }

    /**
     * 设置背景底色
     *
     * @param color     Argb调色盘格式
     */
    fun setBackGroundColor(color: Int) {
        mVEImage?.setBackgroundColor(color)
    }

    /**
     * 设置背景图
     *
     * @param imagePath     背景图路径
     *
     */
    fun setBackGroundImage(imagePath: String) {
        mVEImage?.setBackGroundImage(imagePath)
    }

    /**
     * 设置背景图个数
     *
     * @param count     背景图个数 两块 三块等
     *
     */
    fun setBackgroundBoxCount(count: Float) {
        mVEImage?.setBackgroundBoxCount(count)
    }

    fun setCompoSmartModel(path: String) {
        mVEImage?.SetCompoSmartModel(path)
    }

    fun setComposerResource(path: String) {
        mVEImage?.setComposerResource(path)
    }

    //设置合成动画接口
    fun setComposerSlideFilter(
        id: String,
        leftpath: String,
        rightpath: String = "",
        position: Float = 1.0f,
        intensity: Float = 1.0f
    ) {
        mVEImage?.setComposerSlideFilter(id, leftpath, rightpath, position, intensity)
    }

    /**
     * 设置HDR滤镜
     *
     * @param path      滤镜路径，为空时清除
     * @param intensity 强度，限制在[0,1]
     *
     */
    fun setEffectHDRFilter(path: String?, intensity: Float = 1.0f) {
        // A null path or a negative intensity clears the filter: the path becomes "" and the level
        // becomes 0. Intensity above 1 is capped, so 1.7 becomes 1 while 0.4 passes through. NaN
        // fails both comparisons and is forwarded unchanged.
        var hdrPath = path
        var hdrLevel = intensity
        if (hdrLevel < 0 || hdrPath == null) {
            hdrLevel = 0f
            hdrPath = ""
        }
        if (hdrLevel > 1) hdrLevel = 1f
        mVEImage?.setEffectHDRFilter(hdrPath, hdrLevel)
    }

    /**
     * 设置特效纹理缓存路径及大小
     *
     * @param cachePath 缓存文件路径
     * @param memSize   内存缓存大小
     * @param cacheSize 缓存大小
     */
    fun setEffectTextureCachePathAndSize(cachePath: String, memSize: Int, cacheSize: Int) {
        brushInvoker?.setEffectTextureCachePathAndSize(cachePath, memSize, cacheSize)
    }

    /**
     * 通用化erase接口
     *
     * @param path mask地址
     *
     */
    fun setEraseMattingMask(path: String) {
        brushInvoker?.setEraseMattingMask(path)
    }

    /**
     * 设置第一个layer渲染回调
     *
     *
     */
    fun setFristLayerSwapCallback(fristLayerSwapCallback: FristLayerSwapCallback?) {
        mFristLayerSwapCallback = fristLayerSwapCallback
    }

    //设置贴纸透明度
    fun setInfoStickerAlpha(index: Int, alpha: Float): Int {
        // A negative index returns -100 before any engine call; a missing engine gives -1.
        if (index < 0)
            return -100
        return mVEImage?.setInfoStickerAlpha(index, alpha) ?: -1
    }

    /**
     * * 新版贴纸动画设置接口
     *
     * @param index     贴纸id
     * @param anim_path 动画效果路径
     *
     */
    fun setInfoStickerAnimNew(
        index: Int,
        type: Int,
        anim_path: String,
        duration: Double
    ): Int? {
        return mVEImage?.setInfoStickerAnimNew(index, type, anim_path, duration)
    }

    /**
     * * 贴纸动画设置接口
     *
     * @param index     贴纸id
     * @param anim_path 动画效果路径
     *
     */
    fun setInfoStickerAnimParam(index: Int, type: Int, anim_path: String): Int? {
        return mVEImage?.setInfoStickerAnimParam(index, type, anim_path)
    }

    /**
     * 设置贴纸层级
     *
     * @param index 贴纸id
     * @param layer 层级
     *
     */
    fun setInfoStickerLayer(index: Int, layer: Int): Int {
        // Same index rule: -100 for a negative index and -1 without an engine.
        if (index < 0)
            return -100
        return mVEImage?.setInfoStickerLayer(index, layer) ?: -1
    }

    //设置贴纸位置
    fun setInfoStickerPosition(index: Int, offsetX: Float, offsetY: Float): Int {
        if (index < 0) return -100
        return mVEImage?.setInfoStickerPosition(index, offsetX, offsetY) ?: -1
    }

    //设置贴纸旋转角度
    fun setInfoStickerRotation(index: Int, degree: Float): Int {
        if (index < 0) return -100
        return mVEImage?.setInfoStickerRotation(index, degree) ?: -1
    }

    /**
     * * 设置贴纸缩放
     * @param index 贴纸id
     * @param scale 缩放系数
     */
    fun setInfoStickerScale(index: Int, scale: Float = 1f): Int {
        // Holds the monitor of this instance while it forwards the same factor to both axes. The
        // two-axis overload takes no lock itself, so the lock orders only calls made through this
        // overload.
        synchronized(this) {
            return if (index < 0) {
                -100
            } else setInfoStickerScale(index, scale, scale)
        }
    }

    //设置图层的透明度
    fun setLayerAlpha(alpha: Float) {
        mVEImage?.setLayerAlpha(alpha)
    }

    //设置图层效果
    fun setLayerBlendMode(blendmode: Float) {
        mVEImage?.setLayerBlendMode(blendmode)
    }

    //外部设置图层canvaslayer的四个轴点
    fun setLayerCanvasRect(
        ldx: Float = 0f, ldy: Float = 0f, rux: Float = 1f,
        ruy: Float = 1f
    ) {
        mVEImage?.setLayerCanvasRect(ldx, ldy, rux, ruy)
    }

    fun setMultiValueFilter(
        id: String,
        path: String,
        valueMap: Map<String, Float>
    ) {
        mVEImage?.setMultiValueFilter(id, path, valueMap)
    }

    fun setOneValueFilter(
        id: String,
        path: String,
        value: Float = 2.0f
    ) {
        // value defaults to 2.0f and is forwarded unchanged.
        mVEImage?.setOneValueFilter(id, path, value)
    }

    fun setPaintBrushEnable(id: String, path: String, enable: Boolean) {
        brushInvoker?.setPaintBrushEnable(id, path, enable)
    }


    /**
     * setPaintParams 设置画笔相关参数
     *
     * @param strokeSize 画笔宽度
     * @param strokeStep : 画笔间隔
     * @param featherSize:笔刷渐隐
     * @param mSeed:随机宽度
     * @param xJitter:x偏移
     * @param yJitter:y偏移
     * @param mDepth:画笔纹理深度
     * @param type:画笔类型，见Brush2dType
     *
     */
    fun setPaintParams(
        path: String,
        strokeSize: Float = -1f,
        strokeStep: Float = -1f,
        featherSize: Float = -1f,
        speedInfluence: Float = -1f,
        mSeed: Float = -1f,
        xJitter: Float = -1f,
        yJitter: Float = -1f,
        mDepth: Float = -1f,
        type: Int = Brush2dType.BRUSH2D_TYPE_COLOR.ordinal
    ) {
        // Every optional number defaults to -1f and is forwarded as given. type is the ordinal of
        // a Brush2dType, BRUSH2D_TYPE_COLOR by default.
        brushInvoker?.setPaintParams(
            path,
            strokeSize,
            strokeStep,
            featherSize,
            speedInfluence,
            mSeed,
            xJitter,
            yJitter,
            mDepth,
            type
        )
    }

    fun setRenderTimerFrameRate(frameRate: Int, type: FrameRateType) {
        mVEImage?.setRenderTimerFrameRate(frameRate, type.ordinal)
    }

    /**
     * 设置渲染的类型
     *
     * @param type  设置渲染的类型枚举见VERenderType
     */
    fun setRenderType(type: VERenderType) {
        mVEImage?.setRenderType(type.ordinal)
    }

    fun setSmartMattingMask(path: String, entityIndex: Int) {
        brushInvoker?.setSmartMattingMask(path, entityIndex)
    }

    fun setStickerBrushParams(brushParams: String) {
        brushInvoker?.setStickerBrushParams(brushParams)
    }

    fun setStickerBrushResource(resourcePath: String) {
        brushInvoker?.setStickerBrushResource(resourcePath)
    }

    //设置滤镜程度   特效贴纸滤镜划过效果
    fun setStickerFilter(
        id: String,
        leftpath: String,
        rightpath: String = "",
        position: Float = 1.0f,
        intensity: Float = 1.0f
    ) {
        mVEImage?.setStickerFilter(id, leftpath, rightpath, position, intensity)
    }


    /**
     * 新版合成动画设置接口
     *
     * @param id             滤镜id
     * @param leftPath       左侧滤镜路径
     * @param rightPath      右侧滤镜路径
     * @param position       分割位置
     * @param leftIntensity  左侧强度
     * @param rightIntensity 右侧强度
     */
    fun setStickerFilterNew(
        id: String,
        leftPath: String,
        rightPath: String = "",

        position: Float = 1.0f,
        leftIntensity: Float = 1.0f,
        rightIntensity: Float = 1.0f
    ) {
        mVEImage?.setStickerFilterNew(id, leftPath, rightPath, position, leftIntensity, rightIntensity)
    }

    /**
     * 设置画笔笔迹  设置画笔画布
     * @param path 画布路径
     * @param r
     * @param g
     * @param b
     * @param a
     *
     *
     */
    fun setStrokeRgba(
        path: String,
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        timeStamp: Long = 0
    ) {
        brushInvoker?.setStrokeRgba(path, r, g, b, a, timeStamp)
    }

    fun setSurfaceCallbackState(state: VESurfaceCallback.SurfaceState) {
        // This is the state that every deferring layer method compares with Changed.
        surfaceCallback.setSurfaceState(state)
    }

    /**
     * 设置SurfaceView
     *
     *
     */
    fun setSurfaceView(
        surfaceView: SurfaceView? = null,
        surfaceListener: VESurfaceCallback.SurfaceListener? = null,
        handler: Handler? = null
    ) {
        // The old callback is detached before the field changes, so the old holder stops calling
        // into this instance. The new VESurfaceCallback replaces the old one and its state, while
        // runnableList keeps any work queued earlier.
        this.surfaceView?.holder?.removeCallback(surfaceCallback)
        this.surfaceView = surfaceView
        this.surfaceListener = surfaceListener
        this.surfaceCallback = VESurfaceCallback(this,
            surfaceListener, handler)
        surfaceView?.holder?.addCallback(surfaceCallback)
    }

    //使能可擦除
    fun setVectorGraphicsBrushEnable(entityIndex: Int, enable: Boolean) {
        vectorInvoker?.setVectorGraphicsBrushEnable(entityIndex, enable)
    }

    fun unRegSceneDetectCallback() {
        algCallbackInvoker?.unRegSceneDetectCallback()
    }

    fun unRegSkeletonDetectCallback() {
        algCallbackInvoker?.unRegSkeletonDetectCallback()
    }

    //撤销画笔撤销过的区域
    fun undoRedoBursh(path: String, undoRedo: Boolean) {
        brushInvoker?.undoRedoBursh(path, undoRedo)
    }


    fun undoRedoStickerBrush(isUndo: Boolean, entityIndex: Int) {
        brushInvoker?.undoRedoStickerBrush(isUndo, entityIndex)

    }

    //撤销
    fun undoRedoVectorGraphics(entityIndex: Int, isUndo: Boolean) {
        vectorInvoker?.undoRedoVectorGraphics(entityIndex, isUndo)
    }

    //反注册人脸检测算法
    fun unregFaceInfoCallback() {
        algCallbackInvoker?.unregFaceInfoCallback()
    }

    //更新算法脸型信息
    fun updateAlgorithmCache() {
        mVEImage?.updateAlgorithmCache()
    }

    //更新美妆或美型功能设置贴纸滤镜
    fun updateComposerNode(id: String, path: String, value: Float) {
        mVEImage?.updateComposerNode(id, path, value)
    }

    /**
     * * 更新道具模版参数
     *
     * @param stickerId       动画id
     * @param json            更改参数多时可用json格式
     */
    fun updateInfoStickerTemplateParam(stickerId: Int, json: String): Int {
        if (TextUtils.isEmpty(json))
            // Empty or null json returns -100; a missing engine gives -1.
            return -100
        return mVEImage?.updateInfoStickerTemplateParam(stickerId, json) ?: -1
    }

    /**
     * * 下次渲染时该图层转换到imageUnit
     *
     * @param need true:imageUnit  false:canvas
     *
     */
    fun updateLayerNeedAlgorithm(need: Boolean) {
        mVEImage?.updateLayerNeedAlgorithm(need)
    }

    /**
     * 更新放大器参数
     *
     * @param x                原图或者画布x坐标
     * @param y                原图或者画布y坐标
     * @param pointRadius      放大镜半径
     *
     */
    fun updateMagnifier(
        x: Float, y: Float, pointRadius: Float = 17.5f,
        passEffectRender: Boolean = false
    ): Int {
        // pointRadius defaults to 17.5f. Returns -1 when the brush helper is missing, even if the
        // engine exists.
        return brushInvoker?.updateMagnifier(x, y, pointRadius, passEffectRender) ?: -1
    }

    /**
     * 更新最大输出尺寸
     *
     * @param maxRenderWidth    最大输出尺寸宽
     * @param maxRenderHeight   最大输出尺寸高
     */
    fun updateMaxRenderSize(
        maxRenderWidth: Int = 0,
        maxRenderHeight: Int = 0
    ) {
        mVEImage?.updateMaxRenderSize(maxRenderWidth, maxRenderHeight)
    }

    //编辑态修改文字贴纸
    fun updateTextSticker(stcikerId: Int, json: String): Int {
        // Empty or null json returns -100; a missing engine gives -1.
        if (TextUtils.isEmpty(json))
            return -100
        return mVEImage?.updateText(stcikerId, json) ?: -1
    }

    /**
     * * updateVectorGraphicsParamsWithId 更新某一笔几何图形参数
     *
     * @param entityIndex     贴纸index
     * @param geometryID      几何图形id
     * @param geometryParams  几何图形参数
     */
    fun updateVectorGraphicsParamsWithId(
        entityIndex: Int,
        geometryID: String,
        geometryParams: String,
        isMilestone: Boolean
    ) {
        vectorInvoker?.updateVectorGraphicsParamsWithId(entityIndex, geometryID, geometryParams, isMilestone)
    }

    //更新水印位置
    fun updateWaterMask(x: Float, y: Float, scale: Float, preview: Boolean) {
        mVEImage?.updateWaterMask(x, y, scale, preview)
    }

    /**
     * * 设置贴纸缩放
     * @param index 贴纸id
     * @param scaleX  x分量缩放系数
     * @param scaleY  y分量缩放系数
     */
    fun setInfoStickerScale(index: Int, scaleX: Float = 1f, scaleY: Float = 1f): Int {
        // A negative index returns -100 and a missing engine gives -1; no lock is taken here.
        return if (index < 0) {
            -100
        } else mVEImage?.setInfoStickerScale(index, scaleX, scaleY) ?: -1
    }

    interface OnLayerReplaceListener {
        fun onLayerReplace()
    }


    interface OnLayerAddListener {
        fun onLayerAdded()
    }

    //用来控制custom类型 约束性对比图的接口
    enum class ContrastState(val scale: Int) {
        Original(0),  //原图
        Last(1),  //上一次
        Custom(2),  //自定义
        ForceOriginal(3); //强制原图
    }

    interface VEImageFaceInfoCallback {
        fun onResult(
            @Nullable attributeInfo: VEImageFAttributeInfo?,
            @Nullable detectInfo: VEImageFDetectInfo?
        )

        companion object
    }

    interface VEImageSceneDetectCallback {
        fun onResult(sceneDetectInfo: SceneDetectInfo?)
    }

    interface VEImageSkeletonDetectCallback {
        fun onResult(veImageSkeletonInfo: VEImageSkeletonInfo?)
    }

    companion object {
        @JvmStatic
        fun convertBitmapWithRgba(bitmap: Bitmap, path: String, mode: Int): Boolean {
            // The companion helpers forward straight to static TEImageInterface calls and need
            // neither init nor a surface.
            return TEImageInterface.convertBitmapWithRgba(bitmap, path, mode)
        }

        @JvmStatic
        fun cutImageToLocalPathStatic(cutinfo: VECuttorParams): IntArray? {
            return TEImageInterface.cutImageToLocalPathStatic(cutinfo)
        }

        @JvmStatic
        fun decodeBufferToLocalPathStatic(
            srcPath: String, localPath: String,
            maxRenderWidth: Int, maxRenderHeight: Int, enablExactDecode: Boolean = false,
            isLoadPNGOpt: Boolean = false
        ): IntArray? {
            // enablExactDecode and isLoadPNGOpt default to false here and are forwarded in this
            // order.
            return TEImageInterface.decodeBufferToLocalPathStatic(
                srcPath,
                localPath,
                maxRenderWidth,
                maxRenderHeight,
                enablExactDecode,
                isLoadPNGOpt
            )
        }

        @JvmStatic
        fun queryMediadata(
            isgetAll: Boolean, isClear: Boolean, path: String,
            enablecollect: Boolean = true
        ): String? {
            // enablecollect defaults to true; the string is returned as the engine gives it.
            return TEImageInterface.queryMediadata(isgetAll, isClear, path, enablecollect)
        }
    }
}

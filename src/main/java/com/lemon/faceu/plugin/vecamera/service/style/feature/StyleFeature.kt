/*
 * Wraps one engine Feature so callers can read and change it through typed values instead of raw
 * JSON. Each setter builds a small JSON string and hands it to feature.operate with a numeric
 * operation code inside runOnMainThread. Each getter asks feature.getParam with a query code and
 * parses the reply. Two values are cached on the instance: the full param string, cleared by every
 * generic param write, and the order, updated by setOrder or setCachedOrder. Drawing, deep copies
 * and text writes with a listener report back through ResultCallback via postOrRun.
 */
package com.lemon.faceu.plugin.vecamera.service.style.feature

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SizeF

import com.bytedance.services.apm.api.ApmHelper
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.utils.postOrRun
import com.lemon.faceu.plugin.vecamera.service.style.core.memory.FeatureMemory
import com.ss.android.medialib.style.StyleActionListener
import com.ss.android.vesdk.style.CmdExecutor
import com.ss.android.vesdk.style.Feature

import org.json.JSONException
import org.json.JSONObject

/**
 * A wrapper over a Feature and the StyleController that owns it; delete and attachAt hand this
 * wrapper back to that controller.
 */
class StyleFeature(
    @get:JvmName("featureProperty") val feature: Feature,
    private val engine: StyleController
) {
    val styleManager = engine.mStyleManager
    /**
     * Lazy, so the style manager's hash code is read only on the first log call.
     */
    val TAG by lazy { "${styleManager.hashCode()}-EFeature" }
    // Cached result of the full param query; reset whenever a param is written.
    private var param = ""
    /**
     * Int.MIN_VALUE marks the order as not read yet, so the next getOrder asks the feature.
     */
    private var cachedOrder = Int.MIN_VALUE
    var parent: StyleFeature? = null

    /*
     * Property forms of the getters below, for the callers that read them as properties; the JVM
     * names keep them apart from the getX() functions.
     */
    val size: SizeF
        @JvmName("sizeProperty") get() = getSize()

    val position: PointF
        @JvmName("positionProperty") get() = getPosition()

    var enable: Boolean
        @JvmName("enableProperty") get() = getEnable()
        @JvmName("setEnableProperty") set(value) = setEnable(value)

    val extraParam: String
        @JvmName("extraParamProperty") get() = getExtraParam()

    val paramObject: JSONObject
        @JvmName("paramObjectProperty") get() = getParamObject()

    var order: Int
        @JvmName("orderProperty") get() = getOrder()
        @JvmName("setOrderProperty") set(value) = setOrder(value)

    val mirror: Boolean
        @JvmName("mirrorProperty") get() = getMirror()

    val duration: Int
        @JvmName("durationProperty") get() = getDuration()

    val uuid: String
        @JvmName("uuidProperty") get() = getUUID()

    /**
     * Replaces NaN or infinite values so the JSON built below always holds a number, e.g.
     * Float.NaN.finiteOr(0.5f) gives 0.5f and 3f stays 3f; the default fallback is 1.0f.
     */
    private fun Float.finiteOr(other: Float = 1.0f): Float {
        return if (isInfinite() || isNaN()) other else this
    }

    /**
     * Draws through the style manager, and the adapter turns the engine's result into a listener
     * call.
     */
    fun drawBitmap(bitmap: Bitmap, listener: ResultCallback<Any>) {
        styleManager.draw(feature, bitmap, StyleCallbackAdapter(listener))
    }

    /**
     * Maps StyleActionListener onto ResultCallback; the failure code is dropped, and success
     * carries a plain Any() because there is no result value.
     */
    class StyleCallbackAdapter(private val listener: ResultCallback<Any>) : StyleActionListener {
        override fun onActionFailed(code: Int) {
            postOrRun {
                listener.onFailure()
            }
        }

        override fun onActionSuccess() {
            postOrRun {
                listener.onSuccess(Any())
            }
        }
    }

    /**
     * Non-finite coordinates fall back to 0.5f each, so a NaN point is sent as {"x": 0.5,
     * "y":0.5}; block and saveCamera go straight into Feature.Options.
     */
    fun setPosition(xy: PointF, block: Boolean = false, saveCamera: Boolean = true) {
        runOnMainThread {
            val param = "{" +
                "\"x\": ${xy.x.finiteOr(0.5f)}, \"y\":${xy.y.finiteOr(0.5f)}" +
                "}"
            LogFacade.debug(TAG, "setPosition: $param, block: $block, save: $saveCamera")
            feature.operate(Feature.Options(3, param, block, saveCamera))
        }
    }

    /**
     * Non-finite width or height falls back to 200f, e.g. an infinite width with height 80 sends
     * {"width": 200.0, "height":80.0}.
     */
    fun setSize(size: SizeF, block: Boolean = false, saveCamera: Boolean = true) {
        runOnMainThread {
            val param = "{" +
                "\"width\": ${size.width.finiteOr(200f)}, \"height\":${size.height.finiteOr(200f)}" +
                "}"
            LogFacade.debug(TAG, "setSize: $param, block: $block, save: $saveCamera")
            feature.operate(Feature.Options(5, param, block, saveCamera))
        }
    }

    fun setTextParam(
        textParam: String,
        listener: ResultCallback<Any>? = null
    ) {
        runOnMainThread {
            // textParam is placed into the object as is, with no quoting, so it must already be
            // valid JSON.
            val param = "{\"_interal_text_params\":$textParam}"
            LogFacade.debug(TAG, "setTextParam: $param")
            setParam(param)
            // Only with a listener is the style manager flushed, on StyleExecutor, and the
            // listener is told only after that flush has returned.
            if (listener != null) {
                StyleExecutor.execute {
                    val start = System.currentTimeMillis()
                    styleManager.flushData()
                    LogFacade.debug(
                        TAG,
                        "setTextParam, flushData cost: ${System.currentTimeMillis() - start}"
                    )
                    postOrRun {
                        listener.onSuccess(Any())
                    }
                }
            }
        }
    }

    /**
     * Non-finite alpha falls back to 1.0f, the same value getAlpha returns when the key is absent.
     */
    fun setParamAlpha(alpha: Float) {
        runOnMainThread {
            val param = "{\"_internal_alpha\":${alpha.finiteOr()}}"
            LogFacade.debug(TAG, "setParamAlpha: $param")
            setParam(param)
        }
    }

    fun setBlendMode(blendMode: Int) {
        runOnMainThread {
            val param = "{\"_interal_blend_mode\":$blendMode}"
            LogFacade.debug(TAG, "setBlendMode: $param")
            setParam(param)
        }
    }

    /**
     * Unlike the other generic param setters, this one also flushes the style manager after
     * queuing the write.
     */
    fun setZValue(zValue: Float) {
        runOnMainThread {
            val param = "{\"_internal_set_z_value\":${zValue.finiteOr(0.0f)}}"
            LogFacade.debug(TAG, "setZValue: $param")
            setParam(param)
            styleManager.flushData()
        }
    }

    /**
     * Generic param write used by the alpha, blend mode, z value, text and capture setters; it
     * never blocks, and saveCamera is passed through.
     */
    fun setParam(paramString: String, saveCamera: Boolean = true) {
        // The cache is cleared on the calling thread before the write is queued, and again once
        // the write has run, so a value re-cached in between is dropped.
        param = ""
        runOnMainThread {
            LogFacade.debug(TAG, "setParam: $paramString")
            feature.operate(Feature.Options(6, paramString, false, saveCamera))
            param = ""
        }
    }

    /**
     * A non-finite rotation is sent as 0.0.
     */
    fun setRotation(rotation: Float, block: Boolean = false, saveCamera: Boolean = true) {
        runOnMainThread {
            val param = "{\"rotation\":${rotation.finiteOr(0.0f)}}"
            LogFacade.debug(TAG, "setRotation: $param, block: $block, save: $saveCamera")
            feature.operate(Feature.Options(8, param, block, saveCamera))
        }
    }

    fun setMirror(mirror: Boolean) {
        runOnMainThread {
            val param = "{\"mirror\":$mirror}"
            LogFacade.debug(TAG, "setMirror: $param")
            feature.operate(Feature.Options(9, param, false, true))
        }
    }

    fun setEnable(enable: Boolean) {
        runOnMainThread {
            val param = "{\"enable\": $enable}"
            LogFacade.debug(TAG, "setEnable: $param")
            feature.operate(Feature.Options(7, param, false, true))
        }
    }

    /**
     * Sets the cached order directly with no engine write, so getOrder returns this value until it
     * is changed again.
     */
    fun setCachedOrder(order: Int) {
        cachedOrder = order
    }

    /**
     * The cache is updated only after the operate call has run, so getOrder called before that
     * still returns the old value.
     */
    fun setOrder(order: Int) {
        runOnMainThread {
            val param = "{\"order\":$order}"
            LogFacade.debug(TAG, "setOrder: $param")
            feature.operate(Feature.Options(4, param, false, true))
            cachedOrder = order
        }
    }

    /**
     * Sends every param string as one grouped command instead of one operate call per string.
     */
    fun setParams(params: List<String>, saveCamera: Boolean = true) {
        // This is cleared before and after the write for the same reason as in setParam.
        param = ""
        runOnMainThread {
            // Commands are added in list order, committed with block false, then cleared from the
            // group.
            val group = CmdExecutor()
            params.forEach { parameter ->
                LogFacade.debug(TAG, "setParam cmd: $parameter")
                group.addGroupCmd(feature, 6, parameter)
            }
            group.commitGroupCmd(false, saveCamera)
            group.clearGroupCmd()
            param = ""
        }
    }

    fun setParamCapture(capture: Boolean) {
        runOnMainThread {
            val param = "{\"_internal_set_capture\": $capture}"
            LogFacade.debug(TAG, "setParamCapture: $param")
            setParam(param)
        }
    }

    /**
     * The copy is wrapped with the same engine, but it is not attached and its parent is not set.
     * Both callbacks are posted through ThreadUtils.
     */
    fun deepCopy(listener: ResultCallback<StyleFeature>) {
        StyleExecutor.execute {
            val startTime = System.currentTimeMillis()
            val copy = styleManager.deepCopyFeature(feature, null)
            LogFacade.info(TAG, "deepCopy, cost: ${System.currentTimeMillis() - startTime}")
            if (copy == null) {
                LogFacade.error(TAG, "deepCopy: fail")
                postOrRun {
                    listener.onFailure()
                }
            } else {
                LogFacade.info(TAG, "deepCopy: success")
                postOrRun {
                    listener.onSuccess(StyleFeature(copy, engine))
                }
            }
        }
    }

    fun getFeature(): Feature = feature

    /**
     * Returns the cached param string parsed into a fresh JSONObject, so changes to the result do
     * not affect the cache.
     */
    fun getParamObject(): JSONObject {
        if (param.isEmpty()) {
            LogFacade.debug(TAG, "getParam, ")
            // A null reply is stored as "", so an empty cache also covers a feature that returned
            // nothing.
            param = feature.getParam(1000, false) ?: ""
        }
        // When the reply is empty, a Throwable is passed to ApmHelper.ensureNotReachHere and an
        // empty object is returned instead of throwing.
        return if (param.isEmpty()) {
            ApmHelper.ensureNotReachHere(Throwable("getParam: empty"))
            JSONObject()
        } else {
            JSONObject(param)
        }
    }

    /**
     * A null or empty reply becomes "{}", so each of the four FeatureMemory values falls back to
     * 0.0; only a malformed non-empty reply throws JSONException.
     */
    @Throws(JSONException::class)
    fun getMemory(): FeatureMemory {
        val memInfo = feature.getParam(1008, false).
            let { param ->
                if (param.isNullOrEmpty()) {
                    "{}"
                } else {
                    param
                }
            }.
            let {
                JSONObject(it)
            }.let {
                FeatureMemory(
                    it.optDouble("constMemoryEdit", 0.0),
                    it.optDouble("adaptMemoryEdit", 0.0),
                    it.optDouble("constMemoryPreview", 0.0),
                    it.optDouble("adaptMemoryPreview", 0.0)
                )
            }
        LogFacade.debug(TAG, "getMemory: $memInfo")
        return memInfo
    }

    /**
     * Asks the feature only while the cache holds Int.MIN_VALUE; a reply without an order key
     * stores 0.
     */
    fun getOrder(): Int {
        if (cachedOrder == Int.MIN_VALUE) {
            cachedOrder = JSONObject(
                feature.getParam(
                    1001,
                    false
                )
            ).optInt("order")
        }
        LogFacade.debug(TAG, "getOrder: $cachedOrder")
        return cachedOrder
    }

    /**
     * Missing x or y in the reply defaults to 0.5, the same fallback setPosition uses for
     * non-finite input.
     */
    fun getPosition(): PointF {
        val xy = PointF()
        val json = JSONObject(
            feature.getParam(
                1002,
                false
            )
        )
        xy.x = json.optDouble("x", 0.5).toFloat()
        xy.y = json.optDouble("y", 0.5).toFloat()
        LogFacade.debug(TAG, "getPosition: x: ${xy.x}, y: ${xy.y}")
        return xy
    }

    /**
     * No fallback is given to optDouble, so a missing width or height comes back as NaN.
     */
    fun getSize(): SizeF {
        val sizeJson = JSONObject(feature.getParam(1003, false))
        val sizef = SizeF(
            sizeJson.optDouble("width").toFloat(),
            sizeJson.optDouble("height").toFloat()
        )
        LogFacade.debug(TAG, "getSize: w: ${sizef.width}, h: ${sizef.height}")
        return sizef
    }

    fun getExtraParam(): String {
        return feature.getParam(1005, false) ?: ""
    }

    /**
     * A reply without a duration key gives 0.
     */
    fun getDuration(): Int {
        val durationJson = JSONObject(feature.getParam(1009, false))
        val duration = durationJson.optInt("duration")
        LogFacade.debug(TAG, "getDuration: $duration")
        return duration
    }

    /**
     * Only the integer 1 counts as mirrored; a missing key or any other value gives false.
     */
    fun getMirror(): Boolean {
        val mirror = JSONObject(
            feature.getParam(
                1006,
                false
            )
        ).optInt("mirror") == 1
        LogFacade.debug(TAG, "getMirror: $mirror")
        return mirror
    }

    /**
     * The rotation comes from Feature.getRotation, not from a param query, and degressType is
     * passed through unchanged.
     */
    fun getRotation(degressType: Int = 2): Float {
        val rotation = feature.getRotation(degressType)
        LogFacade.debug(TAG, "getRotation: $rotation")
        return rotation
    }

    /**
     * As with mirror, only an enable value of 1 gives true.
     */
    fun getEnable(): Boolean {
        val enableJson = JSONObject(feature.getParam(1007, false))
        val enable = enableJson.optInt("enable") == 1
        LogFacade.debug(TAG, "getEnable: enable: $enable")
        return enable
    }

    /**
     * Each of these readers takes an already parsed object so several keys can be read from one
     * query; with null they call getParamObject, which may ask the feature.
     */
    fun getBlendMode(json: JSONObject?): Int {
        val blendMode = (json ?: getParamObject()).optInt("_interal_blend_mode")
        LogFacade.debug(TAG, "getBlendMode: $blendMode")
        return blendMode
    }

    fun getZValue(json: JSONObject? = null): Float {
        val zValue = (json ?: getParamObject()).optDouble("_internal_set_z_value", 0.0).toFloat()
        LogFacade.debug(TAG, "getZValue: $zValue")
        return zValue
    }

    fun getTextParam(json: JSONObject? = null): String {
        val textParams = (json ?: getParamObject()).optString("_interal_text_params")
        LogFacade.debug(TAG, "getTextParam: $textParams")
        return textParams
    }

    fun getAlpha(json: JSONObject?): Float {
        val alpha = (json ?: getParamObject()).optDouble("_internal_alpha", 1.0).toFloat()
        LogFacade.debug(TAG, "getAlpha: $alpha")
        return alpha
    }

    /**
     * Reads a key that no setter here writes, so its value depends only on what the feature
     * reports, with "" when absent.
     */
    fun getParamPath(json: JSONObject? = null): String {
        val paramPath = (json ?: getParamObject()).optString("_internal_feature_path")
        LogFacade.debug(TAG, "getParamPath: $paramPath")
        return paramPath
    }

    fun getUUID(): String {
        return feature.getParam(1010, false) ?: ""
    }

    /**
     * Removal goes through the controller, which receives this wrapper rather than the raw
     * Feature.
     */
    fun delete() {
        engine.deleteFeature(this)
    }

    /**
     * index is passed to the controller's addFeature as is; this method changes no state of its
     * own.
     */
    fun attachAt(index: Int) {
        engine.addFeature(this, index)
    }
}

/*
 * Adapts a style-effect engine and its draft storage to the handler interfaces that panels use. It
 * picks model-image or camera-preview geometry depending on whether a model window is attached,
 * and it builds slider ("bar") values from feature parameters or from CreatorContext defaults. It
 * also assembles layer and feature lists, with the engine's current feature either excluded or
 * appended as a "faceDistortion" layer. setDraftHandle must run before any draft read. A delayed
 * main-thread flag gates UI high-frequency commands.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.SizeF
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.LayerDebugger
import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.memory.CacheController
import com.lemon.faceu.plugin.vecamera.service.style.core.memory.FeatureMemory
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftLayerTypes
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftQuery
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleController
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleExecutor
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

abstract class BaseFeatureHandler(
    private var engine: StyleController,
    private val effectContext: StyleProjectHandler?
) : HandlerUtils, HandlerSession {

    companion object {

    }

    /**
     * lateinit, so getDraftReader and every method built on it throw
     * UninitializedPropertyAccessException until setDraftHandle has run.
     */
    private lateinit var mDraftReader: DraftQuery

    private var draftWriter: DraftManager? = null
    /**
     * The writer defaults to null, so a handler given only a reader returns null from
     * getDraftWriter.
     */
    fun setDraftHandle(reader: DraftQuery, writer: DraftManager? = null) {
        this.mDraftReader = reader
        this.draftWriter = writer
    }

    private var panelType: String = ""

    /**
     * The OrderManager is created on the first getOrderManager or getDefaultOrderManager call and
     * shared afterwards; Kotlin's default lazy is synchronized.
     */
    private val orderManagerLazy = lazy { OrderManager() }

    @JvmField
    var creatorWorkHandler: CreatorWorkHandler = DefaultCreatorWorkHandler()

    fun setEngine(engine: StyleController) {
        this.engine = engine
    }

    override fun attachModelWindow(childWindowUpdateFeatureHandler: StyleFeatureHandler) {
        LogFacade.debug(
            "BaseFeatureHandler",
            "attachModelWindow = " + childWindowUpdateFeatureHandler
        )
        // This is the only place modelWindow is assigned. Once it is set, size and position
        // lookups switch from model values to preview and camera values.
        this.modelWindow = childWindowUpdateFeatureHandler
    }

    override fun asHandler(): HandlerUtils {
        return this
    }

    // 标识是否已初始化
    private var initialized = false

    override fun notifyAttached(context: StyleProjectHandler?) {
        // Runs at most once per handler. If the engine is already released, initialized stays
        // false, so a later call can still clear the context state.
        if (initialized) return

        if (engine.isReleased()) return

        context?.clearState()
        initialized = true
    }

    /**
     * Each dimension falls back to 0f when the chosen size is null. With no model window, a
     * modelSize of 720x1280 gives SizeF(720, 1280) whatever previewSize holds.
     */
    override fun getStickerSize(applyStickerParams: FeatureInfo): SizeF {
        val result = SizeF(
            if (!hasModelWindow()) {
                applyStickerParams.modelSize?.width ?: 0f
            } else {
                applyStickerParams.previewSize?.width ?: 0f
            },
            if (!hasModelWindow()) {
                applyStickerParams.modelSize?.height ?: 0f
            } else {
                applyStickerParams.previewSize?.height ?: 0f
            }
        )
        if (!hasModelWindow()) {
            LogFacade.debug(
                "BaseFeatureHandler",
                "模特图大小 = $result"
            )
        } else {
            LogFacade.debug(
                "BaseFeatureHandler",
                "相机预览大小 = $result"
            )
        }

        return result
    }

    /**
     * Same choice as getStickerSize: modelPosition without a model window, otherwise
     * cameraPosition, with 0f for any missing point.
     */
    override fun getStickerPosition(applyStickerParams: FeatureInfo): PointF {
        val result = PointF(
            if (!hasModelWindow()) {
                applyStickerParams.modelPosition?.x ?: 0f
            } else {
                applyStickerParams.cameraPosition?.x ?: 0f
            },
            if (!hasModelWindow()) {
                applyStickerParams.modelPosition?.y ?: 0f
            } else {
                applyStickerParams.cameraPosition?.y ?: 0f
            }
        )

        if (!hasModelWindow()) {
            LogFacade.debug(
                "BaseFeatureHandler",
                "设置模特图位置：$result"
            )
        } else {
            LogFacade.debug(
                "BaseFeatureHandler",
                "设置相机位置：$result"
            )
        }
        return result
    }

    override fun refreshEngineState(callback: Callback<Boolean>?) {
        // Does nothing without a style id or after release. Otherwise it delegates to
        // notifyAttached, which is itself a no-op after the first successful initialization.
        if (this.effectContext?.getStyleId() == null) return

        if (isReleased()) return

        // 触发状态更新
        notifyAttached(this.effectContext)
    }

    override fun getDraftReader(): DraftQuery {
        return mDraftReader
    }

    override fun getDraftWriter(): DraftManager? {
        return draftWriter
    }

    override fun getChildWindow(): StyleFeatureHandler? {
        return null
    }

    override fun getEffectBarValues(feature: StyleFeature): List<EffectValueBar>? {
        val thread = Thread.currentThread()
        LogFacade.debug(
            "BaseFeatureHandler",
            "getEffectBarValueByFeature thread name : ${thread.name}"
        )
        // The bar keys and their starting values come from the feature's extraParam; an empty
        // parse gives null rather than an empty list.
        val barKeyList = EffectValueBar.parse(feature.extraParam)
        if (barKeyList.isEmpty()) {
            return null
        }

        val keyList = barKeyList.map { it.key }
        val paramObject = feature.paramObject
        // Live values are applied only when the first bar key exists in paramObject, and then only
        // to keys present there. If that first key is missing, the parsed defaults come back
        // unchanged.
        if (paramObject.has(keyList[0])) {
            barKeyList.forEach {
                if (paramObject.has(it.key)) {
                    it.value = paramObject.optDouble(it.key, 0.0).toFloat()
                }
            }
            return barKeyList
        }
        return barKeyList
    }

    override fun isPanelTypeSupported(draftPanelType: String): Boolean {
        // Both conditions must hold, so a known track type is still rejected until a model window
        // has been attached.
        return DraftLayerTypes.getAllTrackTypes()
            .contains(draftPanelType) && modelWindow != null
    }

    override fun getDefaultBarValues(draftPanelType: String?): List<EffectValueBar>? {
        val thread = Thread.currentThread()
        LogFacade.debug(
            "BaseFeatureHandler",
            "getDefaultBarValueFeature thread name : ${thread.name}"
        )
        // Returns a single bar keyed by the panel type, holding the raw default plus the fixed 1f
        // and 0f arguments. A null or unknown panel type gives null.
        if (draftPanelType != null && CreatorContext.barDefaults().containsKey(draftPanelType)) {
            val defValue = checkNotNull(CreatorContext.barDefaults()[draftPanelType]) { "" }
            return listOf(
                EffectValueBar(
                    "",
                    draftPanelType,
                    defValue.toFloat(),
                    1f,
                    0f
                )
            )
        }
        return null
    }

    protected fun isNativeSupported(): Boolean {
        // Without a model window this is false before the cache controller is consulted.
        if (!hasModelWindow()) return false
        return CacheController.notifyIfOverLimit()
    }

    protected fun getPanelType(): String {
        return panelType
    }

    protected fun getOrderManager(): OrderManager {
        return orderManagerLazy.value
    }

    protected fun getCreatorWorkHandler(): CreatorWorkHandler {
        return creatorWorkHandler
    }

    protected fun getModelWindow(): StyleFeatureHandler? {
        return modelWindow
    }

    @JvmField
    var uiHighFrequencyReady = false
    fun isUIHighFrequencyCommandEnvReady(): Boolean {
        LogFacade.debug("BaseFeatureHandler", "isUIHighFrequencyCommandEnvReady, handler: $this")
        return uiHighFrequencyReady
    }

    fun getAllFeatures(): List<StyleFeature> {
        val allList = engine.getFeatures()
        LogFacade.debug("BaseFeatureHandler", "all features size = : ${allList.size}")
        // Callers get a fresh mutable copy, so changing it does not touch engine.getFeatures().
        return mutableListOf<StyleFeature>().apply {
            addAll(allList)
        }
    }

    open fun hasModelWindow(): Boolean {
        return modelWindow != null
    }

    override fun isReleased(): Boolean {
        // A forced release reports released even while the engine is still alive.
        return releaseForced || engine.isReleased()
    }

    override fun getDefaultOrderManager(): OrderManager {
        return getOrderManager()
    }

    override fun updateLayers() {
        // Runs on StyleExecutor and only logs. It copies the draft layers without filtering,
        // unlike getDraftLayers, and appends the current feature as a "faceDistortion" layer.
        StyleExecutor.execute {
            val allLayers = mutableListOf<Layer>().apply {
                addAll(getDraftReader().getLayerList())
            }

            getEngineInternal().currentFeature?.let { curFeature ->
                val layer = Layer("faceDistortion")
                layer.bindFeature(curFeature)
                allLayers += layer
            }

            LayerDebugger.logLayers(allLayers)
        }
    }

    override fun refreshFeatureMemory() {
        // Skipped entirely when no model window is attached.
        if (!hasModelWindow()) return
        val memories = mutableListOf<FeatureMemory>()
        StyleExecutor.execute {
            // runCatching swallows any failure from the features or the cache controller, so
            // nothing reaches the caller and the cache update is skipped.
            runCatching {
                getValidFeatures().forEach {
                    val memory = it.getMemory()
                    // Features reporting empty memory are only logged and left out of the list
                    // passed to CacheController.updateLayers.
                    if (!memory.isEmpty()) {
                        memories.add(memory)
                    } else {
                        LogFacade.debug(
                            "BaseFeatureHandler",
                            "calTakeHDPicMemoryPredict, featureMemory invalidate"
                        )
                    }
                }
                CacheController.updateLayers(memories)
            }
        }
    }

    /**
     * 获取当前的效果引擎
     */
    override fun getEngine(): StyleController {
        return engine
    }

    open fun getValidFeatures(): List<StyleFeature> {
        // The engine's current feature is excluded, so a list of three features that includes the
        // current one yields two.
        return engine.getFeatures().filter { !engine.isCurrentFeature(it) }
    }

    /**
     * 获取排序后的特效列表
     */
    override fun getSortedFeatures(): List<StyleFeature> {
        val orderList: MutableList<StyleFeature> = mutableListOf()
        val allList = engine.getFeatures()
        orderList.addAll(allList)
        // With orders [1, 3, 2] the copy becomes [3, 2, 1]; Kotlin's sortWith is stable, so equal
        // orders keep the engine's sequence.
        if (orderList.size > 1) {
            // The highest order comes first. Sorting happens on a copy, so engine.getFeatures() is
            // never reordered.
            orderList.sortWith(compareByDescending { it.order })
        }
        LogFacade.debug("BaseFeatureHandler", "feature size = ${allList.size}")
        return orderList
    }

    override fun getEffectContext(): StyleProjectHandler? {
        return effectContext
    }

    override fun notifyFeatureCount() {
        if (isReleased()) return
        // The feature size passed on is the number of features excluding the current one.
        this.effectContext?.setFeatureSize(getValidFeatures().size)
    }

    override fun getDraftLayers(): List<Layer> {
        return mutableListOf<Layer>().apply {
            val originLayers =
                getDraftReader().getLayerList()
            // Draft layers without a bound feature are dropped before the current feature's
            // synthetic layer is appended last.
            originLayers.filterTo(this@apply) {
                it.feature != null
            }

            engine.currentFeature?.let { curFeature ->
                val layer = Layer("faceDistortion")
                layer.bindFeature(curFeature)
                this@apply.add(layer)
            }
        }
    }

    protected fun getEngineInternal(): StyleController{
        return engine}

    fun getEffectContextInternal(): StyleProjectHandler? {
        return effectContext
    }

    fun setCreatorWorkHandler(creatorWorkHandler: CreatorWorkHandler) {
        this.creatorWorkHandler = creatorWorkHandler
    }

    fun setReleaseForced(released: Boolean) {
        releaseForced = released
    }

    protected fun setPanelType(panelType: String) {
        this.panelType = panelType
    }

    /**
     * Null until attachModelWindow is called; hasModelWindow, isPanelTypeSupported and
     * isNativeSupported all depend on it.
     */
    private var modelWindow: StyleFeatureHandler? = null

    private var releaseForced = false

    /**
     * Bound to the main looper, so the delayed flag update always lands on the UI thread.
     */
    private val uiEnvHandler = Handler(Looper.getMainLooper())

    fun setUiHighFrequencyEnv(enable: Boolean) {
        if (enable) {
            // 开启时延迟 400ms 在主线程生效
            uiEnvHandler.postDelayed({
                LogFacade.debug(
                    "BaseFeatureHandler",
                    "updateUIHighFrequencyCommandEnvState, post, handler: $this"
                )
                uiHighFrequencyReady = enable
            }, 400L)
        } else {
            // Clears every pending message on this handler, including queued enables, so a disable
            // within 400 ms of an enable wins and the flag is set false at once.
            uiEnvHandler.removeCallbacksAndMessages(null)
            LogFacade.debug(
                "BaseFeatureHandler",
                "updateUIHighFrequencyCommandEnvState, handler: $this"
            )
            uiHighFrequencyReady = enable
        }
    }

    protected fun buildBarValueList(feature: StyleFeature, barKey: String?): List<EffectValueBar>? {
        return runCatching {
            val paramJson = feature.paramObject
            // The return inside runCatching leaves buildBarValueList directly with null; any
            // exception from reading the JSON also yields null.
            if (barKey == null || !paramJson.has(barKey)) return null
            val value = paramJson.optDouble(barKey, 0.0).toFloat()
            listOf(
                EffectValueBar(
                    "",
                    barKey,
                    value,
                    1f,
                    0f
                )
            )
        }.getOrNull()
    }

    protected fun buildBarValueMap(feature: StyleFeature, barKey: String?, value: Int?): Map<String, Int> {
        val map = mutableMapOf<String, Int>()
        // step 1 获取默认值
        if (barKey != null && CreatorContext.barDefaults().containsKey(barKey)) {
            // An explicit value is used as is, while the stored default is scaled by 100 and
            // truncated, so a default of 0.5 becomes 50.
            val defValue = if (value != null) {
                value
            } else {
                (checkNotNull(CreatorContext.barDefaults()[barKey]) { "" } * 100).toInt()
            }

            map[barKey] = defValue
        }

        // step 2 从Feature中获取默认值
        val extraParam = feature.extraParam
        val valueList = EffectValueBar.parse(extraParam)
        // The default map is returned only when extraParam parses to no bars. Otherwise the map
        // built from the parsed bars replaces it entirely, including any barKey entry.
        if(valueList.isEmpty()){
            return map
        }
        return EffectValueBar.toValueMap(valueList)
    }

    /**
     * A placeholder that throws IllegalStateException from post, postCallback and quit, so any use
     * before a real implementation is injected fails immediately.
     */
    class DefaultCreatorWorkHandler : CreatorWorkHandler {
        override fun <T> post(block: () -> T) {
            throw IllegalStateException("submitTask call invalid,External call, please inject the specific implementation of ICreatorWorkHandler")
        }

        override fun postCallback(uiBlock: () -> Unit) {
            throw IllegalStateException("transferMainHandler call invalid,External call, please inject the specific implementation of ICreatorWorkHandler")
        }

        override fun quit() {
            throw IllegalStateException("quit call invalid,External call, please inject the specific implementation of ICreatorWorkHandler")
        }
    }

}

/*
 * Models one draft layer: its panel and apply type, uuid, referenced effect UUIDs and creation
 * time are marked @Expose, while effectList, feature and beautyItemEffect are rebuilt at runtime.
 * Properties such as iconURL, isDepth and modelNames live in a lazily created LayerExtra, reading
 * defaults while it is null and creating it on first write. After a layer is read back,
 * formatDeserialization must run with a UUID-to-effect map to fill effectList and restore
 * beautyItemEffect. bindFeature ties a layer to a StyleFeature, and the copy methods differ in
 * whether effects are shared or cloned.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.UuidGenerator
import java.io.Serializable

class Layer : Serializable {
    @Expose
    val panelType: String

    @Expose
    val applyType: String

    @Expose
    var applyExtraInfo: String

    @Expose
    var uuid: String

    /**
     * UUIDs resolved against the map in formatDeserialization; any UUID missing from that map is
     * skipped.
     */
    @Expose
    internal val referEffectUUIDs: MutableList<String>

    @Expose
    var createDateMS: Long

    var effectList: MutableList<CreatorEffectInfo>
        private set

    var feature: StyleFeature? = null
        private set

    var beautyItemEffect: BeautyItemEffect? = null
        set(value) {
            MethodCollector.i(79150)
            // A non-null value is also written as JSON into applyExtraInfo, so
            // formatDeserialization can restore it for "beauty" panels; null leaves applyExtraInfo
            // unchanged.
            if (value != null) {
                applyExtraInfo = Gson().toJson(value)
            }
            field = value
            MethodCollector.o(79150)
        }

    /**
     * Stays null until an extra-backed setter runs or the field is read in under "android_extra";
     * lockFormat sets it back to null.
     */
    @Expose
    @SerializedName("android_extra")
    private var extra: LayerExtra? = null

    constructor(
        panelType: String,
        applyType: String = "normal",
        applyExtraInfo: String = ""
    ) {
        MethodCollector.i(79171)

        this.panelType = panelType
        this.applyType = applyType
        this.applyExtraInfo = applyExtraInfo
        // Empty until bindFeature copies the feature's UUID.
        uuid = ""
        referEffectUUIDs = ArrayList()
        // deepCopy overwrites this with the source layer's time, so copies keep the original
        // creation moment.
        createDateMS = System.currentTimeMillis()

        effectList = ArrayList<CreatorEffectInfo>()

        MethodCollector.o(79171)
    }

    var iconURL: String
        get() {
            MethodCollector.i(79151)
            // The extra-backed getters return defaults while extra is null and never create it.
            val iconUrl = extra?.layerIcon ?: ""
            MethodCollector.o(79151)
            return iconUrl
        }
        set(value) {
            MethodCollector.i(79152)

            // Without this, the safe-call assignment below would silently drop the value while
            // extra is null.
            createExtraIfNull()

            extra?.layerIcon = value
            MethodCollector.o(79152)
        }

    var reportInfo: String
        get() {
            MethodCollector.i(79153)
            val result = extra?.reportInfo ?: ""
            MethodCollector.o(79153)
            return result
        }
        set(value) {
            MethodCollector.i(79154)
            createExtraIfNull()

            extra?.reportInfo = value
            MethodCollector.o(79154)
        }

    var isDepth: Boolean
        get() {
            MethodCollector.i(79155)
            val result = extra?.isDepth ?: false
            MethodCollector.o(79155)
            return result
        }
        set(value) {
            MethodCollector.i(79156)
            createExtraIfNull()

            extra?.isDepth = value
            MethodCollector.o(79156)
        }

    var lastAdjustKey: String?
        get() {
            MethodCollector.i(79157)
            val adjustKey = extra?.lastAdjustKey
            MethodCollector.o(79157)
            return adjustKey
        }
        set(value) {
            MethodCollector.i(79158)

            createExtraIfNull()

            extra?.lastAdjustKey = value
            MethodCollector.o(79158)
        }

    var modelNames: String
        get() {
            MethodCollector.i(79159)
            val result = extra?.modelNames ?: ""
            MethodCollector.o(79159)
            return result
        }
        set(value) {
            MethodCollector.i(79160)
            createExtraIfNull()
            extra?.modelNames = value
            MethodCollector.o(79160)
        }

    var modelRequirement: String
        get() {
            MethodCollector.i(79161)
            val result = extra?.modelRequirement ?: ""
            MethodCollector.o(79161)
            return result
        }
        set(value) {
            MethodCollector.i(79162)
            createExtraIfNull()
            extra?.modelRequirement = value
            MethodCollector.o(79162)
        }

    private fun createExtraIfNull() {
        MethodCollector.i(79163)

        if (extra == null) {
            extra = LayerExtra()
        }

        MethodCollector.o(79163)
    }

    /**
     * Copies the scalar fields and shares the feature and beautyItemEffect references; effectList
     * starts empty, so callers decide whether effects are shared or cloned.
     */
    private fun deepCopy(): Layer {
        MethodCollector.i(79168)

        val newLayer = Layer(
            panelType,
            applyType,
            applyExtraInfo
        )

        newLayer.createDateMS = createDateMS
        newLayer.uuid = uuid
        newLayer.feature = feature
        // Going through the setter re-serializes a non-null beautyItemEffect into applyExtraInfo.
        newLayer.beautyItemEffect = beautyItemEffect
        // The copy gets its own LayerExtra, so setting iconURL, isDepth or the other extra-backed
        // properties on one layer leaves the other's as they were.
        newLayer.extra = extra?.copy()

        MethodCollector.o(79168)

        return newLayer
    }

    fun bindFeature(feature: StyleFeature) {
        MethodCollector.i(79164)
        this.feature = feature
        uuid = feature.getUUID()
        // True only when both hold: a depth panel with z 0.0f gives false, and a nonzero z on
        // another panel also gives false. Setting this creates extra.
        isDepth =
            DraftPanelTypes.depthPanelTypes().contains(
                panelType
            ) && feature.getZValue() != 0.0f
        MethodCollector.o(79164)
    }

    /**
     * The copy holds the same CreatorEffectInfo objects as this layer, then bindFeature replaces
     * its feature and uuid and recomputes isDepth.
     */
    fun copy(copyFeature: StyleFeature): Layer {
        MethodCollector.i(79166)

        val newLayer = deepCopy()
        newLayer.effectList.addAll(effectList)
        newLayer.bindFeature(copyFeature)

        MethodCollector.o(79166)
        return newLayer
    }

    /**
     * Every effect is cloned, so editing the copy's effects leaves this layer's untouched; feature
     * and uuid stay the same as the source.
     */
    fun deepCopyWithEffectInfo(): Layer {
        MethodCollector.i(79167)

        val newLayer = deepCopy()
        for (effectInfo in effectList) {
            newLayer.effectList.add(effectInfo.deepCopy())
        }

        MethodCollector.o(79167)

        return newLayer
    }

    internal fun formatDeserialization(
        effectInfoMap: Map<String, CreatorEffectInfo>
    ) {
        MethodCollector.i(79165)

        // Only beauty panels with non-empty applyExtraInfo restore the object; the setter then
        // writes the re-serialized JSON back.
        if (panelType == "beauty" && applyExtraInfo.isNotEmpty()) {
            beautyItemEffect = Gson().fromJson(applyExtraInfo, BeautyItemEffect::class.java)
        }

        // A fresh list means calling this twice does not duplicate entries.
        effectList =
            mutableListOf()
        for (effectUUID in referEffectUUIDs) {
            effectInfoMap[effectUUID]?.let { effectInfo ->
                // sticker layers get their own copy of effects owned by another panel
                if (panelType.contains("sticker") && effectInfo.partPanelType != panelType) {
                    // The clone gets a new uuid and this layer's panelType, e.g. an effect whose
                    // partPanelType is "beauty" becomes this sticker layer's own, and the map's
                    // instance is left as it was.
                    effectInfo.deepCopy().run {
                        uuid = UuidGenerator.newUuid()
                        partPanelType = this@Layer.panelType
                        this@Layer.effectList.add(this)
                    }
                } else {
                    // Here the instance from the map is shared, not copied.
                    effectList.add(effectInfo)
                }
            }
        }

        MethodCollector.o(79165)
    }

    /**
     * Reading iconURL, reportInfo and isDepth here does not create extra.
     */
    override fun toString(): String {
        MethodCollector.i(79169)

        return ("Layer(" +
                "panelType='$panelType', " +
                "applyType='$applyType', " +
                "applyExtraInfo='$applyExtraInfo', " +
                "uuid='$uuid', " +
                "referEffectUUIDs=$referEffectUUIDs, " +
                "createDateMS=$createDateMS, " +
                "effectList=$effectList, " +
                "feature=$feature, " +
                "beautyItemEffect=$beautyItemEffect, " +
                "extra=$extra, " +
                "iconURL='$iconURL', " +
                "reportInfo='$reportInfo', " +
                "isDepth=$isDepth" +
                ")")
            .also {
                MethodCollector.o(79169)
            }
    }

    /**
     * Afterwards the getters return defaults until the next setter creates a fresh LayerExtra.
     */
    fun lockFormat() {
        extra = null
    }
}

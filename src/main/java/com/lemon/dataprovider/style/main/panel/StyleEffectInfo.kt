/*
 * Gson-mapped description of a style effect, with value equality over all of its fields. equals
 * and hashCode read the same twelve fields in the same order, so equal objects get equal hashes,
 * and every exit from them records the matching MethodCollector exit. Because the fields are
 * mutable, changing one after the object is placed in a hash-based collection changes its hash.
 */
package com.lemon.dataprovider.style.main.panel

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

class StyleEffectInfo {
    @SerializedName("effect_id")
    var effectId: String? = null

    @SerializedName("effect_type")
    var effectType: Int = 0

    @SerializedName("is_busi")
    var isBusi: Boolean = false

    @SerializedName("model_names")
    var modelNames: String? = null

    var requirements: List<String>? = null

    @SerializedName("resource_id")
    var resourceId: String? = null

    @SerializedName("sdk_extra")
    var sdkExtra: String? = null

    @SerializedName("system_list")
    var systemList: List<String>? = null

    var tags: List<String>? = null

    @SerializedName("tags_updated_at")
    var tagsUpdatedAt: String? = null

    @SerializedName("types")
    var types: List<String>? = null

    /**
     * Mapped from the file_url key; it starts as a fresh UrlType rather than null, so equals and
     * hashCode call its methods without a null check.
     */
    @SerializedName("file_url")
    var urlType: UrlType = UrlType()
        set(value) {
            MethodCollector.i(76493);
            field = value
            MethodCollector.o(76493);
        }

    /**
     * Lists are compared with List equality, so two infos match when their lists hold equal
     * elements in the same order; two nulls also match.
     */
    override fun equals(other: Any?): Boolean {
        MethodCollector.i(76494);
        if (this === other) return true.also {
            MethodCollector.o(76494);
        }
        if (other !is StyleEffectInfo) return false.also {
            MethodCollector.o(76494);
        }

        if (effectId != other.effectId) return false.also {
            MethodCollector.o(76494);
        }
        if (effectType != other.effectType) return false.also {
            MethodCollector.o(76494);
        }
        if (isBusi != other.isBusi) return false.also {
            MethodCollector.o(76494);
        }
        if (modelNames != other.modelNames) return false.also {
            MethodCollector.o(76494);
        }
        if (requirements != other.requirements) return false.also {
            MethodCollector.o(76494);
        }
        if (resourceId != other.resourceId) return false.also {
            MethodCollector.o(76494);
        }
        if (sdkExtra != other.sdkExtra) return false.also {
            MethodCollector.o(76494);
        }
        if (systemList != other.systemList) return false.also {
            MethodCollector.o(76494);
        }
        if (tags != other.tags) return false.also {
            MethodCollector.o(76494);
        }
        if (tagsUpdatedAt != other.tagsUpdatedAt) return false.also {
            MethodCollector.o(76494);
        }
        if (types != other.types) return false.also {
            MethodCollector.o(76494);
        }
        // This last check relies on UrlType's own equals.
        if (urlType != other.urlType) return false.also {
            MethodCollector.o(76494);
        }

        return true.also {
            MethodCollector.o(76494);
        }
    }

    override fun hashCode(): Int {
        MethodCollector.i(76495);
        // A null field contributes 0. Example: effectId null and effectType 2 give 0, then 31*0+2
        // = 2; isBusi false then adds Boolean's hash 1237, giving 31*2+1237 = 1299.
        var result = effectId?.hashCode() ?: 0
        result = 31 * result + effectType
        result = 31 * result + isBusi.hashCode()
        result = 31 * result + (modelNames?.hashCode() ?: 0)
        result = 31 * result + (requirements?.hashCode() ?: 0)
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (sdkExtra?.hashCode() ?: 0)
        result = 31 * result + (systemList?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (tagsUpdatedAt?.hashCode() ?: 0)
        result = 31 * result + (types?.hashCode() ?: 0)
        result = 31 * result + urlType.hashCode()
        return result.also {
            MethodCollector.o(76495);
        }
    }
}

/*
 * Describes one effect as a Serializable record whose @Expose fields Gson can write and read, with
 * four properties stored in a nested object under the JSON key android_extra. Those properties
 * read as an empty string while the nested object is null, and each setter creates it first.
 * deepCopy duplicates both nested objects, and lockFormat drops the extra.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CreatorEffectInfo : Serializable {
    @Expose
    var uuid: String = ""

    @Expose
    var sourceInfo: CreatorEffectSourceInfo = CreatorEffectSourceInfo()

    @Expose
    var effectProjectPath: String = ""

    @Expose
    var resourceID: String = ""

    @Expose
    var iconURL: String? = null

    @Expose
    var effectID: String = ""

    @Expose
    var partPanelType: String = ""

    @Expose
    var name: String = ""

    /**
     * Private, so callers reach these values only through the four properties below; null means
     * nothing was set yet or lockFormat cleared it.
     */
    @SerializedName("android_extra")
    @Expose
    private var extra: CreatorEffectExtra? = null

    // Copies sourceInfo and extra
    fun deepCopy(): CreatorEffectInfo {
        // Strings are immutable and can be shared; the two nested objects get data-class copy(),
        // which is enough because their fields are all strings.
        return CreatorEffectInfo().apply {
            uuid = this@CreatorEffectInfo.uuid
            sourceInfo = this@CreatorEffectInfo.sourceInfo.copy()
            effectProjectPath = this@CreatorEffectInfo.effectProjectPath
            resourceID = this@CreatorEffectInfo.resourceID
            iconURL = this@CreatorEffectInfo.iconURL
            effectID = this@CreatorEffectInfo.effectID
            partPanelType = this@CreatorEffectInfo.partPanelType
            extra = this@CreatorEffectInfo.extra?.copy()
            name = this@CreatorEffectInfo.name
        }
    }

    /**
     * Reading never creates extra, so calling getters alone leaves android_extra absent from the
     * serialized output.
     */
    var labelId: String
        get() = extra?.labelId ?: ""
        set(value) {
            createExtraIfNull()
            extra?.apply {
                labelId = value
            }
        }

    var labelName: String
        get() = extra?.labelName ?: ""
        set(value) {
            createExtraIfNull()
            extra?.apply {
                labelName = value
            }
        }

    var modelNames: String
        get() = extra?.modelNames ?: ""
        set(value) {
            createExtraIfNull()
            extra?.apply {
                modelNames = value
            }
        }

    var modelRequirement: String
        get() = extra?.modelRequirement ?: ""
        set(value) {
            createExtraIfNull()
            extra?.apply {
                modelRequirement = value
            }
        }

    /**
     * Creates extra lazily on the first write, so that one setter call yields an extra with only
     * that field set and the rest empty.
     */
    private fun createExtraIfNull() {
        if (extra == null) {
            extra = CreatorEffectExtra()
        }
    }

    /**
     * After this call all four extra-backed properties read as empty until a setter recreates
     * extra.
     */
    fun lockFormat() {
        extra = null
    }

    /**
     * Prints labelId and labelName separately, while modelNames and modelRequirement show only
     * inside extra's own string.
     */
    override fun toString(): String {
        return "CreatorEffectInfo(uuid='$uuid', sourceInfo=$sourceInfo, effectProjectPath='$effectProjectPath', resourceID='$resourceID', iconURL=$iconURL, effectID='$effectID', partPanelType='$partPanelType', name='$name', extra=$extra, labelId='$labelId', labelName='$labelName')"
    }


}

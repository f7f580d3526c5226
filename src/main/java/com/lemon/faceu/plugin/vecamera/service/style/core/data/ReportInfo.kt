/*
 * Carries one layer's style settings for reporting: flip, spin, transparency, filter, makeup suit,
 * face and effect detail, mix type, depth, sticker tab position and a raw adjust-bar JSON string.
 * The get*Params methods each build a fresh string map holding a subset of these fields for a
 * report. toJsonString and parse/parseString store the object as JSON and read it back, so their
 * key names must stay in step. After construction, only flip, spin, mix type, transparency, tab
 * position and depth can be changed. equals and hashCode cover all eleven fields.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

import org.json.JSONObject

class ReportInfo(
    private var transparencyValue: Int = 100,    //透明度
    private var isFlip: Boolean = false,    //是否反转
    private var isSpin: Boolean = false,   //是否旋转
    private var filterValue: Int = 0,    //滤镜
    private var makeupSuitValue: Int = 0,    //美妆套装
    private var faceValueResult: String = "",     //变脸
    private var effectValueResult: String = "",     //特效
    private var mixType: Int = 0,     //叠层模式
    private var depth: Int = 0,    //z值
    private var stickerTabPosition: Int = 0,    //贴纸次级入口的页面与次级页面icon的位置
    private val adjustValueResult: String = ""
) {

    // Maps the mix type to the name used in reports
    private fun mixTypeName(mixType: Int): String {
        // Codes 0 to 4 map to report names, and any other value, such as 7, maps to an empty
        // string.
        return when (mixType) {
            0 -> "mix_normal"
            1 -> "mix_blend"
            2 -> "mix_soft"
            3 -> "mix_filter"
            4 -> "mix_overlay"
            else -> ""
        }
    }

    /**
     * Booleans become "1"/"0". is_depth is "1" only when depth is above zero, so a depth of -3
     * gives depth_value_result "-3" and is_depth "0".
     */
    fun getFullParams(): MutableMap<String, String> {
        return mutableMapOf(
            "is_flip" to if (isFlip) "1" else "0",
            "is_spin" to if (isSpin) "1" else "0",
            "transparency_value_result" to transparencyValue.toString(),
            "mix_type" to mixTypeName(mixType),
            "category_sort" to stickerTabPosition.toString(),
            "depth_value_result" to depth.toString(),
            "is_depth" to if (depth <= 0) "0" else "1"
        )
    }

    /**
     * Same keys as getFullParams except is_flip and category_sort.
     */
    fun getSpinParams(): MutableMap<String, String> {
        return mutableMapOf(
            "is_spin" to if (isSpin) "1" else "0",
            "transparency_value_result" to transparencyValue.toString(),
            "mix_type" to mixTypeName(mixType),
            "depth_value_result" to depth.toString(),
            "is_depth" to if (depth <= 0) "0" else "1")

    }

    fun getFilterParams(): MutableMap<String, String> {
        return mutableMapOf("filter_value_result" to filterValue.toString())
    }

    /**
     * Uses the same key as getEffectValueDetailParams, so merging both maps keeps only the value
     * put in last.
     */
    fun getFaceValueDetailParams(): MutableMap<String, String> {
        return mutableMapOf("value_result_detail" to faceValueResult)

    }

    fun getMakeupSuitParams(): MutableMap<String, String> {
        return mutableMapOf("value_result" to makeupSuitValue.toString())
    }

    fun getEffectValueDetailParams(): MutableMap<String, String> {
        return mutableMapOf("value_result_detail" to effectValueResult)
    }

    /**
     * Returns null when the string is empty or is not a JSON object, for example "[1]" or
     * malformed text.
     */
    fun getAdjustBarJson(): JSONObject? {
        return if (adjustValueResult.isEmpty()) null else
            try {
                JSONObject(adjustValueResult)
            } catch (e: Exception) {
                null
            }
    }


    fun setFlip(flip: Boolean) {
        isFlip = flip
    }

    fun setSpin(spin: Boolean) {
        isSpin = spin
    }


    fun setMixType(type: Int) {
        mixType = type
    }

    fun setTransparencyValue(value: Int) {
        transparencyValue = value
    }

    fun setStickerTabPosition(position: Int) {
        stickerTabPosition = position
    }

    fun setDepth(depth: Int) {
        this.depth = depth
    }

    /**
     * Unlike the report maps, this writes booleans as JSON booleans and the mix type as its raw
     * int. The adjust-bar text is stored as a plain string, and faceValueResult is not written.
     */
    fun toJsonString(): String {
        val json = JSONObject()
        json.put("is_flip", isFlip)
        json.put("is_spin", isSpin)
        json.put("transparency_value_result", transparencyValue)
        json.put("filter_value_result", filterValue)
        json.put("value_result", makeupSuitValue)
        json.put("value_result_detail", effectValueResult)
        json.put("mix_type", mixType)
        // parse reads depth back from this same key.
        json.put("_internal_set_z_value", depth)
        json.put("sticker_tab_position", stickerTabPosition)
        json.put("adjust_bar", adjustValueResult)
        return json.toString()
    }

    companion object {
        /**
         * Missing keys take the opt* defaults here, which differ from the constructor's. For
         * example, absent filter_value_result or value_result gives 50, whereas ReportInfo() gives
         * 0. Any throwable during construction yields null.
         */
        fun parse(reportInfo: JSONObject): ReportInfo? {
            return try {
                ReportInfo(
                    isFlip = reportInfo.optBoolean("is_flip", false),
                    isSpin = reportInfo.optBoolean("is_spin", false),
                    transparencyValue = reportInfo.optInt("transparency_value_result", 100),
                    filterValue = reportInfo.optInt("filter_value_result", 50),
                    makeupSuitValue = reportInfo.optInt("value_result", 50),
                    effectValueResult = reportInfo.optString("value_result_detail"),
                    faceValueResult = reportInfo.optString("value_result_detail"),
                    mixType = reportInfo.optInt("mix_type"),
                    depth = reportInfo.optInt("_internal_set_z_value"),
                    stickerTabPosition = reportInfo.optInt("sticker_tab_position"),
                    adjustValueResult = reportInfo.optString("adjust_bar"))
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * An empty string returns null without parsing. Malformed JSON is caught and also returns
         * null.
         */
        fun parseString(reportInfoString: String): ReportInfo? {
            return try {
                if (reportInfoString.isEmpty()) null else parse(JSONObject(reportInfoString))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Compares all eleven fields, so two instances built from the same JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ReportInfo -> {
                transparencyValue == other.transparencyValue
                        && isFlip == other.isFlip
                        && isSpin == other.isSpin
                        && filterValue == other.filterValue
                        && makeupSuitValue == other.makeupSuitValue
                        && faceValueResult == other.faceValueResult
                        && effectValueResult == other.effectValueResult
                        && mixType == other.mixType
                        && depth == other.depth
                        && stickerTabPosition == other.stickerTabPosition
                        && adjustValueResult == other.adjustValueResult
            }
            else -> false
        }

    }

    /**
     * Folds the same fields as equals with the multiplier 31, so equal objects get equal hashes.
     * Booleans count as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = transparencyValue
        result = 31 * result + (if (isFlip) 1 else 0)
        result = 31 * result + (if (isSpin) 1 else 0)
        result = 31 * result + filterValue
        result = 31 * result + makeupSuitValue
        result = 31 * result + faceValueResult.hashCode()
        result = 31 * result + effectValueResult.hashCode()
        result = 31 * result + mixType
        result = 31 * result + depth
        result = 31 * result + stickerTabPosition
        result = 31 * result + adjustValueResult.hashCode()
        return result
    }

    /**
     * The labels here are display names and do not match the JSON keys used by toJsonString.
     */
    override fun toString(): String {
        return "ReportInfo(transparencyValueResult=$transparencyValue, isFlip=$isFlip, isSpin=$isSpin" +
                ", filterValueResult=$filterValue, makeupSuitValueResult=$makeupSuitValue" +
                ", faceValueResult=$faceValueResult, effectValueResult=$effectValueResult" +
                ", mixType=$mixType, depth=$depth, stickerTabPos=$stickerTabPosition" +
                ", adjustValueResult=$adjustValueResult)"
    }
}

/*
 * Device memory limit plus theoretical total memory for HD capture in edit and preview, written as
 * a flat JSON object with one key per field.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.memory

import org.json.JSONException
import org.json.JSONObject

data class MemoryExceptionData(
    private val deviceMemoryLimitation: Int,
    private val editTakeHdPicTheoryTotalMemory: Double,
    private val previewTakeHdPicTheoryTotalMemory: Double
) {
    /**
     * JSONObject.put rejects NaN and infinite doubles with this exception.
     */
    @Throws(JSONException::class)
    fun toJsonString(): String {
        val json = JSONObject()
        json.put("deviceMemoryLimitation", deviceMemoryLimitation)
        json.put("editTakeHdPicTheoryTotalMemory", editTakeHdPicTheoryTotalMemory)
        json.put("previewTakeHdPicTheoryTotalMemory", previewTakeHdPicTheoryTotalMemory)
        return json.toString()
    }

    companion object
}

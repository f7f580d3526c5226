/*
 * Loads guide entries from a JSON file on disk into an in-memory list. init clears the list, reads
 * the whole file as text and appends one BrushGuideInfo for each element of data.resources.
 * getGuideInfo returns that same list object rather than a copy, so callers holding it see the
 * changes made by later init calls.
 */
package com.lemon.brush.data

import com.lm.components.log.Logger
import com.lm.components.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import org.json.JSONException
import org.json.JSONObject

class BrushGuideManager {
    private val guideList = ArrayList<BrushGuideInfo>()
    private val tag = "BrushGuideManager"

    fun getGuideInfo() : ArrayList<BrushGuideInfo> {
        return guideList
    }

    fun init(resPath: String) {
        // Clearing first means a missing file, empty text or parse failure leaves an empty list
        // rather than entries from an earlier call.
        guideList.clear()

        val file = File(resPath)
        if (!file.exists() ) {
            Logger.e(tag, "empty file, path:$resPath")
            return
        }
        val json = FileUtils.streamToString(FileInputStream(file))
        if (json.isEmpty()) {
            Logger.e(tag, "empty json")
            return
        }

        try {
            val jsonObject = JSONObject(json)
            val resourcesArr = jsonObject.getJSONObject("data").getJSONArray("resources")
            // A missing key or wrong type throws JSONException partway through the loop, so
            // entries parsed before the bad element stay in the list.
            for (i in 0 until resourcesArr.length()) {
                val resource = resourcesArr.getJSONObject(i)
                val brushId = resource.getString("brushId")
                val picUrl = resource.getString("picUrl")
                val title = resource.getString("title")
                val subTitle = resource.getString("subTitle")
                // The JSON key here is btnText, while the model field is buttonText.
                val buttonText = resource.getString("btnText")

                val info = BrushGuideInfo(picUrl, brushId, title, subTitle, buttonText)
                guideList.add(info)
            }
        } catch (e : JSONException) {
            Logger.e(tag, "parse json failed, error:${e.message}")
        }

    }
}

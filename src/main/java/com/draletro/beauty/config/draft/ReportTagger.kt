/*
 * Adds report fields to a JSON object, using flags that the two setters store before fillReport is
 * called.
 */
package com.draletro.beauty.config.draft

import com.draletro.beauty.config3.ConfigHolder
import org.json.JSONObject

object ReportTagger {
    private var local = false
    private var draft = false

    fun setSetLocal(value: Boolean) {
        local = value
    }

    fun setSetDraft(value: Boolean) {
        draft = value
    }

    fun fillReport(jsonObject: JSONObject) {
        jsonObject.apply {
            // Either flag gives 1, so setSetDraft(true) alone marks a report local.
            put("is_local", if(local || draft) 1 else 0)
            // is_draft is always reported as 0
            put("is_draft", 0)
            put("draft_space", ConfigHolder.draftSpace)
        }
    }
}

package com.lm.components.report

import org.json.JSONObject

interface LogSessionListener {
    fun onLogSessionStart(sessionId: Long)
    /**
     * The first argument here is named eventType, not sessionId as in the other callbacks.
     */
    fun onLogSessionTerminate(eventType: Long, targetEventType: String, eventBatch: JSONObject)
    fun onLogSessionBatchEvent(sessionId: Long, targetEventType: String, eventBatch: JSONObject)
}

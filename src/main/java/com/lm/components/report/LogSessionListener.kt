/*
 * Receives session start, termination and batched events, each keyed by a numeric session id.
 */
package com.lm.components.report

import org.json.JSONObject

interface LogSessionListener {
    fun onLogSessionStart(sessionId: Long)
    fun onLogSessionTerminate(sessionId: Long, session: String, eventBatch: JSONObject)
    fun onLogSessionBatchEvent(sessionId: Long, session: String, eventBatch: JSONObject)
}

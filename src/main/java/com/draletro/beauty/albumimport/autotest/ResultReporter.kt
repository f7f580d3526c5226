/*
 * Collects error entries across a test run and renders them as a JSON result. init clears them for
 * a new run.
 */
package com.draletro.beauty.albumimport.autotest

import org.json.JSONArray
import org.json.JSONObject

object ResultReporter {

    private val successCode = "0"
    private val failureCode = "-1"

    private var codeKey = "code"
    private var messageKey = "message"
    private var failListKey = "failList"
    private var caseIdKey = "caseId"
    private var errorKey = "error"

    /**
     * Grows until init, so entries from earlier cases stay in the report.
     */
    private var errors = ArrayList<ErrorInfo>()

    fun addError(info: ErrorInfo) {
        errors.add(info)
    }

    /**
     * No errors gives {"code":"0","message":"success"}. Two errors give code "-1", message "failed
     * found 2 error" and a failList of caseId and error pairs, in the order they were added.
     */
    fun toJsonString(): String {
        val json = JSONObject()
        if (errors.size == 0) {
            json.put(codeKey, successCode)
            json.put(messageKey, "success")
        } else {
            json.put(codeKey, failureCode)
            json.put(messageKey, "failed found ${errors.size} error")
            val array = JSONArray()
            for(info in errors) {
                val errorJson = JSONObject()
                errorJson.put(caseIdKey, info.caseId)
                errorJson.put(errorKey, info.errorMsg)
                array.put(errorJson)
            }
            json.put(failListKey, array)
        }
        return json.toString()
    }

    fun getErrorCount():Int {
        return errors.size
    }

    fun init() {
        errors.clear()
    }

    data class ErrorInfo(val errorMsg:String = "", val caseId:String = "")

}

/*
 * Live source of common params, session id and user id, queried through SlardarManager's
 * ParamsAdapter.
 */
package com.lm.components.report2

interface DynamicParams {

    fun getCommonParams(): MutableMap<String, String>

    fun getSessionId(): String?

    fun getUserId(): Long

}

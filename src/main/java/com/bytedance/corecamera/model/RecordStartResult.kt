/*
 * Reports whether recording started; msg is private but appears in toString.
 */
package com.bytedance.corecamera.model

data class RecordStartResult(
        val success: Boolean,
        private val msg: String
)

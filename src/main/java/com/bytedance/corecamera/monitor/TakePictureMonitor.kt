package com.bytedance.corecamera.monitor

import org.json.JSONObject
import java.util.LinkedList

/**
 * Keeps the report params of the latest pictures taken, newest last; the oldest entry is dropped
 * once MAX_RECORDS are kept. The camera report controller hands each take_picture report here
 * after sending it.
 */
class TakePictureMonitor private constructor() {

    private val records = LinkedList<JSONObject>()

    @Synchronized
    fun onTakePicture(params: JSONObject) {
        records.addLast(params)
        if (records.size > MAX_RECORDS) {
            records.removeFirst()
        }
    }

    companion object {
        private const val MAX_RECORDS = 10

        private val instance = TakePictureMonitor()

        @JvmStatic
        fun getInstance(): TakePictureMonitor = instance
    }
}

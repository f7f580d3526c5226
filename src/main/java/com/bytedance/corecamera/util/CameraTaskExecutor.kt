/*
 * Contract for running a Runnable now or after a delay, tagged with a caller string.
 */
package com.bytedance.corecamera.util

interface CameraTaskExecutor {

    fun postDelayed(task:Runnable, from:String, delay:Long)
    fun post(task:Runnable, from: String)
}

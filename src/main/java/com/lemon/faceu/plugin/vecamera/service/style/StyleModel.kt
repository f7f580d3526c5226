/*
 * Keeps app-wide state in static companion fields: init stores the context, event reporter,
 * message listener and app info for every instance. onEvent and showToast forward to those
 * listeners, so init must run first. Without it onEvent throws, getAppInfo throws on the unset
 * lateinit field, and showToast does nothing. isLoaded, isReady and isDebug are plain flags.
 */
package com.lemon.faceu.plugin.vecamera.service.style

import android.content.Context
import android.os.Handler
import com.lemon.faceu.plugin.vecamera.listener.EventListener
import com.lemon.faceu.plugin.vecamera.listener.MessageListener
import com.lemon.faceu.plugin.vecamera.service.style.draft.AppInfo
import org.json.JSONObject

class StyleModel {

    fun init(context: Context,
             creatorReport: EventListener,
             toast: MessageListener,
             appInfo: AppInfo) {
        // Calling init again overwrites these values for all callers.
        sContext = context
        creatorReporter = creatorReport
        toastHandler = toast
        sAppInfo = appInfo
    }

    companion object {

        private var creatorReporter: EventListener? = null

        private var toastHandler: MessageListener? = null

        private lateinit var sAppInfo: AppInfo

        var isLoaded = false
            set(value) {
                field = value
            }

        var isReady = false
            set(value) {
                field = value
            }

        fun getAppInfo() = sAppInfo

        var isDebug = false
            get() {
                return field
            }
            set(value) {
                field = value
            }

        private var sContext: Context? = null

        val context: Context?
            get() = sContext

        /**
         * 事件统计
         */
        fun onEvent(eventName: String, jsonArg: JSONObject) {
            if (creatorReporter == null) {
                throw IllegalStateException("StyleModel has not been initialized")
            }
            creatorReporter?.onEvent(eventName, jsonArg)
        }

        fun showToast(msg: String) {
            val currentThread = Thread.currentThread()
            val threadName = currentThread.name
            // Decides by thread name: a thread whose name lacks "main" posts to the stored
            // context's main looper, and with no context the message is dropped.
            if (!threadName.contains("main")) {
                sContext?.also {
                    Handler(it.mainLooper).post(ToastRunnable(msg))
                }
            } else {
                toastHandler?.also {
                    it.onMessage(msg)
                }
            }

        }

        /**
         * Reads toastHandler when it runs, so it uses whatever listener is set at that moment.
         */
        private class ToastRunnable(private val message: String) : Runnable {
            override fun run() {
                toastHandler?.apply {
                    onMessage(message)
                }
            }
        }
    }

}

package com.lm.components.push.api

import org.json.JSONObject

interface PushEventListener {

    fun before()

    fun after()

    /**
     * nShouldNotifyError carries an error code along with the new notify state.
     */
    fun onNotifyChanged(notifyEnable: Boolean, nShouldNotifyError: Int)

    fun onEventV3(eventName: String?, params: JSONObject?)

    /**
     * The app's notifications are enabled for push (the push component may show them).
     */
    fun onRegistered() {}

    /**
     * Push was turned off for the app.
     */
    fun onUnregistered() {}
}

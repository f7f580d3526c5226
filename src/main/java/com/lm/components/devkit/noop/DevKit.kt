package com.lm.components.devkit.noop

import android.app.Application

/**
 * The developer kit (on-device debugging panel) the app may start; [NoopDevKit] is the build
 * without one.
 */
interface DevKit {

    enum class Status {
        NOOP
    }

    fun getStatus(): Status

    fun initialize(appId: String, application: Application, devkitCallback: DevKitCallback)

    fun setTag(tag: String)
}

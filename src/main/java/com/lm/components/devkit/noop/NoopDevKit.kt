/*
 * A DevKit that does nothing: it reports status NOOP, and initialize and setTag ignore all their
 * arguments.
 */
package com.lm.components.devkit.noop

import android.app.Application

object NoopDevKit : DevKit {

    override fun getStatus(): DevKit.Status {
        return DevKit.Status.NOOP
    }

    override fun initialize(
        appId: String,
        application: Application,
        devkitCallback: DevKitCallback
    ) {
    }

    override fun setTag(tag: String) {
    }
}

package com.draletro.beauty.bootstrap2

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Guards module registration. registerModules runs on the first init call of an instance and later
 * calls skip it, while force = true runs it again regardless and still leaves the flag set.
 */
abstract class BaseModuleInit {
    @Volatile
    private var initialized = AtomicBoolean()

    abstract fun registerModules(context: Context)

    open fun init(context: Context) {
        init(context, false)
    }

    fun init(context: Context, force: Boolean) {
        if (!initialized.getAndSet(true) || force) {
            registerModules(context)
        }
    }

    companion object {
    }
}

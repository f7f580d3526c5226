package com.mimenix.infrastructure.base

import android.app.Application
import com.mimenix.infrastructure.lazy.LazyDelegates

/**
 * Values come from LazyDelegates.notNull delegates and must be set before use.
 */
open class AppHolder {

    var application by LazyDelegates.notNull<Application>()
    private val appName by LazyDelegates.notNull<String>()
}
